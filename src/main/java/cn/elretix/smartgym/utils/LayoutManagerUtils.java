/*
 * Makes linear layout managers for lists, vertical or horizontal. Neither reverses the order, so
 * the first item is at the start.
 */
package cn.elretix.smartgym.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class LayoutManagerUtils {

    public static LinearLayoutManager makeVertical(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    public static LinearLayoutManager makeHorizontal(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }
}
