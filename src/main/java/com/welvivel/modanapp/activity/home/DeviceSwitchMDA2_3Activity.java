/*
 * Shows a device with three switch channels and lets the user toggle each channel or set a
 * per-channel countdown in minutes. A toggle or timer pick changes the shared SwMdTVo model, then
 * posts a JSON command to the control URL and rolls a failed toggle back. State comes back through
 * three paths that all rewrite swMdTVo and call setData to redraw: a full device-detail fetch on
 * every resume, MQTT messages delivered by EventBus, and a broadcast carrying a status snapshot. A
 * camera view is driven through static MonitorItem fields, which this activity attaches in
 * onResume and releases in onDestroy only if it still owns them.
 */
package com.welvivel.modanapp.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.custom.SlideNumBottomPopup;
import com.welvivel.modanapp.device.monitor.MonitorItem;
import com.welvivel.modanapp.device.monitor.YsDeviceItem;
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
import talex.zsw.baselibrary.util.MediaPlayUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * One onClick serves every view registered in initView and dispatches on the view id.
 */
public class DeviceSwitchMDA2_3Activity extends DevBaseActivity implements View.OnClickListener{
	@Bind(R.id.imgBack) ImageView imgBack;
	@Bind(R.id.tvTitle) TextView tvTitle;
	@Bind(R.id.imgSetting) ImageView imgSetting;
	@Bind(R.id.ly_head) RelativeLayout lyHead;
	@Bind(R.id.sw_rl) RelativeLayout sw_rl;

	@Bind(R.id.sw_one) ImageButton sw_one;
	@Bind(R.id.power1) TextView power1;
	@Bind(R.id.sw_two) ImageButton sw_two;
	@Bind(R.id.power2) TextView power2;
	@Bind(R.id.sw_thr) ImageButton sw_thr;
	@Bind(R.id.power3) TextView power3;

	@Bind(R.id.img_ds) ImageButton img_ds;
	@Bind(R.id.tvds) TextView tvds;
	@Bind(R.id.tvdssts) TextView tvdssts;

	@Bind(R.id.img_ds_2) ImageButton img_ds_2;
	@Bind(R.id.tvds_2) TextView tvds_2;
	@Bind(R.id.tvdssts_2) TextView tvdssts_2;

	@Bind(R.id.img_ds_3) ImageButton img_ds_3;
	@Bind(R.id.tvds_3) TextView tvds_3;
	@Bind(R.id.tvdssts_3) TextView tvdssts_3;

	/**
	 * Identifies this device in three places: the MQTT topic, the "did" post parameter, and the
	 * filter on status broadcasts.
	 */
	private String deviceId;
	private String deviceName;
	private int productId;
	private String snapshot;
	private String kgStatus;
	/**
	 * Replaced by EventBus events and partly overwritten by the video-selection broadcast.
	 * onResume reads it without a null check, so the launching intent must supply an equipmentVo
	 * extra.
	 */
	private EquipmentVo equipVo;

	//视频嵌入界面
	@Bind(R.id.realplay) SurfaceView realplay;
	@Bind(R.id.sf_left_iv) ImageView sf_left_iv;
	@Bind(R.id.iv_camera_offline) ImageView iv_camera_offline;

	/**
	 * The single model the whole screen renders from. Toggles, MQTT messages, broadcasts and the
	 * detail fetch all write it, and the detail fetch replaces the whole object.
	 */
	private SwMdTVo swMdTVo;
	private String a_timing = "";

	private String myTopic = "";
	/**
	 * Timer lengths in minutes, kept only to build the next timer command; each is set as
	 * hour*60+min just before control is called.
	 */
	private int min_one =0;
	private int min_two =0;
	private int min_thr =0;

	/**
	 * Handles both actions registered in getMessage. A status snapshot updates only power and
	 * a_timing1. A video selection updates the camera settings.
	 */
	BroadcastReceiver myReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			switch (action) {
				case "ACTION_UPDATE_STATUS":
					String did = intent.getStringExtra("snapshotDeviceId");
					// Snapshots for other devices arrive on the same action and are ignored.
					if (deviceId.equals(did)) {
						KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
						snapshot = intent.getStringExtra("snapshotMsg");
						try {
							JSONObject jsonObject = new JSONObject(snapshot);
							swMdTVo.setPower(jsonObject.getString("power"));
							swMdTVo.setA_timing1(jsonObject.getString("a_timing1"));
							setData();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					break;
				case "update_select_video":
					// Copies the four video fields into the existing equipVo rather than replacing
					// it, creates the shared player if none exists, then reinitialises it with the
					// updated values.
					EquipmentVo selectVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
					equipVo.setVdonm(selectVo.getVdonm());
					equipVo.setVdovalidatecode(selectVo.getVdovalidatecode());
					equipVo.setVdodid(selectVo.getVdodid());
					equipVo.setVdochannelno(selectVo.getVdochannelno());
					if(MonitorItem.playItem == null){
						MonitorItem.playItem = new YsDeviceItem(DeviceSwitchMDA2_3Activity.this, equipVo);
					}
					MonitorItem.playItem.initVo(equipVo);
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected void initArgs(Intent intent) {
		deviceId = intent.getStringExtra("deviceId");
		deviceName = intent.getStringExtra("deviceName");
		productId = intent.getIntExtra("productId",0);
		snapshot = intent.getStringExtra("snapshot");
		kgStatus = intent.getStringExtra("kgStatus");
		equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
		// The MQTT wildcard "#" matches every subtopic. For example, device "abc" subscribes to
		// "smt/abc/#" and receives "smt/abc/status".
		myTopic = "smt/" + deviceId + "/#";
		if(!StringUtils.isBlank(snapshot)){
			KLog.d(deviceId);
			KLog.d(productId);
			KLog.d(snapshot);
		}
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		addConView(R.layout.activity_device_switch_mda2_3);
		ButterKnife.bind(this);
		// Balanced by the unregister call in onDestroy; the two @Subscribe methods receive events
		// only while registered.
		EventBus.getDefault().register(this);
		imgBack.setOnClickListener(this);
		imgSetting.setOnClickListener(this);
		sw_one.setOnClickListener(this);
		sw_two.setOnClickListener(this);
		sw_thr.setOnClickListener(this);
		img_ds.setOnClickListener(this);

		img_ds_2.setOnClickListener(this);
		img_ds_3.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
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
				intent.putExtra("swMdTVo", swMdTVo);
				startActivity(intent);
				break;
			case R.id.img_ds:
				// The picked time becomes minutes and is sent as timer 1. For example, 2 hours 15
				// minutes gives min_one 135 and the command {"a_timing1":135}.
				final SlideNumBottomPopup slideNumBottomPopup = new SlideNumBottomPopup(this,24,60);
				slideNumBottomPopup.setAdjustInputMethod(true);
				slideNumBottomPopup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
					@Override public void onPicked(int hour, int min) {
						KLog.d("选择"+hour + "====" + min);
						min_one = hour*60 + min;
						control("4");
					}
				});
				slideNumBottomPopup.showPopupWindow();
				break;
			case R.id.img_ds_2:
				final SlideNumBottomPopup slideNumBottomPopup2 = new SlideNumBottomPopup(this,24,60);
				slideNumBottomPopup2.setAdjustInputMethod(true);
				slideNumBottomPopup2.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
					@Override public void onPicked(int hour, int min) {
						KLog.d("选择"+hour + "====" + min);
						min_two = hour*60 + min;
						control("5");
					}
				});
				slideNumBottomPopup2.showPopupWindow();
				break;
			case R.id.img_ds_3:
				final SlideNumBottomPopup slideNumBottomPopup3 = new SlideNumBottomPopup(this,24,60);
				slideNumBottomPopup3.setAdjustInputMethod(true);
				slideNumBottomPopup3.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
					@Override public void onPicked(int hour, int min) {
						KLog.d("选择"+hour + "====" + min);
						min_thr = hour*60 + min;
						control("6");
					}
				});
				slideNumBottomPopup3.showPopupWindow();
				break;
			case R.id.sw_one:
				MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
				// The local value is flipped before control("1") because control reads the command
				// value from swMdTVo. The button image is not redrawn here; it changes only when
				// setData next runs.
				if(swMdTVo.getPower1().equals("1")){
					swMdTVo.setPower1("0");
				}else {
					swMdTVo.setPower1("1");
				}
				control("1");
				break;

			case R.id.sw_two:
				MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
				if(swMdTVo.getPower2().equals("1")){
					swMdTVo.setPower2("0");
				}else {
					swMdTVo.setPower2("1");
				}
				control("2");
				break;

			case R.id.sw_thr:
				MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
				if(swMdTVo.getPower3().equals("1")){
					swMdTVo.setPower3("0");
				}else {
					swMdTVo.setPower3("1");
				}
				control("3");
				break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getEquipment(EquipmentVo equipment) {
		equipVo = equipment;
	}

	@Subscribe(threadMode = ThreadMode.MAIN) public void getMqttMessage(MqttService.TopicMessage mqttMessage) {
		// Another device's page may keep its own topic subscribed; its messages are not for this one.
		if (!MqttTopic.isMatched(myTopic, mqttMessage.topic)) {
			return;
		}
		System.out.println("sunyue:::device++  " + mqttMessage.toString());
		try {
			// The keys are read in order with getString, which throws when a key is absent. A
			// message missing, say, power2 keeps the power and power1 already applied, leaves the
			// rest unchanged, and skips setData.
			JSONObject jsonObject = new JSONObject(mqttMessage.toString());
			swMdTVo.setPower(jsonObject.getString("power"));
			swMdTVo.setPower1(jsonObject.getString("power1"));
			swMdTVo.setPower2(jsonObject.getString("power2"));
			swMdTVo.setPower3(jsonObject.getString("power3"));

			swMdTVo.setA_timing1(jsonObject.getString("a_timing1"));
			swMdTVo.setA_timing2(jsonObject.getString("a_timing2"));
			swMdTVo.setA_timing3(jsonObject.getString("a_timing3"));
			setData();
		} catch (JSONException e) {
			System.out.println("sunyue::" + e.getMessage());
			e.printStackTrace();
		}
	}

	@Override
	protected void initData() {
		tvTitle.setText(deviceName);
		//广播注册
		getMessage();
		MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan,true,true,this);
		swMdTVo = new SwMdTVo();
		// onResume subscribes to the same topic as well, so the subscription is made again on each
		// resume.
		MqttService.subscribe(myTopic);

	}

	private void setData(){
		// The master power value gates the whole display: when it is blank or anything but "1",
		// all three buttons show the off image whatever their own channel values are.
		if(StringUtils.isBlank(swMdTVo.getPower()) || !swMdTVo.getPower().equals("1")){
			sw_one.setBackground(getResources().getDrawable(R.mipmap.switch_mda2_1_pow_o));
			sw_two.setBackground(getResources().getDrawable(R.mipmap.switch_mda2_1_pow_o));
			sw_thr.setBackground(getResources().getDrawable(R.mipmap.switch_mda2_1_pow_o));
		}else {
			if(swMdTVo.getPower1().equals("1")){
				sw_one.setBackground(getResources().getDrawable(R.mipmap.switch_mda2_1_pow_c));
			}else {
				sw_one.setBackground(getResources().getDrawable(R.mipmap.switch_mda2_1_pow_o));
			}
			if(swMdTVo.getPower2().equals("1")){
				sw_two.setBackground(getResources().getDrawable(R.mipmap.switch_mda2_1_pow_c));
			}else {
				sw_two.setBackground(getResources().getDrawable(R.mipmap.switch_mda2_1_pow_o));
			}
			if(swMdTVo.getPower3().equals("1")){
				sw_thr.setBackground(getResources().getDrawable(R.mipmap.switch_mda2_1_pow_c));
			}else {
				sw_thr.setBackground(getResources().getDrawable(R.mipmap.switch_mda2_1_pow_o));
			}
		}
		// Channel labels come from entries 1 to 3, so entry 0 is skipped and at least four entries
		// are needed.
		if(swMdTVo.getUserfun() != null && swMdTVo.getUserfun().size() > 3){
			power1.setText(swMdTVo.getUserfun().get(1).getFnm());
			power2.setText(swMdTVo.getUserfun().get(2).getFnm());
			power3.setText(swMdTVo.getUserfun().get(3).getFnm());
		}
		tvdssts.setText(getTimeStr(swMdTVo.getPower1(),swMdTVo.getA_timing1()));
		tvdssts_2.setText(getTimeStr(swMdTVo.getPower2(),swMdTVo.getA_timing2()));
		tvdssts_3.setText(getTimeStr(swMdTVo.getPower3(),swMdTVo.getA_timing3()));
	}

	/**
	 * Returns "" for a blank or "0" timer. Otherwise it splits the minutes into hours and minutes.
	 * For example, "90" gives 1 and 30, so the text is "1小时30分"; "45" gives only "45分钟"; "120"
	 * gives "2小时". A non-numeric timer throws NumberFormatException.
	 */
	public String getTimeStr(String power,String timimg){
		String str = "";
		if(!StringUtils.isBlank(timimg) && !timimg.equals("0")){
			int hh =  Integer.valueOf(timimg)/60;
			int mm =  Integer.valueOf(timimg)%60;
			String t = "";
			if(hh ==0){
				t=mm+"分钟";
			}else {
				if(mm != 0){
					t=hh+"小时"+mm+"分";
				}else {
					t=hh+"小时";
				}
			}
			// The suffix depends on the channel's current state: a channel at "0" is labelled as
			// turning on after the delay, and any other value as turning off.
			if(power.equals("0")){
				str = t+"后开";
			}else {
				str = t+"后关";
			}
		}

		return str;
	}

	/**
	 * 释放资源
	 */
	@Override
	protected void onDestroy() {
		//释放广播
		if(myReceiver != null){
			// Nulling the field makes a second pass through onDestroy skip unregisterReceiver,
			// which would throw for a receiver that is no longer registered.
			unregisterReceiver(myReceiver);
			myReceiver = null;
		}
		MqttService.usSubscribe(myTopic);
		EventBus.getDefault().unregister(this);
		// Another activity may have pointed the static monitor fields at its own views since; the
		// shared player is stopped and cleared only when the surface is still this activity's.
		if (MonitorItem.realplay == realplay) {
			MonitorItem.stopMonitor();
			MonitorItem.realplay = null;
			MonitorItem.sf_left_iv = null;
			MonitorItem.playItem = null;
		}
		super.onDestroy();
	}

	/**
	 * 控制
	 */
	private void control(String id) {
		// If swMdTVo is null or the id is not "1" to "6", cmd stays empty but the request is still
		// posted.
		String cmd = "";
		if(swMdTVo != null){
			switch (id){
				case "1":
					// The value is inserted without quotes, so power1 "1" becomes {"power1":1}, a
					// number in the JSON.
					cmd = "{\"power1\":"+ swMdTVo.getPower1() +"}";
					break;
				case "2":
					cmd = "{\"power2\":"+ swMdTVo.getPower2() +"}";
					break;
				case "3":
					cmd = "{\"power3\":"+ swMdTVo.getPower3() +"}";
					break;

				case "4":
					cmd = "{\"a_timing1\":"+ min_one +"}";
					break;
				case "5":
					cmd = "{\"a_timing2\":"+ min_two +"}";
					break;
				case "6":
					cmd = "{\"a_timing3\":"+ min_thr +"}";
					break;
			}
		}
		Map<String,Object> postParams = new HashMap<String,Object>();
		postParams.put("did",deviceId);
		postParams.put("cmd",cmd);
		HttpUtils.okPost(this, Constants.URL_CONTROL, postParams, new HttpUtils.OnPostCall() {

			@Override public void onSuccess(String response, Call call, Response response1) {
				_ResponseVo vo = JsonUtil.getObject(response, _ResponseVo.class);
				closeDialog();
				// Any code other than 10000 counts as failure. closeDialog runs before the check,
				// so the dialog closes on every parsed response.
				if(vo.getCode() != 10000){
					// Only the toggles are reversed. For timer ids nothing is rolled back, and the
					// min_ field keeps the picked value.
					undoToggle(id);
					sweetDialog(vo.getMsg(),SweetAlertDialog.ERROR_TYPE,true);
				}
			}

			@Override public void onError(Call call, Response response, Exception e) {
				undoToggle(id);
				sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
			}
		});
	}

	//撤销本地开关切换
	private void undoToggle(String which) {
		switch (which) {
			// Flipping again restores the value held before the click, because the click flipped
			// it once before the request.
			case "1": swMdTVo.setPower1("1".equals(swMdTVo.getPower1()) ? "0" : "1"); break;
			case "2": swMdTVo.setPower2("1".equals(swMdTVo.getPower2()) ? "0" : "1"); break;
			case "3": swMdTVo.setPower3("1".equals(swMdTVo.getPower3()) ? "0" : "1"); break;
			default: break;
		}
	}

	/**
	 * 获取设备详情
	 */
	private void httpDeviceDetail() {
		// The progress dialog is closed on a success code. On any other outcome it is replaced by
		// an error dialog.
		sweetDialog("加载数据中...",SweetAlertDialog.PROGRESS_TYPE,false);
		Map<String,Object> postParams = new HashMap<String,Object>();
		postParams.put("did",deviceId);
		HttpUtils.okPost(this, Constants.URL_DVCINFO, postParams, new HttpUtils.OnPostCall() {

			@Override public void onSuccess(String response, Call call, Response response1) {
				_ResponseVo vo = JsonUtil.getObject(response, _ResponseVo.class);
				if(vo.getCode() == 10000){
					closeDialog();
					// Replaces the model built in initData and discards any values applied from
					// earlier MQTT messages.
					swMdTVo = JsonUtil.getObjectFromObject(vo.getData(), SwMdTVo.class);
					setData();
				}else {
					sweetDialog(vo.getMsg(),SweetAlertDialog.ERROR_TYPE,true);
				}
			}

			@Override public void onError(Call call, Response response, Exception e) {
				sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
			}
		});
	}

	@Override protected void onResume() {
		super.onResume();
		// The detail is fetched on every resume, so returning from the settings screen reloads the
		// current state.
		httpDeviceDetail();
		if(!StringUtils.isBlank(equipVo.getVdodid())){
			initYsData();
			MonitorItem.startMonitor();
		}else {
			MonitorItem.stopMonitor();
		}
		setSwitLayout();
		MqttService.subscribe(myTopic);
		// A non-empty TitleName is cleared right after it is read, so a new title is applied only
		// once.
		String titName = (String) SPUtils.get(this,"TitleName","");
		if(!"".equals(titName)) {
			SPUtils.put(this, "TitleName", "");
			tvTitle.setText(titName);
			deviceName = titName;
		}
	}

	/**
	 * 初始化直播数据
	 */
	public void initYsData() {
		// These static fields are what onDestroy compares against to decide whether this activity
		// still owns the player.
		MonitorItem.realplay = realplay;
		MonitorItem.sf_left_iv = sf_left_iv;
		// The play listener is attached only when this method creates the player. A player created
		// by the video-selection broadcast gets no listener here.
		if(MonitorItem.playItem == null) {
			YsDeviceItem ysDeviceItem = new YsDeviceItem(DeviceSwitchMDA2_3Activity.this, equipVo);
			MonitorItem.playItem = ysDeviceItem;
			ysDeviceItem.addHandlePlayListener(new YsDeviceItem.YsHandlePlay() {
				@Override
				public void handlePlay(boolean isCanPlay) {
					Log.e("TAG", "DeviceSwitchMDA2_3Activity handlePlay: " + isCanPlay);
					// The offline icon is shown only if play is impossible, the icon is currently
					// hidden, and the device reports vdoisonline "0". It is hidden again as soon
					// as play becomes possible.
					if (isCanPlay && iv_camera_offline.getVisibility() == View.VISIBLE) {
						iv_camera_offline.setVisibility(View.GONE);
					} else if (!isCanPlay && iv_camera_offline.getVisibility() == View.GONE &&
							       "0".equals(equipVo.getVdoisonline())) {
						iv_camera_offline.setVisibility(View.VISIBLE);
					}
				}
			});
		}
		MonitorItem.playItem.initMonitor(this);
	}

	private void setSwitLayout(){
		// With a player, the switch block sits under the video area with a top margin. Without
		// one, the BELOW rule is cleared with anchor 0 and the block is centred in its parent.
		if(MonitorItem.playItem != null){
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sw_rl.getLayoutParams();
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params.addRule(RelativeLayout.BELOW,R.id.realplay_rl);
			params.topMargin = getResources().getDimensionPixelSize(R.dimen.y20);
			sw_rl.setLayoutParams(params);
		}else {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sw_rl.getLayoutParams();
			params.addRule(RelativeLayout.BELOW,0);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			sw_rl.setLayoutParams(params);
		}
	}

	/**
	 * 广播接收器
	 */
	private void getMessage() {
		// Both actions share one receiver, and onReceive dispatches on the action string.
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("ACTION_UPDATE_STATUS");
		myIntentFilter.addAction("update_select_video");
		// 注册广播
		registerReceiver(myReceiver, myIntentFilter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
