/*
 * Fills a text view with the privacy notice and makes two titles inside it tappable, each opening
 * its URL in WebViewActivity.
 */
package com.bridarel.langooo.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.api.UrlConstants;
import com.bridarel.langooo.ui.activity.WebViewActivity;
import com.bridarel.langooo.views.NoUnderlineSpan2;

/**
 * 隐私提示文字：其中的《用户协议》《隐私政策》可点，打开对应网页
 */
public class LinkSpanUtil {

    public static void setPrivacyText(final Context context, TextView textView) {
        String text = context.getString(R.string.start_app_privacy);
        SpannableString span = new SpannableString(text);
        addLink(span, text, context.getString(R.string.privacy_deal_title), context, UrlConstants.dealUrl);
        addLink(span, text, context.getString(R.string.privacy_policy_title), context, UrlConstants.privacyPolicyUrl);
        textView.setText(span);
        // Without LinkMovementMethod, the text view does not pass taps to the spans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Keeps a tapped span from flashing a highlight background.
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    private static void addLink(SpannableString span, String text, String title, final Context context, final String url) {
        // Only the first occurrence of the title is linked; if the localized text lacks the title,
        // no link is added.
        int start = text.indexOf(title);
        if (start < 0) {
            return;
        }
        span.setSpan(new NoUnderlineSpan2() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.start(context, url);
            }
        }, start, start + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
