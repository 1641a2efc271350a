/*
 * Drives the app's API layer end to end. Before each test an in-process BackendServer starts on a
 * free loopback port, ChannelUtils.SERVER_PROPERTY is pointed at it, and API is set up again with
 * RetrofitUtil.cmd cleared. Each call blocks through await. A test switches between users by
 * assigning the cmd a login or registration returned, since cmd is static state read for every
 * request. Chat tests receive relayed messages through EventBus into a blocking queue.
 */
package cn.elretix.api;

import static cn.elretix.smartgym.TestBackend.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.ChartBean;
import cn.elretix.api.bean.ClubInfoBean;
import cn.elretix.api.bean.DiaryBean;
import cn.elretix.api.bean.MapLineRankResult;
import cn.elretix.api.bean.MapLineResult;
import cn.elretix.api.bean.MyInfoBean;
import cn.elretix.api.bean.RankListBean;
import cn.elretix.api.bean.TravelRouteBean;
import cn.elretix.api.bean.UploadVoiceResult;
import cn.elretix.api.event.MessageEvent;
import cn.elretix.api.req.LoginReq;
import cn.elretix.api.upload.FileUploadObserver;
import cn.elretix.api.upload.UploadFileRequestBody;
import cn.elretix.api.utils.ChannelUtils;
import cn.elretix.api.utils.RetrofitUtil;
import cn.elretix.smartgym.utils.ConfigUtils;

import fi.iki.elonen.NanoWSD;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.BackendServer;

/** The app's API layer against the backend stand-in, started in-process on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackendStandInTest {
    private BackendServer server;
    /**
     * Filled by onChat and read with a timed poll, so a missing message shows as null instead of
     * hanging the test.
     */
    private final BlockingQueue<ChartBean> chat = new LinkedBlockingQueue<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; getListeningPort gives the real one only after
        // start().
        server = new BackendServer("127.0.0.1", 0);
        server.start();
        // Set after start() because the port is known only then.
        System.setProperty(ChannelUtils.SERVER_PROPERTY, "http://127.0.0.1:" + server.getListeningPort() + "/");
        API.get().init(ConfigUtils.transToChannel("ljj"));
        // cmd is static and would carry a sign from an earlier test, so each test starts signed
        // out.
        RetrofitUtil.cmd = null;
    }

    @After
    public void stopServer() {
        // Stopping the server and clearing the property and cmd keeps state from leaking into the
        // next test.
        server.stop();
        System.clearProperty(ChannelUtils.SERVER_PROPERTY);
        RetrofitUtil.cmd = null;
    }

    /**
     * Registers the email with a fixed password, makes the returned cmd the current sign and
     * returns that user's profile; a failed registration leaves data null and throws here.
     */
    private MyInfoBean signUp(String email) throws Exception {
        RetrofitUtil.cmd = await(API.get().register(email, "secret", "secret")).data.cmd;
        return await(API.get().myInfo()).data;
    }

    @Test
    public void account() throws Exception {
        BaseResult<?> registered = await(API.get().register("ann@example.org", "secret", "secret"));
        assertEquals(0, registered.code);
        BaseResult<?> again = await(API.get().register("ann@example.org", "other", "other"));
        assertNotEquals(0, again.code);
        // A repeated email is refused with this exact message, whatever the password.
        assertEquals("email already registered", again.msg);
        BaseResult<?> wrong = await(API.get().login("ann@example.org", "wrong"));
        assertNotEquals(0, wrong.code);
        assertEquals("wrong password", wrong.msg);
        assertNotEquals(0, await(API.get().myInfo()).code);   // no sign yet

        RetrofitUtil.cmd = await(API.get().login("ann@example.org", "secret")).data.cmd;
        // A plain email registration gets the part before the @ as its nickname.
        assertEquals("ann", await(API.get().myInfo()).data.nickname);

        // A login through LoginReq with a unionId and profile fields; the nickname and height sent
        // come back from myInfo.
        LoginReq weChat = new LoginReq();
        weChat.unionId = "union-bob";
        weChat.nickName = "Bob";
        weChat.height = 160;
        weChat.weight = 70;
        RetrofitUtil.cmd = await(API.get().login(weChat)).data.cmd;
        MyInfoBean bob = await(API.get().myInfo()).data;
        assertEquals("Bob", bob.nickname);
        assertEquals(160f, bob.height, 0);
    }

    @Test
    public void addUnionidLinksTheWeChatAccount() throws Exception {
        signUp("amy@example.org");
        // Links a union id to the signed-in account, and clubList then reports it.
        assertEquals(0, await(API.get().addUnionid("union-amy")).code);
        assertEquals("union-amy", await(API.get().clubList()).data.unionid);
    }

    @Test
    public void profileAndPlan() throws Exception {
        signUp("cy@example.org");
        // Arguments map as asserted below: 31 to age, Cy to nickname, 75.5 to weight and runs
        // daily to _abstract.
        assertEquals(0, await(API.get().myInfoUpdate(31, "Cy", "http://h/p.png", 1, 180f, 75.5f, "runs daily")).code);
        MyInfoBean info = await(API.get().myInfo()).data;
        assertEquals("Cy", info.nickname);
        assertEquals(31, info.age);
        assertEquals(75.5f, info.weight, 0);
        assertEquals("runs daily", info._abstract);
        assertEquals(0, await(API.get().myPlanUpdate(300)).code);
        assertEquals(300, await(API.get().myPlan()).data.plan);
        // A negative plan is rejected.
        assertNotEquals(0, await(API.get().myPlanUpdate(-5)).code);
    }

    @Test
    public void recordsAndRanks() throws Exception {
        MyInfoBean dee = signUp("dee@example.org");
        // dee records 120.5 calories; after the next signUp, eve is the signed-in user for the
        // rank checks.
        await(API.get().recordAdd("Treadmill_F0_F0AB01020304_T1", "600", "120.5", "25", "900"));
        signUp("eve@example.org");
        await(API.get().recordAdd("Treadmill_F0_F0AB01020304_T1", "300", "80", "10", "400"));

        // Day ranking puts dee first by calories, and myInfo is the viewer eve, hence rank 2.
        RankListBean day = await(API.get().rankList(1, 0)).data;
        assertEquals("dee", day.dayRank.get(0).nickname);
        assertEquals("120.5", day.dayRank.get(0).day_cal);
        assertEquals(2, day.myInfo.my_rank_day);
        // eve praises dee once; a second praise the same day fails.
        assertEquals(0, await(API.get().praiseUpdate(dee.id)).code);
        assertNotEquals(0, await(API.get().praiseUpdate(dee.id)).code);   // once a day
        RankListBean all = await(API.get().rankList(1, 2)).data;
        // The praise shows as a count of "1", and is_praise 1 marks it as given by the viewer.
        assertEquals("1", all.recordRank.get(0).praise);
        assertEquals(1, all.recordRank.get(0).is_praise);

        assertEquals("80", await(API.get().dataRecord(1, 2)).data.getData().get(0).getCal());
        // eve's one record of "300" is expected back as 5 (300 / 60).
        assertEquals(5, await(API.get().myTrainLevel()).data.train_time);
        // One day with records gives count_days 1.
        assertEquals(1, await(API.get().myBadge()).data.count_days);
        assertEquals("80", await(API.get().dataList(1)).data.data.get(0).sumCal);
    }

    @Test
    public void clubs() throws Exception {
        MyInfoBean fay = signUp("fay@example.org");
        // A second club with the same name is refused.
        assertEquals(0, await(API.get().clubAdd("Runners", "2", "morning runs")).code);
        assertNotEquals(0, await(API.get().clubAdd("Runners", "2", "twice")).code);
        String key = await(API.get().clubList()).data.owns.get(0).key;
        // fay's sign is saved so the test can act as owner again after gus signs up.
        String fayCmd = RetrofitUtil.cmd;

        MyInfoBean gus = signUp("gus@example.org");
        // An empty key with a name looks the club up by name.
        assertEquals("Runners", await(API.get().clubInfo("", "Runners")).data.name);
        assertEquals(0, await(API.get().clubJoin("Runners")).code);
        // After gus joins, the club counts both members.
        assertEquals(2, await(API.get().clubList()).data.joins.get(0).num);
        // gus cannot remove members because he does not own the club.
        assertNotEquals(0, await(API.get().clubDelMember(key, fay.id)).code);   // not the owner

        RetrofitUtil.cmd = fayCmd;
        ClubInfoBean info = await(API.get().clubInfo(key)).data;
        // owner is 1 when the viewer owns the club.
        assertEquals(1, info.owner);
        assertEquals(2, info.member.size());
        assertEquals(0, await(API.get().clubDelMember(key, gus.id)).code);
        assertEquals(1, await(API.get().clubInfo(key)).data.member.size());
    }

    @Test
    public void diariesAndWeights() throws Exception {
        signUp("hal@example.org");
        // The non-ASCII weather text must come back unchanged, which checks the character encoding
        // both ways.
        assertEquals(0, await(API.get().diaryAdd("ran 5 km", "Hangzhou", "晴天")).code);
        DiaryBean diaries = await(API.get().diaryInfoAll("1")).data;
        assertEquals(1, diaries.getCount());
        // Diaries come back as a list of groups; this takes the first entry of the first group.
        DiaryBean.DataBean entry = diaries.getData().get(0).get(0);
        assertEquals("晴天", entry.getWeather());
        assertEquals(0, await(API.get().diaryDel(String.valueOf(entry.getId()))).code);
        assertEquals(0, await(API.get().diaryInfoAll("1")).data.getCount());

        // With no weight stored yet, the last-weight query returns currency "0".
        assertEquals("0", await(API.get().lastWeightData("Steelyard", 0, 0)).data.currency);
        await(API.get().weightDataAdd("Scale_C0_C0AB01020304_S", 65.5f, 0, 1));
        // The weight added through the scale device is what the "Steelyard" query returns, as the
        // string "65.5".
        assertEquals("65.5", await(API.get().lastWeightData("Steelyard", 0, 0)).data.weight);
    }

    @Test
    public void mapLinesAndTravel() throws Exception {
        signUp("ida@example.org");
        MapLineResult lines = await(API.get().getMapLine("Treadmill_F0_F0AB01020304_T1")).data;
        assertEquals(lines.getData().size(), lines.getCount());
        MapLineResult.DataBean line = lines.getData().get(1);
        // One distance per pair of neighbouring points, so 5 points give 4 distances.
        assertEquals(line.getArr().size() - 1, line.getDis().size());
        // funMapAdd(deviceID, time, dis, cal, step, place, line), as MapSportActivity calls it
        assertEquals(0, await(API.get().funMapAdd("Treadmill_F0_F0AB01020304_T1", "600", "2.5", "150", "900", "7", line.getLine())).code);
        MapLineRankResult rank = await(API.get().getMapLineRank(line.getLine(), 1)).data;
        // The only runner on the line ranks 1, and the place sent as "7" comes back as 7.
        assertEquals(1, rank.getMyinfo().getRank());
        assertEquals(7, rank.getMyinfo().getPlace());
        assertEquals("150", rank.getList().get(0).getCal());
        assertEquals(line.getLine(), await(API.get().getMapLine("x")).data.getData().get(0).getLine());   // most run first

        // With no route yet, data is null rather than an empty object.
        assertNull(await(API.get().travelRouteLast()).data);
        // The id of the new route ties the travel info and place update to it.
        int id = await(API.get().travelRouteAdd("120.1", "30.2", "120.2", "30.3")).data.id;
        await(API.get().travelInfoAdd("Treadmill_F0_F0AB01020304_T1", id, "20", "1.5", "300", "100"));
        await(API.get().travelPlaceUpdate(String.valueOf(id), 5));
        TravelRouteBean last = await(API.get().travelRouteLast()).data;
        assertEquals(5, last.place, 0);
        assertEquals(120.1, last.startX, 0);
        // After a reset, travelRouteAll returns an empty list.
        assertEquals(0, await(API.get().travelReset()).code);
        assertTrue(await(API.get().travelRouteAll()).data.isEmpty());
    }

    @Test
    public void articles() throws Exception {
        // No signUp: articles are read without a sign.
        BaseResult<cn.elretix.api.bean.ArticleListBean> list = await(API.get().articleList(1));
        int id = list.data.getLists().get(0).getArticle_id();
        assertEquals(list.data.getLists().get(0).getTitle(), await(API.get().articleDetail(id)).data.articleInfo.title);
        // An unknown article id fails.
        assertNotEquals(0, await(API.get().articleDetail(999)).code);
    }

    @Test
    public void upload() throws Exception {
        signUp("jo@example.org");
        File voice = File.createTempFile("voice", ".amr");
        byte[] bytes = {'#', '!', 'A', 'M', 'R', '\n', 0x3c, 1, 2, 3};
        // This content is compared byte for byte with what the server serves back.
        Files.write(voice.toPath(), bytes);
        // A one-element array lets the anonymous observer write the value, since captured locals
        // must be effectively final.
        int[] progress = {0};
        FileUploadObserver<BaseResult<UploadVoiceResult>> observer = new FileUploadObserver<BaseResult<UploadVoiceResult>>() {
            @Override
            public void onUpLoadSuccess(BaseResult<UploadVoiceResult> result) {
            }

            @Override
            public void onUpLoadFail(Throwable e) {
            }

            @Override
            public void onProgress(int percent) {
                // Each report overwrites the last, so the assert below sees the final percent.
                progress[0] = percent;
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        };
        // The observer only gets progress here; the upload result comes from await.
        MultipartBody.Part part = MultipartBody.Part.createFormData("voice", voice.getName(), new UploadFileRequestBody(voice, observer));
        String path = await(API.get().upload("https://upload.example/api/App/uploadVoice", part)).data.path;
        assertEquals(100, progress[0]);
        // The returned path must be fetchable and serve exactly the uploaded bytes.
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(path).build()).execute().body().bytes();
        assertArrayEquals(bytes, served);
    }

    /**
     * EventBus calls this for each MessageEvent, on the posting thread by default; the queue takes
     * adds from any thread.
     */
    @Subscribe
    public void onChat(MessageEvent event) {
        chat.add(event.chartBean);
    }

    /**
     * Builds a chat message; null fields are left for the server to fill or ignore.
     */
    private ChartBean chartBean(String cmd, String key, String unionId, String data) {
        ChartBean bean = new ChartBean();
        bean.cmd = cmd;
        bean.chamberID = key;
        bean.unionID = unionId;
        bean.data = data;
        return bean;
    }

    @Test
    public void chatRelaysToTheClub() throws Exception {
        signUp("kim@example.org");
        await(API.get().clubAdd("Cyclists", "1", ""));
        String key = await(API.get().clubList()).data.owns.get(0).key;
        // The union ids come from clubList and identify each member in the chat.
        String kim = await(API.get().clubList()).data.unionid;
        signUp("lou@example.org");
        await(API.get().clubJoin("Cyclists"));
        String lou = await(API.get().clubList()).data.unionid;

        // Registered before any Chat is created so no relayed message is missed.
        EventBus.getDefault().register(this);
        Chat kimChat = new Chat(ConfigUtils.getChannel());
        Chat louChat = new Chat(ConfigUtils.getChannel());
        try {
            kimChat.sendMsg(chartBean("init", key, kim, null));
            // kim's init comes back with cmd init.
            assertEquals("init", chat.poll(5, TimeUnit.SECONDS).cmd);
            louChat.sendMsg(chartBean("init", key, lou, null));
            // lou's init reply is checked by its running field, which must be 0.
            assertEquals(0, chat.poll(5, TimeUnit.SECONDS).running);

            // Sent without a unionID; the relay must add kim's unionID and nickname.
            kimChat.sendMsg(chartBean("msg", key, null, "hello"));
            // Both Chat instances post to the same default EventBus, so each member's copy lands
            // in the one queue.
            for (int i = 0; i < 2; i++) {   // once to each member in the room
                ChartBean relayed = chat.poll(5, TimeUnit.SECONDS);
                assertEquals("hello", relayed.data);
                assertEquals(kim, relayed.unionID);
                assertEquals("kim", relayed.nickname);
            }
        } finally {
            // Closing the sockets and unregistering in finally keeps later tests from being fed.
            kimChat.close();
            louChat.close();
            EventBus.getDefault().unregister(this);
        }
    }

    /** A server that greets in plain text before its first chat message. */
    @Test
    public void chatReadsOnAfterAFrameThatIsNotAMessage() throws Exception {
        // Port 0 again; on open it sends a plain-text frame and then one JSON chat message.
        NanoWSD greeter = new NanoWSD("127.0.0.1", 0) {
            @Override
            protected WebSocket openWebSocket(IHTTPSession handshake) {
                return new WebSocket(handshake) {
                    @Override
                    protected void onOpen() {
                        try {
                            send("welcome");
                            send("{\"cmd\":\"msg\",\"data\":\"hello\"}");
                        } catch (IOException e) {
                            // onOpen cannot throw a checked exception, so the IOException is
                            // wrapped.
                            throw new UncheckedIOException(e);
                        }
                    }

                    // it reads nothing
                    @Override protected void onClose(WebSocketFrame.CloseCode code, String reason, boolean remote) { }
                    @Override protected void onMessage(WebSocketFrame message) { }
                    @Override protected void onPong(WebSocketFrame pong) { }
                    @Override protected void onException(IOException exception) { }
                };
            }
        };
        greeter.start();
        // Only the address changes; the server from startServer keeps running unused in this test.
        System.setProperty(ChannelUtils.SERVER_PROPERTY, "http://127.0.0.1:" + greeter.getListeningPort() + "/");
        EventBus.getDefault().register(this);
        // The test sends nothing and only waits for the message after the greeting.
        Chat listener = new Chat(ConfigUtils.getChannel());
        try {
            ChartBean heard = chat.poll(5, TimeUnit.SECONDS);
            // The null check turns a timeout into a failed assertion instead of a
            // NullPointerException.
            assertEquals("hello", heard == null ? null : heard.data);
        } finally {
            listener.close();
            greeter.stop();
            EventBus.getDefault().unregister(this);
        }
    }
}
