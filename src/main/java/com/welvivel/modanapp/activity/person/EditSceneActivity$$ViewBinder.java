/*
 * Generated ButterKnife binder that looks up each view of the scene-editing layout and assigns it
 * to the matching field of an EditSceneActivity, then clears those fields again. The activity
 * calls bind once after setting its content view, and unbind is the matching teardown.
 */
package com.welvivel.modanapp.activity.person;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

/**
 * The type parameter lets the same binder serve EditSceneActivity or any subclass, since it only
 * touches fields the target inherits.
 */
public class EditSceneActivity$$ViewBinder<T extends EditSceneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup; each lookup is cast before the next lookup
    // overwrites it.
    View view;
    // findRequiredView fails at bind time when the id is missing from the source, and the quoted
    // field name labels that failure, so a renamed layout id breaks here rather than later with a
    // null field.
    view = finder.findRequiredView(source, R.id.rv_sb, "field 'rv_sb'");
    target.rv_sb = finder.castView(view, R.id.rv_sb, "field 'rv_sb'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.iv_scenepic, "field 'iv_scenepic'");
    target.iv_scenepic = finder.castView(view, R.id.iv_scenepic, "field 'iv_scenepic'");
    view = finder.findRequiredView(source, R.id.run_name_tv, "field 'run_name_tv'");
    target.run_name_tv = finder.castView(view, R.id.run_name_tv, "field 'run_name_tv'");
    view = finder.findRequiredView(source, R.id.lr_back, "field 'lr_back'");
    target.lr_back = finder.castView(view, R.id.lr_back, "field 'lr_back'");
    view = finder.findRequiredView(source, R.id.iv_run, "field 'iv_run'");
    target.iv_run = finder.castView(view, R.id.iv_run, "field 'iv_run'");
    view = finder.findRequiredView(source, R.id.iv_set_rota, "field 'iv_set_rota'");
    target.iv_set_rota = finder.castView(view, R.id.iv_set_rota, "field 'iv_set_rota'");
    view = finder.findRequiredView(source, R.id.iv_set, "field 'iv_set'");
    target.iv_set = finder.castView(view, R.id.iv_set, "field 'iv_set'");
    view = finder.findRequiredView(source, R.id.iv_add_eq, "field 'iv_add_eq'");
    target.iv_add_eq = finder.castView(view, R.id.iv_add_eq, "field 'iv_add_eq'");
    view = finder.findRequiredView(source, R.id.lr_run, "field 'lr_run'");
    target.lr_run = finder.castView(view, R.id.lr_run, "field 'lr_run'");
    view = finder.findRequiredView(source, R.id.bt_add, "field 'bt_add'");
    target.bt_add = finder.castView(view, R.id.bt_add, "field 'bt_add'");
    view = finder.findRequiredView(source, R.id.realplay, "field 'realplay'");
    target.realplay = finder.castView(view, R.id.realplay, "field 'realplay'");
    view = finder.findRequiredView(source, R.id.sf_left_iv, "field 'sf_left_iv'");
    target.sf_left_iv = finder.castView(view, R.id.sf_left_iv, "field 'sf_left_iv'");
  }

  /**
   * Nulls exactly the thirteen fields that bind filled, so the target stops holding references to
   * views of a released layout.
   */
  @Override
  public void unbind(T target) {
    target.rv_sb = null;
    target.tv_name = null;
    target.iv_scenepic = null;
    target.run_name_tv = null;
    target.lr_back = null;
    target.iv_run = null;
    target.iv_set_rota = null;
    target.iv_set = null;
    target.iv_add_eq = null;
    target.lr_run = null;
    target.bt_add = null;
    target.realplay = null;
    target.sf_left_iv = null;
  }
}
