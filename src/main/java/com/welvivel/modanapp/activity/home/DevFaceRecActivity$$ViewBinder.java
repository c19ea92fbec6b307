/*
 * Attaches the face-recognition home screen's header and menu views to the activity. Back,
 * settings, person management and attendance record are four click targets, and each is routed to
 * onViewClicked through a debouncing listener. The attendance-record view gets only a listener and
 * no field, so unbind clears just the four fields that bind assigned.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class DevFaceRecActivity$$ViewBinder<T extends DevFaceRecActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout IDs imgBack and tvTitle fill fields named img_back and tv_title. The quoted
    // strings name the field in the error raised when a required view is missing.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'img_back' and method 'onViewClicked'");
    target.img_back = finder.castView(view, R.id.imgBack, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tv_title'"), R.id.tvTitle, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'img_setting' and method 'onViewClicked'");
    target.img_setting = finder.castView(view, R.id.imgSetting, "field 'img_setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_person_manage, "field 'tv_person_manage' and method 'onViewClicked'");
    target.tv_person_manage = finder.castView(view, R.id.tv_person_manage, "field 'tv_person_manage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No field receives this view, so nothing for it appears in unbind.
    view = finder.findRequiredView(source, R.id.tv_attendance_record, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields assigned in bind are cleared; the click listeners stay on the views.
    target.img_back = null;
    target.tv_title = null;
    target.img_setting = null;
    target.tv_person_manage = null;
  }
}
