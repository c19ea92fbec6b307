/*
 * Connects each view field of OrderDtlActivity to its view in the inflated layout, and later
 * clears those fields. bind looks up every id through the supplied Finder, then casts the view to
 * the field's declared type and assigns it straight to the target. unbind sets the same 31 fields
 * back to null. bind can only succeed after the activity has set its content view, because every
 * lookup is required.
 */
package com.welvivel.modanapp.activity.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

/**
 * The type bound `T extends OrderDtlActivity` lets the binder write the activity's package-private
 * fields directly. This works only because the binder sits in the same package as the activity.
 */
public class OrderDtlActivity$$ViewBinder<T extends OrderDtlActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * `source` is the object the views are searched in, and the Finder knows how to search it. Every
   * lookup here is required, so any missing id stops binding at that field with an exception
   * naming it, and the fields after it stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the exception message. If the layout has no view with
    // this id, ButterKnife reports the error as "field 'imgBack'".
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    // castView casts the found view to the type of `target.imgBack`, which is ImageView. A layout
    // that puts a different view class under this id fails here rather than at first use.
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    // `btn_cl` is the container that holds the four status-dependent action buttons bound next.
    // The activity shows or hides this group as a whole.
    view = finder.findRequiredView(source, R.id.btn_cl, "field 'btn_cl'");
    target.btn_cl = finder.castView(view, R.id.btn_cl, "field 'btn_cl'");
    view = finder.findRequiredView(source, R.id.dfk_fk_btn, "field 'dfk_fk_btn'");
    target.dfk_fk_btn = finder.castView(view, R.id.dfk_fk_btn, "field 'dfk_fk_btn'");
    view = finder.findRequiredView(source, R.id.dfk_qxfk_btn, "field 'dfk_qxfk_btn'");
    target.dfk_qxfk_btn = finder.castView(view, R.id.dfk_qxfk_btn, "field 'dfk_qxfk_btn'");
    view = finder.findRequiredView(source, R.id.dsh_qrsh_btn, "field 'dsh_qrsh_btn'");
    target.dsh_qrsh_btn = finder.castView(view, R.id.dsh_qrsh_btn, "field 'dsh_qrsh_btn'");
    view = finder.findRequiredView(source, R.id.yqx_sc_btn, "field 'yqx_sc_btn'");
    target.yqx_sc_btn = finder.castView(view, R.id.yqx_sc_btn, "field 'yqx_sc_btn'");
    view = finder.findRequiredView(source, R.id.yqr_sc_btn, "field 'yqr_sc_btn'");
    target.yqr_sc_btn = finder.castView(view, R.id.yqr_sc_btn, "field 'yqr_sc_btn'");
    view = finder.findRequiredView(source, R.id.status_tv, "field 'status_tv'");
    target.status_tv = finder.castView(view, R.id.status_tv, "field 'status_tv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'");
    target.name_tv = finder.castView(view, R.id.name_tv, "field 'name_tv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phone_tv'");
    target.phone_tv = finder.castView(view, R.id.phone_tv, "field 'phone_tv'");
    view = finder.findRequiredView(source, R.id.addr_tv, "field 'addr_tv'");
    target.addr_tv = finder.castView(view, R.id.addr_tv, "field 'addr_tv'");
    view = finder.findRequiredView(source, R.id.addr_dtl_tv, "field 'addr_dtl_tv'");
    target.addr_dtl_tv = finder.castView(view, R.id.addr_dtl_tv, "field 'addr_dtl_tv'");
    // `kd_cl` is bound even though the activity may hide it. Hiding a view does not remove it from
    // the layout, so the required lookup still finds it.
    view = finder.findRequiredView(source, R.id.kd_cl, "field 'kd_cl'");
    target.kd_cl = finder.castView(view, R.id.kd_cl, "field 'kd_cl'");
    view = finder.findRequiredView(source, R.id.kd_til_tv, "field 'kd_til_tv'");
    target.kd_til_tv = finder.castView(view, R.id.kd_til_tv, "field 'kd_til_tv'");
    view = finder.findRequiredView(source, R.id.kd_num_tv, "field 'kd_num_tv'");
    target.kd_num_tv = finder.castView(view, R.id.kd_num_tv, "field 'kd_num_tv'");
    view = finder.findRequiredView(source, R.id.dev_iv, "field 'dev_iv'");
    target.dev_iv = finder.castView(view, R.id.dev_iv, "field 'dev_iv'");
    view = finder.findRequiredView(source, R.id.dev_name_tv, "field 'dev_name_tv'");
    target.dev_name_tv = finder.castView(view, R.id.dev_name_tv, "field 'dev_name_tv'");
    view = finder.findRequiredView(source, R.id.rule_tv, "field 'rule_tv'");
    target.rule_tv = finder.castView(view, R.id.rule_tv, "field 'rule_tv'");
    view = finder.findRequiredView(source, R.id.sale_tv, "field 'sale_tv'");
    target.sale_tv = finder.castView(view, R.id.sale_tv, "field 'sale_tv'");
    view = finder.findRequiredView(source, R.id.num_tv, "field 'num_tv'");
    target.num_tv = finder.castView(view, R.id.num_tv, "field 'num_tv'");
    view = finder.findRequiredView(source, R.id.dev_price_val_tv, "field 'dev_price_val_tv'");
    target.dev_price_val_tv = finder.castView(view, R.id.dev_price_val_tv, "field 'dev_price_val_tv'");
    view = finder.findRequiredView(source, R.id.yf_val_tv, "field 'yf_val_tv'");
    target.yf_val_tv = finder.castView(view, R.id.yf_val_tv, "field 'yf_val_tv'");
    view = finder.findRequiredView(source, R.id.total_price_tv, "field 'total_price_tv'");
    target.total_price_tv = finder.castView(view, R.id.total_price_tv, "field 'total_price_tv'");
    view = finder.findRequiredView(source, R.id.total_til_tv, "field 'total_til_tv'");
    target.total_til_tv = finder.castView(view, R.id.total_til_tv, "field 'total_til_tv'");
    // The six `info_*` views are bound as plain TextViews. The activity decides their text and
    // visibility later from the order's status and dates.
    view = finder.findRequiredView(source, R.id.info_order_no_tv, "field 'info_order_no_tv'");
    target.info_order_no_tv = finder.castView(view, R.id.info_order_no_tv, "field 'info_order_no_tv'");
    view = finder.findRequiredView(source, R.id.info_kd_no_tv, "field 'info_kd_no_tv'");
    target.info_kd_no_tv = finder.castView(view, R.id.info_kd_no_tv, "field 'info_kd_no_tv'");
    view = finder.findRequiredView(source, R.id.info_create_time_tv, "field 'info_create_time_tv'");
    target.info_create_time_tv = finder.castView(view, R.id.info_create_time_tv, "field 'info_create_time_tv'");
    view = finder.findRequiredView(source, R.id.info_fk_time_tv, "field 'info_fk_time_tv'");
    target.info_fk_time_tv = finder.castView(view, R.id.info_fk_time_tv, "field 'info_fk_time_tv'");
    view = finder.findRequiredView(source, R.id.info_fh_time_tv, "field 'info_fh_time_tv'");
    target.info_fh_time_tv = finder.castView(view, R.id.info_fh_time_tv, "field 'info_fh_time_tv'");
    view = finder.findRequiredView(source, R.id.info_cj_time_tv, "field 'info_cj_time_tv'");
    target.info_cj_time_tv = finder.castView(view, R.id.info_cj_time_tv, "field 'info_cj_time_tv'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the target stops holding references to the
   * old view tree. After this runs, any use of these fields throws NullPointerException until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.imgSetting = null;
    target.btn_cl = null;
    target.dfk_fk_btn = null;
    target.dfk_qxfk_btn = null;
    target.dsh_qrsh_btn = null;
    target.yqx_sc_btn = null;
    target.yqr_sc_btn = null;
    target.status_tv = null;
    target.name_tv = null;
    target.phone_tv = null;
    target.addr_tv = null;
    target.addr_dtl_tv = null;
    target.kd_cl = null;
    target.kd_til_tv = null;
    target.kd_num_tv = null;
    target.dev_iv = null;
    target.dev_name_tv = null;
    target.rule_tv = null;
    target.sale_tv = null;
    target.num_tv = null;
    target.dev_price_val_tv = null;
    target.yf_val_tv = null;
    target.total_price_tv = null;
    target.total_til_tv = null;
    target.info_order_no_tv = null;
    target.info_kd_no_tv = null;
    target.info_create_time_tv = null;
    target.info_fk_time_tv = null;
    target.info_fh_time_tv = null;
    target.info_cj_time_tv = null;
  }
}
