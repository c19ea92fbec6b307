/*
 * Binds attendance entries to item_attendance rows showing the name, creation date and a photo
 * that Glide loads through CircleTransform. The adapter also keeps its own reference to the row
 * list and a show flag. Changing either through its setter triggers a full rebind.
 */
package com.welvivel.modanapp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model.response.AttendanceBean;
import com.welvivel.modanapp.utils.CircleTransform;

import java.util.ArrayList;
import java.util.List;

public class AttendAdapter extends BaseQuickAdapter<AttendanceBean.ListBean> {

    private List<AttendanceBean.ListBean> dataList = new ArrayList<>();
    private Context context;
    private boolean show;

    /**
     * The same list object handed to the base adapter is kept in dataList, so getDataList returns
     * the live row data until setDataList replaces it.
     */
    public AttendAdapter(Context context, List<AttendanceBean.ListBean> dataList) {
        super(R.layout.item_attendance, dataList);
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    protected void convert(BaseViewHolder helper, AttendanceBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_start_time, item.getCreate_date());
        ImageView ivPhoto = helper.getView(R.id.phot_iv);
        Glide.with(BaseApplication.getContext()).load(item.getImg()).transform(new CircleTransform(BaseApplication.getContext())).into(ivPhoto);
    }

    public boolean isShow() {
        return show;
    }

    /**
     * notifyDataSetChanged rebinds every visible row after the flag changes.
     */
    public void setShow(boolean show) {
        this.show = show;
        notifyDataSetChanged();
    }

    public List<AttendanceBean.ListBean> getDataList() {
        return dataList;
    }

    /**
     * Stores the new list and hands it to the base adapter, which rebinds every row.
     */
    public void setDataList(List<AttendanceBean.ListBean> dataList) {
        this.dataList = dataList;
        setNewData(dataList);
    }
}
