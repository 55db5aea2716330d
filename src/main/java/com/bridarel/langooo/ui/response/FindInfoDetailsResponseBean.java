/*
 * Holds the details of one find-module item: text, image references, counters, teacher data,
 * status flags, a FindInfoBean recommendation list, share data and an audio URL. The only
 * constructor takes seventeen values and assigns each to its field. collectionStatus, dateTime,
 * shareInfo and audioUrl are not among them and keep their defaults until their setters run.
 * toString prints the same seventeen fields the constructor takes.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.ui.bean.FindInfoBean;
import com.bridarel.langooo.ui.bean.ShareBean;

import java.util.List;

/**
 * 发现模块资讯详情内容
 */
public class FindInfoDetailsResponseBean {

    /**
     * Every field given an initializer (0 for the id and counters, 1 for userFollowStatus) is also
     * a constructor parameter. The constructor body runs after the initializers, so these values
     * never outlast construction, and passing null leaves null instead.
     */
    private Integer consultationId = 0;
    private String title;

    private String micTitle;
    private String explains;

    private String content;
    /**
     * imgUrls as a single String and imgUrlList as a List are set independently, and nothing here
     * keeps the two in step.
     */
    private String imgUrls;
    private List<String> imgUrlList;
    private Integer commentNum = 0;
    private Integer isTop = 0;
    private Integer teacherId = 0;
    private String teacherNickName;
    private String teacherHeadImg;
    /**
     * type has no initializer and is a boxed Integer, so it can be null, and unboxing it then
     * throws.
     */
    private Integer type;
    private Integer pv = 0;
    private Integer uv = 0;
    private Integer userFollowStatus = 1;
    private List<FindInfoBean> remomandConsulationList;
    /**
     * Set only through setCollectionStatus and left out of toString, so it stays null after
     * construction until a setter call.
     */
    private Integer collectionStatus;
    /**
     * A primitive long outside the constructor and toString, so it reads 0 until setDateTime runs
     * and 0 cannot be told apart from unset.
     */
    private long dateTime;
    /**
     * shareInfo and audioUrl, like collectionStatus, are reachable only through setters and stay
     * null after construction.
     */
    private ShareBean shareInfo;
    private String audioUrl;


    /**
     * Declaring this constructor removes Java's implicit no-argument constructor, so new instances
     * need all seventeen values in this exact order. Several neighbouring parameters share a type,
     * such as the six String values and the Integer counters, so swapped arguments still compile.
     * The lists are kept by reference, not copied.
     */
    public FindInfoDetailsResponseBean(Integer consultationId, String title, String micTitle, String explains, String content, String imgUrls, List<String> imgUrlList, Integer commentNum, Integer isTop, Integer teacherId, String teacherNickName, String teacherHeadImg, Integer type, Integer pv, Integer uv, Integer userFollowStatus, List<FindInfoBean> remomandConsulationList) {
        this.consultationId = consultationId;
        this.title = title;
        this.micTitle = micTitle;
        this.explains = explains;
        this.content = content;
        this.imgUrls = imgUrls;
        this.imgUrlList = imgUrlList;
        this.commentNum = commentNum;
        this.isTop = isTop;
        this.teacherId = teacherId;
        this.teacherNickName = teacherNickName;
        this.teacherHeadImg = teacherHeadImg;
        this.type = type;
        this.pv = pv;
        this.uv = uv;
        this.userFollowStatus = userFollowStatus;
        this.remomandConsulationList = remomandConsulationList;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public ShareBean getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareBean shareInfo) {
        this.shareInfo = shareInfo;
    }

    public Integer getCollectionStatus() {
        return collectionStatus;
    }

    public void setCollectionStatus(Integer collectionStatus) {
        this.collectionStatus = collectionStatus;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public Integer getConsultationId() {
        return consultationId;
    }

    public void setConsultationId(Integer consultationId) {
        this.consultationId = consultationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMicTitle() {
        return micTitle;
    }

    public void setMicTitle(String micTitle) {
        this.micTitle = micTitle;
    }

    public String getExplains() {
        return explains;
    }

    public void setExplains(String explains) {
        this.explains = explains;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public Integer getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(Integer commentNum) {
        this.commentNum = commentNum;
    }

    public Integer getIsTop() {
        return isTop;
    }

    public void setIsTop(Integer isTop) {
        this.isTop = isTop;
    }

    public Integer getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Integer teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherNickName() {
        return teacherNickName;
    }

    public void setTeacherNickName(String teacherNickName) {
        this.teacherNickName = teacherNickName;
    }

    public String getTeacherHeadImg() {
        return teacherHeadImg;
    }

    public void setTeacherHeadImg(String teacherHeadImg) {
        this.teacherHeadImg = teacherHeadImg;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getPv() {
        return pv;
    }

    public void setPv(Integer pv) {
        this.pv = pv;
    }

    public Integer getUv() {
        return uv;
    }

    public void setUv(Integer uv) {
        this.uv = uv;
    }

    public Integer getUserFollowStatus() {
        return userFollowStatus;
    }

    public void setUserFollowStatus(Integer userFollowStatus) {
        this.userFollowStatus = userFollowStatus;
    }

    public List<FindInfoBean> getRemomandConsulationList() {
        return remomandConsulationList;
    }

    public void setRemomandConsulationList(List<FindInfoBean> remomandConsulationList) {
        this.remomandConsulationList = remomandConsulationList;
    }

    /**
     * String fields print inside single quotes, while numbers and lists do not. Null values print
     * as null, and lists print through their own toString, so the output covers each FindInfoBean
     * in remomandConsulationList.
     */
    @Override
    public String toString() {
        return "FindInfoDetailsResponseBean{" +
                "consultationId=" + consultationId +
                ", title='" + title + '\'' +
                ", micTitle='" + micTitle + '\'' +
                ", explains='" + explains + '\'' +
                ", content='" + content + '\'' +
                ", imgUrls='" + imgUrls + '\'' +
                ", imgUrlList=" + imgUrlList +
                ", commentNum=" + commentNum +
                ", isTop=" + isTop +
                ", teacherId=" + teacherId +
                ", teacherNickName='" + teacherNickName + '\'' +
                ", teacherHeadImg='" + teacherHeadImg + '\'' +
                ", type=" + type +
                ", pv=" + pv +
                ", uv=" + uv +
                ", userFollowStatus=" + userFollowStatus +
                ", remomandConsulationList=" + remomandConsulationList +
                '}';
    }
}
