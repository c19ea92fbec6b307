/*
 * Connects the activity's view fields to views from its layout and releases them again. bind runs
 * once per target: for each id it finds the required view in the source, casts it to the field's
 * widget type and assigns it. unbind sets the same twelve fields back to null, so the activity
 * must not touch them after that. The ids and fields here must match the activity's @Bind
 * annotations one to one.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class DevSwitchYQS11Activity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.DevSwitchYQS11Activity> implements ButterKnife.ViewBinder<T> {

    /**
     * Drops each view reference so the activity no longer holds them; any later use of these
     * fields by the activity would then hit null.
     */
    @Override
    public void unbind(T target) {
        target.top_rl = null;
        target.imgBack = null;
        target.tvTitle = null;
        target.imgSetting = null;
        target.share_btn = null;
        target.pow_cl = null;
        target.ds_cl = null;
        target.power_one_iv = null;
        target.power_one_val_e_tv = null;
        target.power_one_val_c_tv = null;
        target.ds_one_iv = null;
        target.ds_one_val_tv = null;
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field description is what the finder reports when the id is missing from the
        // source or the view has the wrong type, so bind fails at once instead of leaving a null
        // field.
        view = (View) finder.findRequiredView(source, R.id.top_rl, "field 'top_rl'");
        target.top_rl = (RelativeLayout) finder.castView(view, R.id.top_rl, "field 'top_rl'");

        view = (View) finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
        target.imgBack = (ImageView) finder.castView(view, R.id.imgBack, "field 'imgBack'");

        view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");

        view = (View) finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
        target.imgSetting = (ImageView) finder.castView(view, R.id.imgSetting, "field 'imgSetting'");

        view = (View) finder.findRequiredView(source, R.id.share_btn, "field 'share_btn'");
        target.share_btn = (ImageView) finder.castView(view, R.id.share_btn, "field 'share_btn'");

        view = (View) finder.findRequiredView(source, R.id.pow_cl, "field 'pow_cl'");
        target.pow_cl = (ConstraintLayout) finder.castView(view, R.id.pow_cl, "field 'pow_cl'");

        view = (View) finder.findRequiredView(source, R.id.ds_cl, "field 'ds_cl'");
        target.ds_cl = (ConstraintLayout) finder.castView(view, R.id.ds_cl, "field 'ds_cl'");

        view = (View) finder.findRequiredView(source, R.id.power_one_iv, "field 'power_one_iv'");
        target.power_one_iv = (ImageView) finder.castView(view, R.id.power_one_iv, "field 'power_one_iv'");

        view = (View) finder.findRequiredView(source, R.id.power_one_val_e_tv, "field 'power_one_val_e_tv'");
        target.power_one_val_e_tv = (TextView) finder.castView(view, R.id.power_one_val_e_tv, "field 'power_one_val_e_tv'");

        view = (View) finder.findRequiredView(source, R.id.power_one_val_c_tv, "field 'power_one_val_c_tv'");
        target.power_one_val_c_tv = (TextView) finder.castView(view, R.id.power_one_val_c_tv, "field 'power_one_val_c_tv'");

        view = (View) finder.findRequiredView(source, R.id.ds_one_iv, "field 'ds_one_iv'");
        target.ds_one_iv = (ImageView) finder.castView(view, R.id.ds_one_iv, "field 'ds_one_iv'");

        view = (View) finder.findRequiredView(source, R.id.ds_one_val_tv, "field 'ds_one_val_tv'");
        target.ds_one_val_tv = (TextView) finder.castView(view, R.id.ds_one_val_tv, "field 'ds_one_val_tv'");
    }
}
