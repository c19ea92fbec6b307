/*
 * Fills the annotated view fields of the dehumidifier screen and clears them again. For each
 * field, bind asks the ButterKnife Finder for the view with that id in source, then casts it to
 * the field's type and stores it on the target. unbind drops the same references afterwards. The
 * quoted text passed with each call names the field and only shows up in the error raised when a
 * lookup or cast fails.
 */
package com.welvivel.modanapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

/**
 * The type bound T lets the binder write the package-private fields of DeviceDehumidifierActivity
 * directly. That works only because this class is in the same package, so the fields must not
 * become private.
 */
public class DeviceDehumidifierActivity$$ViewBinder<T extends DeviceDehumidifierActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Any view that is not found makes findRequiredView throw, so every id below must exist in the
   * layout inflated before bind runs. The activity binds in both initView and onCreate, and each
   * run replaces the stored views with fresh lookups.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines follows the same pattern: look up the view by id, then cast it to the
    // declared type of the field. A field whose type does not match its view, for example a
    // TextView field on a LinearLayout id, fails at the cast.
    view = finder.findRequiredView(source, R.id.tvNowSd, "field 'tvNowSd'");
    target.tvNowSd = finder.castView(view, R.id.tvNowSd, "field 'tvNowSd'");
    view = finder.findRequiredView(source, R.id.tvNowWd, "field 'tvNowWd'");
    target.tvNowWd = finder.castView(view, R.id.tvNowWd, "field 'tvNowWd'");
    view = finder.findRequiredView(source, R.id.imgCS, "field 'imgCS'");
    target.imgCS = finder.castView(view, R.id.imgCS, "field 'imgCS'");
    view = finder.findRequiredView(source, R.id.tvCS, "field 'tvCS'");
    target.tvCS = finder.castView(view, R.id.tvCS, "field 'tvCS'");
    view = finder.findRequiredView(source, R.id.lyCS, "field 'lyCS'");
    target.lyCS = finder.castView(view, R.id.lyCS, "field 'lyCS'");
    view = finder.findRequiredView(source, R.id.imgSM, "field 'imgSM'");
    target.imgSM = finder.castView(view, R.id.imgSM, "field 'imgSM'");
    view = finder.findRequiredView(source, R.id.tvSM, "field 'tvSM'");
    target.tvSM = finder.castView(view, R.id.tvSM, "field 'tvSM'");
    view = finder.findRequiredView(source, R.id.lySM, "field 'lySM'");
    target.lySM = finder.castView(view, R.id.lySM, "field 'lySM'");
    view = finder.findRequiredView(source, R.id.imgGZ, "field 'imgGZ'");
    target.imgGZ = finder.castView(view, R.id.imgGZ, "field 'imgGZ'");
    view = finder.findRequiredView(source, R.id.tvGZ, "field 'tvGZ'");
    target.tvGZ = finder.castView(view, R.id.tvGZ, "field 'tvGZ'");
    view = finder.findRequiredView(source, R.id.lyGZ, "field 'lyGZ'");
    target.lyGZ = finder.castView(view, R.id.lyGZ, "field 'lyGZ'");
    view = finder.findRequiredView(source, R.id.tvSetSd, "field 'tvSetSd'");
    target.tvSetSd = finder.castView(view, R.id.tvSetSd, "field 'tvSetSd'");
    view = finder.findRequiredView(source, R.id.lySd, "field 'lySd'");
    target.lySd = finder.castView(view, R.id.lySd, "field 'lySd'");
    view = finder.findRequiredView(source, R.id.tvDs, "field 'tvDs'");
    target.tvDs = finder.castView(view, R.id.tvDs, "field 'tvDs'");
    view = finder.findRequiredView(source, R.id.lyDS, "field 'lyDS'");
    target.lyDS = finder.castView(view, R.id.lyDS, "field 'lyDS'");
    view = finder.findRequiredView(source, R.id.tvMs, "field 'tvMs'");
    target.tvMs = finder.castView(view, R.id.tvMs, "field 'tvMs'");
    view = finder.findRequiredView(source, R.id.lyMs, "field 'lyMs'");
    target.lyMs = finder.castView(view, R.id.lyMs, "field 'lyMs'");
    view = finder.findRequiredView(source, R.id.tvFd, "field 'tvFd'");
    target.tvFd = finder.castView(view, R.id.tvFd, "field 'tvFd'");
    view = finder.findRequiredView(source, R.id.lyFd, "field 'lyFd'");
    target.lyFd = finder.castView(view, R.id.lyFd, "field 'lyFd'");
    view = finder.findRequiredView(source, R.id.lyKg, "field 'lyKg'");
    target.lyKg = finder.castView(view, R.id.lyKg, "field 'lyKg'");
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    // The resource id is ly_head but the field is lyHead, so the message uses the field name and
    // not the id.
    view = finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'");
    target.lyHead = finder.castView(view, R.id.ly_head, "field 'lyHead'");
    view = finder.findRequiredView(source, R.id.imgKg, "field 'imgKg'");
    target.imgKg = finder.castView(view, R.id.imgKg, "field 'imgKg'");
  }

  /**
   * Nulls exactly the 25 fields that bind set, so the target keeps no references to the views once
   * unbound.
   */
  @Override public void unbind(T target) {
    target.tvNowSd = null;
    target.tvNowWd = null;
    target.imgCS = null;
    target.tvCS = null;
    target.lyCS = null;
    target.imgSM = null;
    target.tvSM = null;
    target.lySM = null;
    target.imgGZ = null;
    target.tvGZ = null;
    target.lyGZ = null;
    target.tvSetSd = null;
    target.lySd = null;
    target.tvDs = null;
    target.lyDS = null;
    target.tvMs = null;
    target.lyMs = null;
    target.tvFd = null;
    target.lyFd = null;
    target.lyKg = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.lyHead = null;
    target.imgKg = null;
  }
}
