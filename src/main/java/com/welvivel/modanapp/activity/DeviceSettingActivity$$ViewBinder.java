/*
 * Connects each widget field of DeviceSettingActivity to its view in the inflated layout and
 * disconnects them again. bind runs one lookup per field in the same order, and each lookup pairs
 * a layout id with a description that names the field. unbind sets every one of those eleven
 * fields back to null, so a field added to one method has to be added to the other.
 */
package com.welvivel.modanapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class DeviceSettingActivity$$ViewBinder<T extends DeviceSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView fails with the given description when the id is not in the
   * source's hierarchy, and castView turns the View into the field's declared type, such as
   * EditText for tvName. One missing id therefore stops binding partway, leaving the later fields
   * unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.mTitleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.img_edit, "field 'imgEdit'");
    target.imgEdit = finder.castView(view, R.id.img_edit, "field 'imgEdit'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvFlag, "field 'tvFlag'");
    target.tvFlag = finder.castView(view, R.id.tvFlag, "field 'tvFlag'");
    view = finder.findRequiredView(source, R.id.tvCheckNew, "field 'tvCheckNew'");
    target.tvCheckNew = finder.castView(view, R.id.tvCheckNew, "field 'tvCheckNew'");
    view = finder.findRequiredView(source, R.id.clickFlag, "field 'clickFlag'");
    target.clickFlag = finder.castView(view, R.id.clickFlag, "field 'clickFlag'");
    view = finder.findRequiredView(source, R.id.lyCheckNew, "field 'lyCheckNew'");
    target.lyCheckNew = finder.castView(view, R.id.lyCheckNew, "field 'lyCheckNew'");
    view = finder.findRequiredView(source, R.id.tvDNUm, "field 'tvDNUm'");
    target.tvDNUm = finder.castView(view, R.id.tvDNUm, "field 'tvDNUm'");
    view = finder.findRequiredView(source, R.id.tvPNum, "field 'tvPNum'");
    target.tvPNum = finder.castView(view, R.id.tvPNum, "field 'tvPNum'");
    view = finder.findRequiredView(source, R.id.tvDel, "field 'tvDel'");
    target.tvDel = finder.castView(view, R.id.tvDel, "field 'tvDel'");
    view = finder.findRequiredView(source, R.id.rLayout, "field 'rLayout'");
    target.rLayout = finder.castView(view, R.id.rLayout, "field 'rLayout'");
  }

  /**
   * Clears the same eleven fields that bind set, dropping the activity's references to its views;
   * after this any access to a widget field gives null.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.imgEdit = null;
    target.tvName = null;
    target.tvFlag = null;
    target.tvCheckNew = null;
    target.clickFlag = null;
    target.lyCheckNew = null;
    target.tvDNUm = null;
    target.tvPNum = null;
    target.tvDel = null;
    target.rLayout = null;
  }
}
