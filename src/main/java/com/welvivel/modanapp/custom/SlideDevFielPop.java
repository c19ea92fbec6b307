/*
 * Shows a titled bottom popup listing DevFielVo items in a vertical RecyclerView. initView
 * preselects the item whose value equals defVal and wires item taps. Each tap updates selIndx,
 * redraws the adapter highlight and calls onPick at once. The commit button sends the remembered
 * selIndx through onPicked and does not close the popup. selIndx is shared by the tap handler, the
 * commit handler and the public getter and setter.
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
import com.welvivel.modanapp.adapter.PopDevFielAdapter;
import com.welvivel.modanapp.model.response.DevFielVo;

import java.util.ArrayList;
import java.util.List;

import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.view.BasePopupWindow.BasePopupWindow;

public class SlideDevFielPop extends BasePopupWindow implements View.OnClickListener {
    DSCallBack dsCallBack;
    private View popupView;
    private PopDevFielAdapter adapter;
    private TextView til_tv;
    private RecyclerView name_rv;
    private List<DevFielVo> data = new ArrayList<>();
    /**
     * -1 means nothing is selected. It stays -1 when defVal is blank or matches no item.
     */
    private int selIndx=-1;
    private String title;
    private String defVal;
    /**
     * The title and defVal fields are assigned before initView and bindEvent run, since both read
     * them.
     */
    public <T> SlideDevFielPop(Activity context, String title, String defVal,List<DevFielVo> data) {
        super(context);
        this.title=title;
        this.defVal=defVal;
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
        popupView = LayoutInflater.from(mContext).inflate(R.layout.pop_dev_fiel, null);
        return popupView;
    }

    @Override
    public View getAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    private void initView() {
        name_rv =  popupView.findViewById(R.id.name_rv);

        // Searches for the first item whose getVal() equals defVal. For example, values a, b, c
        // with defVal b set selIndx to 1 and stop. The adapter is built inside the loop, so it
        // exists whenever the list has at least one item.
        if (adapter==null &&(!StringUtils.isBlank(defVal))){
            for (int i=0;i<data.size();i++){
                adapter = new PopDevFielAdapter(data, popupView.getContext());
                if (data.get(i).getVal().equals(defVal)){
                    selIndx=i;
                    break;
                }
            }
        }
        // no default value or empty list: still needs an adapter
        if (adapter==null){
            adapter = new PopDevFielAdapter(data, popupView.getContext());
        }
        // Passes the initial selection, possibly -1, to the adapter so the default item is
        // highlighted on first display.
        adapter.setSelIndx(selIndx);

        LinearLayoutManager lineMag = new LinearLayoutManager(mContext);
        lineMag.setOrientation(LinearLayoutManager.VERTICAL);
        //设置适配器
        name_rv.setAdapter(adapter);
        //设置 layoutManager 必填
        name_rv.setLayoutManager(lineMag);


        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                selIndx=position;
                // A position of -1 closes the popup without updating the highlight or calling the
                // listener.
                if (selIndx==-1){
                    dismiss();
                }else {
                    SlideDevFielPop.this.adapter.setSelIndx(position);
                    SlideDevFielPop.this.adapter.notifyDataSetChanged();
                    // Runs on every tap, before any commit. selIndx has already been updated, so a
                    // later commit reports this same position.
                    onPickListener.onPick(view,position);
                }

            }
        });
    }

    private void bindEvent() {
        if (popupView != null) {
            popupView.findViewById(R.id.comit_btn).setOnClickListener(this);
            til_tv=popupView.findViewById(R.id.til_tv);
            til_tv.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.comit_btn) {
            if (onPickListener != null) {
                // Commit is ignored while selIndx is -1. The popup stays open after reporting.
                if (selIndx != -1) onPickListener.onPicked(selIndx);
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
    void onPicked(int selectedPos);
    void onPick(View v,int position);
}

    public int getSelIndx() {
        return selIndx;
    }

    /**
     * Changes only the field and not the adapter's highlight. It affects which index the commit
     * button reports.
     */
    public void setSelIndx(int selIndx) {
        this.selIndx = selIndx;
    }
}
