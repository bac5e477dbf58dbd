/*
 * Click handler holding a url and title fixed at construction. Each click passes them, with the
 * fragment's activity, to WebHelper.openWeb.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.helper.WebHelper;
import com.beldevex.driver.ui.fragment.ViewPageImageFragment;

public class WebOpenClickListener implements View.OnClickListener {
    final ViewPageImageFragment fragment;
    final String url;
    final String title;

    public WebOpenClickListener(ViewPageImageFragment fragment, String url, String title) {
        this.fragment = fragment;
        this.url = url;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        WebHelper.openWeb(fragment.getActivity(), url, title);
    }
}
