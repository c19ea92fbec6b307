/*
 * Shows a food page in a WebView for one device, and lets the user send one of the food's commands
 * to that device or toggle whether the food is collected. Intent extras supply the food id, page
 * url, device fields and mode flags. initData fetches the food record, and only that fetch's
 * success callback sets foodVo and runs setData, which picks the title-bar icon and enables or
 * greys out the run button. Pressing run sends the chosen attribute's command; on success it opens
 * the device screen and closes this one. Adding or cancelling a collect both re-fetch the record,
 * so the icon and button follow the server's collect id.
 */
package com.welvivel.modanapp.activity.home;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.custom.SlideFoodAttPop;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.FoodVo;
import com.welvivel.modanapp.model.response.MenuModeVo;
import com.welvivel.modanapp.ui.util.GoDevActivUtil;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * 类描述： 网页详情
 */

public class FoodActivity3 extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar;

    @Bind(R.id.webview)
    WebView webView;

    @Bind(R.id.web_pro)
    ProgressBar web_pro;

    @Bind(R.id.food_run)
    Button food_run;

    /**
     * Null until a getFood reply with code 10000 arrives, so onClick ignores the run button before
     * then and setData may only run after it is set.
     */
    private FoodVo foodVo;

    /**
     * All but kgStatus are copied from the launching intent in initArgs; deviceId is the target of
     * control commands, and the device fields are forwarded to the device screen.
     */
    private String title, url,deviceId,deviceName,productId,snapshot,kgStatus;

    /**
     * Compared with "1" and "0" in setData, which calls equals on it, so the intent must carry
     * this extra before the first fetch succeeds.
     */
    private String menuMode;

    /**
     * Food id sent to the fetch and collect endpoints; it is 0 when the intent has no "mid" extra.
     */
    private int mid;

    /**
     * The "0" default is overwritten in initArgs by the extra, which can be null; setData compares
     * it with "0".equals, so a null simply counts as not "0".
     */
    private String sts = "0";

    /**
     * Index into the food's attribute list that selects which command control sends; -1 means no
     * choice has been made yet.
     */
    private int selCook = -1;

    @Override
    protected void initArgs(Intent intent) {
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        mid = intent.getIntExtra("mid", 0);

        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getStringExtra("productId");
        snapshot = intent.getStringExtra("snapshot");
        menuMode = intent.getStringExtra("menuMode");
        sts = intent.getStringExtra("sts");

        System.out.println("janedoe:::" + url);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_food3);

        // Binding has to follow setContentView so the finder can locate the views; until it runs,
        // every @Bind field is null.
        ButterKnife.bind(this);
        mTitleBar.setBackOnclickListener(this);
        // The title bar shows the device name rather than the title extra.
        mTitleBar.setTitle(deviceName);

        food_run.setOnClickListener(this);
    }

    @TargetApi(21)
    @Override
    protected void initData() {
        // The fetch reports back through a callback, and setData runs only from that callback, not
        // from here.
        getFood();

        // 允许https和http混合内容
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Hands the url, the WebView and the progress bar to the inherited setWebData helper.
        setWebData(url, webView,null,web_pro);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.food_run:
                // Before the food record has arrived there is no attribute list, so the tap is
                // ignored.
                if (foodVo == null) {
                    break;
                }
                selCook = -1;

                // The popup is built before any branch so that its starting selection index can
                // seed selCook, which control uses unless the user picks another entry.
                final SlideFoodAttPop slideFoodAttPop = new SlideFoodAttPop(this, foodVo.getAttrList());
                selCook= slideFoodAttPop.getSelIndx();
                // With exactly one attribute no popup is shown, and the command is sent at once
                // using the index the popup reported.
                if (foodVo.getAttrList().size()==1){
                    control("1");
                }else{
                    slideFoodAttPop.setAdjustInputMethod(true);
                    slideFoodAttPop.setOnPickListener(new SlideFoodAttPop.OnPickListener() {
                        @Override
                        public void onPick(View view, int position) {
                            // A pick only records the index; nothing is sent until onPicked.
                            selCook = position;
                        }

                        @Override
                        public void onPicked() {
                            // The popup closes first, then the command for the last picked index
                            // is sent.
                            slideFoodAttPop.dismiss();

                            control("1");
                        }
                    });

                    slideFoodAttPop.showPopupWindow();
                }
                break;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(21)
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//允许https和http混合模式(混合内容)
        webView.setWebViewClient(new WebViewClient() {
            //设置回调
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

        });

        webView.getSettings().setAllowFileAccess(true); // 设置允许访问文件数据
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口

        // 设置WebView属性
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        //设置编码
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setBlockNetworkImage(false);

        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.loadUrl(url);

    }

    /**
     * Runs from getFood's success path right after foodVo is set; it reads foodVo and menuMode, so
     * neither may be null here.
     */
    public void setData() {

        // When menuMode is "1" and sts is "0" the collect icon is hidden; in every other case both
        // right-hand title-bar views toggle the collect state.
        if (menuMode.equals("1") && "0".equals(sts)) {
            mTitleBar.setRightIVGone();
        } else {
            // A non-blank collect id means the food is already collected, so the selected icon is
            // shown and a tap cancels; otherwise a tap adds.
            if(!StringUtils.isBlank(foodVo.getCollectid())){
                mTitleBar.setRightIV(R.mipmap.menu_food_coll_sel);
            }else{
                mTitleBar.setRightIV(R.mipmap.menu_food_coll);
            }
            // Both right-side views get the same logic, and each reads foodVo at tap time, so a
            // tap acts on the most recently fetched record.
            mTitleBar.setRightIV(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!StringUtils.isBlank(foodVo.getCollectid())){
                        cancelcollect();
                    }
                    else{
                        addcollect();
                    }
                }
            });
            mTitleBar.getvIvRight2().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!StringUtils.isBlank(foodVo.getCollectid())){
                        cancelcollect();
                    }
                    else{
                        addcollect();
                    }
                }
            });
        }

        // Run is disabled in the same menuMode "1" / sts "0" case, and enabled and coloured when
        // menuMode is "0". For example, menuMode "1" with sts "1" matches neither branch and
        // leaves the button as the layout set it.
        if (menuMode.equals("1") && "0".equals(sts)) {
            food_run.setEnabled(false);
            food_run.setBackgroundColor(getResources().getColor(R.color.common_btn_gray_bg));
        }else if(menuMode.equals("0")){
            food_run.setEnabled(true);
            food_run.setBackgroundColor(Color.parseColor("#ffad2e"));
        }
    }

    @Override
    public void onBackPressed() {
        // The WebView cache, including its disk files because of the true argument, is cleared
        // before leaving.
        webView.clearCache(true);
        super.onBackPressed();
    }

    private void getFood() {
        Map<String, Object> map = new HashMap<>();
        // The food id goes out as a string here, while the collect calls put the int itself.
        map.put("mid", String.valueOf(mid));

        HttpUtils.okPost(this, Constants.URL_FOOD2, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(s, _ResponseVo.class);
                closeDialog();
                // 10000 is the only code this class treats as success for every endpoint; any
                // other code shows the server's message in an error dialog.
                if (vo.getCode() == 10000) {
                    foodVo = JsonUtil.getObjectFromObject(vo.getData(), FoodVo.class);
                    // setData runs after every successful fetch, so after an add or cancel the
                    // icons and button are rebuilt from the fresh record.
                    setData();
                } else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Only step "1" chooses a command, taking it from the attribute at selCook; any other step
     * sends an empty cmd. With "1", selCook must be a valid index into attrList.
     */
    private void control(String step) {
        String cmd="";
        switch (step) {
            case "1":
                cmd = foodVo.getAttrList().get(selCook).getCmd();
                break;
        }

        Map<String, Object> map = new HashMap<>();
        // The device id and the command are posted together to the control endpoint.
        map.put("did", deviceId);
        map.put("cmd", cmd);

        HttpUtils.okPost(this, Constants.URL_CONTROL, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(s, _ResponseVo.class);
                closeDialog();
                if (vo.getCode() == 10000) {
                    // On success the device fields go to the screen class held by
                    // GoDevActivUtil.dryDevActivity, and this screen finishes so back does not
                    // return to it.
                    Intent intent = new Intent();
                    intent.putExtra("deviceId", deviceId);
                    intent.putExtra("deviceName", deviceName);
                    intent.putExtra("productId", productId);
                    intent.putExtra("snapshot", snapshot);
                    intent.putExtra("kgStatus",kgStatus);
                    intent.setClass(FoodActivity3.this,GoDevActivUtil.dryDevActivity.getClass());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });

    }

    public void cancelcollect() {
        Map<String, Object> map = new HashMap<>();
        // The collect id is sent only when the record is loaded; the product id and food id are
        // always sent.
        if(foodVo!=null) {
            map.put("collectid", foodVo.getCollectid());
        }
        map.put("pid", productId);
        map.put("mid", mid);

        HttpUtils.okPost(this, Constants.URL_CANCELCOLLECT, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                System.out.println("janedoe:::"+" "+s);
                _ResponseVo vo = JsonUtil.getObject(s, _ResponseVo.class);
                closeDialog();
                if (vo.getCode() == 10000) {
                    // The icon switches to unselected at once, and the getFood that follows
                    // rebuilds it from the server's record.
                    mTitleBar.setRightIV(R.mipmap.menu_food_coll);
                    // A MenuModeVo is posted on the default EventBus so that subscribers elsewhere
                    // can react to the cancelled collect.
                    EventBus.getDefault().post(new MenuModeVo());
                    getFood();
                } else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Sends only the product and food ids; the new collect id arrives through the getFood that
     * follows success, and setData then switches the icon.
     */
    public void addcollect() {
        Map<String, Object> map = new HashMap<>();
        map.put("pid", productId);
        map.put("mid", mid);

        HttpUtils.okPost(this, Constants.URL_ADDCOLLECT, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                System.out.println("janedoe:::"+" "+s);
                _ResponseVo vo = JsonUtil.getObject(s, _ResponseVo.class);
                closeDialog();
                if (vo.getCode() == 10000) {
                    getFood();
                } else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }
}
