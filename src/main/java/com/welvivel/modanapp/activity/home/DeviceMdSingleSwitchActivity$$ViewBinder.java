/*
 * Binds the ten annotated view fields of DeviceMdSingleSwitchActivity to views found in a source,
 * and clears them again. bind looks up each view by its resource id and casts it to the field's
 * type; unbind sets each of those fields back to null. The text such as "field 'imgBack'" only
 * labels the field in the error that ButterKnife raises when a view is missing or has the wrong
 * type.
 */
package com.welvivel.modanapp.activity.home;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class DeviceMdSingleSwitchActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.DeviceMdSingleSwitchActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when the id is absent from the source, so a layout without any one
     * of these ids stops binding there and leaves the later fields unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView performs the cast and passes the id and field name along, so a view of another
        // class is reported by its field name and not as a bare ClassCastException.
        target.imgBack = finder.castView((android.widget.ImageView) finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'"), R.id.imgBack, "field 'imgBack'");
        target.tvTitle = finder.castView((android.widget.TextView) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        target.imgSetting = finder.castView((android.widget.ImageView) finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'"), R.id.imgSetting, "field 'imgSetting'");
        target.lyHead = finder.castView((android.widget.RelativeLayout) finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'"), R.id.ly_head, "field 'lyHead'");
        target.sw_one = finder.castView((android.widget.ImageView) finder.findRequiredView(source, R.id.sw_one, "field 'sw_one'"), R.id.sw_one, "field 'sw_one'");
        target.power1 = finder.castView((android.widget.TextView) finder.findRequiredView(source, R.id.power1, "field 'power1'"), R.id.power1, "field 'power1'");
        target.switch_iv_one_boom = finder.castView((android.widget.ImageView) finder.findRequiredView(source, R.id.switch_iv_one_boom, "field 'switch_iv_one_boom'"), R.id.switch_iv_one_boom, "field 'switch_iv_one_boom'");
        target.realplay = finder.castView((android.view.SurfaceView) finder.findRequiredView(source, R.id.realplay, "field 'realplay'"), R.id.realplay, "field 'realplay'");
        target.sf_left_iv = finder.castView((android.widget.ImageView) finder.findRequiredView(source, R.id.sf_left_iv, "field 'sf_left_iv'"), R.id.sf_left_iv, "field 'sf_left_iv'");
        target.iv_camera_offline = finder.castView((android.widget.ImageView) finder.findRequiredView(source, R.id.iv_camera_offline, "field 'iv_camera_offline'"), R.id.iv_camera_offline, "field 'iv_camera_offline'");
    }

    /**
     * Releases exactly the fields that bind set, so the target no longer holds references to the
     * views.
     */
    @Override
    public void unbind(T target) {
        target.imgBack = null;
        target.tvTitle = null;
        target.imgSetting = null;
        target.lyHead = null;
        target.sw_one = null;
        target.power1 = null;
        target.switch_iv_one_boom = null;
        target.realplay = null;
        target.sf_left_iv = null;
        target.iv_camera_offline = null;
    }
}
