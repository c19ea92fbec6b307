/*
 * Shows one calendar week of sleep data for a device, with the week chosen by weekOffset and moved
 * by the left and right arrows. Each time the view is created, and on each arrow tap, it posts the
 * device id from the host activity and that week's Monday and Sunday dates. It then fills the text
 * fields and seven chart widgets from the reply, or blanks them when the week has no reports. The
 * host must be a StopPillowSleepDataActivity, because it supplies the device id, the online flag
 * and the progress and error dialogs.
 */
package com.welvivel.modanapp.fragment;

import android.os.Bundle;
import android.util.Log;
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
import com.welvivel.modanapp.widget.SleepWeekAnayView;
import com.welvivel.modanapp.widget.SleepWeekView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.TimeUtil;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class StopPillowWeekDataFragment extends Fragment {

    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.iv_left)
    ImageView iv_left;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.tv_week)
    TextView tv_week;
    @Bind(R.id.tv_score)
    TextView tv_score;
    @Bind(R.id.tv_day_sleep_score)
    TextView tv_day_sleep_score;
    @Bind(R.id.tv_move_comment)
    TextView tv_move_comment ;
    @Bind(R.id.tv_score_avg)
    TextView tv_score_avg;
    @Bind(R.id.tv_score_working_day_avg)
    TextView tv_score_working_day_avg ;
    @Bind(R.id.tv_score_weekend_avg)
    TextView tv_score_weekend_avg ;

    @Bind(R.id.sleep_week_score_view)
    SleepWeekView sleep_week_score_view ;
    @Bind(R.id.sleep_week_time_view)
    SleepWeekView sleep_week_time_view ;
    @Bind(R.id.sleep_week_anay_view)
    SleepWeekAnayView sleep_week_anay_view;
    @Bind(R.id.sleep_week_inter_view)
    SleepWeekView sleep_week_inter_view;

    @Bind(R.id.tv_score_high_day)
    TextView tv_score_high_day ;
    @Bind(R.id.tv_sleep_time_avg)
    TextView tv_sleep_time_avg  ;
    @Bind(R.id.tv_deep_sleep_time)
    TextView tv_deep_sleep_time  ;
    @Bind(R.id.tv_snor_count_avg)
    TextView tv_snor_count_avg  ;
    @Bind(R.id.tv_intervene_count_avg)
    TextView tv_intervene_count_avg  ;
    @Bind(R.id.tv_move_count_avg)
    TextView tv_move_count_avg  ;
    @Bind(R.id.tv_turn_count_avg)
    TextView tv_turn_count_avg  ;
    @Bind(R.id.sleep_week_heart_view)
    SleepWeekView sleep_week_heart_view;
    @Bind(R.id.sleep_week_breath_view)
    SleepWeekView sleep_week_breath_view;
    @Bind(R.id.sleep_week_move_view)
    SleepWeekView sleep_week_move_view;
    @Bind(R.id.tv_heart_rate_avg)
    TextView tv_heart_rate_avg ;
    @Bind(R.id.tv_breath_avg)
    TextView tv_breath_avg ;
    /**
     * Week selector passed to TimeUtil for both the label and the request dates. It starts at 0;
     * the left arrow adds one, and the right arrow subtracts one and is disabled at 0, so taps
     * never make it negative. It lives on the fragment, not the view, so a recreated view reopens
     * on the same week.
     */
    private int weekOffset =0 ;

    /**
     * Scratch totals used by setView: the weekend score sum, the weekday score sum and the weekday
     * report count. All three are reset at the start of each setView call.
     */
    private int weekend_score_sum=0 ;
    private int working_day_sum =0;
    private int working_day_count =0 ;
    /**
     * Best day of the last week shown: the date string and score of the first report with the
     * highest positive score.
     */
    private String score_high_day;
    private int score_high_score;
    /**
     * Sum of deep-sleep segment lengths over all reports of the week, in the same unit as each
     * segment's start and end. It is displayed by dividing by 3600 and 60, so those values are
     * treated as seconds.
     */
    private int mDeepSleepTime;
    /**
     * Set in onViewCreated; getSleepData and its callbacks dereference it, so no request may start
     * before onViewCreated runs.
     */
    private StopPillowSleepDataActivity activity;

    private  boolean is_first=true ;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_stop_pillow_data_week,container,false) ;
        // Fills every @Bind field through the binder, which throws if any listed id is missing
        // from this layout. The fields stay set until onDestroyView unbinds them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A cast failure here means the fragment was attached to some other activity; every later
        // step needs this host.
        activity= (StopPillowSleepDataActivity) getActivity();

        // Binding attached a click listener, which leaves the arrow clickable, so it is disabled
        // again when showing the starting week. On a recreated view for an older week the arrow
        // stays clickable, as it should.
        if (weekOffset==0){
            iv_right.setClickable(false);
        }

        // The hyphens inside each date become dots, so the only hyphen left in the label is the
        // one between Monday and Sunday.
        tv_week.setText(TimeUtil.getWeekMondayDate(weekOffset).replace("-",".")+"-"+TimeUtil.getWeekSundayDate(weekOffset).replace("-","."));

        // The online flag is read only when the view is created; arrow taps do not refresh it.
        if (activity.is_pillow_online){
            tv_status.setText("在线");
        }else {
            tv_status.setText("离线");

        }

        tv_day_sleep_score.setText("周睡眠评分");

        // A request is made each time a view is created for this instance. Later arrow
        // taps fetch explicitly.
        if (is_first){
            getSleepData();
            is_first=false;
        }else {
            getSleepData();
        }

    }


    /**
     * Last successfully parsed reply; setView reads every figure from it.
     */
    private SleepDataWeekVo sleepDataWeekVo ;
    /**
     * Opens the progress dialog and posts the device id with the selected week's Monday and Sunday
     * dates. The reply callback closes the dialog before any other check, so the dialog also goes
     * away when the view has been destroyed or the code is not a success.
     */
    private void getSleepData() {
        activity.sweetDialog("加载数据中...",SweetAlertDialog.PROGRESS_TYPE,false);
        Map<String, Object> map = new HashMap<>();
        map.put("did", activity.did);
        map.put("startdate", TimeUtil.getWeekMondayDate(weekOffset));
        map.put("enddate", TimeUtil.getWeekSundayDate(weekOffset));

        HttpUtils.okPost(activity, Constants.URL_STOP_PILLOW_DATA_2, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess( String json, Call call, Response response) {
                activity.closeDialog();
                // tv_score becomes null once onDestroyView unbinds, so a reply arriving after the
                // view is gone stops here instead of writing into released fields.
                if (tv_score == null) {
                    return;
                }
                _ResponseVo vo = JsonUtil.getObject(json, _ResponseVo.class);
                int code =vo.getCode() ;

                // Only code 10000 updates the screen. Any other code closes the dialog and leaves
                // the previous week's figures under the new week's label.
                if (vo.getCode() == 10000) {

                    // data arrives as a generic object, so it is serialized back to JSON and
                    // parsed again into SleepDataWeekVo.
                    Gson gson = new Gson();
                    String child = gson.toJson(vo.getData());
                    sleepDataWeekVo=gson.fromJson(child,SleepDataWeekVo.class) ;

                    // setView divides by the number of daily reports, so it must be reached only
                    // through this non-empty check.
                    if (sleepDataWeekVo.getDaydata().size()>0){
                        setView();

                    }else {
                        setEmptyView();
                    }



                }

            }

            // On failure an error dialog replaces the progress dialog, and the screen keeps
            // whatever figures it showed before.
            @Override
            public void onError( Call call, Response response, Exception e) {
                activity.sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
            }
        });



    }

    /**
     * 设置View
     */
    private void setView() {

        tv_score.setText((int)sleepDataWeekVo.getAvgdata().getScore()+"");
        tv_move_comment.setText("体动评价:- -");

        // The count starts at the number of reports and drops by one per weekend report, so size
        // minus it is the number of weekend reports. Example: 7 reports, 2 of them on Saturday or
        // Sunday, leave 5.
        working_day_count=sleepDataWeekVo.getDaydata().size() ;
        weekend_score_sum=0;
        working_day_sum=0;

        for (SleepDataWeekVo.DaydataBean bean:sleepDataWeekVo.getDaydata()) {
            // The day name from TimeUtil is matched against both the long and short Chinese forms
            // of Saturday and Sunday, so either naming counts as weekend.
            if (TimeUtil.getDayOfWeekByDate(bean.getReport_date()).equals("星期六") ||
                    TimeUtil.getDayOfWeekByDate(bean.getReport_date()).equals("星期日")||
                    TimeUtil.getDayOfWeekByDate(bean.getReport_date()).equals("周六") ||
                    TimeUtil.getDayOfWeekByDate(bean.getReport_date()).equals("周日")) {
                weekend_score_sum += bean.getScore();
                working_day_count--;
            }else {
                working_day_sum += bean.getScore();
            }

        }

        tv_score_avg.setText(""+(int)sleepDataWeekVo.getAvgdata().getScore());

        if (weekend_score_sum>0){
            // The weekend figure is the sum over the weekend reports, rounded to nearest. Example: a
            // sum of 163 over 2 days gives 82.
            tv_score_weekend_avg.setText(Math.round((float) weekend_score_sum / (sleepDataWeekVo.getDaydata().size() - working_day_count))+"");
        }else {
            tv_score_weekend_avg.setText("- -");
        }

        if (working_day_sum>0&&working_day_count>0) {
            // Integer division truncates: a sum of 414 over 5 weekdays gives 82, where rounding
            // would give 83.
            tv_score_working_day_avg.setText(working_day_sum / working_day_count + "");
        }else {
            tv_score_working_day_avg.setText("- -");
        }

        // Charts are made visible again here because setEmptyView hides them for a week with no
        // reports.
        sleep_week_score_view.setVisibility(View.VISIBLE);
        sleep_week_time_view.setVisibility(View.VISIBLE);
        sleep_week_anay_view.setVisibility(View.VISIBLE);
        sleep_week_inter_view.setVisibility(View.VISIBLE);
        sleep_week_heart_view.setVisibility(View.VISIBLE);
        sleep_week_move_view.setVisibility(View.VISIBLE);
        sleep_week_breath_view.setVisibility(View.VISIBLE);

        // Each chart gets the week's Monday as its start day and the daily list, then invalidate
        // forces a redraw. sleep_week_inter_view receives only the start day, not the list.
        sleep_week_score_view.setStartDay(TimeUtil.getWeekMondayDate(weekOffset));
        sleep_week_score_view.setSleepDataList(sleepDataWeekVo.getDaydata());
        sleep_week_score_view.invalidate();
        sleep_week_time_view.setStartDay(TimeUtil.getWeekMondayDate(weekOffset));
        sleep_week_time_view.setSleepDataList(sleepDataWeekVo.getDaydata());
        sleep_week_time_view.invalidate();
        sleep_week_anay_view.setStartDay(TimeUtil.getWeekMondayDate(weekOffset));
        sleep_week_anay_view.setSleepDataList(sleepDataWeekVo.getDaydata());
        sleep_week_anay_view.invalidate();
        sleep_week_inter_view.setStartDay(TimeUtil.getWeekMondayDate(weekOffset));
        sleep_week_inter_view.invalidate();

        //心率
        sleep_week_heart_view.setStartDay(TimeUtil.getWeekMondayDate(weekOffset));
        sleep_week_heart_view.setSleepDataList(sleepDataWeekVo.getDaydata());
        sleep_week_heart_view.invalidate();
        //呼吸
        sleep_week_breath_view.setStartDay(TimeUtil.getWeekMondayDate(weekOffset));
        sleep_week_breath_view.setSleepDataList(sleepDataWeekVo.getDaydata());
        sleep_week_breath_view.invalidate();
        //体动
        sleep_week_move_view.setStartDay(TimeUtil.getWeekMondayDate(weekOffset));
        sleep_week_move_view.setSleepDataList(sleepDataWeekVo.getDaydata());
        sleep_week_move_view.invalidate();


        // Reset before the scan so the previous week's best day does not carry over.
        score_high_score=0;
        score_high_day=null;

        mDeepSleepTime=0 ;
        for (SleepDataWeekVo.DaydataBean bean:sleepDataWeekVo.getDaydata()){
            // Strict greater-than keeps the earliest report on a tie and skips scores of 0 or
            // less, leaving score_high_day null if no report scored above 0.
            if (bean.getScore() >score_high_score){
                score_high_score=bean.getScore();
                score_high_day=bean.getReport_date() ;
            }

            if (bean!=null){
                if (bean.getSleep_data()!=null){
                    for (SleepDataWeekVo.DaydataBean.SleepDataBean bean1:bean.getSleep_data()){
                        // 状态 "1" 计为深睡
                        if (bean1.getStatus().equals("1")){
                            // Adds each deep segment's end minus start. Example: start 3600 and
                            // end 9000 add 5400.
                            mDeepSleepTime+=bean1.getEnd()-bean1.getStart() ;
                            int deepSleepTimeUnit=bean1.getEnd()-bean1.getStart() ;
                            Log.d("jiawenbin333", "deepSleepTimeUnit: "+deepSleepTimeUnit);
                        }
                    }
                }
            }


        }

        if (score_high_day!=null){
            // Shows characters 8 and 9 of the best day's date string; substring throws if that
            // string is shorter than 10 characters.
            tv_score_high_day.setText(score_high_day.substring(8,10)) ;
        }else {
            tv_score_high_day.setText("--") ;
        }
        // The casts drop any fractional part of the average hours and minutes.
        tv_sleep_time_avg.setText((int)sleepDataWeekVo.getAvgdata().getSleep_time_hour()+"小时"+
                (int)sleepDataWeekVo.getAvgdata().getSleep_time_minute()+"分钟") ;

        Log.d("jiawenbin333", "deepSleepTime: "+mDeepSleepTime);
        // Averages per report, then splits the result into hours and minutes with integer
        // division. Example: 37800 over 3 reports is 12600, which shows as 3 hours 30 minutes.
        tv_deep_sleep_time.setText(mDeepSleepTime/sleepDataWeekVo.getDaydata().size()/3600+"小时"+mDeepSleepTime/sleepDataWeekVo.getDaydata().size()%3600/60+"分钟") ;

        tv_snor_count_avg.setText("0");
        tv_intervene_count_avg.setText("0");

        tv_move_count_avg.setText("0次");
        tv_turn_count_avg.setText("0次");

        // Heart rate is cast to int, which drops any fraction. The breath average is appended as
        // returned, without a cast.
        tv_heart_rate_avg.setText((int)sleepDataWeekVo.getAvgdata().getHeart_beat_avg()+"次/分");

        tv_breath_avg.setText(sleepDataWeekVo.getAvgdata().getBreath_avg()+"次/分");



    }

    /**
     * Puts a dash placeholder in every figure and hides the seven charts with INVISIBLE. INVISIBLE
     * keeps their layout space, so the page does not shift between empty and filled weeks.
     */
    private void setEmptyView(){
        tv_score.setText("- -");
        tv_move_comment.setText("体动评价:- -");

        tv_score_high_day.setText("--") ;
        tv_score_avg.setText("- -");

        tv_score_working_day_avg.setText("- -");

        tv_score_weekend_avg.setText("- -");



        tv_sleep_time_avg.setText("--"  );
        tv_deep_sleep_time.setText("--" ) ;
        tv_snor_count_avg.setText("--" );
        tv_intervene_count_avg.setText("--"  );
        tv_move_count_avg.setText("--");
        tv_turn_count_avg.setText("--");
        tv_heart_rate_avg.setText("--" );
        tv_breath_avg.setText("--");

        sleep_week_score_view.setVisibility(View.INVISIBLE);
        sleep_week_time_view.setVisibility(View.INVISIBLE);
        sleep_week_anay_view.setVisibility(View.INVISIBLE);
        sleep_week_inter_view.setVisibility(View.INVISIBLE);
        sleep_week_heart_view.setVisibility(View.INVISIBLE);
        sleep_week_move_view.setVisibility(View.INVISIBLE);
        sleep_week_breath_view.setVisibility(View.INVISIBLE);


    }


    /**
     * An arrow tap changes weekOffset, updates the label and fetches at once. The label changes
     * before the reply arrives, so it shows the new week while the old figures are still on
     * screen.
     */
    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                weekOffset++;
                // After any left tap weekOffset is at least 1, so the right arrow becomes usable
                // again.
                if (weekOffset > 0) {
                    iv_right.setClickable(true);
                }

                tv_week.setText(TimeUtil.getWeekMondayDate(weekOffset).replace("-",".") +
                        "-" + TimeUtil.getWeekSundayDate(weekOffset).replace("-","."));
                getSleepData();
                break;
            case R.id.iv_right:
                weekOffset--;
                // Disabled at 0 so further right taps cannot go past the starting week.
                if (weekOffset == 0) {
                    iv_right.setClickable(false);
                }
                tv_week.setText(TimeUtil.getWeekMondayDate(weekOffset).replace("-",".") +
                        "-" + TimeUtil.getWeekSundayDate(weekOffset).replace("-","."));
                getSleepData();

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view fields are cleared; weekOffset and the last reply stay on the fragment for
        // the next view.
        ButterKnife.unbind(this);
    }
}
