/*
 * Builds an editable list of numbered steps from MenuAddVo items. Each row holds a description
 * field, an image and up, down, add and item_j_iv buttons whose taps go to the item-child click
 * callback. Edits to a row's text are reported through OnProChangeListener together with the row
 * position, so the listener must be registered before rows are bound. Button visibility depends on
 * the size field rather than on the list, and images are scaled to a 16:9 box.
 */
package com.welvivel.modanapp.adapter;

import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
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

public class MenuAddAdapter extends BaseQuickAdapter<MenuAddVo> {
    /**
     * Item count used for the first-row and last-row checks in convert; it is taken from the list
     * at construction and changes only through setSize.
     */
    private int size;
    private OnProChangeListener onProChange;

    public void addOnProChangeListener(OnProChangeListener onProChange){
        this.onProChange=onProChange;
    }

    public MenuAddAdapter(List<MenuAddVo> data) {
        super(R.layout.menu_add_item,data);
        size=data.size();
    }
    @Override
    protected void convert(final BaseViewHolder helper, MenuAddVo item) {
        final int pos=helper.getAdapterPosition();
        helper.setOnClickListener(R.id.item_up_iv,new OnItemChildClickListener());
        helper.setOnClickListener(R.id.item_down_iv,new OnItemChildClickListener());
        helper.setOnClickListener(R.id.item_add_iv,new OnItemChildClickListener());
        helper.setOnClickListener(R.id.item_j_iv,new OnItemChildClickListener());
        helper.setOnClickListener(R.id.item_iv_rl,new OnItemChildClickListener());
        // Titles read 步骤1, 步骤2 and so on from the adapter position, so they renumber whenever rows
        // are rebound after a move.
        helper.setText(R.id.item_pro_til,"步骤"+(pos+1));
        final EditText item_pro_et=(EditText) helper.getView(R.id.item_pro_et);
        Object oldTag=item_pro_et.getTag(R.id.tag_second);
        if(oldTag instanceof TextWatcher){
            item_pro_et.removeTextChangedListener((TextWatcher)item_pro_et.getTag(R.id.tag_second));//把旧的TextWatcher对象remove掉
        }
        // Reads the position from the field's tag when the event fires, rather than capturing pos,
        // so the watcher always reports the index last stored on its field.
        TextWatcher textWatcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String textChange= item_pro_et.getText()!=null?item_pro_et.getText().toString():"";
                Integer position=(Integer)item_pro_et.getTag(R.id.tag_first);
                onProChange.onProChange(position,textChange);
            }
        };
        // The watcher is attached before the setText call below, so setting the stored description
        // also fires afterTextChanged and reports that text for this position.
        item_pro_et.addTextChangedListener(textWatcher);//设置最新的TextWatcher对象
        item_pro_et.setTag(R.id.tag_first,pos); //设置事项位置
        item_pro_et.setTag(R.id.tag_second, textWatcher);//设置TextWatcher对象进tag

        item_pro_et.setEnabled(true);
        item_pro_et.setText(item.getDescrp());
        ImageButton up_ib=(ImageButton)helper.getView(R.id.item_up_iv);
        ImageButton down_ib=(ImageButton)helper.getView(R.id.item_down_iv);
        ImageButton j_ib=(ImageButton)helper.getView(R.id.item_j_iv);
        // All three buttons are reset to visible on every bind, so a recycled row does not keep a
        // button hidden from its earlier position.
        up_ib.setVisibility(View.VISIBLE);
        down_ib.setVisibility(View.VISIBLE);
        j_ib.setVisibility(View.VISIBLE);
        // Example with size 3: row 0 hides up, row 2 hides down, and row 1 shows all buttons. With
        // size 1, the only row hides up, down and item_j_iv.
        if(pos==0){
            up_ib.setVisibility(View.INVISIBLE);
            if(size==1){
                j_ib.setVisibility(View.INVISIBLE);
                down_ib.setVisibility(View.INVISIBLE);
            }
        }
        if(size-1==pos){
            down_ib.setVisibility(View.INVISIBLE);
        }
        final ImageView item_iv=(ImageView)helper.getView(R.id.item_iv);
        // Marks the latest bind of this view, so a load started by an earlier bind is ignored.
        final Object imgToken=new Object();
        item_iv.setTag(R.id.tag_first,imgToken);
        if(!StringUtils.isBlank(item.getImg())){
            Glide.with(BaseApplication.getContext()).load(item.getImg()).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    if(item_iv.getTag(R.id.tag_first)!=imgToken){
                        return;
                    }
                    // Target width is the screen width minus 64dp, and the height is 9/16 of it.
                    // For example, a 1080px screen where 64dp is 192px gives 888 by 499.
                    int scWidth=MeasureUtil.getScreenSize(mContext).x- MeasureUtil.dip2px(mContext,64);

                    bitmap.getWidth();
                    int bh=(int)(scWidth/16f*9f);
                    Bitmap scaledBitmap=Bitmap.createScaledBitmap(bitmap,scWidth,bh,true);
                    item_iv.setImageBitmap(scaledBitmap);
                }
            });

        }else {
            // The token was already replaced above, so a load still pending from this view's
            // earlier item returns early instead of covering this default image.
            item_iv.setImageResource(R.mipmap.menu_add_item_sc_df);
        }
    }

    public int getSize() {
        return size;
    }

    /**
     * Must be kept equal to the list length when steps are added or removed, because the arrow
     * visibility reads this value.
     */
    public void setSize(int size) {
        this.size = size;
    }

    public interface OnProChangeListener{
        void onProChange(int pos,String con);
    }
}
