/*
 * Lists the infrared remotes attached to one gateway and opens the matching control screen for
 * each. initArgs reads the gateway mac, name, product id and EquipmentVo from the launching
 * intent; initView binds views, logs in through YaoKUtil and registers for EventBus. initData
 * checks whether the gateway is online, requests the remote list and sets up a three-column grid
 * whose adapter is handed dataList. Taps dispatch on each remote's pid, long presses toggle the
 * adapter's delete mode, and the delete child asks for confirmation before unbinding. Names come
 * back through EventBus, onActivityResult or SPUtils values read in onResume, which also reloads
 * the list after a remote is added.
 */
package com.welvivel.modanapp.activity.infrare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.google.gson.Gson;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.home.DeviceSettingActivity;
import com.welvivel.modanapp.adapter.InfraMainAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.InfraRemoteVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * 红外遥控（风扇、电视等）
 */
public class InfraMainActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.iv_add_remote)
    ImageView iv_add_remote;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_diy)
    TextView tv_diy;
    @Bind(R.id.remote_control_rv)
    RecyclerView remote_control_rv;
    private InfraMainAdapter adapter;
    /**
     * getRemoteList refills this same list object in place and passes it to the adapter.
     */
    private List<InfraRemoteVo> dataList = new ArrayList<>();
    /**
     * Gateway id from the 'deviceId' extra. It is sent as 'gate' when listing remotes and passed
     * on to the add, DIY and setting screens.
     */
    private String mac;
    private String deviceName;
    private int productId;
    private EquipmentVo equipVo;
    /**
     * Position of the last tile tapped; changeName renames the row at this position.
     */
    private int index;
    /**
     * Set by setGizWifiDevice and refreshed by changeOnLine.
     */
    private boolean isOnline;

    @Override
    protected void initArgs(Intent paramIntent) {
        mac = paramIntent.getStringExtra("deviceId");//mac地址
        deviceName = paramIntent.getStringExtra("deviceName");
        // productId is 0 when the extra is absent.
        productId = paramIntent.getIntExtra("productId", 0);
        // equipVo must be present, because initView reads its name for the title.
        equipVo = (EquipmentVo) paramIntent.getSerializableExtra("equipmentVo");
    }

    @Override
    protected void initView(Bundle state) {
        setContentView(R.layout.activity_infra_main);
        ButterKnife.bind(this);
        // The login here pairs with the logout in onDestroy.
        YaoKUtil.getInstance().loginYaoK(this);//耀控初始化
        // From here until onDestroy, changeName and changeOnLine receive posted InfraRemoteVo and
        // GizWifiDevice events on the main thread.
        EventBus.getDefault().register(this);
        tv_title.setText(equipVo.getDvcnm());
    }

    @Override
    protected void initData() {
        // When the gateway is offline, a dialog whose confirm button finishes the activity is
        // shown, but the list request below is still sent.
        setGizWifiDevice();//设置设备
        getRemoteList();

        // Three remote tiles per row.
        remote_control_rv.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new InfraMainAdapter(this, dataList);
        remote_control_rv.setAdapter(adapter);
        // Any long press on a child view flips delete mode on or off. Returning true marks the
        // long press as handled.
        adapter.setOnRecyclerViewItemChildLongClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (InfraMainActivity.this.adapter.isShow()) {
                    InfraMainActivity.this.adapter.setShow(false);
                } else {
                    InfraMainActivity.this.adapter.setShow(true);
                }
                return true;
            }
        });
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // lr_item is the tile body; a click on any other child is treated as the delete
                // control.
                if (view.getId() == R.id.lr_item) {
                    // While delete mode is on, tapping a tile only leaves delete mode and does not
                    // open the tile.
                    if (InfraMainActivity.this.adapter.isShow()) {
                        InfraMainActivity.this.adapter.setShow(false);
                    } else {
                        // Remembered so that a later changeName event renames this row.
                        index = position;
                        // pid selects the screen: for example, pid 2 or 3 opens RemoteTvActivity,
                        // 7 opens AirControlActivity, and any value not listed here falls through
                        // to InfraRemoteDetailActivity. Integer.parseInt throws on a non-numeric
                        // pid.
                        if (Integer.parseInt(dataList.get(position).getPid()) == 1) {
                            Intent intent = new Intent(InfraMainActivity.this, RemoteTopBoxActivity.class);//机顶盒
                            intent.putExtra("infraRemoteVo", dataList.get(position));
                            // Only the screens for pid 1, 2 and 3 receive the 'study' extra, and
                            // it is set to false here.
                            intent.putExtra("study", false);
                            // 'i' carries the row position along with the remote.
                            intent.putExtra("i", position);
                            startActivity(intent);
                        } else if (Integer.parseInt(dataList.get(position).getPid()) == 2 || Integer.parseInt(dataList.get(position).getPid()) == 3) {
                            Intent intent = new Intent(InfraMainActivity.this, RemoteTvActivity.class);
                            intent.putExtra("infraRemoteVo", dataList.get(position));
                            intent.putExtra("study", false);
                            intent.putExtra("i", position);
                            startActivity(intent);
                        } else if (Integer.parseInt(dataList.get(position).getPid()) == 5) {//投影仪
                            Intent intent = new Intent(InfraMainActivity.this, RemoteProjectorActivity.class);
                            intent.putExtra("infraRemoteVo", dataList.get(position));
                            intent.putExtra("i", position);
                            startActivity(intent);
                        } else if (Integer.parseInt(dataList.get(position).getPid()) == 6) {//风扇
                            Intent intent = new Intent(InfraMainActivity.this, RemoteElectricFanActivity.class);
                            intent.putExtra("infraRemoteVo", dataList.get(position));
                            intent.putExtra("i", position);
                            startActivity(intent);
                        } else if (Integer.parseInt(dataList.get(position).getPid()) == 7) {//空调
                            Intent intent = new Intent(InfraMainActivity.this, AirControlActivity.class);
                            intent.putExtra("infraRemoteVo", dataList.get(position));
                            intent.putExtra("i", position);
                            startActivity(intent);
                        } else if (Integer.parseInt(dataList.get(position).getPid()) == 8) {//灯类型
                            Intent intent = new Intent(InfraMainActivity.this, RemoteLightActivity.class);
                            intent.putExtra("infraRemoteVo", dataList.get(position));
                            intent.putExtra("i", position);
                            startActivity(intent);
                        } else if (Integer.parseInt(dataList.get(position).getPid()) == 10) {//IPTV 遥控
                            Intent intent = new Intent(InfraMainActivity.this, RemoteTvBoxActivity.class);
                            intent.putExtra("infraRemoteVo", dataList.get(position));
                            intent.putExtra("i", position);
                            startActivity(intent);
                        } else if (Integer.parseInt(dataList.get(position).getPid()) == 12) {//扫地机器人
                            Intent intent = new Intent(InfraMainActivity.this, RemoteSweepRobotActivity.class);
                            intent.putExtra("infraRemoteVo", dataList.get(position));
                            intent.putExtra("i", position);
                            startActivity(intent);
                        } else if (Integer.parseInt(dataList.get(position).getPid()) == 13) {//音响
                            Intent intent = new Intent(InfraMainActivity.this, RemoteSoundActivity.class);
                            intent.putExtra("infraRemoteVo", dataList.get(position));
                            intent.putExtra("i", position);
                            startActivity(intent);
                        } else if (Integer.parseInt(dataList.get(position).getPid()) == 15) {//空气净化器
                            Intent intent = new Intent(InfraMainActivity.this, RemoteAirPurifierActivity.class);
                            intent.putExtra("infraRemoteVo", dataList.get(position));
                            intent.putExtra("i", position);
                            startActivity(intent);
                        } else {//其他
                            Intent intent = new Intent(InfraMainActivity.this, InfraRemoteDetailActivity.class);
                            intent.putExtra("infraRemoteVo", dataList.get(position));
                            intent.putExtra("i", position);
                            startActivity(intent);
                        }
                    }
                } else {
                    // Deletion runs only from the dialog's confirm button; cancel does nothing.
                    sweetDialogCustom(SweetAlertDialog.WARNING_TYPE, "是否确定删除该遥控器", null, "删除", "取消", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            closeDialog();
                            // The row's did is read before the removal below, which shifts the
                            // rows after it.
                            httpProductBind(InfraMainActivity.this.adapter.getDataList().get(position).getDid());
                            InfraMainActivity.this.adapter.getDataList().remove(InfraMainActivity.this.adapter.getDataList().get(position));
                            // Notifying only the removed position lets the grid animate the gap
                            // instead of rebinding every tile.
                            InfraMainActivity.this.adapter.notifyItemRemoved(position);
                        }
                    }, null);
                }
            }
        });
    }


    /**
     * Posts a remote's did to the unbind endpoint behind a progress dialog. On success the
     * progress dialog is closed; on failure an error dialog is shown.
     */
    private void httpProductBind(String id) {
        sweetDialog("正在加载...", SweetAlertDialog.PROGRESS_TYPE, true);
        Map<String, Object> map = new HashMap<>();
        map.put("did", id);
        HttpUtils.okPost(this, Constants.URL_UNBIND, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(data, _ResponseVo.class);
                closeDialog();
                responseVo.getCode();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("网络异常，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Posts the gateway mac as 'gate' and, when the reply code is 10000, replaces dataList's
     * contents with the parsed InfraRemoteVo array and gives the list to the adapter. Any other
     * code leaves the current list as it is. Called from initData, and from onResume after a
     * remote has been added.
     */
    public void getRemoteList() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> map = new HashMap<>();
        map.put("gate", mac);
        HttpUtils.okPost(this, Constants.URL_REMOTELIST, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                closeDialog();
                InfraRemoteBean remoteBean = new Gson().fromJson(data, InfraRemoteBean.class);
                _ResponseVo responseVo = JsonUtil.getObject(data, _ResponseVo.class);
                if (responseVo.getCode() == 10000) {
                    // Clearing and refilling the list, instead of assigning a new one, keeps this
                    // activity and the adapter working with one list object.
                    dataList.clear();
                    dataList.addAll(JsonUtil.jsonToArrayList(responseVo.getData(), InfraRemoteVo.class));
                    adapter.setDataList(dataList);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                closeDialog();
            }
        });
    }

    /**
     * 查询遥控中心是否在线，离线时提示并关闭页面
     */
    private void setGizWifiDevice() {
        // The boolean result decides whether the offline dialog below is shown.
        isOnline = YaoKUtil.getInstance().getYaoDevList(getApplicationContext(), mac);
        if (!isOnline) {
            sweetDialogCustom(SweetAlertDialog.WARNING_TYPE, "提示", "小苹果已离线", "确定", null, new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    finish();
                }
            }, null);
        }
    }

    /**
     * Back finishes the activity. Add and DIY both open InfraTypeActivity with the mac, and DIY
     * also sets isDiy to true. Setting opens DeviceSettingActivity with the device extras.
     */
    @OnClick({R.id.iv_back, R.id.iv_add_remote, R.id.imgSetting, R.id.tv_diy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add_remote:
                Intent intent1 = new Intent(this, InfraTypeActivity.class);
                intent1.putExtra("deviceId", mac);
                startActivity(intent1);
                break;
            case R.id.imgSetting:
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", mac);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;
            case R.id.tv_diy:
                Intent intent2 = new Intent(this, InfraTypeActivity.class);
                intent2.putExtra("isDiy", true);
                intent2.putExtra("deviceId", mac);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Renames the row at index (the last tile tapped) to the posted remote's dvcnm and redraws the
     * whole grid. An event that arrives before any tap renames row 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeName(InfraRemoteVo event) {
        dataList.get(index).setDvcnm(event.getDvcnm());
        adapter.notifyDataSetChanged();
    }

    /**
     * Only refreshes isOnline from the posted device's net status; nothing on screen changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeOnLine(GizWifiDevice gizWifiDevice) {
        isOnline = YaoKUtil.getInstance().getDeviceManager().isOnline(gizWifiDevice.getNetStatus());
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        // Logs out of the Calvirio service before the base teardown, matching the login in initView.
        YaoKUtil.getInstance().loginOut(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0 with result code 0 is handled. 'i' picks the row (0 by default) and
        // 'name' becomes its display name.
        if (requestCode == 0 && resultCode==0){
            int i = data.getIntExtra("i", 0);
            String name = data.getStringExtra("name");
            dataList.get(i).setDvcnm(name);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Reads two one-shot SPUtils values. A non-empty TitleName replaces the title and deviceName
     * and is then cleared, and a true isAddRemote reloads the list and is reset to false. Clearing
     * each value keeps later resumes from repeating the work.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String titleName = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(titleName)) {
            SPUtils.put(this, "TitleName", "");
            tv_title.setText(titleName);
            deviceName = titleName;
        }
        boolean isAddRemote = (boolean) SPUtils.get(this, "isAddRemote", false);
        if (isAddRemote) {//添加了新遥控器
            getRemoteList();
            SPUtils.put(this, "isAddRemote", false);
        }
    }

    public Context getContext() {
        return this;
    }
}
