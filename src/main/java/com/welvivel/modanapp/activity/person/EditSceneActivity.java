/*
 * Screen for one scene. It lists the scene's devices, lets the user run the scene, add, delete or
 * enable devices, open the scene settings, and shows a live video preview. initArgs reads the
 * launch extras, initView binds the views, and initData registers a broadcast receiver, prepares
 * the run sound, creates the list adapter and fetches the devices. Each server call is a POST
 * through HttpUtils. Enabling, deleting or adding a device all end by calling getScndvclist again,
 * so the list is always rebuilt from the server and never patched locally. The video preview is
 * kept in static MonitorItem fields that this activity fills in onResume and clears in onDestroy.
 */
package com.welvivel.modanapp.activity.person;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.home.AddEquipmentActivity;
import com.welvivel.modanapp.adapter.EditEquipmentAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.device.monitor.MonitorItem;
import com.welvivel.modanapp.device.monitor.YsDeviceItem;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.CateVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.SceneVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.SlideFromBottomPopup;

import java.io.IOException;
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
 * 场景编辑
 */
public class EditSceneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Backs the adapter. Click handlers index into it by adapter position, so it must stay the
     * same list the adapter was last given; getScndvclist replaces it and passes the new list to
     * the adapter.
     */
    private List<EquipmentVo> date;
    @Bind(R.id.rv_sb)
    RecyclerView rv_sb;
    private EditEquipmentAdapter adapter;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.iv_scenepic)
    ImageView iv_scenepic;
    @Bind(R.id.run_name_tv)
    TextView run_name_tv;
    @Bind(R.id.lr_back)
    LinearLayout lr_back;
    @Bind(R.id.iv_run)
    ImageView iv_run;
    @Bind(R.id.iv_set_rota)
    ImageView iv_set_rota;
    @Bind(R.id.iv_set)
    ImageView iv_set;
    @Bind(R.id.iv_add_eq)
    ImageView iv_add_eq;
    @Bind(R.id.lr_run)
    RelativeLayout lr_run;
    @Bind(R.id.bt_add)
    Button bt_add;
    @Bind(R.id.realplay)
    SurfaceView realplay;
    @Bind(R.id.sf_left_iv)
    ImageView sf_left_iv;

    /**
     * A fresh popup is built on every long click; this field only keeps the open one reachable for
     * dismiss.
     */
    private SlideFromBottomPopup mSlidePopup;
    /**
     * Holds "1" or "0" from the last switch toggle; Enablesch reads it, so it must be set before
     * that call.
     */
    private String enableflg;
    /**
     * selectId is the scene id sent as "scnid" in every request; when it is null, no device list
     * is fetched.
     */
    private String selectId, selectName, startflg;
    private String scnid;
    private String title;
    private String pic;
    private String rid;
    private String noMain;
    /**
     * Gate for playing the run sound; nothing in this class sets it false.
     */
    private boolean mPlayer = true;
    private MediaPlayer mMediaPlayer = null;
    private static final float BEEP_VOLUME = 0.10f;
    /**
     * Video settings of the scene; when it is null or has a blank vdodid, the preview is stopped
     * instead of started.
     */
    private SceneVo sceneVo;

    @Override
    protected void initArgs(Intent intent) {
        // Any extra that is absent leaves its field null.
        selectId = intent.getStringExtra("selectId");
        selectName = intent.getStringExtra("selectName");
        startflg = intent.getStringExtra("startflg");
        scnid = intent.getStringExtra("scnid");
        title = intent.getStringExtra("title");
        pic = intent.getStringExtra("pic");
        noMain = intent.getStringExtra("noMain");
        // Read under the key "screenVo", the same key the "update_select_video" broadcast uses.
        sceneVo = (SceneVo) intent.getSerializableExtra("screenVo");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_scene);
        // Must come after setContentView, because ButterKnife finds the annotated views in the
        // layout that was just inflated.
        ButterKnife.bind(this);
        tv_name.setText(selectName);
        // Glide loads pic asynchronously into the header image.
        Glide.with(BaseApplication.getContext()).load(pic).into(iv_scenepic);
        // 点击事件
        iv_run.setOnClickListener(this);
        lr_back.setOnClickListener(this);
        iv_set.setOnClickListener(this);
        iv_add_eq.setOnClickListener(this);
        bt_add.setOnClickListener(this);
        // 设置场景运行图片的背景
        iv_run.setImageResource(R.mipmap.run3x);

        // Vertical linear layout; auto-measure lets the list size itself to its content.
        LinearLayoutManager LinearLayoutManager = new LinearLayoutManager(this);
        LinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager.setSmoothScrollbarEnabled(true);
        LinearLayoutManager.setAutoMeasureEnabled(true);
        rv_sb.setLayoutManager(LinearLayoutManager);
    }

    @Override
    protected void initData() {
        // 注册广播接收器
        getMessage();
        // Builds the MediaPlayer once here; onDestroy releases it.
        initBeepSound();
        // An empty list gives the adapter non-null data before the asynchronous fetch returns.
        date = new ArrayList<>();
        if (selectId != null) {
            // 获取场景中的设备列表
            getScndvclist();
        }

        adapter = new EditEquipmentAdapter(date);
        rv_sb.setAdapter(adapter);

        // Any child long click on a row offers to delete that row's device by its ssdid.
        adapter.setOnRecyclerViewItemChildLongClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                showDeleteDevicePopup(date.get(position).getSsdid());
                // Returning false leaves the event unconsumed.
                return false;
            }
        });
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The row body opens the device schedule screen; the switch changes whether the
                // device is enabled.
                switch (view.getId()) {
                    case R.id.lr_item:
                        Intent intent = new Intent(EditSceneActivity.this, SetSceneActivity.class);
                        System.out.println("sunyue:::::" + date.get(position).getEnableflg());
                        // Copies the row's schedule fields into extras so SetSceneActivity can
                        // show them without fetching.
                        intent.putExtra("ssdid", date.get(position).getSsdid());
                        intent.putExtra("title", date.get(position).getDvcnm());
                        intent.putExtra("schid", date.get(position).getSchid());
                        intent.putExtra("did", date.get(position).getDid());
                        intent.putExtra("type", date.get(position).getType());
                        intent.putExtra("weeks", date.get(position).getWeeks());
                        intent.putExtra("schtime", date.get(position).getSchtime());
                        intent.putExtra("enableflg", date.get(position).getEnableflg());
                        intent.putExtra("panelid", date.get(position).getPanelid());
                        intent.putExtra("schnm", date.get(position).getSchnm());
                        intent.putExtra("cntdown", date.get(position).getCntdown());
                        intent.putExtra("lbl", date.get(position).getLbl());
                        startActivity(intent);
                        break;
                    case R.id.sw_off:
                        // By the time the listener runs, the switch already holds its new checked
                        // state, so that state is sent as the new flag.
                        Switch sw_off = (Switch) view;
                        if (sw_off.isChecked()) {
                            enableflg = "1";
                        } else {
                            enableflg = "0";
                        }
                        Enablesch(date.get(position).getSsdid());
                        break;
                }
            }
        });
    }

    /**
     * 设置场景中设备的启用状态
     */
    private void Enablesch(String ssdid) {
        // Sends the device ssdid and the flag just stored in enableflg.
        Map<String, Object> params = new HashMap<>();
        params.put("ssdid", ssdid);
        params.put("enableflg", enableflg);
        HttpUtils.okPost(this, Constants.URL_ENABLESCH, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String responseData, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(responseData, _ResponseVo.class);
                // Only code 10000 counts as accepted and triggers a list refresh; any other code
                // is only printed.
                if (vo.getCode() == 10000) {
                    getScndvclist();
                } else {
                    System.out.println("sunyuescene:::" + vo.getMsg());
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    // 删除场景中的某个设备 弹出底部滑框
    private void showDeleteDevicePopup(final String ssdid) {
        // Two entries: tx_1 deletes the device and tx_2 just closes the popup.
        mSlidePopup = new SlideFromBottomPopup(this);
        mSlidePopup.setAdjustInputMethod(true);
        mSlidePopup.setTwoTexts(new String[]{"删除", "取消"});
        mSlidePopup.setOnItemClickListener(new SlideFromBottomPopup.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                switch (view.getId()) {
                    case R.id.tx_1:
                        // The delete request starts first; the popup closes at once and does not
                        // wait for the response.
                        Deldevice(ssdid);
                        mSlidePopup.dismiss();
                        break;
                    case R.id.tx_2:
                        mSlidePopup.dismiss();
                        break;
                }
            }
        });
        mSlidePopup.showPopupWindow();
    }

    /**
     * 删除设备
     */
    private void Deldevice(String ssdid) {
        Map<String, Object> params = new HashMap<>();
        params.put("ssdid", ssdid);
        HttpUtils.okPost(this, Constants.URL_DELDEVICE, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String responseData, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(responseData, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    // Refreshes the list and then shows the server's message in a dialog.
                    getScndvclist();
                    sweetDialog(vo.getMsg(), 2, true);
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

    /**
     * 获取某个场景的设备列表
     */
    private void getScndvclist() {
        Map<String, Object> params = new HashMap<>();
        // The scene is identified by selectId, not by the scnid extra.
        params.put("scnid", selectId);
        HttpUtils.okPost(this, Constants.URL_SCNDVCLIST, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String responseData, Call call, Response response) {
                final _ResponseVo vo = JsonUtil.getObject(responseData, _ResponseVo.class);
                System.out.println("sunyue:::::" + responseData);
                if (vo.getCode() == 10000) {
                    // Closes the loading dialog that the base activity shows, only on the accepted
                    // path.
                    closeDialog();
                    // Reads the "catelis" array out of the response data and takes it as the new
                    // device list.
                    CateVo dvcsupjzp = JsonUtil.getObjectFromObject2(vo.getData(), CateVo.class, "catelis");
                    date = dvcsupjzp.getCatelis();
                    // With no devices, the list is hidden and the add button takes its place; the
                    // adapter keeps its old rows but they are not visible.
                    if (date.size() == 0) {
                        rv_sb.setVisibility(View.GONE);
                        bt_add.setVisibility(View.VISIBLE);
                    } else {
                        rv_sb.setVisibility(View.VISIBLE);
                        bt_add.setVisibility(View.GONE);
                        // The list and the button swap visibility, and the adapter gets the new
                        // list so positions match date again.
                        adapter.setNewData(date);
                        adapter.notifyDataSetChanged();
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

    @Override
    protected void onResume() {
        super.onResume();
        //初始化视频监控
        if (sceneVo != null && !StringUtils.isBlank(sceneVo.getVdodid())) {
            initYsData();
            MonitorItem.startMonitor();
        } else {
            MonitorItem.stopMonitor();
        }

        // Refetches on each resume so that devices changed on other screens show up here.
        if (selectId != null) {
            // 获取场景中的设备列表
            getScndvclist();
        }
    }

    //初始化萤石
    public void initYsData() {

        // Hands this screen's surface and side image to the shared static monitor, so only one
        // screen shows video at a time.
        MonitorItem.realplay = realplay;
        MonitorItem.sf_left_iv = sf_left_iv;

        // The play item is created once and then reused; only onDestroy clears it.
        if (MonitorItem.playItem == null) {
            MonitorItem.playItem = new YsDeviceItem(EditSceneActivity.this, sceneVo.conEqu());
        }
        MonitorItem.playItem.initMonitor(EditSceneActivity.this);
    }

    @Override
    protected void onDestroy() {
        // 关闭广播
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        // Frees the player built in initBeepSound.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // Clears the static monitor only if it still points at this screen's surface, so a newer
        // screen that took it over keeps its preview.
        if (MonitorItem.realplay == realplay) {
            MonitorItem.stopMonitor();
            MonitorItem.realplay = null;
            MonitorItem.sf_left_iv = null;
            MonitorItem.playItem = null;
        }
        super.onDestroy();
    }


    /**
     * 注册广播，接收状态和视频选择的更新
     */
    private void getMessage() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_UPDATE_STATUS");
        filter.addAction("update_select_video");
        // Not exported, so only broadcasts sent from inside the app reach this receiver.
        ContextCompat.registerReceiver(this, myReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }


    /**
     * Created with the instance, so it already exists when initData registers it.
     */
    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // "ACTION_UPDATE_STATUS" is accepted but has no effect; "update_select_video" copies
            // the newly chosen camera into sceneVo.
            switch (action) {
                case "ACTION_UPDATE_STATUS":
                    break;
                case "update_select_video":
                    SceneVo mVideoVo = (SceneVo) intent.getSerializableExtra("screenVo");
                    // A screen opened without scene video data ignores camera changes.
                    if (sceneVo == null) {
                        break;
                    }
                    // Only the four video fields are copied; the rest of sceneVo keeps its values.
                    sceneVo.setVdochannelno(mVideoVo.getVdochannelno());
                    sceneVo.setVdodid(mVideoVo.getVdodid());
                    sceneVo.setVdonm(mVideoVo.getVdonm());
                    sceneVo.setVdovalidatecode(mVideoVo.getVdovalidatecode());

                    if (MonitorItem.playItem == null) {
                        MonitorItem.playItem = new YsDeviceItem(EditSceneActivity.this, sceneVo.conEqu());
                    }
                    // Points the existing play item at the new camera; the preview itself restarts
                    // in the next onResume.
                    MonitorItem.playItem.initVo(sceneVo.conEqu());

                    break;


            }


        }
    };

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_run:
                // 运行场景
                startflg = "1";
                startscn();
                break;
            case R.id.lr_back:
                finish();
                break;
            case R.id.iv_set:
                // 进入场景配置界面
                Intent intent = new Intent(this, GreatSceneActivity.class);
                intent.putExtra("selectId", selectId);
                intent.putExtra("selectName", selectName);
                intent.putExtra("title", title);
                intent.putExtra("pic", pic);
                intent.putExtra("noMain", noMain);
                // Video data is passed along only when this screen received some.
                if (sceneVo != null) {
                    intent.putExtra("vdodid", sceneVo.getVdodid());
                    intent.putExtra("sceneVo", sceneVo);
                    intent.putExtra("rid", sceneVo.getRid());
                }
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_add_eq:
                // 添加设备
                Intent intent1 = new Intent(this, AddEquipmentActivity.class);
                startActivityForResult(intent1, 0);
                break;
            case R.id.bt_add:
                // 添加设备
                Intent intent2 = new Intent(this, AddEquipmentActivity.class);
                startActivityForResult(intent2, 0);
                break;
            default:
                break;
        }
    }

    /**
     * 运行场景
     */
    private void startscn() {
        //时间戳（单位sec）
        long Timestamp = System.currentTimeMillis() / 1000;

        final String nonce = "123456";
        String token = (String) SPUtils.get(this, "token", nonce);
        Map<String, Object> params = new HashMap<>();
        // The scene is started by the scene id plus the start flag.
        params.put("startflg", startflg);
        params.put("scnid", selectId);
        HttpUtils.okPost(this, Constants.URL_STARTSCN, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String responseData, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(responseData, _ResponseVo.class);
                // The loading dialog closes whatever the response code.
                closeDialog();
                if (vo.getCode() == 10000) {
                    // 执行场景
                    // 播放声音
                    playSoundAndVibrate();
                    // 显示旋转动画
                    iv_set_rota.setVisibility(View.VISIBLE);
                    RotateAnimation anim = (RotateAnimation) AnimationUtils.loadAnimation(EditSceneActivity.this, R.anim.rotate_run);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            iv_set_rota.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    iv_set_rota.startAnimation(anim);
                    // 改变文字，一闪一闪的过程
                    run_name_tv.setVisibility(View.VISIBLE);
                    run_name_tv.setText("正在执行\"" + selectName + "\"场景");
                    AlphaAnimation animation = (AlphaAnimation) AnimationUtils.loadAnimation(EditSceneActivity.this, R.anim.alpha_run_name);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            run_name_tv.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    run_name_tv.startAnimation(animation);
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

    /**
     * 初始化场景执行的声音
     */
    private void initBeepSound() {
        // 音量键控制媒体音量
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // 创建MediaPlayer
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // 当MediaPayer完成了音乐流的播放，触发该事件
        mMediaPlayer.setOnCompletionListener(beepListener);

        // 获得声音的资源文件
        AssetFileDescriptor file = getResources()
                .openRawResourceFd(R.raw.kaiguan);
        try {
            // 将文件设置成音乐流
            mMediaPlayer.setDataSource(file.getFileDescriptor(),
                    file.getStartOffset(), file.getLength());
            // 关闭
            file.close();
            // 设置音量
            mMediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
            // 准备播放
            mMediaPlayer.prepare();
        } catch (IOException e) {
            // A null player makes playSoundAndVibrate skip the sound.
            mMediaPlayer = null;
        }
    }

    /**
     * 当音乐的流播放完毕之后，回到文件头
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // 设置从文件头开始播放
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * 播放声音
     */
    private void playSoundAndVibrate() {
        // If a run starts while the sound is still playing, start just keeps playing and does not
        // restart.
        if (mMediaPlayer != null && mPlayer) {
            mMediaPlayer.start();
        }
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        // Request 0 comes from the device picker and request 1 from the scene settings screen.
        switch (requestCode) {
            case 0:
                if (data != null) {
                    // Joins the picked dids with commas, for example dids 3, 7 and 9 give "3,7,9";
                    // an empty selection gives "" and AddDevice is still called.
                    List<EquipmentVo> selectDate = (List<EquipmentVo>) data.getSerializableExtra("selectDate");
                    String did = "";
                    for (int i = 0; i < selectDate.size(); i++) {
                        // Copies each picked device's pic into its img; the list is used only to
                        // build did.
                        selectDate.get(i).setImg(selectDate.get(i).getPic());
                        if (i != selectDate.size() - 1) {
                            did = did + selectDate.get(i).getDid() + ",";
                        } else {
                            did = did + selectDate.get(i).getDid();
                        }
                    }
                    AddDevice(did);
                }
                break;
            case 1:
                if (data != null) {
                    // The settings screen returns the scene's new name and picture, which replace
                    // the header.
                    selectName = data.getStringExtra("scene");
                    pic = data.getStringExtra("pic");
                    tv_name.setText(selectName);
                    Glide.with(BaseApplication.getContext()).load(pic).into(iv_scenepic);
                }
                break;
        }
        // Result code 2 closes this screen as well, whatever the request was.
        if (resultCode == 2) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 向场景中添加设备
     */
    private void AddDevice(String did) {
        // Sends the comma-joined dids together with the scene id in one request; on code 10000,
        // the list is refetched.
        Map<String, Object> params = new HashMap<>();
        params.put("did", did);
        params.put("scnid", selectId);
        HttpUtils.okPost(this, Constants.URL_ADDDEVICE, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String responseData, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(responseData, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    getScndvclist();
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
