/*
 * Holds a subtitle id together with the fields of a grading reply: application, token and record
 * ids, a last-response string, an audio URL, a GradeBean.ResultBean result, an eof int and
 * reference text. There is only the implicit no-argument constructor, so every field starts null
 * or 0 and is filled through the setters in any order.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;
import com.bridarel.langooo.ui.bean.GradeBean;

public class SubtitleCommentRequestBean extends BaseRequestBean {


    private String subtitleId;
    private String applicationId;
    private String tokenId;
    private String recordId;
    private String dtLastResponse;
    private String audioUrl;
    /**
     * Reuses the nested ResultBean type of GradeBean, so its shape follows that class.
     */
    private GradeBean.ResultBean result;
    /**
     * Starts at 0 until setEof is called; the class gives its values no meaning.
     */
    private int eof;
    private String refText;

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public GradeBean.ResultBean getResult() {
        return result;
    }

    public void setResult(GradeBean.ResultBean result) {
        this.result = result;
    }

    public int getEof() {
        return eof;
    }

    public void setEof(int eof) {
        this.eof = eof;
    }

    public String getRefText() {
        return refText;
    }

    public void setRefText(String refText) {
        this.refText = refText;
    }

    public String getSubtitleId() {
        return subtitleId;
    }

    public void setSubtitleId(String subtitleId) {
        this.subtitleId = subtitleId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getDtLastResponse() {
        return dtLastResponse;
    }

    public void setDtLastResponse(String dtLastResponse) {
        this.dtLastResponse = dtLastResponse;
    }

    /**
     * Prints every field except audioUrl; result appears through ResultBean's own toString.
     */
    @Override
    public String toString() {
        return "SubtitleCommentRequestBean{" +
                "subtitleId='" + subtitleId + '\'' +
                ", applicationId='" + applicationId + '\'' +
                ", tokenId='" + tokenId + '\'' +
                ", recordId='" + recordId + '\'' +
                ", dtLastResponse='" + dtLastResponse + '\'' +
                ", result=" + result +
                ", eof=" + eof +
                ", refText='" + refText + '\'' +
                '}';
    }
}
