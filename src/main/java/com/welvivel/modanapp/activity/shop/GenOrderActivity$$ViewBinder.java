/*
 * Wires every view of GenOrderActivity's layout into the matching field of the activity, and later
 * releases those references. bind looks each id up in the given source, casts the view to the
 * field's declared type and stores it. unbind sets the same 36 fields back to null. Both methods
 * must list the same fields, so a bound view added to or removed from the activity needs an entry
 * in each.
 */
package com.welvivel.modanapp.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

/**
 * The bound on T lets this binder write the activity's package-private view fields directly, since
 * both classes sit in the same package.
 */
public class GenOrderActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.shop.GenOrderActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as scratch for every lookup; its value only matters between a findRequiredView call
    // and the assignment that follows it.
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted description names
    // the field in the message. A layout that drops any of these ids therefore fails at bind time
    // rather than later through a null field.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    // castView converts the found view to the field's type, ImageView here, and throws with the
    // same description when the view under this id is of another type.
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    // ly_head is declared as a RelativeLayout, so this cast only succeeds when the layout uses
    // that class or a subclass for the id.
    view = finder.findRequiredView(source, R.id.ly_head, "field 'ly_head'");
    target.ly_head = finder.castView(view, R.id.ly_head, "field 'ly_head'");
    view = finder.findRequiredView(source, R.id.loc_iv, "field 'loc_iv'");
    target.loc_iv = finder.castView(view, R.id.loc_iv, "field 'loc_iv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'");
    target.name_tv = finder.castView(view, R.id.name_tv, "field 'name_tv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phone_tv'");
    target.phone_tv = finder.castView(view, R.id.phone_tv, "field 'phone_tv'");
    view = finder.findRequiredView(source, R.id.addr_tv, "field 'addr_tv'");
    target.addr_tv = finder.castView(view, R.id.addr_tv, "field 'addr_tv'");
    view = finder.findRequiredView(source, R.id.addr_dtl_tv, "field 'addr_dtl_tv'");
    target.addr_dtl_tv = finder.castView(view, R.id.addr_dtl_tv, "field 'addr_dtl_tv'");
    // The container views user_cl, no_loc_cl, dev_cl, goods_price_cl and order_cl are bound the
    // same way as the text views. The activity toggles visibility between user_cl and no_loc_cl
    // and attaches click listeners to both.
    view = finder.findRequiredView(source, R.id.user_cl, "field 'user_cl'");
    target.user_cl = finder.castView(view, R.id.user_cl, "field 'user_cl'");
    view = finder.findRequiredView(source, R.id.no_loc_iv, "field 'no_loc_iv'");
    target.no_loc_iv = finder.castView(view, R.id.no_loc_iv, "field 'no_loc_iv'");
    view = finder.findRequiredView(source, R.id.no_loc_tv, "field 'no_loc_tv'");
    target.no_loc_tv = finder.castView(view, R.id.no_loc_tv, "field 'no_loc_tv'");
    view = finder.findRequiredView(source, R.id.no_loc_cl, "field 'no_loc_cl'");
    target.no_loc_cl = finder.castView(view, R.id.no_loc_cl, "field 'no_loc_cl'");
    view = finder.findRequiredView(source, R.id.loc_rl, "field 'loc_rl'");
    target.loc_rl = finder.castView(view, R.id.loc_rl, "field 'loc_rl'");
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
    view = finder.findRequiredView(source, R.id.dev_cl, "field 'dev_cl'");
    target.dev_cl = finder.castView(view, R.id.dev_cl, "field 'dev_cl'");
    view = finder.findRequiredView(source, R.id.ps_til_tv, "field 'ps_til_tv'");
    target.ps_til_tv = finder.castView(view, R.id.ps_til_tv, "field 'ps_til_tv'");
    // ps_et_tv is typed as EditText, so this id must be an editable field in the layout and not a
    // plain TextView.
    view = finder.findRequiredView(source, R.id.ps_et_tv, "field 'ps_et_tv'");
    target.ps_et_tv = finder.castView(view, R.id.ps_et_tv, "field 'ps_et_tv'");
    view = finder.findRequiredView(source, R.id.ps_cl, "field 'ps_cl'");
    target.ps_cl = finder.castView(view, R.id.ps_cl, "field 'ps_cl'");
    view = finder.findRequiredView(source, R.id.dj_til_tv, "field 'dj_til_tv'");
    target.dj_til_tv = finder.castView(view, R.id.dj_til_tv, "field 'dj_til_tv'");
    view = finder.findRequiredView(source, R.id.dj_val_tv, "field 'dj_val_tv'");
    target.dj_val_tv = finder.castView(view, R.id.dj_val_tv, "field 'dj_val_tv'");
    // line_one is declared as a plain View, so the found view is assigned without castView and any
    // view type is accepted.
    view = finder.findRequiredView(source, R.id.line_one, "field 'line_one'");
    target.line_one = view;
    view = finder.findRequiredView(source, R.id.yf_til_tv, "field 'yf_til_tv'");
    target.yf_til_tv = finder.castView(view, R.id.yf_til_tv, "field 'yf_til_tv'");
    view = finder.findRequiredView(source, R.id.yf_val_tv, "field 'yf_val_tv'");
    target.yf_val_tv = finder.castView(view, R.id.yf_val_tv, "field 'yf_val_tv'");
    // line_two is bound the same uncast way as line_one.
    view = finder.findRequiredView(source, R.id.line_two, "field 'line_two'");
    target.line_two = view;
    view = finder.findRequiredView(source, R.id.tol_price_til_tv, "field 'tol_price_til_tv'");
    target.tol_price_til_tv = finder.castView(view, R.id.tol_price_til_tv, "field 'tol_price_til_tv'");
    view = finder.findRequiredView(source, R.id.tol_price_val_tv, "field 'tol_price_val_tv'");
    target.tol_price_val_tv = finder.castView(view, R.id.tol_price_val_tv, "field 'tol_price_val_tv'");
    view = finder.findRequiredView(source, R.id.goods_price_cl, "field 'goods_price_cl'");
    target.goods_price_cl = finder.castView(view, R.id.goods_price_cl, "field 'goods_price_cl'");
    // order_comit_btn must resolve to a Button; the activity uses it as the click target that
    // submits the order.
    view = finder.findRequiredView(source, R.id.order_comit_btn, "field 'order_comit_btn'");
    target.order_comit_btn = finder.castView(view, R.id.order_comit_btn, "field 'order_comit_btn'");
    view = finder.findRequiredView(source, R.id.order_tol_pri_tv, "field 'order_tol_pri_tv'");
    target.order_tol_pri_tv = finder.castView(view, R.id.order_tol_pri_tv, "field 'order_tol_pri_tv'");
    view = finder.findRequiredView(source, R.id.order_yf_tv, "field 'order_yf_tv'");
    target.order_yf_tv = finder.castView(view, R.id.order_yf_tv, "field 'order_yf_tv'");
    view = finder.findRequiredView(source, R.id.order_cl, "field 'order_cl'");
    target.order_cl = finder.castView(view, R.id.order_cl, "field 'order_cl'");
  }

  /**
   * Drops every reference set by bind so the views are not held through these fields. After this
   * call the fields are null, and any later use of them throws NullPointerException.
   */
  @Override public void unbind(T target) {
    // Follows the same order as bind, so comparing the two lists shows any field that is bound but
    // never cleared.
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.ly_head = null;
    target.loc_iv = null;
    target.name_tv = null;
    target.phone_tv = null;
    target.addr_tv = null;
    target.addr_dtl_tv = null;
    target.user_cl = null;
    target.no_loc_iv = null;
    target.no_loc_tv = null;
    target.no_loc_cl = null;
    target.loc_rl = null;
    target.dev_iv = null;
    target.dev_name_tv = null;
    target.rule_tv = null;
    target.sale_tv = null;
    target.num_tv = null;
    target.dev_cl = null;
    target.ps_til_tv = null;
    target.ps_et_tv = null;
    target.ps_cl = null;
    target.dj_til_tv = null;
    target.dj_val_tv = null;
    target.line_one = null;
    target.yf_til_tv = null;
    target.yf_val_tv = null;
    target.line_two = null;
    target.tol_price_til_tv = null;
    target.tol_price_val_tv = null;
    target.goods_price_cl = null;
    target.order_comit_btn = null;
    target.order_tol_pri_tv = null;
    target.order_yf_tv = null;
    target.order_cl = null;
  }
}
