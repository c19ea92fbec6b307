/*
 * Shows a bottom popup with three linked wheels and reports the three selected indices when the
 * confirm button is pressed. The first wheel lists the given strings. The second lists one field,
 * read by reflection, from each second-level object. The third is rebuilt from the JSON function
 * value of whichever second-level item is selected. initView and bindEvent read popupView, which
 * only getPopupView assigns, so the layout must be inflated before they run. Each selection in the
 * second wheel calls initThrView again, which refills the third wheel and resets it to its first
 * entry.
 */
package com.welvivel.modanapp.custom;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.welvivel.modanapp.Interface.DSCallBack;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.response.linkvo.LinkGotoSecFunListVo;
import com.welvivel.modanapp.model.response.linkvo.LinkGotoSecFunVo;
import com.welvivel.modanapp.model.response.linkvo.LinkGotoSecVo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.view.BasePopupWindow.BasePopupWindow;
import talex.zsw.baselibrary.view.wheelview.WheelView2;

public class SlideLinkGotoBoomStrPop extends BasePopupWindow implements View.OnClickListener {

    private View popupView;

    /**
     * mPicker3's items depend on mPicker2's current selection; mPicker1 does not affect either of
     * the others.
     */
    private WheelView2 mPicker1, mPicker2, mPicker3;

    private TextView title;
    private List<String> oneStrs = new ArrayList<>();//一级数据
    private List<String> twoStrs = new ArrayList<>();//二级数据
    /**
     * Reused on every rebuild of the third wheel; initThrView clears it before refilling it.
     */
    private List<String> thrStrs = new ArrayList<>();//三级数据
    private List oneData = new ArrayList<>();//一级数据
    /**
     * initThrView casts the selected entry to LinkGotoSecVo, so every entry must be of that type
     * once the list is non-empty.
     */
    private List twoData = new ArrayList<>();//二级数据

    private OnPickListener onPickListener;

    DSCallBack dsCallBack;

    /**
     * When enabled, the first wheel gets cenColorOneList for its center styling. Both values are
     * applied at init and again by their setters.
     */
    private boolean isShowOneCenCol = false;
    private ArrayList<Integer> cenColorOneList = new ArrayList<>();

    /**
     * These second-column settings are also applied to mPicker3 each time initThrView runs.
     */
    private boolean isShowTwoCenCol = false;
    private ArrayList<Integer> cenColorTwoList = new ArrayList<>();

    /**
     * Mirror the wheels' selections through their select listeners. Both seed the initial
     * selection when the wheels are built, and selTwoInd decides which second-level item
     * initThrView reads.
     */
    private int selOneInd = 0;
    private int selTwoInd = 0;

    /**
     * Kept so the cycle setting survives initThrView, which reapplies it on every rebuild.
     */
    private boolean cycle3 = false;

    /**
     * Name of the declared field read by reflection from each object to make its label; the second
     * wheel uses it too.
     */
    private String showOneFiel;

    /**
     * Delegates with no second- or third-level field names.
     */
    public <T> SlideLinkGotoBoomStrPop(Activity context, List<String> oneStrs, List<T> twoData, String showOneFiel) {
        this(context, oneStrs, twoData, showOneFiel, null, null);
    }

    /**
     * Stores the caller's oneStrs and twoData references rather than copies, then builds the
     * wheels and binds the buttons.
     */
    public <T> SlideLinkGotoBoomStrPop(Activity context, List<String> oneStrs, List<T> twoData, String showOneFiel, String showTwoField, String showThrField) {
        super(context);
        this.oneStrs = oneStrs;
        this.twoData = twoData;
        this.showOneFiel = showOneFiel;
        initView();
        bindEvent();
    }

    @Override
    public View getPopupView() {
        // Inflated without a parent; the stored view is the one that initView, bindEvent and the
        // other lookups search.
        popupView = LayoutInflater.from(mContext).inflate(R.layout.slide_thr_boom_str_pop, null);
        return popupView;
    }

    @Override
    public View getAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    /**
     * Order matters: initThrView reads selTwoInd and twoData, which must be in place before the
     * third wheel is filled.
     */
    private void initView() {
        mPicker1 = (WheelView2) popupView.findViewById(R.id.mPicker1);
        mPicker2 = (WheelView2) popupView.findViewById(R.id.mPicker2);
        mPicker3 = (WheelView2) popupView.findViewById(R.id.mPicker3);
        initOneView();
        initTwoView();
        initThrView();
    }

    public void initOneView() {
        mPicker1.setDividerColor(mContext.getResources().getColor(R.color.black));
        mPicker1.setUseWeight(true);
        mPicker1.setOffset(3);
        mPicker1.setTextSize(20);
        mPicker1.setLineSpaceMultiplier(2.0f);
        WheelView2.DividerConfig dividerConfig = new WheelView2.DividerConfig();
        dividerConfig.setColor(mContext.getResources().getColor(R.color.upgrade_gray));
        dividerConfig.setRatio(0);
        mPicker1.setDividerConfig(dividerConfig);
        mPicker1.setTextColor(mContext.getResources().getColor(R.color.black));
        mPicker1.setCycleDisable(false);
        mPicker1.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        // Each oneData entry becomes a label via showOneFiel and is appended after the given
        // strings; a field that cannot be read adds a null label.
        if (oneData.size() > 0) {
            for (int i = 0; i < oneData.size(); i++) {
                String value = getFieldValueByFieldName(showOneFiel, oneData.get(i));
                oneStrs.add(value);
            }
        }
        mPicker1.setItems(oneStrs);
        mPicker1.setShowCenCol(isShowOneCenCol);
        mPicker1.setCenColorList(cenColorOneList);
        // Applies the stored selection; selOneInd starts at 0, so the first entry is selected by
        // default.
        mPicker1.setSelectedIndex2(selOneInd);

        mPicker1.setOnItemSelectListener(new WheelView2.OnItemSelectListener() {
            @Override
            public void onSelected(int selectedIndex) {
                // Only records the index, because the first wheel drives nothing else.
                selOneInd = selectedIndex;
            }
        });
    }

    public void initTwoView() {
        mPicker2.setDividerColor(mContext.getResources().getColor(R.color.black));
        mPicker2.setUseWeight(true);
        mPicker2.setOffset(3);
        mPicker2.setTextSize(20);
        mPicker2.setLineSpaceMultiplier(2.0f);
        WheelView2.DividerConfig dividerConfig = new WheelView2.DividerConfig();
        dividerConfig.setColor(mContext.getResources().getColor(R.color.upgrade_gray));
        dividerConfig.setRatio(0);
        mPicker2.setDividerConfig(dividerConfig);
        mPicker2.setTextColor(mContext.getResources().getColor(R.color.black));
        mPicker2.setCycleDisable(false);
        mPicker2.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        // Labels use the same field name as the first wheel, read from each second-level object;
        // an unreadable field adds a null label.
        if (twoData.size() > 0) {
            for (int i = 0; i < twoData.size(); i++) {
                String value = getFieldValueByFieldName(showOneFiel, twoData.get(i));
                twoStrs.add(value);
            }
        }

        mPicker2.setItems(twoStrs);
        mPicker2.setShowCenCol(isShowTwoCenCol);
        mPicker2.setCenColorList(cenColorTwoList);
        mPicker2.setSelectedIndex2(selTwoInd);
        mPicker2.setOnItemSelectListener(new WheelView2.OnItemSelectListener() {
            @Override
            public void onSelected(int selectedIndex) {
                // The index is updated before the rebuild because initThrView reads selTwoInd to
                // pick the item whose function value it parses.
                selTwoInd = selectedIndex;
                initThrView();
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void initThrView() {
        mPicker3.setDividerColor(mContext.getResources().getColor(R.color.black));
        mPicker3.setUseWeight(true);
        mPicker3.setOffset(3);
        mPicker3.setTextSize(20);
        mPicker3.setLineSpaceMultiplier(2.0f);
        WheelView2.DividerConfig dividerConfig = new WheelView2.DividerConfig();
        dividerConfig.setColor(mContext.getResources().getColor(R.color.upgrade_gray));
        dividerConfig.setRatio(0);
        mPicker3.setDividerConfig(dividerConfig);
        mPicker3.setTextColor(mContext.getResources().getColor(R.color.black));
        // Reapplies the stored cycle flag, since this method runs again on every second-wheel
        // change.
        setPicker3Cycle(cycle3);
        mPicker3.setBackgroundColor(mContext.getResources().getColor(R.color.white));

        // The third column is built from the function value of the item selected in the second column
        if (twoData.size() > 0) {
            // selTwoInd must be a valid index into twoData. The function value is a JSON string
            // that is parsed below in two shapes.
            String funvalue = ((LinkGotoSecVo) twoData.get(selTwoInd)).getFunvalue();

            //类型一。设置数字
            LinkGotoSecFunVo.V LinkGotoSecFunvalue = null;
            // Parses the value as a single object with min, max, zero and first; a string that
            // does not fit leaves this null and only prints the stack trace.
            try {
                LinkGotoSecFunvalue = JsonUtil.getObject(funvalue, LinkGotoSecFunVo.class).getV();
            } catch (Exception e) {
                e.printStackTrace();
            }
            //类型二。枚举类型
            List<LinkGotoSecFunListVo.V> LinkGotoSecFunListvalue = null;
            // Parses the value again as a list of keyed entries. Each shape is tried
            // independently, and if both parses succeed, both add entries.
            try {
                LinkGotoSecFunListvalue = JsonUtil.getObject(funvalue, LinkGotoSecFunListVo.class).getV();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Cleared so a rebuild replaces the previous item's entries instead of appending to
            // them. With an empty twoData this is skipped and the wheel keeps its current list.
            thrStrs.clear();

            if (LinkGotoSecFunvalue != null) {
                // With both bounds present, every integer from min to max inclusive becomes an
                // entry: min "2" and max "5" give "2", "3", "4", "5", and min above max gives
                // none. Non-numeric bounds make Integer.valueOf throw NumberFormatException, which
                // is not caught here.
                if (!StringUtils.isBlank(LinkGotoSecFunvalue.getMin()) && !StringUtils.isBlank(LinkGotoSecFunvalue.getMax())) {
                    int min = Integer.valueOf(LinkGotoSecFunvalue.getMin());
                    int max = Integer.valueOf(LinkGotoSecFunvalue.getMax());
                    for (int i = min; i <= max; i++) {
                        thrStrs.add(String.valueOf(i));
                    }
                } else {
                    // Without both bounds the wheel gets exactly two entries, the zero label and
                    // then the first label.
                    thrStrs.add(LinkGotoSecFunvalue.getZero());
                    thrStrs.add(LinkGotoSecFunvalue.getFirst());
                }
            }
            if (LinkGotoSecFunListvalue != null) {
                // Keys are appended after any numeric or two-label entries, in list order.
                for (LinkGotoSecFunListVo.V v : LinkGotoSecFunListvalue) {
                    thrStrs.add(v.getKey());
                }
            }
        }
        mPicker3.setItems(thrStrs);
        // The third wheel shares the second wheel's center-colour settings, and a rebuild always
        // resets its selection to the first entry.
        mPicker3.setShowCenCol(isShowTwoCenCol);
        mPicker3.setCenColorList(cenColorTwoList);
        mPicker3.setSelectedIndex2(0);
    }

    public void setSelectOne(int selectOne){
        mPicker1.setSelectedIndex(selectOne);
    }

    /**
     * selTwoInd and the third wheel change here only if WheelView2 invokes the select listener for
     * a programmatic selection.
     */
    public void setSelectTwo(int selectTwo){
        mPicker2.setSelectedIndex(selectTwo);
    }

    /**
     * title is assigned in bindEvent only when popupView is non-null; otherwise this call throws a
     * NullPointerException.
     */
    public void setTitle(String title) {
        this.title.setText(title);
    }

    /**
     * The flag goes straight to setCycleDisable. Unlike setPicker3Cycle it is not stored, because
     * this wheel is never rebuilt after init.
     */
    public void setPicker1Cycle(boolean isDisable) {
        mPicker1.setCycleDisable(isDisable);
    }

    public void setPicker2Cycle(boolean isDisable) {
        mPicker2.setCycleDisable(isDisable);
    }

    /**
     * Also stores the flag so that initThrView reapplies it after each rebuild.
     */
    public void setPicker3Cycle(boolean isDisable) {
        this.cycle3 = isDisable;
        mPicker3.setCycleDisable(isDisable);
    }

    private void bindEvent() {
        if (popupView != null) {
            // qx only dismisses; qd reports the selections and then dismisses.
            popupView.findViewById(R.id.qx).setOnClickListener(this);
            popupView.findViewById(R.id.qd).setOnClickListener(this);
            title = popupView.findViewById(R.id.title);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qx:
                dismiss();
                break;
            case R.id.qd:
                if (onPickListener != null) {
                    // The indices are read from the wheels themselves, not from selOneInd and
                    // selTwoInd. Without a listener nothing is reported, but the popup still
                    // closes.
                    onPickListener.onPicked(mPicker1.getSelectedIndex(), mPicker2.getSelectedIndex(), mPicker3.getSelectedIndex());
                }
                dismiss();
                break;
        }
    }

    @Override
    protected View getClickToDismissView() {
        return popupView.findViewById(R.id.click_to_dismiss);
    }

    /**
     * Reads only a field declared directly on the object's runtime class, so inherited fields are
     * not found. Any failure, such as a missing field, a null object or a value that is not a
     * String, returns null instead of throwing.
     */
    public String getFieldValueByFieldName(String fieldName, Object object) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            //设置对象的访问权限，保证对private的属性的访
            field.setAccessible(true);
            return (String) field.get(object);
        } catch (Exception e) {
            return null;
        }
    }

    public void setDsCallBack(DSCallBack dsCallBack) {
        this.dsCallBack = dsCallBack;
    }

    public void setOnPickListener(OnPickListener onPickListener) {
        this.onPickListener = onPickListener;
    }

    @Override
    public Animation getShowAnimation() {
        return getTranslateAnimation(500, 0, 300);
    }

    /**
     * The third index points into the list that was built for the second wheel's selection when
     * confirm was pressed.
     */
    public interface OnPickListener {
        void onPicked(int index1, int index2, int index3);
    }

    public WheelView2 getmPicker1() {
        return mPicker1;
    }

    public WheelView2 getmPicker2() {
        return mPicker2;
    }


    public boolean isShowOneCenCol() {
        return isShowOneCenCol;
    }

    /**
     * Takes effect on the wheel immediately; the stored value is also used when the wheel is
     * built.
     */
    public void setShowOneCenCol(boolean showOneCenCol) {
        isShowOneCenCol = showOneCenCol;
        mPicker1.setShowCenCol(isShowOneCenCol);

    }

    public ArrayList<Integer> getCenColorOneList() {
        return cenColorOneList;
    }

    /**
     * Replaces the stored list and redraws the first wheel with postInvalidate so the new colours
     * show at once.
     */
    public void setCenColorOneList(ArrayList<Integer> cenColorOneList) {
        this.cenColorOneList = cenColorOneList;
        mPicker1.setCenColorList(cenColorOneList);
        mPicker1.postInvalidate();
    }


    public boolean isShowTwoCenCol() {
        return isShowTwoCenCol;
    }

    /**
     * Only mPicker2 changes now; mPicker3 picks up the flag on its next rebuild in initThrView.
     */
    public void setShowTwoCenCol(boolean showTwoCenCol) {
        isShowTwoCenCol = showTwoCenCol;
        mPicker2.setShowCenCol(isShowTwoCenCol);
    }

    public ArrayList<Integer> getCenColorTwoList() {
        return cenColorTwoList;
    }

    /**
     * Works like setCenColorOneList for the second wheel; mPicker3 gets the new list only when
     * initThrView runs again.
     */
    public void setCenColorTwoList(ArrayList<Integer> cenColorTwoList) {
        this.cenColorTwoList = cenColorTwoList;
        mPicker2.setCenColorList(cenColorTwoList);
        mPicker2.postInvalidate();
    }

}
