/*
 * Binds and releases the views of BVoiceFragment's layout for ButterKnife. bind looks up each of
 * twelve ids under the given source, casts each view to the type of its target field and assigns
 * it. unbind clears the same twelve fields, so the fragment holds no views once its layout is
 * gone.
 */
package com.welvivel.modanapp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class BVoiceFragment$$ViewBinder<T extends BVoiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup is required: if an id is missing from the source, findRequiredView fails and
    // reports the quoted field description instead of leaving the field null. The one view
    // variable is reused for every lookup.
    View view;
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view = finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'");
    target.lyHead = finder.castView(view, R.id.ly_head, "field 'lyHead'");
    view = finder.findRequiredView(source, R.id.sy_btn, "field 'sy_btn'");
    target.sy_btn = finder.castView(view, R.id.sy_btn, "field 'sy_btn'");
    view = finder.findRequiredView(source, R.id.sy_tv, "field 'sy_tv'");
    target.sy_tv = finder.castView(view, R.id.sy_tv, "field 'sy_tv'");
    view = finder.findRequiredView(source, R.id.sy_recoing, "field 'sy_recoing'");
    target.sy_recoing = finder.castView(view, R.id.sy_recoing, "field 'sy_recoing'");
    view = finder.findRequiredView(source, R.id.chat_list, "field 'chat_list'");
    target.chat_list = finder.castView(view, R.id.chat_list, "field 'chat_list'");
    view = finder.findRequiredView(source, R.id.realplay, "field 'realplay'");
    target.realplay = finder.castView(view, R.id.realplay, "field 'realplay'");
    view = finder.findRequiredView(source, R.id.sf_left_iv, "field 'sf_left_iv'");
    target.sf_left_iv = finder.castView(view, R.id.sf_left_iv, "field 'sf_left_iv'");
    view = finder.findRequiredView(source, R.id.yy_cl, "field 'yy_cl'");
    target.yy_cl = finder.castView(view, R.id.yy_cl, "field 'yy_cl'");
    view = finder.findRequiredView(source, R.id.yy_ib, "field 'yy_ib'");
    target.yy_ib = finder.castView(view, R.id.yy_ib, "field 'yy_ib'");
  }

  @Override
  public void unbind(T target) {
    // This list must match the fields set in bind. A field that bind sets but this method does not
    // clear keeps its view reachable after unbind.
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.lyHead = null;
    target.sy_btn = null;
    target.sy_tv = null;
    target.sy_recoing = null;
    target.chat_list = null;
    target.realplay = null;
    target.sf_left_iv = null;
    target.yy_cl = null;
    target.yy_ib = null;
  }
}
