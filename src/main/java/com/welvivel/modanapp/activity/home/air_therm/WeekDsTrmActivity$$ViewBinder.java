/*
 * Connects the week-schedule screen's fields to views in its layout: bind looks up each of six
 * required ids in the source, casts the view to the field's type and assigns it, and unbind clears
 * the same fields.
 */
package com.welvivel.modanapp.activity.home.air_therm;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ajguan.library.EasyRefreshLayout;
import com.welvivel.modanapp.R;

public class WeekDsTrmActivity$$ViewBinder<T extends WeekDsTrmActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the field when the id is absent, so every id
        // here must exist in the inflated layout before bind runs.
        target.imgBack = (ImageView) finder.castView(finder.<View>findRequiredView(source, R.id.imgBack, "field 'imgBack'"), R.id.imgBack, "field 'imgBack'");
        target.tvTitle = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        target.imgSetting = (ImageView) finder.castView(finder.<View>findRequiredView(source, R.id.imgSetting, "field 'imgSetting'"), R.id.imgSetting, "field 'imgSetting'");
        target.lyHead = (RelativeLayout) finder.castView(finder.<View>findRequiredView(source, R.id.ly_head, "field 'lyHead'"), R.id.ly_head, "field 'lyHead'");
        target.week_rv = (RecyclerView) finder.castView(finder.<View>findRequiredView(source, R.id.week_rv, "field 'week_rv'"), R.id.week_rv, "field 'week_rv'");
        target.mRefreshLayout = (EasyRefreshLayout) finder.castView(finder.<View>findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'"), R.id.mRefreshLayout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the references lets the views be released once the activity is unbound; no
        // listeners are attached here, so nothing else needs undoing.
        target.imgBack = null;
        target.tvTitle = null;
        target.imgSetting = null;
        target.lyHead = null;
        target.week_rv = null;
        target.mRefreshLayout = null;
    }
}
