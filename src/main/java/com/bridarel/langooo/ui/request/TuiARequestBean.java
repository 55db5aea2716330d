/*
 * Holds an int business type plus tuia-prefixed strings for sub type, platform, device and user
 * agent, with plain getters and setters. Two fields start with defaults: tuiaOs is Android and
 * tuiaAdvertKey holds a fixed string, so a bean sent without setters still carries both, while
 * tuiaOld, tuiaSubType, tuiaDevice and tuiaUa stay null and type stays 0.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class TuiARequestBean extends BaseRequestBean {

    // 业务类型
    private int type;
    /**
     * A String, so whatever text the caller passes is kept as is, with no check.
     */
    private String tuiaOld;
    // 广告密钥
    private String tuiaAdvertKey = "YOUR_TUIA_ADVERT_KEY";
    /**
     * Passing null to setTuiaOs or setTuiaAdvertKey replaces its default, since the setters store
     * any value unchecked.
     */
    private String tuiaSubType;
    // 平台
    private String tuiaOs = "Android";
    // 设备
    private String tuiaDevice;
    // ua
    private String tuiaUa;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTuiaOld() {
        return tuiaOld;
    }

    public void setTuiaOld(String tuiaOld) {
        this.tuiaOld = tuiaOld;
    }

    public String getTuiaAdvertKey() {
        return tuiaAdvertKey;
    }

    public void setTuiaAdvertKey(String tuiaAdvertKey) {
        this.tuiaAdvertKey = tuiaAdvertKey;
    }

    public String getTuiaSubType() {
        return tuiaSubType;
    }

    public void setTuiaSubType(String tuiaSubType) {
        this.tuiaSubType = tuiaSubType;
    }

    public String getTuiaOs() {
        return tuiaOs;
    }

    public void setTuiaOs(String tuiaOs) {
        this.tuiaOs = tuiaOs;
    }

    public String getTuiaDevice() {
        return tuiaDevice;
    }

    public void setTuiaDevice(String tuiaDevice) {
        this.tuiaDevice = tuiaDevice;
    }

    public String getTuiaUa() {
        return tuiaUa;
    }

    public void setTuiaUa(String tuiaUa) {
        this.tuiaUa = tuiaUa;
    }
}
