/*
 * Shows and controls one water dispenser. Status reaches the same string fields by two paths, the
 * device-detail request at startup and MQTT messages on the device's topic delivered through
 * EventBus, and each path ends in setData, which redraws the seek bars, power state, error and TDS
 * text. User input sets a field and calls Control; the reply re-enables status updates for the
 * touched seek bar and rolls back a power flip on failure. Modes come from listModel and are laid
 * out by initModeData as pages of eight grid cells, and adding, editing or deleting a mode reloads
 * the list. initArgs sets deviceId, equipVo and the topic that the later steps read.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.WaterDisGridAdapter;
import com.welvivel.modanapp.adapter.WaterDisPageAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.custom.source.TimeSource;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.LoginResponeVo;
import com.welvivel.modanapp.model.response.WaterModSet;
import com.welvivel.modanapp.model.response.WaterModVo;
import com.welvivel.modanapp.service.MqttService;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.SlideFromBottomPopup;
import com.welvivel.modanapp.widget.WaterModeAddDialog;
import com.welvivel.modanapp.widget.XCircleIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
import talex.zsw.baselibrary.util.MeasureUtil;
import talex.zsw.baselibrary.util.MediaPlayUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;
import talex.zsw.baselibrary.view.WaveLoadingView.WaveLoadingView;
import talex.zsw.baselibrary.widget.PaddTextView;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class DeviceWaterDisCIXI87Activity2 extends DevBaseActivity implements View.OnClickListener{
	@Bind(R.id.ly_head) RelativeLayout lyHead;
	@Bind(R.id.imgBack) ImageView imgBack;
	@Bind(R.id.tvTitle) TextView tvTitle;
	@Bind(R.id.imgSetting) ImageView imgSetting;
	@Bind(R.id.share_btn) ImageView share_btn;
	@Bind(R.id.gifQuan_rl) RelativeLayout gifQuan_rl;
	@Bind(R.id.gifQuan) ImageView gifQuan;
	@Bind(R.id.tvTdVal) PaddTextView tvTdVal;
	@Bind(R.id.tvJhVal) PaddTextView tvJhVal;
	@Bind(R.id.tvTds) TextView tvTds;
	@Bind(R.id.tvError) TextView tvError;
	@Bind(R.id.numberbar_lr) LinearLayout numberbar_lr;
	@Bind(R.id.numberbar2_lr) LinearLayout numberbar2_lr;
	@Bind(R.id.water_aux1_power) ImageButton water_aux1_power;
	@Bind(R.id.water_top_rl) RelativeLayout water_top_rl;
	@Bind(R.id.waveLoadingView) WaveLoadingView waveLoadingView;
	@Bind(R.id.open_rl) RelativeLayout open_rl;
	@Bind(R.id.clo_bom_rl) RelativeLayout clo_bom_rl;
	@Bind(R.id.water_mode_vp) ViewPager water_mode_vp;
	@Bind(R.id.wf_desc_cir) XCircleIndicator wf_desc_cir;
	@Bind(R.id.IndicSeekBar1) IndicatorSeekBar IndicSeekBar1;
	@Bind(R.id.IndicSeekBar2) IndicatorSeekBar IndicSeekBar2;
	@Bind(R.id.water_jh_btn) Button water_jh_btn;

	private String deviceId,deviceName,liveUrl,error;
	private String oldMode = "0";
	private int productId;
	private String snapshot,mode;
	private String subMode;
	/**
	 * Power state as text from the device's power field. "0" takes the first branch in setData,
	 * and the power button flips it between "0" and "1". Starts as "0" unless the intent carries a
	 * non-blank value.
	 */
	private String kgStatus = "0";
	private String username,token,setVolume;
	private EquipmentVo equipVo;
	private String tds,remain,dayplan,daydrink;
	private String flow;
	private String coldTemp;
	private String hotTemp;
	private String setTemp;
	/**
	 * Set in initArgs to smt/<deviceId>/#. The trailing # matches every subtopic under the device,
	 * and the same string is used to subscribe, to filter incoming messages and to unsubscribe.
	 */
	private String myTopic;
	private WaterModVo wMVo;
	private WaterModeAddDialog waterModeAddDialog;
	private String waterTemp;
	private String clientId;
	private List<View> viewPagerList;
	private WaterDisPageAdapter pageAdapter;
	private int totalPage;
	/**
	 * Grid cells per mode page. initModeData and both grid listeners multiply the page index by it
	 * to turn a cell position into an index into data.
	 */
	private int mPageSize = 8;
	/**
	 * False while the user drags a seek bar, so incoming status does not move the thumb under the
	 * finger. The answer to that bar's own command, or its failure, sets it back to true.
	 */
	public boolean canChageWD = true;
	private boolean canChageSL = true;
	/**
	 * Tick values for IndicSeekBar1, read by setData: setTemp "1" is found at index 2, so the
	 * thumb goes to tick 2 of 4. A value not in the array leaves the thumb at tick 0.
	 */
	String[] temps = {"3", "2","1", "0"};
	private SlideFromBottomPopup mSlidePopup;
	/**
	 * 0 while adding a mode and 1 while editing. addUpdateMod reads it to decide whether to send
	 * pmid or to force is_sys to "0".
	 */
	private int setModeType = 0;
	private String filterSet;
	/**
	 * Page shown by the pager. Its page listener keeps it current, and initModeData clamps it.
	 */
	private int currPage = 0;
	private int currGridPos = 0;
	/**
	 * Modes from the server plus one entry appended by listModel, so the last index is always the
	 * add cell.
	 */
	private List<WaterModVo> data;
	private List<WaterDisGridAdapter> gridAdapList;
	private int pagePosition = 0;

	@Override
	protected void initArgs(Intent intent) {
		deviceId   =intent.getStringExtra("deviceId");
		deviceName =intent.getStringExtra("deviceName");
		productId  =intent.getIntExtra("productId",0);
		snapshot   =intent.getStringExtra("snapshot");
		String tempKgStatus = intent.getStringExtra("kgStatus");
		equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");

		// A missing or blank extra keeps the "0" default rather than clearing it.
		if(!StringUtils.isBlank(tempKgStatus)){
			kgStatus   = tempKgStatus;
		}
		myTopic = "smt/" + deviceId + "/#";
		StringUtils.isBlank(snapshot);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// The layout must be added before ButterKnife.bind, and binding must happen before any
		// listener is set on the bound views.
		addConView(R.layout.activity_device_water_dis_cixi872);
		ButterKnife.bind(this);
		// Routes getEquipment and getMqttMessage to this screen on the main thread; onDestroy
		// unregisters.
		EventBus.getDefault().register(this);
		setShareVis(true);
		imgBack.setOnClickListener(this);
		imgSetting.setOnClickListener(this);
		share_btn.setOnClickListener(this);
		water_aux1_power.setOnClickListener(this);
		water_jh_btn.setOnClickListener(this);
		// Touching the bar stops setData from moving it. Releasing it maps the tick index through
		// R.array.water_dis_setTemp and sends the result as a setTemp command.
		IndicSeekBar1.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
			@Override
			public void onSectionChanged(IndicatorSeekBar indicSeekBar, int i, String s, boolean b) {

			}

			@Override
			public void onStartTrackingTouch(IndicatorSeekBar indicSeekBar, int thumbPos) {
				canChageWD= false;
			}

			@Override
			public void onProgressChanged(IndicatorSeekBar indicSeekBar, int progress, float progressFloat, boolean fromUserTouch) {

			}

			@Override
			public void onStopTrackingTouch(IndicatorSeekBar indicSeekBar) {
				// The tick index is used directly as an array index, so the resource array needs
				// one entry per tick.
				int thumbPos = indicSeekBar.getThumbPosOnTick();
				String[] setTemps =getResources().getStringArray(R.array.water_dis_setTemp);
				setTemp = setTemps[thumbPos];
				Control("3");
			}
		});

		// Same flow as the first bar, using R.array.water_dis_setVolume2 and the setVolume
		// command. setData reads the same array back to place the thumb.
		IndicSeekBar2.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
			@Override
			public void onSectionChanged(IndicatorSeekBar indicSeekBar, int i, String s, boolean b) {

			}

			@Override
			public void onStartTrackingTouch(IndicatorSeekBar indicSeekBar, int thumbPos) {
				canChageSL= false;
			}

			@Override
			public void onProgressChanged(IndicatorSeekBar indicSeekBar, int progress, float progressFloat, boolean fromUserTouch) {

			}

			@Override
			public void onStopTrackingTouch(IndicatorSeekBar indicSeekBar) {
				int thumbPos = indicSeekBar.getThumbPosOnTick();
				String[] _setVolume =getResources().getStringArray(R.array.water_dis_setVolume2);
				setVolume = _setVolume[thumbPos];
				Control("4");
			}
		});

		// equipVo has to come from the intent, since its owner field decides here whether the
		// share button is shown; only an owner value of "1" shows it.
		String owner = equipVo.getOwner();
		if(!StringUtils.isBlank(owner) && owner.equals("1")){
			share_btn.setVisibility(View.VISIBLE);
		}else {
			share_btn.setVisibility(View.GONE);
		}
	}

	/**
	 * A newer equipment record posted on EventBus replaces the one from the intent, so later mode
	 * requests and screen launches use it.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getEquipment(EquipmentVo _equipVo){
		equipVo = _equipVo;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getMqttMessage(MqttService.TopicMessage message) {
		// Another device's page may keep its own topic subscribed; its messages are not for this one.
		if (!MqttTopic.isMatched(myTopic, message.topic)) {
			return;
		}
		System.out.println("debug:::device++  "+ message.toString());
		// Each required key is read with get, so a message missing any of them throws
		// JSONException. That skips setData and keeps the fields already assigned from this
		// message.
		JSONObject jb = null;
		try {
			jb = new JSONObject(message.toString());
			coldTemp = String.valueOf(jb.get("coldTemp"));
			hotTemp = String.valueOf(jb.get("hotTemp"));
			tds = String.valueOf(jb.get("tds"));
			// pflow and tflow sit in their own try, so a message without them still updates the
			// rest. When they are present, httpDaydrink asks the server for the day's totals, and
			// its answer overwrites daydrink and dayplan.
			try {
				dayplan = String.valueOf(jb.get("pflow"));
				daydrink = String.valueOf(jb.get("tflow"));
				httpDaydrink();
			}catch (Exception e){
				e.printStackTrace();
			}
			flow = String.valueOf(jb.get("flow"));
			waterTemp = String.valueOf(jb.get("waterTemp"));
			mode =  String.valueOf(jb.get("mode"));
			error = String.valueOf(jb.get("error"));
			kgStatus = String.valueOf(jb.get("power"));
			setTemp = String.valueOf(jb.get("setTemp"));
			setVolume = String.valueOf(jb.get("setVolume"));
			subMode = String.valueOf(jb.get("subMode"));
			setData();
		} catch (JSONException e) {
			System.out.println("debug::"+e.getMessage());
			e.printStackTrace();
		}
	}

	@Override
	protected void initData() {
		// Reads the token and client id from preferences, then starts the detail and mode-list
		// requests, which return independently, and subscribes to the device topic.
		tvTitle.setText(deviceName);
		MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan,true,true,this);
		String loginData = (String) SPUtils.get(this, "loginData", "");
		if(!StringUtils.isBlank(loginData)){
			LoginResponeVo loginResponeVo = JsonUtil.getObject(loginData, LoginResponeVo.class);
			token = loginResponeVo.getToken();
		}
		clientId = (String) SPUtils.get(this,"clientId","");
		liveUrl = (String) SPUtils.get(this,"liveUrl","");
		gridAdapList = new ArrayList<>();
		httpDeviceDetail();
		listModel();
		MqttService.subscribe(myTopic);
	}

	/**
	 * Runs on every focus change, so the power button is placed again each time the window gains
	 * or loses focus.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		initKgLoc();
	}

	public void initKgLoc(){
		// post runs the work later on the UI thread. The bottom margin is screen height minus the
		// x494 dimension minus the status bar: 1920 − 600 − 60 = 1260 px. The button is made
		// visible only after its margins are set.
		water_aux1_power.post(new Runnable() {
			@Override
			public void run() {
				Resources resources = getResources();
				int dimension = resources.getDimensionPixelSize(R.dimen.x494);
				int marginBot = getScrnHeight() - dimension-BaseActivity.getStatusBarHeight(DeviceWaterDisCIXI87Activity2.this);
				int marginRit =  MeasureUtil.dip2px(DeviceWaterDisCIXI87Activity2.this,15);
				ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) water_aux1_power.getLayoutParams();
				layoutParams.bottomMargin = marginBot;
				layoutParams.rightMargin = marginRit;
				water_aux1_power.setLayoutParams(layoutParams);
				water_aux1_power.setVisibility(View.VISIBLE);
			}
		});

	}

	private void setData(){

		// Each bar is repositioned only while its flag is true. The second bar searches the same
		// resource array its listener uses, so a setVolume found at index 1 of 4 becomes tick 1;
		// no match gives tick 0.
		if(canChageWD) {
			int sec = 0;
			int length = temps.length;
			for (int i = 0; i <length ; i++) {
				if (temps[i].equals(setTemp)) {
					sec = i;
					break;
				}
			}
			IndicSeekBar1.setTickNum(sec,length);
		}
		if(canChageSL) {
			int sec = 0;
			String[] _setVolume = getResources().getStringArray(R.array.water_dis_setVolume2);
			int length = _setVolume.length;
			for (int i = 0; i < length; i++) {
				if (_setVolume[i].equals(setVolume)) {
					Integer.valueOf(_setVolume[i]);
					sec = i;
					break;
				}
			}
			IndicSeekBar2.setTickNum(sec, length);
		}
		// Power "0" shows the power icon at full opacity along with the clo_bom_rl layer. Any
		// other value dims the button, shows open_rl, hides clo_bom_rl and re-marks the current
		// subMode in the mode grid.
		if(kgStatus.equals("0")){
			water_aux1_power.setAlpha(1f);
			water_aux1_power.setBackgroundResource(R.mipmap.water_dis_power);
			gifQuan.setImageResource(R.mipmap.water_aux1_cir_bg_c);
			clo_bom_rl.setVisibility(View.VISIBLE);
		}else {
			water_aux1_power.setAlpha(0.7f);
			setDevStatu(View.VISIBLE);
			gifQuan.setImageResource(R.mipmap.water_aux1_cir_bg_o);
			clo_bom_rl.setVisibility(View.GONE);
			setAdapSubmod();

		}
		getResources().getDimensionPixelSize(R.dimen.x70);
		MeasureUtil.dip2px(this,getResources().getDimensionPixelSize(R.dimen.y544));
		// The error label starts hidden and is shown for any error other than "0". Its text is
		// waterDisError indexed by the error number, so error "2" shows waterDisError[2].
		tvError.setVisibility(View.GONE);
		try {
			if(!error.equals("0")) {
				tvError.setVisibility(View.VISIBLE);
			}
			int erInt = Integer.valueOf(error);
			tvError.setText(TimeSource.getInstance().waterDisError[erInt]);
		}catch (NullPointerException e){
			throw e;
		}catch (NumberFormatException ex){
			throw ex;
		}
		tvTds.setText("TDS值(PPM): "+tds);
		tvTdVal.setText(daydrink+"ml");
		tvJhVal.setText(dayplan+"ml");
	}

	/**
	 * Fills the wave by today's drink against the plan, and both strings must parse as integers.
	 * Up to the plan the wave is white and shows the share: 500 of 2000 gives 25. Between one and
	 * two plans it turns dark and shows the overflow: 3000 of 2000 gives 50. At twice the plan or
	 * more it stays full at 100.
	 */
	public void setWave(){
		int plan = Integer.valueOf(dayplan);
		int drin = Integer.valueOf(daydrink);
		if(drin <= plan){
			waveLoadingView.setWaveColor(getResources().getColor(R.color.white));
			float curr = drin/(float)plan;
			int prog = Math.round(curr*100);
			waveLoadingView.setProgressValue(prog);
		}
		else if(drin>plan && drin < plan*2){
			waveLoadingView.setWaveColor(Color.parseColor("#073d5e"));
			float curr = (drin-plan)/(float)plan;
			int prog = Math.round(curr*100);
			waveLoadingView.setProgressValue(prog);
		}else if(drin >= plan * 2){
			waveLoadingView.setWaveColor(Color.parseColor("#073d5e"));
			waveLoadingView.setProgressValue(100);
		}
	}

	/**
	 * Pushes subMode to each page adapter whose current value differs. A blank subMode changes
	 * nothing, and only adapters that changed are redrawn.
	 */
	public void setAdapSubmod(){
		if(gridAdapList != null ){
			for (int i=0,len = gridAdapList.size();i<len;i++){
				WaterDisGridAdapter waterDisAdap = gridAdapList.get(i);
				if(waterDisAdap != null && !StringUtils.isBlank(subMode) && !waterDisAdap.getCurrSMode().equals(subMode)){
					waterDisAdap.setCurrSMode(subMode);
					waterDisAdap.notifyDataSetChanged();
				}
			}
		}
	}

	public void setDevStatu(int status){
		open_rl.setVisibility(status);
	}

	/**
	 * Unsubscribing from the topic and leaving EventBus before super.onDestroy stops status
	 * messages from reaching a destroyed screen.
	 */
	@Override
	protected void onDestroy() {
		MqttService.usSubscribe(myTopic);
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		Intent i;
		switch (view.getId()){
			case R.id.water_jh_btn:
				i = new Intent(this,DisWaterTjActivity.class);
				i.putExtra("deviceId", deviceId);
				i.putExtra("productId", productId);
				i.putExtra("deviceName", deviceName);
				i.putExtra("equipmentVo", equipVo);
				i.putExtra("kgStatus", kgStatus);
				startActivity(i);
				break;
			case R.id.share_btn:
				i = new Intent(this, DeviceShareActivity.class);
				i.putExtra("deviceId", deviceId);
				startActivity(i);
				break;
			case R.id.imgBack:
				finish();
				break;
			case R.id.imgSetting:
				i = new Intent(this, DeviceSettingActivity.class);
				i.putExtra("deviceId", deviceId);
				i.putExtra("productId", productId);
				i.putExtra("deviceName", deviceName);
				i.putExtra("equipVo", equipVo);
				startActivity(i);
				break;
			case R.id.water_aux1_power:
				// The power state is flipped locally before the command is sent, so Control sends
				// the new value; undoToggle flips it back if the request fails. The screen is
				// redrawn only when the next status arrives.
				if(kgStatus.equals("0")){
					kgStatus = "1";
				}else{
					kgStatus = "0";
				}
				Control("0");

				break;
			default:
		}
	}

	/**
	 * Builds the cmd text for the flag and posts it with the device id. Values are spliced in
	 * unquoted, so setTemp "2" becomes {"setTemp":2} and the command holds them as numbers. Flag
	 * "5" turns every setting of wMVo into a key of funcparam with its integer funcval, adds
	 * subMode and serialises the map; a repeated funcparam keeps the last value.
	 */
	private void Control(String _flag){
		String cmd = "",keyStr = "";
		Map<String,Integer> cmdMap = new HashMap<>();
		switch (_flag){
			case "0":
				cmd = "{\"power\":"+kgStatus+"}";
				break;
			case "2":
				cmd = "{\"mode\":"+mode+"}";
				break;
			case "3":
				cmd = "{\"setTemp\":"+setTemp+"}";
				break;
			case "4":
				cmd = "{\"setVolume\":"+setVolume+"}";
				break;
			case "5":
				List<WaterModSet> setList = wMVo.getSetList();
				for (int i=0,len = setList.size();i<len;i++){
					WaterModSet we = setList.get(i);
					keyStr = we.getFuncparam();
					cmdMap.put(keyStr,Integer.valueOf(we.getFuncval()));
				}
				cmdMap.put("subMode", Integer.valueOf(wMVo.getSubMode()));
				cmd = JsonUtil.getJsonString(cmdMap);
				break;
		}
		Map<String,Object> map = new HashMap<>();
		map.put("did", deviceId);
		map.put("cmd", cmd);
		HttpUtils.okPost(this, Constants.URL_CONTROL, map, new HttpUtils.OnPostCall() {
			@Override
			public void onSuccess(String json, Call call, Response response) {
				_ResponseVo reVo = JsonUtil.getObject(json, _ResponseVo.class);
				closeDialog();
				// A code of 10000 counts as success. Either outcome re-enables status updates for
				// the seek bar that sent the command, but only a failure also undoes the power
				// flip and shows the server's message.
				if(reVo.getCode() == 10000 ){
					closeDialog();
					if(_flag.equals("3")){
						canChageWD = true;
					}else if(_flag.equals("4")){
						canChageSL = true;
					}
				}else{
					if(_flag.equals("3")) canChageWD = true;
					else if(_flag.equals("4")) canChageSL = true;
					undoToggle(_flag);
					sweetDialog(reVo.getMsg(),SweetAlertDialog.ERROR_TYPE,true);
				}
			}
			// A network failure is handled like a refused command: the flag is restored, the power
			// flip is undone and an error dialog is shown.
			@Override
			public void onError(Call call, Response response, Exception e) {
				if(_flag.equals("3")) canChageWD = true;
				else if(_flag.equals("4")) canChageSL = true;
				undoToggle(_flag);
				sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
			}
		});

	}

	//撤销本地开关切换
	private void undoToggle(String which) {
		// Only flag "0" has local state to undo, and flipping again returns kgStatus to its value
		// before the click. Other flags fall through unchanged.
		switch (which) {
			case "0": kgStatus = "0".equals(kgStatus) ? "1" : "0"; break;
			default: break;
		}
	}

	/**
	 * Shows a progress dialog, then fills the same status fields as getMqttMessage from the
	 * reply's data object and calls setData. The dialog is closed only on a code of 10000;
	 * otherwise an error dialog is requested.
	 */
	private void httpDeviceDetail() {
		sweetDialog("加载数据中...",SweetAlertDialog.PROGRESS_TYPE,false);
		Map<String,Object> map = new HashMap<>();
		map.put("did", deviceId);
		HttpUtils.okPost(this, Constants.URL_DVCINFO, map, new HttpUtils.OnPostCall() {
			@Override
			public void onSuccess(String json, Call call, Response response) {
				_ResponseVo reVo = JsonUtil.getObject(json, _ResponseVo.class);
				if(reVo.getCode() == 10000 ){
					closeDialog();
					try {
						JSONObject data =new JSONObject(json).getJSONObject("data");
						coldTemp = String.valueOf(data.get("coldTemp"));
						hotTemp = String.valueOf(data.get("hotTemp"));
						tds = String.valueOf(data.get("tds"));
						flow = String.valueOf(data.get("flow"));
						waterTemp = String.valueOf(data.get("waterTemp"));
						mode =  String.valueOf( data.get("mode"));
						error = String.valueOf(data.get("error"));
						kgStatus = String.valueOf(data.get("power"));
						setTemp = String.valueOf(data.get("setTemp"));
						setVolume = String.valueOf(data.get("setVolume"));
						subMode = String.valueOf(data.get("subMode"));
						setData();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else {
					sweetDialog(reVo.getMsg(),SweetAlertDialog.ERROR_TYPE,true);
				}
			}
			@Override
			public void onError(Call call, Response response, Exception e) {
				sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
			}
		});
	}

	/**
	 * Requests the day's totals without a progress dialog. On success it updates both labels,
	 * keeps remain and redraws the wave through setWave.
	 */
	private void httpDaydrink(){
		Map<String,Object> map = new HashMap<>();
		map.put("did", deviceId);
		HttpUtils.okPost(this, Constants.URL_DAYDRINK, map, new HttpUtils.OnPostCall() {
			@Override
			public void onSuccess(String json, Call call, Response response) {
				_ResponseVo reVo = JsonUtil.getObject(json, _ResponseVo.class);
				if(reVo.getCode() == 10000 ){
					try {
						JSONObject data =new JSONObject(json).getJSONObject("data");
						daydrink = String.valueOf(data.get("tflow"));
						dayplan = String.valueOf(data.get("pflow"));
						tvTdVal.setText(daydrink+"ml");
						tvJhVal.setText(dayplan+"ml");
						remain = String.valueOf(data.get("remain"));
						setWave();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else {
					sweetDialog(reVo.getMsg(),SweetAlertDialog.ERROR_TYPE,true);
				}
			}
			@Override
			public void onError(Call call, Response response, Exception e) {
				sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
			}
		});
	}

	/**
	 * Fetches the modes of the device's panel, appends a local entry with bgimg "add" so the last
	 * grid cell is the add button, and lays the list out with initModeData. delMod and
	 * addUpdateMod call it again after each change.
	 */
	private void listModel(){
		sweetDialog("加载数据中...",SweetAlertDialog.PROGRESS_TYPE,false);
		Map<String,Object> map = new HashMap<>();
		map.put("pid", equipVo.getPanelid());
		HttpUtils.okPost(this, Constants.URL_LISTMODEL, map, new HttpUtils.OnPostCall() {
			@Override
			public void onSuccess(String json, Call call, Response response) {
				_ResponseVo reVo = JsonUtil.getObject(json, _ResponseVo.class);
				closeDialog();
				if(reVo.getCode() == 10000 ){
					data = JsonUtil.jsonToArrayList(reVo.getData(),WaterModVo.class);
					WaterModVo wmv = new WaterModVo();
					wmv.setModelname("自定义");
					wmv.setBgimg("add");
					data.add(wmv);
					initModeData();
				}else {
					sweetDialog(reVo.getMsg(),SweetAlertDialog.ERROR_TYPE,true);
				}
			}
			@Override
			public void onError(Call call, Response response, Exception e) {
				sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
			}
		});
	}

	public void initModeData(){
		// Pages round up: 9 entries give 2 pages and show the indicator, while 8 give 1 page and
		// hide it. If the list shrank, currPage is pulled back to the last page, for example from
		// 1 to 0, and never below 0.
		totalPage = (int) Math.ceil(data.size()*1.0/mPageSize);
		if(totalPage > 1){
			wf_desc_cir.setVisibility(View.VISIBLE);
		}else {
			wf_desc_cir.setVisibility(View.INVISIBLE);
		}
		if(currPage >= totalPage){
			currPage = Math.max(totalPage - 1, 0);
		}
		viewPagerList = new ArrayList<>();
		for(int i = 0; i < totalPage; i ++){
			// Each page gets its own GridView and an adapter given the whole list, the page index
			// and the page size.
			final GridView gridView = (GridView) View.inflate(this, R.layout.page_item,null);
			gridView.setVerticalSpacing(MeasureUtil.dip2px(this,5));
			//创建适配器
			final WaterDisGridAdapter adapter = new WaterDisGridAdapter(this,data,i,mPageSize);
			//给每一个GridView注册数据适配器
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Object itemObj = gridView.getItemAtPosition(position);
					if (itemObj != null && itemObj instanceof  WaterModVo){
						WaterModVo wm = (WaterModVo) itemObj;
						// An open dialog is kept; otherwise a new one is built around the tapped
						// entry.
						if (waterModeAddDialog == null || !waterModeAddDialog.isShowing()){
							waterModeAddDialog = new WaterModeAddDialog(DeviceWaterDisCIXI87Activity2.this,WaterModeAddDialog.ADD_TYPE,wm);
						}
						// The tapped cell's index into data is currPage times the page size plus
						// position: page 1, cell 2 gives 10. The last index is the add cell and
						// opens the add dialog. Any other cell becomes wMVo and is sent as a mode
						// command.
						pagePosition = mPageSize * currPage + position;
						if(pagePosition == data.size()-1){
							setModeType = 0;
							waterModeAddDialog.setTitleText("添加");
							showModeDia(pagePosition);
						}else {
							wMVo = wm;
							currGridPos = position;
							MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
							Control("5");
						}
					}
				}
			});
			gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
					pagePosition = mPageSize * currPage + position;
					// Long press skips the add cell and any mode with is_sys "1". Returning true
					// consumes the press, so no click follows.
					if(pagePosition != data.size()-1) {
						final WaterModVo wm = data.get(pagePosition);
						String is_sys = wm.getIs_sys();
						if(!is_sys.equals("1")) {
							if (waterModeAddDialog == null || !waterModeAddDialog.isShowing()) {
								waterModeAddDialog = new WaterModeAddDialog( DeviceWaterDisCIXI87Activity2.this, WaterModeAddDialog.ADD_TYPE, wm);
							}
							showEditDeletePopup( pagePosition);
						}
					}
					return true;
				}
			});
			gridAdapList.add(adapter);
			viewPagerList.add(gridView);
		}
		// The rebuilt pager and indicator are moved to currPage without animation, so a reload
		// keeps the user on the same page.
		pageAdapter = new WaterDisPageAdapter(viewPagerList);
		water_mode_vp.setAdapter(pageAdapter);
		wf_desc_cir.setColors(Color.parseColor("#3196d2"),Color.parseColor("#3196d2"));
		wf_desc_cir.initData(totalPage,MeasureUtil.dip2px(this,8));
		wf_desc_cir.setCurrentPage(currPage);
		water_mode_vp.setCurrentItem(currPage,false);
		// The click listeners use currPage to compute indexes, so it must follow every page
		// change.
		water_mode_vp.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				currPage = position;
				wf_desc_cir.setCurrentPage(position);
			}
		});
		// New adapters get the current subMode straight away rather than waiting for the next
		// status.
		setAdapSubmod();
	}

	/**
	 * 添加或编辑模式对话框
	 */
	public void showModeDia(final int position) {
		// setModeType is read when Save is pressed, not when the dialog opens. Both add and edit
		// go to addUpdateMod, and the dialog is then dismissed.
		waterModeAddDialog.setType(setModeType);
		waterModeAddDialog .setCancelable(true);
		waterModeAddDialog.setCancelText("取消");
		waterModeAddDialog.setConfirmText("保存");
		waterModeAddDialog.setConfirmClickListener(new WaterModeAddDialog.OnSweetClickListener() {
			@Override
			public void onClick(WaterModeAddDialog sweetAlertDialog, WaterModVo waterModVo) {
				switch (setModeType){
					case 0:
						addUpdateMod(position, waterModVo);
						break;
					case 1:
						addUpdateMod(position, waterModVo);
						break;
				}
				sweetAlertDialog.dismiss();
			}
		});
		waterModeAddDialog.setModIvClickListener(new WaterModeAddDialog.OnSweetClickListener() {
			@Override
			public void onClick(WaterModeAddDialog sweetAlertDialog, WaterModVo waterModVo) {
			}
		});
		waterModeAddDialog.show();
	}

	/**
	 * 编辑底部选项
	 */
	private void showEditDeletePopup(final int position) {
		// Edit sets type 1, retitles and reopens the dialog created at the long press; Delete
		// calls delMod. Each choice closes the popup.
		mSlidePopup = new SlideFromBottomPopup(this);
		mSlidePopup.setAdjustInputMethod( true);
		mSlidePopup.setTexts(new String[]{"编辑","删除","取消"});
		mSlidePopup.setOnItemClickListener(new SlideFromBottomPopup.OnItemClickListener() {
			@Override
			public void onItemClick(View view) {
				switch (view.getId()) {
					case R.id.tx_1:
						setModeType = 1;
						waterModeAddDialog.setTitleText("编辑");
						showModeDia(position);
						mSlidePopup.dismiss();
						break;
					case R.id.tx_2:
						delMod(position);
						mSlidePopup.dismiss();
						break;
					case R.id.tx_3:
						mSlidePopup.dismiss();
						break;
				}
			}
		});
		mSlidePopup.showPopupWindow();
	}

	private void delMod( int position) {
		// System modes are refused here as well as at long press. The request sends the mode's
		// pmid and the panel id, and success reloads the list, which rebuilds every page.
		final WaterModVo waterModVo = data.get(position);
		String is_sys = waterModVo.getIs_sys();
		String pmid = waterModVo.getPmid();
		if(!StringUtils.isBlank(is_sys) && is_sys.equals("1")) return;
		Map<String,Object> map = new HashMap<>();
		map.put("pmid", pmid);
		map.put("pid", equipVo.getPanelid());
		HttpUtils.okPost(this, Constants.URL_DELMODEL, map, new HttpUtils.OnPostCall() {
			@Override
			public void onSuccess(String json, Call call, Response response) {
				_ResponseVo reVo = JsonUtil.getObject(json, _ResponseVo.class);
				closeDialog();
				if(reVo.getCode() == 10000 ){
					closeDialog();
					listModel();
				}else{
					sweetDialog(reVo.getMsg(),SweetAlertDialog.ERROR_TYPE,true);
				}
			}
			@Override
			public void onError(Call call, Response response, Exception e) {
				sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
			}
		});

	}

	private void addUpdateMod(int position,WaterModVo vo){

		// Edit sends the mode's pmid. Add sends none and forces is_sys to "0" on both the request
		// and the object. The settings go as one JSON string in parameters; both cases use the
		// same URL and reload the list on success.
		String is_sys = vo.getIs_sys();
		Map<String,Object> map = new HashMap<>();
		if(setModeType == 1) {
			map.put("pmid", vo.getPmid());
		}
		if(setModeType == 0) {
			is_sys = "0";
			vo.setIs_sys("0");
		}
		map.put("is_sys", is_sys);
		map.put("pid", equipVo.getPanelid());
		map.put("modelname", vo.getModelname());
		map.put("parameters", JsonUtil.getJsonString(vo.getSetList()));
		HttpUtils.okPost(this, Constants.URL_ADDMODEL, map, new HttpUtils.OnPostCall() {
			@Override
			public void onSuccess(String json, Call call, Response response) {
				_ResponseVo reVo = JsonUtil.getObject(json, _ResponseVo.class);
				closeDialog();
				if(reVo.getCode() == 10000 ){
					closeDialog();
					listModel();
				}else{
					sweetDialog(reVo.getMsg(),SweetAlertDialog.ERROR_TYPE,true);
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
		// Day totals are refreshed each time the screen returns. A non-empty TitleName in
		// preferences becomes the title and is then cleared, so it applies once.
		httpDaydrink();
		MqttService.subscribe(myTopic);
		String titleName = (String) SPUtils.get(this, "TitleName", "");
		MqttService.subscribe(myTopic);
		if(!"".equals(titleName)){
			SPUtils.put(this, "TitleName", "");
			tvTitle.setText(titleName);
			deviceName = titleName;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}
}
