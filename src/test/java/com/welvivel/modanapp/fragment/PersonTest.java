/*
 * Drives the Me tab of the main screen and the screens it opens, under Robolectric, against a
 * logged-in account. Each test starts from the same state, set by login: the account is logged in,
 * two stored preferences are seeded, and the main screen is built with its fifth tab selected.
 * Helpers tap a view, take the Intent the tap started and build the target screen from it. Results
 * pass between screens only through receiveResult. Asynchronous loads are waited on with
 * Cloud.await, and settle lets loading dialogs close so that a late answer cannot land in the next
 * test.
 */
package com.welvivel.modanapp.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvivel.modanapp.Cloud;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.WebActivity;
import com.welvivel.modanapp.activity.common.MainActivity;
import com.welvivel.modanapp.activity.person.AboutActivity;
import com.welvivel.modanapp.activity.person.ContaCusActivity;
import com.welvivel.modanapp.activity.person.FKListActivity;
import com.welvivel.modanapp.activity.person.FeedBackActivity;
import com.welvivel.modanapp.activity.person.FkDilActivity;
import com.welvivel.modanapp.activity.person.PersonInfoActivity;
import com.welvivel.modanapp.activity.person.RenameActivity;
import com.welvivel.modanapp.activity.shop.OrderListActivity;
import com.welvivel.modanapp.widget.TitleBar;

import java.util.concurrent.TimeUnit;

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
import org.robolectric.shadows.ShadowToast;

import talex.zsw.baselibrary.util.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal centre, feedback, help centre and customer service. */
@RunWith(RobolectricTestRunner.class)
public class PersonTest {

    /**
     * The application context, used to seed and read the stored preferences that the screens share
     * with the test.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Kept as a controller, not just the activity, so that tests can pause and resume the main
     * screen to make the Me tab refresh.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void login() throws Exception {
        Cloud.login();
        // Seeds a value that the profile load is expected to overwrite; the nickname test waits
        // for that overwrite as its sign that the profile has arrived.
        SPUtils.put(app, "headpic", "old");
        SPUtils.put(app, "selectCounty", "朝阳区"); // the place chosen in the city picker: its weather is shown
        // setup() runs create, start and resume, so the tab bar can be clicked straight away.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Selects the Me tab; open() and name() both look up its views in the main screen, so they
        // only work once this tab is shown.
        main.get().findViewById(R.id.mIconText5).performClick();
        // Runs the queued main-thread work, such as the tab's fragment transaction, so that the
        // tab's views exist before any test looks for them.
        ShadowLooper.idleMainLooper();
    }

    /** Lets the loading dialogs close: no answer of this test arrives in the next one. */
    @After
    public void settle() throws InterruptedException {
        // The condition holds when no dialog was ever shown (null) or when the latest one has been
        // dismissed.
        Cloud.await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Covers the round trip: profile screen, rename screen, result back to the profile, and the
     * refreshed greeting on the Me tab.
     */
    @Test
    public void theNicknameIsChangedAndShownOnTheMeTab() throws Exception {
        // the profile's avatar replaces the one kept from before
        Cloud.await(() -> "".equals(SPUtils.get(app, "headpic", "old")));
        // The regex must match the whole greeting, so it has to begin with the comma: the name
        // part is still empty here. Any two characters may stand before the closing text.
        assertTrue(name().matches(",..好！"));

        // The avatar tap's Intent is passed in, so the profile screen gets the extras the Me tab
        // sends.
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class, open(R.id.iv_headpic)).setup().get();
        assertEquals("13800000000", text(info, R.id.tv_phone));
        info.findViewById(R.id.nickname_lr).performClick();
        // Kept because receiveResult must be given the same Intent the profile screen started for
        // its result.
        Intent renameIntent = next(info);
        RenameActivity rename = Robolectric.buildActivity(RenameActivity.class, renameIntent).setup().get();
        ((EditText) rename.findViewById(R.id.input_nickname)).setText("小魔");
        ((TitleBar) rename.findViewById(R.id.mTitleBar)).getvTvRight().performClick();
        // Saving a valid nickname finishes the rename screen, and this is the point at which its
        // result has been set.
        assertTrue(rename.isFinishing());
        // Separately built activities do not pass results to each other; this delivers the rename
        // screen's result code and Intent to the profile screen's onActivityResult.
        shadowOf(info).receiveResult(renameIntent, shadowOf(rename).getResultCode(), shadowOf(rename).getResultIntent());
        // Shows that the profile screen read the new nickname from the returned result.
        assertEquals("小魔", text(info, R.id.tv_nickname));

        // Pausing and resuming the main screen makes the Me tab show the new nickname. For
        // example, "小魔,..好！" now needs the name in front of the comma.
        main.pause().resume();
        assertTrue(name().matches("小魔,..好！"));
    }

    /**
     * Each open() taps a row of the Me tab and reads the Intent that the tap queued.
     */
    @Test
    public void theShortcutsOpenTheirScreens() {
        assertEquals(AboutActivity.class.getName(), open(R.id.lr_aboutmd).getComponent().getClassName());
        Intent sent = open(R.id.dd_dsh_rl);
        assertEquals(OrderListActivity.class.getName(), sent.getComponent().getClassName());
        // The extra is -1 only when absent, so this checks that the row sends page index 3, not
        // just that it opens the list.
        assertEquals(3, sent.getIntExtra("currConPage", -1));
        // Built without an Intent: the version label does not depend on what the Me tab sends.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(text(about, R.id.tv_version).startsWith("V"));
    }

    /**
     * Rename screen built with no Intent; it has no incoming nickname to fall back on.
     */
    @Test
    public void anEmptyNicknameIsNotSaved() {
        RenameActivity rename = Robolectric.buildActivity(RenameActivity.class).setup().get();
        ((EditText) rename.findViewById(R.id.input_nickname)).setText("");
        ((TitleBar) rename.findViewById(R.id.mTitleBar)).getvTvRight().performClick();
        // Validation happens before any request: the toast appears at once, with no waiting.
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        // The screen stays open, so no result is returned to a caller.
        assertFalse(rename.isFinishing());
    }

    @Test
    public void aFeedbackIsSentAndListedWithItsDetailAndTheReplies() throws Exception {
        // Kept as a controller so that the list can be paused and resumed to reload after the new
        // feedback is sent.
        ActivityController<FKListActivity> fk = Robolectric.buildActivity(FKListActivity.class, open(R.id.lr_yjfk)).setup();
        RecyclerView rv = fk.get().findViewById(R.id.fk_rv);
        // The adapter is only set once the first list load has been handled.
        Cloud.await(() -> rv.getAdapter() != null);
        ((TitleBar) fk.get().findViewById(R.id.mTitleBar)).getvIvRight2().performClick();
        // The Intent is the one started by the title bar's second right icon.
        FeedBackActivity send = Robolectric.buildActivity(FeedBackActivity.class, next(fk.get())).setup().get();
        ((EditText) send.findViewById(R.id.feed_cont)).setText("希望增加定时功能");
        ((EditText) send.findViewById(R.id.feed_name)).setText("王五");
        ((EditText) send.findViewById(R.id.feed_phone)).setText("13700000000");
        // Sending is asynchronous; the form screen finishes only after the request succeeds, which
        // the next line waits for.
        send.findViewById(R.id.bt_commit).performClick();
        Cloud.await(send::isFinishing);

        // Cycles the list through pause and resume so that it loads again and includes the entry
        // just sent.
        fk.pause().resume();
        // row() idles the looper on each call, so every retry also gives the list a chance to lay
        // out the new rows.
        Cloud.await(() -> row(rv, "希望增加定时功能") != null);
        // fk_out_rl is the clickable part of a row that opens its detail screen.
        row(rv, "希望增加定时功能").findViewById(R.id.fk_out_rl).performClick();
        FkDilActivity dil = Robolectric.buildActivity(FkDilActivity.class, next(fk.get())).setup().get();
        assertEquals("王五", text(dil, R.id.nm_tv));
        // A fresh feedback has no reply, so the reply block hf_rl is hidden.
        assertEquals(View.GONE, dil.findViewById(R.id.hf_rl).getVisibility());

        // the replied tab shows only replied feedback, with its reply
        fk.get().findViewById(R.id.tv_hf).performClick();
        // The new, unanswered entry keeps its row after the tab switch, but only its fk_out_rl is
        // hidden. That is the sign that the replied tab has taken effect.
        Cloud.await(() -> row(rv, "希望增加定时功能").findViewById(R.id.fk_out_rl).getVisibility() == View.GONE);
        // Finds the first row whose fk_out_rl is still visible, which on this tab means a replied
        // entry; the loop stops as soon as one is found.
        View replied = null;
        for (int i = 0; replied == null && i < rv.getChildCount(); i++) {
            View r = rv.getChildAt(i).findViewById(R.id.fk_out_rl);
            replied = r.getVisibility() == View.VISIBLE ? r : null;
        }
        replied.performClick();
        FkDilActivity answer = Robolectric.buildActivity(FkDilActivity.class, next(fk.get())).setup().get();
        // For a replied entry the detail screen shows the reply block, and its hf_wt_tv text is
        // not empty.
        assertEquals(View.VISIBLE, answer.findViewById(R.id.hf_rl).getVisibility());
        assertFalse(text(answer, R.id.hf_wt_tv).isEmpty());
    }

    /**
     * Each check is made on tapping the commit button, before anything is sent: first the phone
     * number, then the email.
     */
    @Test
    public void aFeedbackWithAWrongPhoneOrEmailIsNotSent() {
        FeedBackActivity send = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) send.findViewById(R.id.feed_cont)).setText("内容");
        ((EditText) send.findViewById(R.id.feed_name)).setText("王五");
        ((EditText) send.findViewById(R.id.feed_phone)).setText("1370000000");
        send.findViewById(R.id.bt_commit).performClick();
        assertEquals("联系人号码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.feed_phone)).setText("13700000000");
        ((EditText) send.findViewById(R.id.feed_email)).setText("wang@");
        send.findViewById(R.id.bt_commit).performClick();
        assertEquals("邮箱错误", ShadowToast.getTextOfLatestToast());
        // Neither failed check closes the form.
        assertFalse(send.isFinishing());
    }

    @Test
    public void helpCentreAndCustomerServiceOpen() {
        // The help row of the Me tab opens the generic web screen.
        Intent help = open(R.id.lr_cjwt);
        assertEquals(WebActivity.class.getName(), help.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, help).setup().get();
        // The shadow WebView records the last URL loaded; the screen must load the fixed help page
        // from its Intent.
        assertEquals("http://m.vendor.example/app/help", shadowOf((WebView) web.findViewById(R.id.mWebView)).getLastLoadedUrl());
        FKListActivity fk = Robolectric.buildActivity(FKListActivity.class).setup().get();
        // The feedback list has its own link to the same help screen.
        fk.findViewById(R.id.help_go_cl).performClick();
        assertEquals(WebActivity.class.getName(), next(fk).getComponent().getClassName());

        ContaCusActivity cus = Robolectric.buildActivity(ContaCusActivity.class).setup().get();
        // The call button starts ACTION_DIAL, which only opens the dialer with the number filled
        // in; next() skips any permission request queued before it.
        cus.findViewById(R.id.call_btn).performClick();
        Intent dial = next(cus);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialed number must be exactly the one shown on screen, prefixed with the tel:
        // scheme.
        assertEquals("tel:" + text(cus, R.id.phone_tv), dial.getDataString());
    }

    /** The greeting of the Me tab. */
    private String name() {
        // Scans the main screen's fragments for the Me tab's PersonFragment; returns null if it is
        // not attached.
        for (androidx.fragment.app.Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonFragment) {
                return ((TextView) f.getView().findViewById(R.id.tv_name)).getText().toString();
            }
        }
        return null;
    }

    /** Taps a row of the Me tab; the screen it starts. */
    private Intent open(int id) {
        // Only works while the Me tab is showing, because the id is looked up in the main screen's
        // current view tree.
        main.get().findViewById(id).performClick();
        return next(main.get());
    }

    /**
     * Returns the laid-out row whose wt_tv text equals content, or null. Rows not currently
     * attached as children are never found.
     */
    private static View row(RecyclerView rv, String content) {
        // Runs 100 ms of main-thread work first, so that data that has just arrived is bound and
        // laid out before the rows are read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (((TextView) rv.getChildAt(i).findViewById(R.id.wt_tv)).getText().toString().equals(content)) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    /** The next screen the activity started (permission requests skipped). */
    private static Intent next(Activity a) {
        Intent i;
        // getNextStartedActivity removes each Intent it returns, so the loop drops permission
        // requests and stops at the first other Intent, or at null when none is left.
        do {
            i = shadowOf(a).getNextStartedActivity();
        } while (i != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction()));
        return i;
    }

    /**
     * The id must name a TextView or a subclass, since the view is cast before its text is read.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
