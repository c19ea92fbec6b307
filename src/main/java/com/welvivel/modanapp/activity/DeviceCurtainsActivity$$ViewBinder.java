/*
 * Connects the view fields of a DeviceCurtainsActivity to views in a layout and later drops those
 * references. bind runs one lookup-and-cast pair per field: the finder searches source for a
 * resource id, and castView converts the found view to the type of the field before it is stored
 * on target. unbind sets the same thirty-one fields back to null, so the activity keeps no view
 * references after it has been unbound.
 */
package com.welvivel.modanapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

/**
 * The type bound lets this binder serve DeviceCurtainsActivity or any subclass of it. It writes
 * the fields directly, so they must stay non-private in the same package and keep exactly these
 * names.
 */
public class DeviceCurtainsActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.DeviceCurtainsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views and target is the object whose fields are set; when an
   * activity is bound to itself both are that same instance. The last string argument only names
   * the field in the message of the error raised when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null. An id missing from the layout therefore
    // stops binding at that pair and leaves every later field unset.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    // castView casts to the declared type of the assigned field, here ImageView. A layout view of
    // a different type with this id makes this step throw.
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    // The resource id and the field name are spelled differently (ly_head and lyHead). Only the id
    // is looked up; the name appears only in error text.
    view = finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'");
    target.lyHead = finder.castView(view, R.id.ly_head, "field 'lyHead'");
    view = finder.findRequiredView(source, R.id.img_jl, "field 'imgJl'");
    target.imgJl = finder.castView(view, R.id.img_jl, "field 'imgJl'");
    view = finder.findRequiredView(source, R.id.ly_jl, "field 'lyJl'");
    target.lyJl = finder.castView(view, R.id.ly_jl, "field 'lyJl'");
    view = finder.findRequiredView(source, R.id.imgJl1, "field 'imgJl1'");
    target.imgJl1 = finder.castView(view, R.id.imgJl1, "field 'imgJl1'");
    view = finder.findRequiredView(source, R.id.jl1, "field 'jl1'");
    target.jl1 = finder.castView(view, R.id.jl1, "field 'jl1'");
    view = finder.findRequiredView(source, R.id.imgJl2, "field 'imgJl2'");
    target.imgJl2 = finder.castView(view, R.id.imgJl2, "field 'imgJl2'");
    view = finder.findRequiredView(source, R.id.jl2, "field 'jl2'");
    target.jl2 = finder.castView(view, R.id.jl2, "field 'jl2'");
    view = finder.findRequiredView(source, R.id.imgJl3, "field 'imgJl3'");
    target.imgJl3 = finder.castView(view, R.id.imgJl3, "field 'imgJl3'");
    view = finder.findRequiredView(source, R.id.jl3, "field 'jl3'");
    target.jl3 = finder.castView(view, R.id.jl3, "field 'jl3'");
    view = finder.findRequiredView(source, R.id.imgJl4, "field 'imgJl4'");
    target.imgJl4 = finder.castView(view, R.id.imgJl4, "field 'imgJl4'");
    view = finder.findRequiredView(source, R.id.jl4, "field 'jl4'");
    target.jl4 = finder.castView(view, R.id.jl4, "field 'jl4'");
    view = finder.findRequiredView(source, R.id.img_by, "field 'imgBy'");
    target.imgBy = finder.castView(view, R.id.img_by, "field 'imgBy'");
    view = finder.findRequiredView(source, R.id.ly_by, "field 'lyBy'");
    target.lyBy = finder.castView(view, R.id.ly_by, "field 'lyBy'");
    view = finder.findRequiredView(source, R.id.imgBy1, "field 'imgBy1'");
    target.imgBy1 = finder.castView(view, R.id.imgBy1, "field 'imgBy1'");
    view = finder.findRequiredView(source, R.id.by1, "field 'by1'");
    target.by1 = finder.castView(view, R.id.by1, "field 'by1'");
    view = finder.findRequiredView(source, R.id.imgBy2, "field 'imgBy2'");
    target.imgBy2 = finder.castView(view, R.id.imgBy2, "field 'imgBy2'");
    view = finder.findRequiredView(source, R.id.by2, "field 'by2'");
    target.by2 = finder.castView(view, R.id.by2, "field 'by2'");
    view = finder.findRequiredView(source, R.id.imgBy3, "field 'imgBy3'");
    target.imgBy3 = finder.castView(view, R.id.imgBy3, "field 'imgBy3'");
    view = finder.findRequiredView(source, R.id.by3, "field 'by3'");
    target.by3 = finder.castView(view, R.id.by3, "field 'by3'");
    view = finder.findRequiredView(source, R.id.imgBy4, "field 'imgBy4'");
    target.imgBy4 = finder.castView(view, R.id.imgBy4, "field 'imgBy4'");
    view = finder.findRequiredView(source, R.id.by4, "field 'by4'");
    target.by4 = finder.castView(view, R.id.by4, "field 'by4'");
    view = finder.findRequiredView(source, R.id.btnUp, "field 'btnUp'");
    target.btnUp = finder.castView(view, R.id.btnUp, "field 'btnUp'");
    view = finder.findRequiredView(source, R.id.btnStop, "field 'btnStop'");
    target.btnStop = finder.castView(view, R.id.btnStop, "field 'btnStop'");
    view = finder.findRequiredView(source, R.id.btnDown, "field 'btnDown'");
    target.btnDown = finder.castView(view, R.id.btnDown, "field 'btnDown'");
    view = finder.findRequiredView(source, R.id.imgJl5, "field 'imgJl5'");
    target.imgJl5 = finder.castView(view, R.id.imgJl5, "field 'imgJl5'");
    view = finder.findRequiredView(source, R.id.jl5, "field 'jl5'");
    target.jl5 = finder.castView(view, R.id.jl5, "field 'jl5'");
    view = finder.findRequiredView(source, R.id.imgJl6, "field 'imgJl6'");
    target.imgJl6 = finder.castView(view, R.id.imgJl6, "field 'imgJl6'");
    view = finder.findRequiredView(source, R.id.jl6, "field 'jl6'");
    target.jl6 = finder.castView(view, R.id.jl6, "field 'jl6'");
  }

  /**
   * Clears the same fields bind set, with no view lookups. After this call any use of a bound view
   * field in the activity throws a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.lyHead = null;
    target.imgJl = null;
    target.lyJl = null;
    target.imgJl1 = null;
    target.jl1 = null;
    target.imgJl2 = null;
    target.jl2 = null;
    target.imgJl3 = null;
    target.jl3 = null;
    target.imgJl4 = null;
    target.jl4 = null;
    target.imgBy = null;
    target.lyBy = null;
    target.imgBy1 = null;
    target.by1 = null;
    target.imgBy2 = null;
    target.by2 = null;
    target.imgBy3 = null;
    target.by3 = null;
    target.imgBy4 = null;
    target.by4 = null;
    target.btnUp = null;
    target.btnStop = null;
    target.btnDown = null;
    target.imgJl5 = null;
    target.jl5 = null;
    target.imgJl6 = null;
    target.jl6 = null;
  }
}
