/*
 * Shows the user's linkages in a vertical list and lets the user add, edit, delete or switch each
 * one on and off. initView sets up the title bar and layout manager, and initData creates the list
 * that backs the adapter. Every onResume empties that list and calls getMyLink, which posts to the
 * server and refills it. The delete and toggle clicks send their own posts, and a successful reply
 * calls getMyLink again. The edit click opens LinkAddActivity with the chosen item attached.
 */
package com.welvivel.modanapp.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.home.LinkAddActivity;
import com.welvivel.modanapp.adapter.LinkAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.linkvo.LinkVo;
import com.welvivel.modanapp.ui.util.GoDevActivUtil;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * @描述 我的联动，用于显示对应用户下存在的联动
 */

public class MyLinkActivity extends BaseActivity {


    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar;

    @Bind(R.id.rv_link)
    RecyclerView rv_link;


    /**
     * This list is handed to the adapter, then cleared and refilled in place before
     * notifyDataSetChanged is called, so no new adapter is built after the first load.
     */
    private ArrayList<LinkVo> date;
    /**
     * Stays null until the first successful load, which is why each notify call checks it first.
     */
    private LinkAdapter adapter;

    @Override
    protected void initArgs(Intent args) {


    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_link);
        // Binding must happen before the next lines touch mTitleBar, or that field is still null.
        ButterKnife.bind(this);
        mTitleBar.setBackOnclickListener(this);
        // The right-hand icon becomes an add button that opens LinkAddActivity with no extras,
        // unlike the edit path, which attaches a linkVo extra.
        ImageView iv_right = mTitleBar.getvIvRight();
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.mipmap.add3x);
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyLinkActivity.this, LinkAddActivity.class);
                MyLinkActivity.this.startActivity(intent);
            }
        });
        mTitleBar.setTitle("我的联动");


        // Auto-measure lets the RecyclerView size itself from its items.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        rv_link.setLayoutManager(manager);

    }

    @Override
    protected void initData() {
        // onResume clears this list and getMyLink fills it, so it has to exist before either runs.
        date = new ArrayList<>();

    }

    /**
     * 获取
     */
    private void getMyLink() {
        // A non-cancelable progress dialog, closed on the success path; the error path calls
        // sweetDialog with the error type instead.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);

        HashMap<String, Object> params = new HashMap<String, Object>();
        HttpUtils.okPost(this, Constants.URL_MYLINKAGE, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                _ResponseVo responseVo = JsonUtil.getObject(response, _ResponseVo.class);
                closeDialog();
                // Only a code of 10000 takes the list path; any other code shows the server's msg
                // in a dismissable error dialog.
                if (responseVo.getCode() == 10000) {
                    closeDialog();

                    // Clearing before addAll makes a reload replace the rows instead of appending,
                    // e.g. 3 links, one deleted, reload returns 2, and the list holds 2 rather
                    // than 5.
                    date.clear();

                    List<LinkVo> linkVos = JsonUtil.jsonToArrayList(responseVo.getData(), LinkVo.class);
                    date.addAll(linkVos);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter = new LinkAdapter(date);
                        rv_link.setAdapter(adapter);
                    }
                    // The listener is set again after every successful load, so the latest one
                    // replaces the earlier one; position indexes the same date list the adapter
                    // shows.
                    adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            int id = view.getId();
                            switch (id) {

                                case R.id.iv_del://删除
                                    // Delete sends only this item's lnkid and reloads on success.
                                    deleteLinkage(date.get(position));
                                    break;
                                case R.id.lr_item://修改
                                    // Editing reuses the add screen, passing the whole LinkVo as
                                    // the "linkVo" extra.
                                    Intent intent = new Intent(MyLinkActivity.this, LinkAddActivity.class);
                                    intent.putExtra("linkVo", date.get(position));
                                    startActivity(intent);
                                    break;
                                // The switch does not change the local item; toggleLinkage posts
                                // the new state and reloads.
                                case R.id.week_sw://开关
                                    toggleLinkage(date.get(position));
                                    break;
                            }
                        }
                    });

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

    /**
     * 开关
     *
     * @param linkVo
     */
    private void toggleLinkage(LinkVo linkVo) {
        // Flips "0" to "1" and "1" to "0"; any other value is sent as it is, e.g. "1" is posted as
        // sts "0".
        String sts = linkVo.getSts();
        if (sts.equals("0")) {
            sts = "1";
        } else if (sts.equals("1")) {
            sts = "0";
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("lnkid", linkVo.getLnkid());
        params.put("sts", sts);
        HttpUtils.okPost(this, Constants.URL_EFFLINKAGE, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                _ResponseVo responseVo = JsonUtil.getObject(response, _ResponseVo.class);
                if (responseVo.getCode() == 10000) {
                    // Reloading after success makes the switch show the state the server now
                    // holds.
                    getMyLink();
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


    /**
     * 删除
     *
     * @param linkVo
     */
    private void deleteLinkage(LinkVo linkVo) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("lnkid", linkVo.getLnkid());
        HttpUtils.okPost(this, Constants.URL_DELLINKAGE, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                _ResponseVo responseVo = JsonUtil.getObject(response, _ResponseVo.class);
                if (responseVo.getCode() == 10000) {
                    // The server's msg is shown as a toast, then the list is fetched again so the
                    // deleted row disappears.
                    ToastShow(responseVo.getMsg());
                    getMyLink();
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
    public void onResume() {
        super.onResume();
        // Stores this activity in GoDevActivUtil's static field each time it comes to the front.
        GoDevActivUtil.activity = MyLinkActivity.this;
        // The old rows are cleared and the adapter notified before the request, so stale entries
        // are not shown while loading.
        date.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getMyLink();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


}
