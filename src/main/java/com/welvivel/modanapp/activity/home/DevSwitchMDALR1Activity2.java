/*
 * Shows and controls one switch device: its power state and a single countdown timer. Launch
 * extras give the device id, name and equipment record, and each resume reloads the device details
 * over HTTP into swMdTVo; setData repaints the power and timer views from that object. Live state
 * arrives by two paths, MQTT messages on the device's topic delivered through EventBus and a local
 * ACTION_UPDATE_STATUS broadcast, and both overwrite power and a_timing1 before repainting. Taps
 * on the power or timer panel build a one-key JSON command that control posts to the server; a
 * successful power command blocks further commands for five seconds, and a refused or failed power
 * command reverts the local toggle.
 */
package com.welvivel.modanapp.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.custom.SlideNumBottomPopup;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.SwMdTVo;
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
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class DevSwitchMDALR1Activity2 extends DevBaseActivity implements View.OnClickListener {

	@Bind(R.id.imgBack)
	ImageView imgBack;// 返回
	@Bind(R.id.tvTitle)
	TextView tvTitle;
	@Bind(R.id.imgSetting)
	ImageView imgSetting;
	@Bind(R.id.share_btn)
	ImageView share_btn;
	/**
	 * Sent as the "did" parameter of every request, built into the MQTT topic and compared with
	 * the device id carried by status broadcasts.
	 */
	private String deviceId;
	private String deviceName;
	private int productId;
	private String snapshot;
	/**
	 * Stays null until the first successful details request, so the power tap and the MQTT handler
	 * do nothing before then.
	 */
	private SwMdTVo swMdTVo;
	private String kgStatus;
	private EquipmentVo equipVo;
	/**
	 * Set in initArgs to "smt/<deviceId>/#"; the MQTT "#" wildcard makes it match every subtopic
	 * under this device id.
	 */
	private String myTopic = "";
	
	@Bind(R.id.top_rl)RelativeLayout top_rl;
	@Bind(R.id.pow_cl)ConstraintLayout pow_cl;
	@Bind(R.id.ds_cl)ConstraintLayout ds_cl;
	
	@Bind(R.id.power_one_iv)ImageView power_one_iv;
	@Bind(R.id.power_one_val_e_tv)TextView power_one_val_e_tv;
	@Bind(R.id.power_one_val_c_tv)TextView power_one_val_c_tv;
	
	@Bind(R.id.ds_one_iv)ImageView ds_one_iv;
	@Bind(R.id.ds_one_val_tv)TextView ds_one_val_tv;
	
	//指令
	private int min_one = 0;
	private int min_two = 0;
	private int min_thr = 0;
	
	private boolean isDestroyed = false;
	/**
	 * Cleared after a successful power command and set again by postCtlRun five seconds later;
	 * while false, control refuses every command.
	 */
	private boolean isControl = true;
	@Override
	protected void initArgs(Intent intent) {
		deviceId = intent.getStringExtra("deviceId");
		deviceName = intent.getStringExtra("deviceName");
		productId = intent.getIntExtra("productId", 0);
		snapshot = intent.getStringExtra("snapshot");
		kgStatus = intent.getStringExtra("kgStatus");
		equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
		myTopic = "smt/" + deviceId + "/#";
		if (!StringUtils.isBlank(snapshot)) {
			KLog.d(deviceId);
			KLog.d(productId);
			KLog.d(snapshot);
		}
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// The layout must be added before ButterKnife.bind, because binding looks the views up in
		// it; the EventBus registration made here is undone in onDestroy.
		addConView(R.layout.activity2_dev_switch_mdalr1);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		setShareVis(true);

		imgBack.setOnClickListener(this);
		imgSetting.setOnClickListener(this);
		share_btn.setOnClickListener(this);
		pow_cl.setOnClickListener(this);
		ds_cl.setOnClickListener(this);
		
		// The launch intent must carry equipmentVo, or this call fails; the share button is shown
		// only when owner is exactly "1".
		String owner = equipVo.getOwner();
		if (!StringUtils.isBlank(owner) && owner.equals("1")) {
			share_btn.setVisibility(View.VISIBLE);
		} else {
			share_btn.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgBack:
			finish();
			break;
		case R.id.imgSetting:
			Intent intent = new Intent(this, DeviceSettingActivity.class);
			intent.putExtra("deviceId", deviceId);
			intent.putExtra("deviceName", deviceName);
			intent.putExtra("productId", productId);
			intent.putExtra("vdodid", equipVo.getVdodid());
			intent.putExtra("equipVo", equipVo);
			// swMdTVo is still null here if the details request has not yet succeeded.
			intent.putExtra("swMdTVo", swMdTVo);
			startActivity(intent);
			break;
		case R.id.share_btn:
			Intent intent2 = new Intent(this, DeviceShareActivity.class);
			intent2.putExtra("deviceId", deviceId);
			startActivity(intent2);
			break;
			
		case R.id.pow_cl:
			if (swMdTVo == null) break;
			// The value is flipped locally before sending, so control("0") sends the new state;
			// "1" becomes "0" and any other value becomes "1".
			if (swMdTVo.getPower().equals("1")) {
				swMdTVo.setPower("0");
			}else {
				swMdTVo.setPower("1");
			}
			control("0");
			break;
			
		case R.id.ds_cl:
			SlideNumBottomPopup slideNumBottomPopup = new SlideNumBottomPopup(DevSwitchMDALR1Activity2.this, 24, 60);
	    	slideNumBottomPopup.setAdjustInputMethod(true);
	    	slideNumBottomPopup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
				@Override
				public void onPicked(int hour, int minute) {
					KLog.d("选择" + hour + "====" + minute);
					min_one = hour * 60 + minute;
					control("4"); 
				}
			});
	    	slideNumBottomPopup.showPopupWindow();
			
			break;
		default:
			break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getMqttMessage(MqttService.TopicMessage responseVo) {
		// Another device's page may keep its own topic subscribed; its messages are not for this one.
		if (!MqttTopic.isMatched(myTopic, responseVo.topic)) {
			return;
		}
		System.out.println("sunyue:::device++  " + responseVo.toString());
		// Messages arriving before the details load are dropped, since there is no object to
		// update yet.
		if (swMdTVo == null) return;
		try {
			// Both "power" and "a_timing1" must be present in the message text, otherwise
			// getString throws and nothing is updated or repainted.
			JSONObject jsobj = new JSONObject(responseVo.toString());
			swMdTVo.setPower(jsobj.getString("power"));
			swMdTVo.setA_timing1(jsobj.getString("a_timing1"));
			setData();
		} catch (JSONException e) {
			System.out.println("sunyue::" + e.getMessage());
			e.printStackTrace();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getEquipment(EquipmentVo equipmentVo) {
		// Replaces the record that later settings intents pass on.
		equipVo = equipmentVo;
	}

	@Override
	protected void initData() {
		tvTitle.setText(deviceName);
		// The receiver is registered once here and unregistered only in onDestroy.
		getMessage();
		MqttService.subscribe(myTopic);
	}

	@Override
	public void onPause() {
		super.onPause();
	}


private Runnable postCtlRun = new Runnable() {
		
		@Override
		public void run() {
			isControl = true;
		}
	};
	
	/**
	 * Created during construction on the main thread, so postCtlRun also runs there, where
	 * isControl is read.
	 */
	Handler handler =new Handler();
	
	private void setData() {
		// Only "0" counts as off; every other power value paints the on state.
		if (swMdTVo.getPower().equals("0")) {
			top_rl.setBackgroundResource(R.mipmap.switch_mdalr1_bg_c);
			pwoOneC();
		}else {
			top_rl.setBackgroundResource(R.mipmap.switch_mdalr1_bg_o);
			pwoOneO();
		}
		
		// A blank or "0" timer shows the timer as off, matching the check in getTimeStr.
		if (StringUtils.isBlank(swMdTVo.getA_timing1()) || swMdTVo.getA_timing1().equals("0")) {
			ds_one_iv.setBackgroundResource(R.mipmap.switch_mdalr1_ds_c);
		}else {
			ds_one_iv.setBackgroundResource(R.mipmap.switch_mdalr1_ds_o);
		}
		ds_one_val_tv.setText(getTimeStr(swMdTVo.getPower(), swMdTVo.getA_timing1()));
	}
	
	public void pwoOneC() {
		power_one_iv.setBackgroundResource(R.mipmap.switch_mdalr1_pow_c);
		power_one_val_e_tv.setTextColor(Color.parseColor("#000000"));
		power_one_val_e_tv.setText("OFF/on");
		power_one_val_c_tv.setText("关闭");
	}
	public void pwoOneO() {
		power_one_iv.setBackgroundResource(R.mipmap.switch_mdalr1_pow_o);
		power_one_val_e_tv.setTextColor(Color.parseColor("#f55f5f"));
		power_one_val_e_tv.setText("ON/off");
		power_one_val_c_tv.setText("开启");
	}
	
	/**
	 * Splits the timer minutes into hours and minutes: "45" gives "45分钟", "120" gives "2小时", "90"
	 * gives "1小时30分钟". Power "0" picks the "后开" suffix and any other value "后关"; a blank or "0"
	 * timer returns the default text.
	 */
	public String getTimeStr(String power_1, String status_1) {
		String timeStr = "定时功能未开启";
		if (!StringUtils.isBlank(status_1) && !status_1.equals("0")) {
			int one_s_h = Integer.valueOf(status_1) / 60;
			int one_s_m = Integer.valueOf(status_1) % 60;
			String one_s_s = "";
			if (one_s_h == 0) {
				one_s_s += one_s_m + "分钟";
			} else if (one_s_m != 0) {
				one_s_s += one_s_h + "小时" + one_s_m + "分钟";
			} else {
				one_s_s += one_s_h + "小时";
			}
			if (power_1.equals("0")) {
				timeStr = one_s_s + "后开";
			} else {
				timeStr = one_s_s + "后关";
			}
		}
		return timeStr;
	}

	@Override
	protected void onDestroy() {
		// Nulling the field after unregistering keeps a second call from unregistering twice.
		if (myReceiver != null) {
			unregisterReceiver(myReceiver);
			myReceiver = null;
		}
		// Drops the topic subscribed in initData and again in each onResume.
		MqttService.usSubscribe(myTopic);
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	private void destroy_2() {
		if (isDestroyed) {
			return;
		}
		isDestroyed = true;
	}

	/**
	 * Types "0" to "3" send the matching power field of swMdTVo and "4" to "6" send the matching
	 * timer minutes; only "0" and "4" are sent from the shown click handlers.
	 */
	private void control(String type) { 
		
		// During the lockout every command is refused, including timer commands; a power tap is
		// put back, as nothing was sent.
		if (!isControl) {
			undoToggle(type);
			ToastShow("5s以后才能操作");
			return ;
		}
		
		String cmd = "";
		switch (type) {
		case "0":
			// Integer.valueOf turns "1" into a bare number, so the command reads {"power":1}
			// rather than a quoted string.
			cmd = "{\"power\":" + Integer.valueOf(swMdTVo.getPower()) + "}";
			break;
		case "1":
			cmd = "{\"power1\":" + Integer.valueOf(swMdTVo.getPower1()) + "}";
			break;
		case "2":
			cmd = "{\"power2\":" + Integer.valueOf(swMdTVo.getPower2()) + "}";
			break;
		case "3":
			cmd = "{\"power3\":" + Integer.valueOf(swMdTVo.getPower3()) + "}";
			break;
		case "4":
			cmd = "{\"a_timing1\":" + min_one + "}";
			break;
		case "5":
			cmd = "{\"a_timing2\":" + min_two + "}";
			break;
		case "6":
			cmd = "{\"a_timing3\":" + min_thr + "}";
			break;
		default:
			break;
		}
		Map<String, Object> params = new HashMap<>();
		params.put("did", deviceId);
		params.put("cmd", cmd);
		// cmd is reassigned in the switch, so the anonymous callback cannot capture it; this copy
		// is never reassigned and can be.
		String tmpCmd = cmd;
		
		HttpUtils.okPost(this, Constants.URL_CONTROL, params, new HttpUtils.OnPostCall() {
			@Override
			public void onSuccess(String responseStr, Call call, Response response) {
				_ResponseVo responseVo = JsonUtil.getObject(responseStr, _ResponseVo.class);
				closeDialog();
				// Only code 10000 counts as success; every other code reverts a power toggle and
				// shows the server message.
				if (responseVo.getCode() == 10000) {
					// Matches power and power1 to power3 commands but not timer commands, so only
					// switching starts the 5000 ms lockout.
					if (tmpCmd.contains("power")) {
						isControl = false;
						handler.postDelayed(postCtlRun, 5000);
					}
					ToastShow(responseVo.getMsg());
				} else {
					undoToggle(type);
					sweetDialog(responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
				}
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				undoToggle(type);
				sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
			}
		});
	}

	//撤销本地开关切换
	private void undoToggle(String which) {
		switch (which) {
			// Flips the value back the same way the tap did; other command types were not changed
			// locally, so they need no undo.
			case "0": swMdTVo.setPower("1".equals(swMdTVo.getPower()) ? "0" : "1"); break;
			default: break;
		}
	}

	private void httpDeviceDetail() {
		// The progress dialog stays up until success closes it or an error dialog replaces it.
		sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
		Map<String, Object> params = new HashMap<>();
		params.put("did", deviceId);
		HttpUtils.okPost(this, Constants.URL_DVCINFO, params, new HttpUtils.OnPostCall() {
			@Override
			public void onSuccess(String responseStr, Call call, Response response) {
				_ResponseVo responseVo = JsonUtil.getObject(responseStr, _ResponseVo.class);
				if (responseVo.getCode() == 10000) {
					closeDialog();
					// Replaces the whole object, discarding any local toggle not yet confirmed.
					swMdTVo = JsonUtil.getObjectFromObject(responseVo.getData(), SwMdTVo.class);
					setData();
				} else
					sweetDialog(responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads device state every time the page comes back to the foreground, as well as on
		// first display.
		httpDeviceDetail();
		MqttService.subscribe(myTopic);

		// 接收跳转传递过来的值
		String TitleName = (String) SPUtils.get(this, "TitleName", "");
		// An empty value means no rename is waiting; the stored name is cleared right away so it
		// is applied only once.
		if (!("").equals(TitleName)) {
			SPUtils.put(this, "TitleName", "");
			tvTitle.setText(TitleName);
			deviceName = TitleName;// 重新赋值给deviceName
		}
	}

	/* 刷新界面广播接收器 */
	BroadcastReceiver myReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			switch (intent.getAction()) {
			// 改变设备状态，并显示状态
			case "ACTION_UPDATE_STATUS":
				String snapshotDeviceId = intent.getStringExtra("snapshotDeviceId");
				// Only broadcasts for this device are applied, and only after the details have
				// loaded.
				if (deviceId.equals(snapshotDeviceId) && swMdTVo != null) {
					KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
					snapshot = intent.getStringExtra("snapshotMsg");
					try {
						JSONObject jsobj = new JSONObject(snapshot);
						swMdTVo.setPower(jsobj.getString("power"));
						swMdTVo.setA_timing1(jsobj.getString("a_timing1"));
						setData();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			case "update_select_video":
				EquipmentVo eq = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
				// Copies only the four video fields into the existing record, leaving its other
				// fields such as owner untouched.
				equipVo.setVdonm(eq.getVdonm());
				equipVo.setVdovalidatecode(eq.getVdovalidatecode());
				equipVo.setVdodid(eq.getVdodid());
				equipVo.setVdochannelno(eq.getVdochannelno());
				break;
			}
		}
	};

	/* 注册booadcast */
	private void getMessage() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("ACTION_UPDATE_STATUS");
		intentFilter.addAction("update_select_video");
		// RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
		ContextCompat.registerReceiver(this, myReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			// Rewinds the player after it finishes so the same sound can be started again from the
			// beginning.
			mediaPlayer.seekTo(0);
		}
	};

}
