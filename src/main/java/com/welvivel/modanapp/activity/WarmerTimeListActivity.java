/*
 * Shows a device's weekly timer entries as a list and lets the user delete an entry or open
 * WarmerTimingActivity to add one. The entries are parsed from the reqTiming field of a JSON
 * snapshot. The first snapshot comes from the launching intent, and later ones come from
 * ACTION_UPDATE_STATUS broadcasts whose snapshotDeviceId matches deviceId. Each snapshot goes
 * through analysisList, which splits reqTiming into entries and decodes each one with analysistime
 * into a TimeAnalysisVo before handing the new list to the adapter. The receiver is registered in
 * initArgs and unregistered in onDestroy, and onResume asks for the timer list over MQTT.
 */
package com.welvivel.modanapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.Interface.OnItemClickListener;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.MyAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.custom.ItemRemoveRecyclerView;
import com.welvivel.modanapp.model.response.TimeAnalysisVo;
import com.welvivel.modanapp.widget.TitleBar;
import com.ixsario.smarthome.mqtt.XcMqttPublish;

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
    private String deviceId;
    private String clientId;
    /**
     * Raw per-entry strings from the last parsed reqTiming, replaced on every parse.
     */
    private String[] timeList;
    /**
     * Rows behind the list, indexed by adapter position in onDeleteClick; null until a non-blank
     * reqTiming has been parsed.
     */
    private ArrayList<TimeAnalysisVo> timeAnalysisVos;
    private String snapshot;
    private String reqTiming;

    @Override
    protected void initArgs(Intent intent) {
        snapshot = intent.getStringExtra("snapshot");
        deviceId = intent.getStringExtra("deviceId");
        clientId = intent.getStringExtra("clientId");
        // Registers myReceiver as soon as the ids are known; this registration is paired with the
        // unregister in onDestroy.
        getMessage();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_time_list);
        ButterKnife.bind(this);
        mTitleBar.setTitle("周定时");
        mTitleBar.setBackOnclickListener1(this);
        mTitleBar.setRightTV("添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the latest snapshot, which myReceiver may have replaced since launch,
                // together with both ids to the add screen.
                Intent intent1 = new Intent(WarmerTimeListActivity.this, WarmerTimingActivity.class);
                intent1.putExtra("snapshot", snapshot);
                intent1.putExtra("deviceId", deviceId);
                intent1.putExtra("clientId", clientId);
                startActivity(intent1);
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter must exist before analysisList runs further down, because analysisList
        // pushes the parsed rows into it.
        adapter = new MyAdapter(this, timeAnalysisVos);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);

        recyclerview.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onDeleteClick(int position) {

                int tp = Integer.valueOf(timeAnalysisVos.get(position).getT_parameter()) - 16;
                // Deletes the entry on the device by publishing the row's t_index. The row is then
                // removed locally at once, without waiting for a new snapshot.
                Map<String, Object> params = new HashMap<>();
                params.put("t_parameter", 1);
                params.put("t_index", Integer.valueOf(timeAnalysisVos.get(position).getT_index()));
                XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, params, clientId);
                adapter.removeItem(position);
            }
        });

        // With a blank snapshot there is no state to parse, so only the offline toast is shown.
        if (StringUtils.isBlank(snapshot)) {
            ToastShow("设备处于离线状态");
        } else {
            JSONObject s1;

            try {
                s1 = new JSONObject(snapshot);
                // String.valueOf turns a JSON array into its text and JSONObject.NULL into "null",
                // which analysisList treats as no entries. A missing key throws JSONException,
                // which is only logged.
                reqTiming = String.valueOf(s1.get("reqTiming"));
                analysisList(reqTiming);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }
    @Override
    protected void onResume() {
        // Requests the timer list over MQTT on every resume, including on return from the add
        // screen. New snapshots reach the list only through myReceiver.
        XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "reqTiming", 1, clientId);
        super.onResume();
    }


    private void analysisList(String reqTiming) {
        if (!StringUtils.isBlank(reqTiming)) {
            KLog.d(reqTiming);
            // Strips the first and last characters, then turns each "],[" into ";". For example,
            // "[x],[y]" becomes "x;y" and splits into x and y.
            String substring = reqTiming.substring(1, reqTiming.length() - 1);
            KLog.d(substring);
            String s = substring.replaceAll("],\\[", ";");
            KLog.d(s);
            timeList = s.split(";");
            KLog.d(timeList[0]);
            // A JSON null ("null") or an empty list ("[]", which leaves "") yields no entries.
            // This check runs after the split because splitting "" still gives one empty element.
            if ("null".equals(reqTiming) || StringUtils.isBlank(s)) {
                timeList = new String[0];
            }

            // A fresh list is built on every parse, so the adapter receives a new list rather than
            // an appended one.
            timeAnalysisVos = new ArrayList<>();
            for (int i = 0; i < timeList.length; i++) {
                TimeAnalysisVo timeAnalysisVo = analysistime(timeList[i]);
                timeAnalysisVos.add(timeAnalysisVo);
            }
            adapter.updateItemsData(timeAnalysisVos);
        }
    }

    @Override
    public void onClick(View v) {

    }

    public TimeAnalysisVo analysistime(String data) {
        TimeAnalysisVo timeAnalysisVo = new TimeAnalysisVo();
        // An entry without exactly five comma-separated fields comes back as a TimeAnalysisVo with
        // no fields set.
        String[] strCS = data.split(",");
        if (strCS.length == 5) {
            timeAnalysisVo.setDeviceId(deviceId);
            timeAnalysisVo.setClientId(clientId);
            timeAnalysisVo.setT_index(strCS[0]);
            timeAnalysisVo.setT_parameter(strCS[1]);
            timeAnalysisVo.setT_week(strCS[2]);
            timeAnalysisVo.setT_timing(strCS[3]);
            timeAnalysisVo.setT_temp(strCS[4]);
            // t_timing is read as minutes since midnight: 485 gives hour 8 and min 5, shown as "8:
            // 05".
            int hour = Integer.valueOf(strCS[3]) / 60;
            int min = Integer.valueOf(strCS[3]) % 60;
            if (min < 10) {
                timeAnalysisVo.setTime(hour + ": " + "0" + min);
            } else {
                timeAnalysisVo.setTime(hour + ": " + min);
            }

            // The flags are read by writing the number in binary, parsing those digits as a
            // decimal int and zero-padding to eight digits. For example, 192 gives "11000000", so
            // open is true, singel false and use false. The positions line up only for values
            // below 256.
            String s = Integer.toBinaryString(Integer.valueOf(strCS[1]));
            int binaryInt = Integer.parseInt(s);
            KLog.d(String.format("%08d", binaryInt));
            String t_parameter = String.format("%08d", binaryInt);

            if (t_parameter.substring(0, 1).equals("0")) {//关
                timeAnalysisVo.setOpen(false);
            } else {
                timeAnalysisVo.setOpen(true);
            }
            if (t_parameter.substring(1, 2).equals("0")) {//单次
                timeAnalysisVo.setSingel(true);
            } else {
                timeAnalysisVo.setSingel(false);
            }

            // t_week is decoded the same way: 127 gives "01111111". The first digit is ignored,
            // the next six map to week6 down to week1, and the last digit maps to week7.
            String s1 = Integer.toBinaryString(Integer.valueOf(strCS[2]));
            int weekInt = Integer.parseInt(s1);
            String t_week = String.format("%08d", weekInt);
            if (t_week.substring(1, 2).equals("0")) {
                timeAnalysisVo.setWeek6(0);
            } else {
                timeAnalysisVo.setWeek6(1);
            }
            if (t_week.substring(2, 3).equals("0")) {
                timeAnalysisVo.setWeek5(0);
            } else {
                timeAnalysisVo.setWeek5(1);
            }
            if (t_week.substring(3, 4).equals("0")) {
                timeAnalysisVo.setWeek4(0);
            } else {
                timeAnalysisVo.setWeek4(1);
            }
            if (t_week.substring(4, 5).equals("0")) {
                timeAnalysisVo.setWeek3(0);
            } else {
                timeAnalysisVo.setWeek3(1);
            }
            if (t_week.substring(5, 6).equals("0")) {
                timeAnalysisVo.setWeek2(0);
            } else {
                timeAnalysisVo.setWeek2(1);
            }
            if (t_week.substring(6, 7).equals("0")) {
                timeAnalysisVo.setWeek1(0);
            } else {
                timeAnalysisVo.setWeek1(1);
            }
            if (t_week.substring(7, 8).equals("0")) {
                timeAnalysisVo.setWeek7(0);
            } else {
                timeAnalysisVo.setWeek7(1);
            }

            if (t_parameter.substring(2, 3).equals("0")) {//使能
                timeAnalysisVo.setUse(false);
            } else {
                timeAnalysisVo.setUse(true);

            }
        }

        return timeAnalysisVo;
    }


    @Override
    protected void onDestroy() {
        // Nulling the field after unregistering keeps a second pass here from unregistering it
        // again.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        super.onDestroy();
    }

    //广播接收器
    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String mqttDeviceId = intent.getStringExtra("snapshotDeviceId");

            // Snapshots for other devices are ignored. A matching one replaces snapshot, so the
            // add button forwards this newer state.
            if (deviceId.equals(mqttDeviceId)) {

                KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                snapshot = intent.getStringExtra("snapshotMsg");

                JSONObject s1;
                try {
                    s1 = new JSONObject(snapshot);
                    reqTiming = String.valueOf(s1.get("reqTiming"));
                    analysisList(reqTiming);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }
    };

    private void getMessage() {
        IntentFilter filter = new IntentFilter(
                "ACTION_UPDATE_STATUS");
        registerReceiver(myReceiver, filter);
    }
}
