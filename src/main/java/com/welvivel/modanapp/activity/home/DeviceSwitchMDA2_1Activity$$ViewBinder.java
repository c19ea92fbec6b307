/*
 * Connects each view field of DeviceSwitchMDA2_1Activity to the view with the matching layout ID,
 * and later drops those references. ButterKnife calls bind with a finder and a source to look the
 * views up in. Each line finds a view, casts it to the field's declared type and stores it on the
 * target. unbind clears the same twelve fields, so both lists must change together whenever a
 * bound field is added or removed.
 */
package com.welvivel.modanapp.activity.home;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class DeviceSwitchMDA2_1Activity$$ViewBinder<T extends DeviceSwitchMDA2_1Activity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView fails with the quoted field description when the layout lacks the ID,
        // so a renamed or removed view stops binding here instead of leaving a null field behind.
        target.imgBack = finder.castView(finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'"), R.id.imgBack, "field 'imgBack'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        target.imgSetting = finder.castView(finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'"), R.id.imgSetting, "field 'imgSetting'");
        target.lyHead = finder.castView(finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'"), R.id.ly_head, "field 'lyHead'");

        target.sw_one_rl = finder.castView(finder.findRequiredView(source, R.id.sw_one_rl, "field 'sw_one_rl'"), R.id.sw_one_rl, "field 'sw_one_rl'");
        target.sw_one = finder.castView(finder.findRequiredView(source, R.id.sw_one, "field 'sw_one'"), R.id.sw_one, "field 'sw_one'");
        target.power1 = finder.castView(finder.findRequiredView(source, R.id.power1, "field 'power1'"), R.id.power1, "field 'power1'");

        target.img_ds = finder.castView(finder.findRequiredView(source, R.id.img_ds, "field 'img_ds'"), R.id.img_ds, "field 'img_ds'");
        target.tvds = finder.castView(finder.findRequiredView(source, R.id.tvds, "field 'tvds'"), R.id.tvds, "field 'tvds'");
        target.tvdssts = finder.castView(finder.findRequiredView(source, R.id.tvdssts, "field 'tvdssts'"), R.id.tvdssts, "field 'tvdssts'");

        target.realplay = finder.castView(finder.findRequiredView(source, R.id.realplay, "field 'realplay'"), R.id.realplay, "field 'realplay'");
        target.sf_left_iv = finder.castView(finder.findRequiredView(source, R.id.sf_left_iv, "field 'sf_left_iv'"), R.id.sf_left_iv, "field 'sf_left_iv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field releases the views once the activity is unbound; any use of these
        // fields before another bind sees null.
        target.imgBack = null;
        target.tvTitle = null;
        target.imgSetting = null;
        target.lyHead = null;

        target.sw_one_rl = null;
        target.sw_one = null;
        target.power1 = null;


        target.img_ds = null;
        target.tvds = null;
        target.tvdssts = null;

        target.realplay = null;
        target.sf_left_iv = null;
    }
}
