/*
 * Posts cid and bid to the product list endpoint and fills the list with an adapter over the
 * returned EquipmentVo items. A click reported from a row goes to startSetup, which picks a setup
 * screen class and starts it with four extras from the product. A reply code other than 10000, or
 * a network error, replaces the loading dialog with an error dialog. The list parsed in onSuccess
 * is captured by the click listener, so positions index that same list.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.home.connet.ap.SeriesApActivity;
import com.welvivel.modanapp.activity.home.connet.yzs.BluetoothOpenTipActivity;
import com.welvivel.modanapp.adapter.EquipmentListAdpter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.TitleBar;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * Products of the brand (cid, bid) chosen in BrandActivity. A tap opens the setup screen of the
 * product: the serial number for the face terminal, BLE for the pillow and scale categories, the
 * speaker's Bluetooth setup for netprotocol 12, Wi-Fi setup for the Wi-Fi protocols, else the
 * serial number of a device without Wi-Fi, each with the product's cate, type, netprotocol and pid.
 */
public class EquipmentListActivity extends BaseActivity {

    /** The netprotocols whose Wi-Fi ConfigNetActivity sets up; other products have no Wi-Fi. */
    private static final List<String> WIFI_SETUPS = Arrays.asList("1", "2", "3", "5", "6", "8", "10");
    private RecyclerView rvEquipment;
    private String cid;
    private String bid;

    @Override
    protected void initArgs(Intent intent) {
        cid = intent.getStringExtra("cid");
        bid = intent.getStringExtra("bid");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_equipment_list_zigbee);
        TitleBar titleBar = findViewById(R.id.mTitleBar);
        titleBar.setBackOnclickListener(this);
        titleBar.setTitle("添加设备");
        rvEquipment = findViewById(R.id.rv_equipment);
        rvEquipment.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        // The wait cannot be dismissed; closeDialog or an error dialog ends it.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> map = new HashMap<>();
        map.put("cid", cid);
        map.put("bid", bid);
        HttpUtils.okPost(this, Constants.URL_PRODUCTLIST, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(data, _ResponseVo.class);
                closeDialog();
                if (vo.getCode() == 10000) {
                    // Declared final so the click listener can read the same list the adapter
                    // shows.
                    final List<EquipmentVo> list = JsonUtil.jsonToArrayList(vo.getData(), EquipmentVo.class);
                    EquipmentListAdpter adapter = new EquipmentListAdpter(list);
                    adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // The position comes from the adapter, which was built on this list,
                            // so both index the same items.
                            startSetup(list.get(position));
                        }
                    });
                    rvEquipment.setAdapter(adapter);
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
     * The checks run in order and the first match wins: pid before category, category before
     * netprotocol. Example: cate "SMZT" with netprotocol "2" opens ConfigBleActivity, not
     * ConfigNetActivity. A null netprotocol, or one outside "12" and WIFI_SETUPS, falls through to
     * SeriesApActivity.
     */
    private void startSetup(EquipmentVo product) {
        Class<?> setup;
        // The constants stand on the left, so null fields count as no match instead of throwing.
        if ("40439".equals(product.getPid())) {
            setup = SeriesActivity.class;
        } else if ("SMZT".equals(product.getCate()) || "JKTZC".equals(product.getCate())) {
            setup = ConfigBleActivity.class;
        } else if ("12".equals(product.getNetprotocol())) {
            setup = BluetoothOpenTipActivity.class;
        } else if (WIFI_SETUPS.contains(product.getNetprotocol())) {
            setup = ConfigNetActivity.class;
        } else {
            setup = SeriesApActivity.class;
        }
        Intent intent = new Intent(this, setup);
        // Each screen gets the same four extras whatever class was chosen, and null fields are
        // passed as null.
        intent.putExtra("cate", product.getCate());
        intent.putExtra("type", product.getType());
        intent.putExtra("netprotocol", product.getNetprotocol());
        intent.putExtra("pid", product.getPid());
        startActivity(intent);
    }
}
