/*
 * Edits one weekday's timer schedule for a device: up to five start/end time slots and, when an
 * arg1 extra is passed, a set temperature, then posts them to the timing endpoint. initArgs takes
 * the device id, the day's saved schedule, panel info and the slider range from the intent.
 * initView binds views and configures the slider, and initData pads the slots and hooks the row
 * buttons. The data list is shared: the adapter shows it, the picker and reset change entries in
 * place, and timing reads it back, while arg1Val is written by the slider and read on save.
 */
package com.welvivel.modanapp.activity.home.air_therm;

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
 * 周定时设置界面
 */
public class WeekDayDsTrmActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.add_ib)
    ImageButton add_ib;
    @Bind(R.id.week_rv)
    RecyclerView week_rv;
    @Bind(R.id.week_save_btn)
    Button week_save_btn;
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.ly_head)
    RelativeLayout lyHead;
    @Bind(R.id.tvBeginWd)
    TextView tvBeginWd;
    @Bind(R.id.reduce_ib)
    ImageButton reduce_ib;
    @Bind(R.id.discrete)
    IndicatorSeekBar discrete;
    @Bind(R.id.tvEndWd)
    TextView tvEndWd;
    @Bind(R.id.wd_rl)
    RelativeLayout wd_rl;
    @Bind(R.id.tvTJWD)
    TextView tvTJWD;

    /**
     * Time text built by the picker callback as zero-padded hours, a colon and zero-padded
     * minutes; cleared each time a picker opens.
     */
    private String setTime;

    /**
     * Rows shown in the list; an entry with both start and end blank counts as an unused slot and
     * is left out when saving.
     */
    private ArrayList<WeekDayVo> data;
    private WeekDayAdapter adapter;
    private String deviceId;
    private WeekVo weekVo;
    private EquipmentVo equipVo;
    private String arg1;
    /**
     * Temperature sent as arg1; stays 25 unless the saved arg1 or the slider changes it, and is
     * posted even when the temperature row is hidden.
     */
    private int arg1Val = 25;
    private int min;
    private int max;

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        weekVo = (WeekVo) intent.getSerializableExtra("weekVo");
        arg1 = intent.getStringExtra("arg1");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipvo");
        // Slider bounds, 0 and 50 when the extras are absent.
        min = intent.getIntExtra("min", 0);
        max = intent.getIntExtra("max", 50);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_week_day_ds_trm);
        ButterKnife.bind(this);

        imgBack.setOnClickListener(this);
        week_save_btn.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        week_rv.setLayoutManager(layoutManager);


        // The temperature row appears only when the arg1 extra is non-blank; weekVo must be
        // non-null here since its arg1 is read.
        if (!StringUtils.isBlank(arg1)) {
            //设定温度（℃）
            wd_rl.setVisibility(View.VISIBLE);
            discrete.setMin(min);
            discrete.setMax(max);
            if (!StringUtils.isBlank(weekVo.getArg1())) {
                // The saved value must be a plain integer string, e.g. "22" becomes 22; otherwise
                // Integer.valueOf throws.
                arg1Val = Integer.valueOf(weekVo.getArg1());
            }
            tvBeginWd.setText(min + "");
            tvEndWd.setText(max + "");
            discrete.setProgress(arg1Val);
            tvTJWD.setText("设定温度 (℃) : " + arg1Val);
        }
        // Attached whether or not the row is shown; each move updates the label and arg1Val, which
        // timing sends.
        discrete.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                KLog.d("选择value====" + progress);

                tvTJWD.setText("设定温度 (℃) :" + progress);
                arg1Val = progress;
            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String tickBelowText, boolean fromUserTouch) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });

    }

    @Override
    protected void initData() {
        initTimes();
        setAdpClick();
    }

    /**
     * Copies the saved slots and appends empty rows up to five, e.g. two saved slots give k = 3
     * and five rows. With more than five saved, k is negative and nothing is added.
     */
    public void initTimes() {
        data = new ArrayList();
        data.addAll(weekVo.getTimes());
        //最多支持5组定时，要计算原有的
        int k = 5 - data.size();
        for (int i = 0; i < k; i++) {
            WeekDayVo weekDayVo = new WeekDayVo();
            data.add(weekDayVo);
        }

        adapter = new WeekDayAdapter(data);

        week_rv.setAdapter(adapter);
    }

    /**
     * Must run after initTimes, since it uses the adapter created there; initData keeps that
     * order.
     */
    public void setAdpClick() {
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.start_sj:
                        //	选择开始时间
                        showTimeDia("start", position);
                        break;
                    case R.id.end_sj:
                        //	选择结束时间
                        showTimeDia("end", position);
                        break;
                    // Clearing both times makes timing treat this slot as unused, so it is dropped
                    // from the next save.
                    case R.id.reset://	重置
                        WeekDayVo item = data.get(position);
                        item.setStart("");
                        item.setEnd("");
                        WeekDayDsTrmActivity.this.adapter.notifyItemChanged(position);
                        break;
                }
            }
        });
    }

    /**
     * Builds the request from the shared state: device id, weekday, arg1Val, panel id and one
     * JSON-encoded entry per filled row.
     */
    private void timing() {
        Map par = new HashMap();
        par.put("did", deviceId);
        par.put("week", weekVo.getWeek());
        par.put("arg1", arg1Val);
        par.put("pid", equipVo.getPanelid());
        //所有定时
        int count = data.size();
        boolean haveSelect = false;
        for (int x = 0; x < count; x++) {
            WeekDayVo w = data.get(x);
            // A row is skipped only when both times are blank; a row with just one of them set is
            // still sent.
            if (StringUtils.isBlank(w.getStart()) && StringUtils.isBlank(w.getEnd())) {
                continue;
            }
            haveSelect = true;
            // Keys use the row's 1-based position rather than a running count, so if only the
            // third row is filled the request carries t3 alone.
            par.put("t" + (x + 1), JsonUtil.getJsonString(w));
        }
        //判断是否有选中的
        if (haveSelect) {
            par.put("type", "add");
        } else {
            par.put("type", "del");
        }

        HttpUtils.okPost(WeekDayDsTrmActivity.this, Constants.URL_TIMING, par, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String string, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(string, _ResponseVo.class);
                // 10000 is the success code checked here; on success the screen waits one second,
                // shows the server message and closes, otherwise the message appears in an error
                // dialog.
                if (vo.getCode() == 10000) {
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ToastShow(vo.getMsg());
                    finish();
                } else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Transport failures show a fixed network-error dialog and leave the screen open.
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.week_save_btn://	定时设置
                timing();
                break;
            case R.id.imgBack:
                finish();
                break;
        }
    }


    /**
     * Opens a 24-hour by 60-minute picker for row selInd; the pick goes into that row's start or
     * end, chosen by flag, and the row is redrawn. w is the list entry itself, so timing sees the
     * change.
     */
    public void showTimeDia(final String flag, final int selInd) {
        final WeekDayVo w = data.get(selInd);
        setTime = "";

        SlideNumBottomPopup mSlideTextBuilder = new SlideNumBottomPopup(this, 24, 60, "时", "分");
        mSlideTextBuilder.setAdjustInputMethod(true);
        mSlideTextBuilder.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
            @Override
            public void onPicked(int selectOne, int selectTow) {
                KLog.d("选择" + selectOne + "====" + selectTow);
                // Values under 10 get a leading zero, so hour 7 and minute 5 give "07:05" while 14
                // and 30 give "14:30".
                if (selectOne > 9) {
                    setTime += selectOne;
                } else {
                    setTime += "0" + selectOne;
                }
                setTime += ":";
                if (selectTow > 9) {
                    setTime += selectTow;
                } else {
                    setTime += "0" + selectTow;
                }
                if (flag.equals("start")) {
                    w.setStart(setTime);
                } else if (flag.equals("end")) {
                    w.setEnd(setTime);
                }
                adapter.notifyItemChanged(selInd);
            }
        });

        mSlideTextBuilder.showPopupWindow();

    }

}
