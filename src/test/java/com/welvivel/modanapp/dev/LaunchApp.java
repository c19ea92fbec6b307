/*
 * Runs the app's launch path as one Robolectric test and prints each screen it reaches: splash,
 * then login after ticking the agreement and entering a code from Cloud, then every tab of the
 * main screen. main() runs that test through JUnitCore, prints failure traces to stderr and exits
 * with 0 on success or 1 otherwise.
 */
package com.welvivel.modanapp.dev;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.welvivel.modanapp.Cloud;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.common.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the stand-in cloud, then the app's launcher screen under
 * Robolectric, and walks splash, the agreement, login and the main screen's tabs, printing each
 * screen shown. Robolectric only offers a JUnit entry point, so main() drives JUnit itself.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    public static void main(String[] args) {
        // JUnitCore runs the class under its RobolectricTestRunner, so the Android environment
        // exists for the test.
        Result result = new JUnitCore().run(LaunchApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.out.println(result.wasSuccessful() ? "LAUNCH OK" : "LAUNCH FAILED");
        // The exit code lets a calling script tell success from failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static Activity show(Activity activity) {
        System.out.println("screen: " + activity.getClass().getSimpleName());
        return activity;
    }

    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Builds whichever activity the started intent names, takes it through setup, and prints
        // its name.
        return show(Robolectric.buildActivity(classOf(intent), intent).setup().get());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded becomes an unchecked error, which fails the
            // launch.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void launch() throws Exception {
        System.out.println("stand-in cloud: " + Cloud.start());
        Activity splash = show(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // Four seconds of main-looper time let the splash screen's delayed move to login run.
        ShadowLooper.idleMainLooper(4000, java.util.concurrent.TimeUnit.MILLISECONDS);
        Activity login = next(splash);
        // The agreement dialog is the latest one shown; it is ticked and then confirmed.
        Dialog rule = ShadowDialog.getLatestDialog();
        rule.findViewById(R.id.iv_checked).performClick();
        rule.findViewById(R.id.tv_confirm).performClick();
        System.out.println("agreement ticked and confirmed: " + !rule.isShowing());
        ((EditText) login.findViewById(R.id.et_tel)).setText("13800000000");
        login.findViewById(R.id.tv_code).performClick();
        // The code button turning unclickable is taken as the sign that the request went out,
        // before the code is read from Cloud.
        Cloud.await(() -> !login.findViewById(R.id.tv_code).isClickable());
        String code = Cloud.code("13800000000");
        System.out.println("code asked for 13800000000; entering " + code);
        ((EditText) login.findViewById(R.id.et_ps)).setText(code);
        login.findViewById(R.id.btn_login).performClick();
        // peek leaves the main screen's intent queued for next().
        Cloud.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity main = next(login);
        // The walk ends on mIconText1, so the main screen is left on that tab.
        int[] tabs = {R.id.mIconText2, R.id.mIconText3, R.id.mIconText4, R.id.mIconText5, R.id.mIconText6, R.id.mIconText1};
        for (int tab : tabs) {
            main.findViewById(tab).performClick();
            ShadowLooper.idleMainLooper();
            for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
                // Prints every visible fragment after each tab switch.
                if (!f.isHidden()) {
                    System.out.println("  tab: " + f.getClass().getSimpleName());
                }
            }
        }
    }
}
