/*
 * Shows one device's live state and sends control commands for it. State arrives from four places:
 * intent extras in initArgs, an HTTP detail request, MQTT messages delivered over EventBus to
 * getMqttMessage, and "ACTION_UPDATE_STATUS" broadcasts handled by myReceiver. Each source writes
 * the shared string fields (kgSwitch, level, lock, a_timing, error, temperature) and then calls
 * setData, which repaints every control from those fields. Taps in onClick change the same fields
 * and call Control, which posts a small JSON command for deviceId. Registrations made in initView,
 * initData and onResume are undone in onDestroy.
 */
package com.welvivel.modanapp.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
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

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.MeasureUtil;
import talex.zsw.baselibrary.util.MediaPlayUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;
import talex.zsw.baselibrary.widget.PaddTextView;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * Acts as its own click listener: initView registers it on nine views, and onClick switches on the
 * view id.
 */
public class DeviceHumidActivity extends DevBaseActivity implements View.OnClickListener {

	@Bind(R.id.imgBack)
	ImageView imgBack;
	@Bind(R.id.tvTitle)
	TextView tvTitle;
	@Bind(R.id.imgSetting)
	ImageView imgSetting;
	@Bind(R.id.share_btn)
	ImageView share_btn;
	@Bind(R.id.ly_head)
	RelativeLayout lyHead;
	@Bind(R.id.tvDJSms)
	TextView tvDJSms;
	@Bind(R.id.tvDJS)
	TextView tvDJS;
	@Bind(R.id.ly_djs)
	LinearLayout lyDjs;
	@Bind(R.id.img_lock)
	ImageView imgLock;
	@Bind(R.id.tv_gb)
	TextView tvGb;
	@Bind(R.id.ly_wd_close)
	RelativeLayout lyWdClose;
	@Bind(R.id.tvWD)
	PaddTextView tvWD;
	@Bind(R.id.ly_wd_open)
	RelativeLayout lyWdOpen;
	@Bind(R.id.tvError)
	TextView tvError;
	@Bind(R.id.tvTJWD)
	TextView tvTJWD;
	@Bind(R.id.add_ib)
	ImageButton add_ib;
	@Bind(R.id.reduce_ib)
	ImageButton reduce_ib;
	@Bind(R.id.discrete)
	IndicatorSeekBar discrete;
	@Bind(R.id.img_ds)
	ImageView imgDs;
	@Bind(R.id.tvds)
	TextView tvds;
	@Bind(R.id.ly_ds)
	LinearLayout lyDs;
	@Bind(R.id.img_kg)
	ImageView imgKg;
	@Bind(R.id.tvKg)
	TextView tvKg;
	@Bind(R.id.ly_kg)
	LinearLayout lyKg;
	@Bind(R.id.ly_wd)
	RelativeLayout ly_wd;
	@Bind(R.id.lr_seekBar)
	LinearLayout lr_seekBar;
	@Bind(R.id.img_quan_out)
	RelativeLayout img_quan_out;
	@Bind(R.id.img_quan_open)
	GifImageView img_quan_open;
	@Bind(R.id.img_quan)
	ImageView imgQuan;
	@Bind(R.id.ly_main)
	LinearLayout lyMain;
	@Bind(R.id.tvBeginWd)
	TextView tvBeginWd;
	@Bind(R.id.tvEndWd)
	TextView tvEndWd;
	@Bind(R.id.tvdwsts)
	TextView tvdwsts;
	@Bind(R.id.tvdssts)
	TextView tvdssts;
	@Bind(R.id.tvkgsts)
	TextView tvkgsts;
	@Bind(R.id.boom_rl)
	RelativeLayout boom_rl;
	private String deviceId;// 设备id
	private String deviceName;// 设备名称
	private int productId;// 产品id
	private EquipmentVo equipVo;
	/**
	 * Raw status JSON. initArgs only checks whether it is blank, and the receiver overwrites it
	 * with each matching broadcast.
	 */
	private String snapshot;
	private String kgSwitch = "0";// 打开关闭
	private String level = "";// 当前档位
	private String a_timing = "";// 定时时间
	private String temperature = "";// 当前温度
	/**
	 * "0" shows the open lock and any other value the closed one. While it is "1", Control refuses
	 * every command type except "2".
	 */
	private String lock = "";
	/**
	 * Device fault code as text. setData maps "1" to "4" onto messages and hides the error view
	 * for "0" or any unrecognised value.
	 */
	private String error = "";
	private String reqTiming = "";// 请求的定时时间
	/**
	 * MQTT topic filter covering every subtopic of this device; deviceId "abc" gives "smt/abc/#".
	 * It is used to subscribe, to unsubscribe and to filter incoming messages.
	 */
	private String myTopic = "";
	/**
	 * Power state as last received from the intent, the detail response or MQTT. It is copied into
	 * kgSwitch, which is what the screen and the commands use.
	 */
	private String kgStatus;
	/**
	 * Set false when a drag starts, and true again only after a successful control response.
	 * setData moves the slider only while it is true, so a status update arriving mid-drag does
	 * not move the thumb.
	 */
	private Boolean canChange = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	protected void initArgs(Intent intent) {

		// 取出设备ID
		deviceId = intent.getStringExtra("deviceId");
		deviceName = intent.getStringExtra("deviceName");
		productId = intent.getIntExtra("productId", 0);
		snapshot = intent.getStringExtra("snapshot");
		kgStatus = intent.getStringExtra("kgStatus");
		equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
		myTopic = "smt/" + deviceId + "/#";

		// Power state from the extra is taken only when a snapshot was passed; otherwise kgSwitch
		// keeps its default "0", which setData treats as off.
		if (!StringUtils.isBlank(snapshot)) {
			kgSwitch = kgStatus;
			KLog.d(deviceId);
			KLog.d(productId);
			KLog.d(snapshot);
		}
	}

	/**
	 * Applies status broadcasts meant for this device. getMessage registers it during initData,
	 * and onDestroy unregisters it.
	 */
	BroadcastReceiver myReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String snapshotDeviceId = intent.getStringExtra("snapshotDeviceId");
			// Broadcasts for any other device id are ignored, and a missing snapshotDeviceId extra
			// simply fails the match.
			if (deviceId.equals(snapshotDeviceId)) {
				KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
				snapshot = intent.getStringExtra("snapshotMsg");
				try {
					// Each key is read with get, which throws JSONException when the key is
					// absent. Fields read before the missing key keep their new values, but
					// setData is skipped. Values are stringified, so a numeric 1 becomes "1".
					JSONObject jsonObject = new JSONObject(snapshot);
					kgSwitch = jsonObject.get("power") + "";
					level = jsonObject.get("level") + "";
					temperature = jsonObject.get("temperature") + "";
					lock = jsonObject.get("lock") + "";// 0：没锁 1：上锁
					a_timing = jsonObject.get("a_timing") + "";
					KLog.d("现在开关" + kgSwitch);
					setData();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	};
	private String clientId;
	private String token;
	private String liveUrl;
	private Boolean hasReconnect;
	private GifDrawable gifDrawable;

	@Override
	protected void initView(Bundle savedInstanceState) {
		addConView(R.layout.activity_device_humid);
		ButterKnife.bind(this);
		EventBus.getDefault().register(DeviceHumidActivity.this);
		setShareVis(true);
		imgBack.setOnClickListener(this);
		imgSetting.setOnClickListener(this);
		share_btn.setOnClickListener(this);
		add_ib.setOnClickListener(this);
		reduce_ib.setOnClickListener(this);
		lyKg.setOnClickListener(this);
		imgLock.setOnClickListener(this);
		lyDs.setOnClickListener(this);
		lyWdClose.setOnClickListener(this);
		// Alpha 220 out of 255 leaves the boom_rl background mostly opaque.
		boom_rl.getBackground().setAlpha(220);

		// The share button shows only when the owner flag is "1". equipVo comes from the
		// "equipmentVo" extra read in initArgs.
		String owner = equipVo.getOwner();
		if (!StringUtils.isBlank(owner) && owner.equals("1")) {
			share_btn.setVisibility(View.VISIBLE);
		} else {
			share_btn.setVisibility(View.GONE);
		}

	}

	/**
	 * Keeps the latest equipment object posted on the bus. onClick uses it for the online check
	 * and passes it to the settings screen.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getEquipment(EquipmentVo equipment) {
		equipVo = equipment;

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getMqttMessage(MqttService.TopicMessage mqttMsg) {
		// Another device's page may keep its own topic subscribed; its messages are not for this one.
		if (!MqttTopic.isMatched(myTopic, mqttMsg.topic)) {
			return;
		}
		System.out.println("tracer:::device++  " + mqttMsg.toString());
		try {
			// power, level and a_timing are read with getString, so a message missing any of them
			// throws before kgSwitch is updated or setData runs. error is stringified instead.
			// Temperature and lock are not changed here.
			JSONObject jsonObject = new JSONObject(mqttMsg.toString());
			kgStatus = jsonObject.getString("power");// 0：关 1：开
			level = jsonObject.getString("level");// 当前档位
			a_timing = jsonObject.getString("a_timing");// 定时时间
			error = jsonObject.get("error") + "";
			kgSwitch = kgStatus;
			setData();
		} catch (JSONException e) {
			System.out.println("tracer::" + e.getMessage());
			e.printStackTrace();
		}

	}

	private int min;

	@Override
	protected void initData() {
		tvTitle.setText(deviceName);

		// 设置提示音
		MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);
		// Registers myReceiver for status broadcasts; onDestroy unregisters it.
		getMessage();
		// The stored login JSON yields the token only when present; a blank value leaves token
		// null.
		String tokenData = (String) SPUtils.get(this, "loginData", "");
		if (!StringUtils.isBlank(tokenData)) {
			token = JsonUtil.getObject(tokenData, LoginResponeVo.class).getToken();
		}
		clientId = (String) SPUtils.get(this, "clientId", "");
		liveUrl = (String) SPUtils.get(this, "liveUrl", "");

		// 从服务器拉取数据
		httpDeviceDetail();
		// mqtt订阅
		MqttService.subscribe(myTopic);

		// level is still "" here unless a status update has already arrived, which makes valueOf
		// throw. The catch leaves nowLevel at 0 until the slider or the buttons set it.
		try {
			nowLevel = Integer.valueOf(level).intValue();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		discrete.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
			@Override
			public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick,
					boolean fromUserTouch) {
			}

			@Override
			public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {
				// Stops setData from moving the thumb while the finger is down.
				canChange = false;
			}

			@Override
			public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
				// Sends the level chosen on release; nowLevel already holds it from
				// onProgressChanged.
				Control("3");
			}

			@Override
			public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat,
					boolean fromUserTouch) {
				KLog.d("选择value====" + progress);
				tvTJWD.setText("设定档位:" + progress);
				nowLevel = progress;
			}
		});
		// The first paint uses whatever fields are set so far; the HTTP detail response repaints
		// later.
		setData();
	}

	private void setData() {

		if (canChange) {
			try {
				discrete.setProgress(Integer.valueOf(level).intValue());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		tvTJWD.setText("设定档位:" + level);
		if (!StringUtils.isBlank(temperature)) {
			tvWD.setText(temperature);
		}

		// Power "0" disables both step buttons and the slider, draws them grey and shows the off
		// artwork. Any other value counts as on.
		if (kgSwitch.equals("0")) {
			add_ib.setEnabled(false);
			add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
			reduce_ib.setEnabled(false);
			reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
			discrete.getBuilder().setBackgroundTrackColor(Color.parseColor("#d2d2d2"))
					.setProgressTrackColor(Color.parseColor("#a0a0a0")).setThumbColor(Color.parseColor("#a0a0a0"))
					.apply();
			discrete.setEnabled(false);
			lyMain.setBackgroundResource(R.mipmap.hum_bg_c);
			imgKg.setImageResource(R.mipmap.img_qnq_kg_c);
			tvkgsts.setText("已关");
			imgDs.setImageResource(R.mipmap.img_qnq_ds_c);

		} else {
			add_ib.setEnabled(true);
			reduce_ib.setEnabled(true);
			add_ib.setBackgroundResource(R.mipmap.humid_add);
			reduce_ib.setBackgroundResource(R.mipmap.humid_jian);
			// At an end of the range, only that direction's button gets the inactive art; for
			// example, level "238" with max 238 greys the add button. The buttons stay enabled,
			// and onClick checks the bounds itself.
			if (!StringUtils.isBlank(level)) {
				int index = Integer.valueOf(level).intValue();
				if (index == (int) discrete.getMax()) {
					add_ib.setBackgroundResource(R.mipmap.tea_bar_add);
				} else if (index == (int) discrete.getMin()) {
					reduce_ib.setBackgroundResource(R.mipmap.tea_bar_jian);
				}
			}

			discrete.getBuilder().setBackgroundTrackColor(Color.parseColor("#d2d2d2"))
					.setProgressTrackColor(Color.parseColor("#966552")).setThumbColor(Color.parseColor("#966552"))
					.apply();
			discrete.setEnabled(true);
			lyMain.setBackgroundResource(R.mipmap.hum_bg_o);
			imgKg.setImageResource(R.mipmap.hum_power_o);
			tvkgsts.setText("已开");
			imgDs.setImageResource(R.mipmap.hum_ds_o);
		}

		if (lock.equals("0")) {
			imgLock.setImageResource(R.mipmap.qnq_lock_open);
		} else {
			imgLock.setImageResource(R.mipmap.qnq_lock_close);
		}

		int scHeight = MeasureUtil.getScreenSize(this).y;
		int headerHeight = getResources().getDimensionPixelSize(R.dimen.x70);
		// Half the screen minus the header; a 1920 px screen with a 140 px header gives 820 px for
		// ly_wd.
		int lyDataHeight = scHeight / 2 - headerHeight;

		// Codes "1" to "4" each show a fixed message. "0" hides and clears the view, and any other
		// value hides it but keeps the old text.
		if (error.equals("0")) {
			tvError.setVisibility(View.INVISIBLE);
			tvError.setText("");
		} else if (error.equals("1")) {
			tvError.setVisibility(View.VISIBLE);
			tvError.setText("缺水");
		} else if (error.equals("2")) {
			tvError.setVisibility(View.VISIBLE);
			tvError.setText("温度传感器断开");
		} else if (error.equals("3")) {
			tvError.setVisibility(View.VISIBLE);
			tvError.setText("温度传感器短路");
		} else if (error.equals("4")) {
			tvError.setVisibility(View.VISIBLE);
			tvError.setText("过热保护");
		} else {
			tvError.setVisibility(View.INVISIBLE);
		}

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				lyDataHeight);
		ly_wd.setLayoutParams(lp);

		// a_timing is in minutes: 125 gives "2小时5分钟", 60 gives "1小时" and 45 gives "45分钟". The text
		// is shown with "后关" only while power is on.
		if (!StringUtils.isBlank(a_timing) && !a_timing.equals("0")) {
			int hour = Integer.valueOf(a_timing) / 60;
			int minute = Integer.valueOf(a_timing) % 60;
			String str = "";
			if (hour == 0) {
				str = minute + "分钟";
			} else {
				if (minute != 0) {
					str = hour + "小时" + minute + "分钟";
				} else {
					str = hour + "小时";
				}
			}
			if (kgSwitch.equals("0")) {
				tvdssts.setText("");
			} else {
				tvdssts.setText(str + "后关");
			}
		} else {
			// With no timer, the text is cleared and lyDjs is hidden.
			tvdssts.setText("");
			lyDjs.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		// myReceiver is nulled after unregistering, so a second pass through onDestroy skips the
		// unregister.
		if (myReceiver != null) {
			unregisterReceiver(myReceiver);
			myReceiver = null;
		}
		// Drops the MQTT topic. The EventBus unregister then stops deliveries to getMqttMessage
		// and getEquipment.
		MqttService.usSubscribe(myTopic);
		EventBus.getDefault().unregister(DeviceHumidActivity.this);
		super.onDestroy();
	}

	private int nowLevel;

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.imgBack:
			finish();
			break;
		case R.id.imgSetting:// 跳转到设置页面
			Intent intent = new Intent(this, DeviceSettingActivity.class);
			intent.putExtra("deviceId", deviceId);
			intent.putExtra("deviceName", deviceName);
			intent.putExtra("productId", productId);
			intent.putExtra("equipVo", equipVo);
			startActivity(intent);
			break;
		case R.id.add_ib:
			// Steps one level up within the slider's max, updates the slider and label at once,
			// and sends the new level. At the max, nothing happens; the reduce case mirrors this
			// at the min.
			int numA = discrete.getProgress();
			if (numA < discrete.getMax()) {
				numA++;
				MediaPlayUtil.getMediaInstan().playSoundAndVibrate(true);
				discrete.setProgress(numA);
				tvTJWD.setText("设定档位:" + numA);
				nowLevel = numA;
				Control("3");
			}
			break;

		case R.id.reduce_ib:
			int numB = discrete.getProgress();
			if (numB > discrete.getMin()) {
				numB--;
				MediaPlayUtil.getMediaInstan().playSoundAndVibrate(true);
				discrete.setProgress(numB);
				tvTJWD.setText("设定档位:" + numB);
				nowLevel = numB;
				Control("3");
			}
			break;
		// This path only ever turns power on; if power is already on, it resends power 1.
		case R.id.ly_wd_close:
			if (kgSwitch.equals("0")) {
				kgSwitch = "1";
			}
			Control("0");
			break;
		case R.id.img_lock:

			// Lock toggling needs power on. The new lock value is set before sending so
			// Control("2") carries it, and Control's lock guard skips type "2", so unlocking stays
			// possible.
			if (kgSwitch.equals("0")) {
				ToastShow("请先打开开关");
				return;
			}

			if (lock.equals("0")) {
				lock = "1";
			} else {
				lock = "0";
			}
			Control("2");
			break;
		case R.id.share_btn:
			Intent intentShare = new Intent(this, DeviceShareActivity.class);
			intentShare.putExtra("deviceId", deviceId);
			startActivity(intentShare);
			break;
		case R.id.ly_ds:

			// A tap is silently ignored when the device is offline ("0"); after that, lock and
			// power must also allow it.
			if (null != equipVo) {
				if (equipVo.getIsonline().equals("0")) {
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

			SlideNumBottomPopup slideNumBottomPopup = new SlideNumBottomPopup(DeviceHumidActivity.this, 8, 60);
			slideNumBottomPopup.setAdjustInputMethod(true);
			slideNumBottomPopup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {

				@Override
				public void onPicked(int selectedNumberTen, int selectedNum) {
					KLog.d("选择" + selectedNumberTen + "====" + selectedNum);
					// The first picked value times 60 plus the second becomes a_timing; for
					// example, 2 and 30 give 150.
					min = selectedNumberTen * 60 + selectedNum;
					Control("4");
				}
			});
			slideNumBottomPopup.showPopupWindow();

			break;

		case R.id.ly_kg:
			if ("1".equals(lock)) {
				ToastShow("请先解锁");
				return;
			}
			// Flips the power value before sending. The screen is repainted only when a status
			// update arrives.
			if (kgSwitch.equals("0")) {
				kgSwitch = "1";
			} else {
				kgSwitch = "0";
			}
			Control("0");
			break;

		default:
			break;
		}
	}

	/**
	 * 控制设备
	 */
	private void Control(String type) {
		// Type "0" sends power, "2" sends lock, "3" sends level and "4" sends a_timing. Any other
		// type sends an empty cmd.
		final String cmdJson;
		// While lock is "1", any non-lock command is refused. The level label and slider are put
		// back to the last known level, undoing what add, reduce or a drag showed.
		if (!type.equals("2") && "1".equals(lock)) {
			ToastShow("请先解锁");
			tvTJWD.setText("设定档位:" + level);
			discrete.setProgress(Integer.valueOf(level).intValue());
			return;
		}
		switch (type) {
		case "0":
			// Values are spliced in unquoted, so kgSwitch "1" yields {"power":1}; the fields must
			// hold digit strings.
			cmdJson = "{\"power\":" + kgSwitch + "}";// 开关
			break;
		case "2":
			cmdJson = "{\"lock\":" + lock + "}";// 锁
			break;
		case "3":
			cmdJson = "{\"level\":" + nowLevel + "}";// 档位
			break;
		case "4":
			cmdJson = "{\"a_timing\":" + min + "}";// 定时
			break;
		default:
			cmdJson = "";
			break;
		}

		// The posted body carries the device id as "did" and the command string as "cmd".
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("did", deviceId);
		map.put("cmd", cmdJson);
		HttpUtils.okPost(DeviceHumidActivity.this, Constants.URL_CONTROL, map, new HttpUtils.OnPostCall() {
			@Override
			public void onSuccess(String response, Call call, Response okHttpResponse) {
				_ResponseVo vo = JsonUtil.getObject(response, _ResponseVo.class);
				closeDialog();
				// 10000 is treated as success, and only then is canChange restored. Any other code
				// shows the server's message in an error dialog.
				if (vo.getCode() == 10000) {
					closeDialog();
					canChange = true;
				} else {
					sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
				}
			}

			@Override
			public void onError(Call call, Response okHttpResponse, Exception e) {
				sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
			}
		});
	}

	/**
	 * 从服务器拿数据
	 */
	private void httpDeviceDetail() {
		// A progress dialog opens; a 10000 response closes it, and any other outcome replaces it
		// with an error dialog.
		sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
		Map<String, Object> map = new HashMap<>();
		map.put("did", deviceId);
		HttpUtils.okPost(this, Constants.URL_DVCINFO, map, new HttpUtils.OnPostCall() {
			@Override
			public void onSuccess(String response, Call call, Response okHttpResponse) {
				_ResponseVo vo = JsonUtil.getObject(response, _ResponseVo.class);
				if (vo.getCode() == 10000) {
					closeDialog();
					try {
						JSONObject jsonObject = new JSONObject(response);
						// Values come from the "data" object. getString throws if a key is
						// missing, which skips the range setup and the repaint below.
						JSONObject data = jsonObject.getJSONObject("data");
						kgStatus = data.getString("power");// 0：关 1：开
						level = data.getString("level");// 第几档
						a_timing = data.getString("a_timing");// 定时时间
						error = data.getString("error");
						if (!StringUtils.isBlank(level)) {
							discrete.setProgress(Integer.valueOf(level).intValue());
						}

						// Fixes the slider range at 1 to 238 and labels both ends to match.
						discrete.setMin(1);// 最低档
						discrete.setMax(238);// 最高档
						tvBeginWd.setText(1 + "");
						tvEndWd.setText(238 + "");

						kgSwitch = kgStatus;
						setData();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
				}
			}

			@Override
			public void onError(Call call, Response okHttpResponse, Exception e) {
				sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Subscribes again on every resume, in addition to the subscribe in initData.
		MqttService.subscribe(myTopic);
		String name = (String) SPUtils.get(this, "TitleName", "");
		// A non-empty "TitleName" preference is applied once as the new title and device name,
		// then cleared so it is not applied again.
		if (!"".equals(name)) {
			SPUtils.put(this, "TitleName", "");
			tvTitle.setText(name);
			deviceName = name;
		}
	}

	private void getMessage() {
		// Listens only for "ACTION_UPDATE_STATUS"; myReceiver then filters these by device id.
		IntentFilter intentFilter = new IntentFilter("ACTION_UPDATE_STATUS");// 表示监听哪个广播
		registerReceiver(myReceiver, intentFilter);// 注册广播
	}

}
