/*
 * Shows a bottom popup with one wheel and reports the confirmed row index to a listener; each
 * row's text is read by reflection from a named String field of each data object. The constructors
 * store the list and field names, then initView styles and fills the wheel, and bindEvent wires
 * the cancel and confirm buttons and finds the title view. Both steps read popupView, so the
 * layout must already be inflated by the time they run. When a selection field and value are
 * given, initView also records the index and text of the matching item in selInd and selName.
 */
package com.welvivel.modanapp.custom;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import cn.qqtheme.framework.widget.WheelView;

import com.welvivel.modanapp.Interface.DSCallBack;
import com.welvivel.modanapp.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.view.BasePopupWindow.BasePopupWindow;

/**
 * 单个滑动器封装
 */
public class SlideSinleBoomPop extends BasePopupWindow implements View.OnClickListener {
    DSCallBack dsCallBack;
    private TextView title;
    private View popupView;
    private WheelView mPicker1;
    private List<String> strings1 = new ArrayList<>();
    private List data = new ArrayList();
    private String showFiel;
    private String selFiel;
    private String selValue;
    /**
     * Stays -1 when nothing matches, including the short constructor, where selFiel is null so
     * every lookup of it yields null.
     */
    private int selInd = -1;//默认未选
    private String selName;

    /**
     * Short form with no preselection: selFiel and selValue are passed as null, so selInd ends at
     * -1 and selName stays null.
     */
    public <T> SlideSinleBoomPop(Activity context, List<T> data, String showFiel) {
        this(context, data, showFiel, null, null);
    }

    public <T> SlideSinleBoomPop(Activity context, List<T> data, String showFiel, String selFiel, String selValue) {
        super(context);
        this.data = data;
        this.showFiel = showFiel;
        this.selFiel = selFiel;
        this.selValue = selValue;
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
        popupView = LayoutInflater.from(mContext).inflate(R.layout.pop_sing_pic, null);
        return popupView;
    }


    @Override
    public View getAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    private void initView() {
        //picker1初始化
        mPicker1 = popupView.findViewById(R.id.mPicker1);
        mPicker1.setDividerColor(mContext.getResources().getColor(R.color.black));
        mPicker1.setUseWeight(true);
        mPicker1.setOffset(3);
        mPicker1.setTextSize(20);
        mPicker1.setLineSpaceMultiplier(2);
        WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
        dividerConfig.setColor(mContext.getResources().getColor(R.color.upgrade_gray));
        dividerConfig.setRatio(0f);
        mPicker1.setDividerConfig(dividerConfig);
        mPicker1.setTextColor(mContext.getResources().getColor(R.color.black));
        mPicker1.setCycleDisable(false);
        mPicker1.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        // Example: with three items, selFiel "id" and selValue "7", where only the second item's
        // id is "7", the loop ends with selInd 1 and selName set to that item's display text. If
        // several items match, the last one wins because the loop never stops early. A failed
        // lookup of showFiel adds null as that row's text.
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                String showVal = getFieldValueByFieldName(showFiel, data.get(i));
                String selVal = getFieldValueByFieldName(selFiel, data.get(i));
                if (!StringUtils.isBlank(selVal) && !StringUtils.isBlank(selValue) && selVal.equals(selValue)) {
                    selInd = i;
                    selName = showVal;
                }
                strings1.add(showVal);
            }
        }

        mPicker1.setItems(strings1);
        // The wheel always opens on the first row here, whatever selInd was matched; a caller who
        // wants the match shown passes it to setSelect.
        mPicker1.setSelectedIndex(0);

    }

    public void setSelect(int ind) {
        mPicker1.setSelectedIndex(ind);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    /**
     * Returns the index matched in initView, or -1, unless setSelInd has replaced it; it does not
     * follow the wheel's current row.
     */
    public int getSelInd() {
        return selInd;
    }

    public void setSelInd(int selInd) {
        this.selInd = selInd;
    }

    /**
     * getDeclaredField finds only fields declared on the object's own class, not inherited ones. A
     * missing field, a null name or object, or a value that is not a String all land in the catch
     * and give null rather than an exception.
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
        // Cancel only closes the popup. Confirm hands the wheel's current index to the listener
        // first and then closes; with no listener set it closes without reporting.
        int id = v.getId();
        if (id == R.id.qx) {
            dismiss();
        } else if (id == R.id.qd) {
            if (onPickListener != null) {
                onPickListener.onPicked(mPicker1.getSelectedIndex());
            }
            dismiss();
        }
    }

    public void setDsCallBack(DSCallBack dsCallBack) {
        this.dsCallBack = dsCallBack;
    }

    public void setOnPickListener(OnPickListener onPickListener) {
        this.onPickListener = onPickListener;
    }

    private OnPickListener onPickListener;

    public interface OnPickListener {
        /**
         * 点击确定事件
         */
        void onPicked(int position);
    }

    /**
     * Exposes the wheel so callers can restyle it or read its index outside onPicked.
     */
    public WheelView getmPicker1() {
        return mPicker1;
    }
}
