/*
 * Robolectric tests of the home screen's water devices, driven through the real screens. Each test
 * logs in through Cloud, builds MainActivity and the MqttService it starts, and waits until the
 * service's static MQTT client is connected (start). It then opens a device page by tapping its
 * panel id in the home list (open) and clicks the page's views. Answers arrive from HTTP and MQTT
 * after the click, so results are polled with Cloud.await rather than read at once. The service
 * built in start is destroyed in stop, so each test has its own. The helpers mode, modes, row and
 * byText read only what the views show.
 */
package com.welvivel.modanapp.activity.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.Cloud;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.common.MainActivity;
import com.welvivel.modanapp.activity.common.WebViewActivity;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.WaterModVo;
import com.welvivel.modanapp.service.MqttService;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Water dispensers, drinking records, tea bars, purifiers; device state comes back over MQTT. */
@RunWith(RobolectricTestRunner.class)
public class WaterTest {

    /** The tea bar's dispense button colour while its tray is not dispensing. */
    private static final int IDLE = Color.parseColor("#3d2d2a");

    /**
     * Application context; the legacy purifier test builds its intent and sends its broadcast with
     * it.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Built in start; open reads this screen's home list and takes its next started activity, so
     * each open call uses up one started intent.
     */
    private MainActivity main;
    private ServiceController<MqttService> mqtt;

    /** Starts the main screen as after login, and the MQTT service it starts, connected to the stand-in. */
    @Before
    public void start() throws Exception {
        // Login must come before MainActivity is built, so the home list loads as for a logged-in
        // user.
        Cloud.login();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The service start can come after setup returns, so this waits until one is queued; peek
        // leaves it in the queue for the next line to take.
        Cloud.await(() -> shadowOf(main).peekNextStartedService() != null);
        // Builds MqttService from the very intent MainActivity sent, then runs onCreate and
        // onStartCommand with flags 0 and startId 1.
        mqtt = Robolectric.buildService(MqttService.class, shadowOf(main).getNextStartedService()).create().startCommand(0, 1);
        Cloud.await(() -> {
            // The client is a static field read by reflection; the tests that wait for state over
            // MQTT need it connected before they run.
            MqttClient c = ReflectionHelpers.getStaticField(MqttService.class, "client");
            return c != null && c.isConnected();
        });
    }

    @After
    public void stop() {
        // Ends this test's service so the next test's start builds and connects a new one.
        mqtt.destroy();
    }

    /** Taps the device of this panel id in the home list and starts the page it opens. */
    private Activity open(String panelid) throws Exception {
        RecyclerView rv = main.findViewById(R.id.rv_home_eq);
        // The home list fills only after the device list answer arrives; before that the adapter
        // is null or empty.
        Cloud.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        List<?> devices = ((BaseQuickAdapter<?>) rv.getAdapter()).getData();
        // Linear search by panel id; an id that is not listed runs pos past the end, and
        // devices.get throws IndexOutOfBoundsException.
        int pos = 0;
        while (!panelid.equals(((EquipmentVo) devices.get(pos)).getPanelid())) pos++;
        // Scrolling and then idling lays out the row, since findViewHolderForAdapterPosition
        // returns null for a position with no bound view.
        rv.scrollToPosition(pos);
        ShadowLooper.idleMainLooper();
        rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.lr_item).performClick();
        // Two seconds of looper time let work the click posted with a delay run before the started
        // activity is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Activity page = start(shadowOf(main).getNextStartedActivity());
        // used once its loading answers are in, so no loading dialog comes after the test's own
        Cloud.settle();
        return page;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Intent i) throws ClassNotFoundException {
        // Loads the class named in the intent's component and builds it with that intent, so the
        // extras reach the page; setup runs create, start and resume. The caller's T must match
        // the class, or the cast fails where the result is used.
        return Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
    }

    private static String day(int offset) {
        // offset is in days; day(-3) formats the time exactly three days earlier as yyyy-MM-dd in
        // the default time zone, which is how older record rows show their date. The long constant
        // keeps the product from overflowing int.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Position of the mode tile with this name on the first mode page, or -1. */
    private static int mode(Activity a, String name) {
        // The null check in the loop condition makes a page with no grid yet return -1, so
        // Cloud.await can poll until tiles exist.
        GridView g = modes(a);
        for (int i = 0; g != null && i < g.getCount(); i++)
            if (name.equals(((WaterModVo) g.getItemAtPosition(i)).getModelname())) return i;
        return -1;
    }

    private static GridView modes(Activity a) {
        // The first child of the ViewPager is taken as the first mode page; tiles on later pages
        // are not searched.
        return (GridView) ((ViewPager) a.findViewById(R.id.water_mode_vp)).getChildAt(0);
    }

    private static Dialog dialog() {
        // Idles first so a dialog whose show was posted by the click is on screen before the
        // latest one is read.
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /** The view showing this text under root (dialog buttons built in code have no ids). */
    private static View byText(View root, String text) {
        // Depth-first, parent before children; the first view whose text matches exactly wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = byText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** Date, first and second amount of a record row (position 0 is the header). */
    private static String row(Activity a, int pos) {
        ShadowLooper.idleMainLooper();
        // Idles so the rows are bound; the result joins three texts with spaces, e.g. "昨天 2000ml
        // 2200ml".
        View row = ((RecyclerView) a.findViewById(R.id.jh_data_rv)).findViewHolderForAdapterPosition(pos).itemView;
        return ((TextView) row.findViewById(R.id.time_tv)).getText() + " " + ((TextView) row.findViewById(R.id.jh_tv)).getText()
                + " " + ((TextView) row.findViewById(R.id.jr_tv)).getText();
    }

    @Test
    public void dispenserShowsItsStateAndPowerComesBackOverMqtt() throws Exception {
        Activity page = open("40370");
        // The TDS text is filled by the page's loading answer; waiting for it means the device
        // state is on screen.
        Cloud.await(() -> text(page, R.id.tvTds).equals("TDS值(PPM): 10"));
        View off = page.findViewById(R.id.clo_bom_rl);
        // clo_bom_rl is showing when the page opens and is hidden once the power click takes
        // effect.
        assertEquals(View.VISIBLE, off.getVisibility());
        page.findViewById(R.id.water_aux1_power).performClick();
        Cloud.await(() -> off.getVisibility() == View.GONE);
        // A second page, opened through the home list, must load the new power state rather than
        // the one it first showed.
        View again = open("40370").findViewById(R.id.clo_bom_rl);
        Cloud.await(() -> again.getVisibility() == View.GONE);
    }

    @Test
    public void dispenserSwitchedOffHidesItsOpenPanel() throws Exception {
        Activity page = open("40387");
        View off = page.findViewById(R.id.clo_bom_rl);
        Cloud.await(() -> text(page, R.id.tvTds).equals("TDS值(PPM): 10"));
        page.findViewById(R.id.water_aux1_power).performClick();
        Cloud.await(() -> off.getVisibility() == View.GONE);
        // While the device is on, open_rl shows; the second click turns it off and hides open_rl
        // again.
        assertEquals(View.VISIBLE, page.findViewById(R.id.open_rl).getVisibility());
        page.findViewById(R.id.water_aux1_power).performClick();
        Cloud.await(() -> off.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.open_rl).getVisibility());
    }

    /**
     * Adds the custom mode name on the page of panelid (its volume raised volumeUps times in the add dialog),
     * opens the page again and long-presses that mode, as one does to edit or delete it; the page opened again.
     */
    private Activity addModeAndHoldItAfterReopening(String panelid, String name, int volumeUps) throws Exception {
        Activity page = open(panelid);
        // The custom tile arrives with the page's mode list, so the helper waits for it before
        // clicking.
        Cloud.await(() -> mode(page, "自定义") >= 0);
        // performItemClick is given a null view and id 0; only the position is used to find the
        // tile.
        modes(page).performItemClick(null, mode(page, "自定义"), 0);
        Dialog add = dialog();
        ((EditText) add.findViewById(R.id.input_content)).setText(name);
        // Each click on add_ib_volm raises the volume by one step in the add dialog.
        for (int i = 0; i < volumeUps; i++) add.findViewById(R.id.add_ib_volm).performClick();
        add.findViewById(R.id.confirm_button).performClick();
        // The new tile shows on the same page; the page opened next checks that the server list
        // has it too.
        Cloud.await(() -> mode(page, name) >= 0);

        Activity again = open(panelid);
        Cloud.await(() -> mode(again, name) >= 0);
        GridView grid = modes(again);
        // The grid's long-click listener is called directly with a null view, as a long press on
        // that position would.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, mode(again, name), 0);
        return again;
    }

    @Test
    public void customModeIsListedAfterReopeningAndCanBeDeleted() throws Exception {
        Activity again = addModeAndHoldItAfterReopening("40370", "晨饮", 0);
        // tx_2 in the popup that the long press opened is taken as delete; the tile must then
        // leave the grid.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tx_2).performClick();
        Cloud.await(() -> mode(again, "晨饮") == -1);
    }

    @Test
    public void dispenserModeKeepsAVolumeOverAHundred() throws Exception {
        // Fifteen raises; the edit dialog below must show this volume as 150, above a bar limit of
        // 100.
        addModeAndHoldItAfterReopening("40389", "热饮", 15);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tx_1).performClick();
        dialog(); // the edit dialog: the latest shown with a volume bar (a page's late loading dialog may come after it)
        // Keeps the last shown dialog that has a volume bar; if there is none, get throws
        // NoSuchElementException.
        Dialog edit = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.IndicSeekBar2) != null).reduce((a, b) -> b).get();
        assertEquals(150, ((IndicatorSeekBar) edit.findViewById(R.id.IndicSeekBar2)).getProgress());
    }

    @Test
    public void teaBarModeVolumeRaisedToTheEndIsSavedAs999() throws Exception {
        Activity again = addModeAndHoldItAfterReopening("40471", "满杯", 100);
        // The tile's WaterModVo keeps its settings in setList; entry 1 carries the volume as a
        // string.
        WaterModVo full = (WaterModVo) modes(again).getItemAtPosition(mode(again, "满杯"));
        assertEquals("999", full.getSetList().get(1).getFuncval());
    }

    @Test
    public void teaBarModeVolumeDraggedNearTheEndThenRaisedStopsAtItsMaximum() throws Exception {
        Activity page = open("40453");
        Cloud.await(() -> mode(page, "自定义") >= 0);
        modes(page).performItemClick(null, mode(page, "自定义"), 0);
        Dialog add = dialog();
        ((EditText) add.findViewById(R.id.input_content)).setText("大杯");
        IndicatorSeekBar volume = add.findViewById(R.id.IndicSeekBar2);
        // let go just short of the right end, between the last two steps of 10 ml
        float x = volume.getWidth() - 14;
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point and 50 ms apart make a tap that sets the bar where it
        // lands, with y 10 and no meta state.
        volume.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        volume.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 10, 0));
        // One raise after the drag has to stop at the maximum, which the test expects saved as
        // "750".
        add.findViewById(R.id.add_ib_volm).performClick();
        add.findViewById(R.id.confirm_button).performClick();
        Cloud.await(() -> mode(page, "大杯") >= 0);
        WaterModVo big = (WaterModVo) modes(page).getItemAtPosition(mode(page, "大杯"));
        assertEquals("750", big.getSetList().get(1).getFuncval());
    }

    @Test
    public void drinkingPageShowsTheDeviceRecordsAndSavesThePlan() throws Exception {
        Activity dispenser = open("40370");
        dispenser.findViewById(R.id.water_jh_btn).performClick();
        Activity tj = start(shadowOf(dispenser).getNextStartedActivity());
        // Both the record list and the day plan come from loading answers; the plan ends with "ml"
        // once filled.
        Cloud.await(() -> tj.findViewById(R.id.jh_data_rl).getVisibility() == View.VISIBLE && text(tj, R.id.day_jh_val).endsWith("ml"));
        // Row 1 is yesterday, labelled by word; row 3 uses the date from day(-3).
        assertEquals("昨天 2000ml 2200ml", row(tj, 1));
        assertEquals(day(-3) + " 2000ml 1800ml", row(tj, 3));

        tj.findViewById(R.id.gifQuan_rl).performClick();
        Dialog plan = dialog();
        ((EditText) byText(plan.getWindow().getDecorView(), text(tj, R.id.day_jh_val).replace("ml", ""))).setText("1800");
        byText(plan.getWindow().getDecorView(), "确定").performClick();
        Cloud.await(() -> text(tj, R.id.day_jh_val).equals("1800ml"));
        // A confirmed plan closes the dialog; the dispenser page opened next must show 1800ml too.
        assertFalse(plan.isShowing());
        Activity again = open("40370");
        Cloud.await(() -> text(again, R.id.tvJhVal).equals("1800ml"));
    }

    @Test
    public void payPerUseDispenserShowsCreditRecordsAndOpensTheShop() throws Exception {
        Activity dispenser = open("40399");
        dispenser.findViewById(R.id.gifQuan_rl).performClick();
        // Credit records are reached through a choice in the dialog that gifQuan_rl opens on this
        // pay-per-use dispenser.
        byText(dialog().getWindow().getDecorView(), "额度记录").performClick();
        Activity records = start(shadowOf(dispenser).getNextStartedActivity());
        Cloud.await(() -> records.findViewById(R.id.jh_data_rl).getVisibility() == View.VISIBLE);
        assertEquals("昨天 0ml 1500ml", row(records, 1));
        // db_tv holds one summary amount over the records.
        assertEquals("5500ml", text(records, R.id.db_tv));
        assertEquals(day(-3) + " 10000ml 1500ml", row(records, 3));

        records.findViewById(R.id.bug_btn).performClick();
        Intent shop = shadowOf(records).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), shop.getComponent().getClassName());
        // The shop opens in WebViewActivity, and its url carries the device's did; the message
        // shows the url if the check fails.
        assertTrue(shop.getStringExtra("url"), shop.getStringExtra("url").contains("did=md40399"));
    }

    @Test
    public void teaBarTraysAreSetSeparately() throws Exception {
        Activity page = open("40388");
        View off = page.findViewById(R.id.clo_bom_rl);
        // This tea bar's page is loaded once the temperature text shows 25℃.
        Cloud.await(() -> text(page, R.id.ysh_tmp_tv).equals("25℃"));
        page.findViewById(R.id.water_aux1_power).performClick();
        Cloud.await(() -> off.getVisibility() == View.GONE);

        // ksh_sel and ysh_sel select the tray that water_iv then opens a dispense dialog for.
        page.findViewById(R.id.ksh_sel).performClick();
        page.findViewById(R.id.water_iv).performClick();
        Dialog tray1 = dialog();
        TextView go = tray1.findViewById(R.id.ssh_ss_btn);
        assertEquals(IDLE, go.getCurrentTextColor());
        go.performClick();
        // The button turns white once the dispense state comes back for the first tray.
        Cloud.await(() -> go.getCurrentTextColor() == Color.WHITE);
        tray1.dismiss();

        page.findViewById(R.id.ysh_sel).performClick();
        page.findViewById(R.id.water_iv).performClick();
        // The dialog for the other tray must still show the idle colour, so dispense state is kept
        // per tray.
        assertEquals(IDLE, ((TextView) dialog().findViewById(R.id.ssh_ss_btn)).getCurrentTextColor());
    }

    @Test
    public void teaBarVolumeGoesPastAHundred() throws Exception {
        Activity page = open("40471");
        IndicatorSeekBar volume = page.findViewById(R.id.IndicSeekBar2);
        // The tea bar's bar starts at 200 when loaded, and one raise adds 10.
        Cloud.await(() -> volume.getProgress() == 200);
        page.findViewById(R.id.add_ib_volm).performClick();
        Cloud.await(() -> volume.getProgress() == 210);
    }

    @Test
    public void teaBarModeWithoutNameGetsTheMessageAndIsNotSaved() throws Exception {
        Activity page = open("40471");
        Cloud.await(() -> mode(page, "自定义") >= 0);
        modes(page).performItemClick(null, mode(page, "自定义"), 0);
        // Confirming with the name field empty must show the toast and add nothing.
        dialog().findViewById(R.id.confirm_button).performClick();
        assertEquals("请填写模式名称", ShadowToast.getTextOfLatestToast());
        Activity again = open("40471");
        Cloud.await(() -> mode(again, "自定义") >= 0);
        // After reopening, no tile has an empty name, so nothing was saved.
        assertEquals(-1, mode(again, ""));
    }

    @Test
    public void purifierShowsFiltersAndWashComesBackOverMqtt() throws Exception {
        Activity page = open("40327");
        Cloud.await(() -> text(page, R.id.lv_one_val_tv).equals("80%"));
        assertEquals("净化前TDS:200", text(page, R.id.tvBefore));
        assertEquals("制水", text(page, R.id.tvStatus));
        ImageView wash = page.findViewById(R.id.wash_iv);
        // Robolectric's drawable shadow records the resource a drawable was made from; the "_c"
        // image shows before the click on lyCX and "_o" after.
        assertEquals(R.mipmap.water_pe1375_wash_c, shadowOf(wash.getDrawable()).getCreatedFromResId());
        page.findViewById(R.id.lyCX).performClick();
        Cloud.await(() -> shadowOf(wash.getDrawable()).getCreatedFromResId() == R.mipmap.water_pe1375_wash_o);
    }

    @Test
    public void purifierShowsItsTdsLoadedAndReportedOverMqtt() throws Exception {
        Activity page = open("40351");
        Cloud.await(() -> text(page, R.id.lv_one_val_tv).equals("80%"));
        assertEquals("10", text(page, R.id.tvNum));
        assertEquals("净化前TDS:200", text(page, R.id.tvBefore));
        // The device report has rawTds 150; the page must move its "before" TDS from 200 to 150
        // without reloading.
        SecurityTest.report("md40351", "{\"rawTds\":150}", "");
        Cloud.await(() -> text(page, R.id.tvBefore).equals("净化前TDS:150"));
    }

    @Test
    public void purifierWithoutPermitShowsTheDealerToCall() throws Exception {
        Activity page = open("40440");
        // The dealer's number comes from the loading answer, and no_permit_lr shows while the
        // device has no permit.
        Cloud.await(() -> text(page, R.id.phone_tv).equals("4008000000"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_permit_lr).getVisibility());
        page.findViewById(R.id.phone_lr).performClick();
        Intent dial = shadowOf(page).getNextStartedActivity();
        // The phone row starts an ACTION_DIAL intent with the number as a tel: URI, so the call is
        // not placed without the user.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008000000", dial.getDataString());
    }

    @Test
    public void purifierPowerItemSwitchesTheDeviceOn() throws Exception {
        Activity page = open("40367");
        // lyKG is the power item; success is read from the server's device info rather than from
        // the page.
        page.findViewById(R.id.lyKG).performClick();
        Cloud.await(() -> {
            // Any exception from the query is rethrown as an AssertionError, so a failed lookup
            // fails the test.
            try {
                return SecurityTest.cloud("dvcinfo", "did=md40367").getAsJsonObject().get("power").getAsInt() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void legacyPurifierOpensOnASnapshotWithoutSterilizationAndShowsTheNextOne() throws Exception {
        // A full state snapshot; the page opens on the same text without its "sterilization" pair,
        // which replace removes together with its comma.
        String full = "{\"switch\":1,\"wash\":0,\"devState\":0,\"sterilization\":0,\"inputTds\":200,\"outputTds\":10,"
                + "\"filter1Day\":90,\"filter2Day\":90,\"filter3Day\":90,\"filter4Day\":90}";
        Activity page = start(new Intent(app, com.welvivel.modanapp.activity.DeviceWaterActivity.class).putExtra("deviceId", "xc381734")
                .putExtra("kgStatus", "1").putExtra("snapshot", full.replace("\"sterilization\":0,", "")));
        // The broadcast carries the full snapshot for the same device id; idling lets the receiver
        // run before tvAfter is read, and tvAfter must show outputTds 10.
        app.sendBroadcast(new Intent("ACTION_UPDATE_STATUS").putExtra("snapshotDeviceId", "xc381734").putExtra("snapshotMsg", full));
        ShadowLooper.idleMainLooper();
        assertEquals("10", text(page, R.id.tvAfter));
    }
}
