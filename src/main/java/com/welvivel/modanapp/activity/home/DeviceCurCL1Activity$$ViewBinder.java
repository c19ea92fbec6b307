/*
 * Connects each view field of DeviceCurCL1Activity to its layout view by id, and later releases
 * those views again. bind looks up every id in the given source and casts the view to the field's
 * declared type, so the activity's field types decide what each cast must succeed as. unbind sets
 * the same thirteen fields to null, so the activity no longer holds its views.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class DeviceCurCL1Activity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.DeviceCurCL1Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view = finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'");
    target.lyHead = finder.castView(view, R.id.ly_head, "field 'lyHead'");
    view = finder.findRequiredView(source, R.id.img_open, "field 'img_open'");
    target.img_open = finder.castView(view, R.id.img_open, "field 'img_open'");
    view = finder.findRequiredView(source, R.id.img_pause, "field 'img_pause'");
    target.img_pause = finder.castView(view, R.id.img_pause, "field 'img_pause'");
    view = finder.findRequiredView(source, R.id.img_close, "field 'img_close'");
    target.img_close = finder.castView(view, R.id.img_close, "field 'img_close'");
    view = finder.findRequiredView(source, R.id.cul_cl_one_cur_iv, "field 'cul_cl_one_cur_iv'");
    target.cul_cl_one_cur_iv = finder.castView(view, R.id.cul_cl_one_cur_iv, "field 'cul_cl_one_cur_iv'");
    view = finder.findRequiredView(source, R.id.cul_cl_one_stu_tv, "field 'cul_cl_one_stu_tv'");
    target.cul_cl_one_stu_tv = finder.castView(view, R.id.cul_cl_one_stu_tv, "field 'cul_cl_one_stu_tv'");
    view = finder.findRequiredView(source, R.id.cul_cl_one_cir_one, "field 'cul_cl_one_cir_one'");
    target.cul_cl_one_cir_one = finder.castView(view, R.id.cul_cl_one_cir_one, "field 'cul_cl_one_cir_one'");
    view = finder.findRequiredView(source, R.id.cul_cl_one_cir_two, "field 'cul_cl_one_cir_two'");
    target.cul_cl_one_cir_two = finder.castView(view, R.id.cul_cl_one_cir_two, "field 'cul_cl_one_cir_two'");
    view = finder.findRequiredView(source, R.id.cul_cl_one_cir_thr, "field 'cul_cl_one_cir_thr'");
    target.cul_cl_one_cir_thr = finder.castView(view, R.id.cul_cl_one_cir_thr, "field 'cul_cl_one_cir_thr'");
    view = finder.findRequiredView(source, R.id.cul_cl_one_cir_four, "field 'cul_cl_one_cir_four'");
    target.cul_cl_one_cir_four = finder.castView(view, R.id.cul_cl_one_cir_four, "field 'cul_cl_one_cir_four'");
  }

  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.lyHead = null;
    target.img_open = null;
    target.img_pause = null;
    target.img_close = null;
    target.cul_cl_one_cur_iv = null;
    target.cul_cl_one_stu_tv = null;
    target.cul_cl_one_cir_one = null;
    target.cul_cl_one_cir_two = null;
    target.cul_cl_one_cir_thr = null;
    target.cul_cl_one_cir_four = null;
  }
}
