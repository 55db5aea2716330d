// Stand-in for Tencent TAI's evaluation result. Scores run from 0 to 100.
package com.tencent.taisdk;

import java.util.List;

public class TAIOralEvaluationRet {

    public String sessionId;
    public double pronAccuracy;
    public double pronFluency;
    public double pronCompletion;
    public double suggestedScore;
    public String audioUrl;
    public List<TAIWord> words;
}
