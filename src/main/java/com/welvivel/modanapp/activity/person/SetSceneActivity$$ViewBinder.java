/*
 * Copies the views of SetSceneActivity's layout into the activity's view fields, and later clears
 * them. bind looks up each id in the given source with findRequiredView, then castView converts
 * the found view to the field's declared type before it is assigned. unbind sets the same fields
 * back to null. bind must run after the layout is in place, because every lookup is required, and
 * unbind only after bind, once the views are no longer used.
 */
package com.welvivel.modanapp.activity.person;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class SetSceneActivity$$ViewBinder<T extends SetSceneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view variable is reused for every id. Each pair of lines finds one view and stores it,
    // cast to its field's type; for example, R.id.sw_off ends up as the Switch in sw_off.
    view = finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.mTitleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tv_one'");
    target.tv_one = finder.castView(view, R.id.tv_one, "field 'tv_one'");
    view = finder.findRequiredView(source, R.id.tv_two, "field 'tv_two'");
    target.tv_two = finder.castView(view, R.id.tv_two, "field 'tv_two'");
    view = finder.findRequiredView(source, R.id.tv_three, "field 'tv_three'");
    target.tv_three = finder.castView(view, R.id.tv_three, "field 'tv_three'");
    view = finder.findRequiredView(source, R.id.tv_four, "field 'tv_four'");
    target.tv_four = finder.castView(view, R.id.tv_four, "field 'tv_four'");
    view = finder.findRequiredView(source, R.id.tv_five, "field 'tv_five'");
    target.tv_five = finder.castView(view, R.id.tv_five, "field 'tv_five'");
    view = finder.findRequiredView(source, R.id.tv_six, "field 'tv_six'");
    target.tv_six = finder.castView(view, R.id.tv_six, "field 'tv_six'");
    view = finder.findRequiredView(source, R.id.tv_seven, "field 'tv_seven'");
    target.tv_seven = finder.castView(view, R.id.tv_seven, "field 'tv_seven'");
    view = finder.findRequiredView(source, R.id.tv_ds1, "field 'tv_ds1'");
    target.tv_ds1 = finder.castView(view, R.id.tv_ds1, "field 'tv_ds1'");
    view = finder.findRequiredView(source, R.id.tv_ds2, "field 'tv_ds2'");
    target.tv_ds2 = finder.castView(view, R.id.tv_ds2, "field 'tv_ds2'");
    view = finder.findRequiredView(source, R.id.tv_del, "field 'tv_del'");
    target.tv_del = finder.castView(view, R.id.tv_del, "field 'tv_del'");
    view = finder.findRequiredView(source, R.id.tv_set_time, "field 'tv_set_time'");
    target.tv_set_time = finder.castView(view, R.id.tv_set_time, "field 'tv_set_time'");
    view = finder.findRequiredView(source, R.id.tv_off, "field 'tv_off'");
    target.tv_off = finder.castView(view, R.id.tv_off, "field 'tv_off'");
    view = finder.findRequiredView(source, R.id.lr_week, "field 'lr_week'");
    target.lr_week = finder.castView(view, R.id.lr_week, "field 'lr_week'");
    view = finder.findRequiredView(source, R.id.lr_set_cmd, "field 'lr_set_cmd'");
    target.lr_set_cmd = finder.castView(view, R.id.lr_set_cmd, "field 'lr_set_cmd'");
    view = finder.findRequiredView(source, R.id.lr_set_time, "field 'lr_set_time'");
    target.lr_set_time = finder.castView(view, R.id.lr_set_time, "field 'lr_set_time'");
    view = finder.findRequiredView(source, R.id.iv_nome, "field 'iv_nome'");
    target.iv_nome = finder.castView(view, R.id.iv_nome, "field 'iv_nome'");
    view = finder.findRequiredView(source, R.id.iv_sefl, "field 'iv_sefl'");
    target.iv_sefl = finder.castView(view, R.id.iv_sefl, "field 'iv_sefl'");
    view = finder.findRequiredView(source, R.id.sw_off, "field 'sw_off'");
    target.sw_off = finder.castView(view, R.id.sw_off, "field 'sw_off'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.tv_one = null;
    target.tv_two = null;
    target.tv_three = null;
    target.tv_four = null;
    target.tv_five = null;
    target.tv_six = null;
    target.tv_seven = null;
    target.tv_ds1 = null;
    target.tv_ds2 = null;
    target.tv_del = null;
    target.tv_set_time = null;
    target.tv_off = null;
    target.lr_week = null;
    target.lr_set_cmd = null;
    target.lr_set_time = null;
    target.iv_nome = null;
    target.iv_sefl = null;
    target.sw_off = null;
  }
}
