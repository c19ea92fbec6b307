/*
 * Serves as a menu for one face-recognition device. It reads the device's ID, name, product ID,
 * scene list and equipment object from the launching intent. When a view is tapped, it forwards
 * the subset each target needs to person management, attendance records or device settings, or it
 * closes. initData is empty, so all the work happens in onViewClicked.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.SceneVo;

import java.io.Serializable;
import java.util.List;

/**
 * 人脸识别主页面
 */
public class DevFaceRecActivity extends DevBaseActivity {
    private int productId;
    private EquipmentVo equipVo;
    private String deviceId;
    private String deviceName;
    private List<SceneVo> sceneList;

    @Bind(R.id.imgBack)
    ImageView img_back;
    @Bind(R.id.tvTitle)
    TextView tv_title;
    @Bind(R.id.imgSetting)
    ImageView img_setting;
    @Bind(R.id.tv_person_manage)
    TextView tv_person_manage;


    @Override
    protected void initArgs(Intent intent) {
        // The scene list is only passed on unchanged to FacePersonManageActivity.
        sceneList = (List<SceneVo>) getIntent().getSerializableExtra("scenelist");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        // A missing productId falls back to 0, and that 0 is what the settings screen then
        // receives.
        productId = intent.getIntExtra("productId", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_dev_face_recognition);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_person_manage, R.id.tv_attendance_record, R.id.imgBack,R.id.imgSetting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_person_manage:
                // Person management gets the scene list and device ID plus its two screen titles,
                // but not the device name.
                Intent intent = new Intent(this, FacePersonManageActivity.class);
                intent.putExtra("scenelist", (Serializable) sceneList);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("title", "人员管理");
                intent.putExtra("addTitle", "新增人员管理");
                startActivity(intent);
                break;

            case R.id.tv_attendance_record://打卡记录
                // The record screen needs deviceId because it sends it as the devicekey of every
                // page request.
                Intent intents = new Intent(this, DevFaceMagticRecoActivity.class);
                intents.putExtra("deviceId", deviceId);
                intents.putExtra("deviceName", deviceName);
                startActivity(intents);
                break;

            case R.id.imgSetting://配置
                Intent setIntent = new Intent(this, DeviceSettingActivity.class);
                setIntent.putExtra("deviceId",deviceId);
                setIntent.putExtra("deviceName",deviceName);
                setIntent.putExtra("productId",productId);
                // equipVo is null here if the launching intent did not carry "equipmentVo".
                setIntent.putExtra("equipVo", equipVo);
                startActivity(setIntent);
                break;

            case R.id.imgBack://返回
                finish();
                break;
        }

    }

}
