/*
 * Connects each widget field of the switch-device screen to its view in the inflated layout, and
 * lets those references go again. bind runs once per binding: for every field it finds the view
 * with that resource id in the source, casts it to the field's declared type and stores it on the
 * target. unbind clears the same seventeen fields, so a call to bind has to come before it. The
 * description strings only appear in the error raised when a view cannot be found or cast.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

/**
 * The type parameter lets this binder fill a DeviceSwitchActivity2 or any subclass of it, and the
 * fields are written directly on that target.
 */
public class DeviceSwitchActivity2$$ViewBinder<T extends DeviceSwitchActivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks one of these ids makes the whole bind fail
   * instead of leaving that field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found by id and then cast to the field's type, and the field name is passed
    // along so a failure names the field.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    // The cast target comes from the field's declared type, for example ImageView here.
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view = finder.findRequiredView(source, R.id.share_btn, "field 'share_btn'");
    target.share_btn = finder.castView(view, R.id.share_btn, "field 'share_btn'");
    view = finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'");
    target.lyHead = finder.castView(view, R.id.ly_head, "field 'lyHead'");
    view = finder.findRequiredView(source, R.id.iv_bg_sts, "field 'iv_bg_sts'");
    target.iv_bg_sts = finder.castView(view, R.id.iv_bg_sts, "field 'iv_bg_sts'");
    view = finder.findRequiredView(source, R.id.iv_yy, "field 'iv_yy'");
    target.iv_yy = finder.castView(view, R.id.iv_yy, "field 'iv_yy'");
    view = finder.findRequiredView(source, R.id.ly_ds, "field 'lyDs'");
    target.lyDs = finder.castView(view, R.id.ly_ds, "field 'lyDs'");
    view = finder.findRequiredView(source, R.id.tvds, "field 'tvds'");
    target.tvds = finder.castView(view, R.id.tvds, "field 'tvds'");
    view = finder.findRequiredView(source, R.id.img_ds, "field 'imgDs'");
    target.imgDs = finder.castView(view, R.id.img_ds, "field 'imgDs'");
    view = finder.findRequiredView(source, R.id.tvdssts, "field 'tvdssts'");
    target.tvdssts = finder.castView(view, R.id.tvdssts, "field 'tvdssts'");
    view = finder.findRequiredView(source, R.id.ly_week_ds, "field 'ly_week_ds'");
    target.ly_week_ds = finder.castView(view, R.id.ly_week_ds, "field 'ly_week_ds'");
    view = finder.findRequiredView(source, R.id.iv_week, "field 'iv_week'");
    target.iv_week = finder.castView(view, R.id.iv_week, "field 'iv_week'");
    view = finder.findRequiredView(source, R.id.tvWeek, "field 'tvWeek'");
    target.tvWeek = finder.castView(view, R.id.tvWeek, "field 'tvWeek'");
    view = finder.findRequiredView(source, R.id.ly_kg, "field 'ly_kg'");
    target.ly_kg = finder.castView(view, R.id.ly_kg, "field 'ly_kg'");
    view = finder.findRequiredView(source, R.id.iv_kg, "field 'iv_kg'");
    target.iv_kg = finder.castView(view, R.id.iv_kg, "field 'iv_kg'");
    view = finder.findRequiredView(source, R.id.tvkg, "field 'tvkg'");
    target.tvkg = finder.castView(view, R.id.tvkg, "field 'tvkg'");
  }

  /**
   * Sets to null exactly the seventeen fields that bind assigned, so the target no longer holds
   * any view from the layout.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.share_btn = null;
    target.lyHead = null;
    target.iv_bg_sts = null;
    target.iv_yy = null;
    target.lyDs = null;
    target.tvds = null;
    target.imgDs = null;
    target.tvdssts = null;
    target.ly_week_ds = null;
    target.iv_week = null;
    target.tvWeek = null;
    target.ly_kg = null;
    target.iv_kg = null;
    target.tvkg = null;
  }
}
