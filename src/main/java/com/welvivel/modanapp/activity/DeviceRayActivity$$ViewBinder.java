/*
 * Wires the views of a DeviceRayActivity to its fields and clears them again. bind takes a Finder
 * and a source to search. It resolves nineteen view ids one after another and assigns each cast
 * result to the matching field of the target. unbind sets the same nineteen fields back to null.
 * The two methods must list the same fields, because a field that is bound but not cleared keeps
 * its view reachable from the target after unbinding.
 */
package com.welvivel.modanapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

/**
 * Parameterised on T so that one binder also serves subclasses of DeviceRayActivity; the fields it
 * writes must be visible from this package, so they cannot be private.
 */
public class DeviceRayActivity$$ViewBinder<T extends DeviceRayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView looks up each id in source and fails with the quoted field description if the
   * view is missing. castView then converts the View to the field's declared type, for example
   * ImageView for imgBack or RelativeLayout for lyHead. The local view is only scratch space
   * reused between lookups.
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
    view = finder.findRequiredView(source, R.id.img_kg, "field 'imgKg'");
    target.imgKg = finder.castView(view, R.id.img_kg, "field 'imgKg'");
    view = finder.findRequiredView(source, R.id.tvkg, "field 'tvkg'");
    target.tvkg = finder.castView(view, R.id.tvkg, "field 'tvkg'");
    view = finder.findRequiredView(source, R.id.img_fl, "field 'imgFl'");
    target.imgFl = finder.castView(view, R.id.img_fl, "field 'imgFl'");
    view = finder.findRequiredView(source, R.id.tvfl, "field 'tvfl'");
    target.tvfl = finder.castView(view, R.id.tvfl, "field 'tvfl'");
    view = finder.findRequiredView(source, R.id.ly_fl, "field 'lyFl'");
    target.lyFl = finder.castView(view, R.id.ly_fl, "field 'lyFl'");
    view = finder.findRequiredView(source, R.id.img_fs, "field 'imgFs'");
    target.imgFs = finder.castView(view, R.id.img_fs, "field 'imgFs'");
    view = finder.findRequiredView(source, R.id.tvfs, "field 'tvfs'");
    target.tvfs = finder.castView(view, R.id.tvfs, "field 'tvfs'");
    view = finder.findRequiredView(source, R.id.ly_fs, "field 'lyFs'");
    target.lyFs = finder.castView(view, R.id.ly_fs, "field 'lyFs'");
    view = finder.findRequiredView(source, R.id.img_xz, "field 'imgXz'");
    target.imgXz = finder.castView(view, R.id.img_xz, "field 'imgXz'");
    view = finder.findRequiredView(source, R.id.tvxz, "field 'tvxz'");
    target.tvxz = finder.castView(view, R.id.tvxz, "field 'tvxz'");
    view = finder.findRequiredView(source, R.id.ly_xz, "field 'lyXz'");
    target.lyXz = finder.castView(view, R.id.ly_xz, "field 'lyXz'");
    view = finder.findRequiredView(source, R.id.img_ds, "field 'imgDs'");
    target.imgDs = finder.castView(view, R.id.img_ds, "field 'imgDs'");
    view = finder.findRequiredView(source, R.id.tvds, "field 'tvds'");
    target.tvds = finder.castView(view, R.id.tvds, "field 'tvds'");
    view = finder.findRequiredView(source, R.id.ly_ds, "field 'lyDs'");
    target.lyDs = finder.castView(view, R.id.ly_ds, "field 'lyDs'");
    // The outer main layout is resolved last; an id absent from the inflated layout stops binding
    // at that point and leaves every later field unset.
    view = finder.findRequiredView(source, R.id.ly_main, "field 'lyMain'");
    target.lyMain = finder.castView(view, R.id.ly_main, "field 'lyMain'");
  }

  /**
   * Releases the references in the same order as bind, so the activity holds no views once this
   * returns.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.lyHead = null;
    target.imgKg = null;
    target.tvkg = null;
    target.imgFl = null;
    target.tvfl = null;
    target.lyFl = null;
    target.imgFs = null;
    target.tvfs = null;
    target.lyFs = null;
    target.imgXz = null;
    target.tvxz = null;
    target.lyXz = null;
    target.imgDs = null;
    target.tvds = null;
    target.lyDs = null;
    target.lyMain = null;
  }
}
