/*
 * Closes the share dialog once a social post completes, whatever the media or status code. The
 * start of a post is ignored, so the dialog stays open while the post runs.
 */
package unnamed;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.beldevex.driver.ui.dialog.ShareDialogFragment;

public class ShareDismissSnsListener implements SocializeListeners.SnsPostListener {
    final ShareDialogFragment fragment;

    public ShareDismissSnsListener(ShareDialogFragment shareDialogFragment) {
        this.fragment = shareDialogFragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(SHARE_MEDIA media, int status, SocializeEntity entity) {
        fragment.dismiss();
    }
}
