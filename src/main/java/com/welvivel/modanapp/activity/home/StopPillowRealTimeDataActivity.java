/*
 * Shows live heart rate, breath rate, motion and in-bed state from pillow data frames delivered
 * through EventBus. Each frame is a hex string, and fixed two-character slices of it are converted
 * with BleHelper.hexStringToInt and written to the text views. The activity subscribes while it
 * exists and unsubscribes in onDestroy.
 */
package com.welvivel.modanapp.activity.home;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.response.StopPillowData;
import com.welvivel.modanapp.utils.BleHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StopPillowRealTimeDataActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView iv_back;

    @Bind(R.id.tv_heart_data)
    TextView tv_heart_data;

    @Bind(R.id.tv_breath_rate)
    TextView tv_breath_rate;

    @Bind(R.id.tv_gate_data)
    TextView tv_gate_data;

    @Bind(R.id.tv_bed_data)
    TextView tv_bed_data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stop_pillow_real_time);
        ButterKnife.bind(this);

        // Registers after binding, because the handler writes to the bound views on the main
        // thread.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops events reaching a destroyed activity's views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getData(StopPillowData stopPillowData){
        String data = stopPillowData.getData();
        // Two hex characters make one byte, so characters 2 to 4 are the second byte. Only frames
        // whose second byte is lowercase "0e" are shown; the frame must be at least 14 characters
        // long. Heart rate is the fifth byte, breath rate the sixth, motion the seventh, and bed
        // state the last byte.
        if (data.substring(2, 4).equals("0e")) {
            //心跳
            tv_heart_data.setText(BleHelper.hexStringToInt(data.substring(8, 10)) + "");
            //呼吸率
            tv_breath_rate.setText(BleHelper.hexStringToInt(data.substring(10, 12)) + "");
            //离床状态【1 离床，其他 在床】
            String bedleaveCount = BleHelper.hexStringToInt(data.substring(data.length() - 2, data.length())) + "";
            // Only a value of 1 counts as out of bed; every other value shows in bed.
            if(bedleaveCount.equals("1")){
                tv_bed_data.setText("离床");
            }else{
                tv_bed_data.setText("在床");
            }
            //门数据【0 静止，其他 运动】
            String gateCount = BleHelper.hexStringToInt(data.substring(12, 14)) + "";
            // Only 0 shows still; any other value shows moving.
            if(gateCount.equals("0")){
                tv_gate_data.setText("静止");
            }else{
                tv_gate_data.setText("运动");
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Closes the screen, and onDestroy then unregisters from EventBus.
        finish();
    }
}
