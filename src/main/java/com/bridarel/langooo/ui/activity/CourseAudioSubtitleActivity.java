/*
 * Shows a subtitle text, passed in the "name" extra, rendered from HTML under a fixed title with a
 * back icon. It also records an analytics event each time the screen is set up.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo_lib.qrcode.AnalyticsEvents;
import com.bridarel.langooo_lib.qrcode.StatisticsUtils;

public class CourseAudioSubtitleActivity extends BaseActivity {

    @BindView(R.id.tv_subtitle)
    TextView subtitleTv;

    private String subtitleName;

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("字幕");
        setLeftIcon(R.drawable.arrow_left_black);
        // Must run before setText, which reads the subtitle it stores.
        readIntentExtras();
        subtitleTv.setText(Html.fromHtml(subtitleName));
        StatisticsUtils.trackEvent(this, AnalyticsEvents.excellentCourseAudioDraft);//字幕
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Without an intent, subtitleName stays null.
        if (intent != null)
            subtitleName = intent.getStringExtra("name");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_course_audio_subtitle;
    }
}
