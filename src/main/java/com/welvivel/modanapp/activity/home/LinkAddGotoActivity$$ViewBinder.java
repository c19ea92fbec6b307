/*
 * Copies the five views with the listed IDs from the inflated layout into the matching fields of a
 * LinkAddGotoActivity, and clears those fields again on unbind. Each lookup is required, so the
 * layout must contain every ID with a view castable to the field's type.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class LinkAddGotoActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.LinkAddGotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The description string names the field in the error raised when the ID is absent or the view
    // cannot be cast.
    target.imgBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'"), R.id.imgBack, "field 'imgBack'");
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.tv_save = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_save, "field 'tv_save'"), R.id.tv_save, "field 'tv_save'");
    target.goto_til_cl = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.goto_til_cl, "field 'goto_til_cl'"), R.id.goto_til_cl, "field 'goto_til_cl'");
    target.goto_rv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.goto_rv, "field 'goto_rv'"), R.id.goto_rv, "field 'goto_rv'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views once the binding is
    // released.
    target.imgBack = null;
    target.tvTitle = null;
    target.tv_save = null;
    target.goto_til_cl = null;
    target.goto_rv = null;
  }
}
