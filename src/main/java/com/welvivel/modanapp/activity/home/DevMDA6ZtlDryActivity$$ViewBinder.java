/*
 * Connects the screen's view fields to the views in its layout, and later lets go of them. bind
 * goes through a fixed list of resource ids. For each one it asks the finder for the view inside
 * source, casts it to the field's declared type and assigns it straight onto the target; unbind
 * sets each of those same fields back to null. Because the target's fields are written directly,
 * they must stay non-private and in this package. bind must run after the layout is set and before
 * any handler reads a field.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

/**
 * The type parameter lets this binder serve the activity or any subclass of it, since every write
 * goes through fields that T inherits.
 */
public class DevMDA6ZtlDryActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.DevMDA6ZtlDryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines follows one pattern. findRequiredView looks the id up inside source and
   * fails with the quoted description if the layout lacks it. castView then converts the found
   * View to the field's type and fails with the same description if the layout declares a
   * different view class. The first failure stops binding, so fields further down the list stay
   * unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; only the cast result is kept on the target.
    View view;
    // The description string names the Java field, not the id, so an error message points at the
    // field that could not be filled.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view = finder.findRequiredView(source, R.id.share_btn, "field 'share_btn'");
    target.share_btn = finder.castView(view, R.id.share_btn, "field 'share_btn'");
    // The id and the field name differ here (ly_head against lyHead), as they do for tv_gb,
    // ly_wd_close, img_ds, img_kg and others; the description always carries the field name.
    view = finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'");
    target.lyHead = finder.castView(view, R.id.ly_head, "field 'lyHead'");
    view = finder.findRequiredView(source, R.id.tv_gb, "field 'tvGb'");
    target.tvGb = finder.castView(view, R.id.tv_gb, "field 'tvGb'");
    // This view must be a GifImageView in the layout, because the activity sets a GifDrawable on
    // it and the cast checks that type.
    view = finder.findRequiredView(source, R.id.daf_runing_img, "field 'daf_runing_img'");
    target.daf_runing_img = finder.castView(view, R.id.daf_runing_img, "field 'daf_runing_img'");
    view = finder.findRequiredView(source, R.id.ly_wd_close, "field 'lyWdClose'");
    target.lyWdClose = finder.castView(view, R.id.ly_wd_close, "field 'lyWdClose'");
        view = finder.findRequiredView(source, R.id.ly_door_close, "field 'ly_door_close'");
        target.ly_door_close = finder.castView(view, R.id.ly_door_close, "field 'ly_door_close'");
    // tvWD must be a RiseNumberTextView, since the activity animates the displayed temperature
    // through that class's setInteger, setDuration and start.
    view = finder.findRequiredView(source, R.id.tvWD, "field 'tvWD'");
    target.tvWD = finder.castView(view, R.id.tvWD, "field 'tvWD'");
    view = finder.findRequiredView(source, R.id.ly_wd_open, "field 'lyWdOpen'");
    target.lyWdOpen = finder.castView(view, R.id.ly_wd_open, "field 'lyWdOpen'");
    view = finder.findRequiredView(source, R.id.ly_wd, "field 'lyWd'");
    target.lyWd = finder.castView(view, R.id.ly_wd, "field 'lyWd'");
    view = finder.findRequiredView(source, R.id.tvError, "field 'tvError'");
    target.tvError = finder.castView(view, R.id.tvError, "field 'tvError'");
    view = finder.findRequiredView(source, R.id.tvTJWD, "field 'tvTJWD'");
    target.tvTJWD = finder.castView(view, R.id.tvTJWD, "field 'tvTJWD'");
    view = finder.findRequiredView(source, R.id.add_ib, "field 'add_ib'");
    target.add_ib = finder.castView(view, R.id.add_ib, "field 'add_ib'");
    view = finder.findRequiredView(source, R.id.reduce_ib, "field 'reduce_ib'");
    target.reduce_ib = finder.castView(view, R.id.reduce_ib, "field 'reduce_ib'");
    // discrete here, and sj_seekBar further down, must both be DiscreteSeekBar views; the activity
    // calls that class's step, range, colour and listener methods on them.
    view = finder.findRequiredView(source, R.id.discrete, "field 'discrete'");
    target.discrete = finder.castView(view, R.id.discrete, "field 'discrete'");
    view = finder.findRequiredView(source, R.id.tvrun, "field 'tvrun'");
    target.tvrun = finder.castView(view, R.id.tvrun, "field 'tvrun'");
    view = finder.findRequiredView(source, R.id.img_ds, "field 'imgDs'");
    target.imgDs = finder.castView(view, R.id.img_ds, "field 'imgDs'");
    view = finder.findRequiredView(source, R.id.tvds, "field 'tvds'");
    target.tvds = finder.castView(view, R.id.tvds, "field 'tvds'");
    view = finder.findRequiredView(source, R.id.ly_menu, "field 'ly_menu'");
    target.ly_menu = finder.castView(view, R.id.ly_menu, "field 'ly_menu'");
    view = finder.findRequiredView(source, R.id.tv_food, "field 'tv_food'");
    target.tv_food = finder.castView(view, R.id.tv_food, "field 'tv_food'");
    view = finder.findRequiredView(source, R.id.ly_run, "field 'ly_run'");
    target.ly_run = finder.castView(view, R.id.ly_run, "field 'ly_run'");
    view = finder.findRequiredView(source, R.id.ly_ds, "field 'ly_ds'");
    target.ly_ds = finder.castView(view, R.id.ly_ds, "field 'ly_ds'");
    view = finder.findRequiredView(source, R.id.img_kg, "field 'imgKg'");
    target.imgKg = finder.castView(view, R.id.img_kg, "field 'imgKg'");
    view = finder.findRequiredView(source, R.id.img_run, "field 'img_run'");
    target.img_run = finder.castView(view, R.id.img_run, "field 'img_run'");
    view = finder.findRequiredView(source, R.id.tvKg, "field 'tvKg'");
    target.tvKg = finder.castView(view, R.id.tvKg, "field 'tvKg'");
    view = finder.findRequiredView(source, R.id.ly_kg, "field 'lyKg'");
    target.lyKg = finder.castView(view, R.id.ly_kg, "field 'lyKg'");
    view = finder.findRequiredView(source, R.id.lr_seekBar, "field 'lr_seekBar'");
    target.lr_seekBar = finder.castView(view, R.id.lr_seekBar, "field 'lr_seekBar'");
    view = finder.findRequiredView(source, R.id.img_quan, "field 'imgQuan'");
    target.imgQuan = finder.castView(view, R.id.img_quan, "field 'imgQuan'");
    view = finder.findRequiredView(source, R.id.ly_main, "field 'lyMain'");
    target.lyMain = finder.castView(view, R.id.ly_main, "field 'lyMain'");
    view = finder.findRequiredView(source, R.id.tvBeginWd, "field 'tvBeginWd'");
    target.tvBeginWd = finder.castView(view, R.id.tvBeginWd, "field 'tvBeginWd'");
    view = finder.findRequiredView(source, R.id.tvEndWd, "field 'tvEndWd'");
    target.tvEndWd = finder.castView(view, R.id.tvEndWd, "field 'tvEndWd'");
    view = finder.findRequiredView(source, R.id.lr_sj_seekBar, "field 'lr_sj_seekBar'");
    target.lr_sj_seekBar = finder.castView(view, R.id.lr_sj_seekBar, "field 'lr_sj_seekBar'");
    view = finder.findRequiredView(source, R.id.tvBeginSj, "field 'tvBeginSj'");
    target.tvBeginSj = finder.castView(view, R.id.tvBeginSj, "field 'tvBeginSj'");
    view = finder.findRequiredView(source, R.id.tvTJSJ, "field 'tvTJSJ'");
    target.tvTJSJ = finder.castView(view, R.id.tvTJSJ, "field 'tvTJSJ'");
    view = finder.findRequiredView(source, R.id.sj_add_ib, "field 'sj_add_ib'");
    target.sj_add_ib = finder.castView(view, R.id.sj_add_ib, "field 'sj_add_ib'");
    view = finder.findRequiredView(source, R.id.sj_reduce_ib, "field 'sj_reduce_ib'");
    target.sj_reduce_ib = finder.castView(view, R.id.sj_reduce_ib, "field 'sj_reduce_ib'");
    view = finder.findRequiredView(source, R.id.sj_seekBar, "field 'sj_seekBar'");
    target.sj_seekBar = finder.castView(view, R.id.sj_seekBar, "field 'sj_seekBar'");
    view = finder.findRequiredView(source, R.id.tvEndSj, "field 'tvEndSj'");
    target.tvEndSj = finder.castView(view, R.id.tvEndSj, "field 'tvEndSj'");
    view = finder.findRequiredView(source, R.id.tvrunsts, "field 'tvrunsts'");
    target.tvrunsts = finder.castView(view, R.id.tvrunsts, "field 'tvrunsts'");
    view = finder.findRequiredView(source, R.id.tvdssts, "field 'tvdssts'");
    target.tvdssts = finder.castView(view, R.id.tvdssts, "field 'tvdssts'");
    view = finder.findRequiredView(source, R.id.tvkgsts, "field 'tvkgsts'");
    target.tvkgsts = finder.castView(view, R.id.tvkgsts, "field 'tvkgsts'");
    view = finder.findRequiredView(source, R.id.tv_menu, "field 'tv_menu'");
    target.tv_menu = finder.castView(view, R.id.tv_menu, "field 'tv_menu'");
    view = finder.findRequiredView(source, R.id.food_cook, "field 'food_cook'");
    target.food_cook = finder.castView(view, R.id.food_cook, "field 'food_cook'");
    view = finder.findRequiredView(source, R.id.rema_time, "field 'rema_time'");
    target.rema_time = finder.castView(view, R.id.rema_time, "field 'rema_time'");
    view = finder.findRequiredView(source, R.id.air_fry_bg, "field 'air_fry_bg'");
    target.air_fry_bg = finder.castView(view, R.id.air_fry_bg, "field 'air_fry_bg'");
    view = finder.findRequiredView(source, R.id.img_menu, "field 'img_menu'");
    target.img_menu = finder.castView(view, R.id.img_menu, "field 'img_menu'");
    view = finder.findRequiredView(source, R.id.air_fry_iv, "field 'air_fry_iv'");
    target.air_fry_iv = finder.castView(view, R.id.air_fry_iv, "field 'air_fry_iv'");
        // yy_ib is the last field bound. Adding a view means adding a matching pair here, a
        // matching null in unbind and the annotated field on the activity.
        view = finder.findRequiredView(source, R.id.yy_ib, "field 'yy_ib'");
        target.yy_ib = finder.castView(view, R.id.yy_ib, "field 'yy_ib'");
  }

  /**
   * Drops every reference that bind assigned, so the views can go with the layout. After this
   * call, any handler that touches a field meets null, so the call belongs after the screen has
   * stopped using its views.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.share_btn = null;
    target.lyHead = null;
    target.tvGb = null;
    target.daf_runing_img = null;
    target.lyWdClose = null;
      target.ly_door_close = null;
    target.tvWD = null;
    target.lyWdOpen = null;
    target.lyWd = null;
    target.tvError = null;
    target.tvTJWD = null;
    target.add_ib = null;
    target.reduce_ib = null;
    target.discrete = null;
    target.tvrun = null;
    target.imgDs = null;
    target.tvds = null;
    target.ly_menu = null;
    target.tv_food = null;
    target.ly_run = null;
    target.ly_ds = null;
    target.imgKg = null;
    target.img_run = null;
    target.tvKg = null;
    target.lyKg = null;
    target.lr_seekBar = null;
    target.imgQuan = null;
    target.lyMain = null;
    target.tvBeginWd = null;
    target.tvEndWd = null;
    target.lr_sj_seekBar = null;
    target.tvBeginSj = null;
    target.tvTJSJ = null;
    target.sj_add_ib = null;
    target.sj_reduce_ib = null;
    target.sj_seekBar = null;
    target.tvEndSj = null;
    target.tvrunsts = null;
    target.tvdssts = null;
    target.tvkgsts = null;
    target.tv_menu = null;
    target.food_cook = null;
    target.rema_time = null;
    target.air_fry_bg = null;
    target.img_menu = null;
    target.air_fry_iv = null;
        target.yy_ib = null;
  }
}
