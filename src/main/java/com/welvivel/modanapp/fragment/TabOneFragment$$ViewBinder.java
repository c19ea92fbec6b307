/*
 * Fills the view fields of a TabOneFragment from its inflated layout and clears them again. The
 * bind method looks up six views by resource id and casts each to its field's type. The unbind
 * method nulls those same fields, so the two method bodies must list the same fields.
 */
package com.welvivel.modanapp.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

/**
 * Each id, field and description string in bind belongs to one field; findRequiredView throws when
 * a view is absent from the layout, and the quoted field name appears in that error.
 */
public class TabOneFragment$$ViewBinder<T extends com.welvivel.modanapp.fragment.TabOneFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ly_bg, "field 'lyBg'");
    target.lyBg = finder.castView(view, R.id.ly_bg, "field 'lyBg'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.icon_speak, "field 'iconSpeak'");
    target.iconSpeak = finder.castView(view, R.id.icon_speak, "field 'iconSpeak'");
    view = finder.findRequiredView(source, R.id.icon_add, "field 'iconAdd'");
    target.iconAdd = finder.castView(view, R.id.icon_add, "field 'iconAdd'");
    view = finder.findRequiredView(source, R.id.icon_message, "field 'iconMessage'");
    target.iconMessage = finder.castView(view, R.id.icon_message, "field 'iconMessage'");
    view = finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'");
    target.lyHead = finder.castView(view, R.id.ly_head, "field 'lyHead'");
  }

  /**
   * Nulls every field that bind set, so the fragment holds no views once its hierarchy is gone.
   */
  @Override
  public void unbind(T target) {
    target.lyBg = null;
    target.swipeTarget = null;
    target.iconSpeak = null;
    target.iconAdd = null;
    target.iconMessage = null;
    target.lyHead = null;
  }
}
