/*
 * Binds the TV remote screen's views to a RemoteTvActivity and sends their taps to its
 * onViewClicked, after the base binder has bound its own views. bind looks up each view by id in
 * source, stores it in the matching target field where there is one, and attaches a debouncing
 * click listener. iv_back, iv_setting and the twelve keypad views get listeners only, while
 * tv_info and ll_info get fields only. The keypad views are then looked up again to fill tvs in a
 * fixed order that the activity indexes into. unbind calls the base unbind and then nulls the same
 * fields, leaving the listeners attached.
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
 * T is bounded by RemoteTvActivity, so this binder also serves subclasses of it. It writes
 * package-private fields directly, so it must stay in the same package as the activity.
 */
public class RemoteTvActivity$$ViewBinder<T extends RemoteTvActivity> extends BaseRemoteActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so views bound by BaseRemoteActivity's binder are already in
        // place before this class adds its own.
        super.bind(finder, target, source);
        // One local is reused for every lookup. Each anonymous listener captures target, not this
        // variable, so overwriting it in later blocks does not affect listeners that were already
        // set.
        View view;
        // findRequiredView fails with an exception carrying this description if the layout has no
        // such id. A missing view therefore shows up at bind time rather than as a later null
        // dereference in the activity.
        view = finder.findRequiredView(source, R.id.ll_power, "field 'll_power' and method 'onViewClicked'");
        // castView converts the view to the field's declared type, here LinearLayout, and reports
        // the field name if the layout element has a different type.
        target.ll_power = finder.castView(view, R.id.ll_power, "field 'll_power'");
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before clicks are
        // re-enabled after the previous one. This stops a quick double tap from sending the same
        // infrared code twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this method forwards to the same onViewClicked with the
                // clicked view, and the activity picks the action by switching on the view id.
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
        view = finder.findRequiredView(source, R.id.iv_ch_plus, "field 'iv_ch_plus' and method 'onViewClicked'");
        target.iv_ch_plus = finder.castView(view, R.id.iv_ch_plus, "field 'iv_ch_plus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_ch_minus, "field 'iv_ch_minus' and method 'onViewClicked'");
        target.iv_ch_minus = finder.castView(view, R.id.iv_ch_minus, "field 'iv_ch_minus'");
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
        view = finder.findRequiredView(source, R.id.ll_quit, "field 'll_quit' and method 'onViewClicked'");
        target.ll_quit = finder.castView(view, R.id.ll_quit, "field 'll_quit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The five d-pad keys are declared as Button in the activity. That matters there, because
        // its clearDrawable picks their background by testing for Button.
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
        // tv_confirm gets both a field and a listener. The activity makes it visible after the
        // first learned code and opens the rename-and-save dialog from its click.
        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
        target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_info and ll_info have no listener. Their descriptions name only the field, so the
        // error message for a missing view names only the field.
        view = finder.findRequiredView(source, R.id.tv_info, "field 'tv_info'");
        target.tv_info = finder.castView(view, R.id.tv_info, "field 'tv_info'");
        view = finder.findRequiredView(source, R.id.ll_info, "field 'll_info'");
        target.ll_info = finder.castView(view, R.id.ll_info, "field 'll_info'");
        // iv_back and iv_setting are only wired to onViewClicked, and no field in this class
        // receives them. Their descriptions name only the method.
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
        // Each digit key gets its click listener here. It is stored into a field only through the
        // tvs array that is built at the end of bind.
        view = finder.findRequiredView(source, R.id.tv_0, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_1, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_2, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_3, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_4, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_5, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_6, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_7, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_8, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_9, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_xinghao and tv_jinghao get the same forwarding listener as the digits. onViewClicked
        // has no case for their ids, so a tap on them ends in its default branch.
        view = finder.findRequiredView(source, R.id.tv_xinghao, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_jinghao, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The keypad views are looked up a second time, which returns the same view objects that
        // received listeners above. Array order is fixed: indices 0 to 9 are tv_0 to tv_9, 10 is
        // tv_xinghao and 11 is tv_jinghao. The activity's learning handlers rely on tvs[10] and
        // tvs[11] being the "*" and "#" keys.
        target.tvs = ButterKnife.Finder.arrayOf(new TextView[]{finder.findRequiredView(source, R.id.tv_0, "field 'tvs'"), finder.findRequiredView(source, R.id.tv_1, "field 'tvs'"), finder.findRequiredView(source, R.id.tv_2, "field 'tvs'"), finder.findRequiredView(source, R.id.tv_3, "field 'tvs'"), finder.findRequiredView(source, R.id.tv_4, "field 'tvs'"), finder.findRequiredView(source, R.id.tv_5, "field 'tvs'"), finder.findRequiredView(source, R.id.tv_6, "field 'tvs'"), finder.findRequiredView(source, R.id.tv_7, "field 'tvs'"), finder.findRequiredView(source, R.id.tv_8, "field 'tvs'"), finder.findRequiredView(source, R.id.tv_9, "field 'tvs'"), finder.findRequiredView(source, R.id.tv_xinghao, "field 'tvs'"), finder.findRequiredView(source, R.id.tv_jinghao, "field 'tvs'")});
    }

    @Override
    public void unbind(T target) {
        // The base fields are released first, mirroring the order of bind.
        super.unbind(target);
        // Nulling the fields drops the activity's references to the views. The click listeners set
        // in bind stay on the views and are not removed here.
        target.ll_power = null;
        target.ll_home = null;
        target.ll_back = null;
        target.iv_ch_plus = null;
        target.iv_ch_minus = null;
        target.iv_vol_plus = null;
        target.iv_vol_minus = null;
        target.ll_mute = null;
        target.ll_quit = null;
        target.btn_ok = null;
        target.btn_up = null;
        target.btn_down = null;
        target.btn_left = null;
        target.btn_right = null;
        target.tv_confirm = null;
        target.tv_info = null;
        target.ll_info = null;
        // tvs is released as a whole array reference; its elements are not cleared one by one.
        target.tvs = null;
    }
}
