/*
 * Finds the full-screen SurfaceView by id and casts it to SurfaceView when the playback screen is
 * bound, then clears that field on unbind. A missing view makes the lookup fail rather than
 * leaving the field null.
 */
package com.welvivel.modanapp.activity.home;

import android.view.SurfaceView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class FullPlayActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.FullPlayActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.realplay_sv, "field 'mRealPlaySv'");
		target.mRealPlaySv = (SurfaceView) finder.castView(view, R.id.realplay_sv, "field 'mRealPlaySv'");
	}

	@Override
	public void unbind(T target) {
		target.mRealPlaySv = null;
	}
}
