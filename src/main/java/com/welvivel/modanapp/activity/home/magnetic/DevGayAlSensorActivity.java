/*
 * Shows one gas-alarm device: it reads the device's identity from the launching Intent, subscribes
 * to that device's MQTT topics, and shows an alarm or cleared panel. The alarm state mdsts arrives
 * two ways. MQTT messages come in on the main thread through EventBus, and an HTTP device-detail
 * request runs on each resume. Both paths store the value and then call setData to redraw.
 * initView and initData depend on equipVo and myTopic, which initArgs sets. onDestroy undoes both
 * the EventBus registration and the topic subscription. Clicks open settings, alarm setup,
 * detection records or sharing screens.
 */
package com.welvivel.modanapp.activity.home.magnetic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.home.DeviceSettingActivity;
import com.welvivel.modanapp.activity.home.DeviceShareActivity;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.LockPwdVo;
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
import talex.zsw.baselibrary.widget.PaddTextView;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * 可燃气体报警器
 */
public class DevGayAlSensorActivity extends DevBaseActivity {

	@Bind(R.id.imgBack)
	ImageView imgBack;
	@Bind(R.id.tvTitle)
	TextView tvTitle;
	@Bind(R.id.imgSetting)
	ImageView imgSetting;
	@Bind(R.id.share_btn)
	ImageView share_btn;
	@Bind(R.id.ly_head)
	RelativeLayout ly_head;
	@Bind(R.id.batt_cl)
	ConstraintLayout batt_cl;
	@Bind(R.id.batt_val_tv)
	PaddTextView batt_val_tv;
	@Bind(R.id.cle_case_lr)
	LinearLayout cle_case_lr;
	@Bind(R.id.alarm_lr)
	LinearLayout alarm_lr;
	@Bind(R.id.reco_lr)
	LinearLayout reco_lr;
	
	
	/**
	 * Starts as "0" and is replaced by kgStatus when a snapshot was passed in and on each accepted
	 * MQTT message.
	 */
	private String kgSwitch = "0";

	private String deviceId;
	private String deviceName;
	private int productId;
	private String snapshot;
	private String kgStatus;
	private LockPwdVo pwdVo ;
	private EquipmentVo equipVo;
	/**
	 * Empty until initArgs builds it. The same string is used to subscribe, to filter incoming
	 * messages and to unsubscribe.
	 */
	private String myTopic = "";
	//报警状态    0报警解除  1可燃气体报警
	private String mdsts = "0";
	
	@Override
	protected void initArgs(Intent intent) {
		deviceId = intent.getStringExtra("deviceId");
		deviceName = intent.getStringExtra("deviceName");
		productId = intent.getIntExtra("productId", 0);
		snapshot = intent.getStringExtra("snapshot");
		kgStatus = intent.getStringExtra("kgStatus");
		equipVo=(EquipmentVo) intent.getSerializableExtra("equipmentVo");
		// The trailing "#" is MQTT's multi-level wildcard. For example, deviceId "42" gives
		// "smt/42/#", which matches "smt/42/status".
		myTopic = "smt/" + deviceId + "/#";
		
		// kgStatus is copied only when the Intent carried a non-blank snapshot. Otherwise kgSwitch
		// keeps "0".
		if (!StringUtils.isBlank(snapshot)) {
			kgSwitch = kgStatus;
			KLog.d(deviceId);
			KLog.d(productId);
			KLog.d(snapshot);
		}
	}
	
	@Override
	protected void initView(Bundle savedInstanceState) {
		addConView(R.layout.activity_dev_gay_al_sensor);
		

		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		setShareVis(true);

		// equipVo comes from the Intent and is dereferenced directly, so the caller must supply
		// it. Only owner "1" shows the share button; a blank or any other value hides it.
		String owner = equipVo.getOwner();
		if (!StringUtils.isBlank(owner)&&owner.equals("1")) {
			share_btn.setVisibility(View.VISIBLE);
		}else{
			share_btn.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Any EquipmentVo posted on the bus replaces the stored one, so later settings and alarm
	 * screens receive the newer object.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getEquipment(EquipmentVo equipVo) {
		this.equipVo = equipVo;
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getMqttMessage(MqttService.TopicMessage message) {
		// Another device's page may keep its own topic subscribed; its messages are not for this one.
		if (!MqttTopic.isMatched(myTopic, message.topic)) {
			return;
		}
		System.out.println("tester:::device++  "+message.toString());
		try {
			// The message's string form is parsed as one JSON object. Text that isn't valid JSON
			// goes to the outer catch and leaves the display unchanged.
			JSONObject objJson = new JSONObject(message.toString());
			try{
				// If the payload has no mdsts key, the previous value is kept. The inner catch
				// lets setData still run.
				mdsts = objJson.getString("mdsts");
			}catch(Exception e){
				
			}
			
			kgSwitch = kgStatus;
			setData();
		} catch (JSONException e) {
			System.out.println("tester::"+e.getMessage());
			e.printStackTrace();
		}

	}
	
	
	@Override
	protected void initData() {
		tvTitle.setText(deviceName);

		
		// onResume repeats this subscription each time the screen comes back.
		MqttService.subscribe(myTopic);
	}
	
	private void setData(){
		// Only "0" and "1" change the panel. "0" hides it and "1" shows it with the alarm text;
		// any other value leaves it as it was.
		if (mdsts.equals("0")) {//报警解除
			batt_cl.setVisibility(View.GONE);
			batt_val_tv.setText("报警解除");
		} else if (mdsts.equals("1")) {//可燃气体报警
			batt_val_tv.setText("可燃气体报警");
			batt_cl.setVisibility(View.VISIBLE);
		}
		
	}
	
	@Override
	protected void onDestroy() {
		MqttService.usSubscribe(myTopic);
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	@OnClick({ R.id.imgBack, R.id.imgSetting,R.id.reco_lr,R.id.alarm_lr, R.id.share_btn, R.id.cle_case_lr })
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.imgSetting:
				// A variable declared in the first case stays in scope for the later cases, which
				// reassign it before use.
				Intent intent = new Intent(DevGayAlSensorActivity.this, DeviceSettingActivity.class);
				intent.putExtra("deviceId", deviceId);
				intent.putExtra("deviceName", deviceName);
				intent.putExtra("productId", productId);
				intent.putExtra("equipVo", equipVo);
				startActivity(intent);
				break;
			case R.id.alarm_lr:
				intent = new Intent(DevGayAlSensorActivity.this, AlarmSetActivity.class);
				intent.putExtra("equipVo", equipVo);
				startActivity(intent);
				break;
			case R.id.reco_lr:
				intent = new Intent(DevGayAlSensorActivity.this, LighAlRecoActivity.class);
				intent.putExtra("deviceId", deviceId);
				// The record screen receives a fixed title rather than this device's name.
				intent.putExtra("deviceName", "探测记录");
				startActivity(intent);
				break;
			case R.id.imgBack:
				this.finish();
				break;
			case R.id.share_btn:
				intent = new Intent(DevGayAlSensorActivity.this, DeviceShareActivity.class);
				intent.putExtra("deviceId", deviceId);
				startActivity(intent);
				break;
		
			
			default:
				break;
		}
	}
	
	private void httpDeviceDetail() {
		// The progress dialog cannot be dismissed by the user. The success path closes it, and the
		// failure paths replace it with an error dialog.
		sweetDialog("加载数据中...",SweetAlertDialog.PROGRESS_TYPE,false);
		Map<String, Object> para = new HashMap<>();
		para.put("did", deviceId);
		HttpUtils.okPost(this, Constants.URL_DVCINFO, para, new HttpUtils.OnPostCall() {
			@Override
			public void onSuccess(String json, Call call, Response response) {
				_ResponseVo message = JsonUtil.getObject(json, _ResponseVo.class);
				// Only code 10000 takes the success path, which reads data.mdsts. Any other code
				// shows the server's msg instead.
				if (message.getCode() == 10000) {
					closeDialog();
					try {
						JSONObject objJson = new JSONObject(json);
						JSONObject device = objJson.getJSONObject("data");
						try{
							// A missing mdsts in data keeps the current value, and the display is
							// redrawn anyway.
							mdsts = device.getString("mdsts");	
						}catch(Exception e){
							
						}
						
						setData();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					sweetDialog(message.getMsg(),SweetAlertDialog.ERROR_TYPE,true);
				}
			}
			
			@Override
			public void onError(Call call, Response response, Exception e) {
				sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The detail is fetched on every resume, so the state refreshes after returning from other
		// screens.
		httpDeviceDetail();
		MqttService.subscribe(myTopic);
		String titleName=(String) SPUtils.get(this,"TitleName","");
		// A non-empty TitleName is used once: it is cleared, shown as the title and stored in
		// deviceName, so screens opened later receive the new name.
		if(!"".equals(titleName)){
			SPUtils.put(this,"TitleName","");
			tvTitle.setText(titleName);
			deviceName=titleName;
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
