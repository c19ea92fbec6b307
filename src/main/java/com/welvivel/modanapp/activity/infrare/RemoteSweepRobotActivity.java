/*
 * Drives an infrared remote for a sweeping robot in one of two modes, chosen once by the "study"
 * intent extra. In use mode a saved RemoteControl is parsed from the InfraRemoteVo extra, and each
 * key click looks up that key's code in rcCommand and sends it through YaoKUtil. In study mode the
 * map starts empty: a long press marks one key as pending and starts learning, didReceiveData
 * stores the captured code under that key, and tv_confirm opens a dialog that names the learned
 * set and uploads it. The fields key, kn and view carry the pending key from the long press to the
 * learning callback.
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

public class RemoteSweepRobotActivity extends BaseRemoteActivity implements LearnCodeListener {

    @Bind(R.id.ll_power)
    LinearLayout ll_power;
    @Bind(R.id.ll_home)
    LinearLayout ll_home;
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
    private String titleName;
    /**
     * Record passed in the intent; in use mode it supplies the title, the command map and zip, and
     * changeName replaces it.
     */
    private InfraRemoteVo infraRemoteVo;
    private int index;
    /**
     * Copied from the parsed RemoteControl and read by sendCode to pick the "01" or "02" prefix;
     * stays 0 when no record was passed.
     */
    private int zip;
    private InfraRemoteAdapter adapter;
    private List<KeyCode> data = new ArrayList<>();
    private RemoteControl remoteControl;
    private JsonParser jsonParser = new JsonParser();
    private boolean isStudy;
    private YkanIRInterface ykanInterface;
    private Intent intent;
    private int tid;
    private int bid;
    /**
     * Only set in study mode; clearDrawable calls learnStop on it every time it runs.
     */
    private DeviceController driverControl = null;
    /**
     * key is the rcCommand map key of the key being learned, the same string onViewClicked uses,
     * and kn the label stored with its KeyCode; each long press overwrites both.
     */
    private String key = "";
    private String kn = "";
    /**
     * In use mode this is the map taken from remoteControl; in study mode it starts empty and each
     * successful learn puts one entry, so relearning a key keeps only its latest code.
     */
    private HashMap<String, KeyCode> rcCommand;
    private boolean isChanged;
    private boolean changed;
    private String changedName;
    private String studyValue;
    /**
     * Lets tv_confirm be shown on the first successful learn only.
     */
    private boolean isFirstMatchSuccess = true;
    /**
     * Key view currently highlighted for learning, or null when none is pending. The long-press
     * listeners assign it through RemoteSweepRobotActivity.this because their own parameter is
     * also named view.
     */
    private View view;

    @Override
    protected int getLayoutId() {
        return R.layout.remote_sweep_robot;
    }

    @Override
    protected void initArgs(Intent intent) {
        // The intent parameter is not read; every extra comes from getIntent().
        this.intent = getIntent();
        infraRemoteVo = (InfraRemoteVo) this.intent.getSerializableExtra("infraRemoteVo");
        if (infraRemoteVo != null) {
            // Without the extra, remoteControl stays null and zip stays 0.
            remoteControl = jsonParser.parseObjecta(infraRemoteVo.getAppleinfo(), RemoteControl.class);
            zip = remoteControl.getZip();
        }
        index = this.intent.getIntExtra("i", 0);
        isStudy = this.intent.getBooleanExtra("study", false);
        titleName = this.intent.getStringExtra("titleName");
        tid = this.intent.getIntExtra("tid", 0);
        bid = this.intent.getIntExtra("bid", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding must precede the mode split below, which uses the bound fields; the registration
        // is paired with the unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        if (isStudy) {
            ll_info.setVisibility(View.VISIBLE);
            iv_setting.setVisibility(View.INVISIBLE);
            tv_title.setText(titleName);
            // The controller comes from the shared YaoKUtil instance and is set up for learning
            // with this activity, whose didReceiveData gets the results.
            driverControl = YaoKUtil.getInstance().getDriverControl();
            driverControl.initLearn(this);
            rcCommand = new HashMap<>();
            // Every long-press listener keeps the same order: clearDrawable(false) stops any learn
            // in progress and dims the previously pending key, then key, kn and view are set
            // before startLearn so the result is filed under the right key. Returning false leaves
            // the long press unconsumed, so Android still delivers a click on release; sendCode
            // returns without sending if that key has no learned code yet.
            ll_power.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    clearDrawable(false);
                    key = "power";
                    kn = "电源";
                    RemoteSweepRobotActivity.this.view = ll_power;
                    ll_power.setBackgroundResource(R.drawable.bg_fill_corner_orange);
                    startSplashAnim(ll_power);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    return false;
                }
            });

            ll_home.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    clearDrawable(false);
                    // The home view is stored under "boot", the same map key onViewClicked sends
                    // for it.
                    key = "boot";
                    kn = "主页";
                    RemoteSweepRobotActivity.this.view = ll_home;
                    ll_home.setBackgroundResource(R.drawable.bg_fill_corner_orange);
                    startSplashAnim(ll_home);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    return false;
                }
            });

            btn_ok.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    clearDrawable(false);
                    key = "ok";
                    kn = "OK";
                    RemoteSweepRobotActivity.this.view = btn_ok;
                    // Round buttons get the circle highlight and the two layout rows the corner
                    // one; clearDrawable later restores the matching normal background.
                    btn_ok.setBackgroundResource(R.drawable.bg_fill_circle_orange);
                    startSplashAnim(btn_ok);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    return false;
                }
            });

            btn_up.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    clearDrawable(false);
                    key = "up";
                    kn = "上";
                    RemoteSweepRobotActivity.this.view = btn_up;
                    btn_up.setBackgroundResource(R.drawable.bg_fill_circle_orange);
                    startSplashAnim(btn_up);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    return false;
                }
            });

            btn_down.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    clearDrawable(false);
                    key = "down";
                    kn = "下";
                    RemoteSweepRobotActivity.this.view = btn_down;
                    btn_down.setBackgroundResource(R.drawable.bg_fill_circle_orange);
                    startSplashAnim(btn_down);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    return false;
                }
            });

            btn_left.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    clearDrawable(false);
                    key = "left";
                    kn = "左";
                    RemoteSweepRobotActivity.this.view = btn_left;
                    btn_left.setBackgroundResource(R.drawable.bg_fill_circle_orange);
                    startSplashAnim(btn_left);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    return false;
                }
            });

            btn_right.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    clearDrawable(false);
                    key = "right";
                    kn = "右";
                    RemoteSweepRobotActivity.this.view = btn_right;
                    btn_right.setBackgroundResource(R.drawable.bg_fill_circle_orange);
                    startSplashAnim(btn_right);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    return false;
                }
            });

        } else {
            // Use mode reads infraRemoteVo and remoteControl directly, so it needs the
            // infraRemoteVo extra.
            tv_title.setText(infraRemoteVo.getDvcnm());
            rcCommand = remoteControl.getRcCommand();
            // Each view is paired with the same map key that sendCode looks up for it.
            setView(rcCommand, ll_power, "power");
            setView(rcCommand, ll_home, "boot");
            setView(rcCommand, btn_ok, "ok");
            setView(rcCommand, btn_up, "up");
            setView(rcCommand, btn_down, "down");
            setView(rcCommand, btn_left, "left");
            setView(rcCommand, btn_right, "right");
        }

    }

    @Override
    protected void initData() {
        if (isStudy) {
            // Study mode alone shows the local network warning and creates the
            // YkanIRInterfaceImpl.
            sweetDialogCustom(SweetAlertDialog.WARNING_TYPE, "提示", "请确保手机和小苹果位于同一个局域网", "确定", null, true, true, null, null);
            ykanInterface = new YkanIRInterfaceImpl(getApplication());
        }
    }

    @Override
    public void didReceiveData(DeviceDataStatus status, String value) {
        switch (status) {
            case DATA_LEARNING_FAILED:
                // On failure the pending key is dimmed to alpha 0.3 and learning stops, so the
                // user must long-press again.
                clearDrawable(false);
                tv_info.setText("学习失败，请再次长按你想学习的按键，重新学习");
                break;
            case DATA_LEARNING_SUCCESS:
                studyValue = value;
                if (isFirstMatchSuccess) {
                    tv_confirm.setVisibility(View.VISIBLE);
                    isFirstMatchSuccess = false;
                }
                tv_info.setText("学习成功，长按其他键学习另一个另一个键");
                // Example: after a long press on btn_up, a success puts a KeyCode holding the
                // captured value under "up", replacing any earlier entry.
                KeyCode code = new KeyCode();
                code.setKn(kn);
                code.setSrcCode(studyValue);
                rcCommand.put(key, code);
                // Then the key returns to full opacity and learning stops.
                clearDrawable(true);
                break;
        }

    }

    /**
     * Ends the pending learn. When a key is highlighted it stops its animation, sets alpha to 1.0
     * on success or 0.3 on failure so unlearned keys look dimmed, restores its normal background
     * and clears view; learnStop runs even when no key was pending.
     */
    private void clearDrawable(boolean isSuccess) {
        if (view != null) {
            clearAnim();
            if (isSuccess) {
                view.setAlpha(1.0f);
            } else {
                view.setAlpha(0.3f);
            }
            // Button extends TextView, so the Button test must come before the TextView one or
            // buttons would get the TextView background.
            if (view instanceof LinearLayout) {
                ((LinearLayout) view).setBackgroundResource(R.drawable.selector_bg_remote);
            } else if (view instanceof Button) {
                if (view.getId() == R.id.btn_ok) {
                    view.setBackgroundResource(R.drawable.selector_bg_circle_btn);
                } else {
                    view.setBackgroundResource(R.drawable.selector_bg_circle_btn_without_stroke);
                }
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
     * Finds the code for a map key and sends it through YaoKUtil; a key absent from rcCommand, or
     * without a code, sends nothing.
     */
    private void sendCode(String key) {
        String code = "";
        if (isStudy) {

            // Learned codes go out exactly as captured, with no prefix.
            if (rcCommand.containsKey(key) && rcCommand.get(key).getSrcCode() != null) {
                code = rcCommand.get(key).getSrcCode();
            } else {
                return;
            }
        } else {
            if (rcCommand.containsKey(key) && rcCommand.get(key) != null) {
                code = rcCommand.get(key).getSrcCode();
                // Codes without a leading "01" or "02" get one from zip: with zip 1, "ABC" becomes
                // "01ABC"; with any other zip it becomes "02ABC".
                if (!code.startsWith("01") && !code.startsWith("02")) {
                    if (zip == 1) {
                        code = "01" + code;
                    } else {
                        code = "02" + code;
                    }
                }
            } else {
                return;
            }
        }
        YaoKUtil.getInstance().sendCmd(this, code);
    }

    @OnClick({R.id.ll_power, R.id.ll_home, R.id.btn_ok, R.id.btn_up, R.id.btn_down, R.id.btn_left, R.id.btn_right, R.id.iv_back, R.id.iv_setting, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_power:
                sendCode("power");
                break;
            case R.id.ll_home:
                sendCode("boot");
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
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_setting:
                toSettingActivity(this, infraRemoteVo);
                break;
            case R.id.tv_confirm:
                final InfraRenameDialog renameDialog = new InfraRenameDialog(this, titleName);
                renameDialog.show();
                renameDialog.setClickListener(new InfraRenameDialog.ClickListener() {
                    @Override
                    public void save() {
                        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
                        Map<String, Object> params = new HashMap<String, Object>();
                        JsonParser jsonParser = new JsonParser();
                        // The request carries tid as pid, the current device's MAC address as
                        // gate, and InfraTypeUtil.getId() as both did and the rid inside
                        // appleinfo.
                        params.put("pid", tid);
                        params.put("gate", YaoKUtil.getInstance().getCurrGizWifiDevice().getMacAddress());
                        params.put("dvcname", renameDialog.getName());
                        params.put("did", InfraTypeUtil.getId());
                        try {
                            // appleinfo is built by hand around the serialised command map and
                            // always records zip 0, so when this remote is later opened in use
                            // mode, sendCode prefixes "02" to any code lacking "01" or "02". If
                            // serialisation throws, the request goes out without appleinfo.
                            params.put("appleinfo", "{\"rc_command\":" + jsonParser.toJson(rcCommand) + ",\"rmodel\":\"\",\"zip\":0,\"rid\":\"" + InfraTypeUtil.getId() + "\"}");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        closeDialog();
                        params.put("validatecode", "");
                        HttpUtils.okPost(RemoteSweepRobotActivity.this, Constants.URL_ADDREMOTE, params, new HttpUtils.OnPostCall() {
                            @Override
                            public void onSuccess(String json, Call call, Response response) {
                                _ResponseVo responseVo = JsonUtil.getObject(json, _ResponseVo.class);
                                // Only code 10000 sets isAddRemote in shared preferences and
                                // returns to InfraMainActivity with CLEAR_TOP, which closes the
                                // activities above an existing instance of it.
                                if (responseVo.getCode() == 10000) {
                                    SPUtils.put(RemoteSweepRobotActivity.this, "isAddRemote", true);
                                    Intent intent = new Intent(RemoteSweepRobotActivity.this, InfraMainActivity.class);
                                    intent.putExtra("deviceId", YaoKUtil.getInstance().getCurrGizWifiDevice().getMacAddress());
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    closeDialog();
                                } else {
                                    // Any other code shows the server's message in an error
                                    // dialog.
                                    sweetDialog(responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // A failed request closes the progress dialog and shows a network
                                // error.
                                closeDialog();
                                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                            }
                        });
                    }

                    @Override
                    public void cancel() {
                        renameDialog.cancel();
                    }
                });
                break;
        }
    }

    /**
     * Takes any InfraRemoteVo posted on the default EventBus while registered, on the main thread,
     * replacing the record that the settings screen is opened with and updating the title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeName(InfraRemoteVo infraRemoteVo) {
        this.infraRemoteVo = infraRemoteVo;
        tv_title.setText(infraRemoteVo.getDvcnm());
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super so no event reaches a destroyed activity, and stops the
        // animation of a key still waiting to be learned.
        EventBus.getDefault().unregister(this);
        if (view != null) {
            clearAnim();
        }
        super.onDestroy();
    }
}
