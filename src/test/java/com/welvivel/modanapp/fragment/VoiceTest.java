/*
 * Drives the voice tab of the main screen under Robolectric. A sentence is queued on EventManager
 * and the talk button is held with a touch down and then released, after which the test waits for
 * the reply in the chat. The chat is read from the adapter's data, not from its views, so rows
 * that are off screen still count. Device state is read straight from the server named by the
 * modan.server system property, to show that a spoken command changed it. The tests check that a
 * reopened tab keeps the chat, that a failed recognition or a cancelled touch adds nothing, and
 * that clearing the camera in the voice settings hides it beside the chat.
 */
package com.welvivel.modanapp.fragment;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.speech.EventManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;
import com.welvivel.modanapp.Cloud;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.common.MainActivity;
import com.welvivel.modanapp.activity.person.VoicSetActivity;
import com.welvivel.modanapp.model.thr_vo.VoiceChatVo;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import cn.qqtheme.framework.widget.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The voice assistant on tab 3: a spoken sentence gets a reply and switches a device; the chat is kept. */
@RunWith(RobolectricTestRunner.class)
public class VoiceTest {

    /**
     * The application context, used to reach the shadow application's latest popup window.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Kept as a controller so a test can pause and resume the main screen after changing settings.
     */
    private ActivityController<MainActivity> page;
    private MainActivity main;

    @Before
    public void login() throws Exception {
        Cloud.login();
    }

    /** Opens the app on its main screen and taps the voice tab; the chat's messages. */
    private List<String> voiceTab() throws Exception {
        // Builds a new main screen on each call, so a second call shows what the voice tab
        // restores by itself.
        page = Robolectric.buildActivity(MainActivity.class).setup();
        main = page.get();
        main.findViewById(R.id.mIconText3).performClick();
        // The chat list only exists once the tab's view has been inflated.
        Cloud.await(() -> main.findViewById(R.id.chat_list) != null);
        return chat();
    }

    @SuppressWarnings("unchecked")
    private List<String> chat() {
        List<String> texts = new ArrayList<>();
        RecyclerView list = main.findViewById(R.id.chat_list);
        // Reads the adapter's data, so the list includes messages whose rows are not on screen.
        for (VoiceChatVo vo : ((BaseQuickAdapter<VoiceChatVo>) list.getAdapter()).getData()) {
            texts.add(vo.getMessage());
        }
        return texts;
    }

    /** Holds the talk button while the microphone hears the sentence. */
    private void say(String sentence) {
        // Queued before the press, so the recognizer has the sentence ready when listening starts.
        EventManager.hear(sentence);
        View talk = main.findViewById(R.id.sy_btn);
        // A down event at time 0 and an up event at 500 ms, both at (5,5) inside the button: a
        // half-second hold and release.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    private static String power(String did) throws Exception {
        // Reads data.power as a string from the server's JSON answer for the device id.
        try (InputStream in = new URL(System.getProperty("modan.server") + "/app/dvcinfo?did=" + did).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data").get("power").getAsString();
        }
    }

    @Test
    public void aSentenceIsAnsweredAndSwitchesTheDeviceItNames() throws Exception {
        voiceTab();
        say("打开取暖器03");
        // The reply confirms the action; the sentence itself is also added to the chat.
        Cloud.await(() -> chat().contains("好的，已打开取暖器03"));
        assertTrue(chat().contains("打开取暖器03"));
        // "1" means the spoken command switched the device named 03 on; "0" after the second
        // command means off.
        assertEquals("1", power("md40303"));
        say("关闭取暖器03");
        Cloud.await(() -> chat().contains("好的，已关闭取暖器03"));
        assertEquals("0", power("md40303"));
    }

    @Test
    public void theChatIsStillThereAfterTheTabIsOpenedAgain() throws Exception {
        int welcome = voiceTab().size();
        say("打开取暖器03");
        // One message for the sentence and one for the reply.
        Cloud.await(() -> chat().size() == welcome + 2);
        List<String> again = voiceTab();
        // In the reopened chat the earlier exchange comes first: the sentence at index 0 and the
        // reply at index 1.
        assertEquals("打开取暖器03", again.get(0));
        assertEquals("好的，已打开取暖器03", again.get(1));
    }

    @Test
    public void nothingRecognisedLogsTheEngineErrorAndSendsNothing() throws Exception {
        int before = voiceTab().size();
        // Nothing is queued to be heard, so recognition fails.
        say(null);
        // The failure is logged under the tag BVoiceFragment with the prefix "asr error:".
        Cloud.await(() -> ShadowLog.getLogsForTag("BVoiceFragment").stream().anyMatch(l -> l.msg.startsWith("asr error:")));
        assertEquals(before, chat().size());
    }

    @Test
    public void aTouchTakenFromTheTalkButtonSendsNothing() throws Exception {
        int before = voiceTab().size();
        EventManager.hear("打开取暖器03");
        View talk = main.findViewById(R.id.sy_btn);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // A sideways swipe: the parent takes the touch, and the button gets a cancel, not a lift.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_CANCEL, 5, 5, 0));
        // Runs two seconds of main-thread work, so any delayed handling of the touch would have
        // finished before the count is checked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(before, chat().size());
    }

    @Test
    public void theSettingsTakeTheCameraAwayFromBesideTheChat() throws Exception {
        voiceTab();
        // yy_cl is the camera view beside the chat; it appears once the settings that name a
        // camera have loaded.
        View camera = main.findViewById(R.id.yy_cl);
        Cloud.await(() -> camera.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.imgSetting).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Skips other queued Intents until the voice settings screen is found.
        while (next.getComponent() == null || !next.getComponent().getClassName().equals(VoicSetActivity.class.getName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        VoicSetActivity set = Robolectric.buildActivity(VoicSetActivity.class, next).setup().get();
        // The settings screen shows the camera currently paired with the chat.
        assertEquals("摄像头45", ((TextView) set.findViewById(R.id.dv_vdo)).getText().toString());
        // Waits for the loading dialog to close before opening the picker.
        Cloud.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        set.findViewById(R.id.dv_vdo_lr).performClick();
        PopupWindow pop = shadowOf((Application) app).getLatestPopupWindow();
        // The one camera, then "无".
        ((WheelView) pop.getContentView().findViewById(R.id.mPicker1)).setSelectedIndex(1);
        pop.getContentView().findViewById(R.id.qd).performClick();
        // Confirming "无" clears the camera name.
        Cloud.await(() -> ((TextView) set.findViewById(R.id.dv_vdo)).getText().length() == 0);
        // Pause and resume make the main screen read the changed setting and hide the camera.
        page.pause().resume();
        Cloud.await(() -> camera.getVisibility() == View.GONE);
    }
}
