/*
 * Fills AddCapuActivity's eleven annotated view fields and wires two of them, img_back and
 * tv_confirm, to onViewClicked. For those two, the found view is held in a local so that the same
 * instance is both cast into the field and given a DebouncingOnClickListener. The other nine are
 * looked up and cast in a single expression each. unbind nulls all eleven fields but does not
 * remove the click listeners from the views.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class AddCapuActivity$$ViewBinder<T extends AddCapuActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method, so a missing view is reported for
        // both uses.
        view = (View) finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
        target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
        // DebouncingOnClickListener drops further taps that arrive before it re-enables itself, so
        // a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Both listeners call the same method, which tells the views apart by their id.
                target.onViewClicked(clicked
                );
            }
        });

        target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        // The local view is reused for the second clickable view after img_back's listener is set.
        view = (View) finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
        target.tv_confirm = (TextView) finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked
                );
            }
        });

        target.ly_head = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_head, "field 'ly_head'"), R.id.ly_head, "field 'ly_head'");
        target.capu_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.capu_iv, "field 'capu_iv'"), R.id.capu_iv, "field 'capu_iv'");
        target.time_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time_tv, "field 'time_tv'"), R.id.time_tv, "field 'time_tv'");
        target.name_til_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name_til_tv, "field 'name_til_tv'"), R.id.name_til_tv, "field 'name_til_tv'");
        target.name_val_et = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.name_val_et, "field 'name_val_et'"), R.id.name_val_et, "field 'name_val_et'");
        target.cap_name_cl = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.cap_name_cl, "field 'cap_name_cl'"), R.id.cap_name_cl, "field 'cap_name_cl'");
        target.cont_til_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.cont_til_tv, "field 'cont_til_tv'"), R.id.cont_til_tv, "field 'cont_til_tv'");
        target.cont_val_et = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.cont_val_et, "field 'cont_val_et'"), R.id.cont_val_et, "field 'cont_val_et'");
    }

    /**
     * Only the fields are nulled. The views keep their listeners, which still hold the target.
     */
    @Override
    public void unbind(T target) {
        target.img_back = null;
        target.tv_title = null;
        target.tv_confirm = null;
        target.ly_head = null;
        target.capu_iv = null;
        target.time_tv = null;
        target.name_til_tv = null;
        target.name_val_et = null;
        target.cap_name_cl = null;
        target.cont_til_tv = null;
        target.cont_val_et = null;

    }
}
