/*
 * Looks up the gateway screen's seven views by ID, casts each to its field's type and stores it.
 * unbind sets the same seven fields back to null. No click listeners are attached here, because
 * the activity wires its own in initView.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class DevGetwZGW1Activity$$ViewBinder<T extends DevGetwZGW1Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.imgBack = finder.castView(finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'"), R.id.imgBack, "field 'imgBack'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.imgSetting = finder.castView(finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'"), R.id.imgSetting, "field 'imgSetting'");
    target.share_btn = finder.castView(finder.findRequiredView(source, R.id.share_btn, "field 'share_btn'"), R.id.share_btn, "field 'share_btn'");
    // The ly_head ID fills the lyHead field, so renaming either one means changing both this line
    // and the matching unbind line.
    target.lyHead = finder.castView(finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'"), R.id.ly_head, "field 'lyHead'");
    target.add_btn = finder.castView(finder.findRequiredView(source, R.id.add_btn, "field 'add_btn'"), R.id.add_btn, "field 'add_btn'");
    target.getw_abb_btn = finder.castView(finder.findRequiredView(source, R.id.getw_abb_btn, "field 'getw_abb_btn'"), R.id.getw_abb_btn, "field 'getw_abb_btn'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the seven fields set in bind.
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.share_btn = null;
    target.lyHead = null;
    target.add_btn = null;
    target.getw_abb_btn = null;
  }
}
