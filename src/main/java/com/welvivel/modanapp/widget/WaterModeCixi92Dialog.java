/*
 * Shows an animated dialog that creates or edits a water mode made of a name, a temperature
 * setting and a volume setting. The constructor keeps a clone of the given WaterModVo and loads
 * the enter and exit animations. onCreate binds the views, applies any texts set before showing,
 * then setModeType fills tempVo and voluVo with fresh defaults or with entries from the clone's
 * set list. Seek bar drags and the step buttons write into those two sets, and confirm packs them
 * with the typed name into the clone for the listener. Every close runs the exit animation before
 * the real cancel or dismiss.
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

public class WaterModeCixi92Dialog extends Dialog implements View.OnClickListener {
    /**
     * Value of mAlertType that makes setModeType call editMode; ADD_TYPE below makes it call
     * addMode.
     */
    public final static int EDIT_TYPE = 1;
    public final static int ADD_TYPE = 0;

    /**
     * Working clone of the caller's mode; confirm writes the edited name and the two sets into it,
     * and every listener receives it.
     */
    private WaterModVo waterModVo;
    /**
     * Volume and temperature settings being edited; in edit mode these are the very entries of
     * waterModVo's set list, so setFuncval on them changes that list too.
     */
    private WaterModSet voluVo;
    private WaterModSet tempVo;

    /**
     * Chooses the branch in setModeType; read once in onCreate or on a later explicit setModeType
     * call.
     */
    private int mAlertType;
    private View mDialogView;
    private AnimationSet mModalInAnim;
    private AnimationSet mModalOutAnim;

    private ImageButton reduce_ib_volm;
    private ImageButton add_ib_volm;
    private ImageButton reduce_ib;
    private ImageButton add_ib;
    private IndicatorSeekBar IndicSeekBar2;
    private IndicatorSeekBar IndicSeekBar1;
    private ImageView mode_iv;
    private TextView setVomTil;
    private TextView setTempTil;
    private TextView volm_val_tv;
    private TextView temp_val_tv;

    private Animation mOverlayOutAnim;

    private ProgressHelper mProgressHelper;
    /**
     * Set just before the exit animation starts; its end handler reads it to choose between
     * Dialog.cancel and Dialog.dismiss.
     */
    private boolean mCloseFromCancel;

    private TextView mTitleTextView;
    private Button mConfirmButton;
    private Button mCancelButton;
    private EditText input_content;


    private TextView input_tip;

    private TextView mContentTextView;

    private boolean mShowCancel;

    private boolean mShowInputTip;

    private boolean mShowContent;

    private String mTitleText;

    private String mContentText;

    private String mConfirmText;

    private String mCancelText;

    /**
     * Latest seek bar values as strings; they follow each progress change but reach tempVo and
     * voluVo only on release or a step button press.
     */
    private String setTemp;
    private String setVolume;

    private String inputTipText;

    private String inputText;

    /**
     * Listeners that take over their button; when one is set, onClick does not dismiss, so the
     * listener must close the dialog itself.
     */
    private OnSweetClickListener mModIvClickListener;

    private OnSweetClickListener mCancelClickListener;

    private OnSweetClickListener mConfirmClickListener;

    private AnimationSet mErrorXInAnim;
    private Animation mErrorInAnim;

    private AnimationSet mSuccessLayoutAnimSet;
    private Animation mSuccessBowAnim;


    /**
     * Opens in add mode.
     */
    public WaterModeCixi92Dialog(Context context, WaterModVo waterModVo) {
        this(context, ADD_TYPE, waterModVo);
    }

    public WaterModeCixi92Dialog(Context context, int alertType, WaterModVo waterModVo) {
        super(context, R.style.water_mode_no_tick_dialog);
        try {
            // If clone throws, the trace is printed and waterModVo stays null for the rest of the
            // dialog's life.
            this.waterModVo = waterModVo.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // Back presses are allowed and go through the overridden cancel, while touches outside the
        // window do nothing.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        mProgressHelper = new ProgressHelper(context);
        mAlertType = alertType;
        mErrorInAnim = OptAnimationLoader.loadAnimation(getContext(), R.anim.sweetalert_error_frame_in);
        mErrorXInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.sweetalert_error_x_in);
        // 2.3 anim fix: drop the first alpha animation
        if (Build.VERSION.SDK_INT <= 10) {
            // Finds the first AlphaAnimation child, if any, and removes only that one from the
            // set.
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
        // The real cancel or dismiss waits until the exit animation has ended, so the content is
        // hidden first and then the window is closed.
        mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mDialogView.setVisibility(View.GONE);
                // Posting defers the close out of the animation callback onto the view's message
                // queue.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        // True only when the close came from cancel(), so cancel listeners fire
                        // only for that path.
                        if (mCloseFromCancel) {
                            WaterModeCixi92Dialog.super.cancel();
                        } else {
                            WaterModeCixi92Dialog.super.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Fades the whole window by setting its alpha to one minus the interpolated time, e.g.
        // 0.25 of the way through gives alpha 0.75.
        mOverlayOutAnim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                WindowManager.LayoutParams wlp = getWindow().getAttributes();
                wlp.alpha = 1 - interpolatedTime;
                getWindow().setAttributes(wlp);
            }
        };
        // 120 ms, so the window fade runs next to the modal exit animation.
        mOverlayOutAnim.setDuration(120);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view lookup below needs this layout; before onCreate all view fields are null,
        // which is why the setters check for null.
        setContentView(R.layout.water_mode_cixi92_dialog);

        // The content root, used as the target of the enter and exit animations.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        mTitleTextView = (TextView) findViewById(R.id.title_text);
        mContentTextView = (TextView) findViewById(R.id.content_text);

        input_tip = (TextView) findViewById(R.id.input_tip);
        input_content = (EditText) findViewById(R.id.input_content);
        mode_iv = (ImageView) findViewById(R.id.mode_iv);

        setTempTil = (TextView) findViewById(R.id.setTempTil);
        setVomTil = (TextView) findViewById(R.id.setVomTil);
        temp_val_tv = (TextView) findViewById(R.id.temp_val_tv);
        volm_val_tv = (TextView) findViewById(R.id.volm_val_tv);

        mConfirmButton = (Button) findViewById(R.id.confirm_button);
        mCancelButton = (Button) findViewById(R.id.cancel_button);

        reduce_ib = (ImageButton) findViewById(R.id.reduce_ib);
        add_ib = (ImageButton) findViewById(R.id.add_ib);
        reduce_ib_volm = (ImageButton) findViewById(R.id.reduce_ib_volm);
        add_ib_volm = (ImageButton) findViewById(R.id.add_ib_volm);

        IndicSeekBar1 = (IndicatorSeekBar) findViewById(R.id.IndicSeekBar1);

        IndicSeekBar1.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar,int num) {
            }

            // Writes the temperature into tempVo only once the drag ends.
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                tempVo.setFuncval(setTemp);
            }

            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat,boolean fromUserTouch) {

                // Maps the raw progress through the bar's nodes; the mapped value is what gets
                // stored.
                int pro= IndicSeekBar1.getProgressByNode(progress);
                setTemp=String.valueOf(pro);
                // At the bar's minimum the label shows a fixed word instead of the number, but
                // setTemp still holds the numeric minimum.
                if(pro == IndicSeekBar1.getMin()){
                    temp_val_tv.setText(" :常温");
                }else{
                    temp_val_tv.setText(" :"+setTemp);
                }

            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String tickBelowSection,boolean fromUserTouch) {

            }
        });

        IndicSeekBar2 = (IndicatorSeekBar) findViewById(R.id.IndicSeekBar2);
        IndicSeekBar2.setNode(10);
        IndicSeekBar2.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                int pro= IndicSeekBar2.getProgressByNode(progress);
                // Caps the volume at 999, e.g. a mapped value of 1000 is stored and shown as
                // "999".
                pro=Math.min(999,pro);
                setVolume=String.valueOf(pro);
                volm_val_tv.setText(" :"+setVolume);
            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String tickBelowSection, boolean fromUserTouch) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar,int num) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Like the temperature bar, the volume reaches voluVo only when the drag ends.
                voluVo.setFuncval(setVolume);
            }
        });

        // Every clickable view routes to onClick, which dispatches by view id.
        if (null != mode_iv) {
            mode_iv.setOnClickListener(this);
        }

        if (null != mConfirmButton) {
            mConfirmButton.setOnClickListener(this);
        }

        if (null != mCancelButton) {
            mCancelButton.setOnClickListener(this);
        }


        if(null != reduce_ib){
            reduce_ib.setOnClickListener(this);
        }

        if(null != add_ib){
            add_ib.setOnClickListener(this);
        }

        if(null != reduce_ib_volm){
            reduce_ib_volm.setOnClickListener(this);
        }

        if(null != add_ib_volm){
            add_ib_volm.setOnClickListener(this);
        }

        // Re-applies texts stored by setters called before the dialog was created, now that their
        // views exist.
        setTitleText(mTitleText);
        setContentText(mContentText);
        setInputTipText(inputTipText);
        setInputText(inputText);
        setCancelText(mCancelText);
        setConfirmText(mConfirmText);

        // Runs last, after the seek bar listeners are attached.
        setModeType();

    }

    /**
     * Only stores the type; the views change on the next setModeType call.
     */
    public void setType(int type) {
        mAlertType = type;
    }



    /**
     * Clears the name field, then fills the dialog by mode; any type other than the two constants
     * leaves only the cleared field.
     */
    public void setModeType() {
        restore();
        switch (mAlertType) {
            case ADD_TYPE:
                addMode();
                break;

            case EDIT_TYPE:
                editMode();
                break;

        }
    }

    /**
     * Starts a new mode with freshly created temperature and volume sets; the seek bars are not
     * moved here, so they keep the positions from the layout.
     */
    public void addMode(){
        if (null != input_content) {
            input_content.setText("");
        }

        if (null != mode_iv) {
            Glide.with(BaseApplication.getContext()).load(R.mipmap.water_mode_item_add)
                    .transform(new CircleTransform(BaseApplication.getContext())).into(mode_iv);
        }

        setTempTil.setText("温度(℃)");
        setVomTil.setText("水量(ml)");
        // Replaces any sets from an earlier pass, so add mode never reuses an edited entry.
        tempVo = WaterModSet.newTempSet();
        voluVo = WaterModSet.newVoluSet();

    }

    /**
     * Loads the clone's name, icon and sets into the views; requires a non-null waterModVo with a
     * non-null set list.
     */
    public void editMode(){
        if (null != input_content) {
            input_content.setText(waterModVo.getModelname());
        }

        if (null != mode_iv) {

            String id = waterModVo.getBgimg();

            // Only the exact value "like" picks the like icon; blank, null or any other value
            // falls to the default image.
            if(!StringUtils.isBlank(id) && id.equals("like")){
                Glide.with(BaseApplication.getContext()).load(R.mipmap.water_mode_like_unsel)
                        .transform(new CircleTransform(BaseApplication.getContext())).into(mode_iv);
            }else{
                Glide.with(BaseApplication.getContext()).load(R.mipmap.water_mode_add)
                        .transform(new CircleTransform(BaseApplication.getContext())).into(mode_iv);
            }

        }
        List<WaterModSet> setList = waterModVo.getSetList();
        // Each entry is classified by its function parameter name, and a later entry with a
        // matching name replaces an earlier one.
        for(WaterModSet waterModSet : setList){
            String paramname = waterModSet.getFuncparam();

            // Both the plain and the love parameter names count as temperature; entries with other
            // names are ignored.
            if(paramname.equals("setTemp") || paramname.equals("loveTemp")){
                tempVo=waterModSet;

            }else if(paramname.equals("setVolume")|| paramname.equals("loveVol")){
                voluVo=waterModSet;

            }
        }

        // A new set with the add-mode defaults is created only when the slot is still null, so a
        // value from an earlier add or edit pass is kept.
        if(null == tempVo){
            tempVo = WaterModSet.newTempSet();
        }

        if(null == voluVo){
            voluVo = WaterModSet.newVoluSet();
        }

        // Runs after the null fallbacks, so both sets exist when the bars are positioned.
        setSeekBar1();
        setSeekBar2();
    }

    /**
     * Copies tempVo's value into setTemp, the label and the bar; Integer.valueOf throws
     * NumberFormatException if the stored value is not a whole number.
     */
    public void setSeekBar1(){
        setTemp=tempVo.getFuncval();
        temp_val_tv.setText(" :"+setTemp);
        // Unlike a drag, this label always shows the number, even at the minimum.
        IndicSeekBar1.setProgressNoNode(Integer.valueOf(setTemp));

    }

    /**
     * Same as setSeekBar1 for the volume; a non-numeric stored value throws here too.
     */
    public void setSeekBar2(){
        setVolume=voluVo.getFuncval();
        volm_val_tv.setText(" :"+setVolume);
        IndicSeekBar2.setProgressNoNode(Integer.valueOf(setVolume));

    }

    /**
     * Called before every mode switch so no name is left over from an earlier mode.
     */
    public void restore() {
        if (null != input_content) {
            input_content.setText("");
        }
    }


    public String getTitleText() {
        return mTitleText;
    }

    /**
     * Setters of this kind store the value and update the view only when the view exists and the
     * value is non-null; each returns the dialog for chaining.
     */
    public WaterModeCixi92Dialog setTitleText(String title) {
        mTitleText = title;
        if (mTitleTextView != null && mTitleText != null) {
            mTitleTextView.setText(mTitleText);
        }
        return this;
    }

    public String getContentText() {
        return mContentText;
    }

    /**
     * Reads the edit field directly, so it works only after onCreate has bound input_content.
     */
    public  String getInputText(){
        return input_content.getText().toString();
    }

    public  WaterModeCixi92Dialog setInputText(String inputText){
        this.inputText = inputText;
        if (null != input_content && null != inputText) {
            this.input_content.setText(inputText);
        }
        return this;
    }

    /**
     * Non-null text also makes the content view visible; null text leaves visibility unchanged.
     */
    public WaterModeCixi92Dialog setContentText(String contentText) {
        mContentText = contentText;
        if (mContentTextView != null && mContentText != null) {
            showContentText(true);
            mContentTextView.setText(mContentText);
        }
        return this;
    }

    /**
     * Non-null text also makes the tip visible; there is no path here that hides it again.
     */
    public WaterModeCixi92Dialog setInputTipText(String inputTipText){
        this.inputTipText = inputTipText;
        if(null != input_tip && null != this.inputTipText){
            this.input_tip.setVisibility(View.VISIBLE);
            this.input_tip.setText(this.inputTipText);
        }
        return this;
    }


    public boolean isShowCancelButton() {
        return mShowCancel;
    }

    /**
     * Also called by setCancelText, so any non-null cancel text forces the button visible.
     */
    public WaterModeCixi92Dialog showCancelButton(boolean isShow) {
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
     * Toggles the name edit field, not the tip text view.
     */
    public WaterModeCixi92Dialog showInputTip(boolean isShow) {
        mShowInputTip = isShow;
        if (input_content != null) {
            input_content.setVisibility(mShowInputTip ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public WaterModeCixi92Dialog showContentText(boolean isShow) {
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
     * Non-null text turns the cancel button on.
     */
    public WaterModeCixi92Dialog setCancelText(String text) {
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

    public WaterModeCixi92Dialog setConfirmText(String text) {
        mConfirmText = text;
        if (mConfirmButton != null && mConfirmText != null) {
            mConfirmButton.setText(mConfirmText);
        }
        return this;
    }

    public WaterModeCixi92Dialog setCancelClickListener(OnSweetClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    public WaterModeCixi92Dialog setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    public WaterModeCixi92Dialog setModIvClickListener(OnSweetClickListener listener) {
        mModIvClickListener = listener;
        return this;
    }

    /**
     * Plays the enter animation each time the dialog is shown.
     */
    @Override
    protected void onStart() {
        mDialogView.startAnimation(mModalInAnim);
    }


    /**
     * Routes every cancel, including back presses, through the animated exit with the cancel flag
     * set.
     */
    @Override
    public void cancel() {
        dismissWithAnimation(true);
    }

    /**
     * Public close that ends in dismiss rather than cancel.
     */
    public void dismissWithAnimation() {
        dismissWithAnimation(false);
    }

    private void dismissWithAnimation(boolean fromCancel) {
        // Must be set before the animation starts, because its end handler reads it.
        mCloseFromCancel = fromCancel;
        // The confirm button only serves as a host to drive the window fade; it needs onCreate to
        // have run.
        mConfirmButton.startAnimation(mOverlayOutAnim);
        mDialogView.startAnimation(mModalOutAnim);
    }


    /**
     * Rebuilds the clone's set list as exactly two entries, temperature then volume, dropping any
     * other entries it held.
     */
    public void setWaterVo(){
        List<WaterModSet> waterModSetList = new ArrayList<>();
        waterModSetList.add(tempVo);
        waterModSetList.add(voluVo);
        // Also copies the current name text, so this must run after onCreate.
        waterModVo.setSetList(waterModSetList);
        waterModVo.setModelname(input_content.getText().toString());

    }

    /**
     * Dispatches by view id; with no listener set, each of the three buttons simply closes the
     * dialog.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.mode_iv:
                if (mModIvClickListener != null) {
                    mModIvClickListener.onClick(this,waterModVo);
                } else {
                    dismissWithAnimation();
                }
                break;
            // Only with a listener are the edits written into the clone, so the listener receives
            // the current name and settings.
            case R.id.confirm_button:
                if (mConfirmClickListener != null) {
                    setWaterVo();
                    mConfirmClickListener.onClick(this,waterModVo);
                } else {
                    dismissWithAnimation();
                }
                break;
            case R.id.cancel_button:
                if (mCancelClickListener != null) {
                    mCancelClickListener.onClick(this,waterModVo);
                } else {
                    dismissWithAnimation();
                }
                break;
            // Steps the temperature up by the bar's node amount, e.g. progress 40 with node 5
            // becomes 45, and plays feedback; no change happens once progress has reached the
            // maximum.
            case R.id.add_ib:
                int progress1=IndicSeekBar1.getProgress();
                int nodedNumber1=IndicSeekBar1.getNode();
                if(progress1<IndicSeekBar1.getMax()){
                    progress1=progress1+nodedNumber1;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);
                    IndicSeekBar1.setProgress(progress1);
                    // Stores the stepped progress itself, without the node mapping or the 999 cap
                    // used by drags.
                    setTemp=String.valueOf(progress1);
                    tempVo.setFuncval(setTemp);
                }
                break;
            case  R.id.reduce_ib:
                int progress = IndicSeekBar1.getProgress();
                int nodedNumber = IndicSeekBar1.getNode();
                if(progress>IndicSeekBar1.getMin()){
                    progress=progress-nodedNumber;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);
                    IndicSeekBar1.setProgress(progress);
                    setTemp=String.valueOf(progress);
                    tempVo.setFuncval(setTemp);
                }
                break;

            // Steps the volume up only while below the bar's maximum, writing the capped value
            // into voluVo at once.
            case  R.id.add_ib_volm:
                int progressvolm = IndicSeekBar2.getProgress();
                int nodedNumbervolm = IndicSeekBar2.getNode();
                if(progressvolm<IndicSeekBar2.getMax()){
                    progressvolm=progressvolm+nodedNumbervolm;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);
                    IndicSeekBar2.setProgress(progressvolm);
                    // The bar gets the uncapped value while the stored text is capped at 999, e.g.
                    // 1005 is stored as "999".
                    setVolume=String.valueOf(Math.min(999,progressvolm));
                    voluVo.setFuncval(setVolume);
                }
                break;
            // Steps the volume down, never going below the minimum, and writes the result to
            // voluVo straight away.
            case  R.id.reduce_ib_volm:
                int progressvolmq = IndicSeekBar2.getProgress();
                int nodedNumbervolmq = IndicSeekBar2.getNode();
                if(progressvolmq>IndicSeekBar2.getMin()){
                    // Clamps to the minimum, e.g. progress 5, node 10 and minimum 0 give max(-5,
                    // 0) = 0.
                    progressvolmq=Math.max(progressvolmq-nodedNumbervolmq,(int)IndicSeekBar2.getMin());
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);
                    IndicSeekBar2.setProgress(progressvolmq);
                    setVolume=String.valueOf(progressvolmq);
                    voluVo.setFuncval(setVolume);
                }
                break;

        }
    }

    public ProgressHelper getProgressHelper() {
        return mProgressHelper;
    }

    /**
     * Receives the dialog and the working clone, so a listener can read the edits and close the
     * dialog itself.
     */
    public interface OnSweetClickListener {
        void onClick(WaterModeCixi92Dialog sweetAlertDialog,WaterModVo waterModVo);
    }
}
