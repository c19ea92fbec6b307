/*
 * Binds the views of the activity's inflated layout to its fields and sends every click to
 * onViewClicked. bind looks up each view by id, checks its type and stores it on the target. It
 * also attaches click listeners that all call the same handler. unbind later clears the field
 * references. findRequiredView fails with the given description when an id is absent from the
 * layout, so every view named here must exist in activity_dev_airclo_mdake2.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

/**
 * Bound to T extends the activity so one binder also serves subclasses, whose inherited fields are
 * filled the same way.
 */
public class DevAircloMDAKE2Activity$$ViewBinder<T extends DevAircloMDAKE2Activity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once the content view is set; the activity calls ButterKnife.bind(this) right after
     * addConView, so source is the activity itself.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string is only used in the failure message, naming the field that needed
        // the view; castView then checks the view is really a RelativeLayout.
        target.airclo_out_rl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.airclo_out_rl, "field 'airclo_out_rl'"), R.id.airclo_out_rl, "field 'airclo_out_rl'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        // One lookup serves both the field and the click handler, so the description names both
        // uses.
        View view = (View) finder.findRequiredView(source, R.id.share_btn, "field 'share_btn' and method 'onViewClicked'");
        target.share_btn = (ImageView) finder.castView(view, R.id.share_btn, "field 'share_btn'");
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, which keeps rapid taps from sending duplicate commands.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                // Every listener calls the same onViewClicked, which tells the buttons apart by
                // v.getId().
                target.onViewClicked(v);
            }
        });
        // The field for the fault message; it is only a field, so it gets no listener.
        target.err_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.err_tv, "field 'err_tv'"), R.id.err_tv, "field 'err_tv'");
        // The same local variable is reused for the lamp button, which is both a field and
        // clickable.
        view = (View) finder.findRequiredView(source, R.id.light_power_ib, "field 'light_power_ib' and method 'onViewClicked'");
        target.light_power_ib = (ImageButton) finder.castView(view, R.id.light_power_ib, "field 'light_power_ib'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The container the activity moves with translationY to draw the bar's height.
        target.airclo_cl = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.airclo_cl, "field 'airclo_cl'"), R.id.airclo_cl, "field 'airclo_cl'");
        // Its measured height later sets the full travel distance for the animations.
        target.chan_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.chan_iv, "field 'chan_iv'"), R.id.chan_iv, "field 'chan_iv'");
        target.airclo_ster_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.airclo_ster_iv, "field 'airclo_ster_iv'"), R.id.airclo_ster_iv, "field 'airclo_ster_iv'");
        target.airclo_wind_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.airclo_wind_iv, "field 'airclo_wind_iv'"), R.id.airclo_wind_iv, "field 'airclo_wind_iv'");
        target.airclo_wind_type_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.airclo_wind_type_iv, "field 'airclo_wind_type_iv'"), R.id.airclo_wind_type_iv, "field 'airclo_wind_type_iv'");
        target.airclo_light_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.airclo_light_iv, "field 'airclo_light_iv'"), R.id.airclo_light_iv, "field 'airclo_light_iv'");
        target.airclo_mdake2_bom_rl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.airclo_mdake2_bom_rl, "field 'airclo_mdake2_bom_rl'"), R.id.airclo_mdake2_bom_rl, "field 'airclo_mdake2_bom_rl'");
        target.img_wind = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.img_wind, "field 'img_wind'"), R.id.img_wind, "field 'img_wind'");
        target.tv_wind = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_wind, "field 'tv_wind'"), R.id.tv_wind, "field 'tv_wind'");
        target.tv_wind_val = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_wind_val, "field 'tv_wind_val'"), R.id.tv_wind_val, "field 'tv_wind_val'");
        target.img_ster = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.img_ster, "field 'img_ster'"), R.id.img_ster, "field 'img_ster'");
        target.tv_ster = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ster, "field 'tv_ster'"), R.id.tv_ster, "field 'tv_ster'");
        target.tv_ster_val = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ster_val, "field 'tv_ster_val'"), R.id.tv_ster_val, "field 'tv_ster_val'");
        target.img_power = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.img_power, "field 'img_power'"), R.id.img_power, "field 'img_power'");
        target.tv_power = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_power, "field 'tv_power'"), R.id.tv_power, "field 'tv_power'");
        target.tv_power_val = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_power_val, "field 'tv_power_val'"), R.id.tv_power_val, "field 'tv_power_val'");
        target.img_up = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.img_up, "field 'img_up'"), R.id.img_up, "field 'img_up'");
        target.tv_up = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_up, "field 'tv_up'"), R.id.tv_up, "field 'tv_up'");
        target.tv_up_val = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_up_val, "field 'tv_up_val'"), R.id.tv_up_val, "field 'tv_up_val'");
        target.img_ds = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.img_ds, "field 'img_ds'"), R.id.img_ds, "field 'img_ds'");
        target.tv_ds = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ds, "field 'tv_ds'"), R.id.tv_ds, "field 'tv_ds'");
        target.tv_ds_val = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ds_val, "field 'tv_ds_val'"), R.id.tv_ds_val, "field 'tv_ds_val'");
        target.img_down = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.img_down, "field 'img_down'"), R.id.img_down, "field 'img_down'");
        target.tv_down = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_down, "field 'tv_down'"), R.id.tv_down, "field 'tv_down'");
        target.tv_down_val = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_down_val, "field 'tv_down_val'"), R.id.tv_down_val, "field 'tv_down_val'");
        ((View) finder.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // Back and settings have no field, only a listener, so nothing for them is cleared in
            // unbind.
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.imgSetting, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.ly_wind, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // This listener and those that follow are on row containers (ly_*), so a tap anywhere
            // in a row counts, not only on its icon.
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.ly_ster, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.ly_power, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.ly_up, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.ly_ds, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.ly_down, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Undoes bind for the field references only. The listeners set above stay on the views and
     * keep a reference to target until the views themselves are released.
     */
    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order they were bound; any field added to bind needs a
        // matching line here.
        target.airclo_out_rl = null;
        target.tvTitle = null;
        target.share_btn = null;
        target.err_tv = null;
        target.light_power_ib = null;
        target.airclo_cl = null;
        target.chan_iv = null;
        target.airclo_ster_iv = null;
        target.airclo_wind_iv = null;
        target.airclo_wind_type_iv = null;
        target.airclo_light_iv = null;
        target.airclo_mdake2_bom_rl = null;
        target.img_wind = null;
        target.tv_wind = null;
        target.tv_wind_val = null;
        target.img_ster = null;
        target.tv_ster = null;
        target.tv_ster_val = null;
        target.img_power = null;
        target.tv_power = null;
        target.tv_power_val = null;
        target.img_up = null;
        target.tv_up = null;
        target.tv_up_val = null;
        target.img_ds = null;
        target.tv_ds = null;
        target.tv_ds_val = null;
        target.img_down = null;
        target.tv_down = null;
        // After this every bound field is null, so any view access after unbind would throw
        // NullPointerException.
        target.tv_down_val = null;
    }
}
