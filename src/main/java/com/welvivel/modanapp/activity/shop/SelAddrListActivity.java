/*
 * Shows the user's delivery addresses in a vertical list and lets them choose one, edit one, add
 * one or delete one. initView binds the views, registers the activity on EventBus and sets the
 * layout manager. Every onResume fetches the list from the server, so coming back from the add or
 * edit screen shows fresh data. Fetched items live in the shared data list that the adapter
 * displays. A chosen address is posted on EventBus before the screen closes, and delete and
 * set-default reload the list when the server answers with code 10000.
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

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import talex.zsw.baselibrary.util.JsonUtil;

public class SelAddrListActivity extends BaseActivity implements
        View.OnClickListener {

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
     * Created on the first non-empty response and then reused; later loads only notify it.
     */
    private ReceAddrListAdapter adapter;

    /**
     * The same list instance is handed to the adapter, so it is refilled in place rather than
     * replaced.
     */
    private List<ReceAddrVo> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initArgs(Intent mIntent) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sel_addr_list);
        // Must follow setContentView and come before any use of the bound fields, which are null
        // until then.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; registering twice without it would make
        // EventBus throw.
        EventBus.getDefault().register(this);
        imgBack.setOnClickListener(this);
        addr_list_add_rl.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                SelAddrListActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置RecyclerView管理器
        rece_addr_rv.setLayoutManager(linearLayoutManager);
    }

    /**
     * Runs on the main thread for each MqttMessage posted on EventBus while registered, and only
     * prints it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttMessage mqttMessage) {
        System.out.println("tester:::device++  " + mqttMessage.toString());
    }


    /**
     * Loads the font from the app assets and applies it to the three text views; the views must
     * already be bound.
     */
    public void initFont() {
        String path = "fonts/PINGFANG MEDIUM.TTF";
        Typeface typeface = Typeface.createFromAsset(getAssets(), path);
        tvTitle.setTypeface(typeface);
        no_addr_tv.setTypeface(typeface);
        add_tv.setTypeface(typeface);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; only the back icon and the add row have this
        // listener.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.addr_list_add_rl:
                // No extra is passed, so the add screen opens empty; compare the edit case, which
                // passes "receAddrVo".
                Intent intent = new Intent(SelAddrListActivity.this, ReceAddrAddActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    @Override
    protected void initData() {
        // httpAddrlist clears and refills this list, so it must exist before the first response
        // arrives.
        data = new ArrayList<>();

    }


    @Override
    protected void onResume() {
        super.onResume();

        // Reloading here, not only at creation, picks up addresses added or edited on another
        // screen.
        httpAddrlist();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy so no further events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    // 地址列表
    private void httpAddrlist() {
        // No parameter map is sent, unlike the set-default and delete requests.
        HttpUtils.okPost(this, Constants.URL_ADDRLIST,
                new HttpUtils.OnPostCall() {

                    @Override
                    public void onSuccess(String result, Call call,
                                          Response response) {

                        _ResponseVo responseVo = JsonUtil.getObject(result,
                                _ResponseVo.class);
                        // Closes the dialog before checking the code, so it goes away on both
                        // success and a server error.
                        closeDialog();
                        // Only code 10000 counts as success; any other code shows the server's
                        // message instead.
                        if (responseVo.getCode() == 10000) {

                            // Clearing and then adding keeps the adapter's reference valid; an
                            // empty response leaves the list empty.
                            data.clear();
                            List<ReceAddrVo> list = JsonUtil.jsonToArrayList(
                                    responseVo.getData(), ReceAddrVo.class);
                            data.addAll(list);
                            // For example, zero addresses shows the "no address" layout and hides
                            // the list; one or more does the reverse.
                            if (data.size() == 0) {
                                no_addr_rl.setVisibility(View.VISIBLE);
                                rece_addr_rv.setVisibility(View.GONE);
                            } else {
                                no_addr_rl.setVisibility(View.GONE);
                                rece_addr_rv.setVisibility(View.VISIBLE);
                                if (adapter == null) {
                                    adapter = new ReceAddrListAdapter(data, SelAddrListActivity.this);
                                    rece_addr_rv.setAdapter(adapter);
                                    // The child click listener is set once, together with the
                                    // adapter, and reads data at click time, so positions match
                                    // the current list.
                                    adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                                        @Override
                                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                            switch (view.getId()) {
                                                // Both ids mean "choose this address": the item is
                                                // posted on EventBus for the screen that opened this
                                                // one, then the activity closes.
                                                case R.id.item_def_cl:
                                                case R.id.item_rl:
                                                    EventBus.getDefault().post(data.get(position));
                                                    finish();
                                                    break;
                                                case R.id.item_addr_rl:
                                                    Intent intent = new Intent(SelAddrListActivity.this, ReceAddrAddActivity.class);
                                                    // The cast lets the address travel as a Serializable
                                                    // extra, so the edit screen opens with it filled in.
                                                    intent.putExtra("receAddrVo",(Serializable) data.get(position));
                                                    startActivity(intent);
                                                    break;
                                                case R.id.iv_del:
                                                    // Deletion has no confirmation step; the list
                                                    // reloads once the server accepts it.
                                                    httpRmaddr(position);
                                                    break;
                                            }
                                        }
                                    });
                                } else {
                                    // Shown on reloads after the first; the adapter already holds
                                    // data, so a notify redraws it.
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            sweetDialog(responseVo.getMsg(),
                                    1, true);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response,
                                        Exception e) {
                        // Shown for a network or transport failure; no dialog is closed on this
                        // path.
                        sweetDialog("请求失败，请检查网络",
                                1, true);
                    }
                });
    }

    // 设为默认地址
    private void httpSetDefault(int selInd) {
        Map<String, Object> map = new HashMap<>();
        // The server identifies the address only by its aid.
        map.put("aid", data.get(selInd).getAid());
        HttpUtils.okPost(this, Constants.URL_SETDEFAULT, map,
                new HttpUtils.OnPostCall() {

                    @Override
                    public void onSuccess(String result, Call call,
                                          Response response) {

                        _ResponseVo responseVo = JsonUtil.getObject(result,
                                _ResponseVo.class);
                        closeDialog();
                        if (responseVo.getCode() == 10000) {
                            // Reads data.get(selInd) before httpAddrlist clears the list, so the
                            // posted item is the one that was made default.
                            EventBus.getDefault().post(
                                    data.get(selInd));
                            // Reloads so the list shows the new default.
                            httpAddrlist();
                        } else {
                            sweetDialog(responseVo.getMsg(),
                                    1, true);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response,
                                        Exception e) {
                        sweetDialog("请求失败，请检查网络",
                                1, true);
                    }
                });
    }

    // 删除地址
    private void httpRmaddr(int selInd) {
        Map<String, Object> map = new HashMap<>();
        // Reads the aid now; the list may change before the response arrives.
        map.put("aid", data.get(selInd).getAid());
        HttpUtils.okPost(this, Constants.URL_RMADDR, map,
                new HttpUtils.OnPostCall() {

                    @Override
                    public void onSuccess(String result, Call call,
                                          Response response) {

                        _ResponseVo responseVo = JsonUtil.getObject(result,
                                _ResponseVo.class);
                        closeDialog();
                        if (responseVo.getCode() == 10000) {
                            // Reloading refreshes the list; if the last address was removed, the
                            // empty layout appears.
                            httpAddrlist();
                        } else {
                            sweetDialog(responseVo.getMsg(),
                                    1, true);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response,
                                        Exception e) {
                        sweetDialog("请求失败，请检查网络",
                                1, true);
                    }
                });
    }


}
