/*
 * Builds one row per weekly schedule entry, showing its day label, an on/off switch, an optional
 * set temperature and up to five start-end time ranges. convert resets all five time slots, then
 * fills as many as the entry's times list holds. The switch is enabled only when at least one
 * range exists; otherwise a prompt label is shown. tempSetting, set in a constructor or through
 * setArg1, only changes which prompt text is used.
 */
package com.welvivel.modanapp.adapter;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.response.WeekDayVo;
import com.welvivel.modanapp.model.response.WeekVo;

import java.util.HashMap;
import java.util.List;

import talex.zsw.baselibrary.util.StringUtils;

/**
 * 星期定时适配器
 */

public class WeekDsAdapter extends BaseQuickAdapter<WeekVo> {
    /**
     * Maps the entry's week string to its label, with "0" for Sunday through "6" for Saturday; any
     * other key yields null text.
     */
    private HashMap<String,String> tilMap=new HashMap<String,String>();
    /**
     * A blank or null value selects the shorter time-only prompt; it is read on every bind.
     */
    private String tempSetting;

    public WeekDsAdapter(List<WeekVo> data) {
        super(R.layout.week_ds_item,data);
        tilMap.put("0","星期日");
        tilMap.put("1","星期一");
        tilMap.put("2","星期二");
        tilMap.put("3","星期三");
        tilMap.put("4","星期四");
        tilMap.put("5","星期五");
        tilMap.put("6","星期六");
    }


    /**
     * Same as the one-argument constructor, plus the prompt mode used in convert.
     */
    public WeekDsAdapter(List<WeekVo> data,String tempSetting) {
        super(R.layout.week_ds_item,data);
        tilMap.put("0","星期日");
        tilMap.put("1","星期一");
        tilMap.put("2","星期二");
        tilMap.put("3","星期三");
        tilMap.put("4","星期四");
        tilMap.put("5","星期五");
        tilMap.put("6","星期六");
        this.tempSetting=tempSetting;
    }

    @Override
    protected void convert(BaseViewHolder helper, WeekVo item) {
        helper.setOnClickListener(R.id.lr_item,new OnItemChildClickListener());
        helper.setOnClickListener(R.id.week_sw,new  OnItemChildClickListener());
        helper.setText(R.id.til_tv,tilMap.get(item.getWeek()));
       Switch s= helper.getView(R.id.week_sw);
        TextView nt= helper.getView(R.id.no_time);
        TextView tv= helper.getView(R.id.temp_tv);

        // Only the exact string "1" checks the switch.
        if (item.getIsok().equals("1")){
            s.setChecked(true);
        }else {
            s.setChecked(false);
        }

        if(StringUtils.isBlank(item.getArg1())){
            tv.setVisibility(View.GONE);
        }else{
            tv.setVisibility(View.VISIBLE);
            tv.setText("设定温度 (℃) : "+item.getArg1());
        }

        if(StringUtils.isBlank(tempSetting)){
          nt.setText("点我设置时间段");
        }else{
          nt.setText("点我设置温度和时间段");
        }



        // Rows are recycled, so all five slots are hidden first; otherwise ranges from a
        // previously bound entry with more times would stay visible.
        for(int i=0;i<5;i++){
          TextView tv_t= helper.getView(mContext.getResources().getIdentifier("time_"+(i+1),"id",mContext.getPackageName()));
            tv_t.setVisibility(View.INVISIBLE);
        }
        List<WeekDayVo> times = item.getTimes();
        int size = times.size();
       // With no time ranges, the switch cannot be toggled and the prompt is shown in place of the
       // slots.
       if(size>0){
           s.setEnabled(true);
           s.setClickable(true);
           s.setFocusable(true);

           nt.setVisibility(View.INVISIBLE);
           for(int i=0;i<size;i++){
               WeekDayVo w=times.get(i);
               // Slot ids are looked up by name, so range i goes into time_(i+1); for example, two
               // ranges fill time_1 and time_2 and leave time_3 to time_5 hidden.
               TextView tv_t= helper.getView(mContext.getResources().getIdentifier("time_"+(i+1),"id",mContext.getPackageName()));
                 tv_t.setText(w.getStart()+"-"+w.getEnd());
               tv_t.setVisibility(View.VISIBLE);

           }
       }else{
           s.setEnabled(false);
           s.setClickable(false);
           s.setFocusable(false);
           nt.setVisibility(View.VISIBLE);
           // Overrides the earlier prompt when both a temperature and tempSetting are present, so
           // the user is asked only for time ranges.
           if(!StringUtils.isBlank(item.getArg1())&&!StringUtils.isBlank(tempSetting)){
               nt.setText("点我设置时间段");
           }

       }
    }
    public String getArg1() {
        return tempSetting;
    }

    /**
     * The new value is used only when rows are bound again.
     */
    public void setArg1(String tempSetting) {
        this.tempSetting= tempSetting;
    }
}
