/*
 * Binds each description row: its text, with the font size chosen by length, and its image, loaded
 * with Glide and scaled to a fixed size. The item is tagged on the ImageView so that an
 * asynchronous image arriving after the view has been rebound to another item is dropped.
 */
package com.welvivel.modanapp.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model.response.WfDescVo;

import java.util.List;

import talex.zsw.baselibrary.util.MeasureUtil;
import talex.zsw.baselibrary.util.StringUtils;

/**
 * 说明适配器
 */

public class WfDescAdapter extends BaseQuickAdapter<WfDescVo> {
    private List<WfDescVo> descList;
    public WfDescAdapter(List<WfDescVo> data) {
        super(R.layout.wf_desc_item,data);
        this.descList=data;
    }


    @Override
    protected void convert(BaseViewHolder helper, WfDescVo item) {
        TextView tv = helper.getView(R.id.wf_desc_item_tv);
        final ImageView iv = helper.getView(R.id.wf_desc_item_iv);
        String a =item.getDescrp();
        // 按说明文字长度调整字号，过长时截断
        if(!StringUtils.isBlank(a)&&a.length()<50){
          tv.setTextSize(17);
      }else if(a!=null&&a.length()>=50&&a.length()<=100){
          tv.setTextSize(14);
      }else if(a!=null&&a.length()>100){
          tv.setTextSize(12);
          // A 130-character text becomes its first 100 characters plus "...", 103 characters in
          // all.
          a=a.substring(0,100)+"...";
      }
        tv.setText(a);
        final WfDescVo boundItem = item;
        // The tag records which item this view currently shows, and the callback below compares
        // against it.
        iv.setTag(R.id.wf_desc_item_iv, boundItem);
        // The first load shows the image unscaled, until the scaled bitmap below replaces it.
        Glide.with(BaseApplication.getContext()).
                load(item.getImg())
                .into(iv);

      Glide.with(BaseApplication.getContext())
              .load(item.getImg())
              .asBitmap()
              .diskCacheStrategy(DiskCacheStrategy.SOURCE)
              .into(new SimpleTarget< Bitmap>() {
                  @Override
                  public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                      // Compares by identity; a recycled view now tagged with a different item
                      // ignores this result.
                      if (iv.getTag(R.id.wf_desc_item_iv) != boundItem) {
                          return;
                      }
                      int width = MeasureUtil.dip2px(mContext,320);
                      int height =MeasureUtil.dip2px(mContext,192);

                      int intrinsicWidth = bitmap.getWidth();
                      // Stretches to exactly these dimensions without keeping the aspect ratio.
                      Bitmap src = Bitmap.createScaledBitmap(bitmap, width, height, true); //第三个参数：是否平滑，设置为true
                      iv.setImageBitmap(src);
                  }
              });

    }
}
