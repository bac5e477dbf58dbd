/*
 * Click handler that closes the map route screen by finishing its activity; no search or overlay
 * is touched first.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.ui.activity.MapRouteActivity;

public class MapRouteBackClickListener implements View.OnClickListener {

    final MapRouteActivity activity;

    public MapRouteBackClickListener(MapRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
