/*
 * Shows EzplayPhoRecVo records, each with its title, happen date and a picture loaded by Glide.
 * Taps on the row and on its delete icon are reported as item-child clicks, and the bottom divider
 * between rows is hidden on the last one.
 */
package com.welvivel.modanapp.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model.response.EzplayPhoRecVo;

import java.util.List;

public class EzplayPhoRecAdapter extends BaseQuickAdapter<EzplayPhoRecVo> {


    /**
     * Item count read once from the list given to the constructor; it does not follow later
     * changes to that list.
     */
    private int size;

    public EzplayPhoRecAdapter(List<EzplayPhoRecVo> list) {
        super(R.layout.item_ezplay_pho_rec, list);
        size = list.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, EzplayPhoRecVo list) {

        int position = helper.getAdapterPosition();
        helper.setOnClickListener(R.id.lr_item, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.iv_del, new OnItemChildClickListener());
        View bom_line = helper.getView(R.id.bom_line);

        helper.setText(R.id.name_tv, list.getTitle());
        helper.setText(R.id.time_tv, list.getHappendate());
        ImageView pho_rec_pic = helper.getView(R.id.pho_rec_pic);
        Glide.with(BaseApplication.getContext()).load(list.getImg()).into(pho_rec_pic);

        // hide the bottom divider on the last item
        if (size > 0) {
            // With a size of 3, position 2 is the last row, so it loses its divider.
            if (position == size - 1) {
                bom_line.setVisibility(View.GONE);
            } else {
                bom_line.setVisibility(View.VISIBLE);
            }
        }

    }
}
