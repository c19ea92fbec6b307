/*
 * Binds the dehumidifier screen's views to the activity's fields and routes clicks on seven of
 * those views to the activity's onViewClick. The activity passes itself as both the target and the
 * view source, and bind must finish before any bound field is read. Each lookup goes through
 * ButterKnife's Finder, which fails at bind time when an id is missing from the layout or the view
 * has the wrong type. The error names the field, taken from the description string. unbind clears
 * every field set here, so the activity holds no view references afterwards.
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
 * Typed to the activity so it can write the activity's package-private view fields directly, with
 * no reflection.
 */
public class DevHumS3AKTActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.DevHumS3AKTActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws rather than returning null, so a layout without img_quan cannot
        // bind at all. castView then checks that the found view is an ImageView and reports the
        // field name if it is not.
        target.img_quan = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_quan, "field 'img_quan'"), R.id.img_quan, "field 'img_quan'");
        target.mode_val_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mode_val_tv, "field 'mode_val_tv'"), R.id.mode_val_tv, "field 'mode_val_tv'");
        target.hum_til_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.hum_til_tv, "field 'hum_til_tv'"), R.id.hum_til_tv, "field 'hum_til_tv'");
        target.hum_val_tv = (PaddTextView) finder.castView((View) finder.findRequiredView(source, R.id.hum_val_tv, "field 'hum_val_tv'"), R.id.hum_val_tv, "field 'hum_val_tv'");
        target.hum_comp_tv = (PaddTextView) finder.castView((View) finder.findRequiredView(source, R.id.hum_comp_tv, "field 'hum_comp_tv'"), R.id.hum_comp_tv, "field 'hum_comp_tv'");
        target.hum_cl = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.hum_cl, "field 'hum_cl'"), R.id.hum_cl, "field 'hum_cl'");
        target.ds_val_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ds_val_tv, "field 'ds_val_tv'"), R.id.ds_val_tv, "field 'ds_val_tv'");
        target.wind_val_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.wind_val_tv, "field 'wind_val_tv'"), R.id.wind_val_tv, "field 'wind_val_tv'");
        target.fm_cl = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.fm_cl, "field 'fm_cl'"), R.id.fm_cl, "field 'fm_cl'");
        target.water_val_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.water_val_tv, "field 'water_val_tv'"), R.id.water_val_tv, "field 'water_val_tv'");
        target.defro_val_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.defro_val_tv, "field 'defro_val_tv'"), R.id.defro_val_tv, "field 'defro_val_tv'");
        target.open_cl = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.open_cl, "field 'open_cl'"), R.id.open_cl, "field 'open_cl'");
        target.close_rl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.close_rl, "field 'close_rl'"), R.id.close_rl, "field 'close_rl'");
        target.top_rl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.top_rl, "field 'top_rl'"), R.id.top_rl, "field 'top_rl'");
        // A shared local is reused so that a clickable view can be both stored in its field and
        // given a listener from a single lookup.
        View view;
        // The description names both the field and the handler, so a failed lookup shows that the
        // click wiring was also lost.
        view = (View) finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClick'");
        target.imgBack = (ImageView) finder.castView(view, R.id.imgBack, "field 'imgBack'");
        // A debouncing listener drops a second tap that arrives while the first is still being
        // handled. This keeps one quick double tap from opening two popups or sending two control
        // requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view here forwards to the same handler, which tells them apart
                // by the clicked view's id.
                target.onViewClick(p0);
            }
        });
        // tvTitle is bound for display only and gets no listener. It is also written from onResume
        // after a rename.
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting' and method 'onViewClick'");
        target.imgSetting = (ImageView) finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // share_btn is only stored in the field here; no listener is attached to it in this
        // method.
        target.share_btn = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.share_btn, "field 'share_btn'"), R.id.share_btn, "field 'share_btn'");
        target.ly_head = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_head, "field 'ly_head'"), R.id.ly_head, "field 'ly_head'");
        // No cast is needed because the field's type is plain View.
        target.cen_cen_v = (View) finder.findRequiredView(source, R.id.cen_cen_v, "field 'cen_cen_v'");
        target.set_hum_til_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.set_hum_til_tv, "field 'set_hum_til_tv'"), R.id.set_hum_til_tv, "field 'set_hum_til_tv'");
        target.set_hum_val_tv = (PaddTextView) finder.castView((View) finder.findRequiredView(source, R.id.set_hum_val_tv, "field 'set_hum_val_tv'"), R.id.set_hum_val_tv, "field 'set_hum_val_tv'");
        target.set_hum_com_tv = (PaddTextView) finder.castView((View) finder.findRequiredView(source, R.id.set_hum_com_tv, "field 'set_hum_com_tv'"), R.id.set_hum_com_tv, "field 'set_hum_com_tv'");
        target.set_hum_cl = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.set_hum_cl, "field 'set_hum_cl'"), R.id.set_hum_cl, "field 'set_hum_cl'");
        target.temp_til_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.temp_til_tv, "field 'temp_til_tv'"), R.id.temp_til_tv, "field 'temp_til_tv'");
        target.temp_val_tv = (PaddTextView) finder.castView((View) finder.findRequiredView(source, R.id.temp_val_tv, "field 'temp_val_tv'"), R.id.temp_val_tv, "field 'temp_val_tv'");
        target.temp_com_tv = (PaddTextView) finder.castView((View) finder.findRequiredView(source, R.id.temp_com_tv, "field 'temp_com_tv'"), R.id.temp_com_tv, "field 'temp_com_tv'");
        target.temp_cl = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.temp_cl, "field 'temp_cl'"), R.id.temp_cl, "field 'temp_cl'");
        target.cen_cl = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.cen_cl, "field 'cen_cl'"), R.id.cen_cl, "field 'cen_cl'");
        target.cen_bom_line_rl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.cen_bom_line_rl, "field 'cen_bom_line_rl'"), R.id.cen_bom_line_rl, "field 'cen_bom_line_rl'");
        target.set_hum_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.set_hum_iv, "field 'set_hum_iv'"), R.id.set_hum_iv, "field 'set_hum_iv'");
        target.set_hum_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.set_hum_tv, "field 'set_hum_tv'"), R.id.set_hum_tv, "field 'set_hum_tv'");
        // set_hum_lr through power_lr are the five control buttons. Each is bound and then wired
        // to onViewClick in the same way as imgBack.
        view = (View) finder.findRequiredView(source, R.id.set_hum_lr, "field 'set_hum_lr' and method 'onViewClick'");
        target.set_hum_lr = (LinearLayout) finder.castView(view, R.id.set_hum_lr, "field 'set_hum_lr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.ds_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ds_iv, "field 'ds_iv'"), R.id.ds_iv, "field 'ds_iv'");
        target.ds_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ds_tv, "field 'ds_tv'"), R.id.ds_tv, "field 'ds_tv'");
        view = (View) finder.findRequiredView(source, R.id.ds_lr, "field 'ds_lr' and method 'onViewClick'");
        target.ds_lr = (LinearLayout) finder.castView(view, R.id.ds_lr, "field 'ds_lr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mode_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.mode_iv, "field 'mode_iv'"), R.id.mode_iv, "field 'mode_iv'");
        target.mode_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mode_tv, "field 'mode_tv'"), R.id.mode_tv, "field 'mode_tv'");
        view = (View) finder.findRequiredView(source, R.id.mode_lr, "field 'mode_lr' and method 'onViewClick'");
        target.mode_lr = (LinearLayout) finder.castView(view, R.id.mode_lr, "field 'mode_lr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.wind_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.wind_iv, "field 'wind_iv'"), R.id.wind_iv, "field 'wind_iv'");
        target.wind_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.wind_tv, "field 'wind_tv'"), R.id.wind_tv, "field 'wind_tv'");
        view = (View) finder.findRequiredView(source, R.id.wind_lr, "field 'wind_lr' and method 'onViewClick'");
        target.wind_lr = (LinearLayout) finder.castView(view, R.id.wind_lr, "field 'wind_lr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.power_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.power_iv, "field 'power_iv'"), R.id.power_iv, "field 'power_iv'");
        target.power_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.power_tv, "field 'power_tv'"), R.id.power_tv, "field 'power_tv'");
        view = (View) finder.findRequiredView(source, R.id.power_lr, "field 'power_lr' and method 'onViewClick'");
        target.power_lr = (LinearLayout) finder.castView(view, R.id.power_lr, "field 'power_lr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    /**
     * Reverses bind by clearing each field set there. The listeners stay attached to the views,
     * but they only reach the activity through the target reference they captured.
     */
    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order they were bound, so a field added to bind should
        // also be added to this list.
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
        // After this line, any activity method that touches a bound view would throw a
        // NullPointerException.
        target.power_lr = null;
    }
}
