/*
 * Lazily builds and caches a static list of four Common entries. Each entry holds string resource
 * ids for title and coash, a time text, and courseType 8 to 11. These values follow the ranges
 * 0–1, 2–4 and 5–7 used by the recommend, hot and excellent lists.
 */
package cn.elretix.smartgym.data.course;

import cn.elretix.smartgym.R;

import java.util.ArrayList;
import java.util.List;

public class CommonCourse {
    private static List<Common>  commonList;
    public static List<Common> getCommonList() {
        // The list is filled only while the field is null. After that, each call returns the same
        // List object, so a change a caller makes to it or its entries is seen by all later
        // callers.
        if (commonList == null) {
            commonList = new ArrayList<>();

            Common common = new Common();
            common.title = R.string.jianzhibaodian;
            common.coash = R.string.coach_zhudi;
            common.time = "5·25";
            common.courseType = 8;

            Common common2 = new Common();
            common2.title = R.string.liliangxunlian;
            common2.coash = R.string.coach_sunyu;
            common2.time = "4·21";
            common2.courseType = 9;

            Common common3 = new Common();
            common3.title = R.string.ziwogaishan;
            common3.coash = R.string.coach_sunxizhe;
            common3.time = "7·43";
            common3.courseType = 10;

            Common common4 = new Common();
            common4.title = R.string.lameisucheng;
            common4.coash = R.string.coach_yuhong;
            common4.time = "3·17";
            common4.courseType = 11;

            commonList.add(common);
            commonList.add(common2);
            commonList.add(common3);
            commonList.add(common4);
        }
        return commonList;
    }

    public static class Common{
        public int title;
        public String time;
        public int coash;

        public int courseType;
    }
}
