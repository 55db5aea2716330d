/*
 * Holds three String values: redesc, record and a_oId. Each is null until set, and the accessors
 * store and return them unchanged.
 */
package com.bridarel.langooo.ui.response;

public class TuiAResponse {
    private String redesc;
    private String record;
    private String a_oId;

    @Override
    public String toString() {
        // Wraps each value in single quotes, so an unset field prints as 'null'.
        return "TuiAResponse{" +
                "redesc='" + redesc + '\'' +
                ", record='" + record + '\'' +
                ", a_oId='" + a_oId + '\'' +
                '}';
    }

    public String getRedesc() {
        return redesc;
    }

    public void setRedesc(String redesc) {
        this.redesc = redesc;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public String getA_oId() {
        return a_oId;
    }

    public void setA_oId(String a_oId) {
        this.a_oId = a_oId;
    }
}
