/*
 * Binds the title bar and scene list views of MySceneActivity's layout to its fields by resource
 * id, then nulls them again on unbind. Each view is looked up as required and cast to the field's
 * type.
 */
package com.welvivel.modanapp.activity.person;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.widget.TitleBar;

public class MySceneActivity$$ViewBinder<T extends MySceneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The one local view is reused: each id is found, then cast and assigned before the next lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) finder.castView(view, R.id.mTitleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.rv_scene, "field 'rv_scene'");
    target.rv_scene = (RecyclerView) finder.castView(view, R.id.rv_scene, "field 'rv_scene'");
  }

  /**
   * Clearing both fields drops the activity's references to the bound views.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.rv_scene = null;
  }
}
