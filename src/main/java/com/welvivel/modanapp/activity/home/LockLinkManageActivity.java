/*
 * Shows a device's scene links in a list, lets the user switch each link on or off, and opens
 * LockAddLinkActivity to add more links. initArgs takes the device key, scene list and both titles
 * from the Intent. initView drops scenes that have no sid and sets up the RecyclerView over
 * dataList, and initData loads the links from URL_SCN_MYSCENE. A switch tap posts the flipped flag
 * to URL_BINDSCN and then reloads. A return from the add screen with request and result code 0
 * also reloads.
 */
package com.welvivel.modanapp.activity.home;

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
import com.welvivel.modanapp.adapter.LockLinkAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.LockLinkVo;
import com.welvivel.modanapp.model.response.SceneVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.widget.SpaceItemDecoration;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * @des 联动管理
 */
public class LockLinkManageActivity extends BaseActivity {

    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.img_add)
    ImageView img_add;
    @Bind(R.id.link_rv)
    RecyclerView link_rv;

    /**
     * Scenes handed on to the add screen; initView removes the entries without a sid from this
     * list in place.
     */
    private List<SceneVo> sceneList;
    private String deviceId;
    /**
     * This list backs the adapter. Each reload clears and refills this same instance, so
     * notifyDataSetChanged shows the new rows.
     */
    private List<LockLinkVo> dataList = new ArrayList<>();
    private LockLinkAdapter adapter;
    /**
     * title labels this screen, and addTitle is passed on to label the add screen.
     */
    private String title;
    //标题
    private String addTitle;

    @Override
    protected void initArgs(Intent intent) {
        sceneList = (List<SceneVo>) intent.getSerializableExtra("scenelist");
        deviceId = intent.getStringExtra("deviceId");
        title = intent.getStringExtra("title");
        addTitle = intent.getStringExtra("addTitle");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lock_link_manage);
        ButterKnife.bind(this);

        tv_title.setText(title);
        //移除其他联动
        Iterator<SceneVo> iterator = sceneList.iterator();
        // Removal goes through the iterator because the list is being walked at the same time;
        // only scenes whose sid is non-null stay.
        while (iterator.hasNext()) {
            SceneVo bean = iterator.next();
            if (bean.getSid() == null)
                iterator.remove();
        }
        adapter = new LockLinkAdapter(dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        link_rv.setLayoutManager(layoutManager);

        //设置间距
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(1);
        link_rv.addItemDecoration(itemDecoration);
        link_rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getPersonList();
    }

    /**
     * Fetches the device's links and refreshes the list. It runs from initData, after each
     * successful switch toggle, and when the add screen returns with result 0.
     */
    public void getPersonList() {
        Map<String, Object> personMap = new HashMap<>();
        //设备key
        personMap.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_SCN_MYSCENE, personMap, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String responseString, Call call, Response response) {
                System.out.println("tester::: " + responseString);
                _ResponseVo vo = JsonUtil.getObject(responseString, _ResponseVo.class);
                closeDialog();

                if (vo.getCode() == 10000) {
                    dataList.clear();
                    // The response data becomes LockLinkVo rows that replace the old contents of
                    // dataList.
                    dataList.addAll(JsonUtil.jsonToArrayList(vo.getData(), LockLinkVo.class));

                    if (null != adapter) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter = new LockLinkAdapter(dataList);
                    }
                    // The child-click listener is set again on every successful load. Only the
                    // week_sw switch inside a row reacts, and it toggles that row's link.
                    adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            switch (view.getId()) {
                                case R.id.week_sw:
                                    // position indexes dataList directly, because the adapter was
                                    // built on this same list.
                                    getLnkset(dataList.get(position));
                                    break;
                            }
                        }
                    });

                } else
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * 切换联动开关
     */
    private void getLnkset(LockLinkVo vo) {

        // For example, flg "0" is sent as "1" and "1" is sent as "0"; any other value is sent
        // unchanged.
        String flg = vo.getFlg();
        if (flg.equals("0")) {
            flg = "1";
        } else if (flg.equals("1")) {
            flg = "0";
        }

        Map<String, Object> bindDeviceMap = new HashMap<>();
        bindDeviceMap.put("sceneid", vo.getScnid());
        bindDeviceMap.put("devicekey", deviceId);
        // guid carries the device key, the same value this screen passes as guid to the add
        // screen.
        bindDeviceMap.put("guid", deviceId);
        bindDeviceMap.put("flg", flg);
        HttpUtils.okPost(this, Constants.URL_BINDSCN, bindDeviceMap, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String responseString, Call call, Response response) {
                System.out.println("tester::: " + responseString);
                _ResponseVo vo = JsonUtil.getObject(responseString, _ResponseVo.class);
                closeDialog();
                // On success the server's message is shown and the list is reloaded, so each
                // switch shows the stored flag.
                if (vo.getCode() == 10000) {
                    ToastShow(vo.getMsg());
                    getPersonList();
                } else
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    @OnClick({R.id.img_back, R.id.img_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_add:
                Intent intent = new Intent(this, LockAddLinkActivity.class);
                // Passes the sid-filtered scene list; the cast is needed because this putExtra
                // overload takes a Serializable.
                intent.putExtra("scenelist", (Serializable) sceneList);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("addTitle", addTitle);
                // deviceId is sent as both the device key and the guid.
                intent.putExtra("guid", deviceId);
                // Request code 0 is the value onActivityResult checks for.
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 0. Because 0 is also Activity.RESULT_CANCELED, an add screen closed
        // with back also matches, and the list reloads then too.
        if (requestCode == 0 && resultCode == 0) {
            getPersonList();
        }
    }
}
