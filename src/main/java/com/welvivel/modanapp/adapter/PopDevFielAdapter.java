/*
 * Binds each DevFielVo into a row showing its name and a selection marker, and forwards taps on
 * the row to the list's item-child click handling. The marker is visible only on the row whose
 * adapter position equals selIndx, which the caller changes through setSelIndx.
 */
package com.welvivel.modanapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.response.DevFielVo;

import java.util.List;

/**
 * PopAdapter
 */
public class PopDevFielAdapter extends BaseQuickAdapter<DevFielVo> {

    /**
     * -1 matches no adapter position, so no marker shows until an index is set.
     */
    private int selIndx = -1;

    private Context context;

    public PopDevFielAdapter(List<DevFielVo> data, Context context) {
        super(R.layout.pop_dev_fiel_item, data);
        this.context = context;

        // A single entry starts preselected, so row 0 shows its marker on first bind.
        if (data.size() == 1) {
            selIndx = 0;
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, DevFielVo item) {
        int adapterPosition = helper.getAdapterPosition();

        // 点击选中
        helper.setOnClickListener(R.id.item_rl, new OnItemChildClickListener());

        // 名字
        helper.setText(R.id.name_tv, item.getName());

        // 选中指示
        ImageButton sel_ib = helper.getView(R.id.sel_ib);
        if (selIndx == adapterPosition) {
            sel_ib.setVisibility(View.VISIBLE);
        } else {
            sel_ib.setVisibility(View.GONE);
        }
    }

    /**
     * Only stores the index. Rows change on their next bind, for example after
     * notifyDataSetChanged.
     */
    public void setSelIndx(int selIndx) {
        this.selIndx = selIndx;
    }

}
