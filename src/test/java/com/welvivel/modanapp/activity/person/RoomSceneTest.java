/*
 * Robolectric tests that drive the app's room, scene, scene-device schedule and linkage screens by
 * clicking views, then check both what the screens list and what the cloud stores. Before each
 * test, Cloud.login supplies the host that cloud() uses to make direct HTTP calls as a second
 * client of the same user; these calls both seed state (turning devices on, creating a scene) and
 * read back what the app saved. Navigation pairs each click that starts a screen with next(),
 * which builds the started activity from its intent, so next() must follow the click whose start
 * it consumes. Results return through receiveResult, and Cloud.await polls a condition while the
 * app's asynchronous loads finish.
 */
package com.welvivel.modanapp.activity.person;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.baidu.speech.EventManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvivel.modanapp.Cloud;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.common.MainActivity;
import com.welvivel.modanapp.activity.home.AddEquipmentActivity;
import com.welvivel.modanapp.activity.home.LinkAddActivity;
import com.welvivel.modanapp.activity.home.LinkAddGotoActivity;
import com.welvivel.modanapp.activity.home.LinkAddIfActivity;
import com.welvivel.modanapp.fragment.LinkFragment;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.RoomVo;
import com.welvivel.modanapp.model.response.SceneVo;
import com.welvivel.modanapp.model.response.linkvo.LinkAddGotoVo;
import com.welvivel.modanapp.model.response.linkvo.LinkIfAddGroupVo;
import com.welvivel.modanapp.model.response.linkvo.LinkVo;
import com.welvivel.modanapp.widget.TitleBar;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.qqtheme.framework.widget.WheelView;
import talex.zsw.baselibrary.view.wheelview.WheelView2;
import talex.zsw.baselibrary.widget.ScrollerNumberPicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Rooms, scenes, a device's schedule in a scene, linkage rules. */
@RunWith(RobolectricTestRunner.class)
public class RoomSceneTest {

    /**
     * The application is where the latest popup window is read, through shadowOf(app), and the
     * context for intents built directly by the tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Base URL returned by Cloud.login; cloud() puts it in front of every request, and it is set
     * again before each test.
     */
    private String host;
    /**
     * Controller of the main screen most recently built by main(); fromMe, the linkage test and
     * next(main.get()) all read the started screens from it.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void login() throws Exception {
        // The returned host is kept because every direct cloud() call in the tests needs it.
        host = Cloud.login();
        // The scene screens load their beep sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** The main screen showing the tab. */
    private MainActivity main(int tab) {
        // Each call builds a new MainActivity through setup(), which creates, starts, resumes and
        // shows it, and replaces the controller stored in the field.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Clicking the tab icon posts work to the main looper, so the looper is idled to let the
        // tab switch finish before its views are used.
        main.get().findViewById(tab).performClick();
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity removes the intent it returns, so this empty loop drains every
        // start queued so far; a later next(main.get()) then sees only screens opened by the
        // test's own clicks.
        while (shadowOf(main.get()).getNextStartedActivity() != null) {
            // the permission requests of the main screen
        }
        return main.get();
    }

    /** The screen a row of the Me tab opens. */
    private Activity fromMe(int row) throws Exception {
        // mIconText5 selects the Me tab, whose row ids are found only after main() has idled the
        // tab switch.
        main(R.id.mIconText5).findViewById(row).performClick();
        return next(main.get());
    }

    /** The screen the activity started last, set up. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from) throws Exception {
        // Takes the oldest start the activity has not yet handed out; if nothing was started the
        // intent is null, so a click that opens a screen must come first.
        Intent i = shadowOf(from).getNextStartedActivity();
        // The class is loaded by the name in the intent's component and the started intent is
        // reused, so extras such as selectId reach the new screen; the caller's declared type is
        // only checked when the result is assigned.
        return Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
    }

    /** The screen comes to the front again (its onResume runs). */
    private static void resume(Activity a) {
        // Calls onResume directly without pausing first, which is enough for screens that refetch
        // their data when they resume.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
    }

    private static View root(Object where) {
        // Lets the list and text helpers take either a screen or a plain view, such as the linkage
        // tab's fragment view.
        return where instanceof Activity ? ((Activity) where).getWindow().getDecorView() : (View) where;
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> list(Object where, int rv) {
        // Until a screen has loaded its data the RecyclerView has no adapter, so an empty list is
        // returned; conditions on size then stay false instead of throwing while Cloud.await
        // waits.
        BaseQuickAdapter<T> adapter = (BaseQuickAdapter<T>) ((RecyclerView) root(where).findViewById(rv)).getAdapter();
        return adapter == null ? List.of() : adapter.getData();
    }

    /** The view id inside the list row at position. */
    private static View row(Object where, int rv, int position, int id) {
        // Scrolling and idling the looper for 100 ms lets the row be laid out and bound; without
        // this, findViewHolderForAdapterPosition returns null for a row that is off screen.
        RecyclerView list = root(where).findViewById(rv);
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Linear search that returns the first match, or -1 if nothing matches; the tests use >= 0 and
     * < 0 to mean present and absent.
     */
    private static <T> int indexOf(List<T> items, Predicate<T> test) {
        for (int i = 0; i < items.size(); i++) {
            if (test.test(items.get(i))) {
                return i;
            }
        }
        return -1;
    }

    private static View find(View v, Predicate<View> test) {
        // Depth-first search in tree order: the loop does not run when v itself passes, so a
        // matching parent wins over its children, and leaf views are tested only by the return
        // line.
        for (int i = 0; !test.test(v) && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return test.test(v) ? v : null;
    }

    private static String text(Object where, int id) {
        // The id must name a TextView or a subclass such as EditText; any other view gives a
        // ClassCastException.
        return ((TextView) root(where).findViewById(id)).getText().toString();
    }

    /**
     * The title bar's right-hand text acts as the save or confirm button on the room, scene, set
     * and picker screens.
     */
    private static void save(Activity a) {
        ((TitleBar) a.findViewById(R.id.mTitleBar)).getvTvRight().performClick();
    }

    /** Ticks the devices on the device picker the activity opened and confirms; the picker's result. */
    private static Intent pick(Activity from, String... dids) throws Exception {
        // The picker is the screen from started last; the list must load before rows can be
        // ticked, and each did must be present, because an index of -1 makes row() fail.
        AddEquipmentActivity picker = next(from);
        Cloud.await(() -> list(picker, R.id.rv_equipment).size() > 0);
        for (String did : dids) {
            int i = indexOf(list(picker, R.id.rv_equipment), (EquipmentVo d) -> d.getDid().equals(did));
            row(picker, R.id.rv_equipment, i, R.id.iv_sel_sts).performClick();
        }
        // Confirming sets the picker's result intent, which callers pass to receiveResult on the
        // screen that opened the picker.
        save(picker);
        return shadowOf(picker).getResultIntent();
    }

    /** A call to the stand-in cloud as a second client of the same user would make it (name, value, ...); its data. */
    private JsonElement cloud(String path, String... params) {
        // Parameters come in name/value pairs, so an odd count runs past the array; only the
        // values are URL-encoded. Example: control with cmd {"power":1} becomes
        // ...&cmd=%7B%22power%22%3A1%7D.
        StringBuilder q = new StringBuilder(host + "/app/" + path + "?token=tok1");
        try {
            for (int i = 0; i < params.length; i += 2) {
                q.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            try (Reader r = new InputStreamReader(new URL(q.toString()).openStream(), StandardCharsets.UTF_8)) {
                // The response must be a JSON object, and its data member is returned, which is
                // null if the member is absent.
                return JsonParser.parseReader(r).getAsJsonObject().get("data");
            }
        } catch (IOException e) {
            // Failures are rethrown unchecked so that cloud() can be called inside the lambdas
            // given to Cloud.await.
            throw new IllegalStateException(e);
        }
    }

    /** The named fields of a JSON object, space separated. */
    private static String fields(JsonElement o, String... names) {
        // A missing field adds an empty string, and a space is written only once something is
        // already in the buffer: rid and vdodid give "r1 md40345", and an empty first field gives
        // no leading space.
        StringBuilder b = new StringBuilder();
        for (String n : names) {
            JsonElement v = o.getAsJsonObject().get(n);
            // getAsString works only for primitive members, so the names should point at plain
            // values and not nested objects or arrays.
            b.append(b.length() > 0 ? " " : "").append(v == null ? "" : v.getAsString());
        }
        return b.toString();
    }

    private String power(String did) {
        // Reads the user's device list from the cloud and returns the ison field of the device
        // with this did; a did that is not listed makes get(-1) throw.
        List<JsonElement> devices = cloud("mylist").getAsJsonArray().asList();
        return fields(devices.get(indexOf(devices, d -> fields(d, "did").equals(did))), "ison");
    }

    /** The first view of the popup shown last that the test accepts, once it shows. */
    private View popup(Predicate<View> test) throws Exception {
        // Only the latest popup is searched, and it must be showing; find is run again after the
        // wait so the view returned belongs to the popup that passed.
        Cloud.await(() -> {
            PopupWindow w = shadowOf(app).getLatestPopupWindow();
            return w != null && w.isShowing() && find(w.getContentView(), test) != null;
        });
        return find(shadowOf(app).getLatestPopupWindow().getContentView(), test);
    }

    /** Picks the item of the popup's list. */
    private void choose(String item) throws Exception {
        // Waits for the latest popup to contain a ListView, then compares each item's string form
        // with the wanted text.
        ListView l = (ListView) popup(v -> v instanceof ListView);
        for (int i = 0; i < l.getCount(); i++) {
            if (item.equals(String.valueOf(l.getItemAtPosition(i)))) {
                // The loop keeps going after a match, so every item equal to the text is clicked;
                // the click passes no view, only the position and an id equal to it.
                l.performItemClick(null, i, i);
            }
        }
    }

    @Test
    public void roomIsCreatedRenamedGivenDevicesAndTurnedOff() throws Exception {
        // fromMe opens the room list from the Me tab, and the cast checks that this row starts
        // MyRoomActivity.
        MyRoomActivity rooms = (MyRoomActivity) fromMe(R.id.lr_myroom);
        // The room list must have loaded before the title bar's add icon is used.
        Cloud.await(() -> list(rooms, R.id.rv_room).size() > 0);
        ((TitleBar) rooms.findViewById(R.id.mTitleBar)).getvIvRight().performClick();
        EditRoomActivity add = next(rooms);
        EditText name = add.findViewById(R.id.et_romm_name);
        // Waits for the new-room form to fill in its name, then clears it so that saving triggers
        // the empty-name check.
        Cloud.await(() -> name.length() > 0);
        name.setText("");
        save(add);
        // With an empty name the form shows this toast and does not save.
        assertEquals("请输入房间名称", ShadowToast.getTextOfLatestToast());
        name.setText("书房");
        save(add);
        // A valid name saves and closes the form, which starts the new room's page, taken next
        // from the form.
        Cloud.await(add::isFinishing);
        RoomDetilActivity room = next(add);
        // The add button becoming visible shows that the room page has finished loading.
        Cloud.await(() -> room.findViewById(R.id.btn_add).getVisibility() == View.VISIBLE);
        assertEquals("书房", text(room, R.id.tv_room_name));

        // Two fans, both on, and a camera join the room; the camera's picture becomes the header
        cloud("control", "did", "md40378", "cmd", "{\"power\":1}");
        cloud("control", "did", "md40409", "cmd", "{\"power\":1}");
        room.findViewById(R.id.btn_add).performClick();
        // The picker's result for the two fans and the camera goes back to the room page with
        // request code 0.
        shadowOf(room).receiveResult(new Intent(room, AddEquipmentActivity.class), 0, pick(room, "md40378", "md40409", "md40345"));
        // The room id comes from the selectId extra on the intent that opened the page.
        String rid = room.getIntent().getStringExtra("selectId");
        // Waits until the cloud lists all three devices under the room before the page reloads.
        Cloud.await(() -> cloud("roomdvclist", "rid", rid).getAsJsonArray().size() == 3);
        resume(room);
        // The wait requires the first row to be on, so the two fans lead the list and the camera
        // is row 2, whose status icon is tapped next.
        Cloud.await(() -> indexOf(list(room, R.id.rv_room_eq), (EquipmentVo d) -> "1".equals(d.getIson())) == 0);
        row(room, R.id.rv_room_eq, 2, R.id.iv_open_sts).performClick();
        // The camera's did must appear as the room's vdodid in the cloud room list.
        Cloud.await(() -> indexOf(cloud("myroom").getAsJsonArray().asList(), r -> fields(r, "rid", "vdodid").equals(rid + " md40345")) >= 0);

        // Renamed from its settings
        room.findViewById(R.id.iv_set).performClick();
        // The settings icon opens the same room form that created the room.
        EditRoomActivity edit = next(room);
        ((EditText) edit.findViewById(R.id.et_romm_name)).setText("儿童房");
        save(edit);
        Cloud.await(edit::isFinishing);
        // The form's result returns with request code 1, and the page shows the new name straight
        // away.
        shadowOf(room).receiveResult(new Intent(room, EditRoomActivity.class), 1, shadowOf(edit).getResultIntent());
        assertEquals("儿童房", text(room, R.id.tv_room_name));

        // All off turns both devices off
        room.findViewById(R.id.tv_close_all).performClick();
        // Waits until no row is shown as on, then checks both fans in the cloud.
        Cloud.await(() -> indexOf(list(room, R.id.rv_room_eq), (EquipmentVo d) -> "1".equals(d.getIson())) < 0);
        assertEquals("0 0", power("md40378") + " " + power("md40409"));

        // Said aloud, one fan turns on again
        EventManager.hear("打开电风扇78");
        // The voice button is tapped after the phrase is queued, and the fan's state is then
        // polled from the cloud.
        room.findViewById(R.id.yy_ib).performClick();
        Cloud.await(() -> "1".equals(power("md40378")));
        // Listed with its devices' count, and opened from the list
        resume(rooms);
        // A row matches only with the new name and an offqty of "2".
        Predicate<RoomVo> renamed = r -> "儿童房".equals(r.getNm()) && "2".equals(r.getOffqty());
        Cloud.await(() -> indexOf(list(rooms, R.id.rv_room), renamed) >= 0);
        // The index is looked up again because the list may have changed since the wait.
        row(rooms, R.id.rv_room, indexOf(list(rooms, R.id.rv_room), renamed), R.id.lr_item).performClick();
        assertEquals("儿童房", text(next(rooms), R.id.tv_room_name));
        // The room page just opened loads its devices and scenes; their answers belong to this test.
        Cloud.settle();
    }

    /** On the scene's device row: its action and countdown, saved. */
    private void schedule(EditSceneActivity scene, int position, String action, int countdown) throws Exception {
        // Opens the set screen for the device in this row, picks the action from the popup list,
        // and picks the countdown on the wheel.
        row(scene, R.id.rv_sb, position, R.id.lr_item).performClick();
        SetSceneActivity set = next(scene);
        set.findViewById(R.id.lr_set_cmd).performClick();
        choose(action);
        set.findViewById(R.id.lr_set_time).performClick();
        ((WheelView) popup(v -> v instanceof WheelView)).setSelectedIndex(countdown);
        popup(v -> v.getId() == R.id.qd).performClick();
        save(set);
        // After saving, the scene is resumed so that it reloads its rows with the new schedule.
        Cloud.await(set::isFinishing);
        resume(scene);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void devicePickerTakesSelectAllTappedBeforeItsListArrives() throws Exception {
        // Only create() runs at first, so the picker's list has not loaded when select-all is
        // tapped.
        ActivityController<AddEquipmentActivity> opening = Robolectric.buildActivity(AddEquipmentActivity.class).create();
        AddEquipmentActivity picker = opening.get();
        picker.findViewById(R.id.iv_all).performClick();
        picker.findViewById(R.id.iv_all).performClick();
        // Three taps are made in all, two before the list arrives and one after; the result must
        // then hold every listed device.
        opening.start().resume().visible();
        Cloud.await(() -> list(picker, R.id.rv_equipment).size() > 0);
        picker.findViewById(R.id.iv_all).performClick();
        save(picker);
        // The picked devices come back as a serializable list in the selectDate extra.
        List<EquipmentVo> picked = (List<EquipmentVo>) shadowOf(picker).getResultIntent().getSerializableExtra("selectDate");
        assertEquals(list(picker, R.id.rv_equipment).size(), picked.size());
    }

    @Test
    public void sceneIsCreatedRunEditedAndDeleted() throws Exception {
        // fromMe opens the scene list from the Me tab, and the cast checks that this row starts
        // MySceneActivity.
        MySceneActivity scenes = (MySceneActivity) fromMe(R.id.lr_mycj);
        Cloud.await(() -> list(scenes, R.id.rv_scene).size() > 0);
        ((TitleBar) scenes.findViewById(R.id.mTitleBar)).getvIvRight().performClick();
        GreatSceneActivity add = next(scenes);
        // Saving without a name shows this toast and keeps the form open.
        save(add);
        assertEquals("请输入场景名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("观影模式");
        // In the first room: the room picker opened again and cancelled keeps it
        Cloud.settle();
        // The room picker is opened and confirmed, then opened again and cancelled; the saved
        // scene must still be in the cloud's first room.
        add.findViewById(R.id.dv_room_lr).performClick();
        popup(v -> v.getId() == R.id.qd).performClick();
        add.findViewById(R.id.dv_room_lr).performClick();
        popup(v -> v.getId() == R.id.qx).performClick();
        save(add);
        Cloud.await(add::isFinishing);
        List<JsonElement> mine = cloud("myscene").getAsJsonArray().asList();
        // Compares the first room's rid with the rid of the scene named in the cloud's scene list.
        assertEquals(fields(cloud("myroom").getAsJsonArray().get(0), "rid"), fields(mine.get(indexOf(mine, c -> fields(c, "nm").equals("观影模式"))), "rid"));

        // The new scene gets two devices, each turned on: one at once, one after 5 minutes
        EditSceneActivity scene = next(add);
        // The add button becomes visible once the new scene's page has loaded.
        Cloud.await(() -> scene.findViewById(R.id.bt_add).getVisibility() == View.VISIBLE);
        scene.findViewById(R.id.bt_add).performClick();
        // The picker's result for both fans returns to the scene page with request code 0.
        shadowOf(scene).receiveResult(new Intent(scene, AddEquipmentActivity.class), 0, pick(scene, "md40378", "md40409"));
        Cloud.await(() -> list(scene, R.id.rv_sb).size() == 2);
        schedule(scene, 0, "打开", 0);
        schedule(scene, 1, "打开", 2);
        // Wheel index 2 for the second device is shown as the lbl "5".
        Cloud.await(() -> "5".equals(((EquipmentVo) list(scene, R.id.rv_sb).get(1)).getLbl()));

        // Running it turns both devices on
        assertEquals("0 0", power("md40378") + " " + power("md40409"));
        // Running the scene waits for the running banner, then both fans must be on in the cloud.
        scene.findViewById(R.id.iv_run).performClick();
        Cloud.await(() -> "正在执行\"观影模式\"场景".equals(text(scene, R.id.run_name_tv)));
        assertEquals("1 1", power("md40378") + " " + power("md40409"));

        // Renamed from its settings
        scene.findViewById(R.id.iv_set).performClick();
        // The settings icon opens the scene form again; its result returns with request code 1.
        GreatSceneActivity edit = next(scene);
        ((EditText) edit.findViewById(R.id.et_name)).setText("影院模式");
        save(edit);
        Cloud.await(edit::isFinishing);
        shadowOf(scene).receiveResult(new Intent(scene, GreatSceneActivity.class), 1, shadowOf(edit).getResultIntent());
        assertEquals("影院模式", text(scene, R.id.tv_name));

        // Deleted from the list by a long press
        resume(scenes);
        Predicate<SceneVo> cinema = s -> "影院模式".equals(s.getNm());
        Cloud.await(() -> indexOf(list(scenes, R.id.rv_scene), cinema) >= 0);
        // A long press on the scene's picture opens a popup, and its delete item is found by text.
        row(scenes, R.id.rv_scene, indexOf(list(scenes, R.id.rv_scene), cinema), R.id.iv_scenepic).performLongClick();
        popup(v -> v instanceof TextView && "删除".equals(((TextView) v).getText().toString())).performClick();
        // The non-empty check keeps a list that has not loaded yet from counting as the scene
        // being gone.
        Cloud.await(() -> list(scenes, R.id.rv_scene).size() > 0 && indexOf(list(scenes, R.id.rv_scene), cinema) < 0);
    }

    @Test
    public void deviceInASceneRunsOnWeekdaysAtATime() throws Exception {
        // The scene is created and given a device through the cloud, and its id is read from the
        // reply.
        String scnid = fields(cloud("newscene", "nm", "晨起模式", "cover", "c"), "id");
        cloud("adddevice", "scnid", scnid, "did", "md40378");
        MySceneActivity scenes = (MySceneActivity) fromMe(R.id.lr_mycj);
        Predicate<SceneVo> morning = s -> "晨起模式".equals(s.getNm());
        Cloud.await(() -> indexOf(list(scenes, R.id.rv_scene), morning) >= 0);
        // A plain tap on the scene's picture opens its page.
        row(scenes, R.id.rv_scene, indexOf(list(scenes, R.id.rv_scene), morning), R.id.iv_scenepic).performClick();
        EditSceneActivity scene = next(scenes);
        Cloud.await(() -> list(scene, R.id.rv_sb).size() == 1);
        row(scene, R.id.rv_sb, 0, R.id.lr_item).performClick();
        SetSceneActivity set = next(scene);

        // Weekly: off, on Monday and Thursday at 8:30; no weekday gets the code's message
        set.findViewById(R.id.tv_ds2).performClick();
        // Weekly mode is picked with tv_ds2 before the action, and saving with no weekday shows
        // the first toast.
        set.findViewById(R.id.lr_set_cmd).performClick();
        choose("关闭");
        save(set);
        assertEquals("请设置执行星期", ShadowToast.getTextOfLatestToast());
        // Two weekdays are ticked, and saving without a time shows the second toast.
        set.findViewById(R.id.tv_one).performClick();
        set.findViewById(R.id.tv_four).performClick();
        save(set);
        assertEquals("请设置执行时间", ShadowToast.getTextOfLatestToast());
        set.findViewById(R.id.lr_set_time).performClick();
        ((ScrollerNumberPicker) popup(v -> v.getId() == R.id.mPicker1)).setDefault(8);
        ((ScrollerNumberPicker) popup(v -> v.getId() == R.id.mPicker2)).setDefault(30);
        popup(v -> v.getId() == R.id.qd).performClick();
        assertEquals("8时30分", text(set, R.id.tv_set_time));
        save(set);
        Cloud.await(set::isFinishing);

        // The scene shows the time and the action; the device's page opens with them again
        resume(scene);
        // The scene's row shows the time zero-padded as 08:30.
        Cloud.await(() -> "08:30".equals(((EquipmentVo) list(scene, R.id.rv_sb).get(0)).getLbl()));
        assertEquals("关", ((TextView) row(scene, R.id.rv_sb, 0, R.id.tv_kgs)).getText().toString());
        // The cloud stores type 2 and weeks "2,5" for the Monday and Thursday ticked.
        assertEquals("2 2,5", fields(cloud("scndvclist", "scnid", scnid).getAsJsonArray().get(0), "type", "weeks"));
        row(scene, R.id.rv_sb, 0, R.id.lr_item).performClick();
        SetSceneActivity again = next(scene);
        assertEquals("8时30分 关", text(again, R.id.tv_set_time) + " " + text(again, R.id.tv_off));
        // Reopening restores the weekday picks, checked here through Thursday's text colour.
        assertEquals(Color.WHITE, ((TextView) again.findViewById(R.id.tv_four)).getCurrentTextColor());
    }

    @Test
    public void aRoomPageReleasesItsSceneListsBeepPlayers() throws Exception {
        // The page is opened on the cloud's first room, through the same selectId extra that the
        // room list passes.
        Intent i = new Intent(app, RoomDetilActivity.class).putExtra("selectId", fields(cloud("myroom").getAsJsonArray().get(0), "rid"));
        ActivityController<RoomDetilActivity> room = Robolectric.buildActivity(RoomDetilActivity.class, i).setup();
        RecyclerView scenes = room.get().findViewById(R.id.rv_home_cj);
        Cloud.await(() -> scenes.getAdapter() != null);
        // The adapter's player is read through reflection from its private mMediaPlayer field.
        MediaPlayer first = ReflectionHelpers.getField(scenes.getAdapter(), "mMediaPlayer");
        // Back on the page, its scene list is made anew
        resume(room.get());
        // Resuming builds a new adapter, which is seen as a player that differs from the first by
        // identity.
        Cloud.await(() -> ReflectionHelpers.getField(scenes.getAdapter(), "mMediaPlayer") != first);
        MediaPlayer second = ReflectionHelpers.getField(scenes.getAdapter(), "mMediaPlayer");
        // Pending loads finish before the page is torn down, so both players can be checked after
        // destroy.
        Cloud.settle();
        room.pause().stop().destroy();
        // END is the MediaPlayer state after release(), so each player the page built must have
        // been released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
    }

    @Test
    public void aCountdownIsNotTheClockTimePickedBeforeTheModeChanged() throws Exception {
        // The schnm extra gives the page an action, so only the missing time can stop the save.
        SetSceneActivity set = Robolectric.buildActivity(SetSceneActivity.class,
                new Intent(app, SetSceneActivity.class).putExtra("schnm", "power:1")).setup().get();
        // An 8 o'clock time is picked in weekly mode, then the page goes back to countdown mode
        // with tv_ds1.
        set.findViewById(R.id.tv_ds2).performClick();
        set.findViewById(R.id.lr_set_time).performClick();
        ((ScrollerNumberPicker) popup(v -> v.getId() == R.id.mPicker1)).setDefault(8);
        popup(v -> v.getId() == R.id.qd).performClick();
        set.findViewById(R.id.tv_ds1).performClick();
        save(set);
        // The clock time must not count as a countdown, so the save asks for a time.
        assertEquals("请设置执行时间", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Matches linkages by their lnknm name.
     */
    private static Predicate<LinkVo> named(String name) {
        return l -> name.equals(l.getLnknm());
    }

    @Test
    public void linkageIsSavedListedTurnedOffAndDeleted() throws Exception {
        View links = null;
        // Of the fragments on the linkage tab, the view of the last LinkFragment is kept.
        for (Fragment f : main(R.id.mIconText6).getSupportFragmentManager().getFragments()) {
            links = f instanceof LinkFragment ? f.getView() : links;
        }
        // The result is copied into tab because the lambdas below need a variable that is not
        // reassigned.
        View tab = links;
        Cloud.await(() -> list(tab, R.id.rv_link).size() > 0);
        tab.findViewById(R.id.add_btn).performClick();
        LinkAddActivity add = next(main.get());

        // IF the first temperature sensor reads hot
        add.findViewById(R.id.if_add_cl).performClick();
        LinkAddIfActivity ifs = next(add);
        ExpandableListView sensors = ifs.findViewById(R.id.expand_list);
        Cloud.await(() -> sensors.getExpandableListAdapter() != null);
        // getChildView builds a new row for the first sensor of the first group, and its add
        // control is clicked on that row.
        sensors.getExpandableListAdapter().getChildView(0, 0, false, null, sensors).findViewById(R.id.link_add_cl).performClick();
        ifs.findViewById(R.id.tv_save).performClick();
        // The sensor's did is read from the add screen's condition list and checked later against
        // the stored rule.
        String sensor = ((LinkIfAddGroupVo) list(add, R.id.if_rv).get(0)).getChildList().get(0).getDid();
        row(add, R.id.if_rv, 0, R.id.compare_rl).performClick();
        ((WheelView2) popup(v -> v.getId() == R.id.mPicker2)).setSelectedIndex(2);
        popup(v -> v.getId() == R.id.qd).performClick();
        assertEquals("偏热", ((TextView) row(add, R.id.if_rv, 0, R.id.if_et)).getText().toString());

        // THEN the fan turns on
        add.findViewById(R.id.goto_add_cl).performClick();
        LinkAddGotoActivity acts = next(add);
        Cloud.await(() -> list(acts, R.id.goto_rv).size() > 0);
        // The fan with did md40378 is ticked on the action screen by finding its row.
        row(acts, R.id.goto_rv, indexOf(list(acts, R.id.goto_rv), (LinkAddGotoVo d) -> d.getDid().equals("md40378")), R.id.sel_ib).performClick();
        acts.findViewById(R.id.tv_save).performClick();
        row(add, R.id.goto_rv, 0, R.id.compare_rl).performClick();
        ((WheelView2) popup(v -> v.getId() == R.id.mPicker3)).setSelectedIndex(1);
        popup(v -> v.getId() == R.id.qd).performClick();

        // Saving without a name shows this toast; with a name the add screen closes.
        add.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入联动名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.name_et)).setText("闷热开风扇");
        add.findViewById(R.id.tv_save).performClick();
        Cloud.await(add::isFinishing);

        // Listed on the tab, on; the stand-in keeps its rule
        main.pause().resume();
        Cloud.await(() -> indexOf(list(tab, R.id.rv_link), named("闷热开风扇")) >= 0);
        int i = indexOf(list(tab, R.id.rv_link), named("闷热开风扇"));
        LinkVo link = (LinkVo) list(tab, R.id.rv_link).get(i);
        assertEquals("1", link.getSts());
        // The cloud's rule for the linkage id must hold the sensor condition and the fan action
        // chosen above.
        JsonObject info = cloud("linkageinfo", "lnkid", link.getLnkid()).getAsJsonObject();
        assertEquals(sensor + " temp 偏热", fields(info.getAsJsonArray("conds").get(0), "did", "att", "sec"));
        assertEquals("md40378 power 1 开", fields(info.getAsJsonArray("acts").get(0), "did", "att", "val", "actnm"));

        // Turned off on the tab; under Me it opens with its rule and is deleted there
        row(tab, R.id.rv_link, i, R.id.week_sw).performClick();
        Cloud.await(() -> "0".equals(((LinkVo) list(tab, R.id.rv_link).get(i)).getSts()));
        // The Me tab is opened and idled before its linkage row is clicked.
        main.get().findViewById(R.id.mIconText5).performClick();
        ShadowLooper.idleMainLooper();
        main.get().findViewById(R.id.lr_myld).performClick();
        MyLinkActivity mine = next(main.get());
        Cloud.await(() -> indexOf(list(mine, R.id.rv_link), named("闷热开风扇")) >= 0);
        row(mine, R.id.rv_link, indexOf(list(mine, R.id.rv_link), named("闷热开风扇")), R.id.lr_item).performClick();
        LinkAddActivity edit = next(mine);
        // The edit screen has loaded once both the condition list and the action list hold one row
        // each.
        Cloud.await(() -> list(edit, R.id.if_rv).size() == 1 && list(edit, R.id.goto_rv).size() == 1);
        assertEquals("编辑联动 偏热", text(edit, R.id.tvTitle) + " " + ((TextView) row(edit, R.id.if_rv, 0, R.id.if_et)).getText());
        // Deleting closes the edit screen; the list is then resumed and must load without the
        // linkage.
        edit.findViewById(R.id.link_del_btn).performClick();
        Cloud.await(edit::isFinishing);
        resume(mine);
        Cloud.await(() -> list(mine, R.id.rv_link).size() > 0 && indexOf(list(mine, R.id.rv_link), named("闷热开风扇")) < 0);
    }
}
