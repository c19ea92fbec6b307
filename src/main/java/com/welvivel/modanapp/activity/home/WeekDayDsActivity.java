/*
 * Edits one weekday's schedule for a device: up to five start and end time slots, plus a set
 * temperature when an arg1 extra is present. initArgs reads the extras, initView builds the list
 * and the slider, and initData fills the slots from the passed WeekVo and wires the row buttons.
 * Picking a time or resetting a slot changes the shared data list in place and refreshes that row.
 * The save button posts the non-empty slots, the temperature and the device ids to the timing URL,
 * and closes the screen when the reply succeeds.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.WeekDayAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.custom.SlideNumBottomPopup;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.WeekDayVo;
import com.welvivel.modanapp.model.response.WeekVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 *  详情页面
 */
public class WeekDayDsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.ly_head)
    RelativeLayout lyHead;
    /**
     * Device id sent as "did" with the save request.
     */
    private String deviceId;
    /**
     * The weekday being edited; its times seed the slot list and its week value is sent back on
     * save.
     */
    private WeekVo weekVo;
    /**
     * Only tested for blankness: a non-blank value shows the temperature controls.
     */
    private String arg1;
    private EquipmentVo equipVo;
    /**
     * Lower and upper bounds of the temperature slider, and the texts shown at its two ends.
     */
    private int min;
    private int max;
    @Bind(R.id.wd_rl)
    RelativeLayout wd_rl;
    @Bind(R.id.tvTJWD)
    TextView tvTJWD;
    @Bind(R.id.reduce_ib)
    ImageButton reduce_ib;
    @Bind(R.id.tvBeginWd)
    TextView tvBeginWd;
    @Bind(R.id.discrete)
    IndicatorSeekBar discrete;
    @Bind(R.id.tvEndWd)
    TextView tvEndWd;
    @Bind(R.id.add_ib)
    ImageButton add_ib;
    @Bind(R.id.week_rv)
    RecyclerView week_rv;
    @Bind(R.id.week_save_btn)
    Button week_save_btn;
    /**
     * Slot list shared with the adapter; edits go straight into these objects and are then sent by
     * timing.
     */
    private ArrayList<WeekDayVo> data;
    private WeekDayAdapter adapter;
    /**
     * 选择的时间，然后显示的时间
     */
    private String setTime;
    /**
     * Temperature sent as "arg1" on save. It stays 25 unless weekVo carries an arg1 or the slider
     * moves, and it is sent even when the temperature controls are hidden.
     */
    private int arg1Val = 25;

    /**
     * The back button closes without saving; the save button sends the current slots.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack://返回
                finish();
                break;
            case R.id.week_save_btn://保存定时设定
                timing();
                break;
        }
    }

    /**
     * min defaults to 0 and max to 40 when the caller passes no value.
     */
    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        weekVo = (WeekVo) intent.getSerializableExtra("weekVo");
        arg1 = intent.getStringExtra("arg1");

        equipVo = (EquipmentVo) intent.getSerializableExtra("equipvo");
        min = intent.getIntExtra("min",0);
        max = intent.getIntExtra("max",40);
    }

    /**
     * Inflates the layout and binds the views before any of them is used; the temperature block is
     * set up only when arg1 is non-blank.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_week_day_ds);
        ButterKnife.bind(this);
        imgBack.setOnClickListener(this);
        week_save_btn.setOnClickListener(this);

        LinearLayoutManager mgr16 = new LinearLayoutManager(this);
        mgr16.setOrientation(LinearLayoutManager.VERTICAL);
        week_rv.setLayoutManager(mgr16);

        if (!StringUtils.isBlank(arg1)) {
            wd_rl.setVisibility(View.VISIBLE);

            discrete.setMin(min);
            discrete.setMax(max);

            // The stored temperature replaces the default 25. It is parsed with Integer.valueOf,
            // so it must be a plain decimal integer string.
            if (!StringUtils.isBlank(weekVo.getArg1())) {
                arg1Val = Integer.valueOf(weekVo.getArg1());
            }
            tvBeginWd.setText(""+min);
            tvEndWd.setText(""+max);
            // Places the thumb at the starting temperature, so a value of 30 on a 0 to 40 range
            // starts three quarters along.
            discrete.setProgress(arg1Val);

            tvTJWD.setText("设定温度 (℃)"+" : " + arg1Val);
        }

        // Each progress change updates both the label and arg1Val, so save sends the last value
        // the slider reported.
        discrete.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUser) {
                KLog.d("选择value===="+progress);
                tvTJWD.setText("设定温度 (℃) :" + progress);
                arg1Val = progress;
            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String thumbPosOnTickText, boolean fromUserTouch) {
                //当滑块移动进入一个新的区域时回调。
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {
                //这个回调告诉你用户何时开始触摸滑块
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                //这个回调告诉你用户何时停止触摸滑块。
            }
        });

    }

    /**
     * initTimes must run first because it creates the adapter that setAdpClick registers its
     * listener on.
     */
    @Override
    protected void initData() {
        initTimes();
        setAdpClick();
    }

    /**
     * Copies the weekday's times into a new list, so edits do not touch the WeekVo's own list
     * until save.
     */
    public void initTimes(){

        data = new ArrayList<>();
        data.addAll(weekVo.getTimes());

        // 补足五个时间段
        int len = 5-data.size();
        // Pads the list up to five slots: two stored times give three blank WeekDayVo entries.
        // With more than five times len is negative, the loop does not run and nothing is dropped.
        for (int i = 0; i<len; i++){
            WeekDayVo weekDayVo = new WeekDayVo();
            data.add(weekDayVo);
        }

        adapter = new WeekDayAdapter(data);
        week_rv.setAdapter(adapter);
    }

    /**
     * The position given to the listener indexes data directly, since the adapter shows that same
     * list.
     */
    public void setAdpClick(){
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.start_sj: //选择设置时间 开始
                        showTimeDia("start",position);
                        break;
                    case R.id.end_sj: //选择设置时间 结束
                        showTimeDia("end",position);
                        break;
                    // Blank start and end strings make timing skip this slot when saving.
                    case R.id.reset: //重置某个时间段
                        WeekDayVo weekDayVo = data.get(position);
                        weekDayVo.setStart("");
                        weekDayVo.setEnd("");
                        WeekDayDsActivity.this.adapter.notifyItemChanged(position);
                        break;
                }
            }
        });
    }

    /**
     * 保存定时设定
     */
    private void timing(){
        // Builds the save request from the current slot list and posts it; the screen closes only
        // on success.
        Map<String,Object> params = new HashMap<>();
        params.put("did",deviceId);
        params.put("week",weekVo.getWeek());
        params.put("arg1",arg1Val);
        params.put("pid",equipVo.getPanelid());

        // Becomes true once any slot has a start or an end.
        boolean type = false;
        int ts = data.size();
        for (int i = 0; i < ts; i++){
            WeekDayVo weekDayVo = data.get(i);
            // A slot counts if either time is set. Its key keeps its place in the list, so a
            // filled third slot is sent as "t3" even when the first two are empty.
            if(!StringUtils.isBlank(weekDayVo.getStart()) || !StringUtils.isBlank(weekDayVo.getEnd())){
                params.put("t"+(i+1),JsonUtil.getJsonString(weekDayVo));
                type = true;
            }
        }
        // With no filled slot at all the request asks the server to delete the day's timing rather
        // than add it.
        if (type){
            params.put("type","add");
        }else {
            params.put("type","del");
        }
        HttpUtils.okPost(this, Constants.URL_TIMING, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(data,_ResponseVo.class);
                // Only response code 10000 is treated as success; any other code shows the
                // server's message in an error dialog.
                if (responseVo.getCode() == 10000){
                    try {
                        // Pauses one second before showing the message and closing the screen.
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ToastShow(responseVo.getMsg());
                    finish();
                }else {
                    sweetDialog(responseVo.getMsg(),SweetAlertDialog.ERROR_TYPE,true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network or HTTP failures show a fixed error dialog and keep the edits on screen.
                sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
            }
        });
    }

    /**
     *
     * @param flag 区分 开始时间 结束时间
     */
    public void showTimeDia(final String flag, final int selInd){
        // The slot object is captured now, so the picked time is written into the row that was
        // tapped.
        final WeekDayVo dayVo = data.get(selInd);
        // Cleared on every open because onPicked builds the text by appending to it.
        setTime = "";
        // The picker has 24 values in the first column and 60 in the second, labelled as hours and
        // minutes.
        SlideNumBottomPopup bottomPopup = new SlideNumBottomPopup(WeekDayDsActivity.this,24, 60,"时","分");
        // 设置输入法模式
        bottomPopup.setAdjustInputMethod(true);
        // 监听确认选择按钮
        bottomPopup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
            @Override
            public void onPicked(int selectedFirst, int selectedSecond) {
                KLog.d("选择"+selectedFirst+"===="+selectedSecond);
                // Both parts are zero-padded to two digits: 7 and 5 give "07:05", 14 and 30 give
                // "14:30".
                if (selectedFirst > 9){
                    setTime = setTime+selectedFirst;
                }else {
                    setTime = setTime+"0"+selectedFirst;
                }
                setTime = setTime+":";
                if (selectedSecond > 9){
                    setTime = setTime+selectedSecond;
                }else {
                    setTime = setTime+"0"+selectedSecond;
                }
                // The flag decides which end of the slot gets the time; any other flag value
                // leaves the slot unchanged.
                if (flag.equals("start")){
                    dayVo.setStart(setTime);
                }else if(flag.equals("end")){
                    dayVo.setEnd(setTime);
                }
                // Only the edited row is redrawn.
                WeekDayDsActivity.this.adapter.notifyItemChanged(selInd);
            }
        });
        bottomPopup.showPopupWindow();
    }

    /**
     * Binds the views again after the base class has run; initView binds them too.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
