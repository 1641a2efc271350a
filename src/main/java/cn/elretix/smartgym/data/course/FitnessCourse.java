/*
 * Builds and caches a fixed catalogue of twelve course groups. Each group is a CourseListBean with
 * a numeric courseType, English and Chinese text, a cover image, a first-frame image and an
 * ordered list of Course entries. Each Course pairs a thumbnail with a video address. get
 * assembles the catalogue on its first call by running the twelve private builders in a fixed
 * order, then returns that same cached list on later calls. courseOf looks groups up by courseType
 * rather than by list position, and the two differ for two of the groups. All image paths share
 * one static prefix, while each builder declares its own copy of the video prefix.
 */
package cn.elretix.smartgym.data.course;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static members and static state, so nothing here depends on an instance being created;
 * every caller shares the one catalogue.
 */
public class FitnessCourse {

    /**
     * Prefix joined to every image name in this class: Course thumbnails, group cover images and
     * first-frame images all start with it. Changing it moves every image at once and leaves the
     * video addresses built from each builder's base untouched.
     */
    private static final String host = "http://images.gym.example/uploads/images/";

    /**
     * Catalogue cache. It is null until the first get call, and after that get never reassigns it.
     * get returns this list itself, not a copy, so a caller that adds, removes or reorders entries
     * changes what every later get and courseOf call sees.
     */
    private static List<CourseListBean> courseListBeanList;

    /**
     * Returns the whole catalogue, building it only when the cache is still null. The twelve
     * groups land at positions 0 to 11 in the order of the add calls below. Each builder creates
     * fresh Course and CourseListBean objects, so the cache is what keeps repeated calls returning
     * the same instances.
     */
    public static List<CourseListBean> get() {
        // A non-null cache means the groups already exist. Skipping the block keeps repeated calls
        // from rebuilding them and from repeating the string-resource lookups made by
        // gaoxiaoranzhi.
        if (courseListBeanList == null) {
            courseListBeanList = new ArrayList<>();
            // List position follows this add order, not courseType. Positions 0 to 8 match their
            // courseType, but tuibusuxing at position 9 carries courseType 10 and youyangzhandou
            // at position 10 carries courseType 9. suxingsalsawu is back in step at 11. Code that
            // wants a group by type should use courseOf instead of indexing this list.
            courseListBeanList.add(yin());   //阴瑜伽
            courseListBeanList.add(yuansu());  //元素瑜伽
            courseListBeanList.add(yinyang());  //阴阳瑜伽
            courseListBeanList.add(hada());  //哈达瑜伽
            courseListBeanList.add(yunfu());  //孕妇瑜伽
            courseListBeanList.add(anusala());  //阿奴萨拉瑜伽
            courseListBeanList.add(asitangjia());  //阿斯汤加瑜伽
            courseListBeanList.add(huojian());  //火箭瑜伽
            courseListBeanList.add(gaoxiaoranzhi());  //高效燃脂
            courseListBeanList.add(tuibusuxing());  //腿部塑型
            courseListBeanList.add(youyangzhandou());  //有氧战斗
            courseListBeanList.add(suxingsalsawu());  //塑形Salsa舞

        }
        // Once the block above has run, this returns the same list object every time; it does not
        // rebuild or copy it.
        return courseListBeanList;
    }


    /**
     * Finds the group whose courseType equals type by scanning get() from position 0 and returning
     * the first match, which also builds the catalogue if nothing has called get yet. The twelve
     * builders assign twelve different types, so at most one group can match. Example: courseOf(9)
     * passes tuibusuxing at position 9 (type 10) and returns youyangzhandou at position 10.
     */
    public static CourseListBean courseOf(int type) {
        for (CourseListBean courseList : get()) {
            if (courseList.courseType == type) {
                return courseList;
            }
        }
        // Reached for any type the builders do not assign, meaning anything outside 0 to 11 such
        // as 12 or -1, so callers must handle a null result.
        return null;
    }


    /**
     * 阴瑜伽
     */
    private static CourseListBean yin() {
        // Video prefix, declared locally and repeated with the same value in every builder below.
        // Moving the videos means editing each copy, because none of them reads from a shared
        // field the way the images use host.
        String base = "http://video.gym.example/capacity/public/video/";

        // Each Course gets a thumbnail under host and a video under base. This group's videos run
        // Yoga10 to Yoga14, and the leading digit 1 matches the Yoga1 first-frame image set at the
        // end of the method.
        Course y10 = new Course();
        y10.img = host + "yinyujiashipin1.png";
        y10.url = base + "Yoga10.mp4";

        Course y11 = new Course();
        y11.img = host + "yinyujiashipin2.png";
        y11.url = base + "Yoga11.mp4";

        Course y12 = new Course();
        y12.img = host + "yinyujiashipin3.png";
        y12.url = base + "Yoga12.mp4";

        Course y13 = new Course();
        y13.img = host + "yinyujiashipin4.png";
        y13.url = base + "Yoga13.mp4";

        Course y14 = new Course();
        y14.img = host + "yinyujiashipin5.png";
        y14.url = base + "Yoga14.mp4";

        CourseListBean yin = new CourseListBean();
        yin.img = host + "yinyujiajiaolian.png";
        // Playback order inside a group is the order of these add calls; the courses list keeps
        // that order for whoever reads it.
        ArrayList<Course> list = new ArrayList<>();
        list.add(y10);
        list.add(y11);
        list.add(y12);
        list.add(y13);
        list.add(y14);
        yin.courses = list;
        // courseType 0 is the key courseOf matches on. It must stay distinct from the other
        // groups' values, otherwise courseOf would only ever return whichever holder of that value
        // comes first in list order.
        yin.courseType = 0;
        // Fields ending in Us receive English text and their partners without the suffix receive
        // the matching Chinese text. Every builder fills all six, so a reader may choose either
        // language for any group.
        yin.mubiaoUs = "Learn about Yin yoga and Yin yoga series of actions.";
        yin.gaikuoUs = "Do you know what Yin yoga is?Yin yoga is based on the practice of yoga mix Chinese daoism and the essence of the martial arts, Yin yoga emphasizes the whole body relax, clear up all other thoughts and combined with natural breath, slow action to keep for a long period of time, in exercising skeletal muscles relax state " +
                "and the connective tissue, adjust nerve system, enhance endurance in order to achieve the unity of body and mind.In this course, beautiful women teacher Iris will bring you a series of action of Yin yoga instruction and demonstration, let you feel the charm of Yin yoga and pleasure.";
        yin.nameUs = "Yin Yoga";
        yin.gaikuo = "你知道阴瑜伽是什么吗？阴瑜伽是在瑜伽修习的基础糅合中国道教和武术的精髓，阴瑜伽强调的是整个身体的放松，清空一切杂念并结合缓慢自然的呼吸，长时间的动作保持，在肌肉完全放松的状态下锻炼骨骼及其结缔组织、调节神经系统、增强耐力以达到身心合一的境界。在本门课程中，美女Iris老师将给你带来阴瑜伽的一系列动作的指导和示范，让你深切体会阴瑜伽的魅力和愉悦。";
        yin.mubiao = "了解阴瑜伽并学习阴瑜伽的一系列动作";
        yin.name = "阴瑜伽";

        // firstFrame is a separate large image under a videos/Yoga path, distinct from the Course
        // thumbnails. Its number, 1 here, follows the same group numbering as the videos above.
        yin.firstFrame = host + "videos/Yoga/Yoga1_vio_big.png";
        return yin;

    }


    /**
     * 元素瑜伽
     */
    private static CourseListBean yuansu() {
        String base = "http://video.gym.example/capacity/public/video/";

        // Eight entries, videos Yoga20 to Yoga27 with thumbnails numbered 1 to 8, following the
        // same thumbnail-plus-video pattern as the group before.
        Course y20 = new Course();
        y20.img = host + "yuansuyujiashipin1.png";
        y20.url = base + "Yoga20.mp4";

        Course y21 = new Course();
        y21.img = host + "yuansuyujiashipin2.png";
        y21.url = base + "Yoga21.mp4";

        Course y22 = new Course();
        y22.img = host + "yuansuyujiashipin3.png";
        y22.url = base + "Yoga22.mp4";

        Course y23 = new Course();
        y23.img = host + "yuansuyujiashipin4.png";
        y23.url = base + "Yoga23.mp4";

        Course y24 = new Course();
        y24.img = host + "yuansuyujiashipin5.png";
        y24.url = base + "Yoga24.mp4";

        Course y25 = new Course();
        y25.img = host + "yuansuyujiashipin6.png";
        y25.url = base + "Yoga25.mp4";

        Course y26 = new Course();
        y26.img = host + "yuansuyujiashipin7.png";
        y26.url = base + "Yoga26.mp4";

        Course y27 = new Course();
        y27.img = host + "yuansuyujiashipin8.png";
        y27.url = base + "Yoga27.mp4";

        CourseListBean yuansu = new CourseListBean();
        yuansu.img = host + "yuansuyujiajiaolian.png";
        ArrayList<Course> list = new ArrayList<>();
        list.add(y20);
        list.add(y21);
        list.add(y22);
        list.add(y23);
        list.add(y24);
        list.add(y25);
        list.add(y26);
        list.add(y27);
        // The group takes the freshly built list as its courses. The list stays reachable through
        // the cached catalogue, so changes to it later are seen by every reader.
        yuansu.courses = list;

        // courseType 1, also position 1 in the list assembled by get, so a lookup by type and a
        // lookup by index agree here.
        yuansu.courseType = 1;
        yuansu.mubiaoUs = "Elements of learning yoga movements, realize the meaning of the element.";
        // This English literal begins with a space and holds an explicit line break partway
        // through a sentence. Any view that shows the text as it is will show both.
        yuansu.gaikuoUs = " Elements of this course by Shanghai experienced yoga teacher Nora teach you yoga, it is the basis of practice, this set of yoga moves into the earth, \n" +
                "wind, water and other elements to practice, for example, your body's bone is the earth, your breathing movements is wind, when rubbing with downy feeling of water, so the whole style and your mind and body in a state of balance, believe that after the training will bring you unexpected result.";
        yuansu.nameUs = "The element of yoga";
        yuansu.gaikuo = "本课程由上海资深瑜伽师Nora教你元素瑜伽，它是比较基础的练习，本套瑜伽动作融入了大地、风、水等元素进行练习，比方说，你身体的骨骼就是大地，你的动作的呼吸就是风，在揉动的时候还要加上水的柔和感，所以整个体式和你的身心在一种平衡的状态，相信训练过后将会给你带来意想不到的效果。";
        yuansu.mubiao = "学习元素瑜伽动作，领悟元素的意义";
        yuansu.name = "元素瑜伽";

        yuansu.firstFrame = host + "videos/Yoga/Yoga2_vio_big.png";
        return yuansu;

    }


    /**
     * 阴阳瑜伽
     */
    private static CourseListBean yinyang() {
        String base = "http://video.gym.example/capacity/public/video/";

        // The largest group, eleven entries: videos Yoga30 through Yoga39 and then Yoga310. The
        // last name continues the sequence with the digits 3 and 10, which is why the variable is
        // y310.
        Course y30 = new Course();
        y30.img = host + "yinyangyujiashipin1.png";
        y30.url = base + "Yoga30.mp4";

        Course y31 = new Course();
        y31.img = host + "yinyangyujiashipin2.png";
        y31.url = base + "Yoga31.mp4";

        Course y32 = new Course();
        y32.img = host + "yinyangyujiashipin3.png";
        y32.url = base + "Yoga32.mp4";

        Course y33 = new Course();
        y33.img = host + "yinyangyujiashipin4.png";
        y33.url = base + "Yoga33.mp4";

        Course y34 = new Course();
        y34.img = host + "yinyangyujiashipin5.png";
        y34.url = base + "Yoga34.mp4";

        Course y35 = new Course();
        y35.img = host + "yinyangyujiashipin6.png";
        y35.url = base + "Yoga35.mp4";

        Course y36 = new Course();
        y36.img = host + "yinyangyujiashipin7.png";
        y36.url = base + "Yoga36.mp4";

        Course y37 = new Course();
        y37.img = host + "yinyangyujiashipin8.png";
        y37.url = base + "Yoga37.mp4";

        Course y38 = new Course();
        y38.img = host + "yinyangyujiashipin9.png";
        y38.url = base + "Yoga38.mp4";

        Course y39 = new Course();
        y39.img = host + "yinyangyujiashipin0.png";
        y39.url = base + "Yoga39.mp4";

        Course y310 = new Course();
        y310.img = host + "yinyangyujiashipin0.png";
        y310.url = base + "Yoga310.mp4";


        // The local variable is spelled yiyang. Only the returned object reaches the catalogue, so
        // the local name has no effect outside this method.
        CourseListBean yiyang = new CourseListBean();
        yiyang.img = host + "yinyangyujiajiaolian.png";
        ArrayList<Course> list = new ArrayList<>();
        list.add(y30);
        list.add(y31);
        list.add(y32);
        list.add(y33);
        list.add(y34);
        list.add(y35);
        list.add(y36);
        list.add(y37);
        list.add(y38);
        list.add(y39);
        // The eleventh add puts Yoga310 last, after Yoga39, so playback ends on that entry.
        list.add(y310);
        yiyang.courses = list;

        // courseType 2 at list position 2; the group keeps the pattern where type and index agree.
        yiyang.courseType = 2;
        yiyang.mubiaoUs = "Learn yoga movement of Yin and Yang, experience the physical and mental balance.";
        // Escaped quotes keep the inner quotation marks inside this single Java string literal
        // instead of ending it early.
        yiyang.gaikuoUs = "The so-called gentle yoga is exquisite, Yin and Yang Yin and Yang, slow, move have static, in a static dynamic, is the tai chi in yoga.In this course, the South American yoga teacher Mateo will demonstrate a complete set of movements of Yin and Yang yoga, teach you how to find the strength and comfort \", \"stable and comfortable\" intermediate point, experience yoga bring physical and mental balance of Yin and Yang.";
        yiyang.nameUs = " Yin & Yang Yoga";
        yiyang.gaikuo = "所谓阴阳瑜伽是讲究阴阳平和，缓慢有力，动中有静，静中有动，是瑜珈中的太极。在本课程中，南美瑜伽导师Mateo将示范阴阳瑜伽的整套动作，教你如何寻找“力量与舒适”、“稳定与自如”的中间点，体验阴阳瑜伽带来的身心平衡。";
        yiyang.mubiao = "学习阴阳瑜伽动作，体验身心平衡";
        yiyang.name = "阴阳瑜伽";

        yiyang.firstFrame = host + "videos/Yoga/Yoga3_vio_big.png";
        return yiyang;

    }


    /**
     * 哈达瑜伽  courseType=3
     */
    private static CourseListBean hada() {
        String base = "http://video.gym.example/capacity/public/video/";

        // Eight entries, videos Yoga40 to Yoga47, built the same way as the earlier yoga groups.
        Course y40 = new Course();
        y40.img = host + "hadayujiashipin1.png";
        y40.url = base + "Yoga40.mp4";

        Course y41 = new Course();
        y41.img = host + "hadayujiashipin2.png";
        y41.url = base + "Yoga41.mp4";

        Course y42 = new Course();
        y42.img = host + "hadayujiashipin3.png";
        y42.url = base + "Yoga42.mp4";

        Course y43 = new Course();
        y43.img = host + "hadayujiashipin4.png";
        y43.url = base + "Yoga43.mp4";

        Course y44 = new Course();
        y44.img = host + "hadayujiashipin5.png";
        y44.url = base + "Yoga44.mp4";

        Course y45 = new Course();
        y45.img = host + "hadayujiashipin6.png";
        y45.url = base + "Yoga45.mp4";


        Course y46 = new Course();
        y46.img = host + "hadayujiashipin7.png";
        y46.url = base + "Yoga46.mp4";

        Course y47 = new Course();
        y47.img = host + "hadayujiashipin8.png";
        y47.url = base + "Yoga47.mp4";


        CourseListBean hada = new CourseListBean();
        hada.img = host + "hadayujiajiaolian.png";
        ArrayList<Course> list = new ArrayList<>();
        list.add(y40);
        list.add(y41);
        list.add(y42);
        list.add(y43);
        list.add(y44);
        list.add(y45);
        list.add(y46);
        list.add(y47);
        hada.courses = list;

        // courseType 3, matching both its list position and the value noted in the method's doc
        // comment.
        hada.courseType = 3;
        hada.mubiaoUs = "Through hatha yoga practice to achieve smooth and quiet relaxation of body and mind.";
        hada.gaikuoUs = "This course by Clara teachers on Hatha Yoga, Hatha Yoga) exercise method.Ha is in the meaning of the sun, and tha is the meaning of the moon, hada means the sun and the moon mutual confluence of energy.In yoga sutra, we are on the left side of the body on behalf of Yang (i.e., \"ha\"), there is a Yang meridians, right on behalf of Yin (i.e., \"\"), there is a Yin meridians, when the two meet each other in yoga practice of main and collateral channels, human body also reached means unity of body and mind, this is the purpose of hatha yoga.";
        hada.nameUs = "Hatha Yoga";
        hada.gaikuo = "本课程由Clara老师主讲哈达瑜伽（Hatha Yoga）的锻炼方法。 Ha在是太阳的意思，而tha是月亮的意思，哈达的意思就是太阳和月亮相互交汇的能量。 在瑜伽经里面，我们身体左侧代表阳（即“哈”），有一条阳的经络，右侧代表阴（即”达“），有一条阴的经络，当两根经络在瑜伽练习时相互交汇，人体也达到身心意合一，这便是哈达瑜伽的用意。";
        hada.mubiao = "通过哈达瑜伽练习达到身心平稳宁静放松的状态";
        hada.name = "哈达瑜伽";

        // First frame numbered 4, in line with this group's Yoga4x video names.
        hada.firstFrame = host + "videos/Yoga/Yoga4_vio_big.png";
        return hada;
    }

    /**
     * 孕妇瑜珈
     */
    private static CourseListBean yunfu() {
        String base = "http://video.gym.example/capacity/public/video/";

        // Seven entries, videos Yoga50 to Yoga56, thumbnails numbered 1 to 7.
        Course y50 = new Course();
        y50.img = host + "yunfuyujiashipin1.png";
        y50.url = base + "Yoga50.mp4";

        Course y51 = new Course();
        y51.img = host + "yunfuyujiashipin2.png";
        y51.url = base + "Yoga51.mp4";

        Course y52 = new Course();
        y52.img = host + "yunfuyujiashipin3.png";
        y52.url = base + "Yoga52.mp4";

        Course y53 = new Course();
        y53.img = host + "yunfuyujiashipin4.png";
        y53.url = base + "Yoga53.mp4";

        Course y54 = new Course();
        y54.img = host + "yunfuyujiashipin5.png";
        y54.url = base + "Yoga54.mp4";


        Course y55 = new Course();
        y55.img = host + "yunfuyujiashipin6.png";
        y55.url = base + "Yoga55.mp4";


        Course y56 = new Course();
        y56.img = host + "yunfuyujiashipin7.png";
        y56.url = base + "Yoga56.mp4";

        CourseListBean yunfu = new CourseListBean();
        yunfu.img = host + "yunfuyujiajiaolian.png";
        ArrayList<Course> list = new ArrayList<>();
        list.add(y50);
        list.add(y51);
        list.add(y52);
        list.add(y53);
        list.add(y54);
        list.add(y55);
        list.add(y56);
        yunfu.courses = list;

        // courseType 4 at list position 4.
        yunfu.courseType = 4;
        yunfu.mubiaoUs = "Study pregnant women yoga poses.";
        yunfu.gaikuoUs = "Pregnant women yoga on emotional mothers during pregnancy and hormonal regulation have unexpected effect.This course will be taught by teacher Iris mother a very practical pregnant woman yoga, from breathing to various parts of the detailed interpretation of the demonstration for you, let the expectant mothers have a healthy pregnancy.All mothers-to-be please note, however, please be sure to consult your doctor to make sure that your body state can practice, suggest another 16 weeks of pregnancy mothers-to-be can pregnant woman yoga practice.";
        yunfu.nameUs = "Pregnancy Yoga";
        yunfu.gaikuo = "孕妇瑜伽对准妈妈们怀孕期间的情绪以及荷尔蒙的调节有着意想不到的作用。本课程将由Iris老师教准妈妈一套非常实用的孕妇瑜伽，从呼吸到各个部位的动作都详细地为你讲解示范，让准妈妈们有一个健康的怀孕期。不过，各位准妈妈们请一定注意，请务必咨询医生以确保自己的身体状态能够练习，另外建议怀孕16周以后的准妈妈们才可以进行孕妇瑜伽的练习。";
        yunfu.mubiao = "学习孕妇瑜伽动作";
        yunfu.name = "孕妇瑜伽";

        yunfu.firstFrame = host + "videos/Yoga/Yoga5_vio_big.png";
        return yunfu;


    }

    /**
     * 阿奴萨拉瑜伽  courseType=5
     */
    private static CourseListBean anusala() {
        String base = "http://video.gym.example/capacity/public/video/";

        // Ten entries, videos Yoga60 to Yoga69. The tenth thumbnail is named with 10 rather than
        // wrapping to 0.
        Course y60 = new Course();
        y60.img = host + "anusalayujiashipin1.png";
        y60.url = base + "Yoga60.mp4";

        Course y61 = new Course();
        y61.img = host + "anusalayujiashipin2.png";
        y61.url = base + "Yoga61.mp4";

        Course y62 = new Course();
        y62.img = host + "anusalayujiashipin3.png";
        y62.url = base + "Yoga62.mp4";

        Course y63 = new Course();
        y63.img = host + "anusalayujiashipin4.png";
        y63.url = base + "Yoga63.mp4";

        Course y64 = new Course();
        y64.img = host + "anusalayujiashipin5.png";
        y64.url = base + "Yoga64.mp4";

        Course y65 = new Course();
        y65.img = host + "anusalayujiashipin6.png";
        y65.url = base + "Yoga65.mp4";


        Course y66 = new Course();
        y66.img = host + "anusalayujiashipin7.png";
        y66.url = base + "Yoga66.mp4";


        Course y67 = new Course();
        y67.img = host + "anusalayujiashipin8.png";
        y67.url = base + "Yoga67.mp4";


        Course y68 = new Course();
        y68.img = host + "anusalayujiashipin9.png";
        y68.url = base + "Yoga68.mp4";


        Course y69 = new Course();
        y69.img = host + "anusalayujiashipin10.png";
        y69.url = base + "Yoga69.mp4";

        CourseListBean anusala = new CourseListBean();
        anusala.img = host + "anusalayujiajiaolian.png";
        ArrayList<Course> list = new ArrayList<>();
        list.add(y60);
        list.add(y61);
        list.add(y62);
        list.add(y63);
        list.add(y64);
        list.add(y65);
        list.add(y66);
        list.add(y67);
        list.add(y68);
        list.add(y69);
        anusala.courses = list;

        // courseType 5, matching its list position and its doc comment.
        anusala.courseType = 5;
        anusala.mubiaoUs = " Anusara yoga action learning.";
        anusala.gaikuoUs = "Anusara yoga right put focus on the human body, physiological structure, the function of the skeletal muscle, emphasize the position precision, reach the designated position, pay attention to body and mind is empty.This course by senior yoga's Oliver explanation and demonstration of anusara yoga movements of a complete set of, let you appreciate the essence of anusara yoga and charm.";
        anusala.nameUs = "Anusara Yoga";
        anusala.gaikuo = "阿奴萨拉瑜伽注重人体正确的摆放，生理结构，骨胳肌肉的功能等，强调体位动作的精准，到位，讲究身心放空。本课程由资深瑜伽达人Oliver讲解和示范阿奴萨拉瑜伽的整套动作，让你领略阿奴萨拉瑜伽的精髓和魅力。";
        anusala.mubiao = "学习阿奴萨拉瑜伽动作";
        anusala.name = "阿奴萨拉瑜伽";

        anusala.firstFrame = host + "videos/Yoga/Yoga6_vio_big.png";
        return anusala;
    }

    /**
     * 阿斯汤加瑜伽 courseType=6
     */
    private static CourseListBean asitangjia() {
        String base = "http://video.gym.example/capacity/public/video/";

        // Eight entries, videos Yoga70 to Yoga77.
        Course y70 = new Course();
        y70.img = host + "asitangjiayujiashipin1.png";
        y70.url = base + "Yoga70.mp4";

        Course y71 = new Course();
        y71.img = host + "asitangjiayujiashipin2.png";
        y71.url = base + "Yoga71.mp4";

        Course y72 = new Course();
        y72.img = host + "asitangjiayujiashipin3.png";
        y72.url = base + "Yoga72.mp4";

        Course y73 = new Course();
        y73.img = host + "asitangjiayujiashipin4.png";
        y73.url = base + "Yoga73.mp4";

        Course y74 = new Course();
        y74.img = host + "asitangjiayujiashipin5.png";
        y74.url = base + "Yoga74.mp4";

        Course y75 = new Course();
        y75.img = host + "asitangjiayujiashipin6.png";
        y75.url = base + "Yoga75.mp4";


        Course y76 = new Course();
        y76.img = host + "asitangjiayujiashipin7.png";
        y76.url = base + "Yoga76.mp4";


        Course y77 = new Course();
        y77.img = host + "asitangjiayujiashipin8.png";
        y77.url = base + "Yoga77.mp4";


        // The local is named astangJiayujia. courseType 6 below is what identifies the group to
        // courseOf, not this name.
        CourseListBean astangJiayujia = new CourseListBean();
        astangJiayujia.img = host + "asitangjiayujiajiaolian.png";
        ArrayList<Course> list = new ArrayList<>();
        list.add(y70);
        list.add(y71);
        list.add(y72);
        list.add(y73);
        list.add(y74);
        list.add(y75);
        list.add(y76);
        list.add(y77);
        astangJiayujia.courses = list;

        // courseType 6 at list position 6.
        astangJiayujia.courseType = 6;
        astangJiayujia.mubiaoUs = "Tonga yoga action learning.";
        astangJiayujia.gaikuoUs = "Tonga yoga, is one of the most ancient and popular in the world of hatha yoga practice style, emphasis on application of \"three lock\" asana, namely, throat, navel, perineum, the combination of focus on the cultivation of the strength, flexibility, endurance exercise, especially strength and endurance, is all kinds of yoga exercise intensity in the larger one.I hope you do it in the process of practice action consistent with the frequency of breathing coordination, fully enjoy the benefits of yoga postures contains.";
        astangJiayujia.nameUs = "Ashtanga yoga";
        astangJiayujia.gaikuo = "阿斯汤加瑜伽，是国际上最为古老和流行的一种哈他瑜伽的练习风格，强调体位练习中“三把锁”的应用，即喉咙、肚脐、会阴相结合，侧重于力量、柔韧性、耐力的培养锻炼，尤其是力量和耐力，是各类瑜伽中运动强度比较大的一种。希望大家在练习过程中做到动作与呼吸的频率协调一致，充分享受该瑜伽体式蕴含的益处。";
        astangJiayujia.mubiao = "学习阿斯汤加瑜伽的动作";
        astangJiayujia.name = "阿斯汤加瑜伽";

        astangJiayujia.firstFrame = host + "videos/Yoga/Yoga7_vio_big.png";
        return astangJiayujia;
    }

    /**
     * 火箭瑜伽  courseType=7
     */
    private static CourseListBean huojian() {
        String base = "http://video.gym.example/capacity/public/video/";

        // Six entries, videos Yoga80 to Yoga85, added to the group in variable order.
        Course y80 = new Course();
        y80.img = host + "huojianyujiashipin1.png";
        y80.url = base + "Yoga80.mp4";

        Course y81 = new Course();
        y81.img = host + "huojianyujiashipin2.png";
        y81.url = base + "Yoga81.mp4";

        Course y82 = new Course();
        y82.img = host + "huojianyujiashipin3.png";
        y82.url = base + "Yoga82.mp4";

        Course y83 = new Course();
        y83.img = host + "huojianyujiashipin4.png";
        y83.url = base + "Yoga83.mp4";

        Course y84 = new Course();
        y84.img = host + "huojianyujiashipin6.png";
        y84.url = base + "Yoga84.mp4";

        Course y85 = new Course();
        y85.img = host + "huojianyujiashipin7.png";
        y85.url = base + "Yoga85.mp4";


        CourseListBean huojian = new CourseListBean();
        huojian.img = host + "huojianyujiajiaolian.png";
        ArrayList<Course> list = new ArrayList<>();
        list.add(y80);
        list.add(y81);
        list.add(y82);
        list.add(y83);
        list.add(y84);
        list.add(y85);
        huojian.courses = list;

        // courseType 7 at list position 7, the last yoga group; the remaining groups use the Other
        // video series.
        huojian.courseType = 7;
        huojian.mubiaoUs = "Increase its stability through the rocket the practice of yoga and yoga asana proficiency.";
        // This English literal also contains an explicit line break inside a sentence, joined to
        // the next line with +, so it shows as a line break wherever the text is printed as it is.
        huojian.gaikuoUs = "This course is taught by Nora rocket yoga practice, rockets for yoga practitioners need higher strength and skill, many of the power of action leg and arm handstand action, even after strong bending asana.In practice after the \n" +
                "rocket yoga, own yoga postures will have a rapid ascension, so called the rocket yoga.Adhere to the rocket controlType, to the hips, abdomen and back with a better understanding.Similarly, this from the body, and apply it to other position, your stability and comprehension will be improved.Loves a challenge, yoga fans might as well try.";
        huojian.nameUs = " The rockets yoga";
        huojian.gaikuo = "本次课程是由Nora老师教授的火箭瑜伽练习，火箭瑜伽对练习者来说需要更高的力量与技巧，当中有很多腿部的力量动作以及手臂倒立动作，甚至是强劲的后弯体式。 在练习完火箭瑜伽后，自身的瑜伽体式会有一个突飞猛进的提升，所以被称为火箭瑜伽。 坚持火箭人式下来，将对髋部、腹部和后背有一个更好的认识。同样的，通过这种来自身体的感觉，并将其运用到其他姿势中，你的稳定性和理解力都将得到提升。喜欢挑战的瑜伽爱好者不妨一试。";
        huojian.mubiao = "通过火箭瑜伽的练习增加自身稳定性及提升瑜伽体式熟练度";
        huojian.name = "火箭瑜伽";

        // First frame numbered 8, the highest in the videos/Yoga series, matching this group's
        // Yoga8x videos.
        huojian.firstFrame = host + "videos/Yoga/Yoga8_vio_big.png";
        return huojian;
    }

    /**
     * 高效燃脂 courseType=8
     */
    private static CourseListBean gaoxiaoranzhi() {
        String base = "http://video.gym.example/capacity/public/video/";

        // From this group on, videos come from the Other series and images sit in a guidang
        // subfolder under host. This group uses Other10 to Other14.
        Course ranzhi1 = new Course();
        ranzhi1.img = host + "guidang/gaoxiao01.png";
        ranzhi1.url = base + "Other10.mp4";
        // Only this group's Course entries get a name. The text comes from string resources
        // through SmartApp.getStringBy, and that lookup runs only while get builds the catalogue
        // on its first call, so the cached entries keep whatever those calls returned. The Course
        // entries of the other groups never have name assigned.
        ranzhi1.name = SmartApp.getStringBy(R.string.train_1);

        Course ranzhi2 = new Course();
        ranzhi2.img = host + "guidang/gaoxiao02.png";
        ranzhi2.url = base + "Other11.mp4";
        ranzhi2.name = SmartApp.getStringBy(R.string.train_2);

        Course ranzhi3 = new Course();
        ranzhi3.img = host + "guidang/gaoxiao03.png";
        ranzhi3.url = base + "Other12.mp4";
        ranzhi3.name = SmartApp.getStringBy(R.string.train_3);

        Course ranzhi4 = new Course();
        ranzhi4.img = host + "guidang/gaoxiao04.png";
        ranzhi4.url = base + "Other13.mp4";
        ranzhi4.name = SmartApp.getStringBy(R.string.train_4);

        Course ranzhi5 = new Course();
        ranzhi5.img = host + "guidang/gaoxiao05.png";
        ranzhi5.url = base + "Other14.mp4";
        ranzhi5.name = SmartApp.getStringBy(R.string.train_5);


        // The cover image also sits in guidang, the same subfolder as this group's thumbnails.
        CourseListBean ranzhi = new CourseListBean();
        ranzhi.img = host + "guidang/gaoxiaoranzhi.png";
        ArrayList<Course> list = new ArrayList<>();
        list.add(ranzhi1);
        list.add(ranzhi2);
        list.add(ranzhi3);
        list.add(ranzhi4);
        list.add(ranzhi5);
        ranzhi.courses = list;

        // courseType 8 at list position 8, the last group where position and type agree before the
        // next two swap.
        ranzhi.courseType = 8;
        ranzhi.nameUs = "Efficient fat burn";
        ranzhi.gaikuoUs = "The efficiency of this course is taught by Clara fat burn course, mainly aerobic training, it can help to burn fat, increase metabolism can promote the blood circulation, and can effectively help us to resolve the body fat quickly.Want to reduce weight friends don't miss this set of courses, followed Clara teacher movement up together!";
        ranzhi.mubiaoUs = "Learn and master the behavioral essentials, keep moving state.";
        ranzhi.gaikuo = "本次课程是由克拉拉老师教授的高效燃脂课程，主要以有氧训练为主，它能够帮助燃烧脂肪，提高人体新陈代谢还能够促进血液循环，并且可以有效迅速的帮助我们排解身上的脂肪。想减肥的朋友们一定不要错过这套课程，跟着克拉拉老师一起运动起来吧！";
        ranzhi.mubiao = "学习并掌握动作要领，保持运动状态";
        ranzhi.name = "高效燃脂";

        // First frame switches to the videos/Other path and is numbered 1, matching this group's
        // Other1x videos.
        ranzhi.firstFrame = host + "videos/Other/Other1_vio_big.png";
        return ranzhi;
    }

    /**
     * 腿部塑形 courseType=10
     */
    private static CourseListBean tuibusuxing() {
        String base = "http://video.gym.example/capacity/public/video/";

        // Seven entries, videos Other20 to Other26 with thumbnails su01 to su07.
        Course leg1 = new Course();
        leg1.img = host + "guidang/su01.png";
        leg1.url = base + "Other20.mp4";

        Course leg2 = new Course();
        leg2.img = host + "guidang/su02.png";
        leg2.url = base + "Other21.mp4";

        Course leg3 = new Course();
        leg3.img = host + "guidang/su03.png";
        leg3.url = base + "Other22.mp4";

        Course leg4 = new Course();
        leg4.img = host + "guidang/su04.png";
        leg4.url = base + "Other23.mp4";


        Course leg5 = new Course();
        leg5.img = host + "guidang/su05.png";
        leg5.url = base + "Other24.mp4";

        Course leg6 = new Course();
        leg6.img = host + "guidang/su06.png";
        leg6.url = base + "Other25.mp4";


        Course leg7 = new Course();
        leg7.img = host + "guidang/su07.png";
        leg7.url = base + "Other26.mp4";


        CourseListBean legs = new CourseListBean();
        legs.img = host + "guidang/tuibusuxing.png";
        ArrayList<Course> list = new ArrayList<>();
        list.add(leg1);
        list.add(leg2);
        list.add(leg3);
        list.add(leg4);
        list.add(leg5);
        list.add(leg6);
        list.add(leg7);
        legs.courses = list;

        legs.nameUs = "The leg shape";
        // courseType 10, although get adds this group ninth, at position 9. courseOf(10) finds it,
        // and get().get(9) returns it as well, so type and index differ by one here.
        legs.courseType = 10;
        legs.gaikuoUs = "This course is taught by Li Ming leg shaping course, major is given priority to with strength training, plus cardiopulmonary training, as long as the proper training, leg ministry training is of great benefit to the body.Strength training is one of the cult's best approaches to weight loss, on the one hand, pay attention to the reasonable diet to keep figure, on the other hand also to shape by strength training.Squats and lunges, such as body weight training can not only strengthen people's hip, waist and thighs and the power of the core, but also to improve human body balance and coordination.";
        legs.mubiaoUs = "Learning the leg shape action, according to the requirements of time to finish on time.";
        legs.gaikuo = "本次课程是由李明老师教授的腿部塑形课程，主要以力量型训练为主，另外加上心肺训练，只要训练得当，腿部训练对身体大有好处。力量训练是减肥的不二法门，一方面要注意饮食结构合理来保持身材，另一方面也要通过力量训练塑形。下蹲以及弓步之类的身体承重训练不仅能够加强人的臀部、腰、大腿和核心的力量，也有利于提高人的身体平衡和协调能力。";
        legs.mubiao = "学习腿部塑形动作，按时按次完成要求";
        legs.name = "腿部塑形";

        // Numbered 2 in the Other series, matching this group's Other2x videos rather than its
        // courseType.
        legs.firstFrame = host + "videos/Other/Other2_vio_big.png";
        return legs;
    }

    /**
     * 有氧战斗 courseType=9
     */
    private static CourseListBean youyangzhandou() {
        String base = "http://video.gym.example/capacity/public/video/";

        // Four entries, videos Other30 to Other33, thumbnails ge01 to ge04.
        Course youyang1 = new Course();
        youyang1.img = host + "guidang/ge01.png";
        youyang1.url = base + "Other30.mp4";

        Course youyang2 = new Course();
        youyang2.img = host + "guidang/ge02.png";
        youyang2.url = base + "Other31.mp4";

        Course youyang3 = new Course();
        youyang3.img = host + "guidang/ge03.png";
        youyang3.url = base + "Other32.mp4";

        Course youyang4 = new Course();
        youyang4.img = host + "guidang/ge04.png";
        youyang4.url = base + "Other33.mp4";


        CourseListBean youyangzhandou = new CourseListBean();
        youyangzhandou.img = host + "guidang/youyangzhandou.png";
        ArrayList<Course> list = new ArrayList<>();
        list.add(youyang1);
        list.add(youyang2);
        list.add(youyang3);
        list.add(youyang4);
        youyangzhandou.courses = list;


        youyangzhandou.nameUs = "Aerobic battle";
        // Another English literal with an explicit line break inside a sentence, built from two
        // pieces joined with +.
        youyangzhandou.gaikuoUs = "In this course, Zhao Lei teacher will bring your aerobic battle, this course is mainly composed of Thai boxing, tae kwon do, martial arts strings together, \n" +
                "some basic actions in this curriculum can be good exercise to your heart and lungs function and coordination of the body.Its techniques in general can be divided into two types: upper limb movements, lower limb movements.Every action on a shaft waist, need whole body coordination force, combined with jumping and dodge action, let all activities.";
        youyangzhandou.mubiaoUs = "Learning aerobic combat action.";
        youyangzhandou.gaikuo = "在本门课程中，赵磊老师将给你带来有氧战斗，这个课程主要是由泰拳、跆拳道、武术一些基础动作串成在一起，在这个课程当中可以很好的练习到你的心肺功能和身体的协调性。其技术动作大体可分为上肢动作、下肢动作两大类。每一个动作都以腰为轴，需要全身协调用力，并结合跳跃、躲闪动作，让全身都得到活动。";
        youyangzhandou.mubiao = "学习有氧战斗动作";
        youyangzhandou.name = "有氧战斗";

        // courseType is set last in this builder, which is harmless because the object is not
        // visible to get until it is returned. Its value 9 sits at list position 10, the mirror of
        // the group before it.
        youyangzhandou.courseType = 9;
        // First frame numbered 3, matching this group's Other3x videos.
        youyangzhandou.firstFrame = host + "videos/Other/Other3_vio_big.png";
        return youyangzhandou;
    }

    /**
     * 塑形Salsa舞 courseType=11
     */
    private static CourseListBean suxingsalsawu() {
        String base = "http://video.gym.example/capacity/public/video/";

        // Three entries, videos Other40 to Other42, the smallest group. These thumbnails sit
        // directly under host, while the cover set below sits in guidang.
        Course xianding1 = new Course();
        xianding1.img = host + "sa01.png";
        xianding1.url = base + "Other40.mp4";

        Course xianding2 = new Course();
        xianding2.img = host + "sa02.png";
        xianding2.url = base + "Other41.mp4";

        Course xianding3 = new Course();
        xianding3.img = host + "sa03.png";
        xianding3.url = base + "Other42.mp4";


        CourseListBean salsa = new CourseListBean();
        salsa.img = host + "guidang/salsa.png";
        ArrayList<Course> list = new ArrayList<>();
        list.add(xianding1);
        list.add(xianding2);
        list.add(xianding3);
        salsa.courses = list;

        // courseType 11 at list position 11, the highest value assigned, so position and type
        // agree again for the final group.
        salsa.courseType = 11;
        salsa.nameUs = "Shaping the Salsa dance";
        salsa.gaikuoUs = "As a kind of Latin dance, Salsa is no longer a stranger, simple word.The new fashion movement, with foreign culture color across the globe at an alarming rate, is currently the world's most POP dance, one of the most popular sport.It is better than the disco is decorous, don't have bound feeling, like a waltz, tango incendiary amorous feelings, make it become a highly popular Hollywood the passion of sport.It is Latin shape tips to the beauty of a magic weapon, the spice girls crash, also makes the stars flock.In this course, star coach WangFang teacher will teach you some basic Salsa and Bachata.";
        salsa.mubiaoUs = "Learning Salsa and Bachata action, grasp the rhythm";
        salsa.gaikuo = "作为拉丁舞的一种，Salsa已不再是个陌生、单纯的名词。这项具有异域文化色彩的新时尚运动，以惊人的速度席卷全球，是目前世界上最POP、最流行的运动舞蹈。它既比迪斯科高雅，不象华尔兹、探戈一般有束缚感，极具煽动性的风情，使它成为倍受好莱坞青睐的激情运动。它是拉丁美女的塑型秘笈、辣妹们的速成法宝，也令众多明星趋之若骛。在本门课程中，明星教练王芳老师将教大家Salsa和Bachata的一些基本动作。";
        salsa.mubiao = "学习Salsa和Bachata动作，掌握节奏感";
        salsa.name = "塑形Salsa舞";

        // First frame numbered 4, the last in the videos/Other series.
        salsa.firstFrame = host + "videos/Other/Other4_vio_big.png";
        return salsa;
    }


}
