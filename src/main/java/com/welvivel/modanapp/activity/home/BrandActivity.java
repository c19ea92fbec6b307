/*
 * Shows the brands of one category in a three-column grid and opens the equipment list for a
 * tapped brand. The category id cid and the value cate come from the launching intent.
 * getBrandList posts cid, reads the catelis list from the reply, builds a BrandAdapter over it and
 * attaches a child-click handler. That handler passes the tapped entry's cid and bid, plus cate as
 * received, to EquipmentListActivity. A non-success reply code or a failed request shows an error
 * dialog instead.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.BrandAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.CateVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * 二级界面 选择品牌
 *
 */

public class BrandActivity extends BaseActivity {

    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar;
    @Bind(R.id.rv_equipment)
    RecyclerView rv_equipment;

    private String cid;
    private String cate;
    /**
     * Starts empty in initData and is then replaced by the reply's list. The click handler reads
     * this field at click time, so it always indexes the list the current adapter shows.
     */
    private List<EquipmentVo> data;

    @Override
    protected void initArgs(Intent intent) {
        cid = intent.getStringExtra("cid");
        cate = intent.getStringExtra("cate");
        System.out.println("devlog:::" + cid);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_equipment);
        ButterKnife.bind(this);
        mTitleBar.setBackOnclickListener(this);
        mTitleBar.setTitle("选择品牌");

        rv_equipment.setLayoutManager(new GridLayoutManager(this, 3));//第一个参数为当前的context对象），第二个参数为每行展示的数量。
    }

    @Override
    protected void initData() {
        // Gives data a non-null value before the request returns.
        data = new ArrayList<>();

        getBrandList();
    }

    private void getBrandList() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> params = new HashMap<>();
        params.put("cid", cid);
        HttpUtils.okPost(this, Constants.URL_BRANDLIST, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String respose, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(respose, _ResponseVo.class);
                closeDialog();
                Log.e("9999", "onSuccess: " + vo.toString());
                if (vo.getCode() == 10000) {
                    closeDialog();
                    // Picks the catelis key out of the data object and maps it to CateVo, whose
                    // getCatelis returns the brand entries.
                    CateVo cateVo = JsonUtil.getObjectFromObject2(vo.getData(), CateVo.class, "catelis");
                    data = cateVo.getCatelis();
                    // A new adapter is built for each successful reply, so running getBrandList
                    // again replaces the grid rather than adding to it.
                    BrandAdapter adapter = new BrandAdapter(data);
                    rv_equipment.setAdapter(adapter);
                    adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // The application context only names the target class. The launch
                            // itself goes through this activity's startActivity.
                            Intent intent = new Intent(BaseApplication.getContext(),EquipmentListActivity.class);
                            // Position indexes data, the same list the adapter was built from.
                            intent.putExtra("cid", data.get(position).getCid());
                            intent.putExtra("bid",data.get(position).getBid());
                            // cate is not used on this screen and is forwarded as received.
                            intent.putExtra("cate",cate);
                            startActivity(intent);
                            // Swaps the default transition for acty_in and acty_out. It has to
                            // come right after startActivity to take effect.
                            overridePendingTransition(R.anim.acty_in, R.anim.acty_out);
                        }
                    });

                    System.out.println("devlog:::" + vo.getData().toString());
                } else {
                    // Shows the server's own message as the error text.
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Reached when the request fails rather than when the server answers with an error
                // code.
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }
}
