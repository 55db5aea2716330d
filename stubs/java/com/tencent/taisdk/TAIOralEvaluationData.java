// Stand-in for Tencent TAI's audio data report: whether it is the last piece and how long the
// recording is, in milliseconds.
package com.tencent.taisdk;

public class TAIOralEvaluationData {

    public boolean bEnd;
    public long length;
}
