/*
 * Looks up each view that the device screen uses by its layout id, casts it to the widget type of
 * the matching activity field, and stores it there; unbind later sets all those fields back to
 * null. The activity starts this through ButterKnife.bind(this), which finds this class by the
 * activity's class name plus the $$ViewBinder suffix. Every lookup goes through findRequiredView,
 * so a layout without one of these ids stops binding with an exception that carries the quoted
 * field description. The field list in bind and the one in unbind match one to one, so adding or
 * removing a bound view means editing both methods and the @Bind field in the activity.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

import pl.droidsonroids.gif.GifImageView;

import talex.zsw.baselibrary.view.DiscreteSeekBar.DiscreteSeekBar;

/**
 * T may be DevMF278DryActivity or any subclass of it; the fields are assigned directly, so they
 * must stay non-private and in this package.
 */
public class DevMF278DryActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.DevMF278DryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder resolves ids against source, which is the object holding the view hierarchy; for
   * ButterKnife.bind(this) on an activity that is the activity itself, the same object as target.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused: each pair of lines first finds the view by id and then casts
    // it into the target field, so the order only decides which missing view gets reported first.
    View view;
    // The quoted description names the Java field, not the id; here both read imgBack, and an
    // error message points at this field.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = (ImageView) finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = (ImageView) finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view = finder.findRequiredView(source, R.id.share_btn, "field 'share_btn'");
    target.share_btn = (ImageView) finder.castView(view, R.id.share_btn, "field 'share_btn'");
    // The id ly_head and the field lyHead differ, and the message uses the field name, so search
    // the activity for lyHead when this fails.
    view = finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'");
    target.lyHead = (RelativeLayout) finder.castView(view, R.id.ly_head, "field 'lyHead'");
    view = finder.findRequiredView(source, R.id.tv_gb, "field 'tvGb'");
    target.tvGb = (TextView) finder.castView(view, R.id.tv_gb, "field 'tvGb'");
    // castView checks the found view against GifImageView from the GIF library; a plain ImageView
    // under this id would fail here with a cast error naming daf_runing_img.
    view = finder.findRequiredView(source, R.id.daf_runing_img, "field 'daf_runing_img'");
    target.daf_runing_img = (GifImageView) finder.castView(view, R.id.daf_runing_img, "field 'daf_runing_img'");
    view = finder.findRequiredView(source, R.id.ly_wd_close, "field 'lyWdClose'");
    target.lyWdClose = (RelativeLayout) finder.castView(view, R.id.ly_wd_close, "field 'lyWdClose'");
    view = finder.findRequiredView(source, R.id.tvWD, "field 'tvWD'");
    target.tvWD = (TextView) finder.castView(view, R.id.tvWD, "field 'tvWD'");
    // The two layouts bound here and at ly_wd_close are toggled by the activity, one shown while
    // power is off and the other while it is on; both must exist in the layout.
    view = finder.findRequiredView(source, R.id.ly_wd_open, "field 'lyWdOpen'");
    target.lyWdOpen = (RelativeLayout) finder.castView(view, R.id.ly_wd_open, "field 'lyWdOpen'");
    view = finder.findRequiredView(source, R.id.ly_wd, "field 'lyWd'");
    target.lyWd = (RelativeLayout) finder.castView(view, R.id.ly_wd, "field 'lyWd'");
    view = finder.findRequiredView(source, R.id.tvError, "field 'tvError'");
    target.tvError = (TextView) finder.castView(view, R.id.tvError, "field 'tvError'");
    view = finder.findRequiredView(source, R.id.tvTJWD, "field 'tvTJWD'");
    target.tvTJWD = (TextView) finder.castView(view, R.id.tvTJWD, "field 'tvTJWD'");
    // The four +/- buttons (add_ib, reduce_ib, sj_add_ib, sj_reduce_ib) are cast to ImageButton
    // because the activity calls setEnabled and setBackgroundResource on them.
    view = finder.findRequiredView(source, R.id.add_ib, "field 'add_ib'");
    target.add_ib = (ImageButton) finder.castView(view, R.id.add_ib, "field 'add_ib'");
    view = finder.findRequiredView(source, R.id.reduce_ib, "field 'reduce_ib'");
    target.reduce_ib = (ImageButton) finder.castView(view, R.id.reduce_ib, "field 'reduce_ib'");
    // DiscreteSeekBar comes from the base library; discrete and sj_seekBar are both this type but
    // bound from different ids, so swapping the ids swaps temperature and timing controls.
    view = finder.findRequiredView(source, R.id.discrete, "field 'discrete'");
    target.discrete = (DiscreteSeekBar) finder.castView(view, R.id.discrete, "field 'discrete'");
    view = finder.findRequiredView(source, R.id.tvrun, "field 'tvrun'");
    target.tvrun = (TextView) finder.castView(view, R.id.tvrun, "field 'tvrun'");
    view = finder.findRequiredView(source, R.id.img_ds, "field 'imgDs'");
    target.imgDs = (ImageView) finder.castView(view, R.id.img_ds, "field 'imgDs'");
    view = finder.findRequiredView(source, R.id.tvds, "field 'tvds'");
    target.tvds = (TextView) finder.castView(view, R.id.tvds, "field 'tvds'");
    view = finder.findRequiredView(source, R.id.ly_menu, "field 'ly_menu'");
    target.ly_menu = (LinearLayout) finder.castView(view, R.id.ly_menu, "field 'ly_menu'");
    view = finder.findRequiredView(source, R.id.tv_food, "field 'tv_food'");
    target.tv_food = (TextView) finder.castView(view, R.id.tv_food, "field 'tv_food'");
    view = finder.findRequiredView(source, R.id.ly_run, "field 'ly_run'");
    target.ly_run = (LinearLayout) finder.castView(view, R.id.ly_run, "field 'ly_run'");
    view = finder.findRequiredView(source, R.id.ly_ds, "field 'ly_ds'");
    target.ly_ds = (LinearLayout) finder.castView(view, R.id.ly_ds, "field 'ly_ds'");
    view = finder.findRequiredView(source, R.id.img_kg, "field 'imgKg'");
    target.imgKg = (ImageView) finder.castView(view, R.id.img_kg, "field 'imgKg'");
    view = finder.findRequiredView(source, R.id.img_run, "field 'img_run'");
    target.img_run = (ImageView) finder.castView(view, R.id.img_run, "field 'img_run'");
    view = finder.findRequiredView(source, R.id.tvKg, "field 'tvKg'");
    target.tvKg = (TextView) finder.castView(view, R.id.tvKg, "field 'tvKg'");
    view = finder.findRequiredView(source, R.id.ly_kg, "field 'lyKg'");
    target.lyKg = (LinearLayout) finder.castView(view, R.id.ly_kg, "field 'lyKg'");
    view = finder.findRequiredView(source, R.id.lr_seekBar, "field 'lr_seekBar'");
    target.lr_seekBar = (LinearLayout) finder.castView(view, R.id.lr_seekBar, "field 'lr_seekBar'");
    view = finder.findRequiredView(source, R.id.img_quan, "field 'imgQuan'");
    target.imgQuan = (ImageView) finder.castView(view, R.id.img_quan, "field 'imgQuan'");
    view = finder.findRequiredView(source, R.id.ly_main, "field 'lyMain'");
    target.lyMain = (LinearLayout) finder.castView(view, R.id.ly_main, "field 'lyMain'");
    // The range end labels tvBeginWd, tvEndWd, tvBeginSj and tvEndSj are filled by the activity
    // once the device detail loads; binding only attaches them.
    view = finder.findRequiredView(source, R.id.tvBeginWd, "field 'tvBeginWd'");
    target.tvBeginWd = (TextView) finder.castView(view, R.id.tvBeginWd, "field 'tvBeginWd'");
    view = finder.findRequiredView(source, R.id.tvEndWd, "field 'tvEndWd'");
    target.tvEndWd = (TextView) finder.castView(view, R.id.tvEndWd, "field 'tvEndWd'");
    view = finder.findRequiredView(source, R.id.lr_sj_seekBar, "field 'lr_sj_seekBar'");
    target.lr_sj_seekBar = (LinearLayout) finder.castView(view, R.id.lr_sj_seekBar, "field 'lr_sj_seekBar'");
    view = finder.findRequiredView(source, R.id.tvBeginSj, "field 'tvBeginSj'");
    target.tvBeginSj = (TextView) finder.castView(view, R.id.tvBeginSj, "field 'tvBeginSj'");
    view = finder.findRequiredView(source, R.id.tvTJSJ, "field 'tvTJSJ'");
    target.tvTJSJ = (TextView) finder.castView(view, R.id.tvTJSJ, "field 'tvTJSJ'");
    view = finder.findRequiredView(source, R.id.sj_add_ib, "field 'sj_add_ib'");
    target.sj_add_ib = (ImageButton) finder.castView(view, R.id.sj_add_ib, "field 'sj_add_ib'");
    view = finder.findRequiredView(source, R.id.sj_reduce_ib, "field 'sj_reduce_ib'");
    target.sj_reduce_ib = (ImageButton) finder.castView(view, R.id.sj_reduce_ib, "field 'sj_reduce_ib'");
    view = finder.findRequiredView(source, R.id.sj_seekBar, "field 'sj_seekBar'");
    target.sj_seekBar = (DiscreteSeekBar) finder.castView(view, R.id.sj_seekBar, "field 'sj_seekBar'");
    view = finder.findRequiredView(source, R.id.tvEndSj, "field 'tvEndSj'");
    target.tvEndSj = (TextView) finder.castView(view, R.id.tvEndSj, "field 'tvEndSj'");
    // The three status texts tvrunsts, tvdssts and tvkgsts sit under separate ids; the activity
    // writes tvrunsts and tvkgsts on each redraw.
    view = finder.findRequiredView(source, R.id.tvrunsts, "field 'tvrunsts'");
    target.tvrunsts = (TextView) finder.castView(view, R.id.tvrunsts, "field 'tvrunsts'");
    view = finder.findRequiredView(source, R.id.tvdssts, "field 'tvdssts'");
    target.tvdssts = (TextView) finder.castView(view, R.id.tvdssts, "field 'tvdssts'");
    view = finder.findRequiredView(source, R.id.tvkgsts, "field 'tvkgsts'");
    target.tvkgsts = (TextView) finder.castView(view, R.id.tvkgsts, "field 'tvkgsts'");
    view = finder.findRequiredView(source, R.id.tv_menu, "field 'tv_menu'");
    target.tv_menu = (TextView) finder.castView(view, R.id.tv_menu, "field 'tv_menu'");
    view = finder.findRequiredView(source, R.id.food_cook, "field 'food_cook'");
    target.food_cook = (TextView) finder.castView(view, R.id.food_cook, "field 'food_cook'");
    view = finder.findRequiredView(source, R.id.rema_time, "field 'rema_time'");
    target.rema_time = (TextView) finder.castView(view, R.id.rema_time, "field 'rema_time'");
    // air_fry_bg is cast to RelativeLayout, but the activity gives it LinearLayout.LayoutParams,
    // so its parent in the layout is what decides if that works.
    view = finder.findRequiredView(source, R.id.air_fry_bg, "field 'air_fry_bg'");
    target.air_fry_bg = (RelativeLayout) finder.castView(view, R.id.air_fry_bg, "field 'air_fry_bg'");
    view = finder.findRequiredView(source, R.id.img_menu, "field 'img_menu'");
    target.img_menu = (ImageView) finder.castView(view, R.id.img_menu, "field 'img_menu'");
    view = finder.findRequiredView(source, R.id.air_fry_iv, "field 'air_fry_iv'");
    target.air_fry_iv = (ImageView) finder.castView(view, R.id.air_fry_iv, "field 'air_fry_iv'");
    // Last lookup; yy_ib is wired to onClick by the activity like the other buttons, so it must be
    // bound before initView runs.
    view = finder.findRequiredView(source, R.id.yy_ib, "field 'yy_ib'");
    target.yy_ib = (ImageButton) finder.castView(view, R.id.yy_ib, "field 'yy_ib'");
  }

  /**
   * Clears every field assigned in bind, in the same order, so the target keeps no references into
   * the view hierarchy; any code that touches these fields after unbind sees null.
   */
  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.share_btn = null;
    target.lyHead = null;
    target.tvGb = null;
    target.daf_runing_img = null;
    target.lyWdClose = null;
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
