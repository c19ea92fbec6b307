/*
 * Connects DevSwitQP2Activity's view fields to the views in its layout and wires its clickable
 * views to one click handler. bind looks up each id in source through the ButterKnife Finder,
 * casts the view to the field's declared type and stores it on the target. For the seven ids that
 * also carry a click method, bind keeps the looked-up view in a local so that the same instance
 * gets both the field and a DebouncingOnClickListener. unbind is the counterpart: it runs after
 * bind and nulls every field that bind set.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

/**
 * The bound on T lets this binder serve DevSwitQP2Activity or any subclass, because every field
 * and onViewClicked are reached through target.
 */
public class DevSwitQP2Activity$$ViewBinder<T extends DevSwitQP2Activity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Here source is the Activity itself, since initView calls ButterKnife.bind(this). Every
     * lookup is required, so the first id missing from the layout stops bind with an exception
     * whose message carries the description string. Fields assigned before that point stay set.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // castView gets the id and description again so that a view of the wrong type fails with a
        // message naming the field, not with a bare ClassCastException.
        target.img_quan = finder.castView((View) finder.findRequiredView(source,
                R.id.img_quan,
                "field 'img_quan'"),
                R.id.img_quan,
                "field 'img_quan'");

        target.dev_val_tv = finder.castView((View) finder.findRequiredView(source,
                R.id.dev_val_tv,
                "field 'dev_val_tv'"),
                R.id.dev_val_tv,
                "field 'dev_val_tv'");

        target.batt_jr_tv = finder.castView((View) finder.findRequiredView(source,
                R.id.batt_jr_tv,
                "field 'batt_jr_tv'"),
                R.id.batt_jr_tv,
                "field 'batt_jr_tv'");

        target.batt_jr_val_tv = finder.castView((View) finder.findRequiredView(source,
                R.id.batt_jr_val_tv,
                "field 'batt_jr_val_tv'"),
                R.id.batt_jr_val_tv,
                "field 'batt_jr_val_tv'");

        target.ds_val_tv = finder.castView((View) finder.findRequiredView(source,
                R.id.ds_val_tv,
                "field 'ds_val_tv'"),
                R.id.ds_val_tv,
                "field 'ds_val_tv'");

        target.top_rl = finder.castView((View) finder.findRequiredView(source,
                R.id.top_rl,
                "field 'top_rl'"),
                R.id.top_rl,
                "field 'top_rl'");

        // For a view that is both a field and a click target, one lookup is made and reused. The
        // description names both uses, so an error on a missing view reports the field and the
        // method.
        View view = (View) finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");

        target.imgBack = finder.castView(view,
                R.id.imgBack,
                "field 'imgBack'");

        // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself
        // on the next frame, so a fast double tap does not call onViewClicked twice. Every
        // listener here forwards the clicked view unchanged, and onViewClicked tells the buttons
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });


        target.tvTitle = finder.castView((View) finder.findRequiredView(source,
                R.id.tvTitle,
                "field 'tvTitle'"),
                R.id.tvTitle,
                "field 'tvTitle'");

        // imgSetting follows the same single-lookup pattern; its clicks reach onViewClicked, which
        // opens DeviceSettingActivity.
        View view1 = (View) finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting' and method 'onViewClicked'");

        target.imgSetting = finder.castView(view1,
                R.id.imgSetting,
                "field 'imgSetting'");

        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });


        // share_btn gets its listener even when initView later sets it to View.GONE; a hidden view
        // receives no taps.
        View view2 = (View) finder.findRequiredView(source, R.id.share_btn, "field 'share_btn' and method 'onViewClicked'");

        target.share_btn = finder.castView(view2,
                R.id.share_btn,
                "field 'share_btn'");

        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });


        target.batt_zr_val_tv = finder.castView((View) finder.findRequiredView(source,
                R.id.batt_zr_val_tv,
                "field 'batt_zr_val_tv'"),
                R.id.batt_zr_val_tv,
                "field 'batt_zr_val_tv'");

        target.batt_by_val_tv = finder.castView((View) finder.findRequiredView(source,
                R.id.batt_by_val_tv,
                "field 'batt_by_val_tv'"),
                R.id.batt_by_val_tv,
                "field 'batt_by_val_tv'");

        target.batt_zlj_val_tv = finder.castView((View) finder.findRequiredView(source,
                R.id.batt_zlj_val_tv,
                "field 'batt_zlj_val_tv'"),
                R.id.batt_zlj_val_tv,
                "field 'batt_zlj_val_tv'");

        target.dtl_iv = finder.castView((View) finder.findRequiredView(source,
                R.id.dtl_iv,
                "field 'dtl_iv'"),
                R.id.dtl_iv,
                "field 'dtl_iv'");

        target.dtl_tv = finder.castView((View) finder.findRequiredView(source,
                R.id.dtl_tv,
                "field 'dtl_tv'"),
                R.id.dtl_tv,
                "field 'dtl_tv'");

        // Among the bottom-row items, only the containers dtl_lr, week_ds_lr, ds_lr and power_lr
        // are click targets. The matching _iv and _tv views are bound only as fields, which
        // bomBtnClear and onViewClicked recolor.
        View view3 = (View) finder.findRequiredView(source, R.id.dtl_lr, "field 'dtl_lr' and method 'onViewClicked'");

        target.dtl_lr = finder.castView(view3,
                R.id.dtl_lr,
                "field 'dtl_lr'");

        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });


        target.week_ds_iv = finder.castView((View) finder.findRequiredView(source,
                R.id.week_ds_iv,
                "field 'week_ds_iv'"),
                R.id.week_ds_iv,
                "field 'week_ds_iv'");

        target.week_ds_tv = finder.castView((View) finder.findRequiredView(source,
                R.id.week_ds_tv,
                "field 'week_ds_tv'"),
                R.id.week_ds_tv,
                "field 'week_ds_tv'");

        View view4 = (View) finder.findRequiredView(source, R.id.week_ds_lr, "field 'week_ds_lr' and method 'onViewClicked'");

        target.week_ds_lr = finder.castView(view4,
                R.id.week_ds_lr,
                "field 'week_ds_lr'");

        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });




        target.ds_iv = finder.castView((View) finder.findRequiredView(source,
                R.id.ds_iv,
                "field 'ds_iv'"),
                R.id.ds_iv,
                "field 'ds_iv'");

        target.ds_tv = finder.castView((View) finder.findRequiredView(source,
                R.id.ds_tv,
                "field 'ds_tv'"),
                R.id.ds_tv,
                "field 'ds_tv'");

        View view5 = (View) finder.findRequiredView(source, R.id.ds_lr, "field 'ds_lr' and method 'onViewClicked'");

        target.ds_lr = finder.castView(view5,
                R.id.ds_lr,
                "field 'ds_lr'");

        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });



        target.power_iv = finder.castView((View) finder.findRequiredView(source,
                R.id.power_iv,
                "field 'power_iv'"),
                R.id.power_iv,
                "field 'power_iv'");

        target.power_tv = finder.castView((View) finder.findRequiredView(source,
                R.id.power_tv,
                "field 'power_tv'"),
                R.id.power_tv,
                "field 'power_tv'");

        View view6 = (View) finder.findRequiredView(source, R.id.power_lr, "field 'power_lr' and method 'onViewClicked'");

        target.power_lr = finder.castView(view6,
                R.id.power_lr,
                "field 'power_lr'");

        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });



    }

    /**
     * unbind clears only the field references so the target no longer holds the views; the
     * listeners set in bind stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        // All twenty-five fields are cleared in the order bind assigned them, so a field added to
        // bind needs a matching line here.
        target.img_quan = null;
        target.dev_val_tv = null;
        target.batt_jr_tv = null;
        target.batt_jr_val_tv = null;
        target.ds_val_tv = null;
        target.top_rl = null;
        target.imgBack = null;
        target.tvTitle = null;
        target.imgSetting = null;
        target.share_btn = null;
        target.batt_zr_val_tv = null;
        target.batt_by_val_tv = null;
        target.batt_zlj_val_tv = null;
        target.dtl_iv = null;
        target.dtl_tv = null;
        target.dtl_lr = null;
        target.week_ds_iv = null;
        target.week_ds_tv = null;
        target.week_ds_lr = null;
        target.ds_iv = null;
        target.ds_tv = null;
        target.ds_lr = null;
        target.power_iv = null;
        target.power_tv = null;
        target.power_lr = null;
    }
}
