/*
 * Pages through a fixed list of prebuilt views in a ViewPager. Each view is added to the container
 * when its page is created and removed when the page is destroyed.
 */
package com.welvivel.modanapp.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 加载多个页面数据
 */
public class WaterDisPageAdapter extends PagerAdapter {
    private List<View> viewList;

    public WaterDisPageAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList == null ? 0 : viewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same View objects are reused and never rebuilt, so a view must not still have
        // another parent when it is added here.
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check is enough.
        return view == object;
    }
}
