/*
 * Runs one-key infrared remote matching. The hub learns a code from the user's physical remote,
 * and the code goes to the matching service with the device type id, brand id and current key
 * name. The reply names the next key to learn, lists candidate remotes, returns one remote to name
 * and save, or reports no match. Learning results arrive in didReceiveData and service replies in
 * onSuccess and onFail; the latter two only set state and post message codes 0 to 3 to handler,
 * which alone switches the prompt, fail, info and success panels. Learning is started by onResume,
 * becoming visible, the retry buttons and next-key replies, and stopped on learning failure,
 * hiding and onDestroyView.
 */
package com.welvivel.modanapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.infrare.AirDIYStudyActivity;
import com.welvivel.modanapp.activity.infrare.InfrMatchActivity;
import com.welvivel.modanapp.activity.infrare.InfraMainActivity;
import com.welvivel.modanapp.activity.infrare.RemoteAirPurifierActivity;
import com.welvivel.modanapp.activity.infrare.RemoteElectricFanActivity;
import com.welvivel.modanapp.activity.infrare.RemoteLightActivity;
import com.welvivel.modanapp.activity.infrare.RemoteProjectorActivity;
import com.welvivel.modanapp.activity.infrare.RemoteSoundActivity;
import com.welvivel.modanapp.activity.infrare.RemoteSweepRobotActivity;
import com.welvivel.modanapp.activity.infrare.RemoteTopBoxActivity;
import com.welvivel.modanapp.activity.infrare.RemoteTvActivity;
import com.welvivel.modanapp.activity.infrare.RemoteTvBoxActivity;
import com.welvivel.modanapp.activity.infrare.YaoKUtil;
import com.welvivel.modanapp.adapter.OneKeyMatchAdapter;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.InfraRenameDialog;
import com.calvirio.sdk.api.JsonParser;
import com.calvirio.sdk.ir.YKanHttpListener;
import com.calvirio.sdk.ir.YkanIRInterface;
import com.calvirio.sdk.ir.YkanIRInterfaceImpl;
import com.calvirio.sdk.model.BaseResult;
import com.calvirio.sdk.model.DeviceDataStatus;
import com.calvirio.sdk.model.KeyCode;
import com.calvirio.sdk.model.MatchRemoteControl;
import com.calvirio.sdk.model.MatchRemoteControlResult;
import com.calvirio.sdk.model.OneKeyMatchKey;
import com.calvirio.sdk.model.RemoteControl;
import com.calvirio.sdk.model.YKError;
import com.calvirio.sdk.wifi.DeviceController;
import com.calvirio.sdk.wifi.listener.LearnCodeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.view.BasePopupWindow.utils.ToastUtils;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class OneKeyMatchFragment extends Fragment implements LearnCodeListener, YKanHttpListener {

    /**
     * Hub controller taken from the YaoKUtil singleton and shared with other screens; this
     * fragment passes itself to initLearn in both onViewCreated and onResume.
     */
    private DeviceController driverControl = null;

    /**
     * Host activity, supplying deviceType, bid, data and the dialog helpers; set to null in
     * onDestroyView, in onSuccess when the host is finishing, and by the type dialog's confirm
     * button.
     */
    private InfrMatchActivity activity;

    /**
     * Matching service client built over the application context; its oneKeyMatched replies come
     * back to this fragment's onSuccess and onFail.
     */
    private YkanIRInterface ykanInterface;

    @Bind(R.id.ll_prompt)
    LinearLayout ll_prompt;
    //提示语
    @Bind(R.id.tv_prompt)
    TextView tv_prompt;
    @Bind(R.id.tv_again)
    TextView tv_gain;
    @Bind(R.id.tv_again_match)
    TextView tv_gain_match;
    @Bind(R.id.tv_diy_study)
    TextView tv_diy_study;

    //没匹配到
    @Bind(R.id.ll_match_fail)
    LinearLayout ll_match_fail;
    //匹配到
    @Bind(R.id.ll_match_info)
    LinearLayout ll_match_info;
    //匹配成功
    @Bind(R.id.ll_match_success)
    LinearLayout ll_match_success;
    //匹配库列表
    @Bind(R.id.match_remote_rv)
    RecyclerView match_remote_rv;

    /**
     * Candidate remotes from the last successful match; the adapter is built over this same list
     * object, so it is refilled in place and the adapter is then notified in handler case 1.
     */
    private List<MatchRemoteControl> list = new ArrayList<MatchRemoteControl>();

    private OneKeyMatchAdapter adapter;

    /**
     * Name of the key the user is asked to press; sent with every learned code and replaced by
     * next_cmp_key whenever the service asks for another key.
     */
    private String key;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one_key_match, container, false);
        // The bound fields are null before this call and again after onDestroyView unbinds them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast means this fragment only works inside InfrMatchActivity.
        activity = (InfrMatchActivity) getActivity();
        driverControl = YaoKUtil.getInstance().getDriverControl();
        driverControl.initLearn(this);
        tv_prompt.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_splash));
        ykanInterface = new YkanIRInterfaceImpl(activity.getApplication());
        match_remote_rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new OneKeyMatchAdapter(list);
        match_remote_rv.setAdapter(adapter);
        // Item buttons are told apart by view id, and position indexes list, which is also the
        // adapter's data.
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_confirm:
                        // 点击设置按键
                        activity.showSetNameDialog(list.get(position));
                        break;

                    case R.id.btn_on:
                        // 点击开按钮
                        sendCMD("on", position);
                        break;
                    case R.id.btn_off:
                        // 点击关按钮
                        sendCMD("off", position);
                        break;
                    case R.id.btn_s_on:
                        // 发送增加风速命令
                        sendCMD("u1", position);
                        break;

                    case R.id.btn_s_off:
                        // 发送减小风速命令
                        sendCMD("u0", position);
                        break;
                }

            }
        });
        // 首个要学习的按键
        if (activity.deviceType.getTid() == 7) {
            // Initial key name by type id: 7 starts with "on", 17 with "ok", and any other type
            // with "power"; e.g. a type id of 2 sends "power" with the first learned code.
            key = "on";
        } else if (activity.deviceType.getTid() == 17) {
            key = "ok";
        } else {
            key = "power";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        driverControl = YaoKUtil.getInstance().getDriverControl();
        driverControl.initLearn(this);
        // Every resume resets the prompt to the power label and restarts its blinking animation.
        tv_prompt.setText("电源");
        tv_prompt.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_splash));
        // Learning starts unless both the fail and info panels are visible; e.g. fail panel
        // VISIBLE and info panel VISIBLE means no learning starts.
        if (ll_match_fail.getVisibility() == View.GONE || ll_match_info.getVisibility() == View.GONE)
            driverControl.startLearn();
        // From here on setUserVisibleHint reacts to visibility changes; any hint delivered before
        // the first onResume is ignored.
        isFirst = false;
    }

    private boolean isFirst = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming visible repeats onResume's prompt reset and learning start with the same panel
        // check; becoming hidden stops learning, and the null checks cover a hint that arrives
        // after the views were unbound.
        if (!isFirst) {
            if (isVisibleToUser) {
                tv_prompt.setText("电源");
                tv_prompt.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_splash));
                if (ll_match_fail.getVisibility() == View.GONE || ll_match_info.getVisibility() == View.GONE)
                    driverControl.startLearn();
            } else {
                if (tv_prompt != null)
                    tv_prompt.clearAnimation();
                if (driverControl != null)
                    driverControl.learnStop(); //退出学习界面则停止学习
            }
        }

    }

    /**
     * 向设备发送命令
     *
     * @param keyword  按键名中包含的关键字
     * @param position 遥控器在列表中的位置
     */
    private void sendCMD(String keyword, int position) {
        if (driverControl != null) {
            // Command names of the chosen candidate mapped to their codes; keyword is matched as a
            // substring of these names.
            HashMap<String, KeyCode> rcSrcCodeMap = list.get(position).getRcCommand();
            Set<String> strings = rcSrcCodeMap.keySet();
            String key = null;
            // The loop does not stop at the first hit, so the last matching name wins, and HashMap
            // order is unspecified; if names such as "on" and "fan_on" both contain keyword "on",
            // either may be sent.
            for (String b : strings) {
                if (b.contains(keyword))
                    key = b;
            }
            // Sends the matched key's source code as stored, with no conversion. A remote with no
            // such command name sends nothing.
            if (key != null)
                driverControl.sendCMD(rcSrcCodeMap.get(key).getSrcCode());
        }
    }

    @Override
    public void didReceiveData(final DeviceDataStatus status, final String studyValue) {
        // Only success and failure of learning are handled; any other status is ignored.
        switch (status) {
            // The match request is made on a new thread, so onSuccess and onFail may run off the
            // main thread, which is why they only post messages to handler.
            case DATA_LEARNING_SUCCESS://学习到了遥控器码
                /**
                 * 将学习到的码值连同机型类型id、品牌id交给SDK接口，由后台返回匹配结果
                 */
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //传入设备mac，学习的码值，机型类型id，品牌id，当前按键
                        ykanInterface.oneKeyMatched(YaoKUtil.getInstance().getCurrGizWifiDevice().getMacAddress(),
                                studyValue, activity.deviceType.getTid() + "", activity.bid + "", key, OneKeyMatchFragment.this);
                    }
                }).start();
                break;
            // A failed learn stops the hub and swaps the prompt for the fail panel, whose retry
            // button restarts learning; each view is null-checked because this callback can arrive
            // after onDestroyView.
            case DATA_LEARNING_FAILED:
                driverControl.learnStop();
                if (tv_prompt != null)
                    tv_prompt.clearAnimation();// 清除动画
                if (ll_prompt != null)
                    ll_prompt.setVisibility(View.GONE); // 保持遥控器正对设备
                if (ll_match_fail != null)
                    ll_match_fail.setVisibility(View.VISIBLE);// 学习失败框
                break;
            default:
                break;
        }
    }


    @Override
    public void onSuccess(BaseResult obj) {
        // A reply that arrives after the host started finishing is dropped and the host reference
        // cleared.
        if (activity == null || activity.isFinishing()) {
            activity = null;
            return;
        }
        // Three reply types are handled: a candidate list, the next key to learn, or a single
        // remote; any other result type does nothing.
        if (obj instanceof MatchRemoteControlResult) {//智能匹配到的数据
            MatchRemoteControlResult matchRemoteControlResult = (MatchRemoteControlResult) obj;
            if (matchRemoteControlResult != null && matchRemoteControlResult.getRs() != null &&
                    matchRemoteControlResult.getRs().size() > 0) {
                // E.g. a reply with three remotes leaves list holding exactly those three, and
                // case 1 then shows them.
                list.clear();
                list.addAll(matchRemoteControlResult.getRs());
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            } else {
                //匹配失败，没有找到想匹配的。
                Message message = new Message();
                message.what = 0;
                handler.sendMessage(message);
            }
        } else if (obj instanceof OneKeyMatchKey) {
            // The next learned code will be sent with this key, and case 2 shows it as the prompt
            // and starts learning again.
            key = ((OneKeyMatchKey) obj).getNext_cmp_key();
            Message message = new Message();
            message.what = 2;
            handler.sendMessage(message);
        } else if (obj instanceof RemoteControl) {
            Message message = new Message();
            message.what = 3;
            message.obj = obj;
            handler.sendMessage(message);
        }


    }

    /**
     * Message codes: 0 no match, 1 candidates ready, 2 learn the next key, 3 one remote to name
     * and save. The no-argument Handler uses the looper of the thread that constructs the
     * fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A result that comes in after onDestroyView unbound the views has no page to show.
            if (tv_prompt == null)
                return;
            switch (msg.what) {
                //匹配失败
                case 0:
                    tv_prompt.clearAnimation();// 清除动画
                    ll_prompt.setVisibility(View.GONE);
                    ll_match_fail.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    tv_prompt.clearAnimation();// 清除动画
                    // Success hides the matching info panel and shows the candidate list, already
                    // filled in onSuccess.
                    ll_match_info.setVisibility(View.GONE);
                    ll_match_success.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    /**
                     * 还需继续学习下一个按键
                     */
                    tv_prompt.clearAnimation();// 清除动画
                    // The prompt shows the key name exactly as the service returned it.
                    tv_prompt.setText(key);
                    tv_prompt.setAnimation(AnimationUtils.loadAnimation(activity,
                            R.anim.alpha_splash));
                    driverControl.startLearn();
                    break;
                case 3:
                    tv_prompt.clearAnimation();// 清除动画
                    final RemoteControl remoteControl = (RemoteControl) msg.obj;
                    // The default name is the first data entry's name followed by the device type
                    // name.
                    final InfraRenameDialog renameDialog = new InfraRenameDialog(activity, activity.data.get(0).getName() + activity.deviceType.getName());
                    renameDialog.show();
                    renameDialog.setClickListener(new InfraRenameDialog.ClickListener() {
                        @Override
                        public void cancel() {
                            // Cancelling counts as a failed match: the info panel gives way to the
                            // fail panel, where the retry button restarts learning.
                            renameDialog.cancel();
                            ll_match_info.setVisibility(View.GONE);// 隐藏提示框
                            ll_match_fail.setVisibility(View.VISIBLE);// 匹配失败界面
                        }

                        @Override
                        public void save() {

                            if (remoteControl.gettId() == activity.deviceType.getTid())
                                activity.sweetDialogCustom(SweetAlertDialog.WARNING_TYPE, "提示", "所选遥控器与匹配遥控器不是同一类型", "确定", null, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        activity = null;
                                        getActivity().finish();
                                    }
                                }, null);
                            // A progress dialog stays up while the remote's full detail is fetched
                            // by rid; that detail, not the match reply, is what gets saved.
                            activity.sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
                            YaoKUtil.getInstance().getRemoteDetailById(remoteControl.getRid(), new YKanHttpListener() {
                                @Override
                                public void onSuccess(BaseResult baseResult) {
                                    RemoteControl remoteControl = (RemoteControl) baseResult;
                                    // Request fields: pid is the device type id, gate the hub's
                                    // MAC, dvcname the name typed in the dialog, did the remote
                                    // id, and appleinfo the whole remote as JSON; if serializing
                                    // throws, appleinfo is simply left out.
                                    Map<String, Object> params = new HashMap<>();
                                    JsonParser jsonParser = new JsonParser();
                                    //关键字
                                    params.put("pid", activity.deviceType.getTid());
                                    //mac
                                    params.put("gate", YaoKUtil.getInstance().getCurrGizWifiDevice().getMacAddress());
                                    //设备名称
                                    params.put("dvcname", renameDialog.getName());
                                    params.put("did", remoteControl.getRid());
                                    try {
                                        String pjson = jsonParser.toJson(remoteControl);
                                        params.put("appleinfo", pjson);
                                        System.out.println(pjson);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    //激活码
                                    params.put("validatecode", "");
                                    // Posts to the add-remote URL; code 10000 counts as success,
                                    // and any other code shows the server's message in an error
                                    // dialog.
                                    HttpUtils.okPost(activity, Constants.URL_ADDREMOTE, params, new HttpUtils.OnPostCall() {
                                        @Override
                                        public void onSuccess(String response, Call call, Response response2) {
                                            _ResponseVo vo = JsonUtil.getObject(response, _ResponseVo.class);
                                            if (vo.getCode() == 10000) {
                                                //添加完整，进入主界面
                                                SPUtils.put(activity, "isAddRemote", true);
                                                Intent intent = new Intent(activity, InfraMainActivity.class);
                                                intent.putExtra("deviceId", YaoKUtil.getInstance().getCurrGizWifiDevice().getMacAddress());
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                activity.closeDialog();
                                                startActivity(intent);
                                            } else
                                                activity.sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            // Network errors close the progress dialog and show a
                                            // fixed message.
                                            activity.closeDialog();
                                            activity.sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                                        }
                                    });
                                }

                                @Override
                                public void onFail(final YKError ykError) {
                                    // Posted to the UI thread because the dialog and toast are
                                    // views and this SDK listener may be called off that thread.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            activity.closeDialog();
                                            // 请求失败，获取遥控器信息失败
                                            ToastUtils.ToastMessage(activity, ykError.getError());
                                        }
                                    });
                                }
                            });
                        }
                    });
                    break;
            }
        }
    };


    @Override
    public void onFail(YKError error) {
        // Any service error is shown as no match, the same as an empty candidate list.
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activity = null;
        // The hub stops the learning onResume started, whose learned code needs activity.
        driverControl.learnStop();
        // Unbinding nulls the view fields, which handler and didReceiveData check before touching
        // views.
        ButterKnife.unbind(this);
        if (tv_prompt != null)
            tv_prompt.clearAnimation();
    }

    /**
     * tv_again_match: 匹配失败后重试
     * tv_again: 重新匹配
     * tv_diy_study: 进入DIY学习
     */
    @OnClick({R.id.tv_again_match, R.id.tv_diy_study, R.id.tv_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_again_match:// 匹配失败界面 重试按钮
                // Retry from the fail panel: back to the prompt with the power label, and learning
                // restarts.
                ll_match_fail.setVisibility(View.GONE);
                ll_prompt.setVisibility(View.VISIBLE);
                tv_prompt.setText("电源");
                tv_prompt.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_splash));
                driverControl.startLearn();// 恢复学习
                break;
            case R.id.tv_again:
                // Rematch from the success panel: returns to the info and prompt views and learns
                // again, leaving the prompt text as it was.
                ll_match_info.setVisibility(View.VISIBLE);
                ll_match_success.setVisibility(View.GONE);
                ll_prompt.setVisibility(View.VISIBLE);
                tv_prompt.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_splash));
                driverControl.startLearn();// 恢复学习
                break;
            case R.id.tv_diy_study:
                // DIY learning opens a remote screen chosen by type id, passing the title,
                // study=true, tid and bid; type ids without a branch, e.g. 4 or 9, open nothing.
                if (activity.deviceType.getTid() == 1) {
                    //机顶盒
                    Intent intent7 = new Intent(activity, RemoteTopBoxActivity.class);
                    intent7.putExtra("titleName", activity.data.get(0).getName() + activity.deviceType.getName());
                    intent7.putExtra("study", true);
                    intent7.putExtra("tid", activity.deviceType.getTid());
                    intent7.putExtra("bid", activity.bid);
                    startActivity(intent7);
                } else if (activity.deviceType.getTid() == 2 || activity.deviceType.getTid() == 3) {
                    //电视等
                    Intent intent6 = new Intent(activity, RemoteTvActivity.class);
                    intent6.putExtra("titleName", activity.data.get(0).getName() + activity.deviceType.getName());
                    intent6.putExtra("study", true);
                    intent6.putExtra("tid", activity.deviceType.getTid());
                    intent6.putExtra("bid", activity.bid);
                    startActivity(intent6);
                } else if (activity.deviceType.getTid() == 5) {
                    //投影仪
                    Intent intent = new Intent(activity, RemoteProjectorActivity.class);
                    intent.putExtra("titleName", activity.data.get(0).getName() + activity.deviceType.getName());
                    intent.putExtra("study", true);
                    intent.putExtra("tid", activity.deviceType.getTid());
                    intent.putExtra("bid", activity.bid);
                    startActivity(intent);
                } else if (activity.deviceType.getTid() == 6) {
                    //风扇
                    Intent intent1 = new Intent(activity, RemoteElectricFanActivity.class);
                    intent1.putExtra("titleName", activity.data.get(0).getName() + activity.deviceType.getName());
                    intent1.putExtra("study", true);
                    intent1.putExtra("tid", activity.deviceType.getTid());
                    intent1.putExtra("bid", activity.bid);
                    startActivity(intent1);
                } else if (activity.deviceType.getTid() == 7) {
                    //空调
                    Intent intent5 = new Intent(activity, AirDIYStudyActivity.class);
                    intent5.putExtra("titleName", activity.data.get(0).getName() + activity.deviceType.getName());
                    intent5.putExtra("study", true);
                    intent5.putExtra("tid", activity.deviceType.getTid());
                    intent5.putExtra("bid", activity.bid);
                    startActivity(intent5);
                } else if (activity.deviceType.getTid() == 8) {
                    //灯
                    Intent intent2 = new Intent(activity, RemoteLightActivity.class);
                    intent2.putExtra("titleName", activity.data.get(0).getName() + activity.deviceType.getName());
                    intent2.putExtra("study", true);
                    intent2.putExtra("tid", activity.deviceType.getTid());
                    intent2.putExtra("bid", activity.bid);
                    startActivity(intent2);
                } else if (activity.deviceType.getTid() == 10) {
                    //	电视盒子
                    Intent intent4 = new Intent(activity, RemoteTvBoxActivity.class);
                    intent4.putExtra("titleName", activity.data.get(0).getName() + activity.deviceType.getName());
                    intent4.putExtra("study", true);
                    intent4.putExtra("tid", activity.deviceType.getTid());
                    intent4.putExtra("bid", activity.bid);
                    startActivity(intent4);
                } else if (activity.deviceType.getTid() == 12) {
                    //扫地机器人
                    Intent intent8 = new Intent(activity, RemoteSweepRobotActivity.class);
                    intent8.putExtra("titleName", activity.data.get(0).getName() + activity.deviceType.getName());
                    intent8.putExtra("study", true);
                    intent8.putExtra("tid", activity.deviceType.getTid());
                    intent8.putExtra("bid", activity.bid);
                    startActivity(intent8);
                } else if (activity.deviceType.getTid() == 13) {
                    //音响
                    Intent intent9 = new Intent(activity, RemoteSoundActivity.class);
                    intent9.putExtra("titleName", activity.data.get(0).getName() + activity.deviceType.getName());
                    intent9.putExtra("study", true);
                    intent9.putExtra("tid", activity.deviceType.getTid());
                    intent9.putExtra("bid", activity.bid);
                    startActivity(intent9);
                } else if (activity.deviceType.getTid() == 15) {
                    //空气净化器
                    Intent intent10 = new Intent(activity, RemoteAirPurifierActivity.class);
                    intent10.putExtra("titleName", activity.data.get(0).getName() + activity.deviceType.getName());
                    intent10.putExtra("study", true);
                    intent10.putExtra("tid", activity.deviceType.getTid());
                    intent10.putExtra("bid", activity.bid);
                    startActivity(intent10);
                }
                break;
        }
    }
}
