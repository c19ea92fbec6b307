/*
 * Exercises list, network and dialog behaviour shared by several screens, under Robolectric, after
 * a login made before each test. The mall tab's article list is read row by row and its item click
 * is checked to open the web screen with the right extras. A second test swaps OkGo's HTTP client
 * for one that always fails, then restores it and checks that a pull-to-refresh recovers the list.
 * The device share screen is driven through its add and delete dialogs; dialog views are found by
 * walking the dialog's decor view for a type and text, because the dialogs' layout ids are not
 * used. A fresh share screen then confirms that the deletion persisted.
 */
package com.welvivel.modanapp.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ajguan.library.EasyRefreshLayout;
import com.lzy.okgo.OkGo;
import com.welvivel.modanapp.Cloud;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.common.MainActivity;
import com.welvivel.modanapp.activity.common.WebViewActivity;
import com.welvivel.modanapp.activity.home.DeviceShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The general libraries at work in the app's screens: BaseQuickAdapter lists, OkGo requests, SweetAlertDialog. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /**
     * Used to build the Intent for the share screen outside of any activity.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void login() throws Exception {
        // Runs before each test, so every screen below is opened as a logged-in user.
        Cloud.login();
    }

    @Test
    public void mallTabListsTheArticlesAndOpensOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fourth tab holds the article list.
        main.findViewById(R.id.mIconText4).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.findViewById(R.id.rv_fund_art);
        // rows() waits for exactly one article and checks that it has been drawn, so getChildAt(0)
        // is the article.
        rows(list, 1);
        View row = list.getChildAt(0);
        assertEquals("冬季取暖小贴士", text(row, R.id.tv_title));
        assertEquals("如何安全使用取暖器", text(row, R.id.tv_jj));
        // Only the prefix is fixed: the author text, two spaces, then a date that begins with 20.
        assertTrue(text(row, R.id.tv_zz).startsWith("魔蛋  20"));
        assertEquals("128", text(row, R.id.tv_see_numb));

        row.findViewById(R.id.lyt_item).performClick();
        // The row click starts the web screen directly, so the first queued Intent is the one to
        // check.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("冬季取暖小贴士", detail.getStringExtra("title"));
        // Title and URL are both taken from the clicked article and sent as extras.
        assertEquals("https://m.store.example/article/detail?id=1", detail.getStringExtra("url"));
    }

    @Test
    public void mallTabShowsItsArticlesOnARefreshAfterTheNetworkFailed() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the requests made at startup finish while still online, so that only the tab's own
        // requests meet the failing client.
        Cloud.settle();
        // The working client is kept so that it can be put back in the finally block.
        OkHttpClient online = OkGo.getInstance().getOkHttpClient();
        // OkGo holds its client in the private field mOkHttpClient; the copy's interceptor throws
        // an IOException on every request, so each call fails as if there were no network.
        ReflectionHelpers.setField(OkGo.getInstance(), "mOkHttpClient", online.newBuilder().addInterceptor(chain -> {
            throw new IOException("no network");
        }).build());
        RecyclerView list;
        // try/finally puts the working client back even if a step fails, so later tests are not
        // left offline.
        try {
            main.findViewById(R.id.mIconText4).performClick();
            Cloud.settle();
            list = main.findViewById(R.id.rv_fund_art);
            ((EasyRefreshLayout) list.getParent()).setRefreshing(true);
            Cloud.settle();
        } finally {
            ReflectionHelpers.setField(OkGo.getInstance(), "mOkHttpClient", online);
        }
        ((EasyRefreshLayout) list.getParent()).setRefreshing(true);
        // After the real client is back, a second refresh must show the one article, so an earlier
        // failure does not stop later loads.
        rows(list, 1);
    }

    @Test
    public void shareListAddsAMemberAndDeletesItAfterTheConfirmDialog() throws Exception {
        // deviceId selects whose share list is loaded, added to and deleted from. The same Intent
        // is reused later for a fresh screen.
        Intent intent = new Intent(app, DeviceShareActivity.class).putExtra("deviceId", "md40303rn");
        DeviceShareActivity share = Robolectric.buildActivity(DeviceShareActivity.class, intent).setup().get();
        RecyclerView list = share.findViewById(R.id.fx_dev_rv);
        Cloud.await(() -> list.getAdapter() != null);
        // The add button is shown while the list has no members.
        assertEquals(View.VISIBLE, share.findViewById(R.id.btn_add).getVisibility());

        share.findViewById(R.id.btn_add).performClick();
        // The add button opens a dialog; it is located as the latest dialog, not by id.
        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(texts(root(input)).contains("添加设备共享用户"));
        ((EditText) find(root(input), EditText.class, null)).setText("13900000000");
        find(root(input), Button.class, "保存").performClick();
        // Saving adds the member through the server and the list reloads to exactly one row.
        rows(list, 1);
        assertEquals("手机号:13900000000", text(list.getChildAt(0), R.id.tv_phone));
        // The add button is hidden once a member exists.
        assertEquals(View.GONE, share.findViewById(R.id.btn_add).getVisibility());

        list.getChildAt(0).findViewById(R.id.iv_del).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Delete asks for confirmation before doing anything.
        assertTrue(confirm.isShowing());
        assertTrue(texts(root(confirm)).contains("是否确定删除该共享成员"));
        find(root(confirm), Button.class, "取消").performClick();
        assertFalse(confirm.isShowing());
        // Cancel only closes the dialog: the member is still in the adapter.
        assertEquals(1, list.getAdapter().getItemCount());

        list.getChildAt(0).findViewById(R.id.iv_del).performClick();
        // This time the confirm dialog's delete button is pressed.
        find(root(ShadowDialog.getLatestDialog()), Button.class, "删除").performClick();
        Cloud.await(() -> list.getAdapter().getItemCount() == 0);
        // With the list empty again, the add button comes back.
        assertEquals(View.VISIBLE, share.findViewById(R.id.btn_add).getVisibility());

        // A new screen loads the list from the server, so zero rows here shows the delete was
        // stored, not just removed on screen.
        DeviceShareActivity again = Robolectric.buildActivity(DeviceShareActivity.class, intent).setup().get();
        Cloud.await(() -> ((RecyclerView) again.findViewById(R.id.fx_dev_rv)).getAdapter() != null);
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.fx_dev_rv)).getAdapter().getItemCount());
    }

    /** Waits for the list's n rows and lets a frame draw them. */
    private static void rows(RecyclerView list, int n) throws InterruptedException {
        // The adapter is null until the first load, so the condition checks it before counting
        // items.
        Cloud.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n);
        // Lets a frame lay out the rows; the child count check then only passes when all n rows
        // fit on screen at once.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(n, list.getChildCount());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View root(Dialog dialog) {
        // The decor view holds the whole dialog, including the title and buttons, so find and
        // texts can search all of it.
        return dialog.getWindow().getDecorView();
    }

    /** The first view of the type (with the text, if given) under view. */
    private static View find(View view, Class<?> type, String text) {
        // When text is given, the view is cast to TextView, so type must be TextView or a subclass
        // such as Button or EditText.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        // Depth first in child order, so the first match in layout order wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Joins the text of every TextView under view, each followed by a newline, so callers can
     * check for a phrase with contains.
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
