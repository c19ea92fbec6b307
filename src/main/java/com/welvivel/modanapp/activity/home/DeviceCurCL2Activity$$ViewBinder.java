/*
 * Connects the activity's annotated view fields to the views with matching ids inside source, and
 * clears those fields again on unbind. bind looks up each id and casts the found view to the
 * field's type. unbind sets all ten fields to null so the activity no longer holds its views.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;

public class DeviceCurCL2Activity$$ViewBinder<T extends DeviceCurCL2Activity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls first requires a view with the id, then casts it to the field's declared
     * type. The quoted string only labels the field in the error raised when the view is absent or
     * of the wrong type. Ids and field names need not match, as with ly_head bound to lyHead.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
        target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
        target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
        view = finder.findRequiredView(source, R.id.cur_cl_iv, "field 'cur_cl_iv'");
        target.cur_cl_iv = finder.castView(view, R.id.cur_cl_iv, "field 'cur_cl_iv'");
        view = finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'");
        target.lyHead = finder.castView(view, R.id.ly_head, "field 'lyHead'");
        view = finder.findRequiredView(source, R.id.ly_open, "field 'ly_open'");
        target.ly_open = finder.castView(view, R.id.ly_open, "field 'ly_open'");
        view = finder.findRequiredView(source, R.id.ly_pause, "field 'ly_pause'");
        target.ly_pause = finder.castView(view, R.id.ly_pause, "field 'ly_pause'");
        view = finder.findRequiredView(source, R.id.ly_close, "field 'ly_close'");
        target.ly_close = finder.castView(view, R.id.ly_close, "field 'ly_close'");
        view = finder.findRequiredView(source, R.id.IndicSeekBar1, "field 'IndicSeekBar1'");
        target.IndicSeekBar1 = finder.castView(view, R.id.IndicSeekBar1, "field 'IndicSeekBar1'");
        view = finder.findRequiredView(source, R.id.cul_cl2_ctl_rl, "field 'cul_cl2_ctl_rl'");
        target.cul_cl2_ctl_rl = finder.castView(view, R.id.cul_cl2_ctl_rl, "field 'cul_cl2_ctl_rl'");
    }

    /**
     * Nulls exactly the fields filled in bind, so both lists must change together when a view is
     * added or removed.
     */
    @Override
    public void unbind(T target) {
        target.imgBack = null;
        target.tvTitle = null;
        target.imgSetting = null;
        target.cur_cl_iv = null;
        target.lyHead = null;
        target.ly_open = null;
        target.ly_pause = null;
        target.ly_close = null;
        target.IndicSeekBar1 = null;
        target.cul_cl2_ctl_rl = null;
    }
}
