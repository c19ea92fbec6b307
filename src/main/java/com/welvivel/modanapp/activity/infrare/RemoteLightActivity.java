/*
 * Shows a four-key infrared remote for a light (on, off, brightness up, brightness down) in one of
 * two modes, chosen by the "study" extra. In learning mode the user long-presses a key, and the
 * device controller captures a code from the original remote. didReceiveData stores each captured
 * code in rcCommand under the pressed key, and the confirm button uploads rcCommand as a new
 * remote once the user names it. Otherwise rcCommand comes from the saved remote's JSON, and each
 * tap sends the stored code through the shared YaoKUtil instance. The key, kn and view fields
 * carry the key being learned from the long-press handler to the learning callback.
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

public class RemoteLightActivity extends BaseRemoteActivity implements LearnCodeListener {

    @Bind(R.id.ll_light_on)
    LinearLayout ll_light_on;
    @Bind(R.id.ll_light_off)
    LinearLayout ll_light_off;
    @Bind(R.id.iv_light_plus)
    ImageView iv_light_plus;
    @Bind(R.id.iv_light_minus)
    ImageView iv_light_minus;
    @Bind(R.id.tv_confirm)
    TextView tv_confirm;
    @Bind(R.id.tv_info)
    TextView tv_info;
    @Bind(R.id.ll_info)
    LinearLayout ll_info;

    private Intent intent;
    private boolean isStudy;
    /**
     * Maps a key name (power, poweroff, lightness+, lightness-) to its code. Learning fills it;
     * otherwise it is taken from the parsed remote. sendCode and the upload in save read it.
     */
    private HashMap<String, KeyCode> rcCommand;
    private String titleName;
    private List<KeyCode> data = new ArrayList<>();
    private JsonParser jsonParser = new JsonParser();

    private DeviceController driverControl = null;

    /**
     * Only the first successful capture reveals the confirm button; later captures leave it as it
     * is.
     */
    private boolean isFirstMatchSuccess = true;
    private String studyValue;
    private YkanIRInterface ykanInterface;
    private String changedName;
    private boolean changed;
    private boolean isChanged;
    private RemoteControl remoteControl;
    private InfraRemoteAdapter adapter;
    private int index;
    private InfraRemoteVo infraRemoteVo;
    /**
     * Compression flag read from the saved remote; sendCode uses it to choose the prefix for codes
     * that lack one.
     */
    private int zip;
    private int tid;
    private int bid;

    @Override
    protected void initArgs(Intent intent) {
        // The intent parameter is not used; the extras are read from getIntent() instead.
        this.intent = getIntent();
        this.infraRemoteVo = (InfraRemoteVo) this.intent.getSerializableExtra("infraRemoteVo");//目标红外
        // Without this extra, remoteControl stays null and zip stays 0. The non-learning branch of
        // initView reads remoteControl, so that mode needs the extra.
        if (this.infraRemoteVo != null) {

            this.remoteControl = jsonParser.parseObjecta(
                    this.infraRemoteVo.getAppleinfo(), RemoteControl.class);
            this.zip = remoteControl.getZip();
        }
        this.index = this.intent.getIntExtra("i", 0);
        // A missing "study" extra means false, so the activity shows a saved remote.
        this.isStudy = this.intent.getBooleanExtra("study", false);
        this.titleName = this.intent.getStringExtra("titleName");
        this.tid = this.intent.getIntExtra("tid", 0);//盒子红外ID
        this.bid = this.intent.getIntExtra("bid", 0);//品牌红外ID
    }

    @Override
    protected int getLayoutId() {
        return R.layout.remote_light;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Registering lets changeName receive renamed remotes; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Learning mode shows the instruction panel, hides the settings button and starts with an
        // empty command map.
        if (isStudy) {
            this.ll_info.setVisibility(View.VISIBLE);
            this.iv_setting.setVisibility(View.INVISIBLE);
            this.tv_title.setText(this.titleName);
            driverControl = YaoKUtil.getInstance().getDriverControl();
            // The activity registers itself as the learn listener, so captured codes arrive in
            // didReceiveData.
            driverControl.initLearn(this);
            this.rcCommand = new HashMap<>();
            // Each long-press handler first resets any key already being learned, then records its
            // key name and label, highlights and animates the key, and starts a capture. key, kn
            // and view stay set until didReceiveData or the next long press consumes them.
            ll_light_on.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "power";
                    kn = "电源";
                    view = ll_light_on;
                    ll_light_on.setBackgroundResource(R.drawable.bg_fill_corner_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    return false;
                }
            });
            ll_light_off.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "poweroff";
                    kn = "关机";
                    view = ll_light_off;
                    ll_light_off.setBackgroundResource(R.drawable.bg_fill_corner_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    return false;
                }
            });
            iv_light_plus.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "lightness+";
                    kn = "lightness+";
                    view = iv_light_plus;
                    iv_light_plus.setBackgroundResource(R.drawable.bg_fill_circle_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    return false;
                }
            });
            iv_light_minus.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "lightness-";
                    kn = "lightness-";
                    view = iv_light_minus;
                    iv_light_minus.setBackgroundResource(R.drawable.bg_fill_circle_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    return false;
                }
            });
        } else {
            // Viewing mode takes the title and the command map from the saved remote, and passes
            // each key view to setView with its command name.
            this.tv_title.setText(this.infraRemoteVo.getDvcnm());
            this.rcCommand = this.remoteControl.getRcCommand();
            setView(rcCommand, ll_light_on, "power");
            setView(rcCommand, ll_light_off, "poweroff");
            setView(rcCommand, iv_light_plus, "lightness+");
            setView(rcCommand, iv_light_minus, "lightness-");
        }
    }

    @Override
    protected void initData() {
        // Before any capture, learning mode warns the user that the phone and the device must be
        // on the same local network.
        if (isStudy) {
            sweetDialogCustom(
                    SweetAlertDialog.WARNING_TYPE,
                    "提示",
                    "请确保手机和小苹果位于同一个局域网",
                    "确定",
                    null,
                    true,
                    true, null, null
            );
            ykanInterface = new YkanIRInterfaceImpl(getApplication());
        }
    }

    private String key = "";
    private String kn = "";

    /**
     * Ends learning for the highlighted key. flag true (a code was captured) restores full
     * opacity; false dims the key to 30%. The background is then reset by widget type. Button is
     * tested before TextView because Button is a TextView subclass; swapping the order would give
     * buttons the text-view background. view is nulled so a second call leaves that key alone.
     * learnStop runs even when no key is highlighted. The only callers are learning-mode paths,
     * where driverControl has been set.
     */
    private void clearDrawable(boolean flag) {
        if (view != null) {
            clearAnim();
            if (flag)
                view.setAlpha(1f);
            else
                view.setAlpha(0.30f);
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
     * The key currently being learned and animated; null when there is none.
     */
    private View view;

    @Override
    public void didReceiveData(final DeviceDataStatus status, final String statusCode) {
        // On success the captured code is stored under the key name and label set by the last long
        // press. A later capture for the same key replaces the earlier entry in rcCommand.
        switch (status) {
            case DATA_LEARNING_SUCCESS:
                this.studyValue = statusCode;
                if (isFirstMatchSuccess) {
                    tv_confirm.setVisibility(View.VISIBLE);
                    isFirstMatchSuccess = false;
                }

                tv_info.setText("学习成功，长按其他键学习另一个另一个键");

                KeyCode keyCode = new KeyCode();
                keyCode.setKn(kn);
                keyCode.setSrcCode(this.studyValue);
                rcCommand.put(key, keyCode);

                // true keeps the learned key at full opacity, so it stands out from the dimmed
                // keys.
                clearDrawable(true);
                break;
            case DATA_LEARNING_FAILED:
                // A failure dims the key but keeps any code already stored for it.
                clearDrawable(false);
                tv_info.setText("学习失败，请再次长按你想学习的按键，重新学习");
                break;
            default:
                break;
        }
    }


    /**
     * Looks up the code for name and sends it, or returns without sending when no code is stored.
     * Learned codes are sent exactly as captured. Saved codes without a prefix get 01 when zip is
     * 1 and 02 otherwise: with zip 1, ABC becomes 01ABC; with zip 0, it becomes 02ABC.
     */
    private void sendCode(String name) {
        String srcCode = "";
        if (this.isStudy) {
            if (this.rcCommand.containsKey(name)
                    && this.rcCommand.get(name).getSrcCode() != null) {
                srcCode = this.rcCommand.get(name).getSrcCode();
            } else
                return;
        } else {
            if (this.rcCommand.containsKey(name) && this.rcCommand.get(name) != null) {
                srcCode = this.rcCommand.get(name).getSrcCode();
                // A code that already starts with 01 or 02 is sent unchanged.
                if (!srcCode.startsWith("01") && !srcCode.startsWith("02")) {
                    if (zip == 1) {
                        srcCode = "01" + srcCode;
                    } else {
                        srcCode = "02" + srcCode;
                    }
                }
            } else
                return;
        }
        YaoKUtil.getInstance().sendCmd(this, srcCode);
    }

    /**
     * Receives a renamed remote posted on the event bus and handles it on the main thread. It
     * updates the title and the remote that is later passed to the settings screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeName(InfraRemoteVo infraRemoteVo) {
        this.infraRemoteVo = infraRemoteVo;
        this.tv_title.setText(infraRemoteVo.getDvcnm());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The key animation is only cleared when a key is still highlighted.
        if (view != null) {
            clearAnim();
        }
        super.onDestroy();
    }

    /**
     * A plain tap sends the key's code. In learning mode, a key that has not been learned yet does
     * nothing.
     */
    @OnClick({R.id.iv_back, R.id.iv_setting, R.id.ll_light_on, R.id.ll_light_off, R.id.iv_light_plus, R.id.iv_light_minus, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_setting:
                toSettingActivity(RemoteLightActivity.this, this.infraRemoteVo);
                break;
            case R.id.ll_light_on:
                sendCode("power");
                break;
            case R.id.ll_light_off:
                sendCode("poweroff");
                break;
            case R.id.iv_light_plus:
                sendCode("lightness+");
                break;
            case R.id.iv_light_minus:
                sendCode("lightness-");
                break;
            case R.id.tv_confirm:
                // Confirm opens a naming dialog prefilled with the title; saving uploads the
                // learned commands under the entered name.
                final InfraRenameDialog renameDialog = new InfraRenameDialog(RemoteLightActivity.this, titleName);
                renameDialog.show();
                renameDialog.setClickListener(new InfraRenameDialog.ClickListener() {
                    @Override
                    public void cancel() {
                        renameDialog.cancel();
                    }

                    @Override
                    public void save() {
                        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
                        // The request carries tid as pid, the current device's MAC address as
                        // gate, the chosen name, and the id from InfraTypeUtil. It also carries
                        // appleinfo: rcCommand serialized as rc_command inside a JSON object with
                        // an empty model, zip 0 and that same id as rid.
                        Map<String, Object> map = new HashMap<>();
                        JsonParser jsonParser = new JsonParser();
                        map.put("pid", tid);
                        map.put("gate", YaoKUtil.getInstance().getCurrGizWifiDevice().getMacAddress());
                        map.put("dvcname", renameDialog.getName());
                        map.put("did", InfraTypeUtil.getId());
                        String appleinfo = "";
                        try {
                            appleinfo = "{\"rc_command\":" + jsonParser.toJson(rcCommand) + ",\"rmodel\":\"\",\"zip\":0,\"rid\":\"" + InfraTypeUtil.getId() + "\"}";
                            // If serialization throws, appleinfo is never added and the request
                            // goes out without it.
                            map.put("appleinfo", appleinfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        closeDialog();
                        map.put("validatecode", "");
                        HttpUtils.okPost(RemoteLightActivity.this, Constants.URL_ADDREMOTE, map, new HttpUtils.OnPostCall() {
                            @Override
                            public void onSuccess(String response, Call call, Response responseE) {
                                _ResponseVo resultVo = JsonUtil.getObject(response, _ResponseVo.class);
                                // Code 10000 means the remote was added. The preference flag is
                                // set, and InfraMainActivity is reopened with CLEAR_TOP, which
                                // removes the activities above an existing instance of it.
                                if (resultVo.getCode() == 10000) {
                                    SPUtils.put(RemoteLightActivity.this, "isAddRemote", true);
                                    Intent infraMainActivity = new Intent(RemoteLightActivity.this, InfraMainActivity.class);
                                    infraMainActivity.putExtra("deviceId", YaoKUtil.getInstance().getCurrGizWifiDevice().getMacAddress());
                                    infraMainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(infraMainActivity);

                                    closeDialog();
                                } else {
                                    // Any other code shows the server's message in an error
                                    // dialog.
                                    sweetDialog(resultVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // A network or HTTP failure closes the progress dialog and shows a
                                // generic network error.
                                closeDialog();
                                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);

                            }
                        });
                    }
                });
                break;
            default:
                break;
        }
    }
}
