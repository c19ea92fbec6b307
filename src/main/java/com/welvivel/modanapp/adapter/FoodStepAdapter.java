/*
 * Shows recipe steps from MenuAddVo. Each row has a "步骤n/total" label, a picture scaled to the
 * screen width, and the step description, which is numbered when menuMode is "1".
 */
package com.welvivel.modanapp.adapter;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model.response.MenuAddVo;

import java.util.List;

import talex.zsw.baselibrary.util.MeasureUtil;
import talex.zsw.baselibrary.util.StringUtils;

public class FoodStepAdapter extends BaseQuickAdapter<MenuAddVo> {

    /**
     * Stays null with the one-argument constructor, and then descriptions are never numbered.
     */
    private String menuMode;

    public FoodStepAdapter(List<MenuAddVo> list) {
        super(R.layout.item_food_step, list);
    }

    public FoodStepAdapter(List<MenuAddVo> list, String menuMode) {
        super(R.layout.item_food_step, list);
        this.menuMode = menuMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuAddVo list) {
        int position = helper.getAdapterPosition();
        if (mData != null && mData.size() > 0) {
            // The label is the one-based position over the item count; for example, position 0 of
            // 3 gives "步骤1/3".
            helper.setText(R.id.tv_name, "步骤" + (position + 1) + "/" + mData.size());
        }
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        // The bound item is tagged on the image and the old picture cleared. This lets a load that
        // finishes after the view was recycled for another step be detected and dropped.
        iv_pic.setTag(R.id.iv_pic, list);
        iv_pic.setImageDrawable(null);
        // scale the step picture to the screen width
        Glide.with(BaseApplication.getContext()).load(list.getImg()).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // Drops a bitmap that arrives for an item this view no longer shows.
                if (iv_pic.getTag(R.id.iv_pic) != list) {
                    return;
                }
                float scalePic;
                Point size = MeasureUtil.getScreenSize(mContext);
                // The scale makes the width fill the screen and keeps the aspect ratio. For
                // example, a 540x300 bitmap on a 1080-pixel-wide screen gives 2.0 and becomes
                // 1080x600.
                scalePic = (float) size.x / resource.getWidth();
                Bitmap thumbnail = Bitmap.createScaledBitmap(resource, (int) (resource.getWidth() * scalePic), (int) (resource.getHeight() * scalePic), true);
                iv_pic.setImageBitmap(thumbnail);
            }
        });
        String descrp = list.getDescrp();
        // With menuMode "1", a non-blank description gets a one-based prefix; for example,
        // position 1 gives "2.text".
        if ("1".equals(menuMode)&&!StringUtils.isBlank(descrp)){
            descrp=(position+1)+"."+descrp;
        }
        helper.setText(R.id.tv_descri, descrp);

    }

    public String getMenuMode() {
        return menuMode;
    }

    public void setMenuMode(String menuMode) {
        this.menuMode = menuMode;
    }
}
