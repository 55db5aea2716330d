/*
 * Records microphone audio as AAC in an ADTS stream to a file in the app's external cache
 * directory, or in the internal cache when there is no external one. The recording flag guards
 * both ends: starting while recording does nothing, and stopping when not recording does nothing,
 * so stop can be called repeatedly. filePath is not cleared after stopping, so calling
 * startRecording again without prepare records to the same path again.
 */
package com.bridarel.langooo.utils;

import android.content.Context;
import android.media.MediaRecorder;

import com.bridarel.langooo.application.MyApplication;

import java.io.File;

/**
 * 麦克风录音（MediaRecorder，AAC），录到 prepare 选定的文件；停止可重复调用。
 */
public class AudioRecorder {

    private MediaRecorder mediaRecorder;
    private String filePath;
    private boolean recording;

    /**
     * 选定录音文件：应用缓存目录下的新文件
     */
    public void prepare() {
        Context context = MyApplication.getInstance();
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // The millisecond timestamp gives each prepare call its own file name.
        filePath = new File(dir, "record_" + System.currentTimeMillis() + ".aac").getAbsolutePath();
    }

    public void startRecording() {
        if (recording) {
            return;
        }
        if (filePath == null) {
            prepare();
        }
        mediaRecorder = new MediaRecorder();
        try {
            // MediaRecorder requires this order: source, then format, then encoder and output
            // file, then prepare and start.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(filePath);
            mediaRecorder.prepare();
            mediaRecorder.start();
            recording = true;
        } catch (Exception e) {
            LogUtils.logError("record: " + e.getMessage());
            // Leaves recording false, so isRecording reports false and stopRecording returns at
            // once.
            releaseRecorder();
        }
    }

    public void stopRecording() {
        if (!recording) {
            return;
        }
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any audio was written: the file holds nothing usable.
            new File(filePath).delete();
        }
        // Runs whether or not stop succeeded, which also resets recording to false.
        releaseRecorder();
    }

    public boolean isRecording() {
        return recording;
    }

    public String getFilePath() {
        return filePath;
    }

    private void releaseRecorder() {
        recording = false;
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }
}
