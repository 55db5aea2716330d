/*
 * Strips newly typed text from the edited text when the inserted characters match an emoji range;
 * only onTextChanged does any work.
 */
package com.bridarel.langooo_lib.views;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiFilterWatcher implements TextWatcher {

    private Context context;

    public EmojiFilterWatcher(Context context) {
        this.context = context;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Acts only on net insertions; for start=5, before=1, count=3 it checks and removes just
        // the characters at 6 and 7, the part beyond the replaced length, and one match removes
        // that whole run.
        if (count - before >= 1) {
            // 监听新增字符的位置，获取新增的字符串
            CharSequence source = s.subSequence(start + before, start + count);
            if (containsEmoji(source.toString())) {
                // The cast throws ClassCastException unless the text is a SpannableStringBuilder.
                // The deletion fires onTextChanged again with count 0, which fails the check
                // above, so it does not loop.
                SpannableStringBuilder builder = (SpannableStringBuilder) s;
                builder.delete(start + before, start + count);    // 删除新增的表情
            } else {
                return;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 判断是否有表情字符
     */
    private boolean containsEmoji(String str) {

        Pattern p = Pattern
                .compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",//以下是unicode范围
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(str);
        return m.find();

    }
}
