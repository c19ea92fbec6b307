/*
 * Connects the set-top-box remote screen's layout views to RemoteTopBoxActivity fields and sends
 * every tap on them to its single onViewClicked method. bind runs the parent binder first. It then
 * looks each id up once, stores the view in the matching field where the activity has one, and
 * attaches a debouncing click listener. Afterwards the twelve keypad views are also collected into
 * the tvs array. unbind, after the parent, clears every field bind assigned, so the two methods
 * must be kept in step whenever a view is added or removed.
 */
package com.welvivel.modanapp.activity.infrare;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

/**
 * T is bounded by RemoteTopBoxActivity so the field assignments and anonymous listeners can reach
 * the activity's package-private fields and onViewClicked directly, which works only because both
 * classes share this package.
 */
public class RemoteTopBoxActivity$$ViewBinder <T extends RemoteTopBoxActivity> extends BaseRemoteActivity$$ViewBinder <T> {

    /**
     * Each findRequiredView call looks the id up in source and, in ButterKnife, fails with an
     * error built from the quoted description when the view is absent, so a layout lacking any of
     * these ids stops binding instead of leaving a null field behind.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Binds the views declared by the parent screen first; the rest of this method handles
        // only the ids RemoteTopBoxActivity adds itself.
        super.bind(finder, target, source);

        // One local is reused for every id so a looked-up view is both stored in its field and
        // given its listener without a second lookup.
        View view;
        view = finder.findRequiredView(source, R.id.ll_power, "field 'll_power' and method 'onViewClicked'");
        // castView converts the generic View into the field's declared type, LinearLayout here,
        // and reports the description if the layout holds a different kind of view under that id.
        target.ll_power = finder.castView(view, R.id.ll_power, "field 'll_power'");
        // ButterKnife's debouncing listener drops a click that arrives while an earlier click from
        // any such listener is still pending on the main thread, so a rapid double tap sends one
        // infrared code rather than two.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener hands the tapped view to the same handler, which tells the keys
                // apart by view id.
                target.onViewClicked(p0);
            }
        });
        // ll_tv_power is bound like ll_power, but the activity sends it under the key name "tv"
        // rather than "power".
        view = finder.findRequiredView(source, R.id.ll_tv_power, "field 'll_tv_power' and method 'onViewClicked'");
        target.ll_tv_power = finder.castView(view, R.id.ll_tv_power, "field 'll_tv_power'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_device, "field 'll_device' and method 'onViewClicked'");
        target.ll_device = finder.castView(view, R.id.ll_device, "field 'll_device'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The channel and volume keys are ImageView fields in the activity, so castView checks for
        // that type here rather than LinearLayout.
        view = finder.findRequiredView(source, R.id.iv_ch_plus, "field 'iv_ch_plus' and method 'onViewClicked'");
        target.iv_ch_plus = finder.castView(view, R.id.iv_ch_plus, "field 'iv_ch_plus'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_ch_minus, "field 'iv_ch_minus' and method 'onViewClicked'");
        target.iv_ch_minus = finder.castView(view, R.id.iv_ch_minus, "field 'iv_ch_minus'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_vol_plus, "field 'iv_vol_plus' and method 'onViewClicked'");
        target.iv_vol_plus = finder.castView(view, R.id.iv_vol_plus, "field 'iv_vol_plus'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_vol_minus, "field 'iv_vol_minus' and method 'onViewClicked'");
        target.iv_vol_minus = finder.castView(view, R.id.iv_vol_minus, "field 'iv_vol_minus'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_mute, "field 'll_mute' and method 'onViewClicked'");
        target.ll_mute = finder.castView(view, R.id.ll_mute, "field 'll_mute'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_home, "field 'll_home' and method 'onViewClicked'");
        target.ll_home = finder.castView(view, R.id.ll_home, "field 'll_home'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_rewind, "field 'll_rewind' and method 'onViewClicked'");
        target.ll_rewind = finder.castView(view, R.id.ll_rewind, "field 'll_rewind'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_play, "field 'll_play' and method 'onViewClicked'");
        target.ll_play = finder.castView(view, R.id.ll_play, "field 'll_play'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_fast_forward, "field 'll_fast_forward' and method 'onViewClicked'");
        target.ll_fast_forward = finder.castView(view, R.id.ll_fast_forward, "field 'll_fast_forward'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btn_ok keeps its own field because clearDrawable compares ids to give it a different
        // background from the other Buttons.
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onViewClicked'");
        target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The four direction Buttons follow the same pattern; clearDrawable later resets them all
        // to the circle background without a stroke.
        view = finder.findRequiredView(source, R.id.btn_up, "field 'btn_up' and method 'onViewClicked'");
        target.btn_up = finder.castView(view, R.id.btn_up, "field 'btn_up'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_down, "field 'btn_down' and method 'onViewClicked'");
        target.btn_down = finder.castView(view, R.id.btn_down, "field 'btn_down'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_left, "field 'btn_left' and method 'onViewClicked'");
        target.btn_left = finder.castView(view, R.id.btn_left, "field 'btn_left'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'onViewClicked'");
        target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_confirm is bound like a key, but in the activity it opens the save dialog instead of
        // sending a code.
        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
        target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_info and ll_info only show learning status, so they are stored in fields without a
        // click listener.
        target.tv_info = finder.castView((View) finder.findRequiredView(source, R.id.tv_info, "field 'tv_info'"), R.id.tv_info, "field 'tv_info'");
        target.ll_info = finder.castView((View) finder.findRequiredView(source, R.id.ll_info, "field 'll_info'"), R.id.ll_info, "field 'll_info'");
        ((View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_0, "method 'onViewClicked'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_1, "method 'onViewClicked'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_2, "method 'onViewClicked'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_3, "method 'onViewClicked'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_4, "method 'onViewClicked'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_5, "method 'onViewClicked'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_6, "method 'onViewClicked'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_7, "method 'onViewClicked'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_8, "method 'onViewClicked'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_9, "method 'onViewClicked'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_xinghao, "method 'onViewClicked'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_jinghao, "method 'onViewClicked'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The keypad ids were already looked up above for their click listeners and are fetched
        // again because the array field has its own binding. Array order follows this list, so
        // tvs[0] to tvs[9] are tv_0 to tv_9, tvs[10] is tv_xinghao and tvs[11] is tv_jinghao, the
        // indices the activity's long-press handlers use for "*" and "#". All twelve lookups are
        // required, so no entry can be missing.
        target.tvs = ButterKnife.Finder.arrayOf(new TextView[]{
                finder.findRequiredView(source, R.id.tv_0, "field 'tvs'"),
                finder.findRequiredView(source, R.id.tv_1, "field 'tvs'"),
                finder.findRequiredView(source, R.id.tv_2, "field 'tvs'"),
                finder.findRequiredView(source, R.id.tv_3, "field 'tvs'"),
                finder.findRequiredView(source, R.id.tv_4, "field 'tvs'"),
                finder.findRequiredView(source, R.id.tv_5, "field 'tvs'"),
                finder.findRequiredView(source, R.id.tv_6, "field 'tvs'"),
                finder.findRequiredView(source, R.id.tv_7, "field 'tvs'"),
                finder.findRequiredView(source, R.id.tv_8, "field 'tvs'"),
                finder.findRequiredView(source, R.id.tv_9, "field 'tvs'"),
                finder.findRequiredView(source, R.id.tv_xinghao, "field 'tvs'"),
                finder.findRequiredView(source, R.id.tv_jinghao, "field 'tvs'")
        });
    }

    /**
     * Drops this screen's view references so the activity no longer points at the views; the click
     * listeners set in bind stay attached to the views themselves. iv_back and iv_setting were
     * never stored in fields here, so nothing is cleared for them.
     */
    @Override
    public void unbind(T target) {
        // The parent is cleaned up first, mirroring bind, which also called the parent before
        // touching this class's fields.
        super.unbind(target);
        target.ll_power = null;
        target.ll_tv_power = null;
        target.ll_device = null;
        target.iv_ch_plus = null;
        target.iv_ch_minus = null;
        target.iv_vol_plus = null;
        target.iv_vol_minus = null;
        target.ll_mute = null;
        target.ll_home = null;
        target.ll_rewind = null;
        target.ll_play = null;
        target.ll_fast_forward = null;
        target.btn_ok = null;
        target.btn_up = null;
        target.btn_down = null;
        target.btn_left = null;
        target.btn_right = null;
        target.tv_confirm = null;
        target.tv_info = null;
        target.ll_info = null;
        // From here on, any code that indexes tvs throws a NullPointerException, so keypad access
        // has to happen before unbinding.
        target.tvs = null;
    }
}
