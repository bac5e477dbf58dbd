/*
 * Works the seed driver's current order through tab 0 of MainActivity, CurrentDetailActivity and
 * MapRouteActivity. The tests play the dispatcher by editing the order in the backend's store
 * through order(). JPush broadcasts of type 10, 16 and 17 make the app reload, and location
 * results come from the baidu.* system properties, which restoreLocation clears after each test. A
 * call to the shipper opens a PhoneLoadingDialog that waiting() detects; callRefused and
 * callThenLoseTheNetwork share the two ways that wait ends. arrived() loads config and current
 * goods for a status 3 order before opening its detail, and signAt moves the driver before each
 * submit.
 */
package com.beldevex.driver;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.beldevex.driver.bean.GoodsBean;
import com.beldevex.driver.helper.GoodsHelper;
import com.beldevex.driver.server.ConfigDowloadIntentServer;
import com.beldevex.driver.server.CurrentGoodsIntentServer;
import com.beldevex.driver.server.LocationService;
import com.beldevex.driver.ui.activity.CurrentDetailActivity;
import com.beldevex.driver.ui.activity.MainActivity;
import com.beldevex.driver.ui.activity.MapRouteActivity;
import com.beldevex.driver.ui.activity.OrderDtailActivity;
import com.beldevex.driver.ui.activity.OrderFinishDetailActivity;
import com.beldevex.driver.ui.fragment.CurrentOrderTakeFinishPhotoFragment;
import com.beldevex.driver.ui.fragment.MainCurrentGoodsFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import backend.GoodsRoutes;
import backend.SnagRoutes;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/**
 * The seed driver's current order g1003 (status 2, shipper not yet contacted): J10 tab 0, J8 contact
 * the shipper, J11 work the order, J28 location upload, J27 navigation.
 */
public class CurrentOrderTest extends AppTestCase {
    /**
     * Id of the order the seed gives the driver; order() finds it by _id in the store.
     */
    private static final String ORDER = "g1003";

    @After
    public void restoreLocation() {
        // lat, lng and addr set the next position and fail makes locating fail; clearing all four
        // after each test keeps one test's position out of the next.
        for (String key : new String[]{"lat", "lng", "addr", "fail"}) {
            System.clearProperty("baidu." + key);
        }
    }

    /** The order as the stand-in holds it (a dispatcher's change goes into it). */
    private JsonObject order() {
        // get() throws NoSuchElementException if the store holds no g1003; tests call addProperty
        // on the result to change what the backend serves next.
        return backend.getStore().goods().stream().filter(g -> g.get("_id").getAsString().equals(ORDER)).findFirst().get();
    }

    /** Checks the title of the confirm dialog on top and presses its positive button. */
    private void confirm(String title) throws Exception {
        // The cast needs a MaterialDialog on top; the title is checked first, so a wrong dialog
        // fails the test instead of having its button pressed.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, dialog.getTitleView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        settle();
    }

    /** Delivers a custom push message as the JPush SDK does. */
    private void push(String message) throws Exception {
        // settle() after the broadcast lets the receiver and any reload it starts finish before
        // the caller checks the screen.
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, message);
        getApplication().sendBroadcast(intent.addCategory(getApplication().getPackageName()));
        settle();
    }

    /**
     * Returns the view of the first MainCurrentGoodsFragment attached to main; get() throws if tab
     * 0 has not been created.
     */
    private static View tab0(MainActivity main) {
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainCurrentGoodsFragment).findFirst().get().getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * A call in progress shows a fragment tagged PhoneLoadingDialog; the tests use its presence to
     * tell that the screen is still waiting on the call.
     */
    private static boolean waiting(FragmentActivity screen) {
        return screen.getSupportFragmentManager().findFragmentByTag("PhoneLoadingDialog") != null;
    }

    @Test
    public void theCardShowsTheOrderAndArrivingOpensItsDetail() throws Exception {
        logIn(DRIVER_PHONE);
        order().addProperty("isContactedClient", true);
        // The reminder is set an hour ahead, so it is still pending and is one of the two alarms
        // counted below.
        GoodsHelper.setGoodReminceClock(getApplication(), System.currentTimeMillis() + 3600_000);
        MainActivity main = start(MainActivity.class);
        View tab = tab0(main);
        assertEquals("当前运单：DZ0001003", text(tab, R.id.goodsOrderId));
        // The pickup time comes from the clock, so only the today-HH : mm format is matched, not a
        // fixed time.
        assertTrue(text(tab, R.id.goodsPickTime).matches("今天 \\d\\d : \\d\\d 前提货"));
        assertEquals("联系人 ：示例建材    ", text(tab, R.id.goodsPickInfo));
        // Three addresses: the pickup and the two delivery sites that the detail tests visit in
        // turn.
        assertEquals(3, ((ViewGroup) tab.findViewById(R.id.addressArea)).getChildCount());
        assertEquals("￥ 220", text(tab, R.id.money));
        assertEquals("需要尾板", text(tab, R.id.specialRequest));
        assertEquals("小心易碎", text(tab, R.id.remark));
        tab.findViewById(R.id.openDetail).performClick();
        assertEquals(OrderDtailActivity.class.getName(), nextScreen(main));

        System.setProperty("baidu.lat", "23.1325");
        System.setProperty("baidu.lng", "113.3270");
        // The tab is expected to show this address with the leading country name dropped.
        System.setProperty("baidu.addr", "中国广东省广州市天河区天河路385号");
        tab.findViewById(R.id.refreshLocation).performClick();
        settle();
        assertEquals("当前位置：广东省广州市天河区天河路385号", text(tab, R.id.location));

        // The location alarm and the pickup reminder; arriving cancels the reminder.
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
        tab.findViewById(R.id.openGoods).performClick();
        confirm("你确认到达提货点了吗?");
        // Confirming arrival moves the order from status 2 to 3 and opens the detail; the button
        // then reads pickup sign-off, and the cancelled reminder leaves one alarm.
        assertEquals(3, order().get("status").getAsInt());
        assertEquals(CurrentDetailActivity.class.getName(), nextScreen(main));
        assertEquals("提货签收", text(tab, R.id.openGoods));
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void pushTenReloadsTheCard() throws Exception {
        logIn(DRIVER_PHONE);
        View tab = tab0(start(MainActivity.class));
        // The dispatcher moves the order on, then cancels it.
        order().addProperty("status", 4);
        push("{\"type\":10}");
        // At status 4 the goods are picked up, so the pickup area is hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.pickArea).getVisibility());
        order().addProperty("status", -1);
        push("{\"type\":10}");
        // Status -1 is a cancelled order: the tab shows its empty view and hides the order area.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.emptyView).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.currentGoodsArea).getVisibility());
    }

    @Test
    public void theFirstContactWaitsForTheCallThenReloadsTheOrder() throws Exception {
        logIn(DRIVER_PHONE);
        MainActivity main = start(MainActivity.class);
        View tab = tab0(main);
        // phone_layout stays hidden until the shipper has been contacted once; here the first
        // press of openGoods places the call itself.
        assertEquals(View.GONE, tab.findViewById(R.id.phone_layout).getVisibility());
        tab.findViewById(R.id.openGoods).performClick();
        confirm("拨打货主电话?");
        // The backend marks the order contacted as soon as the call is confirmed, while the screen
        // keeps waiting for the call to end.
        assertTrue(order().get("isContactedClient").getAsBoolean());
        assertTrue(waiting(main));

        // hangUp ends the call in the store; the app only learns of it on its next status poll,
        // hence the 5 s advance of the main looper.
        GoodsRoutes.hangUp(backend.getStore(), ORDER);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        settle();
        assertFalse(waiting(main));
        // After the reload the main button moves on to arriving at the pickup, and the phone
        // button appears.
        assertEquals("到达提货点", text(tab, R.id.openGoods));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.phone_layout).getVisibility());
    }

    @Test
    public void inTheDetailARingingPhoneOrPushSeventeenEndsTheWait() throws Exception {
        logIn(DRIVER_PHONE);
        // Tab 0 lies below the detail, as when the driver opened it from there.
        start(MainActivity.class);
        CurrentDetailActivity detail = start(CurrentDetailActivity.class);
        detail.findViewById(R.id.phone).performClick();
        confirm("拨打货主电话?");
        assertTrue(waiting(detail));
        // Calling from the detail leaves the contacted flag false while waiting, unlike the first
        // call from tab 0.
        assertFalse(order().get("isContactedClient").getAsBoolean());

        // The call ends and the phone rings: the status is asked before the next 5 s poll.
        GoodsRoutes.hangUp(backend.getStore(), ORDER);
        TelephonyManager phone = (TelephonyManager) getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // The state is set on the shadow first, so the broadcast that follows finds the phone
        // ringing.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "13900000003");
        getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        settle();
        assertFalse(waiting(detail));

        detail.findViewById(R.id.phone).performClick();
        confirm("拨打货主电话?");
        assertTrue(waiting(detail));
        // A type 17 push ends the second wait without any hang-up in the store.
        push("{\"type\":17}");
        assertFalse(waiting(detail));
        // Tab 0 has reloaded the order; the detail stays open on it.
        assertFalse(detail.isFinishing());
        assertEquals(ORDER, CurrentDetailActivity.getGoodsBean(detail).get_id());
    }

    @Test
    public void onTabZeroARefusedCallOrALostStatusEndsTheWait() throws Exception {
        logIn(DRIVER_PHONE);
        MainActivity main = start(MainActivity.class);
        View tab = tab0(main);
        // The dispatcher cancels the order before the first call goes through.
        order().addProperty("status", -1);
        // With the order cancelled, the call is refused at once and no wait is shown;
        // callThenLoseTheNetwork then sets status back to 2 before its own call.
        callRefused(main, tab.findViewById(R.id.openGoods));
        callThenLoseTheNetwork(main, tab.findViewById(R.id.openGoods));
    }

    @Test
    public void aCallRefusedOnTheTabOrInTheDetailOrALostStatusEndsTheWait() throws Exception {
        logIn(DRIVER_PHONE);
        // Marked contacted before start, so the tab shows its phone button, which is pressed here
        // instead of openGoods.
        order().addProperty("isContactedClient", true);
        MainActivity main = start(MainActivity.class);
        View tab = tab0(main);
        // The dispatcher cancels the order while the driver calls from the tab, then the detail.
        order().addProperty("status", -1);
        callRefused(main, tab.findViewById(R.id.phone));
        CurrentDetailActivity detail = start(CurrentDetailActivity.class);
        // The cancelled status still stands, so the detail's phone button is refused the same way.
        callRefused(detail, detail.findViewById(R.id.phone));
        callThenLoseTheNetwork(detail, detail.findViewById(R.id.phone));
    }

    /** Calls the shipper from the button; the call is refused (the order is cancelled) and the wait ends with why. */
    private void callRefused(FragmentActivity screen, View button) throws Exception {
        // Resetting the toasts first means the toast checked below can only come from this call.
        ShadowToast.reset();
        button.performClick();
        confirm("拨打货主电话?");
        assertFalse(waiting(screen));
        assertEquals("运单已经被取消", ShadowToast.getTextOfLatestToast());
    }

    /** The call is placed, then the network drops while its status is polled: the wait ends with why. */
    private void callThenLoseTheNetwork(FragmentActivity screen, View button) throws Exception {
        // Status 2 lets the call go through, so the wait is shown; the stopped backend then makes
        // the next 5 s status poll fail with the can't-reach-server toast.
        order().addProperty("status", 2);
        button.performClick();
        confirm("拨打货主电话?");
        assertTrue(waiting(screen));
        // The backend is not started again here, so each test calls this helper as its last step.
        backend.stop();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        settle();
        assertFalse(waiting(screen));
        assertEquals("无法连接服务器", ShadowToast.getTextOfLatestToast());
    }

    /** The arrived order (status 3) on its detail screen, with the config loaded. */
    private CurrentDetailActivity arrived() throws Exception {
        logIn(DRIVER_PHONE);
        order().addProperty("isContactedClient", true);
        order().addProperty("status", 3);
        // Loads the config and saves the current order locally before the detail opens; later
        // steps read that saved order through GoodsHelper.getCurrentGoods.
        ConfigDowloadIntentServer.start(getApplication());
        CurrentGoodsIntentServer.start(getApplication());
        settle();
        return start(CurrentDetailActivity.class);
    }

    /** Moves the driver and presses the submit button. */
    private void signAt(CurrentDetailActivity detail, String lat, String lng) throws Exception {
        // Only lat and lng are set, so an addr left from earlier stays; submit then locates and
        // checks the position against the site on screen.
        System.setProperty("baidu.lat", lat);
        System.setProperty("baidu.lng", lng);
        detail.findViewById(R.id.submit).performClick();
        settle();
    }

    @Test
    public void pickUpAndDeliverAtEachSiteThenFinishWithTheSignPhoto() throws Exception {
        CurrentDetailActivity detail = arrived();
        View screen = detail.getWindow().getDecorView();
        assertEquals("确定提货并收款", text(screen, R.id.submit));
        // 23.1505, 113.3245 is the pickup site, the same point the map link uses as destination.
        signAt(detail, "23.1505", "113.3245");
        confirm("你确认已提货并代收现金？");
        assertEquals("提货成功", ShadowToast.getTextOfLatestToast());
        assertEquals(4, order().get("status").getAsInt());
        // Each sign-off moves the screen on to the next delivery site; after the last one the
        // order is at status 5 and submit is disabled until a photo is taken.
        assertEquals("体育西路", text(screen, R.id.address));
        signAt(detail, "23.1375", "113.3210");
        confirm("你确认已交货？");
        assertEquals("琶洲会展中心", text(screen, R.id.address));
        signAt(detail, "23.0980", "113.3650");
        confirm("你确认已交货？");
        assertEquals(5, order().get("status").getAsInt());
        assertFalse(screen.findViewById(R.id.submit).isEnabled());

        // The camera writes its photo into the file the screen gave it.
        detail.findViewById(R.id.image).performClick();
        Intent camera = shadowOf(detail).getNextStartedActivity();
        // EXTRA_OUTPUT holds the file Uri the screen made; the image is written there before the
        // result arrives, so the screen finds a real photo.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // A blank 800x600 RGB image is enough, since only a non-empty upload is checked.
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(detail).receiveResult(camera, Activity.RESULT_OK, null);
        settle();
        detail.findViewById(R.id.submit).performClick();
        settle();
        // Submitting with the photo finishes the order (status 6) and stores a signPhoto URL that
        // starts with the order id.
        assertEquals(6, order().get("status").getAsInt());
        String url = order().get("signPhoto").getAsString();
        assertTrue(url, url.startsWith("http://img.cdn.example/" + ORDER + "_sign_"));
        assertTrue(new File(System.getProperty("oss.dir"), "ydn56-images/" + url.substring(23)).length() > 0);

        // The order needs its return bill: the notice first, then the finished order.
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        Intent finished = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderFinishDetailActivity.class.getName(), finished.getComponent().getClassName());
        assertEquals(ORDER, finished.getStringExtra("extras_id"));
        assertEquals(2, finished.getIntExtra("extras_mode", 0));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void farAwayOrWithoutAFixNothingIsSignedAndACancelledOrFinishedOrderCloses() throws Exception {
        CurrentDetailActivity detail = arrived();
        // 23.129163, 113.264435 is the driver's stored position, more than 2 km from the pickup,
        // so submit is refused with the distance toast.
        signAt(detail, "23.129163", "113.264435");
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("必须在目的地 2 公里内才能提交"));
        // With fail set, locating fails before any distance check; neither attempt changes the
        // status, which stays 3.
        System.setProperty("baidu.fail", "true");
        signAt(detail, "23.1505", "113.3245");
        assertEquals("定位失败，请确认当前手机网络是否通畅", ShadowToast.getTextOfLatestToast());
        assertEquals(3, order().get("status").getAsInt());

        GoodsBean goods = GoodsHelper.getCurrentGoods();
        // Only the saved local copy is changed: status -1 or 6 makes a new detail finish at once
        // with the cancelled or finished toast.
        for (int status : new int[]{-1, 6}) {
            goods.setStatus(status);
            GoodsHelper.saveCurrentGoods(goods);
            assertTrue(start(CurrentDetailActivity.class).isFinishing());
            assertEquals(status == -1 ? "运单已经被取消" : "运单已经完成", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void eachLocationAlarmSendsAMovedSameOrFailedPosition() throws Exception {
        logIn(DRIVER_PHONE);
        start(MainActivity.class);
        AlarmManager alarms = (AlarmManager) getApplication().getSystemService(Context.ALARM_SERVICE);
        // peekNextScheduledAlarm leaves the alarm scheduled, so its PendingIntent is sent twice
        // below; it must target LocationService and repeat every 60 000 ms.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(LocationService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(60_000, alarm.interval);
        // The first send finds the driver at the start position; the second runs after locating is
        // made to fail.
        alarm.operation.send();
        settle();
        System.setProperty("baidu.fail", "true");
        alarm.operation.send();
        settle();
        // Tab 0 located once on start, then the two alarms.
        List<JsonObject> sent = backend.getStore().locations(DRIVER_PHONE);
        assertEquals(3, sent.size());
        // Status 1 is the start position at the stored point; 2 is an unchanged position with the
        // first positionDt repeated; 3 is a failed locate that keeps the last lng and carries a
        // reason.
        assertEquals(1, sent.get(0).get("status").getAsInt());
        assertEquals(23.129163, sent.get(0).get("lat").getAsDouble(), 0);
        assertEquals(2, sent.get(1).get("status").getAsInt());
        assertEquals(sent.get(0).get("positionDt"), sent.get(1).get("positionDt"));
        assertEquals(3, sent.get(2).get("status").getAsInt());
        assertEquals(113.264435, sent.get(2).get("lng").getAsDouble(), 0);
        assertTrue(sent.get(2).get("reason").getAsString().startsWith("无法获取有效定位依据"));
    }

    @Test
    public void theMapButtonsAskForADrivingRouteFromTheStoredPlace() throws Exception {
        logIn(DRIVER_PHONE);
        MainActivity main = start(MainActivity.class);
        tab0(main).findViewById(R.id.openMap).performClick();
        // The link opens the Baidu map app with the stored driver point as origin, the pickup as
        // destination, driving mode, bd09ll coordinates and the area name; Uri.decode lets it be
        // compared as plain text.
        assertEquals("baidumap://map/direction?origin=latlng:23.129163,113.264435&destination=latlng:23.1505,113.3245"
                + "&mode=driving&coord_type=bd09ll&region=广州", Uri.decode(shadowOf(main).getNextStartedActivity().getDataString()));
        CurrentDetailActivity detail = start(CurrentDetailActivity.class);
        detail.findViewById(R.id.location).performClick();
        // The detail's link also names the destination after a |.
        assertTrue(Uri.decode(shadowOf(detail).getNextStartedActivity().getDataString())
                .contains("destination=latlng:23.1505,113.3245|name:广州东站"));
    }

    @Test
    public void aDispatchAfterADeliveryShowsTheNewAddressesAndAMissingSiteListMapsNowhere() throws Exception {
        logIn(DRIVER_PHONE);
        MainActivity main = start(MainActivity.class);
        View tab = tab0(main);
        order().addProperty("status", 4);
        push("{\"type\":10}");
        // At status 4 the tab hides the address layout.
        assertFalse(tab.findViewById(R.id.address_layout).isShown());
        // g1003 is finished, then the staff dispatch g1002 to the driver.
        order().addProperty("status", 6);
        // SnagRoutes.take gives g1002 to the driver in the store, and the type 16 push carries its
        // id, so the tab switches to it and shows its three addresses.
        SnagRoutes.take(backend.getStore(), "g1002", backend.getStore().driver(DRIVER_PHONE));
        push("{\"type\":16,\"data\":{\"goodsBillId\":\"g1002\",\"pushId\":\"pg1002\",\"content\":\"白云到客村\"}}");
        assertEquals("当前运单：DZ0001002", text(tab, R.id.goodsOrderId));
        assertTrue(tab.findViewById(R.id.address_layout).isShown());
        assertEquals(3, ((ViewGroup) tab.findViewById(R.id.addressArea)).getChildCount());

        // The order comes without its delivery site list: the map button opens no route.
        SnagRoutes.order(backend.getStore(), "g1002").remove("toSites");
        push("{\"type\":10}");
        // Earlier started screens are cleared, so the null check sees only what the map press
        // starts.
        shadowOf(main).clearNextStartedActivities();
        tab.findViewById(R.id.openMap).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theDetailDatesAFarPickupByMonthAndItsMapButtonNeedsAFix() throws Exception {
        logIn(DRIVER_PHONE);
        // A pickup five days ahead at 09:30 is expected in tips1 as month and day; the expected
        // text is built from the same Calendar, so it holds on any date.
        Calendar pick = Calendar.getInstance();
        pick.add(Calendar.DAY_OF_MONTH, 5);
        pick.set(Calendar.HOUR_OF_DAY, 9);
        pick.set(Calendar.MINUTE, 30);
        order().addProperty("pickDt", pick.getTimeInMillis());
        // The driver has had no fix since the app started.
        System.setProperty("baidu.fail", "true");
        start(MainActivity.class);
        CurrentDetailActivity detail = start(CurrentDetailActivity.class);
        // MONTH is 0-based, hence the +1; the day is padded to two digits and the month is not.
        String date = String.format(" %d 月 %02d 日 09:30 前到达提货点", pick.get(Calendar.MONTH) + 1, pick.get(Calendar.DAY_OF_MONTH));
        String tips = text(detail.getWindow().getDecorView(), R.id.tips1);
        assertTrue(tips, tips.startsWith(date));

        detail.findViewById(R.id.location).performClick();
        // With no position, the location button only shows a toast and starts no map.
        assertEquals("当前位置，定位失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void mapRouteOfAnOrderWithoutAPickupSiteListsItsSitesWithoutARoute() throws Exception {
        // deepCopy leaves the store's order untouched while fromSites is emptied for this intent
        // only.
        JsonObject noPickup = order().deepCopy();
        noPickup.add("fromSites", new JsonArray());
        Intent intent = new Intent(getApplication(), MapRouteActivity.class).putExtra("extras_data", noPickup.toString());
        MapRouteActivity map = start(MapRouteActivity.class, intent);
        // Without the pickup, the address list holds just the two delivery sites.
        assertEquals(2, ((ViewGroup) map.findViewById(R.id.addressArea)).getChildCount());
        // Only the marker of the middle site: no route was found.
        assertEquals(1, MapRouteActivity.getBaiduMap(map).getOverlays().size());
    }

    @Test
    public void mapRouteDrawsTheRouteOfTheOrder() throws Exception {
        Intent intent = new Intent(getApplication(), MapRouteActivity.class).putExtra("extras_data", order().toString());
        MapRouteActivity map = start(MapRouteActivity.class, intent);
        assertEquals(3, ((ViewGroup) map.findViewById(R.id.addressArea)).getChildCount());
        // The marker of the middle site, then the route's start, end and line.
        List<OverlayOptions> overlays = MapRouteActivity.getBaiduMap(map).getOverlays();
        assertEquals(4, overlays.size());
        // Overlay 3 is the route line; its three points end at the last delivery site's latitude,
        // 23.0980.
        List<LatLng> line = ((PolylineOptions) overlays.get(3)).getPoints();
        assertEquals(3, line.size());
        assertEquals(23.0980, line.get(2).latitude, 0);
    }

    /** The order moves on while its detail is in the background: back in front, it shows the new step. */
    @Test
    public void aStatusChangeInTheBackgroundShowsOnReturn() throws Exception {
        logIn(DRIVER_PHONE);
        order().addProperty("isContactedClient", true);
        order().addProperty("status", 4);
        CurrentGoodsIntentServer.start(getApplication());
        start(MainActivity.class);
        // The controller is kept so the detail can be paused, stopped and restarted by hand.
        ActivityController<CurrentDetailActivity> controller = Robolectric.buildActivity(CurrentDetailActivity.class).setup();
        settle();
        assertEquals("确定交货", text(controller.get().getWindow().getDecorView(), R.id.submit));
        // saveInstanceState and stop put the detail in the background before the dispatcher moves
        // the order on.
        controller.pause().saveInstanceState(new Bundle()).stop();
        // The last site is delivered by the dispatcher.
        order().addProperty("status", 5);
        push("{\"type\":10}");
        // restart and resume bring the detail back; after settle it is expected to show the
        // finish-order step and the photo fragment for status 5.
        controller.restart().resume();
        settle();
        assertEquals("完成运单", text(controller.get().getWindow().getDecorView(), R.id.submit));
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.fragmentArea) instanceof CurrentOrderTakeFinishPhotoFragment);
    }
}
