/*
 * Abstract base for device screens that keeps one EquipmentVo, read from the "equipmentVo" intent
 * extra, and lets two device-detail POST requests fill in its online state, category, owner and
 * net protocol. Subclasses call addConView to place their layout inside base_layout. After that,
 * showErr toggles the error panel whenever connectivity or the device state changes. When the
 * detail response has isshow "1", a chain of dialogs runs: YqmJcDialog, then getJxsInfo, then
 * JxsDialog, then bindDeal. A voice flow runs in this order: showYyDia starts recognition,
 * asrListener passes the semantic result to onSuccess, and voicecCtl posts the recognized text and
 * shows the reply in RmYyDialog.
 */
package com.welvivel.modanapp.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.home.ConfigNetActivity;
import com.welvivel.modanapp.activity.home.ConfigNetZigbeeActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.DeciveXQVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.JxsVo;
import com.welvivel.modanapp.model.response.SwMdTVo;
import com.welvivel.modanapp.ui.util.GoDevActivUtil;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.utils.RecogResult;
import com.welvivel.modanapp.widget.JxsDialog;
import com.welvivel.modanapp.widget.RmYyDialog;
import com.welvivel.modanapp.widget.YqmJcDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import talex.zsw.baselibrary.util.ConnectionDetector;
import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.MeasureUtil;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public abstract class DevBaseActivity extends BaseActivity {


    /**
     * These views and the ones below are bound in addConView and stay null until then, so showErr
     * and setShowShare assume addConView has already run.
     */
    RelativeLayout ly_head;
    TextView tvTitle;
    ImageView share_btn;

    RelativeLayout con_rl, err_rl;
    TextView err_yy, err_jj, conn_net_tv;
    ImageView err_iv;

    /**
     * Shared device record: both detail callbacks write into it, and every request, the
     * network-config click and showErr read from it.
     */
    private EquipmentVo equvo;

    /**
     * Starts empty and is replaced by the httpDeviceDetail result; bindDeal later posts it on
     * EventBus for JSQ devices.
     */
    private SwMdTVo swMdTVo;

    /**
     * Optional subclass hook, called after httpDevDtlInfo has copied owner and protocol data into
     * equvo.
     */
    private ShareVisInface visInface;
    protected EventManager asr;//语音识别
    protected RmYyDialog rmYyDialog;
    protected Runnable contrRun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extra is read and the speech listener is registered before super.onCreate, so these
        // fields are already set while super.onCreate runs.
        equvo = (EquipmentVo) getIntent().getSerializableExtra("equipmentVo");
        swMdTVo=new SwMdTVo();
        getWifiStatusChange();
        // The same listener instance is unregistered in onDestroy.
        asr = EventManagerFactory.create(this, "asr");//初始化语音识别事件管理器
        asr.registerListener(asrListener); //  EventListener 中 onEvent方法
        super.onCreate(savedInstanceState);
        // The two requests run independently and both write cate into equvo, so cate ends up as
        // whichever response arrives last.
        httpDeviceDetail();
        httpDevDtlInfo();
    }

    //设备详情
    private void httpDeviceDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("did", equvo.getDid());
        HttpUtils.okPost(this, Constants.URL_DVCINFO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response response2) {
                _ResponseVo vo = JsonUtil.getObject(response, _ResponseVo.class);
                // 10000 is the success code checked by every request in this class; any other code
                // shows the server message.
                if (vo.getCode() == 10000) {
                    try{
                        // If direct mapping fails, the fallback reads four string fields by hand;
                        // a missing field stops it partway, leaving the fields set before it and
                        // defaults for the rest.
                        swMdTVo = JsonUtil.getObjectFromObject(vo.getData(), SwMdTVo.class);
                    }catch(Exception e){
                        try{
                            swMdTVo=new SwMdTVo();
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject dataVo = jsonObject.getJSONObject("data");
                            swMdTVo.setIsonline(dataVo.getString("isonline"));
                            swMdTVo.setPower(dataVo.getString("power"));
                            swMdTVo.setCate(dataVo.getString("cate"));
                            swMdTVo.setIsshow(dataVo.getString("isshow"));
                        }catch (JSONException e1){
                            e1.printStackTrace();
                        }
                    }
                    // Copying isonline into equvo lets the showErr call below see the fresh online
                    // state instead of the value from the intent.
                    equvo.setIsonline(swMdTVo.getIsonline());
                    equvo.setCate(swMdTVo.getCate());
                    //isshow为1时显示邀请码弹窗
                    if("1".equals(swMdTVo.getIsshow())){
                        showYqmJcDia();
                    }
                    showErr();
                } else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response2, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    //设备详情
    public void httpDevDtlInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("did", equvo.getDid());
        HttpUtils.okPost(this, Constants.URL_DVCDTLINFO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response response2) {
                _ResponseVo vo = JsonUtil.getObject(response, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    // With null data nothing is copied and the hook is skipped, but setShowShare
                    // below still runs.
                    if (vo.getData() != null) {
                        DeciveXQVo vo2 = JsonUtil.getObjectFromObject(vo.getData(), DeciveXQVo.class);
                        // netprotocol copied here later decides which network-config screen
                        // conn_net_tv opens.
                        if (equvo != null) {
                            equvo.setOwner(vo2.getOwner());
                            equvo.setNetprotocol(vo2.getNetprotocol());
                            equvo.setCate(vo2.getCate());
                            equvo.setType(vo2.getType());
                        }
                        if (visInface != null) {
                            visInface.onShareVis();
                        }
                    }
                } else {
                    ToastShow(vo.getMsg());
                }
                // Called on success, on an error code and on failure, so the share button always
                // gets a state; on failure it uses the owner value that came with the intent.
                setShowShare();
            }

            @Override
            public void onError(Call call, okhttp3.Response response2, Exception e) {
                setShowShare();
            }
        });
    }

    private NetReceiver netReceiver;

    /**
     * 获取wifi 变化广播
     **/
    private void getWifiStatusChange() {
        // Each connectivity broadcast re-runs showErr; the receiver is unregistered in onDestroy.
        netReceiver = new NetReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netReceiver, intentFilter);
    }

    /**
     * Inflates the subclass layout without a parent, then replaces the content with base_layout
     * and adds that layout into con_rl at full size. It binds the shared views, pushes the error
     * panel 50 dp down, sets the title from dvcnm and evaluates the error state once.
     */
    public void addConView(int layoutResid) {
        View contentView = LayoutInflater.from(DevBaseActivity.this).inflate(layoutResid, null, false);
        setContentView(R.layout.base_layout);
        ly_head = (RelativeLayout) findViewById(R.id.ly_head);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        share_btn = (ImageView) findViewById(R.id.share_btn);
        con_rl = (RelativeLayout) findViewById(R.id.con_rl);
        err_rl = (RelativeLayout) findViewById(R.id.err_rl);
        err_yy = (TextView) findViewById(R.id.err_yy);
        err_jj = (TextView) findViewById(R.id.err_jj);
        err_iv = (ImageView) findViewById(R.id.err_iv);
        conn_net_tv = (TextView) findViewById(R.id.conn_net_tv);
        conn_net_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoDevActivUtil.activity = GoDevActivUtil.mainActivity;
                Intent intent;
                // Net protocol "11" opens ConfigNetZigbeeActivity and passes the gateway as
                // deviceId. Any other value opens ConfigNetActivity and passes the did as SerialNo
                // plus the validate code.
                if (equvo.getNetprotocol().equals("11")) {
                    intent = new Intent(DevBaseActivity.this, ConfigNetZigbeeActivity.class);
                    intent.putExtra("cate", equvo.getCate());
                    intent.putExtra("type", equvo.getType());
                    intent.putExtra("netprotocol", equvo.getNetprotocol());
                    intent.putExtra("pid", equvo.getPanelid());
                    intent.putExtra("deviceId", equvo.getGateway());
                    startActivity(intent);
                } else {
                    intent = new Intent(DevBaseActivity.this, ConfigNetActivity.class);
                    intent.putExtra("cate", equvo.getCate());
                    intent.putExtra("type", equvo.getType());
                    intent.putExtra("SerialNo", equvo.getDid());
                    intent.putExtra("very_code", equvo.getValidatecode());
                    intent.putExtra("netprotocol", equvo.getNetprotocol());
                    intent.putExtra("pid", equvo.getPanelid());
                    startActivity(intent);
                }
            }
        });
        contentView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        con_rl.addView(contentView);
        RelativeLayout.LayoutParams errLayoutParams = (RelativeLayout.LayoutParams) err_rl.getLayoutParams();
        // dip2px turns the 50 dp offset into pixels for the current screen density before it is
        // applied as the top margin.
        errLayoutParams.topMargin = MeasureUtil.dip2px(DevBaseActivity.this, 50);
        err_rl.setLayoutParams(errLayoutParams);
        tvTitle.setText(equvo.getDvcnm());
        showErr();
    }


    /**
     * Decision order: with no internet, the no-network panel and header show. Otherwise a blank
     * dvcgs or isonline hides both. dvcgs "1" with isonline "0" shows the offline panel, and
     * anything else hides both. Example: dvcgs "0", isonline "0" stays hidden, because offline is
     * shown only when dvcgs is "1".
     */
    public void showErr() {
        if (!ConnectionDetector.isConnectingToInternet(DevBaseActivity.this)) {
            err_iv.setBackgroundResource(R.mipmap.dev_no_net);
            err_yy.setText("当前网络不可用");
            err_jj.setText("请检查网络连接");
            err_rl.setVisibility(View.VISIBLE);
            // The header is visible only while the error panel is, and hidden together with it in
            // every other branch.
            ly_head.setVisibility(View.VISIBLE);
        } else {
            if (StringUtils.isBlank(equvo.getDvcgs()) || StringUtils.isBlank(equvo.getIsonline())) {
                err_rl.setVisibility(View.GONE);
                ly_head.setVisibility(View.GONE);
            } else if (equvo.getDvcgs().equals("1") && equvo.getIsonline().equals("0")) {
                err_iv.setBackgroundResource(R.mipmap.dev_offline);
                err_yy.setText("设备离线,暂时不可操作");
                err_jj.setText("请检查,稍后再试");
                err_rl.setVisibility(View.VISIBLE);
                ly_head.setVisibility(View.VISIBLE);
            } else {
                err_rl.setVisibility(View.GONE);
                ly_head.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Not cancelable, so the user must choose. The first button dismisses the dialog and finishes
     * the activity, and the second sends the entered text to getJxsInfo while the dialog stays
     * open.
     */
    public void showYqmJcDia() {
        YqmJcDialog yqmJcDialog = new YqmJcDialog(DevBaseActivity.this, new YqmJcDialog.OnDigClickListener() {
            @Override
            public void onClick(YqmJcDialog yqmJcDialog) {
                yqmJcDialog.dismiss();
                finish();
            }
        }, new YqmJcDialog.OnDigClickListener() {
            @Override
            public void onClick(YqmJcDialog yqmJcDialog) {
                String yq = yqmJcDialog.getYqm();
                getJxsInfo(yq, yqmJcDialog);
            }
        });
        yqmJcDialog.setCancelable(false);
        yqmJcDialog.show();
    }


    /**
     * Posts the entered text as invitenum with the panel id. On 10000 it closes the first dialog
     * and opens JxsDialog; on an error code that dialog stays up so the user can retry.
     */
    public void getJxsInfo(String yqm, YqmJcDialog yqmJcDialog) {
        Map<String, Object> params = new HashMap<>();
        params.put("invitenum", yqm);
        params.put("pid", equvo.getPanelid());
        HttpUtils.okPost(DevBaseActivity.this, Constants.URL_GETDEALERINFO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response response2) {
                _ResponseVo vo = JsonUtil.getObject(response, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    yqmJcDialog.dismiss();
                    JxsVo jxsVo = JsonUtil.getObjectFromObject(vo.getData(), JxsVo.class);
                    showJxsYqmDia(jxsVo, yqm);
                } else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }


    /**
     * Same two-button pattern: the first button leaves the screen and the second binds. The dialog
     * shows the returned dealer name and phone.
     */
    public void showJxsYqmDia(JxsVo jxsVo, String yqm) {
        JxsDialog jxsDialog = new JxsDialog(DevBaseActivity.this, new JxsDialog.OnDigClickListener() {
            @Override
            public void onClick(JxsDialog jxsDialog) {
                jxsDialog.dismiss();
                finish();
            }
        }, new JxsDialog.OnDigClickListener() {
            @Override
            public void onClick(JxsDialog jxsDialog) {
                bindDeal(jxsVo, yqm, jxsDialog);
            }
        });
        jxsDialog.setJxsNm(jxsVo.getDealername());
        jxsDialog.setJxsDh(jxsVo.getLinktel());
        jxsDialog.setCancelable(false);
        jxsDialog.show();
    }


    /**
     * Example: cate "JSQ" posts did and invitenum to URL_PURIFY_BINDDEALER, because dealerid is
     * removed; any other or blank cate posts did, invitenum and dealerid to URL_BINDDEALER.
     */
    public void bindDeal(JxsVo jxsVo, String yqm, JxsDialog jxsDialog) {
        Map<String, Object> params = new HashMap<>();
        params.put("did", equvo.getDid());
        params.put("invitenum", yqm);
        params.put("dealerid", jxsVo.getDealerid());
        String url=Constants.URL_BINDDEALER;
        //JSQ类设备使用单独的绑定经销商地址
        String cate=equvo.getCate();
        if(!StringUtils.isBlank(cate) && cate.equals("JSQ")){
            url=Constants.URL_PURIFY_BINDDEALER;
            params.remove("dealerid");
        }
        HttpUtils.okPost(DevBaseActivity.this, url, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response response2) {
                _ResponseVo vo = JsonUtil.getObject(response, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    // On success only the dialog is closed and the activity stays open; JSQ
                    // devices also post swMdTVo on the default EventBus, and other categories post
                    // nothing.
                    jxsDialog.dismiss();
                    ToastShow(vo.getMsg());
                    if(!StringUtils.isBlank(cate)){
                        if(cate.equals("JSQ")){
                            EventBus.getDefault().post(swMdTVo);
                        }
                    }
                } else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed after super.onDestroy, and asr is nulled so the manager is not
        // reused.
        asr.unregisterListener(asrListener);
        asr = null;
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
        }
    }


    /**
     * Only stores the flag; the button changes on the next setShowShare call, which
     * httpDevDtlInfo's callbacks make.
     */
    public void setShareVis(boolean showShare) {
        this.showShare = showShare;
    }

    private boolean showShare = false;

    public void setShareVisInface(ShareVisInface visInface) {
        this.visInface = visInface;
    }

    /**
     * Visible only when showShare is true and owner is exactly "1"; owner "0", blank or null, or a
     * false flag, hides it.
     */
    public void setShowShare() {
        String owner = equvo.getOwner();
        if (showShare && !StringUtils.isBlank(owner) && owner.equals("1")) {
            share_btn.setVisibility(View.VISIBLE);
        } else {
            share_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Default first sample line for the voice dialog; showYyDia reapplies it on every call, so
     * setSamOneText takes effect the next time the dialog opens.
     */
    private String samOneText = "如 , \"炸鸡腿\"";

    /**
     * The dialog and its listeners are created once and reused. Its retry button restarts step one
     * and sends asr.start again, and dismissing it sends asr.cancel. Each call resets the sample
     * texts, starts step one and starts recognition with the same parameters as the retry button.
     */
    public void showYyDia(){
        if(rmYyDialog==null){
            rmYyDialog = new RmYyDialog(DevBaseActivity.this, null, new RmYyDialog.OnDigClickListener() {
                @Override
                public void onClick(RmYyDialog rmYyDialog) {
                    DevBaseActivity.this.rmYyDialog.startOne();
                    asr.send("asr.start",  "{\"accept-audio-volume\":true,\"pid\":15361,\"vad.endpoint-timeout\":2000}", null, 0, 0);
                }
            });
            rmYyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    asr.send("asr.cancel", null, null, 0, 0);//结束接口
                }
            });
        }
        rmYyDialog.setCancelable(true);
        rmYyDialog.show();
        rmYyDialog.setSamOneText(samOneText);
        rmYyDialog.setSamTwoTvVis(View.INVISIBLE);
        rmYyDialog.startOne();
        asr.send("asr.start", "{\"accept-audio-volume\":true,\"pid\":15361,\"vad.endpoint-timeout\":2000}", null, 0, 0);
    }
    //语音回调
    EventListener asrListener = new EventListener() {
        @Override
        public void onEvent(String name, String params, byte[] data, int offset, int length) {
            System.out.print("rOOMdACTdE" + "    name = " + name + "data =  " + data + "\n");
            if (name.equals("asr.loaded")) {
                //成功加载引擎
            } else if (name.equals("asr.unloaded")) {
                //成功卸载引擎
            } else if (name.equals("asr.ready")) {
                //识别引擎开始工作，引擎收到START事件后，并准备好识别状态时触发
            } else if (name.equals("asr.begin")) {
                //检测到用户说话
            } else if (name.equals("asr.end")) {
                //检测到用户说话结束，或者录音达到时长结束
            } else if (name.equals("asr.partial")) {
                //输出临时语音识别结果
                RecogResult recogResult = RecogResult.parseJson(params);
                recogResult.getResultsRecognition();
                // Final and partial flags are checked first and do nothing, so onSuccess runs only
                // for a result flagged as NLU and neither final nor partial. The text is decoded
                // from data between offset and offset plus length.
                boolean partialResult = recogResult.isPartialResult();
                boolean finalResult = recogResult.isFinalResult();
                boolean nluResult = recogResult.isNluResult();
                if (finalResult) {
                } else if (partialResult) {
                } else if (nluResult) {
                    // 输出的最终语音识别结果，附带语义分析结果
                    onSuccess(new String(data, offset, length));
                }
            } else if (name.equals("asr.finish")) {
                //识别结束，结束录音
                RecogResult recogResult = RecogResult.parseJson(params);
                // Recognition errors are only logged; the dialog is not updated here.
                if (recogResult.hasError()) {
                    int error = recogResult.getError(); // 0代表成功
                    int subErrorCode = recogResult.getSubError();
                    String desc = recogResult.getDesc(); // 错误描述
                    Log.e("BVoiceFragment", "asr error:" + params
                            + "   errorCode:" + error
                            + "   subErrorCode:" + subErrorCode
                            + "  recogResult.getDesc():" + desc);
                }
            } else if (name.equals("asr.long-speech.finish")) {
                //长语音识别结束
            } else if (name.equals("asr.exit")) {
                //识别退出
                if (rmYyDialog.getCurrStep() == 1) {
                    rmYyDialog.startTwo("");
                    rmYyDialog.startThrFail("命令错误");
                }
            } else if (name.equals("asr.volume")) {
                //音量百分比反馈
                System.out.print("asr volume event:" + params);
                JSONObject json = null;
                try {
                    json = new JSONObject(params);
                    String percent = json.optString("volume-percent");
                    String volume = json.optString("volume");
                    // The raw "volume" value decides the indicator: above 300 it is shown, and at
                    // 300 or below it is hidden.
                    int voluInt = Integer.valueOf(volume).intValue();
                    if (voluInt > 300) {
                        rmYyDialog.setSeekSpVis();
                    } else {
                        rmYyDialog.setSeekSpGone();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (name.equals("asr.audio")) {
                //录音数据，从data 参数中获取
                int dataLength = data.length;
            }
        }
    };

    protected boolean isDelay = false;

    /**
     * Reads merged_res.semantic_form.raw_text; any missing level throws inside the try, leaving
     * sceneWord empty so nothing further happens. Example: raw text "魔弹灯" becomes "魔蛋灯", which is
     * shown in the dialog and sent as sceneword, while "魔弹灯" is sent as text.
     */
    public void onSuccess(String nluResult) {
        String sceneWord = "";
        try {
            JSONObject resJson = new JSONObject(nluResult);
            JSONObject merged_res = resJson.optJSONObject("merged_res");
            JSONObject semantic_form = merged_res.optJSONObject("semantic_form");
            sceneWord = semantic_form.optString("raw_text");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!StringUtils.isBlank(sceneWord)) {
            String senceStr = sceneWord;
            if (senceStr.contains("魔弹")) {
                senceStr = senceStr.replaceAll("魔弹", "魔蛋");
            }
            rmYyDialog.startTwo(senceStr);
            voicecCtl(senceStr, sceneWord);
        }
    }

    /**
     * Inner class so that each connectivity broadcast can call showErr on this activity.
     */
    private class NetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            showErr();
        }
    }

    /**
     * Posts the corrected phrase, the raw phrase, the panel id and the did. After closing the
     * progress dialog, it shows the server message as step-three success on 10000 or as failure
     * otherwise. A network failure only shows the error dialog and leaves the voice dialog where
     * it is.
     */
    public void voicecCtl(String sceneWord, String yuyin) {
        Map<String, Object> params = new HashMap<>();
        params.put("sceneword", sceneWord);
        params.put("text", yuyin);
        params.put("pid", equvo.getPanelid());
        params.put("did", equvo.getDid());
        HttpUtils.okPost(this, Constants.URL_IFLYAI, params,false, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response response2) {
                _ResponseVo vo = JsonUtil.getObject(response, _ResponseVo.class);
                closeDialog();
                if (vo.getCode() == 10000) {
                    rmYyDialog.startThrSucc(vo.getMsg(), rmYyDialog);
                } else {
                    rmYyDialog.startThrFail(vo.getMsg());
                }

            }

            @Override
            public void onError(Call call, okhttp3.Response response2, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    public String getSamOneText() {
        return samOneText;
    }

    public void setSamOneText(String samOneText) {
        this.samOneText = samOneText;
    }

    /**
     * Callback a subclass registers to act once httpDevDtlInfo has returned code 10000 with
     * non-null data and equvo has been updated.
     */
    public interface ShareVisInface {
        void onShareVis();
    }
}
