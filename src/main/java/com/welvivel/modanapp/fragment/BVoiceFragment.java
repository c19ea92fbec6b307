/*
 * Runs a voice-control screen. Holding the record button starts a speech recognizer, and releasing
 * it ends the session. The recognized text goes to a server, and both the spoken text and the
 * server's reply appear in a chat list that is stored per user in a local database. Results arrive
 * on asrListener, which passes the semantic payload to onSuccess; onSuccess appends the user's
 * line and calls control, and control's reply comes back through addMsg. The history query in
 * initView uses the DAO from initArgs, so initArgs has to run first. On resume, getAiInfo loads
 * device details into equipVo, and equipVo together with the fragment's visibility decides whether
 * the video panel shows and whether the shared MonitorItem player runs.
 */
package com.welvivel.modanapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.person.VoicSetActivity;
import com.welvivel.modanapp.adapter.VoiceListAdapter;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.base.BaseFragment;
import com.welvivel.modanapp.device.monitor.MonitorItem;
import com.welvivel.modanapp.device.monitor.YsDeviceItem;
import com.welvivel.modanapp.greendao.VoiceChatVoDao;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.request.VoiceVo;
import com.welvivel.modanapp.model.response.AiInfoVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.LoginResponeVo;
import com.welvivel.modanapp.model.thr_vo.VoiceChatVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.utils.RecogResult;
import com.welvivel.modanapp.widget.ScrollSpeedLinearLayoutManger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class BVoiceFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.ly_head)
    RelativeLayout lyHead;
    @Bind(R.id.sy_btn)
    Button sy_btn;
    @Bind(R.id.sy_tv)
    TextView sy_tv;
    @Bind(R.id.sy_recoing)
    ImageView sy_recoing;
    @Bind(R.id.chat_list)
    RecyclerView chat_list;
    // 播放
    @Bind(R.id.realplay)
    SurfaceView realplay;
    @Bind(R.id.sf_left_iv)
    ImageView sf_left_iv;
    @Bind(R.id.yy_cl)
    ConstraintLayout yy_cl;
    @Bind(R.id.yy_ib)
    ImageButton yy_ib;
    /**
     * Local DAO for chat rows. History is read through it, and every new message is inserted
     * through it.
     */
    private VoiceChatVoDao mUserDao;
    /**
     * Backing list shared with the adapter. It holds the loaded history, then the welcome line,
     * then the messages that addMsg appends.
     */
    private List<VoiceChatVo> data;
    private VoiceListAdapter adapter;
    /**
     * Device details filled in by getAiInfo and passed to the settings screen and the video
     * player. A blank did or "0" is treated as no device.
     */
    private EquipmentVo equipVo;
    /**
     * Last recognized text as parsed in onSuccess, before any word replacement. control sends it
     * as the text parameter.
     */
    private String msg;
    /**
     * Touch-down coordinates, compared with the release point to detect a cancelling swipe.
     */
    private float downX = 0;
    private float downY = 0;
    /**
     * Set when a recording is cancelled and reset on each new press. While it is true, onSuccess
     * drops results, so a late result from a cancelled session is never sent.
     */
    private boolean isCancel = false;

    /**
     * 智能控制
     */
    public void control(String sceneword) {
        // Posts the rewritten phrase as sceneword and the unrewritten msg as text. On success, the
        // server's msg becomes a non-user chat line and a VoiceVo event goes out on the default
        // EventBus. On failure, only an error dialog appears and nothing is added to the chat.
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("sceneword", sceneword);
        parameters.put("text", msg);
        HttpUtils.okPost(getActivity(), Constants.URL_IFLYAI, parameters, false, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String responseString, Call call, Response response) {
                _ResponseVo data = JsonUtil.getObject(responseString, _ResponseVo.class);
                closeDialog();
                addMsg(data.getMsg(), false);
                EventBus.getDefault().post(new VoiceVo());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    @Override
    protected void initArgs(Bundle bundle) {
        // Gets the chat DAO from the application's session; the history query in initView needs
        // it.
        mUserDao = BaseApplication.getContext().getDaoSession().getVoiceChatVoDao();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_voice_ctl);
        // Binding must happen before any use of the @Bind fields below, or those fields are still
        // null.
        ButterKnife.bind(BVoiceFragment.this, mView);
        tvTitle.setText("语音");
        imgSetting.setOnClickListener(this);
        yy_ib.setOnClickListener(this);
        // Press-to-talk: a press starts a recognition session and shows the recording hint, and a
        // release either cancels or stops it. Returning false lets the Button's own touch handling
        // run; that handling consumes the press, so the later UP and CANCEL events still reach
        // this listener.
        sy_btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isCancel = false;
                        downX = event.getX();
                        downY = event.getY();
                        sy_tv.setVisibility(View.VISIBLE);
                        sy_recoing.setVisibility(View.VISIBLE);
                        asr.send("asr.start", "{\"accept-audio-volume\":false,\"pid\":15361}", null, 0, 0);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Distances are absolute, so a drag of more than 100 pixels up or down
                        // cancels. Example: down at y=500 and up at y=380 gives moveY 120, which
                        // sends asr.cancel. Up at y=450 gives 50, which sends asr.stop and lets
                        // the result arrive.
                        float moveX = Math.abs(event.getX() - downX);
                        float moveY = Math.abs(event.getY() - downY);
                        sy_tv.setVisibility(View.GONE);
                        sy_recoing.setVisibility(View.GONE);
                        // 上滑超过阈值则取消识别
                        if (moveY > 100) {
                            asr.send("asr.cancel", null, null, 0, 0);
                            isCancel = true;
                        } else {
                            asr.send("asr.stop", null, null, 0, 0); //它会回调
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // A cancelled gesture, for example when a parent view takes over the
                        // touch, is handled like a swipe. The session is discarded, and isCancel
                        // blocks any result from it.
                        sy_tv.setVisibility(View.GONE);
                        sy_recoing.setVisibility(View.GONE);
                        asr.send("asr.cancel", null, null, 0, 0);
                        isCancel = true;
                        break;
                }
                return false;
            }
        });
        // 加载历史消息
        data = new ArrayList<>();
        // History is filtered by the id of the logged-in user, read from the stored login JSON, so
        // each account sees only its own messages.
        LoginResponeVo loginData = JsonUtil.getObject((String) SPUtils.get(getActivity(), "loginData", ""), LoginResponeVo.class);
        QueryBuilder<VoiceChatVo> current = mUserDao.queryBuilder();
        current.where(VoiceChatVoDao.Properties.UserId.eq(loginData.getId()));
        data.addAll(current.list());
        //欢迎数据
        VoiceChatVo vo = new VoiceChatVo();
        vo.setMessage("您可以用语音来控制您的场景，比如说“我要睡觉”，“打开睡觉场景”");
        vo.setFromUser(false);
        data.add(vo);
        ScrollSpeedLinearLayoutManger manger = new ScrollSpeedLinearLayoutManger(getActivity());
        manger.setSpeedSlow();
        // Stacking from the end keeps the newest messages at the bottom, as in a chat.
        manger.setStackFromEnd(true);
        chat_list.setLayoutManager(manger);
        adapter = new VoiceListAdapter(data);
        chat_list.setAdapter(adapter);
        chat_list.setClipChildren(true);
        chat_list.setVerticalScrollBarEnabled(true);
        // A zero change duration stops the change animation when items are refreshed.
        chat_list.getItemAnimator().setChangeDuration(0);
        chat_list.smoothScrollToPosition(data.size());
    }

    @Override
    protected void initData() {
        //设置语音
        setSetYy(true);
        // Creates the recognizer that the touch handler drives and registers asrListener so
        // results reach onSuccess. onDestroyView removes this registration.
        asr = EventManagerFactory.create(getActivity(), "asr");
        asr.registerListener(asrListener);
        // Starts empty; getAiInfo fills it on resume.
        equipVo = new EquipmentVo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgSetting:
                // 语音设置
                Intent Voiceset_intent = new Intent(getContext(), VoicSetActivity.class);
                // The settings screen gets the current equipVo, which stays empty until getAiInfo
                // has succeeded.
                Voiceset_intent.putExtra("equipVo", equipVo);
                startActivity(Voiceset_intent);
                break;
            case R.id.yy_ib:
                showYyDia();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Device info is fetched again each time the fragment resumes, so the panel follows the
        // server's current device whenever the user returns here.
        getAiInfo();
    }

    EventListener asrListener = new EventListener() {
        @Override
        public void onEvent(String name, String params, byte[] bytes, int offset, int length) {
            // Only asr.partial and asr.finish do anything. The other engine events are received
            // and ignored.
            if (name.equals("asr.loaded")) {
            } else if (name.equals("asr.unloaded")) {
            } else if (name.equals("asr.ready")) {
            } else if (name.equals("asr.begin")) {
            } else if (name.equals("asr.end")) {
                // 引擎结束录音
            } else if (name.equals("asr.partial")) {
                RecogResult recogResult = RecogResult.parseJson(params);
                String[] results = recogResult.getResultsRecognition();
                // The semantic payload comes as a partial event that is neither a final nor a
                // partial transcript but an NLU result. Its JSON sits in bytes rather than params,
                // so that slice is decoded and passed to onSuccess.
                if (!recogResult.isFinalResult() && !recogResult.isPartialResult()) {
                    if (recogResult.isNluResult()) {
                        onSuccess(new String(bytes, offset, length));
                    }
                }
            } else if (name.equals("asr.finish")) {
                // 引擎识别结束
                RecogResult recogResult = RecogResult.parseJson(params);
                // Errors are only logged. Nothing is shown to the user and nothing is added to the
                // chat.
                if (recogResult.hasError()) {
                    Log.e("BVoiceFragment", "asr error:" + params
                            + "   errorCode:" + recogResult.getError()
                            + "   subErrorCode:" + recogResult.getSubError()
                            + "  recogResult.getDesc():" + recogResult.getDesc());
                }
            } else if (name.equals("asr.long-speech.finish")) {
                //长语音...
            } else if (name.equals("asr.exit")) {
                //引擎退出
            } else if (name.equals("asr.volume")) {
            } else if (name.equals("asr.audio")) {
                int audioLength = bytes.length;
            }
        }
    };

    public void onSuccess(String resultString) {
        // Drops results from a session the user cancelled.
        if (isCancel) {
            return;
        }
        msg = "";
        try {
            // Reads merged_res.semantic_form.raw_text. If a level is missing, optJSONObject
            // returns null and the next call throws; the catch absorbs this, msg stays empty, and
            // nothing is shown or sent.
            msg = new JSONObject(resultString).optJSONObject("merged_res").optJSONObject("semantic_form").optString("raw_text");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!StringUtils.isBlank(msg)) {
            //控制
            String string = msg;
            // One recognized term is swapped for another before it is shown and sent. The field
            // msg keeps the unswapped text, so control sends both forms.
            if (string.contains("魔弹")) {
                string = string.replaceAll("魔弹", "魔蛋");
            }
            addMsg(string, true);
            control(string);
        }
    }

    /**
     * Appends one chat line to the shown list and to the database, tagged with the logged-in
     * user's id and a time in whole seconds. Synchronized, so concurrent calls on this fragment
     * run one at a time.
     */
    public synchronized void addMsg(String msg, boolean isUser) {
        // Milliseconds divided by 1000 and truncated: 1234567890987 ms gives 1234567890.
        long updateTime = System.currentTimeMillis() / 1000;
        LoginResponeVo loginData = JsonUtil.getObject((String) SPUtils.get(getActivity(), "loginData", ""), LoginResponeVo.class);
        VoiceChatVo vo = new VoiceChatVo();
        vo.setFromUser(isUser);
        vo.setUserId(loginData.getId());
        vo.setMessage(msg);
        vo.setTime(String.valueOf(updateTime));
        // 保存
        data.add(vo);
        // Only replies refresh and scroll the list. A user line added here appears when the next
        // reply triggers notifyDataSetChanged.
        if (!isUser) {
            adapter.notifyDataSetChanged();
            chat_list.smoothScrollToPosition(data.size());
        }
        // Every message, from the user or a reply, is stored, so it comes back in the history
        // query the next time initView runs.
        mUserDao.insert(vo);
    }

    /**
     * Points the shared static MonitorItem at this fragment's surface and image views. It creates
     * the player item only if none exists and then initializes it; an existing playItem is reused,
     * not rebuilt.
     */
    public void initYsData() {
        //初始化实例
        MonitorItem.realplay = realplay;
        MonitorItem.sf_left_iv = sf_left_iv;
        if (MonitorItem.playItem == null) {
            MonitorItem.playItem = new YsDeviceItem(getContext(), equipVo);
        }
        //初始化数据
        MonitorItem.playItem.initMonitor(getContext());
    }


    public void getAiInfo() {
        HttpUtils.okPost(getContext(), Constants.URL_GETAIINFO, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String responseString, Call call, Response response) {
                _ResponseVo data = JsonUtil.getObject(responseString, _ResponseVo.class);
                System.out.println("devuser:::" + data.getCode());
                // Code 10000 is handled as success. Any other code shows the server's msg as a
                // toast and leaves equipVo unchanged.
                if (data.getCode() == 10000) {
                    AiInfoVo vo = JsonUtil.getObjectFromObject(data.getData(), AiInfoVo.class);
                    if (vo != null) {
                        equipVo.setDid(vo.getVdodid());
                        equipVo.setValidatecode(vo.getVdovalidatecode());
                        equipVo.setChannelno(vo.getVdochannelno());
                        equipVo.setVdonm(vo.getVdonm());
                        // A blank did or "0" means there is no video device, so the panel is
                        // hidden and monitoring stops. Otherwise playback starts only while the
                        // fragment is visible to the user; if it is hidden, setUserVisibleHint
                        // starts playback later.
                        if (StringUtils.isBlank(equipVo.getDid()) || equipVo.getDid().equals("0")) {
                            yy_cl.setVisibility(View.GONE);
                            MonitorItem.stopMonitor();
                        } else {
                            //开启
                            if (getUserVisibleHint()) {
                                yy_cl.setVisibility(View.VISIBLE);
                                initYsData();
                                MonitorItem.startMonitor();
                            }
                        }
                    }
                } else {
                    ToastShow(data.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("网络异常，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Keeps the video panel in step with visibility. Becoming visible with a usable did shows
        // the panel and starts the shared monitor. Becoming hidden, or having no device, hides the
        // panel and stops monitoring.
        if (isVisibleToUser && !StringUtils.isBlank(equipVo.getDid()) && !equipVo.getDid().equals("0")) {
            yy_cl.setVisibility(View.VISIBLE);
            initYsData();
            MonitorItem.startMonitor();
        } else {
            yy_cl.setVisibility(View.GONE);
            MonitorItem.stopMonitor();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When asr is null, whether from an earlier teardown or because the recognizer was never
        // created, nothing is unregistered. Clearing asr below makes a repeat call return here.
        if (asr == null) {
            return;
        }
        asr.unregisterListener(asrListener);
        asr = null;
    }
}
