/*
 * Base class for the infrared remote screens, giving them a shared frame layout, dialogs,
 * key-state styling and a blinking animation. onCreate puts the subclass layout inside the common
 * frame, binds views, then calls initArgs, initView and initData in that order. sweetDialog,
 * closeDialog and sweetDialogCustom all share one sweetAlertDialog field, so a dialog opened by
 * one of them can be retitled, retyped or closed by another. startSplashAnim stores its animator
 * in a field that clearAnim later ends.
 */
package com.welvivel.modanapp.activity.infrare;

import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.response.InfraRemoteVo;
import com.calvirio.sdk.model.KeyCode;

import java.util.HashMap;

import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetInputDialog;

/**
 * 所有红外遥控Activity的基类
 */
public abstract class BaseRemoteActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate from views in activity_base_remote; null before that
     * call.
     */
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.iv_setting)
    ImageView iv_setting;
    /**
     * Public and shared by every dialog helper here, so subclasses can reach the current dialog
     * directly.
     */
    public SweetAlertDialog sweetAlertDialog;
    public SweetInputDialog sweetInputDialog;
    /**
     * Holds only the most recent animator, so a second startSplashAnim call replaces the reference
     * and clearAnim can end only the latest one.
     */
    private ValueAnimator anim;
    private LinearLayout parentLinearLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_remote);

        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_layout);
        // The subclass layout is inflated into the frame before binding, so ButterKnife.bind can
        // find both the frame's views and the subclass's views.
        LayoutInflater.from(this).inflate(getLayoutId(), frameLayout);
        ButterKnife.bind(this);
        // Any exception thrown by the three init steps is only printed, so the screen still opens,
        // possibly half set up.
        try {
            initArgs(getIntent());
            initView(savedInstanceState);
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void initView(Bundle savedInstanceState);

    //获取xml文件的布局id
    protected abstract int getLayoutId();

    //初始化界面数据
    protected abstract void initData();

    protected abstract void initArgs(Intent intent);

    protected void toSettingActivity(Context context, InfraRemoteVo infraRemoteVo) {
        //设置按钮的点击事件
        Intent intent = new Intent(context, InfraSettingActivity.class);
        // The receiving screen reads the remote under the key "infraRemoteVo", so the two keys
        // must match.
        intent.putExtra("infraRemoteVo", infraRemoteVo);
        startActivity(intent);
    }

    /**
     * A showing dialog is reused and retitled. Otherwise a new one is built as a progress dialog, then
     * switched to the requested type.
     */
    public void sweetDialog(String title, int type, boolean isCancelable) {
        if (sweetAlertDialog == null || !sweetAlertDialog.isShowing()) {
            sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        }
        sweetAlertDialog.setTitleText(title);
        // The type is applied after construction, so any requested type replaces the progress
        // spinner.
        sweetAlertDialog.changeAlertType(type);
        sweetAlertDialog.setCancelable(isCancelable);
        sweetAlertDialog.setConfirmText("确定");
        sweetAlertDialog.show();
    }

    /**
     * 关闭dialog
     */
    public void closeDialog() {
        // Nothing to dismiss if no dialog was ever built.
        if (sweetAlertDialog == null) {
            return;
        }
        sweetAlertDialog.dismiss();
    }

    /**
     * 控件开启闪烁效果
     * @param view
     */
    protected void startSplashAnim(View view) {
        // Fades the view between full and 10% opacity; each half cycle lasts 200 ms.
        anim = ObjectAnimator.ofFloat(view,"alpha",1.0f,0.1f);
        anim.setDuration(200);
        anim.setEvaluator(new FloatEvaluator());
        // Runs until clearAnim is called; REVERSE makes it fade back in instead of jumping to full
        // opacity.
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.REVERSE);
        anim.start();
    }

    /**
     * 取消闪烁效果
     */
    protected void clearAnim() {
        // Expects startSplashAnim to have run first, because anim is assigned only there.
        anim.end();
    }

    /**
     * 根据按键的控制，控制按键图标的透明度和是否可点击
     * @param mRemoteKeyCode
     * @param ivKey
     * @param strKey
     */
    protected void setView(HashMap<String, KeyCode> mRemoteKeyCode, View ivKey, String strKey) {
        // A key counts as usable only when it is in the map and has a non-null source code;
        // otherwise it is dimmed to 30% and made unclickable.
        if(!mRemoteKeyCode.containsKey(strKey) || mRemoteKeyCode.get(strKey ).getSrcCode() == null){
            ivKey.setAlpha(0.3f);
            ivKey.setClickable(false);
        }else{
            ivKey.setAlpha(1f);
            ivKey.setClickable(true);
        }
    }

    /**
     * 添加弹窗，设置属性，显示弹窗
     *
     * @param alertType
     * @param title
     * @param content
     * @param confirmText
     * @param cancelText
     * @param cancelable
     * @param outSide
     * @param okClickListener
     * @param cancelClickListener
     */
    public void sweetDialogCustom(int alertType, String title, String content,
                                  String confirmText, String cancelText,
                                   boolean cancelable, boolean outSide,
                                  final SweetAlertDialog.OnSweetClickListener okClickListener,
                                  final SweetAlertDialog.OnSweetClickListener cancelClickListener ) {
        // A showing dialog only changes its type; cancelable and outSide are applied only when a
        // new dialog is built.
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            sweetAlertDialog.changeAlertType(alertType);
        } else {
            sweetAlertDialog = new SweetAlertDialog(this, alertType);
            sweetAlertDialog.setCancelable(cancelable);
            sweetAlertDialog.setOutSide(outSide);
        }

        // A blank title hides the title area rather than showing an empty one.
        if (!StringUtils.isBlank(title)) {
            sweetAlertDialog.setTitleShow(true);
            sweetAlertDialog.setTitleText(title);
        } else {
            sweetAlertDialog.setTitleShow(false);
        }
        if (!StringUtils.isBlank(content)) {
            sweetAlertDialog.setContentText(content);
        }
        if(!StringUtils.isBlank(confirmText)){
            sweetAlertDialog.setConfirmText(confirmText);
        }
        if(!StringUtils.isBlank(cancelText)){
            sweetAlertDialog.setCancelText(cancelText);
        }
        if (okClickListener != null) {
            sweetAlertDialog.setConfirmClickListener(okClickListener);
        }
        if (cancelClickListener != null) {
            sweetAlertDialog.setCancelClickListener(cancelClickListener);
        }
        // Avoids calling show again on the dialog that was reused above.
        if (!sweetAlertDialog.isShowing()) {
            sweetAlertDialog.show();
        }
    }

}
