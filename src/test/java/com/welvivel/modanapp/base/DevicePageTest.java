/*
 * Opens the heater device page from the home list and checks behaviour that device pages share:
 * state read from the server, the offline panel, renaming from the settings, and download of a
 * React Native bundle. @Before logs in, builds the main screen, waits for its device list and
 * drains the intents it started. Because of that, each later getNextStartedActivity returns the
 * tap's own intent. The row helpers come from HomeTest.
 */
package com.welvivel.modanapp.base;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.react.ReactNativeActivity;
import com.welvivel.modanapp.Cloud;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.common.MainActivity;
import com.welvivel.modanapp.activity.home.ConfigNetActivity;
import com.welvivel.modanapp.activity.home.DeviceSettingActivity;
import com.welvivel.modanapp.activity.home.DeviceWarmerActivity;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.widget.TitleBar;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import talex.zsw.baselibrary.util.ApkUtils;
import talex.zsw.baselibrary.util.SPUtils;

import static com.welvivel.modanapp.fragment.HomeTest.clickRow;
import static com.welvivel.modanapp.fragment.HomeTest.indexOf;
import static com.welvivel.modanapp.fragment.HomeTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opening a device page from the home list, the services every device page shares. */
@RunWith(RobolectricTestRunner.class)
public class DevicePageTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void login() throws Exception {
        Cloud.login();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Rows can be tapped only once the home device list has data.
        Cloud.await(() -> list(main, R.id.rv_home_eq).size() > 0);
        // Draining the started-activity queue here means the next intent read is the one a tap
        // starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the permission requests of the main screen
        }
    }

    /** Taps the device's row on the home tab and returns the intent the app starts. */
    private Intent tap(String did) {
        // indexOf fails the test, with the did as message, when the device is not listed.
        clickRow(main, R.id.rv_home_eq, indexOf(list(main, R.id.rv_home_eq), did), R.id.lr_item);
        // Three seconds of main-looper time let the page's delayed start run before the queue is
        // read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return shadowOf(main).getNextStartedActivity();
    }

    private ActivityController<DeviceWarmerActivity> open(String did) throws Exception {
        Intent page = tap(did);
        // Every device opened this way must be the heater page for product 40303.
        assertEquals(DeviceWarmerActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(40303, page.getIntExtra("productId", 0));
        ActivityController<DeviceWarmerActivity> c = Robolectric.buildActivity(DeviceWarmerActivity.class, page).setup();
        // tvWD showing 22℃ is the sign that the device state has arrived.
        Cloud.await(() -> ((TextView) c.get().findViewById(R.id.tvWD)).getText().toString().equals("22℃"));
        return c;
    }

    @Test
    public void tappingADeviceOpensItsPageWithTheStateFromTheCloud() throws Exception {
        DeviceWarmerActivity page = open("md40303").get();
        // The set temperature of 25 and the switched-off state come from the server; the error
        // panel stays hidden for an online device.
        assertEquals("设定温度 (℃): 25", ((TextView) page.findViewById(R.id.tvTJWD)).getText().toString());
        assertEquals("已关", ((TextView) page.findViewById(R.id.tvkgsts)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.err_rl).getVisibility());
    }

    @Test
    public void anOfflineDeviceShowsTheOfflinePanelWhichLeadsToNetworkSetup() throws Exception {
        DeviceWarmerActivity page = open("md40303off").get();
        // An offline device shows the error panel with its reason.
        assertEquals(View.VISIBLE, page.findViewById(R.id.err_rl).getVisibility());
        assertEquals("设备离线,暂时不可操作", ((TextView) page.findViewById(R.id.err_yy)).getText().toString());
        page.findViewById(R.id.conn_net_tv).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ConfigNetActivity.class.getName(), next.getComponent().getClassName());
        // The network setup screen gets the device's serial number under SerialNo.
        assertEquals("md40303off", next.getStringExtra("SerialNo"));
    }

    @Test
    public void aRenameInTheSettingsIsKept() throws Exception {
        ActivityController<DeviceWarmerActivity> c = open("md40303off");
        DeviceWarmerActivity page = c.get();
        page.findViewById(R.id.imgSetting).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(DeviceSettingActivity.class.getName(), next.getComponent().getClassName());
        DeviceSettingActivity setting = Robolectric.buildActivity(DeviceSettingActivity.class, next).setup().get();
        // The settings screen starts with the current name.
        assertEquals("卧室取暖器", ((EditText) setting.findViewById(R.id.et_name)).getText().toString());
        ((EditText) setting.findViewById(R.id.et_name)).setText("书房取暖器");
        ((TitleBar) setting.findViewById(R.id.mTitleBar)).getvTvRight().performClick();
        // The title bar's right-hand text saves, and once saved the new name is stored under
        // TitleName in SPUtils.
        Cloud.await(() -> "书房取暖器".equals(SPUtils.get(app, "TitleName", "")));
        // Pausing and resuming make the device page show the new title.
        c.pause().resume();
        assertEquals("书房取暖器", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A new main screen must read the new name from the server's device list.
        Cloud.await(() -> {
            List<EquipmentVo> devices = list(again, R.id.rv_home_eq);
            return !devices.isEmpty() && devices.get(indexOf(devices, "md40303off")).getDvcnm().equals("书房取暖器");
        });
    }

    @Test
    public void aReactNativeDeviceIsDownloadedAndOpenedInTheReactNativePage() throws Exception {
        // Storage permission is granted first, because the bundle is saved as a file that is
        // checked at the end.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickRow(main, R.id.rv_home_eq, indexOf(list(main, R.id.rv_home_eq), "md40303rn"), R.id.lr_item);
        // peek leaves the intent queued so the next line can take it.
        Cloud.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent rn = shadowOf(main).getNextStartedActivity();
        // Time runs on after the start so that the download can finish before the bundle file and
        // its stored marker are checked.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(ReactNativeActivity.class.getName(), rn.getComponent().getClassName());
        assertTrue(rn.getStringExtra("deviceJson").contains("md40303rn"));
        assertTrue(new File(ApkUtils.getBundleFileName(), "md_40303.android.bundle").exists());
        // md_40303_bundle holds "1" after the download.
        assertEquals("1", SPUtils.get(app, "md_40303_bundle", ""));
    }
}
