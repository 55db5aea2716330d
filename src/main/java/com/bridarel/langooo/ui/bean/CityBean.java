/*
 * A city's id and name, both strings and read-only; Serializable lets it go in an Intent or
 * Bundle.
 */
package com.bridarel.langooo.ui.bean;

import java.io.Serializable;

public class CityBean implements Serializable {
    private String cityid;
    private String city;

    public String getCityid() {
        return cityid;
    }

    public String getCity() {
        return city;
    }
}
