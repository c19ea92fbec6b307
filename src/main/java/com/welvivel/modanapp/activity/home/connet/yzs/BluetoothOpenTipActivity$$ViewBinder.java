/*
 * Binds the five views of a BluetoothOpenTipActivity to its fields through ButterKnife's Finder,
 * and sends clicks on btnBack and btnNext to the activity's onClick method. Each view is looked up
 * by id and cast into the target field, and only the two buttons get a debouncing listener that
 * forwards the clicked view. unbind nulls the same five fields and must stay in step with bind.
 */
package com.welvivel.modanapp.activity.home.connet.yzs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class BluetoothOpenTipActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.connet.yzs.BluetoothOpenTipActivity> implements ButterKnife.ViewBinder<T> {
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
    // llTopTip, tvEnterConfigWifiTip and imState are bound as fields only, with no listener.
    view = finder.findRequiredView(source, R.id.llTopTip, "field 'llTopTip'");
    target.llTopTip = finder.castView(view, R.id.llTopTip, "field 'llTopTip'");
    view = finder.findRequiredView(source, R.id.tvEnterConfigWifiTip, "field 'tvEnterConfigWifiTip'");
    target.tvEnterConfigWifiTip = finder.castView(view, R.id.tvEnterConfigWifiTip, "field 'tvEnterConfigWifiTip'");
    view = finder.findRequiredView(source, R.id.imState, "field 'imState'");
    target.imState = finder.castView(view, R.id.imState, "field 'imState'");
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Drops each reference set in bind so the activity no longer holds its views.
    target.btnBack = null;
    target.llTopTip = null;
    target.tvEnterConfigWifiTip = null;
    target.imState = null;
    target.btnNext = null;
  }
}
