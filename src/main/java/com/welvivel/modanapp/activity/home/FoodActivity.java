/*
 * Shows the steps of one recipe and starts it on a device. initArgs reads the menu id, device
 * details and mode flags from the intent. initView binds the views and registers with EventBus,
 * and initData fetches the recipe by mid to fill the step list and title. MQTT messages arriving
 * through EventBus refresh the power status and the run button state. Pressing run picks a cooking
 * option and sends its command, and on success the device screen is opened with the device details
 * and the current status.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.FoodStepAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.custom.SlideFoodAttPop;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.FoodVo;
import com.welvivel.modanapp.ui.util.GoDevActivUtil;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class FoodActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.food_rv)
    RecyclerView food_rv;
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.food_run)
    Button food_run;
    @Bind(R.id.tvTitle)
    TextView tvTitle;

    private FoodStepAdapter foodAdapter;
    /**
     * Menu id sent to the food endpoint; 0 when the extra is missing.
     */
    private int mid = 0;
    private String deviceName;
    private String snapshot;
    private String deviceId;
    /**
     * Taken from the intent, replaced by the "power" value of each MQTT message, and passed on to
     * the device screen.
     */
    private String kgStatus;
    private int productId;
    private String run;
    private String menuMode;
    private FoodVo foodVo;
    private String myTopic = "";

    /**
     * Index into foodVo's attribute list that control reads the command from; -1 means nothing is
     * chosen yet.
     */
    private int selCook = -1;
    /**
     * With menuMode "1", a value of "0" makes setData disable the run button. initArgs overwrites
     * it with the extra, which may be null.
     */
    private String sts = "0";

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);

        ButterKnife.bind(this);

    }

    /**
     * Activity 收集数据 方法
     *
     * @param b
     */
    @Override
    protected void initArgs(Intent b) {
        mid = b.getIntExtra("mid", 0);
        deviceName = b.getStringExtra("deviceName");
        deviceId = b.getStringExtra("deviceId");
        snapshot = b.getStringExtra("snapshot");
        kgStatus = b.getStringExtra("kgStatus");
        menuMode = b.getStringExtra("menuMode");
        productId = b.getIntExtra("productId", 0);
        sts = b.getStringExtra("sts");

        // Builds smt/<deviceId>/#, where # is the MQTT wildcard for every subtopic under the
        // device.
        myTopic = "smt/" + deviceId + "/#";

    }

    /**
     * 初始 方法
     *
     * @param b
     */
    @Override
    protected void initView(Bundle b) {
        setContentView(R.layout.activity_food);
        ButterKnife.bind(this);
        // Registering makes getMqttMessage receive MqttMessage events. onDestroy unregisters it,
        // so EventBus does not keep holding the finished activity.
        EventBus.getDefault().register(this);

        imgBack.setOnClickListener(this);
        food_run.setOnClickListener(this);

    }

    /**
     * 调用网络 方法
     */
    @Override
    protected void initData() {


        getFood();

    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, so setData can change the button directly. The
     * payload must be a JSON object with a "power" key; otherwise the JSONException is logged and
     * nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(final MqttMessage msg) {
        System.out.println("sunyue:::device++  " + msg.toString());
        try {
            JSONObject jsonObject = new JSONObject(msg.toString());
            kgStatus = jsonObject.getString("power");
            setData();
        } catch (JSONException e) {
            System.out.println("sunyue::" + e.getMessage());
            e.printStackTrace();
        }

    }

    public  void onClick(View v) {
        switch (v.getId()) {
            case R.id.food_run:
                // Does nothing until getFood has loaded foodVo.
                if (foodVo == null) {
                    break;
                }
                selCook = -1;
                // The pop is built before the size check so its starting selection can be read
                // into selCook. With exactly one attribute it is never shown, and control runs at
                // once with that index.
                final SlideFoodAttPop pop = new SlideFoodAttPop(FoodActivity.this, foodVo.getAttrList());
                selCook = pop.getSelIndx();
                if(foodVo.getAttrList().size() ==1){
                    control("1");
                }else {
                    pop.setAdjustInputMethod(true);
                    // onPick records each tapped index, and onPicked closes the pop and sends the
                    // last recorded one.
                    pop.setOnPickListener(new SlideFoodAttPop.OnPickListener() {
                        @Override
                        public void onPick(View v, int index) {
                            selCook = index;
                        }
                        @Override
                        public void onPicked() {
                            pop.dismiss();
                            control("1");
                        }
                    });
                    pop.showPopupWindow();
                }
                break;
            case R.id.imgBack:
                finish();
                break;

        }
    }

    /**
     * Only action "1" sets a command, taken from attribute selCook, which must be a valid index or
     * get throws. Any other action posts an empty cmd.
     */
    private void control(final String action) {
        String cmd = "";
        switch (action) {
            case "1":
                cmd = foodVo.getAttrList().get(selCook).getCmd();
                break;
        }

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("did", deviceId);
        map.put("cmd", cmd);

        HttpUtils.okPost(this, Constants.URL_CONTROL, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo json = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                if (json.getCode() == 10000) {
                    Intent intent = new Intent();

                    intent.putExtra("deviceId", deviceId);
                    intent.putExtra("deviceName", deviceName);
                    intent.putExtra("productId", productId);
                    intent.putExtra("snapshot", snapshot);
                    intent.putExtra("kgStatus", kgStatus);

                    // The next screen's class is taken from the instance held in
                    // GoDevActivUtil.dryDevActivity.
                    intent.setClass(FoodActivity.this, GoDevActivUtil.dryDevActivity.getClass());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    sweetDialog(json.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }


            @Override
            public void onError(Call call, Response response, Exception e) {

                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });

    }


    /**
     * menuMode "1" with sts "0" disables the run button and greys it, and menuMode "0" enables it.
     * Any other pair, such as "1" with "1", leaves the button as it was. menuMode must not be
     * null. This runs after the recipe loads and after each MQTT message.
     */
    public void setData() {

        if (menuMode.equals("1") && sts.equals("0")) {
            food_run.setEnabled(false);
            food_run.setBackgroundColor(getResources().getColor(R.color.common_btn_gray_bg));
        } else if (menuMode.equals("0")) {
            food_run.setEnabled(true);
            food_run.setBackgroundColor(getResources().getColor(R.color.common_btn_bg));
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Posts mid as a string. On code 10000 the data becomes foodVo, its intro steps fill a
     * vertical list through FoodStepAdapter, which also receives menuMode, the title is set, and
     * setData applies the button state.
     */
    private void getFood() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mid", String.valueOf(mid));

        HttpUtils.okPost(this, Constants.URL_FOOD, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo json = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                if (json.getCode() == 10000) {
                    foodVo = JsonUtil.getObjectFromObject(json.getData(), FoodVo.class);

                    LinearLayoutManager manager = new LinearLayoutManager(FoodActivity.this);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);

                    /**
                     * 设置加工步骤
                     */
                    foodAdapter = new FoodStepAdapter(foodVo.getIntroList(), menuMode);

                    food_rv.setLayoutManager(manager);
                    food_rv.setAdapter(foodAdapter);

                    // 设置布局管理器
                    food_rv.setLayoutManager(manager);

                    tvTitle.setText(foodVo.getTitle());
                    setData();
                } else {
                    sweetDialog(json.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }


            @Override
            public void onError(Call call, Response response, Exception e) {

                // Network failures only show an error dialog. foodVo stays null, so the run button
                // does nothing.
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });

    }

}
