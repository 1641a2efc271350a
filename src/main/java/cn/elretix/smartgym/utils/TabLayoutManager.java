package cn.elretix.smartgym.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

public class TabLayoutManager {

    /**
     * Removes the inner padding of every tab so a custom tab view fills its tab.
     */
    public static void setTabPadding(TabLayout tabLayout) {
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tabView = strip.getChildAt(i);
            tabView.setPadding(0, 0, 0, 0);
        }
    }
}
