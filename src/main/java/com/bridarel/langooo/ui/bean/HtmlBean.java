/*
 * Gathers twenty-four loosely related values into one mutable object with no logic beyond getters
 * and setters: share fields, several ids, page urls, two flags and user display data. The
 * thirteen-argument constructor fills only the first group of fields, from shareUrl to type. The
 * rest must be set afterwards through setters. toString prints most, but not all, of this state.
 */
package com.bridarel.langooo.ui.bean;

public class HtmlBean {

    private String shareUrl;
    private String shareThumbnail;
    private String shareTitle;
    private String shareDes;
    private String htmlTag;
    private String wordText;

    private int id;
    private String title;
    /**
     * Kept as an int rather than a boolean; this class gives its values no meaning.
     */
    private int closeWeb;

    private int nimId;
    private int teacherId;
    private int sceneId;
    private int type;

    /**
     * Because these two field names start with get, their accessors are getGetName/setGetName and
     * getGetPoints/setGetPoints. JavaBeans introspection therefore reports the properties as
     * getName and getPoints.
     */
    private String getName;
    private int getPoints;

    /**
     * url and langoooUrl are two independent fields; neither is derived from the other or from
     * shareUrl.
     */
    private String url;

    private String langoooUrl;


    private boolean closeBackKey;//关闭返回拦截，默认不拦截，true：拦截
    private boolean showCloseFlag;//showCloseFlag关闭按钮是否显示，默认不显示，true：显示
    private int toUid;
    private int level;
    private int lineLiveMenuStatus;
    private String name;
    private String headUrl;

    /**
     * Leaves every int at 0, both flags false and every String null until set.
     */
    public HtmlBean() {
    }

    /**
     * Assigns the thirteen fields from shareUrl to type in declaration order. getName, getPoints,
     * url, langoooUrl, both flags, toUid, level, lineLiveMenuStatus, name and headUrl keep their
     * defaults, so callers using this form must call those setters separately.
     */
    public HtmlBean(String shareUrl, String shareThumbnail, String shareTitle, String shareDes, String htmlTag, String wordText, int id, String title, int closeWeb, int nimId, int teacherId, int sceneId, int type) {
        this.shareUrl = shareUrl;
        this.shareThumbnail = shareThumbnail;
        this.shareTitle = shareTitle;
        this.shareDes = shareDes;
        this.htmlTag = htmlTag;
        this.wordText = wordText;
        this.id = id;
        this.title = title;
        this.closeWeb = closeWeb;
        this.nimId = nimId;
        this.teacherId = teacherId;
        this.sceneId = sceneId;
        this.type = type;
    }

    /**
     * The boolean accessors use the is prefix, so their bean properties are closeBackKey and
     * showCloseFlag.
     */
    public boolean isCloseBackKey() {
        return closeBackKey;
    }

    public void setCloseBackKey(boolean closeBackKey) {
        this.closeBackKey = closeBackKey;
    }

    public int getGetPoints() {
        return getPoints;
    }

    public void setGetPoints(int getPoints) {
        this.getPoints = getPoints;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLangoooUrl() {
        return langoooUrl;
    }

    public void setLangoooUrl(String langoooUrl) {
        this.langoooUrl = langoooUrl;
    }

    public String getGetName() {
        return getName;
    }

    public void setGetName(String getName) {
        this.getName = getName;
    }

    public String getWordText() {
        return wordText;
    }

    public void setWordText(String wordText) {
        this.wordText = wordText;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareThumbnail() {
        return shareThumbnail;
    }

    public void setShareThumbnail(String shareThumbnail) {
        this.shareThumbnail = shareThumbnail;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDes() {
        return shareDes;
    }

    public void setShareDes(String shareDes) {
        this.shareDes = shareDes;
    }

    public String getHtmlTag() {
        return htmlTag;
    }

    public void setHtmlTag(String htmlTag) {
        this.htmlTag = htmlTag;
    }

    public int getCloseWeb() {
        return closeWeb;
    }

    public void setCloseWeb(int closeWeb) {
        this.closeWeb = closeWeb;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNimId() {
        return nimId;
    }

    public void setNimId(int nimId) {
        this.nimId = nimId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public int getSceneId() {
        return sceneId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getToUid() {
        return toUid;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLineLiveMenuStatus() {
        return lineLiveMenuStatus;
    }

    public void setLineLiveMenuStatus(int lineLiveMenuStatus) {
        this.lineLiveMenuStatus = lineLiveMenuStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public boolean isShowCloseFlag() {
        return showCloseFlag;
    }

    public void setShowCloseFlag(boolean showCloseFlag) {
        this.showCloseFlag = showCloseFlag;
    }

    /**
     * Prints nineteen of the fields but leaves out getPoints, url, langoooUrl, closeBackKey and
     * showCloseFlag, so log output does not show them. Any new field must be added here by hand to
     * appear.
     */
    @Override
    public String toString() {
        return "HtmlBean{" +
                "shareUrl='" + shareUrl + '\'' +
                ", shareThumbnail='" + shareThumbnail + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareDes='" + shareDes + '\'' +
                ", htmlTag='" + htmlTag + '\'' +
                ", wordText='" + wordText + '\'' +
                ", id=" + id +
                ", title='" + title + '\'' +
                ", closeWeb=" + closeWeb +
                ", nimId=" + nimId +
                ", teacherId=" + teacherId +
                ", sceneId=" + sceneId +
                ", type=" + type +
                ", getName='" + getName + '\'' +
                ", toUid=" + toUid +
                ", level=" + level +
                ", lineLiveMenuStatus=" + lineLiveMenuStatus +
                ", name='" + name + '\'' +
                ", headUrl='" + headUrl + '\'' +
                '}';
    }
}
