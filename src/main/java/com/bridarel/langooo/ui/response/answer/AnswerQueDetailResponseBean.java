/*
 * Pairs one AnswerQueBean topic with a list of AnswerQueDoBean records, both returned as stored by
 * the class's two getters.
 */
package com.bridarel.langooo.ui.response.answer;

import com.bridarel.langooo.ui.bean.answer.AnswerQueBean;
import com.bridarel.langooo.ui.bean.answer.AnswerQueDoBean;
import java.util.List;

public class AnswerQueDetailResponseBean {
    private AnswerQueBean topicsVo;
    private List<AnswerQueDoBean> topicsRecordVoList;

    public AnswerQueBean getTopicsVo() {
        return topicsVo;
    }

    public List<AnswerQueDoBean> getTopicsRecordVoList() {
        return topicsRecordVoList;
    }
}
