package com.welvivel.modanapp;

import android.Manifest;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.welvivel.modanapp.service.MqttService;
import com.welvivel.modanapp.third.yzs.bluebooth.YzsConUtil;
import com.welvivel.modanapp.ui.util.GoDevActivUtil;

import org.eclipse.paho.client.mqttv3.MqttClient;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;
import talex.zsw.baselibrary.util.SPUtils;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in cloud (stubs/server, cloud.CloudServer) once per JVM in its own process on
 * a free port, and points the app's server setting ("modan.server") at it and its local-network
 * setting ("modan.lan") at this machine; each later start puts its state back to the first state.
 */
public final class Cloud {

    /**
     * The codes the stand-in printed ("cloud: code for <to> <code>"), by phone or e-mail address. They are kept in the
     * system properties, which every Robolectric sandbox of the JVM shares: a test of another configuration gets a
     * class loader, and so a Cloud class, of its own, but the stand-in and the reader of its output stay the first one's.
     */
    private static final Map<Object, Object> CODES = System.getProperties();

    private Cloud() {
    }

    /**
     * The stand-in cloud's address, its state back to the first state. The app's process-wide
     * singletons that outlive a test under Robolectric start afresh too (the event bus, the
     * device-tap guard, ButterKnife's click guard, the MQTT client, the speaker account's start), and the start-up
     * permissions are granted. Answers to the last test's requests are dropped once they are in, as the rest of its
     * main-thread queue was: taken in here, one could start the speaker account again on the last test's application.
     */
    public static synchronized String start() throws Exception {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        for (long end = System.currentTimeMillis() + 10000;
                calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        List<Message> late = new ArrayList<>();
        MessageQueue queue = Looper.getMainLooper().getQueue();
        synchronized (queue) {
            for (Message m = ReflectionHelpers.getField(queue, "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) {
                if (m.getCallback() != null && m.getCallback().getClass().getName().startsWith(BaseRequest.class.getName())) {
                    late.add(m);
                }
            }
        }
        for (Message m : late) {
            m.getTarget().removeCallbacks(m.getCallback());
        }
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(GoDevActivUtil.class, "goDevActivUtil", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(YzsConUtil.class, "isInit", false);
        MqttClient mqtt = ReflectionHelpers.getStaticField(MqttService.class, "client");
        if (mqtt != null) {
            ReflectionHelpers.setStaticField(MqttService.class, "client", null);
            try {
                mqtt.disconnectForcibly(0, 0);
                mqtt.close(true);
            } catch (Exception ignored) {
                // already gone
            }
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        System.setProperty("modan.lan", "127.0.0.1");
        String host = System.getProperty("modan.server");
        if (host != null) {
            new java.net.URL(host + "/test/reset").openStream().close();
            return host;
        }
        String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        final Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", cp,
                "cloud.CloudServer", "0").redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream()));
        String line;
        while ((line = out.readLine()) != null && !line.startsWith("cloud http port ")) {
            // start-up output before the port line
        }
        if (line == null) {
            throw new IllegalStateException("stand-in cloud did not start");
        }
        host = "http://127.0.0.1:" + line.split(" ")[3].replace(",", "");
        Thread drain = new Thread(() -> {
            try {
                String l;
                while ((l = out.readLine()) != null) {
                    if (l.startsWith("cloud: code for ")) {
                        String[] w = l.split(" ");
                        CODES.put("cloud.code." + w[3], w[4]);
                    }
                }
            } catch (Exception ignored) {
            }
        });
        drain.setDaemon(true);
        drain.start();
        System.setProperty("modan.server", host);
        return host;
    }

    /** {@link #start()}, then the stand-in's user logged in as the app stores it, past the main screen's first-run guide. */
    public static String login() throws Exception {
        String host = start();
        Context app = RuntimeEnvironment.getApplication();
        SPUtils.put(app, "loginData", "{\"id\":\"1\",\"phone\":\"13800000000\",\"token\":\"tok1\"}");
        SPUtils.put(app, "token", "tok1");
        SPUtils.put(app, "isMainGuid", false);
        return host;
    }

    /** Takes the code the stand-in sent to a phone or e-mail address (what the user reads in the SMS or mail). */
    public static String code(String to) throws InterruptedException {
        await(() -> CODES.containsKey("cloud.code." + to));
        return (String) CODES.remove("cloud.code." + to);
    }

    /**
     * Runs the main looper until the condition holds (network answers arrive on it), 30 s at most; a condition
     * that throws (a list without its adapter yet) does not hold yet.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!holds(condition, System.currentTimeMillis() > end)) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Runs the main looper until the app has no request out and has taken in every answer, as a user waits
     * for a page to load: an answer still on its way could otherwise undo a change that came back over MQTT.
     */
    public static void settle() throws InterruptedException {
        Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        await(() -> d.runningCallsCount() + d.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    private static boolean holds(BooleanSupplier condition, boolean late) {
        try {
            if (condition.getAsBoolean()) {
                return true;
            }
        } catch (RuntimeException e) {
            if (late) {
                throw e;
            }
        }
        if (late) {
            throw new AssertionError("timed out");
        }
        return false;
    }
}
