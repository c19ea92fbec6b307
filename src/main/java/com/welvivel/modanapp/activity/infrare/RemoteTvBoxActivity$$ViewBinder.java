/*
 * Wires RemoteTvBoxActivity's layout to its fields and click handler for ButterKnife. bind lets
 * the base binder go first, then looks up each required view in source, casts it into the matching
 * field on target and, for the clickable ones, attaches a debouncing listener that forwards to
 * target.onViewClicked. unbind reverses only the field half, nulling each field that bind set here
 * after the base unbind runs. Every listener funnels into the single onViewClicked, which tells
 * the buttons apart by view id.
 */
package com.welvivel.modanapp.activity.infrare;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class RemoteTvBoxActivity$$ViewBinder<T extends RemoteTvBoxActivity> extends BaseRemoteActivity$$ViewBinder<T> {
    /**
     * Must run after the activity's layout is in place, because findRequiredView throws when an id
     * is missing from source. The quoted description strings are used only to build that error
     * message.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so whatever it sets up already exists before this subclass
        // wires its own views.
        super.bind(finder, target, source);

        // One local is reused for every lookup. Each listener captures target rather than view, so
        // reassigning view does not change what earlier listeners call.
        View view;
        view = finder.findRequiredView(source, R.id.ll_power, "field 'll_power' and method 'onViewClicked'");
        target.ll_power = finder.castView(view, R.id.ll_power, "field 'll_power'");
        // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view
        // until the main thread posts its re-enable. A quick double tap therefore reaches
        // onViewClicked, and so sendCode, only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_home, "field 'll_home' and method 'onViewClicked'");
        target.ll_home = finder.castView(view, R.id.ll_home, "field 'll_home'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onViewClicked'");
        target.ll_back = finder.castView(view, R.id.ll_back, "field 'll_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_vol_plus, "field 'iv_vol_plus' and method 'onViewClicked'");
        target.iv_vol_plus = finder.castView(view, R.id.iv_vol_plus, "field 'iv_vol_plus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_vol_minus, "field 'iv_vol_minus' and method 'onViewClicked'");
        target.iv_vol_minus = finder.castView(view, R.id.iv_vol_minus, "field 'iv_vol_minus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_mute, "field 'll_mute' and method 'onViewClicked'");
        target.ll_mute = finder.castView(view, R.id.ll_mute, "field 'll_mute'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_menu, "field 'll_menu' and method 'onViewClicked'");
        target.ll_menu = finder.castView(view, R.id.ll_menu, "field 'll_menu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onViewClicked'");
        target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_up, "field 'btn_up' and method 'onViewClicked'");
        target.btn_up = finder.castView(view, R.id.btn_up, "field 'btn_up'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_down, "field 'btn_down' and method 'onViewClicked'");
        target.btn_down = finder.castView(view, R.id.btn_down, "field 'btn_down'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_left, "field 'btn_left' and method 'onViewClicked'");
        target.btn_left = finder.castView(view, R.id.btn_left, "field 'btn_left'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'onViewClicked'");
        target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'");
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
        // tv_info and ll_info are display-only. They get fields but no listener, so taps on them
        // never reach onViewClicked.
        target.tv_info = finder.castView(finder.findRequiredView(source, R.id.tv_info, "field 'tv_info'"), R.id.tv_info, "field 'tv_info'");
        target.ll_info = finder.castView(finder.findRequiredView(source, R.id.ll_info, "field 'll_info'"), R.id.ll_info, "field 'll_info'");
        // iv_back and iv_setting get a listener but no field here, which is why their descriptions
        // name only the method. The activity sees them only through the view passed to
        // onViewClicked.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the references so the bound views are not kept alive through the fields once the
     * activity is gone. The click listeners set in bind stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Covers the 15 fields that bind assigns: the 13 clickable ones plus tv_info and ll_info.
        target.ll_power = null;
        target.ll_home = null;
        target.ll_back = null;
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
