// Stand-in for the XTabLayout widget: a row of tabs showing their custom views with a line under the
// selected one; tapping or select() switches the tab and tells the OnTabSelectedListeners.
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends LinearLayout {

    public static final int GRAVITY_FILL = 0;
    public static final int GRAVITY_CENTER = 1;

    private final List<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint();
    private final int mIndicatorHeight;
    private Tab mSelectedTab;
    private int mDisplayNum;
    private int mTabGravity = GRAVITY_FILL;

    public XTabLayout(Context context) {
        this(context, null);
    }

    /**
     * This stub passes the XML attributes only to LinearLayout and reads none of XTabLayout's own
     * (indicator colour, display number and the like), unlike XTabLayout, which takes those
     * settings from the layout; here they must be set in code.
     */
    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mIndicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        mIndicatorPaint.setColor(0xFF000000);
    }

    public void setxTabDisplayNum(int displayNum) {
        mDisplayNum = displayNum;
        requestLayout();
    }

    public void setTabGravity(int gravity) {
        mTabGravity = gravity;
        setGravity(gravity == GRAVITY_CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.NO_GRAVITY);
        requestLayout();
    }

    public void setSelectedTabIndicatorColor(int color) {
        mIndicatorPaint.setColor(color);
        invalidate();
    }

    public Tab newTab() {
        return new Tab();
    }

    public void addTab(Tab tab) {
        tab.mPosition = mTabs.size();
        mTabs.add(tab);
        addView(tab.mView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mSelectedTab == null) {
            selectTab(tab);
        }
    }

    public int getTabCount() {
        return mTabs.size();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= mTabs.size() ? null : mTabs.get(index);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        mListeners.add(listener);
    }

    private void selectTab(Tab tab) {
        Tab previous = mSelectedTab;
        mSelectedTab = tab;
        for (Tab t : mTabs) {
            t.mView.setSelected(t == tab);
        }
        invalidate();
        for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
            if (previous == tab) {
                listener.onTabReselected(tab);
            } else {
                if (previous != null) {
                    listener.onTabUnselected(previous);
                }
                listener.onTabSelected(tab);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        for (Tab tab : mTabs) {
            LayoutParams lp = (LayoutParams) tab.mView.getLayoutParams();
            if (mDisplayNum > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                lp.width = width / mDisplayNum;
                lp.weight = 0;
            } else {
                lp.width = mTabGravity == GRAVITY_FILL ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.weight = mTabGravity == GRAVITY_FILL ? 1 : 0;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSelectedTab != null) {
            View view = mSelectedTab.mView;
            canvas.drawRect(view.getLeft(), getHeight() - mIndicatorHeight, view.getRight(), getHeight(), mIndicatorPaint);
        }
    }

    public final class Tab {
        private final FrameLayout mView = new FrameLayout(getContext());
        private View mCustomView;
        private int mPosition;

        Tab() {
            mView.setOnClickListener(v -> select());
        }

        public Tab setCustomView(View view) {
            mView.removeAllViews();
            mCustomView = view;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return this;
        }

        public View getCustomView() {
            return mCustomView;
        }

        public int getPosition() {
            return mPosition;
        }

        public void select() {
            selectTab(this);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class ViewPagerOnTabSelectedListener implements OnTabSelectedListener {
        private final ViewPager mViewPager;

        public ViewPagerOnTabSelectedListener(ViewPager viewPager) {
            mViewPager = viewPager;
        }

        @Override
        public void onTabSelected(Tab tab) {
            mViewPager.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(Tab tab) {
        }

        @Override
        public void onTabReselected(Tab tab) {
        }
    }
}
