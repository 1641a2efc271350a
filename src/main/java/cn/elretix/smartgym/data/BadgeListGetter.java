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
     * Builds a new list on every call, so a caller may change it freely. The language is read once
     * per call, so a list built before a language switch keeps the old unit word. The list holds
     * 24 badges.
     */
    public ArrayList<Bean> get() {
        ArrayList<Bean> list = new ArrayList<>();
        String day;
        String week;
        if (LanguageUtils.isZh()) {
            day = "天";
            week = "周";
        } else {
            day = "days";
            week = "weeks";
        }
        Bean bean = new Bean();
        bean.num = 3;
        bean.union = day;
        bean.days = 3;

        Bean bean1 = new Bean();
        bean1.num = 5;
        bean1.union = day;
        bean1.days = 5;

        Bean bean2 = new Bean();
        bean2.num = 7;
        bean2.union = day;
        bean2.days = 7;

        Bean bean3 = new Bean();
        bean3.num = 10;
        bean3.union = day;
        bean3.days = 10;

        Bean bean4 = new Bean();
        bean4.num = 14;
        bean4.union = day;
        bean4.days = 14;

        Bean bean5 = new Bean();
        bean5.num = 20;
        bean5.union = day;
        bean5.days = 20;

        Bean bean6 = new Bean();
        bean6.num = 30;
        bean6.union = day;
        bean6.days = 30;

        Bean bean7 = new Bean();
        bean7.num = 50;
        bean7.union = day;
        bean7.days = 50;

        Bean bean8 = new Bean();
        bean8.num = 100;
        bean8.union = day;
        bean8.days = 100;

        Bean bean9 = new Bean();
        bean9.num = 200;
        bean9.union = day;
        bean9.days = 200;


        Bean bean10 = new Bean();
        bean10.num = 500;
        bean10.union = day;
        bean10.days = 500;


        Bean bean11 = new Bean();
        bean11.num = 1000;
        bean11.union = day;
        bean11.days = 1000;

        // For the week badges, days is always num times 7; for example, 12 weeks gives 84 days.
        // num and union are only shown; days is the threshold.
        Bean bean12 = new Bean();
        bean12.num = 1;
        bean12.union = week;
        bean12.days = 7;

        Bean bean13 = new Bean();
        bean13.num = 3;
        bean13.union = week;
        bean13.days = 21;

        Bean bean14 = new Bean();
        bean14.num = 5;
        bean14.union = week;
        bean14.days = 35;

        Bean bean15 = new Bean();
        bean15.num = 8;
        bean15.union = week;
        bean15.days = 56;

        Bean bean16 = new Bean();
        bean16.num = 12;
        bean16.union = week;
        bean16.days = 84;


        Bean bean17 = new Bean();
        bean17.num = 16;
        bean17.union = week;
        bean17.days = 112;


        Bean bean18 = new Bean();
        bean18.num = 20;
        bean18.union = week;
        bean18.days = 140;

        Bean bean19 = new Bean();
        bean19.num = 30;
        bean19.union = week;
        bean19.days = 210;


        Bean bean20 = new Bean();
        bean20.num = 40;
        bean20.union = week;
        bean20.days = 280;


        Bean bean21 = new Bean();
        bean21.num = 52;
        bean21.union = week;
        bean21.days = 364;

        Bean bean22 = new Bean();
        bean22.num = 55;
        bean22.union = week;
        bean22.days = 385;


        Bean bean23 = new Bean();
        bean23.num = 60;
        bean23.union = week;
        bean23.days = 420;

        // The add order is the display order: day badges ascending, then week badges ascending.
        // Sorting by days would mix the groups, since 7 days and 1 week both need 7.
        list.add(bean);
        list.add(bean1);
        list.add(bean2);
        list.add(bean3);
        list.add(bean4);
        list.add(bean5);
        list.add(bean6);
        list.add(bean7);
        list.add(bean8);
        list.add(bean9);
        list.add(bean10);
        list.add(bean11);
        list.add(bean12);
        list.add(bean13);
        list.add(bean14);
        list.add(bean15);
        list.add(bean16);
        list.add(bean17);
        list.add(bean18);
        list.add(bean19);
        list.add(bean20);
        list.add(bean21);
        list.add(bean22);
        list.add(bean23);
        return list;
    }

    /**
     * The badges as shown: one per entry of get(), earned after its days of sport in a row.
     */
    public List<Badge> getData() {
        List<Badge> badges = new ArrayList<>();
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

    public static class Badge {
        public int dayNum;
        public int finishImgResId;
        public int unfinishImgResId;
    }
}
