/*
 * Connects DeviceWarmerActivity1's view fields to the widgets in its layout, and later lets them
 * go. bind walks a fixed list of resource ids once. For each id it fetches the view through the
 * supplied ButterKnife finder, then casts it into the matching field of the target. unbind sets
 * that same set of fields back to null. The two methods must stay in step: a field added to bind
 * needs a matching null assignment in unbind, and each name and type must match the @Bind field
 * declared on the activity.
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

import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;

/**
 * The type parameter lets one binder serve DeviceWarmerActivity1 or any subclass. It writes only
 * to fields the activity declares with package access, so it must live in the same package as the
 * activity.
 */
public class DeviceWarmerActivity1$$ViewBinder<T extends com.welvivel.modanapp.activity.home.DeviceWarmerActivity1> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches in, such as the activity or a root view. The finder
   * decides how each lookup is done, so this method only supplies ids and the text used in error
   * messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // One scratch variable is reused for every lookup. Each findRequiredView result is consumed by
    // the castView on the next line before it is overwritten.
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout. A
    // missing widget therefore stops binding at that id, and the fields after it stay unset. The
    // quoted description names the field in that error.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    // castView converts the found view to the field's declared type, inferred from the assignment
    // target. A layout widget of an incompatible class makes this step fail with a message naming
    // the field, for example if the widget at share_btn were not an ImageView.
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view = finder.findRequiredView(source, R.id.share_btn, "field 'share_btn'");
    target.share_btn = finder.castView(view, R.id.share_btn, "field 'share_btn'");
    // Several ids and field names are spelled differently, such as ly_head bound to lyHead. The id
    // selects the widget; the quoted string only labels the field in errors.
    view = finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'");
    target.lyHead = finder.castView(view, R.id.ly_head, "field 'lyHead'");
    view = finder.findRequiredView(source, R.id.tvDJSms, "field 'tvDJSms'");
    target.tvDJSms = finder.castView(view, R.id.tvDJSms, "field 'tvDJSms'");
    view = finder.findRequiredView(source, R.id.tvDJS, "field 'tvDJS'");
    target.tvDJS = finder.castView(view, R.id.tvDJS, "field 'tvDJS'");
    view = finder.findRequiredView(source, R.id.ly_djs, "field 'lyDjs'");
    target.lyDjs = finder.castView(view, R.id.ly_djs, "field 'lyDjs'");
    view = finder.findRequiredView(source, R.id.ly_dw, "field 'ly_dw'");
    target.ly_dw = finder.castView(view, R.id.ly_dw, "field 'ly_dw'");
    view = finder.findRequiredView(source, R.id.img_lock, "field 'imgLock'");
    target.imgLock = finder.castView(view, R.id.img_lock, "field 'imgLock'");
    view = finder.findRequiredView(source, R.id.tv_gb, "field 'tvGb'");
    target.tvGb = finder.castView(view, R.id.tv_gb, "field 'tvGb'");
    view = finder.findRequiredView(source, R.id.ly_wd_close, "field 'lyWdClose'");
    target.lyWdClose = finder.castView(view, R.id.ly_wd_close, "field 'lyWdClose'");
    view = finder.findRequiredView(source, R.id.tvWD, "field 'tvWD'");
    target.tvWD = finder.castView(view, R.id.tvWD, "field 'tvWD'");
    view = finder.findRequiredView(source, R.id.ly_wd_open, "field 'lyWdOpen'");
    target.lyWdOpen = finder.castView(view, R.id.ly_wd_open, "field 'lyWdOpen'");
    view = finder.findRequiredView(source, R.id.tvError, "field 'tvError'");
    target.tvError = finder.castView(view, R.id.tvError, "field 'tvError'");
    view = finder.findRequiredView(source, R.id.tvTJWD, "field 'tvTJWD'");
    target.tvTJWD = finder.castView(view, R.id.tvTJWD, "field 'tvTJWD'");
    view = finder.findRequiredView(source, R.id.add_ib, "field 'add_ib'");
    target.add_ib = finder.castView(view, R.id.add_ib, "field 'add_ib'");
    view = finder.findRequiredView(source, R.id.reduce_ib, "field 'reduce_ib'");
    target.reduce_ib = finder.castView(view, R.id.reduce_ib, "field 'reduce_ib'");
    // discrete is the library IndicatorSeekBar that the activity uses as its set-temperature
    // slider, so the layout must declare that widget class at this id.
    view = finder.findRequiredView(source, R.id.discrete, "field 'discrete'");
    target.discrete = finder.castView(view, R.id.discrete, "field 'discrete'");
    view = finder.findRequiredView(source, R.id.img_dark, "field 'img_dark'");
    target.img_dark = finder.castView(view, R.id.img_dark, "field 'img_dark'");
    view = finder.findRequiredView(source, R.id.week_dark_val, "field 'week_dark_val'");
    target.week_dark_val = finder.castView(view, R.id.week_dark_val, "field 'week_dark_val'");
    view = finder.findRequiredView(source, R.id.ly_dark, "field 'ly_dark'");
    target.ly_dark = finder.castView(view, R.id.ly_dark, "field 'ly_dark'");
    view = finder.findRequiredView(source, R.id.lr_seekBar, "field 'lr_seekBar'");
    target.lr_seekBar = finder.castView(view, R.id.lr_seekBar, "field 'lr_seekBar'");
    view = finder.findRequiredView(source, R.id.img_mode, "field 'img_mode'");
    target.img_mode = finder.castView(view, R.id.img_mode, "field 'img_mode'");
    view = finder.findRequiredView(source, R.id.tvmode, "field 'tvmode'");
    target.tvmode = finder.castView(view, R.id.tvmode, "field 'tvmode'");
    view = finder.findRequiredView(source, R.id.tvmodests, "field 'tvmodests'");
    target.tvmodests = finder.castView(view, R.id.tvmodests, "field 'tvmodests'");
    view = finder.findRequiredView(source, R.id.ly_mode, "field 'ly_mode'");
    target.ly_mode = finder.castView(view, R.id.ly_mode, "field 'ly_mode'");
    view = finder.findRequiredView(source, R.id.img_ds, "field 'imgDs'");
    target.imgDs = finder.castView(view, R.id.img_ds, "field 'imgDs'");
    view = finder.findRequiredView(source, R.id.tvds, "field 'tvds'");
    target.tvds = finder.castView(view, R.id.tvds, "field 'tvds'");
    view = finder.findRequiredView(source, R.id.ly_ds, "field 'lyDs'");
    target.lyDs = finder.castView(view, R.id.ly_ds, "field 'lyDs'");
    view = finder.findRequiredView(source, R.id.img_kg, "field 'imgKg'");
    target.imgKg = finder.castView(view, R.id.img_kg, "field 'imgKg'");
    view = finder.findRequiredView(source, R.id.tvKg, "field 'tvKg'");
    target.tvKg = finder.castView(view, R.id.tvKg, "field 'tvKg'");
    view = finder.findRequiredView(source, R.id.ly_kg, "field 'lyKg'");
    target.lyKg = finder.castView(view, R.id.ly_kg, "field 'lyKg'");
    view = finder.findRequiredView(source, R.id.ly_wd, "field 'ly_wd'");
    target.ly_wd = finder.castView(view, R.id.ly_wd, "field 'ly_wd'");
    view = finder.findRequiredView(source, R.id.img_quan, "field 'imgQuan'");
    target.imgQuan = finder.castView(view, R.id.img_quan, "field 'imgQuan'");
    view = finder.findRequiredView(source, R.id.img_dw, "field 'img_dw'");
    target.img_dw = finder.castView(view, R.id.img_dw, "field 'img_dw'");
    view = finder.findRequiredView(source, R.id.ly_main, "field 'lyMain'");
    target.lyMain = finder.castView(view, R.id.ly_main, "field 'lyMain'");
    view = finder.findRequiredView(source, R.id.tvBeginWd, "field 'tvBeginWd'");
    target.tvBeginWd = finder.castView(view, R.id.tvBeginWd, "field 'tvBeginWd'");
    view = finder.findRequiredView(source, R.id.tvEndWd, "field 'tvEndWd'");
    target.tvEndWd = finder.castView(view, R.id.tvEndWd, "field 'tvEndWd'");
    view = finder.findRequiredView(source, R.id.tvdwsts, "field 'tvdwsts'");
    target.tvdwsts = finder.castView(view, R.id.tvdwsts, "field 'tvdwsts'");
    view = finder.findRequiredView(source, R.id.tvdwval, "field 'tvdwval'");
    target.tvdwval = finder.castView(view, R.id.tvdwval, "field 'tvdwval'");
    view = finder.findRequiredView(source, R.id.tvdssts, "field 'tvdssts'");
    target.tvdssts = finder.castView(view, R.id.tvdssts, "field 'tvdssts'");
    view = finder.findRequiredView(source, R.id.tvkgsts, "field 'tvkgsts'");
    target.tvkgsts = finder.castView(view, R.id.tvkgsts, "field 'tvkgsts'");
    // boom_rl is the last field bound. The activity reads its background in initView right after
    // binding, so this lookup must succeed before that code runs.
    view = finder.findRequiredView(source, R.id.boom_rl, "field 'boom_rl'");
    target.boom_rl = finder.castView(view, R.id.boom_rl, "field 'boom_rl'");
  }

  /**
   * Drops the references by nulling every field bound above, in the same order. It only clears
   * fields and does not detach the click listeners the activity set on those views.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.share_btn = null;
    target.lyHead = null;
    target.tvDJSms = null;
    target.tvDJS = null;
    target.lyDjs = null;
    target.ly_dw = null;
    target.imgLock = null;
    target.tvGb = null;
    target.lyWdClose = null;
    target.tvWD = null;
    target.lyWdOpen = null;
    target.tvError = null;
    target.tvTJWD = null;
    target.add_ib = null;
    target.reduce_ib = null;
    target.discrete = null;
    target.img_dark = null;
    target.week_dark_val = null;
    target.ly_dark = null;
    target.lr_seekBar = null;
    target.img_mode = null;
    target.tvmode = null;
    target.tvmodests = null;
    target.ly_mode = null;
    target.imgDs = null;
    target.tvds = null;
    target.lyDs = null;
    target.imgKg = null;
    target.tvKg = null;
    target.lyKg = null;
    target.ly_wd = null;
    target.imgQuan = null;
    target.img_dw = null;
    target.lyMain = null;
    target.tvBeginWd = null;
    target.tvEndWd = null;
    target.tvdwsts = null;
    target.tvdwval = null;
    target.tvdssts = null;
    target.tvkgsts = null;
    target.boom_rl = null;
  }
}
