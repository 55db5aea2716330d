/*
 * A word with its syllable text, a paraphrase and a marked flag, all read-only here. marked reads
 * false unless it is assigned elsewhere.
 */
package com.bridarel.langooo.ui.bean;

public class SceneWordBean {
    private String word;
    private String syllable;
    private String wordParaphrase;
    private boolean marked;

    public String getWord() {
        return word;
    }

    public String getSyllable() {
        return syllable;
    }

    public String getWordParaphrase() {
        return wordParaphrase;
    }

    public boolean isMarked() {
        return marked;
    }
}
