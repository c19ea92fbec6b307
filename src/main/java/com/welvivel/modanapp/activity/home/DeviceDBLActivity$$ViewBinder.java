/*
 * Copies each view the activity needs out of its inflated layout into the matching fields of
 * DeviceDBLActivity, and clears those fields again on unbind. ButterKnife calls bind with a Finder
 * and a source (here the activity passed to ButterKnife.bind(this)). The finder looks up each id
 * and casts it to the field's declared type. unbind sets the same fields back to null. The two
 * methods must list the same fields, so a view added to the activity's @Bind fields needs a line
 * in both.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

/**
 * The type bound T extends DeviceDBLActivity so the binder can assign the activity's
 * package-private view fields directly, which works only because both classes sit in the same
 * package.
 */
public class DeviceDBLActivity$$ViewBinder<T extends DeviceDBLActivity> implements ButterKnife.ViewBinder<T> {


    /**
     * Each lookup goes through findRequiredView, which in ButterKnife throws when the id is absent
     * from the source's layout. A layout missing any one of these 27 ids therefore fails at bind
     * time instead of leaving a null field. The quoted "field '...'" text is only used to name the
     * field in that error message.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // castView checks the found view against the field's class and throws with the same field
        // description on a mismatch. For example, if R.id.imgBack were changed to a TextView in
        // the layout, binding would fail here rather than later at a cast in the activity.
        target.imgBack = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.imgBack, "field 'imgBack'"), R.id.imgBack, "field 'imgBack'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        target.imgSetting = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.imgSetting, "field 'imgSetting'"), R.id.imgSetting, "field 'imgSetting'");
        // The layout ids and field names differ for a few views (ly_head to lyHead, ly_main to
        // lyMain), so renaming either side means changing both the @Bind annotation and this line.
        target.lyHead = (RelativeLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.ly_head, "field 'lyHead'"), R.id.ly_head, "field 'lyHead'");
        target.lyClose = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.lyClose, "field 'lyClose'"), R.id.lyClose, "field 'lyClose'");
        target.lyOpen = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.lyOpen, "field 'lyOpen'"), R.id.lyOpen, "field 'lyOpen'");
        target.lyHysz = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.lyHysz, "field 'lyHysz'"), R.id.lyHysz, "field 'lyHysz'");
        target.lyAbbSz = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.lyAbbSz, "field 'lyAbbSz'"), R.id.lyAbbSz, "field 'lyAbbSz'");
        target.lyHysd = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.lyHysd, "field 'lyHysd'"), R.id.lyHysd, "field 'lyHysd'");
        target.lyMs = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.lyMs, "field 'lyMs'"), R.id.lyMs, "field 'lyMs'");
        target.lyWdms = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.lyWdms, "field 'lyWdms'"), R.id.lyWdms, "field 'lyWdms'");
        target.lyDs = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.lyDs, "field 'lyDs'"), R.id.lyDs, "field 'lyDs'");
        target.lyKg = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.lyKg, "field 'lyKg'"), R.id.lyKg, "field 'lyKg'");
        target.tvSetwd = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tvSetwd, "field 'tvSetwd'"), R.id.tvSetwd, "field 'tvSetwd'");
        target.tvSetds = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tvSetds, "field 'tvSetds'"), R.id.tvSetds, "field 'tvSetds'");
        target.tvSetkg = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tvSetkg, "field 'tvSetkg'"), R.id.tvSetkg, "field 'tvSetkg'");
        target.lyMain = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.ly_main, "field 'lyMain'"), R.id.ly_main, "field 'lyMain'");
        target.tvABWD = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tvABWD, "field 'tvABWD'"), R.id.tvABWD, "field 'tvABWD'");
        target.tvBBWD = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tvBBWD, "field 'tvBBWD'"), R.id.tvBBWD, "field 'tvBBWD'");
        target.tvStatusA = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tvStatusA, "field 'tvStatusA'"), R.id.tvStatusA, "field 'tvStatusA'");
        target.tvStatusB = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tvStatusB, "field 'tvStatusB'"), R.id.tvStatusB, "field 'tvStatusB'");
        target.tv_errorA = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_errorA, "field 'tv_errorA'"), R.id.tv_errorA, "field 'tv_errorA'");
        target.tv_errorB = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_errorB, "field 'tv_errorB'"), R.id.tv_errorB, "field 'tv_errorB'");
        target.ly_errorA = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.ly_errorA, "field 'ly_errorA'"), R.id.ly_errorA, "field 'ly_errorA'");
        target.ly_errorB = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.ly_errorB, "field 'ly_errorB'"), R.id.ly_errorB, "field 'ly_errorB'");
        target.tvSetHy = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tvSetHy, "field 'tvSetHy'"), R.id.tvSetHy, "field 'tvSetHy'");
        target.tv_colorHy = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_colorHy, "field 'tv_colorHy'"), R.id.tv_colorHy, "field 'tv_colorHy'");
    }

    /**
     * Drops every reference set by bind, so the views can be collected with the activity's layout.
     * Any activity code that touches these fields after unbind gets a NullPointerException.
     */
    @Override
    public void unbind(T target) {
        // Order does not matter here; each assignment is independent and mirrors one bind line
        // above.
        target.imgBack = null;
        target.tvTitle = null;
        target.imgSetting = null;
        target.lyHead = null;
        target.lyClose = null;
        target.lyOpen = null;
        target.lyHysz = null;
        target.lyAbbSz = null;
        target.lyHysd = null;
        target.lyMs = null;
        target.lyWdms = null;
        target.lyDs = null;
        target.lyKg = null;
        target.tvSetwd = null;
        target.tvSetds = null;
        target.tvSetkg = null;
        target.lyMain = null;
        target.tvABWD = null;
        target.tvBBWD = null;
        target.tvStatusA = null;
        target.tvStatusB = null;
        target.tv_errorA = null;
        target.tv_errorB = null;
        target.ly_errorA = null;
        target.ly_errorB = null;
        target.tvSetHy = null;
        target.tv_colorHy = null;
    }
}
