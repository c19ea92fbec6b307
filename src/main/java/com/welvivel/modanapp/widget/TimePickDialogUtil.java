/*
 * Static helpers that build and show a wheel-style date and time picker from the pickerview
 * library, inserted into the calling Activity's content view rather than shown as a separate
 * dialog. Each overload applies the same look, preselects curTime in epoch milliseconds and
 * forwards the confirmed Date and view to the caller's OnDateSetListen. The overloads differ only
 * in which columns are visible and where the selectable range comes from. The context must be an
 * Activity, since its window's content view becomes the picker's parent.
 */
package com.welvivel.modanapp.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.welvivel.modanapp.R;

import java.util.Calendar;
import java.util.Date;

import talex.zsw.baselibrary.util.CalendarUtil;

/**
 * Holds no state; every entry point is static.
 */
public class TimePickDialogUtil {

    /**
     * Receives the picked Date and the view handed over by the picker's selection callback.
     */
    public interface OnDateSetListen {
        public void onDateSet(Date date, View v);
    }

    public TimePickDialogUtil() {
    }

    /**
     * 年月日时分秒，按 type 决定显示哪些列.
     */
    public static void showDialog(final Context context, long curTime, final OnDateSetListen listener, boolean[] type) {

        // The upper bound is what CalendarUtil.getDelayYear returns for the current date and 10;
        // the lower bound is parsed from the fixed start string with the library's date-time
        // format.
        Date curYear = CalendarUtil.getDelayYear(new Date(), 10);
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        String startTime = "1920-01-01 00:00:00";
        startDate.setTimeInMillis(CalendarUtil.getDate(startTime, CalendarUtil.STR_FOMATER_DATA_TIME).getTime());
        endDate.setTimeInMillis(curYear.getTime());
        // Preselects the caller's time; the range set below limits how far the wheels can scroll.
        selectedDate.setTimeInMillis(curTime);

        final TimePickerView pvCustomDate = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                listener.onDateSet(date, v);
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})// 默认全部显示
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(18)//标题文字大小
                .setSubCalSize(18)
                .setDividerType(WheelView.DividerType.FILL)
                .setDividerColor(context.getResources().getColor(R.color.title_text))
                .setLineSpacingMultiplier(2.0F)
                .setTitleText("选择日期")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(context.getResources().getColor(R.color.title_text))//标题文字颜色
                .setSubmitColor(context.getResources().getColor(R.color.title_text))//确定按钮文字颜色
                .setCancelColor(context.getResources().getColor(R.color.title_text))//取消按钮文字颜色
                .setTitleBgColor(context.getResources().getColor(R.color.white))//标题背景颜色
                .setBgColor(context.getResources().getColor(R.color.white))//滚轮背景颜色
                .setTextColorCenter(context.getResources().getColor(R.color.title_text))//设置选中项文字颜色
                .setTextColorOut(context.getResources().getColor(R.color.title_text))
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setType(type)
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .setGravity(Gravity.CENTER)
                .setDecorView((ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content))
                .build();

        // Returns at once; the chosen date arrives later through listener.
        pvCustomDate.show();
    }

    /**
     * 年月日时分秒.
     */
    public static void showDialog(final Context context, long curTime, final OnDateSetListen listener) {

        // Shows all six columns with the default range set in the overload above.
        showDialog(context, curTime, listener, new boolean[]{true, true, true, true, true, true});
    }

    /**
     * 年月日，限定起止日期.
     */
    public static void showDialog(final Context context, long curTime, final OnDateSetListen listener, Calendar startDate, Calendar endDate) {

        // Range bounds come straight from the caller, and curTime preselects within them.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTimeInMillis(curTime);

        final TimePickerView pvCustomDate = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                listener.onDateSet(date, v);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(18)//标题文字大小
                .setSubCalSize(18)
                .setDividerType(WheelView.DividerType.FILL)
                .setDividerColor(context.getResources().getColor(R.color.title_text))
                .setLineSpacingMultiplier(2.0F)
                .setTitleText("选择日期")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(context.getResources().getColor(R.color.title_text))//标题文字颜色
                .setSubmitColor(context.getResources().getColor(R.color.title_text))//确定按钮文字颜色
                .setCancelColor(context.getResources().getColor(R.color.title_text))//取消按钮文字颜色
                .setTitleBgColor(context.getResources().getColor(R.color.white))//标题背景颜色
                .setBgColor(context.getResources().getColor(R.color.white))//滚轮背景颜色
                .setTextColorCenter(context.getResources().getColor(R.color.title_text))//设置选中项文字颜色
                .setTextColorOut(context.getResources().getColor(R.color.title_text))
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .setGravity(Gravity.CENTER)
                .setDecorView((ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content))
                .build();

        pvCustomDate.show();
    }
}
