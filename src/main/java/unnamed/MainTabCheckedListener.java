package unnamed;

import android.widget.RadioGroup;

import com.beldevex.driver.ui.activity.MainActivity;

public class MainTabCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final MainActivity activity;

    public MainTabCheckedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked radio to a page: current goods 0, my goods 1, income 2, broadcast 3; an
        // unknown id falls back to page 0.
        int index = checkedId == MainActivity.getTabCurrentGoods(activity).getId() ? 0 :
                checkedId == MainActivity.getTabMyGoods(activity).getId() ? 1 :
                        checkedId == MainActivity.getTabInCome(activity).getId() ? 2 :
                                checkedId == MainActivity.getTabBroadcast(activity).getId() ? 3 : 0;
        // false switches pages without smooth scrolling.
        MainActivity.getContentPager(activity).setCurrentItem(index, false);
    }
}
