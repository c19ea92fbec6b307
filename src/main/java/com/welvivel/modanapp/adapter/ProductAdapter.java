/*
 * Lists products by name with their images, using the same row layout as the category list. Unlike
 * that list, the image is made visible and loaded fit-centered, and row taps are passed on as
 * item-child clicks.
 */
package com.welvivel.modanapp.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.response.ProductItemSub;
import com.welvivel.modanapp.utils.ImageUtil;

import java.util.List;

public class ProductAdapter extends BaseQuickAdapter<ProductItemSub> {

    public ProductAdapter(List<ProductItemSub> data) {
        super(R.layout.item_add_device, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProductItemSub item) {
        baseViewHolder.setOnClickListener(R.id.ly_item, new OnItemChildClickListener());
        ImageView imageView = baseViewHolder.getView(R.id.img);
        // AddDeviceAdapter hides img in this same layout, so it is set visible on every bind here.
        imageView.setVisibility(View.VISIBLE);
        baseViewHolder.setText(R.id.name, item.getProductName());
        // The image loads after the name is set, into the view that was just made visible.
        ImageUtil.loadImgFitCenter(imageView, item.getProductImage());
    }
}
