/*
 * Stores per-screen guide flags through PrefUtils, each setter writing a boolean under a fixed key
 * that its matching getter reads back. Every getter defaults to true when nothing is stored, so on
 * a fresh install each guide reads as already shown until something writes false for it.
 */
package com.bridarel.langooo.utils;

import android.app.Activity;
import android.view.WindowManager;

public class GuidePrefs {
    private static final float DIM_ALPHA = 0.5f;

    /**
     * 引导是否已展示过
     */
    public static void setGuideShown(boolean isShown) {
        // The key string must match the one read in isGuideShown; changing only one of them makes
        // the flag always fall back to its default of true.
        PrefUtils.putBoolean("guide_sv", isShown);
    }

    public static boolean isGuideShown() {
        return PrefUtils.getBoolean("guide_sv", true);
    }

    /**
     * 详情页的引导是否已展示过
     */
    public static void setGuideDetailsShown(boolean isShown) {
        PrefUtils.putBoolean("guide_sv_details", isShown);
    }

    public static boolean isGuideDetailsShown() {
        return PrefUtils.getBoolean("guide_sv_details", true);
    }

    /**
     * 学习页引导
     */
    public static void setStudySubShown(boolean isShown) {
        PrefUtils.putBoolean("study_sub", isShown);
    }

    public static boolean isStudySubShown() {
        return PrefUtils.getBoolean("study_sub", true);
    }

    /**
     * 空 key 的引导
     */
    public static void setBlankGuideShown(boolean isShown) {
        PrefUtils.putBoolean("", isShown);
    }

    public static boolean isBlankGuideShown() {
        return PrefUtils.getBoolean("", true);
    }

    /**
     * 情景会话引导
     */
    public static void setScenarioGuideShown(boolean isShown) {
        PrefUtils.putBoolean("guide_scen", isShown);
    }

    public static boolean isScenarioGuideShown() {
        return PrefUtils.getBoolean("guide_scen", true);
    }

    /**
     * 句子评分引导
     */
    public static void setSentenceScoreGuideShown(boolean isShown) {
        PrefUtils.putBoolean("guide_sentenceScore", isShown);
    }

    public static boolean isSentenceScoreGuideShown() {
        return PrefUtils.getBoolean("guide_sentenceScore", true);
    }

    private static void setWindowAlpha(Activity activity, float alpha) {
        // Reads the window's current LayoutParams, changes only alpha (0 is fully transparent, 1
        // fully opaque) and writes them back, because editing the params has no visible effect
        // until they are passed to setAttributes.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
