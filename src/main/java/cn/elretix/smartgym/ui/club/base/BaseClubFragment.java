/*
 * Base for the club center tabs. The host activity gives each fragment the club and union id
 * through initData and the shared Chat through setChat before use. Incoming chat messages are
 * pushed to onEvent, which does nothing unless a subclass overrides it.
 */
package cn.elretix.smartgym.ui.club.base;

import cn.elretix.api.Chat;
import cn.elretix.api.bean.ChartBean;
import cn.elretix.api.bean.ClubBean;
import cn.elretix.smartgym.base.BaseFragment;

public abstract class BaseClubFragment extends BaseFragment {
    private ClubBean clubBean;
    private String unionId;
    private Chat chat;

    /**
     * 提前传递参数
     *
     * @param clubBean
     */
    public void initData(ClubBean clubBean, String unionId) {
        this.clubBean = clubBean;
        this.unionId = unionId;
    }

    public ClubBean getClubBean() {
        return clubBean;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setChat(Chat chat) {
        this.chat = chat;
    }

    public Chat getChat() {
        return chat;
    }

    public void onEvent(ChartBean message) {

    }
}
