/*
 * Keeps only the income fragment; every click builds a new explicit Intent from the fragment's
 * host activity and starts it through the fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.beldevex.driver.ui.activity.WithDrawHistoryActivity;
import com.beldevex.driver.ui.fragment.MainInComeFragment;

/**
 * Click handler on the income screen that opens WithDrawHistoryActivity, started through the
 * fragment.
 */
public class OpenWithDrawHistoryListener implements View.OnClickListener {
    final MainInComeFragment fragment;

    public OpenWithDrawHistoryListener(MainInComeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity() supplies the Context here, so the click requires the fragment to be
        // attached.
        Intent i = new Intent(fragment.getActivity(),
                WithDrawHistoryActivity.class);
        fragment.startActivity(i);
    }
}
