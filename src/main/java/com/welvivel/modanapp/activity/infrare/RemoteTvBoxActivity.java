/*
 * Drives an infrared remote screen for a TV box in one of two modes, chosen by the "study" intent
 * extra. In study mode a long press arms learning for one button, and the learn callback
 * didReceiveData stores the captured code in rcCommand under that button's key. tv_confirm then
 * opens a naming dialog that posts the learned set to the server. Otherwise rcCommand comes from
 * the remote JSON in the intent, and a click sends the button's stored code. The fields key, kn
 * and view carry the armed button from the long press to the callback, and initView relies on
 * initArgs having filled isStudy and remoteControl first.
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
 * Implements LearnCodeListener so that driverControl.initLearn(this) can route learning results to
 * didReceiveData.
 */
public class RemoteTvBoxActivity extends BaseRemoteActivity implements LearnCodeListener {
    @Bind(R.id.ll_power)
    LinearLayout ll_power;
    @Bind(R.id.ll_home)
    LinearLayout ll_home;
    @Bind(R.id.ll_back)
    LinearLayout ll_back;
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

    /**
     * The remote opened from the intent. It is replaced whenever changeName receives a newer one,
     * so toSettingActivity is always given the latest copy.
     */
    private InfraRemoteVo infraRemoteVo;
    private int index;
    private Intent intent;
    private boolean isStudy;
    private String titleName;
    /**
     * Read from the "tid" extra and later posted as "pid" when a learned remote is saved.
     */
    private int tid;
    private List<KeyCode> data= new ArrayList<>();
    private InfraRemoteAdapter adapter;

    private YkanIRInterface ykanInterface;
    private JsonParser jsonParser = new JsonParser();
    private RemoteControl remoteControl;
    /**
     * Maps a key name such as "power" or "vol+" to its KeyCode. In study mode it starts empty and
     * fills as keys are learned; otherwise it is the map parsed from the remote's JSON.
     */
    private HashMap<String, KeyCode> rcCommand;
    /**
     * Compression type of the loaded remote. sendCode uses it to choose the "01" or "02" prefix
     * for codes that have none.
     */
    private int zip;
    private int bid;
    private DeviceController driverControl = null;
    /**
     * key and kn hold the storage key and display name of the button currently being learned.
     * didReceiveData writes the captured code under them.
     */
    private String key ="";
    private String kn="";
    private String studyValue;
    /**
     * The button currently highlighted for learning, or null when none is armed. clearDrawable
     * resets it and sets it back to null.
     */
    private View view;
    private boolean changed;
    private String changedName;
    private boolean isChanged;
    /**
     * Makes tv_confirm appear on the first successful learn only. Later successes leave the field
     * false and skip the setVisibility call.
     */
    private boolean isFirstMatchSuccess=true;

    /**
     * Reads its values from getIntent() rather than from the intent parameter.
     */
    @Override
    protected void initArgs(Intent intent) {
        this.intent = getIntent();
        infraRemoteVo = (InfraRemoteVo) this.intent.getSerializableExtra("infraRemoteVo");
        // Without this extra remoteControl stays null. Outside study mode the extra is therefore
        // required, because initView reads infraRemoteVo and remoteControl without checks.
        if (infraRemoteVo != null) {
            // appleinfo is the remote's JSON. zip is taken from it here, so sendCode can later
            // prefix codes correctly.
            this.remoteControl = this.jsonParser.parseObjecta(
                    this.infraRemoteVo.getAppleinfo(), RemoteControl.class);
            this.zip = this.remoteControl.getZip();
        }
        index = this.intent.getIntExtra("i", 0);
        isStudy = this.intent.getBooleanExtra("study", false);
        titleName=this.intent.getStringExtra("titleName");
        tid=this.intent.getIntExtra("tid",0);
        bid=this.intent.getIntExtra("bid",0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Registration lets changeName receive rename events. It is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        if(isStudy){
            ll_info.setVisibility(View.VISIBLE);
            iv_setting.setVisibility(View.INVISIBLE);
            tv_title.setText(titleName);
            // Learning results reach this activity only after initLearn(this) registers it, which
            // is why initLearn comes before any long-press handler can call startLearn.
            driverControl=YaoKUtil.getInstance().getDriverControl();
            driverControl.initLearn(this);
            rcCommand=new HashMap<>();
            // Each long-press handler runs the same sequence. clearDrawable(false) first stops any
            // learn in progress and resets the previously armed button, and it must run before
            // view is reassigned, because it acts on and nulls the old view. The handler then
            // records key, kn and view, highlights the button, animates it, starts learning and
            // shows the prompt.
            ll_power.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "power";
                    kn="电源";
                    view=ll_power;
                    ll_power.setBackgroundResource(R.drawable.bg_fill_corner_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    // Returning false leaves the long press unconsumed, so the release can still
                    // arrive as a click and call sendCode. In study mode that returns early until
                    // the key has a code.
                    return false;
                }
            });
            ll_home.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    // The home button is stored under "boot", the same key that onViewClicked and
                    // setView use for ll_home.
                    key = "boot";
                    kn="主页";
                    view=ll_home;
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
                    kn="返回";
                    view=ll_back;
                    ll_back.setBackgroundResource(R.drawable.bg_fill_corner_orange);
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
                    kn="静音";
                    view=ll_mute;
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
                    kn="菜单";
                    view=ll_menu;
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
                    kn="音量加";
                    view=iv_vol_plus;
                    // The volume, OK and direction buttons use the circular orange highlight,
                    // while the LinearLayout buttons above use the rounded-corner one.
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
                    kn="音量减";
                    view=iv_vol_minus;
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
                    kn="OK";
                    view=btn_ok;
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
                    kn="上";
                    view=btn_up;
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
                    kn="下";
                    view=btn_down;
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
                    kn="左";
                    view=btn_left;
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
                    kn="右";
                    view=btn_right;
                    btn_right.setBackgroundResource(R.drawable.bg_fill_circle_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    return false;
                }
            });

        }else{
            // Each button is passed to setView with the same key string that onViewClicked later
            // hands to sendCode, so each button looks up one entry in rcCommand.
            tv_title.setText(infraRemoteVo.getDvcnm());
            rcCommand=remoteControl.getRcCommand();
            setView(rcCommand,ll_power,"power");
            setView(rcCommand,ll_home,"boot");
            setView(rcCommand,ll_back,"back");
            setView(rcCommand,ll_mute,"mute");
            setView(rcCommand,ll_menu,"menu");
            setView(rcCommand,iv_vol_plus,"vol+");
            setView(rcCommand,iv_vol_minus,"vol-");
            setView(rcCommand,btn_ok,"ok");
            setView(rcCommand,btn_up,"up");
            setView(rcCommand,btn_down,"down");
            setView(rcCommand,btn_left,"left");
            setView(rcCommand,btn_right,"right");
        }
    }

    @Override
    protected void initData() {
        if(isStudy){
            // Only study mode shows this warning dialog and creates ykanInterface. Normal mode
            // does nothing here.
            sweetDialogCustom(SweetAlertDialog.WARNING_TYPE,"提示","请确保手机和小苹果位于同一个局域网",
                    "确定",null,true,true,null,null);
            ykanInterface = new YkanIRInterfaceImpl(getApplication());
        }
    }

    /**
     * Resets the armed button. flag true (after a successful learn) restores full opacity, and
     * false dims it to 0.3. Button is checked before TextView because Button extends TextView;
     * reversing the order would give buttons the TextView background. For example, after btn_ok
     * learns successfully it ends at alpha 1.0 with selector_bg_circle_btn, while btn_up gets the
     * stroke-less variant.
     */
    private void clearDrawable(boolean flag){
        if(view!=null){
            clearAnim();
            if(flag){
                view.setAlpha(1.0f);
            }else{
                view.setAlpha(0.3f);
            }
            if(view instanceof LinearLayout){
                ((LinearLayout)view).setBackgroundResource(R.drawable.selector_bg_remote);
            }else if(view instanceof Button){
                if(view.getId()== R.id.btn_ok){
                    view.setBackgroundResource(R.drawable.selector_bg_circle_btn);
                }else{
                    view.setBackgroundResource(R.drawable.selector_bg_circle_btn_without_stroke);
                }
            }else if(view instanceof TextView){
                view.setBackgroundResource(R.drawable.selector_bg_remote_circle);
            }else if(view instanceof ImageView){
                view.setBackgroundResource(R.drawable.selector_bg_circle_btn_without_stroke);
            }
            view=null;
        }
        // Runs even when no button is armed, so each long press also stops a learn that is still
        // pending.
        driverControl.learnStop();
    }

    /**
     * Other DeviceDataStatus values fall through the switch and change nothing.
     */
    @Override
    public void didReceiveData(DeviceDataStatus deviceDataStatus, String code) {
        switch (deviceDataStatus) {
            case DATA_LEARNING_SUCCESS:
                studyValue=code;
                if(isFirstMatchSuccess){
                    tv_confirm.setVisibility(View.VISIBLE);
                    isFirstMatchSuccess=false;
                }
                tv_info.setText("学习成功，长按其他键学习另一个另一个键");
                KeyCode keyCode = new KeyCode();
                keyCode.setKn(kn);
                keyCode.setSrcCode(studyValue);
                // Learning a key a second time replaces its entry, so the map keeps only the
                // latest code for each key.
                rcCommand.put(key,keyCode);
                // Must come after the put, because it nulls view. It also restores the learned
                // button at full opacity.
                clearDrawable(true);
                break;
            case DATA_LEARNING_FAILED:
                clearDrawable(false);
                tv_info.setText("学习失败，请再次长按你想学习的按键，重新学习");
                break;
        }
    }

    /**
     * Returns without sending when the key has no entry or no source code. In study mode the code
     * is sent exactly as learned.
     */
    private void sendCode(String key) {
        String srcCode;
        if(isStudy){
            if(rcCommand.containsKey(key)){
                if(rcCommand.get(key).getSrcCode()==null){
                    return;
                }
                srcCode= rcCommand.get(key).getSrcCode();
            }else{
                return;
            }
        }else{
            if(rcCommand.containsKey(key)){
                if(rcCommand.get(key)==null || rcCommand.get(key).getSrcCode()==null) {
                    return;
                }
                srcCode=rcCommand.get(key).getSrcCode();
                // codes without a compression prefix get one based on the remote's zip type
                if(!(srcCode.startsWith("01") || srcCode.startsWith("02"))){
                    // For example, with zip 1 a code "A1B2" goes out as "01A1B2", and with zip 0
                    // or 3 it goes out as "02A1B2". A code that already starts with "02" is sent
                    // unchanged.
                    if (zip == 1) {
                        srcCode = "01" + srcCode;
                    } else {
                        srcCode = "02" + srcCode;
                    }
                }
            }else{
                return;
            }
        }
        YaoKUtil.getInstance().sendCmd(this,srcCode);
    }

    /**
     * Runs on the main thread because it updates tv_title. Any InfraRemoteVo posted on the default
     * bus while the activity is registered replaces the current remote.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeName(InfraRemoteVo irv) {
        infraRemoteVo = irv;
        tv_title.setText(irv.getDvcnm());
    }

    /**
     * Unregistering here matches the register in initView, so events stop reaching a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if(view!=null){
            clearAnim();
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.iv_setting, R.id.ll_power, R.id.ll_home, R.id.ll_back,
            R.id.iv_vol_plus, R.id.iv_vol_minus, R.id.ll_mute, R.id.ll_menu, R.id.btn_ok
            , R.id.btn_up, R.id.btn_down, R.id.btn_left, R.id.btn_right,R.id.tv_confirm})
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
                // The dialog opens with titleName, the name passed in the intent.
                InfraRenameDialog renameDialog = new InfraRenameDialog(this,titleName);
                renameDialog.show();
                renameDialog.setClickListener(new InfraRenameDialog.ClickListener() {
                    @Override
                    public void cancel() {
                        renameDialog.cancel();
                    }

                    @Override
                    public void save() {
                        // pid, gate, dvcname and did are taken from tid, the current device's MAC
                        // address, the name entered in the dialog and InfraTypeUtil.getId().
                        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
                        Map<String, Object> params = new HashMap();
                        JsonParser jp = new JsonParser();
                        params.put("pid", tid);
                        params.put("gate", YaoKUtil.getInstance().getCurrGizWifiDevice().getMacAddress());
                        params.put("dvcname", renameDialog.getName());
                        params.put("did", InfraTypeUtil.getId());

                        try {
                            // The learned map is serialised as rc_command with zip 0. If this JSON
                            // is later loaded through initArgs as zip 0, sendCode takes the "02"
                            // branch for codes that lack a prefix. When toJson throws, appleinfo
                            // is left out of params but the request is still posted.
                            String jsonStr = "{\"rc_command\":" + jp.toJson(rcCommand) + ",\"rmodel\":\"\",\"zip\":0,\"rid\":\"" + InfraTypeUtil.getId() + "\"}";
                            params.put("appleinfo", jsonStr);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        closeDialog();
                        params.put("validatecode","");
                        HttpUtils.okPost(RemoteTvBoxActivity.this, Constants.URL_ADDREMOTE, params, new HttpUtils.OnPostCall() {
                            @Override
                            public void onSuccess(String json, Call call, Response response) {
                                _ResponseVo result = JsonUtil.getObject(json,_ResponseVo.class);
                                // Only code 10000 counts as success. It sets the isAddRemote
                                // preference and returns to InfraMainActivity for the same device.
                                if (result.getCode()==10000 ) {
                                    SPUtils.put(RemoteTvBoxActivity.this, "isAddRemote", true);
                                    Intent intent = new Intent(RemoteTvBoxActivity.this, InfraMainActivity.class);
                                    intent.putExtra("deviceId", YaoKUtil.getInstance().getCurrGizWifiDevice().getMacAddress());
                                    // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an
                                    // existing InfraMainActivity, including this one, instead of
                                    // stacking a new copy on top.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    closeDialog();
                                } else {
                                    // Any other code shows the server's message in an error dialog
                                    // and keeps the screen open, so the user can try to save
                                    // again.
                                    sweetDialog(result.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception ex) {
                                // Covers a failed request as opposed to a server-side rejection.
                                // The progress dialog is closed before the error is shown.
                                closeDialog();
                                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                            }
                        });

                    }
                });
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.remote_tv_box;
    }
}
