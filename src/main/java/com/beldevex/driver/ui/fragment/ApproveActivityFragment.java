/*
 * Collects a driver's identity, vehicle details and three photos in one form, uploads the photos
 * to an OSS bucket one at a time, then hands off to a handler for registration. A DriverBean holds
 * the form state: collectInput copies view text into it, and fillViews and showPhotos copy it
 * back. That bean is also sent through the photo screen and saved across recreation. onCreateView
 * restores state and binds views, then either fills the form or waits for a
 * ConfigDownloadSuccessEvent so that carTypes is loaded first. Static accessors let the listener,
 * callback and handler classes read and change the fragment's private state.
 */
package com.beldevex.driver.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.OSSServiceProvider;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;
import com.beldevex.driver.R;
import com.beldevex.driver.bean.CarInfoBean;
import com.beldevex.driver.bean.CarTypeBean;
import com.beldevex.driver.bean.DriverBean;
import com.beldevex.driver.event.ConfigDownloadSuccessEvent;
import com.beldevex.driver.helper.ConfigHelper;
import com.beldevex.driver.helper.FrescoHelper;
import com.beldevex.driver.server.ConfigDowloadIntentServer;
import com.beldevex.driver.ui.activity.CarLicenseInputActivity;
import com.beldevex.driver.ui.activity.TakePhotoActivity;
import com.beldevex.driver.ui.dialog.CarBodySeleteDialog;
import com.beldevex.driver.ui.dialog.CarTypeSeleteDialog;
import com.beldevex.driver.utils.GsonConverUtil;
import com.beldevex.driver.utils.IDCard;
import com.beldevex.driver.utils.MD5Util;
import com.beldevex.driver.utils.ToastHelper;

import de.greenrobot.event.EventBus;

import java.io.FileNotFoundException;
import java.util.List;

import unnamed.ApproveCarBodySelectListener;
import unnamed.ApproveCarTypeSelectListener;
import unnamed.ApproveFinishClickListener;
import unnamed.ApproveProgressHandler;
import unnamed.ApproveUploadCallback;

/**
 * Acts as the click listener for every clickable form view; onClick dispatches by comparing the
 * clicked view's id with each field's id.
 */
public class ApproveActivityFragment extends BaseHeadFragment implements View.OnClickListener {

    /**
     * Chosen by the factory used: MODE_ADD for a new driver with token and phone, MODE_EDITE for
     * an existing driver with a reason text; fillViews shows that reason only when the mode is not
     * MODE_ADD.
     */
    public static final int MODE_ADD = 1;
    public static final int MODE_EDITE = 2;

    /**
     * Request codes for onActivityResult: 12 covers all three photo kinds, which are told apart by
     * the returned extras_type; 13 covers plate input.
     */
    public static final int REQUEST_CODE_TAKE_PHOTO = 12;
    public static final int REQUEST_CODE_CAR_NUMBER = 13;

    private SimpleDraweeView drivingLicensePhoto;
    private SimpleDraweeView carPhoto;
    private SimpleDraweeView avatarPhoto;

    private EditText mNameView;
    private TextView carTypeView;//车型
    private TextView carBodyView;//车体
    private TextView mCarNumber; //车牌号

    private EditText carLengthInput;
    private EditText carHeightInput;
    private EditText carWidthInput;
    private EditText carVolumeInput;
    private EditText carLoadInput;

    private EditText mIdCardSn;
    private Button submitButton;
    private ScrollView scrollView;

    private View rootView;

    private ProgressDialog uploadProgressDialog;
    /**
     * Form state; onActivityResult replaces it wholesale with the bean returned from
     * TakePhotoActivity, so code must read this field each time rather than keep its own
     * reference.
     */
    private DriverBean driver;
    private OSSService ossService;
    private OSSBucket ossBucket;
    private String token;
    private String phone;
    private int mode;
    private TextView failReasonView;
    private String reason;
    /**
     * Created in onCreateView; uploadImages sends MESSAGE_REGISTER to it once every photo path is
     * a remote URL.
     */
    private Handler handler;

    /**
     * Null until the car-type config is available; fillViews, collectInput and the selection
     * dialogs all index into it.
     */
    private List<CarTypeBean> carTypes;
    /**
     * Positions in carTypes and in the chosen type's body list. fillViews sets them when matching
     * saved ids, the selection listeners set them through the static setters, and collectInput
     * reads them. Both start at 0.
     */
    private int carTypeIndex = 0;
    private int carBodyIndex = 0;

    // 供外部监听器访问的方法
    public static List<CarTypeBean> getCarTypes(ApproveActivityFragment fragment) {
        return fragment.carTypes;
    }

    public static int getCarTypeIndex(ApproveActivityFragment fragment) {
        return fragment.carTypeIndex;
    }

    public static int getCarBodyIndex(ApproveActivityFragment fragment) {
        return fragment.carBodyIndex;
    }

    public static TextView getCarTypeView(ApproveActivityFragment fragment) {
        return fragment.carTypeView;
    }

    public static TextView getCarBodyView(ApproveActivityFragment fragment) {
        return fragment.carBodyView;
    }

    public static EditText getCarLengthInput(ApproveActivityFragment fragment) {
        return fragment.carLengthInput;
    }

    public static EditText getCarHeightInput(ApproveActivityFragment fragment) {
        return fragment.carHeightInput;
    }

    public static EditText getCarWidthInput(ApproveActivityFragment fragment) {
        return fragment.carWidthInput;
    }

    public static EditText getCarVolumeInput(ApproveActivityFragment fragment) {
        return fragment.carVolumeInput;
    }

    public static EditText getCarLoadInput(ApproveActivityFragment fragment) {
        return fragment.carLoadInput;
    }

    public static DriverBean getDriver(ApproveActivityFragment fragment) {
        return fragment.driver;
    }

    public static Handler getHandler(ApproveActivityFragment fragment) {
        return fragment.handler;
    }

    public static int getMode(ApproveActivityFragment fragment) {
        return fragment.mode;
    }

    public static String getPhone(ApproveActivityFragment fragment) {
        return fragment.phone;
    }

    public static String getToken(ApproveActivityFragment fragment) {
        return fragment.token;
    }

    public static ProgressDialog getProgressDialog(ApproveActivityFragment fragment) {
        return fragment.uploadProgressDialog;
    }

    public static void setCarTypeIndex(ApproveActivityFragment fragment, int index) {
        fragment.carTypeIndex = index;
    }

    public static void setCarBodyIndex(ApproveActivityFragment fragment, int index) {
        fragment.carBodyIndex = index;
    }

    /**
     * Re-runs uploadImages, which on each call starts the next local photo or, when none remain,
     * sends MESSAGE_REGISTER, so repeated calls walk through the three photos in order.
     */
    public static void triggerUpload(ApproveActivityFragment fragment) {
        fragment.uploadImages();
    }

    /**
     * Message codes for the handler; only MESSAGE_REGISTER is sent from this class.
     */
    public static final int MESSAGE_UPLOAD_PHOTO = 1;
    public static final int MESSAGE_REGISTER = 2;

    public ApproveActivityFragment() {
    }

    /**
     * Starts add mode; the driver bean itself is created in onCreateView, not here.
     */
    public static ApproveActivityFragment newInstance(String token, String phone) {
        ApproveActivityFragment fragment = new ApproveActivityFragment();
        Bundle args = new Bundle();
        args.putString("token", token);
        args.putString("phone", phone);
        args.putInt("mode", MODE_ADD);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts edit mode with an existing driver; no token or phone is passed, so those fields stay
     * null unless restored from saved state.
     */
    public static ApproveActivityFragment newInstance(String reason, DriverBean driver) {
        ApproveActivityFragment fragment = new ApproveActivityFragment();
        Bundle args = new Bundle();
        args.putParcelable("driver", driver);
        args.putString("reason", reason);
        args.putInt("mode", MODE_EDITE);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.i("save onSaveInstanceState");
        // collectInput runs first so that text typed since the last sync is in the bean that gets
        // saved.
        if (driver != null) {
            collectInput();
            outState.putParcelable("driver", driver);
            Logger.i(GsonConverUtil.objectToJson(driver));
        }
        if (!TextUtils.isEmpty(token)) {
            outState.putString("token", token);
        }
        if (!TextUtils.isEmpty(phone)) {
            outState.putString("phone", phone);
        }
        if (!TextUtils.isEmpty(reason)) {
            outState.putString("reason", reason);
        }
        // Mode is saved unconditionally, so a restore always finds it.
        outState.putInt("mode", mode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_approve, container, false);
        // setContentView may return a wrapping view; rootView keeps whatever it returns, and
        // findChildView searches that.
        rootView = setContentView(rootView);

        // Saved state takes precedence over the arguments because the saved driver already holds
        // collected input and the paths of photos already taken.
        if (savedInstanceState != null) {
            Logger.i("savedInstanceState is not null");
            if (savedInstanceState.containsKey("driver")) {
                driver = savedInstanceState.getParcelable("driver");
                Logger.i(GsonConverUtil.objectToJson(driver));
            }
            if (savedInstanceState.containsKey("token")) {
                token = savedInstanceState.getString("token");
            }
            if (savedInstanceState.containsKey("phone")) {
                phone = savedInstanceState.getString("phone");
            }
            if (savedInstanceState.containsKey("reason")) {
                reason = savedInstanceState.getString("reason");
            }
            if (savedInstanceState.containsKey("mode")) {
                mode = savedInstanceState.getInt("mode");
            }
        } else {
            if (getArguments() != null) {
                Logger.i("getArguments() is not null");
                // Only add-mode arguments carry a token. Here the driver is either taken from the
                // arguments or newly created, and its car info is then reset to an empty
                // CarInfoBean.
                if (getArguments().containsKey("token")) {
                    phone = getArguments().getString("phone");
                    if (getArguments().containsKey("driver")) {
                        driver = getArguments().getParcelable("driver");
                    } else {
                        driver = new DriverBean();
                    }
                    driver.setCarInfo(new CarInfoBean());
                    token = getArguments().getString("token");
                }
                // Edit-mode arguments carry driver and reason; this replaces any driver set by the
                // block above.
                if (getArguments().containsKey("driver")) {
                    driver = getArguments().getParcelable("driver");
                    reason = getArguments().getString("reason");
                }
                mode = getArguments().getInt("mode");
            }
        }

        // Views must be bound before fillViews, which both reads and writes them.
        bindViews();

        // An empty car-type config triggers a download. fillViews waits for
        // ConfigDownloadSuccessEvent because it iterates carTypes, which is null until then.
        if (ConfigHelper.getCarType().size() == 0) {
            showLoading();
            // The download runs in a service; the loading state stays shown until
            // onEventMainThread hides it.
            ConfigDowloadIntentServer.start(getActivity());
        } else {
            carTypes = ConfigHelper.getCarType();
            fillViews();
        }

        showTitle("快速认证");
        showBackButton(new ApproveFinishClickListener(this));

        EventBus.getDefault().register(this);
        handler = new ApproveProgressHandler(this);

        return rootView;

    }

    /**
     * EventBus calls this on the main thread, so touching views is allowed. It completes the
     * deferred start-up begun in onCreateView.
     */
    public void onEventMainThread(ConfigDownloadSuccessEvent event) {
        hideLoading();
        carTypes = ConfigHelper.getCarType();
        fillViews();
    }


    @Override
    public void onClick(View v) {
        Logger.i("onClick:" + v.getId());
        // Each photo view first syncs typed input into driver, then passes driver to
        // TakePhotoActivity with the photo kind, so the bean comes back with the form contents
        // intact.
        if (drivingLicensePhoto.getId() == v.getId()) {
            collectInput();
            Intent intent = new Intent(getActivity(), TakePhotoActivity.class);
            intent.putExtra("extras_type", TakePhotoActivity.TYPE_LISENCES);
            intent.putExtra("extras_bean", driver);
            startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
        } else if (carPhoto.getId() == v.getId()) {
            collectInput();
            Intent intent = new Intent(getActivity(), TakePhotoActivity.class);
            intent.putExtra("extras_type", TakePhotoActivity.TYPE_CAR);
            intent.putExtra("extras_bean", driver);
            startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
        } else if (avatarPhoto.getId() == v.getId()) {
            collectInput();
            Intent intent = new Intent(getActivity(), TakePhotoActivity.class);
            intent.putExtra("extras_type", TakePhotoActivity.TYPE_AVATAR);
            intent.putExtra("extras_bean", driver);
            startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
        } else if (submitButton.getId() == v.getId()) {
            validateAndSubmit();
        } else if (mCarNumber.getId() == v.getId()) {
            Logger.i("mCarNumber");
            Intent intent = new Intent(getActivity(), CarLicenseInputActivity.class);
            // The current plate text goes along as extras_car_number.
            intent.putExtra("extras_car_number", mCarNumber.getText());
            startActivityForResult(intent, REQUEST_CODE_CAR_NUMBER);
        } else if (carTypeView.getId() == v.getId()) {
            CarTypeSeleteDialog.show(getActivity(), carTypes, carTypeIndex, new ApproveCarTypeSelectListener(this));
        } else if (carBodyView.getId() == v.getId()) {
            // The body list comes from carTypeIndex, so the bodies offered follow the currently
            // chosen car type.
            CarBodySeleteDialog.show(getActivity(), carTypes.get(carTypeIndex).getCarBodyList(), carBodyIndex, new ApproveCarBodySelectListener(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
            if (data != null) {
                // Any returned bean replaces driver, even when the result is not RESULT_OK, so
                // values collected before leaving come back with it.
                driver = data.getExtras().getParcelable("extras_bean");
            }
            if (resultCode == Activity.RESULT_OK && data != null) {
                String path = data.getExtras().getString("extras_url");
                int type = data.getExtras().getInt("extras_type");
                Logger.i(" type:%d\npath：%s", type, path);
                // extras_type decides which path field takes the photo: TYPE_LISENCES goes to
                // setVp1, TYPE_CAR to setVp2 and TYPE_AVATAR to setVp3; showPhotos uses the same
                // mapping.
                if (type == TakePhotoActivity.TYPE_LISENCES) {
                    driver.setVp1(path);
                } else if (type == TakePhotoActivity.TYPE_CAR) {
                    driver.setVp2(path);
                } else if (type == TakePhotoActivity.TYPE_AVATAR) {
                    driver.setVp3(path);
                }
            }
            Logger.i(GsonConverUtil.objectToJson(driver));
            // Redraws the form and the photos from the replaced bean.
            fillViews();
        } else if (requestCode == REQUEST_CODE_CAR_NUMBER) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String carNumber = data.getExtras().getString("extras_car_number");
                mCarNumber.setText(carNumber);
                // Clears the error mark that validateAndSubmit sets when the plate is empty.
                mCarNumber.setError(null);
                // collectInput later overwrites car sn with the type_body pair whenever a body
                // name is shown.
                driver.getCarInfo().setCarSn(carNumber);
            }
        }
    }

    /**
     * Copies driver back into the views and attaches all click listeners, so the form does not
     * react to clicks until this has run once. carTypes must be non-null when the car info holds a
     * car type.
     */
    private void fillViews() {
        if (mode == MODE_ADD) {
            failReasonView.setVisibility(View.GONE);
        } else {
            failReasonView.setVisibility(View.VISIBLE);
            failReasonView.setText(reason);
        }


        if (driver != null) {
            mNameView.setText(driver.getName());
            mIdCardSn.setText(driver.getLicenseId());
            mCarNumber.setText(driver.getCarInfo().getPlateId());
            if (!TextUtils.isEmpty(driver.getCarInfo().getCarType())) {
                for (int i = 0; i < carTypes.size(); i++) {
                    // Matching is by suffix, and the first type in list order whose id ends with
                    // the stored car type wins; for example, a stored "3" matches an id "t_3". The
                    // body is then searched only within that type's list.
                    if (carTypes.get(i).getId().endsWith(driver.getCarInfo().getCarType())) {
                        carTypeView.setText(carTypes.get(i).getName());
                        carTypeIndex = i;
                        for (int j = 0; j < carTypes.get(i).getCarBodyList().size(); j++) {
                            if (carTypes.get(i).getCarBodyList().get(j).getId().endsWith(driver.getCarInfo().getCarBody())) {
                                carBodyView.setText(carTypes.get(i).getCarBodyList().get(j).getName());
                                carBodyIndex = j;
                                break;
                            }
                        }
                        break;
                    }
                }
            }
            // Only positive values are shown, so an unset 0 leaves the input blank rather than
            // showing "0.0".
            if (driver.getCarInfo().getCarLength() > 0) {
                setFloatText(driver.getCarInfo().getCarLength(), carLengthInput);
            }
            if (driver.getCarInfo().getCarHeight() > 0) {
                setFloatText(driver.getCarInfo().getCarHeight(), carHeightInput);
            }
            if (driver.getCarInfo().getCarWidth() > 0) {
                setFloatText(driver.getCarInfo().getCarWidth(), carWidthInput);
            }
            if (driver.getCarInfo().getVolume() > 0) {
                setFloatText(driver.getCarInfo().getVolume(), carVolumeInput);
            }
            if (driver.getCarInfo().getLoad() > 0) {
                setFloatText(driver.getCarInfo().getLoad(), carLoadInput);
            }
        }
        drivingLicensePhoto.setOnClickListener(this);
        carPhoto.setOnClickListener(this);
        avatarPhoto.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        mCarNumber.setOnClickListener(this);
        carBodyView.setOnClickListener(this);
        carTypeView.setOnClickListener(this);
        // CENTER_INSIDE keeps the whole photo visible inside each view.
        carPhoto.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
        avatarPhoto.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
        drivingLicensePhoto.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);

        showPhotos();
    }

    /**
     * Float.toString gives, for example, "4.2" for 4.2f.
     */
    private void setFloatText(float value, TextView textView) {
        if (value > 0) {
            textView.setText(Float.toString(value));
        } else {
            textView.setText("");
        }
    }

    /**
     * 收集用户的输入信息，再进行提交
     */
    private void validateAndSubmit() {

        // Checks run in this order and stop at the first failure, which is marked and usually
        // focused or scrolled to: name, ID number present, ID number valid per IDCard, plate,
        // type, body, load, volume, then the three photos. Length, width and height are optional.
        if (TextUtils.isEmpty(mNameView.getText().toString())) {
            mNameView.setError("不能为空");
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            mNameView.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(mIdCardSn.getText().toString())) {
            mIdCardSn.setError("不能为空");
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            mIdCardSn.requestFocus();
            return;
        }

        if (!IDCard.validateCard(mIdCardSn.getText().toString())) {
            mIdCardSn.setError("身份证格式不对");
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            mIdCardSn.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(mCarNumber.getText().toString())) {
            mCarNumber.setError("不能为空");
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            ToastHelper.ShowToast("还没设置车牌",getActivity());
            return;
        }

        if (TextUtils.isEmpty(carTypeView.getText().toString())) {
            carTypeView.setError("不能为空");
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            ToastHelper.ShowToast("还没设置车型",getActivity());
            return;
        }

        if (TextUtils.isEmpty(carBodyView.getText().toString())) {
            carBodyView.setError("不能为空");
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            ToastHelper.ShowToast("还没设置车体",getActivity());
            return;
        }

        if (TextUtils.isEmpty(carLoadInput.getText().toString())) {
            carLoadInput.setError("不能为空");
            carLoadInput.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(carVolumeInput.getText().toString())) {
            carVolumeInput.setError("不能为空");
            carVolumeInput.requestFocus();
            return;
        }

        // Photo paths are checked in the bean, not in the views; these three checks also guarantee
        // the non-empty paths that uploadImages needs.
        if (TextUtils.isEmpty(driver.getVp1())) {
            ToastHelper.ShowToast("请设置行驶证照片",getActivity());
            return;
        }

        if (TextUtils.isEmpty(driver.getVp2())) {
            ToastHelper.ShowToast("请设置车头照片",getActivity());
            return;
        }

        if (TextUtils.isEmpty(driver.getVp3())) {
            ToastHelper.ShowToast("请设置司机照片",getActivity());
            return;
        }
        // Input is synced only after validation passes. Then a horizontal progress dialog with a
        // range of 0 to 100 is shown and the first upload starts.
        collectInput();

        uploadProgressDialog = new ProgressDialog(getActivity());
        uploadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        uploadProgressDialog.setMax(100);
        uploadProgressDialog.show();
        uploadImages();

    }

    /**
     * Copies view text into driver. Dimension, volume and load are written only when their input
     * is non-empty, so blank inputs keep the bean's previous numbers. Name, ID and plate are
     * always overwritten.
     */
    private void collectInput() {
        if (!TextUtils.isEmpty(carWidthInput.getText().toString()))
            driver.getCarInfo().setCarWidth(Float.parseFloat(carWidthInput.getText().toString().trim()));

        if (!TextUtils.isEmpty(carHeightInput.getText().toString()))
            driver.getCarInfo().setCarHeight(Float.parseFloat(carHeightInput.getText().toString().trim()));

        if (!TextUtils.isEmpty(carLengthInput.getText().toString()))
            driver.getCarInfo().setCarLength(Float.parseFloat(carLengthInput.getText().toString().trim()));

        driver.setName(mNameView.getText().toString().trim());
        driver.setLicenseId(mIdCardSn.getText().toString().trim());
        driver.getCarInfo().setPlateId(mCarNumber.getText().toString().trim());

        // Type and body ids are taken from the indices only when a body name is shown. Car sn
        // becomes the type id and the body id joined by "_"; for example, "t1" and "b2" give
        // "t1_b2".
        if (!TextUtils.isEmpty(carBodyView.getText().toString())) {
            driver.getCarInfo().setCarType(carTypes.get(carTypeIndex).getId());
            driver.getCarInfo().setCarBody(carTypes.get(carTypeIndex).getCarBodyList().get(carBodyIndex).getId());
            driver.getCarInfo().setCarSn(driver.getCarInfo().getCarType() + "_" + driver.getCarInfo().getCarBody());
        }

        if (!TextUtils.isEmpty(carVolumeInput.getText().toString()))
            driver.getCarInfo().setVolume(Float.parseFloat(carVolumeInput.getText().toString().trim()));

        if (!TextUtils.isEmpty(carLoadInput.getText().toString()))
            driver.getCarInfo().setLoad(Float.parseFloat(carLoadInput.getText().toString().trim()));
    }

    /**
     * Each call handles one photo: the first whose path does not yet start with "http". When all
     * three are remote URLs, MESSAGE_REGISTER is sent instead. All three paths must be non-null,
     * which validateAndSubmit ensures.
     */
    private void uploadImages() {
        // The service and bucket are looked up again on every step of the chain.
        ossService = OSSServiceProvider.getService();
        ossBucket = ossService.getOssBucket("ydn56-images");
        // A path starting with "http" counts as already uploaded. Local paths are uploaded in the
        // order vp1, vp2, vp3, one per call.
        if (!driver.getVp1().startsWith("http")) {
            // Object names hash the phone, the photo number and the current time, so repeated
            // uploads to the same slot get different names; ".jpg" is appended after the hash.
            String name = MD5Util.md5(phone + "_img1_" + System.currentTimeMillis()) + ".jpg";
            OSSFile file = ossService.getOssFile(ossBucket, name);
            uploadFile(file, driver.getVp1(), 1);
        } else if (!driver.getVp2().startsWith("http")) {
            String name = MD5Util.md5(phone + "_img2_" + System.currentTimeMillis()) + ".jpg";
            OSSFile file = ossService.getOssFile(ossBucket, name);
            uploadFile(file, driver.getVp2(), 2);
        } else if (!driver.getVp3().startsWith("http")) {
            String name = MD5Util.md5(phone + "_img3_" + System.currentTimeMillis()) + ".jpg";
            OSSFile file = ossService.getOssFile(ossBucket, name);
            uploadFile(file, driver.getVp3(), 3);
        } else {
            // All three paths are remote, so registration is handed to the handler instead of
            // another upload.
            Message message = new Message();
            message.what = MESSAGE_REGISTER;
            handler.sendMessage(message);
        }

    }

    /**
     * Starts an asynchronous upload; ApproveUploadCallback receives the fragment and the photo
     * number, 1 to 3.
     */
    private void uploadFile(OSSFile file, String path, int index) {
        try {
            Logger.i(path);
            file.setUploadFilePath(path, "image/jpg");
            file.uploadInBackground(new ApproveUploadCallback(this, index));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            uploadProgressDialog.dismiss();
            ToastHelper.ShowToast("找不到本地图片",getActivity());
        }
    }

    /**
     * Shows each non-empty photo: remote URLs are loaded with Uri.parse and local paths through
     * FrescoHelper. An empty path leaves its view unchanged.
     */
    private void showPhotos() {
        if (!TextUtils.isEmpty(driver.getVp1())) {
            drivingLicensePhoto.setVisibility(View.VISIBLE);
            if (driver.getVp1().startsWith("http")) {
                drivingLicensePhoto.setImageURI(Uri.parse(driver.getVp1()));
            } else {
                drivingLicensePhoto.setImageURI(FrescoHelper.getUriFromFile(driver.getVp1()));
            }
        }
        if (!TextUtils.isEmpty(driver.getVp2())) {
            carPhoto.setVisibility(View.VISIBLE);
            if (driver.getVp2().startsWith("http")) {
                carPhoto.setImageURI(Uri.parse(driver.getVp2()));
            } else {
                carPhoto.setImageURI(FrescoHelper.getUriFromFile(driver.getVp2()));
            }
        }
        if (!TextUtils.isEmpty(driver.getVp3())) {
            avatarPhoto.setVisibility(View.VISIBLE);
            if (driver.getVp3().startsWith("http")) {
                avatarPhoto.setImageURI(Uri.parse(driver.getVp3()));
            } else {
                avatarPhoto.setImageURI(FrescoHelper.getUriFromFile(driver.getVp3()));
            }
        }
    }

    /**
     * Must run after rootView is set, since every lookup goes through findChildView.
     */
    private void bindViews() {
        drivingLicensePhoto = (SimpleDraweeView) findChildView(R.id.drivingLicensePhoto);
        mNameView = (EditText) findChildView(R.id.name);
        mCarNumber = (TextView) findChildView(R.id.carNumber);
        mIdCardSn = (EditText) findChildView(R.id.idCardSn);
        submitButton = (Button) findChildView(R.id.submit);
        carPhoto = (SimpleDraweeView) findChildView(R.id.CarPhoto);
        avatarPhoto = (SimpleDraweeView) findChildView(R.id.avatarPhoto);
        scrollView = (ScrollView) findChildView(R.id.scrollView);
        failReasonView = (TextView) findChildView(R.id.failReason);

        carTypeView = (TextView) findChildView(R.id.carType);
        carBodyView = (TextView) findChildView(R.id.carBody);
        carLengthInput = (EditText) findChildView(R.id.carLength);
        carHeightInput = (EditText) findChildView(R.id.carHeight);
        carWidthInput = (EditText) findChildView(R.id.carWidth);
        carVolumeInput = (EditText) findChildView(R.id.carVolume);
        carLoadInput = (EditText) findChildView(R.id.carLoad);
    }

    private View findChildView(int id) {
        return rootView.findViewById(id);
    }
}
