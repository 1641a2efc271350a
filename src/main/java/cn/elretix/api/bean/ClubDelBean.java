package cn.elretix.api.bean;

/**
 * Reply of removing a member; callers read only its code.
 */
public class ClubDelBean {
}
