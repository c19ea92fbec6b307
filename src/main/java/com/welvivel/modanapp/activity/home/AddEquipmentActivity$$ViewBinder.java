/*
 * Connects AddEquipmentActivity's view fields to its layout. bind looks up each of the six views
 * by id, casts it and assigns it to the matching field on the target; unbind sets every one of
 * those fields back to null so the activity no longer holds the views.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.widget.TitleBar;

public class AddEquipmentActivity$$ViewBinder<T extends AddEquipmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and the quoted text names the field
    // in that error. Any layout used with this activity must therefore contain all six ids.
    view = finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.mTitleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.rv_equipment, "field 'rv_equipment'");
    target.rv_equipment = finder.castView(view, R.id.rv_equipment, "field 'rv_equipment'");
    view = finder.findRequiredView(source, R.id.iv_all, "field 'iv_all'");
    target.iv_all = finder.castView(view, R.id.iv_all, "field 'iv_all'");
    view = finder.findRequiredView(source, R.id.lr_addsb, "field 'lr_addsb'");
    target.lr_addsb = finder.castView(view, R.id.lr_addsb, "field 'lr_addsb'");
    view = finder.findRequiredView(source, R.id.lr_item, "field 'lr_item'");
    target.lr_item = finder.castView(view, R.id.lr_item, "field 'lr_item'");
    view = finder.findRequiredView(source, R.id.bund_sb, "field 'bund_sb'");
    target.bund_sb = finder.castView(view, R.id.bund_sb, "field 'bund_sb'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the views themselves are left untouched.
    target.mTitleBar = null;
    target.rv_equipment = null;
    target.iv_all = null;
    target.lr_addsb = null;
    target.lr_item = null;
    target.bund_sb = null;
  }
}
