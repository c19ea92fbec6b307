/*
 * Shows a dialog for creating or editing a water mode with a name, a temperature value and a
 * volume value. The constructor keeps a clone of the passed WaterModVo and loads the animations.
 * onCreate binds the views, re-applies any texts stored earlier by the setters, then calls
 * setModeType to fill tempVo and voluVo, either fresh or from the clone's set list. Seek-bar
 * releases and the four step buttons write values into those two objects. Confirm packs them into
 * the clone through setWaterVo before calling the listener, and closing plays out-animations
 * before the real cancel or dismiss runs.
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
import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;
import talex.zsw.baselibrary.view.SweetAlertDialog.OptAnimationLoader;
import talex.zsw.baselibrary.view.SweetAlertDialog.ProgressHelper;

public class WaterModeNoTickDialog extends Dialog implements View.OnClickListener {
    /**
     * ADD_TYPE and EDIT_TYPE are the mAlertType values that setModeType switches on; any other
     * value only clears the name field and leaves tempVo and voluVo unset.
     */
    public static final int ADD_TYPE = 0;
    public static final int EDIT_TYPE = 1;

    /**
     * Started on mConfirmButton during dismissal, but its applyTransformation changes the alpha of
     * the whole window, not of the button.
     */
    private Animation mOverlayOutAnim;
    private Animation mErrorInAnim;
    private AnimationSet mErrorXInAnim;
    private AnimationSet mSuccessLayoutAnimSet;
    private Animation mSuccessBowAnim;
    private TextView mTitleTextView;
    private TextView mContentTextView;
    private TextView input_tip;
    private EditText input_content;
    private String mTitleText;
    private String mContentText;
    private String inputTipText;
    private String inputText;
    private boolean mShowContent;
    private String mCancelText;
    private String mConfirmText;
    private int mAlertType;
    private ImageView mode_iv;
    private TextView setTempTil,setVomTil;
    private Button mConfirmButton;
    private Button mCancelButton;
    private IndicatorSeekBar IndicSeekBar1,IndicSeekBar2;
    private ImageButton add_ib,reduce_ib,reduce_ib_volm,add_ib_volm;
    /**
     * Latest bar values as decimal strings, copied into the funcval of tempVo or voluVo when a
     * drag ends or a step button is pressed.
     */
    private String setTemp,setVolume;
    private OnSweetClickListener mCancelClickListener;
    private OnSweetClickListener mConfirmClickListener;
    private OnSweetClickListener mModIvClickListener;
    /**
     * Holds the result of clone() rather than the constructor argument; every listener receives
     * this field, and setWaterVo writes into it.
     */
    private WaterModVo waterModVo;

    /**
     * In edit mode these are the very objects from the clone's set list, so setFuncval on them
     * changes entries of that list directly.
     */
    private WaterModSet tempVo;
    private WaterModSet voluVo;

    private AnimationSet mModalInAnim;
    private AnimationSet mModalOutAnim;
    private View mDialogView;
    /**
     * Set before the out animation starts and read when it ends, to choose between super.cancel
     * and super.dismiss.
     */
    private boolean mCloseFromCancel;
    private boolean mShowCancel;
    private boolean mShowInputTip;

    private ProgressHelper mProgressHelper;

    /**
     * Passes alertType 0, which is ADD_TYPE.
     */
    public WaterModeNoTickDialog(Context context, WaterModVo waterModVo) {
        this(context, 0, waterModVo);
    }

    public WaterModeNoTickDialog(Context context,int alertType,WaterModVo waterModVo) {
        super(context, R.style.water_mode_no_tick_dialog);

        try {
            this.waterModVo = waterModVo.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        // The back key closes the dialog through the overridden cancel, so it gets the out
        // animation; touches outside the dialog are ignored.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        mProgressHelper = new ProgressHelper(context);

        this.mAlertType = alertType;
        mErrorInAnim = OptAnimationLoader.loadAnimation(getContext(), R.anim.sweetalert_error_frame_in);
        mErrorXInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.sweetalert_error_x_in);
        // on API 10 and below, remove the alpha animation from the set
        if (Build.VERSION.SDK_INT <= 10) {
            List<Animation> childAnims = mErrorXInAnim.getAnimations();
            // Finds the first AlphaAnimation child; if there is none, idx ends equal to size and
            // nothing is removed, and at most one child is dropped.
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
        // When the modal-out animation ends, the content view is hidden and the real close is
        // queued.
        mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mDialogView.setVisibility(View.GONE);
                // Posting defers super.cancel or super.dismiss until after this animation callback
                // has returned, instead of tearing down the window from inside it.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCloseFromCancel) {
                            WaterModeNoTickDialog.super.cancel();
                        } else {
                            WaterModeNoTickDialog.super.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Fades the window as the animation runs: at interpolatedTime 0.25 the alpha is 0.75,
        // reaching 0 at the end of its 120 ms.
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
        setContentView(R.layout.water_mode_no_tick_dialog);
        // The content frame is the view the modal in and out animations run on; onStart and
        // dismissWithAnimation both need it set here first.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        mTitleTextView = (TextView) findViewById(R.id.title_text);
        mContentTextView = (TextView) findViewById(R.id.content_text);
        input_tip = (TextView)findViewById(R.id.input_tip);
        input_content = (EditText)findViewById(R.id.input_content);
        mode_iv = (ImageView)findViewById(R.id.mode_iv);
        setTempTil = (TextView)findViewById(R.id.setTempTil);
        setVomTil = (TextView)findViewById(R.id.setVomTil);
        mConfirmButton = (Button) findViewById(R.id.confirm_button);
        mCancelButton = (Button)findViewById(R.id.cancel_button);
        reduce_ib = (ImageButton)findViewById(R.id.reduce_ib);
        add_ib = (ImageButton)findViewById(R.id.add_ib);
        reduce_ib_volm = (ImageButton)findViewById(R.id.reduce_ib_volm);
        add_ib_volm = (ImageButton)findViewById(R.id.add_ib_volm);

        IndicSeekBar1 = (IndicatorSeekBar)findViewById(R.id.IndicSeekBar1);
        // Each progress change turns the thumb tick into a value with getProgressByNode and keeps
        // it in setTemp; only on release is it written to tempVo, so a drag gives one update.
        IndicSeekBar1.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, float progress, boolean fromUserTouch) {
                int progressByNode = IndicSeekBar1.getProgressByNode(thumbPosOnTick);
                setTemp = String.valueOf(progressByNode);
            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // tempVo is already set here because onCreate calls setModeType before any touch
                // can reach the bar.
                tempVo.setFuncval(setTemp);
            }
        });

        IndicSeekBar2 = (IndicatorSeekBar)findViewById(R.id.IndicSeekBar2);
        // Only the volume bar gets a node of 10 in code; the temperature bar uses whatever node
        // its layout or the widget gives.
        IndicSeekBar2.setNode(10);
        IndicSeekBar2.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, float progress, boolean fromUserTouch) {
                int progressByNode = IndicSeekBar2.getProgressByNode(thumbPosOnTick);
                setVolume = String.valueOf(progressByNode);
            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                voluVo.setFuncval(setVolume);
            }
        });

        // Each view is wired only if the layout has it, and all of them go to this dialog's
        // onClick, which dispatches by view id.
        if(mode_iv != null)
            mode_iv.setOnClickListener(this);
        if (mConfirmButton != null)
            mConfirmButton.setOnClickListener(this);
        if (mCancelButton != null)
            mCancelButton.setOnClickListener(this);
        if(reduce_ib != null)
            reduce_ib.setOnClickListener(this);
        if(add_ib != null)
            add_ib.setOnClickListener(this);
        if(reduce_ib_volm != null)
            reduce_ib_volm.setOnClickListener(this);
        if(add_ib_volm != null)
            add_ib_volm.setOnClickListener(this);

        // Applies texts that setters stored before the views existed; the setters skip null, so an
        // unset text keeps the layout's own text.
        setTitleText(mTitleText);
        setContentText(mContentText);
        setInputTipText(inputTipText);
        setInputText(inputText);
        setCancelText(mCancelText);
        setConfirmText(mConfirmText);
        // Runs last so the seek bars found above are ready for editMode to position.
        setModeType();
    }


    /**
     * Only stores the type; the views change when setModeType runs, which onCreate does once, so a
     * later change needs an explicit setModeType call.
     */
    public void setType(int type){
        mAlertType = type;
    }

    public void setModeType(){
        // Clears the name before either branch; addMode clears it again and editMode overwrites
        // it.
        restore();
        switch (mAlertType){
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
     * Starts a blank mode: empty name, the add icon cropped to a circle by CircleTransform, and
     * fresh settings from newTempSet and newVoluSet. The seek bars are not repositioned here.
     */
    public void addMode(){
        if(input_content != null)
            input_content.setText("");
        if(mode_iv != null){
            Glide.with(BaseApplication.getContext())
                    .load(R.mipmap.water_mode_item_add)
                    .transform(new CircleTransform( BaseApplication.getContext()) )
                    .into(mode_iv);
        }
        // Unit labels for the two bars: temperature in degrees Celsius and volume in millilitres.
        setTempTil.setText("温度(℃)");
        setVomTil.setText("水量(ml)");

        tempVo = WaterModSet.newTempSet();
        voluVo = WaterModSet.newVoluSet();

    }

    /**
     * Fills the form from the clone: the name, the edit icon, then the entries picked out by
     * funcparam. For a list of [setTemp, setVolume], tempVo becomes the first entry and voluVo the
     * second; with duplicates the last match wins, and other params are ignored.
     */
    public void editMode(){
        if(input_content != null)
            input_content.setText(waterModVo.getModelname());
        if(mode_iv != null){
            Glide.with(BaseApplication.getContext())
                    .load(R.mipmap.water_mode_add)
                    .transform(new CircleTransform( BaseApplication.getContext()) )
                    .into(mode_iv);
        }

        List<WaterModSet> setList = waterModVo.getSetList();
        int size = setList.size();
        for (int i = 0; i <  size; i++) {
            WaterModSet waterSet =  setList.get(i);
            String funcparam = waterSet.getFuncparam();
            // equals is called on the entry's funcparam, so every entry needs a non-null
            // funcparam.
            if(funcparam.equals("setTemp")){
                tempVo = waterSet;
            }else if(funcparam.equals("setVolume")){
                voluVo = waterSet;
            }
        }

        // These defaults apply only while the field is null; if an earlier call already set it and
        // the list has no match, that earlier object stays.
        if(tempVo == null){
            tempVo = WaterModSet.newTempSet();
        }
        if(voluVo == null){
            voluVo = WaterModSet.newVoluSet();
        }
        setSeekBar1();
        setSeekBar2();
    }

    /**
     * Also resyncs setTemp. Integer.valueOf needs funcval to be a decimal integer string; "45",
     * for example, puts the bar at 45 through setProgressNoNode.
     */
    public void setSeekBar1(){
        setTemp = tempVo.getFuncval();
        IndicSeekBar1.setProgressNoNode(Integer.valueOf(setTemp));
    }

    /**
     * Same as setSeekBar1 for volume: "200" puts IndicSeekBar2 at 200 and resyncs setVolume.
     */
    public void setSeekBar2(){
        setVolume = voluVo.getFuncval();
        IndicSeekBar2.setProgressNoNode(Integer.valueOf(setVolume));
    }




    public void restore(){
        if(input_content != null)
            input_content.setText("");
    }

    public String getTitleText() {
        return mTitleText;
    }

    public WaterModeNoTickDialog setTitleText(String text) {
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
     * Reads the EditText live instead of returning the stored inputText, so it works only after
     * onCreate has bound input_content.
     */
    public String getInputText() {
        return input_content.getText().toString();
    }

    public WaterModeNoTickDialog setInputText(String inputText) {
        this.inputText = inputText;
        if (input_content != null && inputText != null) {
            input_content.setText(inputText);
        }
        return this;
    }

    /**
     * Non-null text also makes the content view visible; null leaves its visibility unchanged.
     */
    public WaterModeNoTickDialog setContentText(String text) {
        mContentText = text;
        if (mContentTextView != null && mContentText != null) {
            showContentText(true);
            mContentTextView.setText(mContentText);
        }
        return this;
    }

    /**
     * Non-null text also makes input_tip visible; null leaves it as it is.
     */
    public WaterModeNoTickDialog setInputTipText(String text) {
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

    /**
     * Stores the flag and applies it at once if the button has been bound.
     */
    public WaterModeNoTickDialog showCancelButton(boolean isShow) {
        mShowCancel = isShow;
        if (mCancelButton != null) {
            mCancelButton.setVisibility(mShowCancel ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public boolean isShowContentText() {
        return mShowContent;
    }

    /**
     * Toggles the visibility of input_content, the EditText, not of the input_tip label.
     */
    public WaterModeNoTickDialog showInputTip(boolean isShow) {
        mShowInputTip = isShow;
        if (input_content != null) {
            input_content.setVisibility(mShowInputTip ? View.VISIBLE : View.GONE);
        }
        return this;
    }






    public WaterModeNoTickDialog showContentText(boolean isShow) {
        mShowContent = isShow;
        if (mContentTextView != null) {
            mContentTextView.setVisibility(mShowContent ? View.VISIBLE : View.GONE);
        }
        return this;
    }



    public String getCancelText() {
        return mCancelText;
    }

    /**
     * Non-null text also shows the cancel button through showCancelButton(true).
     */
    public WaterModeNoTickDialog setCancelText(String text) {
        mCancelText = text;
        if (mCancelButton != null && mCancelText != null) {
            showCancelButton(true);
            mCancelButton.setText(mCancelText);
        }
        return this;
    }


    public String getConfirmText() {
        return mConfirmText;
    }

    /**
     * Unlike the cancel text, this does not change the button's visibility.
     */
    public WaterModeNoTickDialog setConfirmText(String text) {
        mConfirmText = text;
        if (mConfirmButton != null && mConfirmText != null) {
            mConfirmButton.setText(mConfirmText);
        }
        return this;
    }



    /**
     * A listener set here replaces the default close for its button; the dialog then stays open
     * unless the listener closes it.
     */
    public WaterModeNoTickDialog setCancelClickListener(OnSweetClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    public WaterModeNoTickDialog setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    public WaterModeNoTickDialog setModIvClickListener(OnSweetClickListener listener) {
        mModIvClickListener = listener;
        return this;
    }


    @Override
    protected void onStart() {
        // Replays the modal-in animation on the content view each time the dialog starts.
        mDialogView.startAnimation(mModalInAnim);
    }

    /**
     * The real Dialog.cancel() will be invoked async-ly after the animation finishes.
     */
    @Override
    public void cancel() {
        dismissWithAnimation(true);
    }

    /**
     * The real Dialog.dismiss() will be invoked async-ly after the animation finishes.
     */
    public void dismissWithAnimation() {
        dismissWithAnimation(false);
    }

    /**
     * Both animations start together: the 120 ms window fade carried by mConfirmButton and the
     * modal-out on the content view; only the modal-out's end closes the dialog.
     */
    private void dismissWithAnimation(boolean fromCancel) {
        mCloseFromCancel = fromCancel;
        mConfirmButton.startAnimation(mOverlayOutAnim);
        mDialogView.startAnimation(mModalOutAnim);
    }




    /**
     * Replaces the clone's set list with exactly [tempVo, voluVo] in that order, dropping any
     * other entries it held, and copies the name as it is now typed.
     */
    public void setWaterVo(){
        List<WaterModSet> setList = new ArrayList<>();
        setList.add(tempVo);
        setList.add(voluVo);
        waterModVo.setSetList(setList);
        waterModVo.setModelname(input_content.getText().toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_button:
                // Without a listener the cancel button closes through dismissWithAnimation, so
                // super.dismiss runs rather than super.cancel.
                if (mCancelClickListener != null) {
                    mCancelClickListener.onClick(WaterModeNoTickDialog.this,waterModVo);
                } else {
                    dismissWithAnimation();
                }
                break;
            case R.id.confirm_button:
                if (mConfirmClickListener != null) {
                    // Packing happens only on this path, so the cancel and icon listeners get the
                    // clone without the set list and name rebuilt.
                    setWaterVo();
                    mConfirmClickListener.onClick(WaterModeNoTickDialog.this,waterModVo);
                } else {
                    dismissWithAnimation();
                }
                break;
            case R.id.mode_iv:
                if (mModIvClickListener != null) {
                    mModIvClickListener.onClick(WaterModeNoTickDialog.this,waterModVo);
                } else {
                    dismissWithAnimation();
                }
                break;
            // Steps down by one node when above min, calls playSoundAndVibrate(false), then writes
            // the value to tempVo at once, since no drag release follows setProgress. With
            // progress 50 and node 5 the new value is 45.
            case R.id.reduce_ib:
                int progress = IndicSeekBar1.getProgress();
                int node = IndicSeekBar1.getNode();
                if(progress > IndicSeekBar1.getMin()){
                    progress = progress - node;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);
                    IndicSeekBar1.setProgress(progress);

                    setTemp = String.valueOf(progress);
                    tempVo.setFuncval(setTemp);
                }
                break;
            // Steps up by one node when below max, mirroring the step down: with progress 45 and
            // node 5 the new value is 50.
            case R.id.add_ib:
                progress = IndicSeekBar1.getProgress();
                node = IndicSeekBar1.getNode();
                if(progress < IndicSeekBar1.getMax()){
                    progress = progress + node;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);
                    IndicSeekBar1.setProgress(progress);

                    setTemp = String.valueOf(progress);
                    tempVo.setFuncval(setTemp);
                }
                break;
            // Math.max keeps the step at or above min: with progress 15, node 10 and min 0 it
            // gives max(5, 0) = 5, and from 5 it gives max(-5, 0) = 0.
            case R.id.reduce_ib_volm:
                progress = IndicSeekBar2.getProgress();
                node = IndicSeekBar2.getNode();
                if(progress > IndicSeekBar2.getMin()){
                    progress = Math.max(progress - node, (int) IndicSeekBar2.getMin());
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);
                    IndicSeekBar2.setProgress(progress);

                    setVolume = String.valueOf(progress);
                    voluVo.setFuncval(setVolume);
                }
                break;

            // Math.min keeps the step at or below max: with progress 995, node 10 and max 1000 it
            // gives min(1005, 1000) = 1000.
            case R.id.add_ib_volm:
                progress = IndicSeekBar2.getProgress();
                node = IndicSeekBar2.getNode();
                if(progress < IndicSeekBar2.getMax()){
                    progress = Math.min(progress + node, (int) IndicSeekBar2.getMax());
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);
                    IndicSeekBar2.setProgress(progress);

                    setVolume = String.valueOf(progress);
                    voluVo.setFuncval(setVolume);
                }
                break;

            default:
                break;
        }
    }

    public ProgressHelper getProgressHelper() {
        return mProgressHelper;
    }

    /**
     * Callback for the confirm, cancel and icon clicks; it gets this dialog and its clone, and
     * closing the dialog is left to it.
     */
    public static interface OnSweetClickListener {
        void onClick(WaterModeNoTickDialog dialog,WaterModVo waterModVo);
    }

}
