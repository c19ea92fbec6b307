/*
 * Wires the thermostat activity's fields to its layout and detaches them again. bind looks up each
 * view by id in source, casts it to the field's type and stores it on target. For the ten
 * clickable views it also installs a listener that forwards the click to target.onViewClicked,
 * which switches on the view id. unbind clears the same 32 fields. bind must run before the
 * activity touches any bound field, and after unbind every one of them is null, so later access
 * fails with a NullPointerException.
 */
package com.welvivel.modanapp.activity.home.air_therm;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;
import talex.zsw.baselibrary.widget.PaddTextView;

/**
 * Typed on the activity class so the field and method accesses below compile against its
 * package-private members. T lets a subclass reuse the same binding.
 */
public class DevAirThermKTDN2Activity$$ViewBinder<T extends DevAirThermKTDN2Activity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so there are no optional views: a layout missing any of
     * these ids, or holding a view of another type, stops binding with an error that quotes the
     * description string. Each step only reads source and writes one field, so the steps do not
     * depend on each other.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The view is kept in a local so it can both be stored as imgBack and given the click
        // listener; the description names both uses for the error text.
        View view = (View) finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = (ImageView) finder.castView(view, R.id.imgBack, "field 'imgBack'");
        // DebouncingOnClickListener ignores a second tap that arrives in the same main-thread pass
        // as a handled one. The view it passes lets the activity tell the buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views are found and cast in one expression because they need no listener.
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        View view2 = (View) finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting' and method 'onViewClicked'");
        target.imgSetting = (ImageView) finder.castView(view2, R.id.imgSetting, "field 'imgSetting'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view3 = (View) finder.findRequiredView(source, R.id.share_btn, "field 'share_btn' and method 'onViewClicked'");
        target.share_btn = (ImageView) finder.castView(view3, R.id.share_btn, "field 'share_btn'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Layout containers are bound as well so the activity can change them later; top_rl, for
        // one, gets its background swapped by power state.
        target.ly_head = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_head, "field 'ly_head'"), R.id.ly_head, "field 'ly_head'");
        target.img_quan = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_quan, "field 'img_quan'"), R.id.img_quan, "field 'img_quan'");
        target.mode_val_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mode_val_tv, "field 'mode_val_tv'"), R.id.mode_val_tv, "field 'mode_val_tv'");
        target.temp_til_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.temp_til_tv, "field 'temp_til_tv'"), R.id.temp_til_tv, "field 'temp_til_tv'");
        // temp_val_tv is cast to the library's PaddTextView rather than TextView, so the layout
        // element must be that class.
        target.temp_val_tv = (PaddTextView) finder.castView((View) finder.findRequiredView(source, R.id.temp_val_tv, "field 'temp_val_tv'"), R.id.temp_val_tv, "field 'temp_val_tv'");
        target.temp_cl = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.temp_cl, "field 'temp_cl'"), R.id.temp_cl, "field 'temp_cl'");
        target.state_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.state_tv, "field 'state_tv'"), R.id.state_tv, "field 'state_tv'");
        target.dnfm_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dnfm_tv, "field 'dnfm_tv'"), R.id.dnfm_tv, "field 'dnfm_tv'");
        target.ktfm_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ktfm_tv, "field 'ktfm_tv'"), R.id.ktfm_tv, "field 'ktfm_tv'");
        target.fm_cl = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.fm_cl, "field 'fm_cl'"), R.id.fm_cl, "field 'fm_cl'");
        target.wind_val_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.wind_val_tv, "field 'wind_val_tv'"), R.id.wind_val_tv, "field 'wind_val_tv'");
        target.open_cl = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.open_cl, "field 'open_cl'"), R.id.open_cl, "field 'open_cl'");
        target.close_rl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.close_rl, "field 'close_rl'"), R.id.close_rl, "field 'close_rl'");
        target.top_rl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.top_rl, "field 'top_rl'"), R.id.top_rl, "field 'top_rl'");
        // img_lock forwards to the same onViewClicked as the other buttons; the activity toggles
        // the lock there.
        View view4 = (View) finder.findRequiredView(source, R.id.img_lock, "field 'img_lock' and method 'onViewClicked'");
        target.img_lock = (ImageView) finder.castView(view4, R.id.img_lock, "field 'img_lock'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.set_temp_til_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.set_temp_til_tv, "field 'set_temp_til_tv'"), R.id.set_temp_til_tv, "field 'set_temp_til_tv'");
        View view5 = (View) finder.findRequiredView(source, R.id.reduce_ib, "field 'reduce_ib' and method 'onViewClicked'");
        target.reduce_ib = (ImageButton) finder.castView(view5, R.id.reduce_ib, "field 'reduce_ib'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBeginWd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvBeginWd, "field 'tvBeginWd'"), R.id.tvBeginWd, "field 'tvBeginWd'");
        // discrete is cast to IndicatorSeekBar. The activity reads its min, max and progress for
        // the set temperature, so this cast must match the layout.
        target.discrete = (IndicatorSeekBar) finder.castView((View) finder.findRequiredView(source, R.id.discrete, "field 'discrete'"), R.id.discrete, "field 'discrete'");
        target.tvEndWd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEndWd, "field 'tvEndWd'"), R.id.tvEndWd, "field 'tvEndWd'");
        // add_ib and reduce_ib both route to onViewClicked, which steps the set temperature by the
        // bar's node size.
        View view6 = (View) finder.findRequiredView(source, R.id.add_ib, "field 'add_ib' and method 'onViewClicked'");
        target.add_ib = (ImageButton) finder.castView(view6, R.id.add_ib, "field 'add_ib'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lr_seekBar = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lr_seekBar, "field 'lr_seekBar'"), R.id.lr_seekBar, "field 'lr_seekBar'");
        target.cen_cl = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.cen_cl, "field 'cen_cl'"), R.id.cen_cl, "field 'cen_cl'");
        target.cen_bom_line_rl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.cen_bom_line_rl, "field 'cen_bom_line_rl'"), R.id.cen_bom_line_rl, "field 'cen_bom_line_rl'");
        // The four LinearLayout rows order_lr, mode_lr, wind_lr and power_lr are clickable as
        // whole rows, each forwarding to onViewClicked.
        View view7 = (View) finder.findRequiredView(source, R.id.order_lr, "field 'order_lr' and method 'onViewClicked'");
        target.order_lr = (LinearLayout) finder.castView(view7, R.id.order_lr, "field 'order_lr'");
        view7.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view8 = (View) finder.findRequiredView(source, R.id.mode_lr, "field 'mode_lr' and method 'onViewClicked'");
        target.mode_lr = (LinearLayout) finder.castView(view8, R.id.mode_lr, "field 'mode_lr'");
        view8.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view9 = (View) finder.findRequiredView(source, R.id.wind_lr, "field 'wind_lr' and method 'onViewClicked'");
        target.wind_lr = (LinearLayout) finder.castView(view9, R.id.wind_lr, "field 'wind_lr'");
        view9.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view10 = (View) finder.findRequiredView(source, R.id.power_lr, "field 'power_lr' and method 'onViewClicked'");
        target.power_lr = (LinearLayout) finder.castView(view10, R.id.power_lr, "field 'power_lr'");
        view10.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears only the fields; the listeners set in bind stay on the views. After this the activity
     * must not use any bound field until bind runs again.
     */
    public void unbind(T target) {
        // Order mirrors bind so that each field bound there is nulled here; a field added to bind
        // needs a matching line here.
        target.imgBack = null;
        target.tvTitle = null;
        target.imgSetting = null;
        target.share_btn = null;
        target.ly_head = null;
        target.img_quan = null;
        target.mode_val_tv = null;
        target.temp_til_tv = null;
        target.temp_val_tv = null;
        target.temp_cl = null;
        target.state_tv = null;
        target.dnfm_tv = null;
        target.ktfm_tv = null;
        target.fm_cl = null;
        target.wind_val_tv = null;
        target.open_cl = null;
        target.close_rl = null;
        target.top_rl = null;
        target.img_lock = null;
        target.set_temp_til_tv = null;
        target.reduce_ib = null;
        target.tvBeginWd = null;
        target.discrete = null;
        target.tvEndWd = null;
        target.add_ib = null;
        target.lr_seekBar = null;
        target.cen_cl = null;
        target.cen_bom_line_rl = null;
        target.order_lr = null;
        target.mode_lr = null;
        target.wind_lr = null;
        target.power_lr = null;
    }
}
