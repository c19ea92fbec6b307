/*
 * Creates or edits a snapshot record made of an image, a date, a title and a content text, and
 * posts it to the server. The mode depends on the EzplayPhoRecVo extra. With it, the existing
 * image address and texts are shown and confirm saves straight away. Without it, a local bitmap
 * file is decoded for preview, and confirm first uploads that file through the inherited
 * doUploadImage. Upload success runs the listener registered in initView, which stores the
 * returned path in img and then calls httpSavesnapshot. So in both modes the save goes through one
 * method, which validates the inputs, posts them, and closes the screen on code 10000.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.base.PhoBaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EzplayPhoRecVo;
import com.welvivel.modanapp.utils.BitmapUtils;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.FileImgUtil;
import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.MeasureUtil;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * 添加抓拍集
 */
public class AddCapuActivity extends PhoBaseActivity {

    private EzplayPhoRecVo phoRecVo;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_confirm)
    TextView tv_confirm;
    @Bind(R.id.ly_head)
    RelativeLayout ly_head;
    @Bind(R.id.capu_iv)
    ImageView capu_iv;
    @Bind(R.id.time_tv)
    TextView time_tv;
    @Bind(R.id.name_til_tv)
    TextView name_til_tv;
    @Bind(R.id.name_val_et)
    EditText name_val_et;
    @Bind(R.id.cap_name_cl)
    ConstraintLayout cap_name_cl;
    @Bind(R.id.cont_til_tv)
    TextView cont_til_tv;
    @Bind(R.id.cont_val_et)
    EditText cont_val_et;


    /**
     * Device id from the intent, sent as "did" with every save.
     */
    private String deviceId;
    private String happTimeStr;
    private long happTime;
    private String capTimeStr;
    private long capTime;
    /**
     * Server image path. It is set from the record when editing, or from the upload callback when
     * creating, and it must be non-blank before saving.
     */
    private String img;
    private Bitmap bmp;
    private String bmpPath = "";
    private int screenWidthDip;
    private int surfaceHeightDip;

    @Override
    protected void initArgs(Intent intent) {
        // Assigns the inherited picType field before any upload is started.
        picType = "addCamScreenShot";
        screenWidthDip = MeasureUtil.getScreenSize( this ).x;
        // Height for a 16:9 area at full screen width. A width of 1080 gives 1080 × 9 / 16 =
        // 607.5, which truncates to 607.
        surfaceHeightDip = (int)(screenWidthDip * 9.0 / 16.0);
        // getSerializableExtra returns null when no record is passed, and that null selects create
        // mode.
        phoRecVo = (EzplayPhoRecVo) intent.getSerializableExtra("EzplayPhoRecVo");
        // This replaces the "" default, and may itself be null, which the later TextUtils.isEmpty
        // check treats as empty.
        bmpPath = intent.getStringExtra("bmpPath");
        deviceId = intent.getStringExtra("deviceId");
        capTimeStr = intent.getStringExtra("capTime");
        happTimeStr = intent.getStringExtra("happTime");

    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_capu);
        ButterKnife.bind(this);

        if (phoRecVo != null) {
            tv_confirm.setVisibility(View.VISIBLE);
            Glide.with(BaseApplication.getContext()).load(phoRecVo.getImg())
                    .into(capu_iv);
            name_val_et.setText(phoRecVo.getTitle());
            cont_val_et.setText(phoRecVo.getContent());

            time_tv.setText("抓拍日期"+phoRecVo.getHappendate());
            // Takes the dates and image from the record so that the save resends them unchanged. A
            // non-blank image address also passes the image check.
            capTimeStr=phoRecVo.getCreate_date();
            happTimeStr=phoRecVo.getHappendate();
            img=phoRecVo.getImg();

        } else {
            tv_confirm.setVisibility(View.VISIBLE);

            if(!TextUtils.isEmpty(bmpPath)) {
                // Decodes a sampled bitmap sized to the preview area, then passes its bytes to
                // Glide for display.
                bmp = BitmapUtils.decodeSampledBitmapFromFd( bmpPath, screenWidthDip, surfaceHeightDip );
                Glide.with( BaseApplication.getContext() ).load( FileImgUtil.bitmapToBytes( bmp ) ).into( capu_iv );
            }
            time_tv.setText("抓拍日期"+ happTimeStr);

        }


        // Runs after an upload succeeds. picPath becomes the server image before the same save
        // path used when editing.
        addOnUpPhoListener( new OnUpPhoListener() {
            @Override
            public void onUpSuc(String picPath) {
                img = picPath;
                httpSavesnapshot();
            }
        } );

    }

    @OnClick({R.id.img_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Editing reuses the record's image, so nothing is uploaded. Creating uploads
                // bmpPath under the name "MonDanCapu.jpg", sized to the 16:9 area, and saving
                // continues in the upload listener.
                if (phoRecVo!=null){
                    httpSavesnapshot();
                }else {
                    doUploadImage(bmpPath,""+"MonDanCapu.jpg", screenWidthDip, surfaceHeightDip);
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {

    }

    /**
     * Checks the image, then the title, then the content. The first blank value stops with its own
     * toast and nothing is sent.
     */
    public void httpSavesnapshot() {
        if (StringUtils.isBlank(img)) {
            ToastShow("请添加图片");
            return;
        }
        if (StringUtils.isBlank(name_val_et.getText().toString())) {
            ToastShow("请输入标题");
            return;
        }
        if (StringUtils.isBlank(cont_val_et.getText().toString())) {
            ToastShow("请输入内容");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("happendate",happTimeStr);
        map.put("create_date",capTimeStr);
        map.put("img",img);
        map.put("title",name_val_et.getText().toString());
        map.put("content",cont_val_et.getText().toString());
        map.put("did", deviceId);

        // snapid is added only in edit mode, so a new record is sent without it.
        if (phoRecVo!=null){
            map.put("snapid",phoRecVo.getId());
        }

        HttpUtils.okPost(this, Constants.URL_SAVESNAPSHOT, map,
                new HttpUtils.OnPostCall() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        System.out.println("jdoe::: "+s);
                        _ResponseVo vo = JsonUtil.getObject(s, _ResponseVo.class);

                        // The dialog is closed and the server message shown for any reply. Only
                        // code 10000 closes the screen, and any other code keeps the inputs for
                        // another try.
                        closeDialog();
                        ToastShow(vo.getMsg());
                        if (vo.getCode() == 10000) {
                            finish();

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed request shows an error dialog and leaves the screen open.
                        sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                    }
                });
    }

}
