/*
 * Builds the fixed table of eleven training levels, each a Bean with a remote icon URL, a local
 * drawable id, Chinese and English text, and the minute threshold in count. get() creates each
 * Bean through the enclosing instance and appends them in ascending count order. Nothing is
 * cached: each call returns a fresh list of fresh Beans, so a caller can change its copy without
 * affecting other callers.
 */
package cn.elretix.smartgym.data;

import cn.elretix.smartgym.R;

import java.util.ArrayList;

/**
 * 类功能说明:训练等级列表
 */
public class Xunliandengji {
    /**
     * Returns entries with counts 0, 30, 60, 120, 240, 480, 1000, 2000, 5000, 10000 and 20000 in
     * that order. So the thresholds met by a minute total always form a prefix of the list. For
     * example, 150 minutes meets 0, 30, 60 and 120, which are the first four entries.
     */
    public ArrayList<Bean> get() {
        ArrayList<Bean> list = new ArrayList<>();


        // The first level has count 0, so any non-negative minute total meets it, and its text
        // names no minute goal.
        Bean liebin = new Bean();
        liebin.icon = "http://media.example/uploads/images/liebin.png";
        liebin.name = "列兵";
        liebin.time = "开启等级训练之旅";

        liebin.nameUs = "Private";
        liebin.timeUs = "Start a class training tour";
        liebin.count = 0;
        liebin.iconResId = R.drawable.liebin204;


        // From here on, time and timeUs repeat the number held in count, so a threshold change
        // means editing all three fields together.
        Bean shaowei = new Bean();
        shaowei.icon = "http://media.example/uploads/images/shaowei.png";
        shaowei.name = "少尉";
        shaowei.time = "累计训练30分钟";

        shaowei.nameUs = "Second Lieutenant";
        shaowei.timeUs = "Accumulated training for 30 minutes";
        shaowei.count = 30;

        Bean zhongwei = new Bean();
        zhongwei.icon = "http://media.example/uploads/images/zhongwei.png";
        zhongwei.name = "中尉";
        zhongwei.time = "累计训练60分钟";

        zhongwei.nameUs = "Captain";
        zhongwei.timeUs = "Accumulated training for 60 minutes";
        zhongwei.count = 60;


        Bean shangwei = new Bean();
        shangwei.icon = "http://media.example/uploads/images/shangwei.png";
        shangwei.name = "上尉";
        shangwei.time = "累计训练120分钟";

        shangwei.nameUs = "Squadron Leader";
        shangwei.timeUs = "Accumulated training for 120 minutes";
        shangwei.count = 120;


        Bean shaoxiao = new Bean();
        shaoxiao.icon = "http://media.example/uploads/images/shaoxiao.png";
        shaoxiao.name = "少校";
        shaoxiao.time = "累计训练240分钟";

        shaoxiao.nameUs = "Wing Commander ";
        shaoxiao.timeUs = "Accumulated training for 240 minutes";
        shaoxiao.count = 240;


        Bean zhongxiao = new Bean();
        zhongxiao.icon = "http://media.example/uploads/images/zhongxiao.png";
        zhongxiao.name = "中校";
        zhongxiao.time = "累计训练480分钟";


        zhongxiao.nameUs = "Group Captain";
        zhongxiao.timeUs = "Accumulated training for 480 minutes";
        zhongxiao.count = 480;
        zhongxiao.iconResId = R.drawable.zhongxiao204;
        Bean shangxiao = new Bean();
        shangxiao.icon = "http://media.example/uploads/images/shangxiao.png";
        shangxiao.name = "上校";
        shangxiao.time = "累计训练1000分钟";


        shangxiao.nameUs = "Colonel";
        shangxiao.timeUs = "Accumulated training for 1000 minutes";
        shangxiao.count = 1000;
        shangxiao.iconResId = R.drawable.shangxiao204;
        Bean daxiao = new Bean();
        daxiao.icon = "http://media.example/uploads/images/daxiao.png";
        daxiao.name = "大校";
        daxiao.time = "累计训练2000分钟";


        daxiao.nameUs = "Senior Captain";
        daxiao.timeUs = "Accumulated training for 2000 minutes";
        daxiao.count = 2000;


        Bean shaojiang = new Bean();
        shaojiang.icon = "http://media.example/uploads/images/shaojiang.png";
        shaojiang.name = "少将";
        shaojiang.time = "累计训练5000分钟";


        shaojiang.nameUs = "Rear Admiral";
        shaojiang.timeUs = "Accumulated training for 5000 minutes";
        shaojiang.count = 5000;
        shaojiang.iconResId = R.drawable.shaojiang204;


        Bean zhongjiang = new Bean();
        zhongjiang.icon = "http://media.example/uploads/images/zhongjiang.png";
        zhongjiang.name = "中将";
        zhongjiang.time = "累计训练10000分钟";


        zhongjiang.nameUs = "Vice Admiral";
        zhongjiang.timeUs = "Accumulated training for 10000 minutes";
        zhongjiang.count = 10000;
        zhongjiang.iconResId = R.drawable.zhongjiang204;


        Bean shangjiang = new Bean();
        shangjiang.icon = "http://media.example/uploads/images/shangjiang.png";
        shangjiang.name = "上将";
        shangjiang.time = "累计训练20000分钟";
        shangjiang.nameUs = "General";
        shangjiang.timeUs = "Accumulated training for 20000 minutes";
        shangjiang.count = 20000;
        shangjiang.iconResId = R.drawable.shangjiang204;

        // These entries had no drawable set where they were built, so they get it here. These
        // lines must stay before the return, because an unset int field reads as 0 rather than as
        // a resource id.
        shaoxiao.iconResId = R.drawable.shaoxiao204;
        shangwei.iconResId = R.drawable.shangwei204;
        shaowei.iconResId = R.drawable.shaowei204;
        zhongwei.iconResId = R.drawable.zhongwei204;


        daxiao.iconResId = R.drawable.daxiao;
        // List order comes from these add calls, not from the order in which the Beans were built.
        // This order keeps count ascending.
        list.add(liebin);
        list.add(shaowei);
        list.add(zhongwei);
        list.add(shangwei);
        list.add(shaoxiao);
        list.add(zhongxiao);
        list.add(shangxiao);
        list.add(daxiao);
        list.add(shaojiang);
        list.add(zhongjiang);
        list.add(shangjiang);
        return list;
    }

    /**
     * An inner, non-static class like BadgeListGetter.Bean, so new Bean() needs an enclosing
     * Xunliandengji.
     */
    public class Bean {
        //图标连接
        public String icon;

        //名字
        public String name;

        //达成条件
        public String time;


        //名字和达成条件的对应的英文
        public String nameUs;
        public String timeUs;
        //达成需要的分钟数
        public int count;
        /**
         * Drawable resource id from R, kept beside the icon URL. get() sets it for all eleven
         * entries, some of them late in the method.
         */
        public int iconResId;
    }
}
