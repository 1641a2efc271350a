package cn.elretix.smartgym.login;

import cn.elretix.api.bean.MyInfoBean;

/**
 * <p>
 * 文件描述：    登录结果通知变化消息事件
 * <p>
 */

public class LoginEvent {

    /**
     * 登录结果  true 登录成功  false 退出登录
     */
    public boolean login;
    /**
     * Filled only on login; exitLogin leaves it null.
     */
    public MyInfoBean bean;
}
