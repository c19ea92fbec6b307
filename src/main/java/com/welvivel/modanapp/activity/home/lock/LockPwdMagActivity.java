/*
 * Shows the temporary password of one lock device and lets the user add one or open the shown one.
 * The device id comes from the starting Intent. Each onResume posts it to the temporary-password
 * endpoint, and a successful reply replaces the contents of the data list with the single returned
 * LockPwdVo. The first reply builds the adapter over that same list, and later replies only notify
 * it. Tapping a row or the add button opens LockAddPwdActivity with the device id; a row also
 * passes its LockPwdVo.
 */
package com.welvivel.modanapp.activity.home.lock;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.LockPwdMagAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.LockPwdVo;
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

/**
 * 临时密码
 */
public class LockPwdMagActivity extends BaseActivity {
    private String deviceId;
    private String deviceName;
    private int productId;
    private String snapshot;
    private LockPwdMagAdapter adapter;
    private EquipmentVo equipVo;
    /**
     * Backing list shared with the adapter; the request callback clears and refills it in place
     * rather than reassigning it, so the adapter sees each change.
     */
    private List<LockPwdVo> data;
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgAdd)
    ImageView imgAdd;
    @Bind(R.id.pwd_mag_rv)
    RecyclerView pwd_mag_rv;

    @Override
    protected void initArgs(Intent intent) {
        deviceId=intent.getStringExtra("deviceId");
        deviceName=intent.getStringExtra("deviceName");
        productId=intent.getIntExtra("productId",0);
        snapshot=intent.getStringExtra("snapshot");
        equipVo= (EquipmentVo) intent.getSerializableExtra("equipmentVo");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lock_pwd_mag);
        ButterKnife.bind(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        pwd_mag_rv.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        // The list must exist before any reply arrives, since onSuccess clears and fills it
        // without a null check.
        data=new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume lets the list show a password saved in LockAddPwdActivity when
        // the user comes back to this screen.
        getGettmppass();
    }

    public void initList(List<LockPwdVo> data){
         adapter=new LockPwdMagAdapter(data);
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.item_rl:
                        // The parameter named data shadows the field, so the field is reached
                        // through the outer instance; it is the same list the adapter shows, so
                        // position indexes the tapped row.
                        LockPwdVo vo=LockPwdMagActivity.this.data.get(position);
                        Intent intent=new Intent(LockPwdMagActivity.this,LockAddPwdActivity.class);
                        intent.putExtra("pwdVo",vo);
                        intent.putExtra("deviceId",deviceId);
                        startActivity(intent);
                        break;
                }
            }
        });
        pwd_mag_rv.setAdapter(adapter);
    }

    @OnClick({R.id.imgBack, R.id.imgAdd})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgAdd:
                // Unlike a row tap, this passes only the device id and no pwdVo.
                Intent intent=new Intent(LockPwdMagActivity.this,LockAddPwdActivity.class);
                intent.putExtra("deviceId",deviceId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void getGettmppass() {
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_GETTMPPASS, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                System.out.println("sunyue:::mylis");
                // The body is parsed into the common response envelope, and only code 10000 is
                // handled as success; its data field is read as one LockPwdVo.
                _ResponseVo vo = JsonUtil.getObject(data, _ResponseVo.class);
                closeDialog();
                if (vo.getCode() == 10000) {
                    closeDialog();
                    LockPwdVo pwdvo = JsonUtil.getObjectFromObject(vo.getData(), LockPwdVo.class);
                    // Clearing before adding keeps exactly one entry, so repeated resumes that
                    // return the same password still show one row.
                    LockPwdMagActivity.this.data.clear();
                    LockPwdMagActivity.this.data.add(pwdvo);
                    // adapter is null only until the first successful reply; after that the same
                    // list is already attached, so a notify is enough.
                    if (adapter == null) {
                        initList(LockPwdMagActivity.this.data);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Any other code shows the server's message in an error dialog and leaves the
                    // list as it was.
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception errorMsg) {
                // A transport failure keeps the previous rows and shows a network error dialog.
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }
}
