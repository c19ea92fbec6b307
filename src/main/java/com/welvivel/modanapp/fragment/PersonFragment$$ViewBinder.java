/*
 * Looks up each annotated view of a PersonFragment by resource id and assigns it to the matching
 * field, then nulls those same fields on unbind. bind must run before the fragment touches any of
 * its views. After unbind every field is null, which the fragment's network callback checks to
 * tell that its view is gone.
 */
package com.welvivel.modanapp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

/**
 * The type parameter lets any subclass of PersonFragment reuse this binder; the fields it writes
 * are package-private, so the binder must stay in the fragment's package.
 */
public class PersonFragment$$ViewBinder<T extends PersonFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root that the finder searches; findRequiredView throws when an id is
   * absent, so a layout lacking any of these fifteen ids fails here rather than later with a null
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_headpic, "field 'iv_headpic'");
    // castView converts the found view to the field's declared type; the description string names
    // the field in the error raised for a missing view or a wrong type.
    target.iv_headpic = finder.castView(view, R.id.iv_headpic, "field 'iv_headpic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.lr_mysb, "field 'lr_mysb'");
    target.lr_mysb = finder.castView(view, R.id.lr_mysb, "field 'lr_mysb'");
    view = finder.findRequiredView(source, R.id.lr_mycj, "field 'lr_mycj'");
    target.lr_mycj = finder.castView(view, R.id.lr_mycj, "field 'lr_mycj'");
    view = finder.findRequiredView(source, R.id.lr_myroom, "field 'lr_myroom'");
    target.lr_myroom = finder.castView(view, R.id.lr_myroom, "field 'lr_myroom'");
    view = finder.findRequiredView(source, R.id.lr_myld, "field 'lr_myld'");
    target.lr_myld = finder.castView(view, R.id.lr_myld, "field 'lr_myld'");
    view = finder.findRequiredView(source, R.id.lr_fund, "field 'lr_fund'");
    target.lr_fund = finder.castView(view, R.id.lr_fund, "field 'lr_fund'");
    view = finder.findRequiredView(source, R.id.lr_cjwt, "field 'lr_cjwt'");
    target.lr_cjwt = finder.castView(view, R.id.lr_cjwt, "field 'lr_cjwt'");
    view = finder.findRequiredView(source, R.id.lr_yjfk, "field 'lr_yjfk'");
    target.lr_yjfk = finder.castView(view, R.id.lr_yjfk, "field 'lr_yjfk'");
    view = finder.findRequiredView(source, R.id.lr_aboutmd, "field 'lr_aboutmd'");
    target.lr_aboutmd = finder.castView(view, R.id.lr_aboutmd, "field 'lr_aboutmd'");
    view = finder.findRequiredView(source, R.id.rl_mydd, "field 'rl_mydd'");
    target.rl_mydd = finder.castView(view, R.id.rl_mydd, "field 'rl_mydd'");
    view = finder.findRequiredView(source, R.id.dd_dfk_rl, "field 'dd_dfk_rl'");
    target.dd_dfk_rl = finder.castView(view, R.id.dd_dfk_rl, "field 'dd_dfk_rl'");
    view = finder.findRequiredView(source, R.id.dd_dfh_rl, "field 'dd_dfh_rl'");
    target.dd_dfh_rl = finder.castView(view, R.id.dd_dfh_rl, "field 'dd_dfh_rl'");
    view = finder.findRequiredView(source, R.id.dd_dsh_rl, "field 'dd_dsh_rl'");
    target.dd_dsh_rl = finder.castView(view, R.id.dd_dsh_rl, "field 'dd_dsh_rl'");
    // The id lr_myddlb and the field lrMyddlb are spelled differently, so the description carries
    // the field name that an error message should point to.
    view = finder.findRequiredView(source, R.id.lr_myddlb, "field 'lrMyddlb'");
    target.lrMyddlb = finder.castView(view, R.id.lr_myddlb, "field 'lrMyddlb'");
  }

  /**
   * Clears the same fifteen fields that bind set, releasing the view tree after the fragment's
   * view is destroyed.
   */
  @Override public void unbind(T target) {
    target.iv_headpic = null;
    target.tv_name = null;
    target.lr_mysb = null;
    target.lr_mycj = null;
    target.lr_myroom = null;
    target.lr_myld = null;
    target.lr_fund = null;
    target.lr_cjwt = null;
    target.lr_yjfk = null;
    target.lr_aboutmd = null;
    target.rl_mydd = null;
    target.dd_dfk_rl = null;
    target.dd_dfh_rl = null;
    target.dd_dsh_rl = null;
    target.lrMyddlb = null;
  }
}
