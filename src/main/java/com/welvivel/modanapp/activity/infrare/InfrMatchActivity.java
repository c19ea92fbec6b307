/*
 * Lets the user match an infrared remote for one device type and brand. initArgs reads the type,
 * brand id and brand name from the intent. initView builds two tabs that page between the one-key
 * and the one-by-one match fragments. initData then picks the key used for matching and requests
 * the list of candidate remotes into data. showSetNameDialog asks for a name, fetches the chosen
 * remote's details and posts them to the server. On success it opens InfraMainActivity, clearing
 * the screens above it.
 */
package com.welvivel.modanapp.activity.infrare;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.TabLaoutViewPagerAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.fragment.OneByOneMatchFragment;
import com.welvivel.modanapp.fragment.OneKeyMatchFragment;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.InfraTypeVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.InfraRenameDialog;
import com.calvirio.sdk.api.JsonParser;
import com.calvirio.sdk.ir.YKanHttpListener;
import com.calvirio.sdk.model.BaseResult;
import com.calvirio.sdk.model.MatchRemoteControl;
import com.calvirio.sdk.model.MatchRemoteControlResult;
import com.calvirio.sdk.model.RemoteControl;
import com.calvirio.sdk.model.YKError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.TabUtil;
import talex.zsw.baselibrary.view.BasePopupWindow.utils.ToastUtils;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * 红外匹配界面
 */
public class InfrMatchActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tab_layout)
    TabLayout tab_layout;
    @Bind(R.id.view_pager)
    ViewPager view_pager;


    /**
     * The titles and fragments are paired by index, so both arrays must keep the same length and
     * order: the adapter receives both arrays, and setTabs reads tabTitle by index.
     */
    private final String[] TAB_TITLES = {"一键匹配", "逐个匹配"};
    private final Fragment[] TAB_FRAGMENTS = {new OneKeyMatchFragment(), new OneByOneMatchFragment()};
    private TabLaoutViewPagerAdapter adapter;

    //获取页面传值
    public InfraTypeVo deviceType;//红外设备类型
    public int bid;//红外设备品牌id
    public String bname;//红外设备品牌名
    /**
     * This stays null until the first successful list request, and it keeps its old value when a
     * later request fails.
     */
    public List<MatchRemoteControl> data;//红外列表,列表请求回来后才有值
    private RemoteControl remoteControl;//红外详细

    private String TAG = InfrMatchActivity.class.getSimpleName();


    @Override
    protected void initArgs(Intent intent) {
        // initData and the request methods all call deviceType.getTid(), so the intent must carry
        // this extra.
        deviceType = intent.getParcelableExtra("deviceType");
        // If the intent has no "bid" extra, this falls back to 0.
        bid = intent.getIntExtra("bid", 0);
        bname = intent.getStringExtra("bname");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_infr_match);
        ButterKnife.bind(this);

        setTabs(tab_layout, getLayoutInflater(), TAB_TITLES);
        TabUtil.reflex(tab_layout, getResources().getDimensionPixelSize(R.dimen.x36), getResources().getDimensionPixelSize(R.dimen.x36));

        adapter = new TabLaoutViewPagerAdapter(getSupportFragmentManager(), TAB_FRAGMENTS, TAB_TITLES);
        view_pager.setAdapter(adapter);
        // Links the tab layout to the pager, so that selecting a tab and swiping a page stay in
        // step.
        tab_layout.setupWithViewPager(view_pager);
    }


    /**
     * 用来设置Tab的
     */
    private void setTabs(TabLayout tabLayout, LayoutInflater inflater, String[] tabTitle) {
        // The loop is bounded by TAB_TITLES.length, so tabTitle needs at least that many entries.
        // Each tab gets its own inflated copy of the text layout.
        for (int i = 0; i < TAB_TITLES.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            // The view is inflated with no parent because the tab takes it over through
            // setCustomView.
            View view = inflater.inflate(R.layout.tab_view_simple_text, null);
            tab.setCustomView(view);
            TextView title = (TextView) view.findViewById(R.id.tab_tv);
            title.setText(tabTitle[i]);

            tabLayout.addTab(tab);
        }
    }


    /**
     * This is empty until initData sets it from the device type.
     */
    public String mode_key = "";//键值,如逐个匹配中按power键的key

    @Override
    protected void initData() {
        // Type id 7 gives "on", 17 gives "ok", and any other id gives "power". For example, tid 3
        // gives "power".
        switch (deviceType.getTid()) {
            case 7:
                mode_key = "on";
                break;
            case 17:
                mode_key = "ok";
                break;
            default:
                mode_key = "power";//默认power
                break;
        }

        // The list is requested only after mode_key has been set.
        getRemoteList();

    }

    /**
     * 获取红外列表
     */
    public void getRemoteList() {
        // The progress dialog can't be cancelled by the user. Both callbacks below close it.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);

        YaoKUtil.getInstance().getRemoteList(bid, deviceType.getTid(), new YKanHttpListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // Only closing the dialog is posted to the UI thread. Storing and trimming the
                // list runs on the callback's own thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeDialog();
                    }
                });
                // The cast assumes the list request always delivers a MatchRemoteControlResult.
                MatchRemoteControlResult mData = (MatchRemoteControlResult) baseResult;
                data = mData.getRs();
                //该类型与品牌只保留第一个型号
                if (deviceType.getTid() == 12) {
                    if (bid == 1446) {
                        // Removes entries from the end down to index 1, leaving only the first.
                        // For example, 4 results shrink to 1, and a list of 0 or 1 entries is left
                        // unchanged.
                        for (int i = data.size() - 1; i > 0; i--) {
                            data.remove(i);
                        }
                    }
                }
            }

            @Override
            public void onFail(YKError ykError) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeDialog();
                    }
                });
                // A failed request only closes the dialog and logs the error.
                Log.e(TAG, "ykError:" + ykError.toString());
            }
        });
    }


    /**
     * 获取遥控器详细
     */
    public void getRemoteDetil() {


        // This requests details for the first remote in data, so the list must already be loaded
        // and non-empty.
        YaoKUtil.getInstance().getRemoteDetail(data.get(0), new YKanHttpListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                if (null != baseResult) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }

            @Override
            public void onFail(YKError ykError) {
                Log.e(TAG, "ykError:" + ykError.toString());
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    public void showSetNameDialog(MatchRemoteControl matchRemoteControl) {
        // The suggested name is the first listed remote's name followed by the device type name.
        // It is built from data.get(0), not from the matchRemoteControl argument.
        final InfraRenameDialog renameDialog = new InfraRenameDialog(this, data.get(0).getName() + deviceType.getName());
        renameDialog.show();
        renameDialog.setClickListener(new InfraRenameDialog.ClickListener() {
            @Override
            public void cancel() {
                renameDialog.cancel();
            }

            @Override
            public void save() {
                // The progress dialog stays open across both the detail fetch and the server post.
                sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
                YaoKUtil.getInstance().getRemoteDetail(matchRemoteControl, new YKanHttpListener() {
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        // This local data hides the list field and holds the fetched details of
                        // the chosen remote.
                        RemoteControl data = (RemoteControl) baseResult;
                        Map<String, Object> map = new HashMap<>();

                        JsonParser parser = new JsonParser();
                        // The request body holds: pid, the device type id; gate, the MAC of the
                        // current gateway device; dvcname, the name the user typed; did, the
                        // remote id; appleinfo, the details as JSON.
                        map.put("pid", deviceType.getTid());
                        map.put("gate", YaoKUtil.getInstance().getCurrGizWifiDevice().getMacAddress());
                        map.put("dvcname", renameDialog.getName());
                        map.put("did", data.getRid());//遥控器id
                        // If the details can't be turned into JSON, appleinfo is left out and the
                        // post still goes ahead.
                        try {
                            map.put("appleinfo", parser.toJson(data));
                            System.out.println(parser.toJson(data));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        map.put("validatecode", "");

                        HttpUtils.okPost(InfrMatchActivity.this, Constants.URL_ADDREMOTE, map, new HttpUtils.OnPostCall() {
                            @Override
                            public void onSuccess(String response, Call call, Response response1) {
                                _ResponseVo responseVo = JsonUtil.getObject(response, _ResponseVo.class);
                                // Code 10000 counts as success. Any other code replaces the
                                // progress with a cancellable error dialog showing the server's
                                // message.
                                if (responseVo.getCode() == 10000) {
                                    // Saves a flag in shared preferences recording that a remote
                                    // has been added.
                                    SPUtils.put(InfrMatchActivity.this, "isAddRemote", true);//有遥控器添加
                                    Intent intent = new Intent(InfrMatchActivity.this, InfraMainActivity.class);
                                    intent.putExtra("deviceId", YaoKUtil.getInstance().getCurrGizWifiDevice().getMacAddress());//网关mac
                                    //清除主页之上的界面
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    closeDialog();
                                } else {
                                    sweetDialog(responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                                }

                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // The progress dialog is closed before the network error dialog is
                                // shown.
                                closeDialog();
                                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                            }
                        });
                    }

                    @Override
                    public void onFail(YKError ykError) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeDialog();
                                // The SDK's error text is shown as a toast. The rename dialog
                                // stays open, so the user can press save again.
                                ToastUtils.ToastMessage(InfrMatchActivity.this, ykError.getError());
                            }
                        });
                    }
                });


            }
        });
    }
}
