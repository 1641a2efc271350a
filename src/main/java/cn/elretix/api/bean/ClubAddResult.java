package cn.elretix.api.bean;

/**
 * Reply of creating a club; callers read only its code.
 */
public class ClubAddResult {
}
