/*
 * Lets the user pick actions for a linkage rule from a server list and hands the picks back over
 * EventBus. Defaults arrive as a serialized intent extra, initView binds the views and registers
 * with EventBus, and initData starts the request whose reply fills data and builds the list. Each
 * row's selection flag is toggled in place on data, and the save button posts the selected rows
 * and closes the screen. onDestroy unregisters what initView registered.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.LinkAddGotoAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.linkvo.LinkAdGotoListVo;
import com.welvivel.modanapp.model.response.linkvo.LinkAddGotoVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * 联动界面新增Then
 */
public class LinkAddGotoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tv_save)
    TextView tv_save;
    @Bind(R.id.goto_til_cl)
    ConstraintLayout goto_til_cl;
    @Bind(R.id.goto_rv)
    RecyclerView goto_rv;
    /**
     * 接受传递过来的默认的Then数据
     */
    private LinkAdGotoListVo defGotoListVo;
    /**
     * Defaults taken from the intent; this stays null when the extra is absent, and the merge loop
     * checks for that.
     */
    private List<LinkAddGotoVo> defGotoVoList;
    private LinkAddGotoAdapter adapter;
    /**
     * Rows shown by the list; the adapter and the click handler index into this same list, so
     * positions line up.
     */
    private List<LinkAddGotoVo> data;

    private int productId;
    private String deviceId;
    private String pid;
    private String deviceName;
    private String snapshot;
    private String kgStatus;
    @Override
    protected void initArgs(Intent intent) {
        defGotoListVo = (LinkAdGotoListVo) intent.getSerializableExtra("gotoListVo");
        if(defGotoListVo!=null){
            defGotoVoList = defGotoListVo.getGotoVoList();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_link_add_goto);
        ButterKnife.bind(this);
        imgBack.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        data = new ArrayList<>();
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Posts to the action-list URL and, on code 10000, rebuilds data from the reply merged with
     * the defaults; any other code shows the server message, and a failed request shows a network
     * error dialog.
     */
    public void httpActlist() {
        HttpUtils.okPost(this, Constants.URL_ACTLIST, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                _ResponseVo _responseVo = JsonUtil.getObject(json, _ResponseVo.class);
                closeDialog();
                if (_responseVo.getCode() == 10000) {
                    List<LinkAddGotoVo> linkAddGotoVos = new ArrayList<>();
                    linkAddGotoVos.addAll( JsonUtil.jsonToArrayList(_responseVo.getData(), LinkAddGotoVo.class));
                    // Clearing first keeps a repeated reply from stacking rows onto the previous
                    // ones.
                    data.clear();
                    // Order follows the reply. A row whose did matches a default is replaced by
                    // that default object, marked selected, so its fields come from the default
                    // rather than the reply. For example, reply A, B, C with default B gives A,
                    // default B selected, C; defaults whose did is not in the reply are dropped.
                    for (LinkAddGotoVo linkAddGotoVo : linkAddGotoVos) {
                        boolean isHas = false;
                        if(defGotoVoList!=null){
                            for (LinkAddGotoVo gotoVo : defGotoVoList) {
                                if (linkAddGotoVo.getDid().equals(gotoVo.getDid())) {
                                    isHas = true;
                                    gotoVo.setSel(true);
                                    data.add(gotoVo);
                                    break;
                                }
                            }
                        }
                        if (!isHas) {
                            data.add(linkAddGotoVo);
                        }
                    }
                    // A new adapter is built on every successful reply rather than updating the
                    // previous one.
                    initAdapter();
                } else {
                    sweetDialog(_responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    public void initAdapter() {
        adapter = new LinkAddGotoAdapter(data);
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (view.getId() == R.id.sel_ib) {
                    // Position i indexes data directly, which holds because the adapter was built
                    // on this list.
                    LinkAddGotoVo addGotoVo = data.get(i);
                    // The flag is written to the row object itself, so the save handler later sees
                    // the change.
                    addGotoVo.setSel(!addGotoVo.isSel());
                    adapter.notifyDataSetChanged();
                }
            }

        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        goto_rv.setLayoutManager(linearLayoutManager);
        goto_rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Starts from an empty list before the request; the list view has no adapter until a
        // successful reply arrives.
        data = new ArrayList<>();
        httpActlist();
    }


    @Override

    public void onClick(View v) {

        switch (v.getId()) {
            //返回
            case R.id.imgBack:
                finish();
                break;
            case R.id.tv_save:
                // Keeps only rows whose flag is set, in display order, wraps them in a
                // LinkAdGotoListVo and posts it before finishing; with nothing selected an empty
                // list is still posted.
                LinkAdGotoListVo linkAdGotoListVo = new LinkAdGotoListVo();
                ArrayList<LinkAddGotoVo> listSel = new ArrayList<>();
                for (LinkAddGotoVo linkAddGotoVo : data) {
                    if(linkAddGotoVo.isSel()){
                        listSel.add(linkAddGotoVo);
                    }
                }
                linkAdGotoListVo.setGotoVoList(listSel);
                EventBus.getDefault().post(linkAdGotoListVo);
                finish();
                break;
                default:
                    break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Subscribe
    public void getMqttMessage(MqttMessage lastMessage1){

    }
}
