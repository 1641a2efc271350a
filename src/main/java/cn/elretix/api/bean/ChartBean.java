package cn.elretix.api.bean;

/**
 * A club chat message, sent and received as JSON on the chat socket. cmd is one of init, msg,
 * appvoi, device and run.
 */
public class ChartBean {
    public String cmd;
    /**
     * The club's key.
     */
    public String chamberID;
    /**
     * Sender: the member's union id.
     */
    public String unionID;
    public String nickname;
    public String headurl;
    /**
     * Text of msg, voice URL of appvoi, JSON of the device figures of device.
     */
    public String data;
    /**
     * Server path of an uploaded voice file (appvoi).
     */
    public String path;
    /**
     * Length of a voice message in seconds.
     */
    public float timeLong;
    /**
     * Kind of run message: start, request, vote or end.
     */
    public String type;
    /**
     * 1 when an activity is running (init reply).
     */
    public int running;
    /**
     * 1 when the vote to end passed (run end).
     */
    public int ret;
    /**
     * Own vote (1 agrees), or the number of members who agreed.
     */
    public int agree;
    public String dis;
    public String cal;
    public String count;
}
