/*
 * Binds the projector remote screen's views to fields of RemoteProjectorActivity and sends every
 * tap to the activity's single onViewClicked handler. bind runs the parent binder first. For each
 * remote button it then looks the view up by id, casts it into the matching field and attaches a
 * debouncing click listener. tv_info and ll_info are only stored, and iv_back and iv_setting only
 * get listeners. unbind calls the parent's unbind and then nulls the same fields that bind set.
 */
package com.welvivel.modanapp.activity.infrare;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

/**
 * The type bound T lets one binder serve RemoteProjectorActivity or any subclass, and extending
 * the base binder keeps the parent's bindings in the same bind and unbind pass.
 */
public class RemoteProjectorActivity$$ViewBinder<T extends RemoteProjectorActivity> extends BaseRemoteActivity$$ViewBinder<T> {
    /**
     * Runs once per bind call. source is the object searched for ids (the activity itself when the
     * activity binds itself), and target is the object whose fields are filled.
     */
    @Override 
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs before any field here is set, so views and listeners owned by
        // BaseRemoteActivity are ready first.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with an exception naming the quoted field and method if the
        // layout lacks this id, so a missing button stops binding instead of leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.ll_power, "field 'll_power' and method 'onViewClicked'");
        // castView checks that the found view fits the declared field type (LinearLayout here);
        // the description text only appears in the error raised on a mismatch.
        target.ll_power = finder.castView(view, R.id.ll_power, "field 'll_power'");
        // The debouncing listener drops a second click that arrives before the first has finished
        // dispatching, so a quick double tap sends one infrared command rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                // Every button forwards to the same onViewClicked, which tells the buttons apart
                // by view id, so adding a button here also needs a matching case there.
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_home, "field 'll_home' and method 'onViewClicked'");
        target.ll_home = finder.castView(view, R.id.ll_home, "field 'll_home'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onViewClicked'");
        target.ll_back = finder.castView(view, R.id.ll_back, "field 'll_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_size_plus, "field 'iv_size_plus' and method 'onViewClicked'");
        target.iv_size_plus = finder.castView(view, R.id.iv_size_plus, "field 'iv_size_plus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_size_minus, "field 'iv_size_minus' and method 'onViewClicked'");
        target.iv_size_minus = finder.castView(view, R.id.iv_size_minus, "field 'iv_size_minus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_vol_plus, "field 'iv_vol_plus' and method 'onViewClicked'");
        target.iv_vol_plus = finder.castView(view, R.id.iv_vol_plus, "field 'iv_vol_plus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_vol_minus, "field 'iv_vol_minus' and method 'onViewClicked'");
        target.iv_vol_minus = finder.castView(view, R.id.iv_vol_minus, "field 'iv_vol_minus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_mute, "field 'll_mute' and method 'onViewClicked'");
        target.ll_mute = finder.castView(view, R.id.ll_mute, "field 'll_mute'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_menu, "field 'll_menu' and method 'onViewClicked'");
        target.ll_menu = finder.castView(view, R.id.ll_menu, "field 'll_menu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onViewClicked'");
        target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_up, "field 'btn_up' and method 'onViewClicked'");
        target.btn_up = finder.castView(view, R.id.btn_up, "field 'btn_up'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_down, "field 'btn_down' and method 'onViewClicked'");
        target.btn_down = finder.castView(view, R.id.btn_down, "field 'btn_down'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_left, "field 'btn_left' and method 'onViewClicked'");
        target.btn_left = finder.castView(view, R.id.btn_left, "field 'btn_left'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'onViewClicked'");
        target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        // tv_confirm is bound like the other buttons, but onViewClicked gives it a save flow
        // instead of a sendCode call.
        view = (View) finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
        target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        // tv_info and ll_info get no listener; the activity only shows and fills them while in
        // learning mode.
        target.tv_info = finder.castView((View) finder.findRequiredView(source, R.id.tv_info, "field 'tv_info'"), R.id.tv_info, "field 'tv_info'");
        target.ll_info = finder.castView((View) finder.findRequiredView(source, R.id.ll_info, "field 'll_info'"), R.id.ll_info, "field 'll_info'");
        // For iv_back and iv_setting only a listener is attached, and no field of this activity
        // class is assigned from these views.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears references so the activity no longer holds views after unbinding. The listeners stay
     * attached to the views themselves.
     */
    @Override public void unbind(T target) {
        // The parent's fields are released first, mirroring the order used in bind.
        super.unbind(target);

        // Only the seventeen fields assigned in bind are nulled, and iv_back and iv_setting have
        // no field here to clear.
        target.ll_power = null;
        target.ll_home = null;
        target.ll_back = null;
        target.iv_size_plus = null;
        target.iv_size_minus = null;
        target.iv_vol_plus = null;
        target.iv_vol_minus = null;
        target.ll_mute = null;
        target.ll_menu = null;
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
