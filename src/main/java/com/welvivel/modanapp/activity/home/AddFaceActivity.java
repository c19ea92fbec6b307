/*
 * Adds or edits a person's face entry for a device. The photo comes from the camera, the gallery
 * or a crop provided by PhoBaseActivity. doUploadImage scales it to fit 640x480, compresses it and
 * uploads it, and the returned server path is stored in thumbnail through the listener registered
 * in initView. Confirm checks the photo, the name and the chosen scenes, then posts the name,
 * image path, device key and comma-joined scene ids. When a "name" extra is present the screen
 * opens in edit mode, with the image, name, guid and selected scenes filled in, and the guid is
 * sent with the post.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.FaceAddAdapter;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.base.PhoBaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.AddFaceVo;
import com.welvivel.modanapp.model.response.SceneVo;
import com.welvivel.modanapp.utils.BitmapUtils;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.utils.UriUtil;
import com.welvivel.modanapp.widget.AnimatedExpandableListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import talex.zsw.baselibrary.util.BitmapUtil;
import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.BasePopupWindow.utils.ToastUtils;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class AddFaceActivity extends PhoBaseActivity {
    @Bind(R.id.img_back)
    ImageView                img_back;
    @Bind(R.id.tv_confirm)
    TextView                 tv_confirm;
    @Bind(R.id.photo_iv)
    CircleImageView          photo_iv;
    @Bind(R.id.name_et)
    EditText                 name_et;
    private FaceAddAdapter   adapter;
    @Bind(R.id.expand_list)
    AnimatedExpandableListView expand_list;
    @Bind(R.id.tv_title)
    TextView                 tv_title;
    private List<SceneVo>    sceneList;
    private String           deviceId;
    private List<String>     sceneIdList;
    private String           sceneId;
    /**
     * An empty string means no photo yet. It is set by a finished upload or, in edit mode, from
     * the "img" extra.
     */
    private String             thumbnail="";//图片地址
    /**
     * Stays empty when adding, and is sent only when it is not empty.
     */
    private String           guid="";
    private String           name;
    private String addTitle;

    @Override
    protected void initArgs(Intent _intent) {
        // picType is sent as the "pictype" field of the upload request.
        picType = "adddace";
        sceneList = (List<SceneVo>) _intent.getSerializableExtra("scenelist");
        deviceId = _intent.getStringExtra("deviceId");
        sceneId = _intent.getStringExtra("sceneid");
        name = _intent.getStringExtra("name");
        addTitle = _intent.getStringExtra("addTitle");
        // A non-null name marks edit mode. Only then are the image and guid read from the intent.
        if (name!=null){
            thumbnail = _intent.getStringExtra("img");
            guid = _intent.getStringExtra("guid");
        }
    }

    @Override
    protected void initView(Bundle _bundle) {
        setContentView(R.layout.activity_add_face);
        ButterKnife.bind(this);
        // In edit mode this title is replaced further down.
        tv_title.setText(addTitle);
        adapter = new FaceAddAdapter(this, expand_list, sceneList);
        // The adapter reports taps here. Only onColl acts: it expands or collapses the tapped
        // group. The scene selection is kept in the adapter and read back on confirm.
        adapter.setOnClickLis(new FaceAddAdapter.OnClickListen() {
            @Override
            public void onSel(View view, int p) {

            }

            @Override
            public void onColl(View view, int p) {
                if (expand_list.isGroupExpanded(p)) {
                    expand_list.collapseGroupWithAnimation(p);
                } else {
                    expand_list.expandGroupWithAnimation(p);
                }
            }

            @Override
            public void onChildSel(int gp, int c) {
            }
        });
        expand_list.setAdapter(adapter);
        expand_list.setGroupIndicator(null);
        // doUploadImage calls this after a successful upload. It shows the uploaded image and
        // keeps its server path for the post.
        addOnUpPhoListener(new OnUpPhoListener() {
            @Override
            public void onUpSuc(String _path) {
                Glide.with(BaseApplication.getContext()).load(_path).centerCrop().into(photo_iv);
                thumbnail =_path;
            }
        });
        if (name!=null){
            Glide.with(this).load(thumbnail).into(photo_iv);
            name_et.setText(name);

            // A stored value such as "3,7" becomes ["3","7"] and marks those scenes as
            // preselected. It is copied into an ArrayList because Arrays.asList gives a fixed-size
            // list.
            String[] sceneids =sceneId.split(",");//用,分割
            ArrayList<String> preselectedIds = new ArrayList(Arrays.asList(sceneids));
            adapter.setSceneIdList(preselectedIds);
            tv_title.setText("编辑人员");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
        switch (_requestCode) {
            case PHOTO_REQUEST_TAKEPHOTO: // camera
                // A cancelled camera capture uploads nothing.
                if (_resultCode == RESULT_OK) {
                    doUploadImage(UriUtil.getFPUriToPath(this, imgUri));
                }
                break;
            case PHOTO_REQUEST_GALLERY: // gallery
                // The gallery returns null data when the user backs out, so nothing is uploaded.
                if (_data != null) {
                    String filePath = getRealFilePath(this, _data.getData());
                    doUploadImage(filePath);
                }
                break;
            case PHOTO_REQUEST_CUT: // crop
                if (_data != null) {
                    // The crop result is handed to the base class's setPicToView with the
                    // arguments shown.
                    setPicToView(_data, 100, 1, 1);
                }
                break;
        }
        // The superclass still receives every result after the cases above.
        super.onActivityResult(_requestCode, _resultCode, _data);
    }

    @OnClick({R.id.tv_confirm, R.id.photo_iv, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Checks run in order: photo, empty name, allowed characters, at least one scene.
                // The first failure shows a toast and stops.
                List<String> sceneIdList = adapter.getSceneIdList();

                if (thumbnail.equals("")) {
                    ToastUtils.ToastMessage(this, "请添加人脸图片");
                 return;
                } else if (name_et.getText().toString().equals("")) {
                    ToastUtils.ToastMessage(this, "请输入昵称");

                 return;
                } else if (!judge(name_et.getText().toString())){
                    ToastUtils.ToastMessage(this, "昵称只允许中文英文数字");
                 return;
                }else if (sceneIdList.size() <= 0) {
                    ToastUtils.ToastMessage(this, "请选择场景");
                 return;
                }
                StringBuilder sceneId = new StringBuilder();
                for (int i = 0; i < sceneIdList.size(); i++) {
                    sceneId.append(sceneIdList.get(i) + ",");
                }
                 // Each id is appended with a trailing comma and the last character is cut off, so
                 // ["3","7"] gives "3,7," and then "3,7". The size check above guarantees at least
                 // one id, so the cut is never on an empty string.
                 String sceneid = sceneId.toString().substring(0, sceneId.toString().length() - 1);
                sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
                Map<String, Object> map = new HashMap<>();
                map.put("name", name_et.getText().toString());
                map.put("img",thumbnail);
                map.put("devicekey",deviceId);
                map.put("sceneid",sceneid);
                // The guid goes to the server only in edit mode.
                if (!guid.equals("")){
                    map.put("guid",guid);//修改时传
                }
                HttpUtils.okPost(this, Constants.URL_ADDFACE, map, new HttpUtils.OnPostCall() {
                    @Override
                    public void onSuccess(String response, Call call, Response response_call) {
                        System.out.println("tester::: "+response);
                        _ResponseVo object = JsonUtil.getObject(response, _ResponseVo.class);
                        closeDialog();
                        // Code 10000 closes the screen with result code 0. Any other code shows
                        // the server's message and leaves the form open.
                        if (object.getCode() == 10000) {
                            setResult(0);
                             AddFaceActivity.this.finish();
                        } else if (object.getCode() == 10001) {
                            AddFaceVo s =new Gson().fromJson(new Gson().toJson(object.getData()),AddFaceVo.class);
                            sweetDialog(object.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                        } else {
                            sweetDialog(object.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                        }
                    }
                    @Override
                    public void onError(Call call, Response response_error, Exception e) {
                        sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                    }
                });
                break;
            case R.id.photo_iv:
                // The photo view opens the base class's popup for picking a photo.
                showHeadPopup();
                break;
        }
    }
    @Override
    protected void doUploadImage(String _filePath) {

        // Decodes the file with its size reduced toward 640x480. If decoding fails the method
        // returns without a dialog or a request.
        Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromFd(_filePath, 640, 480);
        if (bitmap == null) {
            return;
        }
        int src_w = bitmap.getWidth();
        int src_h = bitmap.getHeight();
        int dst_w = 640;
        int dst_h = 480;
        //图片的真实宽高  除以  想要显示的宽高   得到缩放因子
        float wb = (float) src_w / dst_w;
        float wh = (float) src_h / dst_h;
        //得到缩放后的图片
        Bitmap p = null;
        // Scales by the larger ratio so the image fits inside 640x480 with its aspect kept. For
        // 1920x800, wb=3 and wh≈1.67, which gives 640x266. For 1280x960 both ratios are 2, which
        // gives 640x480. A 320x240 image is scaled up to 640x480.
        if (wb > wh) {
            p = Bitmap.createScaledBitmap(bitmap, dst_w, (int) (src_h / wb), true);
        } else {
            p = Bitmap.createScaledBitmap(bitmap, (int) (src_w / wh), dst_h, true);
        }
        final Bitmap compressed = compressImage(p);
        if (compressed == null) {
            return;
        }
        sweetDialog("正在上传...", SweetAlertDialog.PROGRESS_TYPE, false);
        System.out.println("tester:::path   "+_filePath);
        // The timestamp is in whole seconds.
        long time = System.currentTimeMillis() / 1000;
        String token = (String) SPUtils.get(this, "token", "123456");
        Map<String, String> map = new HashMap<>();
        map.put("appid", "YOUR_APP_ID");
        map.put("token", token);
        map.put("motime", String.valueOf(time));
        map.put("pictype", picType);
        // The signature covers only appid, token, motime and pictype. The file and the sign field
        // are not part of it.
        String sign = Constants.signMD5("YOUR_SIGN_KEY", map);
        // Tagging with the activity ties the request to this screen. The compressed bitmap is
        // written to a JPEG file, and that file is sent as "file".
        PostRequest postRequest = OkGo.post(Constants.getServerHost(Constants.URL_UPLOAD))//
                .tag(this).params("appid", "YOUR_APP_ID")//
                .params("token", token)//
                .params("motime", String.valueOf(time))//
                .params("pictype", picType)//
                .params("file", BitmapUtil.saveBitmap(compressed, "MonDanHeadpic.jpg"))//
                .params("sign", sign)//
                ;
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response_call) {
                KLog.json(response);
                _ResponseVo object = JsonUtil.getObject(response, _ResponseVo.class);
                closeDialog();
                if (object.getCode() == 10000) {
                    closeDialog();
                    try {
                        // The path is read again with org.json from data.path. getString on "data"
                        // returns the nested object as text, which is then parsed.
                        JSONObject j = new JSONObject(response);
                        JSONObject j1 = new JSONObject(j.getString("data"));
                        String path = j1.getString("path");
                        // Hands the path to the listener set in initView, which shows the image
                        // and stores it in thumbnail.
                        onUpPhoListener.onUpSuc(path);
                    } catch (JSONException e) {
                        System.out.println("tester:::"+e.getMessage());
                        e.printStackTrace();
                    }
                } else {
                    sweetDialog(object.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                KLog.d(response);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                // After the error dialog, the callback's own onError still runs.
                super.onError(call, response, e);
            }
        });
    }
    /**
     * 图片按比例大小压缩方法（根据Bitmap图片压缩）
     */
    public static Bitmap compressImage(Bitmap image) {

        // The first pass is at quality 100. While the output is over 400 KB it re-encodes at 90,
        // 80 and so on. Once it has encoded at 10, options reaches 0 and that result is returned,
        // so quality never drops below 10. An image already under 400 KB at 100 is returned after
        // one pass.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 90;
        // The KB count uses integer division, so any output of up to 409,599 bytes stops the loop.
        while (baos.toByteArray().length / 1024 > 400) {    //循环判断如果压缩后图片是否大于400kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
            if (options <= 0) {
                ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
                return BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
            }

        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        return BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
    }

    /**
     * 验证是否只有中英数字
     * @return 判断结果
     */
    public static boolean judge(String message) {
        // Accepts only ASCII letters, digits and characters in the common CJK ideograph range.
        // Because of the * an empty string also matches, but confirm rejects an empty name before
        // calling this.
        Pattern userNamePattern = Pattern.compile("[A-Za-z0-9\\u4e00-\\u9fa5]*");
        Matcher matcher = userNamePattern.matcher(message);
        if (!matcher.matches()) {
            return false;
        }else {
            return true;
        }

    }
}
