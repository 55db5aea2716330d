/*
 * Audio control bar that keeps all the behaviour of CcAudioPlayerController and adds
 * onPlayComplete, which calls the inherited reset().
 */
package com.bridarel.langooo.utils.cvideo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * 资讯与练习页的音频播放控制栏：与课程音频控制栏相同，播放完后进度归零以便重听
 */
public class FindInfoAudioPlayerController extends CcAudioPlayerController {

    public FindInfoAudioPlayerController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPlayComplete() {
        reset();
    }
}
