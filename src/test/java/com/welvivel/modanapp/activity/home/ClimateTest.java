/*
 * Robolectric tests that drive climate-device pages through their controls, then check the result
 * on screen or in the device record the cloud returns. Each test opens a device page by product id
 * through HeaterTest's static helpers, waits for the state loaded into the page, and then taps
 * controls. offRefusedThenOn first shows that a control is refused while the device is off, then
 * powers the device on, so every later step runs on a switched-on device. A HeaterTest instance is
 * used only to log in before each test and close after it.
 */
package com.welvivel.modanapp.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvivel.modanapp.Cloud;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.home.air_therm.DevAirThermKTDN1Activity;
import com.welvivel.modanapp.activity.home.air_therm.DevAirThermKTDN2Activity;
import com.welvivel.modanapp.base.JPushReceiver;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;
import talex.zsw.baselibrary.widget.ScrollerNumberPicker;

import static com.welvivel.modanapp.activity.home.HeaterTest.awaitText;
import static com.welvivel.modanapp.activity.home.HeaterTest.click;
import static com.welvivel.modanapp.activity.home.HeaterTest.next;
import static com.welvivel.modanapp.activity.home.HeaterTest.open;
import static com.welvivel.modanapp.activity.home.HeaterTest.popup;
import static com.welvivel.modanapp.activity.home.HeaterTest.row;
import static com.welvivel.modanapp.activity.home.HeaterTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Thermostats, ventilators, dehumidifiers, fans: state from the stand-in, changes back over MQTT. */
@RunWith(RobolectricTestRunner.class)
public class ClimateTest {

    /**
     * Kept only for its login and close; the page work goes through HeaterTest's static helpers
     * instead.
     */
    private final HeaterTest session = new HeaterTest();

    @Before
    public void login() throws Exception {
        // Runs before every test, so each test starts logged in and open() can load device pages.
        session.login();
    }

    @After
    public void close() {
        // JUnit runs this after every test, whether it passed or failed, so the next test never
        // inherits this session.
        session.close();
    }

    /** Checks that the control at id is refused while the device is off, then switches it on. */
    private static void offRefusedThenOn(Activity a, int power, BooleanSupplier on, int id) throws Exception {
        // This tap must come while the device is still off; the expected toast is the page's
        // refusal text.
        click(a, id);
        assertEquals("请先打开开关", ShadowToast.getTextOfLatestToast());
        click(a, power);
        // The power change is not instant, so the page-specific on condition is polled until it
        // holds.
        Cloud.await(on);
    }

    private static int background(Activity a, int id) {
        // Robolectric's shadow reports which drawable resource the background was created from, so
        // a test can tell the on and off images apart.
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** Taps the row at position of the popup's list. */
    private static void pickRow(int list, int position, int id) {
        // Clicks the given child view inside the row at position, not the row itself, because the
        // row's click target is that child.
        row((RecyclerView) popup().findViewById(list), position).findViewById(id).performClick();
    }

    @Test
    public void thermostatTakesPowerHalfDegreeStepsAndMode() throws Exception {
        DevAirThermKTDN1Activity thermostat = open("40441");
        awaitText(thermostat, R.id.temp_val_tv, "22℃");
        assertEquals("地暖制热", text(thermostat, R.id.mode_val_tv));
        IndicatorSeekBar bar = thermostat.findViewById(R.id.discrete);
        // add_ib is the control tried while off; the seek bar becoming enabled is the sign the
        // power tap took effect.
        offRefusedThenOn(thermostat, R.id.power_lr, bar::isEnabled, R.id.add_ib);

        assertEquals(250, bar.getProgress());
        // One tap on add moves progress from 250 to 255, a step of 5 on the bar.
        click(thermostat, R.id.add_ib);
        Cloud.await(() -> bar.getProgress() == 255);
        click(thermostat, R.id.mode_lr);
        // Row 4 of the mode list is the one whose label 通风 the next line waits for.
        pickRow(R.id.name_rv, 4, R.id.item_rl);
        awaitText(thermostat, R.id.mode_val_tv, "通风");
    }

    /** A state value the stand-in cloud holds for the device. */
    private static String state(String did, String key) {
        try {
            // Reads the device's info record and returns key as a string. Any failure is rethrown
            // as AssertionError so this helper can run inside the lambdas given to Cloud.await,
            // which cannot throw checked exceptions.
            return SecurityTest.cloud("dvcinfo", "did=" + did).getAsJsonObject().get(key).getAsString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void thermostatKtdn2ConfirmsModeAndWindPickedInItsPopups() throws Exception {
        DevAirThermKTDN2Activity thermostat = open("40442");
        IndicatorSeekBar bar = thermostat.findViewById(R.id.discrete);
        // On this page mode_lr is the control that must be refused while off.
        offRefusedThenOn(thermostat, R.id.power_lr, bar::isEnabled, R.id.mode_lr);

        click(thermostat, R.id.mode_lr);
        pickRow(R.id.name_rv, 4, R.id.item_rl);
        // The pick only counts once the popup's commit button is pressed; the check then reads the
        // cloud record, where row 4 must be stored as mode "4".
        popup().findViewById(R.id.comit_btn).performClick();
        Cloud.await(() -> state("md40442", "mode").equals("4"));
        click(thermostat, R.id.wind_lr);
        pickRow(R.id.name_rv, 2, R.id.item_rl);
        popup().findViewById(R.id.comit_btn).performClick();
        // Row position and stored value match here too: row 2 of the wind popup gives wind "2".
        Cloud.await(() -> state("md40442", "wind").equals("2"));
    }

    @Test
    public void ventilatorShowsAirAndTakesPowerAndWind() throws Exception {
        DevBreaCXBL30Activity air = open("40324");
        awaitText(air, R.id.pm_val_tv, "35");
        assertEquals("良", text(air, R.id.quan_val_tv));
        assertEquals("80", text(air, R.id.fil_life_val_tv));
        // This page offers no enabled flag, so power-on is judged by the header background
        // switching to its on image.
        offRefusedThenOn(air, R.id.power_lr, () -> background(air, R.id.top_rl) == R.mipmap.brea_cxbl27_top_bg_o, R.id.wind_lr);

        click(air, R.id.wind_lr);
        pickRow(R.id.name_rv, 3, R.id.item_rl);
        // Row 3 of the wind list shows as the third speed, 三档.
        awaitText(air, R.id.wind_tv, "风速: 三档");
    }

    @Test
    public void dehumidifierTakesPowerAndTargetHumidityIncludingContinuous() throws Exception {
        DevHumAPLS3Activity dryer = open("40311");
        awaitText(dryer, R.id.hum_val_tv, "55");
        offRefusedThenOn(dryer, R.id.power_lr, () -> background(dryer, R.id.top_rl) == R.mipmap.hum_apls3_top_bg_o, R.id.set_hum_lr);

        // Position 0 of the humidity picker must show 连续除湿 and position 3 must show 45; each pass
        // reopens the popup and confirms with qd.
        for (int position : new int[]{0, 3}) {
            click(dryer, R.id.set_hum_lr);
            ((ScrollerNumberPicker) popup().findViewById(R.id.mPicker1)).setDefault(position);
            popup().findViewById(R.id.qd).performClick();
            awaitText(dryer, R.id.set_hum_val_tv, position == 0 ? "连续除湿" : "45");
        }
    }

    @Test
    public void humidifierLockReachesTheDevice() throws Exception {
        DeviceHumidActivity humid = open("40348");
        // The humidifier is switched on first and checked in the cloud record; this page gets no
        // off-refusal check.
        click(humid, R.id.ly_kg);
        Cloud.await(() -> state("md40348", "power").equals("1"));
        // The page has no lock state before its first tap, which sends it unlocked; the second, once that has
        // landed, locks it.
        click(humid, R.id.img_lock);
        Cloud.settle();
        click(humid, R.id.img_lock);
        Cloud.await(() -> state("md40348", "lock").equals("1"));
    }

    @Test
    public void fanTakesPowerOscillationAngleAndModes() throws Exception {
        DeviceEleFanZB1Activity2 fan = open("40378");
        // 90° is the angle loaded into the page before the test changes anything.
        awaitText(fan, R.id.tv_angle_value, "90°");
        // The fan counts as on once this view is GONE.
        View cover = fan.findViewById(R.id.clo_bom_rl);
        offRefusedThenOn(fan, R.id.img_kg, () -> cover.getVisibility() == View.GONE, R.id.ly_ds);

        assertEquals("关", text(fan, R.id.tv_bd_value));
        // One tap on ly_bd flips oscillation from 关 to 开.
        click(fan, R.id.ly_bd);
        awaitText(fan, R.id.tv_bd_value, "开");
        // One tap on the angle row moves it from 90° to 120°.
        click(fan, R.id.ly_angle);
        awaitText(fan, R.id.tv_angle_value, "120°");

        RecyclerView modes = fan.findViewById(R.id.fan_rv);
        // The mode list fills later than the page, so its rows can only be read once the adapter
        // has items.
        Cloud.await(() -> modes.getAdapter().getItemCount() > 0);
        assertEquals("睡眠风", text(row(modes, 1), R.id.tv_name));
        row(modes, 1).findViewById(R.id.lr_item).performClick();
        awaitText(fan, R.id.tv_fs, "风速调节: 6");
        // The chosen row's name must also change text colour, which the page sets for the selected
        // mode.
        Cloud.await(() -> ((TextView) row(modes, 1).findViewById(R.id.tv_name)).getCurrentTextColor() == 0xff49c8c9);

        click(fan, R.id.img_chge);
        // img_chge leads to the page for the other fan model.
        assertEquals(DeviceEleFanZB1Activity.class, next(fan).getClass());
    }

    @Test
    public void batteryFanShowsTheChargeItReports() throws Exception {
        DevEleFanZB2BatQkActivity fan = open("40457");
        // Before any report, the fourth charge icon is shown.
        assertEquals(View.VISIBLE, fan.findViewById(R.id.elec_four_iv).getVisibility());
        // A report of charge 20 must hide the second icon while the first stays visible.
        SecurityTest.report("md40457", "{\"elec\":20}", "");
        Cloud.await(() -> fan.findViewById(R.id.elec_two_iv).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, fan.findViewById(R.id.elec_one_iv).getVisibility());
    }

    @Test
    public void fanPageBelowAnotherFansPageKeepsItsOwnState() throws Exception {
        DevEleFanZB21Activity zb21 = open("40409");
        click(zb21, R.id.img_chge);
        // The page img_chge opened over the ZB21 page; the push below lands on top of it.
        DevEleFanzb21Activity2 fan = next(zb21);
        Cloud.settle();
        // a push about the ZB1 fan, tapped: its page opens over this one, which stays in the back stack
        new JPushReceiver().onReceive(fan, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA",
                "{\"type\":\"0\",\"uid\":\"1\",\"pushPermit\":\"2\",\"pid\":\"40378\",\"did\":\"md40378\",\"isnative\":\"1\"}"));
        // next(fan) picks up the page the push opened.
        DeviceEleFanZB1Activity2 other = next(fan);
        click(other, R.id.img_kg);
        Cloud.await(() -> other.findViewById(R.id.clo_bom_rl).getVisibility() == View.GONE);
        Cloud.settle();
        // The other fan being switched on must not change this page: its cover stays visible.
        assertEquals(View.VISIBLE, fan.findViewById(R.id.clo_bom_rl).getVisibility());
    }
}
