/*
 * Shows a device's power usage as an expandable list with one group per month for six months.
 * initData creates the lists and calls getDaypower, which posts the device id, replaces the daily
 * records, rebuilds the six month groups with setDefGroup, files each record under its month with
 * addChildVo, then refreshes the list through initAdapter. The clear button posts a removal
 * request and reloads on success. sectnmStr and groupVos are kept parallel: entry i of sectnmStr
 * is the key of group i, so both are cleared together and groups must exist before children are
 * added.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.SwitEleDtlAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.SwitEleDtlChilVo;
import com.welvivel.modanapp.model.response.SwitEleDtlGrouVo;
import com.welvivel.modanapp.model.response.SwitEleVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.CalendarUtil;
import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class SwitBattDtlActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.expand_list)
    ExpandableListView expand_list;
    @Bind(R.id.clear_btn)
    TextView clear_btn;
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    private SwitEleDtlAdapter adapter;
    /**
     * Month groups shown by the list, each with its total and child rows.
     */
    private ArrayList<SwitEleDtlGrouVo> groupVos;
    /**
     * Month keys in the same order as groupVos, used to find a record's group index.
     */
    private ArrayList<String> sectnmStr;
    private String deviceId;
    /**
     * Daily records from the last load, replaced on each successful response.
     */
    private ArrayList<SwitEleVo> data;
    private int mPage = 1;

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
    }

    @Override
    protected void initView(Bundle mySavedInstanceState) {
        setContentView(R.layout.activity_swit_batt_dtl);
        ButterKnife.bind(this);
        imgBack.setOnClickListener(this);
        clear_btn.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        data = new ArrayList<>();
        groupVos = new ArrayList<>();
        sectnmStr = new ArrayList<>();
        getDaypower();
    }

    public void getDaypower() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_GETDAYPOWER, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo obj = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                // Only code 10000 counts as success; any other code shows the server's message in
                // an error dialog.
                if (obj.getCode() == 10000) {
                    data.clear();
                    data.addAll(JsonUtil.jsonToArrayList(obj.getData(), SwitEleVo.class));
                    groupVos.clear();
                    sectnmStr.clear();
                    // The groups are rebuilt before the loop, because addChildVo indexes into
                    // groupVos.
                    setDefGroup();
                    for (SwitEleVo vo : data) {
                        // The record's day is reformatted into the same key form that setDefGroup
                        // produced, so it can be matched to a month.
                        String key = CalendarUtil.getDataStrByStr(vo.getDay(), CalendarUtil.STR_FOMATER_DATA, CalendarUtil.STR_FOMATER_DATA9);
                        int p = sectnmStr.indexOf(key);
                        // Records whose month is not among the six generated keys are dropped.
                        if (p >= 0) {
                            addChildVo(vo, p);
                        }
                    }
                    initAdapter();
                } else {
                    sweetDialog(obj.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    private void httpRmpower() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_RMPOWER, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                System.out.println("tester:::mylis" + result);
                _ResponseVo obj = JsonUtil.getObject(result, _ResponseVo.class);
                if (obj.getCode() == 10000) {
                    ToastShow(obj.getMsg());
                    // After a successful clear the list is reloaded from the server, so the screen
                    // shows what remains.
                    getDaypower();
                } else {
                    sweetDialog(obj.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    public void setDefGroup() {
        Calendar cal = Calendar.getInstance();
        // Moving to the first of next month first means the first loop step lands on the first of
        // the current month; setting day 1 also avoids month-end clipping when stepping back.
        cal.add(Calendar.MONTH, +1);
        cal.set(Calendar.DAY_OF_MONTH, 1);

        // one group per month for the current and the five previous months
        for (int i = 0; i < 6; i++) {
            // Stepping back one month per pass gives the current month first and then the five
            // before it, newest first.
            cal.add(Calendar.MONTH, -1);
            String day = CalendarUtil.getCalDateString(cal, CalendarUtil.STR_FOMATER_DATA);
            SwitEleVo vo = new SwitEleVo();
            vo.setDay(day);
            // A zero-power placeholder dated the 1st gives every month at least one child row even
            // with no records.
            vo.setPower(0f);
            String key = CalendarUtil.getDataStrByStr(day, CalendarUtil.STR_FOMATER_DATA, CalendarUtil.STR_FOMATER_DATA9);
            sectnmStr.add(key);
            // The key was just appended and every month's key is distinct, so p equals i and
            // points at the group added next.
            int p = sectnmStr.indexOf(key);
            // The group is appended at the same index as its key, keeping the two lists aligned.
            addGroupVo(key);
            addChildVo(vo, p);
        }
    }

    public void addGroupVo(String key) {
        SwitEleDtlGrouVo grouVo = new SwitEleDtlGrouVo();
        grouVo.setGrouTil(key);
        grouVo.setChildList(new ArrayList<SwitEleDtlChilVo>());
        groupVos.add(grouVo);
    }

    /**
     * p must be a valid index into groupVos; the child is added to that group and its power is
     * added to the group total.
     */
    public void addChildVo(SwitEleVo vo, int p) {
        String s = CalendarUtil.getDataStrByStr(vo.getDay(), CalendarUtil.STR_FOMATER_DATA, CalendarUtil.STR_FOMATER_DATA5);
        SwitEleDtlChilVo chilVo = new SwitEleDtlChilVo();
        chilVo.setPower(vo.getPower());
        chilVo.setTime(s);
        SwitEleDtlGrouVo groupVo = groupVos.get(p);
        // The total accumulates across children, for example a 0 placeholder plus records of 1.5
        // and 2.0 gives 3.5.
        groupVo.setTolEle(groupVo.getTolEle() + vo.getPower());
        groupVo.getChildList().add(chilVo);
    }

    public void initAdapter() {
        // The first call creates the adapter over groupVos; later calls reuse it and signal a
        // change, since groupVos is cleared and refilled in place rather than replaced.
        if (adapter == null) {
            adapter = new SwitEleDtlAdapter(this, expand_list, groupVos);
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.setOnClickLis(new SwitEleDtlAdapter.OnClickListen() {
            @Override
            public void onSel(View view, int pos) {

            }

            @Override
            public void onColl(View view, int position) {

                // onColl toggles the tapped group, expanding it with animation when it is
                // collapsed.
                if (expand_list.isGroupExpanded(position)) {
                    expand_list.collapseGroup(position);
                } else {
                    expand_list.expandGroup(position, true);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onChildSel(int groupPosition, int childPosition) {

            }
        });
        // The adapter, listeners and group-click handling are set again on every load.
        expand_list.setAdapter(adapter);
        // A null group indicator removes the list's default expand arrow.
        expand_list.setGroupIndicator(null);
        expand_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int ignoreAnimation, long id) {
                if (parent.isGroupExpanded(ignoreAnimation)) {
                    parent.collapseGroup(ignoreAnimation);
                } else {
                    parent.expandGroup(ignoreAnimation, true);
                }
                // Returning true consumes the click, so the list's own expand handling does not
                // also run and undo the toggle; the third parameter is the group position.
                return true;
            }

        });
        expand_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {

                // Child taps are consumed and do nothing.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One listener serves both views, so the view id picks the action.
        switch (v.getId()) {
            case R.id.clear_btn:
                httpRmpower();
                break;
            case R.id.imgBack:
                finish();
                break;
        }
    }
}
