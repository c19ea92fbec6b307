/*
 * Binds the views of SearchBluetoothDeviceActivity for ButterKnife. bind looks up nine views by id
 * from the source, casts each one and stores it in the matching field of the target. It routes
 * clicks on the back, device-name and continue views to the target's single onClick, which tells
 * them apart by view id. unbind sets every one of those fields back to null.
 */
package com.welvivel.modanapp.activity.home.connet.yzs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class SearchBluetoothDeviceActivity$$ViewBinder<T extends
    com.welvivel.modanapp.activity.home.connet.yzs.SearchBluetoothDeviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks the id, and the description string names the
    // field and method in that failure. The same lookup result is kept in view so the click
    // listener can be attached to it.
    view = (View) finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = (ImageView) finder.castView(view, R.id.btnBack, "field 'btnBack'");
    // ButterKnife's DebouncingOnClickListener drops a click that comes right after another one, so
    // one quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.searchTitle, "field 'searchTitle'"), R.id.searchTitle, "field 'searchTitle'");
    target.searchBackground = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.searchBackground, "field 'searchBackground'"), R.id.searchBackground, "field 'searchBackground'");
    target.searchMirror = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.searchMirror, "field 'searchMirror'"), R.id.searchMirror, "field 'searchMirror'");
    target.searchDeviceState = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.searchDeviceState, "field 'searchDeviceState'"), R.id.searchDeviceState, "field 'searchDeviceState'");
    view = (View) finder.findRequiredView(source, R.id.btnDeviceName, "field 'btnDeviceName' and method 'onClick'");
    target.btnDeviceName = (Button) finder.castView(view, R.id.btnDeviceName, "field 'btnDeviceName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgPullArrow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgPullArrow, "field 'imgPullArrow'"), R.id.imgPullArrow, "field 'imgPullArrow'");
    view = (View) finder.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'onClick'");
    target.btnContinue = (Button) finder.castView(view, R.id.btnContinue, "field 'btnContinue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvBluetoothDevices = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lvBluetoothDevices, "field 'lvBluetoothDevices'"), R.id.lvBluetoothDevices, "field 'lvBluetoothDevices'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops this binder's hold on the views once the layout is no longer in
    // use.
    target.btnBack = null;
    target.searchTitle = null;
    target.searchBackground = null;
    target.searchMirror = null;
    target.searchDeviceState = null;
    target.btnDeviceName = null;
    target.imgPullArrow = null;
    target.btnContinue = null;
    target.lvBluetoothDevices = null;
  }
}
