/*
 * Drives the app under Robolectric against an HTTP server whose base URL comes from the system
 * property modan.server, and checks that music commands change the speaker's record on that
 * server. The commands come from the native music and player screens, and also from the React
 * Native panel's modules. Before each test, login walks splash, log-in and main screen, and it
 * must end with the speaker account selected and a session token stored. The tests read the
 * speaker's record through speaker and speakerHas and poll with Cloud.await, since every request
 * completes asynchronously.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.ReactNativeActivity;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvivel.modanapp.Cloud;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.LoginActivity;
import com.welvivel.modanapp.activity.common.MainActivity;
import com.welvivel.modanapp.activity.common.SplashActivity;
import com.welvivel.modanapp.activity.person.MyDeviceActivity;
import com.welvivel.modanapp.rnmodule.DevModule;
import com.welvivel.modanapp.rnmodule.YzsModule;
import com.welvivel.modanapp.third.yzs.bluebooth.UniOnePreferenceUtils;
import com.welvivel.modanapp.third.yzs.bluebooth.YzsConUtil;
import com.welvivel.modanapp.third.yzs.util.media.control.MediaPlayDataMgr;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import talex.zsw.baselibrary.util.ApkUtils;

import static com.welvivel.modanapp.fragment.HomeTest.clickRow;
import static com.welvivel.modanapp.fragment.HomeTest.indexOf;
import static com.welvivel.modanapp.fragment.HomeTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The smart speaker: recommended songs and sheets, playback and volume follow the commands. */
@RunWith(RobolectricTestRunner.class)
public class SpeakerTest {

    /**
     * Device id the app must select after sign-in; it is also the id asked of the server and
     * looked up in the device list.
     */
    private static final String SPEAKER = "md40477";
    private final Context app = RuntimeEnvironment.getApplication();

    /** From the start: splash, log-in, the main screen; the app then signs in to the speaker account. */
    @Before
    public void login() throws Exception {
        Cloud.start();
        // The play status is static, so clearing it stops a value left by an earlier test from
        // reaching the player screen or satisfying a later await.
        MediaPlayDataMgr.setPlayStatusInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the splash's delayed tasks for up to four seconds so that it starts the log-in
        // screen; otherwise getNextStartedActivity below returns null.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.et_tel)).setText("13800000000");
        // A code must be requested before Cloud.code can return it for this number.
        login.findViewById(R.id.tv_code).performClick();
        ((EditText) login.findViewById(R.id.et_ps)).setText(Cloud.code("13800000000"));
        login.findViewById(R.id.btn_login).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line still gets it.
        Cloud.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        // The speaker sign-in finishes after the main screen is set up, so this waits on the
        // stored udid; the token asserted next is the one the wrong-password check compares
        // against.
        Cloud.await(() -> SPEAKER.equals(UniOnePreferenceUtils.getUdid()));
        assertFalse(UniOnePreferenceUtils.getStringValue(UniOnePreferenceUtils.FLUSH_TOKEN).isEmpty());
    }

    /** The speaker's state in the stand-in cloud. */
    private static JsonObject speaker() throws Exception {
        // Each call opens a new request, so every poll sees the current record; try-with-resources
        // closes the stream.
        try (InputStream in = new URL(System.getProperty("modan.server") + "/app/dvcinfo?did=" + SPEAKER).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /**
     * Wraps any checked failure in an AssertionError so the method can sit inside await predicates
     * and still fail the test.
     */
    private static boolean speakerHas(String key, String value) {
        try {
            // The record is fetched twice; a missing key gives false instead of a null
            // dereference.
            return speaker().has(key) && speaker().get(key).getAsString().equals(value);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Picks the second song of the recommended page 1 (songs 51 to 54); the player screen it opens. */
    private UnioneTestActivity playSecondSong() throws Exception {
        UnioneMusicActivity music = Robolectric.buildActivity(UnioneMusicActivity.class).setup().get();
        RecyclerView songs = music.findViewById(R.id.recyclerViewHotSong);
        // Page 1 holds four rows; the short idle lets the RecyclerView lay them out so
        // findViewHolderForAdapterPosition returns a holder.
        Cloud.await(() -> songs.getAdapter().getItemCount() == 4);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RecyclerView.ViewHolder row = songs.findViewHolderForAdapterPosition(1);
        // Position 1 is the second row; checking its title guards against clicking the wrong song.
        assertEquals("曲目53", ((TextView) row.itemView.findViewById(R.id.tvSongNameContent)).getText().toString());
        row.itemView.findViewById(R.id.lr_item).performClick();
        // The click starts the player; building it from that intent hands over the list and the
        // chosen song.
        return Robolectric.buildActivity(UnioneTestActivity.class, shadowOf(music).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aRecommendedSongPlaysOnTheSpeakerAndPauseAndPlayFollow() throws Exception {
        UnioneTestActivity player = playSecondSong();
        // Both fields must match in the same poll, so a stale playState from another song does not
        // pass.
        Cloud.await(() -> speakerHas("audioId", "6053") && speakerHas("playState", "play"));
        player.findViewById(R.id.pause_btn).performClick();
        Cloud.await(() -> speakerHas("playState", "pause"));
        player.findViewById(R.id.play_btn).performClick();
        Cloud.await(() -> speakerHas("playState", "play"));
        // Opened again without a list, the screen asks the speaker what it plays.
        MediaPlayDataMgr.setPlayStatusInfo(null);
        // Built with no intent, so the screen has no list of its own.
        Robolectric.buildActivity(UnioneTestActivity.class).setup();
        // The status was cleared just above, so a non-null value here is a fresh answer from the
        // speaker.
        Cloud.await(() -> MediaPlayDataMgr.getPlayStatusInfo() != null);
        assertEquals("曲目53", MediaPlayDataMgr.getPlayStatusInfo().getTitle());
        assertTrue(MediaPlayDataMgr.getPlayStatusInfo().isPlaying());
    }

    @Test
    public void aSpeakerTheCloudDoesNotKnowIsReportedOffline() throws Exception {
        // Replaces the udid chosen at sign-in with an id the server does not know; picking a song
        // must then end in the offline toast.
        UniOnePreferenceUtils.setUdid("SPK0000");
        playSecondSong();
        Cloud.await(() -> "设备离线".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Plays the panel bundle's part: the bundle calls the module's @ReactMethod methods. */
    private static void call(Object module, String name, Object... args) throws Exception {
        // Takes the first declared method with that name, whatever its parameters, so overloads
        // would be ambiguous and inherited methods are never found. Boxed arguments such as 1 and
        // 2 are unboxed by invoke for int parameters.
        for (Method m : module.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                m.invoke(module, args);
                return;
            }
        }
        throw new NoSuchMethodException(name);
    }

    /**
     * Waits until getEmitted returns a payload for the event, then reads one string field from it.
     */
    private static String emitted(ReactContext js, String event, String key) throws Exception {
        Cloud.await(() -> js.getEmitted(event) != null);
        return ((WritableMap) js.getEmitted(event)).getString(key);
    }

    @Test
    public void theSpeakerPanelOpensWithTheAppsModulesWhichListPlayPauseSkipAndSetTheVolume() throws Exception {
        // Clears both module singletons so the panel creates fresh modules bound to this test's
        // context instead of one from an earlier test.
        ReflectionHelpers.setStaticField(DevModule.class, "instance", null);
        ReflectionHelpers.setStaticField(YzsModule.class, "instance", null);
        MyDeviceActivity mine = Robolectric.buildActivity(MyDeviceActivity.class).setup().get();
        Cloud.await(() -> !list(mine, R.id.rv_device).isEmpty());
        // Clicks lr_item in the row at the position indexOf gives for SPEAKER.
        clickRow(mine, R.id.rv_device, indexOf(list(mine, R.id.rv_device), SPEAKER), R.id.lr_item);
        Cloud.await(() -> shadowOf(mine).peekNextStartedActivity() != null);
        Intent panel = shadowOf(mine).getNextStartedActivity();
        assertEquals(ReactNativeActivity.class.getName(), panel.getComponent().getClassName());
        // The device's bundle file must already be in the bundle folder when the panel opens.
        assertTrue(new File(ApkUtils.getBundleFileName(), "md_40477.android.bundle").exists());
        ReactNativeActivity rn = Robolectric.buildActivity(ReactNativeActivity.class, panel).setup().get();
        ReactContext js = ReflectionHelpers.getStaticField(YzsModule.class, "mContext");
        // Both modules must hold one context, whose current activity is the panel just built.
        assertSame(rn, js.getCurrentActivity());
        assertSame(js, ReflectionHelpers.getStaticField(DevModule.class, "mContext"));
        Cloud.await(() -> "智能音箱77".equals(js.getEmitted("titleName")));

        YzsModule module = YzsModule.getInstance(null);
        call(module, "getSongsBySheetId", 1, 2);
        String page = emitted(js, "getMoreMusicData", "musicList");
        // The page must hold two titles and not a third, which shows this page was returned and
        // not another.
        assertTrue(page, page.contains("夜航") && page.contains("海边") && !page.contains("远山"));
        call(module, "getRecommendData");
        // The emitted musicList is itself an object with a musicList member; that array is wrapped
        // as {"_dataBlob":{"s1":[...]}}, so a list [a,b] becomes {"_dataBlob":{"s1":[a,b]}}.
        String songs = "{\"_dataBlob\":{\"s1\":" + JsonParser.parseString(emitted(js, "getMusicData", "musicList"))
                .getAsJsonObject().get("musicList") + "}}";
        // The index goes as a string; indices "1" and "2" are expected to start audio 6002 and
        // 6003.
        call(module, "playMusicByList", songs, "1");
        Cloud.await(() -> speakerHas("audioId", "6002") && speakerHas("playState", "play"));
        String playing = emitted(js, "getPlayStatusInfo", "playStatusInfo");
        // Sends back the emitted status with only playState changed; the replace needs the exact
        // text "playState":"play" with no spaces, otherwise nothing changes and the await times
        // out.
        call(module, "setPlayStatusInfo", playing.replace("\"playState\":\"play\"", "\"playState\":\"pause\""));
        Cloud.await(() -> speakerHas("playState", "pause"));
        call(module, "playMusicByList", songs, "2");
        Cloud.await(() -> speakerHas("audioId", "6003") && speakerHas("playState", "play"));
        call(module, "setMusVolm", "music", 30);
        // The server value is read with getAsString, so it compares as "30", while the emitted
        // device info holds the number 30.
        Cloud.await(() -> speakerHas("musicVolume", "30"));
        assertTrue(emitted(js, "getYzsDevInfo", "yzsDeviceInfo").contains("\"musicVolume\":30"));
        // A wrong speaker password gets no session.
        String session = UniOnePreferenceUtils.getStringValue(UniOnePreferenceUtils.FLUSH_TOKEN);
        // Changes only the static password, so the next login uses it.
        ReflectionHelpers.setStaticField(YzsConUtil.class, "pass", "wrong");
        YzsConUtil.yzsLogin(false);
        Cloud.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login must leave the stored session token unchanged.
        assertEquals(session, UniOnePreferenceUtils.getStringValue(UniOnePreferenceUtils.FLUSH_TOKEN));
    }
}
