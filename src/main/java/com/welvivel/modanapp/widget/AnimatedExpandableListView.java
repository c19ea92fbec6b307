/*
 * Fades in the children of a group opened through expandGroupWithAnimation. The list marks the
 * group in its adapter's animating set, expands it, and clears the set at the next pre-draw. Only
 * the child views built in that layout pass run the 250 ms fade, which the adapter's final
 * getChildView applies. Collapsing happens at once.
 */
package com.welvivel.modanapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.HashSet;
import java.util.Set;

/**
 * ExpandableListView whose groups can open and close with an animation: the children of a group
 * opened that way fade in as they appear.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    private AnimatedExpandableListAdapter adapter;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // Any other adapter is still kept by the superclass but not here, so
        // expandGroupWithAnimation then just expands without a fade.
        this.adapter = adapter instanceof AnimatedExpandableListAdapter ? (AnimatedExpandableListAdapter) adapter : null;
    }

    public boolean expandGroupWithAnimation(int groupPos) {
        if (adapter != null) {
            // The group is marked before expandGroup so that the layout it triggers finds the
            // group in the set.
            adapter.animating.add(groupPos);
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // On the first pre-draw the listener removes itself and empties the set, so
                    // children made later, for example while scrolling, appear without fading.
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    adapter.animating.clear();
                    return true;
                }
            });
        }
        return expandGroup(groupPos, true);
    }

    public boolean collapseGroupWithAnimation(int groupPos) {
        // Delegates to a plain collapse, with no fade.
        return collapseGroup(groupPos);
    }

    /**
     * Adapter for this list: subclasses give the real child count and views.
     */
    public abstract static class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        /**
         * Group positions whose children should fade; adding a position twice has no effect.
         * getChildView reads it, and the list fills and clears it.
         */
        private final Set<Integer> animating = new HashSet<>();

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                              View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        /**
         * Final so that subclasses supply views through getRealChildView and cannot skip the fade
         * check.
         */
        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                       View convertView, ViewGroup parent) {
            View view = getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            if (animating.contains(groupPosition)) {
                AlphaAnimation fade = new AlphaAnimation(0f, 1f);
                fade.setDuration(250);
                view.startAnimation(fade);
            }
            return view;
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }
    }
}
