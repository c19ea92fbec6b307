/*
 * Robolectric tests for the body-fat scale, the sleep pillow and the camera pages, each opened
 * from the main page by product id after a login. The pillow tests play the pillow: connect
 * accepts the page's GATT connection and offers a service, frame pushes notification bytes through
 * the page's callback, and asked wraps that callback to record what the page writes. Report tests
 * compare scores on screen with averages queried from the cloud. The camera tests read the page's
 * private mStatus by reflection and check taps through the EZ SDK and the cloud record. Every test
 * needs the login from @Before, and @After stops the MQTT service through SecurityTest.
 */
package com.welvivel.modanapp.activity.home;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ajguan.library.EasyRefreshLayout;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.welvivel.modanapp.Cloud;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.common.MainActivity;
import com.welvivel.modanapp.fragment.StopPillowDayDataFragment;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.fragment.StopPillowMonthDataFragment;
import com.welvivel.modanapp.fragment.StopPillowWeekDataFragment;
import com.welvivel.modanapp.utils.BleHelper;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.yolanda.health.qnblesdk.out.QNBleApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import talex.zsw.baselibrary.util.TimeUtil;
import talex.zsw.baselibrary.view.BackTimeView.BackTimeBar;

import static com.welvivel.modanapp.activity.home.SecurityTest.click;
import static com.welvivel.modanapp.activity.home.SecurityTest.clickText;
import static com.welvivel.modanapp.activity.home.SecurityTest.next;
import static com.welvivel.modanapp.activity.home.SecurityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The body-fat scale, the sleep pillow, the camera. */
@RunWith(RobolectricTestRunner.class)
public class HealthCameraTest {
    /**
     * connect offers a service with this UUID so the page can find it, and frame sends data on the
     * DATA characteristic inside it.
     */
    private static final UUID SERVICE = UUID.fromString("0000e0ff-0000-1000-8000-00805f9b34fb");
    private static final UUID DATA = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    /**
     * Used only to build the camera intent in the test that starts a camera page directly.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void login() throws Exception {
        Cloud.login();
    }

    @After
    public void stopMqtt() {
        SecurityTest.stopService();
    }

    /** Turns the first (year) wheel shown on the page back by this many steps. */
    private static void wheelBack(Activity a, int steps) {
        // find walks depth-first from the decor view, so the year wheel must be the first
        // WheelView in view order.
        WheelView year = find(a.getWindow().getDecorView(), WheelView.class);
        // The wheel is assumed to show seven rows, so one step is a seventh of its height; for a
        // 700-pixel wheel, 30 steps is a 3000-pixel drag.
        float item = year.getHeight() / 7f;
        // A down, a move and an up at the same x make one vertical drag; dragging downward rolls
        // the year back, as the check of 30 years ago shows.
        year.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 10 + steps * item, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 10 + steps * item, 0));
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // Checks v before its children and returns the first match, or null when the tree holds
        // none.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    @Test
    public void weighingShowsFiguresFromTheReadingAndTheProfile() throws Exception {
        MainActivity main = SecurityTest.main();
        // tap gives the intent the main page starts for product 40466; start launches it and keeps
        // the controller so the page can be paused and resumed later.
        ActivityController<? extends Activity> page = SecurityTest.start(SecurityTest.tap(main, "40466"));
        Activity scale = page.get();
        // The scale page opens the profile page without a tap; the test waits until that start
        // request exists.
        Cloud.await(() -> shadowOf(scale).peekNextStartedActivity() != null);
        Activity profile = next(scale);
        assertTrue(profile instanceof FatScaUserInfoActivity);
        click(profile, R.id.female_rb);
        click(profile, R.id.birth_lr);
        wheelBack(profile, 30);
        clickText(profile, "确定");
        Calendar born = Calendar.getInstance();
        born.add(Calendar.YEAR, -30);
        // %tF formats the calendar as yyyy-MM-dd, the form the birth field must show after the
        // wheel moved back 30 years.
        assertEquals(String.format("%tF", born), text(profile, R.id.birth_tv));
        profile.findViewById(R.id.comit_tv).performClick();
        Cloud.await(profile::isFinishing);

        // A pause and resume cycle takes the scale page through onResume again, now that the
        // profile page has finished.
        page.pause().resume();
        // Someone of 70 kg steps on the scale; the page finds it, connects and shows the measurement.
        QNBleApi.getInstance(scale).weigh(scale.getIntent().getStringExtra("deviceId"), 70);
        Cloud.await(() -> text(scale, R.id.weight_val_tv).equals("70.0公斤"));
        assertEquals("标准", text(scale, R.id.weight_lev_tv));
        // Fat, body type and water are derived by the page from the 70 kg reading and the profile
        // just saved.
        assertEquals("20.93公斤", text(scale, R.id.fat_val_tv));
        assertEquals("标准体型", text(scale, R.id.shap_tv));
        assertEquals("35.84公斤", text(scale, R.id.water_val_tv));

        click(scale, R.id.img_user_info);
        Activity kept = next(scale);
        // The profile page reopened from the scale must keep the sex and birth date saved earlier.
        assertTrue(((RadioButton) kept.findViewById(R.id.female_rb)).isChecked());
        assertEquals(String.format("%tF", born), text(kept, R.id.birth_tv));
    }

    /** The pillow sends a frame (hex) on its notifying characteristic. */
    private static void frame(BluetoothGatt gatt, String hex) {
        // The service only exists once connect has added it, so frame can only be used after
        // connect.
        BluetoothGattCharacteristic c = gatt.getService(SERVICE).getCharacteristic(DATA);
        byte[] b = new byte[hex.length() / 2];
        // Each pair of hex digits becomes one byte: "fa05" gives the two bytes 0xfa and 0x05.
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        c.setValue(b);
        // The value goes straight to the page's own callback, as a notification would; the looper
        // then runs so the UI work it posts is done before the asserts.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, c);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pillowShowsLastNightAndLiveDataFromThePillow() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        MainActivity main = SecurityTest.main();
        Activity pillow = SecurityTest.open(main, "40454");
        String did = pillow.getIntent().getStringExtra("deviceId");
        // The first record the cloud holds for yesterday is what the page's summary must show.
        JsonObject night = SecurityTest.cloud("stop_pillow_data", "did=" + did + "&reportdate=" + TimeUtil.getYesterdayDate())
                .getAsJsonArray().get(0).getAsJsonObject();
        Cloud.await(() -> text(pillow, R.id.tv_score).equals(night.get("score").getAsString()));
        assertEquals(night.get("heart_beat_avg").getAsString(), text(pillow, R.id.tv_heart_rate));

        BluetoothGatt gatt = connect(pillow);
        // Connecting alone must switch the label to online.
        assertEquals("我的枕头：在线", text(pillow, R.id.tv_online));

        click(pillow, R.id.tv_real_time_data);
        // Tapping real-time data must write 0201 to the pillow before the live page opens.
        assertEquals("0201", hex(shadowOf(gatt).getLatestWrittenBytes()));
        Activity live = next(pillow);
        // A single live frame fills all four live fields checked below.
        frame(gatt, "fa0e0002" + "3c" + "10" + "00" + "00");
        assertEquals("60", text(live, R.id.tv_heart_data));
        assertEquals("16", text(live, R.id.tv_breath_rate));
        assertEquals("静止", text(live, R.id.tv_gate_data));
        assertEquals("在床", text(live, R.id.tv_bed_data));
    }

    @Test
    public void pillowSyncedTwiceOnOneScreenIsAskedForEachPackageEachTime() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Activity pillow = SecurityTest.open(SecurityTest.main(), "40454");
        BluetoothGatt gatt = connect(pillow);
        // Recording starts after connect, so writes made while connecting are not in the list.
        List<String> asked = asked(gatt);
        // Two syncs in a row on one screen: each must ask afresh for the package count and for
        // both packages.
        for (int sync = 0; sync < 2; sync++) {
            click(pillow, R.id.iv_refresh);
            // The pillow holds two packages (count "0200", low byte first); each is a header with no records.
            frame(gatt, "fa0b0003" + "02" + "0200" + "0123abcd");
            frame(gatt, "fa0b0003" + "03" + "0000" + "00e1f505");
            frame(gatt, "fa0b0003" + "03" + "0100" + "00e1f505");
        }
        // A request the page repeats while its answer is on its way (its resend after a second of the
        // looper's clock, which runs on while the sync dialog spins) counts once.
        List<String> requests = new ArrayList<>();
        // Drops only consecutive repeats, so the second sync's 0301 is kept; for example 0301,
        // 0301, 03030000 becomes 0301, 03030000.
        for (String a : asked) if (requests.isEmpty() || !requests.get(requests.size() - 1).equals(a)) requests.add(a);
        assertEquals(Arrays.asList("0301", "03030000", "03030100", "0301", "03030000", "03030100"), requests);
    }

    @Test
    public void pillowIsAskedAgainForItsFirstPackageWhenItsAnswerIsLost() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Activity pillow = SecurityTest.open(SecurityTest.main(), "40454");
        BluetoothGatt gatt = connect(pillow);
        List<String> asked = asked(gatt);
        click(pillow, R.id.iv_refresh);
        // The header reports one package ("0100"), and its answer is never sent.
        frame(gatt, "fa0b0003" + "02" + "0100" + "0123abcd");
        // Package 0 does not come; a second later the page asks for it again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // More than one request for package 0 proves a resend; the message is the whole list, so a
        // failure shows what was written.
        assertTrue(asked.toString(), Collections.frequency(asked, "03030000") > 1);
    }

    @Test
    public void pillowSyncWhoseUploadFailsSaysSo() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Activity pillow = SecurityTest.open(SecurityTest.main(), "40454");
        BluetoothGatt gatt = connect(pillow);
        click(pillow, R.id.iv_refresh);
        // One package; the sleep-report service the page uploads it to is not reachable.
        frame(gatt, "fa0b0003" + "02" + "0100" + "0123abcd");
        frame(gatt, "fa0b0003" + "03" + "0000" + "00e1f505");
        ArrayList<View> shown = new ArrayList<>();
        // Searches the latest dialog's views for the failure text; exactly one view must show it.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(shown, "请求失败，请检查网络", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
    }

    /** The test is the pillow: it takes the connection the page asked for, offers its service and says it is connected. */
    private static BluetoothGatt connect(Activity pillow) {
        // The page connects using the MAC that BleHelper derives from its deviceId, so the same
        // conversion finds that device here.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter()
                .getRemoteDevice(BleHelper.formatMac(pillow.getIntent().getStringExtra("deviceId")));
        // The page's connection is taken to be the first GATT opened on that device.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(DATA, BluetoothGattCharacteristic.PROPERTY_NOTIFY
                | BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        // The service is made discoverable before the connection is reported, so the page finds it
        // when it asks.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        ShadowLooper.idleMainLooper();
        // One frame is sent right after connecting, before any test step runs.
        frame(gatt, "fa050008" + "0a");
        return gatt;
    }

    /** What the page asks of the pillow from now on, leaving out the page's "01" polls. */
    private static List<String> asked(BluetoothGatt gatt) {
        // A synchronized list, so the callback can append to it while the test reads it.
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        BluetoothGattCallback page = shadowOf(gatt).getGattCallback();
        // Stands between the pillow and the page: writes are recorded and forwarded, and
        // notifications are forwarded. No other callback is overridden, so the page no longer
        // receives any other event after this.
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                // Writes of "01" are skipped, so the list holds only requests.
                if (!hex(c.getValue()).equals("01")) asked.add(hex(c.getValue()));
                page.onCharacteristicWrite(g, c, status);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
                page.onCharacteristicChanged(g, c);
            }
        });
        return asked;
    }

    /** The bytes in lower-case hex. */
    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        // %x on a Byte prints its unsigned 8-bit value, so (byte) 0xfa gives "fa", never a
        // negative number.
        for (byte b : bytes) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    /** The average score the stand-in holds for the pillow between two dates, as a report shows it. */
    private static String averageScore(String did, String from, String to) throws Exception {
        // Asks the cloud's range report and returns the integer score under avgdata as a string.
        return String.valueOf(SecurityTest.cloud("stop_pillow_data_2", "did=" + did + "&startdate=" + from + "&enddate=" + to)
                .getAsJsonObject().getAsJsonObject("avgdata").get("score").getAsInt());
    }

    /** Steps the month report back to last month and waits for its score; returns that month's days. */
    private static List<String> lastMonthShown(View month, String did) throws Exception {
        // Runs pending main-thread work first, so the month view is ready before its left arrow is
        // tapped.
        ShadowLooper.idleMainLooper();
        month.findViewById(R.id.iv_left).performClick();
        // The month before may average the same score as this one (as on 17 December 2026), so the
        // score alone can't tell that its answer came.
        Cloud.settle();
        Calendar c = Calendar.getInstance();
        // Calendar months start at 0, so 1 is added: in January, c falls in December of the year
        // before and month 12 is requested.
        c.add(Calendar.MONTH, -1);
        List<String> days = TimeUtil.getMonthFullDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
        TextView monthScore = month.findViewById(R.id.tv_score);
        // The cloud average over the first to last day of that month is what the month score must
        // reach.
        String lastMonth = averageScore(did, days.get(0), days.get(days.size() - 1));
        Cloud.await(() -> monthScore.getText().toString().equals(lastMonth));
        return days;
    }

    @Test
    public void pillowReportsShowTheNightsOfADayAWeekAndAMonth() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Activity pillow = SecurityTest.open(SecurityTest.main(), "40454");
        String did = pillow.getIntent().getStringExtra("deviceId");
        click(pillow, R.id.tv_sleep_data);
        FragmentActivity reports = (FragmentActivity) next(pillow);
        View day = null, week = null, month = null;
        // The report page holds day, week and month fragments at once; each is found by type, and
        // its root view is kept.
        for (Fragment f : reports.getSupportFragmentManager().getFragments()) {
            if (f instanceof StopPillowDayDataFragment) day = f.getView();
            if (f instanceof StopPillowWeekDataFragment) week = f.getView();
            if (f instanceof StopPillowMonthDataFragment) month = f.getView();
        }
        String yesterday = TimeUtil.getYesterdayDate();
        TextView dayScore = day.findViewById(R.id.tv_score);
        // With the same start and end date, the range average is yesterday's score.
        String lastNight = averageScore(did, yesterday, yesterday);
        Cloud.await(() -> dayScore.getText().toString().equals(lastNight));

        // The week report steps back once and must show the cloud average between the Monday and
        // Sunday TimeUtil gives for argument 1.
        week.findViewById(R.id.iv_left).performClick();
        TextView weekScore = week.findViewById(R.id.tv_score);
        String lastWeek = averageScore(did, TimeUtil.getWeekMondayDate(1), TimeUtil.getWeekSundayDate(1));
        Cloud.await(() -> weekScore.getText().toString().equals(lastWeek));

        lastMonthShown(month, did);
    }

    @Test
    public void dayReportCountsLastNightsRemSegmentsAsRem() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Activity pillow = SecurityTest.open(SecurityTest.main(), "40454");
        String did = pillow.getIntent().getStringExtra("deviceId");
        click(pillow, R.id.tv_sleep_data);
        FragmentActivity reports = (FragmentActivity) next(pillow);
        View day = null;
        for (Fragment f : reports.getSupportFragmentManager().getFragments()) {
            if (f instanceof StopPillowDayDataFragment) day = f.getView();
        }
        String yesterday = TimeUtil.getYesterdayDate();
        TextView dayScore = day.findViewById(R.id.tv_score);
        String lastNight = averageScore(did, yesterday, yesterday);
        Cloud.await(() -> dayScore.getText().toString().equals(lastNight));
        // Stages: 1 deep, 2 light, 3 REM, else awake.
        JsonArray nights = SecurityTest.cloud("stop_pillow_data", "did=" + did + "&reportdate=" + yesterday).getAsJsonArray();
        int rem = 0;
        // Only the last record for yesterday is summed; each stage with status 3 adds end minus
        // start.
        for (JsonElement s : nights.get(nights.size() - 1).getAsJsonObject().getAsJsonArray("sleep_data")) {
            JsonObject stage = s.getAsJsonObject();
            if (stage.get("status").getAsString().equals("3")) rem += stage.get("end").getAsInt() - stage.get("start").getAsInt();
        }
        assertTrue(rem > 0);
        // The page shows whole minutes, so the sum is divided by 60 and truncated: 5430 gives
        // "90min".
        assertEquals(rem / 60 + "min", ((TextView) day.findViewById(R.id.tv_rem_spv_value)).getText().toString());
    }

    @Test
    public void monthReportAveragesTheWeekendNightsItHolds() throws Exception {
        Activity pillow = SecurityTest.open(SecurityTest.main(), "40454");
        String did = pillow.getIntent().getStringExtra("deviceId");
        click(pillow, R.id.tv_sleep_data);
        FragmentActivity reports = (FragmentActivity) next(pillow);
        View month = null;
        for (Fragment f : reports.getSupportFragmentManager().getFragments()) {
            if (f instanceof StopPillowMonthDataFragment) month = f.getView();
        }
        List<String> days = lastMonthShown(month, did);
        int sum = 0, nights = 0;
        for (JsonElement d : SecurityTest.cloud("stop_pillow_data_2", "did=" + did + "&startdate=" + days.get(0) + "&enddate="
                + days.get(days.size() - 1)).getAsJsonObject().getAsJsonArray("daydata")) {
            // report_date must be in yyyy-MM-dd form for LocalDate.parse to accept it.
            DayOfWeek w = LocalDate.parse(d.getAsJsonObject().get("report_date").getAsString()).getDayOfWeek();
            if (w == DayOfWeek.SATURDAY || w == DayOfWeek.SUNDAY) {
                sum += d.getAsJsonObject().get("score").getAsInt();
                nights++;
            }
        }
        // Math.round on the float mean: weekend scores 80 and 85 give 82.5, shown as 83. With no
        // weekend nights the mean is NaN and rounds to 0.
        assertEquals(String.valueOf(Math.round((float) sum / nights)), ((TextView) month.findViewById(R.id.tv_score_weekend_avg)).getText().toString());
    }

    @Test
    public void leavingTheMonthReportBeforeItsAnswerKeepsTheAppRunning() throws Exception {
        Activity pillow = SecurityTest.open(SecurityTest.main(), "40454");
        click(pillow, R.id.tv_sleep_data);
        // Kept as a controller, so the report page can be taken down by hand below.
        ActivityController<? extends Activity> reports = SecurityTest.start(shadowOf(pillow).getNextStartedActivity());
        Cloud.settle();
        View month = null;
        for (Fragment f : ((FragmentActivity) reports.get()).getSupportFragmentManager().getFragments()) {
            if (f instanceof StopPillowMonthDataFragment) month = f.getView();
        }
        month.findViewById(R.id.iv_left).performClick();
        // The month request is still in flight while the page is paused, stopped and destroyed.
        // The settle then lets the answer arrive with no page, and the test passes if nothing
        // throws.
        reports.pause().stop().destroy();
        Cloud.settle();
    }

    /** The last pan/tilt command the stand-in cloud holds for the camera ("" before any). */
    private static String ptz(String did) {
        try {
            JsonElement p = SecurityTest.cloud("dvcinfo", "did=" + did).getAsJsonObject().get("ptz");
            // A missing ptz field means no command yet, returned as the empty string.
            return p == null ? "" : p.getAsString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void cameraPlaysMovesTakesASnapshotAndListsItsRecording() throws Exception {
        Activity camera = SecurityTest.open(SecurityTest.main(), "40345");
        String did = camera.getIntent().getStringExtra("deviceId");
        awaitStatus(camera, 3); // the page's "playing"
        // Taken once playing, so the recording found later in the back-time bar must cover this
        // moment.
        long watched = System.currentTimeMillis();

        View up = camera.findViewById(R.id.iv_up);
        // The up arrow reacts to touch, so a press and release 50 ms apart are sent instead of a
        // click.
        up.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        up.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // Only the start of the stored command is checked.
        Cloud.await(() -> ptz(did).startsWith("EZPTZCommandUp"));

        click(camera, R.id.iv_capu);
        Cloud.await(() -> shadowOf(camera).peekNextStartedActivity() != null);
        Activity snapshot = next(camera);
        assertTrue(snapshot instanceof AddCapuActivity);
        ((EditText) snapshot.findViewById(R.id.name_val_et)).setText("门口");
        ((EditText) snapshot.findViewById(R.id.cont_val_et)).setText("快递到了");
        click(snapshot, R.id.tv_confirm);
        Cloud.await(snapshot::isFinishing);
        click(camera, R.id.pho_cl);
        RecyclerView album = camera.findViewById(R.id.pho_rec_rv);
        // The album fills later, so the adapter is awaited before the first row is read.
        Cloud.await(() -> album.getAdapter() != null && album.getAdapter().getItemCount() > 0);
        assertEquals("门口", ((TextView) SecurityTest.row(album, 0).findViewById(R.id.name_tv)).getText().toString());

        click(camera, R.id.back_cl);
        BackTimeBar bar = camera.findViewById(R.id.back_time_bar);
        // The back-time bar must hold a recording covering the moment playback began.
        Cloud.await(() -> bar.getRecordByTime(watched) != null);
    }

    @Test
    public void cameraGoesFullScreenAndBackAndItsDayListsTheLiveView() throws Exception {
        Activity camera = SecurityTest.open(SecurityTest.main(), "40345");
        String did = camera.getIntent().getStringExtra("deviceId");
        // A two-hour window around now for the device record search below.
        Calendar from = Calendar.getInstance();
        from.add(Calendar.HOUR, -1);
        Calendar to = Calendar.getInstance();
        to.add(Calendar.HOUR, 1);
        awaitStatus(camera, 3); // the page's "playing"
        // Two quick taps count as a double tap, which turns the page to landscape with the picture
        // filling its parent.
        click(camera, R.id.realplay_sv);
        click(camera, R.id.realplay_sv);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, camera.getRequestedOrientation());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, camera.findViewById(R.id.iv_pic).getLayoutParams().height);
        Thread.sleep(1100); // taps a second apart (by the wall clock the page reads) are not a double tap
        click(camera, R.id.realplay_sv);
        click(camera, R.id.realplay_sv);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, camera.getRequestedOrientation());

        // Paused, the live view is kept as the camera's recording.
        click(camera, R.id.iv_play);
        Cloud.await(() -> {
            try {
                // Polls the SDK's record search on the device; BaseException is rethrown unchecked
                // so the lambda can throw it.
                return !EZOpenSDK.getInstance().searchRecordFileFromDevice(did, 1, from, to).isEmpty();
            } catch (BaseException e) {
                throw new AssertionError(e);
            }
        });
        click(camera, R.id.pb_iv);
        Activity list = next(camera);
        // The list page's content is a bare ListView, its first child.
        ListView day = (ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        Cloud.await(() -> day.getAdapter().getCount() > 0);
        // The last entry must read as a time range, hh:mm:ss - hh:mm:ss.
        assertTrue(day.getAdapter().getItem(day.getAdapter().getCount() - 1).toString().matches("\\d\\d:\\d\\d:\\d\\d - \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void cameraAlbumRefreshWithoutNetworkEnds() throws Exception {
        Activity camera = SecurityTest.open(SecurityTest.main(), "40345");
        click(camera, R.id.pho_cl);
        RecyclerView album = camera.findViewById(R.id.pho_rec_rv);
        Cloud.await(() -> album.getAdapter() != null);
        OkHttpClient online = OkGo.getInstance().getOkHttpClient();
        // Swaps OkGo's client, by field name, for a copy whose interceptor fails every call.
        ReflectionHelpers.setField(OkGo.getInstance(), "mOkHttpClient", online.newBuilder().addInterceptor(chain -> {
            throw new IOException("no network");
        }).build());
        try {
            ((EasyRefreshLayout) camera.findViewById(R.id.mRefreshLayout)).setRefreshing(true);
            Cloud.settle();
        } finally {
            // The working client goes back even if the refresh throws, so later tests still reach
            // the network.
            ReflectionHelpers.setField(OkGo.getInstance(), "mOkHttpClient", online);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After a second of looper time, the refresh must have ended and the list returned to
        // where it was.
        assertEquals(0f, album.getTranslationY(), 0f); // the list is back under the closed refresh header
    }

    @Test
    public void cameraTheCloudDoesNotHoldDoesNotPlayOrCapture() throws Exception {
        EquipmentVo vo = new EquipmentVo();
        // A camera id the cloud has no record of; the page is started directly rather than from
        // the device list.
        vo.setDid("C90000001");
        Intent in = new Intent(app, DeviceEZPlayActivity2.class).putExtra("deviceId", vo.getDid()).putExtra("channelno", "1")
                .putExtra("validatecod", "").putExtra("equipmentVo", vo);
        Activity camera = Robolectric.buildActivity(DeviceEZPlayActivity2.class, in).setup().get();
        awaitStatus(camera, 2); // the play failure stopped the stream
        click(camera, R.id.iv_capu);
        Cloud.await(() -> "没有录像,不能截图".equals(ShadowToast.getTextOfLatestToast()));
        // No snapshot page may be started when the capture is refused.
        assertEquals(null, shadowOf(camera).peekNextStartedActivity());
    }

    /** Waits until the camera page's stream status (its field mStatus) is the given one. */
    private static void awaitStatus(Activity camera, int wanted) throws Exception {
        // getDeclaredField finds mStatus only because it is declared on DeviceEZPlayActivity2
        // itself; the field is read again on every poll.
        Field status = DeviceEZPlayActivity2.class.getDeclaredField("mStatus");
        status.setAccessible(true);
        Cloud.await(() -> {
            try {
                return status.getInt(camera) == wanted;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }
}
