/*
 * Supplies a pager with fragments and tab titles from two parallel arrays. The page count comes
 * from the fragment array, so the title array needs at least as many entries.
 */
package com.welvivel.modanapp.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TabLaoutViewPagerAdapter extends FragmentPagerAdapter {

    private Fragment[] fragment_array;
    private String[] title_array;


    public TabLaoutViewPagerAdapter(FragmentManager fm, Fragment[] fragmentArray, String[] _titleArray) {
        super(fm);
        this.fragment_array = fragmentArray;
        this.title_array = _titleArray;
    }

    @Override
    public Fragment getItem(int i) {
        // Returns the instance passed in at that index rather than creating a new one.
        return fragment_array[i];
    }

    @Override
    public int getCount() {
        return fragment_array.length;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return title_array[position];
    }
}
