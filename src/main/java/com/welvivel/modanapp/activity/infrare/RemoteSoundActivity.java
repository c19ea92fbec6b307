/*
 * Shows an infrared remote for a sound device whose keys either replay stored codes or, in study
 * mode, learn new codes from a physical remote. initArgs reads the intent extras and parses the
 * saved remote, and initView then either hands each key and the command map to setView or attaches
 * long-press listeners that start learning. Learned codes arrive in didReceiveData and are stored
 * under the key that is pending, while taps go through onViewClicked to sendCode. The confirm
 * button appears after the first success, and from it the learned map is named and posted to the
 * server. While the activity is alive, EventBus delivers title changes to it.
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
 * Implements LearnCodeListener because initView passes this activity to the controller's
 * initLearn, and learning results come back through didReceiveData.
 */
public class RemoteSoundActivity extends BaseRemoteActivity implements LearnCodeListener {


    @Bind(R.id.ll_power)
    LinearLayout ll_power;
    @Bind(R.id.ll_next)
    LinearLayout ll_next;
    @Bind(R.id.iv_vol_plus)
    ImageView iv_vol_plus;
    @Bind(R.id.iv_vol_minus)
    ImageView iv_vol_minus;
    @Bind(R.id.ll_mute)
    LinearLayout ll_mute;
    @Bind(R.id.ll_play)
    LinearLayout ll_play;
    @Bind(R.id.ll_previous)
    LinearLayout ll_previous;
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


    /**
     * The saved remote from the intent extra. initArgs tolerates its absence, and changeName
     * replaces it when a rename event arrives.
     */
    private InfraRemoteVo infraRemoteVo;
    private Intent intent;

    private List<KeyCode> data = new ArrayList<>();
    private int index;
    private int tid;
    private int bid;
    private JsonParser jsonParser = new JsonParser();
    private RemoteControl remoteControl;
    private InfraRemoteAdapter adapter;
    /**
     * Chooses between learning keys and replaying stored codes. It is read once from the "study"
     * extra and checked by initView, initData and sendCode.
     */
    private boolean isStudy;
    private DeviceController driverControl = null;
    private YkanIRInterface ykanInterface;
    /**
     * Maps a key name such as "power" or "vol+" to its KeyCode. It is filled by learning in study
     * mode and taken from the parsed remote otherwise; sendCode only looks keys up here, so a key
     * absent from the map sends nothing.
     */
    private HashMap<String, KeyCode> rcCommand;
    private String studyValue;
    /**
     * key and kn name the key being learned, as its map key and its display name. Each long press
     * sets them, and didReceiveData reads them when a result arrives.
     */
    private String key = "";
    private String kn = "";
    /**
     * Chooses the prefix that sendCode adds to stored codes lacking one: 1 gives "01" and any
     * other value gives "02".
     */
    private int zip;
    /**
     * Makes the confirm button appear only on the first successful learn.
     */
    private boolean isFirstMatchSuccess = true;
    private String titleName;
    /**
     * The key currently being learned, or null when none is pending; clearDrawable resets its look
     * and clears it.
     */
    private View view;
    private boolean isChanged;
    private boolean changed;
    private String changedName;


    @Override
    protected int getLayoutId() {
        return R.layout.remote_sound;
    }

    /**
     * Reads from getIntent(). Missing int extras default to 0 and "study" defaults to false, so an
     * intent without extras opens the replay mode.
     */
    @Override
    protected void initArgs(Intent intent) {
        // 解析参数
        this.intent = getIntent();
        infraRemoteVo = (InfraRemoteVo) this.intent.getSerializableExtra("infraRemoteVo");
        if (infraRemoteVo != null) {
            // appleinfo holds the remote as JSON; the parsed RemoteControl supplies the command
            // map for replay mode and the zip value used as the send prefix.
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
        // Views must be bound before any listener or text is set on them. The EventBus
        // registration below pairs with the unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Study mode shows the instruction area, hides the settings icon and takes the shared
        // controller, which then reports learning results to this activity.
        if (isStudy) {
            ll_info.setVisibility(View.VISIBLE);
            iv_setting.setVisibility(View.INVISIBLE);
            tv_title.setText(titleName);
            driverControl = YaoKUtil.getInstance().getDriverControl();
            driverControl.initLearn(this);
            // Starts empty; each successful learn adds an entry or overwrites one.
            rcCommand = new HashMap<>();

            // Every long-press listener repeats the same steps. clearDrawable(false) stops any
            // learn in progress and dims the key that was pending; then key, kn and view are set
            // for this key, which is highlighted and animated. Learning starts and the
            // instructions are shown. Returning false leaves the long press unconsumed.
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
            ll_play.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "play";
                    kn = "播放";
                    view = ll_play;
                    ll_play.setBackgroundResource(R.drawable.bg_fill_corner_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    return false;
                }
            });
            ll_previous.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "previous";
                    kn = "上页";
                    view = ll_previous;
                    ll_previous.setBackgroundResource(R.drawable.bg_fill_corner_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    return false;
                }
            });
            ll_next.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "next";
                    kn = "下页";
                    view = ll_next;
                    ll_next.setBackgroundResource(R.drawable.bg_fill_corner_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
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
            // Round keys (volume and the direction pad) get the circular highlight instead of the
            // cornered one.
            iv_vol_plus.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "vol+";
                    kn = "音量加";
                    view = iv_vol_plus;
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
            // Replay mode relies on remoteControl having been parsed in initArgs; setView receives
            // the whole map plus the key name for each view.
            tv_title.setText(infraRemoteVo.getDvcnm());
            rcCommand = remoteControl.getRcCommand();
            setView(rcCommand, ll_power, "power");
            setView(rcCommand, ll_mute, "mute");
            setView(rcCommand, iv_vol_plus, "vol+");
            setView(rcCommand, iv_vol_minus, "vol-");
            setView(rcCommand, ll_previous, "previous");
            setView(rcCommand, ll_play, "play");
            setView(rcCommand, ll_next, "next");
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
            // Before learning starts, study mode warns that the phone and the device must be on
            // the same local network.
            sweetDialogCustom(SweetAlertDialog.WARNING_TYPE, "提示", "请确保手机和小苹果位于同一个局域网",
                    "确定", null, true, true, null, null);
            ykanInterface = new YkanIRInterfaceImpl(getApplication());
        }
    }


    /**
     * Ends the pending learn for view. Success restores full opacity, while failure or an
     * abandoned learn leaves the key at 0.3 so unlearned keys stay dimmed, and the background
     * returns to its normal selector. view is then nulled so a later call leaves that key alone,
     * but learnStop runs on every call.
     */
    private void clearDrawable(boolean success) {
        if (view != null) {
            clearAnim();
            if (success) {
                view.setAlpha(1.0f);
            } else {
                view.setAlpha(0.3f);
            }
            // Button has to be tested before TextView because a Button is a TextView. btn_ok keeps
            // its stroked circle, while the other buttons get the circle without a stroke.
            if (view instanceof LinearLayout) {
                ((LinearLayout) view).setBackgroundResource(R.drawable.selector_bg_remote);
            } else if (view instanceof Button) {
                if (view.getId() == R.id.btn_ok)
                    view.setBackgroundResource(R.drawable.selector_bg_circle_btn);
                else {
                    view.setBackgroundResource(R.drawable.selector_bg_circle_btn_without_stroke);
                }
            } else if (view instanceof TextView) {
                view.setBackgroundResource(R.drawable.selector_bg_remote_circle);
            } else if (view instanceof ImageView) {
                // The volume keys are ImageViews and get the circle without a stroke.
                view.setBackgroundResource(R.drawable.selector_bg_circle_btn_without_stroke);
            }
            view = null;
        }
        driverControl.learnStop();
    }


    /**
     * 学习结果回调，第一次学习成功时显示确认按钮
     */
    @Override
    public void didReceiveData(DeviceDataStatus deviceDataStatus, String s) {
        // A result applies to whichever key was last long-pressed, through key, kn and view; any
        // other status is ignored.
        switch (deviceDataStatus) {
            // 学习成功
            case DATA_LEARNING_SUCCESS:
                studyValue = s;
                if (isFirstMatchSuccess) {
                    tv_confirm.setVisibility(View.VISIBLE);
                    isFirstMatchSuccess = false;
                }
                tv_info.setText("学习成功，长按其他键学习另一个另一个键");
                KeyCode keyCode = new KeyCode();
                keyCode.setKn(kn);
                keyCode.setSrcCode(studyValue);
                // The new KeyCode carries the display name and the raw learned code. Putting it
                // under key replaces any earlier code for that key, so learning "power" twice
                // still leaves one entry.
                rcCommand.put(key, keyCode);
                // Runs after the map is updated, restoring the key to full opacity and stopping
                // learning.
                clearDrawable(true);
                break;
            // 学习失败
            case DATA_LEARNING_FAILED:
                clearDrawable(false);
                tv_info.setText("学习失败，请再次长按你想学习的按键，重新学习");

                break;
        }
    }


    /**
     * 发送控制命令
     */
    private void sendCode(String code) {
        String mQueryBuilder = null;
        // Study mode sends the learned code as it is, and returns without sending if the key is
        // missing or has no code.
        if (isStudy) {
            if (rcCommand.containsKey(code)) {
                if (rcCommand.get(code).getSrcCode() != null) {
                    mQueryBuilder = rcCommand.get(code).getSrcCode();
                } else {
                    return;
                }
            } else {
                return;
            }

        } else {
            // Replay mode adds a prefix to codes that lack one. With a stored code "ABCD", zip 1
            // sends "01ABCD" and zip 0 sends "02ABCD", while a stored "01ABCD" goes out unchanged.
            if (rcCommand.containsKey(code)) {
                if (rcCommand.get(code) != null) {
                    mQueryBuilder = rcCommand.get(code).getSrcCode();
                    if (!(mQueryBuilder.startsWith("01") || mQueryBuilder.startsWith("02"))) {
                        if (zip == 1) {
                            mQueryBuilder = "01" + mQueryBuilder;
                        } else {
                            mQueryBuilder = "02" + mQueryBuilder;
                        }
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        }
        YaoKUtil.getInstance().sendCmd(this, mQueryBuilder);
    }

    /**
     * Runs on the main thread, so the title can be set directly. Replacing infraRemoteVo means the
     * settings screen later opens with the renamed remote.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeName(InfraRemoteVo remoteVo) {
        infraRemoteVo = remoteVo;
        tv_title.setText(remoteVo.getDvcnm());
    }


    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity; a
        // key still being learned has its animation cleared.
        EventBus.getDefault().unregister(this);
        if (view != null) {
            clearAnim();
        }
        super.onDestroy();
    }

    /**
     * Every key tap arrives here, routed by view id. In study mode, long presses learn codes and
     * taps replay what has been learned so far.
     */
    @OnClick({R.id.iv_back, R.id.iv_setting, R.id.ll_power, R.id.ll_next, R.id.iv_vol_plus,
            R.id.iv_vol_minus, R.id.ll_mute, R.id.ll_play, R.id.ll_previous, R.id.btn_ok, R.id.btn_up,
            R.id.btn_down, R.id.btn_left, R.id.btn_right, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_setting:
                toSettingActivity(this, infraRemoteVo);
                break;
            case R.id.ll_power:
                sendCode("power");
                break;
            case R.id.ll_next:
                sendCode("next");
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
            case R.id.ll_play:
                sendCode("play");
                break;
            case R.id.ll_previous:
                sendCode("previous");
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
                // The dialog starts with the title passed in, and its save action posts the
                // learned keys as a new remote.
                final InfraRenameDialog renameDialog = new InfraRenameDialog(this, titleName);
                renameDialog.show();
                renameDialog.setClickListener(new InfraRenameDialog.ClickListener() {
                    @Override
                    public void cancel() {
                        renameDialog.cancel();
                    }

                    @Override
                    public void save() {
                        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
                        final Map<String, Object> params = new HashMap<>();
                        JsonParser jsonParser = new JsonParser();
                        // pid comes from the tid extra, gate from the current device's MAC
                        // address, and did from InfraTypeUtil.getId().
                        params.put("pid", tid);
                        params.put("gate", YaoKUtil.getInstance().getCurrGizWifiDevice().getMacAddress());
                        params.put("dvcname", renameDialog.getName());
                        params.put("did", InfraTypeUtil.getId());
                        try {
                            // appleinfo is built by hand as {"rc_command":<map as
                            // JSON>,"rmodel":"","zip":0,"rid":"<id>"}, with zip written as 0,
                            // which sendCode treats like any value other than 1. If serializing
                            // throws, the request still goes out without appleinfo.
                            params.put("appleinfo", "{\"rc_command\":" + jsonParser.toJson(rcCommand)
                                    + ",\"rmodel\":\"\""
                                    + ",\"zip\"" + ":0" + ",\"rid\":\"" + InfraTypeUtil.getId() + "\"}");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        closeDialog();
                        params.put("validatecode", "");
                        HttpUtils.okPost(RemoteSoundActivity.this, Constants.URL_ADDREMOTE, params, new HttpUtils.OnPostCall() {
                            @Override
                            public void onSuccess(String response, Call call, Response response1) {
                                _ResponseVo responseVo = JsonUtil.getObject(response, _ResponseVo.class);
                                // Code 10000 marks success. The isAddRemote preference is set and
                                // InfraMainActivity is started with CLEAR_TOP, which removes the
                                // activities above an existing instance of it; any other code
                                // shows the server's message.
                                if (responseVo.getCode() == 10000) {
                                    SPUtils.put(RemoteSoundActivity.this, "isAddRemote", true);
                                    Intent intent = new Intent(RemoteSoundActivity.this, InfraMainActivity.class);
                                    intent.putExtra("deviceId", YaoKUtil.getInstance().getCurrGizWifiDevice().getMacAddress());
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    closeDialog();
                                } else {
                                    sweetDialog(responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // A failed request closes the progress dialog and shows a general
                                // network error.
                                closeDialog();
                                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                            }
                        });
                    }
                });

                break;
        }
    }

}
