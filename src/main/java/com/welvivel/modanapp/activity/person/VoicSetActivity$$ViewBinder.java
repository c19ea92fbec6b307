/*
 * Binds VoicSetActivity's title bar, source row and source label to their layout ids, casting each
 * found view to its field type. unbind nulls the same three fields. The ids must exist in the
 * layout in place when bind runs.
 */
package com.welvivel.modanapp.activity.person;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.widget.TitleBar;

public class VoicSetActivity$$ViewBinder<T extends VoicSetActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.mTitleBar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.dv_vdo_lr, "field 'dv_vdo_lr'");
        target.dv_vdo_lr = finder.castView(view, R.id.dv_vdo_lr, "field 'dv_vdo_lr'");
        view = finder.findRequiredView(source, R.id.dv_vdo, "field 'dv_vdo'");
        target.dv_vdo = finder.castView(view, R.id.dv_vdo, "field 'dv_vdo'");
    }

    @Override
    public void unbind(T target) {
        // All three fields that bind set are cleared here.
        target.mTitleBar = null;
        target.dv_vdo_lr = null;
        target.dv_vdo = null;
    }
}
