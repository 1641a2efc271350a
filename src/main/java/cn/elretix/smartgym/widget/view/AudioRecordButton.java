/*
 * Records voice while the button is held down. ACTION_DOWN creates a MediaRecorder that writes AMR
 * narrowband audio to a new file in the cache folder. ACTION_UP stops it and hands the elapsed
 * seconds and the file path to the listener. ACTION_CANCEL, a failed stop or a missing listener
 * deletes the file instead. The recorder field is the state the methods share: it is non-null only
 * between a successful start and the next stop, so a stop with no running recording does nothing.
 */
package cn.elretix.smartgym.widget.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import cn.elretix.smartgym.R;

import java.io.File;
import java.io.IOException;

/**
 * Hold to talk: pressing starts recording into the cache folder, releasing ends it and reports the
 * length in seconds and the file; a cancelled touch drops the recording.
 */
public class AudioRecordButton extends Button {

    private AudioFinishRecorderListener audioFinishRecorderListener;
    private MediaRecorder recorder;
    /**
     * Set only after the recorder has started, so it names the file of the current or last
     * recording.
     */
    private String filePath;
    /**
     * elapsedRealtime at start, which keeps counting through deep sleep and ignores wall-clock
     * changes.
     */
    private long startTime;

    public AudioRecordButton(Context context) {
        super(context);
        setText(R.string.press_to_talk);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.press_to_talk);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.audioFinishRecorderListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                break;
            case MotionEvent.ACTION_UP:
                stopRecord(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                stopRecord(false);
                break;
        }
        // Returning true claims the gesture, so UP or CANCEL follow the DOWN; super still runs so
        // the button keeps its pressed look.
        super.onTouchEvent(event);
        return true;
    }

    private void startRecord() {
        // Named by the current millisecond, so each press gets its own file.
        File file = new File(getContext().getCacheDir(), System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        // MediaRecorder needs source, format, encoder and output file set in this order before
        // prepare().
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(file.getAbsolutePath());
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // A failed prepare or start releases the recorder and leaves the field null, so the
            // later UP or CANCEL is ignored and onStart is never called.
            recorder.release();
            recorder = null;
            return;
        }
        filePath = file.getAbsolutePath();
        startTime = SystemClock.elapsedRealtime();
        setText(R.string.release_to_send);
        if (audioFinishRecorderListener != null) {
            audioFinishRecorderListener.onStart();
        }
    }

    private void stopRecord(boolean finished) {
        if (recorder == null) {
            return;
        }
        // Measured before stop() so that call's time is not counted; a press from 10000 to 13500
        // ms gives 3.5.
        float seconds = (SystemClock.elapsedRealtime() - startTime) / 1000f;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() fails when nothing was captured: there is no recording to send.
            finished = false;
        }
        // Released on both paths; nulling the field ends the recording, so a further UP or CANCEL
        // does nothing.
        recorder.release();
        recorder = null;
        setText(R.string.press_to_talk);
        // Without a listener even a finished recording is deleted, because nothing would take the
        // file.
        if (finished && audioFinishRecorderListener != null) {
            audioFinishRecorderListener.onFinished(seconds, filePath);
        } else {
            new File(filePath).delete();
        }
    }

    public interface AudioFinishRecorderListener {
        void onStart();

        void onFinished(float seconds, String filePath);
    }
}
