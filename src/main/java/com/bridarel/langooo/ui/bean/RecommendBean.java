/*
 * Holds one recommended channel entry: a third-party user's id, name, picture and description, a
 * link, a category's id, name and usage flag, a first image, and type and status codes. Apart from
 * the accessors, the class does two things. The constructor tags every new instance with the
 * inherited item type. toString prints all eleven of its own fields.
 */
package com.bridarel.langooo.ui.bean;

/**
 * 频道推荐
 */
public class RecommendBean extends DelegateSuperBean{

    /**
     * The int fields start at 0 and the String fields at null until a setter runs, so an unset id
     * looks the same as a real 0.
     */
    private int type;
    private int status;
    private int thirdIdUserId;
    private int thirdCategroyId;
    private int thirdCategroyIsUse;

    private String thirdUserName;
    private String thirdUserPic;
    private String thirdUserDescribe;
    private String url;
    private String thirdCategroyName;
    private String firstImage;

    /**
     * This is the only constructor, so every instance starts with this item type. Only a later
     * call to the inherited setter can change it.
     */
    public RecommendBean(){
        setItemType(ITEM_TYPE_THIRD_RECOMMEND);
    }

    public int getThirdIdUserId() {
        return thirdIdUserId;
    }

    public void setThirdIdUserId(int thirdIdUserId) {
        this.thirdIdUserId = thirdIdUserId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getThirdUserName() {
        return thirdUserName;
    }

    public void setThirdUserName(String thirdUserName) {
        this.thirdUserName = thirdUserName;
    }

    public String getThirdUserPic() {
        return thirdUserPic;
    }

    public void setThirdUserPic(String thirdUserPic) {
        this.thirdUserPic = thirdUserPic;
    }

    public String getThirdUserDescribe() {
        return thirdUserDescribe;
    }

    public void setThirdUserDescribe(String thirdUserDescribe) {
        this.thirdUserDescribe = thirdUserDescribe;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getThirdCategroyId() {
        return thirdCategroyId;
    }

    public void setThirdCategroyId(int thirdCategroyId) {
        this.thirdCategroyId = thirdCategroyId;
    }

    public int getThirdCategroyIsUse() {
        return thirdCategroyIsUse;
    }

    public void setThirdCategroyIsUse(int thirdCategroyIsUse) {
        this.thirdCategroyIsUse = thirdCategroyIsUse;
    }

    public String getThirdCategroyName() {
        return thirdCategroyName;
    }

    public void setThirdCategroyName(String thirdCategroyName) {
        this.thirdCategroyName = thirdCategroyName;
    }

    public String getFirstImage() {
        return firstImage;
    }

    public void setFirstImage(String firstImage) {
        this.firstImage = firstImage;
    }

    @Override
    public String toString() {
        // The inherited item type is not in this text. The field order also differs from the
        // declaration order, with thirdIdUserId printed first.
        return "RecommendBean{" +
                "thirdIdUserId=" + thirdIdUserId +
                ", type=" + type +
                ", status=" + status +
                ", thirdUserName='" + thirdUserName + '\'' +
                ", thirdUserPic='" + thirdUserPic + '\'' +
                ", thirdUserDescribe='" + thirdUserDescribe + '\'' +
                ", url='" + url + '\'' +
                ", thirdCategroyId=" + thirdCategroyId +
                ", thirdCategroyIsUse=" + thirdCategroyIsUse +
                ", thirdCategroyName='" + thirdCategroyName + '\'' +
                ", firstImage='" + firstImage + '\'' +
                '}';
    }
}
