// Stand-in for UMeng share's WeChat mini program card: a web page (the link shown where the mini
// program can't open) plus the mini program's id and page path.
package com.umeng.socialize.media;

public class UMMin extends UMWeb {

    private String path;
    private String userName;

    public UMMin(String webUrl) {
        super(webUrl);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPath() {
        return path;
    }

    public String getUserName() {
        return userName;
    }
}
