package com.welvivel.modanapp.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.io.ByteArrayOutputStream;

import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetInputDialog;

/**
 * Base of every screen: onCreate runs initArgs with the start Intent, then initView, then
 * initData. It also holds the one progress/message dialog a screen shows at a time.
 */
public abstract class BaseActivity extends FragmentActivity {

    protected SweetAlertDialog sweetAlertDialog;
    private long lastClickTime;
    private View lastView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppApplication().addActivity(this);
        initArgs(getIntent());
        initView(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        closeDialog();
        getAppApplication().removeActivity(this);
        super.onDestroy();
    }

    protected abstract void initArgs(Intent intent);

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    public BaseApplication getAppApplication() {
        return (BaseApplication) getApplication();
    }

    /** Shows msg in a dialog of the given SweetAlertDialog type, replacing the one showing. */
    public void sweetDialog(String msg, int type, boolean cancelable) {
        closeDialog();
        sweetAlertDialog = new SweetAlertDialog(this, type).setTitleText(msg);
        sweetAlertDialog.setCancelable(cancelable);
        sweetAlertDialog.show();
    }

    /** A dialog with a title, an optional content text and confirm/cancel buttons (no cancel text: no cancel button). */
    public void sweetDialogCustom(int type, String title, String content, String confirmText, String cancelText,
                                  SweetAlertDialog.OnSweetClickListener confirm, SweetAlertDialog.OnSweetClickListener cancel) {
        sweetDialogCustom(type, title, content, confirmText, cancelText, true, true, confirm, cancel);
    }

    public void sweetDialogCustom(int type, String title, String content, String confirmText, String cancelText,
                                  boolean cancelable, boolean cancelOnTouchOutside,
                                  SweetAlertDialog.OnSweetClickListener confirm, SweetAlertDialog.OnSweetClickListener cancel) {
        closeDialog();
        sweetAlertDialog = new SweetAlertDialog(this, type).setTitleText(title).setConfirmText(confirmText)
                .setConfirmClickListener(confirm);
        if (content != null) {
            sweetAlertDialog.setContentText(content);
        }
        if (cancelText != null) {
            sweetAlertDialog.setCancelText(cancelText).setCancelClickListener(cancel);
        }
        sweetAlertDialog.setCancelable(cancelable);
        sweetAlertDialog.setOutSide(cancelOnTouchOutside);
        sweetAlertDialog.show();
    }

    public void sweetInputDialog(String title, String hint, String text, int type, boolean cancelable,
                                 SweetInputDialog.OnSweetClickListener confirm, SweetInputDialog.OnSweetClickListener cancel) {
        sweetInputDialog(title, hint, text, "确定", type, cancelable, confirm, cancel);
    }

    /** A dialog asking for one line of text; the listeners read it with getInputText. */
    public void sweetInputDialog(String title, String hint, String text, String confirmText, int type, boolean cancelable,
                                 SweetInputDialog.OnSweetClickListener confirm, SweetInputDialog.OnSweetClickListener cancel) {
        closeDialog();
        SweetInputDialog dialog = new SweetInputDialog(this).setTitleText(title).setHintText(hint).setInputText(text)
                .setConfirmText(confirmText).setConfirmClickListener(confirm).setCancelClickListener(cancel);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public void closeDialog() {
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            sweetAlertDialog.dismiss();
        }
    }

    public void ToastShow(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** Loads url in webView, with JavaScript on; links open inside it unless client says otherwise; progress shows the load. */
    public void setWebData(String url, WebView webView, WebViewClient client, ProgressBar progress) {
        loadWeb(url, webView, null, client, progress);
    }

    /** The web set-up of screens and pages: without a chrome client, progress shows the load. */
    static void loadWeb(String url, WebView webView, WebChromeClient chrome, WebViewClient client, final ProgressBar progress) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(client != null ? client : new WebViewClient());
        webView.setWebChromeClient(chrome != null ? chrome : new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress.setProgress(newProgress);
                progress.setVisibility(newProgress < 100 ? ProgressBar.VISIBLE : ProgressBar.GONE);
            }
        });
        webView.loadUrl(url);
    }

    /** True when this click comes less than 500 ms after the previous one. */
    public boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    /** True when v is the view clicked last time. */
    public boolean isLastView(View v) {
        boolean same = v == lastView;
        lastView = v;
        return same;
    }

    public int getScrnWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int getScrnHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Photo screens (PhoBaseActivity) offer camera or gallery here; other screens have none. */
    protected void showHeadPopup() {
    }

    public void addOnUpPhoListener(PhoBaseActivity.OnUpPhoListener onUpPhoListener) {
    }

    public String getPhotoFileName() {
        return "IMG_" + System.currentTimeMillis() + ".jpg";
    }

    public void setPicToView(Intent data, int width, int height, int size) {
    }

    protected void doUploadImage(String path) {
    }

    protected void doUploadImage(String path, String fileName, int resultWidth, int resultHeight) {
    }

    /** Re-encodes a JPEG at lower quality until it is at most 100 KB; null stays null. */
    public static Bitmap compressImage(Bitmap image) {
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > 100 * 1024 && quality > 10) {
            out.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        return android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
