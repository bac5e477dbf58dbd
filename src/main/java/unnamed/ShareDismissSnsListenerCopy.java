package unnamed;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.beldevex.driver.ui.dialog.ShareDialogFragment;

public class ShareDismissSnsListenerCopy implements SocializeListeners.SnsPostListener {
    final ShareDialogFragment fragment;

    public ShareDismissSnsListenerCopy(ShareDialogFragment shareDialogFragment) {
        this.fragment = shareDialogFragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, SocializeEntity socializeEntity) {
        // Closes the share dialog once posting completes, whatever the platform or status code;
        // starting does nothing.
        fragment.dismiss();
    }
}
