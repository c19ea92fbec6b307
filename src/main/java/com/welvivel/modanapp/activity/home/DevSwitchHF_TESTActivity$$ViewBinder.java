/*
 * Connects the fields of DevSwitchHF_TESTActivity to views in its inflated layout, as a
 * ButterKnife ViewBinder. bind goes through fourteen resource ids in turn. For each one it finds
 * the view under source and casts it to the field's declared type. unbind sets the same fourteen
 * fields back to null, so the activity stops holding the views.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class DevSwitchHF_TESTActivity$$ViewBinder<T extends DevSwitchHF_TESTActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids fails here, with
   * the quoted field description in the error, instead of leaving a null field. The single view
   * local is reused for every id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view = finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'");
    target.lyHead = finder.castView(view, R.id.ly_head, "field 'lyHead'");
    view = finder.findRequiredView(source, R.id.iv_open_sts, "field 'openSts'");
    target.openSts = finder.castView(view, R.id.iv_open_sts, "field 'openSts'");
    view = finder.findRequiredView(source, R.id.iv_switch, "field 'iv_switch'");
    target.iv_switch = finder.castView(view, R.id.iv_switch, "field 'iv_switch'");
    view = finder.findRequiredView(source, R.id.ly_main, "field 'lyMain'");
    target.lyMain = finder.castView(view, R.id.ly_main, "field 'lyMain'");
    view = finder.findRequiredView(source, R.id.ly_ds, "field 'lyDs'");
    target.lyDs = finder.castView(view, R.id.ly_ds, "field 'lyDs'");
    view = finder.findRequiredView(source, R.id.ly_kg, "field 'lyKg'");
    target.lyKg = finder.castView(view, R.id.ly_kg, "field 'lyKg'");
    view = finder.findRequiredView(source, R.id.tvKg, "field 'tvKg'");
    target.tvKg = finder.castView(view, R.id.tvKg, "field 'tvKg'");
    view = finder.findRequiredView(source, R.id.tvds, "field 'tvds'");
    target.tvds = finder.castView(view, R.id.tvds, "field 'tvds'");
    view = finder.findRequiredView(source, R.id.img_ds, "field 'imgDs'");
    target.imgDs = finder.castView(view, R.id.img_ds, "field 'imgDs'");
    view = finder.findRequiredView(source, R.id.tvdssts, "field 'tvdssts'");
    target.tvdssts = finder.castView(view, R.id.tvdssts, "field 'tvdssts'");
    view = finder.findRequiredView(source, R.id.tvkgsts, "field 'tvkgsts'");
    target.tvkgsts = finder.castView(view, R.id.tvkgsts, "field 'tvkgsts'");
  }

  /**
   * Clears exactly the fields that bind set. After this the activity must not touch them until
   * bind runs again.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.lyHead = null;
    target.openSts = null;
    target.iv_switch = null;
    target.lyMain = null;
    target.lyDs = null;
    target.lyKg = null;
    target.tvKg = null;
    target.tvds = null;
    target.imgDs = null;
    target.tvdssts = null;
    target.tvkgsts = null;
  }
}
