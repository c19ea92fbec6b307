package com.welvivel.modanapp.adapter;

import android.view.View;

import java.util.List;

/**
 * Pages of prebuilt views with titles for a tab strip; a page without a title shows none.
 */
public class MenuConPageAdapter extends WaterDisPageAdapter {

    private String[] titles;

    public MenuConPageAdapter(List<View> viewList) {
        super(viewList);
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
