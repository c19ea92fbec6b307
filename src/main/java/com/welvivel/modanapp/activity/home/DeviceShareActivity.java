/*
 * Manages the list of users that one device is shared with, where the device is named by the
 * deviceId extra read in initArgs. initData creates the backing list and loads it. The add dialog,
 * opened from the title bar or from btn_add, posts a phone number and reloads the list on success,
 * while a delete tap posts the entry's uid and removes it locally. All three requests go through
 * HttpUtils.okPost with the device id under "did" and parse the reply into _ResponseVo. The list,
 * the adapter and the two views whose visibility is toggled are shared by all callbacks.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.SharDevAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.SharDevVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetInputDialog;

/**
 * 设备共享 管理页面
 */
public class DeviceShareActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar;
    @Bind(R.id.fx_dev_rv)
    RecyclerView fx_dev_rv;
    @Bind(R.id.fx_dev_list_tip)
    TextView fx_dev_list_tip;
    @Bind(R.id.btn_add)
    Button btn_add;

    /**
     * Read once from the launching intent and sent as the did parameter of every request. It is
     * null if the extra is absent.
     */
    private String deviceId;
    /**
     * Created in initData before the first load. The same list object is cleared and refilled on
     * each reload and trimmed on delete, and the adapter is then notified.
     */
    private List<SharDevVo> data;
    /**
     * Created by the first successful list load and null until then. Delete handling is only
     * reachable through this adapter's child-click listener, so it can rely on the adapter
     * existing.
     */
    private SharDevAdapter adapter;

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks the annotated
        // views up in it, and the title bar calls below use those bound fields.
        setContentView(R.layout.activity_device_share);
        ButterKnife.bind(this);
        mTitleBar.setTitle("设备共享");
        mTitleBar.getvIvLeft().setImageResource(R.mipmap.back3x);
        mTitleBar.setBackOnclickListener(this);
        mTitleBar.setRightIV2(R.mipmap.add3x, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sweetInputDialog("添加设备共享用户", "手机号", "", "保存", 6, false,
                        new SweetInputDialog.OnSweetClickListener() {

                            @Override
                            public void onClick(SweetInputDialog sweetAlertDialog) {
                                String phone = sweetAlertDialog.getInputText();
                                // Input is accepted only if it is non-blank and exactly 11
                                // characters long. Returning before dismiss keeps the dialog open,
                                // so a 10-digit entry shows the toast and the user can correct it.
                                if (StringUtils.isBlank(phone) || phone.length() != 11) {
                                    ToastShow("手机号格式不正确");
                                    return;
                                }
                                sweetAlertDialog.dismiss();
                                shareDevice(phone);
                            }
                        }, null);
            }
        });
        btn_add.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Must exist before httpSharDevList runs, because its success callback clears and fills
        // this list.
        data = new ArrayList<SharDevVo>();

        httpSharDevList();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.btn_add) {

            sweetInputDialog("添加设备共享用户", "手机号", "", "保存", 6, false,
                    new SweetInputDialog.OnSweetClickListener() {

                        @Override
                        public void onClick(SweetInputDialog sweetAlertDialog) {
                            String phone = sweetAlertDialog.getInputText();
                            // Same rule as the title-bar dialog: a blank entry, or one not exactly
                            // 11 characters long, keeps the dialog open and shows a toast.
                            if (StringUtils.isBlank(phone)
                                    || phone.length() != 11) {
                                ToastShow("手机号格式不正确");
                                return;
                            }
                            sweetAlertDialog.dismiss();
                            shareDevice(phone);
                        }
                    }, null);

        }

    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        ButterKnife.bind(this);
    }


    /**
     * 设备共享用户 列表
     */
    private void httpSharDevList() {
        Map<String, Object> par = new HashMap<String, Object>();
        par.put("did", deviceId);
        HttpUtils.okPost(DeviceShareActivity.this, Constants.URL_GRANT_LIST, par, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo resultVo = JsonUtil.getObject(result, _ResponseVo.class);
                System.out.println("devlog:::" + result);
                KLog.json(result);
                // A code of 10000 refreshes the list. Any other code leaves the current list
                // untouched and shows the server's message.
                if (resultVo.getCode() == 10000) {
                    data.clear();
                    // A null data field leaves the list empty, so the empty branch below shows
                    // btn_add and hides the tip.
                    if (resultVo.getData() != null) {
                        data.addAll(JsonUtil.jsonToArrayList(resultVo.getData(), SharDevVo.class));
                    }
                    // A non-empty list shows the tip and hides the add button; an empty list does
                    // the reverse. For example, 0 entries leaves only btn_add visible.
                    if (data.size() > 0) {
                        fx_dev_list_tip.setVisibility(View.VISIBLE);
                        btn_add.setVisibility(View.GONE);
                    } else {
                        fx_dev_list_tip.setVisibility(View.GONE);
                        btn_add.setVisibility(View.VISIBLE);
                    }

                    // The first successful load builds the adapter with a vertical linear layout
                    // manager. Later loads only notify the adapter, because it was built from this
                    // same list object.
                    if (adapter == null) {
                        adapter = new SharDevAdapter(data);
                        fx_dev_rv.setAdapter(adapter);
                        LinearLayoutManager manager = new LinearLayoutManager(DeviceShareActivity.this);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        fx_dev_rv.setLayoutManager(manager);
                    } else {
                        adapter.notifyDataSetChanged();
                    }

                    // This listener is set after every successful load. Only taps on the iv_del
                    // child react, and the tapped position i is passed to delSharDev once the user
                    // confirms the warning dialog.
                    adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int i) {
                            int viewId = view.getId();
                            if (viewId == R.id.iv_del) {

                                sweetDialogCustom(SweetAlertDialog.WARNING_TYPE, "是否确定删除该共享成员", null, "删除",
                                        "取消", new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                closeDialog();
                                                delSharDev(i);
                                            }
                                        }, null);

                            }
                        }
                    });


                } else {
                    ToastShow(resultVo.getMsg());
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On a failed request, the list and views stay as they were and an error dialog is
                // shown.
                sweetDialog("网络异常，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });

    }

    /**
     * 添加设备共享
     */
    public void shareDevice(String phone) {
        Map<String, Object> par = new HashMap<String, Object>();
        par.put("did", deviceId);
        par.put("phone", phone);
        HttpUtils.okPost(DeviceShareActivity.this, Constants.URL_GRANT_DVCADD, par, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo resultVo = JsonUtil.getObject(result, _ResponseVo.class);
                System.out.println("devlog:::" + result);
                KLog.json(result);
                if (resultVo.getCode() == 10000) {
                    // Adding an entry only triggers a reload, so the new entry appears when the
                    // list request succeeds, not from this reply.
                    httpSharDevList();
                } else {
                    ToastShow(resultVo.getMsg());
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("网络异常，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * 删除设备共享
     */
    public void delSharDev(final int index) {
        // The entry is read by position when the call is made, so index must be within data. Its
        // uid is sent to the server and is also kept to find the entry to remove later.
        final SharDevVo shardv = data.get(index);
        Map<String, Object> par = new HashMap<String, Object>();
        par.put("did", deviceId);
        par.put("uid", shardv.getUid());
        HttpUtils.okPost(DeviceShareActivity.this, Constants.URL_GRANT_DVCDEL, par, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo resultVo = JsonUtil.getObject(result, _ResponseVo.class);
                if (resultVo.getCode() == 10000) {
                    // The entry is removed locally by matching its uid and the list is not
                    // reloaded from the server.
                    String delUid = String.valueOf(shardv.getUid());
                    for (int k = 0; k < data.size(); k++) {
                        // Uids are compared as strings. The loop stops at the first match, and if
                        // no entry has that uid, for example after a reload changed the list,
                        // nothing is removed.
                        if (delUid.equals(String.valueOf(data.get(k).getUid()))) {
                            data.remove(k);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Uses the same visibility rule as after a load, so deleting the last entry
                    // shows btn_add again.
                    if (data.size() > 0) {
                        fx_dev_list_tip.setVisibility(View.VISIBLE);
                        btn_add.setVisibility(View.GONE);
                    } else {
                        fx_dev_list_tip.setVisibility(View.GONE);
                        btn_add.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastShow(resultVo.getMsg());
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The local list changes only on a successful reply, so a network failure leaves
                // the entry in place.
                sweetDialog("网络异常，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }
}
