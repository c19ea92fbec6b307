/*
 * Robolectric tests of the IR hub's screens, each starting from login and the home list. hub
 * builds the hub page through fromHome and waits for its remote list; type and match go on from
 * there to the type, brand and matching screens. Each next screen is built by open from the intent
 * taken with next, which idles the main looper first. DeviceController.press simulates a key
 * pressed at the hub. The code a screen sends is checked by reading the hub's last ir value from
 * the server (sent) against the code library's key codes (code); both go through cloud, which
 * needs the host saved by the @Before method.
 */
package com.welvivel.modanapp.activity.infrare;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvirio.sdk.wifi.DeviceController;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvivel.modanapp.Cloud;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.common.MainActivity;
import com.welvivel.modanapp.activity.home.InfrContrActivity;
import com.welvivel.modanapp.adapter.InfraMainAdapter;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.InfraRemoteVo;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The IR hub's remotes, adding one by type and brand, the remotes' keys, the AC remote and controller. */
@RunWith(RobolectricTestRunner.class)
public class InfraTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Base URL returned by Cloud.login; cloud posts to host + "/app/" + name.
     */
    private String host;

    @Before
    public void cloud() throws Exception {
        host = Cloud.login();
    }

    @Test
    public void hubListsItsRemotesRenamesAndDeletesOne() throws Exception {
        // The first hub stays open through the test; a second, freshly built hub checks what the
        // server now lists.
        InfraMainActivity hub = hub().get();
        RecyclerView rv = hub.findViewById(R.id.remote_control_rv);
        assertTrue(names(hub).containsAll(List.of("客厅电视", "卧室空调")));

        row(rv, "书房风扇").findViewById(R.id.lr_item).performClick();
        Activity fan = open(next(hub));
        assertTrue(fan instanceof RemoteElectricFanActivity);
        tap(fan, R.id.iv_setting);
        InfraSettingActivity settings = open(next(fan));
        TextView name = settings.findViewById(R.id.tv_name);
        // An empty name must be refused with the toast and leave the shown name as it was.
        rename(settings, "");
        Cloud.await(() -> "设备名称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("书房风扇", name.getText().toString());
        rename(settings, "阳台风扇");
        Cloud.await(() -> name.getText().toString().equals("阳台风扇"));
        // The rename must also reach the list of the hub that is still open.
        assertTrue(names(hub).contains("阳台风扇"));

        InfraMainActivity again = hub().get();
        RecyclerView list = again.findViewById(R.id.remote_control_rv);
        // A long press shows the row's delete icon; the dialog's "删除" button then confirms.
        row(list, "阳台风扇").findViewById(R.id.lr_item).performLongClick();
        View delete = row(list, "阳台风扇").findViewById(R.id.iv_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        click(ShadowDialog.getLatestDialog(), "删除");
        // The open list drops the row at once; the new hub built after the dialog closes must not
        // list it either.
        assertFalse(names(again).contains("阳台风扇"));
        Cloud.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(names(hub().get()).contains("阳台风扇"));
    }

    @Test
    public void addsTvRemoteByTypeAndBrandWithOneKeyMatch() throws Exception {
        ActivityController<InfraMainActivity> c = hub();
        // match goes hub → add → type → brand and returns the matching screen.
        InfrMatchActivity match = match(c.get(), "电视机", "创维");
        RecyclerView matches = match.findViewById(R.id.match_remote_rv);
        // The user points the TV's own remote at the hub and presses its power key.
        DeviceController.press(code("2-4-1", "power"));
        // The match row comes from the pressed code; data must be loaded too before the row's
        // confirm is used.
        Cloud.await(() -> matches.getAdapter().getItemCount() == 1 && match.data != null);
        ShadowLooper.idleMainLooper();
        // Match rows are named brand, "-RC-" and the library's remote id.
        row(matches, "创维-RC-2-4-1").findViewById(R.id.tv_confirm).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), "创维电视机")).setText("书房电视");
        click(dialog, "保存");
        Cloud.await(() -> shadowOf(match).peekNextStartedActivity() != null);
        Intent back = shadowOf(match).getNextStartedActivity();
        assertEquals(InfraMainActivity.class.getName(), back.getComponent().getClassName());
        // Saving returns to the hub with the hub's device id as the deviceId extra.
        assertEquals("md40434", back.getStringExtra("deviceId"));
        // Pausing and resuming the first hub makes it load its list again, which must now hold the
        // saved name.
        c.pause().resume();
        Cloud.await(() -> names(c.get()).contains("书房电视"));
    }

    @Test
    public void oneKeyMatchedAcSendsOnAndOffFromTheirButtons() throws Exception {
        InfrMatchActivity match = match(hub().get(), "空调", "格力");
        RecyclerView matches = match.findViewById(R.id.match_remote_rv);
        DeviceController.press(code("7-3-1", "on"));
        Cloud.await(() -> matches.getAdapter().getItemCount() == 1);
        ShadowLooper.idleMainLooper();
        row(matches, "格力-RC-7-3-1").findViewById(R.id.btn_on).performClick();
        String on = code("7-3-1", "on"), off = code("7-3-1", "off");
        // On the match screen the bare library code is sent, without the "01" put before codes
        // from a saved remote's screen.
        Cloud.await(() -> sent().equals(on));
        row(matches, "格力-RC-7-3-1").findViewById(R.id.btn_off).performClick();
        Cloud.await(() -> sent().equals(off));
    }

    @Test
    public void oneKeyMatchedTvSendsNothingForTheOnKeyItLacks() throws Exception {
        InfrMatchActivity match = match(hub().get(), "电视机", "创维");
        RecyclerView matches = match.findViewById(R.id.match_remote_rv);
        DeviceController.press(code("2-4-1", "power"));
        Cloud.await(() -> matches.getAdapter().getItemCount() == 1);
        ShadowLooper.idleMainLooper();
        row(matches, "创维-RC-2-4-1").findViewById(R.id.btn_on).performClick();
        // Settle lets any send finish; sent then returns "" because the hub has no ir value.
        Cloud.settle();
        assertEquals("", sent());
    }

    @Test
    public void oneByOneMatchSendsEachModelsPowerKey() throws Exception {
        InfrMatchActivity match = match(hub().get(), "电视机", "创维");
        Cloud.await(() -> match.data != null);
        // Fragment 1 is taken as the one-by-one page.
        View page = match.getSupportFragmentManager().getFragments().get(1).getView();
        View right = page.findViewById(R.id.iv_right);
        // Only the down half of the touch is sent first; the counter must show the first of two
        // models before the up is sent.
        right.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        TextView info = page.findViewById(R.id.tv_match_info);
        Cloud.await(() -> info.getText().toString().equals("1/2"));
        right.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // After the up, the page names the model and sends its power key, and the confirm button
        // shows.
        assertEquals("创维 RC-2-4-1", ((TextView) page.findViewById(R.id.tv_device_remote_name)).getText().toString());
        String power = code("2-4-1", "power");
        Cloud.await(() -> sent().equals(power));
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_confirm).getVisibility());
    }

    @Test
    public void tvRemoteKeysSendTheirCodes() throws Exception {
        InfraMainActivity hub = hub().get();
        row(hub.findViewById(R.id.remote_control_rv), "客厅电视").findViewById(R.id.lr_item).performClick();
        RemoteTvActivity tv = open(next(hub));
        tap(tv, R.id.ll_power);
        // A saved remote's keys send "01" followed by the library code of the key.
        Cloud.await(() -> sent().equals("01" + code("2-4-1", "power")));
        tap(tv, R.id.iv_vol_plus);
        Cloud.await(() -> sent().equals("01" + code("2-4-1", "vol+")));
    }

    @Test
    public void learnedTvKeyIsSavedAndSentLater() throws Exception {
        ActivityController<InfraMainActivity> c = hub();
        InfraMainActivity hub = c.get();
        RemoteTvActivity study = type(hub, R.id.tv_diy, "电视机");
        // A long press starts learning that key; the press that follows is the code learned.
        study.findViewById(R.id.ll_power).performLongClick();
        String pressed = "02bGVhcm5lZCBwb3dlcg==";
        DeviceController.press(pressed);
        ShadowLooper.idleMainLooper();
        assertEquals("学习成功，长按其他键学习另一个另一个键", ((TextView) study.findViewById(R.id.tv_info)).getText().toString());
        tap(study, R.id.tv_confirm);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), "电视机")).setText("卧室电视");
        click(dialog, "保存");
        Cloud.await(() -> shadowOf(study).peekNextStartedActivity() != null);
        c.pause().resume();
        Cloud.await(() -> names(hub).contains("卧室电视"));

        row(hub.findViewById(R.id.remote_control_rv), "卧室电视").findViewById(R.id.lr_item).performClick();
        RemoteTvActivity tv = open(next(hub));
        // Keys not learned cannot be clicked on the new remote's screen.
        assertFalse(tv.findViewById(R.id.iv_vol_plus).isClickable());
        tap(tv, R.id.ll_power);
        // The hub list stores the learned code under the "power" key of the remote's rc_command,
        // the same shape as library codes, and the hub sends it unchanged.
        assertEquals(pressed, savedCode(hub, "卧室电视", "power"));
        Cloud.await(() -> sent().equals(pressed));
    }

    @Test
    public void learningWithNoKeyPressedFails() throws Exception {
        RemoteTvActivity study = type(hub().get(), R.id.tv_diy, "电视机");
        study.findViewById(R.id.ll_power).performLongClick();
        // Thirty seconds of looper time with no key pressed must end learning with the failure
        // text and no confirm button.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals("学习失败，请再次长按你想学习的按键，重新学习", ((TextView) study.findViewById(R.id.tv_info)).getText().toString());
        assertEquals(View.GONE, study.findViewById(R.id.tv_confirm).getVisibility());
    }

    @Test
    public void studyTypeListShowsTheCodeLibrarysTypes() throws Exception {
        // hub is built first, and its result is not used.
        hub();
        InfraTypeStudActivity types = Robolectric.buildActivity(InfraTypeStudActivity.class).setup().get();
        RecyclerView typeList = types.findViewById(R.id.infr_type_rv);
        // The library is expected to list eleven types.
        Cloud.await(() -> typeList.getAdapter() != null && typeList.getAdapter().getItemCount() == 11);
        assertTrue(row(typeList, "空调") != null);
    }

    @Test
    public void acRemoteKeysSendTheCodeOfTheNewState() throws Exception {
        InfraMainActivity hub = hub().get();
        row(hub.findViewById(R.id.remote_control_rv), "卧室空调").findViewById(R.id.lr_item).performClick();
        AirControlActivity ac = open(next(hub));
        tap(ac, R.id.iv_temp_plus);
        // Temperature keys are refused with a toast while the AC is off, and nothing is sent.
        assertEquals("请先打开空调", ShadowToast.getTextOfLatestToast());
        tap(ac, R.id.ll_power);
        Cloud.await(() -> sent().equals("01" + code("7-3-1", "on")));
        tap(ac, R.id.ll_mode);
        assertEquals("制冷", ((TextView) ac.findViewById(R.id.tv_mode)).getText().toString());
        // The key name follows the new state: mode sets 16 and raising the temperature to 17 turns
        // "ar16" into "ar17"; wind speed 1 turns "s0" into "s1".
        Cloud.await(() -> sent().equals("01" + code("7-3-1", "ar16_s0_u0_l0")));
        tap(ac, R.id.iv_temp_plus);
        assertEquals("17°C", ((TextView) ac.findViewById(R.id.tv_temp)).getText().toString());
        Cloud.await(() -> sent().equals("01" + code("7-3-1", "ar17_s0_u0_l0")));
        tap(ac, R.id.ll_wind_speed);
        assertEquals("1", ((TextView) ac.findViewById(R.id.tv_wind_speed)).getText().toString());
        Cloud.await(() -> sent().equals("01" + code("7-3-1", "ar17_s1_u0_l0")));
    }

    @Test
    public void irAcControllerSendsItsPresetAsUse() throws Exception {
        // This panel must open InfrContrActivity rather than a hub page.
        Intent intent = fromHome("40360");
        assertEquals(InfrContrActivity.class.getName(), intent.getComponent().getClassName());
        // Every media source gets an empty MediaInfo, which Robolectric's MediaPlayer shadow needs
        // before a source can be played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Activity page = open(intent);
        tap(page, R.id.cool_25);
        // Each preset sets the device's "use" value on the server: cool_25 gives 3, hot_30 gives
        // 6.
        Cloud.await(() -> cloud("dvcinfo", "did", "md40360").getAsJsonObject("data").get("use").getAsInt() == 3);
        tap(page, R.id.hot_30);
        Cloud.await(() -> cloud("dvcinfo", "did", "md40360").getAsJsonObject("data").get("use").getAsInt() == 6);
    }

    /** Lets ButterKnife's click guard (static) open again before the next test. */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    // ---- helpers ----

    /** Home → the IR hub (panel 40434): its remote list, loaded. */
    private static ActivityController<InfraMainActivity> hub() throws Exception {
        // Built with the intent that home's tap on the hub produces; a hub with no remotes would
        // keep Cloud.await waiting.
        ActivityController<InfraMainActivity> c = Robolectric.buildActivity(InfraMainActivity.class, fromHome("40434")).setup();
        Cloud.await(() -> !names(c.get()).isEmpty());
        return c;
    }

    /** Hub → the type list (by the add or the DIY button) → the type of that name: the screen it opens. */
    private static <T extends Activity> T type(InfraMainActivity hub, int button, String type) throws Exception {
        // The button picks the flow: iv_add_remote leads to brands, tv_diy to a learning screen;
        // the result is whatever screen the type row opens.
        tap(hub, button);
        InfraTypeActivity types = open(next(hub));
        RecyclerView typeList = types.findViewById(R.id.infr_type_rv);
        Cloud.await(() -> typeList.getAdapter() != null);
        row(typeList, type).findViewById(R.id.lr_item).performClick();
        return open(next(types));
    }

    /** Hub → add → the type → the brand: the matching screen. */
    private static InfrMatchActivity match(InfraMainActivity hub, String type, String brand) throws Exception {
        // For type leads here the screen opened is the brand list.
        InfrBrandActivity brands = type(hub, R.id.iv_add_remote, type);
        RecyclerView brandList = brands.findViewById(R.id.brand_rv);
        Cloud.await(() -> brandList.getAdapter() != null);
        row(brandList, brand).findViewById(R.id.lr_item).performClick();
        return open(next(brands));
    }

    /** The code library's code of a remote's key. */
    private String code(String rid, String key) {
        // Reads data.rc_command.<key>.srcCode of the library remote rid; a key it lacks makes
        // getAsJsonObject return null and the next call throw NullPointerException.
        return cloud("yk_remote", "rid", rid).getAsJsonObject("data").getAsJsonObject("rc_command").getAsJsonObject(key).get("srcCode").getAsString();
    }

    /** Home → the device of the panel id: the intent of the screen it opens. */
    private static Intent fromHome(String panelId) throws Exception {
        // Each call builds its own MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = main.findViewById(R.id.rv_home_eq);
        Cloud.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        com.chad.library.adapter.base.BaseQuickAdapter<?> a = (com.chad.library.adapter.base.BaseQuickAdapter<?>) rv.getAdapter();
        int pos = -1;
        // The last row with the panel id is kept; with none, pos stays -1, no view holder is found
        // and the click throws NullPointerException.
        for (int i = 0; i < a.getItemCount(); i++) if (panelId.equals(((EquipmentVo) a.getItem(i)).getPanelid())) pos = i;
        rv.scrollToPosition(pos);
        // Measuring and laying out by hand makes the scrolled row's view holder exist before it is
        // looked up.
        layout(rv);
        rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.lr_item).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return shadowOf(main).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws Exception {
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** Clicks the view (after the main looper ran, so ButterKnife's one-click-a-frame guard lets it through). */
    private static void tap(Activity a, int id) {
        ShadowLooper.idleMainLooper();
        a.findViewById(id).performClick();
    }

    private static Intent next(Activity a) {
        ShadowLooper.idleMainLooper();
        return shadowOf(a).getNextStartedActivity();
    }

    private static void layout(RecyclerView rv) {
        // Exact 1080 by 1920 specs lay the list out so its visible rows become children; rows past
        // that height are not attached.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }

    /** The code the hub's list holds for a remote's key. */
    private static String savedCode(InfraMainActivity hub, String name, String key) {
        RecyclerView rv = hub.findViewById(R.id.remote_control_rv);
        // appleinfo holds the remote's code JSON as text; the first remote with the name is read,
        // and null means none has it.
        for (InfraRemoteVo vo : ((InfraMainAdapter) rv.getAdapter()).getDataList()) {
            if (vo.getDvcnm().equals(name)) {
                return JsonParser.parseString(vo.getAppleinfo()).getAsJsonObject().getAsJsonObject("rc_command").getAsJsonObject(key).get("srcCode").getAsString();
            }
        }
        return null;
    }

    private static void rename(InfraSettingActivity settings, String name) {
        tap(settings, R.id.rl_name);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) find(input.getWindow().getDecorView(), ((TextView) settings.findViewById(R.id.tv_name)).getText().toString())).setText(name);
        click(input, "确定");
    }

    /** The names the hub's remote list shows. */
    private static List<String> names(InfraMainActivity hub) {
        List<String> names = new ArrayList<>();
        RecyclerView rv = hub.findViewById(R.id.remote_control_rv);
        // Names are read from the adapter's data, so rows not laid out are counted as well.
        for (InfraRemoteVo vo : ((InfraMainAdapter) rv.getAdapter()).getDataList()) names.add(vo.getDvcnm());
        return names;
    }

    /** The list row showing the text, or null. */
    private static View row(RecyclerView rv, String text) {
        // Only attached children are searched, so a row below the laid-out height is reported as
        // null.
        layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) if (find(rv.getChildAt(i), text) != null) return rv.getChildAt(i);
        return null;
    }

    /** The view (in v's tree) showing the text, or null. */
    private static TextView find(View v, String text) {
        // Depth-first, parent before children; the first exact match wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static void click(Dialog d, String text) {
        // Idles after the click so the work it posts, such as closing the dialog, has run when
        // this returns.
        find(d.getWindow().getDecorView(), text).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Posts to the stand-in cloud and returns its answer. */
    private JsonObject cloud(String name, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        // kv holds name, value pairs in order; an odd count makes kv[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        // The response is closed after its body is read; the body must be a JSON object.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(host + "/app/" + name).post(form.build()).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        } catch (IOException e) {
            // Thrown unchecked, so cloud can be called inside Cloud.await lambdas.
            throw new UncheckedIOException(e);
        }
    }

    /** The last IR code the hub md40434 sent. */
    private String sent() {
        JsonElement ir = cloud("dvcinfo", "did", "md40434").getAsJsonObject("data").get("ir");
        // A device info answer with no ir value gives "", which tests read as nothing sent.
        return ir == null ? "" : ir.getAsString();
    }
}
