package cn.elretix.api.bean;

/**
 * The daily calorie target; 0 means none is set.
 */
public class MyPlanBean {
    public int plan;
}
