/*
 * Connects ten view fields of the scene activity to their layout views by id, and clears them
 * again. bind looks up each id as a required view, casts it to the field's type and stores it in
 * the target. unbind sets the same ten fields back to null.
 */
package com.welvivel.modanapp.activity.person;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.widget.TitleBar;

public class GreatSceneActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.person.GreatSceneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Called once the activity's layout is in place. Each lookup uses findRequiredView, so a missing
   * id makes ButterKnife throw instead of leaving the field null. The id and field description
   * passed to both the lookup and the cast let either failure name the field involved.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Fields are assigned directly on the target, so the activity must declare them non-private,
    // as its package-visible bound fields are.
    target.mTitleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'"), R.id.mTitleBar, "field 'mTitleBar'");
    target.et_name = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_name, "field 'et_name'"), R.id.et_name, "field 'et_name'");
    target.tv_del = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_del, "field 'tv_del'"), R.id.tv_del, "field 'tv_del'");
    target.iv_scene_bg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_scene_bg, "field 'iv_scene_bg'"), R.id.iv_scene_bg, "field 'iv_scene_bg'");
    target.lr_scene_bg = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lr_scene_bg, "field 'lr_scene_bg'"), R.id.lr_scene_bg, "field 'lr_scene_bg'");
    target.vd_rv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.vd_rv, "field 'vd_rv'"), R.id.vd_rv, "field 'vd_rv'");
    target.dv_vdo_lr = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.dv_vdo_lr, "field 'dv_vdo_lr'"), R.id.dv_vdo_lr, "field 'dv_vdo_lr'");
    target.dv_vdo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dv_vdo, "field 'dv_vdo'"), R.id.dv_vdo, "field 'dv_vdo'");
    target.dv_room_lr = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.dv_room_lr, "field 'dv_room_lr'"), R.id.dv_room_lr, "field 'dv_room_lr'");
    target.dv_room = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dv_room, "field 'dv_room'"), R.id.dv_room, "field 'dv_room'");
  }

  /**
   * Nulls exactly the fields that bind assigned, so the activity stops holding view references
   * afterwards. When a binding is added to or removed from one method, the other must change to
   * match.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.et_name = null;
    target.tv_del = null;
    target.iv_scene_bg = null;
    target.lr_scene_bg = null;
    target.vd_rv = null;
    target.dv_vdo_lr = null;
    target.dv_vdo = null;
    target.dv_room_lr = null;
    target.dv_room = null;
  }
}
