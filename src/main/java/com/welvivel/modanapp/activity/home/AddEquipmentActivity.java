/*
 * Lets the user pick devices from a list fetched from the server and hands the picked ones back to
 * the caller. initView binds the views and wires the title-bar buttons, and initData starts the
 * list request. The response replaces the shared data list and builds the adapter on that same
 * list. Item clicks and the select-all icon both write each item's select flag ("1" or "0") into
 * that list, and confirm collects the items flagged "1" into the result intent under "selectDate".
 * An empty list hides the list area and shows the add-device prompt instead.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.AddEquipmentAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.CateVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class AddEquipmentActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.mTitleBar)
    TitleBar                  mTitleBar;
    @Bind(R.id.rv_equipment)
    RecyclerView              rv_equipment;
    @Bind(R.id.iv_all)
    ImageView                 iv_all;
    private AddEquipmentAdapter adapter;
    private List<EquipmentVo> data;
    @Bind(R.id.lr_addsb)
    LinearLayout              lr_addsb;
    @Bind(R.id.lr_item)
    LinearLayout              lr_item;
    @Bind(R.id.bund_sb)
    Button                    bund_sb;
    /**
     * Tracks the select-all icon state; it flips on each icon click and is not changed by toggling
     * single items.
     */
    private Boolean           selAll=false;
    /**
     * Holds "1" or "0", the flag written to every item by select-all.
     */
    private String setSelect;
    private String cid;
    private String cate;
    private CateVo catelis;

    @Override
    protected void initArgs(Intent _intent) {
        // cid arrives as a string extra and is null when the caller did not set it.
        cid = _intent.getStringExtra("cid");
        cate = _intent.getStringExtra("cate");
        System.out.println("tester:::"+cid);
    }

    @Override
    protected void initView(Bundle _bundle) {
        setContentView(R.layout.activity_add_equipment);
        ButterKnife.bind(this);
        // The confirm action keeps only items whose flag is exactly "1". The list is an ArrayList,
        // so the Serializable cast holds, but each EquipmentVo must also be serializable for the
        // extra to be written.
        mTitleBar.setRightTV("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<EquipmentVo> sel = new ArrayList<>();
                // data starts as an empty list from initData, so confirming before the response
                // arrives returns an empty selection.
                for (int i = 0; i <data.size() ; i++) {
                    if ("1".equals(data.get(i).getSelect())){
                        sel.add(data.get(i));
                    }
                }
                Intent i =new Intent();
                i.putExtra("selectDate", (Serializable) sel);
                // Result code 0 carries the intent; the caller reads the picked devices from
                // "selectDate".
                setResult(0,i);
                finish();
            }
        });
        mTitleBar.setLeftTV("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_all.setOnClickListener(this);
        bund_sb.setOnClickListener(this);
        mTitleBar.setTitle("添加设备");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //设置为垂直布局，这也是默认的
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        // Auto-measure lets the RecyclerView size itself from its items when its own size depends
        // on its content.
        manager.setAutoMeasureEnabled(true);
        rv_equipment.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        // Creating the list before the request means select-all and confirm always have a list to
        // walk while the request is still in flight.
        data = new ArrayList<>();
        getMyDeviceList();
    }

    /**
     * Fetches the device list with no request parameters. On code 10000 the list replaces data,
     * and the screen switches between the list and the add-device prompt.
     */
    private void getMyDeviceList() {
        HashMap<String, Object> map = new HashMap<>();
        // The request sends no parameters, so the server decides which devices to return.
        HttpUtils.okPost(this, Constants.URL_MYLIST, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response_call) {
                _ResponseVo object = JsonUtil.getObject(response, _ResponseVo.class);
                // The dialog is closed before the code check so it clears on both success and
                // error codes.
                closeDialog();
                if (object.getCode() == 10000) {
                    closeDialog();
                    // The device list is read from the "catelis" key inside the response data.
                    CateVo catelis = JsonUtil.getObjectFromObject2(object.getData(), CateVo.class, "catelis");
                     // The adapter is built on this same list object, so the toggles below and
                     // select-all change what the adapter draws.
                     data = catelis.getCatelis();
                    // A null list becomes an empty list and the views keep their current
                    // visibility.
                    if (data!=null){
                        // A non-empty list shows the confirm button and the list. An empty one
                        // hides both and shows the add-device prompt.
                        if (data.size()>0){
                            mTitleBar.getvTvRight().setVisibility(View.VISIBLE);
                            lr_addsb.setVisibility(View.GONE);
                            lr_item.setVisibility(View.VISIBLE);
                            rv_equipment.setVisibility(View.VISIBLE);
                            adapter =new AddEquipmentAdapter(data);
                            rv_equipment.setAdapter(adapter);
                            adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Only "1" counts as selected. Any other value, including
                                    // null, becomes "1" on the first tap, and the second tap sets
                                    // it to "0".
                                    if ("1".equals(data.get(position).getSelect())){
                                        data.get(position).setSelect("0");
                                    }else{
                                        data.get(position).setSelect("1");
                                    }
                                    // This calls the activity's adapter field, not the listener's
                                    // parameter; both refer to the same adapter, and the whole
                                    // list is redrawn.
                                    AddEquipmentActivity.this.adapter.notifyDataSetChanged();
                                }
                            });
                        }else{
                            mTitleBar.getvTvRight().setVisibility(View.GONE);
                            lr_item.setVisibility(View.GONE);
                            rv_equipment.setVisibility(View.GONE);
                            lr_addsb.setVisibility(View.VISIBLE);
                        }
                    } else {
                        data = new ArrayList<>();
                    }
                } else {
                    // Any code other than 10000 shows the server's message in an error dialog.
                    sweetDialog(object.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response_error, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bund_sb:
                // Opens the device screen without waiting for a result.
                startActivity(new Intent(this,EquipmentActivity.class));
                break;
            case R.id.iv_all:
                // The first click sets selAll to true, so every item gets "1" and the icon shows
                // selected. The next click sets every item to "0".
                selAll =!selAll;
              if (selAll){
                  setSelect ="1";
                  iv_all.setImageResource(R.mipmap.sel);
              }else{
                  setSelect ="0";
                  iv_all.setImageResource(R.mipmap.unsel);
              }
              for (int i = 0; i <data.size() ; i++) {
                  data.get(i).setSelect(setSelect);
              }
                // The adapter is still null until a non-empty list has arrived, so in that case
                // only the flags change.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
