/*
 * Plain holder for a course listing: strings with Us counterparts, a list of Course items and a
 * courseType.
 */
package cn.elretix.smartgym.data.course;

import java.util.List;

public class CourseListBean {

    public String img;
    public String firstFrame;
    public String name;
    public String nameUs;
    public String gaikuo;
    public String gaikuoUs;
    public String mubiao;
    public String mubiaoUs;

    public List<Course> courses;
    public int courseType;
}
