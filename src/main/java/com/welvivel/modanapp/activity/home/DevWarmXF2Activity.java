/*
 * Runs the control screen for one heater. It keeps the device state in fields that hold numeric
 * text, draws that state, and sends commands. State comes in from intent extras in initArgs, from
 * the device-info request in httpDeviceDetail, from MQTT messages on the topic smt/<deviceId>/#
 * delivered through EventBus, and from the ACTION_UPDATE_STATUS broadcast. Every source except the
 * extras then calls setData to redraw. A tap in onClick changes a field locally, then Control
 * posts a small JSON command built from it; if the request fails, undoToggle reverts power, lock
 * or night-light changes. canChange, shared by the slider listener, setData and Control, stops
 * status updates from moving the slider while the user drags it.
 */
package com.welvivel.modanapp.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.custom.SlideNumBottomPopup;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.LoginResponeVo;
import com.welvivel.modanapp.service.MqttService;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.eclipse.paho.client.mqttv3.MqttTopic;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.MediaPlayUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * 加热器控制界面 下风2
 */
public class DevWarmXF2Activity extends DevBaseActivity implements View.OnClickListener {

	@Bind(R.id.imgBack)ImageView imgBack;
	@Bind(R.id.tvTitle)TextView tvTitle;
	@Bind(R.id.imgSetting)ImageView imgSetting;//设备详情

	//定时关
	@Bind(R.id.tvDJSms)TextView tvDJSms;
	@Bind(R.id.tvDJS)TextView tvDJS;
	@Bind(R.id.ly_djs)LinearLayout lyDjs;

	@Bind(R.id.ly_dw)LinearLayout ly_dw;

	@Bind(R.id.img_lock)ImageView imgLock;

	@Bind(R.id.tv_gb)TextView tvGb;
	@Bind(R.id.ly_wd_close)RelativeLayout lyWdClose;

	@Bind(R.id.tvWD)TextView tvWD;
	@Bind(R.id.ly_wd_open)RelativeLayout lyWdOpen;
	@Bind(R.id.tvError)TextView tvError;//报错

	@Bind(R.id.tvTJWD)TextView tvTJWD;
	@Bind(R.id.add_ib)ImageButton add_ib;//加
	@Bind(R.id.reduce_ib)ImageButton reduce_ib;//减
	@Bind(R.id.discrete)IndicatorSeekBar discrete;

	@Bind(R.id.img_dark)ImageView img_dark;//夜灯图标
	@Bind(R.id.week_dark_val)TextView week_dark_val;//夜灯状态
	@Bind(R.id.ly_dark)LinearLayout ly_dark;

	@Bind(R.id.lr_seekBar)LinearLayout lr_seekBar;//滑动条整体

	@Bind(R.id.img_mode)ImageView img_mode;
	@Bind(R.id.tvmode)TextView tvmode;
	@Bind(R.id.tvmodests)TextView tvmodests;
	@Bind(R.id.ly_mode)LinearLayout ly_mode;

	@Bind(R.id.img_ds)ImageView imgDs;//定时图片
	@Bind(R.id.tvds)TextView tvds;
	@Bind(R.id.ly_ds)LinearLayout lyDs;

	@Bind(R.id.img_kg)ImageView imgKg;//开关图片
	@Bind(R.id.tvKg)TextView tvKg;
	@Bind(R.id.ly_kg)LinearLayout lyKg;

	RelativeLayout lyHead;
	@Bind(R.id.ly_wd)RelativeLayout ly_wd;//开关主体

	@Bind(R.id.img_quan)ImageView imgQuan;
	@Bind(R.id.img_dw)ImageView img_dw;
	@Bind(R.id.ly_main)LinearLayout lyMain;
	@Bind(R.id.tvBeginWd)TextView tvBeginWd;
	@Bind(R.id.tvEndWd)TextView tvEndWd;

	@Bind(R.id.tvdwsts)TextView tvdwsts;
	@Bind(R.id.tvdwval)TextView tvdwval;
	@Bind(R.id.tvdssts)TextView tvdssts;//定时描述
	@Bind(R.id.tvkgsts)TextView tvkgsts;

	@Bind(R.id.share_btn)ImageView share_btn;

	@Bind(R.id.boom_rl)RelativeLayout boom_rl;

	private int productId;
	private String deviceId;
	private String deviceName;

	private String liveUrl;
	private String clientId;
	private String token;

	private String snapshot;
	private EquipmentVo equipVo;
	/**
	 * The MQTT filter built in initArgs. It is used to subscribe, to unsubscribe, and to drop
	 * messages that belong to other devices.
	 */
	private String myTopic = "";

	/**
	 * The raw power value from the extras, MQTT or the info request. It is copied into kgSwitch,
	 * and kgSwitch is what the screen and the commands use.
	 */
	private String kgStatus;//开关状态

	/**
	 * Every state field holds a number as text and is compared with equals. Control pastes these
	 * values unquoted into the JSON command, so they must stay numeric text.
	 */
	private String kgSwitch = "0";//开关： 0关闭 / 1 打开
	private String level = "";//档位：  0 低档、1 中档、2 高档
	private String dark = "0";//夜灯:   0 开 1 关
	private String a_timing = "";//取消预约 远程时间   0不开启   非0单位分钟
	private String temperature = "";//温度
	private String lock = "";//锁定状态：0 未锁定  1 锁定
	private String error = "";//故障上报：1温度传感器断开 2温度传感器短路 3超温报警
	private String reqTiming = "";
	private String setTemperature = "";//设定温度
	private String mode = "0";//模式：无0、智能模式：1、节能模式：2

	/**
	 * The number of minutes picked in the timer popup, sent by command 5. setData declares a local
	 * with the same name, and that local does not change this field.
	 */
	private int min;
	/**
	 * The target temperature sent by command 3. The slider listener and the plus and minus buttons
	 * set it.
	 */
	private int nowSetWd;

	/**
	 * False from the moment a drag starts until a command's response has code 10000. While it is
	 * false, setData leaves the slider position alone.
	 */
	private Boolean canChange = true;
	private Boolean hasReconnect;


	/**
	 * Reads the extras and, when a snapshot JSON is given, seeds the state from it. JSONObject.get
	 * throws on a missing key, so fields are filled in order up to the first absent key and the
	 * rest keep their defaults. The snapshot uses the keys temperature and setTemperature, not
	 * temp and setTemp as MQTT and the info request do. mode is not read here.
	 */
	@Override
	protected void initArgs(Intent intent) {
		deviceId = intent.getStringExtra("deviceId");
		deviceName = intent.getStringExtra("deviceName");
		productId = intent.getIntExtra("productId", 0);
		snapshot = intent.getStringExtra("snapshot");
		kgStatus = intent.getStringExtra("kgStatus");
		equipVo = (EquipmentVo)intent.getSerializableExtra("equipmentVo");

		// The # wildcard covers every subtopic of this device; for example, deviceId abc matches
		// smt/abc/status.
		myTopic = "smt/" + deviceId + "/#";

		if (!StringUtils.isBlank(snapshot)) {
			kgSwitch = kgStatus;

			JSONObject outObject = null;
			try {
				outObject = new JSONObject(snapshot);
				level = String.valueOf(outObject.get("level"));
				dark = String.valueOf(outObject.get("dark"));
				temperature = String.valueOf(outObject.get("temperature"));//温度
				setTemperature = String.valueOf(outObject.get("setTemperature"));//设定温度
				lock = String.valueOf(outObject.get("lock"));
				error = String.valueOf(outObject.get("error"));
				a_timing = String.valueOf(outObject.get("a_timing"));

			} catch (JSONException e) {
				e.printStackTrace();

			}

			KLog.d(deviceId);
			KLog.d(productId);
			KLog.d(snapshot);
		}

	}

	/**
	 * Inflates the layout and binds the views before anything touches them. It registers with
	 * EventBus so the MQTT and equipment handlers receive events. Every click listener goes to
	 * onClick.
	 */
	@Override
	protected void initView(Bundle savedInstanceState) {
		addConView(R.layout.activity_dev_warm_xf2);
		ButterKnife.bind(this);

		EventBus.getDefault().register(this);
		setShareVis(true);
		//初始化
		imgBack.setOnClickListener(this);
		imgSetting.setOnClickListener(this);
		share_btn.setOnClickListener(this);
		add_ib.setOnClickListener(this);

		reduce_ib.setOnClickListener(this);
		ly_mode.setOnClickListener(this);
		lyKg.setOnClickListener(this);

		ly_wd.setOnClickListener(this);

		imgLock.setOnClickListener(this);
		ly_dark.setOnClickListener(this);
		lyDs.setOnClickListener(this);
		ly_dw.setOnClickListener(this);

		// setAlpha takes a value from 0 to 255, so 160 leaves the bottom bar's background about
		// 63% opaque.
		boom_rl.getBackground().setAlpha(160);

		// equipVo must have arrived in the equipmentVo extra. The share button is shown only when
		// owner is "1"; a blank owner hides it.
		String owner = equipVo.getOwner();

		if (!StringUtils.isBlank(owner)) {
			if (owner.equals("1")) {
				share_btn.setVisibility(View.VISIBLE);
			} else {
				share_btn.setVisibility(View.GONE);
			}
		} else {
			share_btn.setVisibility(View.GONE);
		}


	}

	//设备更新event
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getEquipment(EquipmentVo eq) {
		// Replaces the held equipment data. onClick later uses it for the settings screen and for
		// the online check before the timer popup.
		equipVo = eq;
	}
	/**
	 * Runs on the main thread, so it can update views. The message body is parsed as JSON with
	 * getString, which throws on a missing key. In that case the fields read before the missing
	 * key are already overwritten, but setData is skipped, so the screen keeps showing the older
	 * state until a complete message arrives.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getMqttMessage(MqttService.TopicMessage message) {
		// Another device's page may keep its own topic subscribed; its messages are not for this one.
		if (!MqttTopic.isMatched(myTopic, message.topic)) {
			return;
		}

		System.out.println("applog:::device++  "+message.toString());
		JSONObject outObject1 = null;
		try {
			outObject1 = new JSONObject(message.toString());
			kgStatus = outObject1.getString("power");//当前开关
			setTemperature = outObject1.getString("setTemp");//设定温度
			level = outObject1.getString("level");
			dark = outObject1.getString("dark");
			lock = outObject1.getString("lock");
			temperature = outObject1.getString("temp");
			error = outObject1.getString("error");
			a_timing = outObject1.getString("a_timing");
			mode = outObject1.getString("mode");
			kgSwitch = kgStatus;
			setData();


		} catch (JSONException e) {
			System.out.println("applog::"+e.getMessage());
			e.printStackTrace();

		}

	}

	/**
	 * Runs in this order: register the receiver, read the token from the stored login data,
	 * request the device info, subscribe to the topic, attach the slider listener, then call
	 * setData to draw the state from initArgs. The info request answers later and calls setData
	 * again.
	 */
	@Override
	protected void initData() {
		tvTitle.setText(deviceName);
		MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);

		//snpaShot deviceId
		getMessage();
		String loginObject = (String)SPUtils.get(this, "loginData", "");
		if(!StringUtils.isBlank(loginObject)){
			LoginResponeVo loginRespVo = JsonUtil.getObject(loginObject, LoginResponeVo.class);
			token = loginRespVo.getToken();
		}

		clientId = (String)SPUtils.get(this, "clientId", "");
		liveUrl = (String)SPUtils.get(this, "liveUrl", "");

		httpDeviceDetail();
		MqttService.subscribe(myTopic);

		// A placeholder label; setData replaces it with setTemperature at the end of this method.
		tvTJWD.setText("设定温度 (℃) :"+5);
		discrete.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
				KLog.d("选择value===="+progress);
				tvTJWD.setText("设定温度 (℃) :"+progress);
				nowSetWd = progress;
			}

			@Override
			public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String tickBelowSelectedMark, boolean fromUserTouch) {

			}

			@Override
			public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {
				// Stops setData from moving the slider while the user drags; it becomes true again
				// only when a command succeeds.
				canChange = false;
			}

			@Override
			public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
				// Sends the value that the last onProgressChanged left in nowSetWd.
				Control("3");
			}
		});
		setData();
	}

	/**
	 * Redraws every view from the state fields, and may run many times. Apart from the control
	 * colours and enabled flags set through tempEnable and tempUnable, it only reads state. The
	 * power value picks one of two branches; error, lock and timer are drawn the same way in both.
	 */
	private void setData() {

		if (canChange && !StringUtils.isBlank(setTemperature)) {
			// setTemperature must be integer text at this point, or Integer.valueOf throws.
			discrete.setProgress(Integer.valueOf(setTemperature));
		}
		tvTJWD.setText("设定温度 (℃) :"+setTemperature);
		tvWD.setText(temperature+"℃");
		if (kgSwitch.equals("0")) { //关闭状态

			tvWD.setTextColor(Color.parseColor("#404a50"));
			tvdwsts.setTextColor(Color.parseColor("#404a50"));
			tvdwsts.setBackgroundResource(R.drawable.qc1qnq_dw_bg_c);
			tvdwsts.setVisibility(View.GONE);

			imgKg.setImageResource(R.mipmap.img_qnq_kg_c);//开关
			imgDs.setImageResource(R.mipmap.img_qnq_ds_c);//定时
			img_dw.setImageResource(R.mipmap.icon_dwc_common);

			tempUnable();

			lyMain.setBackgroundResource(R.mipmap.bg_qnq_grey_qc1_c);//背景

			tvkgsts.setText("已关");//开关状态描述
			lyWdClose.setVisibility(View.GONE);
			lyWdOpen.setVisibility(View.VISIBLE);
			tvError.setVisibility(View.INVISIBLE);//无故障

			week_dark_val.setText("");
			tvdwval.setVisibility(View.INVISIBLE);
			tvdwval.setText("");

			// While the heater is off, the mode icon uses the grey variant of the same three
			// choices.
			if (mode.equals("0")) {
				img_mode.setImageResource(R.mipmap.warm_xf2_no_mode_c);
				tvmodests.setText("无");
			} else if (mode.equals("1")) {
				img_mode.setImageResource(R.mipmap.warm_xf2_zn_mode_c);
				tvmodests.setText("智能模式");
			} else if (mode.equals("2")) {
				img_mode.setImageResource(R.mipmap.img_qnq_jn_c);
				tvmodests.setText("节能模式");
			}

		}else {//开

			tvWD.setTextColor(Color.parseColor("#e79062"));
			tvdwsts.setTextColor(Color.parseColor("#e79062"));
			tvdwsts.setBackgroundResource(R.drawable.qc1qnq_dw_bg);
			tvdwsts.setVisibility(View.VISIBLE);

			tempEnable();//初始化在开的状态

			lyMain.setBackgroundResource(R.mipmap.bg_qnq_grey_qc1_o);//背景

			tvkgsts.setText("已开");//开关状态描述
			lyWdClose.setVisibility(View.GONE);
			lyWdOpen.setVisibility(View.VISIBLE);
			imgKg.setImageResource(R.mipmap.img_qnq_kg_o);//开关
			imgDs.setImageResource(R.mipmap.img_qnq_ds_o);//定时

			// dark "0" means the night light is on, so the screen-off tag is hidden; "1" shows the
			// tag.
			if (dark.equals("0")) {//开

				tvdwsts.setText("未息屏");
				tvdwsts.setVisibility(View.INVISIBLE);
				img_dark.setImageResource(R.mipmap.qnq_dark_po_o);
				week_dark_val.setText("开");
			}else if (dark.equals("1")) {

				tvdwsts.setText("息屏");
				tvdwsts.setVisibility(View.VISIBLE);

				img_dark.setImageResource(R.mipmap.qnq_dark_po_c);
				week_dark_val.setText("关");
			}

			tvdwval.setVisibility(View.VISIBLE);

			if (level.equals("0")) {
				img_dw.setImageResource(R.mipmap.warm_mdach1_dw_low);
				tvdwval.setText("低档");
			}else if(level.equals("1")){

				img_dw.setImageResource(R.mipmap.warm_mdach1_dw_mid);
				tvdwval.setText("中档");
			}else if(level.equals("2")){

				img_dw.setImageResource(R.mipmap.warm_mdach1_dw_high);
				tvdwval.setText("高档");
			}

			if (mode.equals("0")) {
				ly_dw.setEnabled(true);//档位可以点击

				img_mode.setImageResource(R.mipmap.warm_xf2_no_mode);
				tvmodests.setText("无");
			} else if (mode.equals("1")) {
				// Smart mode disables the temperature controls again right after tempEnable
				// enabled them above. Energy-saving mode keeps those controls, but both modes
				// disable the level button.
				tempUnable();
				ly_dw.setEnabled(false);//档位不可点击
				img_dw.setImageResource(R.mipmap.icon_dwc_common);//档位置灰

				img_mode.setImageResource(R.mipmap.warm_xf2_zn_mode);
				tvmodests.setText("智能模式");
			} else if (mode.equals("2")) {
				ly_dw.setEnabled(false);//档位不可点击
				img_dw.setImageResource(R.mipmap.icon_dwc_common);//档位置灰

				img_mode.setImageResource(R.mipmap.img_qnq_jn_o);
				tvmodests.setText("节能模式");
			}


		}

		if (error.equals("1")) {
			tvError.setVisibility(View.VISIBLE);
			tvError.setText("温度传感器断开");
		}else if (error.equals("2")) {
			tvError.setVisibility(View.VISIBLE);
			tvError.setText("温度传感器短路");
		}else if (error.equals("3")) {
			tvError.setVisibility(View.VISIBLE);
			tvError.setText("超温报警");
		}else {
			tvError.setVisibility(View.INVISIBLE);
		}

		if (lock.equals("0")) {//锁定状态：0未锁定
			imgLock.setImageResource(R.mipmap.qnq_lock_open);
		}else {
			imgLock.setImageResource(R.mipmap.qnq_lock_close);
		}

		// a_timing is a number of minutes. For example, 90 splits into 1 hour and 30 minutes and
		// shows as 1小时30分钟; 120 shows as 2小时; 45 shows as 45分钟.
		if (StringUtils.isBlank(a_timing) || a_timing.equals("0")) {
			tvdssts.setText("");
			lyDjs.setVisibility(View.GONE);
		} else {
			String lastTime = "";
			int hour = Integer.valueOf(a_timing) / 60;
			// This local min shadows the field min, so formatting here does not change the value
			// that command 5 sends.
			int min = Integer.valueOf(a_timing) % 60;
			if (hour==0) {
				lastTime = min+"分钟";
			}else {
				if (min!=0) {
					lastTime = hour+"小时"+min+"分钟";
				}else {
					lastTime = hour+"小时";
				}
			}
			// When the heater is off, the countdown reads as a scheduled switch-on; when it is on,
			// as a switch-off.
			if (kgSwitch.equals("0")) {
				tvdssts.setText(lastTime + "后开");
			} else {
				tvdssts.setText(lastTime + "后关");
			}

		}

	}

	/**
	 * Greys out and disables the plus button, the minus button and the slider. The Builder colours
	 * take effect only when apply() is called.
	 */
	public void tempUnable() {
		add_ib.setEnabled(false);
		add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
		reduce_ib.setEnabled(false);
		reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);

		discrete.getBuilder().setBackgroundTrackColor(Color.parseColor("#d2d2d2"))
				.setProgressTrackColor(Color.parseColor("#a0a0a0"))
				.setThumbColor(Color.parseColor("#a0a0a0"))
				.apply();

		discrete. setEnabled(false);
	}

	/**
	 * Re-enables the same controls. It then greys the plus icon when the set temperature equals
	 * the slider maximum, or else the minus icon when it equals the minimum; with the 15 to 35
	 * range, a setting of 35 greys the plus icon. The buttons stay enabled, and onClick checks the
	 * bounds itself.
	 */
	public void tempEnable() {

		add_ib.setEnabled(true);
		reduce_ib.setEnabled(true);
		add_ib.setBackgroundResource(R.mipmap.qnq_qc1_add);
		reduce_ib.setBackgroundResource(R.mipmap.qnq_qc1_jian);

		if (!StringUtils.isBlank(setTemperature)) {
			int temMax = Integer.valueOf(setTemperature);
			if (temMax == (int)discrete.getMax()) {
				add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
			}else if (temMax == (int)discrete.getMin()) {
				reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
			}
		}

		discrete.getBuilder().setBackgroundTrackColor(Color.parseColor("#d2d2d2"))
				.setProgressTrackColor(Color.parseColor("#e79062"))
				.setThumbColor(Color.parseColor("#e79062"))
				.apply();

		discrete. setEnabled(true);
	}

	/**
	 * Undoes the three registrations: the broadcast receiver, the MQTT topic and EventBus. The
	 * receiver is set to null so it is unregistered only once.
	 */
	@Override
	protected void onDestroy() {

		if (myReceiver != null) {

			unregisterReceiver(myReceiver);
			myReceiver = null;
		}
		MqttService.usSubscribe(myTopic);
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Most cases change a state field first and then call Control with a command code, so the JSON
	 * that is sent carries the new value.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imgBack:
				finish();
				break;
			case R.id.imgSetting:
				Intent intentDevSetting = new Intent(this, DeviceSettingActivity.class);
				intentDevSetting.putExtra("deviceId", deviceId);
				intentDevSetting.putExtra("deviceName", deviceName);
				intentDevSetting.putExtra("productId", productId);
				intentDevSetting.putExtra("equipVo", equipVo);
				startActivity(intentDevSetting);
				break;
			case R.id.share_btn:
				Intent intent_device_share = new Intent(this, DeviceShareActivity.class);
				intent_device_share.putExtra("deviceId", deviceId);
				startActivity(intent_device_share);
				break;
			case R.id.add_ib: {
				// For example, progress 34 with a maximum of 35 becomes 35 and is sent; at 35 the
				// tap does nothing.
				int maxSet = discrete.getProgress();
				if (maxSet < discrete.getMax()) {
					int set = maxSet + 1;
					MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
					discrete.setProgress(set);
					tvTJWD.setText("设定温度 (℃) :"+set);
					nowSetWd = set;
					Control("3");
				}
				break;
			}
			case R.id.reduce_ib: {
				int minSet = discrete.getProgress();
				if (minSet > discrete.getMin()) {
					int set = minSet - 1;
					MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
					discrete.setProgress(set);
					tvTJWD.setText("设定温度 (℃) :"+set);
					nowSetWd = set;
					Control("3");
				}
				break;
			}
			case R.id.img_lock:
				// Locking requires the power to be on. Code 2 skips Control's lock check, so a
				// locked device can still be unlocked.
				if (kgSwitch.equals("0")) {
					ToastShow("请先打开开关");
					return;
				}
				if (lock.equals("0")) {
					lock = "1";
				}else {
					lock = "0";
				}
				Control("2");
				break;
			case R.id.ly_mode:
				if (kgSwitch.equals("0")) {
					ToastShow("请先打开开关");
					return;
				}
				// Cycles the mode 0, 1, 2 and back to 0; any other value restarts at 0.
				if (mode.equals("0")) {
					mode = "1";
				} else if (mode.equals("1")) {
					mode = "2";
				}else if (mode.equals("2")) {
					mode = "0";
				}else {
					mode = "0";
				}
				Control("6");
				break;
			case R.id.ly_dark:
				if (TextUtils.equals(dark, "0")) {
					dark = "1";
				} else if (TextUtils.equals(dark, "1")) {
					dark = "0";
				}
				// checkLock is false, so the night light can be switched while locked and while
				// powered off.
				Control("4",false);
				break;
			case R.id.ly_kg:
				if ("1".equals(lock)) {
					ToastShow("请先解锁");
					return;
				}
				// The lock check above returns early, so a tap on a locked device leaves kgSwitch
				// unchanged.
				if (kgSwitch.equals("0")) {
					kgSwitch = "1";
				}else {
					kgSwitch = "0";
				}
				Control("0");
				break;
			case R.id.ly_ds:
				// An offline device (isonline "0") ignores the tap without any message; a null
				// equipVo skips this check.
				if (equipVo != null) {
					String isOnline = equipVo.getIsonline();
					if (isOnline.equals("0")) {
						return;
					}
				}
				if ("1".equals(lock)) {
					ToastShow("请先解锁");
					return;
				}
				if (kgSwitch.equals("0")) {
					ToastShow("请先打开开关");
					return;
				}
				KLog.d("普通定时");

				SlideNumBottomPopup snp = new SlideNumBottomPopup(this,24,60);
				snp.setAdjustInputMethod(true);
				snp.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
					@Override
					public void onPicked(int selectedFirstSlide, int selectedSecondSlide) {
						KLog.d("选择" + selectedFirstSlide + "====" + selectedSecondSlide);
						// For example, picks of 2 and 15 give 2*60+15 = 135 minutes.
						min = selectedFirstSlide*60 + selectedSecondSlide;
						Control("5");
					}
				});
				snp.showPopupWindow();
				break;

			case R.id.ly_dw:
				if (kgSwitch.equals("0")) {
					ToastShow("请先打开开关");
					return;
				}
				//档位：  0 低档、1 中档、2 高档
				if (level.equals("0")) {
					level = "1";
				} else if(level.equals("1")){
					level = "2";
				}else if(level.equals("2")){
					level = "0";
				}else {
					level = "0";
				}
				Control("1");
				break;

			case R.id.ly_wd:
				// Tapping the dial only turns the heater on; when it is already on, the tap does
				// nothing.
				if (kgSwitch.equals("0")) {
					kgSwitch = "1";
					Control("0");
				}

				break;
		}
	}

	//控制
	private void Control(String code) {
		// Every command goes through the lock check unless a caller uses the two-argument form.
		Control(code, true);
	}

	//控制
	private void Control(String code, boolean checkLock) {
		// Stays empty for an unrecognised code; the request is still posted, with an empty cmd.
		String modStr = "";

		// Code "2" is the lock toggle itself, and checkLock false skips this check. For any other
		// command on a locked device nothing is sent, and the label and slider go back to
		// setTemperature.
		if (!code.equals("2")) {//解锁状态不用关心
			if (checkLock) {
				if ("1".equals(lock)) {
					ToastShow("请先解锁");
					tvTJWD.setText("设定温度 (℃) :"+setTemperature);
					if (!StringUtils.isBlank(setTemperature)) {
						discrete.setProgress(Integer.valueOf(setTemperature));
					}
					return;
				}
			}
		}

		switch (code) {
			case "0":
				// Values are pasted in unquoted: kgSwitch "1" gives {"power":1}, so the device
				// receives a number.
				modStr = "{\"power\":"+kgSwitch+"}";
				break;
			case "1":
				modStr = "{\"level\":"+level+"}";
				break;
			case "2":
				modStr = "{\"lock\":"+lock+"}";
				break;
			case "3"://设置温度
				modStr = "{\"setTemp\":"+nowSetWd+"}";
				break;
			case "4"://夜灯
				modStr = "{\"dark\":"+dark+"}";
				break;

			case "5"://取消预约
				modStr = "{\"a_timing\":"+min+"}";
				break;
			case "6"://模式
				modStr = "{\"mode\":"+mode+"}";
				break;
			default:
				break;
		}

		// Posts did and cmd. Only the response's code and msg are read; the new state is not taken
		// from this response.
		Map<String, Object> myMap = new HashMap<>();
		myMap.put("did", deviceId);
		myMap.put("cmd", modStr);
		HttpUtils.okPost(this, Constants.URL_CONTROL, myMap, new HttpUtils.OnPostCall() {
			@Override
			public void onSuccess(String response, Call call, okhttp3.Response response1) {
				_ResponseVo _mResponseVoLdw = JsonUtil.getObject(response, _ResponseVo.class);
				closeDialog();
				// Code 10000 counts as success. Only then is the slider released for status
				// updates.
				if (_mResponseVoLdw.getCode() == 10000){
					closeDialog();
					canChange = true;
				} else {
					undoToggle(code);
					sweetDialog(_mResponseVoLdw.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
				}
			}

			@Override
			public void onError(Call call, okhttp3.Response response, Exception e) {
				undoToggle(code);
				sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
			}
		});

	}

	//撤销本地开关切换
	private void undoToggle(String which) {
		// Flips back the field that onClick changed before sending. Only codes 0, 2 and 4 are
		// handled; level, mode, temperature and timer changes stay in their fields until the next
		// status update overwrites them. dark is flipped only from "0" or "1"; any other value
		// stays as it is.
		switch (which) {
			case "0": kgSwitch = "0".equals(kgSwitch) ? "1" : "0"; break;
			case "2": lock = "0".equals(lock) ? "1" : "0"; break;
			case "4": dark = "0".equals(dark) ? "1" : ("1".equals(dark) ? "0" : dark); break;
			default: break;
		}
	}

	/**
	 * Shows a progress dialog, fetches the device's state and redraws. The slider range of 15 to
	 * 35 and its end labels are set before setData, so setProgress works within that range. A
	 * JSONException after closeDialog leaves the fields read so far changed and skips the redraw.
	 */
	private void httpDeviceDetail(){

		sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);

		Map<String, Object> myMap = new HashMap<>();
		myMap.put("did", deviceId);
		HttpUtils.okPost(this, Constants.URL_DVCINFO, myMap, new HttpUtils.OnPostCall() {
			@Override
			public void onSuccess(String response, Call call, okhttp3.Response response1) {
				_ResponseVo _mResponseVoDv = JsonUtil.getObject(response, _ResponseVo.class);
				if (_mResponseVoDv.getCode() == 10000){
					closeDialog();
					try {
						JSONObject object = new JSONObject(response).getJSONObject("data");

						System.out.println("applog:::"+response);
						kgStatus = object.getString("power");//当前开关
						setTemperature = object.getString("setTemp");//设定温度
						level = object.getString("level");
						lock = object.getString("lock");
						dark = object.getString("dark");
						temperature = object.getString("temp");//温度
						error = object.getString("error");
						a_timing = object.getString("a_timing");
						mode = object.getString("mode");

						discrete.setMin(15);
						discrete.setMax(35);
						tvBeginWd.setText("15");
						tvEndWd.setText("35");

						kgSwitch = kgStatus;
						setData();

					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else {
					sweetDialog(_mResponseVoDv.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
				}
			}

			@Override
			public void onError(Call call, okhttp3.Response response, Exception e) {
				sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
			}
		});
	}

	@Override
	protected void onResume() {

		super.onResume();
		// Subscribes again each time the screen comes back to the front.
		MqttService.subscribe(myTopic);
		String tempTitle = (String)SPUtils.get(DevWarmXF2Activity.this, "TitleName", "");
		// A non-empty TitleName preference is applied to the title once and then cleared, so it is
		// not applied again on the next resume.
		if (!"".equals(tempTitle)) {
			SPUtils.put(DevWarmXF2Activity.this, "TitleName", "");
			tvTitle.setText(tempTitle);
			deviceName = tempTitle;
		}
	}

	private void getMessage() {
		IntentFilter intentFilter = new IntentFilter("ACTION_UPDATE_STATUS");
		// This registration must happen before onDestroy, which unregisters myReceiver.
		registerReceiver(myReceiver, intentFilter);
	}
	/**
	 * Handles status broadcasts only for this device, compared by the snapshotDeviceId extra. Like
	 * initArgs it reads the keys temperature and setTemperature. It does not read dark or error,
	 * which keep their old values. A missing key throws and skips the redraw.
	 */
	BroadcastReceiver myReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String deviceId = intent.getStringExtra("snapshotDeviceId");
			if (DevWarmXF2Activity.this.deviceId.equals(deviceId)) {
				KLog.d("getMessage"+intent.getStringExtra("snapshotMsg"));
				snapshot = intent.getStringExtra("snapshotMsg");

				JSONObject outObject1 = null;
				try {
					outObject1 = new JSONObject(snapshot);
					kgSwitch = String.valueOf(outObject1.get("power"));//当前开关
					level = String.valueOf(outObject1.get("level"));
					temperature = String.valueOf(outObject1.get("temperature"));//温度
					setTemperature = String.valueOf(outObject1.get("setTemperature"));//设定温度
					lock = String.valueOf(outObject1.get("lock"));
					a_timing = String.valueOf(outObject1.get("a_timing"));
					mode = String.valueOf(outObject1.getString("mode"));

					KLog.d("现在开关"+kgSwitch);
					setData();


				} catch (JSONException e) {
					e.printStackTrace();

				}
			}
		}

	};

	/**
	 * Adds nothing beyond the base class.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}


}
