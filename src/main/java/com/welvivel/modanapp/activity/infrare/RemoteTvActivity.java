/*
 * Runs a TV infrared remote screen in one of two modes, chosen by the "study" intent extra. In use
 * mode, the key-to-code map comes from the RemoteControl parsed out of the passed InfraRemoteVo,
 * and each tap looks up the key's code, prefixes it when needed and sends it through YaoKUtil. In
 * learning mode, a long press highlights a key, records its key and kn, and starts learning on the
 * DeviceController; didReceiveData then stores each learned code in rcCommand and restores that
 * key's look. The confirm button posts the learned map under a chosen name to the add-remote
 * endpoint and, on success, returns to InfraMainActivity. initArgs must run before initView, and
 * the EventBus registration made in initView is undone in onDestroy.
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
 * Implements the learning and SDK HTTP listener interfaces so that this activity itself receives
 * results through didReceiveData, onSuccess and onFail.
 */
public class RemoteTvActivity extends BaseRemoteActivity implements LearnCodeListener, YKanHttpListener {

    @Bind(R.id.ll_power)
    LinearLayout ll_power;
    @Bind(R.id.ll_home)
    LinearLayout ll_home;
    @Bind(R.id.ll_back)
    LinearLayout ll_back;
    @Bind(R.id.iv_ch_plus)
    ImageView iv_ch_plus;
    @Bind(R.id.iv_ch_minus)
    ImageView iv_ch_minus;
    @Bind(R.id.iv_vol_plus)
    ImageView iv_vol_plus;
    @Bind(R.id.iv_vol_minus)
    ImageView iv_vol_minus;
    @Bind(R.id.ll_mute)
    LinearLayout ll_mute;
    @Bind(R.id.ll_quit)
    LinearLayout ll_quit;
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
    /**
     * The order of ids fixes the array indices: 0 to 9 are the digits, 10 is tv_xinghao ("*") and
     * 11 is tv_jinghao ("#"). initView's long-click handlers depend on this order.
     */
    @Bind({R.id.tv_0, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_7, R.id.tv_8, R.id.tv_9, R.id.tv_xinghao, R.id.tv_jinghao})
    TextView[] tvs;
    @Bind(R.id.tv_confirm)
    TextView tv_confirm;
    @Bind(R.id.tv_info)
    TextView tv_info;
    @Bind(R.id.ll_info)
    LinearLayout ll_info;
    /**
     * tid comes from the "tid" extra and is sent as "pid" when a learned remote is saved.
     */
    private int tid;
    private int bid;

    private Intent intent;
    private InfraRemoteVo infraRemoteVo;
    /**
     * remoteControl is parsed from the appleinfo string of infraRemoteVo. It stays null when no
     * InfraRemoteVo extra was passed, which the use-mode branch of initView does not allow.
     */
    private RemoteControl remoteControl;
    /**
     * zip keeps its default of 0 unless a parsed remote provides it. In use mode, sendCode reads
     * it to choose between the "01" and "02" prefix.
     */
    private int zip;
    private boolean isStudy;
    private String titleName;
    /**
     * In learning mode this starts as an empty map and gains one entry per learned key. In use
     * mode it is the parsed remote's command map. Both sendCode and the save request read it.
     */
    private HashMap<String, KeyCode> rcCommand;
    /**
     * The key currently highlighted for learning, or null when none is. clearDrawable resets it to
     * null. The parameter of onViewClicked has the same name and hides this field inside that
     * method.
     */
    private View view;
    /**
     * This can remain null if YaoKUtil has no controller. Every use is guarded, so in that case
     * long presses only highlight keys and nothing is learned.
     */
    private DeviceController driverControl;
    /**
     * key is the command-map key of the button being learned, and kn is its display name. Both are
     * set by the latest long press and read by didReceiveData when a code arrives.
     */
    private String key = "";
    private String kn = "";

    private YkanIRInterface ykanInterface;
    private JsonParser jsonParser = new JsonParser();
    private boolean isChanged;
    private boolean changed;
    private String changedName;
    private String studyValue;
    /**
     * This ensures tv_confirm is made visible only on the first successful learn of this screen.
     */
    private boolean isFirstMatchSuccess = true;
    private int index;
    private InfraRemoteAdapter adapter;
    private List<KeyCode> data = new ArrayList<>();

    public RemoteTvActivity() {
        driverControl =null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.remote_tv;
    }

    /**
     * The intent parameter is ignored; every extra is read from getIntent(). The parse result is
     * used for getZip without a null check, so a present extra must carry parseable appleinfo.
     */
    @Override
    protected void initArgs(Intent intent) {
        this.intent = getIntent();
        infraRemoteVo = (InfraRemoteVo) this.intent.getSerializableExtra("infraRemoteVo");
        if (infraRemoteVo != null) {
            remoteControl = jsonParser.parseObjecta(infraRemoteVo.getAppleinfo(), RemoteControl.class);
            zip = remoteControl.getZip();
        }
        // Missing extras fall back to defaults: index 0, use mode, null title, and tid and bid of
        // 0.
        index = this.intent.getIntExtra("i", 0);
        isStudy = this.intent.getBooleanExtra("study", false);
        titleName = getIntent().getStringExtra("titleName");
        tid = getIntent().getIntExtra("tid", 0);
        bid = getIntent().getIntExtra("bid", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The @Bind fields are null until this call, so it must come before any of the listener or
        // setView calls below.
        ButterKnife.bind(this);
        // Registration lets changeName receive InfraRemoteVo events. It is paired with the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this);
        if (isStudy) {
            ll_info.setVisibility(View.VISIBLE);
            iv_setting.setVisibility(View.INVISIBLE);
            tv_title.setText(titleName);
            // initLearn(this) hands this activity to the controller, so learning results arrive in
            // didReceiveData. If no controller is available, learning is never started.
            driverControl = YaoKUtil.getInstance().getDriverControl();
            if (driverControl != null) {
                driverControl.initLearn(this);
            }

            // The map starts empty, so sendCode in learning mode sends nothing for a key until
            // that key has been learned.
            rcCommand = new HashMap<>();
            //显示提示信息
            ll_power.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "power";
                    kn = "电源";
                    view = ll_power;
                    ll_power.setBackgroundResource(R.drawable.bg_fill_corner_orange);
                    startSplashAnim(view);
                    if (driverControl != null) {
                        driverControl.startLearn();
                        tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    }
                    // Returning false leaves the long press unconsumed, so Android still runs the
                    // click listener on release. That calls sendCode("power"), which in learning
                    // mode sends only if power was already learned.
                    return false;
                }
            });
            ll_home.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    // The home key uses "boot" as its command key. This matches what onViewClicked
                    // sends for ll_home and the key passed to setView in use mode.
                    key = "boot";
                    kn = "主页";
                    view = ll_home;
                    ll_home.setBackgroundResource(R.drawable.bg_fill_corner_orange);
                    startSplashAnim(view);
                    if (driverControl != null) {
                        driverControl.startLearn();
                        tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    }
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
                    if (driverControl != null) {
                        driverControl.startLearn();
                        tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    }
                    return false;
                }
            });
            // Round keys, meaning the ImageViews, the Buttons and the tvs, get the circle
            // highlight, while LinearLayout keys get the corner highlight. clearDrawable later
            // restores the matching selector for each kind.
            iv_ch_plus.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "ch+";
                    kn = "频道加";
                    view = iv_ch_plus;
                    iv_ch_plus.setBackgroundResource(R.drawable.bg_fill_circle_orange);
                    startSplashAnim(view);
                    if (driverControl != null) {
                        driverControl.startLearn();
                        tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    }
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
                    if (driverControl != null) {
                        driverControl.startLearn();
                        tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    }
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
                    if (driverControl != null) {
                        driverControl.startLearn();
                        tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    }
                    return false;
                }
            });
            ll_quit.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "exit";
                    kn = "退出";
                    view = ll_quit;
                    ll_quit.setBackgroundResource(R.drawable.bg_fill_corner_orange);
                    startSplashAnim(view);
                    if (driverControl != null) {
                        driverControl.startLearn();
                        tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    }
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
                    if (driverControl != null) {
                        driverControl.startLearn();
                        tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    }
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
                    if (driverControl != null) {
                        driverControl.startLearn();
                        tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    }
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
                    if (driverControl != null) {
                        driverControl.startLearn();
                        tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    }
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
                    if (driverControl != null) {
                        driverControl.startLearn();
                        tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    }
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
                    if (driverControl != null) {
                        driverControl.startLearn();
                        tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    }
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
                    if (driverControl != null) {
                        driverControl.startLearn();
                        tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    }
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
                    if (driverControl != null) {
                        driverControl.startLearn();
                        tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    }
                    return false;
                }
            });
            // For the digits, kn is the same as key, so the stored KeyCode carries the digit as
            // its name.
            tvs[0].setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "0";
                    kn = "0";
                    view = tvs[0];
                    tvs[0].setBackgroundResource(R.drawable.bg_fill_circle_orange);
                    startSplashAnim(view);
                    if (driverControl != null) {
                        driverControl.startLearn();
                        tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    }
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
                    if (driverControl != null) {
                        driverControl.startLearn();
                        tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    }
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
                    if (driverControl != null) {
                        driverControl.startLearn();
                        tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    }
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
                    if (driverControl != null) {
                        driverControl.startLearn();
                        tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    }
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
                    if (driverControl != null) {
                        driverControl.startLearn();
                        tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    }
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
                    if (driverControl != null) {
                        driverControl.startLearn();
                        tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    }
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
                    if (driverControl != null) {
                        driverControl.startLearn();
                        tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    }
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
                    if (driverControl != null) {
                        driverControl.startLearn();
                        tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    }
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
                    if (driverControl != null) {
                        driverControl.startLearn();
                        tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    }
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
                    if (driverControl != null) {
                        driverControl.startLearn();
                        tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    }
                    return false;
                }
            });
            // The "*" and "#" keys can be learned and stored. However, onViewClicked has no case
            // for their ids, so a tap never reaches sendCode for them.
            tvs[10].setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "*";
                    kn = "*";
                    view = tvs[10];
                    tvs[10].setBackgroundResource(R.drawable.bg_fill_circle_orange);
                    startSplashAnim(view);
                    if (driverControl != null) {
                        driverControl.startLearn();
                        tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    }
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
                    if (driverControl != null) {
                        driverControl.startLearn();
                        tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    }
                    return false;
                }
            });
        } else {//非学习界面
            // Use mode requires both infraRemoteVo and the parsed remoteControl; without them
            // these first lines dereference null.
            tv_title.setText(infraRemoteVo.getDvcnm());
            rcCommand = remoteControl.getRcCommand();
            // Each call gives setView the command map, the view and the same key string that
            // sendCode looks up for that view.
            setView(rcCommand, ll_power, "power");
            setView(rcCommand, ll_home, "boot");
            setView(rcCommand, ll_back, "back");
            setView(rcCommand, iv_ch_plus, "ch+");
            setView(rcCommand, iv_ch_minus, "ch-");
            setView(rcCommand, ll_mute, "mute");
            setView(rcCommand, ll_quit, "exit");
            setView(rcCommand, iv_vol_plus, "vol+");
            setView(rcCommand, iv_vol_minus, "vol-");
            setView(rcCommand, btn_ok, "ok");
            setView(rcCommand, btn_up, "up");
            setView(rcCommand, btn_down, "down");
            setView(rcCommand, btn_left, "left");
            setView(rcCommand, btn_right, "right");
            // Only the ten digit views are passed to setView; tvs[10] and tvs[11] are not.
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
            // In learning mode a warning dialog first asks that the phone and the device be on the
            // same local network.
            sweetDialogCustom(SweetAlertDialog.WARNING_TYPE, "提示", "请确保手机和小苹果位于同一个局域网", "确定", null, true, true, null, null);
            // The SDK interface is created only in learning mode, so ykanInterface stays null in
            // use mode.
            ykanInterface = new YkanIRInterfaceImpl(getApplication());
        }
    }

    /**
     * Restores the key that was highlighted for learning and stops any learning session. exist is
     * true after a code was learned (full opacity) and false otherwise (alpha 0.3). For example,
     * long-pressing ll_home and then btn_up before a code arrives leaves ll_home at alpha 0.3 with
     * its selector restored.
     */
    private void clearDrawable(boolean exist) {
        if (view != null) {
            clearAnim();
            if (exist) {
                view.setAlpha(1f);
            } else {
                view.setAlpha(0.3f);
            }
            // The order of these checks matters: Button is a subclass of TextView, so it must be
            // tested before TextView. Otherwise the d-pad keys would get the keypad background.
            // For example, btn_ok gets the stroked circle, and btn_up gets the unstroked one.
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
            // Once view is null, later calls skip the restore and only stop learning.
            view = null;
        }
        // learnStop is called even when no key was highlighted, so every long press and every
        // learning result ends the current session.
        if (driverControl != null) {
            driverControl.learnStop();
        }
    }

    @Override
    protected void onDestroy() {
        // The subscriber is removed before the base teardown. An animation still running on a
        // highlighted key is stopped as well.
        EventBus.getDefault().unregister(this);
        if (view != null) {
            clearAnim();
        }
        super.onDestroy();
    }

    /**
     * Handles taps in both modes. Each key maps to the same command string used by the long-click
     * handlers and setView. tv_xinghao and tv_jinghao fall through to default and send nothing.
     */
    @OnClick({R.id.iv_back, R.id.iv_setting, R.id.tv_0, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_7, R.id.tv_8,
            R.id.tv_9, R.id.tv_xinghao, R.id.tv_jinghao, R.id.btn_ok, R.id.btn_up, R.id.btn_down, R.id.btn_left, R.id.btn_right, R.id.ll_power, R.id.ll_home, R.id.ll_back, R.id.iv_ch_plus,
            R.id.iv_ch_minus, R.id.iv_vol_plus, R.id.iv_vol_minus, R.id.ll_mute, R.id.ll_quit, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_setting:
                // This passes the current infraRemoteVo, which changeName may have replaced since
                // the screen opened.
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
            case R.id.ll_power:
                sendCode("power");
                break;
            case R.id.ll_home:// Home
                sendCode("boot");
                break;
            case R.id.ll_back:
                sendCode("back");
                break;
            case R.id.iv_ch_plus:
                sendCode("ch+");
                break;
            case R.id.iv_ch_minus:
                sendCode("ch-");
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
            case R.id.ll_quit:
                sendCode("exit");
                break;
            // The rename dialog is pre-filled with titleName from the intent. Saving posts the
            // learned rcCommand as a new remote.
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
                        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
                        Map<String, Object> map = new HashMap<>();
                        JsonParser jsonParser = new JsonParser();
                        map.put("pid", tid);
                        // This requires YaoKUtil to have a current device. Its MAC address
                        // identifies the gateway here and is sent again as deviceId on success.
                        map.put("gate", YaoKUtil.getInstance().getCurrGizWifiDevice().getMacAddress());
                        map.put("dvcname", renameDialog.getName());
                        map.put("did", InfraTypeUtil.getId());
                        try {
                            // The appleinfo JSON is assembled by hand. rc_command is the
                            // serialized rcCommand, rmodel is empty, zip is always 0, and rid
                            // reuses the id sent as "did". If toJson throws, appleinfo is left out
                            // and the request is still sent.
                            map.put("appleinfo", "{\"rc_command\":" + jsonParser.toJson(rcCommand) + ",\"rmodel\":\"\",\"zip\":0,\"rid\":\"" + InfraTypeUtil.getId() + "\"}");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The progress dialog is closed before the request starts. Result feedback
                        // comes only from the callbacks below.
                        closeDialog();
                        map.put("validatecode", "");
                        HttpUtils.okPost(RemoteTvActivity.this, Constants.URL_ADDREMOTE, map, new HttpUtils.OnPostCall() {
                            @Override
                            public void onSuccess(String body, Call call, Response response) {
                                _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                                // Only code 10000 counts as success; any other code shows the
                                // server's message in an error dialog.
                                if (vo.getCode() == 10000) {
                                    // The "isAddRemote" preference is set to true before
                                    // navigating.
                                    SPUtils.put(RemoteTvActivity.this, "isAddRemote", true);
                                    Intent intent = new Intent(RemoteTvActivity.this, InfraMainActivity.class);
                                    intent.putExtra("deviceId", YaoKUtil.getInstance().getCurrGizWifiDevice().getMacAddress());
                                    // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an
                                    // existing InfraMainActivity, this one included, instead of
                                    // stacking a new screen on top.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    closeDialog();
                                } else {
                                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // Any transport failure shows a generic network-error dialog, and
                                // no retry is made.
                                closeDialog();
                                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                            }
                        });
                    }
                });
            default:
                break;
        }
    }

    /**
     * Runs on the main thread for each posted InfraRemoteVo. It keeps the title and the object
     * later passed to the settings screen in sync after a rename elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeName(InfraRemoteVo vo) {
        infraRemoteVo = vo;
        tv_title.setText(vo.getDvcnm());
    }

    @Override
    public void onSuccess(BaseResult result) {
        if (result instanceof MatchRemoteControlResult) {
            MatchRemoteControlResult rc = (MatchRemoteControlResult) result;
            if (rc != null && rc.getRs() != null && rc.getRs().size() > 0) {
            }
        } else if (result instanceof OneKeyMatchKey) {
        } else if (result instanceof RemoteControl) {
        }
    }

    /**
     * Learning results arrive here, for the key and kn that the latest long press set.
     */
    @Override
    public void didReceiveData(DeviceDataStatus deviceDataStatus, String s) {
        switch (deviceDataStatus) {
            case DATA_LEARNING_SUCCESS:
                studyValue = s;
                if (isFirstMatchSuccess) {
                    tv_confirm.setVisibility(View.VISIBLE);
                    isFirstMatchSuccess = false;
                }
                tv_info.setText("学习成功，长按其他键学习另一个另一个键");
                KeyCode code = new KeyCode();
                // The new KeyCode pairs the display name with the raw learned string. Putting it
                // under key replaces any earlier code for the same key, so learning a key twice
                // keeps only the last result.
                code.setKn(kn);
                code.setSrcCode(studyValue);
                rcCommand.put(key, code);
                // clearDrawable(true) is called after the map is updated. It leaves the learned
                // key fully opaque and stops learning until the next long press.
                clearDrawable(true);
                break;
            case DATA_LEARNING_FAILED:
                // On failure the key is dimmed and reset. Any code learned earlier for it stays in
                // rcCommand.
                clearDrawable(false);
                tv_info.setText("学习失败，请再次长按你想学习的按键，重新学习");
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(YKError yKError) {
    }

    /**
     * Looks up the code for key and sends it. A missing key, or one without a source code, returns
     * without sending anything.
     */
    private void sendCode(String key) {
        String code = null;
        if (isStudy) {
            // In learning mode the code is sent exactly as learned, with no prefix.
            if (rcCommand.containsKey(key) && rcCommand.get(key).getSrcCode() != null) {
                code = rcCommand.get(key).getSrcCode();
            } else {
                return;
            }
        } else {
            if (rcCommand.containsKey(key) && rcCommand.get(key) != null && rcCommand.get(key).getSrcCode() != null) {
                code = rcCommand.get(key).getSrcCode();
                // A code that already starts with "01" or "02" is sent unchanged; otherwise the
                // prefix depends on zip. For example, a stored code "A1B2" becomes "01A1B2" when
                // zip is 1, and "02A1B2" when zip is 0 or any other value.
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
        // Sending goes through the YaoKUtil singleton with this activity and the final code
        // string.
        YaoKUtil.getInstance().sendCmd(this, code);
    }
}
