/*
 * Fills SplashActivity's two annotated layout fields by required lookup and cast, and clears both
 * in unbind.
 */
package com.welvivel.modanapp.activity.common;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
      target.lr_set = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lr_set, "field 'lr_set'"), R.id.lr_set, "field 'lr_set'");
      target.ll_root = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_root, "field 'll_root'"), R.id.ll_root, "field 'll_root'");
    }

    /**
     * Clears exactly the fields bind set, so the activity no longer references those views.
     */
    @Override public void unbind(T target) {
      target.lr_set = null;
      target.ll_root = null;
    }
}
