/*
 * Shows the user's linkage list from the server in a RecyclerView and lets them add, open, toggle
 * or delete linkages. initData creates the links list, and getData needs it: each time the
 * fragment resumes or becomes visible, getData empties the list and calls getMyLink to refill it.
 * Toggle and delete each post to the server and, on success, reload the whole list through
 * getMyLink. The fragment and LinkAdapter share the same links object, so the list is cleared and
 * refilled in place and never replaced.
 */
package com.welvivel.modanapp.fragment;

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
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.home.LinkAddActivity;
import com.welvivel.modanapp.adapter.LinkAdapter;
import com.welvivel.modanapp.base.BaseFragment;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.linkvo.LinkVo;
import com.welvivel.modanapp.ui.util.GoDevActivUtil;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class LinkFragment extends BaseFragment {
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.add_btn)
    ImageView add_btn;
    @Bind(R.id.rv_link)
    RecyclerView rv_link;
    @Bind(R.id.add_link_btn)
    Button add_link_btn;

    /**
     * One list instance is handed to the adapter on the first successful load. Later loads refill
     * it in place, so the adapter keeps showing the current data.
     */
    private ArrayList<LinkVo> links;
    /**
     * Stays null until the first successful load creates it. getMyLink and getData both check for
     * null before notifying it.
     */
    private LinkAdapter adapter;

    @Override
    protected void initArgs(Bundle bundle) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_link);
        ButterKnife.bind(this, mView);
        // The back arrow is hidden and the title is fixed to a Chinese label meaning "My
        // linkages".
        imgBack.setVisibility(View.GONE);
        tvTitle.setText("我的联动");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        rv_link.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        // links is null until this runs, and getData does nothing while it is null.
        links = new ArrayList<>();
    }

    /**
     * Both buttons open LinkAddActivity with no extra. A row tap opens the same activity but
     * passes a linkVo extra.
     */
    @OnClick({R.id.add_btn, R.id.add_link_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_btn:
            case R.id.add_link_btn:
                startActivity(new Intent(getActivity(), LinkAddActivity.class));
                break;
        }
    }

    /**
     * Posts an empty parameter map to the list URL. Only code 10000 counts as success: the list is
     * refilled, and the adapter is created on the first success or notified afterwards. Any other
     * code shows the server's message in an error dialog.
     */
    private void getMyLink() {
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.okPost(getActivity(), Constants.URL_MYLINKAGE, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                //请求成功
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    links.clear();
                    links.addAll(JsonUtil.jsonToArrayList(vo.getData(), LinkVo.class));
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter = new LinkAdapter(links);
                        rv_link.setAdapter(adapter);
                    }
                    adapter.setVis(View.VISIBLE);
                    // This listener is set again on every reload. Positions index into links, so
                    // they match rows only while the adapter shows that same list.
                    adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            switch (view.getId()) {
                                // week_sw toggles the row's linkage, iv_del deletes it, and
                                // lr_item opens the editor. The editor receives the LinkVo through
                                // a Serializable cast, which throws ClassCastException if LinkVo
                                // does not implement Serializable.
                                case R.id.week_sw:
                                    toggleLinkage(links.get(position));
                                    break;
                                case R.id.iv_del:
                                    deleteLinkage(links.get(position));
                                    break;
                                case R.id.lr_item:
                                    Intent intent = new Intent(getContext(), LinkAddActivity.class);
                                    intent.putExtra("linkVo", (Serializable) links.get(position));
                                    startActivity(intent);
                                    break;
                            }
                        }
                    });
                    // With zero items the list is hidden and the add button shown; with three
                    // items it is the other way round.
                    if (links.size() > 0) {
                        add_link_btn.setVisibility(View.GONE);
                        rv_link.setVisibility(View.VISIBLE);
                    } else {
                        add_link_btn.setVisibility(View.VISIBLE);
                        rv_link.setVisibility(View.GONE);
                    }
                } else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On a network failure both the list and the add button are hidden, so only the
                // error dialog remains. Its text means "request failed, check the network".
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                add_link_btn.setVisibility(View.GONE);
                rv_link.setVisibility(View.GONE);
            }
        });
    }

    // 修改联动状态
    private void toggleLinkage(LinkVo vo) {
        // Flips sts from "0" to "1" or from "1" to "0". Any other value is sent unchanged, and a
        // null sts throws NullPointerException at equals.
        String ksts = vo.getSts();
        if (ksts.equals("0")) {
            ksts = "1";
        } else if (ksts.equals("1")) {
            ksts = "0";
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("lnkid", vo.getLnkid());
        map.put("sts", ksts);
        // On success the whole list is fetched again instead of the row being updated locally.
        HttpUtils.okPost(getActivity(), Constants.URL_EFFLINKAGE, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                //请求成功
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    getMyLink();
                } else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    // 删除联动
    private void deleteLinkage(LinkVo vo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("lnkid", vo.getLnkid());
        HttpUtils.okPost(getActivity(), Constants.URL_DELLINKAGE, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                //请求成功
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    // Shows the server's message as a toast, then reloads the list.
                    ToastShow(vo.getMsg());
                    getMyLink();
                } else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
        // Becoming visible can also call getData, so one appearance may send two list requests.
        getData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible triggers a load; being hidden does nothing.
        if (isVisibleToUser) {
            getData();
        }
    }

    /**
     * Fragment 切换时获取数据
     */
    public void getData() {
        // Stores the current activity in a static field of GoDevActivUtil, which other code can
        // read.
        GoDevActivUtil.activity = getActivity();
        if (links != null) {
            // Clearing and notifying first leaves the list empty while the request is in flight.
            links.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            getMyLink();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
