/*
 * Measures microphone loudness by recording 16-bit mono PCM at 8000 Hz. Every 100 ms on the main
 * thread it reads whatever samples are ready and reports their mean power in decibels to the
 * listener. start opens and starts the AudioRecord and posts the repeating measure task. stop
 * removes the task and releases the recorder, after which start can open it again. With no
 * listener set, samples are still read but no value is reported.
 */
package com.bridarel.langooo.utils.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

/**
 * 麦克风音量监测：start 后每 100 ms 读取一次麦克风数据，把音量（分贝）交给 VolumeListener，
 * 直到 stop。
 */
public class VolumeHelper {

    private static final int SAMPLE_RATE = 8000;
    private static final int INTERVAL_MS = 100;

    /**
     * Bound to the main looper, so measurements and listener calls run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AudioRecord audioRecord;
    private short[] buffer;
    private VolumeListener volumeListener;

    private final Runnable measure = new Runnable() {
        @Override
        public void run() {
            // The non-blocking read returns only what is already buffered, possibly nothing, so
            // the main thread never waits on the microphone.
            int read = audioRecord.read(buffer, 0, buffer.length, AudioRecord.READ_NON_BLOCKING);
            if (read > 0 && volumeListener != null) {
                double sum = 0;
                for (int i = 0; i < read; i++) {
                    sum += (double) buffer[i] * buffer[i];
                }
                // Example: 800 samples all of amplitude 1000 give a mean of 1,000,000, and
                // 10·log10 of that is 60 dB.
                double mean = sum / read;
                // Mean power in dB relative to one unit of 16-bit PCM; silence is 0.
                volumeListener.onVolumeChanged(mean > 1 ? 10 * Math.log10(mean) : 0);
            }
            // Reposts itself every time, even when nothing was read, until stop removes it.
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public void setVolumeListener(VolumeListener volumeListener) {
        this.volumeListener = volumeListener;
    }

    public void start() {
        // A second start while recording does nothing.
        if (audioRecord != null) {
            return;
        }
        int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // At least 100 ms of audio in bytes: 8000 samples/s × 2 bytes × 100 / 1000 = 1600, so the
        // short buffer below holds 800 samples.
        size = Math.max(size, SAMPLE_RATE * 2 * INTERVAL_MS / 1000);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, size);
        // A recorder that couldn't be initialised is released and start returns without error,
        // leaving audioRecord null and nothing posted.
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            return;
        }
        record.startRecording();
        audioRecord = record;
        buffer = new short[size / 2];
        handler.post(measure);
    }

    public void stop() {
        // Removing the task first means no read is left to run against the released recorder.
        handler.removeCallbacks(measure);
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
    }

    public interface VolumeListener {
        void onVolumeChanged(double volume);
    }
}
