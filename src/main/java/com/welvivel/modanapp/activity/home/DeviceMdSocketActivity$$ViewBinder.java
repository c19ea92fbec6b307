/*
 * Connects the socket-control screen's layout to the fields of DeviceMdSocketActivity, and later
 * disconnects it. bind looks up nineteen view ids through the ButterKnife Finder and casts each
 * view to the type of the field it fills. unbind sets the same nineteen fields back to null. Any
 * field added to the activity with a binding annotation must appear in both methods, or it is
 * either never filled or never released.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

/**
 * The type parameter lets the same binder write the package-visible view fields of
 * DeviceMdSocketActivity or of any subclass of it.
 */
public class DeviceMdSocketActivity$$ViewBinder<T extends DeviceMdSocketActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Each assignment takes two steps: findRequiredView fails if the id is absent, then
		// castView checks the type. The id and description are passed to both calls so that either
		// failure names the same field.
		target.img_quan = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_quan, "field 'img_quan'"), R.id.img_quan, "field 'img_quan'");
		target.ds_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ds_tv, "field 'ds_tv'"), R.id.ds_tv, "field 'ds_tv'");
		target.open_cl = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.open_cl, "field 'open_cl'"), R.id.open_cl, "field 'open_cl'");
		target.close_rl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.close_rl, "field 'close_rl'"), R.id.close_rl, "field 'close_rl'");
		target.top_rl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.top_rl, "field 'top_rl'"), R.id.top_rl, "field 'top_rl'");
		target.imgBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'"), R.id.imgBack, "field 'imgBack'");
		target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
		target.imgSetting = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'"), R.id.imgSetting, "field 'imgSetting'");
		target.share_btn = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.share_btn, "field 'share_btn'"), R.id.share_btn, "field 'share_btn'");
		target.ly_head = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_head, "field 'ly_head'"), R.id.ly_head, "field 'ly_head'");
		target.order_lr = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.order_lr, "field 'order_lr'"), R.id.order_lr, "field 'order_lr'");
		target.ds_lr = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ds_lr, "field 'ds_lr'"), R.id.ds_lr, "field 'ds_lr'");
		target.power_lr = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.power_lr, "field 'power_lr'"), R.id.power_lr, "field 'power_lr'");
		target.ds_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ds_iv, "field 'ds_iv'"), R.id.ds_iv, "field 'ds_iv'");
		target.order_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.order_iv, "field 'order_iv'"), R.id.order_iv, "field 'order_iv'");
		target.power_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.power_iv, "field 'power_iv'"), R.id.power_iv, "field 'power_iv'");
		target.ds_lr_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ds_lr_tv, "field 'ds_lr_tv'"), R.id.ds_lr_tv, "field 'ds_lr_tv'");
		target.order_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_tv, "field 'order_tv'"), R.id.order_tv, "field 'order_tv'");
		target.power_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.power_tv, "field 'power_tv'"), R.id.power_tv, "field 'power_tv'");
	}

	@Override
	public void unbind(T target) {
		target.img_quan = null;
		target.ds_tv = null;
		target.open_cl = null;
		target.close_rl = null;
		target.top_rl = null;
		target.imgBack = null;
		target.tvTitle = null;
		target.imgSetting = null;
		target.share_btn = null;
		target.ly_head = null;
		target.order_lr = null;
		target.ds_lr = null;
		target.power_lr = null;
		target.ds_iv = null;
		target.order_iv = null;
		target.power_iv = null;
		target.ds_lr_tv = null;
		target.order_tv = null;
		target.power_tv = null;
	}
}
