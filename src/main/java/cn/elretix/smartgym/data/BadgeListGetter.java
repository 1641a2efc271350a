/*
 * Builds the fixed list of 24 streak-badge goals, twelve counted in days (3 up to 1000) and twelve
 * in weeks (1 up to 60), and turns them into the Badge rows the badge screen shows. get() supplies
 * the shown number, its unit word in the app's language and the number of days each goal needs;
 * getData() keeps only that day count and pairs it with the same two pictures for every badge.
 */
package cn.elretix.smartgym.data;

import cn.elretix.smartgym.R;
import cn.elretix.utils.language.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类功能说明:徽章列表
 */
public class BadgeListGetter {

    /**
     * A new list and new Beans are made on each call, so callers may change what they get without
     * touching later results.
     */
    public ArrayList<Bean> get() {
        ArrayList<Bean> list = new ArrayList<>();
        String day;
        String week;
        // The unit word is chosen once per call, so a change of language shows on the next call
        // only.
        if (LanguageUtils.isZh()) {
            day = "天";
            week = "周";
        } else {
            day = "days";
            week = "weeks";
        }
        Bean days3 = new Bean();
        days3.num = 3;
        days3.union = day;
        days3.days = 3;

        Bean days5 = new Bean();
        days5.num = 5;
        days5.union = day;
        days5.days = 5;

        Bean days7 = new Bean();
        days7.num = 7;
        days7.union = day;
        days7.days = 7;

        Bean days10 = new Bean();
        days10.num = 10;
        days10.union = day;
        days10.days = 10;

        Bean days14 = new Bean();
        days14.num = 14;
        days14.union = day;
        days14.days = 14;

        Bean days20 = new Bean();
        days20.num = 20;
        days20.union = day;
        days20.days = 20;

        Bean days30 = new Bean();
        days30.num = 30;
        days30.union = day;
        days30.days = 30;

        Bean days50 = new Bean();
        days50.num = 50;
        days50.union = day;
        days50.days = 50;

        Bean days100 = new Bean();
        days100.num = 100;
        days100.union = day;
        days100.days = 100;

        Bean days200 = new Bean();
        days200.num = 200;
        days200.union = day;
        days200.days = 200;


        Bean days500 = new Bean();
        days500.num = 500;
        days500.union = day;
        days500.days = 500;


        Bean days1000 = new Bean();
        days1000.num = 1000;
        days1000.union = day;
        days1000.days = 1000;

        // For a week goal days is num times 7, e.g. 3 weeks gives 21. weeks1 thus needs 7 days,
        // the same as days7, and both stay in the list.
        Bean weeks1 = new Bean();
        weeks1.num = 1;
        weeks1.union = week;
        weeks1.days = 7;

        Bean weeks3 = new Bean();
        weeks3.num = 3;
        weeks3.union = week;
        weeks3.days = 21;

        Bean weeks5 = new Bean();
        weeks5.num = 5;
        weeks5.union = week;
        weeks5.days = 35;

        Bean weeks8 = new Bean();
        weeks8.num = 8;
        weeks8.union = week;
        weeks8.days = 56;

        Bean weeks12 = new Bean();
        weeks12.num = 12;
        weeks12.union = week;
        weeks12.days = 84;


        Bean weeks16 = new Bean();
        weeks16.num = 16;
        weeks16.union = week;
        weeks16.days = 112;


        Bean weeks20 = new Bean();
        weeks20.num = 20;
        weeks20.union = week;
        weeks20.days = 140;

        Bean weeks30 = new Bean();
        weeks30.num = 30;
        weeks30.union = week;
        weeks30.days = 210;


        Bean weeks40 = new Bean();
        weeks40.num = 40;
        weeks40.union = week;
        weeks40.days = 280;


        Bean weeks52 = new Bean();
        weeks52.num = 52;
        weeks52.union = week;
        weeks52.days = 364;

        Bean weeks55 = new Bean();
        weeks55.num = 55;
        weeks55.union = week;
        weeks55.days = 385;


        Bean weeks60 = new Bean();
        weeks60.num = 60;
        weeks60.union = week;
        weeks60.days = 420;

        // The order of adds is the order of the list: all day goals, then all week goals. Days do
        // not rise across the join, since 1000 days is followed by 7.
        list.add(days3);
        list.add(days5);
        list.add(days7);
        list.add(days10);
        list.add(days14);
        list.add(days20);
        list.add(days30);
        list.add(days50);
        list.add(days100);
        list.add(days200);
        list.add(days500);
        list.add(days1000);
        list.add(weeks1);
        list.add(weeks3);
        list.add(weeks5);
        list.add(weeks8);
        list.add(weeks12);
        list.add(weeks16);
        list.add(weeks20);
        list.add(weeks30);
        list.add(weeks40);
        list.add(weeks52);
        list.add(weeks55);
        list.add(weeks60);
        return list;
    }

    /**
     * The badges as shown: one per entry of get(), earned after its days of sport in a row.
     */
    public List<Badge> getData() {
        List<Badge> badges = new ArrayList<>();
        // Only days is carried over; num and union are dropped, so two badges with the same day
        // count (7) give equal Badges.
        for (Bean bean : get()) {
            Badge badge = new Badge();
            badge.dayNum = bean.days;
            badge.finishImgResId = R.drawable.badge_finish;
            badge.unfinishImgResId = R.drawable.badge_unfinish;
            badges.add(badge);
        }
        return badges;
    }

    /**
     * Bean is an inner, non-static class, so each instance needs an enclosing BadgeListGetter;
     * here that is this.
     */
    public class Bean {
        //数字
        public int num;
        //单位
        public String union;
        //达成徽章需要天数
        public int days;
    }

    /**
     * One shown badge: the days it needs and the drawables for its earned and not yet earned
     * states.
     */
    public static class Badge {
        public int dayNum;
        public int finishImgResId;
        public int unfinishImgResId;
    }
}
