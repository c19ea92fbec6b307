/*
 * Lists editable time periods. Each row has a start time, an end time and a reset control, and
 * taps on all three go through the item child click listener. convert shows each time field as
 * unset when it is blank (placeholder text, light grey, normal background). Otherwise it shows it
 * as set (its value, darker grey, selected background).
 */
package com.welvivel.modanapp.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.response.WeekDayVo;

import java.util.HashMap;
import java.util.List;

import talex.zsw.baselibrary.util.StringUtils;

public class WeekDayAdapter extends BaseQuickAdapter<WeekDayVo> {
    private HashMap<Integer, String> tilMap = new HashMap<>();
    public WeekDayAdapter(List<WeekDayVo> data) {
        super(R.layout.week_day_item, data);
        tilMap.put(0,"时间段一");
        tilMap.put(1,"时间段二");
        tilMap.put(2,"时间段三");
        tilMap.put(3,"时间段四");
        tilMap.put(4,"时间段五");
    }

    @Override
    protected void convert(BaseViewHolder helper, WeekDayVo vo) {
        int position = helper.getAdapterPosition();

        helper.setOnClickListener(R.id.start_sj, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.end_sj, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.reset, new OnItemChildClickListener());

        // The title comes from the adapter position plus one, so position 0 shows 时间段1.
        helper.setText(R.id.til_tv, "时间段" + (position + 1));
        TextView start_sj = helper.getView(R.id.start_sj);
        TextView end_sj = helper.getView(R.id.end_sj);
        TextView reset = helper.getView(R.id.reset);

        // The reset control starts in the unset style and switches to the set style when either
        // the start or the end is filled in, so it looks active whenever the period has any value.
        // Resetting it first also clears styling left on a recycled row.
        reset.setTextColor(Color.parseColor("#b6b6b6"));
        reset.setBackgroundResource(R.drawable.week_day_nor);
        // Each branch sets the text, the colour and the background, so a recycled row carries
        // nothing over from another period.
        if(StringUtils.isBlank(vo.getStart())) {
            start_sj.setText("未设置");
            start_sj.setTextColor(Color.parseColor("#b6b6b6"));
            start_sj.setBackgroundResource(R.drawable.week_day_nor);
        }else{
            start_sj.setText(vo.getStart());
            start_sj.setTextColor(Color.parseColor("#888888"));
            start_sj.setBackgroundResource(R.drawable.week_day_sel_bg);

            reset.setTextColor(Color.parseColor("#888888"));
            reset.setBackgroundResource(R.drawable.week_day_sel_bg);
        }

        if(StringUtils.isBlank(vo.getEnd())) {
            end_sj.setText("未设置");
            end_sj.setTextColor(Color.parseColor("#b6b6b6"));
            end_sj.setBackgroundResource(R.drawable.week_day_nor);
        }else{
            end_sj.setText(vo.getEnd());
            end_sj.setTextColor(Color.parseColor("#888888"));
            end_sj.setBackgroundResource(R.drawable.week_day_sel_bg);

            reset.setTextColor(Color.parseColor("#888888"));
            reset.setBackgroundResource(R.drawable.week_day_sel_bg);
        }
    }
}
