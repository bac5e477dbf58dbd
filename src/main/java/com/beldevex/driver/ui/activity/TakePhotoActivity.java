/*
 * Lets a driver supply one photo: a driving licence, a vehicle front or a portrait, chosen by the
 * type extra. The photo can be taken or picked, and its file path is handed back to the caller.
 * onCreate reads the driver bean, binds the views and fills in the tip, the sample image and the
 * title for that type. A button click creates an empty image file and asks TakePhotoUtil to build
 * an intent, which returns through the Listener callbacks and is launched for a result.
 * onActivityResult then either finishes with the path, type and driver bean, or passes the file to
 * TakePhotoCompressTask.
 */
package com.beldevex.driver.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.beldevex.driver.R;
import com.beldevex.driver.bean.DriverBean;
import com.beldevex.driver.utils.FileUtil;
import com.beldevex.driver.utils.TakePhotoUtil;

import java.io.File;
import java.io.IOException;

import unnamed.TakePhotoCancelListener;
import unnamed.TakePhotoCompressTask;

public class TakePhotoActivity extends BaseHeadActivity implements View.OnClickListener, TakePhotoUtil.Listener {
    /**
     * Intent keys used in both directions: the caller sends the type and the bean, and the result
     * carries the bean, the type and the photo path under EXTRAS_URL.
     */
    public static final String EXTRAS_TYPE = "extras_type";
    public static final String EXTRAS_BEAN = "extras_bean";
    public static final String EXTRAS_URL = "extras_url";

    /**
     * Compared against the EXTRAS_TYPE extra in initViews; a value matching none of them leaves
     * the tip, the sample image and the title untouched.
     */
    public static int TYPE_LISENCES = 1;
    public static int TYPE_CAR = 2;
    public static int TYPE_AVATAR = 3;
    /**
     * 拍摄的类型,1：行驶证 2:车辆照片 3：头像
     */
    private int photoType;
    private ImageView photoView;
    private TextView tipsView;
    private DriverBean driver;
    private Button takePhotoButton;
    private Button pickPhotoButton;
    /**
     * 拍摄的照片文件
     */
    private File photoFile;

    /**
     * Static bridges that let code outside this class trigger the private result methods.
     */
    public static void invokePutBeanResult(TakePhotoActivity activity) {
        activity.putBeanResult();
    }

    public static void invokeFinishWithResult(TakePhotoActivity activity) {
        activity.finishWithResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_take_photo);
        // The bean is only carried through here and returned unchanged in the result intents.
        driver = getIntent().getExtras().getParcelable(EXTRAS_BEAN);
        // bindViews must run first because initViews uses the bound views.
        bindViews();
        initViews();
    }

    @Override
    public void onBackPressed() {
        // Going back still reports RESULT_OK with the driver bean but without EXTRAS_URL, so the
        // caller gets its bean back with no photo path.
        putBeanResult();
        finish();
    }

    private void putBeanResult() {
        Intent intent = new Intent();
        intent.putExtra(EXTRAS_BEAN, driver);
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The file path is kept because this activity can be destroyed while the activity it
        // started for a result is in front; without it, onActivityResult would have no file to
        // check after a restart.
        if (photoFile != null)
            outState.putString("file", photoFile.getPath());
        outState.putParcelable(EXTRAS_BEAN, driver);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey("file")) {
            String filePath = savedInstanceState.getString("file");
            photoFile = new File(filePath);
        }
        // Replaces the bean read from the intent in onCreate with the one saved in
        // onSaveInstanceState.
        driver = savedInstanceState.getParcelable(EXTRAS_BEAN);
    }

    @Override
    public void onClick(View v) {
        if (takePhotoButton.getId() == v.getId()) {
            try {
                // A fresh empty file is created before each launch and its URI handed over, so the
                // result is later judged by whether that file gained any bytes.
                photoFile = FileUtil.createImageFile(mContext);
                TakePhotoUtil.takePhoto(mContext, Uri.fromFile(photoFile), this);
            } catch (IOException e) {
                // If createImageFile throws, photoFile keeps its previous value and nothing is
                // launched.
                e.printStackTrace();
            }
        } else if (pickPhotoButton.getId() == v.getId()) {
            try {
                photoFile = FileUtil.createImageFile(mContext);
                // Works like taking a photo, except that pickPhoto also receives the pair 500,
                // 500.
                TakePhotoUtil.pickPhoto(mContext, Uri.fromFile(photoFile), this, 500, 500);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void initViews() {
        photoType = getIntent().getExtras().getInt(EXTRAS_TYPE);
        if (photoType == TYPE_LISENCES) {
            tipsView.setText("请拍摄行驶证第一页，需能清晰识别车辆详细信息");
            photoView.setImageResource(R.drawable.sample_driver_license);
            showTitle("拍行驶证照片");
        } else if (photoType == TYPE_CAR) {
            tipsView.setText("请拍摄真实地车头照片并包括清晰的车牌号码");
            photoView.setImageResource(R.drawable.sample_car);
            showTitle("拍摄车头照片");
        } else if (photoType == TYPE_AVATAR) {
            tipsView.setText("请拍摄您的真实照片，让货主更好认识你");
            showTitle("拍摄司机照片");
            photoView.setImageResource(R.drawable.sample_avatar);
        }
        // Both buttons share onClick, which tells them apart by view id.
        takePhotoButton.setOnClickListener(this);
        pickPhotoButton.setOnClickListener(this);
        showBackButton(new TakePhotoCancelListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.i(String.format("requestCode:%d,resultCode:%d", requestCode, resultCode));
        // Codes 100 and 102 need RESULT_OK and a non-empty file to finish at once. Code 101
        // ignores resultCode and sends a non-empty file to TakePhotoCompressTask instead. An empty
        // file leaves this screen open.
        if ((requestCode == 100 || requestCode == 102) && resultCode == RESULT_OK) {
            if (photoFile.length() > 0)
                finishWithResult();
        } else if (requestCode == 101) {
            if (photoFile.length() > 0) {
                new TakePhotoCompressTask(this).execute(photoFile);
            }
        }
    }

    /**
     * Returns the file path, the photo type and the driver bean with RESULT_OK. It is reached from
     * onActivityResult or through invokeFinishWithResult.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra(EXTRAS_URL, photoFile.getPath());
        intent.putExtra(EXTRAS_TYPE, photoType);
        intent.putExtra(EXTRAS_BEAN, driver);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void bindViews() {
        photoView = (ImageView) findViewById(R.id.photo);
        tipsView = (TextView) findViewById(R.id.tips);
        takePhotoButton = (Button) findViewById(R.id.takePhoto);
        pickPhotoButton = (Button) findViewById(R.id.pickPhoto);
    }

    @Override
    public void takePhoto(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void pickPhoto(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void cropPhoto(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
}
