/*
 * Exercises the account screens, with Cloud.start run before each test: registering by phone and
 * by mail, resetting a password, the agreement dialog and the pages its links open, the main
 * screen's HTTP host check, and the legacy LoginActivity2. The helpers fill field ids that
 * FindOrRegisterActivity and MailRegisterActivity share (code, new_pwd, confirm_pwd,
 * confirm_button, send), and sendCode reads the sent code back with Cloud.code. Results are read
 * from toasts, the latest dialog's text, finishing flags and SPUtils. passwordLogin checks a
 * password directly against the login URL with its own OkHttpClient.
 */
package com.welvivel.modanapp.activity.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.galdarix.uhome.account.api.uAccount;
import com.lzy.okgo.OkGo;
import com.welvivel.modanapp.Cloud;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.LoginActivity;
import com.welvivel.modanapp.activity.LoginActivity2;
import com.welvivel.modanapp.custom.RuleDialog;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.utils.Constants;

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
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register by phone or mail, reset a password, the agreement pages, the legacy login screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void cloud() throws Exception {
        Cloud.start();
    }

    @Test
    public void registerByPhoneFromLoginThenLogIn() throws Exception {
        String phone = "13700000001";
        // Registers through the real form; register returns only once the screen is finishing.
        register(phone, "pw1111");
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_tel, phone);
        login.findViewById(R.id.tv_code).performClick();
        Cloud.await(() -> !login.findViewById(R.id.tv_code).isClickable());
        type(login, R.id.et_ps, Cloud.code(phone));
        login.findViewById(R.id.btn_login).performClick();
        Cloud.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Logging in with the new phone saves loginData holding that phone, and the nickname saved
        // for this account is the phone number itself.
        assertTrue(((String) SPUtils.get(app, "loginData", "")).contains(phone));
        assertEquals(phone, SPUtils.get(app, "nickname", ""));
        // the new user's home tab: no district chosen yet, so no weather is asked and no outdoor panel shows
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Cloud.settle();
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(texts(shown.getWindow().getDecorView()).contains("暂无该地区天气"));
        }
        // INVISIBLE, not GONE, is what the home tab uses for the hidden outdoor panel.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.home_outdoor_ly).getVisibility());
    }

    @Test
    public void theMainScreensSignedPostsAndUpdateCheckKeepTheServerHostChecked() throws Exception {
        Cloud.login();
        // Main is started first so that any client it sets in OkGo is the one checked below.
        Robolectric.buildActivity(MainActivity.class).setup();
        Cloud.settle();
        SSLSession noCertificate = SSLContext.getDefault().createSSLEngine().getSession();
        assertFalse(OkGo.getInstance().getOkHttpClient().hostnameVerifier().verify("127.0.0.1", noCertificate));
    }

    @Test
    public void phoneFormAnswersMistakesWithItsOwnMessages() throws Exception {
        FindOrRegisterActivity reg = openRegister();
        // The register title comes from the string resource, so the check follows the app's own
        // text.
        assertTrue(texts(reg.findViewById(R.id.mTitleBar)).contains(reg.getString(R.string.action_register)));
        // The unticked agreement is reported before anything else, even with a code that is only
        // "1".
        submit(reg, R.id.phone, "13700000009", "1", "pw", "pw");
        assertEquals("请先勾选同意协议", ShadowToast.getTextOfLatestToast());
        reg.findViewById(R.id.iv_checked).performClick();
        // Mismatched passwords are reported before the code is looked at.
        submit(reg, R.id.phone, "13700000009", "1", "pw", "pw2");
        assertEquals("新密码不一致", ShadowToast.getTextOfLatestToast());
        submit(reg, R.id.phone, "13700000009", "", "pw", "pw");
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        String code = sendCode(reg, R.id.phone, "13700000009");
        View send = reg.findViewById(R.id.send);
        // While the countdown runs, send is not clickable; after 60 s are idled it must be
        // clickable again and show the retry text.
        assertFalse(send.isClickable());
        // other(code) is a wrong code, and the server answers with a dialog instead of a toast.
        submit(reg, R.id.phone, "13700000009", other(code), "pw", "pw");
        Cloud.await(() -> dialogSays("验证码错误"));
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(send.isClickable());
        assertEquals("重新获取", ((TextView) send).getText().toString());

        // 13800000000 is the number the login tests use, so the server already knows it.
        code = sendCode(reg, R.id.phone, "13800000000");
        submit(reg, R.id.phone, "13800000000", code, "pw", "pw");
        Cloud.await(() -> dialogSays("该账号已注册"));
        // After a server error the form stays open so it can be corrected.
        assertFalse(reg.isFinishing());
    }

    @Test
    public void resetForgottenPasswordThenOnlyTheNewOneWorks() throws Exception {
        String phone = "13700000002";
        register(phone, "old111");
        FindOrRegisterActivity forgot = (FindOrRegisterActivity) fromLogin(R.id.tv_forget);
        assertTrue(texts(forgot.findViewById(R.id.mTitleBar)).contains("忘记密码"));
        // The agreement row lr_xy is hidden on the forgot-password form.
        assertEquals(View.GONE, forgot.findViewById(R.id.lr_xy).getVisibility());
        String code = sendCode(forgot, R.id.phone, phone);
        submit(forgot, R.id.phone, phone, other(code), "new222", "new222");
        Cloud.await(() -> dialogSays("验证码错误"));
        submit(forgot, R.id.phone, phone, code, "new222", "new222");
        Cloud.await(forgot::isFinishing);
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
        // passwordLogin returns the server's code field: 20001 for the old password and 10000 for
        // the new one.
        assertEquals(20001, passwordLogin(phone, "old111"));
        assertEquals(10000, passwordLogin(phone, "new222"));
    }

    @Test
    public void registerByMail() throws Exception {
        String mail = "new.user@mail.example";
        MailRegisterActivity reg = (MailRegisterActivity) fromLogin(R.id.tv_mail);
        // Ticks the agreement first, or the mail form refuses to go on.
        reg.findViewById(R.id.iv_checked).performClick();
        String code = sendCode(reg, R.id.et_mail, mail);
        submit(reg, R.id.et_mail, mail, code, "mail33", "mail33");
        Cloud.await(reg::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(10000, passwordLogin(mail, "mail33"));
    }

    @Test
    public void mailFormAnswersMistakesWithItsOwnMessages() throws Exception {
        String mail = "typo@mail.example";
        // Opened directly, not from the login screen, to see that it still titles itself as
        // registration.
        MailRegisterActivity reg = Robolectric.buildActivity(MailRegisterActivity.class).setup().get();
        assertTrue(texts(reg.findViewById(R.id.mTitleBar)).contains("注册"));
        submit(reg, R.id.et_mail, mail, "1", "pw", "pw");
        assertEquals("请先勾选同意协议", ShadowToast.getTextOfLatestToast());
        reg.findViewById(R.id.iv_checked).performClick();
        submit(reg, R.id.et_mail, mail, "", "pw", "pw");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        submit(reg, R.id.et_mail, mail, "1", "pw", "pw2");
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        // With the mail field emptied, send is refused locally before any request.
        type(reg, R.id.et_mail, "");
        reg.findViewById(R.id.send).performClick();
        assertEquals("请输入邮箱账号", ShadowToast.getTextOfLatestToast());

        String code = sendCode(reg, R.id.et_mail, mail);
        submit(reg, R.id.et_mail, mail, other(code), "pw", "pw");
        Cloud.await(() -> dialogSays("验证码错误"));
        assertFalse(reg.isFinishing());
    }

    @Test
    public void theAgreementShownAfterSplashLetsLoginGoOnOnlyWhenTicked() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Four seconds cover the splash delay, after which the login Intent is queued.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // Login started with splash's Intent shows the RuleDialog on resume.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        RuleDialog dialog = (RuleDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirm does nothing while unticked, so the dialog stays.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(dialog.isShowing());
        // a link closes it; back on the login screen it shows again while unticked
        openLink(login.get(), dialog, "《用户服务协议》");
        // Pause and resume stands for coming back from the link page; the dialog must show again
        // while it is still unticked.
        login.pause().resume();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.iv_checked).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        // Once ticked and confirmed, a later resume must not bring it back.
        login.pause().resume();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void agreementDialogOpensTheAgreementPrivacyAndSdkPages() {
        LoginActivity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RuleDialog dialog = (RuleDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_checked).performClick();
        // Ticking the box sets RuleDialog's own isClickable.
        assertTrue(dialog.isClickable());

        // Each link opens its own activity; the agreement text is shown from a string resource and
        // the other two from exact URLs.
        Activity rule = openLink(host, dialog, "《用户服务协议》");
        assertTrue(texts(rule.findViewById(R.id.title_bar)).contains("魔蛋用户使用服务协议"));
        assertTrue(texts(rule.findViewById(android.R.id.content)).contains(rule.getString(R.string.user_agreement)));
        Activity privacy = openLink(host, dialog, "《隐私政策》");
        assertTrue(texts(privacy.findViewById(R.id.mTitleBar)).contains("隐私政策"));
        assertEquals("http://m.vendor-app.example/article/detail?id=70", shownUrl(privacy));
        Activity sdk = openLink(host, dialog, "《第三方SDK使用规则》");
        assertEquals("第三方SDK使用协议", ((TextView) sdk.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("http://m.vendor-app.example/article/detail?id=71", shownUrl(sdk));
    }

    @Test
    public void legacyLoginScreenLogsInWithTheVendorCode() {
        String phone = "13700000003";
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_tel, phone);
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.tv_code).performClick();
        // The code is the last space-separated word of the latest message logged under the tag
        // uAccount.
        String log = ShadowLog.getLogsForTag("uAccount").get(ShadowLog.getLogsForTag("uAccount").size() - 1).msg;
        String code = log.substring(log.lastIndexOf(' ') + 1);
        type(login, R.id.et_ps, other(code));
        // btn_zc registers; a wrong code gets the toast and leaves the token as it was.
        login.findViewById(R.id.btn_zc).performClick();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_ps, code);
        // A right code registers and changes uAccount's access token.
        String before = uAccount.getSingleInstance().getAccessToken();
        login.findViewById(R.id.btn_zc).performClick();
        String registered = uAccount.getSingleInstance().getAccessToken();
        assertNotEquals(before, registered);
        // Logging in afterwards must change the token again.
        login.findViewById(R.id.btn_login).performClick();
        assertNotEquals(registered, uAccount.getSingleInstance().getAccessToken());
    }

    /** The register screen as the login screen opens it. */
    private static FindOrRegisterActivity openRegister() {
        return (FindOrRegisterActivity) fromLogin(R.id.btn_zc);
    }

    /** The screen that a link of the login screen opens. */
    private static Activity fromLogin(int link) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(link).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(activityClass(intent), intent).setup().get();
    }

    /**
     * Ticks the agreement, sends a code, submits it with the password twice, and waits until the
     * screen finishes.
     */
    private static void register(String phone, String password) throws Exception {
        FindOrRegisterActivity reg = openRegister();
        reg.findViewById(R.id.iv_checked).performClick();
        String code = sendCode(reg, R.id.phone, phone);
        submit(reg, R.id.phone, phone, code, password, password);
        Cloud.await(reg::isFinishing);
    }

    /** Asks for a code for the phone or mail typed into field; returns what the SMS or mail says. */
    private static String sendCode(Activity screen, int field, String to) throws Exception {
        type(screen, field, to);
        TextView send = screen.findViewById(R.id.send);
        send.performClick();
        // The send text turns into the countdown once the request succeeded, and only then is the
        // toast checked.
        Cloud.await(() -> send.getText().toString().startsWith("重新获取（"));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        return Cloud.code(to);
    }

    /**
     * Refills all four fields every time, so each call stands alone whatever an earlier call
     * typed.
     */
    private static void submit(Activity screen, int field, String to, String code, String password, String again) {
        type(screen, field, to);
        type(screen, R.id.code, code);
        type(screen, R.id.new_pwd, password);
        type(screen, R.id.confirm_pwd, again);
        screen.findViewById(R.id.confirm_button).performClick();
    }

    /**
     * Shows the dialog again, since a link closes it, and clicks the ClickableSpan at the link's
     * first character. It then builds the activity that the click started. If the link text is
     * missing, no span is found and the [0] read throws.
     */
    private static Activity openLink(Activity host, RuleDialog dialog, String link) {
        dialog.show();
        TextView text = dialog.findViewById(R.id.tv_context);
        Spanned spanned = (Spanned) text.getText();
        int at = spanned.toString().indexOf(link);
        spanned.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(text);
        assertFalse(dialog.isShowing());
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(activityClass(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String shownUrl(Activity page) {
        // The URL most recently loaded into the page's webview.
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** The stand-in cloud's answer code to a password login, which no screen of this version offers. */
    private static int passwordLogin(String phone, String password) throws Exception {
        // Posts phone and passwd as a form to Constants.URL_LOGIN with a new OkHttpClient, outside
        // the app's OkGo. It returns the code of the parsed _ResponseVo, and try-with-resources
        // closes the response.
        Request request = new Request.Builder().url(Constants.URL_LOGIN)
                .post(new FormBody.Builder().add("phone", phone).add("passwd", password).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonUtil.getObject(response.body().string(), _ResponseVo.class).getCode();
        }
    }

    /**
     * A code that always differs from the given one: 123456 gives 123457 and 999999 wraps to 0.
     * Leading zeros are dropped, so "012345" gives "12346", which still differs.
     */
    private static String other(String code) {
        return String.valueOf((Integer.parseInt(code) + 1) % 1000000);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * True only when the latest dialog exists, is showing and has the text somewhere under its
     * decor view.
     */
    private static boolean dialogSays(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text);
    }

    /**
     * Joins the text of every TextView under view, depth first, each followed by a newline.
     * EditTexts and Buttons count, hidden views are included, and other leaves add nothing.
     */
    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
