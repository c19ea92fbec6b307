/*
 * Shows the user's scenes in a two-column grid, loaded by a POST to the scene list URL in initData
 * and again on every onResume. Each successful load replaces the shared date list and the adapter,
 * then attaches fresh click handlers. Those handlers read positions from that list. Tapping a run
 * icon posts a start request and updates that one row. Any other child tap opens EditSceneActivity
 * with the scene's fields. A long press stores the position in select and opens a delete popup,
 * whose delete choice posts by that index and then reloads.
 */
package com.welvivel.modanapp.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.MySceneAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.device.monitor.MonitorItem;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.SceneListVo;
import com.welvivel.modanapp.model.response.SceneVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.SlideFromBottomPopup;
import com.welvivel.modanapp.widget.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.MeasureUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;
import talex.zsw.baselibrary.widget.GridTwoColmDecor;

public class MySceneActivity extends BaseActivity {

    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar;
    @Bind(R.id.rv_scene)
    RecyclerView rv_scene;


    /**
     * Replaced on every successful load, and the old adapter is released before the swap. The last
     * one is released in onDestroy.
     */
    private MySceneAdapter adapter ;
    /**
     * Empty until the first successful load, then replaced by the server's catelis list. Every
     * click handler indexes into whichever list was loaded last.
     */
    private List<SceneVo> date ;
    /**
     * Position of the last long-pressed scene. deletScene reads it after the popup's delete
     * choice.
     */
    private int select ;
    private SlideFromBottomPopup mSlidePopup;
    private String selectName ;
    /**
     * startscn always sets this to "1" before sending it.
     */
    private String startflg;
    /**
     * Sid of the scene whose run icon was tapped. It must be set before startscn, which reads this
     * field rather than a parameter.
     */
    private String scnid;
    private ImageView iv_run ;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_scene);
        // Binding has to come after setContentView, because the views are looked up in the content
        // that was just set.
        ButterKnife.bind(this);
        mTitleBar.setBackOnclickListener(this);
        // Turns the title bar's right icon into a visible add button.
        final ImageView view = mTitleBar. getvIvRight();
        view. setVisibility(View.VISIBLE);
        view. setImageResource( R.mipmap.add3x);
        view. setOnClickListener( new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  Intent intent = new Intent( MySceneActivity.this, GreatSceneActivity.class);
                  intent.putExtra("selectName", "场景名称");
                  intent.putExtra("title", "添加场景");
                  intent.putExtra("pic", "");
                  // Stores "MySceneActivity" under "activFlag" in shared preferences before
                  // GreatSceneActivity starts. The edit path does the same.
                  SPUtils.put(MySceneActivity.this,"activFlag","MySceneActivity");
                  startActivity(intent);
              }
          });
        mTitleBar.setTitle("我的场景");
        rv_scene.setLayoutManager(new GridLayoutManager(this,2));
        // 两列卡片宽 150dp，剩余宽度三等分作为间距
        int intDip = MeasureUtil.dip2px(this, 150);
        float px = MeasureUtil.getScreenSize(this).x;
        // Two 150dp cards, with the leftover width split into three equal gaps. On a 1080px-wide
        // screen where 150dp is 450px, the gap is (1080 - 900) / 3 = 60px.
        int m = (int) ((px - intDip * 2f) / 3f);
        // The same computed gap is passed for both spacing arguments.
        rv_scene.addItemDecoration(new GridTwoColmDecor(2,m,m));

    }

    @Override
    protected void initArgs(Intent intent) {

    }

    @Override
    protected void initData() {
        // Starting with an empty list keeps date non-null before the first response arrives.
        date = new ArrayList<>();
        getMyScene();


    }
    /**
     * Shows a blocking progress dialog and posts an empty parameter map. On success it rebuilds
     * the adapter and its listeners; on failure it shows an error dialog.
     */
    private void getMyScene() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        HashMap<String, Object> params = new HashMap<>();
        HttpUtils.okPost(this, Constants.URL_MYSCENE, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);

                closeDialog();
                // Only result code 10000 counts as success; any other code shows the server's
                // message in an error dialog.
                if (vo.getCode() == 10000) {
                    closeDialog();
                    // The data payload becomes a SceneListVo, and its catelis list becomes the new
                    // backing list.
                    SceneListVo sceneVo = JsonUtil.getObjectFromObject2(vo.getData(), SceneListVo.class, "catelis");
                    date = sceneVo.getCatelis();
                    // 重新加载
                    if (adapter != null) {
                        // Releasing before replacing means repeated reloads from onResume leave
                        // only the newest adapter live.
                        adapter.release();
                    }
                    adapter = new MySceneAdapter(date,MySceneActivity.this);
                    rv_scene.setAdapter(adapter);
                    adapter.setOnRecyclerViewItemChildLongClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildLongClickListener() {
                        @Override
                        public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                            // Saving the position here lets the popup's delete choice find the
                            // scene later.
                            select = position;
                            selectName = date.get(position).getNm();
                            showDeleteScenePopup();
                            return false;
                        }
                    });
                    adapter. setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // The child view's id chooses the action: the run icon starts the
                            // scene, and every other child opens the editor.
                            switch (view.getId()){


                                case R.id.iv_run:

                                    scnid = date.get(position).getSid();
                                    startscn(position);

                                    break;
                                default:
                                    Intent intent = new Intent( MySceneActivity.this, EditSceneActivity.class);
                                    intent.putExtra("selectId", date.get(position).getSid());
                                    intent.putExtra("selectName", date.get(position).getNm());
                                    intent.putExtra("title",  date.get(position).getNm());
                                    intent.putExtra("pic",  date.get(position).getCover());
                                    intent.putExtra("noMain",  date.get(position).getCover());
                                    intent.putExtra("scnid", date.get(position).getSid());
                                    intent.putExtra("startflg", date.get(position).getStartflg());
                                    // The cast requires SceneVo to be Serializable; otherwise it
                                    // fails at runtime when tapped.
                                    intent.putExtra("screenVo", (Serializable) date.get(position));


                                    SPUtils.put(MySceneActivity.this,"activFlag","MySceneActivity");
                                    startActivity(intent);

                                    break;
                            }

                        }
                    });


                } else {
                    // The server's own message is shown when the code is not 10000.
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network or request failure gets a fixed error message, and the list is left as
                // it was.
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);

            }
        });

    }

    /**
     * The select parameter shadows the field of the same name, so the row updated is the tapped
     * position, not the last long-pressed one.
     */
    private void startscn(final int select) {

        startflg = "1";
        Map<String, Object> params = new HashMap<>();
        params.put("startflg", startflg);
        params.put("scnid", scnid);
        HttpUtils.okPost(this, Constants.URL_STARTSCN, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                // On success only the local item changes. Its startflg is set to "0" and the
                // adapter marks it, refreshing just that row until the next reload replaces the
                // data.
                if (vo.getCode() == 10000) {

                    date.get(select).setStartflg("0");

                    adapter.setSelIndx(select);
                    adapter.notifyItemChanged(select);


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
        // Reloading on every resume means returning from the create or edit screens shows the
        // current server list.
        MonitorItem.stopMonitor();
        getMyScene();
    }

    @Override
    protected void onDestroy() {
        // The adapter is null if no load ever succeeded, hence the check.
        if (adapter != null) {
            adapter.release();
        }
        super.onDestroy();
    }

    private void showDeleteScenePopup() {
        // A new popup is built on each long press, and its listener is attached before it is
        // shown.
        mSlidePopup = new SlideFromBottomPopup(this);
        mSlidePopup.setAdjustInputMethod(true);
        mSlidePopup.setTwoTexts(new String[] { "删除", "取消"});

        mSlidePopup.setOnItemClickListener(new SlideFromBottomPopup.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                switch(view.getId()) {
                    case R.id.tx_1:

                        // deletScene reads select from the long press that opened this popup. The
                        // popup is then dismissed whatever the request's outcome.
                        deletScene();

                        mSlidePopup.dismiss();
                        break;
                    case R.id.tx_2:
                        mSlidePopup.dismiss();
                        break;
                }
            }
        });
        mSlidePopup.showPopupWindow();
    }

    private void deletScene() {

        Map<String, Object> params = new HashMap<>();
        // The scene is identified by its sid at the stored position in the current list.
        params.put("scnid", date.get(select).getSid());
        HttpUtils.okPost(this, Constants.URL_DELSCENE, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);


                if (vo.getCode() == 10000) {

                    closeDialog();
                    // After a successful delete the message is shown and the list is fetched
                    // again, so the deleted scene disappears from the grid.
                    sweetDialog(vo.getMsg(), 2, true);
                    // 重新加载
                    getMyScene();
                } else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On failure the list is not reloaded, so the scene stays visible.
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);

            }
        });

    }


}
