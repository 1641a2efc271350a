/*
 * Robolectric tests that drive the club screens from the sport centre's club tab, with TestBackend
 * started once for the class and every test signing up its own users and club names, so records
 * left by earlier tests in the class do not collide. Setup goes through API calls that act for the
 * user last signed up or in, so the order of signUp, signIn, clubAdd and clubJoin decides who owns
 * and who joins. A second member is a bare Chat client whose incoming frames collect in `heard`.
 * While the test object is registered on EventBus, what the app's chat delivers collects in
 * `delivered`, and `last` finds the newest message of a kind in either list.
 */
package cn.elretix.smartgym.ui.club;

import static cn.elretix.smartgym.TestScreens.click;
import static cn.elretix.smartgym.TestScreens.next;
import static cn.elretix.smartgym.TestScreens.nextStarted;
import static cn.elretix.smartgym.TestScreens.text;
import static cn.elretix.smartgym.TestBackend.await;
import static cn.elretix.smartgym.TestBackend.waitFor;
import static cn.elretix.smartgym.TestDevice.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.elretix.api.API;
import cn.elretix.api.Chat;
import cn.elretix.api.bean.ChartBean;
import cn.elretix.api.bean.ClubInfoBean;
import cn.elretix.api.event.MessageEvent;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.TestBackend;
import cn.elretix.smartgym.TestDevice;
import cn.elretix.smartgym.ui.club.add.ClubJoinActivity;
import cn.elretix.smartgym.ui.club.center.ClubCenterActivity;
import cn.elretix.smartgym.ui.club.create.ClubCreateActivity;
import cn.elretix.smartgym.ui.club.member.ClubMembersActivity;
import cn.elretix.smartgym.ui.sportcenter.SportCenterActivity;
import cn.elretix.smartgym.utils.ConfigUtils;
import cn.elretix.smartgym.widget.view.AudioRecordButton;
import cn.elretix.stub.device.Treadmill;

import com.google.gson.Gson;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.WebSocket;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Issue 10: the clubs of the sport centre, opened with the simulated treadmill connected, against
 * the backend stand-in. A second member takes part in the chat as a plain Chat client.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp")
public class ClubJobsTest {
    /** What the second member's chat client hears. */
    private final List<ChartBean> heard = new CopyOnWriteArrayList<>();
    /**
     * Filled by onMessage, and only in the run test, the one test that registers on EventBus. Both
     * lists are copy-on-write so `last` can iterate over one while another thread appends to it.
     */
    private final List<ChartBean> delivered = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once per class, so the backend and its data outlive each test; new tests need fresh
        // user and club names.
        TestBackend.start();
    }

    @Test
    public void clubListShowsTheMachinesClubsAndOpensTheCenter() throws Exception {
        TestBackend.signUp("club-owner@example.com");
        // Group "2" is the treadmill's group, as the "跑步机" labels asserted below and in
        // createAClubWithNameAndIntro show; "Bike Crew" is group "1" so that it must be filtered
        // out.
        await(API.get().clubAdd("Harbour Runners", "2", "laps"));
        await(API.get().clubAdd("Bike Crew", "1", ""));
        TestBackend.signUp("club-list@example.com");
        await(API.get().clubJoin("Harbour Runners"));
        await(API.get().clubJoin("Bike Crew"));
        // Created after club-list signed up, so club-list owns this one and only joins the other
        // two.
        await(API.get().clubAdd("Night Runners", "2", ""));
        // The union id of the signed-in user, which the club row must pass on to the centre.
        String unionId = await(API.get().clubList()).data.unionid;

        // only the treadmill's clubs: the bike club is left out
        SportCenterActivity sportCenter = openClubTab();
        RecyclerView mine = sportCenter.findViewById(R.id.rv_my_club);
        RecyclerView joined = sportCenter.findViewById(R.id.rv_friend_club);
        // Bike Crew is joined too, so a count of exactly one in `joined` is what shows the group
        // filter working.
        waitFor(() -> mine.getChildCount() == 1 && joined.getChildCount() == 1);
        assertEquals("Night Runners", text(mine.getChildAt(0), R.id.tv_club_name));
        assertEquals("Harbour Runners", text(joined.getChildAt(0), R.id.tv_club_name));
        // Two members: club-owner, who created it, and club-list, who joined.
        assertEquals("跑步机" + sportCenter.getString(R.string.group) + "(2人)", text(joined.getChildAt(0), R.id.tv_club_group));

        click(joined.getChildAt(0).findViewById(R.id.fl_club));
        // Only the intent is taken off the queue; no ClubCenterActivity is built here.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ClubCenterActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(unionId, open.getStringExtra("union_id"));
        assertTrue(open.getStringExtra("club_bean").contains("Harbour Runners"));
    }

    @Test
    public void createAClubWithNameAndIntro() throws Exception {
        TestBackend.signUp("club-create@example.com");
        click(openClubTab().findViewById(R.id.iv_create_club));
        ClubCreateActivity create = next(ClubCreateActivity.class);
        assertEquals("跑步机" + create.getString(R.string.group), text(create, R.id.tv_group_name));

        click(create.findViewById(R.id.save_btn));
        // An empty name is refused on the spot with a toast, and the screen stays open.
        assertEquals(create.getString(R.string.empty_club_name), ShadowToast.getTextOfLatestToast());

        ((EditText) create.findViewById(R.id.name_et)).setText("Dawn Striders");
        ((EditText) create.findViewById(R.id.schame_et)).setText("5 km before work");
        click(create.findViewById(R.id.save_btn));
        // The screen finishes only after the backend has answered the create request.
        waitFor(create::isFinishing);
        assertEquals(create.getString(R.string.create_success), ShadowToast.getTextOfLatestToast());
        // Looked up by name, as no key is known for the new club.
        ClubInfoBean club = await(API.get().clubInfo("", "Dawn Striders")).data;
        assertEquals("5 km before work", club._abstract);
        // Group 2 comes from the treadmill the sport centre was opened with, not from anything
        // typed.
        assertEquals(2, club.group);
        assertEquals(1, club.owner);
    }

    @Test
    public void searchAClubAndJoinIt() throws Exception {
        TestBackend.signUp("club-host@example.com");
        await(API.get().clubAdd("Hill Walkers", "2", ""));
        TestBackend.signUp("club-join@example.com");
        SportCenterActivity sportCenter = openClubTab();
        // issue 28: a search answered after the screen is left reaches none of its unbound views
        click(sportCenter.findViewById(R.id.iv_join_club));
        // Built by hand from the started intent rather than with next, so the test keeps the
        // controller and can destroy the screen while its search is still unanswered.
        ActivityController<ClubJoinActivity> left = Robolectric.buildActivity(ClubJoinActivity.class, nextStarted()).setup();
        ((EditText) left.get().findViewById(R.id.name_et)).setText("Hill Walkers");
        left.get().findViewById(R.id.search_tv).performClick();
        left.pause().stop().destroy();
        // Lets the pending search answer arrive only now, after the first join screen is
        // destroyed; if that answer touched the dead screen's views, this step would throw.
        TestBackend.idle();
        click(sportCenter.findViewById(R.id.iv_join_club));
        ClubJoinActivity join = next(ClubJoinActivity.class);

        ((EditText) join.findViewById(R.id.name_et)).setText("Hill Walkers");
        click(join.findViewById(R.id.search_tv));
        // The result block stays hidden until the search answer arrives.
        waitFor(() -> join.findViewById(R.id.club_ll).getVisibility() == View.VISIBLE);
        assertEquals("Hill Walkers", text(join, R.id.name_tv));
        click(join.findViewById(R.id.join_tv));
        waitFor(join::isFinishing);
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
        // club-join has joined nothing else, so its only joined club is the first entry.
        assertEquals("Hill Walkers", await(API.get().clubList()).data.joins.get(0).name);
    }

    @Test
    public void theOwnerRemovesAMember() throws Exception {
        String owner = TestBackend.signUp("gym-owner@example.com");
        await(API.get().clubAdd("Iron Gym", "2", ""));
        // The owner's only club, so owns.get(0) is this one; its key is used to count members at
        // the end.
        String key = await(API.get().clubList()).data.owns.get(0).key;
        TestBackend.signUp("gym-member@example.com");
        await(API.get().clubJoin("Iron Gym"));
        // Switches the API and the screens back to the owner, as only the owner sees delete
        // buttons.
        TestBackend.signIn(owner);
        ClubCenterActivity center = openCenter("Iron Gym");
        ((TabLayout) center.findViewById(R.id.tab_layout)).getTabAt(2).select();
        RecyclerView people = center.findViewById(R.id.rv_people);
        waitFor(() -> people.getAdapter().getItemCount() == 2);
        click(center.findViewById(R.id.member_ll));

        ClubMembersActivity members = next(ClubMembersActivity.class);
        RecyclerView list = members.findViewById(R.id.rv_members);
        // Two rows: the owner and the one member.
        waitFor(() -> list.getChildCount() == 2);
        // the owner's own row comes first and cannot be removed
        assertEquals("gym-owner", text(list.getChildAt(0), R.id.tv_user_name));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_delete).getVisibility());
        assertEquals("gym-member", text(list.getChildAt(1), R.id.tv_user_name));
        click(list.getChildAt(1).findViewById(R.id.iv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv));
        waitFor(members::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // One member left, the owner, after the removal.
        assertEquals(1, await(API.get().clubInfo(key)).data.member.size());
    }

    @Test
    public void chatTextAndVoiceWithAnotherMember() throws Exception {
        TestBackend.signUp("bob-chat@example.com");
        await(API.get().clubAdd("Chatty Club", "2", ""));
        String key = await(API.get().clubList()).data.owns.get(0).key;
        String bob = await(API.get().clubList()).data.unionid;
        // Bob's voice file is uploaded before amy signs up, so it is stored under his account;
        // amr(100) is 6 + 32 × 100 = 3206 bytes.
        String bobVoice = await(API.get().upload("https://upload.example/api/App/uploadVoice",
                MultipartBody.Part.createFormData("voice", "bob.amr", RequestBody.create(MediaType.get("audio/amr"), amr(100))))).data.path;
        TestBackend.signUp("amy-chat@example.com");
        await(API.get().clubJoin("Chatty Club"));
        ClubCenterActivity center = openCenter("Chatty Club");
        // Opened after the centre, with bob's own union id, so the frames he sends carry him as
        // sender.
        Chat bobChat = memberChat(key, bob);
        RecyclerView rows = center.findViewById(R.id.chart_rv);

        // text, both ways (issue 11 item 1: the sender is read as unionID, as it is sent)
        click(center.findViewById(R.id.send_tv));
        // An empty message is refused by toast, and nothing reaches bob.
        assertEquals("消息不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) center.findViewById(R.id.message_et)).setText("hello from amy");
        click(center.findViewById(R.id.send_tv));
        waitFor(() -> heard("msg") != null);
        assertEquals("hello from amy", heard("msg").data);
        // The nickname is the signup address's local part, as here and for the other users in this
        // class.
        assertEquals("amy-chat", heard("msg").nickname);
        bobChat.sendMsg(message("msg", key, "hi amy"));
        // The app's own message is the first row and bob's the second; the two use different text
        // views, mycontent and content.
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("hello from amy", text(rows.getChildAt(0), R.id.mycontent));
        assertEquals("hi amy", text(rows.getChildAt(1), R.id.content));

        // voice: held for three seconds, uploaded, relayed with its length
        click(center.findViewById(R.id.iv_voice));
        AudioRecordButton talk = center.findViewById(R.id.voice_bt);
        assertEquals(View.VISIBLE, talk.getVisibility());
        // Press first so that the recorder is given its output file before speak writes to it.
        touch(talk, MotionEvent.ACTION_DOWN);
        // 150 frames of 20 ms come to 3 s, the same length as the hold that follows.
        speak(talk, 150);
        // Advances the clock three seconds while the button is held.
        idle(3000);
        touch(talk, MotionEvent.ACTION_UP);
        waitFor(() -> heard("appvoi") != null);
        assertEquals(3.0f, heard("appvoi").timeLong, 0.01f);
        // The send-fail image hidden on the third row means the upload and the relay both went
        // through.
        waitFor(() -> rows.getChildCount() == 3 && rows.getChildAt(2).findViewById(R.id.mysend_fail_img).getVisibility() == View.GONE);
        assertEquals("3.0\"", text(rows.getChildAt(2), R.id.voice_time));

        // bob's voice is shown and played
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(bobVoice), new ShadowMediaPlayer.MediaInfo(2000, 0));
        ChartBean voice = message("appvoi", key, null);
        voice.path = bobVoice;
        bobChat.sendMsg(voice);
        // Counted by adapter items, as the fourth row may be laid out off screen and so not be a
        // child yet.
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        rows.scrollToPosition(3);
        // Lets the scroll lay out position 3 so its view holder exists.
        ShadowLooper.idleMainLooper();
        View bobsRow = rows.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("2.0\"", text(bobsRow, R.id.voice_time));
        click(bobsRow.findViewById(R.id.voice_group));
        // the adapter gives the animation the row's position as its id
        View playing = bobsRow.findViewById(3);
        // After 100 ms the playing animation is running; the next 2000 ms go past the 2000 ms
        // clip, so playback ends and the animation is replaced.
        idle(100);
        assertTrue(((AnimationDrawable) playing.getBackground()).isRunning());
        idle(2000);
        assertFalse(playing.getBackground() instanceof AnimationDrawable);
        // Closes bob's socket so it does not outlive this test.
        bobChat.close();
    }

    @Test
    public void aRunSharesTheMachinesFiguresRanksAndEndsByVote() throws Exception {
        TestBackend.signUp("bob-run@example.com");
        await(API.get().clubAdd("Relay Team", "2", ""));
        String key = await(API.get().clubList()).data.owns.get(0).key;
        String bob = await(API.get().clubList()).data.unionid;
        TestBackend.signUp("amy-run@example.com");
        await(API.get().clubJoin("Relay Team"));
        String amy = await(API.get().clubList()).data.unionid;
        ClubCenterActivity center = openCenter("Relay Team");
        Chat bobChat = memberChat(key, bob);
        // Collects what the chat delivers, for the failed vote's end message; if an assertion
        // fails first, unregister is skipped, but TestSmartApp clears EventBus's default bus at
        // each start.
        EventBus.getDefault().register(this);
        TextView active = center.findViewById(R.id.active_tv);

        // start the activity with the belt still, then run through the control panel
        idle(1000);
        click(active);
        waitFor(active::isSelected);
        assertEquals(center.getString(R.string.end_active), active.getText().toString());
        click(center.findViewById(R.id.control_ll));
        Dialog control = ShadowDialog.getLatestDialog();
        click(control.findViewById(R.id.btn_start));
        // Dismissed by hand so the later dialog checks cannot see the control panel.
        control.dismiss();
        // Five seconds of running give amy's machine a distance to report.
        idle(5000);
        // Waits for a device report that carries amy's union id, not bob's.
        waitFor(() -> heard("device") != null && amy.equals(heard("device").unionID));
        assertTrue(heard("device").data.contains("\"dis\""));

        // ranked by distance; bob is listed on his first report (issue 11 item 2)
        click(((TabLayout) center.findViewById(R.id.tab_layout)).getTabAt(1).view);
        RecyclerView rank = center.findViewById(R.id.rv_club_rank);
        // The first report puts bob on the rank list, giving two rows.
        bobChat.sendMsg(report(key, bob, "0.50"));
        waitFor(() -> rank.getChildCount() == 2);
        bobChat.sendMsg(report(key, bob, "0.50"));
        // A second report with the same distance; the test waits until bob heads the list.
        waitFor(() -> "bob-run".equals(text(rank.getChildAt(0), R.id.name_tv)));
        assertEquals("0.50", text(rank.getChildAt(0), R.id.dis_tv));
        assertEquals("amy-run", text(rank.getChildAt(1), R.id.name_tv));
        // amy is second by distance.
        assertEquals("2", text(rank.getChildAt(1), R.id.number_tv));
        View ring = center.findViewById(R.id.run_view);   // the running ring is drawn (issue 14.1)
        // Drawing into a bitmap runs the ring's drawing code; Bitmap.createBitmap throws if the
        // ring has not been laid out with a width and height above zero.
        ring.draw(new Canvas(Bitmap.createBitmap(ring.getWidth(), ring.getHeight(), Bitmap.Config.ARGB_8888)));

        // an end vote that fails blocks a new one for a while
        click(active);
        // Waits for a dialog other than the control panel, as the vote dialog is the next one
        // shown.
        waitFor(() -> ShadowDialog.getLatestDialog() != control && ShadowDialog.getLatestDialog().isShowing());
        Dialog vote = ShadowDialog.getLatestDialog();
        assertEquals("请求结束活动,已有0人同意", text(vote.getWindow().getDecorView(), R.id.message_tv));
        // Bob's vote of 0 leaves the count unchanged.
        bobChat.sendMsg(vote(key, 0));
        click(vote.findViewById(R.id.cancel_tv));
        // The end message arrives through EventBus once the club centre has handled it.
        waitFor(() -> delivered("end") != null);
        click(active);
        assertEquals("5分钟后才能开始新的投票", ShadowToast.getTextOfLatestToast());
        idle(5000);

        // one that passes ends it: the belt stops and the workout is saved
        click(active);
        // The same dialog object is shown again for the second vote.
        waitFor(vote::isShowing);
        bobChat.sendMsg(vote(key, 1));
        // Bob's agreement updates the open dialog's count.
        waitFor(() -> "请求结束活动,已有1人同意".equals(text(vote.getWindow().getDecorView(), R.id.message_tv)));
        click(vote.findViewById(R.id.confirm_tv));
        waitFor(() -> !active.isSelected());
        assertEquals(center.getString(R.string.start_activity), active.getText().toString());
        // Ending the activity empties the rank list.
        assertEquals(0, rank.getAdapter().getItemCount());
        waitFor(() -> center.getString(R.string.save_success).equals(ShadowToast.getTextOfLatestToast()));
        idle(2000);
        assertEquals("f4", center.getDevice().getHardwareData().curModel);   // the belt is paused
        // One saved workout for amy.
        assertEquals(1, await(API.get().dataRecord(0, 10)).data.getData().size());   // issue 14.1
        EventBus.getDefault().unregister(this);
        bobChat.close();
    }

    @Test
    public void clubDetailShowsTheClubAndAMemberLeaves() throws Exception {
        TestBackend.signUp("club-founder@example.com");
        await(API.get().clubAdd("River Rowers", "2", "we row at six"));
        TestBackend.signUp("club-leaver@example.com");
        await(API.get().clubJoin("River Rowers"));
        ClubCenterActivity center = openCenter("River Rowers");
        TabLayout tabs = center.findViewById(R.id.tab_layout);
        // Members are requested and the tab left again before their answer is delivered by
        // TestBackend.idle(); the late answer must not break the screen.
        tabs.getTabAt(2).select();   // issue 28: the tab asks for its members and is left before they come
        tabs.getTabAt(0).select();
        TestBackend.idle();
        click(tabs.getTabAt(2).view);
        RecyclerView people = center.findViewById(R.id.rv_people);
        waitFor(() -> people.getChildCount() == 2);
        // The member count in brackets: founder and leaver.
        assertEquals("River Rowers(2)", text(center, R.id.tv_club_name));
        assertEquals("we row at six", text(center, R.id.ab_tv));
        assertEquals("跑步机" + center.getString(R.string.group), text(center, R.id.group_tv));
        assertEquals("club-founder", text(people.getChildAt(0), R.id.tv_user_name));

        click(center.findViewById(R.id.delete_btn));
        Dialog leave = ShadowDialog.getLatestDialog();
        assertEquals("是否退出会所?", text(leave.getWindow().getDecorView(), R.id.message_tv));
        click(leave.findViewById(R.id.confirm_tv));
        waitFor(center::isFinishing);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        // The leaver belongs to no club any more.
        assertTrue(await(API.get().clubList()).data.joins.isEmpty());
    }

    @Test
    public void shareTheClubToWeChat() throws Exception {
        TestBackend.signUp("club-sharer@example.com");
        await(API.get().clubAdd("Sunday Sprinters", "2", ""));
        ClubCenterActivity center = openCenter("Sunday Sprinters");
        click(center.findViewById(R.id.ll_right));
        // With no WeChat package installed, sharing stops at a toast.
        assertEquals("未发现微信手机客户端", ShadowToast.getTextOfLatestToast());

        // the host's part: a WeChat on the phone; the real SDK takes the share and, as this one is
        // not signed by WeChat, sends it no further
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // A package that carries a signature, so the SDK finds the app but refuses it at its
        // signature check.
        weChat.signatures = new Signature[]{new Signature("0123")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        click(center.findViewById(R.id.ll_right));
        List<ShadowLog.LogItem> sdk = ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10");
        // The SDK reports the refusal only in its log, so the newest entry under its tag is
        // checked.
        assertTrue(sdk.get(sdk.size() - 1).msg.startsWith("sendReq failed for wechat app signature check"));
    }

    /** What the app's chat delivered, seen after the club centre has taken it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        // Runs on the main thread, as the subscription asks; only the bean is kept.
        delivered.add(event.chartBean);
    }

    // ---------------------------------------------------------------- the host's and user's part

    /** From the app's start: the treadmill connected, the sport centre it opens, on its club tab. */
    private static SportCenterActivity openClubTab() throws Exception {
        // Connecting the treadmill opens the sport centre, hence the cast; tab 2 is the club list.
        SportCenterActivity sportCenter = (SportCenterActivity) TestDevice.connect(new Treadmill(RuntimeEnvironment.getApplication())).get();
        ((TabLayout) sportCenter.findViewById(R.id.tab_layout)).getTabAt(2).select();
        return sportCenter;
    }

    /** Opens the club's centre from the club list. */
    private static ClubCenterActivity openCenter(String club) throws Exception {
        SportCenterActivity sportCenter = openClubTab();
        RecyclerView mine = sportCenter.findViewById(R.id.rv_my_club);
        RecyclerView joined = sportCenter.findViewById(R.id.rv_friend_club);
        // Waits for a first row in either list; the caller's user must belong to just this one
        // treadmill club for row 0 to be it.
        waitFor(() -> mine.getChildCount() + joined.getChildCount() > 0);
        View row = mine.getChildCount() > 0 ? mine.getChildAt(0) : joined.getChildAt(0);
        // Fails early if the row is some other club.
        assertEquals(club, text(row, R.id.tv_club_name));
        click(row.findViewById(R.id.fl_club));
        return next(ClubCenterActivity.class);
    }

    /** The other member: a plain chat client in the club's room. */
    private Chat memberChat(String key, String unionId) throws Exception {
        // Uses the app's configured channel; OkHttp calls onMessage on its own socket thread, so
        // each frame is parsed with Gson and appended to `heard` from there.
        Chat chat = new Chat(ConfigUtils.getChannel()) {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                heard.add(new Gson().fromJson(text, ChartBean.class));
            }
        };
        ChartBean init = message("init", key, null);
        init.unionID = unionId;
        chat.sendMsg(init);
        // Waits for an init back, so bob is in the room before the test sends or expects anything.
        waitFor(() -> heard("init") != null);
        return chat;
    }

    /**
     * Fills only cmd, room key and data; callers add the sender, type, path or agree where needed.
     */
    private static ChartBean message(String cmd, String key, String data) {
        ChartBean bean = new ChartBean();
        bean.cmd = cmd;
        bean.chamberID = key;
        bean.data = data;
        return bean;
    }

    /** The last message of this kind (cmd, or type of a run message) the other member heard. */
    private ChartBean heard(String cmd) {
        return last(heard, cmd);
    }

    private ChartBean delivered(String cmd) {
        return last(delivered, cmd);
    }

    /**
     * Scans all messages and keeps the newest match; a run message matches on its type, so
     * vote("...") is found with "vote", and null means none yet.
     */
    private static ChartBean last(List<ChartBean> messages, String cmd) {
        ChartBean last = null;
        for (ChartBean bean : messages) {
            if (cmd.equals(bean.cmd) || cmd.equals(bean.type)) {
                last = bean;
            }
        }
        return last;
    }

    /** The other member's machine figures, as the club centre sends its own. */
    private static ChartBean report(String key, String unionId, String dis) {
        // The figures are built as JSON text; dis is passed through as given, so "0.50" is what
        // the rank row shows.
        ChartBean bean = message("device", key, "{\"dis\":\"" + dis + "\",\"kcal\":\"40\",\"count\":\"600\"}");
        bean.unionID = unionId;
        return bean;
    }

    /**
     * agree is the count bob sends with his vote; 0 leaves the dialog at "0人同意", 1 raises it to 1.
     */
    private static ChartBean vote(String key, int agree) {
        ChartBean bean = message("run", key, null);
        bean.type = "vote";
        bean.agree = agree;
        return bean;
    }

    /** AMR-NB: the header, then frames of 20 ms (mode 7, 32 bytes). */
    private static byte[] amr(int frames) {
        // The 6-byte header plus 32 bytes per frame: amr(150) is 6 + 4800 = 4806 bytes.
        byte[] bytes = new byte[6 + 32 * frames];
        System.arraycopy("#!AMR\n".getBytes(), 0, bytes, 0, 6);
        for (int i = 0; i < frames; i++) {
            // Only each frame's first byte is set; the rest of the frame stays zero.
            bytes[6 + 32 * i] = 0x3c;
        }
        return bytes;
    }

    /** The microphone: what the user says goes to the file the recorder was given. */
    private static void speak(AudioRecordButton button, int frames) throws Exception {
        Field recorder = AudioRecordButton.class.getDeclaredField("recorder");
        recorder.setAccessible(true);
        // The recorder field is private, so reflection is used to reach its shadow and the output
        // path the button gave it.
        ShadowMediaRecorder shadow = Shadow.extract(recorder.get(button));
        try (FileOutputStream out = new FileOutputStream(shadow.getOutputPath())) {
            out.write(amr(frames));
        }
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal; the point (10, 10) lies inside the view, as long as
        // the view measures more than 10 pixels each way.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }
}
