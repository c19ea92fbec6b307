/*
 * Drives the set-top-box infrared remote screen in one of two modes picked by the "study" intent
 * extra. In learning mode a long press highlights a key, records its name and label in key and kn,
 * and starts the learner. didReceiveData then files the captured code in rcCommand under that key,
 * and tv_confirm uploads the whole map as a new remote. In normal mode rcCommand comes from the
 * RemoteControl parsed from the passed InfraRemoteVo, and each tap sends the code stored for its
 * key name through YaoKUtil. initView reads what initArgs stored, so initArgs must run first.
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
import com.calvirio.sdk.ir.YKanHttpListener;
import com.calvirio.sdk.ir.YkanIRInterface;
import com.calvirio.sdk.ir.YkanIRInterfaceImpl;
import com.calvirio.sdk.model.BaseResult;
import com.calvirio.sdk.model.DeviceDataStatus;
import com.calvirio.sdk.model.KeyCode;
import com.calvirio.sdk.model.MatchRemoteControlResult;
import com.calvirio.sdk.model.OneKeyMatchKey;
import com.calvirio.sdk.model.RemoteControl;
import com.calvirio.sdk.model.YKError;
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
 * 机顶盒
 */

public class RemoteTopBoxActivity extends BaseRemoteActivity implements LearnCodeListener, YKanHttpListener {


    /**
     * These fields are package-private so the binder class in this package can assign them; each
     * id must exist in remote_top_box or binding fails when the screen opens.
     */
    @Bind(R.id.ll_power)
    LinearLayout     ll_power;
    @Bind(R.id.ll_tv_power)
    LinearLayout     ll_tv_power;
    @Bind(R.id.ll_device)
    LinearLayout     ll_device;
    @Bind(R.id.iv_ch_plus)
    ImageView        iv_ch_plus;
    @Bind(R.id.iv_ch_minus)
    ImageView        iv_ch_minus;
    @Bind(R.id.iv_vol_plus)
    ImageView        iv_vol_plus;
    @Bind(R.id.iv_vol_minus)
    ImageView        iv_vol_minus;
    @Bind(R.id.ll_mute)
    LinearLayout     ll_mute;
    @Bind(R.id.ll_home)
    LinearLayout     ll_home;
    @Bind(R.id.ll_rewind)
    LinearLayout     ll_rewind;
    @Bind(R.id.ll_play)
    LinearLayout     ll_play;
    @Bind(R.id.ll_fast_forward)
    LinearLayout     ll_fast_forward;
    @Bind(R.id.btn_ok)
    Button           btn_ok;
    @Bind(R.id.btn_up)
    Button           btn_up;
    @Bind(R.id.btn_down)
    Button           btn_down;
    @Bind(R.id.btn_left)
    Button           btn_left;
    @Bind(R.id.btn_right)
    Button           btn_right;
    /**
     * The order of the ids fixes the array indices: tvs[10] is tv_xinghao and tvs[11] is
     * tv_jinghao, which the long-press handlers learn as "*" and "#".
     */
    @Bind({R.id.tv_0, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_7, R.id.tv_8, R.id.tv_9, R.id.tv_xinghao, R.id.tv_jinghao})
    TextView[]       tvs;
    @Bind(R.id.tv_confirm)
    TextView         tv_confirm;
    @Bind(R.id.tv_info)
    TextView         tv_info;
    @Bind(R.id.ll_info)
    LinearLayout     ll_info;
    private Intent intent;
    private int index;
    /**
     * Chooses the mode for the whole screen; it is read once from the intent and never changed, so
     * initView, initData and sendCode all take the same branch.
     */
    private boolean isStudy;
    private String titleName;
    /**
     * Holds the remote shown in normal mode; it is also handed to the settings screen and replaced
     * when a rename event arrives.
     */
    private InfraRemoteVo infraRemoteVo;
    private RemoteControl remoteControl;
    /**
     * Copied from the stored remote's getZip(); sendCode picks the "01" prefix for 1 and "02" for
     * any other value, including the default 0 when no remote was passed.
     */
    private int zip;
    private List<KeyCode> data = new ArrayList <>();


    private JsonParser jsonParser = new JsonParser();

    /**
     * Learner obtained from YaoKUtil in learning mode only; clearDrawable calls learnStop on it
     * every time, and clearDrawable is reached only from learning-mode callbacks.
     */
    private DeviceController driverControl = null;
    /**
     * Maps key names such as "power" or "ch+" to their KeyCode. Learning mode starts it empty and
     * fills it one key at a time; normal mode takes the stored remote's map. The names must match
     * those used by the long-press handlers, setView and onViewClicked.
     */
    private HashMap <String, KeyCode> rcCommand;
    /**
     * key and kn describe the most recently long-pressed key; a learning result is filed under
     * whatever they hold when it arrives.
     */
    private String key = "";
    private String kn = "";
    private String studyValue;


    /**
     * The key view currently highlighted for learning, or null; clearDrawable resets its
     * background and alpha and then nulls it.
     */
    private View view;
    /**
     * Lets the first successful learn reveal tv_confirm once; later successes leave its visibility
     * alone.
     */
    private boolean isFirstMatchSuccess = true;
    private YkanIRInterface ykanInterface;
    /**
     * tid and bid default to 0; tid is sent as "pid" when a learned remote is saved.
     */
    private int tid;
    private int bid;
    private boolean isChanged;
    private boolean changed;
    private String changedName;
    private InfraRemoteAdapter adapter;

    /**
     * Learner callback registered by initLearn in initView. For example, after a long press on
     * iv_ch_plus sets key to "ch+", a success with code s stores a KeyCode labelled "频道加" with
     * source s under "ch+", leaves that key fully opaque and stops learning. A failure instead
     * leaves the key dimmed to 0.3 alpha. All other statuses are ignored.
     */
    @Override
    public void didReceiveData(DeviceDataStatus iotDataStatus, String s) {
        switch (iotDataStatus) {
            case DATA_LEARNING_SUCCESS: //学习成功
                studyValue = s;
                if (isFirstMatchSuccess) {
                    tv_confirm.setVisibility(View.VISIBLE);
                    isFirstMatchSuccess = false;
                }
                tv_info.setText("学习成功，长按其他键学习另一个另一个键");

                // A fresh KeyCode is made for each success; learning the same key again replaces
                // the earlier entry, because put overwrites an existing key.
                KeyCode keyCode = new KeyCode();
                keyCode.setKn(kn);
                keyCode.setSrcCode(studyValue);
                rcCommand.put(key, keyCode);
                // Passing true keeps the just-learned key fully opaque, so learned keys stay
                // bright while failed or abandoned ones stay dimmed.
                clearDrawable(true);

                break;

            case DATA_LEARNING_FAILED: //学习失败
                // The failed key is dimmed and the learner stopped; the user has to long-press the
                // key again to retry.
                clearDrawable(false);
                tv_info.setText("学习失败，请再次长按你想学习的按键，重新学习");

                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(BaseResult baseResult) {
        if (baseResult instanceof MatchRemoteControlResult) {
            MatchRemoteControlResult result = (MatchRemoteControlResult) baseResult;
            if (result != null && result.getRs() != null) {
                int count = result.getRs().size();
            }
        } else if (baseResult instanceof OneKeyMatchKey) {
            //一键匹配
        } else if (baseResult instanceof RemoteControl) {
            //红外配置
            RemoteControl result = (RemoteControl) baseResult;
        }
    }


    @Override
    public void onFail(YKError error) {
    }


    /**
     * Layout that must contain every id bound by this class and its binder.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.remote_top_box;
    }

    /**
     * Reads from getIntent() rather than the parameter. The stored remote's appleinfo JSON is
     * parsed into a RemoteControl only when an InfraRemoteVo extra is present; otherwise
     * remoteControl stays null and zip stays 0.
     */
    @Override
    protected void initArgs(Intent intent) {
        this.intent = getIntent();
        infraRemoteVo = (InfraRemoteVo) this.intent.getSerializableExtra("infraRemoteVo");
        if (infraRemoteVo != null) {
            remoteControl = jsonParser.parseObjecta(infraRemoteVo.getAppleinfo(), RemoteControl.class);
            zip = remoteControl.getZip();
        }
        // Absent extras fall back to 0, false and null, so without "study" the screen opens in
        // normal mode.
        index = this.intent.getIntExtra("i", 0);
        isStudy = this.intent.getBooleanExtra("study", false);
        titleName = this.intent.getStringExtra("titleName");
        tid = this.intent.getIntExtra("tid", 0);
        bid = this.intent.getIntExtra("bid", 0);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding must come first because every branch below touches bound views.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so changeName receives rename events only
        // while the screen exists.
        EventBus.getDefault().register(this);
        if (isStudy) {
            ll_info.setVisibility(View.VISIBLE);
            iv_setting.setVisibility(View.INVISIBLE);
            tv_title.setText(titleName);
            // initLearn(this) makes this activity the LearnCodeListener, routing results to
            // didReceiveData; it has to run before any long press calls startLearn.
            driverControl = YaoKUtil.getInstance().getDriverControl();
            driverControl.initLearn(this);
            // A new empty map, so only keys learned on this screen end up in the uploaded remote.
            rcCommand = new HashMap <>();
            // Each key handler below except ll_device's follows the same steps.
            // clearDrawable(false) dims and resets the previously highlighted key and stops any
            // running learn. Then key and kn are set, the view is remembered and turned orange,
            // its animation and learning start, and tv_info shows the aiming instructions.
            // Returning false leaves the long press unconsumed, so lifting the finger also
            // delivers a normal click to onViewClicked. There sendCode returns early unless that
            // key already has a learned code.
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

            // ll_tv_power is learned under the key name "tv", the same name a tap on it sends.
            ll_tv_power.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    clearDrawable(false);
                    key = "tv";
                    kn = "电视";
                    view = ll_tv_power;
                    ll_tv_power.setBackgroundResource(R.drawable.bg_fill_corner_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");

                    return false;
                }
            });

            // ll_device only resets the previous key; it sets no key name and starts no learning.
            ll_device.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    return false;
                }
            });

            // Round ImageView keys use the circle highlight, while LinearLayout keys use the
            // rounded-corner one; clearDrawable restores each by view type.
            iv_ch_plus.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "ch+";
                    kn = "频道加";
                    view = iv_ch_plus;
                    iv_ch_plus.setBackgroundResource(R.drawable.bg_fill_circle_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");

                    return false;
                }
            });

            iv_ch_minus.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "ch-";
                    kn = "频道减";
                    view = iv_ch_minus;
                    iv_ch_minus.setBackgroundResource(R.drawable.bg_fill_circle_orange);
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


            // The home key is learned under the key name "boot", the same name setView and
            // onViewClicked use for ll_home.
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

            // The playback keys are learned as "rew", "play" and "ff", matching the names
            // onViewClicked sends for them.
            ll_rewind.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "rew";
                    kn = "快退";
                    view = ll_rewind;
                    ll_rewind.setBackgroundResource(R.drawable.bg_fill_corner_orange);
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

            ll_fast_forward.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "ff";
                    kn = "快进";
                    view = ll_fast_forward;
                    ll_fast_forward.setBackgroundResource(R.drawable.bg_fill_corner_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");

                    return false;
                }
            });

            // OK and the four direction Buttons use the circle highlight; clearDrawable later
            // tells btn_ok apart by id to restore its stroked background.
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

            // tvs[0] to tvs[9] are learned under key names "0" to "9", with the same digit as the
            // label kn.
            tvs[0].setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "0";
                    kn = "0";
                    view = tvs[0];
                    tvs[0].setBackgroundResource(R.drawable.bg_fill_circle_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");

                    return false;
                }
            });
            tvs[1].setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "1";
                    kn = "1";
                    view = tvs[1];
                    tvs[1].setBackgroundResource(R.drawable.bg_fill_circle_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");

                    return false;
                }
            });
            tvs[2].setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "2";
                    kn = "2";
                    view = tvs[2];
                    tvs[2].setBackgroundResource(R.drawable.bg_fill_circle_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");

                    return false;
                }
            });
            tvs[3].setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "3";
                    kn = "3";
                    view = tvs[3];
                    tvs[3].setBackgroundResource(R.drawable.bg_fill_circle_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");

                    return false;
                }
            });
            tvs[4].setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "4";
                    kn = "4";
                    view = tvs[4];
                    tvs[4].setBackgroundResource(R.drawable.bg_fill_circle_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");

                    return false;
                }
            });
            tvs[5].setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "5";
                    kn = "5";
                    view = tvs[5];
                    tvs[5].setBackgroundResource(R.drawable.bg_fill_circle_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");

                    return false;
                }
            });
            tvs[6].setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "6";
                    kn = "6";
                    view = tvs[6];
                    tvs[6].setBackgroundResource(R.drawable.bg_fill_circle_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");

                    return false;
                }
            });
            tvs[7].setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "7";
                    kn = "7";
                    view = tvs[7];
                    tvs[7].setBackgroundResource(R.drawable.bg_fill_circle_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");

                    return false;
                }
            });
            tvs[8].setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "8";
                    kn = "8";
                    view = tvs[8];
                    tvs[8].setBackgroundResource(R.drawable.bg_fill_circle_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");

                    return false;
                }
            });
            tvs[9].setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "9";
                    kn = "9";
                    view = tvs[9];
                    tvs[9].setBackgroundResource(R.drawable.bg_fill_circle_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");

                    return false;
                }
            });
            // tvs[10] and tvs[11] are learned as "*" and "#".
            tvs[10].setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "*";
                    kn = "*";
                    view = tvs[10];
                    tvs[10].setBackgroundResource(R.drawable.bg_fill_circle_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");

                    return false;
                }
            });
            tvs[11].setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "#";
                    kn = "#";
                    view = tvs[11];
                    tvs[11].setBackgroundResource(R.drawable.bg_fill_circle_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");

                    return false;
                }
            });


        } else {
            // Normal mode: the title is the stored device name and rcCommand is the stored
            // remote's map, so the infraRemoteVo and remoteControl set in initArgs are needed
            // here. setView is given each key view together with the key name that onViewClicked
            // later sends for it.
            tv_title.setText(infraRemoteVo.getDvcnm());
            rcCommand = remoteControl.getRcCommand();
            setView(rcCommand, ll_power, "power");
            setView(rcCommand, iv_ch_plus, "ch+");
            setView(rcCommand, iv_ch_minus, "ch-");
            setView(rcCommand, ll_mute, "mute");
            setView(rcCommand, ll_home, "boot");
            setView(rcCommand, iv_vol_plus, "vol+");
            setView(rcCommand, iv_vol_minus, "vol-");
            setView(rcCommand, ll_rewind, "rew");
            setView(rcCommand, ll_play, "play");
            setView(rcCommand, ll_fast_forward, "ff");
            setView(rcCommand, btn_ok, "ok");
            setView(rcCommand, btn_up, "up");
            setView(rcCommand, btn_down, "down");
            setView(rcCommand, btn_left, "left");
            setView(rcCommand, btn_right, "right");
            setView(rcCommand, tvs[0], "0");
            setView(rcCommand, tvs[1], "1");
            setView(rcCommand, tvs[2], "2");
            setView(rcCommand, tvs[3], "3");
            setView(rcCommand, tvs[4], "4");
            setView(rcCommand, tvs[5], "5");
            setView(rcCommand, tvs[6], "6");
            setView(rcCommand, tvs[7], "7");
            setView(rcCommand, tvs[8], "8");
            setView(rcCommand, tvs[9], "9");
        }
    }

    @Override
    protected void initData() {
        if (isStudy) {
            // Before any learning starts, the user is warned that the phone and the IR device must
            // be on the same local network.
            sweetDialogCustom(SweetAlertDialog.WARNING_TYPE, "提示", "请确保手机和小苹果位于同一个局域网", "确定", null, true, true, null, null);
            // The infrared HTTP interface is created only in learning mode.
            ykanInterface = new YkanIRInterfaceImpl(getApplication());
        }
    }

    /**
     * Resets the highlighted key. It stops the key's animation, sets alpha to 1 after a successful
     * learn or 0.3 otherwise, and restores a background chosen by view type. It then forgets the
     * view, so a second call changes no view. learnStop runs on every call, even when nothing was
     * highlighted.
     */
    private void clearDrawable(boolean isShowBg) {
        if (view != null) {
            clearAnim();
            if (isShowBg) {
                view.setAlpha(1);
            } else {
                view.setAlpha(0.3f);
            }

            // Button is tested before TextView because Button is a TextView subclass; in the other
            // order buttons would get the keypad's circle background. For example, btn_ok gets the
            // stroked circle, btn_up the unstroked one, tvs[3] selector_bg_remote_circle and
            // iv_vol_plus the unstroked circle.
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

            // Nulling the field ends this key's highlight state, so the next long press will not
            // dim a key that was just learned.
            view = null;
        }
        driverControl.learnStop();
    }

    /**
     * Sends the infrared code stored for key, or does nothing when there is none. In learning mode
     * the entry needs a non-null source code, which is sent exactly as captured. In normal mode
     * the stored code gets a prefix when it lacks one.
     */
    private void sendCode(String key) {
        String code = "";
        if (isStudy) {
            // A key without a learned code is skipped silently, so taps on unlearned keys send
            // nothing.
            if (rcCommand.containsKey(key) && rcCommand.get(key).getSrcCode() != null) {
                code = rcCommand.get(key).getSrcCode();
            } else {
                return;
            }
        } else {
            if (rcCommand.containsKey(key) && rcCommand.get(key) != null) {
                code = rcCommand.get(key).getSrcCode();
                // codes without a "01"/"02" prefix get one chosen by zip
                if (!code.startsWith("01") && !code.startsWith("02")) {
                    // For example, with zip 1 a stored code "A1B2" goes out as "01A1B2", and with
                    // zip 0 it becomes "02A1B2"; a code already starting with "02" is sent
                    // unchanged whatever zip is.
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
        // All sending goes through the YaoKUtil singleton, with this activity as context.
        YaoKUtil.getInstance().sendCmd(this, code);
    }

    /**
     * Runs on the main thread because it updates tv_title; it also replaces infraRemoteVo, so a
     * later tap on iv_setting passes the renamed remote.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeName(InfraRemoteVo infraRemoteVo) {
        //修改名称回调
        this.infraRemoteVo = infraRemoteVo;
        tv_title.setText(infraRemoteVo.getDvcnm());
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy to match the register call in initView; a key still
        // highlighted has its animation stopped.
        EventBus.getDefault().unregister(this);
        if (view != null) {
            clearAnim();
        }
        super.onDestroy();
    }

    /**
     * Every id listed here gets a listener from the binder. For the keys that send codes, the key
     * name matches the one set by their long-press handler, so in learning mode a tap replays a
     * just-learned code. iv_back closes the screen and iv_setting opens settings for the current
     * remote.
     */
    @OnClick({R.id.iv_back, R.id.iv_setting, R.id.tv_0, R.id.tv_1, R.id.tv_2, R.id.tv_3,
            R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_7, R.id.tv_8, R.id.tv_9, R.id.tv_xinghao, R.id.tv_jinghao, R.id.tv_confirm,
            R.id.ll_home, R.id.ll_mute, R.id.ll_rewind, R.id.ll_fast_forward, R.id.ll_play,
            R.id.btn_ok, R.id.btn_up, R.id.btn_down, R.id.btn_left, R.id.btn_right,
            R.id.iv_vol_plus, R.id.iv_vol_minus, R.id.iv_ch_plus, R.id.iv_ch_minus, R.id.ll_power, R.id.ll_tv_power, R.id.ll_device})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_setting:
                toSettingActivity(this, infraRemoteVo);
                break;
            case R.id.tv_0:
                sendCode("0");
                break;
            case R.id.tv_1:
                sendCode("1");
                break;
            case R.id.tv_2:
                sendCode("2");
                break;
            case R.id.tv_3:
                sendCode("3");
                break;
            case R.id.tv_4:
                sendCode("4");
                break;
            case R.id.tv_5:
                sendCode("5");
                break;
            case R.id.tv_6:
                sendCode("6");
                break;
            case R.id.tv_7:
                sendCode("7");
                break;
            case R.id.tv_8:
                sendCode("8");
                break;
            case R.id.tv_9:
                sendCode("9");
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
            case R.id.btn_ok:
                sendCode("ok");
                break;
            case R.id.iv_ch_minus:
                sendCode("ch-");
                break;
            case R.id.iv_ch_plus:
                sendCode("ch+");
                break;
            case R.id.iv_vol_plus:
                sendCode("vol+");
                break;
            case R.id.iv_vol_minus:
                sendCode("vol-");
                break;
            case R.id.ll_home:
                sendCode("boot");
                break;
            case R.id.ll_mute:
                sendCode("mute");
                break;
            case R.id.ll_rewind:
                sendCode("rew");
                break;
            case R.id.ll_play:
                sendCode("play");
                break;
            case R.id.ll_fast_forward:
                sendCode("ff");
                break;
            // tv_confirm becomes visible after the first successful learn; it opens a rename
            // dialog prefilled with titleName and, on save, uploads every learned key.
            case R.id.tv_confirm:
                final InfraRenameDialog renameDialog = new InfraRenameDialog(this, titleName);
                renameDialog.show();
                renameDialog.setClickListener(new InfraRenameDialog.ClickListener() {
                    @Override
                    public void cancel() {
                        renameDialog.cancel();
                    }

                    @Override
                    public void save() {
                        // A progress dialog is shown while the request is being prepared.
                        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);

                        // Request fields: pid is tid, gate is the MAC address of the current Wi-Fi
                        // device, dvcname is the name typed in the dialog, and did is the id from
                        // InfraTypeUtil.
                        Map <String, Object> params = new HashMap <>();
                        JsonParser jsonParser = new JsonParser();
                        params.put("pid", tid);
                        params.put("gate", YaoKUtil.getInstance().getCurrGizWifiDevice().getMacAddress());
                        params.put("dvcname", renameDialog.getName());
                        params.put("did", InfraTypeUtil.getId());

                        try {
                            // appleinfo embeds the learned map as rc_command, with zip fixed at 0.
                            // When the saved remote is later opened in normal mode, sendCode
                            // therefore prefixes any code lacking "01" or "02" with "02". If JSON
                            // conversion throws, the field is left out and the request still goes
                            // ahead.
                            params.put("appleinfo", "{\"rc_command\":" + jsonParser.toJson(rcCommand) + ",\"rmodel\":\"\",\"zip\":0,\"rid\":\"" + InfraTypeUtil.getId() + "\"}");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        closeDialog();
                        params.put("validatecode", "");

                        HttpUtils.okPost(RemoteTopBoxActivity.this, Constants.URL_ADDREMOTE, params, new HttpUtils.OnPostCall() {
                            @Override
                            public void onSuccess(String json, Call call, Response response) {
                                _ResponseVo responseVo = JsonUtil.getObject(json, _ResponseVo.class);
                                // Only code 10000 counts as success. An isAddRemote flag is saved
                                // through SPUtils, and InfraMainActivity is started for the same
                                // gateway MAC with FLAG_ACTIVITY_CLEAR_TOP. When InfraMainActivity
                                // is already in the task, that flag finishes the screens above it,
                                // this one included.
                                if (responseVo.getCode() == 10000) {
                                    SPUtils.put(RemoteTopBoxActivity.this, "isAddRemote", true);
                                    Intent it = new Intent(RemoteTopBoxActivity.this, InfraMainActivity.class);
                                    it.putExtra("deviceId", YaoKUtil.getInstance().getCurrGizWifiDevice().getMacAddress());
                                    it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(it);
                                    closeDialog();
                                } else {
                                    // Any other response code shows the server's own message in an
                                    // error dialog.
                                    sweetDialog(responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // A transport failure closes any dialog and shows a network error;
                                // the learned map stays in memory, so the user can save again.
                                closeDialog();
                                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                            }
                        });
                    }
                });
                break;

            case R.id.ll_power:
                sendCode("power");
                break;
            case R.id.ll_tv_power:
                sendCode("tv");
                break;
            // ll_device sends nothing when tapped, just as its long press learns nothing.
            case R.id.ll_device:
                break;

        }
    }
}
