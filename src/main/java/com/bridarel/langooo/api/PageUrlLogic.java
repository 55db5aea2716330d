/*
 * Routes a link string to an app screen or a web view. Links whose raw text starts with "langooo"
 * and whose host is in hosts are matched by their single path segment against the keyword table,
 * and their query parameters drive dispatchPage. Links starting with http in any letter case open
 * WebViewActivity or WebViewActivity2, chosen by a query flag. handleInnerUrl and handleBanner
 * share this flow; handleBanner also forwards the banner's share title, thumbnail and description.
 * Both return true once a target screen is started, and false for empty, unmatched or rejected
 * links, for a login redirect, or when a RuntimeException escapes.
 */
package com.bridarel.langooo.api;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bridarel.langooo.ui.activity.FansListActivity;
import com.bridarel.langooo.ui.activity.FindInfoDetailsActivity;
import com.bridarel.langooo.ui.activity.GameWebViewActivity;
import com.bridarel.langooo.ui.activity.LevelCourseDetailsActivity;
import com.bridarel.langooo.ui.activity.LevelCourseSpellDetailsActivity;
import com.bridarel.langooo.ui.activity.LoginPswActivity;
import com.bridarel.langooo.ui.activity.MainTabActivity;
import com.bridarel.langooo.ui.activity.StudyVideoActivity;
import com.bridarel.langooo.ui.activity.UcCourseDetailActivity;
import com.bridarel.langooo.ui.activity.UserCenterActivity;
import com.bridarel.langooo.ui.activity.WebViewActivity;
import com.bridarel.langooo.ui.activity.WebViewActivity2;
import com.bridarel.langooo.ui.activity.cc.CcLiveLoginActivity;
import com.bridarel.langooo.ui.activity.conversation.ConversationDetailActivity;
import com.bridarel.langooo.ui.activity.conversation.ConversationListActivity;
import com.bridarel.langooo.ui.activity.sign.SignTaskActivity;
import com.bridarel.langooo.ui.bean.BannerBean;
import com.bridarel.langooo.ui.bean.ShareBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo.utils.StringUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * @describe 页面跳转逻辑处理**/


public class PageUrlLogic {

    /**
     * Tag for the tagged log calls in this class.
     */
    private static String logTag = "PageUrlLogic";
    /**
     * Maps each keyword to a page index. It is read only through getPageIndexMap, which fills it
     * on first use, so it stays null until the first inner link is matched.
     */
    private HashMap<String, Integer> pageIndexMap;
    // hosts
    private static final String[] hosts = {"api.demoapp.example", "test.api.demoapp.example"};

    /**
     * Private, so the only instance is the one Holder creates.
     */
    private PageUrlLogic() {}

    /**
     * The JVM initialises Holder on first access, so INSTANCE is created on the first getInstance
     * call and only once.
     */
    private static class Holder {
        private static final PageUrlLogic INSTANCE = new PageUrlLogic();
    }

    public static final PageUrlLogic getInstance() {
        return PageUrlLogic.Holder.INSTANCE;
    }

    /**
     * 判断是内部使用自定义协议Url
     * @param pageUrl 链接
     * @return Boolean
     */
    private boolean isInnerAppUrl(String pageUrl) {
        // Both tests must pass: the raw string must start with the "langooo" prefix, and its
        // parsed host must be one of hosts. An empty or null string goes straight to false.
        if (!TextUtils.isEmpty(pageUrl)) {
            LogUtils.logInfo(pageUrl);
            if (startsWithAppScheme(pageUrl) && isAppDomain(pageUrl)) {
                LogUtils.logTaggedError(logTag, "is deal inner demoapp url:" + true);
                return true;
            }
        }
        LogUtils.logTaggedError(logTag, "is deal inner demoapp url:" + false);
        return false;
    }

    /**
     * 判断是http或https开头的Url
     * @param pageUrl 链接
     * @return Boolean
     */
    private boolean isHttpUrl(String pageUrl) {
        // Only reached from the two entry points after the inner-link test has failed.
        if (!TextUtils.isEmpty(pageUrl) && isHttpScheme(pageUrl)) {
            LogUtils.logTaggedError(logTag, "is deal http url:" + true);
            return true;
        }
        LogUtils.logTaggedError(logTag, "is deal  http url:" + false);
        return false;
    }

    /**
     * 包含应用域名
     * @param pageUrl 链接
     * @return Boolean
     */
    private boolean isAppDomain(String pageUrl) {
        try {
            if (!TextUtils.isEmpty(pageUrl)) {
                // A string java.net.URI cannot parse throws URISyntaxException and ends in false
                // below. A URI with no authority gives a null host, which also ends in false.
                URI pageUri = new URI(pageUrl);
                String host = pageUri.getHost();
                LogUtils.logTaggedError(logTag, "deal domain host:" + host);
                if (!TextUtils.isEmpty(host)) {
                    for (String hostItem : hosts) {
                        // Case-sensitive whole-host comparison, so a subdomain, or a host that
                        // differs only in letter case, does not match.
                        if (host.equals(hostItem)) {
                            LogUtils.logTaggedError(logTag, "is contain domain host:" + true);
                            return true;
                        }
                    }
                }
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        LogUtils.logTaggedError(logTag, "is contain domain host:" + false);
        return false;
    }

    /**
     * 是否以自定义协议开头
     * @param pageUrl 链接
     * @return Boolean
     */
    private boolean startsWithAppScheme(String pageUrl) {
        // Case-sensitive prefix test on the raw string, done before any URI parsing.
        if (!TextUtils.isEmpty(pageUrl) && pageUrl.startsWith("langooo")) {
            LogUtils.logTaggedError(logTag, "is inner url start with demoapp://" + true);
            return true;
        }
        LogUtils.logTaggedError(logTag, "is inner url start with demoapp://" + false);
        return false;
    }

    /**
     * 是否以http或https开头
     * @param pageUrl 链接
     * @return Boolean
     */
    private boolean isHttpScheme(String pageUrl) {
        return !TextUtils.isEmpty(pageUrl) && (pageUrl.startsWith("http")
                || pageUrl.startsWith("https") || pageUrl.toLowerCase().startsWith("http")
                || pageUrl.toLowerCase().startsWith("https"));
    }

    /**
     * 解析Url的参数
     * @param uri 链接
     * @return HashMap<String, String>
     */
    private HashMap<String, String> parseQueryParams(String uri) {
        HashMap<String, String> queryParams = new HashMap<>();
        try {
            URI innerUri = new URI(uri);
            // URLEncodedUtils reads the URI's query and decodes names and values as UTF-8. For
            // example, "?toUid=42&x=a%20b" gives toUid→"42" and x→"a b".
            List<NameValuePair> params = URLEncodedUtils.parse(innerUri, "UTF-8");
            int innerCount = params.size();
            for (int i = 0; i < innerCount; i++) {
                NameValuePair item = params.get(i);
                if (item != null) {
                    // A repeated name keeps only its last value, because put overwrites.
                    queryParams.put(item.getName(), item.getValue());
                }
            }
        } catch (URISyntaxException e) {
            // On a malformed URI the map comes back empty, so dispatchPage sees every parameter as
            // null.
            e.printStackTrace();
        }
        return queryParams;
    }

    /**
     * HandleUrl
     * @param activity Activity?
     * @param pageUrl 链接
     * @return Boolean
     */
    public boolean handleInnerUrl(Context activity, String pageUrl) {
        // Any RuntimeException from parsing or from starting an activity is caught below and
        // returned as false.
        try {
            LogUtils.logTaggedError(logTag, "inner url:" + pageUrl);
            if (TextUtils.isEmpty(pageUrl)) {
                return false;
            }

            // deal: 判断是否是自定义协议开头的内部链接
            if (isInnerAppUrl(pageUrl)) {
                try {
                    // The string is parsed again here for its path; isAppDomain parsed it only to
                    // read the host.
                    URI pageUri = new URI(pageUrl);
                    String path = pageUri.getPath();
                    // deal: 获取内部url的path
                    LogUtils.logTaggedError(logTag, "inner url path is:" + path);
                    if (!TextUtils.isEmpty(path)) {
                        // split drops trailing empty strings. So "/fansList" and "/fansList/" both
                        // give ["", "fansList"] and pass the length check, while "/a/b" gives
                        // three parts and is rejected.
                        String[] pageKeywords = path.split("/");
                        // deal: 获取path内的关键key
                        if (pageKeywords != null && pageKeywords.length == 2) {
                            String pageKeyword = pageKeywords[1];
                            LogUtils.logTaggedError(logTag, "inner url keywords is:" + pageKeyword);
                            int pageIndex = 0;
                            // An unknown keyword gives null, so pageIndex stays 0. The table's
                            // indexes start at 1, so 0 can only mean no page.
                            Integer index = getPageIndexMap().get(pageKeyword);
                            if (index != null) {
                                pageIndex = index;
                            }
                            if (pageIndex > 0) {
                                HashMap<String, String> queryParams = parseQueryParams(pageUrl);
                                // The parameters come from the full URL. For example, path
                                // "/userCenter" with query "toUid=42" maps to index 2 and opens
                                // the user centre for id 42.
                                return dispatchPage(activity, pageIndex, queryParams);
                            }
                        }
                    }

                } catch (URISyntaxException e) {
                    // The constructor declares this checked exception. The same string was already
                    // parsed successfully in isAppDomain.
                    e.printStackTrace();
                }
            } else {
                // deal: 其次判断是否是web链接
                LogUtils.logTaggedError(logTag, "inner url is http url:" + pageUrl);
                // Only reached when the inner-link test fails. An inner link with an unknown
                // keyword never gets here and ends in false.
                if (isHttpUrl(pageUrl)) {
                    // The query flag appNavigationHidden=1 selects WebViewActivity2; otherwise
                    // WebViewActivity opens. Both get an empty title and -1 as the request code
                    // argument.
                    if (isAppBarHidden(pageUrl)) {
                        WebViewActivity2.startWithOptions(activity, pageUrl, "", true, false, -1,
                                false, "", "",false);
                    } else {
                        WebViewActivity.start(activity, pageUrl, "", true, false, -1,
                                false, "", "",
                                "", "");
                    }
                    // Returns true as soon as either web view is started.
                    return true;
                }

            }
        } catch (RuntimeException e) {
            // A failure while parsing or starting a screen is reported as "not handled" instead of
            // reaching the caller.
            return false;
        }

        // Reached for inner links with a bad path or unknown keyword, for dispatches that return
        // false, and for strings that are neither inner nor http links.
        return false;
    }

    /**
     * 处理Banner
     * @param activity Activity
     * @param bean BannerBean
     * @return Boolean
     */
    public boolean handleBanner(Context activity, BannerBean bean) {
        // A null banner is not handled; its URL is read only after this check.
        if (bean == null) {
            return false;
        }
        try {
            // 检测是否有效
            String pageUrl = bean.getLangoooUrl();
            if (TextUtils.isEmpty(pageUrl)) {
                return false;
            }


            LogUtils.logTaggedError(logTag, "inner url:" + pageUrl);
            // deal: 判断是否是自定义协议开头的内部链接
            if (isInnerAppUrl(pageUrl)) {
                try {
                    // Same inner-link parsing and dispatch as handleInnerUrl; only the web branch
                    // below differs.
                    URI pageUri = new URI(pageUrl);
                    String path = pageUri.getPath();
                    // deal: 获取内部url的path
                    LogUtils.logTaggedError(logTag, "inner url path is:" + path);
                    if (!TextUtils.isEmpty(path)) {
                        String[] pageKeywords = path.split("/");
                        // deal: 获取path内的关键key
                        if (pageKeywords != null && pageKeywords.length == 2) {
                            String pageKeyword = pageKeywords[1];
                            LogUtils.logTaggedError(logTag, "inner url keywords is:" + pageKeyword);
                            int pageIndex = 0;
                            Integer index = getPageIndexMap().get(pageKeyword);
                            if (index != null) {
                                pageIndex = index;
                            }
                            if (pageIndex > 0) {
                                HashMap<String, String> queryParams = parseQueryParams(pageUrl);
                                return dispatchPage(activity, pageIndex, queryParams);
                            }
                        }
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            } else {
                // deal: 其次判断是否是web链接
                LogUtils.logTaggedError(logTag, "inner url is http url:" + pageUrl);
                if (isHttpUrl(pageUrl)) {
                    // The URL is read again from the bean, with null mapped to "", and must pass
                    // StringUtils.isUrl. If it fails, the method falls through to false even
                    // though the string passed isHttpUrl.
                    String webUrl = StringUtils.nullToEmpty(bean.getLangoooUrl());
                    boolean hiddenAppBar = isAppBarHidden(webUrl);
                    ShareBean shareResponse = bean.getShareResponse();
                    if (!TextUtils.isEmpty(webUrl) && StringUtils.isUrl(webUrl)) {
                        // With share data, the title, thumbnail and description go to the web
                        // view, each null mapped to "", and the argument after the request code is
                        // true.
                        if (shareResponse != null) {
                            if (hiddenAppBar) {
                                WebViewActivity2.startWithOptions(activity, webUrl,
                                        StringUtils.nullToEmpty(shareResponse.getShareTitle()), true, false,
                                        WebViewActivity.REQUEST_CODE, true, StringUtils.nullToEmpty(shareResponse.getShareThumbnail()),
                                        StringUtils.nullToEmpty(shareResponse.getShareDesc()), false);
                            } else {
                                WebViewActivity.start(activity, webUrl,
                                        StringUtils.nullToEmpty(shareResponse.getShareTitle()), true, false,
                                        WebViewActivity.REQUEST_CODE, true, StringUtils.nullToEmpty(shareResponse.getShareThumbnail()),
                                        StringUtils.nullToEmpty(shareResponse.getShareDesc()), "", "");
                            }
                        } else {
                            // Without share data, the same activity choice applies with an empty
                            // title and extras and false after the request code. The request code
                            // is WebViewActivity.REQUEST_CODE here, where handleInnerUrl passes
                            // -1.
                            if (hiddenAppBar) {
                                WebViewActivity2.startWithOptions(activity, webUrl, "", true, false,
                                        WebViewActivity.REQUEST_CODE, false, "", "", false);
                            } else {
                                WebViewActivity.start(activity, webUrl, "", true, false,
                                        WebViewActivity.REQUEST_CODE, false, "", "",
                                        "", "");
                            }
                        }
                        return true;
                    }
                }
            }
        } catch (RuntimeException e) {
            return false;
        }

        // Falls through here when an inner link cannot be dispatched or an http link fails
        // StringUtils.isUrl.
        return false;
    }

    /**
     * 页面映射表
     * @return HashMap<String, Integer>
     */
    private HashMap<String, Integer> getPageIndexMap() {
        // Built on the first call, and rebuilt if the map is ever empty. Indexes 1 to 15 each
        // match one branch of dispatchPage, so a new keyword needs a matching branch there.
        if (pageIndexMap == null || pageIndexMap.size() == 0) {
            pageIndexMap = new HashMap<>();
            pageIndexMap.put("goodCourse", 1);
            pageIndexMap.put("userCenter", 2);
            pageIndexMap.put("fansList", 3);
            pageIndexMap.put("walletRecord", 4);
            pageIndexMap.put("ccLive", 5);
            pageIndexMap.put("openClass", 6);//1对多直播页面(公开课)
            pageIndexMap.put("openClassGroup", 7);//拼课直播页面(公开课)
            pageIndexMap.put("newsDetail", 8);//资讯详情页面
            pageIndexMap.put("userLiveCourse", 9);//1对多直播页面 (生活)
            pageIndexMap.put("mainPage", 10);//跳到主页面
            pageIndexMap.put("conversationList", 11);//跳私信列表
            pageIndexMap.put("conversationDetail", 12);//跳私信详情
            pageIndexMap.put("signTask", 13);//签到页
            pageIndexMap.put("videoDetail", 14);// 视频页面
            pageIndexMap.put("duoliangPage", 15);// 多亮游戏页面
        }
        return pageIndexMap;
    }

    /**
     * 自定义页面内跳转
     * @param activity Activity
     * @param pageIndex 链接
     * @param params 参数
     * @return Boolean
     */
    private boolean dispatchPage(Context activity, int pageIndex,
                                 HashMap<String, String> params) {
        // Most branches that take an id check it with isInvalidId or TextUtils.isEmpty. They
        // return false without opening a screen when the id is missing or not positive.
        LogUtils.logTaggedError(logTag, "inner url pageIndex(goto page index):" + pageIndex);

        // 跳转到详情页
        if (pageIndex == 1) {
            // courseId must be a positive integer string. For example, "12" opens course 12, while
            // "0", "" or a missing key returns false.
            String courseId = params.get("courseId");
            if (isInvalidId(courseId)) return false;
            LevelCourseDetailsActivity.start(activity, StringUtils.toInt(courseId), false);
            return true;
            // 跳转到个人中心页
        } else if (pageIndex == 2) {
            String toUid = params.get("toUid");
            if (isInvalidId(toUid)) return false;
            UserCenterActivity.launch(activity,StringUtils.toInt(toUid));
            return true;
            // 跳转到粉丝列表页
        } else if (pageIndex == 3) {
            String toUid = params.get("toUid");
            if (isInvalidId(toUid)) return false;
            FansListActivity.start(activity, StringUtils.toInt(toUid));
            return true;
            // 跳转到钱包记录页
        } else if (pageIndex == 4) {
            // Wallet record needs a session. With no user, the login screen starts and false is
            // returned, so the caller sees the link as unhandled; the web page is never opened.
            if (redirectToLoginIfNeeded(activity)) return false;
            // deal: 钱包记录页是用h5实现的
            WebViewActivity2.open(activity, UrlConstants.dealActiveUrl);
            return true;
            // 跳转到直播页
        } else if (pageIndex == 5) {
            // 查看是否有账号
            if (redirectToLoginIfNeeded(activity)) return false;

            // getUser() is non-null here, because the login check above returned false.
            String nickname = SessionHelper.getUser().getNickName();
            String liveRoomId = params.get("liveRoomId");
            // The room id is only checked for emptiness and is passed on as a string, not
            // converted.
            if (TextUtils.isEmpty(liveRoomId)) {
                return false;
            }
            CcLiveLoginActivity.startLive(activity, liveRoomId, nickname);
            return true;
            // 跳转到直播间页面
        } else if (pageIndex == 6) {
            // ensure course id is valid
            String courseId = params.get("courseId");
            if (isInvalidId(courseId)) return false;
            // Index 6 opens the same course details screen, with the same arguments, as index 1.
            LevelCourseDetailsActivity.start(activity, StringUtils.toInt(courseId), false);
            return true;
            //拼课直播页面(公开课)
        } else if (pageIndex == 7) {
            // ensure course id is valid
            String courseId = params.get("courseId");
            if (isInvalidId(courseId)) return false;
            // Uses the same id rule as index 6, but opens the spell details screen.
            LevelCourseSpellDetailsActivity.start(activity, StringUtils.toInt(courseId), false);
            return true;
        } else if (pageIndex == 8) {
            //资讯详情页面
            String newsId = params.get("newsId");
            if (isInvalidId(newsId)) return false;
            FindInfoDetailsActivity.start(activity, StringUtils.toInt(newsId));
            return true;
        } else if (pageIndex == 9) {
            String courseId = params.get("courseId");
            if (isInvalidId(courseId)) return false;
            UcCourseDetailActivity.start(activity, StringUtils.toInt(courseId));
            return true;
        } else if (pageIndex == 10) {
            //跳转主页面
            activity.startActivity(new Intent(activity, MainTabActivity.class));
            // The main tab screen needs no parameters and is started with a plain Intent from the
            // given context.
            return true;
        } else if (pageIndex == 11) {
            ConversationListActivity.start(activity);
            return true;
        } else if (pageIndex == 12) {

            String conversationId = params.get("conversationId");
            // conversationId is converted with StringUtils.toInt and the screen always starts, so
            // this branch returns true whatever the id.
            ConversationDetailActivity.start(activity, StringUtils.toInt(conversationId));
            return true;
        } else if (pageIndex == 13) {

            SignTaskActivity.launch(activity);
            return true;
        } else if (pageIndex == 14) {

            String videoId = params.get("videoId");
            // videoId is handled the same way: it is converted, passed on, and true is returned.
            StudyVideoActivity.startWithShortVideo(activity,StringUtils.toInt(videoId));
            return true;
        } else if (pageIndex == 15) {
            String duoliangPage = params.get("duoliangPage");
            // GameWebViewActivity is started with the context alone.
            GameWebViewActivity.start(activity);
            return true;
        }

        // no matching page
        return false;
    }

    /**
     * 是否跳转到登陆页
     * @param activity  context
     * @return Boolean
     */
    private boolean redirectToLoginIfNeeded(Context activity) {
        if (SessionHelper.getUser() == null) {
            // With no user in the session, starts the login screen for result with request code
            // 100. Returning true tells dispatchPage to stop.
            LoginPswActivity.startForResult(activity, 100);
            return true;
        }
        return false;
    }

    /**
     * String哦 Id是否合法
     * @param idStr 主键id
     * @return Boolean
     */
    private boolean isInvalidId(String idStr) {
        // Invalid when empty or when StringUtils.toInt gives zero or less; for example "7" passes,
        // while "0" and "-3" fail.
        return TextUtils.isEmpty(idStr) || StringUtils.toInt(idStr) <= 0;
    }

    /**
     * 详情页顶部bar是否隐藏
     * @param webUrl web链接
     * @return boolean
     */
    private boolean isAppBarHidden(String webUrl) {
        LogUtils.logTaggedError(logTag, "inner url is http about isHiddenWebViewAppBar:" + webUrl);
        try {
            if (!TextUtils.isEmpty(webUrl)) {
                HashMap<String, String> params = new HashMap<>();
                String[] originArr = webUrl.split("\\?");
                // Exactly one "?" is required. With none, or with more than one, the map stays
                // empty and the result is false.
                if (originArr != null && originArr.length == 2) {
                    String pureUrl = originArr[1];
                    if (!TextUtils.isEmpty(pureUrl)) {
                        if (pureUrl.contains("&")) {
                            String[] paramsArr = pureUrl.split("&");
                            if (paramsArr != null && paramsArr.length > 0) {
                                for (String itemStr : paramsArr) {
                                    if (!TextUtils.isEmpty(itemStr)) {
                                        // A pair is kept only with exactly one "=" and a non-empty
                                        // value, so "flag", "a=" and "a=b=c" are skipped. Nothing
                                        // is URL-decoded.
                                        String[] itemArr = itemStr.split("=");
                                        if (itemArr != null && itemArr.length == 2) {
                                            params.put(itemArr[0], itemArr[1]);
                                        }
                                    }
                                }
                            }
                        } else {
                            String[] itemArr = pureUrl.split("=");
                            if (itemArr != null && itemArr.length == 2) {
                                params.put(itemArr[0], itemArr[1]);
                            }
                        }
                    }
                }

                String barFlagStr = params.get("appNavigationHidden");
                // Only the exact value "1" hides the bar; values such as "true" or "0" keep it
                // shown.
                return !TextUtils.isEmpty(barFlagStr) && "1".equals(barFlagStr) ? true : false;
            }
        } catch (RuntimeException e) {
            // Any runtime failure while splitting leaves the bar visible.
            return false;
        }
        return false;
    }
}
