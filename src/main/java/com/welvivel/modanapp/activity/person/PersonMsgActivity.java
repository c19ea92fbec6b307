/*
 * Shows the user's push messages in two tabs, device and system, each held in its own
 * pull-to-refresh layout. initView binds the views and wires the adapters, row-click handlers and
 * refresh events. onResume, every refresh and each successful delete or mark-all-read call reach
 * getMsgPageList, which posts the page number, fills devList from the reply and updates the unread
 * count. One mPage counter is shared by both refresh layouts, onResume and the HTTP callbacks, so
 * whichever sets it last decides the page requested. Row taps lower a stored badge count for
 * unread messages, post the change to the server and open the device screen.
 */
package com.welvivel.modanapp.activity.person;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.MsgDevAdapter;
import com.welvivel.modanapp.adapter.MsgSysAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.PersonMsgDtlVo;
import com.welvivel.modanapp.model.response.PersonMsgVo;
import com.welvivel.modanapp.ui.util.GoDevActivUtil;
import com.welvivel.modanapp.utils.BadgeUtil;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.MyMsgBottomPopup;
import com.welvivel.modanapp.widget.TitleBar;
import com.welvivel.modanapp.widget.loading.RefreshHeaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * 推送消息
 * */
public class PersonMsgActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar;

    @Bind(R.id.dev_msg_btn)
    TextView dev_msg_btn;

    @Bind(R.id.dev_msg_cl)
    ConstraintLayout dev_msg_cl;

    @Bind(R.id.sys_msg_cl)
    ConstraintLayout sys_msg_cl;

    @Bind(R.id.sys_msg_btn)
    TextView sys_msg_btn;

    @Bind(R.id.dev_rv)
    RecyclerView dev_rv;

    @Bind(R.id.sys_rv)
    RecyclerView sys_rv;

    @Bind(R.id.msg_cout_tv)
    TextView msg_cout_tv;

    @Bind(R.id.sys_cout_tv)
    TextView sys_cout_tv;

    @Bind(R.id.mRefreshLayoutDev)
    EasyRefreshLayout mRefreshLayoutDev;

    @Bind(R.id.mRefreshLayoutSys)
    EasyRefreshLayout mRefreshLayoutSys;

    @Bind(R.id.msg_list_cl)
    ConstraintLayout msg_list_cl;

    private MsgDevAdapter devAdapter;     // 设备消息适配器
    private MsgSysAdapter sysAdapter;     // 系统消息适配器

    /**
     * This is the same list object the dev adapter displays. getMsgPageList changes it in place
     * and then notifies the adapter, so the reference must stay the one handed to MsgDevAdapter.
     */
    private List<PersonMsgDtlVo> devList;
    private List<PersonMsgDtlVo> sysList;

    /**
     * The page number sent to the server, starting at 1. Pull-up adds one, refreshes and reloads
     * set it back to 1, and a failed pull-up subtracts one again so the same page is asked for
     * next time.
     */
    private int   mPage = 1;
    private String msgType = "0";  //消息类别

    @Override
    protected void initArgs(Intent intent) {

    }

    @Override
    protected void initData() {
    }

    /**
     * The order matters here. setContentView and ButterKnife.bind must come before any bound field
     * is used. Each adapter must exist before its click listener is set and before it is attached
     * to its RecyclerView.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_person_msg);
        ButterKnife.bind(this);

        mTitleBar.setTitle("消息");
        mTitleBar.setRightTV("编辑",new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                showAllMsgActionsPopup();
            }
        });
        mTitleBar.setBackOnclickListener(this);

        devList = new ArrayList<PersonMsgDtlVo>();
        devAdapter = new MsgDevAdapter(devList);
        // Each list inflates its own footer, because an Android view can have only one parent and
        // so cannot sit in both adapters.
        View footView=LayoutInflater.from(this).inflate(R.layout.person_msg_rv_foot_v,null);
        devAdapter.addFooterView(footView);
        initDevAdapter();              // 点击事件
        dev_rv.setAdapter(devAdapter);

        sysAdapter = new MsgSysAdapter(sysList);
        View sysFootView=LayoutInflater.from(this).inflate(R.layout.person_msg_rv_foot_v,null);
        sysAdapter.addFooterView(sysFootView);
        initSysAdapter();
        sys_rv.setAdapter(sysAdapter);

        // Each RecyclerView gets its own LinearLayoutManager, because one manager instance cannot
        // be attached to two RecyclerViews.
        LinearLayoutManager layoutManager= new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        dev_rv.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(RecyclerView.VERTICAL);
        sys_rv.setLayoutManager(layoutManager2);

        // Both tab containers route to this activity's onClick, which tells them apart by view id.
        dev_msg_cl.setOnClickListener(this);
        sys_msg_cl.setOnClickListener(this);

        initRefreshDevListener();
        initRefreshSysListener();

    }

    /**
     * Pull-down sets mPage to 1 and pull-up adds one before reloading. For example, on page 1 a
     * pull-up requests page 2. Load-more starts as NONE, and getMsgPageList switches it on only
     * when the server reports a next page.
     */
    private void initRefreshDevListener() {

        mRefreshLayoutDev.setRefreshHeadView(new RefreshHeaderView(this));   //设置头部
        mRefreshLayoutDev.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {

                mPage = mPage + 1;
                getMsgPageList();
            }

            @Override
            public void onRefreshing() {

                mPage = 1 ;
                getMsgPageList();
            }
        });
        mRefreshLayoutDev.setLoadMoreModel(LoadModel.NONE);

    }


    /**
     * Wires the system layout the same way, with the same shared mPage counter. getMsgPageList
     * only switches the load-more mode of the dev layout, so this layout keeps the NONE set here.
     */
    private void initRefreshSysListener() {

        mRefreshLayoutSys.setRefreshHeadView(new RefreshHeaderView(this));   //设置头部
        mRefreshLayoutSys.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {

                mPage = mPage + 1;
                getMsgPageList();
            }

            @Override
            public void onRefreshing() {

                mPage = 1 ;
                getMsgPageList();
            }
        });
        mRefreshLayoutSys.setLoadMoreModel(LoadModel.NONE);

    }


    @Override
    protected void onResume() {
        super.onResume();

        // This reloads from the first page, because mPage is reset on resume.
        mPage = 1;
        getMsgPageList();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Shows the chosen tab's layout and hides the other with GONE, which removes it from the
     * layout entirely. It also swaps the white-on-selected and black-on-normal styling between the
     * two buttons. Any id other than the two containers matches no case and does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dev_msg_cl:
                dev_msg_btn.setTextColor(Color.parseColor("#ffffff"));
                dev_msg_btn.setBackgroundResource(R.drawable.person_msg_til_msg_sel);
                sys_msg_btn.setTextColor(Color.parseColor("#000000"));
                sys_msg_btn.setBackgroundResource(R.drawable.person_msg_til_msg_nor);

                mRefreshLayoutDev.setVisibility(View.VISIBLE);
                mRefreshLayoutSys.setVisibility(View.GONE);
                break;

            case R.id.sys_msg_cl:
                sys_msg_btn.setTextColor(Color.parseColor("#ffffff"));
                sys_msg_btn.setBackgroundResource(R.drawable.person_msg_til_msg_sel);
                dev_msg_btn.setTextColor(Color.parseColor("#000000"));
                dev_msg_btn.setBackgroundResource(R.drawable.person_msg_til_msg_nor);

                mRefreshLayoutDev.setVisibility(View.GONE);
                mRefreshLayoutSys.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Handles taps on child views inside dev rows, using the adapter position to pick the entry in
     * devList. A delete tap lowers the badge if the row is unread and then asks the server to
     * remove it. A row tap on an owned message marks it read and opens the device screen.
     */
    public void initDevAdapter() {
        devAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.del_lr:    //删除

                        PersonMsgDtlVo persondtlvo1 = devList.get(position);

                        if(persondtlvo1.getSts().equals("0")){//未读

                            // The unread badge is kept under the "modan_bagcount" key. A stored
                            // value of 3 becomes 2, which is saved back and passed to BadgeUtil.
                            // With nothing stored, the default 0 gives -1.
                            int bageCount = (int) SPUtils.get(PersonMsgActivity.this,"modan_bagcount",0)-1;
                            SPUtils.put(PersonMsgActivity.this,"modan_bagcount",bageCount);
                            BadgeUtil.setBadgeCount(PersonMsgActivity.this,bageCount);
                        }

                        // The row stays on screen until the server confirms the deletion, after
                        // which httpRmMsg reloads from page 1.
                        httpRmMsg(persondtlvo1);

                        break;

                    case R.id.item_cl:   //消息点击

                        PersonMsgDtlVo persondtlvo2 = devList.get(position);

                        // Rows whose isowner is "0" land in the empty branch. Tapping them changes
                        // neither the badge nor the read state, and opens nothing.
                        if(persondtlvo2.getIsowner().equals("0")){    //isowner为0的消息不处理

                        }else{

                            if(persondtlvo2.getSts().equals("0")) { //未读
                                int bageCount = (int) SPUtils.get(PersonMsgActivity.this, "modan_bagcount", 0) - 1;
                                SPUtils.put(PersonMsgActivity.this, "modan_bagcount", bageCount);
                                BadgeUtil.setBadgeCount(PersonMsgActivity.this, bageCount);
                            }

                            // The device for the next screen is built from the message content.
                            // pid fills both panelid and pid, and for device messages dvcgs and
                            // owner are fixed to "1".
                            EquipmentVo equipmentVo = new EquipmentVo();
                            PersonMsgDtlVo.Content content = persondtlvo2.getContent();
                            equipmentVo.setPanelid(content.getPid());
                            equipmentVo.setPid(content.getPid());
                            equipmentVo.setDid(content.getDid());
                            equipmentVo.setDvcnm(content.getDvcnm());
                            equipmentVo.setIsnative(persondtlvo2.getIsnative());
                            equipmentVo.setDvcgs("1");
                            equipmentVo.setOwner("1");

                            // The read update is posted and the device screen started at once,
                            // without waiting for the server reply. httpUpdateMsg does not reload
                            // the list, so the row's read state refreshes on a later reload such
                            // as onResume.
                            httpUpdateMsg(persondtlvo2);

                            GoDevActivUtil.getInstance().startDevActivity(PersonMsgActivity.this,equipmentVo);
                        }

                        break;

                }
            }
        });
    }


    /**
     * Mirrors initDevAdapter for system rows, reading entries from sysList by adapter position.
     * The badge and delete steps are the same, but the EquipmentVo is filled differently when a
     * row is opened.
     */
    public void initSysAdapter() {
        sysAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.del_lr:    //删除
                        PersonMsgDtlVo persondtlvo1 = sysList.get(position);

                        if(persondtlvo1.getSts().equals("0")){//未读

                            int bageCount = (int) SPUtils.get(PersonMsgActivity.this,"modan_bagcount",0)-1;
                            SPUtils.put(PersonMsgActivity.this,"modan_bagcount",bageCount);
                            BadgeUtil.setBadgeCount(PersonMsgActivity.this,bageCount);
                        }

                        httpRmMsg(persondtlvo1);

                        break;

                    case R.id.item_cl:
                        PersonMsgDtlVo persondtlvo2 = sysList.get(position);

                        if(persondtlvo2.getIsowner().equals("0")){    //isowner为0的消息不处理

                        }else{

                            if(persondtlvo2.getSts().equals("0")) { //未读
                                int bageCount = (int) SPUtils.get(PersonMsgActivity.this, "modan_bagcount", 0) - 1;
                                SPUtils.put(PersonMsgActivity.this, "modan_bagcount", bageCount);
                                BadgeUtil.setBadgeCount(PersonMsgActivity.this, bageCount);
                            }

                            EquipmentVo equipmentVo = new EquipmentVo();
                            PersonMsgDtlVo.Content content = persondtlvo2.getContent();
                            equipmentVo.setPanelid(content.getPid());
                            equipmentVo.setPid(content.getPid());
                            equipmentVo.setDid(content.getDid());
                            equipmentVo.setDvcnm(content.getDvcnm());
                            equipmentVo.setIsnative(persondtlvo2.getIsnative());
                            // Unlike the device handler, owner and dvcgs are not set here.
                            // isonline becomes "0" only when pushPermit is "0" or "1" and stays
                            // unset for any other value.
                            if (content.getPushPermit().equals("0")||content.getPushPermit().equals("1")) equipmentVo.setIsonline("0");


                            httpUpdateMsg(persondtlvo2);

                            GoDevActivUtil.getInstance().startDevActivity(PersonMsgActivity.this, equipmentVo);
                        }

                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 设置编辑popup
     * */
    private void showAllMsgActionsPopup() {
        // The popup is handled by item id: tx_1 deletes everything, tx_2 marks everything read and
        // tx_3 only closes. The first two dismiss right after starting their request, so the
        // reloaded list appears once the server answers.
        final MyMsgBottomPopup mSlidePopup = new MyMsgBottomPopup(this);
        mSlidePopup.setAdjustInputMethod(true);
        String[] texts = {"全部删除","全部标为已读","取消"};
        mSlidePopup.setTexts(texts);
        mSlidePopup.setOnItemClickListener(new MyMsgBottomPopup.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                switch (view.getId()) {
                    case R.id.tx_1:
                        httpRmAllMsg();                      //全部删除消息
                        mSlidePopup.dismiss();

                        break;
                    case R.id.tx_2:
                        httpReadAllMsg();                    //全部消息标已读
                        mSlidePopup.dismiss();

                        break;
                    case R.id.tx_3:
                        mSlidePopup.dismiss();

                        break;
                }
            }
        });
        mSlidePopup.showPopupWindow();
    }

    /**
     * 获取个人消息接口
     * */
    private void getMsgPageList(){

        // Shows a progress dialog, which closeDialog removes once a reply is parsed. It then posts
        // only the current mPage, so the page requested is whatever the last refresh, pull-up or
        // reload left in that shared field.
        sweetDialog("加载数据中...",SweetAlertDialog.PROGRESS_TYPE,false);

        Map<String ,Object> params = new HashMap();
        params.put("page",mPage);

        HttpUtils.okPost(this, Constants.URL_GETMSGPAGELIST,params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                // Both layouts' refresh spinners are stopped here.
                mRefreshLayoutDev.setRefreshing(false);
                mRefreshLayoutSys.setRefreshing(false);

                // The reply is parsed before its code is checked, and the dialog is closed for
                // both the success branch and the error branch.
                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);

                closeDialog();

                if(responseVo.getCode() == 10000){

                    PersonMsgVo personMsgVo = JsonUtil.getObjectFromObject3(responseVo.getData(),PersonMsgVo.class);

                    // hasNextPage decides whether the dev layout allows pull-up. false sets NONE,
                    // so the user cannot ask for a page past the last one.
                    boolean hasMore = personMsgVo.isHasNextPage();
                    if (!hasMore) {

                        mRefreshLayoutDev.setLoadMoreModel(LoadModel.NONE);
                    }else{

                        mRefreshLayoutDev.setLoadMoreModel(LoadModel.COMMON_MODEL);
                    }

                    // Page 1 replaces devList's contents and later pages append to them. For
                    // example, page 1 with 10 rows leaves 10, and page 2 with 5 more makes 15. An
                    // empty page 1 clears the list, while an empty later page only closes the load
                    // view and keeps the rows already shown.
                    if(personMsgVo.getList().size() > 0 ){

                        if(mPage == 1){
                            devList.clear();
                            devList.addAll(personMsgVo.getList());
                            mRefreshLayoutDev.refreshComplete();
                            devAdapter.mNotifyDataSetChange();
                        }else if(mPage > 1){
                            mRefreshLayoutDev.closeLoadView();
                            int devList_size = devAdapter.getData().size();
                            devList.addAll(personMsgVo.getList());
                            devAdapter.setNewData(devList);
                            devAdapter.mNotifyDataSetChange();
                        }
                    }else {
                        if(mPage == 1){
                            devList.clear();
                            devList.addAll(personMsgVo.getList());
                            mRefreshLayoutDev.refreshComplete();
                            devAdapter.mNotifyDataSetChange();

                        }else if(mPage > 1){
                            mRefreshLayoutDev.closeLoadView();
                        }
                    }

                    // The count text shows toReadTotal exactly as returned, and the count is
                    // hidden when that value is blank or "0".
                    if(!StringUtils.isBlank(responseVo.getToReadTotal()) && !responseVo.getToReadTotal().equals("0")){     //未读消息总数显示

                        msg_cout_tv.setText(responseVo.getToReadTotal());
                        msg_cout_tv.setVisibility(View.VISIBLE);
                    }else {
                        msg_cout_tv.setVisibility(View.GONE);
                    }
                }else {
                    // When the code is not 10000, a pull-up attempt rolls mPage back. For example,
                    // a failed page 3 sets it to 2, so the next pull-up asks for page 3 again. A
                    // failure on page 1 only ends the refresh, and then the server's message is
                    // shown.
                    if(mPage > 1){
                        mPage = mPage - 1;
                        mRefreshLayoutDev.closeLoadView();
                    }else {
                        mRefreshLayoutDev.refreshComplete();
                    }
                    sweetDialog(responseVo.getMsg(),SweetAlertDialog.ERROR_TYPE,true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network failure uses the same rollback as a non-success code. It also stops
                // the system layout's spinner, since the success branch is not reached to do so.
                if(mPage > 1){
                    mPage = mPage - 1;
                    mRefreshLayoutDev.closeLoadView();
                }else {
                    mRefreshLayoutDev.refreshComplete();
                }
                mRefreshLayoutSys.setRefreshing(false);
                sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
            }
        });

    }

    /**
     * Marks a single message read by posting its mid with sts 1. Success does nothing further, and
     * a non-success code shows the server's message.
     */
    private void httpUpdateMsg(PersonMsgDtlVo persondtlvo){

        sweetDialog("加载数据中...",SweetAlertDialog.PROGRESS_TYPE,false);

        Map<String ,Object> params = new HashMap();
        params.put("mid",persondtlvo.getMid());
        params.put("sts",1);

        HttpUtils.okPost(this, Constants.URL_UPDATEMSG,params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {

                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);

                closeDialog();

                if(responseVo.getCode() != 10000){
                    sweetDialog(responseVo.getMsg(),SweetAlertDialog.ERROR_TYPE,true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
            }
        });
    }

    /**
     * 设置所有消息已读接口
     * */
    private void httpReadAllMsg(){

        // No params are sent. On success the list reloads from page 1.
        HttpUtils.okPost(this, Constants.URL_READALLMSG, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {

                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);

                closeDialog();

                if(responseVo.getCode() == 10000){

                    mPage = 1;
                    getMsgPageList();
                }else {
                    sweetDialog(responseVo.getMsg(),SweetAlertDialog.ERROR_TYPE,true);
                }
            }

            // On a network failure the list is left as it was, and only the error dialog is shown.
            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
            }
        });
    }

    /**
     * Deletes one message by its mid without opening a progress dialog of its own. On success it
     * resets mPage to 1 and calls getMsgPageList, which shows its own loading dialog while the
     * list reloads.
     */
    private void httpRmMsg(PersonMsgDtlVo persondtlvo){

        Map<String ,Object> params = new HashMap();
        params.put("mid",persondtlvo.getMid());

        HttpUtils.okPost(this, Constants.URL_RMMSG,params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {

                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);

                closeDialog();

                if(responseVo.getCode() == 10000){

                    mPage = 1;
                    getMsgPageList();

                }else {
                    sweetDialog(responseVo.getMsg(),SweetAlertDialog.ERROR_TYPE,true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
            }
        });


    }

    /**
     * 删除所有消息接口
     * */
    private void httpRmAllMsg(){  //全部删除消息接口

        // This deletes every message. On success the list reloads from page 1, and no
        // parameters are sent.
        HttpUtils.okPost(this, Constants.URL_RMALLMSG, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {

                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);

                closeDialog();

                if(responseVo.getCode() == 10000){

                    mPage = 1;
                    getMsgPageList();
                }else {
                    sweetDialog(responseVo.getMsg(),SweetAlertDialog.ERROR_TYPE,true);
                }
            }

            // On a network failure nothing is deleted locally and the list is not reloaded. Only
            // the error dialog appears.
            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
            }
        });

    }

}
