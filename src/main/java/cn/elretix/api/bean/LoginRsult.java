package cn.elretix.api.bean;

/**
 * Reply of login and register. cmd is the sign that later requests carry.
 */
public class LoginRsult {
    public String cmd;
}
