/*
 * Robolectric tests that drive the workout screens end to end with a simulated treadmill connected
 * through TestDevice and a backend started once for the class by TestBackend. Most tests sign up
 * their own account, open screens by tapping rows or through ARouter, and move simulated time
 * forward with idle so the machine reports new data. They then check views, dialogs, popups,
 * toasts, started intents and the records read back through the API. Static helpers at the end
 * find recycler rows, tap with a frame's pause, read text, fetch the latest popup and measure a
 * drawn arc.
 */
package cn.elretix.smartgym.ui.fitness;

import static cn.elretix.smartgym.TestBackend.await;
import static cn.elretix.smartgym.TestBackend.waitFor;
import static cn.elretix.smartgym.TestDevice.idle;
import static cn.elretix.smartgym.TestScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.elretix.api.API;
import cn.elretix.api.bean.DataRecordBean;
import cn.elretix.ble.BleManager;
import cn.elretix.ble.data.HardwareData;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.TestBackend;
import cn.elretix.smartgym.TestDevice;
import cn.elretix.smartgym.entities.CustomChallenge;
import cn.elretix.smartgym.utils.LoginUtils;
import cn.elretix.smartgym.widget.media.IjkVideoView;
import cn.elretix.smartgym.widget.view.WarnDialog;
import cn.elretix.stub.device.Treadmill;
import cn.elretix.utils.GsonUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Issue 8: the workouts (fitness sport and its result, the action tutorial, the challenges), run
 * with the simulated treadmill connected and the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh")
public class WorkoutJobsTest {

    /**
     * Runs once before all tests of the class, so every test shares one backend; separate sign-up
     * addresses keep the tests' records apart.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void fitnessSportFollowsTheMachineAndSavesTheWorkout() throws Exception {
        // A fresh account, so the record list read at the end holds only this workout.
        TestBackend.signUp("fitness-sport@example.com");
        Treadmill treadmill = new Treadmill(RuntimeEnvironment.getApplication());
        Activity center = TestDevice.connect(treadmill).get();
        RecyclerView workouts = center.findViewById(R.id.rv_fitness_center);
        // Position 2 is the third card; row scrolls it into view first so its view holder exists.
        View lakeside = row(workouts, 2);
        assertEquals("Lakeside run", text(lakeside, R.id.tv_fitness_name));
        lakeside.findViewById(R.id.card_fitness).performClick();
        FitnessSportActivity sport = (FitnessSportActivity) started();
        assertEquals("Lakeside run", text(sport, R.id.tv_left_title));

        // the course video: the player takes the course's URL, its length shows once prepared
        IjkVideoView video = sport.findViewById(R.id.player_ivv);
        // The expected course URL, compared with what the video view's shadow was given.
        String url = "http://media.example/capacity/public/video/lakeside_run.mp4";
        assertEquals(url, shadowOf(video).getVideoURIString());
        // The prepared player reports 95000 ms, which is 95 s or 1 min 35 s, hence "01:35".
        shadowOf(video).getOnPreparedListener().onPrepared(preparedPlayer(url, 95000));
        assertEquals("01:35", text(sport, R.id.timeend_tv));
        sport.findViewById(R.id.player_v).performClick();
        assertTrue(video.isPlaying());

        // the machine stands still: the start button floats over the screen and starts the belt
        idle(1000);
        // After a second of idle the screen has seen the stopped belt and shown the start popup;
        // popup returns the application's latest one.
        PopupWindow startButton = popup();
        assertTrue(startButton.isShowing());
        startButton.getContentView().findViewById(R.id.bt_start).performClick();
        idle(1000);
        assertFalse(startButton.isShowing());
        // The live data of the connected device, read again after each idle to see what the
        // machine reports.
        HardwareData data = BleManager.getInstance().getCurDevice().getHardwareData();
        assertEquals("f3", data.curModel);

        // the control dialog: speed up five steps, the slope up one
        tap(sport.findViewById(R.id.controller_ll));
        Dialog control = ShadowDialog.getLatestDialog();
        // Each tap waits 300 ms so no tap is dropped; from 1.0 km/h, five steps of 0.1 give 1.5
        // and one slope step gives 1.
        for (int i = 0; i < 5; i++) {
            tap(control.findViewById(R.id.ll_speed_add));
        }
        tap(control.findViewById(R.id.ll_slope_add));
        // A minute of simulated time lets the machine apply the commands and report them back.
        idle(60 * 1000);
        assertEquals(1.5f, data.curSpeed, 0);
        assertEquals(1, data.curSlope);
        // issue 11.4: the speed and the slope each show in their own place (setDeviceData sets both
        // after updateStatus, which writes the slope text twice)
        assertEquals("1.5", text(control.findViewById(R.id.tv_sport_speed)));
        // Checked separately from the speed text, since both are written by the dialog's update
        // code.
        assertEquals("1", text(control.findViewById(R.id.tv_sport_slope)));
        control.dismiss();

        // the live grid: time, calories, pulse, steps, slope, distance, speed as the machine reports
        RecyclerView grid = sport.findViewById(R.id.data_rv);
        // Grid positions follow the order time, calories, pulse, steps, slope, distance, speed, so
        // 3 is steps, 4 slope, 5 distance, 6 speed.
        assertEquals(data.curTime, text(row(grid, 0), R.id.tv_sport_value));
        assertEquals("1", text(row(grid, 4), R.id.tv_sport_value));
        assertEquals(String.valueOf(data.curDistance), text(row(grid, 5), R.id.tv_sport_value));
        assertEquals("1.5", text(row(grid, 6), R.id.tv_sport_value));

        // music: the list DataManager serves; a tap plays the track
        sport.findViewById(R.id.controller_music).performClick();
        PopupWindow music = popup();
        assertTrue(music.isShowing());
        RecyclerView tracks = music.getContentView().findViewById(R.id.rv_music);
        idle(100);
        // The idle before lets the music list load its three tracks.
        assertEquals(3, tracks.getAdapter().getItemCount());
        // The track's length is registered before the click, since the shadow player looks up
        // media info by the data source it is given.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://music-cdn.example/steady_pace.mp3"),
                new ShadowMediaPlayer.MediaInfo(180000, 50));
        row(tracks, 1).findViewById(R.id.tv_music_name).performClick();
        idle(100);
        // Selected marks the playing track; the seek bar's maximum takes the track's 180000 ms
        // length.
        assertTrue(row(tracks, 1).findViewById(R.id.tv_music_name).isSelected());
        assertEquals(180000, ((SeekBar) music.getContentView().findViewById(R.id.seekbar)).getMax());
        music.dismiss();

        // a fault on the console shows the warning until it clears
        treadmill.fault(0x40);
        idle(500);
        Dialog warn = ShadowDialog.getLatestDialog();
        assertTrue(warn instanceof WarnDialog && warn.isShowing());
        treadmill.fault(0);
        idle(500);
        assertFalse(warn.isShowing());

        // save: the record goes to the backend and the result screen opens with the workout
        int seconds = data.intCurTime;
        String steps = text(row(grid, 3), R.id.tv_sport_value);
        sport.findViewById(R.id.btn_save).performClick();
        waitFor(sport::isFinishing);
        // Pops the next intent the application started, which must be the result screen carrying
        // the workout as JSON.
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FitnessResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("Lakeside run", result.getStringExtra("title"));
        assertEquals(seconds, GsonUtils.fromJson(result.getStringExtra("result_data"), HardwareData.class).intCurTime);
        // First page of ten records; index 0 is this account's only workout.
        DataRecordBean.DataBean record = await(API.get().dataRecord(0, 10)).data.getData().get(0);
        assertEquals(String.valueOf(seconds), record.getTime());
        assertEquals(steps, record.getStep());   // issue 14.2
    }

    @Test
    public void fitnessResultShowsTheWorkoutAndSharesToWeChat() throws Exception {
        // The returned value signs the account in again after the profile update, so the result
        // screen's name can be compared with the logged-in user.
        String sign = TestBackend.signUp("fitness-result@example.com");
        // A nickname holding an ampersand, later checked to survive whole as one query parameter.
        await(API.get().myInfoUpdate(30, "Li & Wang", "", 1, 175f, 70f, ""));   // issue 26.15
        TestBackend.signIn(sign);
        HardwareData workout = new HardwareData();
        workout.curTime = "10:00";
        workout.intCurTime = 600;
        workout.curCalorie = 42;
        workout.curDistance = 1.0f;
        workout.curCount = 1250;
        // as the fitness sport screen opens it when the workout is saved
        ARouter.getInstance().build("/ui/FitnessResult").withString("title", "Lakeside run")
                .withString("result_data", GsonUtils.toJson(workout)).navigation();
        // The result screen started by the ARouter navigation above.
        Activity result = started();
        assertEquals("Lakeside run", text(result, R.id.tv_left_title));
        assertEquals(LoginUtils.getLoginUser().nickname, text(result, R.id.tv_name));
        RecyclerView cells = result.findViewById(R.id.rv_save_data);
        assertEquals(4, cells.getAdapter().getItemCount());
        // Calories and distance are floats, so 42 shows as "42.0" and 1.0f as "1.0"; time and
        // steps come as they were set.
        String[] values = {"10:00", "42.0", "1.0", "1250"};
        int[] keys = {R.string.time, R.string.calorie1, R.string.distance, R.string.step};
        for (int i = 0; i < 4; i++) {
            assertEquals(values[i], text(row(cells, i), R.id.tv_data_value));
            assertEquals(result.getString(keys[i]), text(row(cells, i), R.id.tv_data_key));
        }

        // WeChat is not on this phone: sharing says so; the link keeps the nickname whole
        tap(result.findViewById(R.id.tv_share));
        assertEquals("未发现微信手机客户端", ShadowToast.getTextOfLatestToast());
        // The share link is logged under this tag; the last entry parsed as a URI must give back
        // the full nickname, so the ampersand was encoded.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("smartgym");
        assertEquals("Li & Wang", Uri.parse(logs.get(logs.size() - 1).msg).getQueryParameter("nickname"));
        tap(result.findViewById(R.id.tv_goon));
        assertTrue(result.isFinishing());
    }

    @Test
    public void actionTutorialCountsDownStepByStep() throws Exception {
        TestBackend.signUp("action@example.com");
        Activity center = TestDevice.connect(new Treadmill(RuntimeEnvironment.getApplication())).get();
        // The first card of the fitness center opens the action list of that course.
        tap(row(center.findViewById(R.id.rv_fitness_center), 0).findViewById(R.id.card_fitness));
        Activity list = started();
        assertEquals("Treadmill basics", text(list, R.id.tv_left_title));
        // The step count is written in front of the localized action label.
        assertEquals("3" + list.getString(R.string.action), text(list, R.id.tv_action_size));
        RecyclerView steps = list.findViewById(R.id.rv_action);
        assertEquals(3, steps.getAdapter().getItemCount());
        View jog = row(steps, 1);
        assertEquals("Jog", text(jog, R.id.tv_action_name));
        // Step times show in seconds followed by two apostrophes.
        assertEquals("120''", text(jog, R.id.tv_action_time));
        assertEquals(list.getString(R.string.speed) + "6.5km/h", text(jog, R.id.tv_action_speed));

        tap(list.findViewById(R.id.start_action));
        Activity action = started();
        assertEquals("Treadmill basics", text(action, R.id.tv_left_title));
        assertEquals("1/3", text(action, R.id.tv_cur_item));
        assertEquals("Warm up", text(action, R.id.tv_action_name));
        // The first step lasts 60 s: after 29.5 s about 30 s remain; 30.5 s more ends it and the
        // second step starts.
        idle(29500);
        assertEquals("30''", text(action, R.id.tv_action_time));
        idle(30500);   // the step's time is up: the next step follows
        assertEquals("2/3", text(action, R.id.tv_cur_item));
        assertEquals("Jog", text(action, R.id.tv_action_name));
        assertEquals("6.5km/h", text(action, R.id.tv_action_speed));
        // The next button skips the rest of the 120 s jog, leaving the last 90 s step.
        tap(action.findViewById(R.id.iv_next));
        assertEquals("3/3", text(action, R.id.tv_cur_item));

        // after the last step the end dialog offers a new start, or leaving
        idle(90 * 1000);
        Dialog end = ShadowDialog.getLatestDialog();
        assertEquals("教程已结束，是否重新开始？", text(end.findViewById(R.id.message_tv)));
        tap(end.findViewById(R.id.confirm_tv));
        assertEquals("1/3", text(action, R.id.tv_cur_item));
        // A restart runs all three steps again, 60 + 120 + 90 = 270 s, before the end dialog
        // returns.
        idle((60 + 120 + 90) * 1000);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv));
        assertTrue(action.isFinishing());
    }

    @Test
    public void presetChallengeIsJudgedFromTheMachine() throws Exception {
        TestBackend.signUp("challenge@example.com");
        Treadmill treadmill = new Treadmill(RuntimeEnvironment.getApplication());
        Activity center = TestDevice.connect(treadmill).get();
        // Two seconds let the machine answer the screen's status request before the rows are read.
        idle(2000);   // the machine has answered the screen's status request
        View tenMinutes = row(center.findViewById(R.id.rv_challenge), 0);
        assertEquals("10min · 2km", text(tenMinutes, R.id.tv_time));
        assertEquals(1, ((RatingBar) tenMinutes.findViewById(R.id.ratingBar)).getRating(), 0);   // its level, issue 26.8
        tap(tenMinutes);
        Activity sport = started();
        assertEquals("10min", text(sport, R.id.tv_time));
        assertEquals(sport.getString(R.string.challenge) + " 2km", text(sport, R.id.tv_target));

        // the target time went to the machine; started, it counts down and the arc follows
        idle(1000);
        tap(popup().getContentView().findViewById(R.id.bt_start));
        // Half of the ten minutes has passed; downIntTime 600 is the target sent to the machine,
        // and the arc sweeps about 180 of 360 degrees, give or take 2.
        idle(5 * 60 * 1000);
        HardwareData data = BleManager.getInstance().getCurDevice().getHardwareData();
        assertEquals(600, data.downIntTime);
        assertEquals(data.curTime, text(sport, R.id.tv_sport_time));
        assertEquals(180, sweep(sport.findViewById(R.id.target_bg)), 2);

        // time up at 1 km/h: 2 km not reached, failed; the record is saved
        idle(5 * 60 * 1000 + 2000);
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertEquals(sport.getString(R.string.challenge_failure), text(result.findViewById(R.id.tv_result)));
        assertEquals("10.0min", text(result.findViewById(R.id.tv_cost_time)));
        assertEquals("0.2km", text(result.findViewById(R.id.tv_cost_dis)));
        // Polled until the saved record appears through the API.
        waitFor(() -> await(API.get().dataRecord(0, 10)).data.getData().size() == 1);

        // retry: refused while the belt holds its speed, taken once the machine is stopped
        tap(result.findViewById(R.id.bt_next));
        assertEquals(sport.getString(R.string.stoping_the_theadmil), ShadowToast.getTextOfLatestToast());
        treadmill.pressStop();
        idle(500);
        tap(result.findViewById(R.id.bt_next));
        assertFalse(result.isShowing());
        idle(1000);
        assertEquals("f3", data.curModel);
        assertEquals(600, data.downIntTime);

        // leaving mid-run asks first, then judges at once; finish closes the screen
        sport.onBackPressed();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv));
        result = ShadowDialog.getLatestDialog();
        assertEquals(sport.getString(R.string.challenge_failure), text(result.findViewById(R.id.tv_result)));
        tap(result.findViewById(R.id.tv_re_challenge));
        assertTrue(sport.isFinishing());
    }

    @Test
    public void customChallengeIsSetStartedAndPassed() throws Exception {
        TestBackend.signUp("custom-challenge@example.com");
        Treadmill treadmill = new Treadmill(RuntimeEnvironment.getApplication());
        Activity center = TestDevice.connect(treadmill).get();
        idle(2000);
        // Position 4 is the custom challenge card.
        View custom = row(center.findViewById(R.id.rv_challenge), 4);
        assertEquals(center.getString(R.string.zidingyitiaozhan), text(custom, R.id.tv_time));
        tap(custom);
        Activity setting = started();
        setting.findViewById(R.id.rb_cal).performClick();
        assertEquals("kcal", text(setting, R.id.tv_unit));
        ((EditText) setting.findViewById(R.id.et_value)).setText("5");
        tap(setting.findViewById(R.id.bt_start));
        assertTrue(setting.isFinishing());

        Activity sport = started();
        assertEquals(sport.getString(R.string.challenge) + " 5kcal", text(sport, R.id.tv_target));
        idle(1000);
        tap(popup().getContentView().findViewById(R.id.bt_start));
        // Four minutes give about 6.8 kcal at 1.7 a minute, so the 5 kcal target is reached within
        // the wait.
        idle(4 * 60 * 1000);   // about 1.7 kcal a minute at 1 km/h: the machine stops at 5 kcal
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals(sport.getString(R.string.challenge_success), text(result.findViewById(R.id.tv_result)));
        assertEquals("5kcal", text(result.findViewById(R.id.tv_cost_cal)));
        tap(result.findViewById(R.id.bt_next));
        assertTrue(sport.isFinishing());

        // a step challenge on this "fa" machine passes on the steps done (issue 14.2), once the
        // paused belt is stopped on the console
        treadmill.pressStop();
        idle(1000);
        tap(custom);
        setting = started();
        setting.findViewById(R.id.rb_count).performClick();
        ((EditText) setting.findViewById(R.id.et_value)).setText("20");
        tap(setting.findViewById(R.id.bt_start));
        sport = started();
        idle(1000);
        tap(popup().getContentView().findViewById(R.id.bt_start));
        // Ninety seconds give about 31 steps at 21 a minute, past the 20-step target.
        idle(90 * 1000);   // 1 km/h is some 21 steps a minute
        result = ShadowDialog.getLatestDialog();
        assertEquals(sport.getString(R.string.challenge_success), text(result.findViewById(R.id.tv_result)));
        // The saved record's step count is the 20 the target asked for.
        waitFor(() -> "20".equals(await(API.get().dataRecord(0, 10)).data.getData().get(0).getStep()));

        // a program run (issue 20): the machine's three programs listed, the second one picked and
        // run at its own speed
        treadmill.pressStop();
        idle(1000);
        tap(custom);
        setting = started();
        setting.findViewById(R.id.rb_program).performClick();
        tap(setting.findViewById(R.id.tv_program));
        // The program picker dialog lists the machine's programs; position 1 is the second one.
        RecyclerView programs = ShadowDialog.getLatestDialog().findViewById(R.id.rv_program);
        assertEquals(3, programs.getAdapter().getItemCount());
        tap(row(programs, 1).findViewById(R.id.program_tv));
        ((EditText) setting.findViewById(R.id.et_value)).setText("5");
        tap(setting.findViewById(R.id.bt_start));

        sport = started();
        assertEquals(sport.getString(R.string.program) + "2", text(sport, R.id.tv_target));
        idle(1000);
        tap(popup().getContentView().findViewById(R.id.bt_start));
        idle(5000);
        // The device reports program 2, and the second data row shows that program's own speed of
        // 4.0.
        assertEquals(2, BleManager.getInstance().getCurDevice().getHardwareData().curProgram);
        assertEquals("4.0", text(row(sport.findViewById(R.id.rv_sport_data), 1), R.id.tv_sport_value));

        // a program has no target to judge: the console's stop key, then back
        treadmill.pressStop();
        idle(1000);
        // A program run has no target to judge, so back finishes the screen directly once the belt
        // is stopped.
        sport.onBackPressed();
        assertTrue(sport.isFinishing());
    }

    @Test
    public void customChallengeCarriesItsKindAndTarget() throws Exception {
        // kinds and controlTypes pair by index; the program kind is sent as control type 6.
        int[] kinds = {R.id.rb_time, R.id.rb_dis, R.id.rb_cal, R.id.rb_count, R.id.rb_program};
        int[] controlTypes = {0, 1, 2, 3, 6};
        for (int i = 0; i < kinds.length; i++) {
            // No sign-up here: only the intent the setting screen starts is checked.
            ARouter.getInstance().build("/ui/ChallengeCustom").navigation();
            Activity setting = started();
            setting.findViewById(kinds[i]).performClick();
            tap(setting.findViewById(R.id.bt_start));
            // With no value typed the start is refused with the input_target toast.
            assertEquals(setting.getString(R.string.input_target), ShadowToast.getTextOfLatestToast());
            ((EditText) setting.findViewById(R.id.et_value)).setText("7");
            tap(setting.findViewById(R.id.bt_start));
            CustomChallenge challenge = GsonUtils.fromJson(shadowOf(RuntimeEnvironment.getApplication())
                    .getNextStartedActivity().getStringExtra("challenge_custom"), CustomChallenge.class);
            assertEquals(controlTypes[i], challenge.controlType);
            // Picks, for each kind, the field that carries the typed target; a program run keeps
            // it in time.
            assertEquals(7, new int[]{challenge.time, challenge.dis, challenge.cal, challenge.count, challenge.time}[i]);
            // Every kind carries program 1, as no program was picked.
            assertEquals(1, challenge.program);
        }
    }

    /**
     * The de qualifier replaces the class's zh, giving a locale that writes decimals with a comma.
     */
    @Test
    @Config(qualifiers = "de")
    public void decimalCommaPhoneStepsTheSpeed() throws Exception {
        // issue 26.14, 26.20: a phone that writes a tenth as "0,1", with a day plan set
        TestBackend.signUp("comma@example.com");
        // A day plan of 400 is set before the workout.
        await(API.get().myPlanUpdate(400));
        Activity center = TestDevice.connect(new Treadmill(RuntimeEnvironment.getApplication())).get();
        idle(2000);
        tap(row(center.findViewById(R.id.rv_challenge), 0));
        Activity sport = started();
        idle(1000);
        tap(popup().getContentView().findViewById(R.id.bt_start));
        idle(1000);
        tap(sport.findViewById(R.id.control_ll));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_speed_add));
        idle(1000);
        // One speed step from 1.0 must give exactly 1.1 under comma formatting.
        assertEquals(1.1f, BleManager.getInstance().getCurDevice().getHardwareData().curSpeed, 0);
    }

    /**
     * Registers the length for the URL, then sets and prepares a player so its duration reports
     * millis.
     */
    private static MediaPlayer preparedPlayer(String url, int millis) throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(millis, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(url);
        player.prepare();
        return player;
    }

    /** The row at the position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        // Scrolling and a short idle lay the row out; without them the view holder could be null.
        list.scrollToPosition(position);
        idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The sweep of the arc the view draws, in degrees. */
    static float sweep(View view) {
        // One-element array so the anonymous canvas can hand back the sweep; it holds the last
        // drawArc's sweep, or 0 if no arc was drawn.
        float[] sweep = new float[1];
        // The bitmap takes the view's size, so the view must already be laid out with non-zero
        // width and height.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
                sweep[0] = sweepAngle;
            }
        });
        return sweep[0];
    }

    /** A tap, then a frame's time: ButterKnife takes one click per frame. */
    static void tap(View view) {
        // The 300 ms pause is why taps in a row all register.
        view.performClick();
        idle(300);
    }

    static PopupWindow popup() {
        // The most recent popup the application shadow recorded, so call it right after the action
        // that shows one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    static String text(View view) {
        // The view must be a TextView, or the cast throws; a missing id gives a null view and a
        // NullPointerException.
        return ((TextView) view).getText().toString();
    }
}
