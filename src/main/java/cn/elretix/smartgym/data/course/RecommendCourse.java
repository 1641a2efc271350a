/*
 * Lazily builds and caches a static list of two Recommend entries. Each pairs an icon drawable id
 * and a string resource title with courseType 0 or 1, the lowest values among the course lists.
 */
package cn.elretix.smartgym.data.course;

import cn.elretix.smartgym.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendCourse {
    private static List<Recommend> recommendCourseList;

    public static List<Recommend> getRecommendCourseList() {
        // The list is built once while the field is null. Later calls hand back the same List, so
        // edits by one caller stay visible to the rest.
        if (recommendCourseList == null) {
            recommendCourseList = new ArrayList<>();
            Recommend recommend = new Recommend();
            recommend.iconRes = R.drawable.yin;
            recommend.title = R.string.yinyujia;
            recommend.courseType = 0;

            Recommend recommend2 = new Recommend();
            recommend2.iconRes = R.drawable.yuansu;
            recommend2.title = R.string.yuansuyujia;
            recommend2.courseType = 1;

            recommendCourseList.add(recommend);
            recommendCourseList.add(recommend2);
        }

        return recommendCourseList;
    }

    public static class Recommend {
        public int iconRes;
        public int title;
        public int courseType;
    }
}
