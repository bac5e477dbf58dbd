package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beldevex.driver.helper.AnimationHelper;
import com.beldevex.driver.ui.activity.WebActivity;

/**
 * Links load inside the page's WebView; the WebView stays invisible until a page finishes and then
 * fades in over 400 ms in place of the spinner.
 */
public class WebViewClientImpl extends WebViewClient {

    final WebActivity activity;

    public WebViewClientImpl(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        AnimationHelper.crossfade(WebActivity.getProgressBar(activity), view, 400);
    }
}
