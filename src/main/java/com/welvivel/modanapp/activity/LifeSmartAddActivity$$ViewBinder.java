/*
 * Assigns LifeSmartAddActivity's six view fields from the layout by id in bind, and sets them back
 * to null in unbind. The set of fields must match the activity's @Bind annotations.
 */
package com.welvivel.modanapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.widget.TitleBar;

public class LifeSmartAddActivity$$ViewBinder<T extends LifeSmartAddActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id, or a view of the wrong class, ends binding with an exception naming the quoted
   * field, so the layout must define all six ids.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.mTitleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.myRecyclerView, "field 'myRecyclerView'");
    target.myRecyclerView = finder.castView(view, R.id.myRecyclerView, "field 'myRecyclerView'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.clickFlag, "field 'clickFlag'");
    target.clickFlag = finder.castView(view, R.id.clickFlag, "field 'clickFlag'");
    // The id ly_life binds to the field lyLife, which the activity uses as a click target.
    view = finder.findRequiredView(source, R.id.ly_life, "field 'lyLife'");
    target.lyLife = finder.castView(view, R.id.ly_life, "field 'lyLife'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.myRecyclerView = null;
    target.img = null;
    target.name = null;
    target.clickFlag = null;
    target.lyLife = null;
  }
}
