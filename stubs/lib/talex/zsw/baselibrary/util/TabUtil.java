// Stand-in for BaseLibrary's TabUtil: gives each tab of a TabLayout side margins, so the indicator under
// a tab is narrower than the tab's share of the width.
package talex.zsw.baselibrary.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

public class TabUtil {

    public static void reflex(TabLayout tabLayout) {
        int margin = MeasureUtil.dip2px(tabLayout.getContext(), 10);
        reflex(tabLayout, margin, margin);
    }

    public static void reflex(final TabLayout tabLayout, final int leftMargin, final int rightMargin) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View tab = strip.getChildAt(i);
                    tab.setPadding(0, 0, 0, 0);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
                    params.leftMargin = leftMargin;
                    params.rightMargin = rightMargin;
                    tab.setLayoutParams(params);
                }
            }
        });
    }
}
