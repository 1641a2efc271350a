/*
 * Keeps one WebSocket chat connection to the URL that ChannelUtils gives for a channel, opened as
 * soon as the object is built. sendMsg turns an outgoing ChartBean into JSON with Gson and sends
 * it. Incoming text frames are parsed back into ChartBean and posted to the default EventBus
 * inside a MessageEvent. The other listener callbacks only log, and close() ends the connection
 * with status 1000.
 */
package cn.elretix.api;

import android.util.Log;

import cn.elretix.api.bean.ChartBean;
import cn.elretix.api.event.MessageEvent;
import cn.elretix.api.utils.ChannelUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.greenrobot.eventbus.EventBus;

public class Chat extends WebSocketListener {
    private WebSocket webSocket;
    private Gson gson = new Gson();

    public Chat(int channel) {
        // A read timeout of 0 turns OkHttp's read timeout off, so a socket that stays quiet is not
        // dropped while it waits for messages.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .build();
        Request request = new Request.Builder()
                .url(ChannelUtils.getChatUrl(channel))
                .build();
        // The connection is made asynchronously. OkHttp queues text sent before onOpen, and once
        // the socket is closing or closed its send returns false, a result sendMsg ignores.
        webSocket = client.newWebSocket(request, this);
        // Shut down the dispatcher's executor; the open socket keeps running.
        client.dispatcher().executorService().shutdown();
    }

    /**
     * 1000 is the WebSocket normal-closure status. Messages passed to sendMsg after this are not
     * delivered.
     */
    public void close(){
        webSocket.close(1000,"app exit");
    }

    public void sendMsg(ChartBean bean) {
        if (webSocket != null) {
            String json = gson.toJson(bean);
            Log.i("sodatest", "json***" + json);
            webSocket.send(json);
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        super.onMessage(webSocket, bytes);
        // Binary frames are only logged as hex and never reach EventBus.
        Log.i("sodatest", "onMessage***" + bytes.hex());
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        super.onMessage(webSocket, text);
        Log.i("sodatest", "onMessage1***" + text);
        // A frame that is not a ChartBean is skipped, so the socket stays open for the next one.
        // Subscribers to MessageEvent receive it on this socket thread unless their thread mode
        // says otherwise.
        ChartBean chartBean;
        try {
            chartBean = gson.fromJson(text, ChartBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return;
        }
        MessageEvent event = new MessageEvent();
        event.chartBean = chartBean;
        EventBus.getDefault().post(event);
    }


    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        Log.i("sodatest", "onOpen***" + response.message());
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        Log.i("sodatest", "onClosed***" + reason);
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        super.onClosing(webSocket, code, reason);
        Log.i("sodatest", "onClosing***" + code + "**" + reason);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        super.onFailure(webSocket, t, response);
        Log.i("sodatest", "onFailure***");
    }

}
