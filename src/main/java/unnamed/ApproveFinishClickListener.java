/*
 * Finishes the activity that hosts the approve fragment when the attached view is clicked, without
 * setting a result.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.ui.fragment.ApproveActivityFragment;

public class ApproveFinishClickListener implements View.OnClickListener {
    final ApproveActivityFragment fragment;

    public ApproveFinishClickListener(ApproveActivityFragment approveActivityFragment) {
        this.fragment = approveActivityFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
