/*
 * Lists infrared device categories for learning mode, taken through YaoKUtil from the SDK rather
 * than from the app server. getTypeList needs YaoKUtil to have a current device. Without one, a
 * warning asks the user to add the forwarder first, and confirming closes the screen. With one,
 * each SDK DeviceType is copied into an InfraTypeVo in the shared data list. An InfrTypeAdapter
 * over that list is then set on the three-column grid on the UI thread.
 */
package com.welvivel.modanapp.activity.infrare;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.InfrTypeAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model.response.InfraTypeVo;
import com.calvirio.sdk.ir.YKanHttpListener;
import com.calvirio.sdk.model.BaseResult;
import com.calvirio.sdk.model.DeviceType;
import com.calvirio.sdk.model.DeviceTypeResult;
import com.calvirio.sdk.model.YKError;

import java.util.ArrayList;
import java.util.List;

import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * 小苹果红外 类型列表  学习模式
 */

public class InfraTypeStudActivity extends BaseActivity implements View.OnClickListener {
    private static String Tag = "InfraTypeStudActivity.class";
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.infr_type_rv)
    RecyclerView infr_type_rv;

    private List<InfraTypeVo> data = new ArrayList<>();
    private InfrTypeAdapter adapter;


    @Override
    protected void initArgs(Intent arg) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This layout must contain all four ids the view binder requires: imgBack, tvTitle,
        // imgSetting and infr_type_rv.
        setContentView(R.layout.activity_infra_type);
        ButterKnife.bind(this);
        imgBack.setOnClickListener(this);
        // imgSetting gets this listener too, but onClick has no case for it.
        imgSetting.setOnClickListener(this);
        infr_type_rv.setLayoutManager(new GridLayoutManager(this,3));



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        getTypeList();
    }


    public void getTypeList(){

        // A missing current device stops the flow here, and getInfraType is never called.
        if (YaoKUtil.getInstance().getCurrGizWifiDevice() == null){

            sweetDialogCustom(SweetAlertDialog.WARNING_TYPE, "提示", "请先添加小苹果转发器", "确定", null, new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    finish();
                }
            }, null);

        }else{  // 如果已经绑定设备  获取设备类型列表

            YaoKUtil.getInstance().getInfraType(InfraTypeStudActivity.this, new YKanHttpListener() {
                @Override
                public void onSuccess(BaseResult baseResult) {
                    // The cast assumes getInfraType reports a DeviceTypeResult; any other result
                    // type would throw ClassCastException.
                    DeviceTypeResult result = (DeviceTypeResult) baseResult;
                    // Only tid and name are copied, and tid is what the rest of the app uses to
                    // tell the category types apart.
                    for (DeviceType type : result.getRs()) {
                        InfraTypeVo vo = new InfraTypeVo();
                        vo.setTid(type.getTid());
                        vo.setName(type.getName());
                        data.add(vo);
                    }
                    // Adapter creation and setAdapter are posted to the main thread so the views
                    // are only touched there, whichever thread calls the SDK listener.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter = new InfrTypeAdapter(InfraTypeStudActivity.this, data);
                            infr_type_rv.setAdapter(adapter);
                        }
                    });

                }

                @Override
                public void onFail(YKError ykError) {
                    // A failure is only logged; the grid stays empty and no dialog appears.
                    Log.e(Tag,"ykError:"+ykError.toString());
                }
            });

        }

    }



    @Override
    public void onClick(View v) {
        // Only imgBack is handled; an imgSetting click matches no case and does nothing.
        switch (v.getId()){
            case R.id.imgBack:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
