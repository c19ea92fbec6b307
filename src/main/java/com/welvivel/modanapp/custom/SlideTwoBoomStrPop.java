/*
 * Shows a bottom popup with two side-by-side wheels and reports both confirmed row indexes
 * together. The first wheel shows the oneStrs list. The second shows either a second string list
 * or, in the object-based constructors, a named String field read by reflection from each item of
 * twoData. Each wheel can also highlight its center row with a list of colors, set through the
 * constructor flags or later through setters that push the change straight to the wheel.
 * Constructors store their inputs, then initView fills both wheels before bindEvent wires the
 * buttons and the title.
 */
package com.welvivel.modanapp.custom;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.welvivel.modanapp.Interface.DSCallBack;
import com.welvivel.modanapp.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import talex.zsw.baselibrary.view.BasePopupWindow.BasePopupWindow;
import talex.zsw.baselibrary.view.wheelview.WheelView2;

public class SlideTwoBoomStrPop extends BasePopupWindow implements View.OnClickListener {
    DSCallBack dsCallBack;
    private TextView title;
    private View popupView;
    private WheelView2 mPicker1;
    private WheelView2 mPicker2;
    /**
     * The object-based constructors never assign this, so it starts as an empty list that
     * initTwoView appends the reflected names to.
     */
    private List<String> oneStrs = new ArrayList<>();
    private List<String> twoStrs = new ArrayList<>();
    private List oneData = new ArrayList();
    private List twoData = new ArrayList();
    private String showFiel;
    private String selFiel;
    private String selValue;

    /**
     * Object-based short form: the second wheel shows the showFiel value of each twoData item, and
     * both center-row highlights stay off.
     */
    public <T> SlideTwoBoomStrPop(Activity context, List<String> oneStrs, List<T> twoData, String showFiel) {
        this(context, oneStrs, twoData, showFiel, null, null);
    }

    public <T> SlideTwoBoomStrPop(Activity context, List<String> oneStrs, List<T> twoData, String showFiel, String selFiel, String selValue) {
        super(context);
        this.oneStrs = oneStrs;
        this.twoData = twoData;
        this.showFiel = showFiel;
        this.selFiel = selFiel;
        this.selValue = selValue;
        initView();
        bindEvent();
    }

    /**
     * String-only form with center-row highlighting off for both wheels.
     */
    public <T> SlideTwoBoomStrPop(Activity context, List<String> oneStrs, List<String> twoStrs) {
        this(context, oneStrs, twoStrs, false, false);
    }

    /**
     * Here twoData stays the empty field list, so initTwoView shows twoStrs as passed. The flags
     * are stored before initView, so both wheels pick them up on their first setup.
     */
    public <T> SlideTwoBoomStrPop(Activity context, List<String> oneStrs, List<String> twoStrs,
                                  boolean isShowOneCenCol, boolean isShowTwoCenCol) {
        super(context);
        this.oneStrs = oneStrs;
        this.twoStrs = twoStrs;
        this.isShowOneCenCol = isShowOneCenCol;
        this.isShowTwoCenCol = isShowTwoCenCol;
        initView();
        bindEvent();
    }

    @Override
    public Animation getShowAnimation() {
        return getTranslateAnimation(500, 0, 300);
    }


    @Override
    protected View getClickToDismissView() {
        return popupView.findViewById(R.id.click_to_dismiss);
    }


    @Override
    public View getPopupView() {
        popupView = LayoutInflater.from(mContext).inflate(R.layout.slide_two_boom_str_pop, null);
        return popupView;
    }


    @Override
    public View getAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    private void initView() {
        //picker初始化
        mPicker1 = popupView.findViewById(R.id.mPicker1);
        mPicker2 = popupView.findViewById(R.id.mPicker2);
        initOneView();
        initTwoView();

    }

    public void initOneView() {
        mPicker1.setDividerColor(mContext.getResources().getColor(R.color.black));
        mPicker1.setUseWeight(true);
        mPicker1.setOffset(3);
        mPicker1.setTextSize(20);
        mPicker1.setLineSpaceMultiplier(2);
        WheelView2.DividerConfig dividerConfig = new WheelView2.DividerConfig();
        dividerConfig.setColor(mContext.getResources().getColor(R.color.upgrade_gray));
        dividerConfig.setRatio(0f);
        mPicker1.setDividerConfig(dividerConfig);
        mPicker1.setTextColor(mContext.getResources().getColor(R.color.black));
        mPicker1.setCycleDisable(false);
        mPicker1.setBackgroundColor(mContext.getResources().getColor(R.color.white));

        if (oneData.size() > 0) {
            for (int i = 0; i < oneData.size(); i++) {
                String showVal = getFieldValueByFieldName(showFiel, oneData.get(i));
                oneStrs.add(showVal);
            }
        }

        // The order of oneStrs sets the index later reported as oneIndex.
        mPicker1.setItems(oneStrs);
        mPicker1.setShowCenCol(isShowOneCenCol);
        mPicker1.setCenColorList(cenColorOneList);
    }

    public void initTwoView() {
        mPicker2.setDividerColor(mContext.getResources().getColor(R.color.black));
        mPicker2.setUseWeight(true);
        mPicker2.setOffset(3);
        mPicker2.setTextSize(20);
        mPicker2.setLineSpaceMultiplier(2);
        WheelView2.DividerConfig dividerConfig = new WheelView2.DividerConfig();
        dividerConfig.setColor(mContext.getResources().getColor(R.color.upgrade_gray));
        dividerConfig.setRatio(0f);
        mPicker2.setDividerConfig(dividerConfig);
        mPicker2.setTextColor(mContext.getResources().getColor(R.color.black));
        mPicker2.setCycleDisable(false);
        mPicker2.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        // Example: with two items whose showFiel field holds "A" and "B", twoStrs becomes ["A",
        // "B"]. An item that lacks that String field contributes null instead.
        if (twoData.size() > 0) {
            for (int i = 0; i < twoData.size(); i++) {
                String showVal = getFieldValueByFieldName(showFiel, twoData.get(i));
                twoStrs.add(showVal);
            }
        }
        mPicker2.setItems(twoStrs);
        mPicker2.setShowCenCol(isShowTwoCenCol);
        mPicker2.setCenColorList(cenColorTwoList);
        // Only the second wheel is reset to its first row here; the first wheel's starting row is
        // left to the wheel itself or to setSelectOne.
        mPicker2.setSelectedIndex(0);

    }

    public void setSelectOne(int ind) {
        mPicker1.setSelectedIndex(ind);
    }

    public void setSelectTwo(int ind) {
        mPicker2.setSelectedIndex(ind);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setPicker1Cycle(boolean isCycle){
        mPicker1.setCycleDisable(isCycle);
    }

    public void setPicker2Cycle(boolean isCycle){
        mPicker2.setCycleDisable(isCycle);
    }

    /**
     * 绑定事件
     */
    private void bindEvent() {
        if (popupView != null) {
            this.popupView.findViewById(R.id.qx).setOnClickListener(this);
            this.popupView.findViewById(R.id.qd).setOnClickListener(this);
            this.title = (TextView) popupView.findViewById(R.id.title);
        }
    }

    @Override
    public void onClick(View v) {
        // Confirm reads both wheels at the moment of the click, passes them as first and second in
        // that order, then closes. Cancel closes without reporting, and confirm also skips the
        // report when no listener is set.
        int id = v.getId();
        if (id == R.id.qx) {
            dismiss();
        } else if (id == R.id.qd) {
            if (onPickListener != null) {
                onPickListener.onPicked(mPicker1.getSelectedIndex(), mPicker2.getSelectedIndex());
            }
            dismiss();
        }
    }

    /**
     * This is the same lookup as in the single picker: only fields declared on the item's own
     * class are found. A missing field, a null argument or a non-String value yields null rather
     * than an exception.
     */
    public String getFieldValueByFieldName(String fieldName, Object object) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            //对private的属性的访问
            field.setAccessible(true);
            return (String) field.get(object);
        } catch (Exception e) {
            // 字段不存在或不可读时返回null
        }
        return null;
    }

    public void setDsCallBack(DSCallBack dsCallBack) {
        this.dsCallBack = dsCallBack;
    }

    public void setOnPickListener(OnPickListener onPickListener) {
        this.onPickListener = onPickListener;
    }

    private OnPickListener onPickListener;

    public WheelView2 getmPicker1() {
        return mPicker1;
    }

    public WheelView2 getmPicker2() {
        return mPicker2;
    }

    public interface OnPickListener {
        /**
         * 点击确定事件
         */
        void onPicked(int oneIndex, int twoInedx);
    }

    /**
     * Field initializers like these run after super(context) returns and before the constructor
     * body. That way the flags passed to the five-argument constructor are not overwritten, and
     * the color lists are non-null when initView reads them.
     */
    private boolean isShowOneCenCol = false;

    private ArrayList<Integer> cenColorOneList = new ArrayList<Integer>();

    public boolean isShowOneCenCol() {
        return isShowOneCenCol;
    }

    /**
     * Updates both the stored flag and the live wheel, so it takes effect after construction too.
     */
    public void setShowOneCenCol(boolean showOneCenCol) {
        isShowOneCenCol = showOneCenCol;
        mPicker1.setShowCenCol(isShowOneCenCol);
    }

    public ArrayList<Integer> getCenColorOneList() {
        return cenColorOneList;
    }

    /**
     * Replaces the list and hands it to the first wheel, then postInvalidate schedules a redraw so
     * an already shown wheel picks up the new colors.
     */
    public void setCenColorOneList(ArrayList<Integer> cenColorOneList) {
        this.cenColorOneList = cenColorOneList;
        mPicker1.setCenColorList(cenColorOneList);
        mPicker1.postInvalidate();
    }

    private boolean isShowTwoCenCol = false;

    private ArrayList<Integer> cenColorTwoList = new ArrayList<Integer>();

    public boolean isShowTwoCenCol() {
        return isShowTwoCenCol;
    }

    /**
     * Updates both the stored flag and the live second wheel.
     */
    public void setShowTwoCenCol(boolean showTwoCenCol) {
        isShowTwoCenCol = showTwoCenCol;
        mPicker2.setShowCenCol(isShowTwoCenCol);
    }

    public ArrayList<Integer> getCenColorTwoList() {
        return cenColorTwoList;
    }

    /**
     * Same as setCenColorOneList, applied to the second wheel.
     */
    public void setCenColorTwoList(ArrayList<Integer> cenColorTwoList) {
        this.cenColorTwoList = cenColorTwoList;
        mPicker2.setCenColorList(cenColorTwoList);
        mPicker2.postInvalidate();
    }

}
