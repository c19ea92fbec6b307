/*
 * Binds song entries to list rows, showing the title, the artist and a singer image that Glide
 * loads with the application context.
 */
package com.welvivel.modanapp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.third.yzs.util.media.music.bean.SongInfo;

import java.util.List;

public class UnionMusicTjAdapter extends BaseQuickAdapter<SongInfo> {
    public UnionMusicTjAdapter(List<SongInfo> data) {
        super(R.layout.item_union_music_tj, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SongInfo item) {
        int position = holder.getAdapterPosition();

        // A tap on the row container goes to the adapter's item child click listener, so the host
        // handles row taps through that callback.
        holder.setOnClickListener(R.id.lr_item, new OnItemChildClickListener());

        holder.setText(R.id.tvSongNameContent, item.getTitle());
        holder.setText(R.id.tvSingerName, item.getArtist());

        ImageView imgSingerHeard = holder.getView(R.id.imgSingerHeard);
        Glide.with(BaseApplication.getContext().getApplicationContext()).load(item.getImgUrl()).into(imgSingerHeard);
    }
}
