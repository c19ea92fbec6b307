/*
 * Generated-style view binder that wires EquipmentActivity's five layout views into its fields and
 * clears them again. In bind, each view is looked up by id and then cast to the field's type.
 * unbind then nulls the same fields, so the activity keeps no stale view references.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.widget.TitleBar;

import pl.droidsonroids.gif.GifImageView;

public class EquipmentActivity$$ViewBinder<T extends EquipmentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming the target field, so a layout that lacks one of these
   * ids fails with a message that points at that field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.mTitleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.rv_equipment, "field 'rv_equipment'");
    target.rv_equipment = finder.castView(view, R.id.rv_equipment, "field 'rv_equipment'");
    view = finder.findRequiredView(source, R.id.rv_ap_list, "field 'rvApList'");
    target.rvApList = finder.castView(view, R.id.rv_ap_list, "field 'rvApList'");
    view = finder.findRequiredView(source, R.id.gv_loading, "field 'gvLoading'");
    target.gvLoading = finder.castView(view, R.id.gv_loading, "field 'gvLoading'");
    view = finder.findRequiredView(source, R.id.ll_loading, "field 'llLoading'");
    target.llLoading = finder.castView(view, R.id.ll_loading, "field 'llLoading'");
  }

  /**
   * This must clear exactly the fields that bind sets; a field added to bind but not here would
   * keep its view alive after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.rv_equipment = null;
    target.rvApList = null;
    target.gvLoading = null;
    target.llLoading = null;
  }
}
