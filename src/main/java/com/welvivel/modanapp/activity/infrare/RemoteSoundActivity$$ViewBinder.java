/*
 * Connects RemoteSoundActivity's remote-control views to its fields and click handling through
 * ButterKnife. bind lets the parent binder do its share first. It then looks up each view by id,
 * stores it in the matching field and routes its clicks into the activity's single onViewClicked,
 * which tells the keys apart by view id. unbind undoes only the field assignments, again after the
 * parent's.
 */
package com.welvivel.modanapp.activity.infrare;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

/**
 * T is bounded to RemoteSoundActivity so the binder can write that activity's package-visible
 * fields directly; views declared by the base activity are left to the parent binder.
 */
public class RemoteSoundActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.infrare.RemoteSoundActivity> extends BaseRemoteActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binding runs first so base-activity views are in place before this activity's own
    // views are bound.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the description text if the layout lacks the id, so every id
    // bound here must exist in the activity's layout; the same lookup, cast and listen steps
    // repeat for each key below.
    view = finder.findRequiredView(source, R.id.ll_power, "field 'll_power' and method 'onViewClicked'");
    // castView fails if the view is not of the field's declared type; for example, ll_power must
    // be a LinearLayout.
    target.ll_power = finder.castView(view, R.id.ll_power, "field 'll_power'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap sends one command instead of two. Every listener passes the view on so onViewClicked can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_next, "field 'll_next' and method 'onViewClicked'");
    target.ll_next = finder.castView(view, R.id.ll_next, "field 'll_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_vol_plus, "field 'iv_vol_plus' and method 'onViewClicked'");
    target.iv_vol_plus = finder.castView(view, R.id.iv_vol_plus, "field 'iv_vol_plus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_vol_minus, "field 'iv_vol_minus' and method 'onViewClicked'");
    target.iv_vol_minus = finder.castView(view, R.id.iv_vol_minus, "field 'iv_vol_minus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mute, "field 'll_mute' and method 'onViewClicked'");
    target.ll_mute = finder.castView(view, R.id.ll_mute, "field 'll_mute'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_play, "field 'll_play' and method 'onViewClicked'");
    target.ll_play = finder.castView(view, R.id.ll_play, "field 'll_play'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_previous, "field 'll_previous' and method 'onViewClicked'");
    target.ll_previous = finder.castView(view, R.id.ll_previous, "field 'll_previous'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onViewClicked'");
    target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_up, "field 'btn_up' and method 'onViewClicked'");
    target.btn_up = finder.castView(view, R.id.btn_up, "field 'btn_up'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_down, "field 'btn_down' and method 'onViewClicked'");
    target.btn_down = finder.castView(view, R.id.btn_down, "field 'btn_down'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_left, "field 'btn_left' and method 'onViewClicked'");
    target.btn_left = finder.castView(view, R.id.btn_left, "field 'btn_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'onViewClicked'");
    target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_info and ll_info are only stored, with no click handling; the activity sets their text
    // and visibility itself.
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tv_info'");
    target.tv_info = finder.castView(view, R.id.tv_info, "field 'tv_info'");
    view = finder.findRequiredView(source, R.id.ll_info, "field 'll_info'");
    target.ll_info = finder.castView(view, R.id.ll_info, "field 'll_info'");
    // iv_back and iv_setting get a click listener but no field assignment in this binder.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears only the fields this binder set, after the parent's cleanup; the click listeners stay
   * attached to the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.ll_power = null;
    target.ll_next = null;
    target.iv_vol_plus = null;
    target.iv_vol_minus = null;
    target.ll_mute = null;
    target.ll_play = null;
    target.ll_previous = null;
    target.btn_ok = null;
    target.btn_up = null;
    target.btn_down = null;
    target.btn_left = null;
    target.btn_right = null;
    target.tv_confirm = null;
    target.tv_info = null;
    target.ll_info = null;
  }
}
