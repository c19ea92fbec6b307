package com.welvivel.modanapp.activity;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixsario.smarthome.mqtt.config.XcMqttService;
import com.welvivel.modanapp.Cloud;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.common.MainActivity;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import talex.zsw.baselibrary.util.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J59-J62, the legacy v1 screens: home and live status, adding devices, device pages, personal centre. */
@RunWith(RobolectricTestRunner.class)
public class LegacyTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<XcMqttService> xc;
    private ServiceController<MqttService> paho;

    @Before
    public void login() throws Exception {
        Cloud.start();
        SPUtils.put(app, "loginData", "{\"id\":\"1\",\"phone\":\"13800000000\",\"token\":\"tok1\"}");
        SPUtils.put(app, "token", "tok1");
    }

    @After
    public void disconnect() {
        if (xc != null) {
            xc.destroy();
            ShadowLooper.idleMainLooper();
            paho.destroy();
        }
    }

    /** The legacy start: the splash registers the app with the xc cloud, then opens the main screen. */
    private void welcome() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Cloud.await(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return shadowOf(welcome).peekNextStartedActivity() != null;
        });
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    private static <F extends Fragment> F host(F fragment) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Starts the XcMqtt service the home asked for, bound to Paho's service as Android binds it; waits until connected. */
    private void connect() throws Exception {
        Intent start = shadowOf(app).getNextStartedService();
        paho = Robolectric.buildService(MqttService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), paho.get().onBind(new Intent()));
        xc = Robolectric.buildService(XcMqttService.class, start).create().startCommand(0, 1);
        Cloud.await(XcMqttService::isConnected);
    }

    @SuppressWarnings("unchecked")
    private static List<DeviceListVo> rows(RecyclerView rv) {
        return ((BaseQuickAdapter<DeviceListVo>) rv.getAdapter()).getData();
    }

    private static View row(RecyclerView rv, int i, int id) {
        rv.measure(0, 0);
        rv.layout(0, 0, 720, 4000);
        return rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    private boolean relayed(String deviceId, String part) {
        for (Intent i : shadowOf(app).getBroadcastIntents())
            if ("ACTION_UPDATE_STATUS".equals(i.getAction()) && deviceId.equals(i.getStringExtra("snapshotDeviceId"))
                    && i.getStringExtra("snapshotMsg").contains(part)) return true;
        return false;
    }

    @Test
    public void j59HomeListsDevicesAndRelaysLiveStatus() throws Exception {
        welcome();
        TabOneFragment home = host(new TabOneFragment());
        connect();
        RecyclerView rv = home.getView().findViewById(R.id.swipe_target);
        Cloud.await(() -> rows(rv).size() == 8);
        assertEquals("取暖器", rows(rv).get(0).getDeviceName());
        TextView flag = (TextView) row(rv, 0, R.id.clickFlag);
        assertEquals("OFF", flag.getText().toString());

        flag.performClick();
        assertEquals("ON", ((TextView) row(rv, 0, R.id.clickFlag)).getText().toString());
        Cloud.await(() -> relayed("xc377", "\"switch\":1"));
        home.onHiddenChanged(false);
        Cloud.await(() -> rows(rv).get(0).getSnapshot().contains("\"switch\":1"));
    }
}
