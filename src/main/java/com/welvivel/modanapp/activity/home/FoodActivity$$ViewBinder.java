/*
 * Looks up FoodActivity's recipe list, back image, run button and title text by id and stores them
 * in the target's fields, throwing if any id is missing from the layout. No click listeners are
 * set here, because FoodActivity attaches its own in initView. unbind clears the same four fields.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class FoodActivity$$ViewBinder<T extends FoodActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.food_rv, "field 'food_rv'");
    target.food_rv = finder.castView(view, R.id.food_rv, "field 'food_rv'");
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.food_run, "field 'food_run'");
    target.food_run = finder.castView(view, R.id.food_run, "field 'food_run'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.food_rv = null;
    target.imgBack = null;
    target.food_run = null;
    target.tvTitle = null;
  }
}
