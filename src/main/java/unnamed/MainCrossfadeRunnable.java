package unnamed;

import com.beldevex.driver.helper.AnimationHelper;
import com.beldevex.driver.ui.activity.MainActivity;

/**
 * Wraps the loading-image-to-main-area crossfade so it can run as a Runnable; duration 300.
 */
public class MainCrossfadeRunnable implements Runnable {
    final MainActivity activity;

    public MainCrossfadeRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AnimationHelper.crossfade(MainActivity.getLoadingImage(activity), MainActivity.getMainArea(activity), 300);
    }
}
