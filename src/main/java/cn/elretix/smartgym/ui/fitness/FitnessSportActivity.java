/*
 * Runs a fitness video session next to live readings from the connected Bluetooth device. initView
 * parses the course passed in the launching intent, sets up the looping video and builds readout
 * tiles chosen by device type, then shows them in a two-column grid. Each onDataChange call copies
 * the device's latest hardware values into those tiles and refreshes the grid, while a handler
 * updates the playback clock once a second. Saving posts a stop control event, opens the result
 * route with the final data and finishes this screen; the lifecycle callbacks pause, resume and
 * release the player.
 */
package cn.elretix.smartgym.ui.fitness;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.elretix.ble.BleManager;
import cn.elretix.ble.data.HardwareData;
import cn.elretix.ble.device.BaseDevice;
import cn.elretix.ble.event.ControlEvent;
import cn.elretix.ble.manager.DeviceInfoManager;
import cn.elretix.ble.utils.StringUtil;
import cn.elretix.ble.utils.TypeUtil;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.base.BaseSportActivity;
import cn.elretix.smartgym.constants.DataType;
import cn.elretix.smartgym.data.SportData;
import cn.elretix.smartgym.entities.FitnessCenter;
import cn.elretix.smartgym.ui.fitness.adapter.FitnessSportAdapter;
import cn.elretix.smartgym.widget.media.IjkVideoView;
import cn.elretix.smartgym.widget.view.MusicWindowManager;
import cn.elretix.smartgym.widget.view.TitleBar;
import cn.elretix.utils.GsonUtils;
import cn.elretix.utils.img.GlideLoader;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/ui/FitnessSport")
public class FitnessSportActivity extends BaseSportActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.frame_iv)
    ImageView frameIv;

    @BindView(R.id.player_v)
    View playerV;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.player_sb)
    SeekBar playerSb;
    @BindView(R.id.timeend_tv)
    TextView timeendTv;
    @BindView(R.id.control_ll)
    LinearLayout controlLl;
    /**
     * Not bound by annotation; initVideo looks it up by id, so it is null until initView has
     * reached initVideo.
     */
    IjkVideoView playerIvv;
    @BindView(R.id.data_rv)
    RecyclerView dataRv;
    private FitnessSportAdapter adapter;
    /**
     * Course chosen on the previous screen, parsed from JSON in initView; its name titles this
     * screen and the result screen, and its video id forms the video URL.
     */
    private FitnessCenter.FitnessCenterBean.FitnessListBean fitnessListBean;
    /**
     * Tiles shared with the adapter; onDataChange edits these same objects in place, so the
     * adapter sees new values without getting a new list. Assigned only when a device is
     * connected.
     */
    private List<SportData> sportDataList;
    @BindView(R.id.controller_ll)
    LinearLayout controllerLl;

    /**
     * Created while the activity is constructed on the main thread, so it uses the main looper and
     * the clock runnable may update timeTv directly.
     */
    private Handler handler = new Handler();
    /**
     * Converts the player position from milliseconds to whole seconds (65400 ms passes 65 to
     * getTimeStr) and reposts itself every second until onDestroy removes it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            timeTv.setText(StringUtil.getTimeStr(playerIvv.getCurrentPosition() / 1000));
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The course arrives as a JSON string under this extra and Gson maps it straight to the
        // list bean.
        String data = getIntent().getStringExtra("fitness_sport");
        fitnessListBean = new Gson().fromJson(data, FitnessCenter.FitnessCenterBean.FitnessListBean.class);
        titleBar.setLeftTitle(fitnessListBean.getName());
        // initVideo needs fitnessListBean already set because it builds the URL from it, and
        // initSportList must run before the adapter is created because the adapter receives
        // sportDataList.
        initVideo();
        initSportList();

        adapter = new FitnessSportAdapter(this, sportDataList);
        // Two columns, so the four to seven tiles a device type produces fill two to four rows.
        dataRv.setLayoutManager(new GridLayoutManager(this, 2));
        dataRv.setAdapter(adapter);
    }

    @Override
    public boolean needStartBtn() {
        return true;
    }

    /**
     * Every known type starts with time and calorie tiles, then the switch appends the readings
     * that kind of machine reports; an unlisted type keeps only those two. The control panel is
     * shown only when the device accepts control commands.
     */
    private void initSportList() {
        BaseDevice device = BleManager.getInstance().getCurDevice();
        if (device == null) return;
        controllerLl.setVisibility(device.controlAble() ? View.VISIBLE : View.GONE);
        sportDataList = new ArrayList<>();
        sportDataList.add(SportData.valueOf(DataType.TIME, "00:00"));
        sportDataList.add(SportData.valueOf(DataType.CALORIE, "0"));
        switch (device.getDeviceType()) {
            case DeviceInfoManager.DANCHE:
            case DeviceInfoManager.JIANSHENCHE:
            case DeviceInfoManager.TUOYUANJI:
                sportDataList.add(SportData.valueOf(DataType.PULSE, "0"));
                sportDataList.add(SportData.valueOf(DataType.DAMP, "0"));
                sportDataList.add(SportData.valueOf(DataType.DISTANCE, "0.0"));
                sportDataList.add(SportData.valueOf(DataType.SPEED, "0.0"));
                break;
            case DeviceInfoManager.PAOBUJI:
            case DeviceInfoManager.ZOUBUJI:
                sportDataList.add(SportData.valueOf(DataType.PULSE, "0"));
                sportDataList.add(SportData.valueOf(DataType.COUNT, "0"));
                sportDataList.add(SportData.valueOf(DataType.SLOPE, "0"));
                sportDataList.add(SportData.valueOf(DataType.DISTANCE, "0.0"));
                sportDataList.add(SportData.valueOf(DataType.SPEED, "0.0"));
                break;
            // These types show a rate and a repetition count in place of pulse, distance and
            // speed.
            case DeviceInfoManager.YALING:
            case DeviceInfoManager.TUOYUANJI_MINI:
            case DeviceInfoManager.TIAOSHENG:
            case DeviceInfoManager.TABUJI:
            case DeviceInfoManager.PAXINGJI:
            case DeviceInfoManager.JIANFULUN:
                sportDataList.add(SportData.valueOf(DataType.FREQUENCY, "0"));
                sportDataList.add(SportData.valueOf(DataType.TIMES, "0"));
                break;
            case DeviceInfoManager.SUSHENJI:
                sportDataList.add(SportData.valueOf(DataType.STRENGTH, "0"));
                sportDataList.add(SportData.valueOf(DataType.PROGRAM, "0"));
                break;
            case DeviceInfoManager.HUACHUANJI:
                sportDataList.add(SportData.valueOf(DataType.PULSE, "0"));
                sportDataList.add(SportData.valueOf(DataType.TIMES, "0"));
                sportDataList.add(SportData.valueOf(DataType.DISTANCE, "0.0"));
                sportDataList.add(SportData.valueOf(DataType.SPEED, "0.0"));
                break;
            case DeviceInfoManager.JIANFUJI:
                sportDataList.add(SportData.valueOf(DataType.TURN_SPEED, "0"));
                sportDataList.add(SportData.valueOf(DataType.TIMES, "0"));
                break;

            default:
                break;

        }

    }

    private void initVideo() {
        playerIvv = findViewById(R.id.player_ivv);
        // The preview image and the video use one URL built from the course's video id plus an
        // .mp4 suffix; the preview stays in frameIv until playback first starts.
        String url = "http://media.example/capacity/public/video/" + fitnessListBean.getVideoUrl() + ".mp4";
        GlideLoader.loadImg(SmartApp.getInstance(), url, frameIv);
        playerIvv.setVideoURI(Uri.parse(url));

        // The duration in milliseconds becomes whole seconds for both the end label and the seek
        // bar maximum, so bar units are seconds: a 90500 ms video gives a maximum of 90.
        playerIvv.setOnPreparedListener(iMediaPlayer -> {
            String lengthStr = StringUtil.getTimeStr(iMediaPlayer.getDuration() / 1000);
            timeendTv.setText(lengthStr);
            playerSb.setMax(iMediaPlayer.getDuration() / 1000);
        });
        // Reload and restart the video when it ends, so it plays in a loop
        playerIvv.setOnCompletionListener(iMediaPlayer -> {
            playerIvv.setVideoURI(Uri.parse(url));
            playerIvv.start();
        });

        playerSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Bar progress is in seconds, so it is scaled back to milliseconds for the player.
                playerIvv.seekTo(progress * 1000);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Starts the clock loop at once, before the user has started the video.
        handler.post(runnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        playerIvv.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        playerIvv.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback ends the clock loop, which would otherwise keep reposting itself
        // and reading a released player.
        playerIvv.stopPlayback();
        playerIvv.release(true);
        handler.removeCallbacks(runnable);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fitness_sport;
    }

    /**
     * Posts a STOP control event on the default EventBus for whichever subscriber drives the
     * device, then passes the course name and the final hardware data as JSON to the result route,
     * and finishes so back navigation skips this screen.
     */
    private void goResult(HardwareData data) {
        EventBus.getDefault().post(ControlEvent.valueOf(TypeUtil.STOP));
        ARouter.getInstance().build("/ui/FitnessResult")
                .withString("title", fitnessListBean.getName())
                .withString("result_data", GsonUtils.toJson(data))
                .navigation();
        finish();
    }

    @OnClick({R.id.btn_save, R.id.controller_ll,
            R.id.controller_music, R.id.player_v, R.id.rl_player
    })
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.player_v:
                // Tapping the overlay while stopped hides both the preview frame and the overlay
                // and starts playback; while playing it pauses and shows the overlay with the bo
                // background.
                if (!playerIvv.isPlaying()) {
                    frameIv.setVisibility(View.GONE);
                    playerV.setVisibility(View.GONE);
                    playerIvv.start();
                } else {
                    playerIvv.pause();
                    playerV.setBackgroundResource(R.drawable.bo);
                    playerV.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_player:
                // Tapping the player area during playback only reveals the overlay with the ting
                // background and the seek bar; a tap on that overlay then pauses through the
                // player_v branch.
                if (playerIvv.isPlaying()) {
                    playerV.setBackgroundResource(R.drawable.ting);
                    playerV.setVisibility(View.VISIBLE);
                    playerSb.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_save:
                // The callback reads the device's hardware data at the moment it runs, not at
                // click time, and hands it to goResult.
                startSaveData(() -> {
                    goResult(getDevice().getHardwareData());
                }, true);
                break;
            case R.id.controller_ll:
                getControlDialog().show();
                break;
            case R.id.controller_music:
                MusicWindowManager.getInstance().show(v);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataChange(BaseDevice device) {
        // Each tile type maps to one HardwareData field; speed, frequency, turn speed and strength
        // all read curSpeed, and count and times both read curCount. The time tile receives
        // curTime as plain text, replacing its initial 00:00 value.
        HardwareData hd = device.getHardwareData();
        for (SportData data : sportDataList) {
            switch (data.dataType) {
                case DataType.PULSE:
                    data.value = String.valueOf(hd.curPulse);
                    break;
                case DataType.SPEED:
                case DataType.FREQUENCY:
                case DataType.TURN_SPEED:
                case DataType.STRENGTH:
                    data.value = String.valueOf(hd.curSpeed);
                    break;
                case DataType.TIME:
                    data.value = String.valueOf(hd.curTime);
                    break;
                case DataType.CALORIE:
                    data.value = String.valueOf(hd.curCalorie);
                    break;
                case DataType.DISTANCE:
                    data.value = String.valueOf(hd.curDistance);
                    break;
                case DataType.PROGRAM:
                    data.value = String.valueOf(hd.curProgram);
                    break;
                case DataType.DAMP:
                    data.value = String.valueOf(hd.curDamp);
                    break;
                case DataType.COUNT:
                case DataType.TIMES:
                    data.value = String.valueOf(hd.curCount);
                    break;
                case DataType.SLOPE:
                    data.value = String.valueOf(hd.curSlope);
                    break;
                default:
                    break;
            }
        }
        // A full refresh is used because the tile objects were edited in place rather than
        // replaced.
        adapter.notifyDataSetChanged();
    }
}
