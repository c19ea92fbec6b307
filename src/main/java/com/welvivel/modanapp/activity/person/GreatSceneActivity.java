/*
 * A screen that creates a new scene or edits an existing one, using a name, a cover picture, an
 * optional room and an optional camera. Launch extras and a saved activFlag preference fill the
 * fields. initData then loads the camera and room lists, and each list ends with a "无" entry that
 * means none. The pickers and photo flows change the selection indexes and the cover URL. Before
 * any save, setIdsFromSelection turns the indexes into the ids that are posted. Each request
 * treats response code 10000 as success, and after a save or delete the screen routes onward
 * according to activFlag.
 */
package com.welvivel.modanapp.activity.person;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.common.MainActivity;
import com.welvivel.modanapp.adapter.EditEquipmentAdapter;
import com.welvivel.modanapp.adapter.VideoListAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.custom.SlideSinleBoomPop;
import com.welvivel.modanapp.device.monitor.MonitorItem;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.AddSceneVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.RoomListVo;
import com.welvivel.modanapp.model.response.RoomVo;
import com.welvivel.modanapp.model.response.SceneVo;
import com.welvivel.modanapp.model.response.VideoVo;
import com.welvivel.modanapp.utils.BitmapUtils;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.GlideRoundTransform;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.utils.UriUtil;
import com.welvivel.modanapp.widget.SlideFromBottomPopup;
import com.welvivel.modanapp.widget.TitleBar;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import talex.zsw.baselibrary.util.BitmapUtil;
import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class GreatSceneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to route camera,
     * gallery and crop results.
     */
    public static final int PHOTO_REQUEST_TAKEPHOTO = 5001;
    public static final int PHOTO_REQUEST_GALLERY = 5002;
    public static final int PHOTO_REQUEST_CUT = 5003;
    /**
     * Filled by the generated view binder when initView calls ButterKnife.bind, so these fields
     * are usable only after that point.
     */
    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.tv_del)
    TextView tv_del;
    @Bind(R.id.iv_scene_bg)
    ImageView iv_scene_bg;
    /**
     * 场景图片
     */
    @Bind(R.id.lr_scene_bg)
    LinearLayout lr_scene_bg;
    /**
     * 视频
     */
    @Bind(R.id.vd_rv)
    RecyclerView vd_rv;
    /**
     * 视频
     */
    @Bind(R.id.dv_vdo_lr)
    RelativeLayout dv_vdo_lr;
    @Bind(R.id.dv_vdo)
    TextView dv_vdo;
    /**
     * 房间
     */
    @Bind(R.id.dv_room_lr)
    RelativeLayout dv_room_lr;
    @Bind(R.id.dv_room)
    TextView dv_room;

    /**
     * Values copied from launch extras in initArgs; scnid, noMain and pic come straight from the
     * intent, though pic can later be replaced by an uploaded cover URL.
     */
    private String title;
    private String pic;
    private String scnid;
    /**
     * Decides the mode: non-null means an existing scene is being edited and can be deleted, and
     * null means a new scene is being created.
     */
    private String selectId;
    private String selectName;
    private String noMain;
    private SlideFromBottomPopup mSlidePopup;
    /**
     * 临时拍照文件地址
     */
    public File tempFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());
    /**
     * 拍照完毕后获得的图像的地址
     */
    private Uri imgUri;
    //摄像头适配器
    private VideoListAdapter vdAdapter;
    /**
     * Equipment list that the requestCode 0 result appends to before the combined list is pushed
     * to adapter.
     */
    private List<EquipmentVo> date;
    private EditEquipmentAdapter adapter;
    /**
     * Camera list from the server, always followed by one "无" placeholder once loaded.
     */
    private List<VideoVo> videoList;
    /**
     * Index into videoList of the chosen camera, or -1 for none. Picking the trailing placeholder
     * also yields -1.
     */
    private int selIndx = -1;
    /**
     * Index into roomData of the chosen room, or -1 for none; like selIndx, the last entry is a
     * placeholder.
     */
    private int selRomInd = -1;
    /**
     * 房间列表数据源
     */
    private List<RoomVo> roomData;
    /**
     * Room id and name, first from the intent and then from the room picker. setIdsFromSelection
     * rewrites rid from selRomInd before each save.
     */
    private String rid, rNm;
    //当前活动界面标记,判断是否从首页创建场景
    private String activFlag;
    private SceneVo sceneVo;
    /**
     * Camera device id that is posted with saves. It starts from the intent and is recomputed from
     * selIndx by setIdsFromSelection.
     */
    private String vdodid = "";

    /**
     * Runs before initView, so every value used there for the title, name, cover and room is
     * already set.
     */
    @Override
    protected void initArgs(Intent intent) {
        selectId = intent.getStringExtra("selectId");
        selectName = intent.getStringExtra("selectName");
        scnid = intent.getStringExtra("scnid");
        title = intent.getStringExtra("title");
        pic = intent.getStringExtra("pic");
        noMain = intent.getStringExtra("noMain");
        vdodid = intent.getStringExtra("vdodid");
        rid = intent.getStringExtra("rid");
        rNm = intent.getStringExtra("roomName");
        activFlag = (String) SPUtils.get(this, "activFlag", "");
        sceneVo = (SceneVo) intent.getSerializableExtra("sceneVo");
    }

    @Override
    protected void initView(Bundle bundle) {
        // The layout must be set before ButterKnife.bind, or the required-view lookups would fail.
        setContentView(R.layout.activity_great_scene);
        ButterKnife.bind(this);

        mTitleBar.setBackOnclickListener(this);
        mTitleBar.setTitle(title);
        if (sceneVo != null && !StringUtils.isBlank(sceneVo.getVdonm())) {
            dv_vdo.setText(sceneVo.getVdonm());
        }
        mTitleBar.setRightTV("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name stops the save before any request or id conversion happens.
                if (TextUtils.isEmpty(et_name.getText())) {
                    ToastShow("请输入场景名称");
                    return;
                }
                if (selectId != null) {
                    UpDateScene();
                } else {
                    // All three known origins create the scene the same way. Any other activFlag
                    // value makes the save button do nothing.
                    switch (activFlag) {
                        case "HomeFragment":
                            CreateSceneForHome();
                            break;
                        case "MySceneActivity":
                            CreateSceneForHome();
                            break;
                        case "RoomDetilActivity":
                            CreateSceneForHome();
                            break;
                    }
                }


            }
        });
        if (selectId != null) {
            et_name.setText(selectName);
            // A scene whose std is "1" keeps its name and cover locked and hides delete. A sceneVo
            // without std would throw here.
            if (sceneVo != null && sceneVo.getStd().equals("1")) {
                et_name.setEnabled(false);
                lr_scene_bg.setEnabled(false);
                tv_del.setVisibility(View.INVISIBLE);
            }
        } else {
            // A new scene has nothing to delete. It starts with a fixed default cover URL, so the
            // blank-picture check passes even if no photo is uploaded.
            tv_del.setVisibility(View.INVISIBLE);
            pic = "http://scene-images.example/cate/20180206/1517874683682.png";
        }

        // Shows the room name passed in at once. httpRoomList later re-resolves the name from the
        // loaded list.
        if (!StringUtils.isBlank(rid)) {
            dv_room.setText(rNm);
        }
        // The cover is loaded with a rounded-corner transform; an empty pic skips loading
        // entirely.
        if (!TextUtils.equals("", pic)) {
            Glide.with(BaseApplication.getContext())
                    .load(pic)//正常的加载方式
                    .transform(new GlideRoundTransform(this))//转化方式--加载为圆角矩形
                    .into(iv_scene_bg);
        }
        // The activity's onClick handles these four views by id.
        lr_scene_bg.setOnClickListener(this);
        tv_del.setOnClickListener(this);
        dv_vdo_lr.setOnClickListener(this);
        dv_room_lr.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // Both lists are created before their requests start, because the callbacks append to
        // them.
        videoList = new ArrayList<>();
        httpVideoList();
        roomData = new ArrayList<>();
        httpRoomList();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any running monitor is stopped whenever this screen returns to the foreground.
        MonitorItem.stopMonitor();
    }

    /**
     * 获取摄像头
     */
    private void httpVideoList() {
        // Both list requests open the same loading dialog, and each successful callback calls
        // closeDialog.
        sweetDialog("正在加载...", SweetAlertDialog.PROGRESS_TYPE, true);
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.okPost(this, Constants.URL_VIDEO_LIST, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                _ResponseVo data = JsonUtil.getObject(s, _ResponseVo.class);
                System.out.println("devlog:::" + s);
                // Only code 10000 counts as success; any other code shows the server's message and
                // leaves the list empty.
                if (data.getCode() == 10000) {
                    closeDialog();
                    LinearLayoutManager layoutmanager = new LinearLayoutManager(GreatSceneActivity.this);
                    layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
                    // Server items come first and the "无" placeholder is added last. For example,
                    // 3 cameras give a size of 4, and index 3 means no camera.
                    videoList.addAll(JsonUtil.jsonToArrayList(data.getData(), VideoVo.class));
                    VideoVo vdv = new VideoVo();
                    vdv.setDvcnm("无");
                    videoList.add(vdv);
                    // The adapter is built once, using the vdodid from the intent, and the initial
                    // selIndx is taken from it.
                    if (vdAdapter == null) {
                        vdAdapter = new VideoListAdapter(videoList, vdodid);
                        selIndx = vdAdapter.getSelIndex();
                    } else {
                        vdAdapter.notifyDataSetChanged();
                    }

                    vdAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            if (view.getId() == R.id.tv_select) {
                                // Tapping the currently selected row or the placeholder clears the
                                // choice. With size 4 and selIndx 1, tapping 1 or 3 sets -1, while
                                // tapping 2 sets 2.
                                vdAdapter.setSelIndx(position);
                                if (selIndx == position || position == videoList.size() - 1) {
                                    selIndx = -1;
                                } else {
                                    selIndx = position;
                                }
                                vdAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                    vd_rv.setAdapter(vdAdapter);
                    vd_rv.setLayoutManager(layoutmanager);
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

    /**
     * 获取房间列表
     */
    private void httpRoomList() {
        sweetDialog("正在加载...", SweetAlertDialog.PROGRESS_TYPE, true);
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.okPost(this, Constants.URL_MYROOM, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                _ResponseVo object = JsonUtil.getObject(s, _ResponseVo.class);
                System.out.println("devlog:::" + s);
                if (object.getCode() == 10000) {
                    closeDialog();
                    // Room records sit under the "catelis" key of the response data.
                    RoomListVo model = JsonUtil.getObjectFromObject2(object.getData(), RoomListVo.class, "catelis");
                    roomData.addAll(model.getCatelis());
                    int sz = roomData.size();
                    int i;
                    // Searches for the room whose rid matches the one passed in. The last match
                    // sets selRomInd and the shown name, so the preset room survives
                    // setIdsFromSelection.
                    for (i = 0; i < sz; i++) {
                        RoomVo rvo = roomData.get(i);
                        if (!StringUtils.isBlank(rid) && !StringUtils.isBlank(rvo.getRid()) && rvo.getRid().equals(rid)) {
                            selRomInd = i;
                            rNm = rvo.getNm();
                            dv_room.setText(rNm);
                        }
                    }
                    // Added after the search, so the placeholder can never match rid.
                    RoomVo rvo = new RoomVo();
                    rvo.setNm("无");
                    roomData.add(rvo);
                } else {
                    GreatSceneActivity.this.ToastShow(object.getMsg());
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {

                sweetDialog("网络异常，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lr_scene_bg:
                showHeadPopup();
                break;
            case R.id.dv_room_lr: {
                // The popup receives the current rid, and selRomInd is replaced by the popup's own
                // getSelInd before any pick is made.
                SlideSinleBoomPop popupWindow = new SlideSinleBoomPop(this, roomData, "nm", "rid", rid);
                selRomInd = popupWindow.getSelInd();
                popupWindow.setAdjustInputMethod(true);
                popupWindow.setTitle("选择房间");
                popupWindow.setOnPickListener(new SlideSinleBoomPop.OnPickListener() {
                    @Override
                    public void onPicked(int position) {
                        KLog.d("选择" + position + "====" + position);
                        // The last index is the "无" entry. It clears the room text, the index and
                        // rid.
                        if (roomData.size() - 1 == position) {
                            dv_room.setText("");
                            selRomInd = -1;
                            rid = "";
                        } else {
                            dv_room.setText(roomData.get(position).getNm());
                            selRomInd = position;
                            rid = roomData.get(position).getRid();
                        }
                    }
                });
                popupWindow.showPopupWindow();
                break;
            }
            case R.id.dv_vdo_lr: {
                // The camera popup gets no current id. Picking here only updates dv_vdo and
                // selIndx, and vdodid follows at save time.
                SlideSinleBoomPop popupWindow = new SlideSinleBoomPop(this, videoList, "dvcnm");
                popupWindow.setAdjustInputMethod(true);
                popupWindow.setTitle("选择视频播放源");
                popupWindow.setOnPickListener(new SlideSinleBoomPop.OnPickListener() {
                    @Override
                    public void onPicked(int position) {
                        KLog.d("选择" + position + "====" + position);
                        // Picking the placeholder clears the selection, the same way the room
                        // picker does.
                        if (videoList.size() - 1 == position) {
                            dv_vdo.setText("");
                            selIndx = -1;
                        } else {
                            dv_vdo.setText(videoList.get(position).getDvcnm());
                            selIndx = position;
                        }
                    }
                });
                popupWindow.showPopupWindow();
                break;
            }
            case R.id.tv_del:
                // deletScene runs only from the confirm button of the custom warning dialog.
                sweetDialog("删除场景？", 0, true);
                sweetDialogCustom(SweetAlertDialog.WARNING_TYPE, "删除场景？", null, "删除", "点错了",
                        new SweetAlertDialog.OnSweetClickListener() {

                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {


                                deletScene();
                            }
                        }, null);

                break;
        }
    }

    /**
     * Deletes the scene selectId identifies. It is reachable only in edit mode, because tv_del is
     * hidden for new scenes.
     */
    private void deletScene() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("scnid", selectId);
        HttpUtils.okPost(GreatSceneActivity.this, Constants.URL_DELSCENE, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                _ResponseVo object = JsonUtil.getObject(s, _ResponseVo.class);
                if (object.getCode() == 10000) {
                    closeDialog();
                    // On success a scene opened from the home fragment opens MainActivity, and the
                    // other two known origins return result code 2. All origins then finish.
                    switch (activFlag) {
                        case "HomeFragment":
                            startActivity(new Intent(GreatSceneActivity.this, MainActivity.class));
                            break;
                        case "MySceneActivity":
                            GreatSceneActivity.this.setResult(2);
                            break;
                        case "RoomDetilActivity":
                            GreatSceneActivity.this.setResult(2);
                            break;
                    }

                    finish();
                } else {
                    sweetDialog(object.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }


            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * 修改场景
     */
    private void UpDateScene() {
        // Converts the picker indexes to ids first, so the posted rid and vdodid match what is
        // currently selected.
        setIdsFromSelection();
        if (StringUtils.isBlank(pic)) {
            ToastShow("请选择场景图片");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();

        // rid is sent only when a room is chosen. vdodid is always sent, as an empty string when
        // no camera is chosen.
        if (!StringUtils.isBlank(rid)) {
            map.put("rid", rid);
        }
        map.put("scnid", selectId);//修改传
        map.put("nm", et_name.getText().toString());//必传
        map.put("cover", pic);//必传
        map.put("vdodid", vdodid);
        HttpUtils.okPost(GreatSceneActivity.this, Constants.URL_NEWSCENE, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                _ResponseVo object = JsonUtil.getObject(s, _ResponseVo.class);
                if (object.getCode() == 10000) {
                    sweetDialog(object.getMsg(), 2, true);
                    // Receivers of "update_select_video" get a SceneVo. Its camera fields are
                    // filled only when selIndx points at a real camera, and otherwise it is left
                    // empty.
                    Intent intent = new Intent("update_select_video");
                    SceneVo screenVo = new SceneVo();
                    if (selIndx!=-1) {
                        screenVo.setVdovalidatecode(videoList.get(selIndx).getValidatecode());
                        screenVo.setVdonm(videoList.get(selIndx).getDvcnm());
                        screenVo.setVdodid(vdodid);
                        screenVo.setVdochannelno(videoList.get(selIndx).getChannelno());
                    }
                    intent.putExtra("screenVo", screenVo);


                    sendBroadcast(intent);
                    // These extras go into the intent that is returned with result code 1, after
                    // the broadcast has been sent.
                    intent.putExtra("scene", et_name.getText().toString());
                    intent.putExtra("pic", pic);
                    GreatSceneActivity.this.setResult(1, intent);

                    finish();
                } else {
                    sweetDialog(object.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }


            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Sends the same create request as CreateSceneForHome but skips the blank-cover check. On
     * success it opens RoomDetilActivity with no extras.
     */
    private void CreateSceneForRoom() {
        setIdsFromSelection();
        HashMap<String, Object> map = new HashMap<>();
        if (!StringUtils.isBlank(rid)) {
            map.put("rid", rid);
        }
        map.put("nm", et_name.getText().toString());//必传
        map.put("cover", pic);//必传
        map.put("vdodid", vdodid);
        HttpUtils.okPost(GreatSceneActivity.this, Constants.URL_NEWSCENE, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                _ResponseVo object = JsonUtil.getObject(s, _ResponseVo.class);
                if (object.getCode() == 10000) {
                    Intent intent = new Intent(GreatSceneActivity.this, RoomDetilActivity.class);

                    startActivity(intent);
                    finish();
                } else {
                    sweetDialog(object.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }


            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * 创建场景
     */
    private void CreateSceneForHome() {
        // Same order as UpDateScene: ids first, then the cover check, then a post without scnid so
        // the server creates a new scene.
        setIdsFromSelection();
        if (StringUtils.isBlank(pic)) {
            ToastShow("请选择场景图片");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        if (!StringUtils.isBlank(rid)) {
            map.put("rid", rid);
        }
        map.put("nm", et_name.getText().toString());//必传
        map.put("cover", pic);//必传
        map.put("vdodid", vdodid);
        HttpUtils.okPost(GreatSceneActivity.this, Constants.URL_NEWSCENE, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                _ResponseVo object = JsonUtil.getObject(s, _ResponseVo.class);
                if (object.getCode() == 10000) {
                    // The response data holds the new scene, whose id, name and cover are
                    // forwarded to the edit screen.
                    AddSceneVo model = JsonUtil.getObjectFromObject(object.getData(), AddSceneVo.class);
                    Intent intent = new Intent("update_select_video");
                    SceneVo screenVo = new SceneVo();
                    if (selIndx!=-1){
                        screenVo.setVdovalidatecode(videoList.get(selIndx).getValidatecode());
                        screenVo.setVdonm(videoList.get(selIndx).getDvcnm());
                        screenVo.setVdodid(vdodid);
                        screenVo.setVdochannelno(videoList.get(selIndx).getChannelno());
                    }





                    // The new id is passed as both selectId and scnid, so the next screen treats
                    // it as an existing scene. The SceneVo extra is whatever model.coverScVo
                    // returns for the camera-filled screenVo.
                    Intent intentk = new Intent(GreatSceneActivity.this, EditSceneActivity.class);
                    screenVo.setStartflg("0");
                    screenVo.setRid(rid);
                    intentk.putExtra("selectId", model.getId());
                    intentk.putExtra("selectName", model.getNm());
                    intentk.putExtra("title", model.getNm());
                    intentk.putExtra("pic", model.getCover());
                    intentk.putExtra("scnid", model.getId());
                    intentk.putExtra("startflg", "0");
                    intentk.putExtra("screenVo", model.coverScVo(screenVo));


                    startActivity(intentk);
                    finish();
                } else {
                    sweetDialog(object.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }


            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Turns the indexes into ids and overwrites any values from the intent. For example, if
     * selIndx is 2 and selRomInd is -1, vdodid becomes videoList[2]'s did and rid becomes "".
     */
    public void setIdsFromSelection() {
        if (selIndx != -1) {
            VideoVo videoVo = videoList.get(selIndx);
            vdodid = videoVo.getDid();
        } else {
            vdodid = "";
        }

        if (selRomInd != -1) {
            rid = roomData.get(selRomInd).getRid();
        } else {
            rid = "";
        }


    }

    @Override
    public void showHeadPopup() {

        // A new popup is built each time. Its three entries map to the tx_1 to tx_3 ids handled
        // below.
        mSlidePopup = new SlideFromBottomPopup(this);
        mSlidePopup.setAdjustInputMethod(true);
        mSlidePopup.setTexts(new String[]{"拍照", "相册选择", "取消"});
        mSlidePopup.setOnItemClickListener(new SlideFromBottomPopup.OnItemClickListener() {
            @Override
            public void onItemClick(View v) {
                switch (v.getId()) {
                    case R.id.tx_1: {
                        mSlidePopup.dismiss();
                        // EXTRA_OUTPUT makes the camera write to tempFile through imgUri. The
                        // result is then read back from imgUri under PHOTO_REQUEST_TAKEPHOTO.
                        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        imgUri = UriUtil.getUri(GreatSceneActivity.this, tempFile);
                        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                        startActivityForResult(takePhotoIntent, PHOTO_REQUEST_TAKEPHOTO);
                        break;
                    }
                    case R.id.tx_2: {
                        // The gallery pick returns the chosen image's Uri in the result data.
                        Intent in = new Intent(Intent.ACTION_PICK, null);
                        in.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(in, PHOTO_REQUEST_GALLERY);
                        mSlidePopup.dismiss();
                        break;
                    }
                    case R.id.tx_3:
                        mSlidePopup.dismiss();
                        break;
                }
            }
        });
        mSlidePopup.showPopupWindow();
    }

    @Override
    public String getPhotoFileName() {
        // The tempFile field initializer calls this when the activity is constructed. The name,
        // IMG_ plus the date and time digits plus .jpg, is therefore fixed for the activity's
        // lifetime, and repeated photos reuse the same file.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss", Locale.CHINA);
        return dateFormat.format(date) + ".jpg";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes each result by request code. Only the camera case checks resultCode, while the
        // other cases rely on data being non-null.
        switch (requestCode) {
            case 0: {
                if (data != null) {
                    List<EquipmentVo> model = (List<EquipmentVo>) data.getSerializableExtra("selectDate");
                    String ids = "";
                    // Copies each item's pic into img and joins the dids with commas, with no
                    // comma after the last. For example, dids a, b and c give "a,b,c".
                    for (int i = 0; i < model.size(); i++) {
                        model.get(i).setImg(model.get(i).getPic());
                        if (i != model.size() - 1)
                            ids += model.get(i).getDid() + ",";
                        else
                            ids += model.get(i).getDid();
                    }
                    date.addAll(model);
                    adapter.setNewData(date);
                    adapter.notifyDataSetChanged();
                    AddDevice(ids);
                }
                break;
            }
            case PHOTO_REQUEST_TAKEPHOTO:      //拍照完成回调
                // The photo is located by imgUri rather than by the returned data, because the
                // capture was told to write there.
                if (resultCode == RESULT_OK) {
                    doUploadImage(UriUtil.getFPUriToPath(this, imgUri));
                }
                break;

            case PHOTO_REQUEST_GALLERY:      //访问相册完成回调
                if (data != null) {
                    // The picked content Uri is turned into a file path by PersonInfoActivity's
                    // helper before the upload.
                    String path = PersonInfoActivity.getRealFilePath(this, data.getData());
                    doUploadImage(path);
                }
                break;

            case PHOTO_REQUEST_CUT:         //从相册中选取图片后进行裁剪之后的处理
                // 剪切图片返回
                if (data != null) {
                    setPicToView(data);
                }
                break;
        }

        // Called after the switch, so the superclass sees every result, including the ones handled
        // here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Links the comma-joined device ids to the scene selectId names. Only a failure is reported;
     * success shows nothing.
     */
    private void AddDevice(String ids) {
        HashMap<String, Object> map = new HashMap<>();

        map.put("did", ids);//必须传
        map.put("scnid", selectId);//必须传
        HttpUtils.okPost(GreatSceneActivity.this, Constants.URL_ADDDEVICE, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                _ResponseVo object = JsonUtil.getObject(s, _ResponseVo.class);
                if (object.getCode() != 10000) {
                    sweetDialog(object.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * The returned bitmap is only checked for non-null. The image that gets uploaded is the file
     * behind imgUri.
     */
    public void setPicToView(Intent picdata) {
        Bundle bundle = picdata.getExtras();
        if (bundle != null) {
            Bitmap photo = bundle.getParcelable("data"); // 解析返回的图片成bitmap
            if (photo != null) {
                String path = PersonInfoActivity.getRealFilePath(this, imgUri);
                doUploadImage(path);
            }
        }
    }

    @Override
    public void doUploadImage(String path) {

        sweetDialog("正在上传...", SweetAlertDialog.PROGRESS_TYPE, false);
        System.out.println("devlog:::path   " + path);

        // The file is decoded with a 100 by 100 sampling target and then passed through
        // compressImage before it is saved and uploaded.
        Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromFd(path, 100, 100);
        bitmap = compressImage(bitmap);
        // The timestamp is in seconds, not milliseconds, and the same value is both signed and
        // posted.
        long motime = System.currentTimeMillis() / 1000;// 取得当前的时间戳
        // If no token has been saved, "123456" is used.
        String token = (String) SPUtils.get(this, "token", "123456");
        Map<String, String> signMap = new HashMap<>();
        signMap.put("appid", "1234");
        signMap.put("token", token);
        signMap.put("motime", String.valueOf(motime));
        signMap.put("pictype", "headpic");
        // The signature covers only appid, token, motime and pictype; the file and the sign itself
        // are outside it.
        String key = Constants.signMD5("SIGN_SECRET_PLACEHOLDER", signMap);
        OkGo.post(Constants.getServerHost(Constants.URL_UPLOAD))
                .tag(this)
                .params("appid", "1234")
                .params("token", token)
                .params("motime", String.valueOf(motime))
                .params("pictype", "headpic")
                .params("file", BitmapUtil.saveBitmap(bitmap, "MonDanScenepic.jpg"))
                .params("sign", key)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s1, Call call, Response response) {
                        KLog.json(s1);
                        _ResponseVo data = JsonUtil.getObject(s1, _ResponseVo.class);

                        // The dialog closes on any parsed response. The success branch calls
                        // closeDialog again before it reads the path.
                        closeDialog();
                        if (data.getCode() == 10000) {
                            closeDialog();
                            try {

                                // The raw JSON is parsed again to read data.path, which is the
                                // uploaded image's URL.
                                JSONObject headJson = new JSONObject(s1);
                                String putData = headJson.getString("data");
                                JSONObject headpicJson = new JSONObject(putData);
                                final String headPic = headpicJson.getString("path");
                                // Replacing pic makes the next save post the uploaded URL as the
                                // cover, and it also satisfies the blank-picture check.
                                pic = headPic;
                                Glide.with(BaseApplication.getContext())
                                        .load(headPic)//正常的加载方式
                                        .transform(new GlideRoundTransform(GreatSceneActivity.this))//转化方式--加载为圆角矩形
                                        .into(iv_scene_bg);

                            } catch (JSONException e) {
                                System.out.println("devlog:::" + e.getMessage());
                                e.printStackTrace();
                            }

                        } else {
                            sweetDialog(data.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        KLog.d(response);
                        sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                        // The StringCallback default error handling still runs after the dialog is
                        // shown.
                        super.onError(call, response, e);
                    }
                });
    }


}
