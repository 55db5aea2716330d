// Stand-in for Tencent TAI's start/stop callback.
package com.tencent.taisdk;

public interface TAIOralEvaluationCallback {

    void onResult(TAIError error);
}
