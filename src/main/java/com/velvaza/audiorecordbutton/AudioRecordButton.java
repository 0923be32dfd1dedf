/*
 * Ties a MediaRecorder to one touch gesture on the button. Pressing creates and starts the
 * recorder, sliding up arms or disarms cancelling, and lifting the finger stops it. The recorder
 * field is non-null only while a recording runs, and every finishing path checks or clears it. The
 * listener hears onRecordStart on success, then onRecordFinish with the file path and
 * milliseconds, or onRecordCancel with a reason. Any discarded file is deleted first.
 */
package com.velvaza.audiorecordbutton;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import java.io.File;
import java.io.IOException;

/**
 * Hold to record a voice message: pressing starts recording, letting go sends it, sliding up
 * before letting go cancels it. A recording shorter than MIN_DURATION_MS is dropped as too short.
 */
public class AudioRecordButton extends AppCompatButton {

    public interface OnRecordingListener {
        void onRecordStart();

        void onRecordFinish(String filePath, long duration);

        void onRecordCancel(String reason);
    }

    /**
     * Released at 800 ms, the recording is deleted and reported as too short; at 1000 ms it is
     * kept.
     */
    public static final long MIN_DURATION_MS = 1000L;
    /** How far up (in dp) the finger must slide to cancel. */
    public static final int CANCEL_DISTANCE_DP = 50;

    /**
     * Null means recordings go to the app's cache directory.
     */
    public String recordDir;
    public OnRecordingListener recordingListener;
    /**
     * Null outside a recording; finishRecording returns early on null, so a second UP or CANCEL
     * does nothing.
     */
    public MediaRecorder recorder;
    public String filePath;
    /**
     * Set only after start succeeds, so the duration counts recording time only.
     */
    public long startTime;
    /**
     * Whether lifting the finger now discards the recording; reset to false at each start.
     */
    public boolean cancelArmed;

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.press_record);
    }

    public void initRecorder(String dir, Context context) {
        this.recordDir = dir;
    }

    public void setRecordingListener(OnRecordingListener listener) {
        this.recordingListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves with no recorder running, for example after setup failed, leave the label
                // alone.
                if (recorder != null) {
                    // Y is relative to the button's top, so it is negative above it; at density 3
                    // the threshold is -150 px, and y = -160 arms while y = -100 does not.
                    boolean armed = event.getY() < -CANCEL_DISTANCE_DP * getResources().getDisplayMetrics().density;
                    // The label changes only when the armed state flips, not on every move event.
                    if (armed != cancelArmed) {
                        cancelArmed = armed;
                        setText(armed ? R.string.release_cancel : R.string.move_up_cancel);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Lifting the finger sends the recording unless the finger was above the cancel
                // line.
                finishRecording(cancelArmed);
                return true;
            case MotionEvent.ACTION_CANCEL:
                // When the gesture is taken away from the button, the recording is always
                // discarded.
                finishRecording(true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public void startRecording() {
        File dir = new File(recordDir != null ? recordDir : getContext().getCacheDir().getPath());
        dir.mkdirs();
        // A millisecond timestamp in the name keeps separate recordings from overwriting each
        // other.
        filePath = new File(dir, "voice_" + System.currentTimeMillis() + ".aac").getPath();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            releaseRecorder();
            if (recordingListener != null) {
                recordingListener.onRecordCancel(String.valueOf(e.getMessage()));
            }
            return;
        }
        startTime = System.currentTimeMillis();
        cancelArmed = false;
        setText(R.string.move_up_cancel);
        if (recordingListener != null) {
            recordingListener.onRecordStart();
        }
    }

    public void finishRecording(boolean cancel) {
        if (recorder == null) {
            return;
        }
        // Measured before stop so the time spent stopping is not counted.
        long duration = System.currentTimeMillis() - startTime;
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, so
            // that case is treated as a cancel.
            recorder.stop();
        } catch (RuntimeException e) {
            cancel = true;
        }
        releaseRecorder();
        setText(R.string.press_record);
        // The reason is the release-to-cancel text when cancelled or stop failed, otherwise the
        // too-short text.
        if (cancel || duration < MIN_DURATION_MS) {
            new File(filePath).delete();
            if (recordingListener != null) {
                recordingListener.onRecordCancel(cancel ? getContext().getString(R.string.release_cancel)
                        : getContext().getString(R.string.record_to_short));
            }
            return;
        }
        if (recordingListener != null) {
            recordingListener.onRecordFinish(filePath, duration);
        }
    }

    /**
     * Safe to call repeatedly; clearing the field marks that no recording is running.
     */
    public void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
