/*
 * Drives the launcher's home screen through its four tabs and the screens they open: fitness,
 * news, ranking and mine. Each test first sets up login state through TestBackend and LoginUtils,
 * then starts HomeActivity with startHome. startHome clears the queue of started activities, so
 * nextStarted yields only the intents that the test's own taps produce. Server answers arrive
 * asynchronously, so checks on loaded data poll with waitFor instead of asserting at once.
 * comeBack replays the activity's start so that a login event reaches fragments whose views
 * already exist. The login user, the stored sign, RetrofitUtil.cmd and the latest toast are static
 * state that each test builds up and reads step by step.
 */
package cn.elretix.smartgym.ui.home;

import static cn.elretix.smartgym.TestScreens.click;
import static cn.elretix.smartgym.TestScreens.nextStarted;
import static cn.elretix.smartgym.TestScreens.pull;
import static cn.elretix.smartgym.TestScreens.text;
import static cn.elretix.smartgym.TestBackend.await;
import static cn.elretix.smartgym.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.elretix.api.API;
import cn.elretix.api.bean.ArticleDetailBean;
import cn.elretix.api.bean.RankingBean;
import cn.elretix.api.utils.RetrofitUtil;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.TestBackend;
import cn.elretix.smartgym.login.LoginEvent;
import cn.elretix.smartgym.ui.badge.BadgeListActivity;
import cn.elretix.smartgym.ui.connect.ConnectActivity;
import cn.elretix.smartgym.ui.daily.DailyActivity;
import cn.elretix.smartgym.ui.data.DataRecordActivity;
import cn.elretix.smartgym.ui.home.adapter.FragmentsPageAdapter;
import cn.elretix.smartgym.ui.login.LoginActivity;
import cn.elretix.smartgym.ui.news.NewsDetailActivity;
import cn.elretix.smartgym.ui.person.PersonInfoActivity;
import cn.elretix.smartgym.ui.trainlevel.TrainLevelActivity;
import cn.elretix.smartgym.ui.video.VideoActivity;
import cn.elretix.smartgym.ui.weight.WeightManagerActivity;
import cn.elretix.smartgym.utils.LoginUtils;

import com.tencent.bugly.beta.Beta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 4: the launcher's four tabs and the screens they open, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh")
public class HomeJobsTest {

    /**
     * Runs once before any test of the class; JUnit's BeforeClass requires the method to be
     * static.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void homeTabsPermissionStoredSignAndBackTwice() throws Exception {
        TestBackend.signUp("home-start@example.com");
        LoginUtils.setLoginedUser(null);   // a new start: only the stored sign is left
        // Emptying the request sign as well means the login awaited below can only come from
        // HomeActivity reading the stored sign when it starts.
        RetrofitUtil.cmd = "";
        ActivityController<HomeActivity> app = startHome();
        HomeActivity home = app.get();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        // Index 2 is the ranking tab, so the pager follows to page 2 and the title bar switches to
        // the ranking string.
        tabs.getTabAt(2).select();
        assertEquals(2, ((ViewPager) home.findViewById(R.id.home_vp)).getCurrentItem());
        assertEquals(home.getString(R.string.ranking), text(home.findViewById(R.id.title_bar), R.id.tv_center_title));
        // Only the first requested permission is checked, and only for containing LOCATION, so
        // either the coarse or the fine location permission passes.
        assertTrue(shadowOf(home).getLastRequestedPermission().requestedPermissions[0].contains("LOCATION"));

        // Polls until the login from the stored sign completes; the nickname it yields is the part
        // of the sign-up address before the @.
        waitFor(LoginUtils::isLogin);
        assertEquals("home-start", LoginUtils.getLoginUser().nickname);
        comeBack(app);
        // The Mine page is awaited only after the restart; by then the fitness page, index 0, must
        // show the same name without waiting.
        waitFor(() -> "home-start".equals(text(page(home, 3), R.id.tv_name)));
        assertEquals("home-start", text(page(home, 0), R.id.tv_name));

        // The first back press only warns with the exit toast and leaves the activity running; the
        // second, right after it, finishes it.
        pressBack(home);
        assertEquals(home.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        pressBack(home);
        assertTrue(home.isFinishing());
        // issue 27: with the app closed, its rank screen hears no more logins
        app.pause().stop().destroy();
        // The default EventBus is checked, so any fragment still registered for LoginEvent after
        // destroy fails the test.
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(LoginEvent.class));
    }

    @Test
    public void fitnessCoursesProgressAndConnect() throws Exception {
        TestBackend.signUp("fitness@example.com");
        // 400 is the plan, and the third recordAdd argument, 150, is the calorie figure, as the
        // rank test reads it back from calorie_tv.
        await(API.get().myPlanUpdate(400));
        await(API.get().recordAdd("dev-1", "600", "150", "10", "500"));
        HomeActivity home = startHome().get();
        View fitness = page(home, 0);
        // 150 over the plan of 400 is 0.375, shown with one decimal as 37.5%; the progress bar
        // holds the integer part, 37.
        waitFor(() -> "37.5%".equals(text(fitness, R.id.tv_plan_cm_process)));
        assertEquals(37, ((ProgressBar) fitness.findViewById(R.id.progress_pb)).getProgress());

        // every strip opens the course video screen
        int[][] strips = {{R.id.rv_tuijian, R.id.tv_recommend}, {R.id.rv_remen, R.id.rl_content},
                {R.id.rv_jingping, R.id.rl_content}, {R.id.rv_wuqixie, R.id.rl_content}};
        Intent video = null;
        for (int[] strip : strips) {
            RecyclerView list = fitness.findViewById(strip[0]);
            click(list.getChildAt(0).findViewById(strip[1]));
            video = nextStarted();
            assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
            // -1 is the default for a missing extra, so this checks that every strip sends some
            // course_type.
            assertTrue(video.getIntExtra("course_type", -1) >= 0);
        }
        // The player is built from the intent of the last strip in the loop.
        Activity player = Robolectric.buildActivity(VideoActivity.class, video).setup().get();
        View cover = player.findViewById(R.id.player_v);
        // Tapping the cover view starts the VideoView and hides the cover.
        click(cover);
        assertTrue(((android.widget.VideoView) player.findViewById(R.id.player_ivv)).isPlaying());
        assertEquals(View.GONE, cover.getVisibility());

        // connect: permission first, then Bluetooth on, then the connect screen
        View connect = fitness.findViewById(R.id.bt_connect);
        click(connect);
        // Without location permission the first tap opens no screen.
        assertNull(nextStarted());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // With Bluetooth off, the next tap shows a dialog; confirming it turns Bluetooth on and
        // shows the open_success toast, still without starting a screen.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        click(connect);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv));
        assertEquals(home.getString(R.string.open_success), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        click(connect);
        // Only the third tap, with the permission granted and Bluetooth on, opens ConnectActivity.
        assertEquals(ConnectActivity.class.getName(), nextStarted().getComponent().getClassName());

        LoginUtils.setLoginedUser(null);
        // With nobody logged in, the tap gives the login_first_time toast.
        click(connect);
        assertEquals(home.getString(R.string.login_first_time), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newsListOpensArticle() throws Exception {
        HomeActivity home = startHome().get();
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
        View news = page(home, 1);
        RecyclerView list = news.findViewById(R.id.rv_articles);
        // The test expects exactly three articles from the backend; once they arrive, the loading
        // text is hidden.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals(View.GONE, news.findViewById(R.id.tv_load).getVisibility());
        String title = text(list.getChildAt(0), R.id.tv_news);

        click(list.getChildAt(0).findViewById(R.id.ll_news));
        // The row's intent carries article_id, which is used below to fetch the same article
        // straight from the API for comparison.
        Intent open = nextStarted();
        Activity detail = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
        waitFor(() -> title.equals(text(detail, R.id.tv_news_title)));
        ArticleDetailBean.ArticleInfoBean article = await(API.get().articleDetail(open.getIntExtra("article_id", 0))).data.articleInfo;
        // The detail screen shows create_time as the server sends it, without reformatting.
        assertEquals(article.create_time, text(detail, R.id.tv_time));
        // issue 27: the page is the article as written (its "1%" is no URL escape)
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains(article.content));
    }

    @Test
    public void rankTabsPagingAndPraise() throws Exception {
        // eleven others with far more calories today than anyone else in these tests
        for (int i = 1; i <= 11; i++) {
            TestBackend.signUp("rank-" + i + "@example.com");
            // Each user gets 90000 + i calories, so the user with i = 11, at 90011, tops the day
            // list. The low figures for rank-me keep it well below them.
            await(API.get().recordAdd("dev-r", "600", String.valueOf(90000 + i), "10", "500"));
        }
        TestBackend.signUp("rank-me@example.com");
        await(API.get().recordAdd("dev-r", "600", "5", "1", "10"));
        // Restarting makes the login event arrive with the ranking page already laid out.
        HomeActivity home = comeBack(startHome());
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(2).select();
        View rank = page(home, 2);
        RecyclerView list = rank.findViewById(R.id.ranking_rv);
        // the login event of the start again reloads the day tab (the first start's may have
        // filled the list already)
        waitFor(() -> rank.findViewById(R.id.day_v).getVisibility() == View.VISIBLE);
        // The first page holds ten rows; name_tv outside the list is the user's own row, which
        // shows rank-me.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("rank-me", text(rank, R.id.name_tv));
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("rank-11", text(list.getChildAt(0), R.id.name_tv));
        assertEquals("90011", text(list.getChildAt(0), R.id.calorie_tv));

        // issue 27: a pull down to refresh that fails leaves the list and its page as they were
        TestBackend.network(false);
        // A positive distance pulls down to refresh; with the network off, the refresh fails with
        // the load_failure toast.
        pull(rank.findViewById(R.id.refresh_layout), 300);
        waitFor(() -> home.getString(R.string.load_failure).equals(ShadowToast.getTextOfLatestToast()));
        TestBackend.network(true);

        // pull up at the end of the list: page 2 is appended
        int second = await(API.get().rankList(2, 0)).data.dayRank.size();
        list.scrollToPosition(9);
        // Waits until the list cannot scroll further down, so the upward pull below counts as
        // loading more, not as a refresh.
        waitFor(() -> !list.canScrollVertically(1));
        pull(rank.findViewById(R.id.refresh_layout), -300);
        waitFor(() -> list.getAdapter().getItemCount() == 10 + second);
        list.scrollToPosition(10);
        waitFor(() -> list.findViewHolderForAdapterPosition(10) != null);
        // Row 10 is the first row of page 2; it must not repeat the top of page 1.
        assertNotEquals("rank-11", text(list.findViewHolderForAdapterPosition(10).itemView, R.id.name_tv));

        // praise the first row, then once more (refused), then myself
        list.scrollToPosition(0);
        waitFor(() -> list.getChildAt(0) != null && "rank-11".equals(text(list.getChildAt(0), R.id.name_tv)));
        click(list.getChildAt(0).findViewById(R.id.paise_ll));
        // One praise makes the row's count show 1.
        waitFor(() -> "1".equals(text(list.getChildAt(0), R.id.paise_tv)));
        click(list.getChildAt(0).findViewById(R.id.paise_ll));
        // A second tap on the same row is refused with this toast, and the count stays as it is.
        assertEquals("亲已经点过赞了哦", ShadowToast.getTextOfLatestToast());
        // This is the praise button of the user's own row, which sits outside the list.
        click(rank.findViewById(R.id.paise_ll));
        waitFor(() -> "1".equals(text(rank, R.id.paise_tv)));

        // month and all-time lists, each with its own figures
        click(rank.findViewById(R.id.month_ll));
        waitFor(() -> rank.findViewById(R.id.month_v).getVisibility() == View.VISIBLE);
        List<RankingBean> month = await(API.get().rankList(1, 1)).data.monthRank;
        waitFor(() -> list.getChildAt(0) != null && month.get(0).nickname.equals(text(list.getChildAt(0), R.id.name_tv)));
        // The month tab shows each user's month_cal, not the day figure.
        assertEquals(String.valueOf(month.get(0).month_cal), text(list.getChildAt(0), R.id.calorie_tv));
        // issue 27: the day tab tapped and at once the all-time one: the day answer, come late, is dropped
        ShadowToast.reset();
        click(rank.findViewById(R.id.day_ll));
        click(rank.findViewById(R.id.whole_ll));
        List<RankingBean> all = await(API.get().rankList(1, 2)).data.recordRank;
        waitFor(() -> list.getChildAt(0) != null && String.valueOf(all.get(0).cal).equals(text(list.getChildAt(0), R.id.calorie_tv)));
        assertEquals(View.INVISIBLE, rank.findViewById(R.id.day_v).getVisibility());
        // Lets the pending day request finish; its answer must change neither the all-time rows
        // nor the tab markers.
        TestBackend.idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mineRowsLoginGateLogoutAndVersion() throws Exception {
        ActivityController<HomeActivity> app = startHome();
        HomeActivity home = app.get();
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(3).select();
        View mine = page(home, 3);
        // Under the zh qualifier, the WeChat login button is shown and the email login button is
        // hidden.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.bt_wx_login).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.bt_login).getVisibility());
        click(mine.findViewById(R.id.ll_my_badge));
        assertEquals(home.getString(R.string.login_first_time), ShadowToast.getTextOfLatestToast());
        // A row that needs login opens nothing while logged out.
        assertNull(nextStarted());

        TestBackend.signUp("mine@example.com");
        // Signing up outside the activity reaches the Mine tab only through the restart's login.
        comeBack(app);
        waitFor(() -> "mine".equals(text(mine, R.id.tv_name)));
        assertEquals(View.GONE, mine.findViewById(R.id.bt_wx_login).getVisibility());
        // The taps and the expected class list below go in the same order, so each row is checked
        // against its own screen.
        int[] rows = {R.id.ll_person_info, R.id.ll_data_center, R.id.ll_weight_manager, R.id.ll_train_level,
                R.id.ll_my_badge, R.id.ll_my_daily};
        List<String> opened = new ArrayList<>();
        for (int row : rows) {
            click(mine.findViewById(row));
            opened.add(nextStarted().getComponent().getClassName());
        }
        assertEquals(Arrays.asList(PersonInfoActivity.class.getName(), DataRecordActivity.class.getName(),
                WeightManagerActivity.class.getName(), TrainLevelActivity.class.getName(),
                BadgeListActivity.class.getName(), DailyActivity.class.getName()), opened);

        click(mine.findViewById(R.id.ll_version));
        // Bugly's check, with its servers out of reach here, ends in one of its own answers
        waitFor(() -> Beta.strToastYourAreTheLatestVersion.equals(ShadowToast.getTextOfLatestToast())
                || Beta.strToastCheckUpgradeError.equals(ShadowToast.getTextOfLatestToast()));

        click(mine.findViewById(R.id.exit_btn));
        // Confirming the logout dialog clears the in-memory login and the stored sign, and the
        // Mine and fitness pages both switch to the logged-out layout.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv));
        assertFalse(LoginUtils.isLogin());
        assertEquals("", LoginUtils.getLocalSign());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.bt_wx_login).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.tv_name).getVisibility());
        assertEquals(View.GONE, page(home, 0).findViewById(R.id.rl_user_info).getVisibility());
    }

    @Test
    @Config(qualifiers = "en")
    public void mineOutsideChinaOffersEmailLogin() throws Exception {
        HomeActivity home = startHome().get();
        View mine = page(home, 3);
        assertEquals(View.GONE, mine.findViewById(R.id.bt_wx_login).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.ll_train_level).getVisibility());
        click(mine.findViewById(R.id.bt_login));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void trainLevelAndBadges() throws Exception {
        TestBackend.signUp("level@example.com");
        // The second argument stands for 100 minutes today, as the comment after it says.
        await(API.get().recordAdd("dev-l", "6000", "300", "20", "900"));   // 100 minutes today
        HomeActivity home = comeBack(startHome());
        View mine = page(home, 3);
        // issue 11.3: Mine shows the level reached (60 min, 中尉), not the first one
        waitFor(() -> "中尉".equals(text(mine, R.id.tv_level)));
        // Only today has a record, so the streak text reads continuous, 1, day.
        waitFor(() -> (home.getString(R.string.continuous) + 1 + home.getString(R.string.day)).equals(text(mine, R.id.tv_badge)));

        click(mine.findViewById(R.id.ll_train_level));
        Activity level = Robolectric.buildActivity(TrainLevelActivity.class, nextStarted()).setup().get();
        waitFor(() -> "中尉".equals(text(level, R.id.name_tv)));
        // The 40 shown as the current time matches 100 minutes less the 60 at which the shown
        // level is reached, and the bar's maximum is 60.
        assertEquals("40min", text(level, R.id.tv_cur_time));
        assertEquals("60min", text(level, R.id.time_tv));
        ProgressBar bar = level.findViewById(R.id.progress_pb);
        assertEquals(60, bar.getMax());
        assertEquals(40, bar.getProgress());
        // The level list holds 11 levels, whatever the user has reached.
        assertEquals(11, ((RecyclerView) level.findViewById(R.id.level_rv)).getAdapter().getItemCount());

        click(mine.findViewById(R.id.ll_my_badge));
        Activity badges = Robolectric.buildActivity(BadgeListActivity.class, nextStarted()).setup().get();
        waitFor(() -> (badges.getString(R.string.received) + 0 + badges.getString(R.string.badges)).equals(text(badges, R.id.has_tv)));
        // The badge screen lists all 24 badges while counting 0 received.
        assertEquals(24, ((RecyclerView) badges.findViewById(R.id.badges_rv)).getAdapter().getItemCount());
    }

    /** The app's start (its permission request left out of the started screens). */
    private static ActivityController<HomeActivity> startHome() {
        // setup() runs create, start and resume; any screen started during them is dropped from
        // the queue on the next line.
        ActivityController<HomeActivity> app = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return app;
    }

    /**
     * The user leaves the app and comes back: a start again. (Robolectric may run the first start's
     * answer before it lays out the pager, which Android does first, so its login event may find
     * no tab yet.)
     */
    private static HomeActivity comeBack(ActivityController<HomeActivity> app) {
        // Pauses, stops, restarts, starts and resumes the same activity instance, as Android does
        // when the user returns to it.
        return app.pause().stop().restart().start().resume().get();
    }

    private static View page(HomeActivity home, int i) {
        // Returns the root view of the fragment that the pager adapter gives for index i. As the
        // tests use them, 0 is fitness, 1 is news, 2 is ranking and 3 is mine.
        return ((FragmentsPageAdapter) ((ViewPager) home.findViewById(R.id.home_vp)).getAdapter()).getItem(i).getView();
    }

    private static void pressBack(Activity activity) {
        // Activity's default handling starts tracking the back key on the down event and acts on
        // the up event, so both are sent.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
