/*
 * Connects a MainActivity to the views of its inflated layout. bind looks up each view by its
 * resource id, casts it to the type of its field, and stores it. unbind sets the same fields back
 * to null. MainActivity triggers bind through ButterKnife.bind(this) right after setContentView,
 * so the layout has to be inflated before bind runs.
 */
package com.welvivel.modanapp.activity.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.widget.IconText;
import com.welvivel.modanapp.widget.TitleBar;

/**
 * The type parameter lets subclasses of MainActivity use this binder too. Every field it writes is
 * assigned directly, so each one must stay visible within this package and keep the type it is
 * cast to here.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id makes binding fail with the field description passed
   * in instead of leaving the field null. castView also reports that description when the view has
   * a different type. Here source is the activity itself, because MainActivity passes this to
   * ButterKnife.bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mContent, "field 'mContent'");
    target.mContent = (FrameLayout) finder.castView(view, R.id.mContent, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.mIconText1, "field 'mIconText1'");
    target.mIconText1 = (IconText) finder.castView(view, R.id.mIconText1, "field 'mIconText1'");
    view = finder.findRequiredView(source, R.id.mIconText2, "field 'mIconText2'");
    target.mIconText2 = (IconText) finder.castView(view, R.id.mIconText2, "field 'mIconText2'");
    view = finder.findRequiredView(source, R.id.mIconText3, "field 'mIconText3'");
    target.mIconText3 = (IconText) finder.castView(view, R.id.mIconText3, "field 'mIconText3'");
    view = finder.findRequiredView(source, R.id.mIconText4, "field 'mIconText4'");
    target.mIconText4 = (IconText) finder.castView(view, R.id.mIconText4, "field 'mIconText4'");
    view = finder.findRequiredView(source, R.id.mIconText5, "field 'mIconText5'");
    target.mIconText5 = (IconText) finder.castView(view, R.id.mIconText5, "field 'mIconText5'");
    view = finder.findRequiredView(source, R.id.mIconText6, "field 'mIconText6'");
    target.mIconText6 = (IconText) finder.castView(view, R.id.mIconText6, "field 'mIconText6'");
    view = finder.findRequiredView(source, R.id.mLLBottom, "field 'mLLBottom'");
    target.mLLBottom = (LinearLayout) finder.castView(view, R.id.mLLBottom, "field 'mLLBottom'");
    view = finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) finder.castView(view, R.id.mTitleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.mLinearLayout, "field 'mLinearLayout'");
    target.mLinearLayout = (LinearLayout) finder.castView(view, R.id.mLinearLayout, "field 'mLinearLayout'");
    view = finder.findRequiredView(source, R.id.guide_one_rl, "field 'guide_one_rl'");
    target.guide_one_rl = (RelativeLayout) finder.castView(view, R.id.guide_one_rl, "field 'guide_one_rl'");
    view = finder.findRequiredView(source, R.id.guide_two_rl, "field 'guide_two_rl'");
    target.guide_two_rl = (RelativeLayout) finder.castView(view, R.id.guide_two_rl, "field 'guide_two_rl'");
  }

  /**
   * Clears exactly the twelve fields that bind sets. A field added to bind needs a matching line
   * here, or its view reference is kept after unbinding.
   */
  @Override public void unbind(T target) {
    target.mContent = null;
    target.mIconText1 = null;
    target.mIconText2 = null;
    target.mIconText3 = null;
    target.mIconText4 = null;
    target.mIconText5 = null;
    target.mIconText6 = null;
    target.mLLBottom = null;
    target.mTitleBar = null;
    target.mLinearLayout = null;
    target.guide_one_rl = null;
    target.guide_two_rl = null;
  }
}
