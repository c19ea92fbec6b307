/*
 * Shows the user's devices in a two-column grid loaded from the server. Each item's status icon
 * either flips the device's power or starts and stops a live video stream in a draggable surface.
 * getMyDevice fills the shared date list and installs the click handling. Control and the play and
 * stop helpers then act on the entry chosen there, whose serial, channel and verify code are kept
 * in fields for startRealPlay and for the FullPlayActivity hand-off. Player events come back
 * through mHandler, and the surface callbacks keep the player's holder current. onResume, onPause
 * and onDestroy restart, stop and release the stream as the screen comes and goes.
 */
package com.welvivel.modanapp.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.home.EquipmentActivity;
import com.welvivel.modanapp.activity.home.FullPlayActivity;
import com.welvivel.modanapp.adapter.MyEquipmentAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.device.monitor.MonitorItem;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.CateVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.ui.util.ActivityUtils;
import com.welvivel.modanapp.ui.util.GoDevActivUtil;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.DragVideoView;
import com.welvivel.modanapp.widget.TitleBar;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.EZPlayer;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.MeasureUtil;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;
import talex.zsw.baselibrary.widget.GridTwoColmDecor;

/**
 * Serves as its own listener for surface clicks, for the drag view's disappear event and for
 * surface lifecycle changes, all registered in initView.
 */
public class MyDeviceActivity extends BaseActivity implements View.OnClickListener , DragVideoView.Callback,SurfaceHolder.Callback{
    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar;
    @Bind(R.id.realplay)
    SurfaceView mRealPlaySv;
    @Bind(R.id.rv_device)
    RecyclerView rv_device;
    @Bind(R.id.drag_view)
    DragVideoView mDragVideoView;
    /**
     * Created lazily in startRealPlay for the current deviceSerial and channelno. It is released
     * and set to null on every tap of a video entry's status icon and in onDestroy.
     */
    private EZPlayer mEZPlayer = null;

    /**
     * Backing list for the adapter. It is cleared and refilled on each onResume while isPlay is
     * false, so click positions index into the latest fetch.
     */
    private List<EquipmentVo> date;
    private MyEquipmentAdapter adapter;
    /**
     * True while a stream is marked as showing. Together with oldItem and oldView it decides
     * whether a tap stops, switches or starts the stream.
     */
    private boolean open = false;
    /**
     * Status icon of the last video entry tapped, set back to the closed image when another entry
     * takes over. It is null until the first video tap.
     */
    private ImageView oldView;
    /**
     * Position of the last video entry tapped. It starts at 0, which equals the default
     * selectItem.
     */
    private int oldItem;
    /**
     * Position last tapped in the grid, used to scroll back to that item after the list reloads.
     */
    private int selectItem = 0;

    /**
     * Time of the tap that opened the current one-second double-tap window. The toggle tap itself
     * does not change it.
     */
    private long exitTime = 0;
    /**
     * Set by playVideo and cleared by stopVideo. While it is set, onResume restarts the stream
     * instead of reloading the list, and onDisappear opens FullPlayActivity.
     */
    private boolean isPlay;
    private String channelno;
    private String validatecod;
    private String deviceSerial;
    /**
     * Replaced in surfaceCreated, cleared in surfaceDestroyed, and handed to the player on each
     * start.
     */
    private SurfaceHolder mRealPlaySh;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding has to follow setContentView so ButterKnife can find the views in the inflated
        // layout.
        setContentView(R.layout.activity_my_device);
        ButterKnife.bind(this);
        mTitleBar.setBackOnclickListener(this);
        mDragVideoView.setCallback(this);

        // This callback lets surfaceCreated and surfaceDestroyed keep the player pointed at the
        // current holder.
        mRealPlaySh = mRealPlaySv.getHolder();
        mRealPlaySh.addCallback(this);

        // The title bar's right icon is made visible and used as the add button that opens
        // EquipmentActivity.
        ImageView view = mTitleBar.getvIvRight();
        view.setVisibility(View.VISIBLE);
        view.setImageResource(R.mipmap.add3x);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//跳转设备列表
                startActivity(new Intent(MyDeviceActivity.this, EquipmentActivity.class));
            }
        });
        mTitleBar.setTitle("设备");

        // Two columns, matching the GridTwoColmDecor added when the adapter is first set.
        rv_device.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    protected void initArgs(Intent intent) {

    }

    @Override
    public void onClick(View v) {
        // Only the surface view id has a case here.
        switch (v.getId()) {
            case R.id.realplay:
                // a second tap within one second toggles between full size and the original size
                if ((System.currentTimeMillis() - exitTime) < 1000) {
                    ViewGroup.LayoutParams layoutParams = mRealPlaySv.getLayoutParams();
                    // Example: a tap at 5000 ms stores exitTime 5000. A tap at 5600 ms comes 600
                    // ms later, so the surface goes to MATCH_PARENT both ways. Because exitTime
                    // stays 5000, a tap at 5900 ms restores svWidth by svHeight.
                    if (isbackPlay == false) {
                        isbackPlay = true;
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        mRealPlaySv.setLayoutParams(layoutParams);
                    } else {
                        isbackPlay = false;
                        layoutParams.width = svWidth;
                        layoutParams.height = svHeight;

                        mRealPlaySv.setLayoutParams(layoutParams);

                    }

                } else {
                    // A tap more than a second after the stored time only opens a new window.
                    exitTime = System.currentTimeMillis();
                }


                break;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }


    /**
     * Size taken from the surface's layout params in initData and used to undo the full-size
     * toggle. These may be layout constants rather than pixel counts if the layout sets them that
     * way.
     */
    private int svHeight;
    private int svWidth;

    @Override
    protected void initData() {
        date = new ArrayList<>();
        // Read before any toggle has changed the params, so a restore returns to the layout's
        // size. The surface view must already be bound by this point.
        svHeight = mRealPlaySv.getLayoutParams().height;
        svWidth = mRealPlaySv.getLayoutParams().width;
    }

    /**
     * Posts to the device list URL behind a progress dialog. On code 10000 it appends the returned
     * catelis entries to date. The adapter and its 20 dp spacing decoration are created only on
     * the first successful load; later loads just notify the adapter.
     */
    private void getMyDevice() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        HttpUtils.okPost(MyDeviceActivity.this, Constants.URL_MYLIST, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String t, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(t, _ResponseVo.class);
                closeDialog();
                // Any other code shows the server's message in an error dialog and leaves the list
                // unchanged.
                if (responseVo.getCode() == 10000) {
                    closeDialog();
                    CateVo cateVo = JsonUtil.getObjectFromObject2(responseVo.getData(), CateVo.class, "catelis");
                    date.addAll(cateVo.getCatelis());
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter = new MyEquipmentAdapter(date, MyDeviceActivity.this);
                        rv_device.setAdapter(adapter);
                        int dp20 = MeasureUtil.dip2px(MyDeviceActivity.this, 20);//间距
                        rv_device.addItemDecoration(new GridTwoColmDecor(2, dp20, dp20));
                    }
                    //定位到选择的item
                    rv_device.scrollToPosition(selectItem);
                    // Set again on every successful load. Taps on the status icon and taps on the
                    // item row are told apart by view id.
                    adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            selectItem = position;
                            switch (view.getId()) {
                                case R.id.iv_open_sts:
                                    // Entries whose dvcgs is "2" are handled as video sources.
                                    // Every other entry sends a power command instead.
                                    if ("2".equals(date.get(position).getDvcgs())) {
                                        channelno = date.get(position).getChannelno();
                                        validatecod = date.get(position).getValidatecode();
                                        deviceSerial = date.get(position).getDid();

                                        ImageView view1 = (ImageView) view;

                                        // The current player is released before any branch runs,
                                        // so startRealPlay always builds a new player for this
                                        // entry's serial and channel.
                                        if (mEZPlayer != null) {
                                            mEZPlayer.release();
                                            mEZPlayer = null;
                                        }

                                        // Example: tapping item 3 with nothing open shows see3x,
                                        // calls playVideo and sets open. Tapping item 3 again
                                        // stops the video and shows closese3x. Tapping item 5
                                        // while item 3 is open restarts the stream for item 5
                                        // without resetting the drag view, and swaps the two
                                        // icons.
                                        if (open) {
                                            if (oldItem == selectItem) {
                                                stopVideo();
                                                view1.setImageResource(R.mipmap.closese3x);
                                                open = false;
                                            } else {
                                                startRealPlay();
                                                oldView.setImageResource(R.mipmap.closese3x);
                                                view1.setImageResource(R.mipmap.see3x);
                                                open = true;
                                            }
                                        } else {
                                            // With nothing open, the first tap on item 0 also
                                            // lands here, because oldItem starts at 0.
                                            if (oldItem == selectItem) {
                                                view1.setImageResource(R.mipmap.see3x);
                                            } else {
                                                if (oldView != null) {
                                                    oldView.setImageResource(R.mipmap.closese3x);
                                                }
                                                view1.setImageResource(R.mipmap.see3x);
                                            }
                                            playVideo();
                                            open = true;
                                        }
                                        // Stored so the next tap can compare positions and reset
                                        // this icon.
                                        oldView = view1;
                                        oldItem = selectItem;
                                    } else {
                                        // Example: an ison of "0" sends "1", and any other value
                                        // sends "0".
                                        String switchOnoff = "0".equals(date.get(position).getIson()) ? "1" : "0";
                                        Control(switchOnoff, position);
                                    }

                                    break;
                                case R.id.lr_item:
                                    // A tap on the row itself passes the whole entry to
                                    // GoDevActivUtil to open that device's screen.
                                    GoDevActivUtil.getInstance().startDevActivity(MyDeviceActivity.this, date.get(position));

                                    break;
                            }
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

    /**
     * Sends the power command for one entry. On code 10000 it stores switchon as the entry's ison
     * and rebinds only that item; on any failure the entry stays unchanged. Example: a switchon of
     * "1" builds the cmd {"power":1}, which is posted together with the entry's did.
     */
    private void Control(final String switchon, final int position) {
        // switchon is spliced in without quotes, and the only caller passes "0" or "1", so the
        // value stays numeric.
        String cmd = "{\"power\":" + switchon + "}";
        Map<String, Object> map = new HashMap<>();
        map.put("did", date.get(position).getDid());
        map.put("cmd", cmd);
        HttpUtils.okPost(MyDeviceActivity.this, Constants.URL_CONTROL, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String t, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(t, _ResponseVo.class);
                closeDialog();
                if (responseVo.getCode() == 10000) {
                    closeDialog();
                    date.get(position).setIson(switchon);
                    adapter.notifyItemChanged(position);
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

    /**
     * 停止播放视频
     */
    private void stopVideo() {
        // The drag view's position is restored before the stream is stopped.
        mDragVideoView.restorePosition();
        isPlay = false;
        stopRealPlay();
    }

    /**
     * 播放视频
     */
    private void playVideo() {
        // isPlay is set first so that a later onResume resumes the stream. The drag view is reset
        // and shown before every start.
        isPlay = true;
        mDragVideoView.reset();
        mDragVideoView.show();
        startRealPlay();
    }

    private boolean isbackPlay = false;

    /**
     * Shows the surface and, when a network is available and a channel has been chosen, reuses or
     * creates the player. It sets the verify code, event handler and current holder before each
     * start. channelno must parse as an int, or Integer.parseInt throws.
     */
    private void startRealPlay() {
        mRealPlaySv.setVisibility(View.VISIBLE);

        // check network
        if (!ConnectionDetector.isNetworkAvailable(this)) {
            System.out.println("demo:::提示没有连接网络");
            return;
        }

        // channelno stays null until a video entry has been tapped.
        if (null != channelno) {
            if (mEZPlayer == null) {
                System.out.println("demoplay:::" + deviceSerial + "   ;;;"
                        + channelno);
                mEZPlayer = BaseApplication.getOpenSDK().createPlayer(deviceSerial,
                        Integer.parseInt(channelno));
            }
            mEZPlayer.setPlayVerifyCode(validatecod);
            mEZPlayer.setHandler(mHandler);

            mEZPlayer.setSurfaceHold(mRealPlaySh);

            mEZPlayer.startRealPlay();
        }

    }


    /**
     * Created in a field initializer, so it runs on the main thread. Message what 102 goes to
     * handlePlaySuccess, 103 passes msg.obj to handlePlayFail, and any other value is ignored.
     * Returning false lets the Handler's own handleMessage run as well.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 102: {
                    handlePlaySuccess(msg);
                    break;
                }
                case 103: {
                    handlePlayFail(msg.obj);
                    break;
                }

                default:
                    break;
            }
            return false;
        }
    });

    private void handlePlaySuccess(Message msg) {
    }

    /**
     * A null obj gives code 0, which reaches the default branch of updateRealPlayFailUI. The
     * stream is stopped before the UI reacts.
     */
    private void handlePlayFail(Object obj) {
        int code = 0;
        if (null != obj) {
            code = ((ErrorInfo) obj).errorCode;
        }

        stopRealPlay();
        updateRealPlayFailUI(code);
    }

    private void updateRealPlayFailUI(int errorCode) {
        // The first five codes show nothing, and the next three each show their own toast. 400902
        // sends the user to log in again. Any other code, including 0, goes to Utils.getErrorTip
        // with the play-failure text.
        switch (errorCode) {
            case 101011:
            case 120005:
            case 400035:
            case 400036:
            case 400903:
                break;
            case 380045:
                ToastShow(getString(R.string.remoteplayback_over_link));
                break;
            case 400034:
                ToastShow(getString(R.string.realplay_fail_connect_device));
                break;
            case 400901:
                ToastShow(getString(R.string.realplay_fail_device_not_exist));
                break;
            case 400902:
                ActivityUtils.goToLoginAgain(MyDeviceActivity.this);
                return;
            default:
                Utils.getErrorTip(this, R.string.realplay_play_fail,
                        errorCode);
                break;
        }
    }

    /**
     * Stops the stream but keeps the player, so a later startRealPlay can reuse it.
     */
    private void stopRealPlay() {

        if (mEZPlayer != null) {
            mEZPlayer.stopRealPlay();
        }
    }

    @Override
    public void onDisappear(int whichDirection) {
        if (isPlay) {
            Intent intent = new Intent(this, FullPlayActivity.class);
            intent.putExtra("deviceId", deviceSerial);
            intent.putExtra("channelno", channelno);
            intent.putExtra("validatecod", validatecod);
            startActivity(intent);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A new surface is handed to any existing player and kept for later starts.
        if (mEZPlayer != null) {
            mEZPlayer.setSurfaceHold(holder);
        }
        mRealPlaySh = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player's holder is cleared together with mRealPlaySh, so a start before the next
        // surfaceCreated passes null.
        if (mEZPlayer != null) {
            mEZPlayer.setSurfaceHold(null);
        }
        mRealPlaySh = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each time the screen returns, it registers itself in GoDevActivUtil's static field and
        // stops MonitorItem's monitoring.
        GoDevActivUtil.activity = this;
        MonitorItem.stopMonitor();

        // When not playing, the list is emptied and the adapter notified before reloading, so
        // getMyDevice appends to an empty list instead of adding duplicate entries. When playing,
        // only the stream is restarted.
        if (!isPlay) {
            date.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            getMyDevice();
        } else {
            startRealPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The stream is stopped while the screen is hidden; onResume restarts it if isPlay is set.
        stopRealPlay();
    }

    @Override
    public void onDestroy() {
        // The player is released and its reference dropped before the superclass teardown runs.
        if (mEZPlayer != null) {
            mEZPlayer.release();
            mEZPlayer = null;
        }
        super.onDestroy();
    }
}
