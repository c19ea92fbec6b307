/*
 * Shows the products of one category and opens network configuration for the product the user
 * taps. initArgs reads the category id, initView inflates the layout and binds the views, and
 * initData loads a saved login token, sets up the list and requests the products. The request
 * signs a header map with a stored client key and posts those values as form params along with the
 * signature. A successful response fills the adapter, and a child click on a row starts
 * ConfigNetActivity with that row's product id. The views must be bound before initData, because
 * initInfoRecycleView uses swipeTarget.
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
import com.welvivel.modanapp.adapter.ProductAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.LoginResponeVo;
import com.welvivel.modanapp.model.response.ProductItemVo;
import com.welvivel.modanapp.model.response.ProductListVo;
import com.welvivel.modanapp.utils.AppUtils;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.widget.TitleBar;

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

public class AddDeviceSubActivity extends BaseActivity implements BaseQuickAdapter.OnRecyclerViewItemChildClickListener {

    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar;

    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.rLayout)
    RelativeLayout rLayout;

    private List<ProductItemVo> homeListVos;
    /**
     * Created in initInfoRecycleView; the request callback and click handler both rely on it
     * existing first.
     */
    private ProductAdapter productAdapter;
    /**
     * Null when the launching intent has no "categoryId" extra; it is then signed and sent
     * unchanged.
     */
    private String categoryId;
    /**
     * Stays null when no login JSON is saved, and is then sent as a null xc-token.
     */
    private String token;

    @Override
    protected void initArgs(Intent intent) {
        categoryId = intent.getStringExtra("categoryId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_shebei);
        // Must follow setContentView, or the ids cannot be found in the inflated layout.
        ButterKnife.bind(this);
        mTitleBar.setTitle("添加设备");
        mTitleBar.setBackOnclickListener1(this);
    }

    @Override
    protected void initData() {
        // The empty-string default makes the blank check skip parsing when the user has never
        // logged in.
        String json = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(json)) {
            LoginResponeVo loginResponeVo = JsonUtil.getObject(json, LoginResponeVo.class);
            token = loginResponeVo.getToken();
        }
        // The adapter is installed before the request starts, so the callback always has a list to
        // fill.
        initInfoRecycleView();
        httpProductList(categoryId);
    }

    private void initInfoRecycleView() {

        // Starts empty; rows appear only when a successful response calls setNewData.
        productAdapter = new ProductAdapter(new ArrayList<>());
        productAdapter.openLoadAnimation();
        // Row child clicks come back to onItemChildClick below.
        productAdapter.setOnRecyclerViewItemChildClickListener(this);
        swipeTarget.setAdapter(productAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        swipeTarget.setLayoutManager(layoutManager);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        Intent intent = new Intent(this, ConfigNetActivity.class);
        // i is the adapter position, so getItem(i) is the product shown in the clicked row.
        intent.putExtra("productId",productAdapter.getItem(i).getProductId());
        startActivity(intent);
    }

    private void httpProductList(String categoryId) {
        // The progress dialog is not cancellable; only the code-0 branch of onSuccess calls
        // closeDialog.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        // Read once so the signed value and the posted xc-timestamp are identical.
        long timeStamp = System.currentTimeMillis();
        String key = (String) SPUtils.get(this, "clientKey", "");
        String clientId = (String) SPUtils.get(this, "clientId", "");

        // headMap holds only the signed fields; each one is posted again below with the same
        // value, so a field added to the signature must be added in both places.
        Map<String, String> headMap = new HashMap<>();
        headMap.put("appId", "com.welvivel.modanapp.ios");
        headMap.put("xc-timestamp", String.valueOf(timeStamp));
        headMap.put("udid", AppUtils.getUUID(this));
        headMap.put("clientId", clientId);
        headMap.put("xc-token", token);
        headMap.put("categoryId", categoryId);
        String xcSign = Constants.signMD5(key, headMap);

        // Tagging with this activity lets OkGo cancel the request by tag.
        OkGo.post(Constants.URL_PRODUCT_LIST_SUB)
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
                .params("xc-timestamp", String.valueOf(timeStamp))
                .params("udid", AppUtils.getUUID(this))
                .params("clientId", clientId)
                .params("xc-token", token)
                .params("xc-sign", xcSign)
                .params("categoryId", categoryId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        KLog.json(s);

                        _ResponseVo responseVo = JsonUtil.getObject(s, _ResponseVo.class);
                        // Code 0 is the success path; any other code shows the server's msg in an
                        // error dialog instead.
                        if (responseVo.getCode() == 0) {
                            closeDialog();
                            ProductListVo productListVo = JsonUtil.getObjectFromObject(responseVo.getData(),ProductListVo.class);
                            // A null or empty product list leaves the adapter's existing data and
                            // shows a toast.
                            if (productListVo.getProducts() != null && productListVo.getProducts().size()>0){
                                productAdapter.setNewData(productListVo.getProducts());
                            }else {
                                ToastShow("暂无产品列表");
                            }
                        } else {
                            sweetDialog(responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        KLog.d(response);
                        // Runs for connection or HTTP failures; the response may be null here.
                        sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                        super.onError(call, response, e);
                    }
                });

    }

}
