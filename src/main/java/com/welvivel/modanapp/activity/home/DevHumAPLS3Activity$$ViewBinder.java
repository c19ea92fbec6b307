/*
 * Connects the DevHumAPLS3Activity's view fields to the widgets of its layout and wires its click
 * handlers. bind looks up each id in the source through the Finder, casts the widget to the
 * field's declared type and stores it on the target. Seven of the views also get a debouncing
 * click listener that forwards to the target's single onViewClick method. unbind sets every field
 * that bind filled back to null, so the activity's views are non-null only between the two calls.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

import talex.zsw.baselibrary.widget.PaddTextView;

/**
 * T is bounded by the activity class, so bind and unbind write its fields directly. Those fields
 * must therefore stay non-private and in this package, and each field's declared type must match
 * what castView is asked to return.
 */
public class DevHumAPLS3Activity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.DevHumAPLS3Activity>
                                                                                    implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object whose view hierarchy is searched; the activity passes itself through
     * ButterKnife.bind(this). The one view variable is reused for every lookup, so a click-bound
     * view can get its listener right after its field is set.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws IllegalStateException when the id is absent from the layout,
        // quoting the description in its message. Fields assigned before the failing id stay set
        // and later ones stay null. castView throws in the same way when the widget is not of the
        // field's type, for example if img_quan's layout element were a TextView.
        view = finder.findRequiredView(source, R.id.img_quan, "field 'img_quan'");
        target.img_quan = finder.castView(view, R.id.img_quan, "field 'img_quan'");
        // The reading views bound here are written by the activity's setData without null checks.
        // That is workable only because a missing view makes bind throw rather than leave the
        // field null.
        view = finder.findRequiredView(source, R.id.mode_val_tv, "field 'mode_val_tv'");
        target.mode_val_tv = finder.castView(view, R.id.mode_val_tv, "field 'mode_val_tv'");
        view = finder.findRequiredView(source, R.id.hum_til_tv, "field 'hum_til_tv'");
        target.hum_til_tv = finder.castView(view, R.id.hum_til_tv, "field 'hum_til_tv'");
        view = finder.findRequiredView(source, R.id.hum_val_tv, "field 'hum_val_tv'");
        target.hum_val_tv = finder.castView(view, R.id.hum_val_tv, "field 'hum_val_tv'");
        view = finder.findRequiredView(source, R.id.hum_comp_tv, "field 'hum_comp_tv'");
        target.hum_comp_tv = finder.castView(view, R.id.hum_comp_tv, "field 'hum_comp_tv'");
        view = finder.findRequiredView(source, R.id.hum_cl, "field 'hum_cl'");
        target.hum_cl = finder.castView(view, R.id.hum_cl, "field 'hum_cl'");
        view = finder.findRequiredView(source, R.id.ds_val_tv, "field 'ds_val_tv'");
        target.ds_val_tv = finder.castView(view, R.id.ds_val_tv, "field 'ds_val_tv'");
        view = finder.findRequiredView(source, R.id.wind_val_tv, "field 'wind_val_tv'");
        target.wind_val_tv = finder.castView(view, R.id.wind_val_tv, "field 'wind_val_tv'");
        view = finder.findRequiredView(source, R.id.fm_cl, "field 'fm_cl'");
        target.fm_cl = finder.castView(view, R.id.fm_cl, "field 'fm_cl'");
        view = finder.findRequiredView(source, R.id.water_val_tv, "field 'water_val_tv'");
        target.water_val_tv = finder.castView(view, R.id.water_val_tv, "field 'water_val_tv'");
        view = finder.findRequiredView(source, R.id.defro_val_tv, "field 'defro_val_tv'");
        target.defro_val_tv = finder.castView(view, R.id.defro_val_tv, "field 'defro_val_tv'");
        view = finder.findRequiredView(source, R.id.open_cl, "field 'open_cl'");
        target.open_cl = finder.castView(view, R.id.open_cl, "field 'open_cl'");
        view = finder.findRequiredView(source, R.id.close_rl, "field 'close_rl'");
        target.close_rl = finder.castView(view, R.id.close_rl, "field 'close_rl'");
        view = finder.findRequiredView(source, R.id.top_rl, "field 'top_rl'");
        target.top_rl = finder.castView(view, R.id.top_rl, "field 'top_rl'");
        // The description names both the field and onViewClick, so the error for a missing imgBack
        // also says the click handler went unwired.
        view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClick'");
        target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
        // DebouncingOnClickListener drops further clicks until it has re-enabled itself on the
        // main thread, so a quick double tap on back or settings forwards one call. All seven
        // listeners call the same onViewClick, which tells the buttons apart by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // tvTitle gets no listener; its text is set later by the activity's initData and onResume.
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting' and method 'onViewClick'");
        target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.share_btn, "field 'share_btn'");
        target.share_btn = finder.castView(view, R.id.share_btn, "field 'share_btn'");
        view = finder.findRequiredView(source, R.id.ly_head, "field 'ly_head'");
        target.ly_head = finder.castView(view, R.id.ly_head, "field 'ly_head'");
        // cen_cen_v is declared as a plain View, so the found view is stored without a castView
        // check.
        view = finder.findRequiredView(source, R.id.cen_cen_v, "field 'cen_cen_v'");
        target.cen_cen_v = view;
        view = finder.findRequiredView(source, R.id.set_hum_til_tv, "field 'set_hum_til_tv'");
        target.set_hum_til_tv = finder.castView(view, R.id.set_hum_til_tv, "field 'set_hum_til_tv'");
        view = finder.findRequiredView(source, R.id.set_hum_val_tv, "field 'set_hum_val_tv'");
        target.set_hum_val_tv = finder.castView(view, R.id.set_hum_val_tv, "field 'set_hum_val_tv'");
        view = finder.findRequiredView(source, R.id.set_hum_com_tv, "field 'set_hum_com_tv'");
        target.set_hum_com_tv = finder.castView(view, R.id.set_hum_com_tv, "field 'set_hum_com_tv'");
        view = finder.findRequiredView(source, R.id.set_hum_cl, "field 'set_hum_cl'");
        target.set_hum_cl = finder.castView(view, R.id.set_hum_cl, "field 'set_hum_cl'");
        view = finder.findRequiredView(source, R.id.temp_til_tv, "field 'temp_til_tv'");
        target.temp_til_tv = finder.castView(view, R.id.temp_til_tv, "field 'temp_til_tv'");
        view = finder.findRequiredView(source, R.id.temp_val_tv, "field 'temp_val_tv'");
        target.temp_val_tv = finder.castView(view, R.id.temp_val_tv, "field 'temp_val_tv'");
        view = finder.findRequiredView(source, R.id.temp_com_tv, "field 'temp_com_tv'");
        target.temp_com_tv = finder.castView(view, R.id.temp_com_tv, "field 'temp_com_tv'");
        view = finder.findRequiredView(source, R.id.temp_cl, "field 'temp_cl'");
        target.temp_cl = finder.castView(view, R.id.temp_cl, "field 'temp_cl'");
        view = finder.findRequiredView(source, R.id.cen_cl, "field 'cen_cl'");
        target.cen_cl = finder.castView(view, R.id.cen_cl, "field 'cen_cl'");
        view = finder.findRequiredView(source, R.id.cen_bom_line_rl, "field 'cen_bom_line_rl'");
        target.cen_bom_line_rl = finder.castView(view, R.id.cen_bom_line_rl, "field 'cen_bom_line_rl'");
        view = finder.findRequiredView(source, R.id.set_hum_iv, "field 'set_hum_iv'");
        target.set_hum_iv = finder.castView(view, R.id.set_hum_iv, "field 'set_hum_iv'");
        view = finder.findRequiredView(source, R.id.set_hum_tv, "field 'set_hum_tv'");
        target.set_hum_tv = finder.castView(view, R.id.set_hum_tv, "field 'set_hum_tv'");
        // The five bottom-bar containers (humidity, timing, mode, wind, power) take the clicks.
        // Their inner icon and label views are bound only so that onViewClick and clearImgSel can
        // restyle them.
        view = finder.findRequiredView(source, R.id.set_hum_lr, "field 'set_hum_lr' and method 'onViewClick'");
        target.set_hum_lr = finder.castView(view, R.id.set_hum_lr, "field 'set_hum_lr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ds_iv, "field 'ds_iv'");
        target.ds_iv = finder.castView(view, R.id.ds_iv, "field 'ds_iv'");
        view = finder.findRequiredView(source, R.id.ds_tv, "field 'ds_tv'");
        target.ds_tv = finder.castView(view, R.id.ds_tv, "field 'ds_tv'");
        view = finder.findRequiredView(source, R.id.ds_lr, "field 'ds_lr' and method 'onViewClick'");
        target.ds_lr = finder.castView(view, R.id.ds_lr, "field 'ds_lr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.mode_iv, "field 'mode_iv'");
        target.mode_iv = finder.castView(view, R.id.mode_iv, "field 'mode_iv'");
        view = finder.findRequiredView(source, R.id.mode_tv, "field 'mode_tv'");
        target.mode_tv = finder.castView(view, R.id.mode_tv, "field 'mode_tv'");
        view = finder.findRequiredView(source, R.id.mode_lr, "field 'mode_lr' and method 'onViewClick'");
        target.mode_lr = finder.castView(view, R.id.mode_lr, "field 'mode_lr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.wind_iv, "field 'wind_iv'");
        target.wind_iv = finder.castView(view, R.id.wind_iv, "field 'wind_iv'");
        view = finder.findRequiredView(source, R.id.wind_tv, "field 'wind_tv'");
        target.wind_tv = finder.castView(view, R.id.wind_tv, "field 'wind_tv'");
        view = finder.findRequiredView(source, R.id.wind_lr, "field 'wind_lr' and method 'onViewClick'");
        target.wind_lr = finder.castView(view, R.id.wind_lr, "field 'wind_lr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.power_iv, "field 'power_iv'");
        target.power_iv = finder.castView(view, R.id.power_iv, "field 'power_iv'");
        view = finder.findRequiredView(source, R.id.power_tv, "field 'power_tv'");
        target.power_tv = finder.castView(view, R.id.power_tv, "field 'power_tv'");
        view = finder.findRequiredView(source, R.id.power_lr, "field 'power_lr' and method 'onViewClick'");
        target.power_lr = finder.castView(view, R.id.power_lr, "field 'power_lr'");
        // power_lr is the last binding; its click reaches the branch that flips the stored power
        // state and sends a power command.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    /**
     * Nulls each field that bind set, in the same order, so the activity stops holding its views.
     * The click listeners attached in bind are not removed here and stay on the views. Any field
     * added to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        target.img_quan = null;
        target.mode_val_tv = null;
        target.hum_til_tv = null;
        target.hum_val_tv = null;
        target.hum_comp_tv = null;
        target.hum_cl = null;
        target.ds_val_tv = null;
        target.wind_val_tv = null;
        target.fm_cl = null;
        target.water_val_tv = null;
        target.defro_val_tv = null;
        target.open_cl = null;
        target.close_rl = null;
        target.top_rl = null;
        target.imgBack = null;
        target.tvTitle = null;
        target.imgSetting = null;
        target.share_btn = null;
        target.ly_head = null;
        target.cen_cen_v = null;
        target.set_hum_til_tv = null;
        target.set_hum_val_tv = null;
        target.set_hum_com_tv = null;
        target.set_hum_cl = null;
        target.temp_til_tv = null;
        target.temp_val_tv = null;
        target.temp_com_tv = null;
        target.temp_cl = null;
        target.cen_cl = null;
        target.cen_bom_line_rl = null;
        target.set_hum_iv = null;
        target.set_hum_tv = null;
        target.set_hum_lr = null;
        target.ds_iv = null;
        target.ds_tv = null;
        target.ds_lr = null;
        target.mode_iv = null;
        target.mode_tv = null;
        target.mode_lr = null;
        target.wind_iv = null;
        target.wind_tv = null;
        target.wind_lr = null;
        target.power_iv = null;
        target.power_tv = null;
        target.power_lr = null;
    }
}
