/*
 * Plays the videos of one course list, chosen by the "course_type" intent extra, above a
 * horizontal strip of that list's courses. initView fills the title and texts in the current
 * language, selects the first course, and wires the seek bar, the prepare and completion callbacks
 * and a timer that shows the playback position once a second. onSelect swaps the loaded video and
 * brings back the cover image and overlay. Taps on the overlay start or pause playback, and the
 * lifecycle callbacks pause, resume and finally release the player and the timer.
 */
package cn.elretix.smartgym.ui.video;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.elretix.ble.utils.StringUtil;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.base.BaseActivity;
import cn.elretix.smartgym.data.course.Course;
import cn.elretix.smartgym.data.course.CourseListBean;
import cn.elretix.smartgym.data.course.FitnessCourse;
import cn.elretix.smartgym.ui.video.adapter.CourseAdapter;
import cn.elretix.smartgym.utils.LayoutManagerUtils;
import cn.elretix.smartgym.widget.media.IjkVideoView;
import cn.elretix.smartgym.widget.view.TitleBar;
import cn.elretix.utils.img.GlideLoader;
import cn.elretix.utils.language.LanguageUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/ui/TrainerVideo")
public class VideoActivity extends BaseActivity implements CourseAdapter.OnCourseSelectListener {


    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.trainer_ll)
    ImageView trainerLl;
    @BindView(R.id.video_rv)
    RecyclerView videoRv;
    @BindView(R.id.schame_tv)
    TextView schameTv;
    @BindView(R.id.target_tv)
    TextView targetTv;
    @BindView(R.id.player_v)
    View playerV;
    IjkVideoView playerIvv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.player_sb)
    SeekBar playerSb;
    @BindView(R.id.timeend_tv)
    TextView timeendTv;
    @BindView(R.id.control_ll)
    LinearLayout controlLl;
    /**
     * The course whose URL is loaded in the player; onSelect compares against it to skip
     * reloading, and the completion listener replays its URL.
     */
    private Course curCourse;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        playerIvv = findViewById(R.id.player_ivv);
        // If courseOf returns null, the whole block is skipped, so no texts, list or video are
        // set, while the seek bar, timer and listeners below are still wired.
        CourseListBean courseListBean = FitnessCourse.courseOf(getIntent().getIntExtra("course_type", -1));
        if (courseListBean != null) {
            GlideLoader.loadImg(this, courseListBean.firstFrame, trainerLl);

            // Each text picks the plain field in Chinese and the matching "Us" field otherwise.
            titleBar.setLeftTitle(LanguageUtils.isZh() ? courseListBean.name : courseListBean.nameUs);
            schameTv.setText(LanguageUtils.isZh() ? courseListBean.gaikuo : courseListBean.gaikuoUs);
            targetTv.setText(LanguageUtils.isZh() ? courseListBean.mubiao : courseListBean.mubiaoUs);
            CourseAdapter courseAdapter = new CourseAdapter(this, courseListBean.courses);
            courseAdapter.setOnCourseSelectListener(this);
            videoRv.setLayoutManager(LayoutManagerUtils.makeHorizontal(this));
            videoRv.setAdapter(courseAdapter);
            // The list must hold at least one course, since get(0) on an empty list throws
            // IndexOutOfBoundsException.
            onSelect(courseListBean.courses.get(0));
        }

        playerSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress counts whole seconds because the max is the duration in seconds, so 75
                // becomes 75000 ms. fromUser is not checked, so setProgress(0) in onSelect also
                // seeks to the start.
                playerIvv.seekTo(progress * 1000);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Starts the position timer; the runnable reposts itself every second until onDestroy
        // removes it.
        handler.post(runnable);

        playerIvv.setOnPreparedListener(iMediaPlayer -> {
            // Duration in ms is integer-divided to whole seconds, e.g. 125400 becomes 125, and is
            // used both as the end-time text and as the seek bar maximum.
            String endTime = StringUtil.getTimeStr(iMediaPlayer.getDuration() / 1000);
            timeendTv.setText(endTime);
            playerSb.setMax(iMediaPlayer.getDuration() / 1000);
        });

        // Reloads and restarts the current URL, so a finished video plays again from the start.
        playerIvv.setOnCompletionListener(iMediaPlayer -> {
            playerIvv.setVideoURI(Uri.parse(curCourse.url));
            playerIvv.start();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        playerIvv.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing is only asked of a player that reports it can pause.
        if (playerIvv.canPause()) {
            playerIvv.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        playerIvv.stopPlayback();
        // Removes every pending post, including the self-reposting runnable, so it stops touching
        // views after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Created with the activity as a field initializer, so it exists before initView posts to it
     * and runs its messages on the main thread.
     */
    Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Position in ms becomes whole seconds, e.g. 61500 becomes 61; only the text is
            // updated, not the seek bar.
            String startTime = StringUtil.getTimeStr(playerIvv.getCurrentPosition() / 1000);
            timeTv.setText(startTime);
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onSelect(Course course) {
        // Reloads only when nothing is loaded yet, the argument is null, or the URL differs, so
        // tapping the current course again changes nothing.
        if (curCourse == null || course == null || !course.url.equals(curCourse.url)) {
            curCourse = course;
            // Pauses before swapping the URI and resets the bar to zero for the new video.
            playerIvv.pause();
            playerSb.setProgress(0);
            playerIvv.setVideoURI(Uri.parse(curCourse.url));
            // Shows the "bo" overlay and the cover again so the next tap on it starts the new video.
            playerV.setBackgroundResource(R.drawable.bo);
            playerV.setVisibility(View.VISIBLE);
            trainerLl.setVisibility(View.VISIBLE);
            // The cover image is replaced with the chosen course's image.
            GlideLoader.loadImg(this, course.img, trainerLl);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @OnClick({R.id.player_v, R.id.rl_player})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.player_v:
                // When not playing, the cover and overlay are hidden and playback starts; when
                // playing, it pauses and the "bo" overlay returns.
                if (!playerIvv.isPlaying()) {
                    trainerLl.setVisibility(View.GONE);
                    playerV.setVisibility(View.GONE);
                    playerIvv.start();
                } else {
                    playerIvv.pause();
                    playerV.setBackgroundResource(R.drawable.bo);
                    playerV.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_player:
                // A tap on the player area only shows the "ting" overlay while playing, so a
                // following tap on player_v pauses.
                if (playerIvv.isPlaying()) {
                    playerV.setBackgroundResource(R.drawable.ting);
                    playerV.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
