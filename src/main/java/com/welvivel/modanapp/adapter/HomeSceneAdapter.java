/*
 * Binds scene records into list rows, showing each scene's cover cropped to a circle next to its
 * name, or a fixed placeholder image when the scene has no cover.
 */
package com.welvivel.modanapp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model.response.SceneVo;
import com.welvivel.modanapp.utils.GlideCircleTransform;

import java.util.List;

public class HomeSceneAdapter extends BaseQuickAdapter<SceneVo> {

    /**
     * Context handed to the circle transform; the image loads themselves use the application
     * context.
     */
    private Context mContext;

    public HomeSceneAdapter(List<SceneVo> data, Context mContext) {
        super(R.layout.item_hoem_cj, data);
        this.mContext=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneVo item) {
        // Both long presses and taps on the row container go to the adapter's item-child callbacks
        // rather than being handled here.
        helper.setOnLongClickListener(R.id.lr_item, new OnItemChildLongClickListener());
        helper.setOnClickListener(R.id.lr_item, new OnItemChildClickListener());
        ImageView mImageview = helper.getView(R.id.iv_pic);
        if(item.getCover() !=null) {
            Glide.with(BaseApplication.getContext()).load(item.getCover()).transform(new GlideCircleTransform(mContext)).into(mImageview);
        }else{
            // A null cover falls back to the bundled placeholder, which is loaded without the
            // circle crop.
            Glide.with(BaseApplication.getContext()).load(R.mipmap.adds3x).into(mImageview);
        }

        helper.setText(R.id.tv_name,item.getNm());
    }
}
