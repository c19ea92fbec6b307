/*
 * Binds each of the eleven view fields of a MenuActivity2 to the view with the matching layout id,
 * and clears them again in unbind. bind must run after the activity's content view is set, because
 * each lookup searches the source for a view that is required to exist. unbind nulls the same
 * fields, so the activity no longer holds its views.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ajguan.library.EasyRefreshLayout;
import com.welvivel.modanapp.R;

/**
 * Generic over T, so the binder also serves subclasses of MenuActivity2, writing straight into
 * their package-visible fields.
 */
public class MenuActivity2$$ViewBinder<T extends MenuActivity2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each line looks up a required view by id, then casts it to the field's type. The
        // description string names the field in the error raised if the view is missing. A missing
        // view or one of another class fails here at bind time rather than later as a null field.
        target.imgBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'"), R.id.imgBack, "field 'imgBack'");
        target.imgSetting = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'"), R.id.imgSetting, "field 'imgSetting'");
        target.menu_pro_lr = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.menu_pro_lr, "field 'menu_pro_lr'"), R.id.menu_pro_lr, "field 'menu_pro_lr'");
        target.tv_tj = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tj, "field 'tv_tj'"), R.id.tv_tj, "field 'tv_tj'");
        target.tv_my = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_my, "field 'tv_my'"), R.id.tv_my, "field 'tv_my'");
        target.tv_wwc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_wwc, "field 'tv_wwc'"), R.id.tv_wwc, "field 'tv_wwc'");
        target.tv_ywc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ywc, "field 'tv_ywc'"), R.id.tv_ywc, "field 'tv_ywc'");
        target.iv_wwc = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_wwc, "field 'iv_wwc'"), R.id.iv_wwc, "field 'iv_wwc'");
        target.iv_ywc = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_ywc, "field 'iv_ywc'"), R.id.iv_ywc, "field 'iv_ywc'");
        target.mRefreshLayout = (EasyRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'"), R.id.mRefreshLayout, "field 'mRefreshLayout'");
        target.menu_list_rv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.menu_list_rv, "field 'menu_list_rv'"), R.id.menu_list_rv, "field 'menu_list_rv'");
    }

    /**
     * Nulls exactly the fields bind set. After this, any use of those views through the target
     * dereferences null.
     */
    @Override
    public void unbind(T target) {
        target.imgBack = null;
        target.imgSetting = null;
        target.menu_pro_lr = null;
        target.tv_tj = null;
        target.tv_my = null;
        target.tv_wwc = null;
        target.tv_ywc = null;
        target.iv_wwc = null;
        target.iv_ywc = null;
        target.mRefreshLayout = null;
        target.menu_list_rv = null;
    }
}
