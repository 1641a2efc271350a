package cn.elretix.api.bean;

/**
 * No caller reads a field of this reply.
 */
public class ScenePlaceBean {
}
