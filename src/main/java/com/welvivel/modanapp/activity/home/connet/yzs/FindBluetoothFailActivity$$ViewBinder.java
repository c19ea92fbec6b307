/*
 * Binds the five views of a FindBluetoothFailActivity to its fields through ButterKnife's Finder,
 * and sends clicks on btnBack and btnRetry to the activity's onClick method. Each view is found by
 * id and cast into the target field, and only the two buttons get a debouncing listener that
 * forwards the clicked view. unbind nulls the same five fields.
 */
package com.welvivel.modanapp.activity.home.connet.yzs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class FindBluetoothFailActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.connet.yzs.FindBluetoothFailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The message names both the field and onClick, so a lookup failure for this id reports both.
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // searchFailTitle, searchBackground and imageSuccess are display-only, with no listener.
    view = finder.findRequiredView(source, R.id.searchFailTitle, "field 'searchFailTitle'");
    target.searchFailTitle = finder.castView(view, R.id.searchFailTitle, "field 'searchFailTitle'");
    view = finder.findRequiredView(source, R.id.searchBackground, "field 'searchBackground'");
    target.searchBackground = finder.castView(view, R.id.searchBackground, "field 'searchBackground'");
    view = finder.findRequiredView(source, R.id.imageSuccess, "field 'imageSuccess'");
    target.imageSuccess = finder.castView(view, R.id.imageSuccess, "field 'imageSuccess'");
    view = finder.findRequiredView(source, R.id.btnRetry, "field 'btnRetry' and method 'onClick'");
    target.btnRetry = finder.castView(view, R.id.btnRetry, "field 'btnRetry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears each reference assigned in bind.
    target.btnBack = null;
    target.searchFailTitle = null;
    target.searchBackground = null;
    target.imageSuccess = null;
    target.btnRetry = null;
  }
}
