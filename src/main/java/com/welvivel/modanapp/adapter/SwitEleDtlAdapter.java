/*
 * Drives an expandable list where each group is a month showing its total energy and title, and
 * its single child is a line chart of daily power for that month. Tapping a group row is forwarded
 * to OnClickListen.onColl with the group position. initChart gives every day of the month, taken
 * from the first child's time, a zero-valued entry. It then replaces those with the reported
 * entries whose date strings match, and plots each day's power divided by 1000 in a seven-day
 * scrolling window.
 */
package com.welvivel.modanapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.response.SwitEleDtlChilVo;
import com.welvivel.modanapp.model.response.SwitEleDtlGrouVo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import talex.zsw.baselibrary.util.CalendarUtil;
import talex.zsw.baselibrary.util.MathUtils;
import talex.zsw.baselibrary.widget.PaddTextView;

/**
 * SwitEleDtlAdapter
 */

public class SwitEleDtlAdapter extends BaseExpandableListAdapter {

    private ExpandableListView expand_list;

    private ArrayList<SwitEleDtlGrouVo> groupVos;
    private Context context;
    private int tmpSize = 0;
    /**
     * Must be set through setOnClickLis before any group row is tapped, because the group click
     * handler calls it directly.
     */
    private OnClickListen onClickLis;

    public SwitEleDtlAdapter(Context context, ExpandableListView expand_list, ArrayList<SwitEleDtlGrouVo> groupVos) {
        this.context = context;
        this.expand_list = expand_list;
        this.groupVos = groupVos;
    }

    public void setOnClickLis(OnClickListen onClickLis) {
        this.onClickLis = onClickLis;
    }

    @Override
    public int getGroupCount() {
        return groupVos.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Each group has exactly one child row, the chart, however many daily entries its
        // childList holds.
        return 1;
    }

    @Override
    public Object getGroup(int i) {
        return groupVos.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        // Since the child index is always 0, this returns the first entry of the group's child
        // list.
        return groupVos.get(i).getChildList().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean b, View view, ViewGroup viewGroup) {
        GroupViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_swit_ele_dtl_group, viewGroup, false);
            holder = new GroupViewHolder();
            holder.item_cl = view.findViewById(R.id.item_cl);
            holder.tol_ele_tv = view.findViewById(R.id.tol_ele_tv);
            holder.month_tv = view.findViewById(R.id.month_tv);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }
        final GroupViewHolder vh = holder;
        final SwitEleDtlGrouVo vo = groupVos.get(groupPosition);
        // The listener is reattached on every bind so it captures the position of the group this
        // recycled view now shows.
        vh.item_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickLis.onColl(view, groupPosition);
            }
        });
        // The total is divided by 1000 before formatting, so 12500 becomes 12.5.
        vh.tol_ele_tv.setText(MathUtils.doubleToStringWith2(vo.getTolEle() / 1000f));
        vh.month_tv.setText(String.valueOf(vo.getGrouTil()));


        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        ChildViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_swit_ele_dtl_child, viewGroup, false);
            holder = new ChildViewHolder();
            holder.chart = view.findViewById(R.id.chart);
            holder.top_view = view.findViewById(R.id.top_view);
            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }
        // The chart is rebuilt from the group's whole child list on every bind.
        SwitEleDtlGrouVo vo = groupVos.get(i);
        ArrayList<SwitEleDtlChilVo> list = vo.getChildList();

        // 初始化chart
        initChart(holder.chart, list);
        holder.top_view.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    static class GroupViewHolder {
        PaddTextView tol_ele_tv;
        PaddTextView month_tv;
        ConstraintLayout item_cl;
    }

    static class ChildViewHolder {
        LineChart chart;
        View top_view;
    }

    /**
     * Requires a non-empty list, since the first entry's time, parsed with STR_FOMATER_DATA5,
     * fixes which month is drawn.
     */
    public void initChart(final LineChart chart, ArrayList<SwitEleDtlChilVo> list) {
        tmpSize = 0;
        // 设置图表数据
        LineData data = new LineData();
        List<Entry> values = new ArrayList<>();
        int size = list.size();

        Calendar calendar = CalendarUtil.getCalendar(list.get(0).getTime(), CalendarUtil.STR_FOMATER_DATA5);
        // 计算当月天数
        calendar.set(Calendar.DAY_OF_MONTH, 1); // 当月第一天
        int maxDay = 0;
        // From the first of the month, adding a month and taking off a day lands on the month's
        // last day, so a 30-day month gives maxDay 30.
        Calendar monCal = (Calendar) calendar.clone();
        monCal.add(Calendar.MONTH, 1);
        monCal.add(Calendar.DATE, -1);
        // Starting one day before the 1st lets the loop add a day before formatting, so index 0
        // holds day 1.
        calendar.add(Calendar.DATE, -1);

        maxDay = monCal.get(Calendar.DAY_OF_MONTH);

        Map<String, SwitEleDtlChilVo> tmpMap = new HashMap();  // 临时取值用

        String[] dtes = new String[maxDay];
        final String[] quarters = new String[maxDay];

        for (int i = 0; i < maxDay; i++) {
            calendar.add(Calendar.DATE, 1);
            String timeStr = CalendarUtil.getDateTimeString2(calendar, CalendarUtil.STR_FOMATER_DATA5);
            SwitEleDtlChilVo tmpVo = new SwitEleDtlChilVo();
            tmpVo.setTime(timeStr);
            tmpVo.setPower(0);
            dtes[i] = timeStr;
            // Every day of the month gets a placeholder with power 0, keyed by the same formatted
            // date string the data uses.
            tmpMap.put(timeStr, tmpVo);
        }

        // 有数据的放进去了
        for (int i = 0; i < size; i++) {
            SwitEleDtlChilVo vo = list.get(i);
            // A reported entry replaces the placeholder only when its time string equals the
            // formatted day exactly. A later entry for the same day overwrites an earlier one.
            tmpMap.put(vo.getTime(), vo);
        }
        int mapSize = tmpMap.size();
        // 设置每天的数据点
        for (int i = 0; i < mapSize; i++) {
            // Points follow the order of dtes, so x values are day indexes starting at 0.
            String key = dtes[i];
            SwitEleDtlChilVo vo = tmpMap.get(key);
            quarters[i] = key;
            // Power is divided by 1000 here as well, so a reading of 2500 is drawn at 2.5.
            values.add(new Entry(i, vo.getPower() / 1000f));
        }

        LineDataSet set = new LineDataSet(values, "");
        set.setColor(Color.parseColor("#ffffff"));

        set.setCircleColor(Color.parseColor("#ffffff"));
        set.setCircleHoleColor(Color.parseColor("#ffffff"));

        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        // A value text size of 0 keeps number labels from being drawn on the points.
        set.setValueTextSize(0f);

        data.addDataSet(set);
        chart.setData(data);

        chart.setScaleEnabled(false); // 防止Y轴scale

        XAxis xAxis = chart.getXAxis();
        // With points at 0 through mapSize - 1, a maximum of mapSize leaves one empty step after
        // the last day.
        xAxis.setAxisMaximum(mapSize);                                                                       //设置x轴最大值
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.parseColor("#ffffff"));
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);

        xAxis.setYOffset(10);

        // Below seven days the labels are forced to mapSize + 1 evenly spaced ticks. Otherwise
        // about seven are requested.
        if (mapSize < 7) {
            xAxis.setLabelCount(mapSize + 1, true);
        } else {
            xAxis.setLabelCount(7, false); // 设置标签的个数
        }

        xAxis.setValueFormatter(new IndexAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String retStr = "";
                int index = (int) value;
                // The step at the axis maximum has no day, so it and any index past the data get
                // an empty label.
                if (index < mapSize) {
                    retStr = quarters[index];
                }

                return retStr;
            }
        });

        // Fixing the visible range at seven x units shows one week at a time, so a full month
        // scrolls sideways.
        chart.setVisibleXRange(7, 7); // 一页显示7个点

        YAxis yAxis = chart.getAxisLeft();


        chart.getAxisLeft().enableGridDashedLine(2f, 2f, 0f);
        chart.getAxisLeft().setDrawAxisLine(false);

        yAxis.setGridColor(Color.parseColor("#ffffff"));
        yAxis.setTextColor(Color.parseColor("#ffffff"));
        yAxis.setXOffset(10);

        yAxis.setAxisMinimum(0);
        // The y range is fixed at 0 to 12 in the divided units, whatever the data holds.
        yAxis.setAxisMaximum(12);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);

        yAxis.setAxisLineColor(Color.TRANSPARENT);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        // The right axis stays enabled but has no line, no grid and transparent labels, so none of
        // it is visible.
        rightAxis.setTextColor(Color.TRANSPARENT); // 隐藏右侧文字

        yAxis.setEnabled(true);
        rightAxis.setEnabled(true);

        // 隐藏描述
        chart.getDescription().setText("");

        Legend l = chart.getLegend();
        l.setTextColor(Color.parseColor("#ffffff"));
        // With an empty label and a form size of 0, the legend draws no colored box.
        l.setFormSize(0); // 隐藏 图表的颜色盒子

        chart.invalidate(); // refresh
    }

    public interface OnClickListen {

        /**
         * Of the three callbacks, only onColl is called from this class.
         */
        public void onColl(View view, int groupPosition);

        public void onSel(View view, int groupPosition);

        public void onChildSel(int groupPosition, int childIndex);

    }


}
