/*
 * A speech score that wraps a nested ResultBean holding overall, integrity and fluency as ints and
 * duration as text.
 */
package com.bridarel.langooo.ui.bean;

/**
 * A speech score.
 */
public class GradeBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Only overall has a getter; integrity, fluency and duration can be set but not read back
     * through this class.
     */
    public static class ResultBean {
        private int overall;
        private int integrity;
        private int fluency;
        private String duration;

        public int getOverall() {
            return overall;
        }

        public void setOverall(int overall) {
            this.overall = overall;
        }

        public void setIntegrity(int integrity) {
            this.integrity = integrity;
        }

        public void setFluency(int fluency) {
            this.fluency = fluency;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }
    }
}
