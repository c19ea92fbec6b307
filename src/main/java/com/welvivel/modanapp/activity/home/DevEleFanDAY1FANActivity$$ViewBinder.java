/*
 * Copies the activity's layout views into its fields and clears them again, using ButterKnife's
 * Finder to look each view up by resource id. bind must run after the layout is in place, because
 * every lookup is required. unbind sets the same 35 fields back to null. The ids and field names
 * here must stay in step with the @Bind annotations on the activity, because the fields are
 * assigned directly by name.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

/**
 * The type bound T lets one binder serve this activity or any subclass of it. The direct field
 * writes compile because the target fields are package-private and this class sits in the same
 * package.
 */
public class DevEleFanDAY1FANActivity$$ViewBinder<T extends DevEleFanDAY1FANActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For each view, findRequiredView searches source by id and throws, quoting the field
   * description, if the view is absent. castView then checks the view against the field's type. A
   * layout that lacks an id, or that holds a different widget type for it, therefore fails here
   * and never leaves a null field. Each assignment is independent, so their order carries no
   * meaning.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
    // The quoted description only feeds error messages. It names the field, which can differ from
    // the id name, as ly_head does further down.
    target.imgBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'"), R.id.imgBack, "field 'imgBack'");
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.imgSetting = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'"), R.id.imgSetting, "field 'imgSetting'");
    target.share_btn = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.share_btn, "field 'share_btn'"), R.id.share_btn, "field 'share_btn'");
    // The id ly_head is stored in the field lyHead. Renaming either side means updating this line,
    // the unbind line and the activity's @Bind together.
    target.lyHead = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'"), R.id.ly_head, "field 'lyHead'");
    target.water_top_rl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.water_top_rl, "field 'water_top_rl'"), R.id.water_top_rl, "field 'water_top_rl'");
    target.ly_bd = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_bd, "field 'ly_bd'"), R.id.ly_bd, "field 'ly_bd'");
    target.img_bd = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_bd, "field 'img_bd'"), R.id.img_bd, "field 'img_bd'");
    target.tv_bd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bd, "field 'tv_bd'"), R.id.tv_bd, "field 'tv_bd'");
    target.tv_bd_value = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bd_value, "field 'tv_bd_value'"), R.id.tv_bd_value, "field 'tv_bd_value'");
    target.tv_fs = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fs, "field 'tv_fs'"), R.id.tv_fs, "field 'tv_fs'");
    target.ly_ds = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_ds, "field 'ly_ds'"), R.id.ly_ds, "field 'ly_ds'");
    target.img_ds = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_ds, "field 'img_ds'"), R.id.img_ds, "field 'img_ds'");
    target.tv_ds = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ds, "field 'tv_ds'"), R.id.tv_ds, "field 'tv_ds'");
    target.tv_ds_value = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ds_value, "field 'tv_ds_value'"), R.id.tv_ds_value, "field 'tv_ds_value'");
    target.ly_wind = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_wind, "field 'ly_wind'"), R.id.ly_wind, "field 'ly_wind'");
    target.img_wind = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_wind, "field 'img_wind'"), R.id.img_wind, "field 'img_wind'");
    target.tv_wind = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_wind, "field 'tv_wind'"), R.id.tv_wind, "field 'tv_wind'");
    target.ly_kg = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_kg, "field 'ly_kg'"), R.id.ly_kg, "field 'ly_kg'");
    target.img_kg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_kg, "field 'img_kg'"), R.id.img_kg, "field 'img_kg'");
    target.tv_kg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_kg, "field 'tv_kg'"), R.id.tv_kg, "field 'tv_kg'");
    target.tv_wind_value = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_wind_value, "field 'tv_wind_value'"), R.id.tv_wind_value, "field 'tv_wind_value'");
    // The three level controls are cast to ImageButton, so the cast fails if the layout declares
    // any of them as a different widget type.
    target.low_lev_ib = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.low_lev_ib, "field 'low_lev_ib'"), R.id.low_lev_ib, "field 'low_lev_ib'");
    target.mid_lev_ib = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.mid_lev_ib, "field 'mid_lev_ib'"), R.id.mid_lev_ib, "field 'mid_lev_ib'");
    target.high_lev_ib = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.high_lev_ib, "field 'high_lev_ib'"), R.id.high_lev_ib, "field 'high_lev_ib'");
    // This cast uses the androidx ConstraintLayout class. The layout must declare this id, and the
    // other ConstraintLayout-typed ids, with that exact class, or castView fails.
    target.water_top_cir_cl = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.water_top_cir_cl, "field 'water_top_cir_cl'"), R.id.water_top_cir_cl, "field 'water_top_cir_cl'");
    target.temp_val_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.temp_val_tv, "field 'temp_val_tv'"), R.id.temp_val_tv, "field 'temp_val_tv'");
    target.time_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time_tv, "field 'time_tv'"), R.id.time_tv, "field 'time_tv'");
    target.shade_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.shade_tv, "field 'shade_tv'"), R.id.shade_tv, "field 'shade_tv'");
    // zcf, zrf and smf each pair a ConstraintLayout container with an ImageView icon. The activity
    // listens for taps on the container and repaints the icon.
    target.zcf_cl = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.zcf_cl, "field 'zcf_cl'"), R.id.zcf_cl, "field 'zcf_cl'");
    target.zcf_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.zcf_iv, "field 'zcf_iv'"), R.id.zcf_iv, "field 'zcf_iv'");
    target.zrf_cl = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.zrf_cl, "field 'zrf_cl'"), R.id.zrf_cl, "field 'zrf_cl'");
    target.zrf_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.zrf_iv, "field 'zrf_iv'"), R.id.zrf_iv, "field 'zrf_iv'");
    target.smf_cl = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.smf_cl, "field 'smf_cl'"), R.id.smf_cl, "field 'smf_cl'");
    target.smf_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.smf_iv, "field 'smf_iv'"), R.id.smf_iv, "field 'smf_iv'");
  }

  /**
   * Releases the view references so the target no longer holds views after unbinding. It does no
   * lookups and cannot fail on a missing view. Any field added to bind should also be cleared
   * here.
   */
  @Override
  public void unbind(final T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.share_btn = null;
    target.lyHead = null;
    target.water_top_rl = null;
    target.ly_bd = null;
    target.img_bd = null;
    target.tv_bd = null;
    target.tv_bd_value = null;
    target.tv_fs = null;
    target.ly_ds = null;
    target.img_ds = null;
    target.tv_ds = null;
    target.tv_ds_value = null;
    target.ly_wind = null;
    target.img_wind = null;
    target.tv_wind = null;
    target.ly_kg = null;
    target.img_kg = null;
    target.tv_kg = null;
    target.tv_wind_value = null;
    target.low_lev_ib = null;
    target.mid_lev_ib = null;
    target.high_lev_ib = null;
    target.water_top_cir_cl = null;
    target.temp_val_tv = null;
    target.time_tv = null;
    target.shade_tv = null;
    target.zcf_cl = null;
    target.zcf_iv = null;
    target.zrf_cl = null;
    target.zrf_iv = null;
    target.smf_cl = null;
    target.smf_iv = null;
  }
}
