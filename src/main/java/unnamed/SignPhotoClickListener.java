/*
 * Opens PhotoViewActivity for the sign photo of the order held by OrderFinishDetailActivity. It
 * reaches that activity through the SignPhotoLoadListener that created it, whose activity field
 * supplies both the context and the goods.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.beldevex.driver.ui.activity.OrderFinishDetailActivity;
import com.beldevex.driver.ui.activity.PhotoViewActivity;

class SignPhotoClickListener implements View.OnClickListener {
    //region [---------------field-------------------]
    final SignPhotoLoadListener owner;
    //endregion

    //region [---------------constructor-------------------]
    SignPhotoClickListener(SignPhotoLoadListener sigPho) {
        owner = sigPho;
    }
    //endregion

    //region [---------------response-------------------]
    @Override
    public void onClick(View v) {
        Intent it = new Intent(owner.activity.mContext, PhotoViewActivity.class);
        // The photo is read from the stored goods at tap time, so it reflects the bean last set by
        // the detail load. The receiver must look it up under the same key, "extras_photo".
        it.putExtra("extras_photo", OrderFinishDetailActivity.getGoodsBean(owner.activity).getSignPhoto());
        owner.activity.startActivity(it);
    }
    //endregion
}
