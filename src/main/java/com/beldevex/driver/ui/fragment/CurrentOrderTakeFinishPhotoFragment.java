/*
 * Lets the driver attach a finish photo, either taken with the camera or picked from the gallery,
 * and shows it in photoView. The photo file lives in the host CurrentDetailActivity's file field,
 * and oldFile holds the previous photo while a new capture is pending, so the host must be that
 * activity. Clicking the photo launches the camera with request code 0x65, writing into a fresh
 * file; clicking the sample text launches a gallery pick with 0x67. onActivityResult hands a new
 * capture to a CompressPhotoTask, restores the old file on cancel, or shrinks a picked image into
 * a new file and redisplays it.
 */
package com.beldevex.driver.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.beldevex.driver.R;
import com.beldevex.driver.bean.GoodsBean;
import com.beldevex.driver.helper.GoodsHelper;
import com.beldevex.driver.ui.activity.CurrentDetailActivity;
import com.beldevex.driver.utils.FileUtil;
import com.beldevex.driver.utils.ImageUtil;
import com.beldevex.driver.utils.ToastHelper;

import java.io.File;

import unnamed.CompressPhotoTask;

public class CurrentOrderTakeFinishPhotoFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private ImageView photoView;
    private TextView titleView;
    private TextView pickSampleView;
    private GoodsBean goodsBean;
    /**
     * Cached host activity. The cast in onCreateView fails for any other activity type.
     */
    private CurrentDetailActivity detailActivity;

    /**
     * Static entry that lets code holding a fragment instance rerun showPhoto.
     */
    public static void refreshPhoto(CurrentOrderTakeFinishPhotoFragment currentOrderTakeFinishPhotoFragment) {
        currentOrderTakeFinishPhotoFragment.showPhoto();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView = inflater.inflate(R.layout.fragment_current_order_take_finish_photo, container, false);
        detailActivity = (CurrentDetailActivity) getActivity();
        bindViews();
        goodsBean = GoodsHelper.getCurrentGoods();
        showPhoto();
        return rootView;
    }

    private void showPhoto(){
        // A missing or empty file leaves the current image in place. Otherwise the bitmap is
        // scaled to the view's layout-param width and height.
        if (detailActivity.file != null && detailActivity.file.length() > 0){
            photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            photoView.setAdjustViewBounds(true);
            photoView.setImageBitmap(ImageUtil.getSmallBitmap(detailActivity.file.getPath(),  photoView.getLayoutParams().width,  photoView.getLayoutParams().height));
        }
        // getActivity returns null once the fragment is detached, and the sign-button refresh is
        // then skipped.
        if (getActivity() != null) ((CurrentDetailActivity)getActivity()).refreshSignButton();
    }

    @Override
    public void onClick(View view){
        if (view == pickSampleView){
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, 0x67);
        }else if (view == photoView){
            try{
                if (detailActivity.file != null && detailActivity.file.length() > 0){
                    // Keeps the existing photo so a cancelled capture can fall back to it in
                    // onActivityResult.
                    detailActivity.oldFile = detailActivity.file;
                }
                detailActivity.file = FileUtil.createImageFile(getActivity());
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // The camera app writes the full picture straight to this file URI, so
                // onActivityResult reads the file rather than the returned intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(detailActivity.file));
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                startActivityForResult(intent, 0x65);//通过Intent跳转至拍照程序
            }catch(Exception e){
                e.printStackTrace();
                ToastHelper.ShowToast("出错啦", getActivity());
            }
        }
    }

    /**
     * Picks the smaller of the rounded height and width ratios, so the decoded image stays roughly
     * at or above the requested size. For example, 4000x3000 against 1000x1000 gives ratios 3 and
     * 4 and returns 3; an image already within bounds returns 1.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public Bitmap decodeSampledBitmapFromResource(String path, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions into options without allocating pixels. The
        // second decode uses the computed sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.i(String.format("requestCode:%d,resultCode:%d", requestCode,resultCode));
        if(requestCode == 0x65 && resultCode == Activity.RESULT_OK){
            try{
                Logger.i("file.getTotalSpace():"+detailActivity.file.getTotalSpace());
                Logger.i("file.length():"+detailActivity.file.length());
                Logger.i("file.getPath():"+detailActivity.file.getPath());
                // Compression of the captured file runs in a background task that is given this
                // fragment.
                CompressPhotoTask task = (CompressPhotoTask) new CompressPhotoTask(CurrentOrderTakeFinishPhotoFragment.this).execute(detailActivity.file);
                task.getStatus();

                Logger.i("file.length():"+detailActivity.file.length());
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        // A cancelled capture reverts to the previous photo when one existed. Otherwise file still
        // refers to the file created for that capture.
        if(requestCode == 0x65 && resultCode == Activity.RESULT_CANCELED && detailActivity.oldFile != null && detailActivity.oldFile.length() > 0){
            detailActivity.file = detailActivity.oldFile;
        }

        if(requestCode == 0x67 && resultCode == Activity.RESULT_OK){
            try{
                Uri uri = data.getData();
                // The picked content URI is resolved to a filesystem path through the media DATA
                // column.
                String[] filepath ={MediaStore.Images.Media.DATA};
                Cursor cursor =  getActivity().getContentResolver().query(uri, filepath, null, null, null);
                String picturePath;
                try{
                    cursor.moveToFirst();
                    picturePath = cursor.getString(cursor.getColumnIndex(filepath[0]));
                }finally{
                    cursor.close();
                }
                // The picked image is decoded at about 500x500 and written back to a new file,
                // which becomes the activity's photo.
                Bitmap bitmap = ImageUtil.getSmallBitmap(picturePath, 500, 500);
                File photoFile = ImageUtil.BitmapToFile(picturePath, bitmap);
                detailActivity.file = photoFile;
                showPhoto();
            }catch(Exception e){
                e.printStackTrace();
                ToastHelper.ShowToast("出错啦", getActivity());
            }
        }
    }

    private View findChildView(int viewResId){
        return rootView.findViewById(viewResId);
    }

    private void bindViews(){
        titleView = (TextView) findChildView(R.id.title);
        photoView = (ImageView) findChildView(R.id.image);
        pickSampleView = (TextView) findChildView(R.id.sample);
        // Both the sample text and the photo are clickable, and onClick tells them apart by
        // identity.
        pickSampleView.setOnClickListener(this);
        photoView.setOnClickListener(this);
    }
}
