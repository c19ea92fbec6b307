/*
 * Copies each view from a ButterKnife source into the matching field of the room-detail activity,
 * and clears those fields again on unbind. bind finds every view by its resource id through the
 * Finder, casts it to the field's declared type and stores it on the target. unbind sets the same
 * forty fields back to null in the same order. Both methods must stay in step with the activity's
 * @Bind fields: a field added there needs a lookup here and a matching null assignment, or it
 * stays unset or keeps its view after unbind.
 */
package com.welvivel.modanapp.activity.person;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

/**
 * The type is generic so one binder also serves subclasses of the activity. Writing the fields
 * directly needs them to be visible from this package, which is why the activity leaves them
 * non-private.
 */
public class RoomDetilActivity$$ViewBinder<T extends RoomDetilActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per bind, with source as the object whose view tree is searched. Each line stands
     * alone, so their order does not matter. The first missing or mistyped view throws, which
     * stops binding and leaves the fields after it unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the layout has no view with this id, and castView fails when
        // the view is not of the field's declared type. In both cases the resulting error names
        // the quoted field description. Each following line repeats this pattern for one field.
        target.tv_outdoor_temperature = finder.castView((View) finder.findRequiredView(source, R.id.tv_outdoor_temperature, "field 'tv_outdoor_temperature'"), R.id.tv_outdoor_temperature, "field 'tv_outdoor_temperature'");
        target.tv_room_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_room_name, "field 'tv_room_name'"), R.id.tv_room_name, "field 'tv_room_name'");
        target.tv_outdoor_humidity = finder.castView((View) finder.findRequiredView(source, R.id.tv_outdoor_humidity, "field 'tv_outdoor_humidity'"), R.id.tv_outdoor_humidity, "field 'tv_outdoor_humidity'");
        target.tv_outdoor_pm = finder.castView((View) finder.findRequiredView(source, R.id.tv_outdoor_pm, "field 'tv_outdoor_pm'"), R.id.tv_outdoor_pm, "field 'tv_outdoor_pm'");
        target.iv_out_quality = finder.castView((View) finder.findRequiredView(source, R.id.iv_out_quality, "field 'iv_out_quality'"), R.id.iv_out_quality, "field 'iv_out_quality'");
        target.iv_outdoor_temperature = finder.castView((View) finder.findRequiredView(source, R.id.iv_outdoor_temperature, "field 'iv_outdoor_temperature'"), R.id.iv_outdoor_temperature, "field 'iv_outdoor_temperature'");
        target.iv_outdoor_humidity = finder.castView((View) finder.findRequiredView(source, R.id.iv_outdoor_humidity, "field 'iv_outdoor_humidity'"), R.id.iv_outdoor_humidity, "field 'iv_outdoor_humidity'");
        target.iv_outdoor_pm = finder.castView((View) finder.findRequiredView(source, R.id.iv_outdoor_pm, "field 'iv_outdoor_pm'"), R.id.iv_outdoor_pm, "field 'iv_outdoor_pm'");
        // This target is declared as a plain View, so the lookup result is stored without the
        // castView step; outdoor_line_two and v_top are bound the same way.
        target.outdoor_line_one = (View) finder.findRequiredView(source, R.id.outdoor_line_one, "field 'outdoor_line_one'");
        target.outdoor_line_two = (View) finder.findRequiredView(source, R.id.outdoor_line_two, "field 'outdoor_line_two'");
        target.iv_set = finder.castView((View) finder.findRequiredView(source, R.id.iv_set, "field 'iv_set'"), R.id.iv_set, "field 'iv_set'");
        target.iv_add_all = finder.castView((View) finder.findRequiredView(source, R.id.iv_add_all, "field 'iv_add_all'"), R.id.iv_add_all, "field 'iv_add_all'");
        target.rv_room_eq = finder.castView((View) finder.findRequiredView(source, R.id.rv_room_eq, "field 'rv_room_eq'"), R.id.rv_room_eq, "field 'rv_room_eq'");
        target.lr_back = finder.castView((View) finder.findRequiredView(source, R.id.lr_back, "field 'lr_back'"), R.id.lr_back, "field 'lr_back'");
        target.title_layout = finder.castView((View) finder.findRequiredView(source, R.id.title_layout, "field 'title_layout'"), R.id.title_layout, "field 'title_layout'");
        target.background_iv = finder.castView((View) finder.findRequiredView(source, R.id.background_iv, "field 'background_iv'"), R.id.background_iv, "field 'background_iv'");
        target.lr_titles = finder.castView((View) finder.findRequiredView(source, R.id.lr_titles, "field 'lr_titles'"), R.id.lr_titles, "field 'lr_titles'");
        target.lr_all = finder.castView((View) finder.findRequiredView(source, R.id.lr_all, "field 'lr_all'"), R.id.lr_all, "field 'lr_all'");
        target.lr_alls = finder.castView((View) finder.findRequiredView(source, R.id.lr_alls, "field 'lr_alls'"), R.id.lr_alls, "field 'lr_alls'");
        target.v_top = (View) finder.findRequiredView(source, R.id.v_top, "field 'v_top'");
        target.btn_add = finder.castView((View) finder.findRequiredView(source, R.id.btn_add, "field 'btn_add'"), R.id.btn_add, "field 'btn_add'");
        target.tv_open_all = finder.castView((View) finder.findRequiredView(source, R.id.tv_open_all, "field 'tv_open_all'"), R.id.tv_open_all, "field 'tv_open_all'");
        target.tv_close_all = finder.castView((View) finder.findRequiredView(source, R.id.tv_close_all, "field 'tv_close_all'"), R.id.tv_close_all, "field 'tv_close_all'");
        target.tv_open_alls = finder.castView((View) finder.findRequiredView(source, R.id.tv_open_alls, "field 'tv_open_alls'"), R.id.tv_open_alls, "field 'tv_open_alls'");
        target.tv_close_alls = finder.castView((View) finder.findRequiredView(source, R.id.tv_close_alls, "field 'tv_close_alls'"), R.id.tv_close_alls, "field 'tv_close_alls'");
        target.myScrollview = finder.castView((View) finder.findRequiredView(source, R.id.myScrollview, "field 'myScrollview'"), R.id.myScrollview, "field 'myScrollview'");
        target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'"), R.id.mRefreshLayout, "field 'mRefreshLayout'");
        // Here the field name differs from the layout id: the view with id realplay lands in
        // mRealPlaySv, and the description string names the field, not the id.
        target.mRealPlaySv = finder.castView((View) finder.findRequiredView(source, R.id.realplay, "field 'mRealPlaySv'"), R.id.realplay, "field 'mRealPlaySv'");
        target.yy_ib = finder.castView((View) finder.findRequiredView(source, R.id.yy_ib, "field 'yy_ib'"), R.id.yy_ib, "field 'yy_ib'");
        target.run_name_tv = finder.castView((View) finder.findRequiredView(source, R.id.run_name_tv, "field 'run_name_tv'"), R.id.run_name_tv, "field 'run_name_tv'");
        target.lr_sb = finder.castView((View) finder.findRequiredView(source, R.id.lr_sb, "field 'lr_sb'"), R.id.lr_sb, "field 'lr_sb'");
        target.tv_sb = finder.castView((View) finder.findRequiredView(source, R.id.tv_sb, "field 'tv_sb'"), R.id.tv_sb, "field 'tv_sb'");
        target.tv_room = finder.castView((View) finder.findRequiredView(source, R.id.tv_room, "field 'tv_room'"), R.id.tv_room, "field 'tv_room'");
        target.lr_room = finder.castView((View) finder.findRequiredView(source, R.id.lr_room, "field 'lr_room'"), R.id.lr_room, "field 'lr_room'");
        target.rv_home_cj = finder.castView((View) finder.findRequiredView(source, R.id.rv_home_cj, "field 'rv_home_cj'"), R.id.rv_home_cj, "field 'rv_home_cj'");
        target.scr_lr = finder.castView((View) finder.findRequiredView(source, R.id.scr_lr, "field 'scr_lr'"), R.id.scr_lr, "field 'scr_lr'");
        target.sf_sm_iv = finder.castView((View) finder.findRequiredView(source, R.id.sf_sm_iv, "field 'sf_sm_iv'"), R.id.sf_sm_iv, "field 'sf_sm_iv'");
        target.tv_city = finder.castView((View) finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'"), R.id.tv_city, "field 'tv_city'");
        target.tv_outdoor_lr = finder.castView((View) finder.findRequiredView(source, R.id.tv_outdoor_lr, "field 'tv_outdoor_lr'"), R.id.tv_outdoor_lr, "field 'tv_outdoor_lr'");
        // Last of the forty lookups. iv_camera_offline is the view that the activity's playback
        // listener shows or hides.
        target.iv_camera_offline = finder.castView((View) finder.findRequiredView(source, R.id.iv_camera_offline, "field 'iv_camera_offline'"), R.id.iv_camera_offline, "field 'iv_camera_offline'");
    }

    /**
     * Nulls each reference that bind set, so the target no longer holds views after this call. Any
     * code that reads these fields afterwards, such as a late network callback, gets null.
     */
    @Override
    public void unbind(T target) {
        target.tv_outdoor_temperature = null;
        target.tv_room_name = null;
        target.tv_outdoor_humidity = null;
        target.tv_outdoor_pm = null;
        target.iv_out_quality = null;
        target.iv_outdoor_temperature = null;
        target.iv_outdoor_humidity = null;
        target.iv_outdoor_pm = null;
        target.outdoor_line_one = null;
        target.outdoor_line_two = null;
        target.iv_set = null;
        target.iv_add_all = null;
        target.rv_room_eq = null;
        target.lr_back = null;
        target.title_layout = null;
        target.background_iv = null;
        target.lr_titles = null;
        target.lr_all = null;
        target.lr_alls = null;
        target.v_top = null;
        target.btn_add = null;
        target.tv_open_all = null;
        target.tv_close_all = null;
        target.tv_open_alls = null;
        target.tv_close_alls = null;
        target.myScrollview = null;
        target.mRefreshLayout = null;
        target.mRealPlaySv = null;
        target.yy_ib = null;
        target.run_name_tv = null;
        target.lr_sb = null;
        target.tv_sb = null;
        target.tv_room = null;
        target.lr_room = null;
        target.rv_home_cj = null;
        target.scr_lr = null;
        target.sf_sm_iv = null;
        target.tv_city = null;
        target.tv_outdoor_lr = null;
        target.iv_camera_offline = null;
    }
}
