/*
 * Binds ArtVo articles into item_fund rows: title, intro, author with release time, visit count,
 * and a cover image. Glide decodes the cover as a bitmap and rescales it to fit the screen width.
 * The cover arrives asynchronously, so the ImageView is tagged with its item and the callback
 * checks that tag before drawing. This keeps a recycled row from showing another article's cover.
 */
package com.welvivel.modanapp.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model.response.ArtVo;

import java.util.List;

import talex.zsw.baselibrary.util.MeasureUtil;
import talex.zsw.baselibrary.util.StringUtils;

public class ArtAdapter extends BaseQuickAdapter<ArtVo> {

    public ArtAdapter(List<ArtVo> data) {
        super(R.layout.item_fund, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ArtVo item) {
        // When the release time is blank it stays an empty string, so the author line ends in two
        // spaces rather than in the raw value.
        String reltime = "";
        if (!StringUtils.isBlank(item.getRelstime())) {
            reltime = item.getRelstime();
        }
        helper.setOnClickListener(R.id.lyt_item, new OnItemChildClickListener());
        ImageView view = helper.getView(R.id.iv_pic);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_jj, item.getIntro());
        helper.setText(R.id.tv_zz, item.getAuthor() + "  " + reltime);
        helper.setText(R.id.tv_see_numb,  item.getVisitation());

        // The tag set here is compared by identity in onResourceReady; rebinding the row to
        // another item replaces it, so a late bitmap for the old item is dropped.
        view.setTag(R.id.iv_pic, item);
        Glide.with(BaseApplication.getContext()).load(item.getCover()).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if (view.getTag(R.id.iv_pic) != item) {
                    return;
                }
                // Target width is the screen width minus twice the x20 dimension, and height is
                // 9/16 of that, whatever the source bitmap's size. For example, a 1080px screen
                // with x20 at 20px gives 1040 by 585.
                int screenWidth = MeasureUtil.getScreenSize(mContext).x - (int) (mContext.getResources().getDimension(R.dimen.x20) * 2);
                int width = resource.getWidth();
                Bitmap resizeBmp = Bitmap.createScaledBitmap(resource, screenWidth, (int) (screenWidth * 9.0 / 16), true);
                view.setImageBitmap(resizeBmp);
            }
        });
    }
}
