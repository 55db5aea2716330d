/*
 * Frame that shows a list of banner beans as a swipeable image banner. setData and
 * setDataWithStyle copy the list, report the shown ids and collect image URLs in trackShow, then
 * inflate a fresh layout in getBannerView, picked by layoutStyle, and replace any earlier child
 * with it. Clicks map the banner position back to a bean, hand it to PageUrlLogic and log
 * analytics. Attaching to a window starts auto play and detaching stops it, and indicatorHidden
 * picks the library's own indicator or the custom dot row.
 */
package com.bridarel.langooo.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bridarel.langooo.R;
import com.bridarel.langooo.api.PageUrlLogic;
import com.bridarel.langooo.call.TraceReporter;
import com.bridarel.langooo.ui.bean.BannerBean;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo_lib.qrcode.AnalyticsEvents;
import com.bridarel.langooo_lib.qrcode.StatisticsUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图
 */
public class HomeBannerView extends FrameLayout {

    private Banner bannerView;

    /**
     * Image URLs of the non-null banners in list order, filled by trackShow, so click positions
     * and dot indexes count only non-null entries.
     */
    private List<String> imageUrls = new ArrayList<>();
    private List<BannerBean> banners = new ArrayList<>();

    public HomeBannerView(@NonNull Context context) {
        super(context);
    }

    public HomeBannerView(@NonNull Context context,
                          @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置数据
     */
    public View setData(List<BannerBean> newBanners) {
        // A null or empty list leaves the current banner and data untouched.
        if (newBanners == null || newBanners.size() <= 0) {
            return this;
        }

        banners.clear();
        imageUrls.clear();
        banners.addAll(newBanners);
        // trackShow must run before getBannerView, since it fills imageUrls that the banner and
        // the dots are built from.
        trackShow(newBanners);

        removeAllViews();
        addView(getBannerView());

        return this;
    }

    public View setDataWithStyle(List<BannerBean> newBanners, int layoutStyle) {
        if (newBanners == null || newBanners.size() <= 0) {
            return this;
        }

        banners.clear();
        imageUrls.clear();
        banners.addAll(newBanners);
        trackShow(newBanners);

        removeAllViews();
        // Set before getBannerView reads it; setData keeps whatever value was set last.
        this.layoutStyle = layoutStyle;
        addView(getBannerView());

        return this;
    }

    /**
     * Zero selects item_bannar, any other value item_bannar_10.
     */
    private int layoutStyle;

    /**
     * 获取轮播图
     */
    private View getBannerView() {
        View bannerView;
        if (layoutStyle != 0) {
            bannerView = ResourceUtils.inflateViewById(R.layout.item_bannar_10);
        } else {
            bannerView = ResourceUtils.inflateViewById(R.layout.item_bannar);
        }
        this.bannerView = (Banner) bannerView.findViewById(R.id.banner);
        final LinearLayout indicatorLayout = (LinearLayout) bannerView.findViewById(R.id.ll_indicator);

        this.bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Positions count only non-null entries, matching imageUrls.
                BannerBean banner = null;
                for (BannerBean b : banners) {
                    // position counts down only on non-null beans: for [A, null, B], position 1
                    // skips the null and picks B.
                    if (b != null && position-- == 0) {
                        banner = b;
                        break;
                    }
                }
                if (banner == null) {
                    return;
                }
                onBannerClicked(banner);
                StatisticsUtils.trackEvent(getContext(), AnalyticsEvents.liveBanner);

                TraceReporter.reportActionWithTag(TraceReporter.TracePosition.BANNER, TraceReporter.TraceAction.LOOK, "" + banner.getId());
            }
        });

        // Auto play starts only from onAttachedToWindow or a call to startAutoPlay.
        this.bannerView.isAutoPlay(false);
        if (indicatorHidden) {
            if (indicatorLayout != null) {
                indicatorLayout.setVisibility(GONE);
            }
            this.bannerView.setBannerStyle(1);
            this.bannerView.setIndicatorGravity(6);
        } else {
            setupIndicator(indicatorLayout);
        }
        this.bannerView.setImageLoader(new BannerImageLoader());
        this.bannerView.update(imageUrls);
        return bannerView;
    }

    /**
     * Inflates one dot per shown (non-null) banner, all unselected. The page listener then marks
     * the selected one.
     */
    private void setupIndicator(final LinearLayout indicatorLayout) {
        // Without a dot row in the layout there is no custom indicator and no page listener.
        if (indicatorLayout == null) return;
        indicatorLayout.setVisibility(View.VISIBLE);
        indicatorLayout.removeAllViews();
        this.bannerView.setBannerStyle(0);
        for (int i = 0; i < imageUrls.size(); i++) {
            View indicatorView = ResourceUtils.inflateViewById(R.layout.banner_indicator_home);
            ImageView indicator = (ImageView) indicatorView
                    .findViewById(R.id.indicator);
            indicator.setBackgroundResource(R.drawable.banner_home_point_false);
            indicatorLayout.addView(indicatorView);
        }
        this.bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                    LinearLayout itemLayout = (LinearLayout) indicatorLayout.getChildAt(i);
                    final ImageView img = (ImageView) itemLayout.getChildAt(0);
                    // position is compared directly with the dot index; each dot's root is cast to
                    // LinearLayout and its first child is the image whose background is switched.
                    if (i == position) {
                        img.setBackgroundResource(R.drawable.banner_home_point_true);
                    } else {
                        img.setBackgroundResource(R.drawable.banner_home_point_false);
                    }
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != bannerView) {
            // Detaching disables swiping and stops auto play; attaching turns both back on.
            bannerView.setViewPagerIsScroll(false);
            bannerView.isAutoPlay(false);
            bannerView.stopAutoPlay();
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (null != bannerView) {
            bannerView.setViewPagerIsScroll(true);
            bannerView.isAutoPlay(true);
            bannerView.startAutoPlay();
        }
    }

    private void onBannerClicked(BannerBean banner) {
        if (banner == null) {
            return;
        }
        PageUrlLogic.getInstance()
                .handleBanner(getContext(), banner);
    }

    /**
     * 统计
     */
    private void trackShow(List<BannerBean> data) {
        String ids = "";
        for (int i = 0; i < data.size(); i++) {
            BannerBean banner = data.get(i);
            if (banner == null) {
                continue;
            }
            // Builds a comma-separated id list: ids [3, 5, 8] give "3,5,8", and a single bean
            // gives "3".
            if (i == 0 && data.size() == 1) {
                ids = "" + banner.getId();
            } else if (i == 0 && data.size() > 1) {
                ids = banner.getId() + ",";
            } else if (i < data.size() - 1 && data.size() > 1) {
                ids = ids + banner.getId() + ",";
            } else {
                ids = ids + banner.getId();
            }
            imageUrls.add(banner.getUrlImg());
        }
        // One SHOW report covers the whole list.
        TraceReporter.reportActionWithTag(TraceReporter.TracePosition.BANNER, TraceReporter.TraceAction.SHOW, ids);
    }

    public void startAutoPlay() {
        if (bannerView == null) return;
        bannerView.startAutoPlay();
    }

    public void stopAutoPlay() {
        if (bannerView == null) return;
        bannerView.stopAutoPlay();
    }

    /**
     * Defaults to true, so the dot row stays hidden unless setIndicatorHidden(false) is called
     * before data is set.
     */
    boolean indicatorHidden = true;

    public void setIndicatorHidden(boolean b) {
        this.indicatorHidden = b;
    }
}
