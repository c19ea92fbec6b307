/*
 * Fills each brand row with the brand's name and sends taps on the row container to the adapter's
 * item-child click callback.
 */
package com.welvivel.modanapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.calvirio.sdk.model.Brand;

import java.util.List;

public class InfrBrandAdapter extends BaseQuickAdapter<Brand> {


    /**
     * The list passed in becomes the adapter's data, and each row uses the item_infr_brand layout.
     */
    public InfrBrandAdapter( List<Brand> data) {
        super(R.layout.item_infr_brand, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Brand item) {
        int position = helper.getAdapterPosition();
        helper.setOnClickListener(R.id.lr_item, new OnItemChildClickListener());
        helper.setText(R.id.item_brand_name, item.getName());
    }
}
