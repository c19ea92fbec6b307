/*
 * Shows one device's attendance record. The device id and name come from the launching intent, and
 * the screen shows the name above a vertical list. initData posts the device id to
 * Constants.URL_ATTENDANCETODAY. A success reply fills the person count and refills the list that
 * the adapter shares with this activity. Any other reply code is shown as a toast, and a failed
 * request as an error dialog. The back image closes the screen.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.AttendAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.AttendanceBean;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class AttendanceRecordActivity extends BaseActivity {

    @Bind(R.id.img_back)
    ImageView img_back;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.tv_today)
    TextView tv_today;

    @Bind(R.id.tv_history)
    TextView tv_history;

    @Bind(R.id.tv_device_name)
    TextView tv_device_name;

    @Bind(R.id.tv_person_count)
    TextView tv_person_count;

    @Bind(R.id.rv_data)
    RecyclerView rv_data;

    private String deviceId;
    private String deviceName;
    private AttendAdapter adapter;
    /**
     * This is the same list object handed to the adapter in initView, so initData clears and
     * refills it rather than assigning a new list.
     */
    private List<AttendanceBean.ListBean> dataList = new ArrayList<>();

    private AttendanceBean attendanceBean;

    @Override
    protected void initArgs(Intent intent) {
        // Either extra is null if the starter left it out. deviceId is only sent as the devicekey
        // parameter, and deviceName is only displayed.
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_attendance_record);
        // Binding must follow setContentView so the views exist to be found. deviceName is read
        // just below, so initArgs must already have run.
        ButterKnife.bind(this);
        tv_device_name.setText(deviceName);

        rv_data.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AttendAdapter(this, dataList);
        rv_data.setAdapter(adapter);
    }

    @Override
    protected void initData() {

        sweetDialog("正在加载...", SweetAlertDialog.PROGRESS_TYPE, true);
        Map<String, Object> params = new HashMap<>();
        params.put("devicekey", deviceId);
        HttpUtils.okPost(this, Constants.URL_ATTENDANCETODAY, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String respose, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(respose, _ResponseVo.class);
                System.out.println("devlog:::" + respose);
                closeDialog();
                // 10000 is the success code. Any other code carries a message in msg, which is
                // toasted.
                if (vo.getCode() == 10000) {
                    dataList.clear();
                    // The data field arrives as a generic parsed object, so it is written back to
                    // JSON and read again as AttendanceBean to get typed fields and list entries.
                    attendanceBean = new Gson().fromJson(new Gson().toJson(vo.getData()), AttendanceBean.class);
                    // Concatenating with an empty string turns the total into text, e.g. a total
                    // of 12 shows as "12".
                    tv_person_count.setText(attendanceBean.getTotal() + "");
                    dataList.addAll(attendanceBean.getList());
                    // Hands the refilled list back so the adapter redraws its rows.
                    adapter.setDataList(dataList);
                } else {
                    ToastShow(vo.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("网络异常，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        // Only the back image is routed here, so any other id falls through without action.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
