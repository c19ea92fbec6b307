/*
 * Builds the condition picker for a linkage rule: sensors from the server are grouped under three
 * fixed kinds (temperature, humidity, pm2.5) in an expandable list, with conditions passed in
 * through the intent preselected. initData first fills groupVos with one placeholder group per
 * kind, then the sensor reply replaces each placeholder with a real group the first time a sensor
 * of that kind arrives and appends every sensor as a child. The adapter callbacks flip selection
 * flags on these shared group and child objects, and save posts each selected group with its
 * single selected child over EventBus before closing.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.LinkAddIfAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.linkvo.LinkAddIfChildVo;
import com.welvivel.modanapp.model.response.linkvo.LinkAddIfVo;
import com.welvivel.modanapp.model.response.linkvo.LinkAdifGrouListVo;
import com.welvivel.modanapp.model.response.linkvo.LinkIfAddGroupVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * 联动界面，添加联动后If界面
 */
public class LinkAddIfActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tv_save)
    TextView tv_save;
    @Bind(R.id.if_til_cl)
    ConstraintLayout if_til_cl;
    @Bind(R.id.expand_list)
    ExpandableListView expand_list;

    /**
     * 接受传递过来的默认的If数据
     */
    private LinkAdifGrouListVo defGroupListVo;
    /**
     * Default groups from the intent, or null when the extra is absent; the merge checks for null.
     */
    private List<LinkIfAddGroupVo> defGroupVos;
    /**
     * 已经填入真实数据的类型名称，防止重复
     */
    private ArrayList<String> sectnmStr;
    /**
     * 默认存在的分区名称
     */
    private ArrayList<String> defSectnmStr;
    /**
     * 分组数据，展示列表
     */
    private ArrayList<LinkIfAddGroupVo> groupVos;
    /**
     * 扁平数据，处理数据使用
     */
    private ArrayList<LinkAddIfVo> data;
    private LinkAddIfAdapter adapter;

    private int productId;
    private String deviceId;
    private String pid;
    private String deviceName;
    private String snapshot;
    private String kgStatus;
    @Override
    protected void initArgs(Intent intent) {
        defGroupListVo = (LinkAdifGrouListVo) intent.getSerializableExtra("groupListVo");
        if(defGroupListVo!=null){
            defGroupVos = defGroupListVo.getGroupList();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_link_add_if);
        ButterKnife.bind(this);
        imgBack.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void initData() {
        data = new ArrayList<>();
        groupVos = new ArrayList<>();
        sectnmStr = new ArrayList<>();
        defSectnmStr = new ArrayList<>();
        // A name's position in this list fixes its group's position in groupVos, so these names
        // and the placeholders built below share one order.
        defSectnmStr.add("温度");
        defSectnmStr.add("湿度");
        defSectnmStr.add("pm2.5");
        int strSize = defSectnmStr.size();
        // Each placeholder group gets only a name and one child copied from the same bare object,
        // so its did and sectnm stay unset until a reply replaces it.
        for (int i = 0; i < strSize; i++) {
            String nm = defSectnmStr.get(i);
            LinkAddIfVo addIfVo = new LinkAddIfVo();
            addIfVo.setNm(nm);
            addIfVo.setGroupIsSel(false);
            addIfVo.setChildIsSel(false);
            addGroupVo(addIfVo);
            addChildVo(addIfVo, i,null);
        }
        httpSensorlist();
    }

    /**
     * Posts to the sensor-list URL; on code 10000 merges the reply into groupVos and builds the
     * adapter, otherwise shows the server message or a network error dialog.
     */
    public void httpSensorlist() {
        HttpUtils.okPost(this, Constants.URL_SENSORLIST, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                _ResponseVo _responseVo = JsonUtil.getObject(json, _ResponseVo.class);
                closeDialog();
                if (_responseVo.getCode() == 10000) {
                    // data holds the flat reply; the loop below sorts its entries into groupVos.
                    data.clear();
                    data.addAll(JsonUtil.jsonToArrayList(_responseVo.getData(), LinkAddIfVo.class));
                    for (LinkAddIfVo linkAddIfVo : data) {
                        // Flags from the reply are reset so that only matches against the defaults
                        // can select anything.
                        linkAddIfVo.setGroupIsSel(false);
                        linkAddIfVo.setChildIsSel(false);
                        LinkAddIfChildVo ifChild = null;
                        if(defGroupVos!=null){
                            for (LinkIfAddGroupVo defGroupVo : defGroupVos) {
                                // A default group matches by sectnm. Inside it, the child with the
                                // same did becomes ifChild, and it, its group and the sensor are
                                // marked selected, with the default group taking the sensor's nm.
                                // The outer break stops at the first sectnm match even when no
                                // child matched, leaving the sensor's group flag set but its child
                                // flag clear.
                                if(linkAddIfVo.getSectnm().equals(defGroupVo.getSectnm())){
                                    linkAddIfVo.setGroupIsSel(true);
                                    List<LinkAddIfChildVo> childList = defGroupVo.getChildList();
                                    for (LinkAddIfChildVo linkAddIfChildVo : childList) {
                                        if(linkAddIfChildVo.getDid().equals(linkAddIfVo.getDid())){
                                            ifChild = linkAddIfChildVo;
                                            linkAddIfVo.setChildIsSel(true);
                                            defGroupVo.setSel(true);
                                            defGroupVo.setNm(linkAddIfVo.getNm());
                                            linkAddIfChildVo.setSel(true);
                                            break;
                                        }
                                    }
                                    break;
                                }
                            }
                        }

                        // sectnmIndex tells whether this kind's group was already replaced by the response.
                        // index is the position of the sensor's nm among the fixed names.
                        int sectnmIndex = sectnmStr.indexOf(linkAddIfVo.getNm());
                        int index = defSectnmStr.indexOf(linkAddIfVo.getNm());
                        // Worked example: sensors T1 and T2 named 温度 and H1 named 湿度 arrive as T1,
                        // H1, T2. T1 replaces the placeholder at 0 and becomes its child, H1
                        // replaces slot 1, and T2 finds 温度 already recorded and is appended to
                        // slot 0, giving children T1, T2. The pm2.5 slot keeps its placeholder.
                        if(sectnmIndex>=0){
                            addChildVo(linkAddIfVo, index,ifChild);
                        }else {
                            sectnmStr.add(linkAddIfVo.getNm());
                            // Replacing the slot drops the placeholder child as well, since the
                            // new group starts with an empty child list.
                            addGroupVo(index,linkAddIfVo);
                            addChildVo(linkAddIfVo, index,ifChild);
                        }
                    }
                    initAdapter();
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

    /**
     * Swaps the group at index for one built from the sensor, keeping the list's size and order;
     * index must lie within the current list. Unlike the other overload, it also copies the image.
     */
    public void addGroupVo(int index,LinkAddIfVo addIfVo) {
        LinkIfAddGroupVo linkIfAddGroupVo = new LinkIfAddGroupVo();
        linkIfAddGroupVo.setImg(addIfVo.getImg());
        linkIfAddGroupVo.setSectnm(addIfVo.getSectnm());
        linkIfAddGroupVo.setNm(addIfVo.getNm());
        linkIfAddGroupVo.setSel(addIfVo.isGroupIsSel());
        linkIfAddGroupVo.setChildList(new ArrayList<LinkAddIfChildVo>());
        groupVos.remove(index);
        groupVos.add(index, linkIfAddGroupVo);
    }

    /**
     * Appends a group at the end; initData uses it to lay out the placeholders in the fixed-name
     * order.
     */
    public void addGroupVo(LinkAddIfVo addIfVo) {
        LinkIfAddGroupVo linkIfAddGroupVo = new LinkIfAddGroupVo();
        linkIfAddGroupVo.setSectnm(addIfVo.getSectnm());
        linkIfAddGroupVo.setNm(addIfVo.getNm());
        linkIfAddGroupVo.setSel(addIfVo.isGroupIsSel());
        linkIfAddGroupVo.setChildList(new ArrayList<LinkAddIfChildVo>());
        groupVos.add(linkIfAddGroupVo);
    }

    /**
     * Appends a child to the group at index. When a matching default child is given, that object
     * is added and the fresh copy built here is discarded, so the default's own fields and
     * selected flag are kept.
     */
    public void addChildVo(LinkAddIfVo addIfVo, int index,LinkAddIfChildVo ifChild) {
        LinkAddIfChildVo linkAddIfChildVo = new LinkAddIfChildVo();
        linkAddIfChildVo.setDid(addIfVo.getDid());
        linkAddIfChildVo.setDvcnm(addIfVo.getDvcnm());
        linkAddIfChildVo.setSectnm(addIfVo.getSectnm());
        linkAddIfChildVo.setNm(addIfVo.getNm());
        linkAddIfChildVo.setSel(addIfVo.isChildIsSel());

        if (ifChild != null) {
            groupVos.get(index).getChildList().add(ifChild);
        }else {
            groupVos.get(index).getChildList().add(linkAddIfChildVo);
        }
    }

    public void initAdapter() {
        // The adapter is given the same groupVos objects, so the flag changes below show after
        // notifyDataSetChanged.
        adapter =  new LinkAddIfAdapter(this, expand_list, groupVos);
        adapter.setOnClickLis(new LinkAddIfAdapter.OnClickListen() {
            @Override
            public void onColl(View view, int groupPosition) {
                // Toggles the tapped group, animating when it expands.
                if (expand_list.isGroupExpanded(groupPosition)) {
                    expand_list.collapseGroup(groupPosition);
                } else {
                    expand_list.expandGroup(groupPosition, true);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onChildSel(int groupPosition, int childPosition) {

                // Single choice per group: every other child is cleared, then the tapped child
                // flips. The group flag is set from the child's old value, so it ends equal to the
                // child's new value; tapping an unselected child selects both, and tapping the
                // selected one clears both.
                LinkIfAddGroupVo groupVo = groupVos.get(groupPosition);
                groupVo.setSel(!groupVo.isSel());

                List<LinkAddIfChildVo> childList = groupVos.get(groupPosition).getChildList();
                int childSize = childList.size();
                for (int i = 0; i < childSize; i++) {
                    if (i != childPosition) {
                        childList.get(i).setSel(false);
                    }
                }
                LinkAddIfChildVo ifVo = childList.get(childPosition);
                groupVo.setSel(!ifVo.isSel());
                ifVo.setSel(!ifVo.isSel());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSel(View view, int groupPosition) {

            }
        });
        expand_list.setAdapter(adapter);
        expand_list.setGroupIndicator(null);
        // Returning true marks the click as handled, so expansion changes only through this code.
        expand_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                } else {
                    parent.expandGroup(groupPosition, true);
                }
                return true;
            }
        });
        // Consumes child clicks so the list takes no action of its own; selection changes come
        // through the adapter's onChildSel.
        expand_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                return true;
            }
        });
    }

    @Override

    public void onClick(View v) {

        switch (v.getId()) {
            //返回
            case R.id.imgBack:
                finish();
                break;
            case R.id.tv_save:
                // Only groups flagged selected that still hold a selected child are posted. Each
                // such group's child list is overwritten in place with a one-item list of its
                // first selected child, just before finish.
                LinkAdifGrouListVo listVo = new LinkAdifGrouListVo();
                List<LinkAddIfChildVo> childVos;
                ArrayList<LinkIfAddGroupVo> groupVoList = new ArrayList<>();
                for (LinkIfAddGroupVo groupVo : groupVos) {
                    if (groupVo.isSel()) {
                        childVos = groupVo.getChildList();
                        for (LinkAddIfChildVo linkAddIfChildVo : childVos) {
                            if(linkAddIfChildVo.isSel()){
                                ArrayList<LinkAddIfChildVo> listVos = new ArrayList<>();
                                listVos.add(linkAddIfChildVo);
                                groupVo.setChildList(listVos);
                                groupVoList.add(groupVo);
                                break;
                            }
                        }
                    }
                }

                listVo.setGroupList(groupVoList);
                EventBus.getDefault().post(listVo);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Balances the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Subscribe
    public void getMqttMessage(MqttMessage lastMessage1){

    }

}
