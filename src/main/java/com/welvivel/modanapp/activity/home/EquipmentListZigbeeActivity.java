/*
 * Shows the Zigbee product list for one gateway, and opens the network-configuration screen for a
 * tapped product. initArgs reads the ids from the intent, initView binds the views, and initData
 * posts the gateway id to fetch the list. A second path starts in resultHandler: a UDP reply
 * string is stored in result, then EpAddAgt sends a signed EpAdd request. On success that request
 * stores "me", and BundLifeSmart registers the gateway with the app server and leaves for the
 * device screen. The fields result, record and me carry state between those three steps, so they
 * must run in that order.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.lifesmart.UdpSearchAgt;
import com.welvivel.modanapp.adapter.EquipmentListAdpter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseEpVo;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.request.EpAddSVo;
import com.welvivel.modanapp.model.request.EpDelPVo;
import com.welvivel.modanapp.model.request.EpDelVo;
import com.welvivel.modanapp.model.response.CateVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.ReLogin;
import com.welvivel.modanapp.ui.util.GoDevActivUtil;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.utils.Md5Algorithm;
import com.welvivel.modanapp.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class EquipmentListZigbeeActivity extends BaseActivity {
  /**
   * Both values are concatenated into the MD5 signature in EpAddAgt. Only APP_KEY is also sent in
   * the request body.
   */
  private static final String APP_KEY = "YOUR_APP_KEY";
  private static final String APP_TOKEN = "YOUR_APP_TOKEN";

  @Bind(R.id.mTitleBar)
  TitleBar mTitleBar;
  @Bind(R.id.rv_equipment)
  RecyclerView rv_equipment;
  private String cid;
  private String bid;
  private String cate;
  /**
   * Gateway id: posted as "gateid" when loading products and as "pid" when binding in
   * BundLifeSmart.
   */
  private String pid;
  /**
   * Only forwarded to ConfigNetZigbeeActivity with each product tap.
   */
  private String deviceId;
  /**
   * Starts empty in initData and is replaced wholesale by the server's catelis on each successful
   * load.
   */
  private List<EquipmentVo> productList;
  /**
   * Last UDP reply, set by resultHandler and parsed into record by EpAddAgt.
   */
  private String result;
  private UdpSearchAgt.UdpSearchAgtRecord record;
  /**
   * Id read from the EpAdd response and sent as "did" by BundLifeSmart.
   */
  private String me;

  @Override
  protected void initArgs(Intent intent) {
    // A missing extra leaves its field null, and a null pid is then posted as gateid.
    cid = intent.getStringExtra("cid");
    bid = intent.getStringExtra("bid");
    cate = intent.getStringExtra("cate");
    pid = intent.getStringExtra("pid");
    deviceId = intent.getStringExtra("deviceId");
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // The layout must be inflated before ButterKnife.bind, because bind looks the annotated views
    // up in it.
    setContentView(R.layout.activity_equipment_list_zigbee);
    ButterKnife.bind(this);
    mTitleBar.setBackOnclickListener(this);
    mTitleBar.setTitle("添加设备");
    //        增加线性布局管理
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);    //设置线性排列
    linearLayoutManager
        .setSmoothScrollbarEnabled(true);    //启用平滑滚动条
    linearLayoutManager.setAutoMeasureEnabled(true);    //是否自动测量宽高
    rv_equipment.setLayoutManager(linearLayoutManager);
  }

  @Override
  protected void initData() {
    // Set before the request, so productList is never null even when the load fails.
    productList = new ArrayList<>();
    //        加载数据
    getProductList();
  }

  /*获取产品列表*/
  private void getProductList() {
    // Non-cancelable progress dialog; it is closed on success or replaced by an error dialog.
    sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
    Map<String, Object> map = new HashMap<String, Object>();
    map.put("gateid", pid);

    HttpUtils.okPost(this, Constants.URL_PRODUCTZIGBEELIST, map, new HttpUtils.OnPostCall() {
      @Override
      public void onSuccess(String data, Call call, Response response) {
        _ResponseVo _responseVo = JsonUtil.getObject(data, _ResponseVo.class);
        closeDialog();
        // 10000 is the app server's success code; any other code shows the server's msg in a
        // cancelable error dialog.
        if (_responseVo.getCode() == 10000) {
          closeDialog();
          // Reads the "catelis" array inside data into CateVo.
          CateVo cateVo = JsonUtil.getObjectFromObject2(_responseVo.getData(), CateVo.class,
              "catelis");
          productList = cateVo.getCatelis();
          // A new adapter is built on each response. The click handler reads productList at click time,
          // so a position always indexes the list this adapter was given.
          EquipmentListAdpter equipmentListAdpter = new EquipmentListAdpter(productList);
          rv_equipment.setAdapter(equipmentListAdpter);
          equipmentListAdpter.setOnRecyclerViewItemChildClickListener(
              new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                  // Each tap forwards the tapped product's own cate, type, netprotocol and pid,
                  // plus this screen's deviceId. That pid is the product's, not the gateway pid
                  // field.
                  Intent intent = new Intent(EquipmentListZigbeeActivity.this,
                      ConfigNetZigbeeActivity.class);
                  intent.putExtra("cate", productList.get(position).getCate());
                  intent.putExtra("type", productList.get(position).getType());
                  intent.putExtra("netprotocol", productList.get(position).getNetprotocol());
                  intent.putExtra("pid", productList.get(position).getPid());
                  intent.putExtra("deviceId", deviceId);
                  startActivity(intent);
                }
              });
          System.out.println("sunyue:::" + _responseVo.getData().toString());
        } else {
          sweetDialog(_responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
        }
      }

      @Override
      public void onError(Call call, Response response, Exception e) {
        // Transport or HTTP failure: productList and the current adapter keep their previous
        // contents.
        sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
      }
    });
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }


  /**
   * Needs result to have been set by resultHandler, and a login saved under the "ReLogin"
   * preference key whose did, userid and usertoken go into the signature.
   */
  private void EpAddAgt() {
    ReLogin reLogin =
        JsonUtil.getObject((String) SPUtils.get(EquipmentListZigbeeActivity.this, "ReLogin", ""),
            ReLogin.class);

    sweetDialog(" 连接中...", SweetAlertDialog.PROGRESS_TYPE, false);
    // Whole seconds, e.g. 1234567 ms gives 1234. The same value is signed and sent as the time
    // field, so the two stay equal.
    final long time = System.currentTimeMillis() / 1000l;
    // agtId from the parsed record is used three times: in the signature, in params, and later as
    // the gateway in BundLifeSmart.
    record = UdpSearchAgt.UdpSearchAgtRecord.convert(result, "192.168.0.103");
    // Key:value pairs in a fixed order, joined by commas. Any change to order, keys or values
    // changes the MD5 sign. usertoken and apptoken are signed but not sent in the body.
    String signString = "method:" + "EpAdd" +
        ",agt:" + record.agtId +
        ",did:" + reLogin.getDid() +

        ",time:" + time +
        ",userid:" + reLogin.getUserid() +

        ",usertoken:" + reLogin.getUsertoken() +
        ",appkey:" + APP_KEY +
        ",apptoken:" + APP_TOKEN;

    String sign = Md5Algorithm.signMD5Cong(signString);
    // The EpAdd request is built in the EpDelVo/EpDelPVo envelope, with id "110", method "EpAdd"
    // and params holding only agt.
    EpDelVo epDelVo = new EpDelVo();
    epDelVo.setId("110");
    epDelVo.setMethod("EpAdd");

    EpDelPVo epDelPVo = new EpDelPVo();
    epDelPVo.setAgt(record.agtId);
    epDelVo.setParams(epDelPVo);

    EpAddSVo epAddSVo = new EpAddSVo();
    epAddSVo.setVer("1.0");
    epAddSVo.setSign(sign);
    epAddSVo.setAppkey(APP_KEY);
    epAddSVo.setTime(time);
    epAddSVo.setUserid(reLogin.getUserid());
    epAddSVo.setLang("en");
    epAddSVo.setDid(reLogin.getDid());
    epDelVo.setSystem(epAddSVo);
    System.out.println("sunyuyuy:::"+
        JSON.toJSONString(epDelVo, SerializerFeature.NotWriteDefaultValue)
    );
    OkGo.post(Constants.EPADD)     // 请求方式和请求url
        .tag(this)                        // 请求的 tag, 主要用于取消对应的请求
        .upJson(JSON.toJSONString(epDelVo,
            SerializerFeature.NotWriteDefaultValue)
        )   // 上传的 json 数据
        .execute(new StringCallback() {
          @Override public void onSuccess(String s, Call call, Response response) {
            KLog.json(s);
            _ResponseEpVo msgResult = JsonUtil.getObject(s, _ResponseEpVo.class);
            System.out.println("sunyueddd::" + s);
            // This service reports success as 0, unlike the 10000 used by the app server.
            if (msgResult.getCode() == 0) {//连接成功
              try {
                // If parsing fails, me keeps its earlier value (null on the first attempt), and
                // BundLifeSmart still runs.
                JSONObject jsonObject = new JSONObject(msgResult.getMessage().toString());
                me = jsonObject.getString("me");
              } catch (JSONException e) {
                e.printStackTrace();
              }
              BundLifeSmart();
            } else {
              // Failure closes the progress dialog and shows a toast with the service's message.
              closeDialog();
              ToastShow("连接异常" + msgResult.getMessage().toString());
            }
          }

          @Override public void onError(Call call, Response response, Exception e) {
            KLog.d(response);
            sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            super.onError(call, response, e);
          }
        });
  }

  /*绑定设备*/
  private void BundLifeSmart() {
    // Registers the gateway with the app server, using me as did, the gateway pid and the agtId
    // SN. page is always "1".
    Map<String, Object> map = new HashMap<String, Object>();
    map.put("page", "1");
    map.put("did", me);
    map.put("pid", pid);            //网关表id
    map.put("gateway", record.agtId);        //SN码

    HttpUtils.okPost(this, Constants.URL_LIFESMARTADD,
        map, new HttpUtils.OnPostCall() {
          @Override public void onSuccess(String data, Call call, Response response) {
            _ResponseVo _responseVo = JsonUtil.getObject(data, _ResponseVo.class);
            System.out.println("sunyeu::" + data);
            // On 10000, starts a new instance of the class of the activity held in
            // GoDevActivUtil.activity, then finishes this screen.
            if (_responseVo.getCode() == 10000) {
              closeDialog();
              startActivity(new Intent(EquipmentListZigbeeActivity.this,
                  GoDevActivUtil.activity.getClass()));
              finish();
            } else {
              sweetDialog(_responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
            }
          }

          @Override public void onError(Call call, Response response, Exception e) {
            sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
          }
        });
  }

  /*接收UDP返回的数据*/
  Handler resultHandler = new Handler() {
    // Handler() uses the Looper of the thread that builds the activity. message.obj must be a
    // String or the cast throws. Every message triggers a new EpAdd request, so repeated UDP
    // replies send repeated requests.
    @Override public void handleMessage(Message message) {
      result = (String) message.obj;
      EpAddAgt();
      KLog.d("Receive UDP Data: " + result);
      super.handleMessage(message);
    }
  };
}
