/*
 * Tests the home dashboard, the message centre and its paging, push handling, device sharing and
 * the my-devices list, each against the server behind Cloud. home() builds the main screen and
 * waits until devices, scenes and rooms have loaded. It then drains the started intents, so the
 * next intent read comes from a tap. The public static helpers list, clickRow, indexOf, find and
 * withText are also used by DevicePageTest. list hands back the adapter's data list, which some
 * tests hold and watch change as the screen reloads.
 */
package com.welvivel.modanapp.fragment;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.Cloud;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.common.MainActivity;
import com.welvivel.modanapp.activity.home.DeviceShareActivity;
import com.welvivel.modanapp.activity.home.DeviceWarmerActivity;
import com.welvivel.modanapp.activity.home.magnetic.DevMagnRH3001Activity;
import com.welvivel.modanapp.activity.person.MyDeviceActivity;
import com.welvivel.modanapp.activity.person.PersonMsgActivity;
import com.welvivel.modanapp.base.JPushReceiver;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.PersonMsgDtlVo;
import com.welvivel.modanapp.widget.TitleBar;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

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

import talex.zsw.baselibrary.util.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home dashboard, messages and pushes, sharing a device, my devices. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set by home(); tests that do not call it leave it null.
     */
    private MainActivity main;

    @Before
    public void login() throws Exception {
        Cloud.login();
    }

    private void home() throws Exception {
        SPUtils.put(app, "selectCounty", "朝阳区"); // the place chosen in the city picker: its weather is shown
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment is the first one in the support fragment manager.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // All three lists must have data, because the tests below read each of them.
        Cloud.await(() -> list(main, R.id.rv_home_eq).size() > 0 && home.getSceneList().size() > 0
                && list(main, R.id.rv_home_room).size() > 0);
        // Draining leaves the queue empty, so the next intent read is one that a tap started.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the permission requests of the main screen
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> list(Activity a, int rv) {
        // Unchecked cast: T must match the adapter's item type, or a ClassCastException is thrown
        // when an item is read.
        return ((BaseQuickAdapter<T>) ((RecyclerView) a.findViewById(rv)).getAdapter()).getData();
    }

    /** Clicks the view id inside the list row at position. */
    public static void clickRow(Activity a, int rv, int position, int id) {
        RecyclerView list = a.findViewById(rv);
        list.scrollToPosition(position);
        // Scrolling and then 100 ms of main-looper time let the row be laid out and bound; a row
        // that is not bound by then has no view holder.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    public static int indexOf(List<EquipmentVo> devices, String did) {
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).getDid().equals(did)) {
                return i;
            }
        }
        // A missing did fails the test with the did as message, instead of returning -1.
        throw new AssertionError(did);
    }

    /** Waits for the condition while time runs on (the home list reloads a second after a command). */
    private static void awaitTimed(BooleanSupplier condition) throws Exception {
        Cloud.await(() -> {
            // Each poll advances 200 ms of main-looper time, so delayed reloads run while the test
            // polls.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    private static boolean allPower(List<EquipmentVo> devices, String ison) {
        for (EquipmentVo d : devices) {
            // Only devices with haspower "1" count, so an empty list, or one with no such device,
            // passes.
            if ("1".equals(d.getHaspower()) && !ison.equals(d.getIson())) {
                return false;
            }
        }
        return true;
    }

    /** The first view under v, depth first, that the test accepts. */
    public static View find(View v, Predicate<View> test) {
        // The view itself is tested before its children, so a matching parent hides any matching
        // children.
        if (test.test(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static View withText(View v, String text) {
        // Matches on the whole text exactly.
        return find(v, x -> x instanceof TextView && text.equals(((TextView) x).getText().toString()));
    }

    @Test
    public void homeListsRoomsDevicesLinkagesAndScenesAndSwitchesAll() throws Exception {
        home();
        List<EquipmentVo> devices = list(main, R.id.rv_home_eq);
        assertEquals("取暖器03", devices.get(indexOf(devices, "md40303")).getDvcnm());
        // the weather is a request of its own
        Cloud.await(() -> "22℃".equals(((TextView) main.findViewById(R.id.tv_outdoor_temperature)).getText().toString()));
        // The server's data gives three scenes, three rooms and one linkage.
        assertEquals(3, list(main, R.id.rv_home_cj).size());
        main.findViewById(R.id.tv_room).performClick();
        // The room tab shows the room panel and hides the device panel.
        assertEquals(View.VISIBLE, main.findViewById(R.id.lr_room).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.lr_sb).getVisibility());
        assertEquals(3, list(main, R.id.rv_home_room).size());
        main.findViewById(R.id.tv_ld).performClick();
        assertEquals(1, list(main, R.id.rv_home_ld).size());

        main.findViewById(R.id.tv_sb).performClick();
        // Switches everything on and then off; each time the reloaded list must show every powered
        // device in that state.
        main.findViewById(R.id.tv_open_all).performClick();
        awaitTimed(() -> allPower(list(main, R.id.rv_home_eq), "1"));
        main.findViewById(R.id.tv_close_all).performClick();
        awaitTimed(() -> allPower(list(main, R.id.rv_home_eq), "0"));
    }

    @Test
    public void messageCentreListsReadsAndDeletes() throws Exception {
        home();
        main.findViewById(R.id.msg_cl).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonMsgActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<PersonMsgActivity> page = Robolectric.buildActivity(PersonMsgActivity.class, next).setup();
        PersonMsgActivity msg = page.get();
        // Two messages, both unread, as the count shows.
        Cloud.await(() -> list(msg, R.id.dev_rv).size() == 2);
        TextView unread = msg.findViewById(R.id.msg_cout_tv);
        assertEquals("2", unread.getText().toString());

        clickRow(msg, R.id.dev_rv, 0, R.id.item_cl);
        // Tapping a message opens its device's page and marks the message read.
        assertEquals(DevMagnRH3001Activity.class.getName(), shadowOf(msg).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The tap's loading dialog has to close before pause and resume reload the list.
        Cloud.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        page.pause().resume();
        Cloud.await(() -> "1".equals(unread.getText().toString()));

        // del_lr deletes the second message.
        clickRow(msg, R.id.dev_rv, 1, R.id.del_lr);
        Cloud.await(() -> list(msg, R.id.dev_rv).size() == 1);
        ((TitleBar) msg.findViewById(R.id.mTitleBar)).getvTvRight().performClick();
        // tx_2 in the title bar's popup marks all messages read, after which the unread count is
        // hidden; tx_1 deletes them all.
        shadowOf((Application) app).getLatestPopupWindow().getContentView().findViewById(R.id.tx_2).performClick();
        Cloud.await(() -> unread.getVisibility() == View.GONE);
        ((TitleBar) msg.findViewById(R.id.mTitleBar)).getvTvRight().performClick();
        shadowOf((Application) app).getLatestPopupWindow().getContentView().findViewById(R.id.tx_1).performClick();
        Cloud.await(() -> list(msg, R.id.dev_rv).isEmpty());
    }

    /** The message list pulled up at its end (by the layout's own start, as its row heights are not measured here): the next page loads. */
    private static void pullUp(Activity a) throws Exception {
        // startLoadMore is private, so it is reached by reflection.
        Method start = EasyRefreshLayout.class.getDeclaredMethod("startLoadMore");
        start.setAccessible(true);
        start.invoke(a.findViewById(R.id.mRefreshLayoutDev));
    }

    @Test
    public void messagesPastTheFirstPageAreAllReadAndAllDeleted() throws Exception {
        for (int i = 0; i < 10; i++) {
            // Ten reports from md40443 put ten new messages on the server.
            new URL(System.getProperty("modan.server") + "/dev/report?did=md40443&st=%7B%22mdsts%22:3%7D").openStream().close();
        }
        PersonMsgActivity msg = Robolectric.buildActivity(PersonMsgActivity.class).setup().get();
        List<PersonMsgDtlVo> msgs = list(msg, R.id.dev_rv);
        // The first page holds 10 messages; a pull brings the rest, 12 in all, so two messages
        // were there before.
        Cloud.await(() -> msgs.size() == 10);
        pullUp(msg);
        Cloud.await(() -> msgs.size() == 12);

        ((TitleBar) msg.findViewById(R.id.mTitleBar)).getvTvRight().performClick();
        shadowOf((Application) app).getLatestPopupWindow().getContentView().findViewById(R.id.tx_2).performClick();
        Cloud.await(() -> msg.findViewById(R.id.msg_cout_tv).getVisibility() == View.GONE);
        // Marking all read reloads the list to its first page of 10, each with sts "1".
        assertEquals(10, msgs.size());
        assertTrue(msgs.stream().allMatch(m -> "1".equals(m.getSts())));

        pullUp(msg);
        // The second page is loaded again so that delete-all is shown to clear past the first
        // page.
        Cloud.await(() -> msgs.size() == 12);
        ((TitleBar) msg.findViewById(R.id.mTitleBar)).getvTvRight().performClick();
        shadowOf((Application) app).getLatestPopupWindow().getContentView().findViewById(R.id.tx_1).performClick();
        Cloud.await(msgs::isEmpty);
    }

    private static Intent push(String action, String extra) {
        // JPushReceiver reads the JSON payload from this extra key.
        return new Intent(action).putExtra("cn.jpush.android.EXTRA", extra);
    }

    @Test
    public void pushSetsTheBadgeAndOpeningItShowsTheDevice() throws Exception {
        // A received notification's badge of 3 is stored before the main screen is built, and the
        // screen then shows it.
        new JPushReceiver().onReceive(app, push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"badge\":\"3\"}"));
        home();
        TextView badge = main.findViewById(R.id.msg_cout_tv);
        assertEquals("3", badge.getText().toString());

        String extra = "{\"type\":\"0\",\"uid\":\"%s\",\"pushPermit\":\"2\",\"pid\":\"40303\",\"did\":\"md40303\","
                + "\"dvcnm\":\"取暖器03\",\"isnative\":\"1\"}";
        new JPushReceiver().onReceive(app, push("cn.jpush.android.intent.NOTIFICATION_OPENED", String.format(extra, "1")));
        // Opening a notification lowers the stored count from 3 to 2.
        assertEquals(2, (int) SPUtils.get(app, "modan_bagcount", 0));
        // For the logged-in account, uid 1, the device page is started first and the main screen
        // after it.
        Intent dev = shadowOf((Application) app).getNextStartedActivity();
        assertEquals(DeviceWarmerActivity.class.getName(), dev.getComponent().getClassName());
        assertEquals("md40303", dev.getStringExtra("deviceId"));
        assertEquals(MainActivity.class.getName(), shadowOf((Application) app).getNextStartedActivity().getComponent().getClassName());

        // A push for another account opens only the main screen.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // uid 2 is another account: only the main screen is started, and nothing after it.
        new JPushReceiver().onReceive(app, push("cn.jpush.android.intent.NOTIFICATION_OPENED", String.format(extra, "2")));
        assertEquals(MainActivity.class.getName(), shadowOf((Application) app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, shadowOf((Application) app).getNextStartedActivity());
    }

    /** The device page of md40303, opened from the home list. */
    private DeviceWarmerActivity warmerPage() throws Exception {
        home();
        clickRow(main, R.id.rv_home_eq, indexOf(list(main, R.id.rv_home_eq), "md40303"), R.id.lr_item);
        Intent next = shadowOf(main).getNextStartedActivity();
        // Three seconds let the page's delayed start run before the page is built.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return Robolectric.buildActivity(DeviceWarmerActivity.class, next).setup().get();
    }

    @Test
    public void ownerSharesTheDeviceWithAPhoneNumberAndRevokesIt() throws Exception {
        DeviceWarmerActivity page = warmerPage();
        // The owner sees the share button.
        assertEquals(View.VISIBLE, page.findViewById(R.id.share_btn).getVisibility());
        page.findViewById(R.id.share_btn).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(DeviceShareActivity.class.getName(), next.getComponent().getClassName());
        DeviceShareActivity share = Robolectric.buildActivity(DeviceShareActivity.class, next).setup().get();
        Cloud.await(() -> share.findViewById(R.id.btn_add).getVisibility() == View.VISIBLE);

        share.findViewById(R.id.btn_add).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        // Saving with no number is refused with a toast, and the dialog stays open.
        withText(input.getWindow().getDecorView(), "保存").performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(input.isShowing());
        ((EditText) find(input.getWindow().getDecorView(), x -> x instanceof EditText)).setText("13900000000");
        withText(input.getWindow().getDecorView(), "保存").performClick();
        Cloud.await(() -> list(share, R.id.fx_dev_rv).size() == 1);
        // Lets the new row bind before its text is searched.
        ShadowLooper.idleMainLooper();
        assertTrue(withText(share.findViewById(R.id.fx_dev_rv), "手机号:13900000000") != null);
        // the family member (13900000000, who owns no device) now lists the shared heater, not as its owner
        SPUtils.put(app, "token", "tok2");
        // With the tok2 token stored, the next screens act as the family member, who sees only the
        // shared heater and not as its owner ("0").
        MyDeviceActivity family = Robolectric.buildActivity(MyDeviceActivity.class).setup().get();
        Cloud.await(() -> list(family, R.id.rv_device).size() == 1);
        EquipmentVo shared = (EquipmentVo) list(family, R.id.rv_device).get(0);
        assertEquals("md40303", shared.getDid());
        assertEquals("0", shared.getOwner());
        // nor the owner's sensor alarms among its messages
        PersonMsgActivity msgs = Robolectric.buildActivity(PersonMsgActivity.class).setup().get();
        Cloud.settle();
        // The member's message list stays empty.
        assertTrue(list(msgs, R.id.dev_rv).isEmpty());
        // tok1 puts the owner back before the share is revoked.
        SPUtils.put(app, "token", "tok1");

        clickRow(share, R.id.fx_dev_rv, 0, R.id.iv_del);
        // The delete dialog is confirmed by its button text.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        Cloud.await(() -> list(share, R.id.fx_dev_rv).isEmpty());
        DeviceShareActivity again = Robolectric.buildActivity(DeviceShareActivity.class, next).setup().get();
        Cloud.await(() -> again.findViewById(R.id.btn_add).getVisibility() == View.VISIBLE);
    }

    @Test
    public void myDevicesListsTheSameDevicesAndTogglesOne() throws Exception {
        home();
        // The home list's size is the count that my devices must match.
        int count = list(main, R.id.rv_home_eq).size();
        main.findViewById(R.id.mIconText5).performClick();
        ShadowLooper.idleMainLooper();
        // Me tab, then my devices.
        main.findViewById(R.id.lr_mysb).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyDeviceActivity.class.getName(), next.getComponent().getClassName());
        MyDeviceActivity mine = Robolectric.buildActivity(MyDeviceActivity.class, next).setup().get();
        Cloud.await(() -> list(mine, R.id.rv_device).size() == count);
        List<EquipmentVo> devices = list(mine, R.id.rv_device);
        int i = indexOf(devices, "md40303");
        // md40303 starts switched off.
        assertEquals("0", devices.get(i).getIson());

        clickRow(mine, R.id.rv_device, i, R.id.iv_open_sts);
        // The held list shows the toggle once the server has answered.
        Cloud.await(() -> "1".equals(devices.get(i).getIson()));
        // A second visit reads the new state from the cloud; switching it back restores it.
        MyDeviceActivity again = Robolectric.buildActivity(MyDeviceActivity.class, next).setup().get();
        Cloud.await(() -> list(again, R.id.rv_device).size() == count);
        List<EquipmentVo> reloaded = list(again, R.id.rv_device);
        // The same index i is used on the reloaded list, so the device order must be the same on
        // each load.
        assertEquals("1", reloaded.get(i).getIson());
        clickRow(again, R.id.rv_device, i, R.id.iv_open_sts);
        Cloud.await(() -> "0".equals(reloaded.get(i).getIson()));
    }
}
