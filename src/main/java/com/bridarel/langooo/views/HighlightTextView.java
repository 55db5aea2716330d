/*
 * TextView that colours keywords by rewriting its text as HTML font tags and rendering it with
 * Html.fromHtml. At inflation, readAttributes takes '|'-separated keyword and colour lists from
 * the ColorTextView styleable and pairs them by index; highlightText can then add one
 * regex-matched keyword at a time, building on the same sourceText. Errors while parsing or
 * rendering are printed and otherwise ignored.
 */
package com.bridarel.langooo.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bridarel.langooo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * 高亮显示
 */
public class HighlightTextView extends AppCompatTextView {
    /**
     * The text as of inflation with the tags added so far; each highlight step rewrites it and
     * sets it back on the view. Null with the one-argument constructor, in which case
     * highlightText does nothing.
     */
    private String sourceText;
    private int matchCount;
    private List<String> keywords = new ArrayList<>();
    private List<String> colors = new ArrayList<>();

    public HighlightTextView(Context context) {
        super(context);
    }

    public HighlightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public HighlightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ColorTextView, 0, 0);
        // Index 1 holds the keyword list and index 0 the colour list.
        String highlightText = typedArray.getString(1);
        String highlightColor = typedArray.getString(0);
        typedArray.recycle();

        parseKeywordColors(highlightText, highlightColor);
        applyHighlights();
    }

    private void parseKeywordColors(String keywordStr, String colorStr) {
        try {
            if (!TextUtils.isEmpty(keywordStr)) {
                String[] keywordArray = keywordStr.split("\\|");
                for (int i = 0; i < keywordArray.length; i++) {
                    keywords.add(keywordArray[i]);
                }
            }
            if (!TextUtils.isEmpty(colorStr)) {
                String[] colorArray = colorStr.split("\\|");
                for (int i = 0; i < colorArray.length; i++) {
                    colors.add(colorArray[i]);
                }
            }
            // Surplus entries on the longer list are ignored: three keywords and two colours
            // highlight only the first two keywords.
            matchCount = Math.min(colors.size(), keywords.size());
            sourceText = getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyHighlights() {
        try {
            if (!TextUtils.isEmpty(sourceText)) {
                for (int i = 0; i < matchCount; i++) {
                    // Literal replace of every occurrence, e.g. keyword "go" with colour "#f00"
                    // turns "go go" into two font tags.
                    sourceText = sourceText.replace(keywords.get(i), colorTag(colors.get(i), keywords.get(i)));
                }
            }
            if (!TextUtils.isEmpty(sourceText)){
                setText(Html.fromHtml(sourceText));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public HighlightTextView highlightText(String keyword, String color){
        try {
            if (!TextUtils.isEmpty(sourceText)) {
                // keyword is a regex; $0 puts each matched text back inside the tag, and
                // quoteReplacement keeps a '$' or '\' in the colour from being read as a group
                // reference.
                sourceText = sourceText.replaceAll(keyword, colorTag(Matcher.quoteReplacement(color), "$0"));
            }
            if (!TextUtils.isEmpty(sourceText)){
                setText(Html.fromHtml(sourceText));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public String colorTag(String color, String keyword){
        return "<font color=\"" + color + "\">" + keyword + "</font>";
    }
}
