/*
 * Shows device categories fetched from the server in a three-column grid. For three minutes it
 * also watches nearby Wi-Fi scan results for networks whose SSID starts with "md", posts every
 * such SSID seen so far to a second endpoint, and lists the returned products under a loading
 * overlay. initData starts both the category request and the countdown, and each new matching SSID
 * triggers doGetApList, which rebuilds the product list. Tapping a category opens BrandActivity
 * and tapping a product opens ConfigApActivity; those taps, the title-bar back icon, back press
 * and onDestroy cancel the shared timer.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.EquipmemtAPAdapter;
import com.welvivel.modanapp.adapter.EquipmentLBAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.CateVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.TitleBar;
import com.altemex.sdk.service.utils.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * 设备类别
 */
public class EquipmentActivity extends BaseActivity {

    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar;
    @Bind(R.id.rv_equipment)
    RecyclerView rv_equipment;
    @Bind(R.id.rv_ap_list)
    RecyclerView rvApList;
    @Bind(R.id.gv_loading)
    GifImageView gvLoading;
    @Bind(R.id.ll_loading)
    LinearLayout llLoading;
    /**
     * Categories from the last successful category response; category taps index into it by
     * adapter position.
     */
    private List<EquipmentVo> data;
    private EquipmemtAPAdapter apAdapter;
    /**
     * Products for the current SSID set, replaced whole by each successful AP response; the
     * product tap listener reads this field, so a tap resolves against the newest list.
     */
    private List<EquipmentVo> apData;
    /**
     * SSIDs already sent, in first-seen order; used both to skip repeats and to build the request
     * body, and entries are only ever added.
     */
    private List<String> list;
    /**
     * Kept as a field so every exit path can cancel the scan countdown.
     */
    private CountDownTimer timer;
    private GifDrawable gifDrawable;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout has to be set before binding, otherwise the annotated views cannot be found.
        setContentView(R.layout.activity_equipment);
        ButterKnife.bind(this);
        mTitleBar.setTitle("设备类别");
        // Products stack in one vertical column while categories below are laid out three per row.
        rvApList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,
                false));
        rv_equipment.setLayoutManager(new GridLayoutManager(this,3));
        mTitleBar.getvIvLeft().setVisibility(View.VISIBLE);
        mTitleBar.getvIvLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The countdown is stopped before leaving so its ticks no longer touch this
                // screen's views or start requests.
                if (timer!=null){
                    timer.cancel();
                }
                finish();
            }
        });
        Log.e("9999", "initView: " );
        // The overlay stays up until the countdown finishes or an item is tapped.
        llLoading.setVisibility(View.VISIBLE);
        // The cast expects the view's drawable to be a GifDrawable; onStart and onStop drive the
        // animation through this reference.
        gifDrawable = (GifDrawable) gvLoading.getDrawable();
    }
    @Override public void onBackPressed() {
        super.onBackPressed();
        if (timer!=null){
            timer.cancel();
        }

    }
    @Override
    protected void initArgs(Intent intent) {

    }

    @Override
    protected void initData() {
        data = new ArrayList<>();
        apData = new ArrayList<>();
        getCateList();
        // list is created before the countdown starts because ticks call doGetApList, which reads
        // and extends it.
        list = new ArrayList<>();
        getMyWifiList();
        Log.e("9999", "initData: " );

    }

    @Override protected void onStart() {
        super.onStart();
        // Relies on gifDrawable having been assigned in initView; the animation only runs while
        // the screen is visible.
        gifDrawable.start();
    }

    @Override protected void onStop() {
        super.onStop();
        gifDrawable.stop();
    }

    private void getMyWifiList() {
        final WifiManager wifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        final List<ScanResult> mWifiList = new ArrayList<>();
        // 180000 ms in total with a tick every 3000 ms, so roughly sixty ticks over three minutes.
        timer = new CountDownTimer(60*3*1000, 3*1000) {
            @Override
            public void onTick(long l) {
                // l is the remaining time in milliseconds; with 165000 left, 165 % 5 is 0 and a
                // new scan is requested, while at 162000, 162 % 5 is 2 and the tick only reads the
                // current results.
                if ((l / 1000) % 5==0){
                    wifiManager.startScan();
                    Log.e("9999", "onTick:  startScan   "+wifiManager.startScan() );
                }
                // The list is cleared and refilled on each tick, so each pass works from one fresh
                // copy rather than piling up earlier results.
                mWifiList.clear();
                mWifiList.addAll(NetUtils.getWifiList());
                for (int i = 0; i < mWifiList.size(); i++) {
                    String SSID = mWifiList.get(i).SSID;
                    if (SSID!=null){
                        try{
                            // Only networks whose first two characters are "md" are forwarded;
                            // repeats are filtered inside doGetApList, so calling it on every tick
                            // sends a request only the first time a given SSID appears.
                            if (SSID.substring(0,2).equals("md")){
                                doGetApList(SSID);
                                Log.e("9999", "onReceive   "+SSID +"   "+l / 1000);
                            }
                        }catch (Exception e){
                            // SSID shorter than two characters
                        }
                    }
                }
                Log.e("9999", " =================================================" );

            }

            @Override
            public void onFinish() {
                // When the three minutes run out the overlay is hidden, and the product list keeps
                // whatever the last response gave.
                llLoading.setVisibility(View.GONE);
            }
        };
        timer.start();

    }


    private void doGetApList(String ssid) {
        // An SSID already in the list ends the call here, so requests go out only when the set of
        // seen networks grows.
        if (list.contains(ssid)){
            return;
        }else {
            list.add(ssid);
            Log.e("9999", "doGetApList: "+ssid );
        }
        // Joins every seen SSID with a trailing comma; for ["md01", "md02"] the parameter becomes
        // "md01,md02,".
        String aps="";
        for (int i = 0; i < list.size(); i++) {
            aps=aps+list.get(i)+",";
        }
        Map<String, Object> parms = new HashMap<>();
        parms.put("aps", aps);
        // The server receives the whole SSID set each time, not just the new one, so its answer
        // replaces the previous product list.
        HttpUtils.okPost(this, Constants.URL_PRODUCT_LIST_FOR_AP, parms, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String responseBody, Call call, Response response) {
                _ResponseVo _responseVo = JsonUtil.getObject(responseBody, _ResponseVo.class);
                closeDialog();
                Log.e("9999", "onSuccess: AP "+_responseVo.toString());
                // Only code 10000 takes the success branch; any other code is logged and the
                // current product list stays.
                if (_responseVo.getCode() == 10000) {
                    CateVo obj = JsonUtil.getObjectFromObject2(_responseVo.getData(), CateVo.class, "catelis");
                    apData = obj.getCatelis();
                    // A new adapter and a new click listener are attached on each success,
                    // discarding the previous ones.
                    apAdapter = new EquipmemtAPAdapter(R.layout.item_equipmentap, apData);
                    rvApList.setAdapter(apAdapter);
                    apAdapter.notifyDataSetChanged();
                    Log.e("9999", "onSuccess: "+ obj.getCatelis());
                    apAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent = new Intent(EquipmentActivity.this, ConfigApActivity.class);
                            intent.putExtra("pid", apData.get(position).getPid());
                            intent.putExtra("cate", apData.get(position).getCate());
                            intent.putExtra("type", apData.get(position).getType());
                            intent.putExtra("netprotocol", apData.get(position).getNetprotocol());
                            // Cancelling means onFinish will never run, so the overlay is hidden
                            // by hand right after starting the configuration screen.
                            if (timer!=null){
                                timer.cancel();
                            }
                            startActivity(intent);
                            llLoading.setVisibility(View.GONE);
                        }
                    });
                } else {
                    Log.e("9999", "do get ap list code != 10000: "+_responseVo.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    private void getCateList() {
        // The progress dialog stays up until onSuccess closes it.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        // The category request sends no parameters.
        HashMap<String, Object> param = new HashMap<>();
        HttpUtils.okPost(this, Constants.URL_CATELIST, param, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String responseBody, Call call, Response response) {
                _ResponseVo _responseVo = JsonUtil.getObject(responseBody, _ResponseVo.class);
                closeDialog();
                if (_responseVo.getCode() == 10000) {
                    closeDialog();
                    // Categories are read from the "catelis" key of the data object, the same key
                    // the AP response uses.
                    CateVo obj = JsonUtil.getObjectFromObject2(_responseVo.getData(), CateVo.class, "catelis");
                    data = obj.getCatelis();
                    final EquipmentLBAdapter adapter = new EquipmentLBAdapter(data);
                    rv_equipment.setAdapter(adapter);
                    adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent = new Intent(EquipmentActivity.this, BrandActivity.class);
                            // BrandActivity receives the tapped category's cid and cate.
                            intent.putExtra("cid", data.get(position).getCid());
                            intent.putExtra("cate", data.get(position).getCate());
                            startActivity(intent);
                            overridePendingTransition(R.anim.acty_in, R.anim.acty_out);
                            // The overlay is hidden here only when a timer exists, because
                            // cancelling it stops onFinish from ever hiding it.
                            if (timer!=null){
                                timer.cancel();
                                llLoading.setVisibility(View.GONE);
                            }
                        }
                    });

                    System.out.println("debug:::" + _responseVo.getData().toString());
                } else {
                    // For any non-success code the server's own message is shown in an error
                    // dialog.
                    sweetDialog(_responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps pending ticks from reaching the views of a destroyed activity.
        if (timer!=null){
            timer.cancel();
        }
        super.onDestroy();
    }
}
