/*
 * Connects the water dispenser screen's view fields to the views in its layout, and disconnects
 * them again. bind finds each view by its resource id in the given source, casts it to the field's
 * declared type and assigns it. unbind sets the same fields back to null. Both methods cover the
 * same twenty-three fields, so a view added to one must also be added to the other.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

/**
 * Suppresses all warnings for this class. castView is generic, and its result type is inferred
 * from each target field.
 */
@SuppressWarnings("ALL")
public class DevWaterDisCIXI87HOTActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.DevWaterDisCIXI87HOTActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view with findRequiredView, which throws when the id is not
   * in the source and names the quoted field in its message. castView then converts the view to
   * the field's type. Each description string names the Java field, not the id: R.id.ly_head is
   * reported as 'lyHead'. A renamed field therefore needs its string changed too. initView sets
   * click and seek listeners on these fields right after binding, so every lookup here must
   * succeed first.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // A single local variable is reused for every lookup. Only the cast result is stored on the
    // target.
    View view;
    view = finder.findRequiredView(source, R.id.water_top_rl, "field 'water_top_rl'");
    target.water_top_rl = finder.castView(view, R.id.water_top_rl, "field 'water_top_rl'");
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view = finder.findRequiredView(source, R.id.share_btn, "field 'share_btn'");
    target.share_btn = finder.castView(view, R.id.share_btn, "field 'share_btn'");
    view = finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'");
    target.lyHead = finder.castView(view, R.id.ly_head, "field 'lyHead'");
    view = finder.findRequiredView(source, R.id.gifQuan_rl, "field 'gifQuan_rl'");
    target.gifQuan_rl = finder.castView(view, R.id.gifQuan_rl, "field 'gifQuan_rl'");
    view = finder.findRequiredView(source, R.id.gifQuan, "field 'gifQuan'");
    target.gifQuan = finder.castView(view, R.id.gifQuan, "field 'gifQuan'");
    view = finder.findRequiredView(source, R.id.tvTdVal, "field 'tvTdVal'");
    target.tvTdVal = finder.castView(view, R.id.tvTdVal, "field 'tvTdVal'");
    view = finder.findRequiredView(source, R.id.tvJhVal, "field 'tvJhVal'");
    target.tvJhVal = finder.castView(view, R.id.tvJhVal, "field 'tvJhVal'");
    view = finder.findRequiredView(source, R.id.tvTds, "field 'tvTds'");
    target.tvTds = finder.castView(view, R.id.tvTds, "field 'tvTds'");
    view = finder.findRequiredView(source, R.id.tvError, "field 'tvError'");
    target.tvError = finder.castView(view, R.id.tvError, "field 'tvError'");
    view = finder.findRequiredView(source, R.id.numberbar_lr, "field 'numberbar_lr'");
    target.numberbar_lr = finder.castView(view, R.id.numberbar_lr, "field 'numberbar_lr'");
    view = finder.findRequiredView(source, R.id.numberbar2_lr, "field 'numberbar2_lr'");
    target.numberbar2_lr = finder.castView(view, R.id.numberbar2_lr, "field 'numberbar2_lr'");
    view = finder.findRequiredView(source, R.id.water_aux1_power, "field 'water_aux1_power'");
    target.water_aux1_power = finder.castView(view, R.id.water_aux1_power, "field 'water_aux1_power'");
    view = finder.findRequiredView(source, R.id.waveLoadingView, "field 'waveLoadingView'");
    target.waveLoadingView = finder.castView(view, R.id.waveLoadingView, "field 'waveLoadingView'");
    view = finder.findRequiredView(source, R.id.open_rl, "field 'open_rl'");
    target.open_rl = finder.castView(view, R.id.open_rl, "field 'open_rl'");
    view = finder.findRequiredView(source, R.id.clo_bom_rl, "field 'clo_bom_rl'");
    target.clo_bom_rl = finder.castView(view, R.id.clo_bom_rl, "field 'clo_bom_rl'");
    view = finder.findRequiredView(source, R.id.water_mode_vp, "field 'water_mode_vp'");
    target.water_mode_vp = finder.castView(view, R.id.water_mode_vp, "field 'water_mode_vp'");
    view = finder.findRequiredView(source, R.id.wf_desc_cir, "field 'wf_desc_cir'");
    target.wf_desc_cir = finder.castView(view, R.id.wf_desc_cir, "field 'wf_desc_cir'");
    view = finder.findRequiredView(source, R.id.IndicSeekBar1, "field 'IndicSeekBar1'");
    target.IndicSeekBar1 = finder.castView(view, R.id.IndicSeekBar1, "field 'IndicSeekBar1'");
    view = finder.findRequiredView(source, R.id.IndicSeekBar2, "field 'IndicSeekBar2'");
    target.IndicSeekBar2 = finder.castView(view, R.id.IndicSeekBar2, "field 'IndicSeekBar2'");
    view = finder.findRequiredView(source, R.id.water_jh_btn, "field 'water_jh_btn'");
    target.water_jh_btn = finder.castView(view, R.id.water_jh_btn, "field 'water_jh_btn'");
  }

  /**
   * Nulls every bound field so the activity stops holding the views. Any code that reads one of
   * these fields after unbind gets null.
   */
  @Override public void unbind(T target) {
    target.water_top_rl = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.share_btn = null;
    target.lyHead = null;
    target.gifQuan_rl = null;
    target.gifQuan = null;
    target.tvTdVal = null;
    target.tvJhVal = null;
    target.tvTds = null;
    target.tvError = null;
    target.numberbar_lr = null;
    target.numberbar2_lr = null;
    target.water_aux1_power = null;
    target.waveLoadingView = null;
    target.open_rl = null;
    target.clo_bom_rl = null;
    target.water_mode_vp = null;
    target.wf_desc_cir = null;
    target.IndicSeekBar1 = null;
    target.IndicSeekBar2 = null;
    target.water_jh_btn = null;
  }
}
