/*
 * Lists the user's rooms and opens either a room's detail screen or the add-room screen. initArgs
 * keeps three location strings from the starting intent and passes them on unchanged when a room
 * is clicked. Every onResume stops MonitorItem's monitoring, empties the room list and calls
 * getMyRoom. getMyRoom posts to the server and appends the rooms from the reply's catelis field.
 * It builds the adapter on the first load and only notifies it after that.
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
import com.welvivel.modanapp.adapter.RoomAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.device.monitor.MonitorItem;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.RoomListVo;
import com.welvivel.modanapp.model.response.RoomVo;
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
 * @描述 我的房间
 */

public class MyRoomActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar;

    @Bind(R.id.rv_room)
    RecyclerView rv_room;

    private RoomAdapter adapter;

    /**
     * Backs the adapter; emptied only in onResume and filled in getMyRoom.
     */
    private List<RoomVo> date;
    /**
     * district, mProvince and mCity are only read from the intent and forwarded to
     * RoomDetilActivity.
     */
    private String district;
    private String mProvince;
    private String mCity;


    @Override
    protected void initArgs(Intent args) {
        // getStringExtra gives null for a missing extra, and that null is forwarded as it is.
        district = args.getStringExtra("district");
        mProvince = args.getStringExtra("mProvince");
        mCity = args.getStringExtra("mCity");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_room);
        ButterKnife.bind(this);
        mTitleBar.setBackOnclickListener(this);
        ImageView iv_right = mTitleBar.getvIvRight();
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.mipmap.add3x);
        // Opens EditRoomActivity in add mode, with a title extra and no RoomVo.
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyRoomActivity.this, EditRoomActivity.class);
                intent.putExtra("title", "添加房间");
                MyRoomActivity.this.startActivity(intent);
            }
        });
        mTitleBar.setTitle("房间");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        rv_room.setLayoutManager(manager);

    }

    @Override
    protected void initData() {
        // Must be created before onResume clears it.
        date = new ArrayList<>();

    }

    /**
     * 获取当前房间列表
     */

    private void getMyRoom() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);

        HashMap<String, Object> params = new HashMap<String, Object>();
        HttpUtils.okPost(this, Constants.URL_MYROOM, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                _ResponseVo responseVo = JsonUtil.getObject(response, _ResponseVo.class);
                // Only a code of 10000 reaches the list path; any other code shows the server's
                // msg as a dismissable error.
                closeDialog();
                if (responseVo.getCode() == 10000) {
                    closeDialog();

                    // The data is parsed as a RoomListVo under the key "catelis". Its rooms are
                    // appended to date without clearing, so the list's contents rely on onResume
                    // having emptied it just before: cleared, then 4 rooms returned, gives 4 rows.
                    RoomListVo data = JsonUtil.getObjectFromObject2(responseVo.getData(), RoomListVo.class, "catelis");
                    date.addAll(data.getCatelis());
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter = new RoomAdapter(date);
                        rv_room.setAdapter(adapter);
                    }
                    // Any child click opens the detail screen; the clicked view's id is not
                    // checked.
                    adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // The detail screen gets the room's name, id, background and image,
                            // the three location strings and the whole RoomVo.
                            Intent intent = new Intent(MyRoomActivity.this, RoomDetilActivity.class);
                            intent.putExtra("title", date.get(position).getNm());
                            intent.putExtra("selectId", date.get(position).getRid());
                            intent.putExtra("pic", date.get(position).getBkimg());
                            intent.putExtra("img", date.get(position).getImg());
                            intent.putExtra("district", district);
                            intent.putExtra("mProvince", mProvince);
                            intent.putExtra("mCity", mCity);
                            intent.putExtra("RoomVo", date.get(position));
                            startActivity(intent);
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

    @Override
    public void onResume() {
        super.onResume();
        GoDevActivUtil.activity = MyRoomActivity.this;
        // Monitoring is stopped whenever this list comes back to the front, before the rooms are
        // reloaded.
        MonitorItem.stopMonitor();

        // Clearing here is what keeps getMyRoom's addAll from duplicating rooms on each resume.
        date.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getMyRoom();

    }

    /**
     * The title bar receives this listener at setup, but clicks routed here do nothing.
     */
    @Override
    public void onClick(View v) {

    }


}
