/*
 * A keyword and its meaning, both strings and read-only.
 */
package com.bridarel.langooo.ui.bean;

public class ImportWordBean {
    private String keyWord;
    private String meaning;

    public String getKeyWord() {
        return keyWord;
    }

    public String getMeaning() {
        return meaning;
    }
}
