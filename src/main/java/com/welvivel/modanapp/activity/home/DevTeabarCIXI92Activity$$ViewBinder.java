/*
 * Fills the activity's view fields and click handlers for the ButterKnife library. bind looks up
 * each view in the source by resource id, casts it to its field's type, stores it on the target,
 * and attaches a click listener to ten of those views. unbind sets all thirty fields back to null.
 * bind has to run before the target uses any of these fields. Every click listener sends its view
 * to the target's single onViewClicked, which decides what to do from the view's id.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class DevTeabarCIXI92Activity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.DevTeabarCIXI92Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs through the ids in a fixed order, looking up and assigning one field at a time. A missing
   * id makes findRequiredView fail on the spot, so the ids after it are never bound. The last
   * argument of each call is a description of the binding, and the library puts it into the error
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener is attached right after its own
    // lookup, before view is overwritten.
    View view;
    view = finder.findRequiredView(source, R.id.water_top_rl, "field 'water_top_rl'");
    target.water_top_rl = finder.castView(view, R.id.water_top_rl, "field 'water_top_rl'");
    // The description names both the field and the method because this view is stored on the
    // target and also wired to onViewClicked below.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    // DebouncingOnClickListener ignores a second click that comes before the first has been
    // handled. A quick double tap therefore reaches onViewClicked once, not twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // Every listener calls the same method with the clicked view. The activity's switch on
        // view.getId() is what tells the buttons apart, so a new clickable id needs a case there
        // as well.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting' and method 'onViewClicked'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_btn, "field 'share_btn' and method 'onViewClicked'");
    target.share_btn = finder.castView(view, R.id.share_btn, "field 'share_btn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The field name lyHead differs from the id ly_head. The field assigned is whatever this line
    // names, not a name derived from the id.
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
    // The power button is also bound as a field. The activity changes its layout margins, alpha
    // and visibility at run time.
    view = finder.findRequiredView(source, R.id.water_aux1_power, "field 'water_aux1_power' and method 'onViewClicked'");
    target.water_aux1_power = finder.castView(view, R.id.water_aux1_power, "field 'water_aux1_power'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.water_aux1_clear, "field 'water_aux1_clear' and method 'onViewClicked'");
    target.water_aux1_clear = finder.castView(view, R.id.water_aux1_clear, "field 'water_aux1_clear'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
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
    // The two seek bars are custom library widgets. castView hands them to the target as that
    // type, so any mismatch with the field's declared type fails here at bind time.
    view = finder.findRequiredView(source, R.id.IndicSeekBar1, "field 'IndicSeekBar1'");
    target.IndicSeekBar1 = finder.castView(view, R.id.IndicSeekBar1, "field 'IndicSeekBar1'");
    view = finder.findRequiredView(source, R.id.IndicSeekBar2, "field 'IndicSeekBar2'");
    target.IndicSeekBar2 = finder.castView(view, R.id.IndicSeekBar2, "field 'IndicSeekBar2'");
    view = finder.findRequiredView(source, R.id.water_jh_btn, "field 'water_jh_btn' and method 'onViewClicked'");
    target.water_jh_btn = finder.castView(view, R.id.water_jh_btn, "field 'water_jh_btn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reduce_ib, "field 'reduce_ib' and method 'onViewClicked'");
    target.reduce_ib = finder.castView(view, R.id.reduce_ib, "field 'reduce_ib'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_ib, "field 'add_ib' and method 'onViewClicked'");
    target.add_ib = finder.castView(view, R.id.add_ib, "field 'add_ib'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reduce_ib_volm, "field 'reduce_ib_volm' and method 'onViewClicked'");
    target.reduce_ib_volm = finder.castView(view, R.id.reduce_ib_volm, "field 'reduce_ib_volm'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_ib_volm, "field 'add_ib_volm' and method 'onViewClicked'");
    target.add_ib_volm = finder.castView(view, R.id.add_ib_volm, "field 'add_ib_volm'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.volm_val_tv, "field 'volm_val_tv'");
    target.volm_val_tv = finder.castView(view, R.id.volm_val_tv, "field 'volm_val_tv'");
    view = finder.findRequiredView(source, R.id.temp_val_tv, "field 'temp_val_tv'");
    target.temp_val_tv = finder.castView(view, R.id.temp_val_tv, "field 'temp_val_tv'");
  }

  /**
   * Clears every field that bind assigned, so the target stops holding views. It does not remove
   * the click listeners, which stay on the views themselves.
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
    target.water_aux1_clear = null;
    target.waveLoadingView = null;
    target.open_rl = null;
    target.clo_bom_rl = null;
    target.water_mode_vp = null;
    target.wf_desc_cir = null;
    target.IndicSeekBar1 = null;
    target.IndicSeekBar2 = null;
    target.water_jh_btn = null;
    target.reduce_ib = null;
    target.add_ib = null;
    target.reduce_ib_volm = null;
    target.add_ib_volm = null;
    target.volm_val_tv = null;
    target.temp_val_tv = null;
  }
}
