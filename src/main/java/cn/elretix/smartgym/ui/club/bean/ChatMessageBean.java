/*
 * Plain data holder for one chat message; sendState holds one of the ChatConst send states.
 */
package cn.elretix.smartgym.ui.club.bean;

public class ChatMessageBean {
    public String content;
    public int type;
    public String voicePath;
    public float voiceTime;
    public String headUrl;
    public int messagetype;
    @ChatConst.SendState
    public int sendState;
    public Long id;
    public String voiceUrl;
}
