/*
 * Drives an infrared air-conditioner remote screen. initArgs takes an InfraRemoteVo from the
 * intent and parses its JSON into a RemoteControl. From that it takes the protocol version, the
 * key-code map and the zip flag, and builds a V3 or V1 AirEvent. initView relies on those fields
 * to pick the layout variant and registers for EventBus rename events, which onDestroy
 * unregisters. Each control click asks the AirEvent for the next or previous key code in a
 * category and prefixes the code by the zip flag. The code is then sent through YaoKUtil, and the
 * screen is redrawn from the AirEvent's current status.
 */
package com.welvivel.modanapp.activity.infrare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.response.InfraRemoteVo;
import com.calvirio.sdk.api.JsonParser;
import com.calvirio.sdk.model.AirConCatogery;
import com.calvirio.sdk.model.AirEvent;
import com.calvirio.sdk.model.AirStatus;
import com.calvirio.sdk.model.AirV1Command;
import com.calvirio.sdk.model.AirV3Command;
import com.calvirio.sdk.model.KeyCode;
import com.calvirio.sdk.model.RemoteControl;
import com.calvirio.sdk.utils.Utility;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import talex.zsw.baselibrary.view.BasePopupWindow.utils.ToastUtils;

public class AirControlActivity extends BaseRemoteActivity {

    @Bind(R.id.iv_mode)
    ImageView iv_mode;
    @Bind(R.id.iv_wind_speed)
    ImageView iv_wind_speed;
    @Bind(R.id.tv_wind_speed)
    TextView tv_wind_speed;
    @Bind(R.id.iv_top_bottom_sweep)
    ImageView iv_top_bottom_sweep;
    @Bind(R.id.iv_left_right_sweep)
    ImageView iv_left_right_sweep;
    @Bind(R.id.ll_mode)
    LinearLayout ll_mode;
    @Bind(R.id.ll_wind_speed)
    LinearLayout ll_wind_speed;
    @Bind(R.id.ll_top_bottom_sweep)
    LinearLayout ll_top_bottom_sweep;
    @Bind(R.id.ll_left_right_sweep)
    LinearLayout ll_left_right_sweep;
    @Bind(R.id.iv_temp_plus)
    ImageView iv_temp_plus;
    @Bind(R.id.iv_temp_minus)
    ImageView iv_temp_minus;
    @Bind(R.id.ll_power)
    LinearLayout ll_power;
    @Bind(R.id.ll_v3)
    LinearLayout ll_v3;
    @Bind(R.id.layout_v3)
    LinearLayout layout_v3;
    @Bind(R.id.ll_mode_v1)
    LinearLayout ll_mode_v1;
    @Bind(R.id.layout_mode_v1)
    FrameLayout layout_mode_v1;
    @Bind(R.id.iv_mode_v1)
    ImageView iv_mode_v1;
    private int index;
    private RemoteControl remoteControl;
    private int zip;
    private InfraRemoteVo infraRemoteVo;
    /**
     * Starts at V3, so when no RemoteControl can be parsed the screen keeps the V3 layout and
     * showContent's V3 branches.
     */
    private int airVerSion = 3;
    /**
     * Stays null unless initArgs finds a non-empty command map. onViewClicked checks it before
     * sending anything.
     */
    private AirEvent airEvent = null;
    private JsonParser jsonParser = new JsonParser();
    private HashMap<String, KeyCode> codeDatas = new HashMap<>();
    @Bind(R.id.tv_temp)
    TextView tv_temp;
    @Bind(R.id.tv_mode)
    TextView tv_mode;
    @Bind(R.id.tv_mode_v1)
    TextView tv_mode_v1;
    private final static int V3 =3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remote_air_detail;
    }

    @Override
    protected void initArgs(Intent intent) {
        // The intent must carry an InfraRemoteVo under "infraRemoteVo", because the next lines and
        // initView dereference it without a check.
        infraRemoteVo = (InfraRemoteVo) intent.getSerializableExtra("infraRemoteVo");
        index = intent.getIntExtra("i", 0);
        remoteControl = jsonParser.parseObjecta(infraRemoteVo.getAppleinfo(), RemoteControl.class);
        // On an empty parse result, the defaults remain: version 3, an empty map, a null airEvent
        // and zip 0.
        if(!Utility.isEmpty(remoteControl)) {
            airVerSion = remoteControl.getVersion();
            codeDatas = remoteControl.getRcCommand();
            // getAirEvent reads the airVerSion field, so the version must be assigned before this
            // call.
            airEvent = getAirEvent(codeDatas);
            zip = remoteControl.getZip();
        }
    }

    /**
     * Returns null for an empty map, which disables every control except back and settings.
     * Version 3 gets AirV3Command; any other value, such as 1 or 2, falls to AirV1Command.
     */
    private AirEvent getAirEvent(HashMap<String,KeyCode> codeDatas) {
        if(Utility.isEmpty(codeDatas)) {
            return null;
        }
        if(airVerSion==V3) {
            return new AirV3Command(codeDatas);
        } else {
            return new AirV1Command(codeDatas);
        }
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_title.setText(infraRemoteVo.getDvcnm());
        // Registration here pairs with the unregister in onDestroy. Without the unregister,
        // EventBus would keep delivering rename events to a destroyed activity.
        EventBus.getDefault().register(this);
        //添加了对空调1.0的处理
        if(airVerSion!=V3) {
            ll_v3.setVisibility(View.GONE);
            ll_mode_v1.setVisibility(View.VISIBLE);
            layout_v3.setVisibility(View.GONE);
            layout_mode_v1.setVisibility(View.VISIBLE);
            iv_mode_v1.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Change the title
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeName(InfraRemoteVo vo) {
        // The stored object is replaced, not just the title, so a later settings click passes the
        // renamed device. Delivery runs on the main thread, which lets this line touch tv_title.
        infraRemoteVo = vo;
        tv_title.setText(vo.getDvcnm());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @OnClick({R.id.iv_setting, R.id.iv_back, R.id.ll_mode,R.id.ll_power, R.id.ll_wind_speed, R.id.ll_top_bottom_sweep, R.id.ll_left_right_sweep
    ,R.id.ll_mode_v1,  R.id.iv_temp_plus, R.id.iv_temp_minus})
    public void onViewClicked(View view) {
        // Back and settings are handled before the airEvent check, so they still work when no
        // command map was parsed.
        if (view.getId() == R.id.iv_back) {
            finish();
            return;
        } else if(view.getId() == R.id.iv_setting) {
            toSettingActivity(this, infraRemoteVo);
            return;
        }
        if(Utility.isEmpty(airEvent)) {
            ToastUtils.ToastMessage(this,"airEvent is null");
            return;
        }
        // While the unit is off, every control except power is refused with a toast, and nothing
        // is sent.
        if(airEvent.isOff()) {
            if(view.getId() != R.id.ll_power) {
                ToastUtils.ToastMessage(this,"请先打开空调");
                return;
            }
        }
        KeyCode keyCode = null;
        // Every key moves to the next value of its category, except temperature minus, which moves
        // to the previous value. Both mode buttons share the Mode category. An id not listed
        // leaves keyCode null, so nothing is sent.
        switch (view.getId()) {
            case R.id.ll_power:
                keyCode = airEvent.getNextValueByCatogery(AirConCatogery.Power);
                break;
            case R.id.iv_temp_plus:
                keyCode = airEvent.getNextValueByCatogery(AirConCatogery.Temp);
                break;
            case R.id.iv_temp_minus:
                keyCode = airEvent.getForwardValueByCatogery(AirConCatogery.Temp);
                break;
            case R.id.ll_mode_v1:
            case R.id.ll_mode:
                keyCode = airEvent.getNextValueByCatogery(AirConCatogery.Mode);
                break;
            case R.id.ll_wind_speed:
                keyCode = airEvent.getNextValueByCatogery(AirConCatogery.Speed);
                break;
            case R.id.ll_top_bottom_sweep:
                keyCode = airEvent.getNextValueByCatogery(AirConCatogery.WindUp);
                break;
            case R.id.ll_left_right_sweep:
                keyCode = airEvent.getNextValueByCatogery(AirConCatogery.WindLeft);
                break;
            default:
                break;
        }
        if(!Utility.isEmpty(keyCode)) {
            String code = keyCode.getSrcCode();
            // prefix the code with its compression type unless it already has one
            if(!code.startsWith("01")&&!code.startsWith("02")) {
                if (zip == 1) {
                    code = "01" + code;
                } else if (zip == 2) {
                    code = "02" + code;
                }
            }
            YaoKUtil.getInstance().sendCmd(this,code);
            // The status is read after the key lookup, so the display shows whatever state that
            // lookup left in airEvent.
            AirStatus status = airEvent.getCurrStatus();
            showContent(status);
        }
    }

    /**
     * Temperature is drawn for both versions, and an off unit overrides it with the placeholder.
     * Mode is matched against five exact names, and an unmatched name leaves the previous icon and
     * text. Speed and both sweep icons are updated only for V3.
     */
    public void showContent(AirStatus status) {
        if(status.getTemp().getChName().equals("")) {
            tv_temp.setText("- -°C");
        } else {
            String temp = status.getTemp().getChName();
            tv_temp.setText(temp+"°C");
        }
        if (airEvent.isOff()) {
            tv_temp.setText("- -°C");
        }
        // 空调模式
        if(airVerSion ==V3) {
            if(status.getMode().getChName().equals("自动")) {
                iv_mode.setImageResource(R.mipmap.air_auto);
                tv_mode.setText("自动");
            }else if(status.getMode().getChName().equals("抽湿")) {
                iv_mode.setImageResource(R.mipmap.air_chushi);
                tv_mode.setText("抽湿");
            }else if(status.getMode().getChName().equals("送风")) {
                iv_mode.setImageResource(R.mipmap.air_wind);
                tv_mode.setText("送风");
            }else if(status.getMode().getChName().equals("制热")) {
                iv_mode.setImageResource(R.mipmap.air_hot);
                tv_mode.setText("制热");
            }else if(status.getMode().getChName().equals("制冷")) {
                iv_mode.setImageResource(R.mipmap.air_cold);
                tv_mode.setText("制冷");
            }
        }else {
            if(status.getMode().getChName().equals("自动")) {
                iv_mode_v1.setImageResource(R.mipmap.air_auto);
                tv_mode_v1.setText("自动");
            }else if(status.getMode().getChName().equals("抽湿")) {
                iv_mode_v1.setImageResource(R.mipmap.air_chushi);
                tv_mode_v1.setText("抽湿");
            }else if(status.getMode().getChName().equals("送风")) {
                iv_mode_v1.setImageResource(R.mipmap.air_wind);
                tv_mode_v1.setText("送风");
            }else if(status.getMode().getChName().equals("制热")) {
                iv_mode_v1.setImageResource(R.mipmap.air_hot);
                tv_mode_v1.setText("制热");
            }else if(status.getMode().getChName().equals("制冷")) {
                iv_mode_v1.setImageResource(R.mipmap.air_cold);
                tv_mode_v1.setText("制冷");
            }
        }
        if(airVerSion ==V3) {
            // 空调档位
            if (status.getSpeed().getChName().equals("自动")) {
                iv_wind_speed.setVisibility(View.INVISIBLE);
                tv_wind_speed.setText("auto");
            } else if (status.getSpeed().getChName().equals("1档")) {
                iv_wind_speed.setBackgroundResource(R.mipmap.air_wind_speed);
                iv_wind_speed.setVisibility(View.VISIBLE);
                tv_wind_speed.setText("1");
            } else if (status.getSpeed().getChName().equals("2档")) {
                iv_wind_speed.setBackgroundResource(R.mipmap.air_wind_speed);
                iv_wind_speed.setVisibility(View.VISIBLE);
                tv_wind_speed.setText("2");
            } else if (status.getSpeed().getChName().equals("3档")) {
                iv_wind_speed.setBackgroundResource(R.mipmap.air_wind_speed);
                iv_wind_speed.setVisibility(View.VISIBLE);
                tv_wind_speed.setText("3");
            }
            // 上下出风
            if (status.getWindUp().getChName().equals("上下扫风开")) {
                iv_top_bottom_sweep.setVisibility(View.INVISIBLE);
            } else {
                iv_top_bottom_sweep.setBackgroundResource(R.mipmap.air_top_bottom_sweep);
                iv_top_bottom_sweep.setVisibility(View.VISIBLE);
            }
            // 左右出风
            if (status.getWindLeft().getChName().equals("左右扫风开")) {
                iv_left_right_sweep.setVisibility(View.INVISIBLE);
            } else {
                iv_left_right_sweep.setBackgroundResource(R.mipmap.air_left_right_sweep);
                iv_left_right_sweep.setVisibility(View.VISIBLE);
            }
        }

    }

}
