/*
 * Plain holder of three strings: an image, a url and a name.
 */
package cn.elretix.smartgym.data.course;

public class Course {
    public String img;
    public String url;
    public String name;
}
