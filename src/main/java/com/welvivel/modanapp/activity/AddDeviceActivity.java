/*
 * Shows the add-device list. Three fixed categories are built locally and a product list is
 * fetched from the server into the same adapter. Tapping an item child opens a screen chosen by
 * category id. initView must run before initData, because initData uses the bound RecyclerView and
 * creates the adapter it fills. The saved login token is read before the request so that it can be
 * sent and signed.
 */
package com.welvivel.modanapp.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.AddDeviceAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.LoginResponeVo;
import com.welvivel.modanapp.model.response.ProductItemVo;
import com.welvivel.modanapp.model.response.ProductListVo;
import com.welvivel.modanapp.utils.AppUtils;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.widget.TitleBar;
import com.welvivel.modanapp.zxing.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class AddDeviceActivity extends BaseActivity implements BaseQuickAdapter.OnRecyclerViewItemChildClickListener {

    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.rLayout)
    RelativeLayout rLayout;

    private AddDeviceAdapter addDeviceAdapter;
    private List<ProductItemVo> homeListVos = new ArrayList<>();

    /**
     * Stays null when no loginData is stored, and is then put unchanged into the signed map and
     * the params.
     */
    private String token;
    /**
     * Intent extras are ignored.
     */
    @Override
    protected void initArgs(Intent intent) {

    }

    @Override
    protected void initView(Bundle state) {
        setContentView(R.layout.activity_add_shebei);
        // Binding right after setContentView makes mTitleBar and swipeTarget non-null for the next
        // lines and for initData.
        ButterKnife.bind(this);
        mTitleBar.setTitle("添加设备");
        mTitleBar.setBackOnclickListener1(this);
    }
    @Override
    protected void initData() {
        // The stored login JSON is parsed into LoginResponeVo only when it is non-blank, and only
        // its token is kept.
        String strUserData = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(strUserData)) {
            LoginResponeVo loginResponeVo = JsonUtil.getObject(strUserData, LoginResponeVo.class);
            token = loginResponeVo.getToken();
        }

        // The adapter must exist before httpProductList starts, because the response callback
        // appends to it, and before the setNewData call below.
        initInfoRecycleView();
        httpProductList();

        // Ids "0", "1" and "2" are the values onItemChildClick matches to open its three dedicated
        // screens; a server category with one of these ids would be routed the same way.
        ProductItemVo itemVo1 = new ProductItemVo();
        itemVo1.setCategoryName("海尔取暖器");
        itemVo1.setCategoryCode("0");
        itemVo1.setCategoryId("0");

        ProductItemVo itemVo2 = new ProductItemVo();
        itemVo2.setCategoryName("摄像头");
        itemVo2.setCategoryCode("1");
        itemVo2.setCategoryId("1");

        ProductItemVo itemVo = new ProductItemVo();
        itemVo.setCategoryName("LifeSmart网关");
        itemVo.setCategoryCode("2");
        itemVo.setCategoryId("2");

        homeListVos.add(itemVo1);
        homeListVos.add(itemVo2);
        homeListVos.add(itemVo);
        // Replaces the adapter's data with the three fixed items. The request started above
        // completes asynchronously and appends its products through addData in the callback.
        addDeviceAdapter.setNewData(homeListVos);
    }

    private void initInfoRecycleView(){
        addDeviceAdapter = new AddDeviceAdapter(new ArrayList<ProductItemVo>());
        addDeviceAdapter.openLoadAnimation();
        addDeviceAdapter.setOnRecyclerViewItemChildClickListener(this);
        swipeTarget.setAdapter(addDeviceAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);//设置为垂直布局。默认为垂直
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        swipeTarget.setLayoutManager(linearLayoutManager);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if(addDeviceAdapter.getItem(i).getCategoryId().equals("0")){
            Intent intent = new Intent(this, com.welvivel.modanapp.activity.ConfigNetActivity2.class);
            intent.putExtra("categoryId",addDeviceAdapter.getItem(i).getCategoryId());
            startActivity(intent);
        }else if(addDeviceAdapter.getItem(i).getCategoryId().equals("1")){
            Intent intent = new Intent(this, CaptureActivity.class);
            intent.putExtra("categoryId",addDeviceAdapter.getItem(i).getCategoryId());
            startActivity(intent);
        }else if(addDeviceAdapter.getItem(i).getCategoryId().equals("2")){
            Intent intent = new Intent(this, LifeSmartAddActivity.class);
            intent.putExtra("categoryId",addDeviceAdapter.getItem(i).getCategoryId());
            startActivity(intent);
        }else {
            Intent intent = new Intent(this, AddDeviceSubActivity.class);
            intent.putExtra("categoryId",addDeviceAdapter.getItem(i).getCategoryId());
            startActivity(intent);
        }

    }
    /**
     * 功能描述：获取产品列表请求
     */
    private void httpProductList() {
        // closeDialog is called only on code 0; other outcomes show an error dialog through
        // sweetDialog instead.
        sweetDialog("加载数据中...",SweetAlertDialog.PROGRESS_TYPE,false);
        // One timestamp is taken and used both in the signed map and in the xc-timestamp param, so
        // the two always match.
        long time = System.currentTimeMillis();
        String clientKey = (String) SPUtils.get(this, "clientKey", "");
        String clientId = (String) SPUtils.get(this, "clientId", "");

        // headMap is used only as input to Constants.signMD5 with the stored clientKey. Its five
        // entries are repeated as form params, and the signature is sent as xc-sign, so a change
        // to one side must be made to the other.
        Map<String, String> headMap = new HashMap<>();
        headMap.put("appId", "com.welvivel.modanapp.ios");
        headMap.put("xc-timestamp", String.valueOf(time));
        headMap.put("udid", AppUtils.getUUID(this));
        headMap.put("clientId", clientId);
        headMap.put("xc-token", token);

        String signMD5 = Constants.signMD5(clientKey, headMap);
        // Apart from the signed fields, osVersion, network and screen are fixed strings rather
        // than values read from the device. tag(this) tags the request with this activity.
        OkGo.post(Constants.URL_PRODUCT_LIST)
                .tag(this)
                .params("platform", "phone")
                .params("clientVersion", AppUtils.getAppVersionName(this))
                .params("os", "android")
                .params("osVersion", "5.1")
                .params("network", "wifi")
                .params("brand", AppUtils.getAppbrand(this))
                .params("model", AppUtils.getAppmodel(this))
                .params("screen", "1280x720")
                .params("appId", "com.welvivel.modanapp.ios")
                .params("xc-timestamp", String.valueOf(time))
                .params("udid", AppUtils.getUUID(this))
                .params("clientId", clientId)
                .params("xc-token", token)
                .params("xc-sign", signMD5)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        KLog.json(s);
                        _ResponseVo _responseVo = JsonUtil.getObject(s, _ResponseVo.class);
                        // Code 0 means success: the data field is converted to ProductListVo and a
                        // non-empty list is appended to the adapter, while an empty or missing
                        // list only shows a toast.
                        if (_responseVo.getCode() == 0) {
                            closeDialog();
                            ProductListVo loginBackVo = JsonUtil.getObjectFromObject(_responseVo.getData(), ProductListVo.class);
                            if (loginBackVo.getList() != null && loginBackVo.getList().size() > 0) {
                                addDeviceAdapter.addData(loginBackVo.getList());
                            } else {
                                ToastShow("暂无产品列表");
                            }
                        } else {
                            // A non-zero code shows the server's msg text in an error dialog.
                            sweetDialog(_responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On a network or HTTP failure it logs the response, shows a generic
                        // network error dialog, then calls the base callback.
                        KLog.d(response);
                        sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                        super.onError(call, response, e);
                    }
                });
    }
}
