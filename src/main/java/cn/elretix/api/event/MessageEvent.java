package cn.elretix.api.event;

import cn.elretix.api.bean.ChartBean;

/**
 * Posted on the default EventBus for each message that comes in on the club chat socket.
 */
public class MessageEvent {
    public ChartBean chartBean;
}
