/*
 * Binds the six widgets of the weekly schedule list screen to the matching fields of a
 * WeekDsActivity, and clears them again. bind looks up each view by layout id on the source and
 * casts it to the field's type, and unbind sets the same six fields to null.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ajguan.library.EasyRefreshLayout;
import com.welvivel.modanapp.R;

/**
 * Works for any subclass of WeekDsActivity, since it only writes fields declared there.
 */
public class WeekDsActivity$$ViewBinder<T extends WeekDsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.imgBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'"), R.id.imgBack, "field 'imgBack'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        target.imgSetting = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'"), R.id.imgSetting, "field 'imgSetting'");
        target.lyHead = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'"), R.id.ly_head, "field 'lyHead'");
        target.week_rv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.week_rv, "field 'week_rv'"), R.id.week_rv, "field 'week_rv'");
        // Like the other lookups, this fails with the quoted field description if the layout has
        // no such id or the view is not an EasyRefreshLayout.
        target.mRefreshLayout = (EasyRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'"), R.id.mRefreshLayout, "field 'mRefreshLayout'");
    }

    /**
     * Each field bound above is nulled here; bind and unbind have to list the same fields.
     */
    @Override
    public void unbind(T target) {
        target.imgBack = null;
        target.tvTitle = null;
        target.imgSetting = null;
        target.lyHead = null;
        target.week_rv = null;
        target.mRefreshLayout = null;
    }
}
