/*
 * Robolectric tests for security devices: a door magnet and a siren, a door lock with its records,
 * temporary password and linked scenes, and a face terminal. main builds the main screen, waits
 * for its device list and its service start request, then builds and connects that MQTT service.
 * tap finds a device by panel id and clicks its row; start and next build whatever page was
 * started. Beyond the UI, tests make HTTP calls to the server named by a system property, either
 * acting as the device or checking stored data through cloud. Pages are not tracked; only the MQTT
 * service is destroyed after each test.
 */
package com.welvivel.modanapp.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.welvivel.modanapp.Cloud;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.common.MainActivity;
import com.welvivel.modanapp.activity.home.lock.LockAddPwdActivity;
import com.welvivel.modanapp.activity.home.magnetic.AlarmSetActivity;
import com.welvivel.modanapp.activity.home.magnetic.MagticRecoActivity;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.SceneVo;
import com.welvivel.modanapp.service.MqttService;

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

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import talex.zsw.baselibrary.util.TimeUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Security sensors and sirens, door locks, the face terminal. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {
    /**
     * Set by main and destroyed after each test; static so the static helpers can set it.
     */
    private static ServiceController<MqttService> mqtt;
    /**
     * The application context, used to build intents for pages started without the home list.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void login() throws Exception {
        Cloud.login();
    }

    /** The main screen with its device list loaded and the MQTT service it starts connected. */
    static MainActivity main() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = main.findViewById(R.id.rv_home_eq);
        // One wait covers both the loaded rows and the recorded service start, so the service is
        // built only after the list is ready.
        Cloud.await(() -> rv.getAdapter().getItemCount() > 0 && shadowOf(main).peekNextStartedService() != null);
        // startCommand(0, 1) calls onStartCommand with no flags and start id 1, as a first start
        // would.
        mqtt = Robolectric.buildService(MqttService.class, shadowOf(main).getNextStartedService()).create().startCommand(0, 1);
        // The connected client sits in a static field named client, read by reflection with a null
        // receiver.
        Field client = MqttService.class.getDeclaredField("client");
        client.setAccessible(true);
        Cloud.await(() -> {
            try {
                return client.get(null) != null && ((MqttClient) client.get(null)).isConnected();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        return main;
    }

    @After
    public void stopMqtt() {
        stopService();
    }

    static void stopService() {
        // Tests that never call main leave this null. Resetting it keeps the next test from
        // destroying a stale controller.
        if (mqtt != null) mqtt.destroy();
        mqtt = null;
    }

    /** Taps the device of this panel id on the Home tab: the page it opens. */
    @SuppressWarnings("unchecked")
    static Intent tap(MainActivity main, String panelId) {
        RecyclerView rv = main.findViewById(R.id.rv_home_eq);
        int pos = 0;
        while (!panelId.equals(((BaseQuickAdapter<EquipmentVo>) rv.getAdapter()).getItem(pos).getPanelid())) pos++;
        row(rv, pos).findViewById(R.id.lr_item).performClick();
        // Runs main-looper work up to two seconds ahead, so a delayed page start is recorded
        // before it is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Consumes that intent, which open then builds.
        return shadowOf(main).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(MainActivity main, String panelId) throws Exception {
        // The cast is unchecked; the caller's variable type chooses the page class.
        return (T) start(tap(main, panelId)).get();
    }

    /** Starts the page the activity opened last. */
    static Activity next(Activity from) throws Exception {
        // Robolectric removes the earliest recorded start of from, so calls after separate taps
        // take the pages in tap order.
        return start(shadowOf(from).getNextStartedActivity()).get();
    }

    static ActivityController<? extends Activity> start(Intent in) throws Exception {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(
                Class.forName(in.getComponent().getClassName()).asSubclass(Activity.class), in).setup();
        // Idles once after setup so work posted during creation has run before the page is read.
        ShadowLooper.idleMainLooper();
        return c;
    }

    /** The laid-out item view of a list row. */
    static View row(RecyclerView rv, int pos) {
        // Measuring and laying out at an exact 1080 by 1920 size binds the visible rows, so the
        // holder lookup finds the position.
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The laid-out view of a list item (flat position). */
    static View item(AbsListView lv, int pos) {
        lv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 1080, 1920);
        // getChildAt takes an index among the attached children, so the flat position is shifted
        // by the first visible position.
        return lv.getChildAt(pos - lv.getFirstVisiblePosition());
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A device's own report (a lock's opening with the way it was opened): the stand-in cloud publishes the new state on smt/did/status. */
    static void report(String did, String state, String way) throws Exception {
        // state and way are URL-encoded, so JSON such as {"mdsts":3} and Chinese text pass through
        // the query string intact.
        new URL(System.getProperty("modan.server") + "/dev/report?did=" + did + "&st=" + URLEncoder.encode(state, "UTF-8")
                + "&way=" + URLEncoder.encode(way, "UTF-8")).openStream().close();
    }

    /** The data of a call to the stand-in cloud, made as the device or to check its state. */
    static JsonElement cloud(String name, String query) throws Exception {
        URL url = new URL(System.getProperty("modan.server") + "/app/" + name + "?" + query);
        // try-with-resources closes the stream even if parsing throws. The body must be a JSON
        // object, and its data member is returned, or null when it has none.
        try (InputStream in = url.openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data");
        }
    }

    /** Clicks the view showing this text anywhere on the page (dialogs and pickers over the content). */
    static void clickText(Activity a, String t) {
        clickText(a.getWindow().getDecorView(), t);
    }

    /** Clicks the item with this text of the popup shown last. */
    static void clickPopup(String t) {
        clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), t);
    }

    private static void clickText(View root, String t) {
        // Fails unless a shown match was clicked; the assertion message is the text sought, so a
        // failure names it.
        assertTrue(t, click(root, t));
        ShadowLooper.idleMainLooper();
    }

    private static boolean click(View v, String t) {
        // Matches only shown TextViews, Button subclasses included, whose text is exactly t.
        // performClick() || true counts a match even when the view had no listener.
        if (v instanceof TextView && t.equals(((TextView) v).getText().toString()) && v.isShown()) return v.performClick() || true;
        // Children are searched from last to first, so the one drawn on top wins; the search stops
        // at the first hit.
        if (v instanceof ViewGroup) for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) if (click(((ViewGroup) v).getChildAt(i), t)) return true;
        return false;
    }

    /** The face page of the terminal with a photo chosen from the gallery and uploaded. */
    private static Activity addFaceWithPhoto(Activity people) throws Exception {
        // img_add opens the add page. Its photo_iv shows a popup whose gallery entry starts an
        // activity for a result.
        people.findViewById(R.id.img_add).performClick();
        Activity add = next(people);
        add.findViewById(R.id.photo_iv).performClick();
        clickPopup("相册选择");
        // The gallery request is taken from the record and answered below instead of being run.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        File photo = new File(add.getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 320 by 240 bitmap, saved as a JPEG at quality 90 in the page's cache dir, is
            // the file handed back as the chosen photo.
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // receiveResult delivers RESULT_OK with the file's Uri to the add page, as a gallery reply
        // would.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        View shown = add.findViewById(R.id.photo_iv);
        // photo_iv gets a tag once the photo has been handled, and the helper returns only then.
        Cloud.await(() -> shown.getTag() != null);
        return add;
    }

    @Test
    public void doorMagnetShowsStateRecordsAndKeepsItsSirenLink() throws Exception {
        MainActivity main = main();
        Activity magnet = open(main, "40443");
        // A battery level of 85% shows the device's state has loaded; the magnet starts closed.
        Cloud.await(() -> text(magnet, R.id.batt_val_tv).equals("85%"));
        assertEquals("关", text(magnet, R.id.st_val_tv));
        // A device report of mdsts 3 turns the state label to 开.
        report("md40443", "{\"mdsts\":3}", "");
        Cloud.await(() -> text(magnet, R.id.st_val_tv).equals("开"));

        click(magnet, R.id.reco_lr);
        MagticRecoActivity records = (MagticRecoActivity) next(magnet);
        RecyclerView rv = records.findViewById(R.id.reco_rv);
        // Three records. The first is an alarm trigger dated today.
        Cloud.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        assertEquals("触发报警", ((TextView) row(rv, 0).findViewById(R.id.state_tv)).getText().toString());
        assertTrue(((TextView) row(rv, 0).findViewById(R.id.time_tv)).getText().toString().startsWith(TimeUtil.getTodayDate()));
        // The main screen's message list shows the same three events; the one at index 2 names
        // this sensor.
        click(main, R.id.msg_cl);
        RecyclerView msgs = next(main).findViewById(R.id.dev_rv);
        Cloud.await(() -> ((BaseQuickAdapter<?>) msgs.getAdapter()).getData().size() == 3);
        assertEquals("安防传感器43报警", ((TextView) row(msgs, 2).findViewById(R.id.dev_desc_tv)).getText().toString());

        magnet.findViewById(R.id.alarm_lr).performClick();
        // Peeked, not consumed, so next still takes it, and the same intent rebuilds the page
        // later.
        Intent toLinks = shadowOf(magnet).peekNextStartedActivity();
        AlarmSetActivity links = (AlarmSetActivity) next(magnet);
        RecyclerView al = links.findViewById(R.id.al_rv);
        Cloud.await(() -> al.getAdapter() != null);
        Switch sw = row(al, 0).findViewById(R.id.week_sw);
        assertEquals("安防传感器47", ((TextView) row(al, 0).findViewById(R.id.tv_link_name)).getText().toString());
        // The first link, to sensor 47, starts off; one tap must turn it on.
        assertTrue(!sw.isChecked());
        sw.performClick();
        Cloud.await(() -> ((Switch) row(al, 0).findViewById(R.id.week_sw)).isChecked());

        // Built directly and never destroyed here. A fresh page must read the switch state back
        // from stored data.
        AlarmSetActivity again = Robolectric.buildActivity(AlarmSetActivity.class, toLinks).setup().get();
        RecyclerView al2 = again.findViewById(R.id.al_rv);
        Cloud.await(() -> al2.getAdapter() != null);
        assertTrue(((Switch) row(al2, 0).findViewById(R.id.week_sw)).isChecked());
    }

    @Test
    public void sirenSoundedIsInItsHistory() throws Exception {
        Activity siren = open(main(), "40447");
        click(siren, R.id.power_lr);
        // The siren is sounded first; the ok toast confirms the command before its history is
        // opened.
        Cloud.await(() -> "ok".equals(ShadowToast.getTextOfLatestToast()));
        click(siren, R.id.reco_lr);
        RecyclerView rv = next(siren).findViewById(R.id.reco_rv);
        Cloud.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        // Only the date prefix is compared, since the time of day varies.
        assertTrue(((TextView) row(rv, 0).findViewById(R.id.time_tv)).getText().toString().startsWith(TimeUtil.getTodayDate()));
    }

    @Test
    public void lockShowsStateRecordsAndKeepsTheTemporaryPassword() throws Exception {
        MainActivity main = main();
        Activity lock = open(main, "40397");
        Cloud.await(() -> text(lock, R.id.batt_val_tv).equals("85%"));
        assertEquals("关", text(lock, R.id.st_val_tv));
        // A report of mdsts 2 with the way 指纹开锁 must show as the first open record's way.
        report("md40397", "{\"mdsts\":2}", "指纹开锁");
        Cloud.await(() -> text(lock, R.id.st_val_tv).equals("开"));

        lock.findViewById(R.id.open_reco_lr).performClick();
        Activity records = next(lock);
        RecyclerView rv = records.findViewById(R.id.reco_rv);
        Cloud.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        assertEquals("指纹开锁", ((TextView) row(rv, 0).findViewById(R.id.way_tv)).getText().toString());
        assertTrue(((TextView) row(rv, 0).findViewById(R.id.time_tv)).getText().toString().startsWith(TimeUtil.getTodayDate()));
        // The lock has three open records and one alarm record.
        assertEquals(3, rv.getAdapter().getItemCount());
        lock.findViewById(R.id.alarm_reco_lr).performClick();
        RecyclerView alarms = next(lock).findViewById(R.id.reco_rv);
        Cloud.await(() -> alarms.getAdapter() != null && alarms.getAdapter().getItemCount() > 0);
        assertEquals(1, alarms.getAdapter().getItemCount());
        assertEquals("触发报警", ((TextView) row(alarms, 0).findViewById(R.id.state_tv)).getText().toString());

        lock.findViewById(R.id.pwd_lr).performClick();
        // Kept to rebuild the password page after it finishes.
        Intent toPwd = shadowOf(lock).peekNextStartedActivity();
        Activity pwd = next(lock);
        // count_val_tv reading 1次 shows the page has loaded.
        Cloud.await(() -> text(pwd, R.id.count_val_tv).equals("1次"));
        ((EditText) pwd.findViewById(R.id.temp_pwd_et)).setText("246810");
        // Each time row opens a picker, confirmed with 确定 at its default value. The start time
        // shown is kept as from.
        pwd.findViewById(R.id.cret_time_in_rl).performClick();
        clickText(pwd, "确定");
        pwd.findViewById(R.id.out_time_in_rl).performClick();
        clickText(pwd, "确定");
        String from = text(pwd, R.id.cret_time_et);
        pwd.findViewById(R.id.save_tv).performClick();
        Cloud.await(pwd::isFinishing);

        Activity again = Robolectric.buildActivity(LockAddPwdActivity.class, toPwd).setup().get();
        // The rebuilt page must show the saved password, start time and count.
        Cloud.await(() -> text(again, R.id.temp_pwd_et).equals("246810"));
        assertEquals(from, text(again, R.id.cret_time_et));
        assertEquals("1次", text(again, R.id.count_val_tv));
    }

    @Test
    public void lockRunsTheScenesLinkedToIt() throws Exception {
        MainActivity main = main();
        Activity lock = open(main, "40397");
        lock.findViewById(R.id.link_lr).performClick();
        Intent toLinks = shadowOf(lock).peekNextStartedActivity();
        Activity links = next(lock);
        RecyclerView rv = links.findViewById(R.id.link_rv);
        Cloud.await(() -> rv.getAdapter().getItemCount() > 0);
        // The first linked scene is 回家模式.
        assertEquals("回家模式", ((TextView) row(rv, 0).findViewById(R.id.tv_link_name)).getText().toString());
        links.findViewById(R.id.img_add).performClick();
        Activity add = next(links);
        ExpandableListView scenes = add.findViewById(R.id.expand_list);
        // getChildView builds group 0's child 1 directly, so its add control can be clicked
        // without expanding the list.
        scenes.getExpandableListAdapter().getChildView(0, 1, false, null, scenes).findViewById(R.id.link_add_cl).performClick();
        add.findViewById(R.id.tv_confirm).performClick();
        Cloud.await(add::isFinishing);
        // The add page was started for a result. Delivering result code 0 with no data hands the
        // links page its result, after which row 1's switch must be on.
        shadowOf(links).receiveResult(shadowOf(links).getNextStartedActivityForResult().intent, 0, null);
        Cloud.await(() -> ((Switch) row(rv, 1).findViewById(R.id.week_sw)).isChecked());

        Activity again = Robolectric.buildActivity(LockLinkManageActivity.class, toLinks).setup().get();
        RecyclerView rv2 = again.findViewById(R.id.link_rv);
        Cloud.await(() -> rv2.getAdapter().getItemCount() > 0);
        assertEquals("睡眠模式", ((TextView) row(rv2, 1).findViewById(R.id.tv_link_name)).getText().toString());
        assertTrue(((Switch) row(rv2, 1).findViewById(R.id.week_sw)).isChecked());
        // In the rebuilt list, the new 睡眠模式 link at row 1 is on while 回家模式 at row 0 is off.
        assertTrue(!((Switch) row(rv2, 0).findViewById(R.id.week_sw)).isChecked());
    }

    @Test
    public void shortTemporaryPasswordGetsTheCodesMessage() throws Exception {
        // Opened straight from a deviceId extra, without going through the lock page.
        Intent in = new Intent(app, LockAddPwdActivity.class).putExtra("deviceId", "md40397");
        Activity pwd = Robolectric.buildActivity(LockAddPwdActivity.class, in).setup().get();
        Cloud.await(() -> text(pwd, R.id.count_val_tv).equals("1次"));
        ((EditText) pwd.findViewById(R.id.temp_pwd_et)).setText("12345");
        pwd.findViewById(R.id.save_tv).performClick();
        assertEquals("密码长度不能小于6位", ShadowToast.getTextOfLatestToast());
        assertTrue(!pwd.isFinishing());
    }

    @Test
    public void faceAddedWithNameAndSceneIsListedAndCanBeDeleted() throws Exception {
        MainActivity main = main();
        Activity terminal = open(main, "40439");
        click(terminal, R.id.tv_person_manage);
        Activity people = next(terminal);
        ExpandableListView list = people.findViewById(R.id.expand_list);
        // The face gets a photo, the name 张三 and the first scene, and is then confirmed.
        Activity add = addFaceWithPhoto(people);
        ((EditText) add.findViewById(R.id.name_et)).setText("张三");
        ExpandableListView scenes = add.findViewById(R.id.expand_list);
        scenes.getExpandableListAdapter().getChildView(0, 0, false, null, scenes).findViewById(R.id.link_add_cl).performClick();
        add.findViewById(R.id.tv_confirm).performClick();
        Cloud.await(add::isFinishing);
        // The people page gets its result and must then list exactly one group.
        shadowOf(people).receiveResult(shadowOf(people).getNextStartedActivityForResult().intent, 0, null);
        Cloud.await(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals("张三", ((TextView) item(list, 0).findViewById(R.id.name_tv)).getText().toString());
        // Expanding group 0 makes flat position 1 its first child, the linked scene.
        list.expandGroup(0);
        assertEquals("回家模式", ((TextView) item(list, 1).findViewById(R.id.name_tv)).getText().toString());

        // The terminal recognises 张三 at the door and reports it.
        String devicekey = terminal.getIntent().getStringExtra("deviceId");
        // The first entry of facelist's list carries the new face's guid, used in the recognition
        // call.
        String guid = cloud("facelist", "devicekey=" + devicekey).getAsJsonObject().getAsJsonArray("list")
                .get(0).getAsJsonObject().get("guid").getAsString();
        // The recognition call is made as the terminal; today's attendance must then hold one row
        // for 张三.
        new URL(System.getProperty("modan.server") + "/dev/recognised?devicekey=" + devicekey + "&guid=" + guid).openStream().close();
        click(terminal, R.id.tv_attendance_record);
        RecyclerView today = next(terminal).findViewById(R.id.rv_data);
        Cloud.await(() -> today.getAdapter() != null && today.getAdapter().getItemCount() == 1);
        assertEquals("张三", ((TextView) row(today, 0).findViewById(R.id.tv_name)).getText().toString());

        // Deleting from the list must empty both the page and the server's face list for this
        // device.
        item(list, 0).findViewById(R.id.iv_del).performClick();
        Cloud.await(() -> list.getExpandableListAdapter().getGroupCount() == 0);
        assertEquals(0, cloud("facelist", "devicekey=" + terminal.getIntent().getStringExtra("deviceId"))
                .getAsJsonObject().getAsJsonArray("list").size());
    }

    @Test
    public void faceWithoutNameGetsTheCodesMessage() throws Exception {
        // An empty scene list goes in the scenelist extra, so the page opens with no scenes.
        Intent in = new Intent(app, FacePersonManageActivity.class).putExtra("deviceId", "md40439")
                .putExtra("scenelist", new ArrayList<SceneVo>());
        Activity add = addFaceWithPhoto(Robolectric.buildActivity(FacePersonManageActivity.class, in).setup().get());
        add.findViewById(R.id.tv_confirm).performClick();
        // Without a name, confirming is refused by toast and the page stays open.
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertTrue(!add.isFinishing());
    }
}
