/*
 * Shows one month of pillow sleep data. When its view is created, it sets the selected year and
 * month from today's date. On the fragment's first view only, it posts a request covering that
 * month's first to last day. A reply with code 10000 is parsed into SleepDataWeekVo, then either
 * drawn across the charts and summary labels by setView or blanked by setEmptyView when no day has
 * data. The two arrow images move the selected month back or forward and request again; the
 * forward arrow stops being clickable once the current month is reached. The host activity
 * supplies the device id, the online flag and the dialogs.
 */
package com.welvivel.modanapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.home.StopPillowSleepDataActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.SleepDataWeekVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.SleepMonthAnayView;
import com.welvivel.modanapp.widget.SleepMonthView;
import com.welvivel.modanapp.widget.SleepOneMonthView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.TimeUtil;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class StopPillowMonthDataFragment extends Fragment {
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.tv_score)
    TextView tv_score;
    @Bind(R.id.tv_move_comment)
    TextView tv_move_comment;

    @Bind(R.id.iv_left)
    ImageView iv_left;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.tv_day_sleep_score)
    TextView tv_day_sleep_score;
    @Bind(R.id.tv_month)
    TextView tv_month;
    @Bind(R.id.tv_score_high_day)
    TextView tv_score_high_day;
    @Bind(R.id.sleep_one_month_view)
    SleepOneMonthView sleep_one_month_view;
    @Bind(R.id.sleep_month_time_view)
    SleepMonthView sleep_month_time_view;
    @Bind(R.id.sleep_month_anay_view)
    SleepMonthAnayView sleep_month_anay_view;
    @Bind(R.id.sleep_month_inter_view)
    SleepMonthView sleep_month_inter_view;
    @Bind(R.id.sleep_month_heart_view)
    SleepMonthView sleep_month_heart_view;
    @Bind(R.id.sleep_month_breath_view)
    SleepMonthView sleep_month_breath_view;
    @Bind(R.id.sleep_month_move_view)
    SleepMonthView sleep_month_move_view;
    @Bind(R.id.tv_score_avg)
    TextView tv_score_avg;
    @Bind(R.id.tv_score_working_day_avg)
    TextView tv_score_working_day_avg;
    @Bind(R.id.tv_score_weekend_avg)
    TextView tv_score_weekend_avg;
    @Bind(R.id.tv_sleep_time_avg)
    TextView tv_sleep_time_avg;
    @Bind(R.id.tv_deep_sleep_time)
    TextView tv_deep_sleep_time;
    @Bind(R.id.tv_snor_count_avg)
    TextView tv_snor_count_avg;
    @Bind(R.id.tv_intervene_count_avg)
    TextView tv_intervene_count_avg;
    @Bind(R.id.tv_move_count_avg)
    TextView tv_move_count_avg;
    @Bind(R.id.tv_turn_count_avg)
    TextView tv_turn_count_avg;
    @Bind(R.id.tv_heart_rate_avg)
    TextView tv_heart_rate_avg;
    @Bind(R.id.tv_breath_avg)
    TextView tv_breath_avg;
    /**
     * Holds the last successfully parsed reply; setView reads every chart and label value from it.
     */
    private SleepDataWeekVo sleepDataWeekVo;
    /**
     * The host is cast to StopPillowSleepDataActivity, so the fragment fails with
     * ClassCastException under any other activity.
     */
    private StopPillowSleepDataActivity activity;
    /**
     * year and month are the selected period, with month kept in 1..12 by the wrap logic in
     * onClick.
     */
    private int year;
    private int month;
    /**
     * Date and score of the best day, recomputed by each setView pass.
     */
    private String score_high_day;
    private int score_high_score;
    /**
     * Sum of end minus start over deep segments; the display divides it by 3600 and 60, treating
     * it as seconds.
     */
    private int mDeepSleepTime;
    private int weekend_score_sum=0;
    /**
     * working_day_count starts as the number of days with data and drops by one per weekend day,
     * so afterwards the list size minus it gives the weekend day count.
     */
    private int working_day_sum=0;
    private int working_day_count=0;
    /**
     * Stays false for the rest of this fragment instance once the first load starts.
     */
    private boolean is_first=true;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view=inflater.inflate(R.layout.fragment_stop_pillow_data_month,container,false);
        // Binding must happen before onViewCreated touches any field.
        ButterKnife.bind(this, view);
        activity=(StopPillowSleepDataActivity)getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity=(StopPillowSleepDataActivity)getActivity();
        // The online label only reflects the activity's flag at view creation; it is not refreshed
        // by later loads.
        if(activity.is_pillow_online){
            tv_status.setText("在线");
        }else{
            tv_status.setText("离线");
        }
        tv_day_sleep_score.setText("月睡眠评分");
        // Relies on today's date string having the year in characters 0-3 and a two-digit month in
        // 5-6 (yyyy-MM-dd style).
        year=Integer.parseInt(TimeUtil.getTodayDate().substring(0,4));
        month=Integer.parseInt(TimeUtil.getTodayDate().substring(5,7));
        // Today's month is the latest one shown, so forward navigation starts disabled.
        iv_right.setClickable(false);
        // Month is not zero-padded, so March shows as year followed by ".3".
        tv_month.setText(year+"."+month);


        // Only the first view creation loads data; a later view recreation resets year and month
        // but waits for an arrow click to load.
        if(is_first){
            getSleepData();
            is_first=false;
        }

    }


    /**
     * Shows a non-cancelable progress dialog, then posts the device id and the selected month's
     * first and last dates. Success closes the dialog; an error replaces it with a dismissible
     * error dialog.
     */
    private void getSleepData() {
        activity.sweetDialog("加载数据中...",SweetAlertDialog.PROGRESS_TYPE,false);
        Map<String, Object> params = new HashMap();
        params.put("did", activity.did);
        params.put("startdate", TimeUtil.getMonthFullDay(year,month).get(0));
        // The end date is the last element of the month's day list; the list is rebuilt on each of
        // the three calls.
        params.put("enddate", TimeUtil.getMonthFullDay(year,month).get(TimeUtil.getMonthFullDay(year, month).size() - 1));
        HttpUtils.okPost(activity, Constants.URL_STOP_PILLOW_DATA_2, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String encrypt, Call call, Response response) {
                // The dialog is closed before the view check so it does not stay up when the view
                // was destroyed during the request.
                activity.closeDialog();
                // tv_score is null only after unbind, meaning the view is gone and every bound
                // field is null, so nothing may be drawn.
                if (tv_score == null) {
                    return;
                }
                _ResponseVo returnVo = JsonUtil.getObject(encrypt, _ResponseVo.class);
                int retCode = returnVo.getCode();
                // Only code 10000 updates the screen; any other code leaves the previous month's
                // display and the new month label in place, with no message.
                if (retCode == 10000) {
                    // getData returns an untyped object, so it is serialized back to JSON and
                    // reparsed into the typed class.
                    String json = new Gson().toJson(returnVo.getData());
                    sleepDataWeekVo = new Gson().fromJson(json, SleepDataWeekVo.class);
                    if(sleepDataWeekVo.getDaydata().size()>0){
                        setView();
                    }else {
                        setEmptyView();
                    }



                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // This path shows only the error dialog and does not check whether the view still
                // exists.
                activity.sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
            }
        });
    }

    /**
     * Reveals the charts, feeds each one the month's day list and daily data, then scans the days
     * once to derive the best day, weekend and working-day averages and the deep-sleep total
     * before filling the labels.
     */
    public void setView(){
        tv_score.setText((int)sleepDataWeekVo.getAvgdata().getScore()+"");
        tv_move_comment.setText("我的评价:- -");
        sleep_one_month_view.setVisibility(View.VISIBLE);
        sleep_month_time_view.setVisibility(View.VISIBLE);
        sleep_month_anay_view.setVisibility(View.VISIBLE);
        sleep_month_inter_view.setVisibility(View.VISIBLE);
        sleep_month_heart_view.setVisibility(View.VISIBLE);
        sleep_month_breath_view.setVisibility(View.VISIBLE);
        sleep_month_move_view.setVisibility(View.VISIBLE);
        sleep_one_month_view.setDayList(TimeUtil.getMonthFullDaySpecial(year, month));
        sleep_one_month_view.setSleepDataList(sleepDataWeekVo.getDaydata());
        sleep_one_month_view.invalidate();
        sleep_month_time_view.setDayList(TimeUtil.getMonthFullDaySpecial(year, month));
        sleep_month_time_view.setSleepDataList(sleepDataWeekVo.getDaydata());
        sleep_month_time_view.invalidate();
        sleep_month_anay_view.setDayList(TimeUtil.getMonthFullDaySpecial(year, month));
        sleep_month_anay_view.setSleepDataList(sleepDataWeekVo.getDaydata());
        sleep_month_anay_view.invalidate();
        // The intervention chart receives only the day list, not the daily data.
        sleep_month_inter_view.setDayList(TimeUtil.getMonthFullDaySpecial(year, month));
        sleep_month_inter_view.invalidate();
        sleep_month_heart_view.setDayList(TimeUtil.getMonthFullDaySpecial(year, month));
        sleep_month_heart_view.setSleepDataList(sleepDataWeekVo.getDaydata());
        sleep_month_heart_view.invalidate();
        sleep_month_breath_view.setDayList(TimeUtil.getMonthFullDaySpecial(year, month));
        sleep_month_breath_view.setSleepDataList(sleepDataWeekVo.getDaydata());
        sleep_month_breath_view.invalidate();
        sleep_month_move_view.setDayList(TimeUtil.getMonthFullDaySpecial(year, month));
        sleep_month_move_view.setSleepDataList(sleepDataWeekVo.getDaydata());
        sleep_month_move_view.invalidate();
        // The accumulators are fields and setView runs on every month change, so they must be
        // cleared before the scan.
        weekend_score_sum=0;
        working_day_sum=0;
        mDeepSleepTime=0;
        score_high_score=0;
        score_high_day=null;
        working_day_count=sleepDataWeekVo.getDaydata().size();
        for(SleepDataWeekVo.DaydataBean bean: sleepDataWeekVo.getDaydata()){
            // The strict comparison keeps the earliest day on ties, and days scoring 0 never
            // become the best day, which leaves "--" below.
            if(bean.getScore()>score_high_score){
                score_high_score=bean.getScore();
                score_high_day=bean.getReport_date();
            }
            if(bean!=null&&bean.getSleep_data()!=null){
                for( SleepDataWeekVo.DaydataBean.SleepDataBean sleep_bean: bean.getSleep_data()){
                    // Only segments with status "1" count toward the deep-sleep total.
                    if(sleep_bean.getStatus().equals("1")){
                        mDeepSleepTime+=(sleep_bean.getEnd()-sleep_bean.getStart());
                    }
                }
            }

            // Saturday and Sunday are matched in both the long and the short weekday naming, so
            // either form returned by the utility counts as weekend.
            if(TimeUtil.getDayOfWeekByDate(bean.getReport_date()).equals("星期六")
                    ||TimeUtil.getDayOfWeekByDate(bean.getReport_date()).equals("星期日")
                    ||TimeUtil.getDayOfWeekByDate(bean.getReport_date()).equals("周六")
                    ||TimeUtil.getDayOfWeekByDate(bean.getReport_date()).equals("周日")){
                weekend_score_sum+=bean.getScore();
                working_day_count--;
            }else {
                working_day_sum+=bean.getScore();
            }

        }
        // Characters 8-9 of report_date are taken as the day of month, assuming a yyyy-MM-dd date.
        tv_score_high_day.setText(score_high_day!=null?score_high_day.substring(8,10):"--");
        tv_score_avg.setText((int)sleepDataWeekVo.getAvgdata().getScore()+"");
        // A positive sum also guarantees at least one weekend day, so the divisor is non-zero; for
        // example, scores 80 and 85 over 2 weekend days give 82.5, shown as 83.
        if(weekend_score_sum>0){
            // Divides the weekend sum by the number of weekend days with data, rounded to nearest.
            tv_score_weekend_avg.setText(Math.round((float)weekend_score_sum/(sleepDataWeekVo.getDaydata().size()-working_day_count))+"");
        }else {
            tv_score_weekend_avg.setText("- -");
        }

        // Both guards prevent division by zero; integer division truncates, so 401 over 5 working
        // days shows 80.
        if(working_day_sum>0&&working_day_count>0){
            tv_score_working_day_avg.setText(working_day_sum/working_day_count+"");
        }else {
            tv_score_working_day_avg.setText("- -");
        }
        // Average sleep time comes from the server's avgdata, with both parts truncated to ints.
        tv_sleep_time_avg.setText((int)sleepDataWeekVo.getAvgdata().getSleep_time_hour()+"小时"
                +(int)sleepDataWeekVo.getAvgdata().getSleep_time_minute()+"分钟");
        // setView runs only when daydata is non-empty, so the divisor is at least 1; a total of
        // 36000 over 4 days gives 9000 seconds per day, shown as 2小时30分钟.
        tv_deep_sleep_time.setText(mDeepSleepTime/sleepDataWeekVo.getDaydata().size()/3600+"小时"
                +mDeepSleepTime/sleepDataWeekVo.getDaydata().size()%3600/60+"分钟");
        // These four labels are set to fixed zeros rather than being derived from the reply.
        tv_snor_count_avg.setText("0");
        tv_intervene_count_avg.setText("0");
        tv_move_count_avg.setText("0次");
        tv_turn_count_avg.setText("0次");
        tv_heart_rate_avg.setText((int)sleepDataWeekVo.getAvgdata().getHeart_beat_avg()+"次/分");
        // Breath average is printed without the int cast used for heart rate.
        tv_breath_avg.setText(sleepDataWeekVo.getAvgdata().getBreath_avg()+"次/分");
    }

    /**
     * INVISIBLE keeps the charts' layout space, so the page keeps its height; setView restores
     * VISIBLE on the next month that has data.
     */
    public void setEmptyView(){
        tv_score.setText("- -");
        tv_move_comment.setText("我的评价:--");
        tv_score_high_day.setText("--");
        tv_score_avg.setText("- -");
        tv_score_working_day_avg.setText("- -");
        tv_score_weekend_avg.setText("- -");
        tv_sleep_time_avg.setText("--");
        tv_deep_sleep_time.setText("--");
        tv_snor_count_avg.setText("--");
        tv_intervene_count_avg.setText("");
        tv_move_count_avg.setText("--");
        tv_turn_count_avg.setText("--");
        tv_heart_rate_avg.setText("--");
        tv_breath_avg.setText("--");
        sleep_one_month_view.setVisibility(View.INVISIBLE);
        sleep_month_time_view.setVisibility(View.INVISIBLE);
        sleep_month_anay_view.setVisibility(View.INVISIBLE);
        sleep_month_inter_view.setVisibility(View.INVISIBLE);
        sleep_month_heart_view.setVisibility(View.INVISIBLE);
        sleep_month_breath_view.setVisibility(View.INVISIBLE);
        sleep_month_move_view.setVisibility(View.INVISIBLE);
    }

    /**
     * Each arrow step changes the month by one, wraps the year (month 1 going back becomes month
     * 12 of the previous year), updates the label and requests that month.
     */
    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                month--;
                if (month < 1) {
                    month = 12;
                    year--;
                }
                // Any step back leaves a later month available, so forward is re-enabled.
                iv_right.setClickable(true);
                tv_month.setText(year + "." + month);
                getSleepData();
                break;
            case R.id.iv_right:
                month++;
                if (month > 12) {
                    month = 1;
                    year++;
                }
                // Only equality with today's month is checked; forward is already disabled there,
                // so the selection cannot move past the current month.
                if(year==Integer.parseInt(TimeUtil.getTodayDate().substring(0,4))&&month==Integer.parseInt(TimeUtil.getTodayDate().substring(5,7))){
                    iv_right.setClickable(false);
                }
                tv_month.setText(year + "." + month);
                getSleepData();
                break;
        }
    }

    /**
     * unbind nulls the bound fields here, and the success callback relies on that to ignore
     * replies that arrive after the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
