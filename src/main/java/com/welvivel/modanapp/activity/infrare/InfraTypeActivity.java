/*
 * Lists infrared device categories from the app server in a three-column grid and routes a tapped
 * category onward. initArgs reads a device id and an isDiy flag. initData shows a progress dialog
 * and calls getTypeList. getTypeList asks YaoKUtil to load its device list when no current device
 * is set, then requests the categories. On success the shared data list and an InfrTypeAdapter are
 * filled. A child click then either opens a learning-mode remote screen chosen by tid, or passes
 * the category to InfrBrandActivity. A failed request shows a warning whose button closes the
 * screen.
 */
package com.welvivel.modanapp.activity.infrare;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.InfrTypeAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.InfraTypeVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * 小苹果红外  类型列表
 */

public class InfraTypeActivity extends BaseActivity implements View.OnClickListener {
    private static String Tag = "InfraTypeActivity";
    @Bind(R.id.iv_back)
    ImageView iv_back;

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.infr_type_rv)
    RecyclerView infr_type_rv;
    /**
     * Used only to load YaoKUtil's device list when it has no current device.
     */
    private String deviceId;
    /**
     * Defaults to false when the extra is absent, which sends taps to the brand list instead of a
     * learning screen.
     */
    private boolean isDiy;

    /**
     * Backs the adapter and is indexed by click position, so the list given to the adapter and the
     * one read in the click handler must stay the same object.
     */
    private List<InfraTypeVo> data = new ArrayList<>();
    private InfrTypeAdapter adapter;

    @Override
    protected void initArgs(Intent arg) {
        deviceId = arg.getStringExtra("deviceId");
        // 判断是否为diy学习
        isDiy = arg.getBooleanExtra("isDiy", false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_infra_type);
        ButterKnife.bind(this);
        iv_back.setOnClickListener(this);
        // Three category cells per grid row.
        infr_type_rv.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    protected void initData() {
        // Both request callbacks call closeDialog, so the spinner ends on success, server error
        // and network error.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        getTypeList();
    }


    public void getTypeList() {
        // Device loading starts only when YaoKUtil has no current device, and the category request
        // below is sent in both cases.
        if (null == YaoKUtil.getInstance().getCurrGizWifiDevice()) {
            YaoKUtil.getInstance().getYaoDevList(getApplicationContext(), deviceId);
        }

        // This okPost overload sends no parameters; the category list is not filtered by deviceId.
        HttpUtils.okPost(this, Constants.URL_INFRA_CATELIST, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                _ResponseVo vo = JsonUtil.getObject(response, _ResponseVo.class);
                closeDialog();

                // 10000 means success; any other code shows the server's message in a warning
                // dialog.
                if (vo.getCode() == 10000) {
                    // addAll appends rather than replaces, so calling getTypeList a second time
                    // would list every category twice. initData calls it once.
                    data.addAll(JsonUtil.jsonToArrayList(vo.getData(), InfraTypeVo.class));

                    // 设置列表适配器
                    adapter = new InfrTypeAdapter(InfraTypeActivity.this, data);
                    // A new adapter is created per successful load and receives the same data
                    // list.
                    infr_type_rv.setAdapter(adapter);


                    // The listener fires for clicks on child views inside a cell. position indexes
                    // directly into data.
                    adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                            // 跳转到学习设置页面
                            if (isDiy) {
                                // In learning mode each handled tid opens its own remote screen
                                // with the extras titleName, study=true and tid. For example, tid
                                // 2 and tid 3 both open RemoteTvActivity, and tid 7 opens
                                // AirDIYStudyActivity. A tid such as 4, 9, 11 or 14, or any other
                                // value without a branch, makes the tap do nothing.
                                if (data.get(position).getTid() == 1) {
                                    // 机顶盒
                                    Intent intent = new Intent(InfraTypeActivity.this, RemoteTopBoxActivity.class);
                                    intent.putExtra("titleName", data.get(position).getName());
                                    intent.putExtra("study", true);
                                    intent.putExtra("tid", data.get(position).getTid());
                                    startActivity(intent);
                                } else if (data.get(position).getTid() == 2 || data.get(position).getTid() == 3) { // 电视机 DVD
                                    Intent intent = new Intent(InfraTypeActivity.this, RemoteTvActivity.class);
                                    intent.putExtra("titleName", data.get(position).getName());
                                    intent.putExtra("study", true);
                                    intent.putExtra("tid", data.get(position).getTid());
                                    startActivity(intent);
                                } else if (data.get(position).getTid() == 5) { // 投影仪
                                    Intent intent = new Intent(InfraTypeActivity.this, RemoteProjectorActivity.class);
                                    intent.putExtra("titleName", data.get(position).getName());
                                    intent.putExtra("study", true);
                                    intent.putExtra("tid", data.get(position).getTid());
                                    startActivity(intent);
                                } else if (data.get(position).getTid() == 6) { // 风扇
                                    Intent intent = new Intent(InfraTypeActivity.this, RemoteElectricFanActivity.class);
                                    intent.putExtra("titleName", data.get(position).getName());
                                    intent.putExtra("study", true);
                                    intent.putExtra("tid", data.get(position).getTid());
                                    startActivity(intent);
                                } else if (data.get(position).getTid() == 7) { // 空调
                                    Intent intent = new Intent(InfraTypeActivity.this, AirDIYStudyActivity.class);
                                    intent.putExtra("titleName", data.get(position).getName());
                                    intent.putExtra("study", true);
                                    intent.putExtra("tid", data.get(position).getTid());
                                    startActivity(intent);
                                } else if (data.get(position).getTid() == 8) { // 灯泡
                                    Intent intent = new Intent(InfraTypeActivity.this, RemoteLightActivity.class);
                                    intent.putExtra("titleName", data.get(position).getName());
                                    intent.putExtra("study", true);
                                    intent.putExtra("tid", data.get(position).getTid());
                                    startActivity(intent);
                                } else if (data.get(position).getTid() == 10) { // 电视盒子
                                    Intent intent = new Intent(InfraTypeActivity.this, RemoteTvBoxActivity.class);
                                    intent.putExtra("titleName", data.get(position).getName());
                                    intent.putExtra("study", true);
                                    intent.putExtra("tid", data.get(position).getTid());
                                    startActivity(intent);
                                } else if (data.get(position).getTid() == 12) { // 扫地机
                                    Intent intent = new Intent(InfraTypeActivity.this, RemoteSweepRobotActivity.class);
                                    intent.putExtra("titleName", data.get(position).getName());
                                    intent.putExtra("study", true);
                                    intent.putExtra("tid", data.get(position).getTid());
                                    startActivity(intent);
                                }else if(data.get(position).getTid() == 13){ // 音箱
                                    Intent intent = new Intent(InfraTypeActivity.this, RemoteSoundActivity.class);
                                    intent.putExtra("titleName", data.get(position).getName());
                                    intent.putExtra("study", true);
                                    intent.putExtra("tid", data.get(position).getTid());
                                    startActivity(intent);
                                } else if (data.get(position).getTid() == 15) { // 空气净化器
                                    Intent intent = new Intent(InfraTypeActivity.this, RemoteAirPurifierActivity.class);
                                    intent.putExtra("titleName", data.get(position).getName());
                                    intent.putExtra("study", true);
                                    intent.putExtra("tid", data.get(position).getTid());
                                    startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(InfraTypeActivity.this, InfrBrandActivity.class);
                                // The cast picks the Parcelable putExtra overload. It throws
                                // ClassCastException at runtime if InfraTypeVo is not Parcelable.
                                intent.putExtra("deviceType", (Parcelable) data.get(position));
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    closeDialog();
                    // The screen has nothing to show without categories, so confirming the warning
                    // finishes the activity.
                    sweetDialogCustom(SweetAlertDialog.WARNING_TYPE, "提示", vo.getMsg(), "确定", null, new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            finish();
                        }
                    }, null);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                closeDialog();
                // A transport failure ends the same way as a server error, with a warning whose
                // confirm closes the screen.
                sweetDialogCustom(SweetAlertDialog.WARNING_TYPE, "提示", "加载数据失败", "确定", null, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        finish();
                    }
                }, null);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // iv_back is the only view given this listener in the code shown, and clicking it closes
        // the screen.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
