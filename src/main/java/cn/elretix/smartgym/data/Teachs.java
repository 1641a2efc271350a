/*
 * Builds two cached catalogues of training entries, one for the bike and one for the treadmill
 * run. Each mixes an intro course, four coached lessons and four scenery rides. Each getter fills
 * its list on the first call, resolving display names through SmartApp.getStringBy, and returns
 * the same list on every later call. get looks an entry up by type in the run list only, building
 * that list first if needed.
 */
package cn.elretix.smartgym.data;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;

import java.util.ArrayList;
import java.util.List;

public class Teachs {
    /**
     * Base paths that each entry appends its own image file name to; the bike list uses
     * BASE_BIKE_URL and the run list uses BASE_RUN_URL.
     */
    private static final String BASE_RUN_URL = "https://cdn.example/uploads/android/fitness/Treadmill/";
    private static final String BASE_BIKE_URL = "https://cdn.example/uploads/android/fitness/Bicycle/";
    /**
     * Both lists stay null until their getter first runs and are reused after that, so the names
     * resolved on that first call are the ones that are kept.
     */
    private static List<Teach> runTeachList;
    private static List<Teach> bikeTeachList;

    /**
     * Order in the list is: course, lessons 0 to 3, then the four scenery rides. None of the bike
     * entries sets video, so every bike entry has a null video.
     */
    public static List<Teach> getBikeTeachList() {
        if (bikeTeachList == null) {
            bikeTeachList = new ArrayList<>();

            // Bike scenery entries use types 5, 6 and 7, and two of them share type 6, so a type
            // does not identify a single bike entry.
            Teach nianze = new Teach();
            nianze.img = "http://cdn.example/uploads/images/nianbaoyuze.png";
            nianze.type = 6;
            nianze.name = SmartApp.getStringBy(R.string.nianze);
            nianze.time = "4:20";

            Teach huwaishanlu = new Teach();
            huwaishanlu.img = "http://cdn.example/uploads/images/huwaishanlu.png";
            huwaishanlu.type = 5;
            huwaishanlu.name = SmartApp.getStringBy(R.string.huwaishanlu);
            huwaishanlu.time = "4:20";

            Teach xueshancaoyuan = new Teach();
            xueshancaoyuan.img = "http://cdn.example/uploads/images/xueshancaoyuan.png";
            xueshancaoyuan.type = 6;
            xueshancaoyuan.name = SmartApp.getStringBy(R.string.xueshancaoyuan);
            xueshancaoyuan.time = "4:20";

            Teach hebianxiaozhen = new Teach();
            hebianxiaozhen.img = "http://cdn.example/uploads/images/hebianxiaozhen.png";
            hebianxiaozhen.type = 7;
            hebianxiaozhen.name = SmartApp.getStringBy(R.string.hebianxiaozhen);
            hebianxiaozhen.time = "4:20";

            //教学
            Teach lesson0 = new Teach();
            // Bike lessons reuse types 0 to 3 and the same image file names as the run lessons,
            // but under the bike base path.
            lesson0.img = BASE_BIKE_URL + "Treadmill_coach0.png";
            lesson0.type = 0;
            lesson0.name = SmartApp.getStringBy(R.string.warm_up);
            lesson0.time = "4:20";

            Teach lesson1 = new Teach();
            lesson1.img = BASE_BIKE_URL + "Treadmill_coach1.png";
            lesson1.type = 1;
            lesson1.name = SmartApp.getStringBy(R.string.jog);
            lesson1.time = "4:20";

            Teach lesson2 = new Teach();
            lesson2.img = BASE_BIKE_URL + "Treadmill_coach2.png";
            lesson2.type = 2;
            lesson2.name = SmartApp.getStringBy(R.string.speed_change);
            lesson2.time = "4:20";

            Teach lesson3 = new Teach();
            lesson3.img = BASE_BIKE_URL + "Treadmill_coach3.png";
            lesson3.type = 3;
            lesson3.name = SmartApp.getStringBy(R.string.pull);
            lesson3.time = "4:20";

            //课程
            Teach course0 = new Teach();
            course0.img = BASE_BIKE_URL + "Treadmill0.png";
            // Type 999 marks the intro course in both lists, keeping it apart from the lesson and
            // scenery types.
            course0.type = 999;
            course0.name = SmartApp.getStringBy(R.string.paobuji_jiaoxue);
            course0.time = "4:20";

            // List positions follow the order of these add calls, not the order the entries were
            // created, so the course is at index 0.
            bikeTeachList.add(course0);
            bikeTeachList.add(lesson0);
            bikeTeachList.add(lesson1);
            bikeTeachList.add(lesson2);
            bikeTeachList.add(lesson3);
            bikeTeachList.add(nianze);
            bikeTeachList.add(huwaishanlu);
            bikeTeachList.add(xueshancaoyuan);
            bikeTeachList.add(hebianxiaozhen);

        }
        return bikeTeachList;
    }

    /**
     * Builds the run list once. Unlike the bike list, its scenery entries and its course also
     * carry a video URL, while lessons 0 to 3 have none.
     */
    public static List<Teach> getRunTeachList() {
        if (runTeachList == null) {
            runTeachList = new ArrayList<>();

            Teach wlcy = new Teach();
            wlcy.img = BASE_RUN_URL + "Treadmill_scenery0.png";
            wlcy.video = "http://video.example/capacity/public/video/" + "Treadmill_scenery0.mp4";
            // Scenery types 8 to 11 follow the lesson types, so every run entry has its own type
            // and get finds at most one match.
            wlcy.type = 8;
            wlcy.name = SmartApp.getStringBy(R.string.wolongcaiye);
            // time is a display string whose format varies: "09:37" here, "02:56:49" for lesson 2.
            // No fixed mm:ss layout can be assumed.
            wlcy.time = "09:37";

            Teach nejg = new Teach();
            nejg.img = BASE_RUN_URL + "Treadmill_scenery1.png";
            nejg.video = "http://video.example/capacity/public/video/" + "Treadmill_scenery1.mp4";
            nejg.type = 9;
            nejg.name = SmartApp.getStringBy(R.string.nuoergai);
            nejg.time = "10:00";

            Teach hzs = new Teach();
            hzs.img = BASE_RUN_URL + "Treadmill_scenery2.png";
            hzs.video = "http://video.example/capacity/public/video/" + "Treadmill_scenery2.mp4";
            hzs.type = 10;
            hzs.name = SmartApp.getStringBy(R.string.haizishan);
            hzs.time = "10:00";

            Teach yl = new Teach();
            yl.img = BASE_RUN_URL + "Treadmill_scenery3.png";
            yl.video = "http://video.example/capacity/public/video/" + "Treadmill_scenery3.mp4";
            yl.type = 11;
            yl.name = SmartApp.getStringBy(R.string.yalaxueshan);
            yl.time = "10:00";

            //教学
            Teach lesson0 = new Teach();
            lesson0.img = BASE_RUN_URL + "Treadmill_coach0.png";
            lesson0.type = 0;
            lesson0.name = SmartApp.getStringBy(R.string.warm_up);
            lesson0.time = "05:55";

            Teach lesson1 = new Teach();
            lesson1.img = BASE_RUN_URL + "Treadmill_coach1.png";
            lesson1.type = 1;
            lesson1.name = SmartApp.getStringBy(R.string.jog);
            lesson1.time = "33:00";

            Teach lesson2 = new Teach();
            lesson2.img = BASE_RUN_URL + "Treadmill_coach2.png";
            lesson2.type = 2;
            lesson2.name = SmartApp.getStringBy(R.string.speed_change);
            lesson2.time = "02:56:49";

            Teach lesson3 = new Teach();
            lesson3.img = BASE_RUN_URL + "Treadmill_coach3.png";
            lesson3.type = 3;
            lesson3.name = SmartApp.getStringBy(R.string.pull);
            lesson3.time = "04:04";

            //课程
            Teach course0 = new Teach();
            course0.img = BASE_RUN_URL + "Treadmill0.png";
            course0.video = "http://video.example/capacity/public/video/" + "Treadmill0.mp4";
            course0.type = 999;
            course0.name = SmartApp.getStringBy(R.string.paobuji_jiaoxue);
            course0.time = "02:09";

            runTeachList.add(course0);
            runTeachList.add(lesson0);
            runTeachList.add(lesson1);
            runTeachList.add(lesson2);
            runTeachList.add(lesson3);
            runTeachList.add(wlcy);
            runTeachList.add(nejg);
            runTeachList.add(hzs);
            runTeachList.add(yl);

        }
        return runTeachList;
    }

    /**
     * Scans the run list and returns the first entry with the given type, or null if none matches.
     * Bike-only types fall into that case, so get(5) returns null, as does any unknown type.
     */
    public static Teach get(int type) {
        List<Teach> teachList = getRunTeachList();
        for (Teach teach : teachList) {
            if (teach.type == type) {
                return teach;
            }
        }
        return null;
    }

    /**
     * Plain data for one catalogue entry; type is the key that get matches on.
     */
    public static class Teach {
        //type:0 热身 1慢跑 2速度变化
        public int type;
        public int iconId;
        public String name;
        public String time;
        public String img;//课程封面
        public String video;//教学视频
    }
}
