/*
 * Shows a bottom popup listing FoodAttrVo items in a horizontal RecyclerView, preselecting the
 * first item whose default flag is "1". Tapping an item moves the adapter's highlight and calls
 * onPick with the position. The qd button calls onPicked with no arguments and leaves the popup
 * open. selIndx holds the index chosen at construction, and getSelIndx and setSelIndx expose it.
 */
package com.welvivel.modanapp.custom;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.Interface.DSCallBack;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.popFoodAdapter;
import com.welvivel.modanapp.model.response.FoodAttrVo;

import java.util.ArrayList;
import java.util.List;

import talex.zsw.baselibrary.view.BasePopupWindow.BasePopupWindow;

public class SlideFoodAttPop extends BasePopupWindow implements View.OnClickListener {
    DSCallBack dsCallBack;
    private View popupView;
    private popFoodAdapter adapter;
    private TextView title;
    private RecyclerView food_rv;
    private List<FoodAttrVo> data = new ArrayList<>();
    /**
     * Starts at 0 from the int default. It only changes when an item is flagged as default or
     * setSelIndx is called.
     */
    private int selIndx;

    public <T> SlideFoodAttPop(Activity context, List<FoodAttrVo> data) {
        super(context);
        this.data=data;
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
        popupView = LayoutInflater.from(mContext).inflate(R.layout.pop_food_attr, null);
        return popupView;
    }

    @Override
    public View getAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    private void initView() {
        food_rv =  popupView.findViewById(R.id.food_rv);
        // The adapter is created only inside this loop, so data must hold at least one item before
        // food_rv.setAdapter and the listener setup below can use it. For example, flags 0, 1, 0
        // mark index 1 and stop the loop.
        if (adapter==null){
            for (int i=0;i<data.size();i++){
                adapter = new popFoodAdapter(data, popupView.getContext());
                if (data.get(i).getDefaultflag().equals("1")){
                    // The adapter highlight and selIndx are set together here. If no item is
                    // flagged, neither is set in this code.
                    adapter.setSelIndx(i);
                    selIndx=i;
                    break;
                }
            }
        }else{
            adapter.setSelIndx(-1);
        }
        //创建默认的布局
        LinearLayoutManager lineMag = new LinearLayoutManager(mContext);
        lineMag.setOrientation(LinearLayoutManager.HORIZONTAL);
        //设置适配器
        food_rv.setAdapter(adapter);
        //设置 layoutManager 必填
        food_rv.setLayoutManager(lineMag);
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the adapter highlight moves. The selIndx field is not changed here, so
                    // getSelIndx keeps returning the default index unless setSelIndx is called.
                    SlideFoodAttPop.this.adapter.setSelIndx(position);
                    SlideFoodAttPop.this.adapter.notifyDataSetChanged();
                    onPickListener.onPick(view,position);
            }
        });

    }

    private void bindEvent() {
        if (popupView != null) {
            popupView.findViewById(R.id.qd).setOnClickListener(this);
            title=(TextView) popupView.findViewById(R.id.title);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.qd) {
                if (onPickListener != null) {
                    // No index is passed, so the receiver must get the choice from the onPick
                    // calls or from getSelIndx.
                    onPickListener.onPicked();
                }
        }
    }

    public void setDsCallBack(DSCallBack dsCallBack) {
        this.dsCallBack = dsCallBack;
    }


    private OnPickListener onPickListener;
    public void setOnPickListener(OnPickListener listener) {
        this.onPickListener = listener;
    }

    public interface OnPickListener {
        void onPicked();
        void onPick(View v,int selectedPos);
    }

    public int getSelIndx() {
        return selIndx;
    }

    public void setSelIndx(int selIndx) {
        this.selIndx = selIndx;
    }
}
