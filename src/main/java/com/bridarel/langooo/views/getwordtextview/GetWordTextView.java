/*
 * On every setText, the text is scanned with the WORD pattern and each match gets its own
 * clickable span. LinkMovementMethod sends taps to those spans. A click removes the one current
 * highlight span (selectedSpan), puts a new one over the tapped word and passes the word to the
 * listener. Setting new text drops the highlight reference, so highlights never carry over between
 * texts.
 */
package com.bridarel.langooo.views.getwordtextview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 点词取词：每个英文单词可点，点中后该词加底色并回调 WordClickListener.onWordClick(词)
 */
public class GetWordTextView extends AppCompatTextView {

    /**
     * A word starts with a letter and continues with letters, apostrophes or hyphens. "don't" and
     * "well-known" are each one word, "3rd" yields "rd", and "dogs'" keeps its trailing
     * apostrophe.
     */
    private static final Pattern WORD = Pattern.compile("[A-Za-z][A-Za-z'\\-]*");
    /**
     * The highlight is a translucent colour with alpha 0x66, so the text stays readable under it.
     */
    private static final int SELECTED_BACKGROUND = 0x660DCA68;

    private WordClickListener listener;
    private BackgroundColorSpan selectedSpan;

    public GetWordTextView(Context context) {
        this(context, null);
    }

    public GetWordTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight colour hides the press colour LinkMovementMethod would draw, so
        // only the selection span marks the chosen word.
        setHighlightColor(Color.TRANSPARENT);
    }

    public void setOnWordClickListener(WordClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null is passed straight through, since there is nothing to scan.
        if (text == null) {
            super.setText(null, type);
            return;
        }
        SpannableString words = new SpannableString(text);
        Matcher m = WORD.matcher(text);
        while (m.find()) {
            // With EXCLUSIVE_EXCLUSIVE, text inserted at a word's edges is not pulled into that
            // word's span.
            words.setSpan(new WordSpan(m.group()), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The old highlight belonged to the previous text. Clearing the reference keeps onClick
        // from removing it from the new text.
        selectedSpan = null;
        // The type is forced to SPANNABLE whatever the caller asked for. This way getText()
        // returns a Spannable, which the cast in WordSpan.onClick relies on.
        super.setText(words, BufferType.SPANNABLE);
    }

    private class WordSpan extends ClickableSpan {
        private final String word;

        WordSpan(String word) {
            this.word = word;
        }

        @Override
        public void onClick(View widget) {
            // The range is read from the span's current start and end in the text, not from the
            // regex match offsets.
            Spannable text = (Spannable) getText();
            // Only one word is highlighted at a time, so the previous highlight is removed first.
            if (selectedSpan != null) {
                text.removeSpan(selectedSpan);
            }
            selectedSpan = new BackgroundColorSpan(SELECTED_BACKGROUND);
            text.setSpan(selectedSpan, text.getSpanStart(this), text.getSpanEnd(this), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (listener != null) {
                listener.onWordClick(word);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The word keeps the view's own text colour and has no underline, so clickable words
            // look like plain text.
            ds.setColor(getCurrentTextColor());
            ds.setUnderlineText(false);
        }
    }

    public interface WordClickListener {
        void onWordClick(String word);
    }
}
