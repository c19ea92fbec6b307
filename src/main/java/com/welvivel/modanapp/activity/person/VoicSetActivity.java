/*
 * Lets the user pick which video source applies to the equipment passed in as "equipVo". The
 * current source name from equipVo is shown first. initData then fetches the source list into
 * videoList and appends a "无" entry at the end. Tapping the row opens a picker over that list, and
 * each pick posts the chosen did and a visible flag to the server. The label changes once the
 * server answers code 10000. The last list position is treated as the "无" choice, both when
 * building the request and when updating the label.
 */
package com.welvivel.modanapp.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.custom.SlideSinleBoomPop;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.VideoVo;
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
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class VoicSetActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar;
    @Bind(R.id.dv_vdo_lr)
    RelativeLayout dv_vdo_lr;
    @Bind(R.id.dv_vdo)
    TextView dv_vdo;

    private List<VideoVo> videoList;

    private EquipmentVo equipVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initArgs(Intent intent) {
        // initView calls equipVo.getVdonm() without a null check, so this extra must be present.
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipVo");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_voic_set);
        ButterKnife.bind(this);
        mTitleBar.setTitle("语音设置");
        mTitleBar.getvIvLeft().setImageResource(R.mipmap.back3x);
        mTitleBar.setBackOnclickListener(this);
        dv_vdo_lr.setOnClickListener(this);

        // A blank name leaves the label's layout text in place.
        if (!StringUtils.isBlank(equipVo.getVdonm())) {
            dv_vdo.setText(equipVo.getVdonm());
        }
    }

    @Override
    protected void initData() {
        // The list is created before the request. The picker is later built on this same list, so
        // entries added by the callback appear in it.
        videoList = new ArrayList<>();
        httpVideoList();
    }


    private void httpVideoList() {
        sweetDialog("正在加载...", SweetAlertDialog.PROGRESS_TYPE, true);
        Map<String, Object> mMap = new HashMap<>();
        HttpUtils.okPost(this, Constants.URL_VIDEO_LIST, mMap, new HttpUtils.OnPostCall() {

            @Override
            public void onSuccess(String msg, Call call, Response response) {

                _ResponseVo _responseVo = JsonUtil.getObject(msg, _ResponseVo.class);
                System.out.println("devuser:::" + msg);
                // Only code 10000 adds entries. Any other code leaves videoList empty, so the
                // picker later refuses to open.
                if (_responseVo.getCode() == 10000) {
                    closeDialog();
                    videoList.addAll(JsonUtil.jsonToArrayList(_responseVo.getData(), VideoVo.class));
                    // The "无" entry goes last with did "0". With two sources, for example, the
                    // size is 3 and index 2 is "无".
                    VideoVo videoVo = new VideoVo();
                    videoVo.setDvcnm("无");
                    videoVo.setDid("0");
                    videoList.add(videoVo);
                } else {
                    ToastShow(_responseVo.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On a network failure only the "无" entry is added, and setDid is not called. The
                // size is 1, so a tap shows the toast instead of the picker.
                VideoVo videoVo = new VideoVo();
                videoVo.setDvcnm("无");
                videoList.add(videoVo);
                sweetDialog("网络异常，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dv_vdo_lr:
                SlideSinleBoomPop slideSinleBoomPop = new SlideSinleBoomPop(VoicSetActivity.this, videoList, "dvcnm");
                slideSinleBoomPop.setAdjustInputMethod(true);
                slideSinleBoomPop.setTitle("选择视频播放源");
                // The pick listener is attached before the size check. It fires only if the popup
                // is actually shown.
                slideSinleBoomPop.setOnPickListener(new SlideSinleBoomPop.OnPickListener() {
                    @Override
                    public void onPicked(int selected) {
                        KLog.d("选择" + selected + "====" + selected);
                        setAiVideo(selected);
                    }
                });
                // A size above 1 means at least one fetched source besides the trailing "无" entry.
                // A size of 0 or 1 shows the toast instead.
                if (videoList.size() > 1) {
                    slideSinleBoomPop.showPopupWindow();
                } else {
                    ToastShow("请先添加摄像头设备");
                }
                break;
        }
    }

    /**
     * 设置视频为AI设备
     */
    public void setAiVideo(final int selInd) {
        sweetDialog("正在加载...", SweetAlertDialog.PROGRESS_TYPE, true);
        // selInd is the picker's position in videoList. It maps straight to an entry because the
        // popup was built on this list.
        final VideoVo videoVo = videoList.get(selInd);
        Map<String, Object> map = new HashMap<>();
        map.put("vdodid", videoVo.getDid());
        // The last index sends visible "0", and any other index sends "1". With size 3, index 2
        // sends did "0" with "0", while index 0 sends that source's did with "1".
        if (videoList.size() - 1 == selInd) {
            map.put("visible", "0");
        } else {
            map.put("visible", "1");
        }

        HttpUtils.okPost(this, Constants.URL_SETAIVDO, map, new HttpUtils.OnPostCall() {

            @Override
            public void onSuccess(String msg, Call call, Response response) {

                _ResponseVo _responseVo = JsonUtil.getObject(msg, _ResponseVo.class);
                if (_responseVo.getCode() == 10000) {
                    closeDialog();
                    // The same last-index test chooses between clearing the label and showing the
                    // picked source's name.
                    if (videoList.size() - 1 == selInd) {
                        dv_vdo.setText("");
                    } else {
                        dv_vdo.setText(videoVo.getDvcnm());
                    }
                } else {
                    ToastShow(_responseVo.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On failure the label keeps its previous text.
                sweetDialog("网络异常，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });


    }


}
