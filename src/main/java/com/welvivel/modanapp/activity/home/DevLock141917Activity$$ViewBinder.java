/*
 * Fills DevLock141917Activity's @Bind fields with the views of its layout and clears them again.
 * bind looks up each view by its R.id in the given source through the ButterKnife Finder, then
 * casts it to the field's type. unbind sets the same eighteen fields back to null.
 * ButterKnife.bind(this) in the activity is what runs bind, so the layout has to be in place
 * before that call.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

/**
 * The type parameter lets this binder fill the activity or any subclass of it, because it only
 * touches fields declared on DevLock141917Activity.
 */
public class DevLock141917Activity$$ViewBinder<T extends DevLock141917Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup. Each pair of lines finds the view, then casts
    // it, and the quoted description is the text ButterKnife puts in its exception when a required
    // id is absent or has the wrong type.
    View view;
    // If imgBack cannot be found, binding stops here with an exception, before any later field is
    // assigned.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view = finder.findRequiredView(source, R.id.share_btn, "field 'share_btn'");
    target.share_btn = finder.castView(view, R.id.share_btn, "field 'share_btn'");
    view = finder.findRequiredView(source, R.id.lock_bom_lr, "field 'lock_bom_lr'");
    target.lock_bom_lr = finder.castView(view, R.id.lock_bom_lr, "field 'lock_bom_lr'");
    view = finder.findRequiredView(source, R.id.finger_rv, "field 'finger_rv'");
    target.finger_rv = finder.castView(view, R.id.finger_rv, "field 'finger_rv'");
    view = finder.findRequiredView(source, R.id.open_lock_rv, "field 'open_lock_rv'");
    target.open_lock_rv = finder.castView(view, R.id.open_lock_rv, "field 'open_lock_rv'");
    view = finder.findRequiredView(source, R.id.finger_tv, "field 'finger_tv'");
    target.finger_tv = finder.castView(view, R.id.finger_tv, "field 'finger_tv'");
    view = finder.findRequiredView(source, R.id.open_lock_tv, "field 'open_lock_tv'");
    target.open_lock_tv = finder.castView(view, R.id.open_lock_tv, "field 'open_lock_tv'");
    view = finder.findRequiredView(source, R.id.xss_tv, "field 'xss_tv'");
    target.xss_tv = finder.castView(view, R.id.xss_tv, "field 'xss_tv'");
    view = finder.findRequiredView(source, R.id.zts_tv, "field 'zts_tv'");
    target.zts_tv = finder.castView(view, R.id.zts_tv, "field 'zts_tv'");
    view = finder.findRequiredView(source, R.id.fs_tv, "field 'fs_tv'");
    target.fs_tv = finder.castView(view, R.id.fs_tv, "field 'fs_tv'");
    view = finder.findRequiredView(source, R.id.xss_iv, "field 'xss_iv'");
    target.xss_iv = finder.castView(view, R.id.xss_iv, "field 'xss_iv'");
    view = finder.findRequiredView(source, R.id.xss_line_iv, "field 'xss_line_iv'");
    target.xss_line_iv = finder.castView(view, R.id.xss_line_iv, "field 'xss_line_iv'");
    view = finder.findRequiredView(source, R.id.zts_iv, "field 'zts_iv'");
    target.zts_iv = finder.castView(view, R.id.zts_iv, "field 'zts_iv'");
    view = finder.findRequiredView(source, R.id.zts_line_iv, "field 'zts_line_iv'");
    target.zts_line_iv = finder.castView(view, R.id.zts_line_iv, "field 'zts_line_iv'");
    view = finder.findRequiredView(source, R.id.fs_iv, "field 'fs_iv'");
    target.fs_iv = finder.castView(view, R.id.fs_iv, "field 'fs_iv'");
    view = finder.findRequiredView(source, R.id.fs_line_iv, "field 'fs_line_iv'");
    target.fs_line_iv = finder.castView(view, R.id.fs_line_iv, "field 'fs_line_iv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the activity's references to its views so they are not used
    // after unbinding. This list has to match the fields assigned in bind.
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.share_btn = null;
    target.lock_bom_lr = null;
    target.finger_rv = null;
    target.open_lock_rv = null;
    target.finger_tv = null;
    target.open_lock_tv = null;
    target.xss_tv = null;
    target.zts_tv = null;
    target.fs_tv = null;
    target.xss_iv = null;
    target.xss_line_iv = null;
    target.zts_iv = null;
    target.zts_line_iv = null;
    target.fs_iv = null;
    target.fs_line_iv = null;
  }
}
