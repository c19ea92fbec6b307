/*
 * Creates, edits or deletes a room through one screen: when no selectId extra is given it prepares
 * a new room, otherwise it edits the room with that id. initArgs copies the extras into fields
 * that initView and initData read; initView wires the save button, the delete button and the two
 * pick rows. The fields img (icon URL) and pic (background URL) are shared state: the catalog
 * picker, the default fetch and the background upload all overwrite them, and saving sends
 * whatever they hold last. Server replies count as success only when their code is 10000; any
 * other code shows the reply's msg in an error dialog.
 */
package com.welvivel.modanapp.activity.person;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.custom.SlideRoomIconBottomPopup;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.RoomListVo;
import com.welvivel.modanapp.model.response.RoomVo;
import com.welvivel.modanapp.ui.util.GoDevActivUtil;
import com.welvivel.modanapp.utils.BitmapUtils;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.utils.UriUtil;
import com.welvivel.modanapp.widget.SlideFromBottomPopup;
import com.welvivel.modanapp.widget.TitleBar;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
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
import talex.zsw.baselibrary.widget.ScrollerNumberPicker;

public class EditRoomActivity extends BaseActivity implements View.OnClickListener {

    /* 请求识别码 */
    public static final int PHOTO_REQUEST_TAKEPHOTO = 5001;// 拍照
    /**
     * Request codes that onActivityResult switches on to tell which launched activity a result
     * belongs to, so each must differ from other request codes this activity uses.
     */
    public static final int PHOTO_REQUEST_GALLERY = 5002;// 从相册中选择
    public static final int PHOTO_REQUEST_CUT = 5003;// 结果
    // 拍照保存的图片文件
    public File tempFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());
    /**
     * Set just before the camera starts and read in onActivityResult and setPicToView to find the
     * photo file, since the result intent is not used for the file's location.
     */
    private Uri imgUri;//拍照时返回的uri
    private SlideFromBottomPopup mSlidePopup;

    /**
     * Filled from extras in initArgs; pic is sent as bkimg and shown in iv_romm_bg, img is sent as
     * img and shown in iv_romm_icon.
     */
    private String mProvince,mCity,selectId,district,title,pic,img;



    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar;
    @Bind(R.id.et_romm_name)
    EditText et_romm_name;
    @Bind(R.id.bt_del)
    Button bt_del;
    @Bind(R.id.iv_romm_icon)
    ImageView iv_romm_icon;
    @Bind(R.id.iv_romm_bg)
    ImageView iv_romm_bg;
    @Bind(R.id.lr_room_icon)
    LinearLayout lr_room_icon;
    @Bind(R.id.lr_room_name)
    LinearLayout lr_room_name;
    @Bind(R.id.lr_room_bg)
    LinearLayout lr_room_bg;

    @Override
    protected void initArgs(Intent intent) {
        // A missing extra leaves its field null, and a null selectId is what later makes saving
        // create instead of update.
        district=intent.getStringExtra("district");
        mProvince=intent.getStringExtra("mProvince");
        mCity=intent.getStringExtra("mCity");
        selectId=intent.getStringExtra("selectId");
        title=intent.getStringExtra("title");
        pic=intent.getStringExtra("pic");
        img=intent.getStringExtra("img");

    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_room);
        ButterKnife.bind(this);
        mTitleBar.setTitle(title);
        mTitleBar.setBackOnclickListener(this);
        // The title bar's right button saves: an empty name stops with a prompt, otherwise a
        // non-null selectId updates the existing room and a null one creates a new room.
        mTitleBar.setRightTV("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(et_romm_name.getText())) {
                    ToastShow("请输入房间名称");
                    return;
                }
                if (selectId != null) {
                    UpDateRoom();
                }else {
                    GreateRoom();
                }
            }
        });

        // A new room has nothing to delete, so the button is hidden and the first catalog room is
        // fetched to prefill the name, icon and background.
        if (StringUtils.isBlank(selectId)){
            bt_del.setVisibility(View.GONE);
            initRoomIcon();
        }
        lr_room_bg.setOnClickListener(this);
        bt_del.setOnClickListener(this);
        lr_room_icon.setOnClickListener(this);
    }



    /**
     * Posts the typed name with the current pic and img; on success it opens the server's room
     * record in RoomDetilActivity, passing the location extras through unchanged, and finishes
     * this screen.
     */
    private void GreateRoom() {
        Map<String,Object> params = new HashMap<>();
        params.put("nm",et_romm_name.getText().toString());
        params.put("bkimg",pic);
        params.put("img",img);

        HttpUtils.okPost(this, Constants.URL_NEWROOM, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                if (vo.getCode() == 10000){
                    // The reply's data is converted to a RoomVo whose id, name and image URLs fill
                    // the next screen's extras.
                    RoomVo roomVo =JsonUtil.getObjectFromObject(vo.getData(),RoomVo.class);

                    Intent intent = new Intent(EditRoomActivity.this, RoomDetilActivity.class);
                    intent.putExtra("selectId", roomVo.getId());
                    intent.putExtra("selectName", roomVo.getNm());
                    intent.putExtra("title", roomVo.getNm());
                    intent.putExtra("pic", roomVo.getBkimg());
                    intent.putExtra("img", roomVo.getImg());
                    intent.putExtra("district",district);
                    intent.putExtra("mProvince",mProvince);
                    intent.putExtra("mCity",mCity);
                    intent.putExtra("RoomVo", roomVo);
                    startActivity(intent);
                    finish();

                }else {
                    sweetDialog(vo.getMsg(),SweetAlertDialog.ERROR_TYPE,true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Sends the same fields as creation plus rid, the room's id; on success it returns result code
     * 1 to the caller with the new name and background URL instead of opening another screen.
     */
    private void UpDateRoom() {
        Map<String,Object> params = new HashMap<>();
        params.put("rid",selectId);
        params.put("nm",et_romm_name.getText().toString());
        params.put("bkimg",pic);
        params.put("img",img);
        HttpUtils.okPost(this, Constants.URL_NEWROOM, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {

                _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    sweetDialog(vo.getMsg(), 2, true);
                    Intent intent = new Intent();
                    intent.putExtra("room", et_romm_name.getText().toString());
                    intent.putExtra("pic",pic);
                    setResult(1, intent);
                    finish();
                }else {
                    sweetDialog(vo.getMsg(),SweetAlertDialog.ERROR_TYPE,true);

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
              sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
            }
        });
    }

    /**
     * Only an existing room is prefilled from the extras; a new room is filled when initRoomIcon's
     * reply arrives.
     */
    @Override
    protected void initData() {
        if (selectId!=null){
            et_romm_name.setText(title);
                    Glide.with(BaseApplication.getContext()).load(img).into(iv_romm_icon);
                    Glide.with(BaseApplication.getContext()).load(pic).into(iv_romm_bg);
        }
    }

    /*******************
     * 上传背景图片
     ***************************/
    //拍照 | 从手机相册中选择
    @Override
    public void showHeadPopup() {
        // Offers camera, gallery and cancel rows; the first two start an activity for result whose
        // reply is handled in onActivityResult.
        mSlidePopup = new SlideFromBottomPopup(this);
        mSlidePopup.setAdjustInputMethod(true);
        mSlidePopup.setTexts(new String[]{"拍照", "相册选择", "取消"});
        mSlidePopup.setOnItemClickListener(new SlideFromBottomPopup.OnItemClickListener() {
            @Override
            public void onItemClick(View v) {
                switch (v.getId()) {
                    case R.id.tx_1:
                        mSlidePopup.dismiss();
                        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The camera writes into tempFile through this URI, and the
                        // read-permission flag lets the camera app use it.
                        imgUri = UriUtil.getUri(EditRoomActivity.this, tempFile);
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                        startActivityForResult(openCameraIntent, PHOTO_REQUEST_TAKEPHOTO);
                        break;

                    case R.id.tx_2:
                        // 从相册中选取图片
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        // 如果朋友们要限制上传到服务器的图片类型时可以直接写如：image/jpg
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                        mSlidePopup.dismiss();
                        break;

                    case R.id.tx_3:
                        mSlidePopup.dismiss();
                        break;

                    default:
                        break;
                }
            }
        });
        mSlidePopup.showPopupWindow();
    }

    // 使用系统当前日期加以调整作为照片的名称
    @Override
    public String getPhotoFileName() {
        // The name is IMG_, eight date digits, an underscore, six time digits and .jpg, taken from
        // the current clock. It runs once, when tempFile is initialised, so every photo taken in
        // one activity instance is written to the same file.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss", Locale.CHINA);
        return dateFormat.format(date) + ".jpg";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Camera results are used only with RESULT_OK, because the photo file is read from imgUri;
        // gallery results need only a non-null data intent, whose content URI is turned into a
        // file path.
        switch (requestCode) {
            case PHOTO_REQUEST_TAKEPHOTO:// 当选择拍照时调用
                if (resultCode == Activity.RESULT_OK) {
                    String path = UriUtil.getFPUriToPath(EditRoomActivity.this, imgUri);
                    doUploadImage(path);
                }
                break;
            case PHOTO_REQUEST_GALLERY:// 当选择从本地获取图片时
                // 做非空判断，当我们觉得不满意想重新剪裁的时候便不会报异常，下同
                if (data != null){
                    String path = PersonInfoActivity.getRealFilePath(EditRoomActivity.this, data.getData());
                    doUploadImage(path);
                }
                break;
            case PHOTO_REQUEST_CUT:// 返回的结果
                if (data != null) setPicToView(data);
                break;
            default:
                break;
        }
        // super runs after the local handling, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 剪裁返回后上传图片
    public void setPicToView(Intent picdata) {
        // Uploads only when the extras hold a non-null data bitmap, yet the upload reads the file
        // behind imgUri rather than that bitmap.
        Bundle bundle = picdata.getExtras();
        if (bundle != null) {
            Bitmap photo = bundle.getParcelable("data");
            if (photo == null) return;
            String path =PersonInfoActivity.getRealFilePath(EditRoomActivity.this,imgUri);
            doUploadImage(path);
        }
    }

    @Override
    public void doUploadImage(String path) {
        // The progress dialog stays up until the reply: success closes it, and an error replaces
        // it with an error dialog.
        sweetDialog("正在上传...",SweetAlertDialog.PROGRESS_TYPE,false);
        // Decodes a downsampled bitmap for a 100 by 100 request and compresses it before it is
        // saved as MonDanRoompic.jpg and sent as the file parameter.
        Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromFd(path, 100, 100);
        bitmap = compressImage(bitmap);
        String pictype ="headpic";
        // motime is whole seconds: 1,234,567 ms gives 1234 after integer division.
        long mToken = System.currentTimeMillis() / 1000;
        // Falls back to a fixed default token when none is stored.
        String token = (String) SPUtils.get(EditRoomActivity.this, "token", "123456");
        Map<String, String> params = new HashMap<>();
        params.put("appid", "YOUR_APP_ID");
        params.put("token", token);
        params.put("motime", String.valueOf(mToken));
        params.put("pictype", pictype);

        // The signature covers only the four text entries in params, so the token, motime and
        // pictype sent below must be the same values; file and sign are not part of it.
        String sign = Constants.signMD5("YOUR_APP_SECRET", params);

        // tag(this) files the request under this activity in OkGo, which lets requests be
        // cancelled by tag.
        OkGo.<String>post(Constants.getServerHost(Constants.URL_UPLOAD))//
                .tag(this)//
                .params("appid", "YOUR_APP_ID")
                .params("token", token)
                .params("motime", String.valueOf(mToken))
                .params("pictype", pictype)
                .params("file", BitmapUtil.saveBitmap(bitmap, "MonDanRoompic.jpg"))
                .params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String string,Call call,  Response response) {
                        KLog.json(string);

                        _ResponseVo vo = JsonUtil.getObject(string, _ResponseVo.class);
                        closeDialog();
                        if (vo.getCode() == 10000){
                             closeDialog();
                            try {
                                // The reply is parsed again with org.json to read data.path, the
                                // uploaded image's URL. It becomes pic, so the next save sends it
                                // as the background.
                                JSONObject object = new JSONObject(string);
                                JSONObject data = new JSONObject(object.getString("data"));
                              String   imgURL=data.getString("path");
                                pic=imgURL;
                                Glide.with(BaseApplication.getContext()).load(imgURL).into(iv_romm_bg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }else {

                            sweetDialog(vo.getMsg(),SweetAlertDialog.ERROR_TYPE,true);
                        }

                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        KLog.d(response);

                        sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
                        super.onError(call, response, e);
                    }

                });


    }

    @Override
    public void onClick(View v) {
        // Routes the three clickable views: the icon row opens the catalog picker, the background
        // row opens the photo popup, and delete asks for confirmation.
        switch (v.getId()) {
            case R.id.lr_room_icon:
                getRoomIcon();
                break;
            case R.id.lr_room_bg:
                showHeadPopup();
                break;
            case R.id.bt_del:
                sweetDialog("是否删除该房间？", 0, true);
                // Deletion runs only from the confirm button; the cancel listener is null, so
                // cancelling triggers nothing else.
                sweetDialogCustom(SweetAlertDialog.WARNING_TYPE, //设置对话框类型
                        "是否删除该房间？",  //设置文字内容
                        null,
                        "删除",  //设置确定按钮文字内容
                        "点错了",//设置取消按钮文字内容
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                deletRoom();
                            }
                        },  //确定点击事件
                        null);//取消点击事件
                break;
        }
    }

    /**
     * Fetches the room catalog from the catelis list and shows it in a scrolling picker. Both
     * while scrolling and on release, the picked RoomVo's icon and background become img and pic,
     * and a 101 message refreshes the preview. That refresh also replaces any typed name with the
     * catalog room's name.
     */
    private void getRoomIcon() {
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.okPost(this, Constants.URL_ROOMICON, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    closeDialog();

                    RoomListVo objectFromObject2 = JsonUtil.getObjectFromObject2(vo.getData(), RoomListVo.class,"catelis");
                    final List<RoomVo> date = objectFromObject2.getCatelis();

                    final SlideRoomIconBottomPopup slidePopup = new SlideRoomIconBottomPopup(EditRoomActivity.this);
                    slidePopup.setAdjustInputMethod(true);
                    slidePopup.setDate(date);
                    slidePopup.getmPicker().setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
                        @Override
                        public void endSelect(int id, String text) {
                            // id is used as an index into date, so the picker's rows must line up
                            // with the list passed to setDate.
                            final RoomVo roomVo = date.get(id);
                            img = roomVo.getImg();
                            pic = roomVo.getBkimg();
                            Message msg = new Message();
                            msg.what = 101;
                            msg.obj = roomVo;
                            handler.sendMessage(msg);

                        }

                        @Override
                        public void selecting(int id, String text) {
                            final RoomVo roomVo = date.get(id);
                            img = roomVo.getImg();
                            pic = roomVo.getBkimg();
                            Message msg = new Message();
                            msg.what = 101;
                            msg.obj = roomVo;
                            handler.sendMessage(msg);

                        }
                    });
                    slidePopup.showPopupWindow();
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
     * Sends the same catalog request as getRoomIcon but shows no picker. The first entry becomes
     * the new room's default, so the catalog must hold at least one room.
     */
    private void initRoomIcon() {
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.okPost(this, Constants.URL_ROOMICON, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    closeDialog();
                    RoomListVo objectFromObject2 = JsonUtil.getObjectFromObject2(vo.getData(), RoomListVo.class, "catelis");
                    final List<RoomVo> date = objectFromObject2.getCatelis();
                    RoomVo roomVo = date.get(0);
                    img = roomVo.getImg();
                    pic = roomVo.getBkimg();
                    Message msg = new Message();
                    msg.what = 101;
                    msg.obj = roomVo;
                    handler.sendMessage(msg);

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
     * Built when the activity is constructed, so it runs on that thread's looper; network
     * callbacks and the picker send it their RoomVo for view updates. Only what 101 is acted on,
     * and returning false lets Handler's own handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 101) {
                RoomVo roomVo1 = (RoomVo)message.obj;
                et_romm_name.setText(roomVo1.getNm());
                Glide.with(BaseApplication.getContext()).load(roomVo1.getImg()).into(iv_romm_icon);
                Glide.with(BaseApplication.getContext()).load(roomVo1.getBkimg()).into(iv_romm_bg);
            }
            return false;
        }
    });

    /**
     * Deletes by rid. On success it starts a new instance of the class of the object held in
     * GoDevActivUtil.activity, then finishes this screen.
     */
    private void deletRoom() {
        Map<String, Object> params = new HashMap<>();
        params.put("rid", selectId);
        HttpUtils.okPost(this, Constants.URL_DELROOM, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    closeDialog();
                    startActivity(new Intent(EditRoomActivity.this, GoDevActivUtil.activity.getClass()));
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
