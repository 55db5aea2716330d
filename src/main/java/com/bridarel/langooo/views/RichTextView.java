/*
 * A TextView that holds an ordered list of styled text Segments. Adding, replacing or removing
 * segments does not change what is displayed until applySegments joins their texts and attaches
 * spans over each segment's range. Builder defaults read the static defaultTextSize, which every
 * new RichTextView overwrites with its own text size in pixels, so all instances share it.
 */
package com.bridarel.langooo.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class RichTextView extends TextView {
    private static float defaultScale = 1;
    /**
     * Static and reset in init by each new instance; Builders created afterwards take this pixel
     * size as their default.
     */
    private static int defaultTextSize;
    /**
     * List order is display order, and each segment's character range is derived from it.
     */
    private List<Segment> segments;

    public RichTextView(Context context) {
        super(context);
        init();
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        segments = new ArrayList<>();
        defaultTextSize = (int) getTextSize();
    }

    public void addSegment(Segment segment) {
        segments.add(segment);
    }

    /**
     * Segments at and after the position shift one place later; an index outside the list throws,
     * as List.add does.
     */
    public void insertSegment(Segment segment, int position) {
        segments.add(position, segment);
    }

    public void setSegment(int position, Segment segment) {
        segments.set(position, segment);
    }

    public void removeSegment(int position) {
        segments.remove(position);
    }

    /**
     * Unlike the other index-based methods, an out-of-range position returns null instead of
     * throwing.
     */
    public Segment getSegment(int position) {
        return position >= 0 && position < segments.size() ? segments.get(position) : null;
    }

    /**
     * Two passes are needed: the full string must exist before any span can be attached, and then
     * a running offset gives each segment its range. For example, "Hi" and "there" cover 0–2 and
     * 2–7.
     */
    public void applySegments() {
        StringBuilder stringBuilder = new StringBuilder();
        for (Segment segment : segments)
            stringBuilder.append(segment.text);
        int start = 0;
        SpannableString result = new SpannableString(stringBuilder.toString());
        for (Segment segment : segments) {
            applySpans(segment, result, start, start + segment.text.length());
            start += segment.text.length();
        }
        setText(result);
    }

    /**
     * Style, absolute size, relative scale and foreground colour are always attached; the four
     * text effects are attached only when their flag is set. A scale of 1 leaves the absolute size
     * unchanged.
     */
    private void applySpans(Segment segment, SpannableString result, int start, int end) {
        if (segment.subscript)
            result.setSpan(new SubscriptSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (segment.superscript)
            result.setSpan(new SuperscriptSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (segment.strikethrough)
            result.setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (segment.underline)
            result.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        result.setSpan(new StyleSpan(segment.style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        result.setSpan(new AbsoluteSizeSpan(segment.size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        result.setSpan(new RelativeSizeSpan(segment.scale), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        result.setSpan(new ForegroundColorSpan(segment.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Color.WHITE is 0xFFFFFFFF, which is -1 as an int, so the Builder's default white
        // background, like an explicit white, adds no background span.
        if (segment.backgroundColor != -1)
            result.setSpan(new BackgroundColorSpan(segment.backgroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Unlike the other list edits, this also clears the displayed text at once.
     */
    public void clearSegments() {
        segments = new ArrayList<>();
        setText("");
    }

    /**
     * Changes the segments in place and redraws at once, so any change to the list made earlier is
     * applied too.
     */
    public void setAllColors(int color) {
        for (Segment segment : segments) {
            segment.setColor(color);
        }
        applySegments();
    }

    /**
     * Segment fragment is a basic unit
     */
    public static class Segment {

        /**
         * Only text and color can change after the segment is built; the setters change the value
         * but do not redraw until applySegments runs.
         */
        private String text;
        private final int size;
        private int color;
        private final int backgroundColor;
        private final float scale;
        private final int style;
        private final boolean underline;
        private final boolean superscript;
        private final boolean subscript;
        private final boolean strikethrough;

        /**
         * Copies the Builder's values, so changes made to the Builder afterwards do not affect
         * this segment.
         */
        public Segment(Builder builder) {
            this.text = builder.text;
            this.size = builder.size;
            this.color = builder.color;
            this.backgroundColor = builder.backgroundColor;
            this.scale = builder.scale;
            this.style = builder.style;
            this.underline = builder.underline;
            this.superscript = builder.superscript;
            this.subscript = builder.subscript;
            this.strikethrough = builder.strikethrough;
        }


        public void setText(String text) {
            this.text = text;
        }

        public void setColor(int color) {
            this.color = color;
        }

        /**
         * The defaults are read when the Builder is created, so the size default is whatever
         * defaultTextSize holds at that moment.
         */
        public static class Builder {
            private int size = defaultTextSize;
            private int color = Color.BLACK;
            private int backgroundColor = Color.WHITE;
            private float scale = defaultScale;
            private int style = Typeface.NORMAL;
            private boolean underline = false;
            private boolean superscript = false;
            private boolean strikethrough = false;
            private boolean subscript = false;
            private final String text;

            public Builder(String text) {
                this.text = text;
            }

            public Builder size(int size) {
                this.size = size;
                return this;
            }

            public Builder color(int color) {
                this.color = color;
                return this;
            }

            public Builder backgroundColor(int backgroundColor) {
                this.backgroundColor = backgroundColor;
                return this;
            }

            public Builder scale(float scale) {
                this.scale = scale;
                return this;
            }

            public Builder style(int style) {
                this.style = style;
                return this;
            }

            /**
             * These flag methods can only switch an effect on; nothing switches one off once it is
             * set.
             */
            public Builder underline() {
                this.underline = true;
                return this;
            }

            public Builder superscript() {
                this.superscript = true;
                return this;
            }

            public Builder strikethrough() {
                this.strikethrough = true;
                return this;
            }

            public Builder subscript() {
                this.subscript = true;
                return this;
            }

            public Segment build() {
                return new Segment(this);
            }
        }
    }
}
