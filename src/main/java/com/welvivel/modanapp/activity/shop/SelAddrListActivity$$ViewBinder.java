/*
 * Connects the seven @Bind fields of SelAddrListActivity to their views in the inflated layout and
 * later releases them. bind looks up each view by id in the source and casts it into the matching
 * field. unbind nulls the same seven fields so the activity stops holding the views. bind only
 * works after the layout has been set, because a required view whose id is absent makes the lookup
 * fail.
 */
package com.welvivel.modanapp.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class SelAddrListActivity$$ViewBinder<T extends SelAddrListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the id is not in the layout.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    // castView converts the found View to the declared field type, such as ImageView here.
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.no_addr_rl, "field 'no_addr_rl'");
    target.no_addr_rl = finder.castView(view, R.id.no_addr_rl, "field 'no_addr_rl'");
    view = finder.findRequiredView(source, R.id.no_addr_tv, "field 'no_addr_tv'");
    target.no_addr_tv = finder.castView(view, R.id.no_addr_tv, "field 'no_addr_tv'");
    view = finder.findRequiredView(source, R.id.rece_addr_rv, "field 'rece_addr_rv'");
    target.rece_addr_rv = finder.castView(view, R.id.rece_addr_rv, "field 'rece_addr_rv'");
    view = finder.findRequiredView(source, R.id.addr_list_add_rl, "field 'addr_list_add_rl'");
    target.addr_list_add_rl = finder.castView(view, R.id.addr_list_add_rl, "field 'addr_list_add_rl'");
    view = finder.findRequiredView(source, R.id.add_tv, "field 'add_tv'");
    target.add_tv = finder.castView(view, R.id.add_tv, "field 'add_tv'");
  }

  /**
   * Clears exactly the fields that bind filled, in the same order.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.no_addr_rl = null;
    target.no_addr_tv = null;
    target.rece_addr_rv = null;
    target.addr_list_add_rl = null;
    target.add_tv = null;
  }
}
