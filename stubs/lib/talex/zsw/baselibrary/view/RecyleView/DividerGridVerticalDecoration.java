// Stand-in for BaseLibrary's DividerGridVerticalDecoration: a gap of the given height between the rows
// of a grid.
package talex.zsw.baselibrary.view.RecyleView;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerGridVerticalDecoration extends RecyclerView.ItemDecoration {

    private final int height;

    public DividerGridVerticalDecoration(Context context, int height) {
        this.height = height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        if (parent.getChildAdapterPosition(view) >= spanCount) {
            outRect.top = height;
        }
    }
}
