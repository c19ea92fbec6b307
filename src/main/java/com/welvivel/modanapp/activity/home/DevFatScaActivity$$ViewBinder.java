/*
 * Connects the fields of a DevFatScaActivity to the views of its inflated layout and wires its
 * clickable views to the activity's click handler. bind runs first: it finds each view by resource
 * id through the ButterKnife Finder, casts it to the field's declared type and assigns it to the
 * target. Four views (back, settings, share, user info) also get a listener that forwards every
 * click to onViewClicked, which tells them apart by view id. unbind later clears the same
 * seventeen fields, so the pair must stay in step with the @Bind fields on the activity.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class DevFatScaActivity$$ViewBinder<T extends DevFatScaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The local view is reused so the same lookup result can be both assigned to the field and
    // given a click listener.
    View view;
    // findRequiredView fails with an exception naming the field when the id is absent from the
    // layout, so each bound view must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap opens a screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are looked up and cast in a single expression.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting' and method 'onViewClicked'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.share_btn, "field 'share_btn' and method 'onViewClicked'");
    target.share_btn = finder.castView(view, R.id.share_btn, "field 'share_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_user_info, "field 'img_user_info' and method 'onViewClicked'");
    target.img_user_info = finder.castView(view, R.id.img_user_info, "field 'img_user_info'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.img_quan = finder.castView(finder.findRequiredView(source, R.id.img_quan, "field 'img_quan'"), R.id.img_quan, "field 'img_quan'");
    target.shap_tv = finder.castView(finder.findRequiredView(source, R.id.shap_tv, "field 'shap_tv'"), R.id.shap_tv, "field 'shap_tv'");
    target.score_val_tv = finder.castView(finder.findRequiredView(source, R.id.score_val_tv, "field 'score_val_tv'"), R.id.score_val_tv, "field 'score_val_tv'");
    target.score_comp_tv = finder.castView(finder.findRequiredView(source, R.id.score_comp_tv, "field 'score_comp_tv'"), R.id.score_comp_tv, "field 'score_comp_tv'");
    target.weight_val_tv = finder.castView(finder.findRequiredView(source, R.id.weight_val_tv, "field 'weight_val_tv'"), R.id.weight_val_tv, "field 'weight_val_tv'");
    target.weight_lev_tv = finder.castView(finder.findRequiredView(source, R.id.weight_lev_tv, "field 'weight_lev_tv'"), R.id.weight_lev_tv, "field 'weight_lev_tv'");
    target.water_val_tv = finder.castView(finder.findRequiredView(source, R.id.water_val_tv, "field 'water_val_tv'"), R.id.water_val_tv, "field 'water_val_tv'");
    target.water_lev_tv = finder.castView(finder.findRequiredView(source, R.id.water_lev_tv, "field 'water_lev_tv'"), R.id.water_lev_tv, "field 'water_lev_tv'");
    target.fat_val_tv = finder.castView(finder.findRequiredView(source, R.id.fat_val_tv, "field 'fat_val_tv'"), R.id.fat_val_tv, "field 'fat_val_tv'");
    target.fat_lev_tv = finder.castView(finder.findRequiredView(source, R.id.fat_lev_tv, "field 'fat_lev_tv'"), R.id.fat_lev_tv, "field 'fat_lev_tv'");
    target.fat_sca_rv = finder.castView(finder.findRequiredView(source, R.id.fat_sca_rv, "field 'fat_sca_rv'"), R.id.fat_sca_rv, "field 'fat_sca_rv'");
    target.fat_sca_rep_rec_btn = finder.castView(finder.findRequiredView(source, R.id.fat_sca_rep_rec_btn, "field 'fat_sca_rep_rec_btn'"), R.id.fat_sca_rep_rec_btn, "field 'fat_sca_rep_rec_btn'");
  }

  @Override
  public void unbind(T target) {
    // Clears the bound fields so the views are no longer held once the activity is done with them.
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.share_btn = null;
    target.img_user_info = null;
    target.img_quan = null;
    target.shap_tv = null;
    target.score_val_tv = null;
    target.score_comp_tv = null;
    target.weight_val_tv = null;
    target.weight_lev_tv = null;
    target.water_val_tv = null;
    target.water_lev_tv = null;
    target.fat_val_tv = null;
    target.fat_lev_tv = null;
    target.fat_sca_rv = null;
    target.fat_sca_rep_rec_btn = null;
  }
}
