/*
 * Shows every key of one infrared remote as a grid and sends a key's code through YaoKUtil when it
 * is tapped. initArgs parses the remote's appleinfo JSON into a RemoteControl and reads its zip.
 * initView fills data from the rcCommand map and wires up the adapter. sendCode adds a prefix to
 * codes according to zip. Deleting a key only removes it from the displayed list and sets changed.
 * New names arrive as EventBus InfraRemoteVo events.
 */
package com.welvivel.modanapp.activity.infrare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.InfraRemoteAdapter;
import com.welvivel.modanapp.model.response.InfraRemoteVo;
import com.calvirio.sdk.api.JsonParser;
import com.calvirio.sdk.model.KeyCode;
import com.calvirio.sdk.model.RemoteControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 红外设备
 */
public class InfraRemoteDetailActivity extends BaseRemoteActivity {
    @Bind(R.id.remote_detail_rv)
    RecyclerView remote_detail_rv;
    private int tid;//遥控器类型
    private InfraRemoteVo infraRemoteVo;
    private Intent intent;
    private RemoteControl remoteControl;//遥控器
    private HashMap<String, KeyCode> rcCommand;
    private int zip;//决定码值前缀
    private boolean isChanged;
    private String changedName;
    private List<KeyCode> data = new ArrayList<>();
    private JsonParser jsonParser = new JsonParser();
    private InfraRemoteAdapter adapter;
    private int index;
    private boolean changed;

    @Override
    protected void initArgs(Intent paramIntent) {
        intent = getIntent();
        infraRemoteVo = (InfraRemoteVo) intent.getSerializableExtra("infraRemoteVo");
        // tid is parsed from pid, so a non-numeric pid throws here.
        tid = Integer.parseInt(infraRemoteVo.getPid());
        remoteControl = jsonParser.parseObjecta(infraRemoteVo.getAppleinfo(), RemoteControl.class);
        // zip is read once here and decides the prefix that sendCode adds.
        zip = remoteControl.getZip();
        index = intent.getIntExtra("i", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remote_detail;
    }

    @Override
    protected void initView(Bundle state) {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        tv_title.setText(infraRemoteVo.getDvcnm());
        rcCommand = remoteControl.getRcCommand();
        // Keys appear in HashMap iteration order, which is not defined and need not match how the
        // codes were stored.
        for (String key : rcCommand.keySet()) {
            data.add(rcCommand.get(key));
        }
        remote_detail_rv.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new InfraRemoteAdapter(data);
        remote_detail_rv.setAdapter(adapter);
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Tapping the key body sends its code; any other child removes the key from the
                // grid and marks changed.
                if (view.getId() == R.id.lr_item) {
                    // 发送按键码
                    sendCode(data.get(position).getSrcCode());
                } else {
                    data.remove(data.get(position));
                    InfraRemoteDetailActivity.this.adapter.notifyItemRemoved(position);
                    changed = true;
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.iv_back, R.id.iv_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_setting:
                toSettingActivity(this, infraRemoteVo);
                break;
        }
    }

    private void sendCode(String command) {
        // Codes that already start with 01 or 02 are sent unchanged. Otherwise zip 1 adds the
        // prefix 01 and any other zip adds 02. For example, with zip 1 'A5' becomes '01A5', and
        // with zip 0 it becomes '02A5'.
        if (!command.startsWith("01") && !command.startsWith("02")) {
            if (zip == 1) {
                command = "01" + command;
            } else {
                command = "02" + command;
            }
        }
        YaoKUtil.getInstance().sendCmd(this, command);
    }

    /**
     * Replaces the held remote with the posted one, so a later setting tap passes the renamed
     * copy, and updates the title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeName(InfraRemoteVo event) {
        infraRemoteVo = event;
        tv_title.setText(event.getDvcnm());
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
