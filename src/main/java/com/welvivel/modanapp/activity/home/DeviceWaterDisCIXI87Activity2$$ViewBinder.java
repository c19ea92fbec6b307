/*
 * Connects the dispenser screen's fields to the views in its layout and lets go of them again.
 * bind looks up each view by resource id in the given source, casts it to the field's type and
 * stores it on the target. unbind sets the same fields to null so the target no longer refers to
 * those views. The pairs must stay in step with the @Bind fields of the screen, since a field
 * added to one method and not the other stays set after unbind.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.widget.XCircleIndicator;

import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;
import talex.zsw.baselibrary.view.WaveLoadingView.WaveLoadingView;
import talex.zsw.baselibrary.widget.PaddTextView;

/**
 * Typed on the screen class so the assignments below reach its fields directly; those fields have
 * no access modifier, so this class has to stay in the same package.
 */
public class DeviceWaterDisCIXI87Activity2$$ViewBinder<T extends DeviceWaterDisCIXI87Activity2> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted description when the id
   * is absent from source, and castView, which fails the same way when the view is not of the
   * field's type, so a layout change shows up at bind time naming the field rather than later as a
   * null or a ClassCastException.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.water_top_rl, "field 'water_top_rl'");
    target.water_top_rl = (RelativeLayout) finder.castView(view, R.id.water_top_rl, "field 'water_top_rl'");
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = (ImageView) finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = (ImageView) finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view = finder.findRequiredView(source, R.id.share_btn, "field 'share_btn'");
    target.share_btn = (ImageView) finder.castView(view, R.id.share_btn, "field 'share_btn'");
    // The layout id ly_head feeds the field lyHead; the quoted text names the field, not the id,
    // so an error message points at the Java side.
    view = finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'");
    target.lyHead = (RelativeLayout) finder.castView(view, R.id.ly_head, "field 'lyHead'");
    view = finder.findRequiredView(source, R.id.gifQuan_rl, "field 'gifQuan_rl'");
    target.gifQuan_rl = (RelativeLayout) finder.castView(view, R.id.gifQuan_rl, "field 'gifQuan_rl'");
    view = finder.findRequiredView(source, R.id.gifQuan, "field 'gifQuan'");
    target.gifQuan = (ImageView) finder.castView(view, R.id.gifQuan, "field 'gifQuan'");
    view = finder.findRequiredView(source, R.id.tvTdVal, "field 'tvTdVal'");
    target.tvTdVal = (PaddTextView) finder.castView(view, R.id.tvTdVal, "field 'tvTdVal'");
    view = finder.findRequiredView(source, R.id.tvJhVal, "field 'tvJhVal'");
    target.tvJhVal = (PaddTextView) finder.castView(view, R.id.tvJhVal, "field 'tvJhVal'");
    view = finder.findRequiredView(source, R.id.tvTds, "field 'tvTds'");
    target.tvTds = (TextView) finder.castView(view, R.id.tvTds, "field 'tvTds'");
    view = finder.findRequiredView(source, R.id.tvError, "field 'tvError'");
    target.tvError = (TextView) finder.castView(view, R.id.tvError, "field 'tvError'");
    view = finder.findRequiredView(source, R.id.numberbar_lr, "field 'numberbar_lr'");
    target.numberbar_lr = (LinearLayout) finder.castView(view, R.id.numberbar_lr, "field 'numberbar_lr'");
    view = finder.findRequiredView(source, R.id.numberbar2_lr, "field 'numberbar2_lr'");
    target.numberbar2_lr = (LinearLayout) finder.castView(view, R.id.numberbar2_lr, "field 'numberbar2_lr'");
    view = finder.findRequiredView(source, R.id.water_aux1_power, "field 'water_aux1_power'");
    target.water_aux1_power = (ImageButton) finder.castView(view, R.id.water_aux1_power, "field 'water_aux1_power'");
    // WaveLoadingView, IndicatorSeekBar and PaddTextView come from the base library; only their
    // declared types matter here, because castView checks the found view against them.
    view = finder.findRequiredView(source, R.id.waveLoadingView, "field 'waveLoadingView'");
    target.waveLoadingView = (WaveLoadingView) finder.castView(view, R.id.waveLoadingView, "field 'waveLoadingView'");
    view = finder.findRequiredView(source, R.id.open_rl, "field 'open_rl'");
    target.open_rl = (RelativeLayout) finder.castView(view, R.id.open_rl, "field 'open_rl'");
    view = finder.findRequiredView(source, R.id.clo_bom_rl, "field 'clo_bom_rl'");
    target.clo_bom_rl = (RelativeLayout) finder.castView(view, R.id.clo_bom_rl, "field 'clo_bom_rl'");
    view = finder.findRequiredView(source, R.id.water_mode_vp, "field 'water_mode_vp'");
    target.water_mode_vp = (ViewPager) finder.castView(view, R.id.water_mode_vp, "field 'water_mode_vp'");
    view = finder.findRequiredView(source, R.id.wf_desc_cir, "field 'wf_desc_cir'");
    target.wf_desc_cir = (XCircleIndicator) finder.castView(view, R.id.wf_desc_cir, "field 'wf_desc_cir'");
    view = finder.findRequiredView(source, R.id.IndicSeekBar1, "field 'IndicSeekBar1'");
    target.IndicSeekBar1 = (IndicatorSeekBar) finder.castView(view, R.id.IndicSeekBar1, "field 'IndicSeekBar1'");
    view = finder.findRequiredView(source, R.id.IndicSeekBar2, "field 'IndicSeekBar2'");
    target.IndicSeekBar2 = (IndicatorSeekBar) finder.castView(view, R.id.IndicSeekBar2, "field 'IndicSeekBar2'");
    view = finder.findRequiredView(source, R.id.water_jh_btn, "field 'water_jh_btn'");
    target.water_jh_btn = (Button) finder.castView(view, R.id.water_jh_btn, "field 'water_jh_btn'");
  }

  /**
   * Clears the same twenty-three fields that bind sets, so views of a torn-down layout are no
   * longer reachable through the target.
   */
  @Override
  public void unbind(T target) {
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
