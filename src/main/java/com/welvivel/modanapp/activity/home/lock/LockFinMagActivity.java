/*
 * Shows the fingerprint-management screen for one lock device. initArgs copies the device details
 * from the starting Intent into fields. initView inflates the layout, binds the views with
 * ButterKnife and gives the list a vertical linear layout. fin_mag_rv stays null until bind runs,
 * so binding has to come before the layout manager is set.
 */
package com.welvivel.modanapp.activity.home.lock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.LockFinMagAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model.response.EquipmentVo;

/**
 * 指纹管理
 */
public class LockFinMagActivity extends BaseActivity {
    private String deviceId;
    private String deviceName;
    private int productId;
    private String snapshot;
    private LockFinMagAdapter adapter;
    private EquipmentVo equipVo;
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgAdd)
    ImageView imgAdd;
    @Bind(R.id.fin_mag_rv)
    RecyclerView fin_mag_rv;
    @Bind(R.id.save_tv)
    TextView save_tv;

    @Override
    protected void initArgs(Intent intent) {
        // Missing extras leave the string fields null and productId at 0; the equipmentVo extra
        // must hold an EquipmentVo, or the cast throws.
        deviceId=intent.getStringExtra("deviceId");
        deviceName=intent.getStringExtra("deviceName");
        productId=intent.getIntExtra("productId",0);
        snapshot=intent.getStringExtra("snapshot");
        equipVo= (EquipmentVo) intent.getSerializableExtra("equipmentVo");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lock_fin_mag);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // inflated.
        ButterKnife.bind(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        fin_mag_rv.setLayoutManager(manager);
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.imgBack, R.id.imgAdd,R.id.save_tv})
    public void onViewClick(View v) {
        // Dispatches on the tapped view's id; imgBack closes this screen and returns to the
        // previous one.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
