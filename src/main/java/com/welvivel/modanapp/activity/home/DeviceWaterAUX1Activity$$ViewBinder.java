/*
 * Connects the water device screen's layout views to the activity's fields and sends taps on six
 * of them to one click handler. bind runs once per binding: each id is looked up, cast to the
 * field's declared type and assigned, and for clickable ids the same looked-up view also gets a
 * debounced click listener. unbind sets every field that bind assigned back to null, so it belongs
 * after bind, and the activity must not use its views once it has run. A missing id or a view of
 * the wrong type stops bind with an exception that names the field.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

import talex.zsw.baselibrary.view.WaveLoadingView.WaveLoadingView;

/**
 * T is bounded by the activity so the binder can assign its package-private fields directly; the
 * binder lives in the same package for that reason.
 */
public class DeviceWaterAUX1Activity$$ViewBinder<T extends DeviceWaterAUX1Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One local holds the view for the clickable ids, because it is needed twice: once for the
        // field and once to attach the listener.
        View view;
        // findRequiredView fails instead of returning null. The description string ends up in the
        // error, which is why it names both the field and the click method tied to this id.
        view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClick'");
        // castView checks the found view against the field's type. An id that points at a
        // different widget kind fails here with the field named, not later with a
        // ClassCastException inside the activity.
        target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled, so a quick double tap does not run onViewClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every listener forwards to the same onViewClick, which picks the action from the
                // view's id. Adding a clickable view therefore needs both a listener here and a
                // case there.
                target.onViewClick(clicked);
            }
        });
        // Ids with no click method are found, cast and assigned in one expression, since the view
        // is not needed again.
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        // The settings icon follows the same three steps as the back icon: lookup, cast into the
        // field, then the shared click handler.
        view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting' and method 'onViewClick'");
        target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        // The share button is wired for clicks whether or not it is shown. The activity hides it
        // with GONE for non-owners, so a hidden button gets no taps.
        view = finder.findRequiredView(source, R.id.share_btn, "field 'share_btn' and method 'onViewClick'");
        target.share_btn = finder.castView(view, R.id.share_btn, "field 'share_btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        // From here to the wash flag the fields are display-only. Their order matches the layout
        // ids and has no effect on behaviour, because none of them depends on another.
        target.ly_head = finder.castView(finder.findRequiredView(source, R.id.ly_head, "field 'ly_head'"), R.id.ly_head, "field 'ly_head'");
        target.cen_iv = finder.castView(finder.findRequiredView(source, R.id.cen_iv, "field 'cen_iv'"), R.id.cen_iv, "field 'cen_iv'");
        target.inver_iv = finder.castView(finder.findRequiredView(source, R.id.inver_iv, "field 'inver_iv'"), R.id.inver_iv, "field 'inver_iv'");
        target.tvNum = finder.castView(finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'"), R.id.tvNum, "field 'tvNum'");
        target.tvAfter = finder.castView(finder.findRequiredView(source, R.id.tvAfter, "field 'tvAfter'"), R.id.tvAfter, "field 'tvAfter'");
        target.tvBefore = finder.castView(finder.findRequiredView(source, R.id.tvBefore, "field 'tvBefore'"), R.id.tvBefore, "field 'tvBefore'");
        target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'"), R.id.tvStatus, "field 'tvStatus'");
        target.lv_one_til_tv = finder.castView(finder.findRequiredView(source, R.id.lv_one_til_tv, "field 'lv_one_til_tv'"), R.id.lv_one_til_tv, "field 'lv_one_til_tv'");
        // The wave gauges are a library view type, and the cast checks against that type, so the
        // layout must use that widget for these ids.
        target.lv_one_wlv = finder.castView(finder.findRequiredView(source, R.id.lv_one_wlv, "field 'lv_one_wlv'"), R.id.lv_one_wlv, "field 'lv_one_wlv'");
        target.lv_one_val_tv = finder.castView(finder.findRequiredView(source, R.id.lv_one_val_tv, "field 'lv_one_val_tv'"), R.id.lv_one_val_tv, "field 'lv_one_val_tv'");
        // Each of the five gauge groups binds four views: title, gauge, value text and container.
        // All twenty are required, even though setData fills only some of them.
        target.lv_one_cl = finder.castView(finder.findRequiredView(source, R.id.lv_one_cl, "field 'lv_one_cl'"), R.id.lv_one_cl, "field 'lv_one_cl'");
        target.lv_two_til_tv = finder.castView(finder.findRequiredView(source, R.id.lv_two_til_tv, "field 'lv_two_til_tv'"), R.id.lv_two_til_tv, "field 'lv_two_til_tv'");
        target.lv_two_wlv = finder.castView(finder.findRequiredView(source, R.id.lv_two_wlv, "field 'lv_two_wlv'"), R.id.lv_two_wlv, "field 'lv_two_wlv'");
        target.lv_two_val_tv = finder.castView(finder.findRequiredView(source, R.id.lv_two_val_tv, "field 'lv_two_val_tv'"), R.id.lv_two_val_tv, "field 'lv_two_val_tv'");
        target.lv_two_cl = finder.castView(finder.findRequiredView(source, R.id.lv_two_cl, "field 'lv_two_cl'"), R.id.lv_two_cl, "field 'lv_two_cl'");
        target.lv_thr_til_tv = finder.castView(finder.findRequiredView(source, R.id.lv_thr_til_tv, "field 'lv_thr_til_tv'"), R.id.lv_thr_til_tv, "field 'lv_thr_til_tv'");
        target.lv_thr_wlv = finder.castView(finder.findRequiredView(source, R.id.lv_thr_wlv, "field 'lv_thr_wlv'"), R.id.lv_thr_wlv, "field 'lv_thr_wlv'");
        target.lv_thr_val_tv = finder.castView(finder.findRequiredView(source, R.id.lv_thr_val_tv, "field 'lv_thr_val_tv'"), R.id.lv_thr_val_tv, "field 'lv_thr_val_tv'");
        target.lv_thr_cl = finder.castView(finder.findRequiredView(source, R.id.lv_thr_cl, "field 'lv_thr_cl'"), R.id.lv_thr_cl, "field 'lv_thr_cl'");
        target.lv_four_til_tv = finder.castView(finder.findRequiredView(source, R.id.lv_four_til_tv, "field 'lv_four_til_tv'"), R.id.lv_four_til_tv, "field 'lv_four_til_tv'");
        target.lv_four_wlv = finder.castView(finder.findRequiredView(source, R.id.lv_four_wlv, "field 'lv_four_wlv'"), R.id.lv_four_wlv, "field 'lv_four_wlv'");
        target.lv_four_val_tv = finder.castView(finder.findRequiredView(source, R.id.lv_four_val_tv, "field 'lv_four_val_tv'"), R.id.lv_four_val_tv, "field 'lv_four_val_tv'");
        target.lv_four_cl = finder.castView(finder.findRequiredView(source, R.id.lv_four_cl, "field 'lv_four_cl'"), R.id.lv_four_cl, "field 'lv_four_cl'");
        target.lv_five_til_tv = finder.castView(finder.findRequiredView(source, R.id.lv_five_til_tv, "field 'lv_five_til_tv'"), R.id.lv_five_til_tv, "field 'lv_five_til_tv'");
        target.lv_five_wlv = finder.castView(finder.findRequiredView(source, R.id.lv_five_wlv, "field 'lv_five_wlv'"), R.id.lv_five_wlv, "field 'lv_five_wlv'");
        target.lv_five_val_tv = finder.castView(finder.findRequiredView(source, R.id.lv_five_val_tv, "field 'lv_five_val_tv'"), R.id.lv_five_val_tv, "field 'lv_five_val_tv'");
        target.lv_five_cl = finder.castView(finder.findRequiredView(source, R.id.lv_five_cl, "field 'lv_five_cl'"), R.id.lv_five_cl, "field 'lv_five_cl'");
        // tvCX is the wash label, and lyCX is its tappable container. Only the container gets a
        // listener, so taps land on the whole row.
        target.tvCX = finder.castView(finder.findRequiredView(source, R.id.tvCX, "field 'tvCX'"), R.id.tvCX, "field 'tvCX'");
        // Taps on this container toggle the wash flag in the activity.
        view = finder.findRequiredView(source, R.id.lyCX, "field 'lyCX' and method 'onViewClick'");
        target.lyCX = finder.castView(view, R.id.lyCX, "field 'lyCX'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.wash_iv = finder.castView(finder.findRequiredView(source, R.id.wash_iv, "field 'wash_iv'"), R.id.wash_iv, "field 'wash_iv'");
        target.lx_iv = finder.castView(finder.findRequiredView(source, R.id.lx_iv, "field 'lx_iv'"), R.id.lx_iv, "field 'lx_iv'");
        target.tvLx = finder.castView(finder.findRequiredView(source, R.id.tvLx, "field 'tvLx'"), R.id.tvLx, "field 'tvLx'");
        // Taps on this container open the filter picker popup.
        view = finder.findRequiredView(source, R.id.lyLX, "field 'lyLX' and method 'onViewClick'");
        target.lyLX = finder.castView(view, R.id.lyLX, "field 'lyLX'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.imgKG = finder.castView(finder.findRequiredView(source, R.id.imgKG, "field 'imgKG'"), R.id.imgKG, "field 'imgKG'");
        // Taps on this container toggle power. The icon inside it (imgKG) is display-only and is
        // redrawn by setData.
        view = finder.findRequiredView(source, R.id.lyKG, "field 'lyKG' and method 'onViewClick'");
        target.lyKG = finder.castView(view, R.id.lyKG, "field 'lyKG'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        // This layout's background alpha is set in initView right after binding, so it must be
        // bound before that call.
        target.airclo_mdake2_bom_rl = finder.castView(finder.findRequiredView(source, R.id.airclo_mdake2_bom_rl, "field 'airclo_mdake2_bom_rl'"), R.id.airclo_mdake2_bom_rl, "field 'airclo_mdake2_bom_rl'");
        target.parent_rl = finder.castView(finder.findRequiredView(source, R.id.parent_rl, "field 'parent_rl'"), R.id.parent_rl, "field 'parent_rl'");
    }

    /**
     * unbind mirrors bind field for field, so the 41 assignments here match the 41 in bind. A
     * field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        // Fields are cleared only. The click listeners set in bind stay on the views, which still
        // call back into target.
        target.imgBack = null;
        target.tvTitle = null;
        target.imgSetting = null;
        target.share_btn = null;
        target.ly_head = null;
        target.cen_iv = null;
        target.inver_iv = null;
        target.tvNum = null;
        target.tvAfter = null;
        target.tvBefore = null;
        target.tvStatus = null;
        target.lv_one_til_tv = null;
        target.lv_one_wlv = null;
        target.lv_one_val_tv = null;
        target.lv_one_cl = null;
        target.lv_two_til_tv = null;
        target.lv_two_wlv = null;
        target.lv_two_val_tv = null;
        target.lv_two_cl = null;
        target.lv_thr_til_tv = null;
        target.lv_thr_wlv = null;
        target.lv_thr_val_tv = null;
        target.lv_thr_cl = null;
        target.lv_four_til_tv = null;
        target.lv_four_wlv = null;
        target.lv_four_val_tv = null;
        target.lv_four_cl = null;
        target.lv_five_til_tv = null;
        target.lv_five_wlv = null;
        target.lv_five_val_tv = null;
        target.lv_five_cl = null;
        target.tvCX = null;
        target.lyCX = null;
        target.wash_iv = null;
        target.lx_iv = null;
        target.tvLx = null;
        target.lyLX = null;
        target.imgKG = null;
        target.lyKG = null;
        target.airclo_mdake2_bom_rl = null;
        // After this line every view field is null, so any later callback that reaches setData
        // would fail on its first view access.
        target.parent_rl = null;
    }
}
