/*
 * Binds nine views of Device433CatActivity's layout into its fields by resource id and clears the
 * same nine fields on unbind. For each view, bind asks the Finder for a required view in source,
 * then casts it to the field's declared type. The quoted field text is only the label used if that
 * lookup or cast fails.
 */
package com.welvivel.modanapp.activity.home;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class Device433CatActivity$$ViewBinder<T extends Device433CatActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * The Finder searches source, which is the activity itself when this binder runs through
   * ButterKnife.bind(this); a missing id stops binding with the field label in the error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    // Field and id names differ here: the ly_head id fills lyHead, and the label uses the field
    // name.
    view = finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'");
    target.lyHead = finder.castView(view, R.id.ly_head, "field 'lyHead'");
    view = finder.findRequiredView(source, R.id.cur_open, "field 'cur_open'");
    target.cur_open = finder.castView(view, R.id.cur_open, "field 'cur_open'");
    view = finder.findRequiredView(source, R.id.cur_pause, "field 'cur_pause'");
    target.cur_pause = finder.castView(view, R.id.cur_pause, "field 'cur_pause'");
    view = finder.findRequiredView(source, R.id.cur_clo, "field 'cur_clo'");
    target.cur_clo = finder.castView(view, R.id.cur_clo, "field 'cur_clo'");
    view = finder.findRequiredView(source, R.id.realplay, "field 'realplay'");
    target.realplay = finder.castView(view, R.id.realplay, "field 'realplay'");
    view = finder.findRequiredView(source, R.id.sf_left_iv, "field 'sf_left_iv'");
    target.sf_left_iv = finder.castView(view, R.id.sf_left_iv, "field 'sf_left_iv'");
  }

  /**
   * Drops every reference set by bind, so the fields are null until bind runs again and must not
   * be used in between.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.lyHead = null;
    target.cur_open = null;
    target.cur_pause = null;
    target.cur_clo = null;
    target.realplay = null;
    target.sf_left_iv = null;
  }
}
