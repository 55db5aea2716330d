/*
 * Holds three int status values: lineStatus, lineSwitchDisplayStatus and preStatusId. Each reads 0
 * until set and is stored without a range check.
 */
package com.bridarel.langooo.ui.response;

public class TeacherStatusResponseBean {
    private int lineStatus;
    private int lineSwitchDisplayStatus;
    private int preStatusId;

    public int getPreStatusId(){
        return preStatusId;
    }

    public void setPreStatusId(int preStatusId){
        this.preStatusId = preStatusId;
    }
    public int getLineStatus() {
        return lineStatus;
    }

    public void setLineStatus(int lineStatus) {
        this.lineStatus = lineStatus;
    }

    public int getLineSwitchDisplayStatus() {
        return lineSwitchDisplayStatus;
    }

    public void setLineSwitchDisplayStatus(int lineSwitchDisplayStatus) {
        this.lineSwitchDisplayStatus = lineSwitchDisplayStatus;
    }

    @Override
    public String toString() {
        // Prints lineStatus and lineSwitchDisplayStatus only; preStatusId does not appear in the
        // output.
        return "TeacherStatusResponseBean{" +
                "lineStatus=" + lineStatus +
                ", lineSwitchDisplayStatus=" + lineSwitchDisplayStatus +
                '}';
    }
}
