/*
 * Groups five home sections, hotCommendVo, banners, line1V1Vo, liveShowVo and courseVo, all of
 * type HomeOnlineResponseSingleBean. Because every section shares that holder type, the builder of
 * the object decides which of each section's lists are filled. Each field has a plain getter and
 * setter and reads null until set.
 */
package com.bridarel.langooo.ui.response;

public class HomeOnlineResponseBean {
    /**
     * Each section is a separate object reference, so one instance could be assigned to two
     * sections and a change through either would show in both.
     */
    private HomeOnlineResponseSingleBean hotCommendVo;

    private HomeOnlineResponseSingleBean banners;

    private HomeOnlineResponseSingleBean line1V1Vo;

    private HomeOnlineResponseSingleBean liveShowVo;

    private HomeOnlineResponseSingleBean courseVo;

    public HomeOnlineResponseSingleBean getHotCommendVo() {
        return hotCommendVo;
    }

    public void setHotCommendVo(HomeOnlineResponseSingleBean hotCommendVo) {
        this.hotCommendVo = hotCommendVo;
    }

    public HomeOnlineResponseSingleBean getBanners() {
        return banners;
    }

    public void setBanners(HomeOnlineResponseSingleBean banners) {
        this.banners = banners;
    }

    public HomeOnlineResponseSingleBean getLine1V1Vo() {
        return line1V1Vo;
    }

    public void setLine1V1Vo(HomeOnlineResponseSingleBean line1V1Vo) {
        this.line1V1Vo = line1V1Vo;
    }

    public HomeOnlineResponseSingleBean getLiveShowVo() {
        return liveShowVo;
    }

    public void setLiveShowVo(HomeOnlineResponseSingleBean liveShowVo) {
        this.liveShowVo = liveShowVo;
    }

    public HomeOnlineResponseSingleBean getCourseVo() {
        return courseVo;
    }

    public void setCourseVo(HomeOnlineResponseSingleBean courseVo) {
        this.courseVo = courseVo;
    }
}
