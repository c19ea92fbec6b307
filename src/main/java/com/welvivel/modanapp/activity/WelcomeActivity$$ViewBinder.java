/*
 * Connects the five view fields of a WelcomeActivity to its layout and later releases them. bind
 * looks up each id in the source, casts the view to the field's widget type and stores it on the
 * target, and unbind sets the same five fields back to null.
 */
package com.welvivel.modanapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain all five ids; the
    // quoted text names the field in that failure message.
    view = (View) finder.findRequiredView(source, R.id.mIvAnim1, "field 'mIvAnim1'");
    target.mIvAnim1 = (ImageView) finder.castView(view, R.id.mIvAnim1, "field 'mIvAnim1'");
    view = (View) finder.findRequiredView(source, R.id.mIvAnim2, "field 'mIvAnim2'");
    target.mIvAnim2 = (ImageView) finder.castView(view, R.id.mIvAnim2, "field 'mIvAnim2'");
    view = (View) finder.findRequiredView(source, R.id.mIvAnim3, "field 'mIvAnim3'");
    target.mIvAnim3 = (ImageView) finder.castView(view, R.id.mIvAnim3, "field 'mIvAnim3'");
    view = (View) finder.findRequiredView(source, R.id.mTvAnim, "field 'mTvAnim'");
    target.mTvAnim = (TextView) finder.castView(view, R.id.mTvAnim, "field 'mTvAnim'");
    view = (View) finder.findRequiredView(source, R.id.mRLAnim, "field 'mRLAnim'");
    target.mRLAnim = (RelativeLayout) finder.castView(view, R.id.mRLAnim, "field 'mRLAnim'");
  }

  /**
   * Clearing the fields drops the target's references to the views after it stops using them.
   */
  @Override public void unbind(T target) {
    target.mIvAnim1 = null;
    target.mIvAnim2 = null;
    target.mIvAnim3 = null;
    target.mTvAnim = null;
    target.mRLAnim = null;
  }
}
