/*
 * Shows the user's submitted feedback as a vertical list with two tabs, and links to a
 * new-feedback form and a help page. initData creates the adapter over fkData and selects the
 * first tab. Each tab click restyles the pair, passes "1" or "2" to the adapter and reloads.
 * getFkList posts to the advice-list endpoint, refills fkData in place on code 10000, and opens
 * FkDilActivity for a tapped item. onResume also reloads, so the list is fetched again on return
 * from the form or the detail screen.
 */
package com.welvivel.modanapp.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.WebActivity;
import com.welvivel.modanapp.adapter.FkAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.FkVo;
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

public class FKListActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_no_hf)
    TextView tv_no_hf;
    @Bind(R.id.tv_hf)
    TextView tv_hf;
    @Bind(R.id.fk_rv)
    RecyclerView  fk_rv;
    @Bind(R.id.help_go_cl)
    ConstraintLayout help_go_cl;
    /**
     * Created in initData, and initNoHf and initHf both call into it, so neither may run before
     * initData.
     */
    private FkAdapter fkAdapter;
    /**
     * This is the same list instance given to FkAdapter's constructor. getFkList clears and
     * refills it rather than replacing it, and item clicks index into it by adapter position.
     */
    private List<FkVo> fkData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initArgs(Intent intent) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fklist);
        ButterKnife.bind(this);
        mTitleBar.setLeft(R.mipmap.fanhui);
        mTitleBar.setBackOnclickListener(this);
        mTitleBar.setTitle("意见反馈");
        // The right-hand icon opens the new-feedback form; no result is read back, and the list is
        // refetched by onResume instead.
        mTitleBar.setRightIV2(R.mipmap.add3x, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FKListActivity.this, FeedBackActivity.class);
                startActivity(intent);
            }
        });

        tv_no_hf.setOnClickListener(this);
        tv_hf.setOnClickListener(this);
        help_go_cl.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        fkData = new ArrayList<>();
        fkAdapter = new FkAdapter(fkData);
        //设置RecyclerView管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(FKListActivity.this);
        //设置为垂直布局，这也是默认的
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
//设置布局管理器
        fk_rv.setLayoutManager(layoutManager);
        // Must follow the adapter's creation above, because initNoHf calls setShowFkSts on it.
        initNoHf();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getFkList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_no_hf:
                initNoHf();
                break;
            case R.id.tv_hf:
                initHf();
                break;
            case R.id.help_go_cl:
                Intent intent = new Intent();
                intent.setClass(FKListActivity.this, WebActivity.class);
                intent.putExtra("title", "帮助中心");
                startActivity(intent);
                break;
        }
    }

    /**
     * Selects the left tab: white text on bg_l_sele, with the right tab reset to the default text
     * colour on a transparent background. It then hands status "1" to the adapter and starts a
     * fresh fetch.
     */
    public void initNoHf() {
        tv_no_hf.setTextColor(getResources().getColor(R.color.white));
        tv_hf.setTextColor(getResources().getColor(R.color.default_text_color));
        tv_hf.setBackgroundResource(R.color.transparent_bg);
        tv_no_hf.setBackgroundResource(R.drawable.bg_l_sele);
        fk_rv.setVisibility(View.VISIBLE);
        fkAdapter.setShowFkSts("1");
        getFkList();

    }

    /**
     * Mirror of initNoHf for the right tab, using bg_r_sele and status "2".
     */
    public void initHf() {
        tv_hf.setTextColor(getResources().getColor(R.color.white));
        tv_no_hf.setTextColor(getResources().getColor(R.color.default_text_color));
        tv_no_hf.setBackgroundResource(R.color.transparent_bg);
        tv_hf.setBackgroundResource(R.drawable.bg_r_sele);
        fk_rv.setVisibility(View.VISIBLE);
        fkAdapter.setShowFkSts("2");
        getFkList();
    }

    public void getFkList() {
        sweetDialog("正在加载...", SweetAlertDialog.PROGRESS_TYPE, true);
        // The request carries no parameters. onSuccess closes the progress dialog, while onError
        // shows an error dialog instead.
        HashMap<String, Object> params = new HashMap<String, Object>();
        HttpUtils.okPost(this, Constants.URL_FINDADVICE, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response t) {

                final _ResponseVo upVo = JsonUtil.getObject(response, _ResponseVo.class);
                System.out.println("sunyue:::" + response);
                closeDialog();

                // 10000 is the only code treated as success; any other code leaves the current
                // list as it was and toasts the server's message.
                if (upVo.getCode() == 10000) {
                    fkData.clear();
                    List<FkVo> fk = JsonUtil.jsonToArrayList(upVo.getData(), FkVo.class);
                    fkData.addAll(fk);

                    // The adapter normally exists already from initData, so this branch usually
                    // just notifies it. The child-click listener and setAdapter below are applied
                    // again on every successful load.
                    if (fkAdapter == null) {
                        fkAdapter = new FkAdapter(fkData);
                    } else {
                        fkAdapter.notifyDataSetChanged();
                    }
                    fkAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // Looks up the tapped row in fkData by its adapter position and passes
                            // it as the serializable "fkVo" extra that FkDilActivity reads in
                            // initArgs.
                            FkVo fkVo = fkData.get(position);
                            Intent intent = new Intent(FKListActivity.this, FkDilActivity.class);
                            intent.putExtra("fkVo",fkVo);
                            startActivity(intent);
                        }
                    });
                    fk_rv.setAdapter(fkAdapter);
                } else {
                    ToastShow(upVo.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("网络异常，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });

    }
}
