/*
 * Lets the user pick scenes to link to a device, then posts the choice to the server. initArgs
 * reads the scene list, device key, already-chosen scene ids, title and guid from the Intent.
 * initView builds an animated expandable list over those scenes through FaceAddAdapter and
 * pre-marks earlier choices. Confirm joins the adapter's selected ids into one comma-separated
 * string and posts it to URL_BINDSCN. On code 10000 the screen sets result 0 and finishes, and
 * LockLinkManageActivity checks for that value before reloading.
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
import com.welvivel.modanapp.adapter.FaceAddAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.AddFaceVo;
import com.welvivel.modanapp.model.response.SceneVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.view.BasePopupWindow.utils.ToastUtils;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * @des 添加联动
 */
public class LockAddLinkActivity extends BaseActivity {

    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.expand_list)
    AnimatedExpandableListView expand_list;

    /**
     * Scenes supplied by the caller, cast from a Serializable extra; the value is null if the
     * extra is absent.
     */
    private List<SceneVo> sceneList;
    private FaceAddAdapter adapter;
    /**
     * Comma-separated ids of scenes already linked, used only to pre-mark the list; a blank value
     * means nothing is preselected.
     */
    private String sceneId;
    private String deviceId;
    private String name;
    //标题
    private String addTitle;
    private List<String> sceneIdList;
    /**
     * The empty default is overwritten in initArgs by the extra, which is null when the caller
     * supplies none.
     */
    private String guid = "";

    @Override
    protected void initArgs(Intent intent) {
        sceneList = (List<SceneVo>) intent.getSerializableExtra("scenelist");
        deviceId = intent.getStringExtra("deviceId");
        sceneId = intent.getStringExtra("sceneid");
        addTitle = intent.getStringExtra("addTitle");
        guid = intent.getStringExtra("guid");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lock_add_link);
        ButterKnife.bind(this);

        tv_title.setText(addTitle);
        adapter = new FaceAddAdapter(this, expand_list, sceneList);

        adapter.setOnClickLis(new FaceAddAdapter.OnClickListen() {

            @Override
            public void onColl(View group, int groupPosition) {
                if (expand_list.isGroupExpanded(groupPosition)) {
                    expand_list.collapseGroupWithAnimation(groupPosition);
                } else {
                    expand_list.expandGroupWithAnimation(groupPosition);
                }
            }

            @Override
            public void onSel(View view, int groupPosition) {
            }

            @Override
            public void onChildSel(int groupPosition, int childPosition) {

            }

        });

        expand_list.setAdapter(adapter);
        // A null indicator hides the list's default expand arrow.
        expand_list.setGroupIndicator(null);

        //回显示
        if (!StringUtils.isBlank(sceneId)) {
            // For example, "s1,s2" becomes [s1, s2]. The copy into a new ArrayList makes the list
            // resizable, which Arrays.asList alone does not allow.
            String[] split = sceneId.split(",");
            List<String> dataList = new ArrayList<>(Arrays.asList(split));
            adapter.setSceneIdList(dataList);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.img_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_confirm:
                List<String> sceneIdList = adapter.getSceneIdList();
                // An empty selection stops here with a prompt. This also keeps the trailing-comma
                // trim below from running on an empty builder.
                if (sceneIdList.size() <= 0) {
                    ToastUtils.ToastMessage(this, "请选择场景");
                    return;
                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < sceneIdList.size(); i++) {
                    sb.append(sceneIdList.get(i) + ",");
                }
                // Drops the final comma: ids [s1, s2] build "s1,s2," and end as "s1,s2".
                String scnstr = sb.toString().substring(0, sb.toString().length() - 1);

                // The progress dialog cannot be dismissed by the user. The success path closes it
                // before it checks the response code.
                sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
                Map<String, Object> bindDeviceMap = new HashMap<>();
                bindDeviceMap.put("sceneid", scnstr);
                bindDeviceMap.put("devicekey", deviceId);
                bindDeviceMap.put("guid", guid);
                HttpUtils.okPost(this, Constants.URL_BINDSCN, bindDeviceMap, new HttpUtils.OnPostCall() {
                    @Override
                    public void onSuccess(String responseString, Call call, Response response) {
                        System.out.println("tester::: " + responseString);
                        _ResponseVo responseVo = JsonUtil.getObject(responseString, _ResponseVo.class);
                        closeDialog();
                        // 10000 means the bind succeeded. Result 0 matches what
                        // LockLinkManageActivity checks before it reloads its list.
                        if (responseVo.getCode() == 10000) {
                            LockAddLinkActivity.this.setResult(0);
                            LockAddLinkActivity.this.finish();
                        } else if (responseVo.getCode() == 10001) {
                            // For code 10001, the data is converted to an AddFaceVo through a JSON
                            // round trip. Then, as with any other failure code, the server's
                            // message is shown in an error dialog.
                            AddFaceVo addFaceVo = new Gson().fromJson(new Gson().toJson(responseVo.getData()), AddFaceVo.class);
                            sweetDialog(responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                        } else
                            sweetDialog(responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network failure leaves the screen open with the selection intact, so
                        // confirm can be pressed again.
                        sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                    }
                });
        }
    }

}
