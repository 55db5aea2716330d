// Stand-in for Tencent TAI oral evaluation, whose scoring service can't be had here. It records
// the microphone with MediaRecorder, reports the input volume while recording, and on stop scores
// what was recorded against the reference text: the share of the recording that was voiced, and
// how much of the time the text's words need was spoken, give fluency, completion and accuracy.
// The recording's file path is the result's audioUrl.
package com.tencent.taisdk;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TAIOralEvaluation {

    private static final int POLL_MS = 100;
    /** Amplitude (of 32767) above which a poll counts as speech rather than room noise. */
    private static final int VOICE_AMPLITUDE = 1500;
    /** Time a reader needs for one word of the reference text. */
    private static final long MS_PER_WORD = 400;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TAIOralEvaluationListener listener;
    private TAIOralEvaluationParam param;
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private int polls;
    private int voicedPolls;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            int amplitude = recorder.getMaxAmplitude();
            polls++;
            if (amplitude >= VOICE_AMPLITUDE) {
                voicedPolls++;
            }
            if (listener != null) {
                listener.onVolumeChanged(amplitude * 100 / 32767);
            }
            handler.postDelayed(this, POLL_MS);
        }
    };

    public void setListener(TAIOralEvaluationListener listener) {
        this.listener = listener;
    }

    public void startRecordAndEvaluation(TAIOralEvaluationParam param, TAIOralEvaluationCallback callback) {
        if (recorder != null) {
            callback.onResult(new TAIError(TAIError.ERROR_STATE, "正在录音"));
            return;
        }
        if (param == null || param.context == null || TextUtils.isEmpty(param.sessionId)
                || TextUtils.isEmpty(param.refText) || TextUtils.isEmpty(param.appId)) {
            callback.onResult(new TAIError(TAIError.ERROR_PARAM, "评测参数不完整"));
            return;
        }
        file = new File(param.context.getCacheDir(), "tai_" + param.sessionId + ".m4a");
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            mediaRecorder.release();
            callback.onResult(new TAIError(TAIError.ERROR_RECORD, "录音失败：" + e.getMessage()));
            return;
        }
        recorder = mediaRecorder;
        this.param = param;
        startTime = SystemClock.elapsedRealtime();
        polls = 0;
        voicedPolls = 0;
        handler.post(poll);
        callback.onResult(new TAIError(TAIError.OK, "开始录音"));
    }

    public void stopRecordAndEvaluation(TAIOralEvaluationCallback callback) {
        if (recorder == null) {
            callback.onResult(new TAIError(TAIError.ERROR_STATE, "未在录音"));
            return;
        }
        handler.removeCallbacks(poll);
        long length = SystemClock.elapsedRealtime() - startTime;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any audio arrived: the recording is empty and scores nothing.
            voicedPolls = 0;
        }
        recorder.release();
        recorder = null;
        callback.onResult(new TAIError(TAIError.OK, "结束录音"));
        if (listener != null) {
            listener.onEndOfSpeech();
            TAIOralEvaluationData data = new TAIOralEvaluationData();
            data.bEnd = true;
            data.length = length;
            listener.onEvaluationData(data, evaluate(length), new TAIError(TAIError.OK, "评测完成"));
        }
    }

    private TAIOralEvaluationRet evaluate(long length) {
        List<String> words = new ArrayList<>();
        for (String word : param.refText.trim().split("[^\\p{L}\\p{N}']+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        double voiced = polls == 0 ? 0 : (double) voicedPolls / polls;
        long expected = Math.max(1, words.size()) * MS_PER_WORD;
        double completion = Math.min(1, length * voiced / expected);
        int covered = (int) Math.round(words.size() * completion);

        TAIOralEvaluationRet ret = new TAIOralEvaluationRet();
        ret.sessionId = param.sessionId;
        ret.audioUrl = file.getAbsolutePath();
        ret.words = new ArrayList<>();
        double sum = 0;
        for (int i = 0; i < words.size(); i++) {
            double score = i < covered ? voiced * 100 : 0;
            ret.words.add(new TAIWord(words.get(i), score));
            sum += score;
        }
        ret.pronFluency = voiced * 100;
        ret.pronCompletion = completion * 100;
        ret.pronAccuracy = words.isEmpty() ? 0 : sum / words.size();
        ret.suggestedScore = Math.min(100, ret.pronAccuracy * (param.scoreCoeff > 0 ? param.scoreCoeff : 1));
        return ret;
    }
}
