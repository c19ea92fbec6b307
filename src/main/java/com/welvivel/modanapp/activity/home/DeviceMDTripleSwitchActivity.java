/*
 * Shows and controls a three-gang smart switch together with a linked camera feed. Device identity
 * and the camera record come from the launching intent. The switch state lives in swMdTVo, which
 * the device-detail request replaces on each resume and which MQTT messages on the device's topic
 * and the status broadcast overwrite field by field. A tap flips one channel in swMdTVo, plays a
 * short beep and posts a control command; the images change only when the server accepts it, and a
 * rejected or failed request flips the channel back. Camera playback goes through the static
 * MonitorItem slots, which onDestroy clears.
 */
package com.welvivel.modanapp.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.device.monitor.MonitorItem;
import com.welvivel.modanapp.device.monitor.YsDeviceItem;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.SwMdTVo;
import com.welvivel.modanapp.service.MqttService;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

import java.io.IOException;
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

/**
* 描述：智能开关
*/
public class DeviceMDTripleSwitchActivity extends DevBaseActivity implements View.OnClickListener{

	@Bind(R.id.imgBack)
	ImageView imgBack;// 返回
	@Bind(R.id.tvTitle)
	TextView tvTitle;// 标题
	@Bind(R.id.imgSetting)
	ImageView imgSetting;// 设置

	@Bind(R.id.switch_iv_one)
	ImageView switch_iv_one;// 开关一
	@Bind(R.id.switch_iv_two)
	ImageView switch_iv_two;// 开关二
	@Bind(R.id.switch_iv_thr)
	ImageView switch_iv_thr;// 开关三
	@Bind(R.id.switch_tv_one)
	TextView switch_tv_one;// 开关一
	@Bind(R.id.switch_tv_two)
	TextView switch_tv_two;// 开关二
	@Bind(R.id.switch_tv_thr)
	TextView switch_tv_thr;// 开关三

	@Bind(R.id.realplay)
	SurfaceView realplay;// 输出视频流视图控件并为这个控件生成一个句柄
	@Bind(R.id.sf_left_iv)
	ImageView sf_left_iv;
	@Bind(R.id.iv_camera_offline)
	ImageView iv_camera_offline;

	private String deviceId;// 设备id
	private String deviceName;// 设备名称
	private int productId;// 设备类型
	private String a_timing = "";// 定时器
	/**
	 * snapshot starts as the intent extra and is later replaced by the JSON string of each
	 * matching status broadcast; kgStatus is only read from the intent here.
	 */
	private String snapshot, kgStatus;// 遗嘱消息参数
	/**
	 * Built in initArgs as smt/<deviceId>/#, an MQTT filter with a multi-level wildcard that
	 * covers every subtopic under this device; the same string is used to subscribe, to filter
	 * incoming messages and to unsubscribe.
	 */
	private String myTopic="";// 当前用户topic
	private SwMdTVo swMdTVo;// 智能开关对象
	private EquipmentVo equipVo;// 监控设备对象

	private MediaPlayer mMediaPlayer = null;// 控制提示音
	private static final float BEEP_VOLUME = 0.10f;// 提示音
	private boolean isDestroyed = false;// ys
	private Object listenedPlayItem = null;// 已添加播放监听的监控对象
	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mediaPlayer) {
			// Rewinds after each play so the next tap's start() plays the prepared sound from its
			// beginning instead of from the end.
			mediaPlayer.seekTo(0);
		}
	};

	//接受广播
	BroadcastReceiver myReceiver=new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			switch (intent.getAction()) {
			case "ACTION_UPDATE_STATUS"://开关遗嘱情况广播
				String deviceid = intent.getStringExtra("snapshotDeviceId");
				if(deviceId.equals(deviceid)){
					KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
					snapshot = intent.getStringExtra("snapshotMsg");
					try {
						// getString throws on the first missing key, so fields set before it stay
						// updated, but setData is skipped and the images keep their previous
						// state.
						JSONObject json = new JSONObject(snapshot);
						swMdTVo.setPower(json.getString("power"));
						swMdTVo.setPower1(json.getString("power1"));
						swMdTVo.setPower2(json.getString("power2"));
						swMdTVo.setPower3(json.getString("power3"));
						swMdTVo.setA_timing1(json.getString("a_timing1"));
						swMdTVo.setA_timing2(json.getString("a_timing2"));
						swMdTVo.setA_timing3(json.getString("a_timing3"));
						setData();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;

			case "update_select_video":
				EquipmentVo temp = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
				// Only the four video fields are copied, so the rest of equipVo, such as
				// vdoisonline, keeps the values it had before.
				equipVo.setVdonm(temp.getVdonm());
				equipVo.setVdovalidatecode(temp.getVdovalidatecode());
				equipVo.setVdodid(temp.getVdodid());
				equipVo.setVdochannelno(temp.getVdochannelno());
				// Reuses an existing play item and only reinitialises it with the updated record,
				// creating one first when none is held.
				if(MonitorItem.playItem==null)
					MonitorItem.playItem = new YsDeviceItem(DeviceMDTripleSwitchActivity.this, equipVo);
				MonitorItem.playItem.initVo(equipVo);
				break;
			}
		}
	};
	@Override
	protected void initArgs(Intent intent) {
		deviceId = intent.getStringExtra("deviceId");
		deviceName = intent.getStringExtra("deviceName");
		productId = intent.getIntExtra("productId", 0);
		snapshot = intent.getStringExtra("snapshot");
		kgStatus = intent.getStringExtra("kgStatus");
		equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
		// Example: deviceId abc gives smt/abc/#, which matches smt/abc and smt/abc/state but not
		// smt/abd/state.
		myTopic = "smt/"+deviceId+"/#";
		if (!StringUtils.isBlank(snapshot)) {
			KLog.d(deviceId);
			KLog.d(Integer.valueOf(productId));
			KLog.d(snapshot);
		}
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		addConView(R.layout.activity_device_mdtriple_switch);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		imgBack.setOnClickListener(this);
		imgSetting.setOnClickListener(this);
		switch_iv_one.setOnClickListener(this);
		switch_iv_two.setOnClickListener(this);
		switch_iv_thr.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		tvTitle.setText(deviceName);
		getMessage();
		initBeepSound();
		// A fresh, empty state object; it is replaced by the device-detail response in onResume
		// and patched by MQTT and broadcast updates.
		swMdTVo = new SwMdTVo();
        MqttService.subscribe(myTopic);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgBack:
			DeviceMDTripleSwitchActivity.this.finish();
			break;
		case R.id.imgSetting:
			Intent intent = new Intent(DeviceMDTripleSwitchActivity.this, DeviceSettingActivity.class);
			intent.putExtra("deviceId",deviceId);
			intent.putExtra("deviceName",deviceName);
			intent.putExtra("productId", productId);
            intent.putExtra("vdodid", equipVo.getVdodid());
            intent.putExtra("equipVo", equipVo);
            intent.putExtra("swMdTVo", swMdTVo);
			startActivity(intent);
			break;
		case R.id.switch_iv_one:
			// The beep is skipped when initBeepSound could not load the sound and left the player
			// null.
			if (mMediaPlayer != null) { mMediaPlayer.start(); }
			// Only the local model is flipped here; the image is redrawn after the server accepts
			// the command, and undoToggle reverts this flip if it does not.
			if(swMdTVo.getPower1().equals("1")){
				swMdTVo.setPower1("0");
			}else{
				swMdTVo.setPower1("1");
			}
			control("1");
			break;
		case R.id.switch_iv_two:
			if (mMediaPlayer != null) { mMediaPlayer.start(); }
			if(swMdTVo.getPower2().equals("1")){
				swMdTVo.setPower2("0");
			}else{
				swMdTVo.setPower2("1");
			}
			control("2");
			break;
		case R.id.switch_iv_thr:
			if (mMediaPlayer != null) { mMediaPlayer.start(); }
			if(swMdTVo.getPower3().equals("1")){
				swMdTVo.setPower3("0");
			}else{
				swMdTVo.setPower3("1");
			}
			control("3");
			break;

		default:
			break;
		}
	}

	private void initBeepSound() {
		//提示音
		DeviceMDTripleSwitchActivity.this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		mMediaPlayer = new MediaPlayer();
		mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mMediaPlayer.setOnCompletionListener(beepListener);
		AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.kaiguan);
		try {
			mMediaPlayer.setDataSource(file.getFileDescriptor(),file.getStartOffset(), file.getLength());
			file.close();
			mMediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
			mMediaPlayer.prepare();
		} catch (IOException e) {
			// A null player disables the beep; the click handlers check for null before starting
			// it.
			mMediaPlayer = null;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getMqttMessage(MqttService.TopicMessage message) {
		// Another device's page may keep its own topic subscribed; its messages are not for this one.
		if (!MqttTopic.isMatched(myTopic, message.topic)) {
			return;
		}
		System.out.println("devlog:::device++  "+message.toString());
		try {
			// A payload carrying all seven keys updates every field and redraws; a payload missing
			// any key throws and stops the update at that key without redrawing.
			JSONObject json = new JSONObject(message.toString());
			swMdTVo.setPower(json.getString("power"));
			swMdTVo.setPower1(json.getString("power1"));
			swMdTVo.setPower2(json.getString("power2"));
			swMdTVo.setPower3(json.getString("power3"));
			swMdTVo.setA_timing1(json.getString("a_timing1"));
			swMdTVo.setA_timing2(json.getString("a_timing2"));
			swMdTVo.setA_timing3(json.getString("a_timing3"));
			setData();
		} catch (JSONException e) {
			System.out.println("devlog::"+e.getMessage());
			e.printStackTrace();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getEquipment(EquipmentVo eqVo) {
	    // Replaces the whole camera record; the next onResume uses its vdodid to decide whether to
	    // start the monitor.
	    this.equipVo = eqVo;
    }

	//停止ys
	private void destroy_2() {
		// Guarded so a second call does nothing; it stops playback and drops the static view and
		// item references so they do not outlive this page.
		if (isDestroyed) return;
		MonitorItem.stopMonitor();
		MonitorItem.realplay = null;
		MonitorItem.sf_left_iv = null;
		MonitorItem.playItem = null;
		isDestroyed = true;
	}

	private void setData() {
		//设置开关状况
		if(!StringUtils.isBlank(swMdTVo.getPower())&& swMdTVo.getPower().equals("1")){
			if(swMdTVo.getPower1().equals("1")){
				switch_iv_one.setBackground(getResources().getDrawable(R.mipmap.sw_on));
			}else{
				switch_iv_one.setBackground(getResources().getDrawable(R.mipmap.sw_off));
			}
			if(swMdTVo.getPower2().equals("1")){
				switch_iv_two.setBackground(getResources().getDrawable(R.mipmap.sw_on));
			}else{
				switch_iv_two.setBackground(getResources().getDrawable(R.mipmap.sw_off));
			}
			if(swMdTVo.getPower3().equals("1")){
				switch_iv_thr.setBackground(getResources().getDrawable(R.mipmap.sw_on));
			}else{
				switch_iv_thr.setBackground(getResources().getDrawable(R.mipmap.sw_off));
			}
		}else{
			switch_iv_one.setBackground(getResources().getDrawable(R.mipmap.sw_off));
			switch_iv_two.setBackground(getResources().getDrawable(R.mipmap.sw_off));
			switch_iv_thr.setBackground(getResources().getDrawable(R.mipmap.sw_off));
		}
		//开关名称
		if(swMdTVo.getUserfun()!=null&&swMdTVo.getUserfun().size()>3){
			switch_tv_one.setText(swMdTVo.getUserfun().get(1).getFnm());
			switch_tv_two.setText(swMdTVo.getUserfun().get(2).getFnm());
			switch_tv_thr.setText(swMdTVo.getUserfun().get(3).getFnm());
		}
	}

	@Override
	protected void onDestroy() {
		if (myReceiver != null) {
			unregisterReceiver(myReceiver);
			myReceiver = null;
        }
        MqttService.usSubscribe(myTopic);
		EventBus.getDefault().unregister(this);
		destroy_2();
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		super.onDestroy();
	}

	//控制开关接口
	private void control(String which) {
		// Stays empty when swMdTVo is null or which is not 1 to 6, and is then sent as an empty
		// cmd.
		String urlData = "";
		if(swMdTVo!=null){
			switch (which) {
			case "1":
				// The value is concatenated without quotes: power1 "0" gives the command
				// {"power1":0}.
				urlData="{\"power1\":"+swMdTVo.getPower1()+"}";
				break;
			case "2":
				urlData="{\"power2\":"+swMdTVo.getPower2()+"}";
				break;
			case "3":
				urlData="{\"power3\":"+swMdTVo.getPower3()+"}";
				break;
			case "4":
				urlData="{\"a_timing1\":"+swMdTVo.getA_timing1()+"}";
				break;
			case "5":
				urlData="{\"a_timing2\":"+swMdTVo.getA_timing2()+"}";
				break;
			case "6":
				urlData="{\"a_timing3\":"+swMdTVo.getA_timing3()+"}";
				break;

			default:
				break;
			}
		}

	    final String toggled = which;
	    Map<String, Object> map = new HashMap<>();
	    map.put("did", deviceId);
	    map.put("cmd", urlData);
	    HttpUtils.okPost(DeviceMDTripleSwitchActivity.this, Constants.URL_CONTROL, map,
	    new HttpUtils.OnPostCall() {
	    	@Override
	    	public void onSuccess(String json, Call call, Response response) {
	    		_ResponseVo r = JsonUtil.getObject(json, _ResponseVo.class);
	    		closeDialog();
	    		// 10000 is the success code that both requests here check; setData then draws the
	    		// flipped state that onClick stored.
	    		if (r.getCode() == 10000) {
	    			setData();
	    		} else {
	    		    undoToggle(toggled);
	    		    sweetDialog(r.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
	    		}
	    	}

	    	@Override
	    	public void onError(Call call, Response response, Exception e) {
	    	    undoToggle(toggled);
	    	    sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
	    	}
	    });
	}

	//撤销本地开关切换
	private void undoToggle(String which) {
		// Applies the same flip as onClick, so it restores the earlier value: power2 "1" set to
		// "0" by a tap goes back to "1". Channels other than 1 to 3 are left alone, and no redraw
		// is needed because the images were never changed.
		if (swMdTVo == null) return;
		switch (which) {
		case "1": swMdTVo.setPower1("1".equals(swMdTVo.getPower1()) ? "0" : "1"); break;
		case "2": swMdTVo.setPower2("1".equals(swMdTVo.getPower2()) ? "0" : "1"); break;
		case "3": swMdTVo.setPower3("1".equals(swMdTVo.getPower3()) ? "0" : "1"); break;
		default: break;
		}
	}

	//获取设备详细信息
	private void httpDeviceDetail() {
		sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
	    Map<String, Object> map = new HashMap<>();
	    map.put("did", deviceId);
	    HttpUtils.okPost(this, Constants.URL_DVCINFO, map,
	    new HttpUtils.OnPostCall() {
	    	@Override
	    	public void onSuccess(String json, Call call, Response response) {
	    		_ResponseVo r = JsonUtil.getObject(json, _ResponseVo.class);
	    		if (r.getCode() == 10000) {
	    			closeDialog();
	    			// The response data replaces swMdTVo as a whole, dropping any MQTT or
	    			// broadcast updates made to the old object.
	    			swMdTVo = JsonUtil.getObjectFromObject(r.getData(), SwMdTVo.class);
	    			setData();
	    		} else {
	    			sweetDialog(r.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
	    		}
	    	}

	    	@Override
	    	public void onError(Call call, Response response, Exception e) {
	    		sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
	    	}
	    });
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A non-blank vdodid means a camera is linked: the page's views are handed to MonitorItem
		// and playback starts; otherwise any running monitor is stopped.
		if (!StringUtils.isBlank(equipVo.getVdodid())) {
			initYsData(); MonitorItem.startMonitor();
		} else {
			MonitorItem.stopMonitor();
		}
		// The detail request runs on every resume, so returning from settings reloads the state
		// and channel names.
		httpDeviceDetail();
		MqttService.subscribe(myTopic);
		String title = (String) SPUtils.get(this, "TitleName", "");
		// A non-empty stored TitleName is used once: it is cleared, shown as the title and kept in
		// deviceName so later settings launches pass it on.
		if (!"".equals(title)) {
			SPUtils.put(this, "TitleName", "");
			tvTitle.setText(title);
            deviceName = title;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	//初始化Ys数据
	public void initYsData(){
		MonitorItem.realplay = realplay;
		MonitorItem.sf_left_iv = sf_left_iv;
		if(MonitorItem.playItem==null){
			MonitorItem.playItem = new YsDeviceItem(this, equipVo);
		}
		// Tracks which play item already has this page's listener, so repeated resumes with the
		// same item do not add another listener; a new item gets one.
		if(MonitorItem.playItem != listenedPlayItem && MonitorItem.playItem instanceof YsDeviceItem){
			listenedPlayItem = MonitorItem.playItem;
			((YsDeviceItem) MonitorItem.playItem).addHandlePlayListener(new YsDeviceItem.YsHandlePlay() {
				@Override
				public void handlePlay(boolean success) {
					Log.e("TAG", "DeviceMDTripleSwitchActivity handlePlay: " + success);
					// Hides the offline image when playback succeeds; on failure it is shown only
					// if it was hidden and the record's vdoisonline is "0".
					if (success && iv_camera_offline.getVisibility() == View.VISIBLE) {     // 监控上线
						iv_camera_offline.setVisibility(View.GONE);
					} else if (!success && iv_camera_offline.getVisibility() == View.GONE) { // 监控之前是上线的,现在下线了
						if ("0".equals(equipVo.getVdoisonline())) {
							iv_camera_offline.setVisibility(View.VISIBLE);
						}
					}

				}
			});
		}
		MonitorItem.playItem.initMonitor(this);
	}

	private void getMessage() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("ACTION_UPDATE_STATUS");
		myIntentFilter.addAction("update_select_video");
		// On Android 13 and later the receiver is registered as not exported, so broadcasts from
		// other apps do not reach it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(myReceiver, myIntentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(myReceiver, myIntentFilter);
		}
	}
}
