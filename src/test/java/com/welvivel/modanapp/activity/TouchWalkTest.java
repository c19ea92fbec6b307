/*
 * Walks the app from the splash screen by simulated taps on a 360 x 740 dp xxhdpi screen with
 * native graphics, following the app's own navigation. touch sends a real down and up pair through
 * the window's dispatchTouchEvent at a control's centre. Before that, receiver checks with a
 * cancelled probe that the touch lands on that very view. placed walks each screen's view tree and
 * fails on any clicked-on view that has no size or, outside scrolling containers, is not wholly
 * visible. next turns the last started Intent into a built, resumed activity, so each check runs
 * on the screen that the code actually opened.
 */
package com.welvivel.modanapp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welvivel.modanapp.Cloud;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.common.MainActivity;
import com.welvivel.modanapp.activity.common.SplashActivity;
import com.welvivel.modanapp.activity.home.DeviceWarmerActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import static com.welvivel.modanapp.fragment.HomeTest.indexOf;
import static com.welvivel.modanapp.fragment.HomeTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The way in from the start on a phone of 360 x 740 dp, by touch alone: the agreement, sign-in, the guide, every
 * tab, the pages of the me tab, a device page and its settings. Each touch goes to the middle of a control through
 * the window, as a finger's would, and on every screen passed each control that the code listens to has a size and
 * lies on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class TouchWalkTest {

    @Test
    public void fromTheStartEveryScreenWithinThreeTouchesIsUsableByTouch() throws Exception {
        // Started inside the test because this class has no setup method.
        Cloud.start();
        // A shadowed MediaPlayer throws for a data source with no media info, so every source gets
        // empty info and any screen that plays media can prepare it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen is checked before its delay runs out.
        placed(splash);
        ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
        Activity login = next(splash);
        // The login screen shows the agreement dialog when it starts, so the latest dialog is that
        // one; it must be ticked before confirm closes it.
        Dialog rule = ShadowDialog.getLatestDialog();
        touch(rule.findViewById(R.id.iv_checked));
        touch(rule.findViewById(R.id.tv_confirm));
        assertFalse(rule.isShowing());

        placed(login);
        // The field is touched before its text is set, so a field that cannot be reached fails
        // even though setText alone would work.
        touch(login.findViewById(R.id.et_tel));
        ((EditText) login.findViewById(R.id.et_tel)).setText("13800000000");
        View code = login.findViewById(R.id.tv_code);
        touch(code);
        // The code view stops being clickable once the code request went out.
        Cloud.await(() -> !code.isClickable());
        touch(login.findViewById(R.id.et_ps));
        ((EditText) login.findViewById(R.id.et_ps)).setText(Cloud.code("13800000000"));
        touch(login.findViewById(R.id.btn_login));
        Cloud.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = (MainActivity) next(login);
        // getNextStartedActivity pops the queue itself, so the empty loop drains every activity
        // main started on its own.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the main screen's permission requests
        }

        // touch asserts that each guide layout is shown and reachable, so the second one must have
        // appeared after the first was touched.
        touch(main.findViewById(R.id.guide_one_rl));
        touch(main.findViewById(R.id.guide_two_rl));
        int[] tabs = {R.id.mIconText2, R.id.mIconText3, R.id.mIconText4, R.id.mIconText5, R.id.mIconText6, R.id.mIconText1};
        // Same order as the tab test, ending back on home; after each tab the whole screen is
        // checked.
        for (int tab : tabs) {
            touch(main.findViewById(tab));
            Cloud.settle();
            assertTrue(main.findViewById(tab).isSelected());
            placed(main);
        }

        // The fifth tab's entries each start an activity, and each one is built from main's queue
        // by next.
        touch(main.findViewById(R.id.mIconText5));
        for (int entry : new int[] {R.id.lr_mysb, R.id.lr_mycj, R.id.lr_myroom, R.id.lr_myld, R.id.lr_yjfk, R.id.lr_aboutmd, R.id.rl_mydd}) {
            touch(main.findViewById(entry));
            // Each page is built apart from main, and main's own window stays the one touched for
            // the next entry.
            Activity page = next(main);
            Cloud.settle();
            placed(page);
        }
        touch(main.findViewById(R.id.mIconText1));
        // The home device list fills from the server, so the test waits for rows.
        Cloud.await(() -> list(main, R.id.rv_home_eq).size() > 0);
        RecyclerView devices = main.findViewById(R.id.rv_home_eq);
        // The row matching md40303 is scrolled to, and 100 ms are idled for layout; without that,
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        int row = indexOf(list(main, R.id.rv_home_eq), "md40303");
        devices.scrollToPosition(row);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        touch(devices.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.lr_item));
        // Lets whatever the tap posts, up to three seconds ahead, run before the started activity
        // is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Activity device = next(main);
        assertEquals(DeviceWarmerActivity.class, device.getClass());
        Cloud.settle();
        placed(device);
        // The settings icon on the device page must open a screen that passes the same checks.
        touch(device.findViewById(R.id.imgSetting));
        Activity setting = next(device);
        Cloud.settle();
        placed(setting);
    }

    /**
     * Builds the activity named by the last started Intent, passing the Intent so its extras reach
     * the screen, and idles the looper once. A NullPointerException here means the previous step
     * started no activity.
     */
    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return shown;
    }

    /** A finger's tap in the middle of the control, after checking that the tap lands on it and on nothing above it. */
    private static void touch(View control) {
        assertTrue(name(control) + " is not shown", control.isShown());
        // Scrolls ancestors right away (the true argument) so that the whole control is inside the
        // window before its centre is taken.
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        // Lets the layout after the scroll happen, so the position read next is current.
        drawn();
        int[] at = center(control);
        // receiver follows the real dispatch, so a view covering the control, or a parent that
        // keeps the touch for itself, fails here.
        assertTrue(name(control) + " is not reached by a touch", receiver(control.getRootView(), at) == control);
        long t = SystemClock.uptimeMillis();
        // DOWN and UP share the down time t and are 50 ms apart, well under the long-press
        // timeout, so the control sees a click.
        dispatch(control.getRootView(), MotionEvent.ACTION_DOWN, t, at);
        dispatch(control.getRootView(), MotionEvent.ACTION_UP, t + 50, at);
        // View posts its click after UP, so the looper is idled to run the listener.
        ShadowLooper.idleMainLooper();
    }

    /** Every control shown on the screen (a view the code listens to) has a size and, outside a scrolling list, lies on the screen. */
    private static void placed(Activity screen) {
        // Starts at the decor view, outside any scroller, so top-level controls must be wholly on
        // the screen.
        drawn();
        check(screen.getWindow().getDecorView(), false);
    }

    /** Lets the next frames come, whose layout pass gives a view just shown its size and place. */
    private static void drawn() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static void check(View v, boolean scrolls) {
        // A view that is invisible or gone is skipped with its whole subtree, since it cannot be
        // touched.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only views with a click listener are checked; a view that listens only to touch events
        // is not.
        if (v.hasOnClickListeners()) {
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                fail(name(v) + " in " + where(v) + " is " + v.getWidth() + " x " + v.getHeight() + " px");
            }
            Rect on = new Rect();
            // The visible rect must cover the full size: a 300 px wide button with 280 px on the
            // screen gives on.width() 280 < 300 and fails.
            if (!scrolls && (!v.getGlobalVisibleRect(on) || on.width() < v.getWidth() || on.height() < v.getHeight())) {
                fail(name(v) + " in " + where(v) + " is not wholly on the screen: " + on.toShortString());
            }
        }
        if (v instanceof ViewGroup) {
            // Once inside a scroller, every descendant is exempt from the on-screen check, because
            // it may be scrolled away, but it must still have a size.
            boolean inner = scrolls || v instanceof ScrollView || v instanceof NestedScrollView || v instanceof HorizontalScrollView
                    || v instanceof RecyclerView || v instanceof AbsListView || v instanceof ViewPager || v instanceof WebView;
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                check(((ViewGroup) v).getChildAt(i), inner);
            }
        }
    }

    /** The view that a finger put down at the point reaches: the window's own touch dispatch, followed to its end. */
    private static View receiver(View root, int[] at) {
        long t = SystemClock.uptimeMillis();
        if (!dispatch(root, MotionEvent.ACTION_DOWN, t, at)) {
            return null;
        }
        View v = root;
        while (v instanceof ViewGroup) {
            Object target = ReflectionHelpers.getField(v, "mFirstTouchTarget");
            if (target == null) {
                break;
            }
            v = ReflectionHelpers.getField(target, "child");
        }
        dispatch(root, MotionEvent.ACTION_CANCEL, t, at);
        // Runs anything the probe's DOWN or CANCEL posted before the real tap.
        ShadowLooper.idleMainLooper();
        return v;
    }

    private static boolean dispatch(View root, int action, long down, int[] at) {
        // Coordinates are relative to the root, which is the decor view, so the window coordinates
        // from center fit; metaState is 0.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0], at[1], 0);
        boolean taken = root.dispatchTouchEvent(e);
        // The event comes from the MotionEvent pool, so it is returned once dispatch is done.
        e.recycle();
        return taken;
    }

    private static int[] center(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // A view at (40, 600) that is 200 x 90 px gives (140, 645); integer division drops half
        // pixels.
        return new int[] {at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2};
    }

    /** The control's ids from the window down, which tell the screen and the part of it. */
    private static String where(View v) {
        // Climbs the parents and prepends each one's id entry name, skipping views with no id and
        // android's content frame, which gives a path like /outer/inner.
        StringBuilder path = new StringBuilder();
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            View part = (View) p;
            if (part.getId() != View.NO_ID && part.getId() != android.R.id.content) {
                path.insert(0, "/" + part.getResources().getResourceEntryName(part.getId()));
            }
        }
        return path.toString();
    }

    private static String name(View v) {
        // The class's simple name, followed by the id entry name when the view has one.
        String id = v.getId() == View.NO_ID ? "" : " " + v.getResources().getResourceEntryName(v.getId());
        return v.getClass().getSimpleName() + id;
    }
}
