/*
 * View callbacks that receive a login result or no-login state, cache size, training level and
 * badge.
 */
package cn.elretix.smartgym.ui.mine.view;

import cn.elretix.api.bean.MyInfoBean;

public interface IMineView {

    void loginSuccess(MyInfoBean bean);

    void showNoLogin();

    void setCacheSize(String size);

    void setTrainLevel(String trainLevel);

    void setMyBadge(int myBadge);
}
