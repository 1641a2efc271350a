/*
 * Runs one shared popup that lists tracks and streams them through a single MediaPlayer, with
 * play/pause, previous, next and a seek bar. The popup, its views and the track list are built on
 * the first show; later shows reuse them and toggle the window open or closed. Choosing a track
 * goes through selectMusic, which moves the selection flag, and then play starts an async prepare.
 * onPrepared starts playback, sets the seek range and starts a once-a-second progress loop. The
 * prepared flag, shared by pause, stop, play and the loop, tells whether the player may be
 * started, paused or read.
 */
package cn.elretix.smartgym.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.data.DataManager;
import cn.elretix.smartgym.entities.MusicList;
import cn.elretix.smartgym.utils.LayoutManagerUtils;
import cn.elretix.utils.CommonViewHolder;
import cn.elretix.utils.adapter.CommonAdapter;

import java.io.IOException;
import java.util.List;

public class MusicWindowManager implements View.OnClickListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {

    /**
     * The single instance holds views in a static field; they are inflated from the application
     * context, not from an activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static MusicWindowManager instance;

    private PopupWindow musicWindow;
    private RecyclerView rvMusic;
    private ImageView ivPlay;
    private int windowWidth, windowHeight;
    private MediaPlayer mediaPlayer;

    private MusicAdapter musicAdapter;
    private List<MusicList.Music> musicList;

    /**
     * False from each play call until onPrepared; while false, pause reloads the track, stop
     * resets the player and the progress loop skips its update.
     */
    private boolean prepared;
    private Handler handler = new Handler();

    private SeekBar seekBar;

    /**
     * Index of the selected track in musicList; it starts at 0 and stays inside the list because
     * playNext and playLast stop at the ends.
     */
    private int musicIndex = 0;

    private MusicWindowManager() {

    }

    /**
     * Creates the instance lazily on first call, checking again inside the lock.
     */
    public static MusicWindowManager getInstance() {
        if (instance == null) {
            synchronized (MusicWindowManager.class) {
                if (instance == null) {
                    instance = new MusicWindowManager();
                }
            }
        }
        return instance;
    }

    @SuppressLint("InflateParams")
    private void init() {
        // Everything below runs only on the first call; a non-null musicWindow marks the popup as
        // already built.
        if (musicWindow == null) {
            View view = LayoutInflater.from(SmartApp.getInstance())
                    .inflate(R.layout.layout_music_window, null);
            rvMusic = view.findViewById(R.id.rv_music);
            ivPlay = view.findViewById(R.id.iv_play);
            seekBar = view.findViewById(R.id.seekbar);
            seekBar.setOnSeekBarChangeListener(this);
            ImageView ivLast = view.findViewById(R.id.iv_last);
            ImageView ivNext = view.findViewById(R.id.iv_next);
            Resources resources = SmartApp.getInstance().getResources();
            windowWidth = resources.getDimensionPixelSize(R.dimen.dimen375);
            windowHeight = resources.getDimensionPixelSize(R.dimen.dimen405);

            ivPlay.setOnClickListener(this);
            ivLast.setOnClickListener(this);
            ivNext.setOnClickListener(this);
            // A focusable popup with a transparent background and outside touch enabled closes
            // when the user taps outside it.
            musicWindow = new PopupWindow(view, windowWidth, windowHeight, true);
            musicWindow.setOutsideTouchable(true);
            musicWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            musicWindow.setTouchable(true);


            musicList = DataManager.getInstance().getMusicList();
            // Marks track 0 as selected before anything plays; the list must hold at least one
            // track.
            musicList.get(musicIndex).select = true;
            musicAdapter = new MusicAdapter(SmartApp.getInstance(), musicList);
            rvMusic.setLayoutManager(LayoutManagerUtils.makeVertical(SmartApp.getInstance()));
            rvMusic.setAdapter(musicAdapter);
        }

    }

    public void show(View view) {
        if (view==null){
            return;
        }
        init();

        // The play icon is worked out again on every show because stop and the end of the last
        // track leave it unchanged.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            ivPlay.setBackgroundResource(R.drawable.zantin);
        } else {
            ivPlay.setBackgroundResource(R.drawable.play);
        }

        if (!musicWindow.isShowing()) {
            // With END gravity the popup's right edge first lines up with the anchor's, then xoff
            // of windowWidth moves it past the anchor's right edge. yoff lifts it so its bottom
            // sits at the anchor's middle: an 800 px window over a 100 px anchor gets yoff -850.
            musicWindow.showAsDropDown(view, windowWidth, -windowHeight - view.getHeight() / 2, Gravity.END);
        } else {
            // Calling show while the popup is open closes it, so the same button toggles it.
            musicWindow.dismiss();
        }
    }


    public void dismiss() {
        if (musicWindow != null) {
            musicWindow.dismiss();
        }
    }

    private MediaPlayer getPlayer() {
        // Created on first use with both listeners attached, so preparation and completion of
        // every track report back here.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
        }
        return mediaPlayer;
    }

    private void playNext() {
        // There is no wrap-around: with 5 tracks, index 4 stays put, so finishing the last track
        // ends playback.
        if (musicIndex < musicList.size() - 1) {
            selectMusic(musicIndex + 1);
        }
    }

    private void playLast() {
        if (musicIndex > 0) {
            selectMusic(musicIndex - 1);
        }
    }

    private void play(String musicSrc) throws IOException {
        // Cleared before reset so pause and the progress loop leave the player alone while it
        // reloads.
        prepared = false;
        getPlayer().reset();
        // The track's musicSrc is appended to a fixed base URL; prepareAsync returns at once and
        // onPrepared fires when the stream is ready.
        getPlayer().setDataSource("http://music-cdn.example/" + musicSrc);
        getPlayer().prepareAsync();
    }

    private void pause() {
        if (prepared) {
            if (getPlayer().isPlaying()) {
                getPlayer().pause();
                ivPlay.setBackgroundResource(R.drawable.play);
            } else {
                getPlayer().start();
                ivPlay.setBackgroundResource(R.drawable.zantin);
            }

        } else {
            // With nothing loaded yet, or still loading, pressing play starts preparing the
            // current track again instead of calling start, which is valid only on a prepared
            // player.
            selectMusic(musicIndex);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                pause();
                break;
            case R.id.iv_last:
                playLast();
                break;
            case R.id.iv_next:
                playNext();
                break;
        }
    }


    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        this.mediaPlayer = mediaPlayer;
        prepared = true;
        ivPlay.setBackgroundResource(R.drawable.zantin);

        // Seek bar units are milliseconds, matching getDuration, getCurrentPosition and seekTo.
        seekBar.setMax(this.mediaPlayer.getDuration());
        seekBar.setProgress(0);
        // Removing the callback first keeps a single progress loop even when several tracks are
        // prepared in turn.
        handler.removeCallbacks(progressRun);
        handler.post(progressRun);

    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Moves to the next track; after the last one nothing follows.
        playNext();
    }

    private void selectMusic(int index) {
        // The old flag is cleared before musicIndex changes, because it is found through the old
        // index.
        musicList.get(musicIndex).select = false;
        musicList.get(index).select = true;
        musicIndex = index;
        // A full refresh rebinds every row, which also updates the positions captured by the click
        // lambdas.
        musicAdapter.notifyDataSetChanged();
        rvMusic.scrollToPosition(musicIndex);
        try {
            play(musicList.get(index).musicSrc);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek; the loop's own setProgress calls arrive with fromUser false, so
        // they don't feed back into seekTo.
        if (fromUser) {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(progress);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    private Runnable progressRun = new Runnable() {
        @Override
        public void run() {
            if (prepared) {
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
            }
            // Posts itself again every 1000 ms whether or not a track is prepared, so once started
            // the loop keeps ticking.
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Pauses a prepared track so pause can resume it later, or resets a player still preparing so
     * its pending prepare is dropped; the icon is left for the next show to set.
     */
    public void stop() {
        if (mediaPlayer != null) {
            if (prepared) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.reset();
            }
        }
    }

    class MusicAdapter extends CommonAdapter<MusicList.Music> {


        MusicAdapter(Context context, List<MusicList.Music> datas) {
            super(context, datas, R.layout.item_music);
        }

        @Override
        public void onBindData(CommonViewHolder holder, MusicList.Music data, int position) {
            TextView tvName = holder.getView(R.id.tv_music_name);
            // Rows read "name-author"; the selected row gets the selected state and a text size of
            // 15 instead of 13.
            tvName.setText(data.name.concat("-").concat(data.author));
            tvName.setSelected(data.select);
            if (data.select) {
                tvName.setTextSize(15);
            } else {
                tvName.setTextSize(13);
            }
            // Tapping a row's title selects that track and starts loading it.
            tvName.setOnClickListener(v -> selectMusic(position));

        }
    }

}
