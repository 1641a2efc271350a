package cn.elretix.smartgym.data;

import cn.elretix.smartgym.R;

import java.util.ArrayList;

/**
 * 类功能说明:训练等级列表
 */
public class Xunliandengji {
    /**
     * Builds a new list of eleven ranks on every call, ordered by count ascending from 0 to 20000
     * minutes. Chinese and English text are both stored, and this method picks neither.
     */
    public ArrayList<Bean> get() {
        ArrayList<Bean> list = new ArrayList<>();


        // The first rank has count 0, so it is held before any training.
        Bean bean = new Bean();
        // icon holds a remote image address and iconResId a bundled drawable; every rank gets
        // both.
        bean.icon = "http://media.example/uploads/images/liebin.png";
        bean.name = "列兵";
        bean.time = "开启等级训练之旅";

        bean.nameUs = "Private";
        bean.timeUs = "Start a class training tour";
        bean.count = 0;
        bean.iconResId = R.drawable.liebin204;


        Bean bean1 = new Bean();
        bean1.icon = "http://media.example/uploads/images/shaowei.png";
        bean1.name = "少尉";
        bean1.time = "累计训练30分钟";

        bean1.nameUs = "Second Lieutenant";
        bean1.timeUs = "Accumulated training for 30 minutes";
        bean1.count = 30;

        Bean bean2 = new Bean();
        bean2.icon = "http://media.example/uploads/images/zhongwei.png";
        bean2.name = "中尉";
        bean2.time = "累计训练60分钟";

        bean2.nameUs = "Captain";
        bean2.timeUs = "Accumulated training for 60 minutes";
        bean2.count = 60;


        Bean bean3 = new Bean();
        bean3.icon = "http://media.example/uploads/images/shangwei.png";
        bean3.name = "上尉";
        bean3.time = "累计训练120分钟";

        bean3.nameUs = "Squadron Leader";
        bean3.timeUs = "Accumulated training for 120 minutes";
        bean3.count = 120;


        Bean bean4 = new Bean();
        bean4.icon = "http://media.example/uploads/images/shaoxiao.png";
        bean4.name = "少校";
        bean4.time = "累计训练240分钟";

        bean4.nameUs = "Wing Commander ";
        bean4.timeUs = "Accumulated training for 240 minutes";
        bean4.count = 240;


        Bean bean5 = new Bean();
        bean5.icon = "http://media.example/uploads/images/zhongxiao.png";
        bean5.name = "中校";
        bean5.time = "累计训练480分钟";


        bean5.nameUs = "Group Captain";
        bean5.timeUs = "Accumulated training for 480 minutes";
        bean5.count = 480;
        bean5.iconResId = R.drawable.zhongxiao204;
        Bean bean6 = new Bean();
        bean6.icon = "http://media.example/uploads/images/shangxiao.png";
        bean6.name = "上校";
        bean6.time = "累计训练1000分钟";


        bean6.nameUs = "Colonel";
        bean6.timeUs = "Accumulated training for 1000 minutes";
        bean6.count = 1000;
        bean6.iconResId = R.drawable.shangxiao204;
        Bean bean7 = new Bean();
        bean7.icon = "http://media.example/uploads/images/daxiao.png";
        bean7.name = "大校";
        bean7.time = "累计训练2000分钟";


        bean7.nameUs = "Senior Captain";
        bean7.timeUs = "Accumulated training for 2000 minutes";
        bean7.count = 2000;


        Bean bean8 = new Bean();
        bean8.icon = "http://media.example/uploads/images/shaojiang.png";
        bean8.name = "少将";
        bean8.time = "累计训练5000分钟";


        bean8.nameUs = "Rear Admiral";
        bean8.timeUs = "Accumulated training for 5000 minutes";
        bean8.count = 5000;
        bean8.iconResId = R.drawable.shaojiang204;


        Bean bean9 = new Bean();
        bean9.icon = "http://media.example/uploads/images/zhongjiang.png";
        bean9.name = "中将";
        bean9.time = "累计训练10000分钟";


        bean9.nameUs = "Vice Admiral";
        bean9.timeUs = "Accumulated training for 10000 minutes";
        bean9.count = 10000;
        bean9.iconResId = R.drawable.zhongjiang204;


        Bean bean10 = new Bean();
        bean10.icon = "http://media.example/uploads/images/shangjiang.png";
        bean10.name = "上将";
        bean10.time = "累计训练20000分钟";
        bean10.nameUs = "General";
        bean10.timeUs = "Accumulated training for 20000 minutes";
        bean10.count = 20000;
        bean10.iconResId = R.drawable.shangjiang204;

        // These icon ids are set apart from the other fields but still before any add, so each
        // returned Bean has iconResId filled. Moving them is harmless as long as none is dropped.
        bean4.iconResId = R.drawable.shaoxiao204;
        bean3.iconResId = R.drawable.shangwei204;
        bean1.iconResId = R.drawable.shaowei204;
        bean2.iconResId = R.drawable.zhongwei204;


        bean7.iconResId = R.drawable.daxiao;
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
         * A drawable resource id. An int field left unset stays 0, which is no valid resource.
         */
        public int iconResId;
    }
}
