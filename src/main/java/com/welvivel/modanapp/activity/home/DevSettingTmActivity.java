/*
 * Lets the user view and change two settings of one device, the tmallflag on/off value and a room,
 * and then sends them to the server. initArgs supplies the device id and the EquipmentVo, initView
 * shows their current values, and initData loads the room list from URL_GETDICT. Both pickers
 * write the user's choice straight into equipVo, which is the state shared across the screen. The
 * title bar's right button posts equipVo to URL_CHGDVCEXT. On success it also posts equipVo on the
 * default EventBus and finishes the activity.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.WebActivity;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.custom.SlideJSQLXBottomPopup;
import com.welvivel.modanapp.custom.SlideSinleBoomPop;
import com.welvivel.modanapp.custom.source.TimeSource;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.TmDictVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * 天猫相关设置
 */
public class DevSettingTmActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar;
    @Bind(R.id.dv_tm_lr)
    RelativeLayout dv_tm_lr;
    @Bind(R.id.dv_tm)
    TextView dv_tm;
    @Bind(R.id.tm_room_lr)
    RelativeLayout tm_room_lr;
    @Bind(R.id.tm_room)
    TextView tm_room;
    @Bind(R.id.tm_help_lr)
    RelativeLayout tm_help_lr;
    //房间列表
    private List<TmDictVo> dictList;

    /**
     * Is -1 while no room is chosen. initSelInd and the room picker set it to a position in
     * dictList, and picking the trailing "无" entry resets it to -1.
     */
    private int selIndx = -1;//选中房间索引
    /**
     * Held for the life of the screen and edited in place by both pickers, so httpChgdvcext sends
     * whatever values the user picked last.
     */
    private EquipmentVo equipVo;
    private String deviceId;

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipVo");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dev_setting_tm);

        ButterKnife.bind(this);

        mTitleBar.setTitle("天猫精灵");
        mTitleBar.getvIvLeft().setImageResource(R.mipmap.icon_w_back);
        mTitleBar.setBackOnclickListener(this);
        dv_tm_lr.setOnClickListener(this);
        tm_room_lr.setOnClickListener(this);
        tm_help_lr.setOnClickListener(this);

        // The right-hand "确定" button is what submits the settings, through httpChgdvcext.
        mTitleBar.setRightTV("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpChgdvcext();
            }
        });

        // Reads the equipVo that initArgs stored, so initArgs has to have run before this point.
        // Any tmallflag other than "0" is shown as "是".
        if (equipVo.getTmallflag().equals("0")) {
            dv_tm.setText("否");
        } else {
            dv_tm.setText("是");
        }
        if (!StringUtils.isBlank(equipVo.getTmallplace())) {
            tm_room.setText(equipVo.getTmallplace());
        }
    }

    @Override
    protected void initData() {
        // The list is created before the request starts, so the callbacks and the room picker
        // always have a list to append to or read, even before a response arrives.
        dictList = new ArrayList<>();
        httpDictList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dv_tm_lr://天猫
                SlideJSQLXBottomPopup popup = new SlideJSQLXBottomPopup(this, TimeSource.getInstance().isTmflag);
                popup.setAdjustInputMethod(true);//选择输入法
                popup.setOnPickListener(new SlideJSQLXBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int status) {
                        KLog.d("选择" + status);
                        // Status 0 maps to flag "1" with label "是", and any other status, for
                        // example 1, maps to flag "0" with label "否". This is the same pairing
                        // initView uses.
                        if (status == 0) {
                            equipVo.setTmallflag("1");
                            dv_tm.setText("是");
                        } else {
                            equipVo.setTmallflag("0");
                            dv_tm.setText("否");
                        }
                    }
                });
                popup.showPopupWindow();
                break;
            case R.id.tm_help_lr://天猫帮助
                Intent intent = new Intent();
                intent.setClass(this, WebActivity.class);
                intent.putExtra("title", "帮助中心");
                startActivity(intent);
                break;
            case R.id.tm_room_lr://天猫房间
                // The picker lists the content field of every entry in dictList, including the "无"
                // placeholder at the end.
                final SlideSinleBoomPop pop = new SlideSinleBoomPop(this, dictList, "content");
                pop.setAdjustInputMethod(true);//选择输入法
                pop.setTitle("选择天猫精灵房间");
                pop.setOnPickListener(new SlideSinleBoomPop.OnPickListener() {
                    @Override
                    public void onPicked(int index) {
                        KLog.d("选择" + index + "====" + index);
                        //最后一项为"无"
                        if (dictList.size() - 1 == index) {
                            // Choosing the placeholder resets the label, selIndx and the room held
                            // in equipVo.
                            tm_room.setText("");
                            selIndx = -1;
                            equipVo.setTmallplace("");
                        } else {
                            // For example, with three rooms from the server dictList has four
                            // entries. Index 3 is the placeholder handled above, and indices 0 to
                            // 2 store that room's content both in equipVo and on the label.
                            selIndx = index;
                            equipVo.setTmallplace(dictList.get(selIndx).getContent());
                            tm_room.setText(dictList.get(selIndx).getContent());
                        }
                    }
                });
                // A size of 1 or less means dictList holds at most the placeholder, so the picker
                // opens only when at least one real room has been loaded.
                if (dictList.size() > 1) {
                    pop.showPopupWindow();
                }
                break;
        }
    }

    /**
     * 获取房间列表
     */
    private void httpDictList() {
        Map<String, Object> map = new HashMap<>();
        // Asks the dictionary endpoint for the entries under the key tmall_zone; these become the
        // rooms the picker offers.
        map.put("key", "tmall_zone");
        HttpUtils.okPost(this, Constants.URL_GETDICT, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String resultStr, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(resultStr, _ResponseVo.class);
                if (responseVo.getCode() == 10000) {
                    // Server rooms go first and "无" is appended last, which the picker's
                    // last-index check depends on. initSelInd then runs over the complete list.
                    dictList.addAll(JsonUtil.jsonToArrayList(responseVo.getData(), TmDictVo.class));
                    TmDictVo refuse = new TmDictVo();
                    refuse.setContent("无");
                    refuse.setValue("无");
                    dictList.add(refuse);
                    initSelInd();//初始化房间
                } else {
                    ToastShow(responseVo.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On failure only the placeholder is added. If the list was empty, its size
                // becomes 1 and the room picker stays closed.
                TmDictVo refuse = new TmDictVo();
                refuse.setContent("无");
                refuse.setValue("无");
                dictList.add(refuse);
                sweetDialog("网络异常，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * 初始化选中房间
     */
    public void initSelInd() {
        // Takes the first entry whose content equals the stored room. A blank room, or one not
        // found in the list, leaves selIndx as it was, for example -1.
        String tmallplace = equipVo.getTmallplace();
        if (dictList != null) {
            int ssize = dictList.size();
            for (int i = 0; i < ssize; i++) {
                String content = dictList.get(i).getContent();
                if (!StringUtils.isBlank(tmallplace) && content.equals(tmallplace)) {
                    selIndx = i;
                    break;
                }
            }
        }
    }

    /**
     * 提交天猫设置
     */
    private void httpChgdvcext() {
        Map<String, Object> map = new HashMap<>();
        // tmallplace is left out of the request when it is blank, so clearing the room with "无"
        // sends only did and tmallflag.
        map.put("did", deviceId);
        map.put("tmallflag", equipVo.getTmallflag());
        if (!StringUtils.isBlank(equipVo.getTmallplace())) {
            map.put("tmallplace", equipVo.getTmallplace());
        }
        HttpUtils.okPost(this, Constants.URL_CHGDVCEXT, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String resultStr, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(resultStr, _ResponseVo.class);
                if (responseVo.getCode() == 10000) {
                    // Posting the edited equipVo on the default EventBus hands the new values to
                    // any subscriber before this screen finishes.
                    EventBus.getDefault().post(equipVo);
                    ToastShow(responseVo.getMsg());
                    finish();
                } else {
                    ToastShow(responseVo.getMsg());
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Adds the placeholder only when dictList is still empty, so a failed submit after
                // a successful load does not append a second "无".
                if (dictList.isEmpty()) {
                    TmDictVo refuse = new TmDictVo();
                    refuse.setContent("无");
                    refuse.setValue("无");
                    dictList.add(refuse);
                }
                sweetDialog("网络异常，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Adds nothing to the base class's onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
