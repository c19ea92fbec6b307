/*
 * Builds its whole layout in code rather than from XML, and every side widget starts GONE, so only
 * what a setter switches on takes space. The title is centred on the whole bar, independent of the
 * two side groups. Each setter shows one widget and usually attaches its click handler. The
 * getters hand out the widgets for further styling by callers.
 */
package com.welvivel.modanapp.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar of the screens: a back icon on the left (or a text), the title in the middle, and on
 * the right a text, an icon and a second icon.
 */
public class TitleBar extends RelativeLayout {

    private final ImageView vIvLeft;
    private final TextView vTvLeft;
    private final TextView vTvTitle;
    private final TextView vTvRight;
    private final ImageView vIvRight;
    private final ImageView vIvRight2;

    public TitleBar(Context context) {
        this(context, null);
    }

    /**
     * All sizes go through dp, so they scale with the display; at density 2.0 the 12 dp padding
     * becomes 24 px and the minimum height 96 px.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(12);
        setMinimumHeight(dp(48));
        LinearLayout left = new LinearLayout(context);
        left.setGravity(Gravity.CENTER_VERTICAL);
        vIvLeft = new ImageView(context);
        vIvLeft.setPadding(pad, pad, pad, pad);
        // The default back icon comes from the platform drawables and stays hidden until
        // setBackOnclickListener runs.
        vIvLeft.setImageResource(android.R.drawable.ic_menu_revert);
        vIvLeft.setVisibility(GONE);
        vTvLeft = text(context, 15);
        vTvLeft.setVisibility(GONE);
        left.addView(vIvLeft);
        left.addView(vTvLeft);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        addView(left, lp);

        vTvTitle = text(context, 18);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(vTvTitle, lp);

        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        vTvRight = text(context, 15);
        vTvRight.setVisibility(GONE);
        vIvRight = new ImageView(context);
        vIvRight.setPadding(pad, pad, pad, pad);
        vIvRight.setVisibility(GONE);
        vIvRight2 = new ImageView(context);
        vIvRight2.setPadding(pad, pad, pad, pad);
        vIvRight2.setVisibility(GONE);
        // The text sits leftmost, then the second icon, with the primary right icon at the outer
        // edge.
        right.addView(vTvRight);
        right.addView(vIvRight2);
        right.addView(vIvRight);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        addView(right, lp);
    }

    /**
     * Shared text style: dark grey, sized in sp so it follows the user's font scale, with 12 dp of
     * side padding.
     */
    private TextView text(Context context, int sp) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        tv.setPadding(dp(12), 0, dp(12), 0);
        return tv;
    }

    /**
     * The cast truncates toward zero: 12 dp at density 1.5 gives 18 px, and 1 dp at 0.75 gives 0.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setTitle(String title) {
        vTvTitle.setText(title);
    }

    /** The left icon shows and closes the screen. */
    public void setBackOnclickListener(final Activity activity) {
        vIvLeft.setVisibility(VISIBLE);
        vIvLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void setBackOnclickListener1(Activity activity) {
        setBackOnclickListener(activity);
    }

    /**
     * Hides the back icon so the icon and the left text never show together.
     */
    public void setLeftTV(String text, OnClickListener listener) {
        vIvLeft.setVisibility(GONE);
        vTvLeft.setText(text);
        vTvLeft.setVisibility(VISIBLE);
        vTvLeft.setOnClickListener(listener);
    }

    public void setRightTV(String text, OnClickListener listener) {
        vTvRight.setText(text);
        vTvRight.setVisibility(VISIBLE);
        vTvRight.setOnClickListener(listener);
    }

    /**
     * Shows the image but sets no click handler; setRightIV(listener) adds one.
     */
    public void setRightIV(int resId) {
        vIvRight.setImageResource(resId);
        vIvRight.setVisibility(VISIBLE);
    }

    /**
     * Shows the icon with whatever image it already has; if none was set, it takes space but draws
     * nothing.
     */
    public void setRightIV(OnClickListener listener) {
        vIvRight.setVisibility(VISIBLE);
        vIvRight.setOnClickListener(listener);
    }

    public void setRightIV2(int resId, OnClickListener listener) {
        vIvRight2.setImageResource(resId);
        vIvRight2.setVisibility(VISIBLE);
        vIvRight2.setOnClickListener(listener);
    }

    /**
     * Hides only the primary right icon; its image and listener stay for a later show.
     */
    public void setRightIVGone() {
        vIvRight.setVisibility(GONE);
    }

    public ImageView getvIvLeft() {
        return vIvLeft;
    }

    public ImageView getvIvRight() {
        return vIvRight;
    }

    public ImageView getvIvRight2() {
        return vIvRight2;
    }

    public TextView getvTvRight() {
        return vTvRight;
    }
}
