/*
 * Binds OneByOneMatchFragment's eleven view fields to the views with matching ids in the given
 * source. It also routes taps on iv_left, iv_right and btn_confirm to the fragment's onClick. bind
 * has to run before those fields are read, and unbind sets all eleven back to null.
 */
package com.welvivel.modanapp.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class OneByOneMatchFragment$$ViewBinder<T extends OneByOneMatchFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is found as a required view, and the quoted text names the field in the error
    // raised when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_prompt, "field 'tv_prompt'");
    target.tv_prompt = finder.castView(view, R.id.tv_prompt, "field 'tv_prompt'");
    view = finder.findRequiredView(source, R.id.tv_match_info, "field 'tv_match_info'");
    target.tv_match_info = finder.castView(view, R.id.tv_match_info, "field 'tv_match_info'");
    view = finder.findRequiredView(source, R.id.tv_device_remote_name, "field 'tv_device_remote_name'");
    target.tv_device_remote_name = finder.castView(view, R.id.tv_device_remote_name, "field 'tv_device_remote_name'");
    view = finder.findRequiredView(source, R.id.tv_message_1, "field 'tv_message_1'");
    target.tv_message_1 = finder.castView(view, R.id.tv_message_1, "field 'tv_message_1'");
    view = finder.findRequiredView(source, R.id.tv_message_2, "field 'tv_message_2'");
    target.tv_message_2 = finder.castView(view, R.id.tv_message_2, "field 'tv_message_2'");
    view = finder.findRequiredView(source, R.id.ll_match_info, "field 'll_match_info'");
    target.ll_match_info = finder.castView(view, R.id.ll_match_info, "field 'll_match_info'");
    view = finder.findRequiredView(source, R.id.iv_device, "field 'iv_device'");
    target.iv_device = finder.castView(view, R.id.iv_device, "field 'iv_device'");
    view = finder.findRequiredView(source, R.id.tv_device_type_name, "field 'tv_device_type_name'");
    target.tv_device_type_name = finder.castView(view, R.id.tv_device_type_name, "field 'tv_device_type_name'");
    // The arrow views get a click listener here and a touch listener in the fragment. onClick does
    // nothing for the arrow ids, so only the touch listener drives them.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'onClick'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_confirm is the one view whose id onClick acts on.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.tv_prompt = null;
    target.tv_match_info = null;
    target.tv_device_remote_name = null;
    target.tv_message_1 = null;
    target.tv_message_2 = null;
    target.ll_match_info = null;
    target.iv_device = null;
    target.tv_device_type_name = null;
    target.iv_left = null;
    target.iv_right = null;
    target.btn_confirm = null;
  }
}
