package com.welvivel.modanapp.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.baidu.speech.EventManager;
import com.welvivel.modanapp.widget.RmYyDialog;

import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * Base of the tab pages: onCreateView runs initArgs with the arguments and initView, which sets
 * the page's layout through setContentView; initData runs once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    protected View mView;
    private LayoutInflater inflater;
    private ViewGroup container;
    private SweetAlertDialog sweetAlertDialog;
    private RmYyDialog rmYyDialog;
    private boolean setYy;
    private long lastClickTime;
    /** The page's speech recogniser, created by the page with its own listener registered; showYyDia starts it. */
    protected EventManager asr;
    private View lastView;
    /** The region chosen for the weather, read from SharedPreferences by the pages that need it. */
    protected String mProvince, mCity, district;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        initArgs(getArguments());
        initView(savedInstanceState);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onDestroyView() {
        closeDialog();
        super.onDestroyView();
    }

    protected void setContentView(int layoutResId) {
        mView = inflater.inflate(layoutResId, container, false);
    }

    protected abstract void initArgs(Bundle bundle);

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    public void sweetDialog(String msg, int type, boolean cancelable) {
        closeDialog();
        sweetAlertDialog = new SweetAlertDialog(getActivity(), type).setTitleText(msg);
        sweetAlertDialog.setCancelable(cancelable);
        sweetAlertDialog.show();
    }

    public void closeDialog() {
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            sweetAlertDialog.dismiss();
        }
    }

    public boolean isFastClick() {
        long now = android.os.SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    public boolean isLastView(View v) {
        boolean same = v == lastView;
        lastView = v;
        return same;
    }

    /** Loads url in webView with JavaScript on, the given clients, and the load shown on progress. */
    public void setWebData(String url, WebView webView, WebChromeClient chrome, WebViewClient client, ProgressBar progress) {
        BaseActivity.loadWeb(url, webView, chrome, client, progress);
    }

    /** Whether this page offers voice control through showYyDia. */
    protected void setSetYy(boolean setYy) {
        this.setYy = setYy;
    }

    /** Opens the voice dialog and starts the app's speech recogniser; the page's own listener gets the result. */
    protected void showYyDia() {
        if (!setYy) {
            return;
        }
        if (rmYyDialog == null) {
            rmYyDialog = new RmYyDialog(getActivity(), null, new RmYyDialog.OnDigClickListener() {
                @Override
                public void onClick(RmYyDialog dialog) {
                    startAsr();
                }
            });
        }
        rmYyDialog.show();
        startAsr();
    }

    private void startAsr() {
        rmYyDialog.startOne();
        asr.send("asr.start",
                "{\"accept-audio-volume\":true,\"pid\":15361,\"vad.endpoint-timeout\":2000}", null, 0, 0);
    }

    public void ToastShow(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
