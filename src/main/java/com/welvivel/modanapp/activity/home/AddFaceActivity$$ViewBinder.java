/*
 * Connects AddFaceActivity's fields to its layout and routes its clicks. bind assigns six views by
 * id and gives the back, confirm and photo views a listener that forwards to onViewClicked, where
 * the view id chooses the action. unbind clears the six fields.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.widget.AnimatedExpandableListView;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddFaceActivity$$ViewBinder<T extends AddFaceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names both the field and the click method, so a missing id reports both in
    // the error.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // DebouncingOnClickListener ignores a click that follows too closely on an earlier one, so a
    // fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photo_iv, "field 'photo_iv' and method 'onViewClicked'");
    target.photo_iv = finder.castView(view, R.id.photo_iv, "field 'photo_iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The name field, title and expandable list are bound without click handlers.
    view = finder.findRequiredView(source, R.id.name_et, "field 'name_et'");
    target.name_et = finder.castView(view, R.id.name_et, "field 'name_et'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.expand_list, "field 'expand_list'");
    target.expand_list = finder.castView(view, R.id.expand_list, "field 'expand_list'");
  }

  @Override
  public void unbind(T target) {
    // The click listeners set in bind stay on the views; only the field references are dropped.
    target.img_back = null;
    target.tv_confirm = null;
    target.photo_iv = null;
    target.name_et = null;
    target.tv_title = null;
    target.expand_list = null;
  }
}
