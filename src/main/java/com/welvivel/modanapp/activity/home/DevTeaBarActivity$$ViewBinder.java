/*
 * Connects every view field of DevTeaBarActivity to a view in the inflated layout and clears those
 * fields again. bind runs one fixed sequence for each field: findRequiredView looks the id up in
 * source, then castView converts the result to the field's declared type. Each lookup is required,
 * so the layout must contain all 37 ids before bind is called. unbind sets the same 37 fields to
 * null, so the two methods must list the same fields. The activity calls ButterKnife.bind(this)
 * after it adds its content view, and that call reaches this class.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

/**
 * The type bound T lets one binder serve DevTeaBarActivity and any subclass of it, since bind
 * writes only fields that DevTeaBarActivity declares.
 */
public class DevTeaBarActivity$$ViewBinder<T extends DevTeaBarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each pair of lines finds a view and then casts it
    // before the next id is looked up.
    View view;
    // In ButterKnife, findRequiredView throws when the id is absent, and the quoted description
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view = finder.findRequiredView(source, R.id.share_btn, "field 'share_btn'");
    target.share_btn = finder.castView(view, R.id.share_btn, "field 'share_btn'");
    // The id ly_head fills the field lyHead, so the id and the field name differ here. The
    // description string follows the field name, not the id.
    view = finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'");
    target.lyHead = finder.castView(view, R.id.ly_head, "field 'lyHead'");
    view = finder.findRequiredView(source, R.id.water_top_out_cl, "field 'water_top_out_cl'");
    target.water_top_out_cl = finder.castView(view, R.id.water_top_out_cl, "field 'water_top_out_cl'");
    view = finder.findRequiredView(source, R.id.water_top_cl, "field 'water_top_cl'");
    target.water_top_cl = finder.castView(view, R.id.water_top_cl, "field 'water_top_cl'");
    // water_iv is declared as a Button in the activity, and castView converts to that type. If the
    // layout holds a different view class under this id, the cast fails at bind time with this
    // description.
    view = finder.findRequiredView(source, R.id.water_iv, "field 'water_iv'");
    target.water_iv = finder.castView(view, R.id.water_iv, "field 'water_iv'");
    view = finder.findRequiredView(source, R.id.ysh_tmp_tv, "field 'ysh_tmp_tv'");
    target.ysh_tmp_tv = finder.castView(view, R.id.ysh_tmp_tv, "field 'ysh_tmp_tv'");
    view = finder.findRequiredView(source, R.id.shh_tmp_tv, "field 'shh_tmp_tv'");
    target.shh_tmp_tv = finder.castView(view, R.id.shh_tmp_tv, "field 'shh_tmp_tv'");
    view = finder.findRequiredView(source, R.id.ysh_err_tv, "field 'ysh_err_tv'");
    target.ysh_err_tv = finder.castView(view, R.id.ysh_err_tv, "field 'ysh_err_tv'");
    view = finder.findRequiredView(source, R.id.ssh_err_tv, "field 'ssh_err_tv'");
    target.ssh_err_tv = finder.castView(view, R.id.ssh_err_tv, "field 'ssh_err_tv'");
    view = finder.findRequiredView(source, R.id.ysh_sel, "field 'ysh_sel'");
    target.ysh_sel = finder.castView(view, R.id.ysh_sel, "field 'ysh_sel'");
    view = finder.findRequiredView(source, R.id.ksh_sel, "field 'ksh_sel'");
    target.ksh_sel = finder.castView(view, R.id.ksh_sel, "field 'ksh_sel'");
    view = finder.findRequiredView(source, R.id.tea_sj_name, "field 'tea_sj_name'");
    target.tea_sj_name = finder.castView(view, R.id.tea_sj_name, "field 'tea_sj_name'");
    view = finder.findRequiredView(source, R.id.tea_sj, "field 'tea_sj'");
    target.tea_sj = finder.castView(view, R.id.tea_sj, "field 'tea_sj'");
    view = finder.findRequiredView(source, R.id.tea_der_til, "field 'tea_der_til'");
    target.tea_der_til = finder.castView(view, R.id.tea_der_til, "field 'tea_der_til'");
    view = finder.findRequiredView(source, R.id.fs_seek_lr, "field 'fs_seek_lr'");
    target.fs_seek_lr = finder.castView(view, R.id.fs_seek_lr, "field 'fs_seek_lr'");
    view = finder.findRequiredView(source, R.id.add_ib, "field 'add_ib'");
    target.add_ib = finder.castView(view, R.id.add_ib, "field 'add_ib'");
    view = finder.findRequiredView(source, R.id.tvEndFs, "field 'tvEndFs'");
    target.tvEndFs = finder.castView(view, R.id.tvEndFs, "field 'tvEndFs'");
    view = finder.findRequiredView(source, R.id.reduce_ib, "field 'reduce_ib'");
    target.reduce_ib = finder.castView(view, R.id.reduce_ib, "field 'reduce_ib'");
    view = finder.findRequiredView(source, R.id.tvBeginFs, "field 'tvBeginFs'");
    target.tvBeginFs = finder.castView(view, R.id.tvBeginFs, "field 'tvBeginFs'");
    // discrete and ssh_discrete are IndicatorSeekBar widgets. The activity sets their ranges and
    // listeners only after this binding has run.
    view = finder.findRequiredView(source, R.id.discrete, "field 'discrete'");
    target.discrete = finder.castView(view, R.id.discrete, "field 'discrete'");
    view = finder.findRequiredView(source, R.id.ysh_lr, "field 'ysh_lr'");
    target.ysh_lr = finder.castView(view, R.id.ysh_lr, "field 'ysh_lr'");
    view = finder.findRequiredView(source, R.id.ssh_cl, "field 'ssh_cl'");
    target.ssh_cl = finder.castView(view, R.id.ssh_cl, "field 'ssh_cl'");
    view = finder.findRequiredView(source, R.id.ssh_wd_til, "field 'ssh_wd_til'");
    target.ssh_wd_til = finder.castView(view, R.id.ssh_wd_til, "field 'ssh_wd_til'");
    view = finder.findRequiredView(source, R.id.ssh_seek_lr, "field 'ssh_seek_lr'");
    target.ssh_seek_lr = finder.castView(view, R.id.ssh_seek_lr, "field 'ssh_seek_lr'");
    view = finder.findRequiredView(source, R.id.ssh_add_ib, "field 'ssh_add_ib'");
    target.ssh_add_ib = finder.castView(view, R.id.ssh_add_ib, "field 'ssh_add_ib'");
    view = finder.findRequiredView(source, R.id.ssh_tvEndFs, "field 'ssh_tvEndFs'");
    target.ssh_tvEndFs = finder.castView(view, R.id.ssh_tvEndFs, "field 'ssh_tvEndFs'");
    view = finder.findRequiredView(source, R.id.ssh_reduce_ib, "field 'ssh_reduce_ib'");
    target.ssh_reduce_ib = finder.castView(view, R.id.ssh_reduce_ib, "field 'ssh_reduce_ib'");
    view = finder.findRequiredView(source, R.id.ssh_tvBeginFs, "field 'ssh_tvBeginFs'");
    target.ssh_tvBeginFs = finder.castView(view, R.id.ssh_tvBeginFs, "field 'ssh_tvBeginFs'");
    view = finder.findRequiredView(source, R.id.ssh_discrete, "field 'ssh_discrete'");
    target.ssh_discrete = finder.castView(view, R.id.ssh_discrete, "field 'ssh_discrete'");
    view = finder.findRequiredView(source, R.id.ssh_ss_btn, "field 'ssh_ss_btn'");
    target.ssh_ss_btn = finder.castView(view, R.id.ssh_ss_btn, "field 'ssh_ss_btn'");
    view = finder.findRequiredView(source, R.id.water_aux1_power, "field 'water_aux1_power'");
    target.water_aux1_power = finder.castView(view, R.id.water_aux1_power, "field 'water_aux1_power'");
    view = finder.findRequiredView(source, R.id.clo_bom_rl, "field 'clo_bom_rl'");
    target.clo_bom_rl = finder.castView(view, R.id.clo_bom_rl, "field 'clo_bom_rl'");
    // water_mode_vp is the ViewPager that later holds the mode grid pages. wf_desc_cir below is
    // the page indicator that is paired with it.
    view = finder.findRequiredView(source, R.id.water_mode_vp, "field 'water_mode_vp'");
    target.water_mode_vp = finder.castView(view, R.id.water_mode_vp, "field 'water_mode_vp'");
    view = finder.findRequiredView(source, R.id.wf_desc_cir, "field 'wf_desc_cir'");
    target.wf_desc_cir = finder.castView(view, R.id.wf_desc_cir, "field 'wf_desc_cir'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each reference drops the activity's hold on its views. Any code that runs after
    // unbind sees these fields as null.
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.share_btn = null;
    target.lyHead = null;
    target.water_top_out_cl = null;
    target.water_top_cl = null;
    target.water_iv = null;
    target.ysh_tmp_tv = null;
    target.shh_tmp_tv = null;
    target.ysh_err_tv = null;
    target.ssh_err_tv = null;
    target.ysh_sel = null;
    target.ksh_sel = null;
    target.tea_sj_name = null;
    target.tea_sj = null;
    target.tea_der_til = null;
    target.fs_seek_lr = null;
    target.add_ib = null;
    target.tvEndFs = null;
    target.reduce_ib = null;
    target.tvBeginFs = null;
    target.discrete = null;
    target.ysh_lr = null;
    target.ssh_cl = null;
    target.ssh_wd_til = null;
    target.ssh_seek_lr = null;
    target.ssh_add_ib = null;
    target.ssh_tvEndFs = null;
    target.ssh_reduce_ib = null;
    target.ssh_tvBeginFs = null;
    target.ssh_discrete = null;
    target.ssh_ss_btn = null;
    target.water_aux1_power = null;
    target.clo_bom_rl = null;
    target.water_mode_vp = null;
    target.wf_desc_cir = null;
  }
}
