/*
 * Stand-in for the app's backend server, which cannot be had. A small HTTP + WebSocket server
 * (nanohttpd) that keeps its state in memory while it runs and serves:
 *  - every endpoint the Retrofit workers in cn.elretix.api.worker call, routed by the path's last
 *    two segments ("App/appLogin", "Record/rank", ...), answered by Backend as {code, msg, data};
 *    the sign-in token ("cmd", which login and register return) is read from a "cmd" header,
 *    query parameter or form field;
 *  - the two uploads (.../App/uploadPic, part "pic"; .../App/uploadVoice, part "voice"): the file
 *    is stored and its URL returned, served back by GET /files/<name> (a stored file is served by
 *    its name under any path, e.g. the seeded map-line pictures);
 *  - WeChat's two sign-in endpoints the app calls (.../sns/oauth2/access_token, .../sns/userinfo);
 *  - the club chat WebSocket (any path; ChatHub).
 * Start: main(port), default 8086. In-process: new BackendServer(host, port).start(), stop().
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

public class BackendServer extends NanoWSD {
    private static final String JSON = "application/json; charset=utf-8";
    private final Backend backend = new Backend();
    private final ChatHub hub = new ChatHub(backend);

    /** host null listens on every interface; port 0 takes a free one (see getListeningPort()). */
    public BackendServer(String host, int port) {
        super(host, port);
    }

    /** Starts listening on daemon threads, without a read timeout (chat sockets stay open while quiet). */
    @Override
    public void start() throws IOException {
        start(0, true);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8086;
        BackendServer server = new BackendServer(null, port);
        server.start(0, false);
        System.out.println("Backend stand-in listening on port " + server.getListeningPort());
        new CountDownLatch(1).await();
    }

    @Override
    protected Response serveHttp(IHTTPSession session) {
        Map<String, String> files = new HashMap<>();
        Map<String, String> p = new HashMap<>();
        try {
            if (session.getMethod() == Method.POST || session.getMethod() == Method.PUT) session.parseBody(files);
        } catch (IOException | ResponseException e) {
            return json(Response.Status.BAD_REQUEST, result(Backend.FAILED, "unreadable request: " + e.getMessage(), null));
        }
        for (Map.Entry<String, List<String>> e : session.getParameters().entrySet()) {
            if (!e.getValue().isEmpty()) p.put(e.getKey(), e.getValue().get(0));
        }
        String uri = session.getUri();
        String sign = session.getHeaders().containsKey("cmd") ? session.getHeaders().get("cmd") : p.remove("cmd");
        String base = "http://" + session.getHeaders().get("host");
        if (uri.endsWith("/oauth2/access_token")) return json(Response.Status.OK, backend.wxToken(p));
        if (uri.endsWith("/sns/userinfo")) return json(Response.Status.OK, backend.wxUserInfo(p));
        String[] segments = uri.split("/");
        String name = segments.length > 0 ? segments[segments.length - 1] : "";
        String key = segments.length > 1 ? segments[segments.length - 2] + "/" + name : name;
        try {
            if (key.equals("App/uploadPic") || key.equals("App/uploadVoice")) {
                String field = key.equals("App/uploadPic") ? "pic" : "voice";
                String original = p.get(field);
                byte[] bytes = files.containsKey(field) ? Files.readAllBytes(Paths.get(files.get(field))) : null;
                String mime = original == null ? null : URLConnection.guessContentTypeFromName(original);
                return json(Response.Status.OK, result(0, "ok", backend.upload(sign, field, original, bytes,
                        mime != null ? mime : "application/octet-stream", base)));
            }
            Backend.StoredFile file;
            synchronized (backend) {
                file = backend.files.get(name);
            }
            if (session.getMethod() == Method.GET && file != null) {
                return newFixedLengthResponse(Response.Status.OK, file.mime, new ByteArrayInputStream(file.bytes), file.bytes.length);
            }
            return json(Response.Status.OK, result(0, "ok", backend.handle(key, session.getMethod().name(), p, sign, base)));
        } catch (Backend.Fail f) {
            return json(f.code == Backend.NOT_FOUND ? Response.Status.NOT_FOUND : Response.Status.OK, result(f.code, f.getMessage(), null));
        } catch (IOException e) {
            return json(Response.Status.INTERNAL_ERROR, result(Backend.FAILED, e.getMessage(), null));
        }
    }

    private static JsonObject result(int code, String msg, JsonElement data) {
        return Backend.obj("code", code, "msg", msg, "data", data);
    }

    private Response json(Response.IStatus status, JsonObject body) {
        return newFixedLengthResponse(status, JSON, backend.toJson(body));
    }

    @Override
    protected WebSocket openWebSocket(IHTTPSession handshake) {
        return new ChatSocket(handshake);
    }

    /** One chat connection; the sign may come with the handshake (header or query "cmd"). */
    private final class ChatSocket extends WebSocket {
        private final ChatHub.Conn conn;

        ChatSocket(IHTTPSession handshake) {
            super(handshake);
            String sign = handshake.getHeaders().get("cmd");
            List<String> query = handshake.getParameters().get("cmd");
            conn = hub.open(this::sendQuietly, sign != null ? sign : query != null && !query.isEmpty() ? query.get(0) : null);
        }

        private void sendQuietly(String text) {
            try {
                send(text);
            } catch (IOException ignored) {
                // the peer is gone; onClose removes it
            }
        }

        @Override
        protected void onOpen() {
        }

        @Override
        protected void onMessage(WebSocketFrame frame) {
            if (frame.getOpCode() == WebSocketFrame.OpCode.Text) hub.onText(conn, frame.getTextPayload());
        }

        @Override
        protected void onClose(WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
            hub.onClose(conn);
        }

        @Override
        protected void onPong(WebSocketFrame pong) {
        }

        @Override
        protected void onException(IOException exception) {
            hub.onClose(conn);
        }
    }
}
