/*
 * Builds the screen from the deviceId, deviceName and equipVo extras, then sends each tap either
 * to a sub-screen or to a server request. Rename and unbind both post "did" through HttpUtils
 * under a progress dialog and treat only reply code 10000 as success. A successful rename changes
 * equipVo in place, stores the name under "TitleName" and posts equipVo on EventBus. A successful
 * unbind restarts the main screen as a new task. equipVo must be in the start Intent, because
 * initView reads its owner flag.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.common.MainActivity;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * Settings of one device, opened from its page with deviceId, deviceName and equipVo: rename,
 * Tmall Genie, share (owner only) and delete.
 */
public class DeviceSettingActivity extends BaseActivity implements View.OnClickListener {

    private EditText etName;
    private String deviceId;
    private String deviceName;
    private EquipmentVo equipVo;

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipVo");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dev_setting);
        TitleBar titleBar = findViewById(R.id.mTitleBar);
        titleBar.setTitle("设备设置");
        titleBar.setBackOnclickListener(this);
        // Save sends whatever text the field holds; an empty name is posted as is.
        titleBar.setRightTV("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpRename(etName.getText().toString());
            }
        });
        etName = findViewById(R.id.et_name);
        etName.setText(deviceName);
        ((TextView) findViewById(R.id.tv_did)).setText(deviceId);
        findViewById(R.id.tm_lr).setOnClickListener(this);
        View share = findViewById(R.id.share_lr);
        share.setOnClickListener(this);
        // "1" stands first, so a null owner hides the row instead of throwing; any value but "1"
        // hides sharing.
        share.setVisibility("1".equals(equipVo.getOwner()) ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_del).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tm_lr:
                // The sub-screen gets the same equipVo as well as the id, so it has the device
                // data this screen was given.
                Intent tm = new Intent(this, DevSettingTmActivity.class);
                tm.putExtra("deviceId", deviceId);
                tm.putExtra("equipVo", equipVo);
                startActivity(tm);
                break;
            case R.id.share_lr:
                startActivity(new Intent(this, DeviceShareActivity.class).putExtra("deviceId", deviceId));
                break;
            case R.id.tv_del:
                httpUnbind();
                break;
        }
    }

    /**
     * Renames the device; on success the device page gets the renamed equipVo over EventBus and
     * takes the new title from "TitleName" when it resumes.
     */
    private void httpRename(final String name) {
        // This progress dialog can be cancelled, unlike the one for unbinding.
        sweetDialog("正在加载...", SweetAlertDialog.PROGRESS_TYPE, true);
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        map.put("dvcnm", name);
        HttpUtils.okPost(this, Constants.URL_CHGDVCNAME, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(s, _ResponseVo.class);
                closeDialog();
                // equipVo is updated before it is posted, so subscribers receive the new name; the
                // server's message is toasted on success and on refusal alike.
                if (vo.getCode() == 10000) {
                    equipVo.setDvcnm(name);
                    SPUtils.put(DeviceSettingActivity.this, "TitleName", name);
                    EventBus.getDefault().post(equipVo);
                }
                ToastShow(vo.getMsg());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // sweetDialog closes the progress dialog first, so the error replaces it instead
                // of stacking.
                sweetDialog("网络异常，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /** Deletes the device from the account and returns to a fresh main screen. */
    private void httpUnbind() {
        // Not cancelable, so the user cannot dismiss the wait while the delete is in flight.
        sweetDialog("正在加载...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_UNBIND, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(s, _ResponseVo.class);
                closeDialog();
                if (vo.getCode() == 10000) {
                    Intent intent = new Intent(DeviceSettingActivity.this, MainActivity.class);
                    // CLEAR_TASK together with NEW_TASK finishes every activity in the task,
                    // including this screen and the page of the deleted device, and makes
                    // MainActivity the only one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("网络异常，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }
}
