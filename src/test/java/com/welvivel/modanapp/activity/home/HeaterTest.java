/*
 * Robolectric tests that drive heater pages through the real app screens. Each test logs in, opens
 * the main screen, starts the MQTT service that screen asked for, and waits for the service's
 * client to connect. It then clicks the heater's row on the home list and checks the texts, toasts
 * and icons as commands go out and state comes back. Every activity built goes into one shared
 * list, so that close can destroy all of them and the service after each test. Conditions are
 * waited on through Cloud.await. A page is rebuilt from its own intent to show that a change was
 * stored, not just drawn.
 */
package com.welvivel.modanapp.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.Cloud;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.WarmerTimingXGActivity;
import com.welvivel.modanapp.activity.common.MainActivity;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.service.MqttService;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import talex.zsw.baselibrary.widget.ScrollerNumberPicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Heaters, weekly timers, and the heater's set-temperature limit. Device state comes back over MQTT. */
@RunWith(RobolectricTestRunner.class)
public class HeaterTest {

    /**
     * Every controller the helpers build, in creation order. It is static so the static helpers
     * can add to it, and it is emptied after each test so no page outlives its test.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * The service built from the main screen's start request; null in any test that never reached
     * open.
     */
    private static ServiceController<MqttService> mqtt;

    @Before
    public void login() throws Exception {
        // Runs before each test, so every helper below opens the main screen after Cloud.login has
        // returned.
        Cloud.login();
    }

    @After
    public void close() {
        // Tears down in reverse creation order, so a device page is destroyed before the main
        // screen that launched it.
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        screens.clear();
        // Set only once open reaches its service step. Resetting it keeps a later test from
        // destroying the same controller again.
        if (mqtt != null) {
            mqtt.destroy();
            mqtt = null;
        }
    }

    /** Opens device md<pid> from the home list once the app's MQTT service has connected. */
    static <T extends Activity> T open(String pid) throws Exception {
        // setup drives the main screen through create, start and resume, so its start-up work,
        // including the service start request, has run.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        screens.add(c);
        MainActivity main = c.get();
        // Robolectric records a startService call instead of running it. The test waits for that
        // record, then builds the service from the same intent.
        Cloud.await(() -> shadowOf(main).peekNextStartedService() != null);
        // startCommand(0, 1) calls onStartCommand with no flags and start id 1, as a first start
        // by the system would.
        mqtt = Robolectric.buildService(MqttService.class, shadowOf(main).getNextStartedService()).create().startCommand(0, 1);
        // The service keeps its client in a static field named client, so it is read by reflection
        // with a null receiver.
        Field client = MqttService.class.getDeclaredField("client");
        client.setAccessible(true);
        Cloud.await(() -> {
            try {
                // Both checks are needed: the field is null until the client exists, and commands
                // need it connected.
                return client.get(null) != null && ((MqttClient) client.get(null)).isConnected();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        RecyclerView home = main.findViewById(R.id.rv_home_eq);
        // The home rows load asynchronously after login, so wait until at least one is bound.
        Cloud.await(() -> home.getAdapter().getItemCount() > 0);
        List<EquipmentVo> devices = ((BaseQuickAdapter<EquipmentVo>) home.getAdapter()).getData();
        for (int i = 0; i < devices.size(); i++) {
            // List ids carry an md prefix, so open("40322") matches the entry whose did is
            // md40322. Every matching row is clicked.
            if (devices.get(i).getDid().equals("md" + pid)) {
                clickRow(home, i, R.id.lr_item);
            }
        }
        // next builds whatever page the row click asked the main screen to start, using the
        // earliest start not yet consumed.
        T page = next(main);
        // GoDevActivUtil lets the next device page open two seconds later.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Lets the freshly opened page take in its first answers before the test reads it.
        Cloud.settle();
        return page;
    }

    /** Starts the screen that a started last. */
    static <T extends Activity> T next(Activity a) throws Exception {
        // Robolectric removes the intent it returns, so repeated calls walk through the screens a
        // started, in start order.
        Intent intent = shadowOf(a).getNextStartedActivity();
        // The class comes from the intent's component name. The same intent is passed on, so the
        // new page sees the extras it was given.
        ActivityController<T> c = Robolectric.buildActivity(
                (Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        screens.add(c);
        return c.get();
    }

    /** The list's row at position, laid out. */
    static View row(RecyclerView list, int position) {
        // Scrolling alone creates no view holder here. Measuring and laying out the list at an
        // exact 1080 by 1920 size binds the visible rows, so the holder lookup below finds the
        // position.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void clickRow(RecyclerView list, int position, int id) {
        // The id names a view inside the row, such as lr_item on the home list or week_sw on a
        // timer row; that view is the one clicked.
        row(list, position).findViewById(id).performClick();
    }

    /** Opens the page again with the intent it was opened with. */
    static <T extends Activity> T reopen(T page) {
        // The new activity shares no memory with the old one, so whatever it shows must be read
        // back again. The old page stays open and is closed with the rest in close.
        ActivityController<T> c = Robolectric.buildActivity((Class<T>) page.getClass(), page.getIntent()).setup();
        screens.add(c);
        return c.get();
    }

    /** The content of the popup shown last. */
    static View popup() {
        // The application's shadow records the last popup window shown anywhere, so call this
        // right after the tap that opens it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        // Looks up from the window's decor view, then reuses the view-based overload for the cast
        // and conversion.
        return text(a.getWindow().getDecorView(), id);
    }

    static void awaitText(Activity a, int id, String expected) throws InterruptedException {
        Cloud.await(() -> expected.equals(text(a, id)));
    }

    /** Taps the view, then lets the frame end (ButterKnife ignores a second tap within one frame). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs the work the click posted to the main looper before the test goes on.
        ShadowLooper.idleMainLooper();
    }

    /** Drags the seek bar to its right end and lets go. */
    static void dragToEnd(View bar) {
        // Both events share down time t, so the bar treats them as one gesture. The up is stamped
        // 50 ms after the down.
        long t = SystemClock.uptimeMillis();
        // Down at x = 0, the bar's left edge; the last argument 0 is the meta state.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 10, 0));
        // x = 100000 lies far past any bar's width, so the progress is clamped to the maximum on
        // release.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100000, 10, 0));
    }

    @Test
    public void heaterShowsItsStateAndTakesPowerLevelAndTemperature() throws Exception {
        DeviceWarmerActivity1 heater = open("40322");
        // Waits for the set temperature of 25 to load before the other labels are read.
        awaitText(heater, R.id.tvTJWD, "设定温度 (℃) :25");
        assertEquals("22℃", text(heater, R.id.tvWD));
        assertEquals("已关", text(heater, R.id.tvkgsts));
        click(heater, R.id.ly_dw);
        // With the power off, the gear tap is answered by a toast only.
        assertEquals("请先打开开关", ShadowToast.getTextOfLatestToast());

        click(heater, R.id.ly_kg);
        awaitText(heater, R.id.tvkgsts, "已开");
        // Switching on shows the half setting; one gear tap moves it to full.
        assertEquals("半档", text(heater, R.id.tvdwval));
        click(heater, R.id.ly_dw);
        awaitText(heater, R.id.tvdwval, "全档");
        // One add_ib tap raises the set temperature from 25 to 26, and the label changes at once.
        click(heater, R.id.add_ib);
        assertEquals("设定温度 (℃) :26", text(heater, R.id.tvTJWD));
        // Opened again, the page reads the new set temperature back from the stand-in.
        awaitText(reopen(heater), R.id.tvTJWD, "设定温度 (℃) :26");
    }

    @Test
    public void aPowerTapTheCloudRefusesLeavesTheHeaterOff() throws Exception {
        DeviceWarmerActivity1 heater = open("40322");
        awaitText(heater, R.id.tvkgsts, "已关");
        // removed on another phone meanwhile: the command is refused
        new URL(System.getProperty("modan.server") + "/app/unbind?token=tok1&did=md40322").openStream().close();
        click(heater, R.id.ly_kg);
        Cloud.settle();
        // The refused power tap left the page counting the heater as off, so the gear tap is
        // rejected as before.
        click(heater, R.id.ly_dw);
        assertEquals("请先打开开关", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setTemperatureStopsAtTheTopOfTheRange() throws Exception {
        DeviceWarmerActivity4 heater = open("40344");
        // The range's upper end, 35, must be shown before the drag, since the drag reads it.
        awaitText(heater, R.id.tvEndWd, "35");
        click(heater, R.id.ly_kg);
        awaitText(heater, R.id.tvkgsts, "已开");
        // Dragging to the end sets 35. The add_ib tap then leaves it at 35 rather than 36, and the
        // rebuilt page reads 35 back.
        dragToEnd(heater.findViewById(R.id.discrete));
        assertEquals("设定温度 (℃) :35", text(heater, R.id.tvTJWD));
        click(heater, R.id.add_ib);
        assertEquals("设定温度 (℃) :35", text(heater, R.id.tvTJWD));
        awaitText(reopen(heater), R.id.tvTJWD, "设定温度 (℃) :35");
    }

    @Test
    public void powerTappedWhileLockedLeavesTheHeaterUnlockable() throws Exception {
        DeviceWarmerActivity2 heater = open("40331");
        ImageView lock = heater.findViewById(R.id.img_lock);
        click(heater, R.id.ly_kg);
        awaitText(heater, R.id.tvkgsts, "已开");
        // The page has no lock state before its first tap, which sends it unlocked.
        click(heater, R.id.img_lock);
        // The lock state is read from the resource the drawable was created from: open after the
        // first tap, closed after the second.
        Cloud.await(() -> shadowOf(lock.getDrawable()).getCreatedFromResId() == R.mipmap.qc_qnq_lock_open);
        click(heater, R.id.img_lock);
        Cloud.await(() -> shadowOf(lock.getDrawable()).getCreatedFromResId() == R.mipmap.qc_qnq_lock_clo);
        click(heater, R.id.ly_kg);
        // With the lock closed, the power tap gives this toast instead of a command.
        assertEquals("请先解锁", ShadowToast.getTextOfLatestToast());
        // The refused tap keeps the heater on, so the lock still opens.
        click(heater, R.id.img_lock);
        Cloud.await(() -> shadowOf(lock.getDrawable()).getCreatedFromResId() == R.mipmap.qc_qnq_lock_open);
    }

    @Test
    public void weeklyTimerSavedForAHeaterIsListedAgain() throws Exception {
        DevWarmBL38Activity heater = open("40407");
        // The weekly timer entry becomes visible only once the page has loaded.
        Cloud.await(() -> heater.findViewById(R.id.ly_week_ds).getVisibility() == View.VISIBLE);
        click(heater, R.id.ly_week_ds);
        WeekDsActivity week = next(heater);
        // next has just added the weekly page's controller last. It is kept so that page can be
        // paused and resumed after the day page closes.
        ActivityController<?> weekPage = screens.get(screens.size() - 1);
        RecyclerView days = week.findViewById(R.id.week_rv);
        // Seven rows, one per weekday, with Monday first.
        Cloud.await(() -> days.getAdapter().getItemCount() == 7);
        assertEquals("星期一", text(row(days, 0), R.id.til_tv));
        clickRow(days, 0, R.id.lr_item);

        WeekDayDsActivity day = next(week);
        assertEquals(View.VISIBLE, day.findViewById(R.id.wd_rl).getVisibility());
        assertEquals("25", text(day, R.id.tvBeginWd));
        RecyclerView spans = day.findViewById(R.id.week_rv);
        // The day page opens with a start temperature of 25 and five time spans.
        assertEquals(5, spans.getAdapter().getItemCount());
        // The first span becomes 08:00 to 09:30 through the popup pickers.
        pick(spans, R.id.start_sj, 8, 0);
        pick(spans, R.id.end_sj, 9, 30);
        click(day, R.id.week_save_btn);
        // Saving finishes the day page.
        Cloud.await(day::isFinishing);

        // Pause then resume runs the weekly page's resume path. After that, Monday's row must show
        // the saved span with its switch on.
        weekPage.pause().resume();
        Cloud.await(() -> "08:00-09:30".equals(text(row(days, 0), R.id.time_1)));
        assertTrue(((Switch) row(days, 0).findViewById(R.id.week_sw)).isChecked());
        // Tapping Monday's switch turns the timer off. The success toast is awaited before the
        // unchecked state is read.
        clickRow(days, 0, R.id.week_sw);
        Cloud.await(() -> "定时设定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(((Switch) row(days, 0).findViewById(R.id.week_sw)).isChecked());
    }

    @Test
    public void legacyWeeklyTimerOpenedWithoutSnapshotStartsAtTheRecommendedTemperature() {
        // Built directly with only a deviceId extra and no saved state, so the page shows its
        // defaults.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WarmerTimingXGActivity.class).putExtra("deviceId", "xc377");
        ActivityController<WarmerTimingXGActivity> c = Robolectric.buildActivity(WarmerTimingXGActivity.class, intent).setup();
        screens.add(c);
        // In this case both the current and the recommended value read 28.
        assertEquals("当前温度设置28，推荐温度设置为28", text(c.get(), R.id.tvwd));
    }

    /** Opens the time picker of the first span, turns it to hour:minute and confirms. */
    private static void pick(RecyclerView spans, int id, int hour, int minute) {
        // Row 0's start or end field opens the picker popup. mPicker1 takes the hour, mPicker2 the
        // minute, and qd confirms.
        clickRow(spans, 0, id);
        View pop = popup();
        ((ScrollerNumberPicker) pop.findViewById(R.id.mPicker1)).setDefault(hour);
        ((ScrollerNumberPicker) pop.findViewById(R.id.mPicker2)).setDefault(minute);
        pop.findViewById(R.id.qd).performClick();
    }
}
