/*
 * Wires the Bluetooth tip screen's five fields to its layout and routes clicks on the back and
 * next buttons to the activity's onClick; unbind clears the fields.
 */
package com.welvivel.modanapp.activity.home.connet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class BluetoothOpenTipActivity$$ViewBinder<T extends BluetoothOpenTipActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view is found once, cast into the field, then given a listener; the description
        // names both the field and the method, so a missing id reports both uses.
        view = (View) finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
        // Setup values read in initArgs and passed on unchanged; an absent extra stays null and is
        // forwarded as null.
        target.btnBack = (ImageView) finder.castView(view, R.id.btnBack, "field 'btnBack'");
        // DebouncingOnClickListener drops a second tap that arrives before the first is handled,
        // so a double tap on next does not start two search screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llTopTip = (LinearLayout) finder.castView(finder.<View>findRequiredView(source, R.id.llTopTip, "field 'llTopTip'"), R.id.llTopTip, "field 'llTopTip'");
        target.tvEnterConfigWifiTip = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tvEnterConfigWifiTip, "field 'tvEnterConfigWifiTip'"), R.id.tvEnterConfigWifiTip, "field 'tvEnterConfigWifiTip'");
        target.imState = (ImageView) finder.castView(finder.<View>findRequiredView(source, R.id.imState, "field 'imState'"), R.id.imState, "field 'imState'");
        view = (View) finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
        target.btnNext = (Button) finder.castView(view, R.id.btnNext, "field 'btnNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay on the views.
        target.btnBack = null;
        target.llTopTip = null;
        target.tvEnterConfigWifiTip = null;
        target.imState = null;
        target.btnNext = null;
    }
}
