/*
 * Carries one word with its from and to values, all text and fixed at construction.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class WordTransRequestBean extends BaseRequestBean {
    private String word;
    private String from;
    private String to;

    public WordTransRequestBean(String word, String from, String to) {
        this.word = word;
        this.from = from;
        this.to = to;
    }
}
