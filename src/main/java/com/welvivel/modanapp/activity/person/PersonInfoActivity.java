/*
 * Shows the avatar and nickname from SharedPreferences and the phone from the stored login JSON. A
 * tap on the avatar row opens the base photo popup; the camera or gallery result reaches
 * onActivityResult, which hands the file to the base upload. The upload listener registered in
 * initView then stores and redraws the returned URL. A tap on the nickname row opens
 * RenameActivity for a result, whose "nickname" extra is stored and shown.
 */
package com.welvivel.modanapp.activity.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.PhoBaseActivity;
import com.welvivel.modanapp.model.response.LoginResponeVo;
import com.welvivel.modanapp.utils.GlideCircleTransform;
import com.welvivel.modanapp.utils.UriUtil;
import com.welvivel.modanapp.widget.TitleBar;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;

/**
 * Personal information: the avatar (taken or picked, uploaded as pictype "headpic"), the nickname
 * (edited in RenameActivity) and the login phone. Both are kept in SP "headpic" / "nickname",
 * which the Me tab shows.
 */
public class PersonInfoActivity extends PhoBaseActivity implements View.OnClickListener {

    /**
     * Lets onActivityResult tell the rename result apart from the base class's photo request
     * codes.
     */
    private static final int REQUEST_RENAME = 1;

    private ImageView ivHeadpic;
    private TextView tvNickname;

    @Override
    protected void initArgs(Intent intent) {
        // Set in initArgs, the first hook onCreate runs, so it is in place before any upload can
        // start.
        picType = "headpic";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_person_info);
        TitleBar titleBar = findViewById(R.id.mTitleBar);
        titleBar.setTitle("个人信息");
        titleBar.setBackOnclickListener(this);
        ivHeadpic = findViewById(R.id.iv_headpic);
        tvNickname = findViewById(R.id.tv_nickname);
        findViewById(R.id.headpic_lr).setOnClickListener(this);
        findViewById(R.id.nickname_lr).setOnClickListener(this);
        // The URL is saved before it is shown, so a later visit's initData loads the same avatar.
        addOnUpPhoListener(new OnUpPhoListener() {
            @Override
            public void onUpSuc(String fileUrl) {
                SPUtils.put(PersonInfoActivity.this, "headpic", fileUrl);
                showHeadpic(fileUrl);
            }
        });
    }

    @Override
    protected void initData() {
        showHeadpic((String) SPUtils.get(this, "headpic", ""));
        tvNickname.setText((String) SPUtils.get(this, "nickname", ""));
        // The phone number comes from the login reply kept as JSON under "loginData", not from a
        // field of its own.
        LoginResponeVo login = JsonUtil.getObject((String) SPUtils.get(this, "loginData", ""), LoginResponeVo.class);
        ((TextView) findViewById(R.id.tv_phone)).setText(login.getPhone());
    }

    private void showHeadpic(String headpic) {
        // Crops the image to a circle and shows the placeholder until it loads.
        Glide.with(this).load(headpic).transform(new GlideCircleTransform(this)).placeholder(R.mipmap.df_pic3x).into(ivHeadpic);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.headpic_lr:
                showHeadPopup();
                break;
            case R.id.nickname_lr:
                startActivityForResult(new Intent(this, RenameActivity.class), REQUEST_RENAME);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PHOTO_REQUEST_TAKEPHOTO:
                // The camera wrote to imgUri, whose file path is resolved for upload only when the
                // shot was accepted.
                if (resultCode == Activity.RESULT_OK) {
                    doUploadImage(UriUtil.getFPUriToPath(this, imgUri));
                }
                break;
            case PHOTO_REQUEST_GALLERY:
                // A gallery pick brings its image Uri in data, so no data means there is nothing
                // to upload.
                if (data != null) {
                    doUploadImage(getRealFilePath(this, data.getData()));
                }
                break;
            case REQUEST_RENAME:
                if (resultCode == Activity.RESULT_OK) {
                    // data is read only after RESULT_OK, when RenameActivity returned its
                    // "nickname" extra.
                    String nickname = data.getStringExtra("nickname");
                    SPUtils.put(this, "nickname", nickname);
                    tvNickname.setText(nickname);
                }
                break;
        }
        // super runs after the cases, so the base class still sees every result, including the
        // photo ones.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
