/*
 * Binds each view field of the fan control screen to its view in a layout, and later clears those
 * fields again. bind looks up every id in the source through the finder and stores the cast view
 * in the matching field of the target. unbind sets the same fields back to null so the activity no
 * longer holds the views. Both methods cover the same 27 fields, so a field added to one must also
 * be added to the other.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;

/**
 * The type bound T lets one binder serve DeviceEleFanZB1Activity2 or any subclass of it, because
 * it only touches fields declared in that class.
 */
public class DeviceEleFanZB1Activity2$$ViewBinder<T extends DeviceEleFanZB1Activity2> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required. The first id missing from the source stops binding with an
     * exception carrying the quoted field description, and the fields after it stay unset.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView casts the found view to the declared type of the field it is assigned to, and
        // fails with the same description if the view has another type.
        view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
        target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
        target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
        view = finder.findRequiredView(source, R.id.share_btn, "field 'share_btn'");
        target.share_btn = finder.castView(view, R.id.share_btn, "field 'share_btn'");
        // The description names the Java field lyHead, not the id ly_head, so an error message
        // points at the field to check.
        view = finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'");
        target.lyHead = finder.castView(view, R.id.ly_head, "field 'lyHead'");
        view = finder.findRequiredView(source, R.id.water_top_rl, "field 'water_top_rl'");
        target.water_top_rl = finder.castView(view, R.id.water_top_rl, "field 'water_top_rl'");
        view = finder.findRequiredView(source, R.id.fan_rv, "field 'fan_rv'");
        target.fan_rv = finder.castView(view, R.id.fan_rv, "field 'fan_rv'");
        view = finder.findRequiredView(source, R.id.ly_bd, "field 'ly_bd'");
        target.ly_bd = finder.castView(view, R.id.ly_bd, "field 'ly_bd'");
        view = finder.findRequiredView(source, R.id.img_bd, "field 'img_bd'");
        target.img_bd = finder.castView(view, R.id.img_bd, "field 'img_bd'");
        view = finder.findRequiredView(source, R.id.tv_bd_value, "field 'tv_bd_value'");
        target.tv_bd_value = finder.castView(view, R.id.tv_bd_value, "field 'tv_bd_value'");
        view = finder.findRequiredView(source, R.id.add_ib, "field 'add_ib'");
        target.add_ib = finder.castView(view, R.id.add_ib, "field 'add_ib'");
        view = finder.findRequiredView(source, R.id.reduce_ib, "field 'reduce_ib'");
        target.reduce_ib = finder.castView(view, R.id.reduce_ib, "field 'reduce_ib'");
        view = finder.findRequiredView(source, R.id.tv_fs, "field 'tv_fs'");
        target.tv_fs = finder.castView(view, R.id.tv_fs, "field 'tv_fs'");
        view = finder.findRequiredView(source, R.id.tvBeginFs, "field 'tvBeginFs'");
        target.tvBeginFs = finder.castView(view, R.id.tvBeginFs, "field 'tvBeginFs'");
        view = finder.findRequiredView(source, R.id.discrete, "field 'discrete'");
        target.discrete = finder.castView(view, R.id.discrete, "field 'discrete'");
        view = finder.findRequiredView(source, R.id.tvEndFs, "field 'tvEndFs'");
        target.tvEndFs = finder.castView(view, R.id.tvEndFs, "field 'tvEndFs'");
        view = finder.findRequiredView(source, R.id.ly_ds, "field 'ly_ds'");
        target.ly_ds = finder.castView(view, R.id.ly_ds, "field 'ly_ds'");
        view = finder.findRequiredView(source, R.id.img_ds, "field 'img_ds'");
        target.img_ds = finder.castView(view, R.id.img_ds, "field 'img_ds'");
        view = finder.findRequiredView(source, R.id.tv_ds, "field 'tv_ds'");
        target.tv_ds = finder.castView(view, R.id.tv_ds, "field 'tv_ds'");
        view = finder.findRequiredView(source, R.id.tv_ds_value, "field 'tv_ds_value'");
        target.tv_ds_value = finder.castView(view, R.id.tv_ds_value, "field 'tv_ds_value'");
        view = finder.findRequiredView(source, R.id.ly_angle, "field 'ly_angle'");
        target.ly_angle = finder.castView(view, R.id.ly_angle, "field 'ly_angle'");
        view = finder.findRequiredView(source, R.id.img_angle, "field 'img_angle'");
        target.img_angle = finder.castView(view, R.id.img_angle, "field 'img_angle'");
        view = finder.findRequiredView(source, R.id.tv_angle, "field 'tv_angle'");
        target.tv_angle = finder.castView(view, R.id.tv_angle, "field 'tv_angle'");
        view = finder.findRequiredView(source, R.id.tv_angle_value, "field 'tv_angle_value'");
        target.tv_angle_value = finder.castView(view, R.id.tv_angle_value, "field 'tv_angle_value'");
        view = finder.findRequiredView(source, R.id.img_kg, "field 'img_kg'");
        target.img_kg = finder.castView(view, R.id.img_kg, "field 'img_kg'");
        view = finder.findRequiredView(source, R.id.img_chge, "field 'img_chge'");
        target.img_chge = finder.castView(view, R.id.img_chge, "field 'img_chge'");
        view = finder.findRequiredView(source, R.id.clo_bom_rl, "field 'clo_bom_rl'");
        target.clo_bom_rl = finder.castView(view, R.id.clo_bom_rl, "field 'clo_bom_rl'");
    }

    /**
     * Only the target's references are dropped; the views and any listeners set on them are left
     * alone. Any use of these fields in the activity must therefore happen before unbind runs.
     */
    @Override public void unbind(T target) {
        target.imgBack = null;
        target.tvTitle = null;
        target.imgSetting = null;
        target.share_btn = null;
        target.lyHead = null;
        target.water_top_rl = null;
        target.fan_rv = null;
        target.ly_bd = null;
        target.img_bd = null;
        target.tv_bd_value = null;
        target.add_ib = null;
        target.reduce_ib = null;
        target.tv_fs = null;
        target.tvBeginFs = null;
        target.discrete = null;
        target.tvEndFs = null;
        target.ly_ds = null;
        target.img_ds = null;
        target.tv_ds = null;
        target.tv_ds_value = null;
        target.ly_angle = null;
        target.img_angle = null;
        target.tv_angle = null;
        target.tv_angle_value = null;
        target.img_kg = null;
        target.img_chge = null;
        target.clo_bom_rl = null;
    }
}
