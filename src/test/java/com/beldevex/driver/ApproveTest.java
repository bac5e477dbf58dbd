package com.beldevex.driver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beldevex.driver.helper.AccountHelper;
import com.beldevex.driver.server.DriverInfoIntentServer;
import com.beldevex.driver.ui.activity.ApproveActivity;
import com.beldevex.driver.ui.activity.ApprovePhotosActivity;
import com.beldevex.driver.ui.activity.CarLicenseInputActivity;
import com.beldevex.driver.ui.activity.DriverInfoActivity;
import com.beldevex.driver.ui.activity.LoginActivity;
import com.beldevex.driver.ui.activity.MainActivity;
import com.beldevex.driver.ui.activity.PhotoViewActivity;
import com.beldevex.driver.ui.activity.TakePhotoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J4: register a new driver with photos (add mode); re-approve a driver (edit mode). */
public class ApproveTest extends AppTestCase {
    /**
     * A phone absent from the seed data, so logging in with it leads to the registration form
     * instead of the main screen.
     */
    private static final String NEW_PHONE = "13900139000";

    @Test
    public void anUnknownPhoneRegistersWithThreePhotosAndOpensMain() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        Intent register = logInUnknown(login);
        // The Intent the log-in screen started is reused as is, so the form opens in the mode that
        // log-in chose.
        ApproveActivity approve = start(ApproveActivity.class, register);

        ((EditText) approve.findViewById(R.id.name)).setText("李师傅");
        EditText id = (EditText) approve.findViewById(R.id.idCardSn);
        // This number is refused on submit with an error on the field; the corrected number set
        // below is accepted.
        id.setText("110105194912310021");
        approve.findViewById(R.id.submit).performClick();
        assertEquals("身份证格式不对", id.getError().toString());
        id.setText("11010519491231002X");

        enterPlate(approve);
        assertEquals("京A12345", ((TextView) approve.findViewById(R.id.carNumber)).getText().toString());

        // Car type 中型货车 brings its only body and that body's sizes and load.
        approve.findViewById(R.id.carType).performClick();
        ListView types = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item position 1 of the car type list is clicked; the load 8.0 here and the carSn
        // asserted later both follow from that choice.
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        EditText load = (EditText) approve.findViewById(R.id.carLoad);
        assertEquals("8.0", load.getText().toString());
        // Emptying the load makes submit set a field error, showing the required-field check runs
        // before any upload starts.
        load.setText("");
        approve.findViewById(R.id.submit).performClick();
        assertEquals("不能为空", load.getError().toString());
        load.setText("7.5");

        // With the avatar still missing, submit is refused with a toast rather than a field error;
        // the third photo then lets it through.
        photo(approve, R.id.drivingLicensePhoto, R.id.takePhoto);
        photo(approve, R.id.CarPhoto, R.id.pickPhoto);
        approve.findViewById(R.id.submit).performClick();
        assertEquals("请设置司机照片", ShadowToast.getTextOfLatestToast());
        photo(approve, R.id.avatarPhoto, R.id.takePhoto);
        approve.findViewById(R.id.submit).performClick();
        settleUntil(approve::isFinishing); // three uploads one after another, then register

        JsonObject driver = backend.getStore().driver(NEW_PHONE);
        assertEquals("李师傅", driver.get("name").getAsString());
        assertEquals("京A12345", driver.getAsJsonObject("carInfo").get("plateId").getAsString());
        assertEquals("t2_b1", driver.getAsJsonObject("carInfo").get("carSn").getAsString());
        assertEquals(7.5, driver.getAsJsonObject("carInfo").get("load").getAsDouble(), 0);
        assertEquals(1, driver.get("checkStatus").getAsInt());
        // The camera's 1000x750 photo is shrunk to fit 500x500 before it is uploaded.
        assertEquals(500, BitmapFactory.decodeFile(stored(driver, "vp1").getPath()).getWidth());
        assertTrue(stored(driver, "vp2").isFile() && stored(driver, "vp3").isFile());
        // The token saved after registration must belong to the new phone, so later requests act
        // as the new driver.
        assertEquals(NEW_PHONE, backend.getStore().driverByToken(AccountHelper.getToken()).get("mobile").getAsString());
        assertEquals(MainActivity.class.getName(), nextScreen(approve));
        assertTrue(approve.isFinishing());
        // Handing the registration result back to the log-in screen is what makes the log-in
        // screen finish.
        handBack(login, register, approve);
        assertTrue(login.isFinishing());

        // The uploaded photo, not yet loaded anywhere, opens full-screen from the driver's info.
        DriverInfoIntentServer.start(RuntimeEnvironment.getApplication());
        settle();
        DriverInfoActivity info = start(DriverInfoActivity.class);
        info.findViewById(R.id.approvePhotosButton).performClick();
        ApprovePhotosActivity photos = start(ApprovePhotosActivity.class, shadowOf(info).getNextStartedActivity());
        photos.findViewById(R.id.drivingLicensePhoto).performClick();
        PhotoViewActivity viewer = start(PhotoViewActivity.class, shadowOf(photos).getNextStartedActivity());
        // The viewer decodes the uploaded file, so its width is the 500 px the upload shrank it
        // to, not the camera's 1000.
        assertEquals(500, ((BitmapDrawable) PhotoViewActivity.getImageView(viewer).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void aDriverWhoFailedReviewCorrectsThePlateAndPhotoAndIsBackUnderReview() throws Exception {
        logIn(DRIVER_PHONE);
        // Setting checkStatus to -12 in the store puts the driver in the failed-review state,
        // which the form shows as the fail reason.
        backend.getStore().driver(DRIVER_PHONE).addProperty("checkStatus", -12);
        // Kept so the test can show that the untouched driving-license photo is not replaced by
        // the edit.
        String vp1 = backend.getStore().driver(DRIVER_PHONE).get("vp1").getAsString();
        ApproveActivity approve = reApprove();
        assertEquals("原因：注册车牌号与拍照证件号不符", ((TextView) approve.findViewById(R.id.failReason)).getText().toString());
        assertEquals("厢式", ((TextView) approve.findViewById(R.id.carBody)).getText().toString());
        assertEquals("1.5", ((TextView) approve.findViewById(R.id.carLoad)).getText().toString());

        // The stored plate comes into the plate screen; with two characters deleted it is refused.
        approve.findViewById(R.id.carNumber).performClick();
        Intent plateIntent = shadowOf(approve).getNextStartedActivity();
        CarLicenseInputActivity plate = start(CarLicenseInputActivity.class, plateIntent);
        // After two deletes the plate is too short, so confirm shows the incomplete-plate toast;
        // the key taps that follow complete it.
        plate.findViewById(R.id.delete).performClick();
        plate.findViewById(R.id.delete).performClick();
        plate.findViewById(R.id.rightButton).performClick();
        assertEquals("请填写完车牌号", ShadowToast.getTextOfLatestToast());
        keys(plate, 11, 12, 13);
        plate.findViewById(R.id.rightButton).performClick();
        handBack(approve, plateIntent, plate);
        assertEquals("粤A123BC", ((TextView) approve.findViewById(R.id.carNumber)).getText().toString());

        // Only the car photo is retaken, which is why vp1 must stay unchanged and vp2 must be a
        // newly stored file.
        photo(approve, R.id.CarPhoto, R.id.takePhoto);
        approve.findViewById(R.id.submit).performClick();
        settleUntil(approve::isFinishing);
        assertEquals("资料已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(approve.isFinishing());
        JsonObject driver = backend.getStore().driver(DRIVER_PHONE);
        assertEquals(1, driver.get("checkStatus").getAsInt());
        assertEquals(vp1, driver.get("vp1").getAsString());
        assertTrue(stored(driver, "vp2").isFile());
        assertEquals("粤A123BC", driver.getAsJsonObject("carInfo").get("plateId").getAsString());
        // The driver is fetched again.
        assertEquals(1, AccountHelper.getUser().getCheckStatus());
    }

    @Test
    public void aFailedUploadOrEditClosesTheProgressAndSaysWhy() throws Exception {
        logIn(DRIVER_PHONE);
        backend.getStore().driver(DRIVER_PHONE).addProperty("checkStatus", -12);
        ApproveActivity approve = reApprove();
        photo(approve, R.id.CarPhoto, R.id.takePhoto);

        // The storage server cannot store the photo (its folder is a file).
        String store = System.getProperty("oss.dir");
        // A temporary file put where the storage folder belongs makes the photo write fail; the
        // saved path is restored before the second submit.
        System.setProperty("oss.dir", File.createTempFile("oss", "").getPath());
        submitUntilTheProgressCloses(approve, "上传失败，请重试");

        // Submitted again, the photo is stored but the network drops before the edit is sent.
        System.setProperty("oss.dir", store);
        backend.stop();
        submitUntilTheProgressCloses(approve, "无法连接服务器");
        // The form stays open after both failures, so the driver can submit again.
        assertFalse(approve.isFinishing());
    }

    @Test
    public void aRegistrationThatCannotReachTheServerClosesTheProgress() throws Exception {
        // The same registration steps as the first test, except all three photos come from the
        // camera and the load keeps the type's default.
        ApproveActivity approve = start(ApproveActivity.class, logInUnknown(start(LoginActivity.class)));
        ((EditText) approve.findViewById(R.id.name)).setText("李师傅");
        ((EditText) approve.findViewById(R.id.idCardSn)).setText("11010519491231002X");
        enterPlate(approve);
        approve.findViewById(R.id.carType).performClick();
        ListView types = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        photo(approve, R.id.drivingLicensePhoto, R.id.takePhoto);
        photo(approve, R.id.CarPhoto, R.id.takePhoto);
        photo(approve, R.id.avatarPhoto, R.id.takePhoto);

        // The photos are stored, but the network drops before the registration is sent.
        backend.stop();
        submitUntilTheProgressCloses(approve, "无法连接服务器");
        assertFalse(approve.isFinishing());
    }

    /** Submits the form; its progress dialog must close, and the driver is told why. */
    private void submitUntilTheProgressCloses(ApproveActivity approve, String why) throws Exception {
        approve.findViewById(R.id.submit).performClick();
        // The dialog is read right after the click and before any settling, so the check is on the
        // progress dialog this submit opened.
        Dialog progress = ShadowDialog.getLatestDialog();
        settleUntil(() -> !progress.isShowing());
        assertFalse(progress.isShowing());
        assertEquals(why, ShadowToast.getTextOfLatestToast());
    }

    /** Logs the unknown phone in on the log-in screen; returns the registration it opens. */
    private Intent logInUnknown(LoginActivity login) throws Exception {
        ((EditText) login.findViewById(R.id.nameInput)).setText(NEW_PHONE);
        login.findViewById(R.id.sendCode).performClick();
        settle();
        ((EditText) login.findViewById(R.id.codeInput)).setText(backend.getStore().lastCode(NEW_PHONE));
        login.findViewById(R.id.submit).performClick();
        settle();
        // The next started activity is the registration form; the caller starts it and later hands
        // its result back.
        return shadowOf(login).getNextStartedActivity();
    }

    /** The plate: the province from the grid dialog, six characters from the keyboard. */
    private void enterPlate(ApproveActivity approve) throws Exception {
        approve.findViewById(R.id.carNumber).performClick();
        Intent plateIntent = shadowOf(approve).getNextStartedActivity();
        CarLicenseInputActivity plate = start(CarLicenseInputActivity.class, plateIntent);
        // Tapping the first plate slot opens the province grid dialog; settling lets the dialog's
        // list lay out before its holders are looked up.
        plate.findViewById(R.id.carLicense0).performClick();
        settle();
        RecyclerView provinces = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        provinces.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Using the keyboard order, positions 10, 0, 1, 2, 3, 4 type A, 1, 2, 3, 4, 5, giving
        // "A12345" after the province.
        keys(plate, 10, 0, 1, 2, 3, 4);
        plate.findViewById(R.id.rightButton).performClick();
        handBack(approve, plateIntent, plate);
    }

    /** The re-approval form that the failure panel of the logged-in driver (checkStatus -12) opens. */
    private ApproveActivity reApprove() throws Exception {
        MainActivity main = start(MainActivity.class);
        // Other screens may be started before the form, so started intents are taken in order
        // until one targets ApproveActivity.
        main.findViewById(R.id.reApprove).performClick();
        Intent edit;
        do {
            edit = shadowOf(main).getNextStartedActivity();
        } while (!edit.getComponent().getClassName().equals(ApproveActivity.class.getName()));
        return start(ApproveActivity.class, edit);
    }

    /** The file the OSS stand-in stored (under oss.dir) for the driver's photo URL. */
    private static File stored(JsonObject driver, String vp) {
        String key = driver.get(vp).getAsString().replace("http://img.example/", "");
        return new File(System.getProperty("oss.dir"), "ydn56-images/" + key);
    }

    /** Takes one photo as the camera (full size) or the gallery (a 500x500 crop) gives it: a JPEG in the file asked for. */
    private void photo(Activity approve, int photoView, int button) throws Exception {
        approve.findViewById(photoView).performClick();
        Intent request = shadowOf(approve).getNextStartedActivity();
        // Built directly instead of through start, so no settling happens before the camera Intent
        // is read from the shadow.
        TakePhotoActivity take = Robolectric.buildActivity(TakePhotoActivity.class, request).setup().get();
        take.findViewById(button).performClick();
        Intent camera = shadowOf(take).getNextStartedActivity();
        // The app names its output file in EXTRA_OUTPUT, and the test writes the JPEG there,
        // playing the camera's part.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            // The camera gives 1000x750 and the gallery 500x500. The 1000 px width is what
            // registration later finds shrunk to 500.
            Bitmap.createBitmap(button == R.id.takePhoto ? 1000 : 500, button == R.id.takePhoto ? 750 : 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK comes with no data Intent, so the photo reaches the app only through the file
        // written above.
        shadowOf(take).receiveResult(camera, Activity.RESULT_OK, null);
        settleUntil(take::isFinishing);
        handBack(approve, request, take);
    }

    /** Settles until the background work (compressing, uploading, the request) is done. */
    private void settleUntil(BooleanSupplier done) throws Exception {
        // At most ten settles, ending as soon as the condition holds; callers that depend on it
        // assert afterwards, so a timeout shows as a failed assertion.
        for (int i = 0; i < 10 && !done.getAsBoolean(); i++) {
            settle();
        }
    }

    /** Taps keys of the plate screen's keyboard by position ("1".."9", "0", then A, B, C...). */
    private static void keys(CarLicenseInputActivity plate, int... positions) {
        // Keys are tapped through the RecyclerView's view holders, so each position must already
        // be laid out on screen.
        RecyclerView keyboard = (RecyclerView) plate.findViewById(R.id.recyclerView);
        for (int position : positions) {
            keyboard.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
    }

    /** Gives the form the result the finished screen set, as Android would. */
    private static void handBack(Activity form, Intent request, Activity finished) {
        // Both the code and the Intent are whatever the finished screen set, so a screen that set
        // no result hands back its default code.
        shadowOf(form).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
