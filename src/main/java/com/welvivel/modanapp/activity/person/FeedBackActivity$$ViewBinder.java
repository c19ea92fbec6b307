/*
 * Copies the eight views of the feedback form into a FeedBackActivity's same-named fields: the
 * outer layout, the scroll view, the title bar, the content, phone, email and name inputs, and the
 * submit button. unbind nulls them again.
 */
package com.welvivel.modanapp.activity.person;

import android.view.View;

import com.welvivel.modanapp.R;

public class FeedBackActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.person.FeedBackActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws when the id is absent, and each cast throws on a type mismatch,
    // so binding fails at once rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.fk_out_rl, "field 'fk_out_rl'");
    target.fk_out_rl = finder.castView(view, R.id.fk_out_rl, "field 'fk_out_rl'");
    view = finder.findRequiredView(source, R.id.fk_out_sv, "field 'fk_out_sv'");
    target.fk_out_sv = finder.castView(view, R.id.fk_out_sv, "field 'fk_out_sv'");
    view = finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.mTitleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.feed_cont, "field 'feed_cont'");
    target.feed_cont = finder.castView(view, R.id.feed_cont, "field 'feed_cont'");
    view = finder.findRequiredView(source, R.id.feed_phone, "field 'feed_phone'");
    target.feed_phone = finder.castView(view, R.id.feed_phone, "field 'feed_phone'");
    view = finder.findRequiredView(source, R.id.feed_email, "field 'feed_email'");
    target.feed_email = finder.castView(view, R.id.feed_email, "field 'feed_email'");
    view = finder.findRequiredView(source, R.id.feed_name, "field 'feed_name'");
    target.feed_name = finder.castView(view, R.id.feed_name, "field 'feed_name'");
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'bt_commit'");
    target.bt_commit = finder.castView(view, R.id.bt_commit, "field 'bt_commit'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields lets the activity drop its references to the view tree; any use of a
    // field after this throws NullPointerException.
    target.fk_out_rl = null;
    target.fk_out_sv = null;
    target.mTitleBar = null;
    target.feed_cont = null;
    target.feed_phone = null;
    target.feed_email = null;
    target.feed_name = null;
    target.bt_commit = null;
  }
}
