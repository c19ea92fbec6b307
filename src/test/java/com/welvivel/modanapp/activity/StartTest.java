/*
 * Drives the app's start-up path under Robolectric, with Cloud.start run before every test: the
 * splash hand-off with and without a saved login, login by phone and code, an expired token, the
 * main screen's six tabs, a failed update download and MqttService being started twice. Saved
 * state goes through SPUtils in the application context, so whatever a test puts under loginData
 * or token decides which screen the code opens. The helpers afterSplash, shown and mqttClient read
 * results from Robolectric shadows. Reflection reaches MqttService's static client and its
 * scheduler field.
 */
package com.welvivel.modanapp.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.welvivel.modanapp.Cloud;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.common.MainActivity;
import com.welvivel.modanapp.activity.common.SplashActivity;
import com.welvivel.modanapp.activity.shop.ShopFragment;
import com.welvivel.modanapp.fragment.BVoiceFragment;
import com.welvivel.modanapp.fragment.HomeFragment;
import com.welvivel.modanapp.fragment.LinkFragment;
import com.welvivel.modanapp.fragment.PersonFragment;
import com.welvivel.modanapp.fragment.StoreFragment;
import com.welvivel.modanapp.service.MqttService;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.net.URL;
import java.util.concurrent.ScheduledExecutorService;

import talex.zsw.baselibrary.util.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Splash, login, the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The application the activities under test run in, so values SPUtils puts here are the ones
     * the screens read back.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test; Robolectric gives each test a fresh application, so saved SPUtils
     * values do not carry over between tests.
     */
    @Before
    public void cloud() throws Exception {
        Cloud.start();
    }

    /**
     * Builds and resumes the splash screen, then advances the main looper by 4000 ms so its
     * delayed step runs. Splash must be finishing by then, and the Intent it started is returned
     * for the caller to check.
     */
    private Intent afterSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing may be started before the delay; this call pops the queue, which is empty here,
        // so the later call still returns the real Intent.
        assertTrue(shadowOf(splash).getNextStartedActivity() == null);
        ShadowLooper.idleMainLooper(4000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashOpensLoginWithoutStoredLogin() {
        // With no loginData saved, splash chooses LoginActivity.
        assertEquals(LoginActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void splashOpensMainWithStoredLogin() {
        // A saved loginData JSON with id, phone and token is enough for splash to choose
        // MainActivity; no separate token key is put.
        SPUtils.put(app, "loginData", "{\"id\":\"1\",\"phone\":\"13800000000\",\"token\":\"tok1\"}");
        assertEquals(MainActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void loginWithPhoneAndCodeOpensMain() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With the phone field empty, login is refused locally with the app's phone-number toast.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_tel)).setText("13800000000");
        View code = login.findViewById(R.id.tv_code);
        // Asking for a code makes the code view unclickable while its countdown runs, which is the
        // sign the request went out before Cloud.code is read.
        code.performClick();
        Cloud.await(() -> !code.isClickable());
        ((EditText) login.findViewById(R.id.et_ps)).setText(Cloud.code("13800000000"));
        login.findViewById(R.id.btn_login).performClick();
        // The login answer is asynchronous; peek leaves the Intent queued for the get on the next
        // line.
        Cloud.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // A successful login saves both the token and the loginData.
        assertFalse(((String) SPUtils.get(app, "token", "")).isEmpty());
        assertFalse(((String) SPUtils.get(app, "loginData", "")).isEmpty());
    }

    @Test
    public void anExpiredLoginReturnsToTheLoginScreenWithTheAppsMessage() throws Exception {
        // An expired token is saved in both places, and isMainGuid is false, as in the tab test.
        SPUtils.put(app, "loginData", "{\"id\":\"1\",\"phone\":\"13800000000\",\"token\":\"expired\"}");
        SPUtils.put(app, "token", "expired");
        SPUtils.put(app, "isMainGuid", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen's requests get the expiry answer, and clearing loginData is the sign
        // that the answer was handled.
        Cloud.await(() -> SPUtils.get(app, "loginData", "").equals(""));
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.get(app, "token", ""));
        // The phone from the old loginData is kept under account even though the token is cleared.
        assertEquals("13800000000", SPUtils.get(app, "account", ""));
        Intent login;
        // Main may start other activities first, so the queue is popped until the LoginActivity
        // Intent turns up or the queue runs out (null).
        do {
            login = shadowOf(main).getNextStartedActivity();
        } while (login != null && !LoginActivity.class.getName().equals(login.getComponent().getClassName()));
        // CLEAR_TASK must be set, so that the login screen replaces the whole task instead of
        // sitting above main.
        assertTrue(login != null && (login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Opened with that Intent, the login screen fills its phone field with the kept account.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        assertEquals("13800000000", ((EditText) screen.findViewById(R.id.et_tel)).getText().toString());
    }

    @Test
    public void mainSwitchesBetweenItsSixTabs() {
        SPUtils.put(app, "loginData", "{\"id\":\"1\",\"phone\":\"13800000000\",\"token\":\"tok1\"}");
        SPUtils.put(app, "token", "tok1");
        SPUtils.put(app, "isMainGuid", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home is the page shown first.
        assertTrue(shown(main) instanceof HomeFragment);
        // Tabs are clicked in the order 2 to 6 and then 1, so every click changes the page and the
        // last click returns from LinkFragment to home. pages[i] is what tabs[i] must show: for i
        // = 0, mIconText2 must show ShopFragment.
        int[] tabs = {R.id.mIconText2, R.id.mIconText3, R.id.mIconText4, R.id.mIconText5, R.id.mIconText6, R.id.mIconText1};
        Class<?>[] pages = {ShopFragment.class, BVoiceFragment.class, StoreFragment.class, PersonFragment.class,
                LinkFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Fragment transactions run on the main looper, so it is idled before the page is
            // read.
            ShadowLooper.idleMainLooper();
            assertTrue(pages[i].getSimpleName(), pages[i].isInstance(shown(main)));
            // The clicked tab must also be marked as selected.
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }
    }

    @Test
    public void anUpdateWhoseDownloadFailsClosesItsProgressDialog() throws Exception {
        // Cloud.login returns the base URL that the version answer is configured through.
        String host = Cloud.login();
        int down;
        // Port 0 takes a free port, and the socket is closed at once, so nothing listens there and
        // the download link below cannot connect.
        try (ServerSocket s = new ServerSocket(0)) {
            down = s.getLocalPort();
        }
        // Sets the version answer: version 2.0, not forced, with a download link on the dead port.
        new URL(host + "/test/version?appver=2.0&updmemo=fix&forcible=0&dwnlnk=http://127.0.0.1:" + down + "/modan.apk")
                .openStream().close();
        // Main checks for an update when it starts; the dialog with update_now is waited for on
        // the next line.
        Robolectric.buildActivity(MainActivity.class).setup();
        Cloud.await(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.update_now) != null);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.update_now).performClick();
        // Tapping update now must leave a ProgressDialog as the latest dialog, and it must be
        // showing.
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        // The failed download is answered with the app's network-failure toast.
        Cloud.await(() -> "请求失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        // Idling lets any posted dismissal run before the dialog is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(progress.isShowing());
    }

    @Test
    public void aSecondMainScreenLeavesTheMqttServiceOneConnectionAndOneReconnectLoop() throws Exception {
        Cloud.login();
        // Main starts MqttService on its own. Robolectric only records started services, so the
        // Intent is taken and the service is created and given onStartCommand with start id 1.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Cloud.await(() -> shadowOf(main).peekNextStartedService() != null);
        ServiceController<MqttService> mqtt = Robolectric.buildService(MqttService.class, shadowOf(main).getNextStartedService()).create().startCommand(0, 1);
        try {
            Cloud.await(() -> mqttClient() != null && mqttClient().isConnected());
            MqttClient first = mqttClient();
            // The reconnect scheduler of the first start, kept so the test can check that it was
            // shut down.
            ScheduledExecutorService loop = ReflectionHelpers.getField(mqtt.get(), "scheduler");
            // a second main screen (deleting a scene from the home tab opens one) starts the service again
            MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
            Cloud.await(() -> shadowOf(again).peekNextStartedService() != null);
            mqtt.withIntent(shadowOf(again).getNextStartedService()).startCommand(0, 2);
            // The second start must replace the static client, so the test waits for a different
            // instance that is connected.
            Cloud.await(() -> mqttClient() != first && mqttClient().isConnected());
            // The old connection is closed and the old loop shut down, which leaves one of each.
            assertFalse(first.isConnected());
            assertTrue(loop.isShutdown());
        } finally {
            // In finally, so the service is destroyed even when an assertion fails.
            mqtt.destroy();
        }
    }

    /**
     * Reads MqttService's static field client by reflection; every call reads it afresh, so the
     * waits above see each replacement.
     */
    private static MqttClient mqttClient() {
        return ReflectionHelpers.getStaticField(MqttService.class, "client");
    }

    /**
     * Returns the single fragment in main's fragment manager that is not hidden, or null if all
     * are hidden. It fails with "one page at a time" if two fragments are visible.
     */
    private static Fragment shown(MainActivity main) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                assertTrue("one page at a time", visible == null);
                visible = f;
            }
        }
        return visible;
    }
}
