/*
 * Robolectric tests that drive the add-device screens end to end and then check the device list
 * the app loads afterwards. The @Before method logs in through Cloud, grants permissions, turns on
 * location and Bluetooth and connects the phone to a saved Wi-Fi network, so every test starts
 * online. Most tests walk from the device list's add button through category, brand and product
 * screens into one setup flow: serial number, Wi-Fi handover, the device's own access point,
 * Bluetooth, a speaker or a gateway join. The helper next() takes the earliest pending started
 * intent, asserts its class and builds that screen, so a screen must have started its successor
 * before next() is called. Cloud.await waits for asynchronous loads, and polling() also advances
 * the main looper while it waits.
 */
package com.welvivel.modanapp.activity.home;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.IBluetoothManager;
import android.content.AttributionSource;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altemex.sdk.service.utils.basebean.BaseResponse;
import com.altemex.sdk.service.utils.http.ResponseCallBack;
import com.altemex.sdk.service.utils.unione.DeviceCenterUtils;
import com.altemex.sdk.service.utils.unione.bean.DeviceControlInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.Cloud;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.common.MainActivity;
import com.welvivel.modanapp.activity.home.connet.ap.SeriesApActivity;
import com.welvivel.modanapp.activity.home.connet.yzs.BluetoothOpenTipActivity;
import com.welvivel.modanapp.activity.home.connet.yzs.FindBluetoothFailActivity;
import com.welvivel.modanapp.activity.home.connet.yzs.SearchBluetoothDeviceActivity;
import com.welvivel.modanapp.activity.person.MyDeviceActivity;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.third.yzs.bluebooth.UniOnePreferenceUtils;
import com.welvivel.modanapp.widget.TitleBar;
import com.yolanda.health.qnblesdk.out.QNBleApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import device.NearbyDevice;

import talex.zsw.baselibrary.util.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding devices, from Me > 我的设备 "+" (or the gateway page) to the new device listed. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {

    /**
     * Shared by every test and helper; Robolectric resets the application between tests, so state
     * set on it does not leak into the next test.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Tests steer the screens by changing this adapter's shadow state: enabled or not, and the LE
     * scan callback they invoke by hand.
     */
    private final BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();

    @Before
    public void login() throws Exception {
        // Login comes before everything else because the screens built later load the account's
        // devices from the cloud.
        Cloud.login();
        shadowOf((Application) app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // GPS is enabled because Wi-Fi and Bluetooth scanning screens may require location to be
        // on.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(bluetooth).setEnabled(true);
        // The phone is on its saved Wi-Fi "home" (password secret88).
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration home = new WifiConfiguration();
        // WifiConfiguration expects a quoted SSID, while the shadow WifiInfo below takes it bare;
        // the config screen is expected to show it bare as "home".
        home.SSID = "\"home\"";
        home.preSharedKey = "\"secret88\"";
        wifi.addNetwork(home);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        shadowOf(wifi).setConnectionInfo(info);
        // Sent sticky so receivers registered later, when a screen starts, still get the current
        // network state as soon as they register.
        app.sendStickyBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    }

    /**
     * getNextStartedActivity removes the intent from the queue, so calling next twice on one
     * screen checks two successive starts; if nothing was started, intent is null and the test
     * fails.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, resume and visible, so the returned screen has already begun
        // its own loading.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static List<EquipmentVo> list(Activity page, int id) {
        RecyclerView rv = page.findViewById(id);
        // An empty list stands in while the adapter is not yet attached, so await conditions can
        // read it before the load finishes; the cast assumes every list passed here holds
        // EquipmentVo rows.
        return rv.getAdapter() == null ? List.of() : ((BaseQuickAdapter<EquipmentVo>) rv.getAdapter()).getData();
    }

    /** Me > 我的设备 with its devices loaded: opened from the start (null) or as the add flow's next screen. */
    private static List<EquipmentVo> myDevices(Activity from) throws Exception {
        // The previous screen may start the list only after its own network work finishes, so wait
        // for it; peek leaves the intent for next() to consume.
        if (from != null) {
            Cloud.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        }
        MyDeviceActivity page = from == null ? Robolectric.buildActivity(MyDeviceActivity.class).setup().get()
                : next(from, MyDeviceActivity.class);
        // Waits for rows rather than for the screen itself, because the list fills asynchronously;
        // a list that stays empty never satisfies the wait.
        Cloud.await(() -> !list(page, R.id.rv_device).isEmpty());
        return list(page, R.id.rv_device);
    }

    /** The screen, once it has started its next one; time passes meanwhile (it polls every second or two). */
    private static Activity polling(Activity page) throws Exception {
        Cloud.await(() -> {
            // Each check advances 100 ms of looper time, so handler posts delayed by a second or
            // two run after about 10 to 20 checks.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return shadowOf(page).peekNextStartedActivity() != null;
        });
        return page;
    }

    private static EquipmentVo find(List<EquipmentVo> devices, String did) {
        // Exact, case-sensitive match on did; a missing device fails the test through the
        // NoSuchElementException from orElseThrow.
        return devices.stream().filter(d -> did.equals(d.getDid())).findFirst().orElseThrow();
    }

    private static void clickItem(Activity page, int list, int position, int view) throws Exception {
        RecyclerView rv = page.findViewById(list);
        // The adapter must exist and hold more than position rows, for example at least 15 rows to
        // click position 14.
        Cloud.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position);
        rv.scrollToPosition(position);
        // Without a measure and layout pass the RecyclerView has no view holders; the 20000 px
        // height lets many rows bind at once, so findViewHolderForAdapterPosition finds the row
        // instead of returning null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(view).performClick();
    }

    /**
     * Opens the device list and presses the title bar's right icon, the "+" that starts the
     * category screen.
     */
    private static EquipmentActivity addDevice() {
        MyDeviceActivity me = Robolectric.buildActivity(MyDeviceActivity.class).setup().get();
        ((TitleBar) me.findViewById(R.id.mTitleBar)).getvIvRight().performClick();
        return next(me, EquipmentActivity.class);
    }

    /** Me > 我的设备 "+" > category > brand > product: the started setup screen of the product. */
    private static Intent chooseProduct(int category, int product) throws Exception {
        // Positions are adapter positions: category and product are chosen by the caller, while
        // the brand is always the first row.
        EquipmentActivity categories = addDevice();
        clickItem(categories, R.id.rv_equipment, category, R.id.lr_item);
        BrandActivity brands = next(categories, BrandActivity.class);
        clickItem(brands, R.id.rv_equipment, 0, R.id.lr_item);
        EquipmentListActivity products = next(brands, EquipmentListActivity.class);
        clickItem(products, R.id.rv_equipment, product, R.id.item_lr);
        // Returns the setup intent unbuilt and already taken from the queue, so callers can check
        // its extras or build the setup screen with it themselves.
        return shadowOf(products).getNextStartedActivity();
    }

    @Test
    public void devicesAreAddedByTheirSerialNumbers() throws Exception {
        // Loads the device list once before any setup screen runs.
        myDevices(null);
        SeriesActivity face = Robolectric.buildActivity(SeriesActivity.class, chooseProduct(14, 0)).setup().get();
        ((EditText) face.findViewById(R.id.et_series)).setText("kq0001");
        face.findViewById(R.id.tv_next).performClick();
        Cloud.await(() -> shadowOf(face).peekNextStartedActivity() != null);
        // The screen the serial-number page started is discarded; only the device list checked at
        // the end matters here.
        shadowOf(face).getNextStartedActivity();
        SeriesApActivity plain = Robolectric.buildActivity(SeriesApActivity.class, chooseProduct(12, 0)).setup().get();
        ((EditText) plain.findViewById(R.id.et_series)).setText("rh0001");
        plain.findViewById(R.id.next_btn).performClick();
        List<EquipmentVo> after = myDevices(plain);
        // The serial was typed lower case and is looked up upper case, so the test expects the
        // stored did in upper case.
        assertEquals("考勤机", find(after, "KQ0001").getDvcnm());
        assertEquals("40443", find(after, "RH0001").getPanelid());
    }

    @Test
    public void smartConfigHandsTheWifiToTheDeviceWhichIsThenListed() throws Exception {
        Intent setup = chooseProduct(0, 1);
        assertEquals("40322", setup.getStringExtra("type"));
        int before = myDevices(null).size();
        // The simulated device of this type is switched on before the config screen starts, so the
        // handover has something to answer it.
        NearbyDevice.switchOn("40322");
        ConfigNetActivity config = Robolectric.buildActivity(ConfigNetActivity.class, setup).setup().get();
        assertEquals("home", ((TextView) config.findViewById(R.id.tv_select_wifi)).getText().toString());
        ((EditText) config.findViewById(R.id.et_input_wifi_psw)).setText("secret88");
        config.findViewById(R.id.btn_append_device).performClick();
        List<EquipmentVo> after = myDevices(config);
        assertEquals(before + 1, after.size());
        // The new device is expected at the end of the list, at the index equal to the old size:
        // with 3 devices before, it is at index 3.
        assertEquals("40322", after.get(before).getPanelid());
        // A successful handover also stores the typed password in preferences under "wifipwd".
        assertEquals("secret88", SPUtils.get(app, "wifipwd", ""));
    }

    @Test
    public void aWrongPasswordTimesOutAndAddsNothing() throws Exception {
        Intent setup = chooseProduct(0, 1);
        int before = myDevices(null).size();
        // No simulated device is switched on here, so nothing can answer whatever password is
        // sent.
        ConfigNetActivity config = Robolectric.buildActivity(ConfigNetActivity.class, setup).setup().get();
        ((EditText) config.findViewById(R.id.et_input_wifi_psw)).setText("wrong");
        config.findViewById(R.id.btn_append_device).performClick();
        // The add button is disabled while the attempt runs, which blocks a second start.
        assertFalse(config.findViewById(R.id.btn_append_device).isClickable());
        // Just over a minute of looper time passes, enough for the screen's timeout to fire; it
        // then shows the toast and enables the button again.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("连接超时,请重新配置", ShadowToast.getTextOfLatestToast());
        assertTrue(config.findViewById(R.id.btn_append_device).isClickable());
        // Reloading the list from scratch shows the count unchanged.
        assertEquals(before, myDevices(null).size());
    }

    @Test
    public void espTouchHandsTheWifiToTheDeviceWhichAnswersAndIsListed() throws Exception {
        Intent setup = chooseProduct(4, 0);
        // This product's setup intent carries a "netprotocol" extra of "2", unlike the product
        // used in the two tests above.
        assertEquals("2", setup.getStringExtra("netprotocol"));
        int before = myDevices(null).size();
        ConfigNetActivity config = Robolectric.buildActivity(ConfigNetActivity.class, setup).setup().get();
        ((EditText) config.findViewById(R.id.et_input_wifi_psw)).setText("secret88");
        config.findViewById(R.id.btn_append_device).performClick();
        // polling() is needed because this screen checks repeatedly for the device before it moves
        // on to the device list.
        List<EquipmentVo> after = myDevices(polling(config));
        assertEquals(before + 1, after.size());
        assertEquals("40378", after.get(before).getPanelid());
        // The toast text is built from the new device's did in lower case.
        assertTrue(ShadowToast.showedToast(after.get(before).getDid().toLowerCase() + " is connected to the wifi"));
    }

    @Test
    public void aDevicesOwnApIsFoundTakesTheWifiPasswordAndTheDeviceIsListed() throws Exception {
        int before = myDevices(null).size();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // One scan result at -40 dBm on 2412 MHz makes the category screen list this network as a
        // nearby device access point.
        shadowOf(wifi).setScanResults(List.of(ShadowScanResult.newInstance("md40378", "02:00:00:00:00:01", "", -40, 2412)));
        EquipmentActivity categories = addDevice();
        clickItem(categories, R.id.rv_ap_list, 0, R.id.rl_item);
        ConfigApActivity ap = next(categories, ConfigApActivity.class);
        ap.findViewById(R.id.btn_append_device).performClick();
        // An empty password is refused with a toast and no screen is started.
        assertEquals("密码不得为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(ap).getNextStartedActivity());
        ((EditText) ap.findViewById(R.id.et_input_wifi_psw)).setText("secret88");
        ap.findViewById(R.id.btn_append_device).performClick();
        ConfigAp2Activity step2 = next(ap, ConfigAp2Activity.class);
        assertEquals("40378", step2.getIntent().getStringExtra("pid"));
        assertEquals("home", step2.getIntent().getStringExtra("wifiName"));
        assertEquals("secret88", step2.getIntent().getStringExtra("pwd"));
        // The second step opens on its first panel, which asks the user to switch to the device's
        // network.
        assertEquals(View.VISIBLE, step2.findViewById(R.id.ll_first).getVisibility());
        // The user joins the device's own network in the Wi-Fi settings and comes back.
        step2.findViewById(R.id.btn_set_wifi).performClick();
        // The Wi-Fi settings screen it started is answered with RESULT_OK, as when the user comes
        // back; the intent is consumed so polling then waits for the next start.
        shadowOf(step2).receiveResult(shadowOf(step2).getNextStartedActivity(), Activity.RESULT_OK, null);
        List<EquipmentVo> after = myDevices(polling(step2));
        assertTrue(ShadowToast.showedToast("配网成功"));
        assertEquals(before + 1, after.size());
        assertEquals("40378", after.get(before).getPanelid());
    }

    @Test
    public void withNoWifiTheSetupPanelsButtonOpensTheWifiSettings() throws Exception {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(List.of(ShadowScanResult.newInstance("md40378", "02:00:00:00:00:01", "", -40, 2412)));
        WifiInfo none = ShadowWifiInfo.newInstance();
        // "<unknown ssid>" is what Android reports when no Wi-Fi network is connected, so the
        // config screen shows its no-Wi-Fi panel.
        shadowOf(none).setSSID("<unknown ssid>");
        shadowOf(wifi).setConnectionInfo(none);
        EquipmentActivity categories = addDevice();
        clickItem(categories, R.id.rv_ap_list, 0, R.id.rl_item);
        ConfigApActivity ap = next(categories, ConfigApActivity.class);
        assertEquals(View.VISIBLE, ap.findViewById(R.id.ly_unhave).getVisibility());
        ap.findViewById(R.id.btn_setwifi).performClick();
        // The panel's button opens the system Wi-Fi settings rather than another app screen.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(ap).getNextStartedActivity().getAction());
    }

    @Test
    public void aPillowFoundOverBluetoothIsBoundAndListed() throws Exception {
        ConfigBleActivity ble = Robolectric.buildActivity(ConfigBleActivity.class, chooseProduct(16, 0)).setup().get();
        BluetoothDevice pillow = ShadowBluetoothDevice.newInstance("AA:BB:CC:DD:EE:01");
        shadowOf(pillow).setName("Pillow");
        // The scan callback is invoked by hand with an empty scan record; only the name and
        // address set above are available to the screen.
        shadowOf(bluetooth).getSingleLeScanCallback().onLeScan(pillow, -50, new byte[0]);
        clickItem(ble, R.id.ble_rv, 0, R.id.con_btn);
        // The stored did is the MAC address without colons: "AA:BB:CC:DD:EE:01" becomes
        // "AABBCCDDEE01".
        assertEquals("40454", find(myDevices(ble), "AABBCCDDEE01").getPanelid());
    }

    @Test
    public void withBluetoothOffThePageSwitchesItOnAndScansOnceItIsOn() throws Exception {
        Intent setup = chooseProduct(16, 0);
        // Bluetooth is turned off after choosing the product, so only the setup screen meets the
        // disabled adapter.
        shadowOf(bluetooth).setEnabled(false);
        // The phone takes the request to switch Bluetooth on; the adapter comes on a moment later.
        ReflectionHelpers.setField(bluetooth, "mManagerService", new IBluetoothManager.Default() {
            @Override
            public boolean enableNoAutoConnect(AttributionSource source) {
                return true;
            }
        });
        Robolectric.buildActivity(ConfigBleActivity.class, setup).setup();
        // The adapter comes on only after the screen has started and asked for it, so the scan
        // must begin in response to the state change.
        shadowOf(bluetooth).setEnabled(true);
        Cloud.await(() -> shadowOf(bluetooth).getSingleLeScanCallback() != null);
        // The failure toast would mean the screen treated the enable request as refused.
        assertFalse(ShadowToast.showedToast("打开蓝牙失败，请检查是否禁用了蓝牙权限"));
    }

    @Test
    public void aScaleWeighedInRangeIsFoundBoundAndListed() throws Exception {
        ConfigBleActivity ble = Robolectric.buildActivity(ConfigBleActivity.class, chooseProduct(15, 0)).setup().get();
        BluetoothDevice phone = ShadowBluetoothDevice.newInstance("AA:BB:CC:DD:EE:02");
        // An unnamed device is scanned first; the row count below shows the screen leaves it out.
        shadowOf(bluetooth).getSingleLeScanCallback().onLeScan(phone, -60, new byte[0]);
        // Someone steps on the scale: it wakes up and advertises.
        QNBleApi.getInstance(app).weigh("C8:47:8C:00:00:01", 70);
        BluetoothDevice scale = ShadowBluetoothDevice.newInstance("C8:47:8C:00:00:01");
        shadowOf(scale).setName("QN-Scale");
        shadowOf(bluetooth).getSingleLeScanCallback().onLeScan(scale, -50, new byte[0]);
        // Exactly one row, the scale, means the earlier scanned device was filtered out.
        assertEquals(1, ((RecyclerView) ble.findViewById(R.id.ble_rv)).getAdapter().getItemCount());
        clickItem(ble, R.id.ble_rv, 0, R.id.con_btn);
        // As with the pillow, the did is the MAC without colons.
        assertEquals("40466", find(myDevices(ble), "C8478C000001").getPanelid());
    }

    @Test
    public void aSpeakerIsSearchedAgainAfterAFailedSearchThenJoinsTheWifiAndIsListedAndBoundToTheSpeakerAccount() throws Exception {
        // The main screen after log-in: the app signs in to the user's speaker account.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The speaker flow needs the account's udid, which the main screen fetches after log-in;
        // waiting until it is non-empty ensures the later binding has an account.
        Cloud.await(() -> !UniOnePreferenceUtils.getUdid().isEmpty());
        BluetoothOpenTipActivity tip = Robolectric.buildActivity(BluetoothOpenTipActivity.class, chooseProduct(19, 0)).setup().get();
        ShadowChoreographer.setPaused(true); // frames of the endless search animation only as time passes
        tip.findViewById(R.id.btnNext).performClick();
        SearchBluetoothDeviceActivity search = next(tip, SearchBluetoothDeviceActivity.class);
        // A minute passes with no speaker scanned, so the search screen gives up and starts the
        // failure screen.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        FindBluetoothFailActivity fail = next(search, FindBluetoothFailActivity.class);
        fail.findViewById(R.id.btnRetry).performClick();
        search = next(fail, SearchBluetoothDeviceActivity.class);
        // The speaker: found, it connects and offers the service of its Wi-Fi setup channel.
        BluetoothDevice speaker = ShadowBluetoothDevice.newInstance("11:22:33:44:55:66");
        shadowOf(speaker).setName("swift-1166");
        shadowOf(bluetooth).getSingleLeScanCallback().onLeScan(speaker, -50, new byte[0]);
        // Lets the found speaker reach the list before animation frames resume.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ShadowChoreographer.setPaused(false);
        search.findViewById(R.id.btnContinue).performClick();
        // Pressing continue makes the app connect, and the first GATT connection on the device is
        // the one it opened.
        BluetoothGatt gatt = shadowOf(speaker).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString("1B7E8251-2877-41C3-B46E-CF057C562023"), 0);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(
                UUID.fromString("8AC32D3F-5CB9-4D44-BEC2-EE689169F626"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("40B7DE33-93E4-4C8B-A876-D833B415A6CE"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        // The service is made discoverable before the connection is reported, so service discovery
        // that follows the connection can find both characteristics.
        shadowOf(gatt).addDiscoverableService(service);
        BluetoothGattCallback link = shadowOf(gatt).getGattCallback();
        link.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // One second of looper time lets discovery finish and the search screen start the config
        // screen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ConfigNetActivity config = next(search, ConfigNetActivity.class);
        ((EditText) config.findViewById(R.id.et_input_wifi_psw)).setText("secret88");
        config.findViewById(R.id.btn_append_device).performClick();
        // The last bytes written to the write characteristic must be the Wi-Fi command with the
        // SSID and password.
        String sent = new String(shadowOf(gatt).getLatestWrittenBytes());
        assertTrue(sent, sent.contains("connectWifi") && sent.contains("home") && sent.contains("secret88"));
        // It joins the network: its id, then success.
        for (String answer : new String[]{"{\"udid\":\"SPK1166\"}", "{\"status\":\"success\"}"}) {
            notify.setValue(answer.getBytes());
            link.onCharacteristicChanged(gatt, notify);
        }
        assertEquals("40477", find(myDevices(config), "SPK1166").getPanelid());
        List<String> bound = new ArrayList<>();
        // Checks the speaker account separately from the device list; onError adds nothing, so a
        // failing call keeps the wait below unsatisfied.
        DeviceCenterUtils.getBindDevices(new ResponseCallBack<BaseResponse<DeviceControlInfoBean>>() {
            @Override
            public void onResponse(BaseResponse<DeviceControlInfoBean> response) {
                response.getControlInfo().getDevices().forEach(d -> bound.add(d.getUdid()));
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
        Cloud.await(() -> bound.contains("SPK1166"));
    }

    @Test
    public void aGatewayLetsAZigbeeDeviceJoinWhichTheHomeListThenShows() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home list must have loaded before it is counted, otherwise before would be zero.
        Cloud.await(() -> !list(main, R.id.rv_home_eq).isEmpty());
        int before = list(main, R.id.rv_home_eq).size();
        // The gateway screen gets the gateway's row from the home list as its equipment extra,
        // along with its id, name and product number.
        DevGetwZGW1Activity gateway = Robolectric.buildActivity(DevGetwZGW1Activity.class, new Intent()
                .putExtra("deviceId", "md40392").putExtra("deviceName", "网关").putExtra("productId", 40392)
                .putExtra("equipmentVo", find(list(main, R.id.rv_home_eq), "md40392"))).setup().get();
        gateway.findViewById(R.id.add_btn).performClick();
        EquipmentListZigbeeActivity products = next(gateway, EquipmentListZigbeeActivity.class);
        clickItem(products, R.id.rv_equipment, 0, R.id.item_lr);
        ConfigNetZigbeeActivity join = next(products, ConfigNetZigbeeActivity.class);
        join.findViewById(R.id.btn_append_device).performClick();
        Cloud.await(() -> shadowOf(join).peekNextStartedActivity() != null);
        // After the join the flow goes back to the main screen rather than to the device list.
        MainActivity after = next(join, MainActivity.class);
        // The home list reloads asynchronously, so wait for exactly one more row before reading
        // it.
        Cloud.await(() -> list(after, R.id.rv_home_eq).size() == before + 1);
        EquipmentVo joined = list(after, R.id.rv_home_eq).get(before);
        assertEquals("40441", joined.getPanelid());
        // The joined device records the gateway's did as its gateway.
        assertEquals("md40392", joined.getGateway());
    }
}
