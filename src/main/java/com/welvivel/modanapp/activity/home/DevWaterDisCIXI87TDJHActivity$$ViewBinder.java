/*
 * Connects each view field of the dispenser activity to the view with the matching layout id, and
 * later clears those fields. bind runs once for a target. For every field it asks the finder for a
 * required view under an id, then casts that view to the field's declared type. unbind sets the
 * same fields back to null, so the two methods have to list the same fields: a field added to bind
 * but not to unbind keeps holding its view after unbinding.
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
 * The class is generic over the activity type, so a subclass of the activity can be bound with
 * this same field wiring.
 */
public class DevWaterDisCIXI87TDJHActivity$$ViewBinder<T extends DevWaterDisCIXI87TDJHActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every line follows the same two steps. findRequiredView looks the id up in source, then
     * castView casts the view to the field's declared type. The quoted string names the field in
     * the error raised when the view is missing or has the wrong type. If a field's type changes
     * in the activity, the cast here has to change with it.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.water_top_rl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.water_top_rl, "field 'water_top_rl'"), R.id.water_top_rl, "field 'water_top_rl'");
        target.imgBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'"), R.id.imgBack, "field 'imgBack'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        target.imgSetting = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'"), R.id.imgSetting, "field 'imgSetting'");
        target.share_btn = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.share_btn, "field 'share_btn'"), R.id.share_btn, "field 'share_btn'");
        // This is the one field whose id and name differ: id ly_head fills field lyHead, and the
        // error text uses the field name.
        target.lyHead = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'"), R.id.ly_head, "field 'lyHead'");
        target.gifQuan_rl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.gifQuan_rl, "field 'gifQuan_rl'"), R.id.gifQuan_rl, "field 'gifQuan_rl'");
        target.gifQuan = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.gifQuan, "field 'gifQuan'"), R.id.gifQuan, "field 'gifQuan'");
        target.tvTdVal = (PaddTextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTdVal, "field 'tvTdVal'"), R.id.tvTdVal, "field 'tvTdVal'");
        target.tvJhVal = (PaddTextView) finder.castView((View) finder.findRequiredView(source, R.id.tvJhVal, "field 'tvJhVal'"), R.id.tvJhVal, "field 'tvJhVal'");
        target.ed_val = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ed_val, "field 'ed_val'"), R.id.ed_val, "field 'ed_val'");
        target.tvTds = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTds, "field 'tvTds'"), R.id.tvTds, "field 'tvTds'");
        target.tj_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tj_tv, "field 'tj_tv'"), R.id.tj_tv, "field 'tj_tv'");
        target.tvError = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvError, "field 'tvError'"), R.id.tvError, "field 'tvError'");
        target.numberbar_lr = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.numberbar_lr, "field 'numberbar_lr'"), R.id.numberbar_lr, "field 'numberbar_lr'");
        target.numberbar2_lr = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.numberbar2_lr, "field 'numberbar2_lr'"), R.id.numberbar2_lr, "field 'numberbar2_lr'");
        target.water_aux1_power = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.water_aux1_power, "field 'water_aux1_power'"), R.id.water_aux1_power, "field 'water_aux1_power'");
        target.water_aux1_water = (Button) finder.castView((View) finder.findRequiredView(source, R.id.water_aux1_water, "field 'water_aux1_water'"), R.id.water_aux1_water, "field 'water_aux1_water'");
        // Views from the base library and the app's widget package are cast the same way. The
        // layout must declare these exact classes, or castView fails.
        target.waveLoadingView = (WaveLoadingView) finder.castView((View) finder.findRequiredView(source, R.id.waveLoadingView, "field 'waveLoadingView'"), R.id.waveLoadingView, "field 'waveLoadingView'");
        target.open_rl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.open_rl, "field 'open_rl'"), R.id.open_rl, "field 'open_rl'");
        target.clo_bom_rl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.clo_bom_rl, "field 'clo_bom_rl'"), R.id.clo_bom_rl, "field 'clo_bom_rl'");
        target.water_mode_vp = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.water_mode_vp, "field 'water_mode_vp'"), R.id.water_mode_vp, "field 'water_mode_vp'");
        target.wf_desc_cir = (XCircleIndicator) finder.castView((View) finder.findRequiredView(source, R.id.wf_desc_cir, "field 'wf_desc_cir'"), R.id.wf_desc_cir, "field 'wf_desc_cir'");
        target.IndicSeekBar1 = (IndicatorSeekBar) finder.castView((View) finder.findRequiredView(source, R.id.IndicSeekBar1, "field 'IndicSeekBar1'"), R.id.IndicSeekBar1, "field 'IndicSeekBar1'");
        target.IndicSeekBar2 = (IndicatorSeekBar) finder.castView((View) finder.findRequiredView(source, R.id.IndicSeekBar2, "field 'IndicSeekBar2'"), R.id.IndicSeekBar2, "field 'IndicSeekBar2'");
        target.water_jh_btn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.water_jh_btn, "field 'water_jh_btn'"), R.id.water_jh_btn, "field 'water_jh_btn'");
    }

    /**
     * Clears each field that bind set, in the same order, so the activity no longer holds its
     * views. Any view read after unbind is null.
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
        target.ed_val = null;
        target.tvTds = null;
        target.tj_tv = null;
        target.tvError = null;
        target.numberbar_lr = null;
        target.numberbar2_lr = null;
        target.water_aux1_power = null;
        target.water_aux1_water = null;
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
