/*
 * Shows one infrared remote device's settings and lets the user rename it. The device record comes
 * from the launching Intent under "infraRemoteVo". initView reads its name for the label, so
 * initArgs must already have run. Tapping the name row opens an input dialog prefilled with the
 * current name. Confirming sends the device id and the typed name to the rename endpoint. A 10000
 * response updates the label and the shared record and posts that record on EventBus's default
 * bus; any other code toasts the server message.
 */
package com.welvivel.modanapp.activity.infrare;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.InfraRemoteVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetInputDialog;

/**
 * 设备设置
 */

public class InfraSettingActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar title_bar;
    @Bind(R.id.tv_name)
    TextView tv_name;
    /**
     * This one record supplies the id sent to the server and the name shown, and it is updated in
     * place after a successful rename.
     */
    private InfraRemoteVo infraRemoteVo;//设备名称 id

    @Override
    protected void initArgs(Intent intent) {
        // Nothing checks for a missing extra, and initView calls getDvcnm on this value, so the
        // extra is required.
        infraRemoteVo = (InfraRemoteVo) intent.getSerializableExtra("infraRemoteVo");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_infra_setting);
        ButterKnife.bind(this);
        title_bar.setTitle("设备设置");
        title_bar.getvIvLeft().setImageResource(R.mipmap.icon_w_back);
        title_bar.setBackOnclickListener(this);
        tv_name.setText(infraRemoteVo.getDvcnm());
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.rl_name)
    public void onViewClicked() {
        // The dialog opens with the current name as its initial text, so confirming without edits
        // sends the same name again.
        sweetInputDialog("设备名称", "", infraRemoteVo.getDvcnm(), 6, false, new SweetInputDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetInputDialog sweetAlertDialog) {
                // The text is read before dismiss, then handed straight to httpRename. It is not
                // checked here for being empty or unchanged.
                String inputText = sweetAlertDialog.getInputText();
                sweetAlertDialog.dismiss();
                httpRename(infraRemoteVo.getDid(), inputText);
            }
        }, null);

    }

    /**
     * 设备命名
     */
    private void httpRename(String deviceid, final String devicename) {
        // A progress dialog covers the request; closeDialog in onSuccess removes it.
        sweetDialog("正在加载...", SweetAlertDialog.PROGRESS_TYPE, true);
        Map<String, Object> params = new HashMap<>();
        // The id comes from infraRemoteVo, not from the deviceid argument. onViewClicked passes
        // the same record's id, so the two match.
        params.put("did", infraRemoteVo.getDid());
        params.put("dvcnm", devicename);
        HttpUtils.okPost(this, Constants.URL_CHGDVCNAME, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                // KLog.json runs after parsing, so the raw body is still logged even when the code
                // is not 10000.
                _ResponseVo vo = JsonUtil.getObject(response, _ResponseVo.class);
                KLog.json(response);
                closeDialog();
                // Local state changes only after the server reports 10000, so a rejected rename
                // leaves the old name on screen and in the record.
                if (vo.getCode() == 10000) {
                    tv_name.setText(devicename);
                    infraRemoteVo.setDvcnm(devicename);
                    // The posted object is this activity's own record, so subscribers receive the
                    // already renamed instance.
                    EventBus.getDefault().post(infraRemoteVo);
                } else {
                    ToastShow(vo.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On a transport failure only an error dialog is shown; the label and the record
                // keep the old name.
                sweetDialog("网络异常，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });


    }
}
