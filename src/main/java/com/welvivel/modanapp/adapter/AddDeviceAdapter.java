/*
 * Lists product categories as rows that show only the category name, with the image hidden and row
 * taps passed on as item-child clicks.
 */
package com.welvivel.modanapp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.response.ProductItemVo;

import java.util.List;

public class AddDeviceAdapter extends BaseQuickAdapter<ProductItemVo> {

    public AddDeviceAdapter(List<ProductItemVo> data) {
        super(R.layout.item_add_device, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProductItemVo item) {
        // Registering ly_item this way routes row taps to the adapter's item-child click handler.
        baseViewHolder.setOnClickListener(R.id.ly_item, new OnItemChildClickListener());
        ImageView imageView = baseViewHolder.getView(R.id.img);
        baseViewHolder.setText(R.id.name, item.getCategoryName());
        baseViewHolder.setVisible(R.id.img, false);
    }
}
