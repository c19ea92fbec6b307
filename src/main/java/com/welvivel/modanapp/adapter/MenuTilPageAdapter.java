package com.welvivel.modanapp.adapter;

import android.view.View;

import java.util.List;

/**
 * The recipe screen's top pages; the same titled view pages as MenuConPageAdapter.
 */
public class MenuTilPageAdapter extends MenuConPageAdapter {

    public MenuTilPageAdapter(List<View> viewList) {
        super(viewList);
    }
}
