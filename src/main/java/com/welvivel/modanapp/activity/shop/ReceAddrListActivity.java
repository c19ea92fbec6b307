/*
 * Lists the user's delivery addresses and lets them add, edit, delete, or mark one as default.
 * Each onResume posts to the list endpoint and refills the shared data list, so returning from
 * ReceAddrAddActivity shows the change. Item child clicks either open the edit screen with that
 * ReceAddrVo or send a delete or set-default request. Both of those requests reload the whole list
 * on success. An empty result swaps the list for a placeholder layout.
 */
package com.welvivel.modanapp.activity.shop;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.ReceAddrListAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.ReceAddrVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class ReceAddrListActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.no_addr_rl)
    RelativeLayout no_addr_rl;
    @Bind(R.id.no_addr_tv)
    TextView no_addr_tv;
    @Bind(R.id.rece_addr_rv)
    RecyclerView rece_addr_rv;
    @Bind(R.id.addr_list_add_rl)
    RelativeLayout addr_list_add_rl;
    @Bind(R.id.add_tv)
    TextView add_tv;
    /**
     * The one list the adapter holds; it is cleared and refilled in place, so notifyDataSetChanged
     * shows new content without a new adapter.
     */
    private List<ReceAddrVo> data;
    /**
     * Created on the first non-empty load and reused afterwards.
     */
    private ReceAddrListAdapter adapter;

    @Override
    protected void initArgs(Intent intent) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rece_addr_list);
        ButterKnife.bind(this);
        imgBack.setOnClickListener(this);
        addr_list_add_rl.setOnClickListener(this);
        //设置布局管理器
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rece_addr_rv.setLayoutManager(mLayoutManager);
    }

    public void initFont() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/PINGFANG MEDIUM.TTF");
        tvTitle.setTypeface(typeface);
        no_addr_tv.setTypeface(typeface);
        add_tv.setTypeface(typeface);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgBack:
                finish();
                break;
            case R.id.addr_list_add_rl:
                // Starts the edit screen without the "receAddrVo" extra, so it opens as a new
                // address.
                startActivity(new Intent(this,ReceAddrAddActivity.class));
                break;
        }
    }

    @Override
    protected void initData() {
        // httpAddrlist's success handler dereferences data, so it must exist before the first
        // reply arrives.
        data=new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, both on first display and on return from the add or edit
        // screen.
        httpAddrlist();
    }

    private void httpAddrlist(){
        HttpUtils.okPost(this, Constants.URL_ADDRLIST, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                if (responseVo.getCode() == 10000) {
                    // clear plus addAll keeps the adapter's reference valid; assigning a new list
                    // would leave the adapter showing the old one.
                    data.clear();
                    data.addAll(JsonUtil.jsonToArrayList(responseVo.getData(),ReceAddrVo.class));
                    // With no addresses, only the placeholder shows and the adapter is not
                    // touched.
                    if (data.size()==0){
                        no_addr_rl.setVisibility(View.VISIBLE);
                        rece_addr_rv.setVisibility(View.GONE);
                    }else{
                        no_addr_rl.setVisibility(View.GONE);
                        rece_addr_rv.setVisibility(View.VISIBLE);
                        // The adapter and its click listener are set up once; later loads only
                        // notify it.
                        if (adapter==null){
                            adapter = new ReceAddrListAdapter(data,ReceAddrListActivity.this);
                            rece_addr_rv.setAdapter(adapter);
                            adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                                    switch (view.getId()){
                                        case R.id.iv_del:
                                            httpRmaddr(i);
                                            break;
                                        case R.id.item_addr_rl:
                                            Intent intent = new Intent(ReceAddrListActivity.this, ReceAddrAddActivity.class);
                                            // The key and the Serializable cast match what
                                            // ReceAddrAddActivity.initArgs reads.
                                            intent.putExtra("receAddrVo",(Serializable)data.get(i));
                                            startActivity(intent);
                                            break;
                                        case R.id.item_def_cl:
                                            httpSetDefault(i);
                                            break;
                                    }
                                }
                            });
                        }else{
                            adapter.notifyDataSetChanged();
                        }
                    }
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

    private void httpSetDefault(final int i){
        Map<String, Object> params = new HashMap<>();
        // The aid is read from data at call time, using the position passed from the click.
        params.put("aid",data.get(i).getAid());
        HttpUtils.okPost(this, Constants.URL_SETDEFAULT, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                if (responseVo.getCode() == 10000) {
                    // The whole list is refetched instead of changing a flag locally, so every
                    // row's default state comes from the server.
                    httpAddrlist();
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

    private void httpRmaddr(final int i){
        Map<String, Object> params = new HashMap<>();
        params.put("aid",data.get(i).getAid());
        HttpUtils.okPost(this, Constants.URL_RMADDR, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                if (responseVo.getCode() == 10000) {
                  // The list is refetched instead of removing the row locally, so data and the
                  // adapter stay in step with the server.
                  httpAddrlist();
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Adds nothing to BaseActivity's onCreate.
        super.onCreate(savedInstanceState);
    }

}
