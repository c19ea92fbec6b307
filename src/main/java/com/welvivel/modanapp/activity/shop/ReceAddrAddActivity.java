/*
 * A screen that creates a new delivery address or edits an existing one, then saves it to the
 * server. When it is opened with a "receAddrVo" extra, initData fetches the full record by its aid
 * and fills the form; without the extra, the form starts empty. The region row opens a three-level
 * province/city/district picker that sets addr_tv and the shared areaId. Save validates the form,
 * posts it (with aid only when editing), and on success posts the updated ReceAddrVo to EventBus
 * and closes. EventBus registration in initView is undone in onDestroy.
 */
package com.welvivel.modanapp.activity.shop;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.AddrArea;
import com.welvivel.modanapp.model.response.AddrCity;
import com.welvivel.modanapp.model.response.AddrPro;
import com.welvivel.modanapp.model.response.ReceAddrVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.utils.ReceAddrPickUtils;
import com.welvivel.modanapp.widget.linkpicker.AddrLinkPicker;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class ReceAddrAddActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.name_et)
    EditText name_et;
    @Bind(R.id.phone_et)
    EditText phone_et;
    @Bind(R.id.addr_rl)
    RelativeLayout addr_rl;
    @Bind(R.id.addr_tv)
    TextView addr_tv;
    @Bind(R.id.addr_dtl_et)
    EditText addr_dtl_et;
    @Bind(R.id.addr_add_save)
    Button addr_add_save;
    /**
     * The record being edited, or null for a new address. After a save it is the object posted to
     * EventBus, and httpAddaddr creates it if it is still null.
     */
    private ReceAddrVo receAddrVo;
    /**
     * The district id as a string of the digits before any '.', shared by three methods:
     * httpAddrinfo and the picker callback set it, and httpAddaddr and onAddressPicker read it.
     */
    private String areaId;

    @Override
    protected void initArgs(Intent intent) {
        // Of this object, only its aid is used before httpAddrinfo replaces it with the server's
        // copy.
        receAddrVo= (ReceAddrVo) intent.getSerializableExtra("receAddrVo");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rece_addr_add);
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; getMqttMessage is the subscriber this registers.
        EventBus.getDefault().register(this);
        imgBack.setOnClickListener(this);
        addr_rl.setOnClickListener(this);
        addr_add_save.setOnClickListener(this);
    }

    public void initFont() {
        // Uses the bound fields, so it must run after ButterKnife.bind in initView.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/PINGFANG MEDIUM.TTF");
        tvTitle.setTypeface(typeface);
        name_et.setTypeface(typeface);
        addr_tv.setTypeface(typeface);
        phone_et.setTypeface(typeface);
        addr_dtl_et.setTypeface(typeface);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgBack:
                finish();
                break;
            case R.id.addr_rl:
                onAddressPicker();
                break;
            case R.id.addr_add_save:
                httpAddaddr();
                break;
        }
    }

    @Override
    protected void initData() {
        // Only edit mode loads from the server; a new address keeps the empty form.
        if (receAddrVo!=null){
            httpAddrinfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttMessage message) {
        System.out.println("devuser:::device++  " + message.toString());
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a finishing activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void httpAddrinfo(){
        Map<String, Object> params = new HashMap<>();
        // The aid from the intent's copy is the only request parameter.
        params.put("aid",receAddrVo.getAid());
        HttpUtils.okPost(this, Constants.URL_ADDRINFO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                // Runs before the code check, so it happens for both accepted and rejected
                // replies.
                closeDialog();
                // 10000 is the success code that every request in this screen checks.
                if (responseVo.getCode() == 10000) {
                    // Replaces the intent's copy with the server's record, so a later save updates
                    // this object.
                    receAddrVo = JsonUtil.getObjectFromObject(responseVo.getData(), ReceAddrVo.class);
                    name_et.setText(receAddrVo.getLinkman());
                    phone_et.setText(receAddrVo.getLinkmobile());
                    addr_tv.setText(String.valueOf(receAddrVo.getMergername()));
                    // Any '.' fraction this string may carry is stripped in httpAddaddr before
                    // sending.
                    areaId=String.valueOf(receAddrVo.getLinkarea());
                    addr_dtl_et.setText(receAddrVo.getLinkaddr());
                } else {
                    sweetDialog(responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    private void httpAddaddr(){
        Map<String, Object> params = new HashMap<>();
        // The checks run in this order; the first one that fails shows a toast and returns before
        // any request is built.
        if (StringUtils.isBlank(name_et.getText().toString())){
            ToastShow("收件人姓名不能为空");return;
        }
        if (StringUtils.isBlank(phone_et.getText().toString())){
            ToastShow("手机号不能为空");return;
        }
        // Counts characters only: a 10-character entry is rejected, and 11 characters of any kind
        // pass.
        if (phone_et.getText().toString().length() != 11) {
            ToastShow(getString(R.string.error_invalid_account));return;
        }

        if (StringUtils.isBlank(addr_tv.getText().toString())){
            ToastShow("省市区不能为空");return;
        }
        if (StringUtils.isBlank(addr_dtl_et.getText().toString())){
            ToastShow("详细地址不能为空");return;
        }
        // aid is sent only in edit mode; a request without it is the add case.
        if (receAddrVo!=null){
            params.put("aid",receAddrVo.getAid());
        }
        // Created so the EventBus post below always carries the values just saved.
        if (receAddrVo==null){
            receAddrVo=new ReceAddrVo();
        }
        params.put("linkman",name_et.getText().toString());
        receAddrVo.setLinkman(name_et.getText().toString());
        params.put("linkmobile",phone_et.getText().toString());
        receAddrVo.setLinkmobile(phone_et.getText().toString());
        // For example, "123456.0" becomes "123456", so Integer.valueOf below gets plain digits; a
        // non-numeric string would make it throw.
        if (areaId.contains(".")){
            areaId=areaId.substring(0,areaId.indexOf("."));
        }
        params.put("linkarea",areaId);
        receAddrVo.setLinkarea(Integer.valueOf(areaId));
        params.put("linkaddr",addr_dtl_et.getText().toString());
        receAddrVo.setLinkaddr(addr_dtl_et.getText().toString());
        // mergername is set only on the posted object, not in params, so subscribers can show the
        // region text.
        receAddrVo.setMergername(addr_tv.getText().toString());
        HttpUtils.okPost(this, Constants.URL_SAVEADDR, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                if (responseVo.getCode() == 10000) {
                    ToastShow(responseVo.getMsg());
                    // Subscribers get the saved record before the screen closes; the list screen
                    // also reloads itself in onResume.
                    EventBus.getDefault().post(receAddrVo);
                    finish();
                } else {
                    sweetDialog(responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    public void onAddressPicker() {
        ReceAddrPickUtils addressPicker = new ReceAddrPickUtils(ReceAddrAddActivity.this);
        addressPicker.setCallback(new AddrLinkPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(AddrPro province, AddrCity city, AddrArea county) {
                // The region text joins the three names with commas, e.g. "A,B,C".
                addr_tv.setText(province.getName()+","+city.getName()+","+county.getName());
                areaId=county.getId();
                // The same fraction stripping as in httpAddaddr, so areaId always holds plain
                // digits.
                if (areaId.contains(".")){
                    areaId=areaId.substring(0,areaId.indexOf("."));
                }
            }
        });
        AddrPro province=new AddrPro();
        AddrCity city=new AddrCity();
        AddrArea couty=new AddrArea();
        // With no area, or one of four characters or fewer, the picker opens on fixed default
        // names with empty ids; otherwise the three ids are derived from areaId.
        if (StringUtils.isBlank(areaId)||areaId.length()<=4){
            province.setId("");
            city.setId("");
            couty.setId("");
            province.setName("浙江省");
            city.setName("杭州市");
            couty.setName("滨江区");
            addressPicker.setSelectedItem(province, city, couty);
        }else{
            // Worked example: areaId "123456" gives province "120000.0", city "123400.0" and
            // county "123456.0"; the ".0" suffix matches the id form the picker returns.
            province.setId(areaId.substring(0,areaId.length()-4)+"0000.0");
            city.setId(areaId.substring(0,areaId.length()-2)+"00.0");
            couty.setId(areaId+".0");
            addressPicker.setSelectedItem(province, city, couty);
        }
        // Shown only after setSelectedItem, so it opens on the preset region.
        addressPicker.showPick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Adds nothing to BaseActivity's onCreate.
        super.onCreate(savedInstanceState);
    }

}
