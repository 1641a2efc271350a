/*
 * Public-field holder for a custom goal's program, control type and targets.
 */
package cn.elretix.smartgym.entities;

/**
 * <p>
 * 文件描述：    自定义目标实体
 * <p>
 */

public class CustomChallenge {

    public int program;
    public int controlType;
    public int time;
    public int count;
    public int dis;
    public int cal;

}
