/*
 * Lazily builds and caches a static list of three Excellent entries. Each entry holds a background
 * drawable id, a string resource title, two plain ints num and time, and courseType 5, 6 or 7.
 */
package cn.elretix.smartgym.data.course;

import cn.elretix.smartgym.R;

import java.util.ArrayList;
import java.util.List;

public class ExcellentCourse {
    private static List<Excellent> excellentList;
    public static List<Excellent> getExcellentList() {
        // The list is built once, on the first call while the field is null. Later calls return
        // the same cached List, so changes a caller makes to it or to its entries persist for
        // every later caller.
        if (excellentList == null) {
            excellentList = new ArrayList<>();
            Excellent excellent = new Excellent();
            excellent.bgRes = R.drawable.anu;
            excellent.num = 10;
            excellent.time = 65;
            excellent.title = R.string.anu;
            excellent.courseType = 5;

            Excellent excellent2 = new Excellent();
            excellent2.bgRes = R.drawable.asi;
            excellent2.num = 8;
            excellent2.time = 53;
            excellent2.title = R.string.asi;
            excellent2.courseType = 6;

            Excellent excellent3 = new Excellent();
            excellent3.bgRes = R.drawable.huojian;
            excellent3.num = 6;
            excellent3.time = 40;
            excellent3.title = R.string.huojian;
            excellent3.courseType = 7;

            excellentList.add(excellent);
            excellentList.add(excellent2);
            excellentList.add(excellent3);

        }

        return excellentList;
    }
    public static class Excellent{
        public int bgRes;
        public int num;
        public int time;
        public int title;
        public int courseType;
    }
}
