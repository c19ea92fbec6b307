/*
 * Assigns the easy-dry page's six views to the activity's fields by id and clears those fields in
 * unbind. It attaches no listeners, because the activity sets its own in initView. The field
 * lyHead is filled from the id ly_head, so the field and id names differ here. A missing id makes
 * findRequiredView fail.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class DevMxEasyDryActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.DevMxEasyDryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.imgBack = finder.castView(finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'"), R.id.imgBack, "field 'imgBack'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.imgSetting = finder.castView(finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'"), R.id.imgSetting, "field 'imgSetting'");
    target.share_btn = finder.castView(finder.findRequiredView(source, R.id.share_btn, "field 'share_btn'"), R.id.share_btn, "field 'share_btn'");
    target.lyHead = finder.castView(finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'"), R.id.ly_head, "field 'lyHead'");
    target.power_btn = finder.castView(finder.findRequiredView(source, R.id.power_btn, "field 'power_btn'"), R.id.power_btn, "field 'power_btn'");
  }

  /**
   * Nulling the six fields drops the activity's references to its views.
   */
  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.share_btn = null;
    target.lyHead = null;
    target.power_btn = null;
  }
}
