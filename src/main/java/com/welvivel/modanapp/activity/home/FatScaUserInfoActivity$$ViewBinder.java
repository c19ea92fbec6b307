/*
 * Connects FatScaUserInfoActivity's layout to its fields and its one click handler. bind looks up
 * each view by id in the source and stores the two gender radio buttons and the height and birth
 * text views in the target. It sends clicks on both radio buttons, the back image, the submit view
 * and the height and birth rows to onViewClick. unbind clears the four stored fields.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class FatScaUserInfoActivity$$ViewBinder<T extends FatScaUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the layout, and the description string names the
    // field or method that needed it, so the layout must hold every id used here.
    view = finder.findRequiredView(source, R.id.male_rb, "field 'male_rb' and method 'onViewClick'");
    target.male_rb = finder.castView(view, R.id.male_rb, "field 'male_rb'");
    // DebouncingOnClickListener ignores further clicks until the first one has been posted
    // through, so a fast double tap calls onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.female_rb, "field 'female_rb' and method 'onViewClick'");
    target.female_rb = finder.castView(view, R.id.female_rb, "field 'female_rb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.high_tv, "field 'high_tv'");
    target.high_tv = finder.castView(view, R.id.high_tv, "field 'high_tv'");
    view = finder.findRequiredView(source, R.id.birth_tv, "field 'birth_tv'");
    target.birth_tv = finder.castView(view, R.id.birth_tv, "field 'birth_tv'");
    // The back image, submit view and both rows only get listeners and are not stored, so unbind
    // has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.imgBack, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comit_tv, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.high_lr, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.birth_lr, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Only the stored fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.male_rb = null;
    target.female_rb = null;
    target.high_tv = null;
    target.birth_tv = null;
  }
}
