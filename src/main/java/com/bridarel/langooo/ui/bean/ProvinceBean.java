/*
 * Serializable pair of a province id and a province name, both strings and unassigned in this
 * class.
 */
package com.bridarel.langooo.ui.bean;

import java.io.Serializable;

public class ProvinceBean implements Serializable {
    private String provinceid;
    private String province;

    public String getProvinceid() {
        return provinceid;
    }

    public String getProvince() {
        return province;
    }
}
