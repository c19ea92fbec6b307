/*
 * Connects the DeviceBreathActivity's annotated view fields to the views in its layout, and
 * releases them again. bind looks up each id through the finder and casts the result to the
 * field's type, and unbind sets every field back to null so the activity stops holding the view
 * tree.
 */
package com.welvivel.modanapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

/**
 * ButterKnife finds this binder by the activity's class name, and the generic bound lets it serve
 * DeviceBreathActivity and its subclasses.
 */
public class DeviceBreathActivity$$ViewBinder<T extends DeviceBreathActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills every field before the activity uses them, so listeners and setText calls must come
   * after this runs.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the inflated layout, and the quoted field
    // name appears in that error message.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view = finder.findRequiredView(source, R.id.tvFLZ, "field 'tvFLZ'");
    target.tvFLZ = finder.castView(view, R.id.tvFLZ, "field 'tvFLZ'");
    view = finder.findRequiredView(source, R.id.tvSleep, "field 'tvSleep'");
    target.tvSleep = finder.castView(view, R.id.tvSleep, "field 'tvSleep'");
    view = finder.findRequiredView(source, R.id.tvOpen, "field 'tvOpen'");
    target.tvOpen = finder.castView(view, R.id.tvOpen, "field 'tvOpen'");
    view = finder.findRequiredView(source, R.id.tvWind, "field 'tvWind'");
    target.tvWind = finder.castView(view, R.id.tvWind, "field 'tvWind'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'");
    target.lyHead = finder.castView(view, R.id.ly_head, "field 'lyHead'");
    view = finder.findRequiredView(source, R.id.tvQt, "field 'tvQt'");
    target.tvQt = finder.castView(view, R.id.tvQt, "field 'tvQt'");
    view = finder.findRequiredView(source, R.id.tvDeviceName, "field 'tvDeviceName'");
    target.tvDeviceName = finder.castView(view, R.id.tvDeviceName, "field 'tvDeviceName'");
  }

  /**
   * Clears the same ten fields that bind sets.
   */
  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.imgSetting = null;
    target.tvFLZ = null;
    target.tvSleep = null;
    target.tvOpen = null;
    target.tvWind = null;
    target.tvTime = null;
    target.lyHead = null;
    target.tvQt = null;
    target.tvDeviceName = null;
  }
}
