/*
 * Binds the recommended-songs RecyclerView into UnioneMusicActivity's field, failing if the layout
 * lacks that id, and nulls the field again on unbind.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class UnioneMusicActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.UnioneMusicActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recyclerViewHotSong, "field 'recyclerViewHotSong'");
        target.recyclerViewHotSong = (RecyclerView) finder.castView(view, R.id.recyclerViewHotSong, "field 'recyclerViewHotSong'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerViewHotSong = null;
    }
}
