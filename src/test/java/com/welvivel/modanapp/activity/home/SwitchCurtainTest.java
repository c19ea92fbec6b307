/*
 * Exercises wall switches, metering sockets, curtains and a roller blind through KitchenTest's
 * helpers. Each test signs in first, and every activity is closed afterwards. open(did) gives a
 * device page, state changes are polled with Cloud.await, and start(intent) reopens a page to
 * check that state comes back.
 */
package com.welvivel.modanapp.activity.home;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.welvivel.modanapp.Cloud;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.response.SwMdTVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.util.Calendar;

import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;

import static com.welvivel.modanapp.activity.home.KitchenTest.bg;
import static com.welvivel.modanapp.activity.home.KitchenTest.click;
import static com.welvivel.modanapp.activity.home.KitchenTest.next;
import static com.welvivel.modanapp.activity.home.KitchenTest.open;
import static com.welvivel.modanapp.activity.home.KitchenTest.pickTime;
import static com.welvivel.modanapp.activity.home.KitchenTest.start;
import static com.welvivel.modanapp.activity.home.KitchenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Wall switches and metering sockets, curtains; reached from the home list, state over MQTT. */
@RunWith(RobolectricTestRunner.class)
public class SwitchCurtainTest {

    @Before
    public void before() throws Exception {
        KitchenTest.login();
    }

    @After
    public void after() {
        // Closing every activity after each test keeps pages, and their players, from living into
        // the next test.
        KitchenTest.closeAll();
    }

    /**
     * gang is a view id; a gang counts as on only when its background is the switch_mda2_1_pow_c
     * image.
     */
    private static boolean on(Activity a, int gang) {
        return bg(a, gang) == R.mipmap.switch_mda2_1_pow_c;
    }

    @Test
    public void gangsToggleSeparatelyAndTheCountdownIsKept() throws Exception {
        DeviceSwitchMDA2_3Activity sw = open("md40375");
        // Waits for the label and a non-zero background, which show the page has been filled from
        // the device state.
        Cloud.await(() -> text(sw, R.id.power2).equals("餐厅灯") && bg(sw, R.id.sw_two) != 0);
        click(sw, R.id.sw_two);
        Cloud.await(() -> on(sw, R.id.sw_two));
        // Only the tapped gang may change.
        assertFalse(on(sw, R.id.sw_one) || on(sw, R.id.sw_thr));
        click(sw, R.id.sw_thr);
        // The second tap must leave sw_two on.
        Cloud.await(() -> on(sw, R.id.sw_thr) && on(sw, R.id.sw_two) && !on(sw, R.id.sw_one));
        click(sw, R.id.img_ds_2);
        pickTime(1, 30);
        Cloud.await(() -> text(sw, R.id.tvdssts_2).equals("1小时30分后关"));
        // Reopening with the same intent; the gangs and the countdown must come back from the
        // device state.
        Activity again = start(sw.getIntent());
        Cloud.await(() -> text(again, R.id.tvdssts_2).equals("1小时30分后关") && on(again, R.id.sw_thr) && !on(again, R.id.sw_one));
        // Only the second gang got a timer, so the first gang's countdown text stays empty.
        assertEquals("", text(again, R.id.tvdssts));
    }

    @Test
    public void pagesWithAClickSoundReleaseItsPlayerWhenClosed() throws Exception {
        for (String did : new String[] {"md40361", "md40357", "md40352", "md40363", "md40364", "md40360"}) {
            // The page is opened and its click-sound player read before closing; closeAll must
            // leave that player in END, the state after release.
            MediaPlayer beep = ReflectionHelpers.getField(open(did), "mMediaPlayer");
            KitchenTest.closeAll();
            // The device id is the failure message, so the failing page is named.
            assertEquals(did, ShadowMediaPlayer.State.END, shadowOf(beep).getState());
        }
    }

    @Test
    public void aTapTheCloudRefusesLeavesTheSwitchAsItWas() throws Exception {
        DeviceMdSingleSwitchActivity sw = open("md40353");
        // removed on another phone meanwhile: the command is refused
        new URL(System.getProperty("modan.server") + "/app/unbind?token=tok1&did=md40353").openStream().close();
        click(sw, R.id.sw_one);
        // settle is used here since nothing visible changes to await on.
        Cloud.settle();
        assertEquals("0", ((SwMdTVo) ReflectionHelpers.getField(sw, "swMdTVo")).getPower());
    }

    @Test
    public void aSwitchsDayTimerHasNoTemperature() throws Exception {
        DevSwitQP2Activity sw = open("md40456");
        click(sw, R.id.week_ds_lr);
        WeekDsActivity week = start(next());
        RecyclerView days = week.findViewById(R.id.week_rv);
        // Seven rows, one per weekday, must be present before row 0 is clicked.
        Cloud.await(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 7);
        HeaterTest.clickRow(days, 0, R.id.lr_item);
        WeekDayDsActivity day = start(next());
        // isShown is false when a view or an ancestor is not visible, so each temperature control
        // must be hidden.
        for (int id : new int[] {R.id.tvTJWD, R.id.reduce_ib, R.id.tvBeginWd, R.id.discrete, R.id.tvEndWd, R.id.add_ib}) assertFalse(day.findViewById(id).isShown());
    }

    /** The chart's point for today, in kWh. */
    private static float today(SwitBattDtlActivity dtl) {
        ExpandableListView list = dtl.findViewById(R.id.expand_list);
        // Builds group 0's first child through the adapter and reads the chart's data from it
        // directly.
        View month = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        LineData data = ReflectionHelpers.getField((LineChart) month.findViewById(R.id.chart), "mData");
        // The index is today's day of month minus one; on the 15th it reads point 14, so the test
        // follows the device's current date.
        return data.getDataSets().get(0).getValues().get(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1).getY();
    }

    private static String monthTotal(SwitBattDtlActivity dtl) {
        ExpandableListView list = dtl.findViewById(R.id.expand_list);
        View month = list.getExpandableListAdapter().getGroupView(0, true, null, list);
        return ((TextView) month.findViewById(R.id.tol_ele_tv)).getText().toString();
    }

    @Test
    public void socketEnergyFiguresShowInTheChartUntilCleared() throws Exception {
        DevSwitQP2Activity socket = open("md40456");
        // Waits for today's reading and a non-zero cumulative total, which show the socket's
        // figures have arrived.
        Cloud.await(() -> text(socket, R.id.batt_jr_val_tv).equals("0.30度") && !text(socket, R.id.batt_zlj_val_tv).equals("0.00"));
        // The month figure is kept to compare against the detail page's group header.
        String month = text(socket, R.id.batt_by_val_tv);
        click(socket, R.id.dtl_lr);
        SwitBattDtlActivity dtl = start(next());
        Cloud.await(() -> dtl.findViewById(R.id.expand_list).isShown() && ((ExpandableListView) dtl.findViewById(R.id.expand_list)).getExpandableListAdapter() != null);
        assertEquals(0.3f, today(dtl), 0.001f);
        assertEquals(month, monthTotal(dtl));
        click(dtl, R.id.clear_btn);
        // Clearing must zero both the month total and today's chart point.
        Cloud.await(() -> monthTotal(dtl).equals("0.00"));
        assertEquals(0f, today(dtl), 0f);
    }

    @Test
    public void curtainClosesAndOpens() throws Exception {
        DeviceCurCL1Activity curtain = open("md40379");
        // It is opening at first: each tap is awaited by its own status, so no two commands are out at once.
        assertEquals("窗帘正在开启中", text(curtain, R.id.cul_cl_one_stu_tv));
        click(curtain, R.id.img_close);
        Cloud.await(() -> text(curtain, R.id.cul_cl_one_stu_tv).equals("窗帘正在关闭中"));
        click(curtain, R.id.img_open);
        Cloud.await(() -> text(curtain, R.id.cul_cl_one_stu_tv).equals("窗帘正在开启中"));
    }

    @Test
    public void rollerBlindGoesToAPercentageAndStaysThere() throws Exception {
        DeviceDuYa1Activity blind = open("md40493");
        ImageView frame = blind.findViewById(R.id.cur_cl_iv);
        Cloud.await(() -> frame.getDrawable() != null);
        IndicatorSeekBar bar = blind.findViewById(R.id.IndicSeekBar1);
        // The track starts 12dp inside the left padding and ends 12dp inside the right. With
        // density 1, no padding and width 400, from is 12, the span is 400-12-12=376, and x is
        // 12+112.8=124.8, which sets progress 30.
        float from = bar.getPaddingLeft() + 12 * bar.getResources().getDisplayMetrics().density;
        float x = from + (bar.getWidth() - bar.getPaddingRight() - from - (from - bar.getPaddingLeft())) * 0.3f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Down and up at the same point 50ms apart make a tap, not a drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 10, 0));
        assertEquals(30, bar.getProgress());
        // A progress of 30 is expected to be stored as position 70.
        Cloud.await(() -> "70".equals(((SwMdTVo) ReflectionHelpers.getField(blind, "swMdTVo")).getPosition()));
        Activity again = start(blind.getIntent());
        ImageView shown = again.findViewById(R.id.cur_cl_iv);
        // The reopened page must show the m_40383_69 frame, so the position is kept on reopening.
        Cloud.await(() -> shown.getDrawable() != null && shadowOf(shown.getDrawable()).getCreatedFromResId() == R.mipmap.m_40383_69);
    }
}
