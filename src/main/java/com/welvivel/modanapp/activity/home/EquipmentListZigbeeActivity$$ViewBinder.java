/*
 * Looks up the title bar and the equipment RecyclerView in the source by resource id, casts them
 * and stores them in the activity's fields. unbind sets both fields back to null.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.widget.TitleBar;

public class EquipmentListZigbeeActivity$$ViewBinder<T extends EquipmentListZigbeeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, and the quoted text
    // names the field in that failure.
    view = finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.mTitleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.rv_equipment, "field 'rv_equipment'");
    target.rv_equipment = finder.castView(view, R.id.rv_equipment, "field 'rv_equipment'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.rv_equipment = null;
  }
}
