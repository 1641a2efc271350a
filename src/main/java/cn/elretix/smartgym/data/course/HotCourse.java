/*
 * Lazily builds and caches a static list of three Hot entries. Each has an icon drawable id, a
 * string resource title, a courseNum, and courseType 2, 3 or 4.
 */
package cn.elretix.smartgym.data.course;

import cn.elretix.smartgym.R;

import java.util.ArrayList;
import java.util.List;

public class HotCourse {
    private static List<Hot> hotList;

    public static List<Hot> getHotList() {
        // Only the first call fills the list, and each later call returns that same mutable List.
        // The entries keep insertion order, so courseType rises 2, 3, 4 along the list.
        if (hotList == null) {
            hotList = new ArrayList<>();
            Hot hot = new Hot();
            hot.courseNum = 11;
            hot.iconRes = R.drawable.yinyang;
            hot.title = R.string.yingyangyujia;
            hot.courseType = 2;

            Hot hot2 = new Hot();
            hot2.title = R.string.hadayujia;
            hot2.iconRes = R.drawable.hada;
            hot2.courseNum = 2;
            hot2.courseType = 3;

            Hot hot3 = new Hot();
            hot3.title = R.string.yunfuyujia;
            hot3.courseNum = 7;
            hot3.iconRes = R.drawable.yundu;
            hot3.courseType = 4;

            hotList.add(hot);
            hotList.add(hot2);
            hotList.add(hot3);
        }
        return hotList;
    }
    public static class Hot{
        public int iconRes;
        public int courseNum;
        public int title;
        public int courseType;
    }
}
