/*
 * Shows a device's weekly timers in a list whose rows can be added or deleted. The timers come
 * from the reqTiming entry of a JSON snapshot string, read once from the launch intent and again
 * whenever a not-exported ACTION_UPDATE_STATUS broadcast for the same deviceId arrives.
 * analysisList cuts that string into entries, analysistime decodes each five-field entry into a
 * TimeAnalysisVo, and the resulting list replaces the adapter's items. The receiver is registered
 * from initArgs and unregistered in onDestroy.
 */
package com.welvivel.modanapp.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.Interface.OnItemClickListener;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.MyAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.custom.ItemRemoveRecyclerView;
import com.welvivel.modanapp.model.response.TimeAnalysisVo;
import com.welvivel.modanapp.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;

public class WarmerTimeListActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar;
    @Bind(R.id.recyclerview)
    ItemRemoveRecyclerView recyclerview;

    private MyAdapter adapter;

    /**
     * snapshot, deviceId and clientId come from the launch intent and are forwarded unchanged to
     * WarmerTimingActivity by the add action; each matching broadcast replaces snapshot.
     */
    private String snapshot;
    private String deviceId;
    private String reqTiming;
    private String clientId;
    private String[] timeList;

    /**
     * Parsed timers backing the adapter; each parse reassigns this list, and onDeleteClick reads
     * rows from it by position.
     */
    private ArrayList<TimeAnalysisVo> timeAnalysisVos;

    @Override
    protected void initArgs(Intent intent) {
        snapshot = intent.getStringExtra("snapshot");
        deviceId = intent.getStringExtra("deviceId");
        clientId = intent.getStringExtra("clientId");
        // Registering here lets broadcasts arrive as soon as the arguments are read.
        getMessage();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_time_list);
        ButterKnife.bind(this);
        mTitleBar.setTitle("周定时");
        mTitleBar.setBackOnclickListener(this);
        // The add action passes the same three extras that initArgs reads.
        mTitleBar.setRightTV("添加", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WarmerTimeListActivity.this, WarmerTimingActivity.class);
                intent.putExtra("snapshot", snapshot);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("clientId", clientId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter starts with whatever list the field holds at this point; analysisList later
        // swaps its items through updateItemsData, so adapter must exist before any parse.
        adapter = new MyAdapter(this, timeAnalysisVos);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(adapter);
        recyclerview.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onDeleteClick(int pos) {
                int i = Integer.valueOf(timeAnalysisVos.get(pos).getT_parameter());
                Map<String, Integer> paramsMap = new HashMap<>();
                paramsMap.put("t_parameter", 1);
                paramsMap.put("t_index", Integer.valueOf(timeAnalysisVos.get(pos).getT_index()));
                // Only the adapter row at pos is removed here, after its index and parameter have
                // been read as integers.
                adapter.removeItem(pos);
            }

            @Override
            public void onItemClick(View view, int position) {


            }
        });
        // A blank snapshot leaves the list as the adapter was created, and invalid JSON or a
        // missing reqTiming key is caught and only printed.
        if(!StringUtils.isBlank(snapshot)){
            JSONObject json = null;
            try {
                json = new JSONObject(snapshot);
                reqTiming = String.valueOf(json.get("reqTiming"));
                analysisList(reqTiming);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void analysisList(String reqTiming) {
        if(!StringUtils.isBlank(reqTiming)){
            KLog.d(reqTiming);
            // Drops the first and last characters, turns every "],[" boundary into ";" and splits
            // on it, so each piece should hold one comma-separated entry.
            String substring = reqTiming.substring(1, reqTiming.length() - 1);
            KLog.d(substring);
            String replaceAll = substring.replaceAll("],\\[", ";");
            KLog.d(replaceAll);
            timeList = replaceAll.split(";");
            KLog.d(timeList[0]);
            // The text "null", which String.valueOf gives for a JSON null, or nothing left after
            // trimming, yields an empty list instead of a single leftover piece.
            if ("null".equals(reqTiming) || StringUtils.isBlank(replaceAll)) {
                timeList = new String[0];
            }
            timeAnalysisVos = new ArrayList<TimeAnalysisVo>();
            for (int i = 0; i < timeList.length; i++) {
                TimeAnalysisVo vo = analysistime(timeList[i]);
                timeAnalysisVos.add(vo);
            }
            adapter.updateItemsData(timeAnalysisVos);
        }
    }

    //解析list
    public TimeAnalysisVo analysistime(String time1) {
        // Expects exactly five comma-separated fields (index, parameter, week, timing and temp);
        // any other count returns an empty TimeAnalysisVo.
        TimeAnalysisVo vo = new TimeAnalysisVo();
        String[] times = time1.split(",");
        if (times.length == 5) {
            vo.setDeviceId(deviceId);
            vo.setClientId(clientId);
            vo.setT_index(times[0]);
            vo.setT_parameter(times[1]);
            vo.setT_week(times[2]);
            vo.setT_timing(times[3]);
            vo.setT_temp(times[4]);

            // The timing value is split by 60 into quotient and remainder, with a zero pad under
            // 10: 485 gives "8: 05" and 510 gives "8: 30".
            int t_timing = Integer.valueOf(times[3]) / 60;
            int t_timing1 = Integer.valueOf(times[3]) % 60;
            if (t_timing1 < 10) {
                vo.setTime(t_timing + ": 0" + t_timing1);
            } else {
                vo.setTime(t_timing + ": " + t_timing1);
            }

            // toBinaryString, then parseInt and %08d, gives the binary digits left-padded to
            // eight: 5 becomes "00000101" and 130 becomes "10000010". For values 0 to 255, digit 0
            // is the 128 bit; it sets open, and a zero in digit 1 sets singel.
            int t_parameter = Integer.parseInt(Integer.toBinaryString(Integer.valueOf(times[1])));
            KLog.d(String.format("%08d", t_parameter));
            String substring = String.format("%08d", t_parameter);
            if (substring.substring(0, 1).equals("0")) {
                vo.setOpen(false);
            } else {
                vo.setOpen(true);
            }
            if (substring.substring(1, 2).equals("0")) {
                vo.setSingel(true);
            } else {
                vo.setSingel(false);
            }

            // The week value is expanded to eight binary digits the same way. Digit 0 is ignored,
            // and digits 1 to 7 (bits 64 down to 1) map to week6, week5, week4, week3, week2,
            // week1 and week7, so 3 gives "00000011" and turns on week1 and week7.
            int t_week = Integer.parseInt(Integer.toBinaryString(Integer.valueOf(times[2])));
            String substring1 = String.format("%08d", t_week);
            if (substring1.substring(1, 2).equals("0")) {
                vo.setWeek6(0);
            } else {
                vo.setWeek6(1);
            }
            if (substring1.substring(2, 3).equals("0")) {
                vo.setWeek5(0);
            } else {
                vo.setWeek5(1);
            }
            if (substring1.substring(3, 4).equals("0")) {
                vo.setWeek4(0);
            } else {
                vo.setWeek4(1);
            }
            if (substring1.substring(4, 5).equals("0")) {
                vo.setWeek3(0);
            } else {
                vo.setWeek3(1);
            }
            if (substring1.substring(5, 6).equals("0")) {
                vo.setWeek2(0);
            } else {
                vo.setWeek2(1);
            }
            if (substring1.substring(6, 7).equals("0")) {
                vo.setWeek1(0);
            } else {
                vo.setWeek1(1);
            }
            if (substring1.substring(7, 8).equals("0")) {
                vo.setWeek7(0);
            } else {
                vo.setWeek7(1);
            }
            // The use flag comes from digit 2 of the parameter string, not the week string.
            if (substring.substring(2, 3).equals("0")) {
                vo.setUse(false);
            } else {
                vo.setUse(true);
            }
        }
        return vo;
    }

    //接收设备状态更新,刷新定时列表
    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        // Ignores broadcasts for other devices; a matching one replaces snapshot and reparses
        // reqTiming with the same error handling as initData.
        @Override
        public void onReceive(Context context, Intent intent) {
            String SnapshotDeviceId = intent.getStringExtra("snapshotDeviceId");
            if (deviceId.equals(SnapshotDeviceId)) {
                //取出intent里面的状态显示上去
                KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                snapshot = intent.getStringExtra("snapshotMsg");
                JSONObject json = null;
                try {
                    json = new JSONObject(snapshot);
                    reqTiming = String.valueOf(json.get("reqTiming"));
                    analysisList(reqTiming);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistering and then nulling the field makes a repeated onDestroy skip the unregister.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        super.onDestroy();
    }

    private void getMessage() {
        IntentFilter intentFilter = new IntentFilter("ACTION_UPDATE_STATUS");
        ContextCompat.registerReceiver(this, myReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onClick(View view) {

    }
}
