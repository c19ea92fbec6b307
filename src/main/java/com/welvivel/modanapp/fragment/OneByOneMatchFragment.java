/*
 * Steps through the candidate remote codes in the host activity's data list one at a time. While
 * the right or left arrow is held, a repeating task moves index forward or back every two seconds.
 * Each step sends the matching key code through YaoKUtil and beeps, and releasing the arrow stops
 * the task. Each step also posts message 0 to a Handler, which shows the match panel with the
 * current position and names. Confirm passes the entry at index to the activity's naming dialog.
 * The scheduler thread writes index and the Handler reads it.
 */
package com.welvivel.modanapp.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.infrare.InfrMatchActivity;
import com.welvivel.modanapp.activity.infrare.YaoKUtil;
import com.calvirio.sdk.model.KeyCode;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import talex.zsw.baselibrary.util.MediaPlayUtil;

@SuppressLint("ValidFragment")
public class OneByOneMatchFragment extends Fragment implements View.OnTouchListener {

    @Bind(R.id.tv_prompt)
    TextView tv_prompt;
    @Bind(R.id.tv_match_info)
    TextView tv_match_info;
    @Bind(R.id.tv_device_remote_name)
    TextView tv_device_remote_name;
    @Bind(R.id.tv_message_1)
    TextView tv_message_1;
    @Bind(R.id.tv_message_2)
    TextView tv_message_2;
    @Bind(R.id.ll_match_info)
    LinearLayout ll_match_info;
    @Bind(R.id.iv_device)
    ImageView iv_device;
    @Bind(R.id.tv_device_type_name)
    TextView tv_device_type_name;
    @Bind(R.id.iv_left)
    ImageView iv_left;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.btn_confirm)
    Button btn_confirm;

    /**
     * -1 means nothing has been sent yet. A first right press makes it 0. A first left press makes
     * it -2, which sendCmd wraps to the last entry.
     */
    private int index = -1;
    private InfrMatchActivity activity;
    /**
     * A single-thread executor, so steps from one task run one after another.
     */
    private ScheduledExecutorService scheduler;
    private ScheduledFuture<?> mFuture;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one_by_one_match, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be InfrMatchActivity; its deviceType, data and mode_key are read
        // throughout.
        activity = (InfrMatchActivity) getActivity();
        scheduler = Executors.newSingleThreadScheduledExecutor();
        iv_left.setOnTouchListener(this);
        iv_right.setOnTouchListener(this);

        tv_message_1.setText("匹配开始，请保持对准" + activity.deviceType.getName());
        tv_message_2.setText("如果" + activity.deviceType.getName() + "打开或关闭");

        // 初始化按键提示音
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, false, true, activity);

        // 加载匹配的设备图标
        Glide.with(activity).load(activity.deviceType.getImg()).into(iv_device);
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Uses the entry that was sent last. The Handler makes btn_confirm visible only
                // after a step has run.
                activity.showSetNameDialog(activity.data.get(index));
                break;
        }
    }

    private long temp;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A press starts the repeating task and a release or cancel stops it. Returning true on
        // release consumes it, so the view's own click handling does not see that release.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v.getId() == R.id.iv_right) {
                longPressMatch("plus");
            } else if (v.getId() == R.id.iv_left) {
                longPressMatch("reduce");
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (v.getId() == R.id.iv_right) {
                cancelPressMatch();
            } else if (v.getId() == R.id.iv_left) {
                cancelPressMatch();
            }
            return true;
        }
        return false;
    }

    /**
     * The first step runs immediately, then one every 2000 ms. For example, holding right for 4.5
     * s runs steps at 0, 2 and 4 s, advancing index three times. mFuture keeps only the most
     * recently scheduled task.
     */
    public void longPressMatch(String flag) {
        mFuture = scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (flag.equals("plus")) {
                    index++;
                } else if (flag.equals("reduce")) {
                    index--;
                }
                sendCmd();
            }
        }, 0, 2000, TimeUnit.MILLISECONDS);
    }

    /**
     * Cancelling with true may interrupt a step that is running. Setting mFuture to null makes
     * later calls do nothing.
     */
    public void cancelPressMatch() {
        if (mFuture != null) {
            if (!mFuture.isCancelled()) {
                mFuture.cancel(true);
                mFuture = null;
            }
        }
    }

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment. UI updates from the scheduler thread reach the views through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (tv_prompt.getVisibility() == View.VISIBLE) {
                        tv_prompt.setVisibility(View.GONE);
                        ll_match_info.setVisibility(View.VISIBLE);
                    }
                    if (activity.data.size() > 0) {
                        // For example, index 2 with 5 entries shows "3/5".
                        tv_match_info.setText((index + 1) + "/" + activity.data.size());
                        tv_device_type_name.setText(activity.data.get(index).getName() + " " + activity.deviceType.getName());
                        tv_device_remote_name.setText(activity.data.get(index).getName() + " " + activity.data.get(index).getRmodel());
                        if (btn_confirm.getVisibility() == View.GONE) {
                            btn_confirm.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        }
    };

    @SuppressLint("SetTextI18n")
    public void sendCmd() {
        // With no data list, repeating stops and index goes back to -1.
        if (activity.data == null) {
            cancelPressMatch();
            index = -1;
            return;
        }
        // With 5 entries, an index of -1 or -2 becomes 4 and an index of 5 becomes 0. Steps of one
        // never get past these bounds.
        if (index < 0) {
            index = activity.data.size() - 1;
        }
        if (index == activity.data.size()) {
            index = 0;
        }

        // The UI update is queued before the code is sent, and the Handler reads index when it
        // runs, not at posting time.
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);

        HashMap<String, KeyCode> rcCommand = activity.data.get(index).getRcCommand();
        Set<String> set = rcCommand.keySet();
        String key = null;
        // Picks the first command key that contains mode_key. HashMap order is unspecified, so if
        // several keys match, any one of them may be chosen. If none match, key stays null and
        // getSrcCode below throws NullPointerException inside the scheduled task.
        for (String s : set) {
            if (s.contains(activity.mode_key)) {
                key = s;
                break;
            }
        }
        String code = rcCommand.get(key).getSrcCode();
        YaoKUtil.getInstance().sendCmd(activity, code);

        MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, activity and the bound views are null, so neither sendCmd nor the Handler
        // can run safely.
        activity = null;
        ButterKnife.unbind(this);
    }
}
