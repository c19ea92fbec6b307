/*
 * Binds each view field of a MenuAddActivity3 to the view with the matching id from the layout
 * source, and later clears those fields again. For each id, bind asks the finder for a required
 * view, which fails when the id is absent, and then casts it to the type the activity declares for
 * that field. unbind sets the same thirty fields to null. The two methods list the fields in the
 * same order, so a field added to one must be added to the other or it stays bound, or stays
 * unset, after the other call.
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
 * T is MenuAddActivity3 or a subclass, so every assignment below writes a field declared on
 * MenuAddActivity3 and needs that field to be visible from this package.
 */
public class MenuAddActivity3$$ViewBinder<T extends MenuAddActivity3> implements ButterKnife.ViewBinder<T> {
    /**
     * source is passed unchanged to every finder call. The third argument of each call only names
     * the field in the message the finder gives when the view is missing or has the wrong type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup; it only carries the found View to the cast on the next
        // line.
        View view;
        view = (View) finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
        target.imgBack = (ImageView) finder.castView(view, R.id.imgBack, "field 'imgBack'");
        view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
        // imgSetting is bound as a TextView, so the layout's view for this id must be a TextView
        // or a subclass, or castView fails.
        target.imgSetting = (TextView) finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
        view = (View) finder.findRequiredView(source, R.id.menu_add_iv, "field 'menu_add_iv'");
        target.menu_add_iv = (ImageView) finder.castView(view, R.id.menu_add_iv, "field 'menu_add_iv'");
        view = (View) finder.findRequiredView(source, R.id.add_next, "field 'add_next'");
        target.add_next = (Button) finder.castView(view, R.id.add_next, "field 'add_next'");
        view = (View) finder.findRequiredView(source, R.id.add_tj, "field 'add_tj'");
        target.add_tj = (Button) finder.castView(view, R.id.add_tj, "field 'add_tj'");
        view = (View) finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = (EasyRefreshLayout) finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.myScrollview, "field 'myScrollview'");
        target.myScrollview = (MyScrollview) finder.castView(view, R.id.myScrollview, "field 'myScrollview'");
        view = (View) finder.findRequiredView(source, R.id.menu_menu_rl, "field 'menu_menu_rl'");
        target.menu_menu_rl = (RelativeLayout) finder.castView(view, R.id.menu_menu_rl, "field 'menu_menu_rl'");
        view = (View) finder.findRequiredView(source, R.id.menu_name_rl, "field 'menu_name_rl'");
        target.menu_name_rl = (RelativeLayout) finder.castView(view, R.id.menu_name_rl, "field 'menu_name_rl'");
        view = (View) finder.findRequiredView(source, R.id.menu_auth_rl, "field 'menu_auth_rl'");
        target.menu_auth_rl = (RelativeLayout) finder.castView(view, R.id.menu_auth_rl, "field 'menu_auth_rl'");
        view = (View) finder.findRequiredView(source, R.id.menu_cate_rl, "field 'menu_cate_rl'");
        target.menu_cate_rl = (RelativeLayout) finder.castView(view, R.id.menu_cate_rl, "field 'menu_cate_rl'");
        view = (View) finder.findRequiredView(source, R.id.menu_mater_rl, "field 'menu_mater_rl'");
        target.menu_mater_rl = (RelativeLayout) finder.castView(view, R.id.menu_mater_rl, "field 'menu_mater_rl'");
        view = (View) finder.findRequiredView(source, R.id.menu_intro_rl, "field 'menu_intro_rl'");
        target.menu_intro_rl = (RelativeLayout) finder.castView(view, R.id.menu_intro_rl, "field 'menu_intro_rl'");
        view = (View) finder.findRequiredView(source, R.id.menu_cate_et, "field 'menu_cate_et'");
        // The category field is bound as a TextView, not an EditText; the activity only sets its
        // text and listens for clicks on it.
        target.menu_cate_et = (TextView) finder.castView(view, R.id.menu_cate_et, "field 'menu_cate_et'");
        view = (View) finder.findRequiredView(source, R.id.menu_intro_et, "field 'menu_intro_et'");
        target.menu_intro_et = (EditText) finder.castView(view, R.id.menu_intro_et, "field 'menu_intro_et'");
        view = (View) finder.findRequiredView(source, R.id.menu_mater_rv, "field 'menu_mater_rv'");
        target.menu_mater_rv = (RecyclerView) finder.castView(view, R.id.menu_mater_rv, "field 'menu_mater_rv'");
        view = (View) finder.findRequiredView(source, R.id.add_rv, "field 'add_rv'");
        target.add_rv = (RecyclerView) finder.castView(view, R.id.add_rv, "field 'add_rv'");
        view = (View) finder.findRequiredView(source, R.id.add_zl_rl, "field 'add_zl_rl'");
        // add_zl_rl is bound as a LinearLayout; the activity shows or hides it to switch to the
        // second stage.
        target.add_zl_rl = (LinearLayout) finder.castView(view, R.id.add_zl_rl, "field 'add_zl_rl'");
        view = (View) finder.findRequiredView(source, R.id.add_pre_iv, "field 'add_pre_iv'");
        target.add_pre_iv = (ImageView) finder.castView(view, R.id.add_pre_iv, "field 'add_pre_iv'");
        view = (View) finder.findRequiredView(source, R.id.add_pre_xi, "field 'add_pre_xi'");
        target.add_pre_xi = (TextView) finder.castView(view, R.id.add_pre_xi, "field 'add_pre_xi'");
        view = (View) finder.findRequiredView(source, R.id.add_pre_zl, "field 'add_pre_zl'");
        target.add_pre_zl = (TextView) finder.castView(view, R.id.add_pre_zl, "field 'add_pre_zl'");
        view = (View) finder.findRequiredView(source, R.id.menu_name_et, "field 'menu_name_et'");
        target.menu_name_et = (EditText) finder.castView(view, R.id.menu_name_et, "field 'menu_name_et'");
        view = (View) finder.findRequiredView(source, R.id.menu_auth_et, "field 'menu_auth_et'");
        target.menu_auth_et = (EditText) finder.castView(view, R.id.menu_auth_et, "field 'menu_auth_et'");
        view = (View) finder.findRequiredView(source, R.id.tvBeginWd, "field 'tvBeginWd'");
        target.tvBeginWd = (TextView) finder.castView(view, R.id.tvBeginWd, "field 'tvBeginWd'");
        view = (View) finder.findRequiredView(source, R.id.tvEndWd, "field 'tvEndWd'");
        target.tvEndWd = (TextView) finder.castView(view, R.id.tvEndWd, "field 'tvEndWd'");
        view = (View) finder.findRequiredView(source, R.id.discrete, "field 'discrete'");
        // discrete and sj_seekBar are IndicatorSeekBars; the activity reads their min and progress
        // and sets their range from server data.
        target.discrete = (IndicatorSeekBar) finder.castView(view, R.id.discrete, "field 'discrete'");
        view = (View) finder.findRequiredView(source, R.id.tvBeginSj, "field 'tvBeginSj'");
        target.tvBeginSj = (TextView) finder.castView(view, R.id.tvBeginSj, "field 'tvBeginSj'");
        view = (View) finder.findRequiredView(source, R.id.tvEndSj, "field 'tvEndSj'");
        target.tvEndSj = (TextView) finder.castView(view, R.id.tvEndSj, "field 'tvEndSj'");
        view = (View) finder.findRequiredView(source, R.id.sj_seekBar, "field 'sj_seekBar'");
        target.sj_seekBar = (IndicatorSeekBar) finder.castView(view, R.id.sj_seekBar, "field 'sj_seekBar'");
    }

    /**
     * After unbind, every listed field is null, so any later code that reads these fields on the
     * same target throws a NullPointerException until bind runs again.
     */
    @Override
    public void unbind(T target) {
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
        target.menu_cate_rl = null;
        target.menu_mater_rl = null;
        target.menu_intro_rl = null;
        target.menu_cate_et = null;
        target.menu_intro_et = null;
        target.menu_mater_rv = null;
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
