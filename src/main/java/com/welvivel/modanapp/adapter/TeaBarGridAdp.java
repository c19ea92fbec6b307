/*
 * Builds one page of a paged grid of water-mode tiles from a shared list, where each adapter
 * instance only sees the slice for its own page. The page number and page size set in the
 * constructor turn grid positions into list indexes the same way in getCount, getItem, getItemId
 * and getView. A tile whose sub-mode equals currSMode gets a highlight background, a scale
 * animation, a dark label and its selected icon. Every other tile gets a transparent background,
 * the common text colour and its thumbnail, or a default add icon if it has none. setCurrSMode
 * only stores the value, so the grid shows the change once rows are rebound.
 */
package com.welvivel.modanapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model.response.WaterModVo;

import java.util.List;

import talex.zsw.baselibrary.util.StringUtils;

public class TeaBarGridAdp extends BaseAdapter {
    private Context context;
    private List<WaterModVo> lists;

    /**
     * Zero-based page number; together with mPargerSize it fixes the first list index of this
     * page.
     */
    private int mIndex;// 当前页，从0开始计数
    private int mPargerSize;// 每页显示多少张
    private String currSMode = "-1";//选种的模式

    public TeaBarGridAdp(Context context, List<WaterModVo> lists, int mIndex, int mPargerSize) {
        this.context = context;
        this.lists = lists;
        this.mIndex = mIndex;
        this.mPargerSize = mPargerSize;
    }

    @Override
    public int getCount() {
        // Full pages return mPargerSize and the last page returns the remainder. With 10 items and
        // 8 per page, page 0 gives 8 and page 1 gives 10 - 8 = 2. With exactly 16 items, page 1
        // gives 8.
        return this.lists.size() > (mIndex + 1) * mPargerSize ? mPargerSize : lists.size() - mIndex * mPargerSize;
    }

    @Override
    public WaterModVo getItem(int i) {
        return lists.get(i + mIndex * mPargerSize);
    }

    @Override
    public long getItemId(int i) {
        return i + mIndex * mPargerSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Rows are recycled, so the holder stored on the tag keeps the three child views and later
        // binds skip the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.tea_grid_item, null);
            holder.iv_pic_sel = convertView.findViewById(R.id.iv_pic_sel);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.iv_pic = convertView.findViewById(R.id.iv_pic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Uses the same offset as getItem: position 3 on page 1 with 8 per page reads list index
        // 11.
        int temp = position + mIndex * mPargerSize;
        WaterModVo vo = lists.get(temp);
        holder.tv_name.setText("" + vo.getModelname());
        String bgimg = lists.get(temp).getBgimg();
        String tempCusModeIndx = lists.get(temp).getSubMode();

        // A blank sub-mode never counts as selected, even when currSMode is blank as well.
        if (!StringUtils.isBlank(tempCusModeIndx) && tempCusModeIndx.equals(currSMode)) {
            holder.iv_pic_sel.setBackgroundResource(R.mipmap.tea_bar_sel_bg);

            Animation animation = AnimationUtils.loadAnimation(context, R.anim.tea_bar_scal);
            // Applies the animation's starting transformation before the animation begins, so the
            // tile does not flash at its final size first.
            animation.setFillBefore(true);
            holder.iv_pic_sel.startAnimation(animation);

            holder.tv_name.setTextColor(Color.parseColor("#3d2d2a"));
            if (!StringUtils.isBlank(vo.getSelecticon())) {
                Glide.with(BaseApplication.getContext()).load(vo.getSelecticon()).into(holder.iv_pic);
            }
        } else {
            // Both branches set the background and the text colour, so a recycled tile loses the
            // highlight from a previous item.
            holder.iv_pic_sel.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.common_text));
            if (!StringUtils.isBlank(vo.getThumbnail())) {
                Glide.with(BaseApplication.getContext()).load(vo.getThumbnail()).into(holder.iv_pic);
            } else {
                Glide.with(BaseApplication.getContext()).load(R.mipmap.water_mode_item_add).into(holder.iv_pic);
            }
        }

        return convertView;
    }

    static class ViewHolder {
        private ImageView iv_pic_sel;
        private ImageView iv_pic;
        private TextView tv_name;
    }

    public String getCurrSMode() {
        return currSMode;
    }

    public void setCurrSMode(String currSMode) {
        this.currSMode = currSMode;
    }
}
