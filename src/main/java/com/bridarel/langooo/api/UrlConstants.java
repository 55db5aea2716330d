/*
 * Holds the fixed web addresses of pages the app opens in its web views. Most are hash-routed
 * pages on one web host, with a few banner pages on a second host. Several fields are non-final
 * statics, so other code can reassign them at runtime; the final ones cannot change. In the
 * hash-routed addresses any query text, such as "active=1" in dealActiveUrl, follows the "#".
 * java.net.URI reports it as part of the fragment rather than the query. PageUrlLogic opens
 * dealActiveUrl for its walletRecord page.
 */
package com.bridarel.langooo.api;

/**
 * Only static String fields, with no methods. watchLiveUrl ends in "accId=", so a caller has to
 * append a value before loading it. The two homeTip addresses differ only in their ua query value.
 */
public class UrlConstants {


    /**
     * Banner page on the second host. It is final, like the first two web pages, privacyPolicyUrl
     * and every address from linkSetUrl on.
     */
    public static final String appreciationDetailsUrl = "http://act.demoapp.example/#/banner/appreciationDetails";


    /**
     * Banner轮播Url
     */
    public final static String guidelinesUrl = "http://webview.demoapp.example/#/guidelines";

    /**
     * 常见问题Url
     */
    public final static String commonProblemsUrl = "http://webview.demoapp.example#/commonProblems";

    /**
     * 每日推荐找搭子话题
     */
    public static String recommendQuestionUrl = "http://webview.demoapp.example/#/recommendQuestion";

    /**
     * 设置标签页面
     */
    public static String setTagUrl = "http://webview.demoapp.example/#/setTag";

    /**
     * 广播授权协议
     */
    public static String broadcastProtocolUrl = "http://webview.demoapp.example/#/broadcastProtocol";

    /**
     * 直播间规则
     */
    public static String liveRulesUrl = "http://webview.demoapp.example/#/liveRules";

    /**
     * 邀请好友详情
     */
    public static String inviteDetailUrl = "http://webview.demoapp.example/#/invite/detail";

    /**
     * 邀请好友规则
     */
    public static String inviteRuleUrl = "http://webview.demoapp.example/#/invite/rule";

    /**
     * 收益记录
     */
    public static String earningsUrl = "http://webview.demoapp.example/#/Earnings";

    /**
     * 充值页面
     */
    public static String depositUrl = "http://webview.demoapp.example/#/deposit";

    /**
     * 帮助
     */
    public static String helpUrl = "http://webview.demoapp.example/#/help";

    /**
     * 任务中心
     */
    public static String questRewardsUrl = "http://webview.demoapp.example/#/questRewards";

    /**
     * 兑换流浪币
     */
    public static String exchangeMoneyUrl = "http://webview.demoapp.example/#/exchangeMoney";

    /**
     * 收益记录
     */
    public static String earningsRecordUrl = "http://webview.demoapp.example/#/earningsRecord";

    /**
     * 隐私政策
     */
    public static final String privacyPolicyUrl = "http://webview.demoapp.example/#/privacyPolicy";

    /**
     * 提现
     */
    public static String dealUrl = "http://webview.demoapp.example/#/deal";

    /**
     * 提现记录
     */
    public static String dealActiveUrl = "http://webview.demoapp.example/#/deal?active=1";

    /**
     *用户协议
     */
    public static String registerUrl = "http://webview.demoapp.example/#/userRegin";

    /**
     *联系客服
     */
    public static String contactKfUrl = "http://webview.demoapp.example/#/contactKF";

    /**
     *开通地
     */
    public static String onAppUrl = "http://webview.demoapp.example/#/onDemoapp";

    /**
     *关于我们
     */
    public static String aboutUrl = "http://webview.demoapp.example/#/about";

    /**首页个人推荐**/
    public static String anchorIndexUrl="http://webview.demoapp.example/#/anchorIndex";

    /**
     *充值  意见反馈
     */
    public static String feedbackUrl = "http://webview.demoapp.example/#/feedback";
    /**
     *支付遇到问题
     */
    public static String payProblemUrl = "http://webview.demoapp.example/#/payProblem  ";
    /**
     *ET计价  说明
     */
    public static String etDetailsUrl = "http://webview.demoapp.example/#/etDetails";
    /**
     *计价规范
     */
    public static String billingNormUrl = "http://webview.demoapp.example/#/billingNorm ";
    /**
     *预约须知
     */
    public static String reserveUserUrl = "http://webview.demoapp.example/#/reserveUser";
    /**
     *老师分销条件和等级说明
     */
    public static String teachGradeUrl = "http://webview.demoapp.example/#/teachGrade";
    /**
     *优惠券使用范围
     */
    public static String voucherUseUrl = "http://webview.demoapp.example/#/voucherUse";

    /**
     * A hash route on the main web host. Its value is final, unlike dealUrl or dealActiveUrl
     * above.
     */
    public static final String linkSetUrl = "http://webview.demoapp.example/#/linkSet";

    /**
     *直播规范
     */
    public static final String violationsUrl = "http://webview.demoapp.example/#/violations";

    /**
     * 云信视频，观看直播页面的h5
     */
    public static final String watchLiveUrl = "http://webview.demoapp.example/#/watchLive?accId=";



        /*<!--vivo 跳转地址 -->*/
        public static final String homeTipVivoUrl = "http://webview.demoapp.example/#/homeTip?ua=vivo";

        /*<!--oppo 跳转地址 -->*/
        public static final String homeTipOppoUrl = "http://webview.demoapp.example/#/homeTip?ua=oppo";

    /**
     * 附件说明
     */
    public static final String  attachmentRecordUrl = "http://webview.demoapp.example/#/attachmentRecord";

    /**
     *   我的约课页面
     */
    public static final String  myDestineUrl = "http://webview.demoapp.example/#/myDestine";

    /**
     *   约课价格设置页
     */
    public static final String  setLinkPriceUrl = "http://webview.demoapp.example/#/setLinkPrice";

    /**
     *   约课设置页
     */
    public static final String  destineSetUrl = "http://webview.demoapp.example/#/destineSet";

    /**
     *   约课轮播图跳转页
     */
    public static final String  destineUrl = "http://webview.demoapp.example/#/destine";

    /**
     *  假装在听歌页面
     **/
    public static final String  musicDetailsUrl = "http://act.demoapp.example/#/banner/musicDetails";

    /**
     * 大厅首页  红包/记忆
     */
    public static final String memoriesDetailsUrl="http://act.demoapp.example/#/banner/memoriesDetails";

    /**
     * 多量游戏页面（GameWebViewActivity）
     */
    public static final String duoliangGameUrl = "http://webview.demoapp.example/#/duoliangGame";

}
