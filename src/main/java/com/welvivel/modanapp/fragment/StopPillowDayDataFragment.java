/*
 * Fetches one day's sleep report from the server and fills a screen of texts and chart widgets
 * with it. onCreateView binds the views, and onViewCreated labels the date and online status and
 * starts the first request. The arrow clicks in onClick then step dayOffset back or forward and
 * request again. getSleepData posts the device id and date; its callback stores the response list
 * in sleepData and calls setViewData, which reads only the last entry, or setEmptyView when the
 * list is empty. The host activity supplies the device id, the online flag and the loading and
 * error dialogs.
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

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.home.StopPillowSleepDataActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.SleepDataListVo;
import com.welvivel.modanapp.model.response.SleepDataVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.SleepDataView;
import com.welvivel.modanapp.widget.SleepMoveView;
import com.welvivel.modanapp.widget.SleepPercentView;
import com.welvivel.modanapp.widget.SleepScoreView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.TimeUtil;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class StopPillowDayDataFragment extends Fragment {
    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.tv_status)
    TextView tv_status;


    /**
     * Stage timeline: setViewData gives it the entry's time range and its segment list.
     */
    @Bind(R.id.sleep_data_view)
    SleepDataView sleep_data_view;

    /**
     * 深睡百分比
     */

    @Bind(R.id.deep_percent_view)
    SleepPercentView deep_percent_view;


    /**
     * 浅睡百分比
     */

    @Bind(R.id.light_percent_view)
    SleepPercentView light_percent_view;


    /**
     * REM百分比
     */

    @Bind(R.id.rem_percent_view)
    SleepPercentView rem_percent_view;


    /**
     * 清醒百分比
     */

    @Bind(R.id.wake_percent_view)
    SleepPercentView wake_percent_view;


    @Bind(R.id.sleep_inter_view)
    SleepDataView sleep_inter_view;

    /**
     * Fed the same segment and hourly lists as view_heart_rate, but setType is not called on it
     * here.
     */
    @Bind(R.id.view_breath_rate)
    SleepDataView view_breath_rate;

    SleepDataView view_heart_rate;

    @Bind(R.id.sleep_move_view)
    SleepMoveView sleep_move_view;


    @Bind(R.id.iv_left)
    ImageView iv_left;

    @Bind(R.id.iv_right)
    ImageView iv_right;

    @Bind(R.id.tv_score)
    TextView tv_score;

    @Bind(R.id.sleep_score_view)
    SleepScoreView sleep_score_view;

    @Bind(R.id.tv_sleep_time_hour)
    TextView tv_sleep_time_hour;

    @Bind(R.id.tv_sleep_time_h)
    TextView tv_sleep_time_h;


    @Bind(R.id.tv_sleep_time_minutes)
    TextView tv_sleep_time_minutes;

    @Bind(R.id.tv_sleep_time_m)
    TextView tv_sleep_time_m;

    @Bind(R.id.tv_sleep_end_time)
    TextView tv_sleep_end_time;

    @Bind(R.id.tv_sleep_start)
    TextView tv_sleep_start;

    @Bind(R.id.tv_fall_asleep)
    TextView tv_fall_asleep;

    @Bind(R.id.tv_fall_asleep_m)
    TextView tv_fall_asleep_m;


    @Bind(R.id.tv_deep_spv_value)
    TextView tv_deep_spv_value;

    @Bind(R.id.tv_deep_spv_percent)
    TextView tv_deep_spv_percent;

    @Bind(R.id.tv_light_spv_value)
    TextView tv_light_spv_value;

    @Bind(R.id.tv_light_spv_percent)
    TextView tv_light_spv_percent;

    @Bind(R.id.tv_rem_spv_value)
    TextView tv_rem_spv_value;

    @Bind(R.id.tv_rem_spv_percent)
    TextView tv_rem_spv_percent;

    @Bind(R.id.tv_wake_spv_value)
    TextView tv_wake_spv_value;

    @Bind(R.id.tv_wake_spv_percent)
    TextView tv_wake_spv_percent;

    @Bind(R.id.tv_heart_rate)
    TextView tv_heart_rate;


    @Bind(R.id.tv_heart_rate_bpm)
    TextView tv_heart_rate_bpm;

    @Bind(R.id.tv_heart_rate_high)
    TextView tv_heart_rate_high;

    @Bind(R.id.tv_heart_rate_low)
    TextView tv_heart_rate_low;

    @Bind(R.id.tv_breath_rate)
    TextView tv_breath_rate;

    /**
     * Running extremes for the hourly readings: the first reading above 0 sets the high, and the
     * first one below 200 sets the low.
     */
    private int heart_rate_high = 0;
    private int heart_rate_low = 200;

    private int breath_rate_high = 0;
    private int breath_rate_low = 200;

    @Bind(R.id.tv_breath_rate_unit)
    TextView tv_breath_rate_unit;

    @Bind(R.id.tv_breath_rate_high)
    TextView tv_breath_rate_high;

    @Bind(R.id.tv_breath_rate_low)
    TextView tv_breath_rate_low;

    @Bind(R.id.tv_move)
    TextView tv_move;

    @Bind(R.id.tv_move_unit)
    TextView tv_move_unit;

    @Bind(R.id.tv_turn)
    TextView tv_turn;

    @Bind(R.id.tv_turn_unit)
    TextView tv_turn_unit;

    @Bind(R.id.tv_noise)
    TextView tv_noise;


    @Bind(R.id.tv_noise_unit)
    TextView tv_noise_unit;

    @Bind(R.id.tv_intervene)
    TextView tv_intervene;


    @Bind(R.id.tv_intervene_unit)
    TextView tv_intervene_unit;


    @Bind(R.id.tv_move_comment)
    TextView tv_move_comment;

    /**
     * Cast from getActivity() in onViewCreated, so hosting this fragment in any other activity
     * fails with ClassCastException.
     */
    private StopPillowSleepDataActivity activity;
    /**
     * Report entries from the latest successful response; only the last entry is displayed.
     */
    private List<SleepDataVo> sleepData;
    /**
     * Kept on the instance, so it outlives view re-creation and the automatic first request runs
     * once per fragment.
     */
    private boolean is_first = true;

    /**
     * Day offset passed to TimeUtil.getSomedayDate for both the request date and the date label.
     * It starts at -1, which is the highest value the arrows let it reach: iv_left lowers it by
     * one and iv_right raises it again.
     */
    private int dayOffset = -1;

    /**
     * Inflates without attaching to container and then binds the fields. The manual lookup of
     * view_heart_rate must follow the inflate because it searches the new view.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_stop_pillow_data_day,container,false);
        ButterKnife.bind(this, view);
        view_heart_rate = (SleepDataView) view.findViewById(R.id.view_heart_rate);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before everything below, which reads is_pillow_online and, through
        // getSleepData, the host's device id.
        activity = (StopPillowSleepDataActivity) getActivity();
        // The first label comes from getYesterdayDate, while every label set by the arrows comes
        // from getSomedayDate(dayOffset).
        tv_date.setText(TimeUtil.getYesterdayDate());
        // Runs after ButterKnife.bind has set iv_right's click listener; setting a listener marks
        // a view clickable, so disabling it any earlier would be undone.
        if(dayOffset==-1){
            iv_right.setClickable(false);
        }

        // Chooses between two fixed status texts from the host's is_pillow_online flag, which is
        // read only here.
        if(activity.is_pillow_online)
            tv_status.setText("在线");
        else
            tv_status.setText("离线");

        if(is_first){
            getSleepData(dayOffset);
            is_first = false;
        }
    }

    /**
     * Posts did and the report date for dayOffset. On code 10000 the views are filled from the last
     * datalist entry, or cleared when datalist is empty. Any other code only closes the dialog and
     * leaves the views as they were.
     */
    private void getSleepData(final int dayOffset){
        // The success callback closes this dialog, while the error path calls sweetDialog again
        // with the error type.
        activity.sweetDialog("加载数据中...",SweetAlertDialog.PROGRESS_TYPE,false);
        Map<String, Object> map = new HashMap<>();
        map.put("did", activity.did);
        // The report date comes from the same getSomedayDate(dayOffset) call the arrows use for
        // the date label.
        map.put("reportdate", TimeUtil.getSomedayDate(dayOffset));
        HttpUtils.okPost(activity, Constants.URL_STOP_PILLOW_DATA, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                activity.closeDialog();
                _ResponseVo _responseVo = JsonUtil.getObject(data, _ResponseVo.class);
                _responseVo.getCode();
                // getView() is null once onDestroyView has run, so a response that arrives after
                // the view is gone is dropped instead of touching unbound fields.
                if(_responseVo.getCode()==10000 && getView()!=null){
                    // Reads the datalist key of the data object into SleepDataListVo; sleepData is
                    // replaced by this list.
                    SleepDataListVo sleepDataListVo = JsonUtil.getObjectFromObject2(_responseVo.getData(),SleepDataListVo.class, "datalist");
                    sleepData = sleepDataListVo.getDatalist();
                    if(sleepData.size()>0){
                        setViewData();
                    }else {
                        setEmptyView();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                activity.sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
            }
        });
    }


    /**
     * Fills every view from the last entry of sleepData, so sleepData must be non-empty, which
     * getSleepData checks before calling. Each view that setEmptyView hides with GONE or INVISIBLE
     * is made visible again here, so a day with data shown after an empty day gets complete rows.
     */
    private void setViewData(){
        // The score is truncated to an int before display; for example, 86.7 shows as 86.
        tv_score.setText((int) sleepData.get(sleepData.size()-1).getScore()+"");
        tv_move_comment.setText("体动评价:- -");
        // The six part scores go to sleep_score_view in this fixed order: deep, rem, snore_count,
        // sleep_during_time, away_bed and asleep_time.
        List<Integer> points = new ArrayList<>();
        points.add(sleepData.get(sleepData.size()-1).getDeep_score());
        points.add(sleepData.get(sleepData.size()-1).getRem_score());
        points.add(sleepData.get(sleepData.size()-1).getSnore_count_score());
        points.add(sleepData.get(sleepData.size()-1).getSleep_during_time_score());
        points.add(sleepData.get(sleepData.size()-1).getAway_bed_score());
        points.add(sleepData.get(sleepData.size()-1).getAsleep_time_score());
        sleep_score_view.setScore(points);
        sleep_score_view.setAlpha(100);
        sleep_score_view.invalidate();
        tv_sleep_time_hour.setText(sleepData.get(sleepData.size()-1).getSleep_time_hour()+"");
        tv_sleep_time_h.setVisibility(View.VISIBLE);
        tv_sleep_time_h.setText("h");
        tv_sleep_time_minutes.setVisibility(View.VISIBLE);
        tv_sleep_time_minutes.setText(sleepData.get(sleepData.size()-1).getSleep_time_minute()+"");
        tv_sleep_time_m.setVisibility(View.VISIBLE);
        tv_sleep_time_m.setText("m");
        tv_sleep_end_time.setText(sleepData.get(sleepData.size()-1).getSleep_end());
        tv_sleep_start.setText(sleepData.get(sleepData.size()-1).getSleep_start());
        // Default of 0 minutes, kept when no segment has status 1 or 2.
        tv_fall_asleep.setText("0");
        tv_fall_asleep_m.setVisibility(View.VISIBLE);
        tv_fall_asleep_m.setText("min");
        // Time to fall asleep runs from the entry's time_start to the start of the first segment
        // with status 1 or 2, in whole minutes by integer division. For example, a time_start of
        // 1000 and a segment starting at 1930 give 930/60 = 15. A zero or negative gap shows 0,
        // and break stops the scan at the first match.
        for(SleepDataVo.SleepDataBean sleepDataBean : sleepData.get(sleepData.size()-1).getSleep_data()){
              if(sleepDataBean.getStatus().equals("1")||sleepDataBean.getStatus().equals("2")){
                  int time = (sleepDataBean.getStart() - sleepData.get(sleepData.size()-1).getTime_start())/60;
                  if(time>0){
                      tv_fall_asleep.setText(time+"");
                      tv_fall_asleep_m.setVisibility(View.VISIBLE);
                      tv_fall_asleep_m.setText("min");
                  }else {
                      tv_fall_asleep.setText("0");
                      tv_fall_asleep_m.setVisibility(View.VISIBLE);
                      tv_fall_asleep_m.setText("min");
                  }

                  break;
              }
        }
        sleep_data_view.setVisibility(View.VISIBLE);
        sleep_inter_view.setVisibility(View.VISIBLE);
        view_heart_rate.setVisibility(View.VISIBLE);
        view_breath_rate.setVisibility(View.VISIBLE);
        sleep_move_view.setVisibility(View.VISIBLE);
        // setTime can throw ParseException, and one catch covers all five calls. A throw therefore
        // skips the remaining setTime calls, while the lists below are still set.
        try {
               // With segments, every chart spans from the first segment's start to the last
               // segment's end, which relies on sleep_data being in time order. With no segments,
               // all five charts get the same fixed range.
               if(sleepData.get(sleepData.size()-1).getSleep_data().size()>0){
                   sleep_data_view.setTime(sleepData.get(sleepData.size() - 1).getSleep_data().get(0).getStart(),sleepData.get(sleepData.size() - 1).getSleep_data().get(sleepData.get(sleepData.size()-1).getSleep_data().size()-1).getEnd());
                   sleep_inter_view.setTime(sleepData.get(sleepData.size() - 1).getSleep_data().get(0).getStart(),sleepData.get(sleepData.size() - 1).getSleep_data().get(sleepData.get(sleepData.size()-1).getSleep_data().size()-1).getEnd());
                   view_heart_rate.setTime(sleepData.get(sleepData.size() - 1).getSleep_data().get(0).getStart(),sleepData.get(sleepData.size() - 1).getSleep_data().get(sleepData.get(sleepData.size()-1).getSleep_data().size()-1).getEnd());
                   view_breath_rate.setTime(sleepData.get(sleepData.size() - 1).getSleep_data().get(0).getStart(),sleepData.get(sleepData.size() - 1).getSleep_data().get(sleepData.get(sleepData.size()-1).getSleep_data().size()-1).getEnd());
                   sleep_move_view.setTime(sleepData.get(sleepData.size() - 1).getSleep_data().get(0).getStart(),sleepData.get(sleepData.size() - 1).getSleep_data().get(sleepData.get(sleepData.size()-1).getSleep_data().size()-1).getEnd());
               }else {
                   sleep_data_view.setTime(1548151200L, 1548237600L);
                   sleep_inter_view.setTime(1548151200L, 1548237600L);
                   view_heart_rate.setTime(1548151200L, 1548237600L);
                   view_breath_rate.setTime(1548151200L, 1548237600L);
                   sleep_move_view.setTime(1548151200L, 1548237600L);
               }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Each chart gets the same segment list, and the heart and breath views also get the
        // hourly list, before invalidate() requests a redraw.
        sleep_data_view.setDeepSleepList(sleepData.get(sleepData.size()-1).getSleep_data());
        sleep_data_view.invalidate();
        sleep_inter_view.invalidate();
        view_heart_rate.setDeepSleepList(sleepData.get(sleepData.size()-1).getSleep_data());
        view_heart_rate.setHeartData(sleepData.get(sleepData.size()-1).getHours());
        view_heart_rate.setType(3);
        view_heart_rate.invalidate();
        view_breath_rate.setDeepSleepList(sleepData.get(sleepData.size()-1).getSleep_data());
        view_breath_rate.setHeartData(sleepData.get(sleepData.size()-1).getHours());
        view_breath_rate.invalidate();
        sleep_move_view.setDeepSleepList(sleepData.get(sleepData.size()-1).getSleep_data());
        sleep_move_view.invalidate();
        // Stage durations are summed as end minus start for each segment, in the units getStart
        // and getEnd use; /60 below turns them into whole minutes.
        int deep_sleep_time = 0;
        int light_sleep_time = 0;
        int rem_sleep_time = 0;
        int wake_up_time = 0;
        for(SleepDataVo.SleepDataBean sleepDataBean : sleepData.get(sleepData.size()-1).getSleep_data()){
               // Status "1" counts as deep, "2" as light and "3" as REM. Any other status falls
               // through to wake.
               if(sleepDataBean.getStatus().equals("1")){
                   deep_sleep_time = deep_sleep_time +(sleepDataBean.getEnd()-sleepDataBean.getStart());
               }else if(sleepDataBean.getStatus().equals("2")){
                   light_sleep_time = light_sleep_time + (sleepDataBean.getEnd()-sleepDataBean.getStart());
               }else if(sleepDataBean.getStatus().equals("3")){
                   rem_sleep_time =rem_sleep_time + (sleepDataBean.getEnd()-sleepDataBean.getStart());
               }else {
                   wake_up_time =wake_up_time + (sleepDataBean.getEnd()-sleepDataBean.getStart());
               }
        }
        // Percents truncate, and wake takes the remainder so the four add up to 100. For example,
        // deep 5400, light 10800, rem 3600 and wake 1200 give a total of 21000: deep 25, light 51,
        // rem 17 and wake 100-93 = 7, though wake's share is 5.71. With no segments the total is
        // 0, the float divisions give NaN, the int casts give 0 and wake shows 100.
        int total = deep_sleep_time+light_sleep_time+rem_sleep_time+wake_up_time;
        int deep_percent = (int) (deep_sleep_time*100/(float)total);
        int light_percent = (int) (light_sleep_time*100/(float)total);
        int rem_percent = (int) (rem_sleep_time*100/(float)total);

        int wake_percent =100- deep_percent-light_percent-rem_percent;
        tv_deep_spv_value.setText(deep_sleep_time/60+"min");
        tv_deep_spv_percent.setText(deep_percent+"%");
        // Percent views take minutes, and their type arguments 1 to 4 follow the order deep,
        // light, REM, wake.
        deep_percent_view.setTime(deep_sleep_time/60);
        deep_percent_view.setType(1);
        deep_percent_view.invalidate();

        tv_light_spv_value.setText(light_sleep_time/60+"min");
        tv_light_spv_percent.setText(light_percent+"%");
        light_percent_view.setTime(light_sleep_time/60);
        light_percent_view.setType(2);
        light_percent_view.invalidate();

        tv_rem_spv_value.setText(rem_sleep_time/60+"min");
        tv_rem_spv_percent.setText(rem_percent+"%");
        rem_percent_view.setTime(rem_sleep_time/60);
        rem_percent_view.setType(3);
        rem_percent_view.invalidate();

        tv_wake_spv_value.setText(wake_up_time/60+"min");
        tv_wake_spv_percent.setText(wake_percent+"%");
        wake_percent_view.setTime(wake_up_time/60);
        wake_percent_view.setType(4);
        wake_percent_view.invalidate();

        // Unit labels hidden by setEmptyView are shown again, while move, turn, noise and
        // intervene are set to a constant 0 instead of being read from the entry.
        tv_heart_rate_bpm.setVisibility(View.VISIBLE);
        tv_heart_rate.setText(sleepData.get(sleepData.size()-1).getHeart_beat_avg()+"");
        tv_breath_rate_unit.setVisibility(View.VISIBLE);
        tv_breath_rate.setText(sleepData.get(sleepData.size()-1).getBreath_avg()+"");
        tv_move_unit.setVisibility(View.VISIBLE);
        tv_move.setText("0");

        tv_turn_unit.setVisibility(View.VISIBLE);
        tv_turn.setText("0");

        tv_noise.setText("0");
        tv_noise_unit.setVisibility(View.VISIBLE);

        tv_intervene.setText("0");
        tv_intervene_unit.setVisibility(View.VISIBLE);

        // A single pass over the hourly readings updates the heart and breath extremes held in the
        // fields declared above.
        for(SleepDataVo.HoursBean hoursBean : sleepData.get(sleepData.size()-1).getHours()){
            if(hoursBean.getHeart_beat()>heart_rate_high){
                heart_rate_high = hoursBean.getHeart_beat();
            }
            if(hoursBean.getHeart_beat()<heart_rate_low){
                heart_rate_low = hoursBean.getHeart_beat();
            }

            if(hoursBean.getBreath()>breath_rate_high){
                breath_rate_high = hoursBean.getBreath();
            }
            if(hoursBean.getBreath()<breath_rate_low){
                breath_rate_low = hoursBean.getBreath();
            }
        }

        tv_heart_rate_high.setText(heart_rate_high+" BPM");
        tv_heart_rate_low.setText(heart_rate_low+ " BPM");

        tv_breath_rate_high.setText(breath_rate_high+ " 次/分");
        tv_breath_rate_low.setText(breath_rate_low+ " 次/分");


    }

    /**
     * Placeholder state for a day with no entries. Values become '- -' or 0, and unit labels
     * become GONE so they take no room. Charts become INVISIBLE, so their space stays and the
     * layout does not shift, and setScore(null) clears the score chart.
     */
    private void setEmptyView(){
        tv_score.setText("- -");
        tv_move_comment.setText("体动评价:- -");
       sleep_score_view.setScore(null);
        sleep_score_view.setAlpha(100);
        sleep_score_view.invalidate();
        tv_sleep_time_hour.setText("- -");
        tv_sleep_time_h.setVisibility(View.GONE);
        tv_sleep_time_minutes.setVisibility(View.GONE);
        tv_sleep_time_m.setVisibility(View.GONE);
        tv_sleep_end_time.setText("- -");
        tv_sleep_start.setText("- -");
        tv_fall_asleep.setText("- -");
        tv_fall_asleep_m.setVisibility(View.GONE);

        sleep_data_view.setVisibility(View.INVISIBLE);
        sleep_inter_view.setVisibility(View.INVISIBLE);
        view_heart_rate.setVisibility(View.INVISIBLE);
        view_breath_rate.setVisibility(View.INVISIBLE);
        sleep_move_view.setVisibility(View.INVISIBLE);

        tv_deep_spv_value.setText("0min");
        tv_deep_spv_percent.setText("0%");
        deep_percent_view.setTime(0);
        deep_percent_view.setType(1);
        deep_percent_view.invalidate();

        tv_light_spv_value.setText("0min");
        tv_light_spv_percent.setText("0%");
        light_percent_view.setTime(0);
        light_percent_view.setType(1);
        light_percent_view.invalidate();

        tv_rem_spv_value.setText("0min");
        tv_rem_spv_percent.setText("0%");
        rem_percent_view.setTime(0);
        rem_percent_view.setType(1);
        rem_percent_view.invalidate();

        tv_wake_spv_value.setText("0min");
        tv_wake_spv_percent.setText("0%");
        wake_percent_view.setTime(0);
        wake_percent_view.setType(1);
        wake_percent_view.invalidate();
        tv_heart_rate.setText("- -");
        tv_heart_rate_bpm.setVisibility(View.GONE);
        tv_heart_rate_high.setText("");
        tv_heart_rate_low.setText("");
        tv_breath_rate.setText("- -");
        tv_breath_rate_unit.setVisibility(View.GONE);
        tv_breath_rate_high.setText("");
        tv_breath_rate_low.setText("");
        tv_move.setText("- -");
        tv_move_unit.setVisibility(View.GONE);
        tv_turn.setText("- -");
        tv_turn_unit.setVisibility(View.GONE);
        tv_noise.setText("- -");
        tv_noise_unit.setVisibility(View.GONE);
        tv_intervene.setText("- -");
        tv_intervene_unit.setVisibility(View.GONE);

    }

    /**
     * Both arrows show the loading dialog, move dayOffset by one and request that day. Going back
     * from -1 gives -2, so iv_right becomes clickable and the label shows getSomedayDate(-2).
     * Going forward from -2 gives -1, which makes iv_right unclickable again.
     */
    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                activity.sweetDialog("加载数据中...",SweetAlertDialog.PROGRESS_TYPE,false);
                 dayOffset --;
                if(dayOffset!=-1){
                    iv_right.setClickable(true);
                    tv_date.setText(TimeUtil.getSomedayDate(dayOffset));
                }
                getSleepData(dayOffset);
                break;

            case R.id.iv_right:
                activity.sweetDialog("加载数据中...",SweetAlertDialog.PROGRESS_TYPE,false);
                dayOffset ++;
                if(dayOffset==-1){
                    iv_right.setClickable(false);
                }
                // Unlike the left arrow, this branch sets the label on every step, including the
                // return to -1.
                tv_date.setText(TimeUtil.getSomedayDate(dayOffset));
                getSleepData(dayOffset);
                break;
        }
    }

    /**
     * Unbinding nulls the bound fields while the fragment instance may outlive its view; the
     * getView() check in the network callback keeps late responses away from them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
