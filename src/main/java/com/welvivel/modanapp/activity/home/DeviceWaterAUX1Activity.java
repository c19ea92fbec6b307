/*
 * Shows the live state of one water purifier and sends it power, wash and filter-selection
 * commands. initArgs reads the device id and builds the MQTT topic; initView inflates and binds
 * the layout and registers with EventBus; initData requests the device details over HTTP and
 * subscribes to the topic. The HTTP response and each matching MQTT message overwrite the same
 * string fields (wash, state, power, TDS values and four filter levels) and then call setData,
 * which redraws the views from those fields alone. A tap flips a field locally, posts a command
 * built from it, and flips it back if the server rejects it or the request fails. onDestroy ends
 * the subscription and the EventBus registration.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.custom.SlideJSQLXBottomPopup;
import com.welvivel.modanapp.custom.source.TimeSource;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.service.MqttService;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.eclipse.paho.client.mqttv3.MqttTopic;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.WaveLoadingView.WaveLoadingView;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class DeviceWaterAUX1Activity extends DevBaseActivity
{


    /**
     * Bottom bar whose background alpha is lowered in initView.
     */
    @Bind(R.id.airclo_mdake2_bom_rl)
    LinearLayout airclo_mdake2_bom_rl;

    /**
     * deviceId keys every HTTP request, the MQTT topic and the extras handed to the settings and
     * share screens.
     */
    private String deviceName;
    private String deviceId;
    private EquipmentVo equipVo;
    /**
     * The wildcard topic this page subscribes to and filters incoming messages against.
     */
    private String myTopic;
    /**
     * wash and the fields below it hold the device status as strings. They stay null until the
     * first HTTP response or MQTT message fills all of them, and setData reads them without null
     * checks.
     */
    private String wash;
    /**
     * filter1 to filter4 are whole-number strings that setData parses into gauge progress values.
     */
    private String filter1;
    private String filter2;
    private String filter3;
    private String filter4;
    //状态
    private String state;
    //开关
// (0:关 1 :开 ）
    private String kgStatus;
    //滤芯选择
    private String filterSet;
    /**
     * The TDS values are shown as received and never parsed, so any text is accepted.
     */
    private String inputTds;
    private String outputTds;
    /**
     * productId falls back to 0 when the intent lacks it, and it is only passed on to the settings
     * screen.
     */
    private int productId;

    @Override
    protected void initArgs(Intent intent)
    {
        // All of these come from the launching intent. kgStatus starts from the intent so the
        // power toggle has a value before any device data arrives.
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        kgStatus = intent.getStringExtra("kgStatus");
        // '#' is MQTT's multi-level wildcard, so for device "abc" the filter "smt/abc/#" matches
        // "smt/abc/status" and any deeper subtopic.
        myTopic = "smt/" + deviceId + "/#";

    }

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;

    @Bind(R.id.share_btn)
    ImageView share_btn;
    @Bind(R.id.ly_head)
    RelativeLayout ly_head;
    @Bind(R.id.tvNum)
    TextView tvNum;
    @Bind(R.id.tvAfter)
    TextView tvAfter;
    @Bind(R.id.tvBefore)
    TextView tvBefore;
    @Bind(R.id.tvStatus)
    TextView tvStatus;
    //一套
    @Bind(R.id.lv_one_til_tv)
    TextView lv_one_til_tv;
    /**
     * Each group pairs a title, a wave gauge, a percentage text and a container. setData fills
     * gauge and percentage for groups one to four from filter1 to filter4.
     */
    @Bind(R.id.lv_one_wlv)
    WaveLoadingView lv_one_wlv;
    @Bind(R.id.lv_one_val_tv)
    TextView lv_one_val_tv;
    @Bind(R.id.lv_one_cl)
    ConstraintLayout lv_one_cl;
    //二套
    @Bind(R.id.lv_two_til_tv)
    TextView lv_two_til_tv;
    @Bind(R.id.lv_two_wlv)
    WaveLoadingView lv_two_wlv;
    @Bind(R.id.lv_two_val_tv)
    TextView lv_two_val_tv;
    @Bind(R.id.lv_two_cl)
    ConstraintLayout lv_two_cl;
    //三套
    @Bind(R.id.lv_thr_til_tv)
    TextView lv_thr_til_tv;
    @Bind(R.id.lv_thr_wlv)
    WaveLoadingView lv_thr_wlv;
    @Bind(R.id.lv_thr_val_tv)
    TextView lv_thr_val_tv;
    @Bind(R.id.lv_thr_cl)
    ConstraintLayout lv_thr_cl;
    //四套
    @Bind(R.id.lv_four_til_tv)
    TextView lv_four_til_tv;
    @Bind(R.id.lv_four_wlv)
    WaveLoadingView lv_four_wlv;
    @Bind(R.id.lv_four_val_tv)
    TextView lv_four_val_tv;
    @Bind(R.id.lv_four_cl)
    ConstraintLayout lv_four_cl;
    //五套
    @Bind(R.id.lv_five_til_tv)
    TextView lv_five_til_tv;
    @Bind(R.id.lv_five_wlv)
    WaveLoadingView lv_five_wlv;
    @Bind(R.id.lv_five_val_tv)
    TextView lv_five_val_tv;
    @Bind(R.id.lv_five_cl)
    ConstraintLayout lv_five_cl;


    @Bind(R.id.tvCX)
    TextView tvCX;
    @Bind(R.id.lyCX)
    LinearLayout lyCX;
    @Bind(R.id.wash_iv)
    ImageView wash_iv;
    @Bind(R.id.lx_iv)
    ImageView lx_iv;
    @Bind(R.id.tvLx)
    TextView tvLx;
    @Bind(R.id.lyLX)
    LinearLayout lyLX;
    @Bind(R.id.imgKG)
    ImageView imgKG;
    @Bind(R.id.lyKG)
    LinearLayout lyKG;

    @Bind(R.id.parent_rl)
    RelativeLayout parent_rl;
    @Bind(R.id.cen_iv)
    ImageView cen_iv;
    @Bind(R.id.inver_iv)
    ImageView inver_iv;

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        // The content view must be added before binding, because binding looks the views up in it
        // and fails on any missing id.
        addConView(R.layout.activity_device_water_aux1);
        ButterKnife.bind(this);
        // Registration lets getEquipment and getMqttMessage receive posts. It is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        setShareVis(true);
        // Drawable alpha runs from 0 to 255, so 194 leaves the bar's background partly
        // see-through.
        airclo_mdake2_bom_rl.getBackground().setAlpha(194);

        // equipVo must be in the launching intent, because a null one throws here.
        String owner = equipVo.getOwner();
        // isBlank is checked first so a null owner never reaches equals. Only the exact string "1"
        // shows the share button.
        if (!StringUtils.isBlank(owner) && owner.equals("1"))
        {
            share_btn.setVisibility(View.VISIBLE);
        } else
            {
            share_btn.setVisibility(View.GONE);
        }

    }

    /**
     * Replaces the cached equipment with a posted one, which is what the settings screen receives
     * next. Share button visibility is not recomputed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo entity)
    {
        equipVo = entity;
    }

    /**
     * Runs on the main thread because setData touches views. A payload must carry all nine keys.
     * One missing key throws JSONException, and then no field after it changes and the views keep
     * their earlier values. Each value is stored in its string form, so 1 and "1" both become "1".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage msg)
    {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, msg.topic))
        {
            return;
        }
        // The raw message is printed before parsing, so even payloads that later fail are logged.
        System.out.println("tester:::device++  " + msg.toString());
        try
        {
            // The message's string form is parsed as one JSON object, and its keys are read at the
            // top level.
            JSONObject json = new JSONObject(msg.toString());
            // A JSON null comes back as JSONObject.NULL and turns into the text "null". As a
            // filter value it then makes setData throw NumberFormatException, which the catch
            // below absorbs.
            wash = json.get("wash") + "";
            outputTds = json.get("pureTds") + "";
            inputTds = json.get("rawTds") + "";
            filter1 = json.get("filter1") + "";
            filter2 = json.get("filter2") + "";
            filter3 = json.get("filter3") + "";
            filter4 = json.get("filter4") + "";
            state = json.get("state") + "";
            kgStatus = json.get("power") + "";

            setData();
        } catch (JSONException | NumberFormatException e)
        {
            System.out.println("tester::" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void initData()
    {
        // The name from the intent is shown first. onResume replaces it if a new title was stored.
        tvTitle.setText(deviceName);

        // The detail request runs asynchronously. Its response fills the status fields and calls
        // setData.
        httpDeviceDetail();

        // Subscribing here and again in onResume is harmless for matching, because each message is
        // still checked against myTopic.
        MqttService.subscribe(myTopic);
    }

    /**
     * Reads only fields, so it can redraw from either data source. It needs kgStatus, wash and
     * state to be non-null, which holds because both callers assign all nine fields before calling
     * it.
     */
    private void setData()
    {
        // Integer.valueOf takes whole numbers only: "85" gives progress 85, while "85.5" throws.
        // Any throw stops setData here, before any view changes.
        lv_one_wlv.setProgressValue(Integer.valueOf(filter1));
        lv_two_wlv.setProgressValue(Integer.valueOf(filter2));
        lv_thr_wlv.setProgressValue(Integer.valueOf(filter3));
        lv_four_wlv.setProgressValue(Integer.valueOf(filter4));
        // The percentage text repeats the raw string, so "85" is shown as "85%".
        lv_one_val_tv.setText(filter1 + "%");
        lv_two_val_tv.setText(filter2 + "%");
        lv_thr_val_tv.setText(filter3 + "%");
        lv_four_val_tv.setText(filter4 + "%");
        tvNum.setText(outputTds);
        tvBefore.setText("净化前TDS:" + inputTds);

        //    设置开关状态
        if (kgStatus.equals("0"))
        {
            // Power "0" draws the off look with grey icons and off backgrounds. Any other value,
            // not just "1", counts as on.
            imgKG.setImageResource(R.mipmap.water_pe1375_pow_c);
            parent_rl.setBackgroundResource(R.mipmap.water_pe1375_bg_c);
            cen_iv.setBackgroundResource(R.mipmap.water_pe1375_cen_bg_c);
            inver_iv.setBackgroundResource(R.mipmap.water_pe1375_inver_gray);
            lx_iv.setImageResource(R.mipmap.water_pe1375_lx_gray);
            wash_iv.setImageResource(R.mipmap.water_pe1375_wash_gray);
            tvCX.setTextColor(Color.parseColor("#404a50"));
            tvLx.setTextColor(Color.parseColor("#404a50"));
            // This hide is undone at the visibility line below, so state alone decides whether
            // tvStatus shows.
            tvStatus.setVisibility(View.INVISIBLE);
        } else
            {
            imgKG.setImageResource(R.mipmap.water_pe1375_pow_o);
            parent_rl.setBackgroundResource(R.mipmap.water_pe1375_bg_o);
            cen_iv.setBackgroundResource(R.mipmap.water_pe1375_cen_bg_o);
            inver_iv.setBackgroundResource(R.mipmap.water_pe1375_inver);
            lx_iv.setImageResource(R.mipmap.water_pe1375_lx);

            tvCX.setTextColor(Color.parseColor("#2e8fd1"));
            tvLx.setTextColor(Color.parseColor("#2e8fd1"));
            tvStatus.setVisibility(View.VISIBLE);

            // The wash icon reflects the wash flag only while power is on. Both branches set the
            // same label, so only the icon tells the two apart.
            if (wash.equals("0"))
            {
                wash_iv.setImageResource(R.mipmap.water_pe1375_wash_c);
                tvCX.setText("冲洗");
            } else
                {
                wash_iv.setImageResource(R.mipmap.water_pe1375_wash_o);
                tvCX.setText("冲洗");
            }
        }

        // Forced visible here before the state check, so the earlier power-based visibility calls
        // have no lasting effect.
        tvStatus.setVisibility(View.VISIBLE);
        // State codes 0 to 5 each pick a fixed label. Any other value, including "null", hides the
        // status text.
        if (state.equals("0"))
        {
            tvStatus.setText("制水");
        } else if (state.equals("1"))
        {
            tvStatus.setText("冲洗");
        } else if (state.equals("2"))
        {
            tvStatus.setText("水满");
        } else if (state.equals("3"))
        {
            tvStatus.setText("疲劳工作");
        } else if (state.equals("4"))
        {
            tvStatus.setText("缺水");
        } else if (state.equals("5"))
        {
            tvStatus.setText("漏水");
        } else
            {
            tvStatus.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    protected void onDestroy()
    {
        // Unsubscribing and unregistering come before super.onDestroy so no message or event
        // reaches a destroyed activity.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The six ids match the listeners set by the ViewBinder, which all call this method.
     */
    @OnClick({R.id.imgBack, R.id.imgSetting, R.id.share_btn, R.id.lyCX, R.id.lyKG, R.id.lyLX})
    public void onViewClick(View view)
    {
        switch (view.getId())
        {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                // The settings screen gets the latest equipVo, which getEquipment may have
                // replaced since launch.
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("productId", productId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;
            case R.id.share_btn:
                Intent intent1 = new Intent(this, DeviceShareActivity.class);
                intent1.putExtra("deviceId", deviceId);
                startActivity(intent1);
                break;
            // The flag is flipped before Control because Control reads wash when it builds the
            // command. It is reverted if the request fails.
            case R.id.lyCX:
                // wash stays null until device data arrives, so a tap before then sends nothing.
                if (wash == null)
                {
                    break;
                }
                if (wash.equals("0"))
                {
                    wash = "1";
                } else
                    {
                    wash = "0";
                }
                Control("1");
                break;
            case R.id.lyKG:
                // kgStatus holds the intent value until the first payload. As with wash, it is
                // flipped before Control("0") sends it, and undoToggle("0") flips it back on
                // failure.
                if (kgStatus.equals("0"))
                {
                    kgStatus = "1";
                } else
                    {
                    kgStatus = "0";
                }
//                1 :开 0:关
                Control("0");
                break;
            case R.id.lyLX:
                // The picker is filled from TimeSource's waterLx4 option list.
                SlideJSQLXBottomPopup popup = new SlideJSQLXBottomPopup(this, TimeSource.getInstance().waterLx4);
                popup.setAdjustInputMethod(true);
                popup.setOnPickListener(new SlideJSQLXBottomPopup.OnPickListener()
                {
                    @Override
                    public void onPicked(int index)
                    {

                        KLog.d("选择" + index);
                        // The picker index counts from 0 and the device value from 1, so index 2
                        // is sent as filterSet 3.
                        filterSet = (index + 1) + "";
                        // filterSet is not a toggle, so a failed request leaves it at the picked
                        // value and undoToggle ignores "2".
                        Control("2");
                    }
                });
                popup.showPopupWindow();

                break;
        }
    }


    /**
     * uri picks which field goes into the command: "0" for power, "1" for wash, "2" for filterSet.
     */
    private void Control(String uri)
    {
        // The value is spliced in unquoted, so kgStatus "1" gives {"power":1}. Any other uri
        // leaves cmd empty, and the empty string is still posted.
        String cmd = "";
        switch (uri)
        {
            //power
            case "0":
                cmd = "{\"power\":" + kgStatus + "}";
                break;
            //wash
            case "1":
                cmd = "{\"wash\":" + wash + "}";
                break;
            //lx
            case "2":

                cmd = "{\"filterSet\":" + filterSet + "}";
                break;
        }
        // The body carries only the device id and the command text, so the server applies the
        // command to that device.
        Map<String, Object> mapData = new HashMap<>();
        mapData.put("did", deviceId);
        mapData.put("cmd", cmd);

        HttpUtils.okPost(this, Constants.URL_CONTROL, mapData, new HttpUtils.OnPostCall()
        {
            @Override
            public void onSuccess(String json, Call call, Response response)
            {
                // A code of 10000 means the server accepted the command. The local field already
                // holds the new value, so nothing is redrawn.
                _ResponseVo bean = JsonUtil.getObject(json, _ResponseVo.class);
                closeDialog();
                if (bean.getCode() == 10000)
                {

                    closeDialog();
                } else
                    {
                    // On rejection the local flip is reverted, so the next tap sends the same
                    // value again.
                    undoToggle(uri);
                    sweetDialog(bean.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception error)
            {
                // A network failure reverts the flip the same way as a rejection.
                undoToggle(uri);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });

    }

    //撤销本地开关切换
    private void undoToggle(String which)
    {
        // The same flip as in onViewClick, so applying it after a tap restores the earlier value:
        // "1" goes back to "0".
        switch (which)
        {
            case "0": kgStatus = "0".equals(kgStatus) ? "1" : "0"; break;
            case "1": wash = "0".equals(wash) ? "1" : "0"; break;
            default: break;
        }
    }

    private void httpDeviceDetail()
    {
        // The loading dialog is closed only when the response code is 10000. Other outcomes show
        // an error dialog.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> mapData = new HashMap<>();
        mapData.put("did", deviceId);

        HttpUtils.okPost(this, Constants.URL_DVCINFO, mapData, new HttpUtils.OnPostCall()
        {
            @Override
            public void onSuccess(String json, Call call, Response response)
            {
                _ResponseVo bean = JsonUtil.getObject(json, _ResponseVo.class);

                // Only code 10000 fills the status fields. Otherwise they stay null until an MQTT
                // message arrives.
                if (bean.getCode() == 10000)
                {
                    closeDialog();
                    try
                    {
                        // The raw text is parsed again to reach the nested "data" object that
                        // holds the status keys.
                        JSONObject data = new JSONObject(json);
                        JSONObject dataJson = data.getJSONObject("data");


                        // Same nine keys and string conversion as the MQTT handler. A missing key
                        // skips setData for this response.
                        wash = dataJson.get("wash") + "";
                        outputTds = dataJson.get("pureTds") + "";
                        inputTds = dataJson.get("rawTds") + "";
                        filter1 = dataJson.get("filter1") + "";
                        filter2 = dataJson.get("filter2") + "";
                        filter3 = dataJson.get("filter3") + "";
                        filter4 = dataJson.get("filter4") + "";
                        state = dataJson.get("state") + "";
                        kgStatus = dataJson.get("power") + "";


                        setData();


                    } catch (JSONException | NumberFormatException e)
                    {
                        e.printStackTrace();
                    }
                } else
                    {
                    // On rejection setData is not called, so the views keep their layout defaults.
                    sweetDialog(bean.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception error)
            {
                // A failed request leaves every status field unchanged.
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Subscribes on every resume, so coming back to the page resumes updates.
        MqttService.subscribe(myTopic);
        // A non-empty stored title is used once. It is cleared before display, so a later resume
        // does not apply it again.
        String title = (String) SPUtils.get(this, "TitleName", "");
        MqttService.subscribe(myTopic);
        if (!"".equals(title))
        {
            SPUtils.put(this, "TitleName", "");
            this.tvTitle.setText(title);
            // deviceName is updated too, so the next settings launch passes the new name.
            deviceName = title;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // initView also calls ButterKnife.bind. Binding again reassigns the same fields and sets
        // new listeners on the same views.
        ButterKnife.bind(this);
    }
}
