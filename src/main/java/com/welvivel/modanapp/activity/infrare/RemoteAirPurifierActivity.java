/*
 * Drives an infrared air purifier remote screen in two modes, chosen by the study intent extra. In
 * normal mode the six function panels send codes taken from a remote control parsed out of the
 * passed InfraRemoteVo, and codes without a prefix get one chosen by the zip flag. In study mode a
 * long press on a panel starts learning through the device controller, and didReceiveData files
 * each learned code under that panel's command key in rcCommand. The confirm label then opens a
 * rename dialog whose save posts the learned commands to the server. The key, kn and view fields
 * carry the panel being learned from the long press to the learning callback.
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

public class RemoteAirPurifierActivity extends BaseRemoteActivity implements LearnCodeListener {
    private YkanIRInterface ykanInterface;
    @Bind(R.id.tv_confirm)
    TextView tv_confirm;
    @Bind(R.id.tv_info)
    TextView tv_info;


    private Intent intent;
    private InfraRemoteVo infraRemoteVo;
    private RemoteControl remoteControl;


    private List<KeyCode> data = new ArrayList<>();
    private JsonParser jsonParser = new JsonParser();
    /**
     * Set only in study mode; clearDrawable calls learnStop on it each time it runs.
     */
    private DeviceController driverControl = null; // 学习控制对象
    /**
     * key holds the rcCommand key of the panel being learned (power, timer, fanspeed, sleep,
     * sterilize or anion), and kn holds the label stored with it. Both are set on long press and
     * read when learning reports success.
     */
    private String key = "";
    private String kn = "";
    /**
     * Lets the first successful learn reveal the confirm label; later successes leave its
     * visibility as is.
     */
    private boolean isFirstMatchSuccess = true;


    /**
     * The panel currently highlighted for learning, or null when none is. clearDrawable resets and
     * nulls it, and onDestroy checks it to decide whether an animation must be cleared.
     */
    private View view;
    @Bind(R.id.ll_power)
    LinearLayout ll_power;

    @Bind(R.id.ll_timer)
    LinearLayout ll_timer;
    @Bind(R.id.ll_wind_speed)
    LinearLayout ll_wind_speed;
    @Bind(R.id.ll_sleep)
    LinearLayout ll_sleep;
    @Bind(R.id.ll_sterilize)
    LinearLayout ll_sterilize;
    @Bind(R.id.ll_anion)
    LinearLayout ll_anion;
    @Bind(R.id.ll_info)
    LinearLayout ll_info;


    /**
     * Maps a command key to its KeyCode. In study mode it starts empty and grows with each learned
     * key. In normal mode it is the parsed remote control's own map.
     */
    private HashMap<String, KeyCode> rcCommand;


    private boolean isStudy;//是否学习状态
    private int tid;
    private int bid;

    private InfraRemoteAdapter adapter;
    private int index;
    private String studyValue;
    private String titleName;
    private boolean isChanged;
    private boolean changed;
    private String changedName;

    /**
     * Read from the parsed remote control. In sendCode, 1 picks the 01 prefix and any other value
     * picks the 02 prefix.
     */
    private int zip;

    @Override
    protected int getLayoutId() {
        return R.layout.remote_air_purifier;
    }

    @Override
    protected void initArgs(Intent intent) {
        this.intent = this.getIntent();
        infraRemoteVo = (InfraRemoteVo) this.intent.getSerializableExtra("infraRemoteVo");
        if (infraRemoteVo != null) {

            // The remote control and its zip flag are parsed only when an InfraRemoteVo extra was
            // passed. The normal-mode branch of initView reads both remoteControl and
            // infraRemoteVo, so that mode depends on this extra.
            remoteControl = jsonParser.parseObjecta(infraRemoteVo.getAppleinfo(),
                    RemoteControl.class);
            zip = remoteControl.getZip();
        }
        // Missing extras fall back to index 0, study off, tid and bid 0, and a null title name.
        this.index = this.intent.getIntExtra("i", 0);
        this.isStudy = this.intent.getBooleanExtra("study", false);
        this.titleName = this.intent.getStringExtra("titleName");//给学习状态的红外设备命名
        this.tid = this.intent.getIntExtra("tid", 0);
        this.bid = this.intent.getIntExtra("bid", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        //注册事件
        EventBus.getDefault().register(this);
        //判断是否是学习状态
        if (isStudy) {
            // Study mode shows the info panel that carries the learning instructions and hides the
            // setting icon, whose click handler forwards infraRemoteVo.
            ll_info.setVisibility(View.VISIBLE);
            iv_setting.setVisibility(View.INVISIBLE);
            //设置电器名称
            tv_title.setText(titleName);
            //初始化学习
            driverControl = YaoKUtil.getInstance().getDriverControl();
            // Learning is initialised with this activity as the LearnCodeListener, so results come
            // back through didReceiveData.
            driverControl.initLearn(this);
            //实例化学习的命令对象
            rcCommand = new HashMap<>();
            // Each long-press handler follows the same order. First, clearDrawable(false) resets
            // any previously highlighted panel and stops learning. Then the new key, label and
            // view are recorded before startLearn, so that the result is filed under this panel.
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
            ll_timer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "timer";
                    kn = "定时";
                    view = ll_timer;
                    ll_timer.setBackgroundResource(R.drawable.bg_fill_corner_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    return false;
                }
            });
            // The wind speed panel learns under the key fanspeed, which matches the key that
            // sendCode and setView use for it.
            ll_wind_speed.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "fanspeed";
                    kn = "风速";
                    view = ll_wind_speed;
                    ll_wind_speed.setBackgroundResource(R.drawable.bg_fill_corner_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    return false;
                }
            });
            ll_sleep.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "sleep";
                    kn = "睡眠";
                    view = ll_sleep;
                    ll_sleep.setBackgroundResource(R.drawable.bg_fill_corner_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    return false;
                }
            });
            ll_sterilize.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "sterilize";
                    kn = "杀菌";
                    view = ll_sterilize;
                    ll_sterilize.setBackgroundResource(R.drawable.bg_fill_corner_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    return false;
                }
            });
            ll_anion.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "anion";
                    kn = "负离子";
                    view = ll_anion;
                    ll_anion.setBackgroundResource(R.drawable.bg_fill_corner_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    return false;
                }
            });
        } else {
            //设置电器名称
            tv_title.setText(infraRemoteVo.getDvcnm());

            // In normal mode the six panels are passed to setView with the same keys that sendCode
            // uses, so each panel and the command it sends share one key.
            rcCommand = remoteControl.getRcCommand();
            setView(rcCommand, ll_power, "power");
            setView(rcCommand, ll_anion, "anion");
            setView(rcCommand, ll_sleep, "sleep");
            setView(rcCommand, ll_timer, "timer");
            setView(rcCommand, ll_sterilize, "sterilize");
            setView(rcCommand, ll_wind_speed, "fanspeed");
        }

    }

    @Override
    protected void initData() {
        if (isStudy) {
            // Study mode shows a notice dialog when data is initialised and creates the IR
            // interface object.
            sweetDialogCustom(SweetAlertDialog.WARNING_TYPE, "提示","请确保手机和小苹果位于同一个局域网",
                    "确定", null,
                    true, true, null, null);
            //获取命令的对象
            ykanInterface = new YkanIRInterfaceImpl(getApplication());
        }
    }

    /**
     * isSuccess chooses the alpha left on the panel: 1 after a learned key, 0.3 after a reset or
     * failure. learnStop runs even when no panel is highlighted, so every call ends any learning
     * in progress.
     */
    private void clearDrawable(boolean isSuccess) {
        if (view != null) {
            clearAnim();
            if (isSuccess) {
                view.setAlpha(1f);
            } else {
                view.setAlpha(0.3f);
            }
            // Button is tested before TextView because Button extends TextView. Swapping the order
            // would give buttons the TextView background.
            if (view instanceof LinearLayout) {
                ((LinearLayout) view).setBackgroundResource(R.drawable.selector_bg_remote);
            } else if (view instanceof Button) {
                if (view.getId() == R.id.btn_ok) {
                    view.setBackgroundResource(R.drawable.selector_bg_circle_btn);
                } else {
                    view.setBackgroundResource((R.drawable.selector_bg_circle_btn_without_stroke));
                }
            } else if (view instanceof TextView) {
                view.setBackgroundResource(R.drawable.selector_bg_remote_circle);
            } else if (view instanceof ImageView) {
                view.setBackgroundResource((R.drawable.selector_bg_circle_btn_without_stroke));
            }
            // Nulling view marks that no panel is highlighted, so a second call skips the reset
            // and onDestroy skips clearAnim.
            view = null;
        }
        driverControl.learnStop();
    }

    @Override
    public void didReceiveData(DeviceDataStatus status, String code) {
        // On success the code is wrapped in a KeyCode with the current kn and filed under the
        // current key, then the panel is reset at full alpha. On failure the panel is reset dimmed
        // and nothing is stored. Other statuses are ignored.
        switch (status) {
            case DATA_LEARNING_SUCCESS:
                studyValue = code;
                if (isFirstMatchSuccess){
                    tv_confirm.setVisibility(View.VISIBLE);
                    isFirstMatchSuccess = false;
                }
                tv_info.setText("学习成功，长按其他键学习另一个另一个键");
                KeyCode keyCode = new KeyCode();
                keyCode.setKn(kn);
                keyCode.setSrcCode(studyValue);
                // put replaces any earlier code for the same key, so learning power twice keeps
                // only the second result.
                rcCommand.put(key, keyCode);
                clearDrawable(true);
                break;
            case DATA_LEARNING_FAILED:
                clearDrawable(false);
                tv_info.setText("学习失败，请再次长按你想学习的按键，重新学习");
                break;
            default:
                break;
        }
    }

    /**
     * 发送红外代码
     */
    private void sendCode(String btnName) {
        // Resolves the code to send for a command key and returns without sending when no code is
        // available.
        String studyCode;
        if (isStudy) {
            // In study mode the learned code is sent exactly as stored, and a key not yet learned
            // sends nothing.
            if (rcCommand.containsKey(btnName) && rcCommand.get(btnName).getSrcCode() != null) {
                studyCode = rcCommand.get(btnName).getSrcCode();
            } else {
                return;
            }
        } else {
            if (rcCommand.containsKey(btnName) && rcCommand.get(btnName) != null) {
                studyCode = rcCommand.get(btnName).getSrcCode();
                // Saved codes without a 01 or 02 prefix get one from zip. With zip 1 the code AB12
                // is sent as 01AB12, and with zip 0 as 02AB12. A code that is already 02AB12 is
                // sent unchanged.
                if (!studyCode.startsWith("01") && !studyCode.startsWith("02")) {
                    if (zip == 1) {
                        studyCode = "01" + studyCode;
                    } else {
                        studyCode = "02" + studyCode;
                    }
                }
            } else {
                return;
            }
        }
        YaoKUtil.getInstance().sendCmd(this, studyCode);
    }

    //修改遥看电器名称
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeName(InfraRemoteVo infraRemoteVo) {
        // Runs on the main thread for each InfraRemoteVo posted on the default EventBus while this
        // screen is registered, between initView and onDestroy. It replaces the held remote, so
        // the setting icon then forwards the renamed one.
        this.infraRemoteVo = infraRemoteVo;
        tv_title.setText(infraRemoteVo.getDvcnm());
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops changeName from being delivered to a destroyed screen.
        // clearAnim runs only when a panel is still highlighted for learning.
        EventBus.getDefault().unregister(this);
        if (view != null) {
            clearAnim();
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.iv_setting, R.id.ll_power, R.id.ll_timer, R.id.ll_wind_speed, R.id.ll_sleep,
            R.id.ll_sterilize, R.id.ll_anion, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // All bound views share this handler. The six panels map to the command keys used in
        // rcCommand, and the confirm label starts the save flow.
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
            case R.id.ll_timer:
                sendCode("timer");
                break;
            case R.id.ll_wind_speed:
                sendCode("fanspeed");
                break;
            case R.id.ll_sleep:
                sendCode("sleep");
                break;
            case R.id.ll_sterilize:
                sendCode("sterilize");
                break;
            case R.id.ll_anion:
                sendCode("anion");
                break;
            case R.id.tv_confirm:
                // The dialog starts with the title name from the intent. cancel only closes it,
                // while save builds the new remote and posts it.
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
                        Map<String, Object> params = new HashMap<>();
                        JsonParser jsonParser = new JsonParser();

                        // The request carries tid as pid, the current gateway's MAC address as
                        // gate, the typed name as dvcname and the id from InfraTypeUtil as did.
                        params.put("pid", tid);
                        params.put("gate", YaoKUtil.getInstance().getCurrGizWifiDevice().getMacAddress
                                ());
                        params.put("dvcname", renameDialog.getName());
                        params.put("did", InfraTypeUtil.getId());
                        try {
                            // appleinfo is assembled by string concatenation: an object with
                            // rc_command set to rcCommand as JSON, an empty rmodel, zip 0, and rid
                            // set to the same id sent as did. Learned codes are therefore saved
                            // with zip 0.
                            params.put("appleinfo", "{\"rc_command\":" + jsonParser.toJson(rcCommand)
                                    + "," +
                                    "\"rmodel\":\"\",\"zip\":0,\"rid\":\"" + InfraTypeUtil.getId
                                    () + "\"}");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        closeDialog();
                        params.put("validatecode", "");
                        HttpUtils.okPost(RemoteAirPurifierActivity.this, Constants.URL_ADDREMOTE, params,
                                new HttpUtils.OnPostCall() {
                                    @Override
                                    public void onSuccess(String response, Call call, Response response1) {
                                        _ResponseVo vo = JsonUtil.getObject(response, _ResponseVo.class);
                                        // A response code of 10000 sets the isAddRemote preference
                                        // and returns to InfraMainActivity for the same gateway.
                                        // FLAG_ACTIVITY_CLEAR_TOP removes activities above it when
                                        // it is already in the task. Any other code shows the
                                        // server's message.
                                        if (vo.getCode() == 10000) {
                                            SPUtils.put(RemoteAirPurifierActivity.this, "isAddRemote", true);
                                            Intent intent = new Intent(RemoteAirPurifierActivity.this,
                                                    InfraMainActivity.class);
                                            intent.putExtra("deviceId", YaoKUtil.getInstance()
                                                    .getCurrGizWifiDevice().getMacAddress()
                                            );
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                            closeDialog();
                                        } else {
                                            sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE,
                                                    true);
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        // A request failure closes the progress dialog and shows a
                                        // network error dialog.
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
