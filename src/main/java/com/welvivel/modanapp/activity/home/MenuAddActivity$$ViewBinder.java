/*
 * Connects each view field of MenuAddActivity to its widget in the inflated layout, and later
 * clears those fields. bind looks up each of the 24 ids through the finder, requires that each one
 * exists, and casts it to the field's declared type. unbind sets the same 24 fields back to null.
 * The activity calls ButterKnife.bind only after setContentView, so every id can be found in
 * source. Both methods must list the same fields, so a field added to one has to be added to the
 * other.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ajguan.library.EasyRefreshLayout;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.widget.MyScrollview;

import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;

/**
 * The type parameter lets the binder write into MenuAddActivity or any subclass of it, because
 * every assignment goes through target's package-visible fields.
 */
public class MenuAddActivity$$ViewBinder<T extends MenuAddActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Fields are filled in the order they are listed. If one id is missing from source,
   * findRequiredView throws, and the fields after it stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for each lookup; it only carries the found view from
    // findRequiredView to castView.
    View view;
    // The "field 'imgBack'" text only labels the exception message when the id is absent or the
    // view has the wrong type; it does not affect the lookup.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = (ImageView) finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    // Although it is named like an image, imgSetting is cast to TextView to match its field, so
    // the layout's view with this id must be a TextView or a subclass of it.
    target.imgSetting = (TextView) finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view = finder.findRequiredView(source, R.id.menu_add_iv, "field 'menu_add_iv'");
    target.menu_add_iv = (ImageView) finder.castView(view, R.id.menu_add_iv, "field 'menu_add_iv'");
    view = finder.findRequiredView(source, R.id.add_next, "field 'add_next'");
    target.add_next = (Button) finder.castView(view, R.id.add_next, "field 'add_next'");
    view = finder.findRequiredView(source, R.id.add_tj, "field 'add_tj'");
    target.add_tj = (Button) finder.castView(view, R.id.add_tj, "field 'add_tj'");
    view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    // The refresh layout and the scroll view are library and app widget types, so the ids must
    // point at exactly those classes in the layout for castView to succeed.
    target.mRefreshLayout = (EasyRefreshLayout) finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.myScrollview, "field 'myScrollview'");
    target.myScrollview = (MyScrollview) finder.castView(view, R.id.myScrollview, "field 'myScrollview'");
    view = finder.findRequiredView(source, R.id.menu_menu_rl, "field 'menu_menu_rl'");
    target.menu_menu_rl = (RelativeLayout) finder.castView(view, R.id.menu_menu_rl, "field 'menu_menu_rl'");
    view = finder.findRequiredView(source, R.id.menu_name_rl, "field 'menu_name_rl'");
    target.menu_name_rl = (RelativeLayout) finder.castView(view, R.id.menu_name_rl, "field 'menu_name_rl'");
    view = finder.findRequiredView(source, R.id.menu_auth_rl, "field 'menu_auth_rl'");
    target.menu_auth_rl = (RelativeLayout) finder.castView(view, R.id.menu_auth_rl, "field 'menu_auth_rl'");
    view = finder.findRequiredView(source, R.id.add_rv, "field 'add_rv'");
    target.add_rv = (RecyclerView) finder.castView(view, R.id.add_rv, "field 'add_rv'");
    view = finder.findRequiredView(source, R.id.add_zl_rl, "field 'add_zl_rl'");
    target.add_zl_rl = (LinearLayout) finder.castView(view, R.id.add_zl_rl, "field 'add_zl_rl'");
    view = finder.findRequiredView(source, R.id.add_pre_iv, "field 'add_pre_iv'");
    target.add_pre_iv = (ImageView) finder.castView(view, R.id.add_pre_iv, "field 'add_pre_iv'");
    view = finder.findRequiredView(source, R.id.add_pre_xi, "field 'add_pre_xi'");
    target.add_pre_xi = (TextView) finder.castView(view, R.id.add_pre_xi, "field 'add_pre_xi'");
    view = finder.findRequiredView(source, R.id.add_pre_zl, "field 'add_pre_zl'");
    target.add_pre_zl = (TextView) finder.castView(view, R.id.add_pre_zl, "field 'add_pre_zl'");
    view = finder.findRequiredView(source, R.id.menu_name_et, "field 'menu_name_et'");
    target.menu_name_et = (EditText) finder.castView(view, R.id.menu_name_et, "field 'menu_name_et'");
    view = finder.findRequiredView(source, R.id.menu_auth_et, "field 'menu_auth_et'");
    target.menu_auth_et = (EditText) finder.castView(view, R.id.menu_auth_et, "field 'menu_auth_et'");
    view = finder.findRequiredView(source, R.id.tvBeginWd, "field 'tvBeginWd'");
    target.tvBeginWd = (TextView) finder.castView(view, R.id.tvBeginWd, "field 'tvBeginWd'");
    view = finder.findRequiredView(source, R.id.tvEndWd, "field 'tvEndWd'");
    target.tvEndWd = (TextView) finder.castView(view, R.id.tvEndWd, "field 'tvEndWd'");
    view = finder.findRequiredView(source, R.id.discrete, "field 'discrete'");
    // Both seek bars, discrete and sj_seekBar, are the base library's IndicatorSeekBar. The
    // activity reads their progress and changes their min and max after binding.
    target.discrete = (IndicatorSeekBar) finder.castView(view, R.id.discrete, "field 'discrete'");
    view = finder.findRequiredView(source, R.id.tvBeginSj, "field 'tvBeginSj'");
    target.tvBeginSj = (TextView) finder.castView(view, R.id.tvBeginSj, "field 'tvBeginSj'");
    view = finder.findRequiredView(source, R.id.tvEndSj, "field 'tvEndSj'");
    target.tvEndSj = (TextView) finder.castView(view, R.id.tvEndSj, "field 'tvEndSj'");
    view = finder.findRequiredView(source, R.id.sj_seekBar, "field 'sj_seekBar'");
    target.sj_seekBar = (IndicatorSeekBar) finder.castView(view, R.id.sj_seekBar, "field 'sj_seekBar'");
  }

  /**
   * Clears every field that bind assigned, so the binder no longer keeps references to the
   * activity's views. Touching any of these fields after this call gives null.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.menu_add_iv = null;
    target.add_next = null;
    target.add_tj = null;
    target.mRefreshLayout = null;
    target.myScrollview = null;
    target.menu_menu_rl = null;
    target.menu_name_rl = null;
    target.menu_auth_rl = null;
    target.add_rv = null;
    target.add_zl_rl = null;
    target.add_pre_iv = null;
    target.add_pre_xi = null;
    target.add_pre_zl = null;
    target.menu_name_et = null;
    target.menu_auth_et = null;
    target.tvBeginWd = null;
    target.tvEndWd = null;
    target.discrete = null;
    target.tvBeginSj = null;
    target.tvEndSj = null;
    target.sj_seekBar = null;
  }
}
