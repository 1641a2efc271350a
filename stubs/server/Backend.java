/*
 * Stand-in for the app's backend server, which cannot be had: the state it keeps while it runs (in
 * memory) and every endpoint the Retrofit workers in cn.elretix.api.worker call, each answer
 * computed from what was stored. Results are the app's BaseResult: {code, msg, data}, code 0 on
 * success. Seeds only what the app has no way to create: articles, map lines, scene routes.
 * A separate program: it uses no app class.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Backend {
    static final int FAILED = 1;
    static final int NOT_SIGNED_IN = 401;
    static final int NOT_FOUND = 404;
    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class User {
        int id, age, sex, plan;
        double height, weight;
        String email, password, unionid, openid, nickname, headurl = "", city = "", province = "", country = "", about = "";
    }

    static final class Record {
        int userId, time, step;
        double cal, dis;
        String deviceID;
        LocalDateTime created = LocalDateTime.now();
    }

    static final class Club {
        String key, name, about;
        int group, owner;
        final LinkedHashSet<Integer> members = new LinkedHashSet<>();
    }

    static final class Diary {
        int id, userId;
        String content, city, weather;
        LocalDateTime created = LocalDateTime.now();
    }

    static final class Weight {
        int userId, res, currency;
        double weight;
        String deviceID;
        LocalDateTime created = LocalDateTime.now();
    }

    static final class MapLine {
        String line, name, src;
        double[][] points;
    }

    static final class MapRun {
        int userId, place;
        String line;
        Record record;
    }

    static final class Route {
        int id, userId, place, time, step;
        double startX, startY, endX, endY, cal, dis;
    }

    static final class Progress {
        int place, time;
        double cal, dis;
    }

    static final class Device {
        int userId;
        String deviceID, mac, nameEn, deviceType, deviceName;
    }

    static final class StoredFile {
        final byte[] bytes;
        final String mime;

        StoredFile(byte[] bytes, String mime) {
            this.bytes = bytes;
            this.mime = mime;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    final List<User> users = new ArrayList<>();
    private final Map<String, Integer> signs = new HashMap<>();
    private final List<Record> records = new ArrayList<>();
    private final List<int[]> praises = new ArrayList<>();
    private final List<LocalDate> praiseDays = new ArrayList<>();
    final Map<String, Club> clubs = new LinkedHashMap<>();
    private final List<Diary> diaries = new ArrayList<>();
    private final List<Weight> weights = new ArrayList<>();
    private final Map<String, MapLine> mapLines = new LinkedHashMap<>();
    private final List<MapRun> mapRuns = new ArrayList<>();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, String[]> scenes = new LinkedHashMap<>();
    private final Map<String, Progress> sceneProgress = new HashMap<>();
    private final List<JsonObject> articles = new ArrayList<>();
    private final List<Device> devices = new ArrayList<>();
    private final List<String[]> deviceErrors = new ArrayList<>();
    final Map<String, StoredFile> files = new HashMap<>();
    private final Map<String, String[]> wxTokens = new HashMap<>();
    private int nextId = 1;

    Backend() {
        seed();
    }

    // ------------------------------------------------------------------ seeds

    private void seed() {
        String[][] news = {
                {"Warm up before you run", "Five minutes of easy walking and a few leg swings get the muscles ready and keep the knees safe."},
                {"How much water during a workout", "Drink a little every fifteen minutes; after the session, weigh yourself and drink back what you lost."},
                {"Treadmill or outdoor running", "The belt helps you along a little; set a slope of 1% to match running outside."}};
        int[] colours = {0x4CAF50, 0x2196F3, 0xFF9800};
        for (int i = 0; i < news.length; i++) {
            String pic = "article-" + (i + 1) + ".png";
            files.put(pic, new StoredFile(png(colours[i]), "image/png"));
            JsonObject a = obj("article_id", i + 1, "title", news[i][0], "pic", pic, "content", news[i][1],
                    "create_time", LocalDateTime.now().minusDays(news.length - i).format(TIME));
            articles.add(a);
        }
        seedLine("1", "West Lake shore", new double[][]{{30.2590, 120.1480}, {30.2530, 120.1470}, {30.2450, 120.1440}, {30.2380, 120.1460}});
        seedLine("2", "Su Causeway", new double[][]{{30.2560, 120.1400}, {30.2440, 120.1380}, {30.2330, 120.1390}});
        seedLine("3", "Riverside park", new double[][]{{30.2100, 120.2100}, {30.2140, 120.2180}, {30.2190, 120.2250}, {30.2230, 120.2330}, {30.2280, 120.2400}});
        scenes.put("westlake", new String[]{"Broken Bridge", "Bai Causeway", "Solitary Hill", "Su Causeway", "Leifeng Pagoda"});
        scenes.put("greatwall", new String[]{"Badaling gate", "North tower 4", "North tower 8", "Haohan slope"});
    }

    private void seedLine(String line, String name, double[][] points) {
        MapLine m = new MapLine();
        m.line = line;
        m.name = name;
        m.src = "line-" + line + ".png";
        m.points = points;
        mapLines.put(line, m);
        files.put(m.src, new StoredFile(png(0x607D8B), "image/png"));
    }

    /** A 16x16 one-colour PNG, for the seeded pictures. */
    static byte[] png(int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(raw);
            for (int y = 0; y < 16; y++) {
                z.write(0);
                for (int x = 0; x < 16; x++) {
                    z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                }
            }
            z.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(16).putInt(16).put((byte) 8).put((byte) 2).array());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ------------------------------------------------------------------ dispatch

    /**
     * Answers one endpoint. key is the path's last two segments ("App/appLogin"), p the query and
     * form fields, sign the request's cmd, base this server's URL (for file links).
     */
    synchronized JsonElement handle(String key, String method, Map<String, String> p, String sign, String base) {
        switch (key) {
            case "App/appLogin":
                return "GET".equals(method) ? wxAppLogin(p) : login(p);
            case "App/appRegister":
                return register(p);
            case "App/consultingArticles":
                return articleList(integer(p, "page"), base);
            case "App/articleDetail":
                return articleDetail(integer(p, "article_id"), base);
            case "App/bluetoothInfo":
                return bluetoothInfo(str(p, "mac"));
        }
        User me = signedIn(sign);
        switch (key) {
            case "App/addUnionid":
                return addUnionid(me, str(p, "unionid"));
            case "My/myInfo":
                return myInfo(me);
            case "My/myInfoUpdate":
                return myInfoUpdate(me, p);
            case "My/myPlan":
                return obj("plan", me.plan);
            case "My/myPlanUpdate":
                int plan = integer(p, "plan");
                if (plan < 0) throw new Fail(FAILED, "the plan cannot be negative");
                me.plan = plan;
                return new JsonArray();
            case "My/myTrainLevel":
                return obj("train_time", sum(mine(me), r -> true, r -> r.time) / 60);
            case "My/myBadge":
                return myBadge(me);
            case "My/myWeekInfo":
                return myWeekInfo(me);
            case "My/myDeviceList":
                return myDeviceList(me);
            case "My/deviceBinding":
                return bind(me, str(p, "nameEn"), str(p, "mac"), str(p, "deviceType"), str(p, "deviceName"));
            case "My/equipmentBinding":
                return equipmentBinding(me, str(p, "deviceID"));
            case "My/myDeviceUpdate":
                return myDeviceUpdate(me, p);
            case "Record/rank":
                return rank(me, integer(p, "page"), integer(p, "type"));
            case "Record/praiseUpdate":
                return praise(me, str(p, "id"));
            case "Record/recordAdd":
                addRecord(me, p);
                return obj("count", mine(me).size());
            case "Record/dataRecord":
                return integer(p, "w_type") == 1 ? weightRecords(me, integer(p, "page")) : dataRecord(me, integer(p, "page"));
            case "Record/dataList":
                return dataList(me, integer(p, "page"));
            case "Record/weightAdd":
                return weightAdd(me, p);
            case "Record/diaryAdd":
                return diaryAdd(me, p);
            case "Record/diaryInfoAll":
                return diaryPage(me, integer(p, "page"));
            case "Diary/diaryInfo":
                return diaryInfo(me, integer(p, "id"));
            case "Record/diaryDel":
                return diaryDel(me, integer(p, "chooseId"));
            case "Diary/deviceErrorAdd":
                deviceErrors.add(new String[]{String.valueOf(me.id), str(p, "deviceID"), str(p, "error_code"), now()});
                return text(String.valueOf(deviceErrors.size()));
            case "Record/linePop":
                return linePop(str(p, "deviceID"));
            case "Record/funMapRank":
                return funMapRank(me, str(p, "line"), integer(p, "page"));
            case "Record/funMapAdd":
                return funMapAdd(me, p);
            case "Record/travelRouteAdd":
                return travelRouteAdd(me, p);
            case "Record/travelRouteAll":
                JsonArray all = new JsonArray();
                for (Route r : routes) if (r.userId == me.id) all.add(route(r));
                return all;
            case "Record/travelRouteLast":
                Route last = null;
                for (Route r : routes) if (r.userId == me.id) last = r;
                return last == null ? JsonNull.INSTANCE : route(last);
            case "Record/travelPlaceUpdate":
                myRoute(me, integer(p, "id")).place = integer(p, "place");
                return obj("place", integer(p, "place"));
            case "Record/travelInfoAdd":
                return travelInfoAdd(me, p);
            case "Record/travelReset":
                routes.removeIf(r -> r.userId == me.id);
                return new JsonArray();
            case "Scene/scenePlace":
                return scenePlace(me, str(p, "name"));
            case "Scene/scenePlaceUpdate":
                int place = integer(p, "place");
                if (place < 0 || place >= scene(str(p, "name")).length) throw new Fail(FAILED, "no such place on this route");
                progress(me, p.get("name")).place = place;
                return text(scene(p.get("name"))[place]);
            case "Scene/sceneInfoAdd":
                return sceneInfoAdd(me, p);
            case "Scene/sceneInfoReset":
                scene(str(p, "name"));
                sceneProgress.remove(me.id + "/" + p.get("name"));
                return text(p.get("name"));
            case "Scene/sceneInfo":
                return sceneInfo(me, str(p, "name"));
            case "Club/clubList":
                return clubList(me);
            case "Club/clubAdd":
                return clubAdd(me, p);
            case "Club/clubInfo":
                return clubInfo(me, p.get("key"), p.get("name"));
            case "Club/clubJoin":
                return clubJoin(me, str(p, "name"));
            case "Club/clubDelMe":
                return clubDelMe(me, str(p, "key"));
            case "Club/clubDelOther":
                return clubDelOther(me, str(p, "key"), integer(p, "id"));
        }
        throw new Fail(NOT_FOUND, "no such endpoint: " + key);
    }

    /** Stores an uploaded file and answers with the URL it is served back from. */
    synchronized JsonElement upload(String sign, String field, String fileName, byte[] bytes, String mime, String base) {
        signedIn(sign);
        if (bytes == null || bytes.length == 0) throw new Fail(FAILED, "no file in part '" + field + "'");
        String ext = fileName != null && fileName.lastIndexOf('.') >= 0 ? fileName.substring(fileName.lastIndexOf('.')) : "";
        String name = field + "-" + token(8) + ext.toLowerCase();
        files.put(name, new StoredFile(bytes, mime));
        return obj("path", base + "/files/" + name);
    }

    // ------------------------------------------------------------------ accounts and profile

    private User signedIn(String sign) {
        Integer id = sign == null ? null : signs.get(sign);
        if (id == null) throw new Fail(NOT_SIGNED_IN, "please sign in");
        return user(id);
    }

    User user(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    User userByUnionid(String unionid) {
        for (User u : users) if (unionid != null && unionid.equals(u.unionid)) return u;
        return null;
    }

    User userBySign(String sign) {
        Integer id = sign == null ? null : signs.get(sign);
        return id == null ? null : user(id);
    }

    private JsonObject signIn(User u) {
        String sign = token(16);
        signs.put(sign, u.id);
        return obj("cmd", sign);
    }

    private User newUser() {
        User u = new User();
        u.id = nextId++;
        users.add(u);
        return u;
    }

    private JsonElement register(Map<String, String> p) {
        String email = str(p, "email").trim(), password = str(p, "password");
        if (!email.contains("@")) throw new Fail(FAILED, "not an email address");
        if (!password.equals(p.get("password_confirm"))) throw new Fail(FAILED, "the passwords differ");
        for (User u : users) if (email.equalsIgnoreCase(u.email)) throw new Fail(FAILED, "email already registered");
        User u = newUser();
        u.email = email;
        u.password = password;
        u.unionid = "mail" + u.id;
        u.nickname = email.substring(0, email.indexOf('@'));
        return signIn(u);
    }

    private JsonElement login(Map<String, String> p) {
        if (p.containsKey("email")) {
            String email = str(p, "email").trim(), password = str(p, "password");
            for (User u : users) {
                if (email.equalsIgnoreCase(u.email)) {
                    if (!password.equals(u.password)) throw new Fail(FAILED, "wrong password");
                    return signIn(u);
                }
            }
            throw new Fail(FAILED, "no account for this email");
        }
        User u = wxUser(str(p, "unionid"), p.get("openid"), p.get("nickname"), p.get("headurl"), p);
        if (u.height == 0 && p.containsKey("height")) {
            u.age = integer(p, "age");
            u.height = number(p, "height");
            u.weight = number(p, "weight");
        }
        return signIn(u);
    }

    /** The user of a WeChat unionid, made on first sign-in from the WeChat profile sent. */
    private User wxUser(String unionid, String openid, String nickname, String headurl, Map<String, String> p) {
        User u = userByUnionid(unionid);
        if (u == null) {
            u = newUser();
            u.unionid = unionid;
            u.openid = openid;
            u.nickname = nickname == null ? unionid : nickname;
            u.headurl = headurl == null ? "" : headurl;
            u.city = p.getOrDefault("city", "");
            u.province = p.getOrDefault("province", "");
            u.country = p.getOrDefault("country", "");
            u.sex = p.containsKey("sex") ? integer(p, "sex") : 0;
        }
        return u;
    }

    private JsonElement wxAppLogin(Map<String, String> p) {
        User u = wxUser(str(p, "unionid"), p.get("openid"), p.get("nickname"), p.get("headimgurl"), p);
        JsonObject o = signIn(u);
        o.addProperty("unionid", u.unionid);
        o.addProperty("openid", u.openid);
        o.addProperty("nickname", u.nickname);
        o.addProperty("headimgurl", u.headurl);
        o.addProperty("sex", u.sex);
        o.addProperty("city", u.city);
        o.addProperty("province", u.province);
        o.addProperty("country", u.country);
        return o;
    }

    private JsonElement addUnionid(User me, String unionid) {
        User other = userByUnionid(unionid);
        if (other != null && other != me) throw new Fail(FAILED, "this WeChat account belongs to another user");
        me.unionid = unionid;
        return new JsonArray();
    }

    private JsonObject myInfo(User me) {
        return obj("id", String.valueOf(me.id), "email", me.email, "unionid", me.unionid,
                "nickname", me.nickname, "headurl", me.headurl, "city", me.city, "abstract", me.about,
                "sex", me.sex, "age", me.age, "height", n(me.height), "weight", n(me.weight),
                "is_praise", praisedToday(me.id, me.id) ? 1 : 0,
                "day_cal", n(cal(me.id, this::today)), "month_cal", n(cal(me.id, this::thisMonth)), "total_cal", n(cal(me.id, r -> true)),
                "day_praise", praiseCount(me.id, d -> d.equals(LocalDate.now())),
                "month_praise", praiseCount(me.id, d -> YearMonth.from(d).equals(YearMonth.now())),
                "praise", praiseCount(me.id, d -> true),
                "my_rank_day", rankOf(me.id, this::today), "my_rank_month", rankOf(me.id, this::thisMonth), "recordRank", rankOf(me.id, r -> true));
    }

    private JsonElement myInfoUpdate(User me, Map<String, String> p) {
        String nickname = str(p, "nickname").trim();
        int age = integer(p, "age");
        double height = number(p, "height"), weight = number(p, "weight");
        if (nickname.isEmpty()) throw new Fail(FAILED, "the nickname is empty");
        if (age < 0 || height < 0 || weight < 0) throw new Fail(FAILED, "age, height and weight cannot be negative");
        me.nickname = nickname;
        me.age = age;
        me.height = height;
        me.weight = weight;
        me.sex = integer(p, "sex");
        if (p.get("headurl") != null) me.headurl = p.get("headurl");
        me.about = p.getOrDefault("abstract", "");
        return new JsonArray();
    }

    // ------------------------------------------------------------------ records, ranks, praise

    private List<Record> mine(User me) {
        List<Record> list = new ArrayList<>();
        for (Record r : records) if (r.userId == me.id) list.add(r);
        return list;
    }

    private boolean today(Record r) {
        return r.created.toLocalDate().equals(LocalDate.now());
    }

    private boolean thisMonth(Record r) {
        return YearMonth.from(r.created).equals(YearMonth.now());
    }

    private Record addRecord(User me, Map<String, String> p) {
        Record r = new Record();
        r.userId = me.id;
        r.deviceID = str(p, "deviceID");
        r.time = (int) Math.round(number(p, "time"));
        r.cal = number(p, "cal");
        r.dis = number(p, "dis");
        r.step = (int) Math.round(number(p, "step"));
        if (r.time < 0 || r.cal < 0 || r.dis < 0 || r.step < 0) throw new Fail(FAILED, "figures cannot be negative");
        records.add(r);
        return r;
    }

    private double cal(int userId, Predicate<Record> period) {
        double s = 0;
        for (Record r : records) if (r.userId == userId && period.test(r)) s += r.cal;
        return s;
    }

    private static double sum(List<Record> list, Predicate<Record> period, java.util.function.ToDoubleFunction<Record> f) {
        double s = 0;
        for (Record r : list) if (period.test(r)) s += f.applyAsDouble(r);
        return s;
    }

    /** Users with a record in the period, most calories first. */
    private List<User> ranking(Predicate<Record> period) {
        Map<Integer, Double> cal = new HashMap<>();
        for (Record r : records) if (period.test(r)) cal.merge(r.userId, r.cal, Double::sum);
        List<User> list = new ArrayList<>();
        for (User u : users) if (cal.containsKey(u.id)) list.add(u);
        list.sort(Comparator.comparingDouble((User u) -> -cal.get(u.id)).thenComparingInt(u -> u.id));
        return list;
    }

    private int rankOf(int userId, Predicate<Record> period) {
        List<User> list = ranking(period);
        for (int i = 0; i < list.size(); i++) if (list.get(i).id == userId) return i + 1;
        return 0;
    }

    private boolean praisedToday(int from, int to) {
        for (int i = 0; i < praises.size(); i++) {
            if (praises.get(i)[0] == from && praises.get(i)[1] == to && praiseDays.get(i).equals(LocalDate.now())) return true;
        }
        return false;
    }

    private int praiseCount(int to, Predicate<LocalDate> period) {
        int n = 0;
        for (int i = 0; i < praises.size(); i++) if (praises.get(i)[1] == to && period.test(praiseDays.get(i))) n++;
        return n;
    }

    private JsonElement rank(User me, int page, int type) {
        String[] lists = {"dayRank", "monthRank", "recordRank"};
        String[] cals = {"day_cal", "month_cal", "cal"};
        String[] praiseKeys = {"day_praise", "month_praise", "praise"};
        if (type < 0 || type > 2) throw new Fail(FAILED, "type is 0 (day), 1 (month) or 2 (all)");
        List<Predicate<Record>> periods = new ArrayList<>();
        periods.add(this::today);
        periods.add(this::thisMonth);
        periods.add(r -> true);
        List<Predicate<LocalDate>> praisePeriods = new ArrayList<>();
        praisePeriods.add(d -> d.equals(LocalDate.now()));
        praisePeriods.add(d -> YearMonth.from(d).equals(YearMonth.now()));
        praisePeriods.add(d -> true);
        JsonArray list = new JsonArray();
        for (User u : page(ranking(periods.get(type)), page)) {
            JsonObject o = obj("id", String.valueOf(u.id), "nickname", u.nickname, "headurl", u.headurl,
                    "is_praise", praisedToday(me.id, u.id) ? 1 : 0, cals[type], n(cal(u.id, periods.get(type))));
            int praises = praiseCount(u.id, praisePeriods.get(type));
            if (type == 2) o.addProperty(praiseKeys[type], String.valueOf(praises));
            else o.addProperty(praiseKeys[type], praises);
            list.add(o);
        }
        return obj("myInfo", myInfo(me), lists[type], list);
    }

    private JsonElement praise(User me, String id) {
        User to = user(parseInt(id, "id"));
        if (to == null) throw new Fail(FAILED, "no such user");
        if (praisedToday(me.id, to.id)) throw new Fail(FAILED, "already praised today");
        praises.add(new int[]{me.id, to.id});
        praiseDays.add(LocalDate.now());
        return new JsonArray();
    }

    private JsonElement dataRecord(User me, int page) {
        List<Record> list = mine(me);
        java.util.Collections.reverse(list);
        JsonArray data = new JsonArray();
        for (Record r : page(list, page)) data.add(recordJson(r));
        return obj("count", list.size(), "data", data);
    }

    private JsonObject recordJson(Record r) {
        return obj("deviceID", r.deviceID, "time", String.valueOf(r.time), "cal", String.valueOf(n(r.cal)),
                "dis", String.valueOf(n(r.dis)), "step", String.valueOf(r.step), "creat_time", r.created.format(TIME));
    }

    /** Day by day, newest first: the day's calories and, per machine, its summed figures. */
    private JsonElement dataList(User me, int page) {
        TreeMap<LocalDate, List<Record>> days = new TreeMap<>(Comparator.reverseOrder());
        for (Record r : mine(me)) days.computeIfAbsent(r.created.toLocalDate(), d -> new ArrayList<>()).add(r);
        JsonArray data = new JsonArray();
        for (Map.Entry<LocalDate, List<Record>> day : page(new ArrayList<>(days.entrySet()), page)) {
            JsonObject arr = new JsonObject();
            Map<String, double[]> perDevice = new LinkedHashMap<>();
            for (Record r : day.getValue()) {
                double[] s = perDevice.computeIfAbsent(r.deviceID, k -> new double[4]);
                s[0] += r.time;
                s[1] += r.dis;
                s[2] += r.step;
                s[3] += r.cal;
            }
            for (Map.Entry<String, double[]> d : perDevice.entrySet()) {
                // deviceID is the app's "usName_octet_MACWITHOUTCOLONS_name"
                String[] parts = d.getKey().split("_", 4);
                String mac = parts.length > 2 ? parts[2].replaceAll("(..)(?!$)", "$1:") : "";
                double[] s = d.getValue();
                arr.add(d.getKey(), obj("mac", mac, "deviceType", parts[0], "company", "--",
                        "cost_time", (int) s[0], "dis", n(s[1]), "step", (int) s[2], "cal", n(s[3])));
            }
            data.add(obj("date", day.getKey().toString(), "sumCal", n(sum(day.getValue(), r -> true, r -> r.cal)), "arr", arr));
        }
        return obj("count", days.size(), "data", data);
    }

    /** Days with a record: the longest run of consecutive days and the run that reaches today. */
    private JsonElement myBadge(User me) {
        java.util.TreeSet<LocalDate> days = new java.util.TreeSet<>();
        for (Record r : mine(me)) days.add(r.created.toLocalDate());
        int highest = 0, run = 0;
        LocalDate prev = null;
        for (LocalDate d : days) {
            run = prev != null && prev.plusDays(1).equals(d) ? run + 1 : 1;
            highest = Math.max(highest, run);
            prev = d;
        }
        int current = 0;
        LocalDate d = days.contains(LocalDate.now()) ? LocalDate.now() : LocalDate.now().minusDays(1);
        while (days.contains(d)) {
            current++;
            d = d.minusDays(1);
        }
        return obj("highest_days", highest, "count_days", current, "total_days", days.size());
    }

    private JsonElement myWeekInfo(User me) {
        JsonArray days = new JsonArray();
        LocalDate start = LocalDate.now().minusDays(6);
        double cal = 0, dis = 0;
        int time = 0;
        for (int i = 0; i < 7; i++) {
            LocalDate day = start.plusDays(i);
            List<Record> list = mine(me);
            list.removeIf(r -> !r.created.toLocalDate().equals(day));
            double c = sum(list, r -> true, r -> r.cal);
            days.add(obj("date", day.toString(), "cal", n(c)));
            cal += c;
            dis += sum(list, r -> true, r -> r.dis);
            time += (int) sum(list, r -> true, r -> r.time);
        }
        return obj("cal", n(cal), "dis", n(dis), "time", time, "days", days);
    }

    // ------------------------------------------------------------------ weights

    private JsonElement weightAdd(User me, Map<String, String> p) {
        Weight last = null;
        int count = 0;
        for (Weight w : weights) {
            if (w.userId == me.id) {
                last = w;
                count++;
            }
        }
        if (!p.containsKey("weight")) {
            // no weight sent: the query for the last weighing
            return last == null ? obj("weight", 0, "currency", "0", "res", 0) : weightJson(last);
        }
        Weight w = new Weight();
        w.userId = me.id;
        w.deviceID = str(p, "deviceID");
        w.weight = number(p, "weight");
        w.res = integer(p, "res");
        if (w.weight <= 0) throw new Fail(FAILED, "the weight must be above 0");
        w.currency = count + 1;
        weights.add(w);
        me.weight = w.weight;
        return weightJson(w);
    }

    private JsonObject weightJson(Weight w) {
        return obj("weight", n(w.weight), "currency", String.valueOf(w.currency), "res", w.res,
                "deviceID", w.deviceID, "creat_time", w.created.format(TIME));
    }

    private JsonElement weightRecords(User me, int page) {
        List<Weight> list = new ArrayList<>();
        for (Weight w : weights) if (w.userId == me.id) list.add(0, w);
        JsonArray data = new JsonArray();
        for (Weight w : page(list, page)) data.add(weightJson(w));
        return obj("count", list.size(), "data", data);
    }

    // ------------------------------------------------------------------ diaries

    private JsonElement diaryAdd(User me, Map<String, String> p) {
        Diary d = new Diary();
        d.id = nextId++;
        d.userId = me.id;
        d.content = str(p, "content");
        if (d.content.trim().isEmpty()) throw new Fail(FAILED, "the diary is empty");
        d.city = p.getOrDefault("city", "");
        d.weather = p.getOrDefault("weather", "");
        diaries.add(d);
        return new JsonArray();
    }

    private List<Diary> myDiaries(User me) {
        List<Diary> list = new ArrayList<>();
        for (Diary d : diaries) if (d.userId == me.id) list.add(0, d);
        return list;
    }

    private JsonObject diaryJson(Diary d) {
        return obj("id", d.id, "content", d.content, "city", d.city, "weather", d.weather, "creat_time", d.created.format(TIME));
    }

    private JsonElement diaryPage(User me, int page) {
        List<Diary> list = myDiaries(me);
        JsonArray rows = new JsonArray();
        for (Diary d : page(list, page)) rows.add(diaryJson(d));
        JsonArray data = new JsonArray();
        data.add(rows);
        return obj("count", list.size(), "data", data);
    }

    private JsonElement diaryInfo(User me, int id) {
        for (Diary d : myDiaries(me)) {
            if (d.id == id) {
                JsonArray rows = new JsonArray();
                rows.add(diaryJson(d));
                JsonArray data = new JsonArray();
                data.add(rows);
                JsonArray list = new JsonArray();
                list.add(obj("count", 1, "data", data));
                return list;
            }
        }
        throw new Fail(FAILED, "no such diary");
    }

    private JsonElement diaryDel(User me, int id) {
        if (!diaries.removeIf(d -> d.id == id && d.userId == me.id)) throw new Fail(FAILED, "no such diary");
        return new JsonArray();
    }

    // ------------------------------------------------------------------ map lines

    /** Metres between two {lat, lng} points (haversine). */
    static int metres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    private JsonElement linePop(String deviceID) {
        List<MapLine> lines = new ArrayList<>(mapLines.values());
        Map<String, Integer> pop = new HashMap<>();
        for (MapRun r : mapRuns) pop.merge(r.line, 1, Integer::sum);
        lines.sort(Comparator.comparingInt((MapLine m) -> -pop.getOrDefault(m.line, 0)));
        JsonArray data = new JsonArray();
        for (MapLine m : lines) {
            JsonArray arr = new JsonArray(), dis = new JsonArray();
            for (int i = 0; i < m.points.length; i++) {
                arr.add(obj("lat", m.points[i][0], "lng", m.points[i][1]));
                if (i > 0) dis.add(metres(m.points[i - 1], m.points[i]));
            }
            data.add(obj("line", m.line, "name", m.name, "src", m.src, "pop", pop.getOrDefault(m.line, 0), "dis", dis, "arr", arr));
        }
        return obj("count", lines.size(), "data", data);
    }

    private MapLine line(String line) {
        MapLine m = mapLines.get(line);
        if (m == null) throw new Fail(FAILED, "no such map line");
        return m;
    }

    private JsonElement funMapAdd(User me, Map<String, String> p) {
        MapRun run = new MapRun();
        run.line = line(str(p, "line")).line;
        run.place = integer(p, "place");
        run.userId = me.id;
        run.record = addRecord(me, p);
        run.record.dis *= 10; // sent in km; records keep tenths of a km, as recordAdd's do
        mapRuns.add(run);
        return obj("line", run.line, "place", run.place);
    }

    private JsonElement funMapRank(User me, String line, int page) {
        line(line);
        Map<Integer, Double> cal = new HashMap<>();
        int myPlace = 0;
        for (MapRun r : mapRuns) {
            if (!r.line.equals(line)) continue;
            cal.merge(r.userId, r.record.cal, Double::sum);
            if (r.userId == me.id) myPlace = r.place;
        }
        List<User> ranked = new ArrayList<>();
        for (User u : users) if (cal.containsKey(u.id)) ranked.add(u);
        ranked.sort(Comparator.comparingDouble((User u) -> -cal.get(u.id)).thenComparingInt(u -> u.id));
        JsonArray list = new JsonArray();
        for (User u : page(ranked, page)) list.add(obj("nickname", u.nickname, "headurl", u.headurl, "cal", n(cal.get(u.id))));
        JsonObject myinfo = obj("nickname", me.nickname, "headurl", me.headurl, "rank", ranked.indexOf(me) + 1,
                "cal", n(cal.getOrDefault(me.id, 0d)), "place", myPlace);
        return obj("myinfo", myinfo, "list", list);
    }

    // ------------------------------------------------------------------ travel routes and scenes

    private JsonObject route(Route r) {
        return obj("id", r.id, "startX", r.startX, "startY", r.startY, "endX", r.endX, "endY", r.endY, "place", r.place,
                "cal", n(r.cal), "dis", n(r.dis), "time", r.time, "step", r.step);
    }

    private Route myRoute(User me, int id) {
        for (Route r : routes) if (r.id == id && r.userId == me.id) return r;
        throw new Fail(FAILED, "no such route");
    }

    private JsonElement travelRouteAdd(User me, Map<String, String> p) {
        Route r = new Route();
        r.id = nextId++;
        r.userId = me.id;
        r.startX = number(p, "startX");
        r.startY = number(p, "startY");
        r.endX = number(p, "endX");
        r.endY = number(p, "endY");
        routes.add(r);
        return route(r);
    }

    private JsonElement travelInfoAdd(User me, Map<String, String> p) {
        // The workout is kept whatever the id: once a route is finished the app sends id 0.
        int id = integer(p, "id");
        Record r = addRecord(me, p);
        double dis = r.dis;
        for (Route route : routes) {
            if (route.id != id || route.userId != me.id) continue;
            route.cal += r.cal;
            route.dis += r.dis;
            route.time += r.time;
            route.step += r.step;
            dis = route.dis;
        }
        r.dis *= 10; // the route keeps km, the record tenths of a km, as recordAdd's do
        return text(String.valueOf(n(dis)));
    }

    private String[] scene(String name) {
        String[] places = scenes.get(name);
        if (places == null) throw new Fail(FAILED, "no such scene route");
        return places;
    }

    private Progress progress(User me, String name) {
        return sceneProgress.computeIfAbsent(me.id + "/" + name, k -> new Progress());
    }

    private JsonElement scenePlace(User me, String name) {
        String[] places = scene(name);
        Progress pr = progress(me, name);
        JsonArray list = new JsonArray();
        for (String s : places) list.add(s);
        return obj("name", name, "place", pr.place, "placeName", places[pr.place], "places", list);
    }

    private JsonElement sceneInfoAdd(User me, Map<String, String> p) {
        scene(str(p, "name"));
        Progress pr = progress(me, p.get("name"));
        double cal = number(p, "cal"), dis = number(p, "dis"), time = number(p, "time");
        if (cal < 0 || dis < 0 || time < 0) throw new Fail(FAILED, "figures cannot be negative");
        pr.cal += cal;
        pr.dis += dis;
        pr.time += (int) Math.round(time);
        return text(String.valueOf(n(pr.dis)));
    }

    private JsonElement sceneInfo(User me, String name) {
        String[] places = scene(name);
        Progress pr = progress(me, name);
        return obj("name", name, "place", pr.place, "placeName", places[pr.place], "cal", n(pr.cal), "dis", n(pr.dis), "time", pr.time);
    }

    // ------------------------------------------------------------------ articles

    private JsonElement articleList(int page, String base) {
        JsonArray lists = new JsonArray();
        List<JsonObject> newest = new ArrayList<>(articles);
        java.util.Collections.reverse(newest);
        for (JsonObject a : page(newest, page)) {
            JsonObject o = a.deepCopy();
            o.remove("content");
            o.addProperty("pic", base + "/files/" + a.get("pic").getAsString());
            lists.add(o);
        }
        return obj("count", articles.size(), "lists", lists);
    }

    private JsonElement articleDetail(int id, String base) {
        for (JsonObject a : articles) {
            if (a.get("article_id").getAsInt() == id) {
                JsonObject o = a.deepCopy();
                o.addProperty("pic", base + "/files/" + a.get("pic").getAsString());
                return obj("articleInfo", o);
            }
        }
        throw new Fail(FAILED, "no such article");
    }

    // ------------------------------------------------------------------ bound devices

    private Device device(String deviceID) {
        for (Device d : devices) if (d.deviceID.equals(deviceID)) return d;
        return null;
    }

    private JsonObject deviceJson(Device d) {
        return obj("deviceID", d.deviceID, "mac", d.mac, "nameEn", d.nameEn, "deviceType", d.deviceType, "deviceName", d.deviceName);
    }

    private JsonElement bind(User me, String nameEn, String mac, String deviceType, String deviceName) {
        String bare = mac.replace(":", "").toUpperCase();
        if (bare.length() != 12) throw new Fail(FAILED, "not a MAC address");
        String deviceID = nameEn + "_" + bare.substring(0, 2) + "_" + bare + "_" + deviceName;
        Device d = device(deviceID);
        if (d != null) throw new Fail(FAILED, d.userId == me.id ? "already bound" : "bound to another user");
        d = new Device();
        d.userId = me.id;
        d.deviceID = deviceID;
        d.mac = bare.replaceAll("(..)(?!$)", "$1:");
        d.nameEn = nameEn;
        d.deviceType = deviceType;
        d.deviceName = deviceName;
        devices.add(d);
        return text(deviceID);
    }

    private JsonElement equipmentBinding(User me, String deviceID) {
        String[] parts = deviceID.split("_", 4);
        if (parts.length < 4) throw new Fail(FAILED, "not a device id");
        return bind(me, parts[0], parts[2], parts[0], parts[3]);
    }

    private JsonElement myDeviceUpdate(User me, Map<String, String> p) {
        Device d = device(str(p, "deviceID"));
        if (d == null || d.userId != me.id) throw new Fail(FAILED, "not one of your devices");
        d.deviceName = str(p, "deviceName");
        d.deviceType = str(p, "deviceType");
        return text(d.deviceID);
    }

    private JsonElement myDeviceList(User me) {
        JsonArray list = new JsonArray();
        for (Device d : devices) if (d.userId == me.id) list.add(deviceJson(d));
        return list;
    }

    private JsonElement bluetoothInfo(String mac) {
        String bare = mac.replace(":", "").toUpperCase();
        for (Device d : devices) {
            if (d.mac.replace(":", "").equals(bare)) {
                JsonObject o = deviceJson(d);
                o.addProperty("bound", 1);
                o.addProperty("owner", user(d.userId).nickname);
                return o;
            }
        }
        return obj("mac", mac, "bound", 0);
    }

    // ------------------------------------------------------------------ clubs

    Club club(String key) {
        Club c = key == null ? null : clubs.get(key);
        if (c == null) throw new Fail(FAILED, "no such club");
        return c;
    }

    private JsonObject clubJson(Club c) {
        return obj("key", c.key, "name", c.name, "group", c.group, "num", c.members.size(), "abstract", c.about);
    }

    private JsonElement clubList(User me) {
        JsonArray joins = new JsonArray(), owns = new JsonArray();
        for (Club c : clubs.values()) {
            if (c.owner == me.id) owns.add(clubJson(c));
            else if (c.members.contains(me.id)) joins.add(clubJson(c));
        }
        return obj("joins", joins, "owns", owns, "unionid", me.unionid);
    }

    private JsonElement clubAdd(User me, Map<String, String> p) {
        String name = str(p, "name").trim();
        if (name.isEmpty()) throw new Fail(FAILED, "the club name is empty");
        for (Club c : clubs.values()) if (c.name.equals(name)) throw new Fail(FAILED, "club name taken");
        Club c = new Club();
        c.key = String.valueOf(100000 + nextId++);
        c.name = name;
        c.group = integer(p, "group");
        c.about = p.getOrDefault("abstract", "");
        c.owner = me.id;
        c.members.add(me.id);
        clubs.put(c.key, c);
        return clubJson(c);
    }

    private JsonElement clubInfo(User me, String key, String name) {
        Club found = null;
        if (key != null && !key.isEmpty()) {
            found = club(key);
        } else if (name != null) {
            for (Club c : clubs.values()) if (c.name.equals(name) || c.key.equals(name)) found = c;
        }
        if (found == null) throw new Fail(FAILED, "no such club");
        JsonArray member = new JsonArray();
        for (int id : found.members) {
            User u = user(id);
            member.add(obj("id", u.id, "nickname", u.nickname, "headurl", u.headurl));
        }
        JsonObject o = clubJson(found);
        o.add("member", member);
        o.addProperty("owner", found.owner == me.id ? 1 : 0);
        return o;
    }

    private JsonElement clubJoin(User me, String name) {
        for (Club c : clubs.values()) {
            if (c.name.equals(name)) {
                if (!c.members.add(me.id)) throw new Fail(FAILED, "already a member");
                return new JsonArray();
            }
        }
        throw new Fail(FAILED, "no such club");
    }

    /** Leaving a club; when its owner leaves, the club is dissolved. */
    private JsonElement clubDelMe(User me, String key) {
        Club c = club(key);
        if (!c.members.remove(me.id)) throw new Fail(FAILED, "not a member");
        if (c.owner == me.id) clubs.remove(key);
        return new JsonArray();
    }

    private JsonElement clubDelOther(User me, String key, int id) {
        Club c = club(key);
        if (c.owner != me.id) throw new Fail(FAILED, "only the owner removes members");
        if (id == me.id) throw new Fail(FAILED, "the owner cannot remove himself");
        if (!c.members.remove(id)) throw new Fail(FAILED, "not a member");
        return obj("key", key, "id", id, "num", c.members.size());
    }

    // ------------------------------------------------------------------ WeChat sign-in stand-in

    /** sns/oauth2/access_token: the code names the WeChat user; the same code gives the same user. */
    synchronized JsonObject wxToken(Map<String, String> p) {
        // Only code, appid and grant_type are read, and no secret is asked for or checked.
        // WeChat's access_token endpoint refuses a request whose secret does not match the appid.
        String code = p.get("code"), appid = p.get("appid");
        if (code == null || code.isEmpty()) return obj("errcode", 41008, "errmsg", "missing code");
        if (!"authorization_code".equals(p.get("grant_type"))) return obj("errcode", 40002, "errmsg", "invalid grant_type");
        // Any non-empty code is accepted, and it may be sent again to get a fresh token for the
        // same unionid each time. WeChat accepts only a code it issued itself, only once, and only
        // within minutes of issuing it.
        String unionid = "u" + hex(code).substring(0, 27);
        String openid = "o" + hex(appid + "/" + code).substring(0, 27);
        String token = token(16);
        // The token stays valid for the whole run even though the answer says it expires in 7200
        // seconds. WeChat stops accepting it after that time.
        wxTokens.put(token, new String[]{openid, unionid, code});
        return obj("access_token", token, "expires_in", 7200, "refresh_token", token(16), "openid", openid, "scope", "snsapi_userinfo", "unionid", unionid);
    }

    synchronized JsonObject wxUserInfo(Map<String, String> p) {
        String[] t = wxTokens.get(p.get("access_token"));
        if (t == null || !t[0].equals(p.get("openid"))) return obj("errcode", 40001, "errmsg", "invalid credential");
        // The profile is made up: the nickname is the sign-in code, and sex, city, province,
        // country and picture are zero or empty. WeChat's sns/userinfo returns the account's real
        // profile.
        return obj("openid", t[0], "nickname", t[2], "sex", 0, "language", "en", "city", "", "province", "", "country", "",
                "headimgurl", "", "privilege", new JsonArray(), "unionid", t[1]);
    }

    // ------------------------------------------------------------------ helpers

    private static String hex(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : java.security.MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static <T> List<T> page(List<T> list, int page) {
        int from = Math.max(page - 1, 0) * PAGE_SIZE;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(from + PAGE_SIZE, list.size()));
    }

    private static String str(Map<String, String> p, String name) {
        String v = p.get(name);
        if (v == null) throw new Fail(FAILED, "missing field: " + name);
        return v;
    }

    private static int parseInt(String v, String name) {
        try {
            return (int) Math.round(Double.parseDouble(v.trim()));
        } catch (NumberFormatException e) {
            throw new Fail(FAILED, "not a number: " + name);
        }
    }

    private static int integer(Map<String, String> p, String name) {
        return parseInt(str(p, name), name);
    }

    private static double number(Map<String, String> p, String name) {
        try {
            double d = Double.parseDouble(str(p, name).trim());
            if (Double.isNaN(d) || Double.isInfinite(d)) throw new NumberFormatException();
            return d;
        } catch (NumberFormatException e) {
            throw new Fail(FAILED, "not a number: " + name);
        }
    }

    /** A figure with at most two decimals, whole numbers without ".0". */
    static Number n(double d) {
        BigDecimal b = BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return b.scale() <= 0 ? (Number) b.longValue() : (Number) b.doubleValue();
    }

    private static JsonElement text(String s) {
        return new com.google.gson.JsonPrimitive(s);
    }

    /** A JsonObject from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v == null ? null : v.toString());
        }
        return o;
    }

    String toJson(JsonElement e) {
        return gson.toJson(e);
    }
}
