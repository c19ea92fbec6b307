/*
 * Screen for creating or editing a linkage, which is a named list of "if" condition groups plus a
 * list of "goto" action entries. A LinkVo passed in the intent switches it to edit mode: the title
 * changes, the delete button appears, and httpLinkageinfo loads the saved conditions and actions
 * into groupIfList and gotoVoList. Those two lists are the shared state. LinkAddIfActivity and
 * LinkAddGotoActivity replace their contents through EventBus events, and the item pickers fill in
 * sensor and action details on individual entries. Save turns both lists into conds and acts JSON
 * and posts them with the name. Delete posts the linkage id.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.LinkGotoAdapter;
import com.welvivel.modanapp.adapter.LinkIfAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.custom.SlideLinkGotoBoomStrPop;
import com.welvivel.modanapp.custom.SlideTwoBoomStrPop;
import com.welvivel.modanapp.custom.source.TimeSource;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.linkvo.LinkActsVo;
import com.welvivel.modanapp.model.response.linkvo.LinkAdGotoListVo;
import com.welvivel.modanapp.model.response.linkvo.LinkAddGotoVo;
import com.welvivel.modanapp.model.response.linkvo.LinkAddIfChildVo;
import com.welvivel.modanapp.model.response.linkvo.LinkAdifGrouListVo;
import com.welvivel.modanapp.model.response.linkvo.LinkCondsVo;
import com.welvivel.modanapp.model.response.linkvo.LinkGotoSecFunListVo;
import com.welvivel.modanapp.model.response.linkvo.LinkGotoSecFunVo;
import com.welvivel.modanapp.model.response.linkvo.LinkGotoSecVo;
import com.welvivel.modanapp.model.response.linkvo.LinkIfAddGroupVo;
import com.welvivel.modanapp.model.response.linkvo.LinkIfSecVo;
import com.welvivel.modanapp.model.response.linkvo.LinkInfoVo;
import com.welvivel.modanapp.model.response.linkvo.LinkVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.MyScrollview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class LinkAddActivity extends BaseActivity implements View.OnClickListener {


    //返回
    @Bind(R.id.imgBack)
    ImageView imgBack;
    //标题
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    //保存
    @Bind(R.id.tv_save)
    TextView tv_save;
    @Bind(R.id.myScrollview)
    MyScrollview myScrollview;
    //联动名称
    @Bind(R.id.name_et)
    EditText name_et;

    /**
     * Null means add mode and non-null means edit mode. initView, initData, save and delete all
     * branch on it or read its lnkid.
     */
    private LinkVo linkVo;

    //如果
    private LinkIfAdapter ifAdapter;
    /**
     * This same list instance is handed to ifAdapter, so it is changed in place with clear and
     * addAll and never reassigned. A new list object would leave the adapter showing the old one.
     * Each group keeps its sensor choice in child 0.
     */
    private ArrayList<LinkIfAddGroupVo> groupIfList;

    /**
     * Holds the sensors from the latest httpSectlist response. The picker's second index points
     * into this list.
     */
    private ArrayList<LinkIfSecVo> ifSecList;

    @Bind(R.id.if_til_add_iv)
    ImageView if_til_add_iv;
    @Bind(R.id.if_add_cl)
    ConstraintLayout if_add_cl;//添加如果按钮

    @Bind(R.id.if_rv)
    RecyclerView if_rv;//如果的列表


    //接收添加如果的数据
    @Subscribe
    public void getLinkIfAddGroup(LinkAdifGrouListVo vo) {
        // Clear plus addAll keeps the instance the adapter holds. It also assumes initData already
        // created the list before an event can arrive.
        groupIfList.clear();
        groupIfList.addAll(vo.getGroupList());
        // setIfData attaches or refreshes the adapter first. initIfView then picks between the
        // empty-state button and the list based on the new size.
        setIfData();
        initIfView();
    }




    //那么
    private LinkGotoAdapter gotoAdapter;
    /**
     * Shared with gotoAdapter in the same way as groupIfList, so it is only ever mutated in place.
     */
    private ArrayList<LinkAddGotoVo> gotoVoList; //添加的那么列表

    /**
     * Holds the functions from the latest httpFunlist response. The picker's second index points
     * into this list.
     */
    private ArrayList<LinkGotoSecVo> gotoSecList;

    @Bind(R.id.goto_til_add_iv)
    ImageView goto_til_add_iv;//那么添加标题图标

    @Bind(R.id.goto_add_cl)
    ConstraintLayout goto_add_cl;//添加那么的按钮

    @Bind(R.id.goto_rv)
    RecyclerView goto_rv;//那么列表


    //接收添加那么的数据
    @Subscribe
    public void getLinkGotoAddGroup(LinkAdGotoListVo vo) {
        // Same replace-in-place order as the if handler: copy the data, refresh the adapter, then
        // set visibility.
        gotoVoList.clear();
        gotoVoList.addAll(vo.getGotoVoList());
        setGotoData();
        initGotoView();
    }

    /**
     * Both request lists are cleared and rebuilt on every save attempt, so their contents matter
     * only while httpSavelinkage runs.
     */
    private ArrayList<LinkActsVo> actsVoList;//保存联动的时候发送那么的参数
    private ArrayList<LinkCondsVo> condsVoList;//保存联动的时候发送如果的参数

    @Override
    protected void initArgs(Intent intent) {
        // A missing extra returns null, which leaves the screen in add mode.
        linkVo = (LinkVo) intent.getSerializableExtra("linkVo");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_link_add);
        // The @Bind fields stay null until this call, so every listener and visibility call below
        // must come after it.
        ButterKnife.bind(this);

        // Registration is needed for the two @Subscribe handlers to receive edits from the
        // sub-screens. onDestroy undoes it.
        EventBus.getDefault().register(this);

        imgBack.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        if_til_add_iv.setOnClickListener(this);
        if_add_cl.setOnClickListener(this);
        goto_til_add_iv.setOnClickListener(this);
        goto_add_cl.setOnClickListener(this);
        link_del_btn.setOnClickListener(this);
        //有滑动效果的父控件
        myScrollview.setOnScrollistener(new MyScrollview.OnScrollistener() {
            @Override
            public void onScroll(int l, int y) {

            }
        });

        // The delete button is shown only here, in edit mode. That makes deleteLinkage reachable
        // only when linkVo is non-null.
        if (linkVo != null){
            tvTitle.setText("编辑联动");
            name_et.setText(linkVo.getLnknm());
            link_del_btn.setVisibility(View.VISIBLE);
        }else{
            tvTitle.setText("添加联动");
            link_del_btn.setVisibility(View.GONE);

        }
    }

    @Override
    protected void initData() {
        // All six lists are created here before any request or event can fill them. The adapters
        // and the subscribers depend on them existing.
        groupIfList = new ArrayList<>();
        ifSecList = new ArrayList<>();
        gotoVoList = new ArrayList<>();
        gotoSecList = new ArrayList<>();
        actsVoList = new ArrayList<>();
        condsVoList = new ArrayList<>();

        // In edit mode the lists stay empty and the views untouched until the detail request
        // returns and fills them.
        if (linkVo != null){//判断是编辑联动
            httpLinkageinfo();
        }else { //添加联动
            // In add mode both lists are empty, so each section shows its large add button and
            // hides its title icon and list.
            initIfView();
            initGotoView();
        }



    }

    //如果的状态(包括添加按钮和列表)
    public void initIfView() {
        // A non-empty list hides the large add button and shows the small title icon and the list.
        // Once an item exists, editing continues through the icon, which passes the current groups
        // along.
        if (groupIfList.size() > 0) {
            if_add_cl.setVisibility(View.GONE);
            if_til_add_iv.setVisibility(View.VISIBLE);
            if_rv.setVisibility(View.VISIBLE);
        } else {
            if_add_cl.setVisibility(View.VISIBLE);
            if_til_add_iv.setVisibility(View.GONE);
            if_rv.setVisibility(View.GONE);
        }
    }

    //如果的列表
    public void setIfData() {
        // The layout manager is set again on every call. The adapter is built only once, around
        // groupIfList, and later calls only tell it the data changed.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        if_rv.setLayoutManager(manager);
        if (ifAdapter == null) {
            ifAdapter = new LinkIfAdapter(groupIfList);
            // A child click in row N requests the sensors for group N and opens the picker for
            // that row.
            ifAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    httpSectlist(position);
                }
            });
            if_rv.setAdapter(ifAdapter);
        } else {
            ifAdapter.notifyDataSetChanged();
        }
    }

    //请求所有传感设备列表
    public void httpSectlist(final int index) {
        Map<String, Object> map = new HashMap<>();
        // The request is keyed by the clicked group's sectnm, the same value httpLinkageinfo
        // copies from a condition's att.
        map.put("sectnm", groupIfList.get(index).getSectnm());

        HttpUtils.okPost(this, Constants.URL_SECTLIST, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(json, _ResponseVo.class);
                // The progress dialog is closed before the code check, so it closes on both
                // success and error replies. Only code 10000 continues.
                closeDialog();
                if (vo.getCode() == 10000) {
                    ifSecList.clear();
                   // Every backslash is removed from the text of data before it is parsed into the
                   // sensor list.
                   ifSecList.addAll( JsonUtil.jsonToArrayList(vo.getData().toString().replace("\\",""), LinkIfSecVo.class));
                    // The first wheel lists the comparison strings from TimeSource.linkIfCompar.
                    // The second lists the sensors, showing each one's nm field.
                    SlideTwoBoomStrPop pop = new SlideTwoBoomStrPop(LinkAddActivity.this, Arrays.asList(TimeSource.getInstance().linkIfCompar), ifSecList, "nm");
                    pop.setAdjustInputMethod(true);
                    pop.setTitle("");
                    pop.setPicker1Cycle(true);
                    pop.setPicker2Cycle(true);
                    pop.setOnPickListener(new SlideTwoBoomStrPop.OnPickListener() {
                        @Override
                        public void onPicked(int index1, int index2) {
                            // The sensor picked on the second wheel is stored on child 0 of the
                            // clicked group. That child is the same one httpSavelinkage reads.
                            groupIfList.get(index).getChildList().get(0).setSecVo(ifSecList.get(index2));
                            ifAdapter.notifyDataSetChanged();
                        }
                    });
                    // With no sensors the picker is not shown, and the group's sensor stays as it
                    // was.
                    if (ifSecList.size() > 0) {
                        pop.showPopupWindow();
                    } else {
                        ToastShow("此设备没有传感器,请重新选择");
                    }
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

    //那么的状态(包括添加按钮和列表)
    public void initGotoView() {
        // Same visibility rule as initIfView, applied to the action section.
        if (gotoVoList.size() > 0) {
            goto_add_cl.setVisibility(View.GONE);
            goto_til_add_iv.setVisibility(View.VISIBLE);
            goto_rv.setVisibility(View.VISIBLE);
        } else {
            goto_add_cl.setVisibility(View.VISIBLE);
            goto_til_add_iv.setVisibility(View.GONE);
            goto_rv.setVisibility(View.GONE);
        }
    }

   //那么的列表
    public void setGotoData() {
        // Mirrors setIfData: the adapter is created once around gotoVoList and only notified
        // afterwards.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        goto_rv.setLayoutManager(manager);
        if (gotoAdapter == null) {
            gotoAdapter = new LinkGotoAdapter(gotoVoList);
            gotoAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    httpFunlist(position);
                }
            });
            goto_rv.setAdapter(gotoAdapter);
        } else {
            gotoAdapter.notifyDataSetChanged();
        }
    }

    //请求所有动作列表
    public void httpFunlist(final int index) {
        Map<String, Object> map = new HashMap<>();
        // Functions are fetched by the pid of the clicked action entry, a value httpLinkageinfo
        // restores from the saved action.
        map.put("pid", gotoVoList.get(index).getPid());
        HttpUtils.okPost(this, Constants.URL_FUNLIST, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(json, _ResponseVo.class);
                closeDialog();
                if (vo.getCode() == 10000) {
                    gotoSecList.clear();
                    // Unlike the sensor request, data goes to the parser without removing
                    // backslashes.
                    gotoSecList.addAll(JsonUtil.jsonToArrayList(vo.getData(), LinkGotoSecVo.class));
                    // The first wheel lists the countdown labels. The second lists the functions
                    // by fnm. The third index selects the value that is decoded below.
                    SlideLinkGotoBoomStrPop pop = new SlideLinkGotoBoomStrPop(LinkAddActivity.this, Arrays.asList(TimeSource.getInstance().linkGotoCutdoStr), gotoSecList, "fnm");
                    pop.setAdjustInputMethod(true);
                    pop.setTitle("");
                    pop.setPicker1Cycle(true);
                    pop.setPicker2Cycle(true);
                    pop.setPicker3Cycle(true);
                    pop.setOnPickListener(new SlideLinkGotoBoomStrPop.OnPickListener() {
                        @Override
                        public void onPicked(int index1, int index2, int index3) {
                            LinkAddGotoVo gotoVo = gotoVoList.get(index);
                            LinkGotoSecVo secVo = gotoSecList.get(index2);
                            gotoVo.setFnm(secVo.getFnm());
                            gotoVo.setFp(secVo.getFp());
                            // index1 indexes two parallel arrays: linkGotoCutdoStr holds the
                            // display label and linkGotoCutdo the number, which is stored as a
                            // string. For example, index1 2 stores entry 2 of each array.
                            gotoVo.setCutdownStr(TimeSource.getInstance().linkGotoCutdoStr[index1]);
                            gotoVo.setCntdown(String.valueOf(TimeSource.getInstance().linkGotoCutdo[index1]));
                            gotoVo.setSecVo(secVo);

                            // funvalue is tried as two shapes: a single object for numeric
                            // functions, then a list for enum functions. A failed parse is logged
                            // and leaves that variable null, so the shape that parses decides the
                            // branch.
                            LinkGotoSecFunVo.V v=null;
                            String v1 = secVo.getFunvalue();
                            try {
                                 v = JsonUtil.getObject(v1, LinkGotoSecFunVo.class).getV();
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            List<LinkGotoSecFunListVo.V>list=null;
                            try {
                                list = JsonUtil.getObject(v1, LinkGotoSecFunListVo.class).getV();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            if (v!=null){//数值型
                                // When min or max is blank, the function is treated as a two-state
                                // enum. index3 0 stores "0" with the zero label, and index3 1
                                // stores "1" with the first label. Any other index3 leaves val and
                                // actnm as they were.
                                if (StringUtils.isBlank(v.getMin()) || StringUtils.isBlank(v.getMax())) {
                                    gotoVo.setMin("");
                                    gotoVo.setMax("");
                                    gotoVo.setAtype("enum");
                                    if (index3 ==0){
                                        gotoVo.setVal("0");
                                        gotoVo.setActnm(v.getZero());
                                    }else if (index3==1){
                                        gotoVo.setVal("1");
                                        gotoVo.setActnm(v.getFirst());
                                    }
                                } else {
                                    // A range function gets every integer from min to max,
                                    // inclusive, as strings, and index3 picks one. For example,
                                    // min 10 and max 30 give 21 entries, and index3 4 stores "14"
                                    // as both val and actnm.
                                    int    min = Integer.valueOf(v.getMin());
                                    int   max = Integer.valueOf(v.getMax());
                                    gotoVo.setMin(v.getMin());
                                    gotoVo.setMax(v.getMax());
                                    gotoVo.setAtype("sec");
                                    List<String> strings = new ArrayList<>();
                                    int l = min;
                                    while (l <= max) {
                                        strings.add(String.valueOf(l));
                                        l++;
                                    }
                                    gotoVo.setVal(strings.get(index3));
                                    gotoVo.setActnm(strings.get(index3));
                                }

                            }
                            // This runs after the numeric branch. If both shapes parsed, the list
                            // entry's value and key are the ones that remain on the entry.
                            if (list!=null){//枚举型
                                gotoVo.setMin("");
                                gotoVo.setMax("");
                                gotoVo.setAtype("enum");
                                LinkGotoSecFunListVo.V v2 = list.get(index3);
                                gotoVo.setVal(v2.getValue());
                                gotoVo.setActnm(v2.getKey());

                            }
                            // The entry was changed in place inside gotoVoList, so a refresh is
                            // enough to redraw the row.
                            gotoAdapter.notifyDataSetChanged();
                        }
                    });
                    if (gotoSecList.size() > 0) {
                        pop.showPopupWindow();
                    } else {
                        ToastShow("此设备没有动作,请重新选择");
                    }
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

    //获取联动详情
    public void httpLinkageinfo(){
        Map<String, Object> map = new HashMap<>();
        // Only reachable in edit mode, so linkVo is non-null here.
        map.put("lnkid", linkVo.getLnkid());
        HttpUtils.okPost(this, Constants.URL_LINKAGEINFO, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(json, _ResponseVo.class);
                closeDialog();
                if (vo.getCode() == 10000) {
                    // The response's conditions and actions rebuild both lists, replacing whatever
                    // they held before.
                    LinkInfoVo infoVo = JsonUtil.getObjectFromObject(vo.getData(),LinkInfoVo.class);
                    List<LinkCondsVo> conds = infoVo.getConds();
                    List<LinkActsVo> acts = infoVo.getActs();
                    groupIfList.clear();
                    // Each saved condition becomes one group with exactly one child. Save and the
                    // sensor picker both rely on that child being at index 0.
                    for (LinkCondsVo condsVo : conds){
                        LinkIfAddGroupVo groupVo = new LinkIfAddGroupVo();
                        groupVo.setSectnm(condsVo.getAtt());
                        groupVo.setImg(condsVo.getImg());

                        ArrayList<LinkAddIfChildVo> childList = new ArrayList<>();

                        LinkAddIfChildVo childVo = new LinkAddIfChildVo();
                        LinkIfSecVo secVo = new LinkIfSecVo();
                        childVo.setDid(condsVo.getDid());
                        childVo.setSectnm(condsVo.getAtt());
                        childVo.setNm(condsVo.getSec());
                        childVo.setDvcnm(condsVo.getDvcnm());
                        String secjson = condsVo.getSecjson();
                        // secjson is a JSON string inside the condition. Its sec, max and min
                        // rebuild the sensor choice, so the group counts as complete on save
                        // without picking again.
                        LinkCondsVo.Secjson object = JsonUtil.getObject(secjson, LinkCondsVo.Secjson.class);
                        secVo.setNm(object.getSec());
                        secVo.setMax(object.getMax());
                        secVo.setMin(object.getMin());

                        childVo.setSecVo(secVo);
                        childList.add(childVo);
                        groupVo.setChildList(childList);
                        groupIfList.add(groupVo);

                    }
                    // Refresh the adapter before visibility, the same order as the event handlers
                    // use.
                    setIfData();
                    initIfView();

                    gotoVoList.clear();
                    for (LinkActsVo actsVo : acts){
                        LinkAddGotoVo addGotoVo =new  LinkAddGotoVo();
                        String did = actsVo.getDid();
                        String att = actsVo.getAtt();
                        String cntdown = actsVo.getCntdown();
                        String val = actsVo.getVal();
                        addGotoVo.setImg(actsVo.getImg());
                        // The saved att is stored as fp, the field httpSavelinkage later sends
                        // back as att and checks for blankness.
                        addGotoVo.setFp(att);
                        addGotoVo.setCntdown(cntdown);
                        addGotoVo.setVal(val);
                        addGotoVo.setDid(did);
                        addGotoVo.setDvcnm(actsVo.getDvcnm());
                        addGotoVo.setFnm(actsVo.getFnm());
                        addGotoVo.setPid(actsVo.getPid());
                        // Type, value, countdown and action name are restored, so the entry can be
                        // saved again without reopening its picker.
                        addGotoVo.setAtype(actsVo.getAtype());
                        addGotoVo.setActnm(actsVo.getActnm());

                        gotoVoList.add(addGotoVo);

                    }
                    setGotoData();
                    initGotoView();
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

    //保存联动
    public void httpSavelinkage(){
        Map<String, Object> map = new HashMap<>();
        // Only edit mode sends lnkid. Add mode posts without it.
        if (linkVo!=null){
            map.put("lnkid" ,linkVo.getLnkid());
        }
        // A blank name stops the save with a toast before any list is built or request sent.
        if (StringUtils.isBlank(name_et.getText().toString())){
            ToastShow("请输入联动名称");
            return;
        }
        map.put("lnknm", name_et.getText().toString());
        // Clearing first keeps a repeat tap on save from sending duplicate entries.
        condsVoList.clear();
        actsVoList.clear();

        // Every group must have a sensor on child 0. The first group without one shows a toast and
        // aborts the whole save, so a partial set is never sent.
        for (LinkIfAddGroupVo groupVo : groupIfList){
            LinkAddIfChildVo ifChildVo = groupVo.getChildList().get(0);
            LinkIfSecVo secVo = ifChildVo.getSecVo();
            if (secVo !=null){
                LinkCondsVo condsVo = new LinkCondsVo();
                condsVo.setDid(ifChildVo.getDid());
                condsVo.setAtt(ifChildVo.getSectnm());
                condsVo.setSec(secVo.getNm());
                // Secjson is a non-static inner class of LinkCondsVo, so Java needs an enclosing
                // instance, which is condsVo here.
                LinkCondsVo.Secjson secjson = condsVo. new Secjson();
                secjson.setSec(secVo.getNm());
                secjson.setMax(secVo.getMax());
                secjson.setMin(secVo.getMin());
                // The sensor details go out as a JSON string nested inside the condition, the same
                // form httpLinkageinfo parses back.
                condsVo.setSecjson(JsonUtil.getJsonString(secjson).toString());

                condsVoList.add(condsVo);
            }else{
                ToastShow("缺少参数");
                return;
            }
        }

        for (  LinkAddGotoVo gotoVo : gotoVoList){
            String att = gotoVo.getFp();
            String cntdown = gotoVo.getCntdown();
            String val = gotoVo.getVal();
            String did = gotoVo.getDid();
            String atype = gotoVo.getAtype();
            String actnm = gotoVo.getActnm();
            // An action counts as complete only with a non-blank fp, set either by the picker or
            // by the detail load. The first incomplete action aborts the save.
            if (!StringUtils.isBlank(att)){

                LinkActsVo actsVo = new LinkActsVo();
                actsVo.setDid(did);
                actsVo.setAtt(att);
                actsVo.setCntdown(cntdown);
                actsVo.setVal(val);
                actsVo.setAtype(atype);
                actsVo.setActnm(actnm);

                actsVoList.add(actsVo);
            }else{
                ToastShow("缺少参数");
                return;
            }
        }



        // Both lists are sent as JSON strings under the form keys conds and acts.
        map.put("conds", JsonUtil.getJsonStringIgNull(condsVoList));
        map.put("acts", JsonUtil.getJsonStringIgNull(actsVoList));


        HttpUtils.okPost(this, Constants.URL_SAVELINKAGE, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(json, _ResponseVo.class);
                closeDialog();
                // On code 10000 the screen shows the server message and closes. Any other code
                // keeps the screen open with an error dialog.
                if (vo.getCode() == 10000) {
                    ToastShow(vo.getMsg());
                    finish();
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
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initView, so no events are delivered to this screen after
        // it is destroyed.
        EventBus.getDefault().unregister(this);//反注册EventBus
        super.onDestroy();
    }



    @Bind(R.id.link_del_btn)
    Button link_del_btn;
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            // The large add button opens the condition editor with no extras. It is visible only
            // while the list is empty.
            case R.id.if_add_cl:
                startActivity(new Intent(LinkAddActivity.this, LinkAddIfActivity.class));
                break;
            case R.id.if_til_add_iv:
                // The title icon passes the current groups, wrapped in LinkAdifGrouListVo, so the
                // editor starts from them. The edited list comes back through getLinkIfAddGroup.
                LinkAdifGrouListVo listVo = new LinkAdifGrouListVo();
                listVo.setGroupList(groupIfList);
                Intent intent = new Intent(LinkAddActivity.this, LinkAddIfActivity.class);
                intent.putExtra("groupListVo",listVo);
                startActivity(intent);
                break;
            // Same pattern for actions: the large add button starts the editor empty.
            case R.id.goto_add_cl:
                startActivity(new Intent(LinkAddActivity.this, LinkAddGotoActivity.class));
                break;
            case R.id.goto_til_add_iv:

                // The title icon passes the current entries. The result returns through
                // getLinkGotoAddGroup.
                LinkAdGotoListVo listVo1 = new LinkAdGotoListVo();
                listVo1.setGotoVoList(gotoVoList);
                Intent intent1 = new Intent(LinkAddActivity.this, LinkAddGotoActivity.class);
                intent1.putExtra("gotoListVo",listVo1);
                startActivity(intent1);
                break;
            case R.id.tv_save:
                httpSavelinkage();
                break;

            case R.id.link_del_btn://删除联动
                deleteLinkage();
                break;
                default:
                    break;
        }
    }

    /**
     * Reads linkVo without a null check. It is reached only from link_del_btn, which initView
     * shows only in edit mode.
     */
    private void  deleteLinkage(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("lnkid", linkVo.getLnkid());


        HttpUtils.okPost(LinkAddActivity.this, Constants.URL_DELLINKAGE, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(json, _ResponseVo.class);
                // On code 10000 the screen shows the server message and closes. Otherwise it shows
                // an error dialog.
                if (vo.getCode() == 10000) {
                    ToastShow(vo.getMsg());
                    finish();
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
}
