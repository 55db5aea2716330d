/*
 * A read-only pair of an English and a Chinese title that only getters expose; being Serializable,
 * it can be passed whole as one value.
 */
package com.bridarel.langooo.ui.bean.sign;

import java.io.Serializable;

public class SignSentenceBean implements Serializable {
    private String englishTitle;
    private String chineseTitle;

    public String getEnglishTitle() {
        return englishTitle;
    }

    public String getChineseTitle() {
        return chineseTitle;
    }
}
