package com.welvivel.modanapp.Interface;

import android.view.View;

/**
 * Row events of an ItemRemoveRecyclerView: a tap on the row or on its revealed delete button.
 */
public interface OnItemClickListener {

    void onItemClick(View view, int position);

    void onDeleteClick(int position);
}
