/*
 * Drives a gateway device screen. It reads the device details from the intent, subscribes to the
 * device's MQTT topics, and sends taps on its header and add buttons through one onClick switch.
 * The taps open settings, sharing or an equipment list. initArgs must run before initData because
 * myTopic and deviceName come from it, and initView must bind the views before it sets their
 * listeners.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.service.MqttService;
import com.welvivel.modanapp.ui.util.GoDevActivUtil;

import talex.zsw.baselibrary.util.StringUtils;

public class DevGetwZGW1Activity extends DevBaseActivity implements View.OnClickListener {
	
	
	private String deviceId;
	private String deviceName;
	private int productId;
	private String snapshot;
	private String kgStatus;
	private String myTopic="";
	private EquipmentVo equipVo;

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
	@Bind(R.id.add_btn)
	ImageView add_btn;
	@Bind(R.id.getw_abb_btn)
	Button getw_abb_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	}



	@Override
	protected void initArgs(Intent intent) {
		deviceId = intent.getStringExtra("deviceId");
		deviceName = intent.getStringExtra("deviceName");
		productId = intent.getIntExtra("productId", 0);
		snapshot = intent.getStringExtra("snapshot");
		kgStatus = intent.getStringExtra("kgStatus");
		equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
		// '#' is the MQTT multi-level wildcard. For deviceId "abc" the subscription covers smt/abc
		// and every topic below it; a missing deviceId yields "smt/null/#".
		myTopic="smt/"+deviceId+"/#";
		StringUtils.isBlank(snapshot);
	}


	@Override
	protected void initView(Bundle savedInstanceState) {
		addConView(R.layout.activity_dev_getw_zgw1);
		ButterKnife.bind(this);
		setShareVis(false);
		//初始化事件
		imgBack.setOnClickListener(this);
		imgSetting.setOnClickListener(this);
		share_btn.setOnClickListener(this);

		add_btn.setOnClickListener(this);
		getw_abb_btn.setOnClickListener(this);

	}



	/**
	 * Applies the asset font to the title and the gateway add button; both views come from
	 * binding, so this must run after ButterKnife.bind.
	 */
	public void initFont(){

		Typeface font0 = Typeface.createFromAsset(getAssets(), "fonts/PINGFANG MEDIUM.TTF");
		tvTitle.setTypeface(font0);
		getw_abb_btn.setTypeface(font0);
	}

	@Override
	protected void initData() {
		tvTitle.setText(deviceName);
		// Subscribes with the wildcard topic built in initArgs; the title shows the name passed in
		// by the launcher.
		MqttService.subscribe(myTopic);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgBack:
			finish();
			break;
		case R.id.imgSetting:
			
			// Settings receives the same four values as from the face-recognition screen,
			// including productId as an int.
			Intent setIntent = new Intent(this, DeviceSettingActivity.class);
			setIntent.putExtra("deviceId",deviceId);
			setIntent.putExtra("deviceName",deviceName);
			setIntent.putExtra("productId",productId);
			setIntent.putExtra("equipVo", equipVo);
			startActivity(setIntent);
			break;
		case R.id.share_btn:

			Intent Intent7 = new Intent(this, DeviceShareActivity.class);
			Intent7.putExtra("deviceId",deviceId);
			startActivity(Intent7);

			break;

		case R.id.add_btn:
			// Sets the shared static GoDevActivUtil.activity to mainActivity before the equipment
			// list opens.
			GoDevActivUtil.activity=GoDevActivUtil.mainActivity;
			Intent Intent1 = new Intent(this, EquipmentListZigbeeActivity.class);
			// The list screen takes the product ID as a string under "pid"; for example, the
			// default productId 0 becomes "0".
			Intent1.putExtra("pid",String.valueOf(productId));
			Intent1.putExtra("deviceId",deviceId);
			startActivity(Intent1);
			break;

		case R.id.getw_abb_btn:
			// Behaves exactly like add_btn: it sets the same static and opens the same list with
			// the same extras.
			GoDevActivUtil.activity=GoDevActivUtil.mainActivity;
			Intent Intent11 = new Intent(this, EquipmentListZigbeeActivity.class);
			Intent11.putExtra("pid",String.valueOf(productId));
			Intent11.putExtra("deviceId",deviceId);
			startActivity(Intent11);
			break;
		
		default:
			 
			break;
		}

	}
}
