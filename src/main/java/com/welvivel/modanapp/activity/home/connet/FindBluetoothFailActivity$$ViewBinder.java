/*
 * Wires the Bluetooth search failure screen's five fields to its layout and sends clicks on the
 * back and retry buttons to the activity's onClick through debouncing listeners; unbind clears the
 * fields.
 */
package com.welvivel.modanapp.activity.home.connet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class FindBluetoothFailActivity$$ViewBinder<T extends FindBluetoothFailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view is found once with a description naming both the field and the click method,
        // cast into the field, then given its listener, so a missing id names both uses.
        view = (View) finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
        target.btnBack = (ImageView) finder.castView(view, R.id.btnBack, "field 'btnBack'");
        // Debouncing drops a repeat tap that lands before the first is handled, so a fast double
        // tap on retry does not open two search screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.searchFailTitle = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.searchFailTitle, "field 'searchFailTitle'"), R.id.searchFailTitle, "field 'searchFailTitle'");
        target.searchBackground = (ImageView) finder.castView(finder.<View>findRequiredView(source, R.id.searchBackground, "field 'searchBackground'"), R.id.searchBackground, "field 'searchBackground'");
        target.imageSuccess = (ImageView) finder.castView(finder.<View>findRequiredView(source, R.id.imageSuccess, "field 'imageSuccess'"), R.id.imageSuccess, "field 'imageSuccess'");
        view = (View) finder.findRequiredView(source, R.id.btnRetry, "field 'btnRetry' and method 'onClick'");
        target.btnRetry = (Button) finder.castView(view, R.id.btnRetry, "field 'btnRetry'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners set in bind stay on the views.
        target.btnBack = null;
        target.searchFailTitle = null;
        target.searchBackground = null;
        target.imageSuccess = null;
        target.btnRetry = null;
    }
}
