/*
 * Connects each view field of DevSwitchYQS13Activity to its view in the inflated layout, and later
 * lets go of them again. bind looks up each id through the Finder, which takes the view from
 * source, and castView turns it into the field's declared type before the field is set. unbind
 * sets the same 30 fields back to null. The binder writes the fields directly, so they must stay
 * non-private and the binder must stay in the activity's package.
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
 * T is bounded by the activity rather than fixed to it, so a subclass of the page can be bound by
 * this same binder and every field assignment stays type-checked.
 */
public class DevSwitchYQS13Activity$$ViewBinder<T extends DevSwitchYQS13Activity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field goes through the same two steps. findRequiredView fails with the quoted
     * description when the id is absent from source, and castView fails with that description when
     * the view's type doesn't match the field. A layout change that renames or retypes any of
     * these ids therefore breaks binding here, when the page is bound, rather than at first use.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only carries each found view from the lookup to
        // its cast.
        View view;
        // The header background and the title bar views come first; the order of lookups doesn't
        // matter, since each assignment stands alone.
        view = finder.findRequiredView(source, R.id.top_rl, "field 'top_rl'");
        target.top_rl = (RelativeLayout) finder.castView(view, R.id.top_rl, "field 'top_rl'");
        view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
        target.imgBack = (ImageView) finder.castView(view, R.id.imgBack, "field 'imgBack'");
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
        target.imgSetting = (ImageView) finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
        view = finder.findRequiredView(source, R.id.share_btn, "field 'share_btn'");
        target.share_btn = (ImageView) finder.castView(view, R.id.share_btn, "field 'share_btn'");
        // Channel one and two rows, their lamp icons and their timer icons follow. The rows are
        // the click targets the activity registers, while the icons are only repainted.
        view = finder.findRequiredView(source, R.id.bed_ligh_lr, "field 'bed_ligh_lr'");
        target.bed_ligh_lr = (LinearLayout) finder.castView(view, R.id.bed_ligh_lr, "field 'bed_ligh_lr'");
        view = finder.findRequiredView(source, R.id.nigh_ligh_lr, "field 'nigh_ligh_lr'");
        target.nigh_ligh_lr = (LinearLayout) finder.castView(view, R.id.nigh_ligh_lr, "field 'nigh_ligh_lr'");
        view = finder.findRequiredView(source, R.id.bed_ligh_iv, "field 'bed_ligh_iv'");
        target.bed_ligh_iv = (ImageView) finder.castView(view, R.id.bed_ligh_iv, "field 'bed_ligh_iv'");
        view = finder.findRequiredView(source, R.id.nigh_ligh_iv, "field 'nigh_ligh_iv'");
        target.nigh_ligh_iv = (ImageView) finder.castView(view, R.id.nigh_ligh_iv, "field 'nigh_ligh_iv'");
        view = finder.findRequiredView(source, R.id.ds_one_iv, "field 'ds_one_iv'");
        target.ds_one_iv = (ImageView) finder.castView(view, R.id.ds_one_iv, "field 'ds_one_iv'");
        view = finder.findRequiredView(source, R.id.ds_two_iv, "field 'ds_two_iv'");
        target.ds_two_iv = (ImageView) finder.castView(view, R.id.ds_two_iv, "field 'ds_two_iv'");
        // These are the channel three row, name, icon and state text, followed by its timer row,
        // timer icon and timer text.
        view = finder.findRequiredView(source, R.id.pow_thr_lr, "field 'pow_thr_lr'");
        target.pow_thr_lr = (LinearLayout) finder.castView(view, R.id.pow_thr_lr, "field 'pow_thr_lr'");
        view = finder.findRequiredView(source, R.id.pow_thr_name_tv, "field 'pow_thr_name_tv'");
        target.pow_thr_name_tv = (TextView) finder.castView(view, R.id.pow_thr_name_tv, "field 'pow_thr_name_tv'");
        view = finder.findRequiredView(source, R.id.pow_thr_iv, "field 'pow_thr_iv'");
        target.pow_thr_iv = (ImageView) finder.castView(view, R.id.pow_thr_iv, "field 'pow_thr_iv'");
        view = finder.findRequiredView(source, R.id.pow_thr_val_tv, "field 'pow_thr_val_tv'");
        target.pow_thr_val_tv = (TextView) finder.castView(view, R.id.pow_thr_val_tv, "field 'pow_thr_val_tv'");
        view = finder.findRequiredView(source, R.id.ds_rl_thr, "field 'ds_rl_thr'");
        target.ds_rl_thr = (LinearLayout) finder.castView(view, R.id.ds_rl_thr, "field 'ds_rl_thr'");
        view = finder.findRequiredView(source, R.id.ds_thr_iv, "field 'ds_thr_iv'");
        target.ds_thr_iv = (ImageView) finder.castView(view, R.id.ds_thr_iv, "field 'ds_thr_iv'");
        view = finder.findRequiredView(source, R.id.ds_thr_til_tv, "field 'ds_thr_til_tv'");
        target.ds_thr_til_tv = (TextView) finder.castView(view, R.id.ds_thr_til_tv, "field 'ds_thr_til_tv'");
        view = finder.findRequiredView(source, R.id.tvdssts_3, "field 'tvdssts_3'");
        target.tvdssts_3 = (TextView) finder.castView(view, R.id.tvdssts_3, "field 'tvdssts_3'");
        view = finder.findRequiredView(source, R.id.pow_one_name_tv, "field 'pow_one_name_tv'");
        target.pow_one_name_tv = (TextView) finder.castView(view, R.id.pow_one_name_tv, "field 'pow_one_name_tv'");
        view = finder.findRequiredView(source, R.id.pow_two_name_tv, "field 'pow_two_name_tv'");
        target.pow_two_name_tv = (TextView) finder.castView(view, R.id.pow_two_name_tv, "field 'pow_two_name_tv'");
        view = finder.findRequiredView(source, R.id.pow_one_val_tv, "field 'pow_one_val_tv'");
        target.pow_one_val_tv = (TextView) finder.castView(view, R.id.pow_one_val_tv, "field 'pow_one_val_tv'");
        view = finder.findRequiredView(source, R.id.pow_two_val_tv, "field 'pow_two_val_tv'");
        target.pow_two_val_tv = (TextView) finder.castView(view, R.id.pow_two_val_tv, "field 'pow_two_val_tv'");
        view = finder.findRequiredView(source, R.id.ds_rl_one, "field 'ds_rl_one'");
        target.ds_rl_one = (LinearLayout) finder.castView(view, R.id.ds_rl_one, "field 'ds_rl_one'");
        view = finder.findRequiredView(source, R.id.tvdssts, "field 'tvdssts'");
        target.tvdssts = (TextView) finder.castView(view, R.id.tvdssts, "field 'tvdssts'");
        view = finder.findRequiredView(source, R.id.ds_rl_two, "field 'ds_rl_two'");
        target.ds_rl_two = (LinearLayout) finder.castView(view, R.id.ds_rl_two, "field 'ds_rl_two'");
        view = finder.findRequiredView(source, R.id.tvdssts_2, "field 'tvdssts_2'");
        target.tvdssts_2 = (TextView) finder.castView(view, R.id.tvdssts_2, "field 'tvdssts_2'");
        // This is the master power block: the container takes the tap, while the image and the
        // text show the overall on or off state.
        view = finder.findRequiredView(source, R.id.pow_cl, "field 'pow_cl'");
        target.pow_cl = (ConstraintLayout) finder.castView(view, R.id.pow_cl, "field 'pow_cl'");
        view = finder.findRequiredView(source, R.id.pow_iv, "field 'pow_iv'");
        target.pow_iv = (ImageView) finder.castView(view, R.id.pow_iv, "field 'pow_iv'");
        view = finder.findRequiredView(source, R.id.pow_val_tv, "field 'pow_val_tv'");
        target.pow_val_tv = (TextView) finder.castView(view, R.id.pow_val_tv, "field 'pow_val_tv'");
    }

    /**
     * unbind must clear exactly the fields that bind set, so a field added to or removed from bind
     * needs the matching line here. After this runs, any use of these fields on the target throws
     * a NullPointerException.
     */
    @Override
    public void unbind(T target) {
        target.top_rl = null;
        target.imgBack = null;
        target.tvTitle = null;
        target.imgSetting = null;
        target.share_btn = null;
        target.bed_ligh_lr = null;
        target.nigh_ligh_lr = null;
        target.bed_ligh_iv = null;
        target.nigh_ligh_iv = null;
        target.ds_one_iv = null;
        target.ds_two_iv = null;
        target.pow_thr_lr = null;
        target.pow_thr_name_tv = null;
        target.pow_thr_iv = null;
        target.pow_thr_val_tv = null;
        target.ds_rl_thr = null;
        target.ds_thr_iv = null;
        target.ds_thr_til_tv = null;
        target.tvdssts_3 = null;
        target.pow_one_name_tv = null;
        target.pow_two_name_tv = null;
        target.pow_one_val_tv = null;
        target.pow_two_val_tv = null;
        target.ds_rl_one = null;
        target.tvdssts = null;
        target.ds_rl_two = null;
        target.tvdssts_2 = null;
        target.pow_cl = null;
        target.pow_iv = null;
        target.pow_val_tv = null;
    }
}
