// Stand-in for Tencent TAI's per-word score.
package com.tencent.taisdk;

public class TAIWord {

    public String word;
    public double pronAccuracy;

    public TAIWord(String word, double pronAccuracy) {
        this.word = word;
        this.pronAccuracy = pronAccuracy;
    }
}
