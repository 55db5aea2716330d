package com.bridarel.langooo.ui.bean;

/**
 * A country for the teacher application: its name and its number.
 */
public class CountryBean {
    private String name;
    private String num;

    public CountryBean(String name, String num) {
        this.name = name;
        this.num = num;
    }
}
