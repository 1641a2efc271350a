/*
 * Stand-in for the app's backend server, which cannot be had: the club chat behind the WebSocket
 * that cn.elretix.api.Chat opens. Each text frame is a ChartBean JSON. "init" {chamberID, unionID}
 * puts the connection in its club's room (members only); "msg", "appvoi", "device" and "run" are
 * relayed to everyone in the room, the sender's name and avatar filled in from the stored profile;
 * "run" keeps the room's activity state and its end vote.
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class ChatHub {
    interface Peer {
        void send(String text);
    }

    static final class Conn {
        final Peer peer;
        Backend.User user;
        Room room;

        Conn(Peer peer, Backend.User user) {
            this.peer = peer;
            this.user = user;
        }
    }

    static final class Room {
        final String key;
        final Set<Conn> conns = new LinkedHashSet<>();
        boolean running;
        /** While an end vote is open: who may vote, who has, and how many agreed. */
        Set<Integer> voters, voted;
        int agree;

        Room(String key) {
            this.key = key;
        }
    }

    private final Backend backend;
    private final Map<String, Room> rooms = new HashMap<>();

    ChatHub(Backend backend) {
        this.backend = backend;
    }

    Conn open(Peer peer, String sign) {
        synchronized (backend) {
            return new Conn(peer, backend.userBySign(sign));
        }
    }

    void onText(Conn c, String text) {
        synchronized (backend) {
            JsonObject in;
            try {
                in = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                error(c, "not a JSON object");
                return;
            }
            String cmd = get(in, "cmd"), chamber = get(in, "chamberID");
            if ("init".equals(cmd)) {
                init(c, chamber, get(in, "unionID"));
                return;
            }
            if (c.room == null || !c.room.key.equals(chamber)) {
                error(c, "send init for this club first");
                return;
            }
            Backend.Club club = backend.clubs.get(chamber);
            if (club == null || !club.members.contains(c.user.id)) {
                error(c, "not a member");
                return;
            }
            JsonObject out = from(c, cmd);
            switch (cmd) {
                case "msg":
                case "device":
                    out.addProperty("data", get(in, "data"));
                    broadcast(c.room, out);
                    break;
                case "appvoi":
                    String path = get(in, "path");
                    out.addProperty("data", path);
                    out.addProperty("timeLong", voiceSeconds(path));
                    broadcast(c.room, out);
                    break;
                case "run":
                    run(c, in, out);
                    break;
                default:
                    error(c, "unknown cmd: " + cmd);
            }
        }
    }

    void onClose(Conn c) {
        synchronized (backend) {
            leave(c);
        }
    }

    private void init(Conn c, String chamber, String unionid) {
        if (c.user == null) c.user = backend.userByUnionid(unionid);
        if (c.user == null) {
            error(c, "unknown user");
            return;
        }
        Backend.Club club = backend.clubs.get(chamber);
        if (club == null || !club.members.contains(c.user.id)) {
            error(c, club == null ? "no such club" : "not a member");
            return;
        }
        leave(c);
        c.room = rooms.computeIfAbsent(chamber, Room::new);
        c.room.conns.add(c);
        JsonObject out = from(c, "init");
        out.addProperty("running", c.room.running ? 1 : 0);
        c.peer.send(out.toString());
    }

    private void run(Conn c, JsonObject in, JsonObject out) {
        Room room = c.room;
        String type = get(in, "type");
        out.addProperty("type", type);
        if ("start".equals(type)) {
            // starting a running activity joins it
            if (room.running) {
                c.peer.send(out.toString());
            } else {
                room.running = true;
                broadcast(room, out);
            }
        } else if ("request".equals(type)) {
            if (!room.running || room.voters != null) {
                error(c, room.running ? "a vote is already open" : "no activity is running");
                return;
            }
            room.voters = new LinkedHashSet<>();
            for (Conn other : room.conns) room.voters.add(other.user.id);
            room.voted = new LinkedHashSet<>();
            room.agree = 0;
            out.addProperty("agree", 0);
            broadcast(room, out);
        } else if ("vote".equals(type)) {
            if (room.voters == null || !room.voters.contains(c.user.id) || !room.voted.add(c.user.id)) {
                error(c, "no vote open for you");
                return;
            }
            if (in.has("agree") && in.get("agree").getAsInt() == 1) room.agree++;
            out.addProperty("agree", room.agree);
            broadcast(room, out);
            decide(room);
        } else {
            error(c, "unknown run type: " + type);
        }
    }

    /** The end vote passes with more than half of the voters agreeing; it fails once all voted otherwise. */
    private void decide(Room room) {
        if (room.voters == null) return;
        boolean passed = room.agree * 2 > room.voters.size();
        if (!passed && !room.voted.containsAll(room.voters)) return;
        JsonObject end = new JsonObject();
        end.addProperty("cmd", "run");
        end.addProperty("chamberID", room.key);
        end.addProperty("type", "end");
        end.addProperty("ret", passed ? 1 : 0);
        end.addProperty("agree", room.agree);
        room.voters = null;
        if (passed) room.running = false;
        broadcast(room, end);
    }

    private void leave(Conn c) {
        Room room = c.room;
        if (room == null) return;
        room.conns.remove(c);
        c.room = null;
        boolean stillThere = false;
        for (Conn other : room.conns) stillThere |= other.user.id == c.user.id;
        if (room.voters != null && !stillThere && !room.voted.contains(c.user.id)) {
            room.voters.remove(c.user.id);
            decide(room);
        }
        if (room.conns.isEmpty()) rooms.remove(room.key);
    }

    private JsonObject from(Conn c, String cmd) {
        JsonObject out = new JsonObject();
        out.addProperty("cmd", cmd);
        out.addProperty("chamberID", c.room == null ? null : c.room.key);
        out.addProperty("unionID", c.user.unionid);
        out.addProperty("nickname", c.user.nickname);
        out.addProperty("headurl", c.user.headurl);
        return out;
    }

    private void broadcast(Room room, JsonObject out) {
        String text = out.toString();
        for (Conn other : new LinkedHashSet<>(room.conns)) other.peer.send(text);
    }

    private void error(Conn c, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("cmd", "error");
        out.addProperty("data", message);
        c.peer.send(out.toString());
    }

    private static String get(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    /** Length of an uploaded AMR-NB voice file (the app records AMR-NB): 20 ms per frame. */
    private float voiceSeconds(String url) {
        Backend.StoredFile f = url == null ? null : backend.files.get(url.substring(url.lastIndexOf('/') + 1));
        if (f == null || f.bytes.length < 6 || !new String(f.bytes, 0, 6, StandardCharsets.ISO_8859_1).equals("#!AMR\n")) return 0;
        int[] sizes = {12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0, 0, 0, 0};
        int frames = 0;
        for (int i = 6; i < f.bytes.length; i += 1 + sizes[(f.bytes[i] >> 3) & 0x0F]) frames++;
        return frames / 50f;
    }
}
