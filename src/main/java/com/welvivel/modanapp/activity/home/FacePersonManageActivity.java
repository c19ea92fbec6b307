/*
 * Lists face-recognition persons for one device in an expandable list. From there a person can be
 * deleted on the server, edited or added in AddFaceActivity, and the list reloads when that screen
 * returns. The scene list arrives through the intent, loses its entries without a sid in initView,
 * and goes both to the adapter and to AddFaceActivity. dataList is shared: getPersonList refills
 * it, the adapter's callbacks index it by position, and a confirmed delete shrinks it. initView
 * must run before initData, because getPersonList's success path uses adapter.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.FacePerManagAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.FaceInfoVo;
import com.welvivel.modanapp.model.response.SceneVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.AnimatedExpandableListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class FacePersonManageActivity extends BaseActivity {

    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.img_add)
    ImageView img_add;
    @Bind(R.id.tv_sync)
    TextView tv_sync;
    @Bind(R.id.expand_list)
    AnimatedExpandableListView expand_list;
    /**
     * Must be present in the intent, because initView iterates it.
     */
    private List<SceneVo> sceneList;
    private String deviceId;
    private String title;
    private String addTitle;
    private FacePerManagAdapter adapter;
    /**
     * The same instance is handed to the adapter. It is cleared and refilled rather than replaced,
     * so the adapter's reference keeps seeing current data.
     */
    private List<FaceInfoVo.ListBean> dataList = new ArrayList<>();

    @Override
    protected void initArgs(Intent intent) {
        sceneList = (List<SceneVo>) intent.getSerializableExtra("scenelist");
        deviceId = intent.getStringExtra("deviceId");
        title = intent.getStringExtra("title");
        addTitle = intent.getStringExtra("addTitle");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_face_person_manage);
        ButterKnife.bind(this);
        tv_title.setText(title);
        //去掉全部分组
        Iterator<SceneVo> iterator = sceneList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getSid() == null) {
                iterator.remove();
            }
        }
        adapter = new FacePerManagAdapter(FacePersonManageActivity.this, expand_list, dataList, sceneList);
        adapter.setOnClickLis(new FacePerManagAdapter.OnClickListen() {

            @Override
            public void onColl(View contentView, int position) {
                // Dispatches on the clicked view's id: delete, edit, or else toggle the group at
                // position. Position is used both as a dataList index and as a group position, so
                // each person is one group.
                if (contentView.getId() == R.id.iv_del) {
                    sweetDialog("删除人员中...", SweetAlertDialog.PROGRESS_TYPE, false);
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("guid", dataList.get(position).getGuid());
                    HttpUtils.okPost(FacePersonManageActivity.this, Constants.URL_DELETEFACE, map, new HttpUtils.OnPostCall() {
                        @Override
                        public void onSuccess(String data, Call call, Response response) {
                            System.out.println("sunyue::: " + data);
                            _ResponseVo _responseVo = JsonUtil.getObject(data, _ResponseVo.class);
                            closeDialog();
                            // The local entry is removed only after the server confirms with
                            // 10000; smoothClose is then called on the adapter.
                            if (_responseVo.getCode() == 10000) {
                                dataList.remove(position);
                                adapter.notifyDataSetChanged();
                                adapter.smoothClose();
                            } else {
                                sweetDialog(_responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                        }
                    });
                } else if (contentView.getId() == R.id.iv_edit) {
                    Intent intent = new Intent(FacePersonManageActivity.this, AddFaceActivity.class);
                    intent.putExtra("scenelist", (Serializable) sceneList);
                    String sceneid = dataList.get(position).getSceneid();
                    // "0" is sent as an empty sceneid and any other value is passed unchanged,
                    // e.g. "0" → "", "7" → "7".
                    if (sceneid.equals("0")) {
                        intent.putExtra("sceneid", "");
                    } else {
                        intent.putExtra("sceneid", String.valueOf(sceneid));
                    }
                    intent.putExtra("guid", dataList.get(position).getGuid());
                    intent.putExtra("img", dataList.get(position).getImg());
                    intent.putExtra("name", dataList.get(position).getName());
                    intent.putExtra("deviceId", deviceId);
                    intent.putExtra("addTitle", addTitle);
                    // Request code 0; onActivityResult reloads only when resultCode is 0 as well.
                    startActivityForResult(intent, 0);
                } else {
                    if (expand_list.isGroupExpanded(position)) {
                        expand_list.collapseGroupWithAnimation(position);
                    } else {
                        expand_list.expandGroupWithAnimation(position);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            // Item and child selection callbacks do nothing here.
            @Override
            public void onSel(View itemView, int position) {
            }

            @Override
            public void onChildSel(int groupPosition, int childPosition) {
            }

        });
        expand_list.setAdapter(adapter);
        expand_list.setGroupIndicator(null);
    }

    @Override
    protected void initData() {
        getPersonList();
    }

    public void getPersonList() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> map = new HashMap<String, Object>();
        // The deviceId extra is posted as devicekey.
        map.put("devicekey", deviceId);
        HttpUtils.okPost(this, Constants.URL_FACELIST,
                map, new HttpUtils.OnPostCall() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        System.out.println("sunyue::: " + data);
                        _ResponseVo _responseVo = JsonUtil.getObject(data, _ResponseVo.class);
                        closeDialog();
                        if (_responseVo.getCode() == 10000) {
                            dataList.clear();
                            // getData is written back to JSON with Gson and read as FaceInfoVo,
                            // which turns whatever structure getData returns into typed ListBean
                            // items.
                            FaceInfoVo faceInfoVo = new Gson().fromJson(new Gson().toJson(_responseVo.getData()),
                                    FaceInfoVo.class);
                            List<FaceInfoVo.ListBean> list = faceInfoVo.getList();
                            dataList.addAll(list);
                            adapter.setDataList(dataList);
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

    @OnClick({R.id.img_add, R.id.img_back, R.id.tv_sync})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_add:
                //人脸增加
                Intent intent = new Intent(FacePersonManageActivity.this, AddFaceActivity.class);
                intent.putExtra("scenelist", (Serializable) sceneList);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("addTitle", addTitle);
                startActivityForResult(intent, 0);
                break;
            case R.id.img_back:
                finish();
                break;
            // The sync text is bound to a click but has no action.
            case R.id.tv_sync:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resultcode 0 is Activity.RESULT_CANCELED, which AddFaceActivity also returns if it
        // finishes without calling setResult, e.g. on back press. The reload runs in that case
        // too.
        if (requestCode == 0 && resultCode == 0) {
            getPersonList();
        }
    }
}
