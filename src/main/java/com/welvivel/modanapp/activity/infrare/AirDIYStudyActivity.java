/*
 * Screen for teaching a remote's keys by learning them from an original handset, or for showing a
 * remote passed in. initArgs reads the mode and data from the intent. In study mode, initView
 * gives each key view a long-press handler that records the command name in key, marks that view
 * in view, and starts learning on the device controller. The controller reports back through
 * didReceiveData, which stores the learned code under key in rcCommand and resets the view through
 * clearDrawable. After the first success the confirm button appears, and saving posts rcCommand
 * inside an appleinfo JSON string to the server, then returns to InfraMainActivity.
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
 * Implements LearnCodeListener so the device controller can deliver learning results to
 * didReceiveData.
 */
public class AirDIYStudyActivity extends BaseRemoteActivity implements LearnCodeListener {
    @Bind(R.id.ll_info)
    LinearLayout ll_info;
    @Bind(R.id.ll_power_on)
    LinearLayout ll_power_on;
    @Bind(R.id.ll_power_off)
    LinearLayout ll_power_off;
    @Bind(R.id.ll_chushi)
    LinearLayout ll_chushi;
    @Bind(R.id.ll_wind)
    LinearLayout ll_wind;
    @Bind(R.id.ll_auto)
    LinearLayout ll_auto;
    @Bind(R.id.tv_confirm)
    TextView tv_confirm;
    @Bind(R.id.tv_info)
    TextView tv_info;
    /**
     * Fifteen views in id order from 16 to 30. A view's array index plus 16 gives the number in
     * its "ar" key.
     */
    @Bind({R.id.tv_cold_16, R.id.tv_cold_17, R.id.tv_cold_18, R.id.tv_cold_19
            , R.id.tv_cold_20, R.id.tv_cold_21, R.id.tv_cold_22, R.id.tv_cold_23
            , R.id.tv_cold_24, R.id.tv_cold_25, R.id.tv_cold_26, R.id.tv_cold_27
            , R.id.tv_cold_28, R.id.tv_cold_29, R.id.tv_cold_30})
    TextView[] tvColds;
    /**
     * Same layout as tvColds; index plus 16 gives the number in the "ah" key.
     */
    @Bind({R.id.tv_hot_16, R.id.tv_hot_17, R.id.tv_hot_18, R.id.tv_hot_19
            , R.id.tv_hot_20, R.id.tv_hot_21, R.id.tv_hot_22, R.id.tv_hot_23
            , R.id.tv_hot_24, R.id.tv_hot_25, R.id.tv_hot_26, R.id.tv_hot_27
            , R.id.tv_hot_28, R.id.tv_hot_29, R.id.tv_hot_30})
    TextView[] tvHots;
    private InfraRemoteVo infraRemoteVo;
    private Intent intent;
    /**
     * Set by the "study" extra, false by default. It picks between learning keys and using the
     * passed-in remote in initView, initData and sendCode.
     */
    private boolean isStudy;
    private int index;
    private String titleName;
    private String studyValue;
    private int tid;
    private int bid;
    private RemoteControl remoteControl;
    /**
     * Taken from the parsed remote. In sendCode, 1 selects the "01" prefix and any other value
     * selects "02".
     */
    private int zip;
    private boolean isChanged;
    private String changedName;
    private boolean changed;
    private List<KeyCode> data = new ArrayList<>();
    /**
     * Maps command names such as "on" or "ar16" to codes. In study mode it starts empty and fills
     * as keys are learned; otherwise it is the map from the passed-in remote.
     */
    private HashMap<String, KeyCode> rcCommand;
    private JsonParser jsonParser = new JsonParser();
    private DeviceController driverControl = null;
    /**
     * Command name of the key now being learned. didReceiveData files its result under this name,
     * so each handler sets it before learning starts.
     */
    private String key = "";
    private String kn = "";
    /**
     * Lets didReceiveData reveal the confirm button on the first success only.
     */
    private boolean isFirstMatchSuccess = true;
    private YkanIRInterface ykanInterface;
    /**
     * The key view highlighted for learning, or null when there is none. clearDrawable resets it
     * and sets it back to null, and onDestroy checks it to stop the animation.
     */
    private View view;
    private InfraRemoteAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.remote_air;
    }

    @Override
    protected void initArgs(Intent intent) {
        // Extras are read from getIntent(). Missing ints default to 0 and the mode defaults to
        // false.
        this.intent = this.getIntent();
        infraRemoteVo = (InfraRemoteVo) this.intent.getSerializableExtra("infraRemoteVo");
        if (infraRemoteVo != null) {
            // appleinfo carries the remote as a JSON string, and zip is read from the parsed
            // object.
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
        // Binding has to come first because the listeners set below use the bound fields.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        if (isStudy) {
            ll_info.setVisibility(View.VISIBLE);
            iv_setting.setVisibility(View.INVISIBLE);
            tv_title.setText(titleName);
            // If the controller is null, long presses still highlight keys, but no learning starts
            // and no result reaches didReceiveData.
            driverControl = YaoKUtil.getInstance().getDriverControl();
            if (driverControl != null) {
                // 获取学习接口
                driverControl.initLearn(this);
            }
            // Starts empty so that only keys learned on this screen are saved.
            rcCommand = new HashMap<>();
            ll_power_on.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Resetting first restores any key highlighted earlier and stops learning that
                    // is still running. Only then does this key take over.
                    clearDrawable(false);
                    key = "on";
                    kn = "";
                    view = ll_power_on;
                    ll_power_on.setBackgroundResource(R.drawable.bg_fill_corner_orange);
                    startSplashAnim(view);
                    if (driverControl != null) {
                        driverControl.startLearn();
                        tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，" +
                                "然后按一下原配遥控器上的相应按键，等待学习完成");
                    }
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
            // Same steps as the power-on handler; only the key name and the view differ. The same
            // holds for the three handlers after this one.
            ll_power_off.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "off";
                    kn = "";
                    view = ll_power_off;
                    ll_power_off.setBackgroundResource(R.drawable.bg_fill_corner_orange);
                    startSplashAnim(view);
                    if (driverControl != null) {
                        driverControl.startLearn();
                        tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，" +
                                "然后按一下原配遥控器上的相应按键，等待学习完成");
                    }
                    return false;
                }
            });
            ll_chushi.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "ad";
                    kn = "";
                    view = ll_chushi;
                    ll_chushi.setBackgroundResource(R.drawable.bg_fill_corner_orange);
                    startSplashAnim(view);
                    if (driverControl != null) {
                        driverControl.startLearn();
                        tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，" +
                                "然后按一下原配遥控器上的相应按键，等待学习完成");
                    }
                    return false;
                }
            });
            ll_wind.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "aw";
                    kn = "";
                    view = ll_wind;
                    ll_wind.setBackgroundResource(R.drawable.bg_fill_corner_orange);
                    startSplashAnim(view);
                    if (driverControl != null) {
                        driverControl.startLearn();
                        tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，" +
                                "然后按一下原配遥控器上的相应按键，等待学习完成");
                    }
                    return false;
                }
            });
            ll_auto.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "aa";
                    kn = "";
                    view = ll_auto;
                    ll_auto.setBackgroundResource(R.drawable.bg_fill_corner_orange);
                    startSplashAnim(view);
                    if (driverControl != null) {
                        driverControl.startLearn();
                        tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，" +
                                "然后按一下原配遥控器上的相应按键，等待学习完成");
                    }
                    return false;
                }
            });
            for (int i = 0; i < tvColds.length; i++) {
                // The index is copied to a final local so each listener keeps its own position.
                final int position = i;
                tvColds[i].setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        clearDrawable(false);
                        // Position 0 gives "ar16", and position 14 gives "ar30".
                        key = "ar" + (position + 16);
                        kn = "";
                        view = tvColds[position];
                        tvColds[position].setBackgroundResource(R.drawable.bg_fill_corner_orange);
                        if (driverControl != null) {
                            driverControl.startLearn();
                        }
                        startSplashAnim(view);
                        tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，" +
                                "然后按一下原配遥控器上的相应按键，等待学习完成");
                        return false;
                    }
                });
            }
            for (int i = 0; i < tvHots.length; i++) {
                final int position = i;
                tvHots[i].setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        clearDrawable(false);
                        // Position 3 gives "ah19". The hint text is shown only when a controller
                        // exists, unlike the cold handlers above.
                        key = "ah" + (position + 16);
                        kn = "";
                        view = tvHots[position];
                        tvHots[position].setBackgroundResource(R.drawable.bg_fill_corner_orange);
                        startSplashAnim(view);
                        if (driverControl != null) {
                            driverControl.startLearn();
                            tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，" +
                                    "然后按一下原配遥控器上的相应按键，等待学习完成");
                        }
                        return false;
                    }
                });
            }
        } else {
            // Viewing mode: the title and the command map come from the remote passed in.
            tv_title.setText(infraRemoteVo.getDvcnm());
            rcCommand = remoteControl.getRcCommand();
        }
    }

    @Override
    protected void initData() {
        // Study mode warns that the phone and the device must share a local network, then creates
        // the IR interface.
        if (isStudy) {
            sweetDialogCustom(SweetAlertDialog.WARNING_TYPE, "提示",
                    "请确保手机和小苹果位于同一个局域网", "确定", null, true, true, null, null);
            ykanInterface = new YkanIRInterfaceImpl(getApplication());
        }
    }

    /**
     * 学习数据结果回调
     *
     * @param deviceDataStatus 数据状态
     *                         1、DATA_LEARNING_SUCCESS:学习成功
     *                         2、DATA_LEARNING_FAILED:学习失败
     * @param data             学习到的码值
     */
    @Override
    public void didReceiveData(DeviceDataStatus deviceDataStatus, String data) {
        switch (deviceDataStatus) {
            case DATA_LEARNING_SUCCESS:
                //学习数据
                studyValue = data;
                // Later successes skip this, so the button is shown once.
                if (isFirstMatchSuccess) {
                    tv_confirm.setVisibility(View.VISIBLE);
                    isFirstMatchSuccess=false;
                }
                tv_info.setText("学习成功，长按其他键学习另一个另一个键");
                KeyCode code = new KeyCode();
                code.setKn(kn);
                code.setSrcCode(studyValue);
                // A second success for the same key replaces the earlier code.
                rcCommand.put(key, code);
                // Passing true restores full opacity on the learned key. clearDrawable also stops
                // learning.
                clearDrawable(true);
                break;
            case DATA_LEARNING_FAILED:
                // Failure dims the key to 0.3 and stops learning, and rcCommand is left unchanged.
                clearDrawable(false);
                tv_info.setText("学习失败，请再次长按你想学习的按键，重新学习");
                break;
            default:
                break;
        }
    }

    /**
     * Stops the animation, then sets opacity from the result. Next it restores the background that
     * matches the view's type and sets view to null, so a second call only stops learning.
     * learnStop runs even when no view is active.
     */
    private void clearDrawable(boolean hasAlpha) {
        if (view != null) {
            clearAnim();
            if (hasAlpha) {
                view.setAlpha(1.0f);
            } else {
                view.setAlpha(0.3f);
            }
            // Button is tested before TextView because Button is a TextView subclass. Swapping the
            // order would give buttons the remote background.
            if (view instanceof LinearLayout) {
                ((LinearLayout) view).setBackgroundResource(R.drawable.selector_bg_remote);
            } else if (view instanceof Button) {
                if (view.getId() == R.id.btn_ok) {
                    view.setBackgroundResource(R.drawable.selector_bg_circle_btn);
                } else {
                    view.setBackgroundResource(R.drawable.selector_bg_circle_btn_without_stroke);
                }
            } else if (view instanceof TextView) {
                view.setBackgroundResource(R.drawable.selector_bg_remote);
            } else if (view instanceof ImageView) {
                view.setBackgroundResource(R.drawable.selector_bg_circle_btn_without_stroke);
            }
            view = null;
        }
        if (driverControl != null) {
            driverControl.learnStop();
        }
    }

    /**
     * Returns without sending when key has no entry. In study mode the learned code is sent as
     * stored; otherwise a mode prefix may be added first.
     */
    private void sendCode(String key) {
        String code;
        if (isStudy) {
            if (rcCommand.containsKey(key) && rcCommand.get(key).getSrcCode() != null) {
                code = rcCommand.get(key).getSrcCode();
            } else {
                return;
            }
        } else {
            if (rcCommand.containsKey(key) && rcCommand.get(key) != null) {
                code = rcCommand.get(key).getSrcCode();
                // A prefix is added only when the code lacks one. With zip 1, "ABC" becomes
                // "01ABC"; with zip 2, it becomes "02ABC".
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

    /**
     * Runs on the main thread whenever an InfraRemoteVo is posted, and updates the title to the
     * new name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeName(InfraRemoteVo mvo) {
        tv_title.setText(mvo.getDvcnm());//更改标题
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Stops any running animation when a key is still highlighted at teardown.
        if (view != null) {
            clearAnim();
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // Handles both click sources set up by the binder.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                InfraRenameDialog dialog = new InfraRenameDialog(this, titleName);
                dialog.show();
                dialog.setClickListener(new InfraRenameDialog.ClickListener() {
                    @Override
                    public void cancel() {
                        dialog.cancel();
                    }

                    @Override
                    public void save() {
                        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
                        //添加遥控器
                        Map<String, Object> params = new HashMap<>();
                        JsonParser jsonParser = new JsonParser();
                        params.put("pid", tid);
                        // gate is the MAC address of the current device from the shared utility.
                        params.put("gate", YaoKUtil.getInstance().getCurrGizWifiDevice().getMacAddress());
                        params.put("dvcname", dialog.getName());
                        params.put("did", InfraTypeUtil.getId());
                        try {
                            // rc_command holds the learned map, and zip is fixed at 2. If toJson
                            // throws, the error is printed and appleinfo is left out of params.
                            params.put("appleinfo", "{\"rc_command\":" + jsonParser.toJson(rcCommand)
                                    + ",\"rmodel\":\"\",\"zip\":2,\"rid\":\"" + InfraTypeUtil.getId()
                                    + "\",\"v\":1}");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        closeDialog();
                        params.put("validatecode", "");
                        // The request runs with the params built above. The callbacks close or
                        // replace the progress dialog.
                        HttpUtils.okPost(AirDIYStudyActivity.this, Constants.URL_ADDREMOTE, params, new HttpUtils.OnPostCall() {
                            @Override
                            public void onSuccess(String str, Call call, Response response) {
                                _ResponseVo result = JsonUtil.getObject(str, _ResponseVo.class);
                                // 10000 is the only code treated as success; any other code shows
                                // the server's message.
                                if (result.getCode() == 10000) {
                                    SPUtils.put(AirDIYStudyActivity.this, "isAddRemote", true);
                                    Intent i = new Intent(AirDIYStudyActivity.this, InfraMainActivity.class);
                                    i.putExtra("deviceId", YaoKUtil.getInstance().getCurrGizWifiDevice().getMacAddress());
                                    // CLEAR_TOP drops the screens above an existing
                                    // InfraMainActivity, so returning there does not leave this
                                    // study screen on the stack.
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                    closeDialog();
                                } else {
                                    sweetDialog(result.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // Network or request failure closes the progress dialog and shows
                                // a generic error.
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
