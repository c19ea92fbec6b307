/*
 * Drives an infrared projector remote in one of two modes, chosen by the "study" intent extra. In
 * normal mode it loads a saved remote's command map from the intent and sends the stored code for
 * each tapped key through YaoKUtil. In learning mode it starts with an empty map. A long press
 * arms one key and starts the device's learn cycle, and didReceiveData stores the captured code
 * under that key. The key field, the kn field and the view field must be set by that long press
 * before the result arrives. tv_confirm then saves the learned map to the server and returns to
 * InfraMainActivity. EventBus delivers renamed remote data to changeName while the activity is
 * registered.
 */
package com.welvivel.modanapp.activity.infrare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.InfraRemoteAdapter;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.InfraRemoteVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.InfraRenameDialog;
import com.calvirio.sdk.api.JsonParser;
import com.calvirio.sdk.ir.YkanIRInterface;
import com.calvirio.sdk.ir.YkanIRInterfaceImpl;
import com.calvirio.sdk.model.DeviceDataStatus;
import com.calvirio.sdk.model.KeyCode;
import com.calvirio.sdk.model.RemoteControl;
import com.calvirio.sdk.wifi.DeviceController;
import com.calvirio.sdk.wifi.listener.LearnCodeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * Implementing LearnCodeListener lets initView hand this activity to the device controller, so
 * learn results come back through didReceiveData.
 */
public class RemoteProjectorActivity extends BaseRemoteActivity implements LearnCodeListener {


    /**
     * These fields are filled by RemoteProjectorActivity$$ViewBinder during ButterKnife.bind and
     * nulled again on unbind.
     */
    @Bind(R.id.ll_power)
    LinearLayout ll_power;
    @Bind(R.id.ll_home)
    LinearLayout ll_home;
    @Bind(R.id.ll_back)
    LinearLayout ll_back;
    @Bind(R.id.iv_size_plus)
    ImageView iv_size_plus;
    @Bind(R.id.iv_size_minus)
    ImageView iv_size_minus;
    @Bind(R.id.iv_vol_plus)
    ImageView iv_vol_plus;
    @Bind(R.id.iv_vol_minus)
    ImageView iv_vol_minus;
    @Bind(R.id.ll_mute)
    LinearLayout ll_mute;
    @Bind(R.id.ll_menu)
    LinearLayout ll_menu;
    @Bind(R.id.btn_ok)
    Button btn_ok;
    @Bind(R.id.btn_up)
    Button btn_up;
    @Bind(R.id.btn_down)
    Button btn_down;
    @Bind(R.id.btn_left)
    Button btn_left;
    @Bind(R.id.btn_right)
    Button btn_right;
    @Bind(R.id.tv_confirm)
    TextView tv_confirm;
    @Bind(R.id.tv_info)
    TextView tv_info;
    @Bind(R.id.ll_info)
    LinearLayout ll_info;
    private List<KeyCode> data = new ArrayList<>();
    private YkanIRInterface ykanInterface;
    /**
     * isStudy selects learning mode for the whole lifetime of the activity. isChanged is not read
     * here.
     */
    private boolean isStudy, isChanged;
    private JsonParser jsonParser = new JsonParser();
    /**
     * zip comes from the saved remote and picks the "01" or "02" prefix in sendCode. tid is sent
     * as pid when a learned remote is saved.
     */
    private int index, zip, tid, bid;
    private InfraRemoteVo infraRemoteVo;
    private RemoteControl remoteControl;
    /**
     * rcCommand maps a key string such as "power" or "vol+" to its KeyCode. In normal mode it
     * comes from the saved remote; in learning mode it starts empty and grows with each learned
     * key.
     */
    private HashMap<String, KeyCode> rcCommand;
    private Intent intent;
    private InfraRemoteAdapter adapter;
    /**
     * driverControl is only assigned in learning mode, and clearDrawable calls it unconditionally,
     * so that method must only run on learning paths.
     */
    private DeviceController driverControl = null;
    /**
     * key and kn describe the key currently being learned. They are written by a long press and
     * read by didReceiveData when a code arrives.
     */
    private String kn = "", key = "", studyValue, titleName;
    /**
     * view is the button currently armed for learning; clearDrawable resets its look and sets it
     * back to null.
     */
    private View view;
    /**
     * isFirstMatchSuccess makes the first successful learn reveal tv_confirm once and skips that
     * step afterwards.
     */
    private boolean changed,isFirstMatchSuccess=true;
    private String changedName;

    /**
     * Reads every argument from getIntent(). Missing int extras default to 0, and study defaults
     * to false (normal mode).
     */
    @Override
    protected void initArgs(Intent intent) {
        this.intent=getIntent();
        infraRemoteVo = (InfraRemoteVo) this.intent.getSerializableExtra("infraRemoteVo");
        // infraRemoteVo is absent when learning a new remote. In that case remoteControl and zip
        // stay unset, and only the learning paths may run.
        if (infraRemoteVo != null) {
            // The stored appleinfo JSON is parsed into a RemoteControl whose command map and zip
            // setting drive normal-mode sending.
            remoteControl = jsonParser.parseObjecta(infraRemoteVo.getAppleinfo(), RemoteControl.class);
            zip = remoteControl.getZip();
        }
        index = this.intent.getIntExtra("i", 0);
        isStudy = this.intent.getBooleanExtra("study", false);
        titleName = this.intent.getStringExtra("titleName");
        tid = this.intent.getIntExtra("tid", 0);
        bid = this.intent.getIntExtra("bid", 0);
    }

    /**
     * Binds the views, registers with the event bus, and then either arms long-press learning on
     * each key or loads the saved command map, depending on isStudy.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The activity registers here and unregisters in onDestroy, so changeName receives events
        // only in between.
        EventBus.getDefault().register(this);
        if (isStudy) {
            ll_info.setVisibility(View.VISIBLE);
            iv_setting.setVisibility(View.INVISIBLE);
            tv_title.setText(titleName);
            // initLearn(this) registers this activity for learn callbacks. It must run before any
            // startLearn call, because didReceiveData is where the captured code is stored.
            driverControl = YaoKUtil.getInstance().getDriverControl();
            driverControl.initLearn(this);
            rcCommand = new HashMap<>();
            // Each long-press handler follows the same sequence: clearDrawable(false) dims and
            // resets the previously armed key and stops any pending learn; then key, kn and view
            // are set, the button turns orange and pulses, and learning starts. Returning false
            // leaves the long press unconsumed, so Android also delivers a click on release and
            // onViewClicked runs sendCode. For a key that has not been learned yet, that call
            // returns without sending.
            ll_power.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "power";
                    kn = "电源";
                    view = ll_power;
                    ll_power.setBackgroundResource(R.drawable.bg_fill_corner_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    return false;
                }
            });
            ll_home.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "boot";
                    kn = "主页";
                    view = ll_home;
                    ll_home.setBackgroundResource(R.drawable.bg_fill_corner_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    return false;
                }
            });
            ll_back.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "back";
                    kn = "返回";
                    view = ll_back;
                    ll_back.setBackgroundResource(R.drawable.bg_fill_corner_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    return false;
                }
            });
            // The size keys only cancel the current learn. They arm nothing, so no code is ever
            // stored for them.
            iv_size_plus.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    return false;
                }
            });
            iv_size_minus.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    return false;
                }
            });
            ll_mute.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "mute";
                    kn = "静音";
                    view = ll_mute;
                    ll_mute.setBackgroundResource(R.drawable.bg_fill_corner_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    return false;
                }
            });
            ll_menu.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "menu";
                    kn = "菜单";
                    view = ll_menu;
                    ll_menu.setBackgroundResource(R.drawable.bg_fill_corner_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    return false;
                }
            });
            iv_vol_plus.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "vol+";
                    kn = "音量加";
                    view = iv_vol_plus;
                    // Round keys get the circle highlight and row keys get the corner highlight.
                    // clearDrawable later picks the matching default background by view type.
                    iv_vol_plus.setBackgroundResource(R.drawable.bg_fill_circle_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    return false;
                }
            });
            iv_vol_minus.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "vol-";
                    kn = "音量减";
                    view = iv_vol_minus;
                    iv_vol_minus.setBackgroundResource(R.drawable.bg_fill_circle_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    return false;
                }
            });
            btn_ok.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "ok";
                    kn = "OK";
                    view = btn_ok;
                    btn_ok.setBackgroundResource(R.drawable.bg_fill_circle_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    return false;
                }
            });
            btn_up.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "up";
                    kn = "上";
                    view = btn_up;
                    btn_up.setBackgroundResource(R.drawable.bg_fill_circle_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    return false;
                }
            });
            btn_down.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "down";
                    kn = "下";
                    view = btn_down;
                    btn_down.setBackgroundResource(R.drawable.bg_fill_circle_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    return false;
                }
            });
            btn_left.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "left";
                    kn = "左";
                    view = btn_left;
                    btn_left.setBackgroundResource(R.drawable.bg_fill_circle_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    return false;
                }
            });
            btn_right.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "right";
                    kn = "右";
                    view = btn_right;
                    btn_right.setBackgroundResource(R.drawable.bg_fill_circle_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    return false;
                }
            });
        } else {
            tv_title.setText(infraRemoteVo.getDvcnm());
            rcCommand = remoteControl.getRcCommand();
            // Each setView call pairs a view with the same key string that onViewClicked passes to
            // sendCode, so the two lists must stay in step. The size keys appear in neither list.
            setView(rcCommand, ll_power, "power");
            setView(rcCommand, ll_home, "boot");
            setView(rcCommand, ll_back, "back");
            setView(rcCommand, ll_mute, "mute");
            setView(rcCommand, ll_menu, "menu");
            setView(rcCommand, iv_vol_plus, "vol+");
            setView(rcCommand, iv_vol_minus, "vol-");
            setView(rcCommand, btn_ok, "ok");
            setView(rcCommand, btn_up, "up");
            setView(rcCommand, btn_down, "down");
            setView(rcCommand, btn_left, "left");
            setView(rcCommand, btn_right, "right");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.remote_projector;
    }

    /**
     * Only learning mode warns the user about the local network and creates the IR interface.
     * Normal mode needs neither.
     */
    @Override
    protected void initData() {
        if (isStudy) {
            sweetDialogCustom(SweetAlertDialog.WARNING_TYPE, "提示", "请确保手机和小苹果位于同一个局域网", "确定", null, true, true, null, null);
            ykanInterface = new YkanIRInterfaceImpl(getApplication());
        }
    }

    /**
     * The parameter hides the isStudy field and means "learn succeeded." true leaves the key at
     * full opacity and false dims it to 0.3. The default background is chosen by type. Button is
     * tested before TextView because Button extends TextView, and moving that check down would
     * give buttons the TextView background. Setting view to null makes repeat calls skip the
     * reset, but learnStop still runs each time.
     */
    private void clearDrawable(boolean isStudy) {
        if (view != null) {
            clearAnim();
            clearAnim();
            if (isStudy) {
                view.setAlpha(1.0f);
            } else {
                view.setAlpha(0.3f);
            }
            if (view instanceof LinearLayout) {
                ((LinearLayout) view).setBackgroundResource(R.drawable.selector_bg_remote);
            } else if (view instanceof Button) {
                if (view.getId() == R.id.btn_ok) {
                    view.setBackgroundResource(R.drawable.selector_bg_circle_btn);
                } else
                    view.setBackgroundResource(R.drawable.selector_bg_circle_btn_without_stroke);
            } else if (view instanceof TextView) {
                view.setBackgroundResource(R.drawable.selector_bg_remote_circle);
            } else if (view instanceof ImageView) {
                view.setBackgroundResource(R.drawable.selector_bg_circle_btn_without_stroke);
            }

            view = null;
        }
        driverControl.learnStop();
    }

    /**
     * For a failure, the armed key is dimmed and the user is asked to long-press again. For a
     * success, the captured data is stored. For example, arming btn_up and then receiving data D
     * stores rcCommand["up"] as a KeyCode with kn "上" and source code D. The key is then restored
     * to full opacity, and later learns of the same key overwrite that entry.
     */
    @Override
    public void didReceiveData(DeviceDataStatus status, String data) {
        switch (status) {
            case DATA_LEARNING_FAILED:
                clearDrawable(false);
                tv_info.setText("学习失败，请再次长按你想学习的按键，重新学习");
                break;
            case DATA_LEARNING_SUCCESS:
                //学习成功
                studyValue = data;
                if (isFirstMatchSuccess) {
                    tv_confirm.setVisibility(View.VISIBLE);
                    isFirstMatchSuccess=false;
                }
                tv_info.setText("学习成功，长按其他键学习另一个另一个键");
                KeyCode value = new KeyCode();
                value.setKn(kn);
                value.setSrcCode(studyValue);
                rcCommand.put(key, value);
                clearDrawable(true);
                break;
            default:
                break;
        }
    }

    /**
     * In learning mode the raw learned code is sent as captured, and a key with no entry or no
     * source code sends nothing. In normal mode a prefix is added unless the code already starts
     * with "01" or "02". With zip 1, "ABC" becomes "01ABC"; with any other zip it becomes "02ABC";
     * "02XYZ" is sent unchanged.
     */
    private void sendCode(String key) {
        String cmd = null;
        if (isStudy) {
            if (rcCommand.containsKey(key)) {
                if (rcCommand.get(key).getSrcCode() != null) {
                    cmd = rcCommand.get(key).getSrcCode();
                } else {
                    return;
                }
            } else {
                return;
            }
        } else {
            if (rcCommand.containsKey(key)) {
                if (rcCommand.get(key) != null) {
                    cmd = rcCommand.get(key).getSrcCode();
                } else {
                    return;
                }
            } else {
                return;
            }
            if (!cmd.startsWith("01") && !cmd.startsWith("02")) {
                if (zip == 1)
                    cmd = "01" + cmd;
                else
                    cmd = "02" + cmd;
            }
        }
        YaoKUtil.getInstance().sendCmd(this, cmd);
    }

    /**
     * Runs on the main thread because it sets the title text. It also replaces infraRemoteVo, so a
     * later open of settings passes the renamed remote.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeName(InfraRemoteVo infraRemoteVo) {
        this.infraRemoteVo = infraRemoteVo;
        tv_title.setText(infraRemoteVo.getDvcnm());
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the bus from delivering changeName to a destroyed activity and from
        // keeping a reference to it.
        EventBus.getDefault().unregister(this);
        // An armed key may still be pulsing, so its animation is stopped before teardown.
        if (view != null)
            clearAnim();
        super.onDestroy();
    }

    /**
     * Keys are matched by id to the same strings used in rcCommand. The size keys have no case and
     * do nothing on tap.
     */
    @OnClick({R.id.ll_power, R.id.ll_home, R.id.ll_back, R.id.iv_size_plus, R.id.iv_size_minus, R.id.iv_vol_plus, R.id.iv_vol_minus, R.id.ll_mute, R.id.ll_menu, R.id.btn_ok, R.id.btn_up, R.id.btn_down, R.id.btn_left, R.id.btn_right, R.id.tv_confirm, R.id.iv_back,R.id.iv_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_power:
                sendCode("power");
                break;
            case R.id.ll_home:
                sendCode("boot");
                break;
            case R.id.ll_back:
                sendCode("back");
                break;
            case R.id.iv_vol_plus:
                sendCode("vol+");
                break;
            case R.id.iv_vol_minus:
                sendCode("vol-");
                break;
            case R.id.ll_mute:
                sendCode("mute");
                break;
            case R.id.ll_menu:
                sendCode("menu");
                break;
            case R.id.btn_ok:
                sendCode("ok");
                break;
            case R.id.btn_up:
                sendCode("up");
                break;
            case R.id.btn_down:
                sendCode("down");
                break;
            case R.id.btn_left:
                sendCode("left");
                break;
            case R.id.btn_right:
                sendCode("right");
                break;
            case R.id.tv_confirm:
                // Saving is the last step of learning. The dialog starts with titleName, and save
                // posts the learned map as a new remote for the current device.
                final InfraRenameDialog dialog = new InfraRenameDialog(this, titleName);
                dialog.show();
                dialog.setClickListener(new InfraRenameDialog.ClickListener() {
                    @Override
                    public void cancel() {
                        dialog.cancel();
                    }

                    @Override
                    public void save() {
                        // A progress dialog is shown while the request map is built.
                        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
                        Map<String, Object> map = new HashMap<>();
                        JsonParser jsonParser = new JsonParser();
                        map.put("pid", tid);
                        // gate is the MAC address of the current device from YaoKUtil.
                        map.put("gate", YaoKUtil.getInstance().getCurrGizWifiDevice().getMacAddress());
                        map.put("dvcname", dialog.getName());
                        map.put("did", InfraTypeUtil.getId());

                        try {
                            // appleinfo is built by hand: the serialized rcCommand, an empty
                            // rmodel, zip 0 and the rid from InfraTypeUtil. Because zip is written
                            // as 0, sendCode treats this remote like any zip other than 1 and
                            // prefixes "02" to codes that lack a prefix.
                            map.put("appleinfo", "{\"rc_command\":" + jsonParser.toJson(rcCommand) + ",\"rmodel\":\"\",\"zip\":0,\"rid\":\"" + InfraTypeUtil.getId() + "\"}");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        closeDialog();
                        map.put("validatecode", "");
                        HttpUtils.okPost(RemoteProjectorActivity.this, Constants.URL_ADDREMOTE, map, new HttpUtils.OnPostCall() {
                            @Override
                            public void onSuccess(String json, Call call, Response response) {
                                _ResponseVo object = JsonUtil.getObject(json, _ResponseVo.class);
                                // Code 10000 counts as success. Any other code shows the server's
                                // message in an error dialog.
                                if (object.getCode() == 10000) {
                                    // The isAddRemote preference flag is set to true before
                                    // navigating.
                                    SPUtils.put(RemoteProjectorActivity.this, "isAddRemote", true);
                                    Intent intent = new Intent(RemoteProjectorActivity.this, InfraMainActivity.class);
                                    intent.putExtra("deviceId", YaoKUtil.getInstance().getCurrGizWifiDevice().getMacAddress());
                                    // FLAG_ACTIVITY_CLEAR_TOP returns to an existing
                                    // InfraMainActivity and closes the activities above it, this
                                    // one included, rather than stacking a new copy on top.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    closeDialog();
                                } else
                                    sweetDialog(object.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // A transport failure closes any open dialog and shows a generic
                                // network error instead of a server message.
                                closeDialog();
                                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                            }
                        });
                    }
                });
                break;
            case R.id.iv_back:
                finish();
                break;
            // iv_setting is made invisible in learning mode, where infraRemoteVo is not set, so
            // only a loaded remote reaches settings.
            case R.id.iv_setting:
                toSettingActivity(RemoteProjectorActivity.this,infraRemoteVo);
                break;
        }
    }
}
