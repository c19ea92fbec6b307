/*
 * Robolectric tests that drive the legacy screens against the local cloud that Cloud.login resets
 * before each test. Helpers start activities and record their controllers so close can tear them
 * down. Other helpers follow started intents from screen to screen and read recycler rows after
 * forcing a layout pass. home runs the splash, hosts the home fragment and connects the XcMqtt
 * service to Paho's service by hand, then waits for the device list. Status changes are checked
 * through the ACTION_UPDATE_STATUS broadcasts the app sends.
 */
package com.welvivel.modanapp.activity;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixsario.smarthome.mqtt.config.XcMqttService;
import com.welvivel.modanapp.Cloud;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.common.MainActivity;
import com.welvivel.modanapp.base.CrashHandler;
import com.welvivel.modanapp.fragment.TabFiveFragment;
import com.welvivel.modanapp.fragment.TabOneFragment;
import com.welvivel.modanapp.model.response.DeviceListVo;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.view.switchbutton.SDSwitchButton;
import talex.zsw.baselibrary.widget.ScrollerNumberPicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The legacy v1 screens: home and live status, adding devices, device pages, personal centre. */
@RunWith(RobolectricTestRunner.class)
public class LegacyTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by home; tests that skip it leave them null, and close then skips the MQTT
     * teardown.
     */
    private ServiceController<XcMqttService> xc;
    private ServiceController<MqttService> paho;
    /**
     * Home device list, set by home and read by rows.
     */
    private RecyclerView list;
    /**
     * Every controller started through start, so close can pause, stop and destroy each one.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void login() throws Exception {
        Cloud.login();
    }

    @After
    public void close() throws InterruptedException {
        // Activities are torn down first, then the XcMqtt service, and Paho's service only after
        // its disconnect threads end.
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
        if (xc != null) {
            xc.destroy();
            // Runs the work that destroy posted to the main looper before waiting on those
            // threads.
            ShadowLooper.idleMainLooper();
            // Paho closes the connection on its own thread, which needs this test's Android environment
            for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().startsWith("MQTT Disc")) t.join(5000);
            // Reached after each disconnect thread ended or its 5 s join ran out.
            paho.destroy();
            ShadowLooper.idleMainLooper();
        }
    }

    /** The legacy start: the splash registers the app with the xc cloud, then opens the next screen. */
    private String welcome() throws Exception {
        // setup drives the splash through create to resume; the looper is then idled in 200 ms
        // slices until it starts another activity.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Cloud.await(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return shadowOf(welcome).peekNextStartedActivity() != null;
        });
        // getNextStartedActivity consumes the intent, so open later sees the one after it.
        return shadowOf(welcome).getNextStartedActivity().getComponent().getClassName();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        return c.get();
    }

    private <F extends Fragment> F host(F fragment) {
        // A bare FragmentActivity hosts the fragment; commitNow attaches it at once, so its view
        // exists on return.
        FragmentActivity a = start(FragmentActivity.class, null);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The legacy home with its device list, its XcMqtt service bound to Paho's service as Android binds it. */
    private TabOneFragment home() throws Exception {
        // the phone the legacy login keeps, with which the home tab logs in to LifeSmart
        SPUtils.put(app, "loginName", "13800000000");
        // The stored login makes the splash go to the main screen.
        assertEquals(MainActivity.class.getName(), welcome());
        TabOneFragment home = host(new TabOneFragment());
        // The fragment asked to start the XcMqtt service, and the XcMqtt controller below is built
        // from that same intent.
        Intent start = shadowOf(app).getNextStartedService();
        paho = Robolectric.buildService(MqttService.class).create();
        // Registers Paho's binder so a bindService for that component receives it, the way the
        // platform would deliver it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), paho.get().onBind(new Intent()));
        // startCommand(0, 1) delivers the start with flags 0 and start id 1.
        xc = Robolectric.buildService(XcMqttService.class, start).create().startCommand(0, 1);
        list = home.getView().findViewById(R.id.swipe_target);
        // Waits for the MQTT link and for all eight rows the tests index into, row 7 being the
        // gateway.
        Cloud.await(() -> XcMqttService.isConnected() && rows().size() == 8);
        settled();
        return home;
    }

    /** Waits until the screen's last call is answered (its loading dialog closes). */
    private static void settled() throws InterruptedException {
        // If no dialog has been shown yet, the lookup throws; Cloud.await counts that as not yet
        // and rethrows only at its 30 s limit.
        Cloud.await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Shows the home tab again: it loads its list anew. */
    private static void reload(TabOneFragment home) throws InterruptedException {
        // Calling onHiddenChanged(false) directly makes the tab reload without a real tab switch.
        home.onHiddenChanged(false);
        settled();
    }

    @SuppressWarnings("unchecked")
    private List<DeviceListVo> rows() {
        // Reads the adapter's data rather than the views, so it works before any layout.
        return ((BaseQuickAdapter<DeviceListVo>) list.getAdapter()).getData();
    }

    private static View row(RecyclerView rv, int i, int id) {
        // Scrolling, then measuring and laying out at a fixed 720 x 1280, makes sure a view holder
        // exists for position i.
        rv.scrollToPosition(i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    private <T extends Activity> T open(Class<T> type) {
        // Takes the next started intent, checks its target class and starts that activity from the
        // same intent, so its extras arrive.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private boolean relayed(String deviceId, String part) {
        // Every broadcast sent so far counts, not only new ones; a match needs the device id and a
        // message containing part, such as "switch":1.
        for (Intent i : shadowOf(app).getBroadcastIntents())
            if ("ACTION_UPDATE_STATUS".equals(i.getAction()) && deviceId.equals(i.getStringExtra("snapshotDeviceId"))
                    && i.getStringExtra("snapshotMsg").contains(part)) return true;
        return false;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly, used for title bar
     * items that have no id.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void homeListsDevicesAndRelaysLiveStatus() throws Exception {
        TabOneFragment home = home();
        assertEquals("取暖器", rows().get(0).getDeviceName());
        assertEquals("OFF", ((TextView) row(list, 0, R.id.clickFlag)).getText().toString());

        // The label turns ON at once; the relay check then shows the command came back as a status
        // broadcast.
        row(list, 0, R.id.clickFlag).performClick();
        assertEquals("ON", ((TextView) row(list, 0, R.id.clickFlag)).getText().toString());
        Cloud.await(() -> relayed("xc377", "\"switch\":1"));
        reload(home);
        // After a reload, the snapshot sent by the server carries the new switch state.
        assertTrue(rows().get(0).getSnapshot().contains("\"switch\":1"));
    }

    @Test
    public void withoutALoginTheSplashOpensTheLegacyLogin() throws Exception {
        // An empty login sends the splash to the login screen; the live address it saves starts
        // with the modan.lan address that Cloud sets.
        SPUtils.put(app, "loginData", "");
        assertEquals(LoginActivity.class.getName(), welcome());
        assertTrue(((String) SPUtils.get(app, "liveUrl", "")).startsWith("127.0.0.1:"));
    }

    @Test
    public void aGatewayLoadsItsDevicesAndItsPanelBundleOnce() throws Exception {
        home();
        // Opening the gateway downloads its panel bundle to the SD path and stores its version.
        row(list, 7, R.id.ly_item).performClick();
        File bundle = new File(CrashHandler.getInnerSDCardPath() + "/qixi/js/352.jsbundle");
        Cloud.await(bundle::exists);
        assertEquals("1.0.1", SPUtils.get(app, "352version", ""));
        row(list, 7, R.id.ly_item).performClick();
        settled();
        // A second open must not download again or fail: no toast at all was shown during the
        // test.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addsADeviceThroughCategoryProductAndProvisioning() throws Exception {
        // The phone is on its saved Wi-Fi "home" (password secret88).
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration saved = new WifiConfiguration();
        saved.SSID = "\"home\"";
        saved.preSharedKey = "\"secret88\"";
        wifi.addNetwork(saved);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        shadowOf(wifi).setConnectionInfo(info);
        // Sticky, so receivers registered later by the config screen still get it.
        app.sendStickyBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        TabOneFragment home = home();
        home.getView().findViewById(R.id.icon_add).performClick();
        RecyclerView categories = open(AddDeviceActivity.class).findViewById(R.id.swipe_target);
        // Ten categories; the one at index 3 lists a single product.
        Cloud.await(() -> categories.getAdapter().getItemCount() == 10);
        row(categories, 3, R.id.ly_item).performClick();
        RecyclerView products = open(AddDeviceSubActivity.class).findViewById(R.id.swipe_target);
        Cloud.await(() -> products.getAdapter().getItemCount() == 1);
        row(products, 0, R.id.ly_item).performClick();

        ConfigNetActivity config = open(ConfigNetActivity.class);
        // The config screen preselects the SSID the phone is connected to.
        assertEquals("home", text(config, R.id.choiseWifi));
        settled();
        config.findViewById(R.id.tvNext).performClick();
        // The first attempt, without a password, only raises this toast.
        assertEquals("请输入WiFi密码", ShadowToast.getTextOfLatestToast());
        ((EditText) config.findViewById(R.id.wifiMima)).setText("secret88");
        config.findViewById(R.id.tvNext).performClick();
        // Provisioning ends with a bind-success toast and a return to the main screen.
        Cloud.await(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        reload(home);
        // The new device shows as a ninth row with product id 377.
        assertEquals(377, rows().get(8).getProductId());
    }

    @Test
    public void devicePageControlsItsTimerAndSettingsRenameIt() throws Exception {
        TabOneFragment home = home();
        row(list, 1, R.id.ly_item).performClick();
        DeviceDehumidifierActivity page = open(DeviceDehumidifierActivity.class);
        assertEquals("除湿机", text(page, R.id.tvTitle));
        page.findViewById(R.id.lyFd).performClick();
        // With the power off, the fan control only shows a toast.
        assertEquals("请先打开开关", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.lyKg).performClick();
        Cloud.await(() -> relayed("xc381755", "\"switch\":1"));

        page.findViewById(R.id.lyDS).performClick();
        // The timer opens as a popup window; choosing 1 and 30 on its pickers and confirming sets
        // the countdown label.
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        ((ScrollerNumberPicker) pop.findViewById(R.id.mPicker1)).setDefault(1);
        ((ScrollerNumberPicker) pop.findViewById(R.id.mPicker2)).setDefault(30);
        pop.findViewById(R.id.qd).performClick();
        Cloud.await(() -> text(page, R.id.tvDs).equals("1时 30分后关机"));

        page.findViewById(R.id.imgSetting).performClick();
        DeviceSettingActivity settings = open(DeviceSettingActivity.class);
        Cloud.await(() -> text(settings, R.id.tvName).equals("除湿机"));
        assertEquals("xc381755", text(settings, R.id.tvDNUm));
        ((EditText) settings.findViewById(R.id.tvName)).setText("卧室除湿机");
        // Save is a title bar text without an id, so it is found by its label.
        find(settings.findViewById(R.id.mTitleBar), "保存").performClick();
        Cloud.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        reload(home);
        assertEquals("卧室除湿机", rows().get(1).getDeviceName());
    }

    @Test
    public void warmerPageOpensWithItsSliderAndSwitchesOverXcMqtt() throws Exception {
        home();
        row(list, 0, R.id.ly_item).performClick();
        DeviceWarmerActivity page = open(DeviceWarmerActivity.class);
        page.findViewById(R.id.ly_kg).performClick();
        Cloud.await(() -> relayed("xc377", "\"switch\":1"));
        // Switching on enables the slider.
        assertTrue(page.findViewById(R.id.discrete).isEnabled());
    }

    /** An offline device's row opens its page without a snapshot. */
    private <T extends Activity> T offline(Class<T> type, String deviceId) {
        // An empty snapshot and kgStatus "0" give a page with no device state.
        return start(type, new Intent(app, type).putExtra("deviceId", deviceId).putExtra("deviceName", "离线")
                .putExtra("snapshot", "").putExtra("kgStatus", "0"));
    }

    @Test
    public void offlineDevicePagesOpenAndTakeTapsWithoutState() throws Exception {
        // Each page must open and take taps without a snapshot, answering with the offline toast.
        offline(DeviceWarmerActivity.class, "xc377");
        assertEquals("设备处于离线状态", ShadowToast.getTextOfLatestToast());
        DeviceBreathActivity breath = offline(DeviceBreathActivity.class, "xc358");
        breath.findViewById(R.id.tvFLZ).performClick();
        breath.findViewById(R.id.tvSleep).performClick();
        assertEquals("设备处于离线状态", ShadowToast.getTextOfLatestToast());
        DeviceWaterActivity2 water = offline(DeviceWaterActivity2.class, "xc381745");
        water.findViewById(R.id.lyCX).performClick();
        assertEquals("设备处于离线状态", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weeklyTimersListAndAddOverXcMqtt() throws Exception {
        home();
        // Home row 0's snapshot gives the list its one existing timer.
        Intent intent = new Intent(app, WarmerTimeListActivity.class).putExtra("snapshot", rows().get(0).getSnapshot())
                .putExtra("deviceId", "xc377").putExtra("clientId", (String) SPUtils.get(app, "clientId", ""));
        WarmerTimeListActivity timers = start(WarmerTimeListActivity.class, intent);
        RecyclerView rv = timers.findViewById(R.id.recyclerview);
        assertEquals(1, rv.getAdapter().getItemCount());
        find(timers.findViewById(R.id.mTitleBar), "添加").performClick();
        WarmerTimingActivity add = open(WarmerTimingActivity.class);
        ((ScrollerNumberPicker) add.findViewById(R.id.mPicker2)).setDefault(7);
        ((ScrollerNumberPicker) add.findViewById(R.id.mPicker3)).setDefault(30);
        // Saving after choosing 7 and 30 on the pickers adds a second row shown as "7: 30".
        find(add.findViewById(R.id.mTitleBar), "保存").performClick();
        Cloud.await(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("7: 30", ((TextView) row(rv, 1, R.id.item_content)).getText().toString());
    }

    @Test
    public void aTimersSwitchStaysAsTappedWhenTheListIsRedrawn() throws Exception {
        // A hand-written snapshot gives one timer row, with no home screen or MQTT.
        WarmerTimeListActivity timers = start(WarmerTimeListActivity.class, new Intent(app, WarmerTimeListActivity.class)
                .putExtra("snapshot", "{\"reqTiming\":\"[1,224,127,480,22]\"}").putExtra("deviceId", "xc377"));
        RecyclerView rv = timers.findViewById(R.id.recyclerview);
        SDSwitchButton sw = (SDSwitchButton) row(rv, 0, R.id.item_switch);
        boolean tapped = !sw.isChecked();
        sw.performClick();
        // Redrawing rebinds the row; its switch must keep the tapped state.
        rv.getAdapter().notifyDataSetChanged();
        assertEquals(tapped, ((SDSwitchButton) row(rv, 0, R.id.item_switch)).isChecked());
    }

    @Test
    public void personalCentreOpensMyDevicesSettingsAndHelp() throws Exception {
        // Hosted directly, without the splash; the phone shown comes from the stored login.
        TabFiveFragment me = host(new TabFiveFragment());
        assertEquals("13800000000", ((TextView) me.getView().findViewById(R.id.tvPhone)).getText().toString());
        me.getView().findViewById(R.id.tvSheb).performClick();
        assertTrue(find(open(PersonShebActivity.class).findViewById(R.id.mTitleBar), "我的设备") != null);
        me.getView().findViewById(R.id.tvXit).performClick();
        assertTrue(find(open(PersonXitActivity.class).findViewById(R.id.mTitleBar), "系统设置") != null);
        me.getView().findViewById(R.id.tvBangz).performClick();
        WebView web = open(WebActivity.class).findViewById(R.id.mWebView);
        // The help item loads a fixed help address in the web view.
        assertEquals("http://m.vendor.example/app/help", shadowOf(web).getLastLoadedUrl());
    }
}
