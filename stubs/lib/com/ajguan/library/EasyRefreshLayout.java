// Stand-in for the EasyRefreshLayout widget: pulling its content down past the header's height starts
// a refresh, reaching the end of the content starts a load-more; both are reported to its EasyEvents.
package com.ajguan.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class EasyRefreshLayout extends FrameLayout {

    private final List<EasyEvent> mEvents = new ArrayList<>();
    private final int mTouchSlop;
    private final ProgressBar mLoadView;
    private View mHeaderView;
    private View mContentView;
    private LoadModel mLoadModel = LoadModel.COMMON_MODEL;
    private boolean mEnablePullToRefresh = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mDragging;
    private float mDownY;
    private int mOffset;

    public EasyRefreshLayout(Context context) {
        this(context, null);
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLoadView = new ProgressBar(context);
        mLoadView.setVisibility(GONE);
        addView(mLoadView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void addEasyEvent(EasyEvent event) {
        mEvents.add(event);
    }

    /**
     * This stub accepts any view as the header and only shows, hides and shifts it by translation.
     * The library expects a header implementing its IRefreshHeader and calls it with pull,
     * refreshing and complete states, which never happens here.
     */
    public void setRefreshHeadView(View headerView) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = headerView;
        headerView.setVisibility(INVISIBLE);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setLoadMoreModel(LoadModel loadModel) {
        mLoadModel = loadModel;
    }

    public void setEnablePullToRefresh(boolean enable) {
        mEnablePullToRefresh = enable;
    }

    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            refreshComplete();
        } else if (!mRefreshing) {
            mRefreshing = true;
            animateOffset(getTriggerDistance());
            for (EasyEvent event : new ArrayList<>(mEvents)) {
                event.onRefreshing();
            }
        }
    }

    public void refreshComplete() {
        mRefreshing = false;
        animateOffset(0);
    }

    public void loadMoreComplete() {
        closeLoadView();
    }

    public void closeLoadView() {
        mLoading = false;
        mLoadView.setVisibility(GONE);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mContentView == null && child != mLoadView && child != mHeaderView) {
            mContentView = child;
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                            startLoadMore();
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mContentView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && mEnablePullToRefresh && !mRefreshing && !mContentView.canScrollVertically(-1)) {
                    mDragging = true;
                } else if (dy < -mTouchSlop && !mContentView.canScrollVertically(1)) {
                    startLoadMore();
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    setOffset((int) Math.max(0, (ev.getY() - mDownY) / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mOffset >= getTriggerDistance()) {
                        setRefreshing(true);
                    } else {
                        animateOffset(0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startLoadMore() {
        if (mLoadModel == LoadModel.COMMON_MODEL && !mLoading && !mRefreshing) {
            mLoading = true;
            mLoadView.setVisibility(VISIBLE);
            mLoadView.bringToFront();
            for (EasyEvent event : new ArrayList<>(mEvents)) {
                event.onLoadMore();
            }
        }
    }

    private int getTriggerDistance() {
        int height = mHeaderView == null ? 0 : mHeaderView.getHeight();
        return height > 0 ? height : (int) (64 * getResources().getDisplayMetrics().density);
    }

    private void animateOffset(int target) {
        ValueAnimator animator = ValueAnimator.ofInt(mOffset, target).setDuration(200);
        animator.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
        animator.start();
    }

    private void setOffset(int offset) {
        mOffset = offset;
        if (mContentView != null) {
            mContentView.setTranslationY(offset);
        }
        if (mHeaderView != null) {
            mHeaderView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            mHeaderView.setTranslationY(offset - mHeaderView.getHeight());
        }
    }

    public interface EasyEvent {
        void onRefreshing();

        void onLoadMore();
    }
}
