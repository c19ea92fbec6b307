/*
 * Fills each fat_sca_item row with one CursFat reading, putting its name in name_tv and its value
 * in val_tv.
 */
package com.welvivel.modanapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.thr_vo.CursFat;

import java.util.List;

import talex.zsw.baselibrary.widget.PaddTextView;

/**
 * @Description: 体脂秤Adapter
 */

public class FatScaAdapter extends BaseQuickAdapter<CursFat> {


    public FatScaAdapter(List<CursFat> list) {
        super(R.layout.fat_sca_item, list);
    }

    /**
     * No click handling is set up; the rows only display data.
     */
    @Override
    protected void convert(BaseViewHolder helper, CursFat list) {
        PaddTextView name_tv = helper.getView(R.id.name_tv);
        PaddTextView val_tv = helper.getView(R.id.val_tv);
        name_tv.setText(list.getName());
        val_tv .setText(list.getVal());
    }
}
