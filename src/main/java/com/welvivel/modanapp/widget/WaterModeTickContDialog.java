/*
 * A dialog for adding or editing a water mode, with a name field, a temperature seek bar and a
 * volume seek bar, each with minus and plus buttons. The constructor works on a clone of the given
 * WaterModVo and loads the enter and exit animations. onCreate binds the views, wires the seek
 * bars and buttons, replays any texts set before showing, then calls setModeType, which fills the
 * form through addMode or editMode. Drags and button clicks write into tempVo and voluVo; on
 * confirm, setWaterVo copies those settings and the typed name into the cloned vo passed to the
 * listener. Closing plays the exit animation and only then runs the real Dialog cancel or dismiss.
 */
package com.welvivel.modanapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model.response.WaterModSet;
import com.welvivel.modanapp.model.response.WaterModVo;
import com.welvivel.modanapp.utils.CircleTransform;

import java.util.ArrayList;
import java.util.List;

import talex.zsw.baselibrary.util.MediaPlayUtil;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;
import talex.zsw.baselibrary.view.SweetAlertDialog.OptAnimationLoader;
import talex.zsw.baselibrary.view.SweetAlertDialog.ProgressHelper;

/**
 * Registers itself as the click listener of every button it finds, so onClick routes all clicks by
 * view id.
 */
public class WaterModeTickContDialog extends Dialog implements View.OnClickListener {
    /**
     * Values for mAlertType; any other value makes setModeType only clear the name field and fill
     * nothing else.
     */
    public static final int ADD_TYPE = 0;
    public static final int EDIT_TYPE = 1;

    private View mDialogView;
    private Animation mSuccessBowAnim;
    private Animation mErrorInAnim;
    private AnimationSet mErrorXInAnim;
    private AnimationSet mSuccessLayoutAnimSet;
    private TextView mTitleTextView;
    private TextView mContentTextView;
    private TextView input_tip;
    private EditText input_content;
    private ImageView mode_iv;
    private Button mConfirmButton;
    private Button mCancelButton;
    private ImageButton reduce_ib;
    private ImageButton add_ib;
    private ImageButton reduce_ib_volm;
    private ImageButton add_ib_volm;
    private TextView setTempTil;
    private TextView setVomTil;
    private String mTitleText;
    private String inputTipText;
    private String inputText;
    private String setTemp;
    private String setVolume;
    private boolean mShowContent;
    private String mContentText;
    private boolean mShowInputTip;
    private boolean mShowCancel;
    private String mCancelText;
    private String mConfirmText;
    /**
     * Each of these three listeners, when null, makes a click on its view just close the dialog
     * with the exit animation.
     */
    private OnSweetClickListener mConfirmClickListener;
    private OnSweetClickListener mModIvClickListener;
    private OnSweetClickListener mCancelClickListener;
    private ProgressHelper mProgressHelper;
    private int mAlertType;

    private AnimationSet mModalInAnim;
    private AnimationSet mModalOutAnim;
    private Animation mOverlayOutAnim;
    /**
     * Set when a close starts and read when the exit animation ends, choosing between the base
     * cancel and dismiss.
     */
    private boolean mCloseFromCancel;

    private IndicatorSeekBar IndicSeekBar1;
    private IndicatorSeekBar IndicSeekBar2;

    /**
     * The clone made in the constructor, not the caller's instance; setWaterVo writes into this
     * copy and the listeners receive it.
     */
    private WaterModVo waterModVo;
    /**
     * The temperature and volume settings being edited; editMode may take them straight from the
     * vo's setList, so changes then land on those list entries in place.
     */
    private WaterModSet tempVo;
    private WaterModSet voluVo;

    //一些构造器
    public WaterModeTickContDialog(Context context, WaterModVo waterModVo) {
        this(context, ADD_TYPE, waterModVo);
    }

    public WaterModeTickContDialog(Context context, int alertType, WaterModVo waterModVo) {
        super(context, R.style.water_mode_no_tick_dialog);
        try {
            // If clone throws, the stack trace is printed and waterModVo stays null.
            this.waterModVo = waterModVo.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // Back press is allowed and goes through the overridden cancel, so it also animates;
        // touching outside never closes the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        mProgressHelper = new ProgressHelper(context);
        mAlertType = alertType;
        //加载动画
        mErrorInAnim = OptAnimationLoader.loadAnimation(getContext(), R.anim.sweetalert_error_frame_in);
        mErrorXInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.sweetalert_error_x_in);
        // on API <= 10, remove the alpha animation from the set
        if (Build.VERSION.SDK_INT <= 10) {
            // Finds the index of the first AlphaAnimation; when none matches, idx ends equal to
            // size and nothing is removed, and only that first match is ever dropped.
            List<Animation> childAnims = mErrorXInAnim.getAnimations();
            int idx = 0;
            for (; idx < childAnims.size(); idx++) {
                if (childAnims.get(idx) instanceof AlphaAnimation) {
                    break;
                }
            }
            if (idx < childAnims.size()) {
                childAnims.remove(idx);
            }
        }
        mSuccessBowAnim = OptAnimationLoader.loadAnimation(getContext(), R.anim.sweetalert_success_bow_roate);
        mSuccessLayoutAnimSet = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.sweetalert_success_mask_layout);
        mModalInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.sweetalert_modal_in);
        mModalOutAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.sweetalert_modal_out);
        // When the exit animation ends, the content view is hidden and the real close is posted so
        // it runs after this animation callback returns.
        mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mDialogView.setVisibility(View.GONE);
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCloseFromCancel) {
                            // Calling through super skips the overridden cancel and
                            // dismissWithAnimation, which would otherwise start the exit animation
                            // again.
                            WaterModeTickContDialog.super.cancel();
                        } else {
                            WaterModeTickContDialog.super.dismiss();
                        }
                    }
                });

            }
        });

        // Fades the whole window by setting its alpha to 1 minus the animation progress over 120
        // ms, e.g. progress 0.25 gives alpha 0.75 and 1.0 gives 0; it needs a host view only to
        // make applyTransformation run.
        mOverlayOutAnim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                WindowManager.LayoutParams wlp = getWindow().getAttributes();
                wlp.alpha = 1 - interpolatedTime;
                getWindow().setAttributes(wlp);
            }
        };
        mOverlayOutAnim.setDuration(120);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.water_mode_tick_cont_dialog);

        // The content root, animated in by onStart and out by dismissWithAnimation.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        //两个文本
        mTitleTextView = findViewById(R.id.title_text);
        mContentTextView = findViewById(R.id.content_text);

        input_tip = findViewById(R.id.input_tip);
        input_content = findViewById(R.id.input_content);

        mode_iv = findViewById(R.id.mode_iv);

        setTempTil = findViewById(R.id.setTempTil);
        setVomTil = findViewById(R.id.setVomTil);

        //确定取消按钮
        mConfirmButton = findViewById(R.id.confirm_button);
        mCancelButton = findViewById(R.id.cancel_button);

        reduce_ib = findViewById(R.id.reduce_ib);
        add_ib = findViewById(R.id.add_ib);
        reduce_ib_volm = findViewById(R.id.reduce_ib_volm);
        add_ib_volm = findViewById(R.id.add_ib_volm);
        IndicSeekBar1 = findViewById(R.id.IndicSeekBar1);
        // During a drag the value is only cached in setTemp after getProgressByNode converts the
        // raw progress; tempVo gets it only when the touch stops, so a drag changes the setting
        // only on release.
        IndicSeekBar1.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                tempVo.setFuncval(setTemp);
            }

            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                int curProgress = IndicSeekBar1.getProgressByNode(progress);
                setTemp = String.valueOf(curProgress);
            }
        });

        IndicSeekBar2 = findViewById(R.id.IndicSeekBar2);
        // A node of 10 is the step used by the volume minus and plus buttons in onClick.
        IndicSeekBar2.setNode(10);
        IndicSeekBar2.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Like the temperature bar, the volume setting is written only on release of the
                // touch.
                voluVo.setFuncval(setVolume);
            }

            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                int curProgress = IndicSeekBar2.getProgressByNode(progress);
                setVolume = String.valueOf(curProgress);
            }
        });

        //控制点击事件
        if (mode_iv != null)
            mode_iv.setOnClickListener(this);
        if (mConfirmButton != null)
            mConfirmButton.setOnClickListener(this);
        if (mCancelButton != null)
            mCancelButton.setOnClickListener(this);

        if (reduce_ib != null)
            reduce_ib.setOnClickListener(this);
        if (add_ib != null)
            add_ib.setOnClickListener(this);
        if (reduce_ib_volm != null)
            reduce_ib_volm.setOnClickListener(this);
        if (add_ib_volm != null)
            add_ib_volm.setOnClickListener(this);


        //恢复文本
        setTitleText(mTitleText);
        setContentText(mContentText);
        setInputTipText(inputTipText);
        setInputText(inputText);
        setCancelText(mCancelText);
        setConfirmText(mConfirmText);

        //恢复配置
        setModeType();

    }


    /**
     * 用来设置当前类型
     * <p>
     * ADD_TYPE 添加模式
     * EDIT_TYPE 编辑模式
     */
    public void setType(int alertType) {
        // Only stores the type; the layout changes on the next setModeType.
        mAlertType = alertType;
    }

    /**
     * 用来根据type刷新布局
     */
    public void setModeType() {
        restore();//进来就恢复默认状态
        // For an unknown type neither branch runs, so tempVo and voluVo are not set here.
        switch (mAlertType) {
            case ADD_TYPE:
                addMode();
                break;
            case EDIT_TYPE:
                editMode();
                break;
            default:
                break;
        }
    }

    /**
     * 默认状态（添加模式调用）
     */
    public void addMode() {
        // Starts an empty form with fresh default settings; unlike editMode it does not move the
        // seek bars to match those settings.
        if (input_content != null)
            input_content.setText("");
        if (mode_iv != null) {
            Glide.with(BaseApplication.getContext())
                    .load(R.mipmap.water_mode_item_add)
                    .transform(new CircleTransform(BaseApplication.getContext()))
                    .into(mode_iv);
        }

        // Section titles with their units, Celsius for temperature and millilitres for volume.
        setTempTil.setText("温度(℃)");
        setVomTil.setText("水量(ml)");

        tempVo = WaterModSet.newTempSet();
        voluVo = WaterModSet.newVoluSet();

    }

    /**
     * 编辑状态（编辑模式调用）
     */
    public void editMode() {
        if (input_content != null)
            input_content.setText(waterModVo.getModelname());
        if (mode_iv != null) {
            String bgimg = waterModVo.getBgimg();
            // Only the exact value "like" picks the like icon; blank or any other bgimg falls back
            // to the add icon.
            if (!StringUtils.isBlank(bgimg) && bgimg.equals("like")) {
                Glide.with(BaseApplication.getContext())
                        .load(R.mipmap.water_mode_like_unsel)
                        .transform(new CircleTransform(BaseApplication.getContext()))
                        .into(mode_iv);
            } else {
                Glide.with(BaseApplication.getContext())
                        .load(R.mipmap.water_mode_add)
                        .transform(new CircleTransform(BaseApplication.getContext()))
                        .into(mode_iv);
            }
        }

        List<WaterModSet> setList = waterModVo.getSetList();
        WaterModSet temp;
        // Sorts the vo's settings by funcparam: "setTemp" or "loveTemp" count as temperature,
        // "setVolume" or "loveVol" as volume, and a later matching entry replaces an earlier one.
        for (int i = 0, size = setList.size(); i < size; i++) {
            temp = setList.get(i);
            String funcparam = temp.getFuncparam();
            if (funcparam.equals("setTemp") || funcparam.equals("loveTemp")) {
                tempVo = temp;
            } else if (funcparam.equals("setVolume") || funcparam.equals("loveVol")) {
                voluVo = temp;
            }
        }
        // If the list had no matching entry, a fresh default takes its place so the seek bars and
        // setWaterVo always have two settings.
        if (tempVo == null)
            tempVo = WaterModSet.newTempSet();
        if (voluVo == null)
            voluVo = WaterModSet.newVoluSet();
        // Moves both seek bars to the stored values, after the settings are chosen above.
        setSeekBar1();
        setSeekBar2();
    }

    /**
     * 给第一个seekBar赋值
     */
    public void setSeekBar1() {
        // Integer.valueOf throws NumberFormatException if funcval is null or not a decimal integer
        // string.
        setTemp = tempVo.getFuncval();
        IndicSeekBar1.setProgressNoNode(Integer.valueOf(setTemp));
    }

    /**
     * 给第二个seekBar赋值
     */
    public void setSeekBar2() {
        setVolume = voluVo.getFuncval();
        IndicSeekBar2.setProgressNoNode(Integer.valueOf(setVolume));
    }

    /**
     * 恢复默认状态
     */
    public void restore() {
        // Only the name field is reset; the settings are replaced later by addMode or editMode.
        if (input_content != null)
            input_content.setText("");
    }

    public String getTitleText() {
        return mTitleText;
    }

    public WaterModeTickContDialog setTitleText(String text) {
        mTitleText = text;
        if (mTitleTextView != null && mTitleText != null) {
            mTitleTextView.setText(mTitleText);
        }
        return this;
    }

    public String getContentText() {
        return mContentText;
    }

    /**
     * Reads the view directly, so it works only after onCreate has bound input_content.
     */
    public String getInputText() {
        return input_content.getText().toString();
    }


    public WaterModeTickContDialog setInputText(String text) {
        inputText = text;
        if (input_content != null && inputText != null) {
            input_content.setText(inputText);
        }
        return this;
    }

    public WaterModeTickContDialog setContentText(String text) {
        mContentText = text;
        // A non-null text also makes the content view visible.
        if (mContentTextView != null && mContentText != null) {
            showContentText(true);
            mContentTextView.setText(mContentText);
        }
        return this;
    }

    public WaterModeTickContDialog setInputTipText(String text) {
        inputTipText = text;
        if (input_tip != null && inputTipText != null) {
            input_tip.setVisibility(View.VISIBLE);
            input_tip.setText(inputTipText);
        }
        return this;
    }

    public boolean isShowCancelButton() {
        return mShowCancel;
    }

    public WaterModeTickContDialog showCancelButton(boolean isShow) {
        mShowCancel = isShow;
        if (mCancelButton != null) {
            mCancelButton.setVisibility(mShowCancel ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public boolean isShowContentText() {
        return mShowContent;
    }

    public WaterModeTickContDialog showInputTip(boolean isShow) {
        mShowInputTip = isShow;
        if (input_content != null) {
            // Shows or hides the name field input_content, not the input_tip label.
            input_content.setVisibility(mShowInputTip ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public WaterModeTickContDialog showContentText(boolean isShow) {
        mShowContent = isShow;
        if (mContentTextView != null) {
            mContentTextView.setVisibility(mShowContent ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public String getCancelText() {
        return mCancelText;
    }

    public WaterModeTickContDialog setCancelText(String text) {
        mCancelText = text;
        // A non-null text also makes the cancel button visible.
        if (mCancelButton != null && mCancelText != null) {
            showCancelButton(true);
            mCancelButton.setText(mCancelText);
        }
        return this;
    }

    public String getConfirmText() {
        return mConfirmText;
    }

    public WaterModeTickContDialog setConfirmText(String text) {
        mConfirmText = text;
        if (mConfirmButton != null && mConfirmText != null) {
            mConfirmButton.setText(mConfirmText);
        }
        return this;
    }

    public WaterModeTickContDialog setCancelClickListener(OnSweetClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    public WaterModeTickContDialog setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    public WaterModeTickContDialog setModIvClickListener(OnSweetClickListener listener) {
        mModIvClickListener = listener;
        return this;
    }

    @Override
    protected void onStart() {
        // Plays the enter animation on the content root each time the dialog starts.
        mDialogView.startAnimation(mModalInAnim);
    }

    /**
     * The real Dialog.cancel() will be invoked async-ly after the animation finishes.
     * <p>
     * 用来开启动画
     */
    @Override
    public void cancel() {
        dismissWithAnimation(true);
    }

    public void dismissWithAnimation() {
        dismissWithAnimation(false);
    }

    /**
     * The real Dialog.cancel() or dismiss() will be invoked async-ly after the animation finishes.
     * <p>
     * 用来开启动画
     */
    private void dismissWithAnimation(boolean fromCancel) {
        mCloseFromCancel = fromCancel;
        // Both animations start together: the window fade lasts 120 ms while the exit animation,
        // loaded from a resource, decides when the real close runs.
        mConfirmButton.startAnimation(mOverlayOutAnim);
        mDialogView.startAnimation(mModalOutAnim);
    }

    /**
     * 设置vo
     */
    public void setWaterVo() {
        // Replaces the vo's setList with a new two-item list, temperature first and volume second,
        // then copies the typed name; it is called only on confirm when a listener is set.
        List<WaterModSet> list = new ArrayList<>();
        list.add(tempVo);
        list.add(voluVo);
        waterModVo.setSetList(list);
        waterModVo.setModelname(input_content.getText().toString());
    }

    @Override
    public void onClick(View v) {
        int progress;
        int node;
        switch (v.getId()) {
            case R.id.reduce_ib:
                // Steps the temperature down by one node, clamped to the minimum; e.g. progress 50
                // with node 10 gives 40, and progress 5 gives max(-5, 0) = 0. Nothing happens at
                // the minimum, so sound and vibration play only when the value changes.
                progress = IndicSeekBar1.getProgress();
                node = IndicSeekBar1.getNode();
                if (progress > IndicSeekBar1.getMin()) {
                    progress = Math.max(progress - node, (int) IndicSeekBar1.getMin());
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);
                    IndicSeekBar1.setProgress(progress);
                    setTemp = String.valueOf(progress);
                    // Button steps write into tempVo at once, unlike drags, which wait for the
                    // touch to stop.
                    tempVo.setFuncval(setTemp);
                }
                break;
            case R.id.add_ib:
                progress = IndicSeekBar1.getProgress();
                node = IndicSeekBar1.getNode();
                if (progress < IndicSeekBar1.getMax()) {
                    // Clamped to the maximum; e.g. progress 95 with node 10 and max 100 gives
                    // min(105, 100) = 100.
                    progress = Math.min(progress + node, (int) IndicSeekBar1.getMax());
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);
                    IndicSeekBar1.setProgress(progress);
                    setTemp = String.valueOf(progress);
                    tempVo.setFuncval(setTemp);
                }
                break;
            case R.id.reduce_ib_volm:
                progress = IndicSeekBar2.getProgress();
                node = IndicSeekBar2.getNode();
                if (progress > IndicSeekBar2.getMin()) {
                    // Steps the volume down by its node of 10, clamped to the minimum, and writes
                    // into voluVo at once.
                    progress = Math.max(progress - node, (int) IndicSeekBar2.getMin());
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);
                    IndicSeekBar2.setProgress(progress);
                    setVolume = String.valueOf(progress);
                    voluVo.setFuncval(setVolume);
                }
                break;
            case R.id.add_ib_volm:
                progress = IndicSeekBar2.getProgress();
                node = IndicSeekBar2.getNode();
                if (progress < IndicSeekBar2.getMax()) {
                    // Steps the volume up by its node, clamped to the maximum; at the maximum
                    // nothing changes.
                    progress = Math.min(progress + node, (int) IndicSeekBar2.getMax());
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);
                    IndicSeekBar2.setProgress(progress);
                    setVolume = String.valueOf(progress);
                    voluVo.setFuncval(setVolume);
                }
                break;
            case R.id.mode_iv:
                if (mModIvClickListener != null) {
                    // Passes the vo without calling setWaterVo, so the typed name and the new
                    // settings list are not copied in as they are on confirm.
                    mModIvClickListener.onClick(WaterModeTickContDialog.this, waterModVo);
                } else {
                    dismissWithAnimation();
                }
                break;
            case R.id.cancel_button:
                if (mCancelClickListener != null) {
                    mCancelClickListener.onClick(WaterModeTickContDialog.this, waterModVo);
                } else {
                    dismissWithAnimation();
                }
                break;
            case R.id.confirm_button:
                if (mConfirmClickListener != null) {
                    // The vo is filled before the callback; the dialog stays open unless the
                    // listener closes it, for example with dismissWithAnimation.
                    setWaterVo();
                    mConfirmClickListener.onClick(WaterModeTickContDialog.this, waterModVo);
                } else {
                    dismissWithAnimation();
                }
                break;
        }
    }

    /**
     * Callback given the dialog and its working copy of the vo, so it can read the result and
     * close the dialog itself.
     */
    public interface OnSweetClickListener {
        void onClick(WaterModeTickContDialog dialog, WaterModVo vo);
    }

    public ProgressHelper getProgressHelper() {
        // Returns the helper built in the constructor from the dialog's context.
        return mProgressHelper;
    }

}
