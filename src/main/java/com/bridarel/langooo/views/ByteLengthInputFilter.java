/*
 * Limits typed text to 12 length units, where a char below 128 counts as one unit and any other
 * char as two, so 12 ASCII letters or 6 CJK chars fit.
 */
package com.bridarel.langooo.views;

import android.text.InputFilter;
import android.text.Spanned;

public class ByteLengthInputFilter implements InputFilter {
    private final int maxLength = 12;

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        int destCount = 0;
        int iterIndex = 0;

        // count the existing text, non-ASCII chars count double
        while (destCount <= maxLength && iterIndex < dest.length()) {
            char ch = dest.charAt(iterIndex++);
            // Chars in dstart..dend are the ones being replaced, so they are not counted toward
            // the existing length.
            if (iterIndex - 1 >= dstart && iterIndex - 1 < dend) continue;
            destCount += ch < 128 ? 1 : 2;
        }
        if (destCount > maxLength) {
            iterIndex--;
            return dest.subSequence(0, iterIndex);
        }

        // add the new text until the limit is passed
        iterIndex = 0;
        // Example: with 10 units kept and source "ab字", 'a' gives 11, 'b' gives 12 and '字' gives
        // 14, so the loop ends with iterIndex 3 and the decrement below keeps only "ab".
        while (destCount <= maxLength && iterIndex < source.length()) {
            char ch = source.charAt(iterIndex++);
            destCount += ch < 128 ? 1 : 2;
        }
        // return trimmed sub
        if (destCount > maxLength) {
            iterIndex--;
            return source.subSequence(0, iterIndex);
        } else {
            return source.subSequence(0, iterIndex);
        }
    }
}
