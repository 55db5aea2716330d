/*
 * Declares the client's HTTP API as a Retrofit interface: each method is a POST endpoint whose
 * request bean is sent as the body and whose reply is wrapped in BaseResponse around a typed
 * payload. Callers get an Observable. With Retrofit's RxJava adapter, no request is sent until
 * someone subscribes, and each new subscription sends the request again. Three upload methods
 * differ from the rest. Instead of a single body, they take a map of named RequestBody parts, and
 * each map key becomes the name of one multipart part.
 */
package com.bridarel.langooo.http;

import com.bridarel.langooo.api.base.BaseRequestBean;
import com.bridarel.langooo.api.base.BaseResponse;
import com.bridarel.langooo.ui.bean.ActiveBean;
import com.bridarel.langooo.ui.bean.ActiveSceneListBean;
import com.bridarel.langooo.ui.bean.AddressBean;
import com.bridarel.langooo.ui.bean.AlBuyAppointmentTimeBean;
import com.bridarel.langooo.ui.bean.AlreadyBuyCourseBean;
import com.bridarel.langooo.ui.bean.AlreadyBuyOpenClassBean;
import com.bridarel.langooo.ui.bean.AlreadyBuySpokenBean;
import com.bridarel.langooo.ui.bean.ApplyTeacherTagBean;
import com.bridarel.langooo.ui.bean.BannerBean;
import com.bridarel.langooo.ui.bean.ChatQuestionBean;
import com.bridarel.langooo.ui.bean.CityBean;
import com.bridarel.langooo.ui.bean.CommentCommonBean;
import com.bridarel.langooo.ui.bean.CommentCommonReplyBean;
import com.bridarel.langooo.ui.bean.CommentOnlineBean;
import com.bridarel.langooo.ui.bean.ConversationBean;
import com.bridarel.langooo.ui.bean.CouponBean;
import com.bridarel.langooo.ui.bean.CourseCategoryBean;
import com.bridarel.langooo.ui.bean.CourseCommentBean;
import com.bridarel.langooo.ui.bean.CourseCommentListBean;
import com.bridarel.langooo.ui.bean.CourseDetailBean;
import com.bridarel.langooo.ui.bean.CourseDetailOutlineListBean;
import com.bridarel.langooo.ui.bean.CourseListBean;
import com.bridarel.langooo.ui.bean.CourseManagementCourseBean;
import com.bridarel.langooo.ui.bean.CourseOutlineDetailBean;
import com.bridarel.langooo.ui.bean.DurationLeangthUnityBean;
import com.bridarel.langooo.ui.bean.EditUserInfoBean;
import com.bridarel.langooo.ui.bean.EncryptionUserInfoBean;
import com.bridarel.langooo.ui.bean.ExercisesBean;
import com.bridarel.langooo.ui.bean.ExercisesChapterBean;
import com.bridarel.langooo.ui.bean.ExercisesHomeBean;
import com.bridarel.langooo.ui.bean.FansListBean;
import com.bridarel.langooo.ui.bean.FindInfoBean;
import com.bridarel.langooo.ui.bean.FindRecommendBean;
import com.bridarel.langooo.ui.bean.ImportWordBean;
import com.bridarel.langooo.ui.bean.IntroImgListBean;
import com.bridarel.langooo.ui.bean.InviteDetailBean;
import com.bridarel.langooo.ui.bean.LabelBean;
import com.bridarel.langooo.ui.bean.LaunchBean;
import com.bridarel.langooo.ui.bean.LearnDataBean;
import com.bridarel.langooo.ui.bean.LessonCategoryBean;
import com.bridarel.langooo.ui.bean.LessonsBean;
import com.bridarel.langooo.ui.bean.LessonsBuyBean;
import com.bridarel.langooo.ui.bean.LessonsGoodBean;
import com.bridarel.langooo.ui.bean.LessonsQualityBean;
import com.bridarel.langooo.ui.bean.LevelCourseCatalogueBean;
import com.bridarel.langooo.ui.bean.ListenBean;
import com.bridarel.langooo.ui.bean.ListenDetailsBean;
import com.bridarel.langooo.ui.bean.LiveBean;
import com.bridarel.langooo.ui.bean.LiveListBean;
import com.bridarel.langooo.ui.bean.LiveRoomBean;
import com.bridarel.langooo.ui.bean.LiveRoomGiftBean;
import com.bridarel.langooo.ui.bean.MarkBean;
import com.bridarel.langooo.ui.bean.MarkDetailsBean;
import com.bridarel.langooo.ui.bean.MarkListBean;
import com.bridarel.langooo.ui.bean.MineLikeListBean;
import com.bridarel.langooo.ui.bean.MsgListBean;
import com.bridarel.langooo.ui.bean.MsgSelfDetailsBean;
import com.bridarel.langooo.ui.bean.MsgSelfListBean;
import com.bridarel.langooo.ui.bean.OnlineConnectUserInfo;
import com.bridarel.langooo.ui.bean.ProvinceBean;
import com.bridarel.langooo.ui.bean.RecommendAllClassifyResponseBean;
import com.bridarel.langooo.ui.bean.RecommendBean;
import com.bridarel.langooo.ui.bean.RecommendTitleBean;
import com.bridarel.langooo.ui.bean.SceneHomeBean;
import com.bridarel.langooo.ui.bean.SceneListBean;
import com.bridarel.langooo.ui.bean.SceneWordBean;
import com.bridarel.langooo.ui.bean.ShortVideoBean;
import com.bridarel.langooo.ui.bean.ShortVideoClassifyBean;
import com.bridarel.langooo.ui.bean.ShortVideoCommentBean;
import com.bridarel.langooo.ui.bean.ShortVideoCommentReplyBean;
import com.bridarel.langooo.ui.bean.ShortVideoPlayNumRequestBean;
import com.bridarel.langooo.ui.bean.ShortVideoStudyBean;
import com.bridarel.langooo.ui.bean.SignHomeWindowBean;
import com.bridarel.langooo.ui.bean.StudentsBean;
import com.bridarel.langooo.ui.bean.SubtitleCommentBean;
import com.bridarel.langooo.ui.bean.TeachCourseSuperBean;
import com.bridarel.langooo.ui.bean.TeacherOnlineBean;
import com.bridarel.langooo.ui.bean.TeacherOnlineStatusResponse;
import com.bridarel.langooo.ui.bean.TitleBean;
import com.bridarel.langooo.ui.bean.TrainBean;
import com.bridarel.langooo.ui.bean.TrainTitleBean;
import com.bridarel.langooo.ui.bean.UcCommentsBean;
import com.bridarel.langooo.ui.bean.UcCommentsReplyBean;
import com.bridarel.langooo.ui.bean.UcOpenClassBean;
import com.bridarel.langooo.ui.bean.UserBean;
import com.bridarel.langooo.ui.bean.UserCenterCommentsBean;
import com.bridarel.langooo.ui.bean.UserCourseBean;
import com.bridarel.langooo.ui.bean.UserCourseStudentBean;
import com.bridarel.langooo.ui.bean.VerificationCodeBean;
import com.bridarel.langooo.ui.bean.WordTransBean;
import com.bridarel.langooo.ui.bean.YxAccountBean;
import com.bridarel.langooo.ui.bean.YxChannelBean;
import com.bridarel.langooo.ui.bean.YxHomeBean;
import com.bridarel.langooo.ui.bean.YxLiveEndGiftPopularity;
import com.bridarel.langooo.ui.bean.YxLivePullInfoBean;
import com.bridarel.langooo.ui.bean.answer.AnswerQueBean;
import com.bridarel.langooo.ui.bean.home.HomeMaskTipBean;
import com.bridarel.langooo.ui.bean.sign.SignDetailBean;
import com.bridarel.langooo.ui.bean.sign.SignTaskBean;
import com.bridarel.langooo.ui.bean.sign.SignTaskDetailBean;
import com.bridarel.langooo.ui.bean.sign.SignWatchBean;
import com.bridarel.langooo.ui.bean.sign.SignWindowBean;
import com.bridarel.langooo.ui.request.ActivePrizeRequsetBean;
import com.bridarel.langooo.ui.request.ActvieSaveScoreRequestBean;
import com.bridarel.langooo.ui.request.AddMarkRequsetBean;
import com.bridarel.langooo.ui.request.AddSharePointRequestBean;
import com.bridarel.langooo.ui.request.AnswerQueRequestBean;
import com.bridarel.langooo.ui.request.ApplyForTeacherRequestBean;
import com.bridarel.langooo.ui.request.AppointmentDiaMsgRequestBean;
import com.bridarel.langooo.ui.request.AppointmentTeacherRequestBean;
import com.bridarel.langooo.ui.request.BindingLoginRequestBean;
import com.bridarel.langooo.ui.request.CancelHomeRecommendFocusonRequestBean;
import com.bridarel.langooo.ui.request.CharListRequestBean;
import com.bridarel.langooo.ui.request.ChatTotalScoreRequestBean;
import com.bridarel.langooo.ui.request.CityListRequestBean;
import com.bridarel.langooo.ui.request.ClickGameRequestBean;
import com.bridarel.langooo.ui.request.CollectRequestBean;
import com.bridarel.langooo.ui.request.CommentListRequestBean;
import com.bridarel.langooo.ui.request.CommentOnlineRequestBean;
import com.bridarel.langooo.ui.request.CommentRequestBean;
import com.bridarel.langooo.ui.request.CommonCategoryIdListRequestBean;
import com.bridarel.langooo.ui.request.CommonIdRequestBean;
import com.bridarel.langooo.ui.request.CommonListRequestBean;
import com.bridarel.langooo.ui.request.CommonRequestBean;
import com.bridarel.langooo.ui.request.CommonTeacherIdListRequestBean;
import com.bridarel.langooo.ui.request.CommonToUidRequestBean;
import com.bridarel.langooo.ui.request.CommonTopicIdRequestBean;
import com.bridarel.langooo.ui.request.CommonTypeRequestBean;
import com.bridarel.langooo.ui.request.ConnectTimePayRequestBean;
import com.bridarel.langooo.ui.request.CouponListRequestBean;
import com.bridarel.langooo.ui.request.CourseAppointmentRequestBean;
import com.bridarel.langooo.ui.request.CourseCommentListRequestBean;
import com.bridarel.langooo.ui.request.CourseCommentRequestBean;
import com.bridarel.langooo.ui.request.CourseIdRequestBean;
import com.bridarel.langooo.ui.request.CourseManagementOpenClassRequestBean;
import com.bridarel.langooo.ui.request.CourseManagementRequestBean;
import com.bridarel.langooo.ui.request.CoursePayRequestBean;
import com.bridarel.langooo.ui.request.CourseRequestBean;
import com.bridarel.langooo.ui.request.CourseSettingListRequestBean;
import com.bridarel.langooo.ui.request.CourseTakeDownRequestBean;
import com.bridarel.langooo.ui.request.DeleteCommentRequestBean;
import com.bridarel.langooo.ui.request.DeleteCourseRequestBean;
import com.bridarel.langooo.ui.request.DownLoadCourseListRequestBean;
import com.bridarel.langooo.ui.request.DurationListRequestBean;
import com.bridarel.langooo.ui.request.ExercisesDetailsRequestBean;
import com.bridarel.langooo.ui.request.ExercisesResultRequestBean;
import com.bridarel.langooo.ui.request.FindExercisesLisRequestBean;
import com.bridarel.langooo.ui.request.FindRecommendRequestBean;
import com.bridarel.langooo.ui.request.FlowRequestBean;
import com.bridarel.langooo.ui.request.GengRequestBean;
import com.bridarel.langooo.ui.request.GetCouponRequestBean;
import com.bridarel.langooo.ui.request.HomeRecommendListResponseBean;
import com.bridarel.langooo.ui.request.InitAPPDataRequestBean;
import com.bridarel.langooo.ui.request.InitUmengDeviceTokenRequestBean;
import com.bridarel.langooo.ui.request.LevelDetailsRequestBean;
import com.bridarel.langooo.ui.request.ListenDetailsRequestBean;
import com.bridarel.langooo.ui.request.LoginRequestBean;
import com.bridarel.langooo.ui.request.MakeSureRoleRequestBean;
import com.bridarel.langooo.ui.request.MarkListRequestBean;
import com.bridarel.langooo.ui.request.MarkRequestBean;
import com.bridarel.langooo.ui.request.MineCreatShortVideoRequestBean;
import com.bridarel.langooo.ui.request.MoreShortVideoRequestBean;
import com.bridarel.langooo.ui.request.MsgListRequestBean;
import com.bridarel.langooo.ui.request.MsgNumRequestBean;
import com.bridarel.langooo.ui.request.NotifyRequestBean;
import com.bridarel.langooo.ui.request.OnlineConnectUserRequestBean;
import com.bridarel.langooo.ui.request.OpenClassCommentRequestBean;
import com.bridarel.langooo.ui.request.OpenClassDetailRequestBean;
import com.bridarel.langooo.ui.request.OpenClassListRequestBean;
import com.bridarel.langooo.ui.request.OrderDetailsRequestBean;
import com.bridarel.langooo.ui.request.OrderIdRequestBean;
import com.bridarel.langooo.ui.request.OrderNoRequestBean;
import com.bridarel.langooo.ui.request.OrderUpdateRequestBean;
import com.bridarel.langooo.ui.request.PayOrderRequestBean;
import com.bridarel.langooo.ui.request.PayRequestBean;
import com.bridarel.langooo.ui.request.PullToBlackListRequestBean;
import com.bridarel.langooo.ui.request.RecommendClassifyListRequestBean;
import com.bridarel.langooo.ui.request.ReplyCommentsRequestBean;
import com.bridarel.langooo.ui.request.ResetPswRequestBean;
import com.bridarel.langooo.ui.request.RewordRquestBean;
import com.bridarel.langooo.ui.request.SaveAddressRequestBean;
import com.bridarel.langooo.ui.request.SaveBrithdayRequestBean;
import com.bridarel.langooo.ui.request.SaveCourseInfoRequestBean;
import com.bridarel.langooo.ui.request.SaveHeadImageRequestBean;
import com.bridarel.langooo.ui.request.SaveLocationRequestBean;
import com.bridarel.langooo.ui.request.SavePhotoRequestBean;
import com.bridarel.langooo.ui.request.SaveRequestConstellationBean;
import com.bridarel.langooo.ui.request.SaveSexRequestBean;
import com.bridarel.langooo.ui.request.SaveUserInfoRequestBean;
import com.bridarel.langooo.ui.request.SaveUserLabelRequestBean;
import com.bridarel.langooo.ui.request.SceneListDataRequestBean;
import com.bridarel.langooo.ui.request.SceneRoleInfoRequestBean;
import com.bridarel.langooo.ui.request.SceneShortVideoRequestBean;
import com.bridarel.langooo.ui.request.SceneWordListRequsetBean;
import com.bridarel.langooo.ui.request.SearchRequestBean;
import com.bridarel.langooo.ui.request.SearchTeacherRequestBean;
import com.bridarel.langooo.ui.request.ShortVideoCommentListRequestBean;
import com.bridarel.langooo.ui.request.ShortVideoCommentPriseRequestBean;
import com.bridarel.langooo.ui.request.ShortVideoCommentReplyRequestBean;
import com.bridarel.langooo.ui.request.ShortVideoCommentRequestBean;
import com.bridarel.langooo.ui.request.ShortVideoDeletCommentRequestBean;
import com.bridarel.langooo.ui.request.ShortVideoDetailRequestBean;
import com.bridarel.langooo.ui.request.ShortVideoLikeRequestBean;
import com.bridarel.langooo.ui.request.ShortVideoReportRequestBean;
import com.bridarel.langooo.ui.request.ShortVideoUploadRequestBean;
import com.bridarel.langooo.ui.request.SubmitAnswerRequestBean;
import com.bridarel.langooo.ui.request.SubmitTestResultRequestBean;
import com.bridarel.langooo.ui.request.SubtitleCommentRequestBean;
import com.bridarel.langooo.ui.request.SubtitleDealRequestBean;
import com.bridarel.langooo.ui.request.SubtitleRequestBean;
import com.bridarel.langooo.ui.request.TeacherLevelRequestBean;
import com.bridarel.langooo.ui.request.TeacherOnlineMoneyRequest;
import com.bridarel.langooo.ui.request.TeachingchapterRequestBean;
import com.bridarel.langooo.ui.request.TokenRequest;
import com.bridarel.langooo.ui.request.TuiARequestBean;
import com.bridarel.langooo.ui.request.UpDateAppRequestBean;
import com.bridarel.langooo.ui.request.UpDateNickNameRequestBean;
import com.bridarel.langooo.ui.request.UpDateUserIntroduceRequestBean;
import com.bridarel.langooo.ui.request.UpdataPhoneRequestBean;
import com.bridarel.langooo.ui.request.UpdateTeacherStatuesRequestBean;
import com.bridarel.langooo.ui.request.UserAudioInfoRequestBean;
import com.bridarel.langooo.ui.request.UserCenterCourseRequestBean;
import com.bridarel.langooo.ui.request.UserCourseCommentRequestBean;
import com.bridarel.langooo.ui.request.UserCourseRequestBean;
import com.bridarel.langooo.ui.request.UserPhotoRequestBean;
import com.bridarel.langooo.ui.request.VerificationCodeRequestBean;
import com.bridarel.langooo.ui.request.WithdrawalRequestBean;
import com.bridarel.langooo.ui.request.WordTransRequestBean;
import com.bridarel.langooo.ui.request.YxAccountIdRquestBean;
import com.bridarel.langooo.ui.request.YxCategoryIdRequestBean;
import com.bridarel.langooo.ui.request.YxChannelRequestBean;
import com.bridarel.langooo.ui.request.YxLiveGiftListRequestBean;
import com.bridarel.langooo.ui.request.YxQueueRequestBean;
import com.bridarel.langooo.ui.response.ActivePrizeResponseBean;
import com.bridarel.langooo.ui.response.ActvieSaveScoreResponseBean;
import com.bridarel.langooo.ui.response.AddActiveTimesResponseBean;
import com.bridarel.langooo.ui.response.AddSharePointResponseBean;
import com.bridarel.langooo.ui.response.AlreadyBuyResponseBean;
import com.bridarel.langooo.ui.response.AudioListenResponseBean;
import com.bridarel.langooo.ui.response.ChatQuestionResponseBean;
import com.bridarel.langooo.ui.response.ChatTotalScoreResponseBean;
import com.bridarel.langooo.ui.response.CollectInfoResponseBean;
import com.bridarel.langooo.ui.response.CollectResponseBean;
import com.bridarel.langooo.ui.response.ConversationDetailCommentResponse;
import com.bridarel.langooo.ui.response.CouponNumCanGetResponseBean;
import com.bridarel.langooo.ui.response.CouponNumberResponseBean;
import com.bridarel.langooo.ui.response.CourseManagementResponseBean;
import com.bridarel.langooo.ui.response.CourseSecneResponseBean;
import com.bridarel.langooo.ui.response.CourseSettingListResponseBean;
import com.bridarel.langooo.ui.response.CourseSpokenResponseBean;
import com.bridarel.langooo.ui.response.EarningResponseBean;
import com.bridarel.langooo.ui.response.ExercisesDetailsResponseBean;
import com.bridarel.langooo.ui.response.ExercisesResultResponseBean;
import com.bridarel.langooo.ui.response.FindInfoDetailsResponseBean;
import com.bridarel.langooo.ui.response.FindRecommendResponseBean;
import com.bridarel.langooo.ui.response.FocusonResponseBean;
import com.bridarel.langooo.ui.response.HomeListResponseBean;
import com.bridarel.langooo.ui.response.HomeLiveMoreResponseBean;
import com.bridarel.langooo.ui.response.HomeOnlineResponse;
import com.bridarel.langooo.ui.response.HomeOnlineResponseBean;
import com.bridarel.langooo.ui.response.HomeTeacherListResponseBean;
import com.bridarel.langooo.ui.response.LangoooCurrencyResponseBean;
import com.bridarel.langooo.ui.response.LevelDetailsResponseBean;
import com.bridarel.langooo.ui.response.LiveRoomInfoResponseBean;
import com.bridarel.langooo.ui.response.LoginAfterResponseBean;
import com.bridarel.langooo.ui.response.MarkListResponseBean;
import com.bridarel.langooo.ui.response.MarkResponseBean;
import com.bridarel.langooo.ui.response.MineResponseBean;
import com.bridarel.langooo.ui.response.MoneyResponseBean;
import com.bridarel.langooo.ui.response.NotifyUnreadmsgResposeBean;
import com.bridarel.langooo.ui.response.OnLineNotifyResponseBean;
import com.bridarel.langooo.ui.response.OnlineCommentResponseBean;
import com.bridarel.langooo.ui.response.OpenClassDetailResponseBean;
import com.bridarel.langooo.ui.response.OpenClassHomeDataResponseBean;
import com.bridarel.langooo.ui.response.OrderDetailsResponseBean;
import com.bridarel.langooo.ui.response.PayResponseBean;
import com.bridarel.langooo.ui.response.PayResultResponeBean;
import com.bridarel.langooo.ui.response.PullToBlackListResponseBean;
import com.bridarel.langooo.ui.response.SceneRoleInfoResponseBean;
import com.bridarel.langooo.ui.response.ShortVideoCatagoryResponseBean;
import com.bridarel.langooo.ui.response.ShortVideoDeleteCommentResponse;
import com.bridarel.langooo.ui.response.SignShareClassResponseBean;
import com.bridarel.langooo.ui.response.SingleSearchResponseBean;
import com.bridarel.langooo.ui.response.SubmitAnswerResponseBean;
import com.bridarel.langooo.ui.response.TeacherLevelResponseBean;
import com.bridarel.langooo.ui.response.TeacherOnlineMoneyResponse;
import com.bridarel.langooo.ui.response.TeacherOnlineStatusCourseResponseBean;
import com.bridarel.langooo.ui.response.TeacherStatusResponseBean;
import com.bridarel.langooo.ui.response.UcCommentsListResponseBean;
import com.bridarel.langooo.ui.response.UcStudentListResponseBean;
import com.bridarel.langooo.ui.response.UnReadMsgNumberResponseBean;
import com.bridarel.langooo.ui.response.UpDateAppReponseBean;
import com.bridarel.langooo.ui.response.UpLoadResponseBean;
import com.bridarel.langooo.ui.response.UpdataOrderPhoneResponseBean;
import com.bridarel.langooo.ui.response.UserCourseListBuyResponseBean;
import com.bridarel.langooo.ui.response.UserCourseListResponseBean;
import com.bridarel.langooo.ui.response.UserCourseStudentResponseBean;
import com.bridarel.langooo.ui.response.YxLiveEndBasicResponseBean;
import com.bridarel.langooo.ui.response.YxLiveHomeResponseBean;
import com.bridarel.langooo.ui.response.YxLiveLastInfoResponseBean;
import com.bridarel.langooo.ui.response.answer.AnswerQueDetailResponseBean;
import com.bridarel.langooo.ui.response.course.CourseMyCourseResponseBean;
import com.bridarel.langooo_lib.bean.GiftBean;
import com.bridarel.langooo_lib.bean.PhotoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;

public interface ApiService {
    /**
     * 登录接口
     */
    @POST("/user/login")
    Observable<BaseResponse<EncryptionUserInfoBean>> login(@Body LoginRequestBean request);
    /**
     * 修改密码
     */
    @POST("userPasswd/updatePasswd")
    Observable<BaseResponse<EncryptionUserInfoBean>> updatePassword(@Body ResetPswRequestBean request);
    /**
     * 通过密码登录
     */
    @POST("userPasswd/loginByPasswd")
    Observable<BaseResponse<EncryptionUserInfoBean>> loginByPassword(@Body LoginRequestBean request);
    /**
     * 通过密码注册
     */
    @POST("userPasswd/registerByPasswd")
    Observable<BaseResponse<EncryptionUserInfoBean>> registerByPassword(@Body ResetPswRequestBean request);

    /**
     * 绑定第三方账号
     */
    @POST("/user/bindThirdPartyAccount")
    Observable<BaseResponse<EncryptionUserInfoBean>> bindThirdPartyAccount(@Body BindingLoginRequestBean request);
    /**
     * 发送登录验证码
     */
    @POST("/user/sendLoginVerificationCode")
    Observable<BaseResponse<VerificationCodeBean>> sendLoginVerificationCode(@Body VerificationCodeRequestBean request);


    //---------------------------------------课程---------------------------------------------------//
    /**
     * 获取分类课程包数据
     */
    @POST("course/getCategoryCoursePackageData")
    Observable<BaseResponse<List<CourseCategoryBean>>> getCategoryCourses(@Body CommonRequestBean request);
    /**
     * 获取免费课程包
     */
    @POST("course/getFreeCoursePackage")
    Observable<BaseResponse<List<CourseListBean>>> getFreeCourses(@Body CommonListRequestBean request);
    /**
     * 通过分类id获取课程包列表
     */
    @POST("course/getMoreCoursePackage")
    Observable<BaseResponse<List<CourseListBean>>> getMoreCoursePackages(@Body CommonCategoryIdListRequestBean request);
    /**
     *  获取最新课程包
     */
    @POST("course/getLatestCoursePackage")
    Observable<BaseResponse<List<CourseListBean>>> getLatestCourses(@Body CommonListRequestBean request);
    /**
     * 添加课程转发记录
     */
    @POST("course/addCourseTransmitRecord")
    Observable<BaseResponse<String>> addCourseShareRecord(@Body ShortVideoLikeRequestBean request);
    /**
     * 我的公开课列表
     */
    @POST("/userPage/myOpenClassList")
    Observable<BaseResponse<List<CourseManagementCourseBean>>> getMyOpenClasses(@Body CourseManagementOpenClassRequestBean request);
    /**
     * 课程管理列表
     */
    @POST("/userPage/courseManagerList")
    Observable<BaseResponse<CourseManagementResponseBean>> getCourseManagementList(@Body CourseManagementRequestBean request);

    /**
     * 上下架
     */
    @POST("usercoursepackage/userCoursePackageDownOrUp")
    Observable<BaseResponse<Boolean>> toggleCoursePackageStatus(@Body CourseTakeDownRequestBean request);
    /**
     * 课程设置列表
     */
    @POST("usercoursepackage/getUserCoursePackageListPage")
    Observable<BaseResponse<CourseSettingListResponseBean>> getUserCoursePackageList(@Body CourseSettingListRequestBean request);

    /**
     * 评论 列表
     */
    @POST("/course/getCourseCommentList")
    Observable<BaseResponse<CourseCommentListBean>> getCourseComments(@Body CourseCommentListRequestBean request);
    /**
     * 评论课程
     */
    @POST("/course/commentCourse")
    Observable<BaseResponse<CourseCommentBean>> commentCourse(@Body CourseCommentRequestBean request);

    /**
     * 获取课程字幕信息
     */
    @POST("/course/getCourseVedioSubtitleByCourseId")
    Observable<BaseResponse<ShortVideoBean>> getCourseVideoSubtitle(@Body CourseIdRequestBean request);



    /**
     * 获取课程包详情
     */
    @POST("course/getCoursePackageInfoDetail")
    Observable<BaseResponse<CourseDetailBean>> getCoursePackageDetail(@Body CommonIdRequestBean request);
    /**
     * 删除课程包
     */
    @POST("usercoursepackage/deleteuserCoursePackage")
    Observable<BaseResponse<Boolean>> deleteCoursePackage(@Body DeleteCourseRequestBean request);
    /**
     * 删除评论
     */
    @POST("easyTalk/deleteCommentOrCommentReply")
    Observable<BaseResponse<String>> deleteComment(@Body DeleteCommentRequestBean request);

    /**
     * 保存课程信息
     */
    @POST("usercoursepackage/addUserCoursePackage")
    Observable<BaseResponse<Boolean>> addCoursePackage(@Body SaveCourseInfoRequestBean request);
    /**
     * 修改保存课程信息
     */
    @POST("usercoursepackage/updateeuserCoursePackage")
    Observable<BaseResponse<Boolean>> updateCoursePackage(@Body SaveCourseInfoRequestBean request);
    /**
     * 获取用户课程详情
     */
    @POST("usercoursepackage/getUserCoursePackageDtaile")
    Observable<BaseResponse<UserCourseBean>> getUserCourseDetail(@Body UserCourseRequestBean request);

    /**
     * 开课方开课信息
     */
    @POST("userPage/myCourseLiveList")
    Observable<BaseResponse<List<CourseManagementCourseBean>>> getMyCourseLives(@Body CourseManagementOpenClassRequestBean request);
    /**
     * 我的口语课列表
     */
    @POST("userPage/myEasyTalkList")
    Observable<BaseResponse<List<CourseManagementCourseBean>>> getMyEasyTalks(@Body CourseManagementOpenClassRequestBean request);
    /**
     * 预约直播课
     */
    @POST("/course/appointLiveCourse")
    Observable<BaseResponse<String>> appointLiveCourse(@Body CourseAppointmentRequestBean request);

    //---------------------------------------训练---------------------------------------------------//
    /**
     * 获取训练分类
     */
    @POST("/teaching/teachingCategroyList")
    Observable<BaseResponse<List<TrainTitleBean>>> getTeachingCategoryList(@Body CommonRequestBean request);
    /**
     * 获取训练列表
     */
    @POST("/training/getTrainingList")
    Observable<BaseResponse<List<ListenBean>>> getTrainingList(@Body CommonTypeRequestBean request);
    /**
     * 获取训练详情
     */
    @POST("training/getTrainingDetail")
    Observable<BaseResponse<ListenDetailsBean>> getTrainingDetail(@Body ListenDetailsRequestBean request);
    /**
     * 添加用户分数
     */
    @POST("/training/addUserScore")
    Observable<BaseResponse<ListenDetailsBean>> addTrainingScore(@Body GengRequestBean request);
    /**
     * 获取遮罩提示
     */
    @POST("/training/showMark")
    Observable<BaseResponse<HomeMaskTipBean>> showTrainingMark(@Body GengRequestBean request);

    /**
     * 训练课程
     */
    @POST("/teaching/findTeachingLessonList")
    Observable<BaseResponse<List<TrainBean>>> getTeachingLessons(@Body CommonTypeRequestBean request);

    /**
     * 获取阅读理解详情
     */
    @POST("/task/readingComprehensionDetail")
    Observable<BaseResponse<ExercisesDetailsResponseBean>> getReadingComprehensionDetailById(@Body CommonIdRequestBean request);
    /**
     * 获取章节列表
     */
    @POST("/teaching/findTeachingchapterList")
    Observable<BaseResponse<List<ExercisesChapterBean>>> getTeachingChapterList(@Body TeachingchapterRequestBean request);


    //---------------------------------------课程评测---------------------------------------------------//
    /**
     * 练习分类
     */
    @POST("/teaching/findTeachingLessonList")
    Observable<BaseResponse<List<ExercisesHomeBean>>> getTeachingLessonList(@Body CommonListRequestBean request);
    /**
     * 获取练习详情
     */
    @POST("/task/readingComprehensionDetail")
    Observable<BaseResponse<ExercisesDetailsResponseBean>> getReadingComprehensionDetail(@Body ExercisesDetailsRequestBean request);
    /**
     * 获取练习结果
     */
    @POST("/task/answeranalysis")
    Observable<BaseResponse<ExercisesResultResponseBean>> getAnswerAnalysis(@Body ExercisesResultRequestBean request);
    /**
     * 获取章节评测列表
     */
    @POST("/teaching/findTeachingchapterEvalutions")
    Observable<BaseResponse<List<ExercisesBean>>> getChapterEvaluations(@Body FindExercisesLisRequestBean request);



    //---------------------------------------我的---------------------------------------------------//

    /**
     * 获取用户信息
     */
    @POST("userPage/getUserData")
    Observable<BaseResponse<MineResponseBean>> getUserData(@Body CommonRequestBean request);

    /**
     * 获取其他人的个人信息
     */
    @POST("userPage/getOtherUserHomePageData")
    Observable<BaseResponse<MineResponseBean>> getOtherUserHomePage(@Body CommonToUidRequestBean request);
    /**
     * 分享直播课
     */
    @POST("/task/shareLivingLesson")
    Observable<BaseResponse<SignShareClassResponseBean>> shareLivingLesson(@Body GengRequestBean request);

    /**
     * 获取订单状态
     */
    @POST("/appPay/getOrderStatus")
    Observable<BaseResponse<PayResultResponeBean>> getOrderStatus(@Body OrderNoRequestBean request);

    /**
     * 获取用户作品列表
     */
    @POST("shortVedio/getUserMakeShortVedio")
    Observable<BaseResponse<List<MineLikeListBean>>> getUserMadeShortVideos(@Body MineCreatShortVideoRequestBean request);

    /**
     * 关注与取消关注用户
     */
    @POST("/user/flowOrCancleFlowUser")
    Observable<BaseResponse<FocusonResponseBean>> toggleUserFollow(@Body FlowRequestBean request);
    /**
     * 拉黑用户
     */
    @POST("user/pullBlackMe")
    Observable<BaseResponse<PullToBlackListResponseBean>> pullToBlackList(@Body PullToBlackListRequestBean request);
    /**
     * 获取用户学习数据
     */
    @POST("/userPage/getUserStudyData")
    Observable<BaseResponse<LearnDataBean>> getUserStudyData(@Body CommonRequestBean request);
    /**
     * 获取用户在线时长
     */
    @POST("/ccvedio/getUserOnLineTime")
    Observable<BaseResponse<List<DurationLeangthUnityBean>>> getUserOnlineTime(@Body DurationListRequestBean request);

    /**
     * 提现
     */
    @POST("/appPay/putForward")
    Observable<BaseResponse<String>> requestWithdrawal(@Body WithdrawalRequestBean request);
    /**
     * 绑定销售手机号
     */
    @POST("user/blidSellerPhone")
    Observable<BaseResponse<UpdataOrderPhoneResponseBean>> bindSellerPhone(@Body VerificationCodeRequestBean request);

    /**
     * 更新课程推送手机号
     */
    @POST("user/updateLessonPushPhone")
    Observable<BaseResponse<UpdataOrderPhoneResponseBean>> updateLessonPushPhone(@Body UpdataPhoneRequestBean request);
    /**
     * 获取我的收益
     */
    @POST("/activity/getMyBenefit")
    Observable<BaseResponse<EarningResponseBean>> getMyBenefit(@Body CommonRequestBean request);
    /**
     * 获取用户信息
     */
    @POST("user/getUserEchoInfoData")
    Observable<BaseResponse<EditUserInfoBean>> getUserEditInfo(@Body CommonRequestBean request);
    /**
     * 上传文件，返回地址列表
     */
    @Multipart
    @Streaming
    @POST("file/uploadFile")
    Observable<BaseResponse<List<String>>> uploadFileUrls(@PartMap Map<String, RequestBody> map);
    /**
     * 上传文件
     */
    @Multipart
    @Streaming
    @POST("file/uploadFile")
    Observable<BaseResponse<UpLoadResponseBean>> uploadFile(@PartMap Map<String, RequestBody> map);
    /**
     * 上传多个文件
     */
    @Multipart
    @Streaming
    @POST("file/uploadFile")
    Observable<BaseResponse<UpLoadResponseBean>> uploadFiles(@PartMap Map<String, RequestBody> map);
    /**
     * 设置头像
     */
    @POST("user/updateUserEchoInfoOfHeadImg")
    Observable<BaseResponse<UserBean>> updateHeadImage(@Body SaveHeadImageRequestBean request);
    /**
     * 更改用户昵称
     */
    @POST("user/updateUserEchoInfoOfNickName")
    Observable<BaseResponse<UserBean>> updateNickName(@Body UpDateNickNameRequestBean request);
    /**
     * 更改个人简介
     */
    @POST("user/updateUserEchoInfoOfIntroduction")
    Observable<BaseResponse<UserBean>> updateIntroduction(@Body UpDateUserIntroduceRequestBean request);
    /**
     * 设置生日
     */
    @POST("user/updateUserEchoInfoOfBirthday")
    Observable<BaseResponse<UserBean>> updateBirthday(@Body SaveBrithdayRequestBean request);
    /**
     * 设置性别
     */
    @POST("user/updateUserEchoInfoOfGender")
    Observable<BaseResponse<UserBean>> updateGender(@Body SaveSexRequestBean request);
    /**
     * 设置位置
     */
    @POST("user/updateUserEchoInfoOfLocation")
    Observable<BaseResponse<UserBean>> updateLocation(@Body SaveLocationRequestBean request);
    /**
     * 设置星座
     */
    @POST("user/updateUserEchoInfoOfConstellation")
    Observable<BaseResponse<UserBean>> updateConstellation(@Body SaveRequestConstellationBean request);
    /**
     * 用户标签更新标签
     */
    @POST("user/updateUserEchoInfoOfUserLabel")
    Observable<BaseResponse<UserBean>> updateUserLabel(@Body SaveUserLabelRequestBean request);
    /**
     * 更改用户信息
     */
    @POST("user/updateUserEchoInfoData")
    Observable<BaseResponse<UserBean>> updateUserInfo(@Body SaveUserInfoRequestBean request);
    /**
     * 保存用户相册
     */
    @POST("user/savePhotoAlbum")
    Observable<BaseResponse<List<PhotoBean>>> savePhotoAlbum(@Body SavePhotoRequestBean request);
    /**
     * 获取相册
     */
    @POST("user/getUserPhotoAlbum")
    Observable<BaseResponse<List<PhotoBean>>> getUserPhotoAlbum(@Body UserPhotoRequestBean request);
    /**
     * 更新用户声音
     */
    @POST("user/updateUserEchoInfoOfAudioIntroduce")
    Observable<BaseResponse<UserBean>> updateAudioIntroduce(@Body UserAudioInfoRequestBean request);
    /**
     * 删除用户声音
     */
    @POST("user/deleteAudioIntroduce")
    Observable<BaseResponse<UserBean>> deleteAudioIntroduce(@Body CommonRequestBean request);
    /**
     * 删除我的相册
     */
    @POST("user/deletePhotoAlbum")
    Observable<BaseResponse<String>> deletePhotoAlbum(@Body CommonIdRequestBean request);
    /**
     * 获取我的课程
     */
    @POST("/lesson/getMineLessonCourseList")
    Observable<BaseResponse<CourseMyCourseResponseBean>> getMyLessonCourses(@Body GengRequestBean request);
    /**
     * 删除我的课程
     */
    @POST("/lesson/deleteMineLessonCourseList")
    Observable<BaseResponse<String>> deleteMyLessonCourses(@Body GengRequestBean request);
    /**
     * 获取我的评论
     */
    @POST("/comment/getCommentList")
    Observable<BaseResponse<UcCommentsListResponseBean>> getUserCommentList(@Body CommonToUidRequestBean request);
    /**
     * 获取用户课程包列表
     */
    @POST("usercoursepackage/getUserCoursePackageListPage")
    Observable<BaseResponse<UserCourseListResponseBean>> getUserCourseList(@Body UserCourseRequestBean request);
    /**
     * 获取用户购买的课程
     */
    @POST("usercoursepackage/getUserBuyUserLineCourseList")
    Observable<BaseResponse<UserCourseListBuyResponseBean>> getUserBoughtLineCourses(@Body UserCourseRequestBean request);
    /**
     * 获取我购买的课程
     */
    @POST("/userPage/myBuyCourseList")
    Observable<BaseResponse<AlreadyBuyResponseBean>> getMyBoughtCourses(@Body CommonListRequestBean request);
    /**
     * 获取购买的口语课
     */
    @POST("/userPage/myBuyEasyTalkList")
    Observable<BaseResponse<List<AlreadyBuySpokenBean>>> getMyBoughtEasyTalks(@Body CommonListRequestBean request);

    /**
     * 获取购买的课程包
     */
    @POST("/userPage/myBuyCoursePackageList")
    Observable<BaseResponse<List<AlreadyBuyCourseBean>>> getMyBoughtCoursePackages(@Body CommonListRequestBean request);

    /**
     * 获取购买的公开课
     */
    @POST("/userPage/myBuyOpenClassList")
    Observable<BaseResponse<List<AlreadyBuyOpenClassBean>>> getMyBoughtOpenClasses(@Body CommonListRequestBean request);

    /**
     * 获取用户收货地址接口
     */
    @POST("/lesson/getAddresByUId")
    Observable<BaseResponse<AddressBean>> getUserAddress(@Body CommonRequestBean request);
    /**
     *  获取我的预约列表
     */
    @POST("teacher/getMyappointmentList")
    Observable<BaseResponse<List<AlBuyAppointmentTimeBean>>> getMyAppointments(@Body CommonTypeRequestBean request);
    /**
     * 获取用户收藏列表
     */
    @POST("collection/getUserCollectionByType")
    Observable<BaseResponse<CollectInfoResponseBean>> getUserCollectionsByType(@Body CollectRequestBean request);
    /**
     * 添加用户收藏
     */
    @POST("collection/addUserCollection")
    Observable<BaseResponse<CollectResponseBean>> addUserCollection(@Body CollectRequestBean request);
    /**
     * 编辑用户地址
     */
    @POST("/lesson/editUserAddress")
    Observable<BaseResponse<String>> editUserAddress(@Body SaveAddressRequestBean request);
    /**
     * 更新绑定手机号
     */
    @POST("user/saveUserEnchoInfo")
    Observable<BaseResponse<String>> saveUserEchoInfo(@Body UpdataPhoneRequestBean request);
    /**
     * 注销登录
     */
    @POST("/user/cancle/login")
    Observable<BaseResponse<String>> cancelLogin(@Body CommonRequestBean request);
    /**
     * 获取用户标签的信息列表
     */
    @POST("label/getUserDefaultLabel")
    Observable<BaseResponse<List<LabelBean>>> getUserDefaultLabels(@Body CommonRequestBean request);
    /**
     * 获取默认推荐课程列表
     */
    @POST("/course/getRecommendCoursePackage")
    Observable<BaseResponse<List<CourseListBean>>> getRecommendCourses(@Body CommonRequestBean request);
    /**
     * 获取我的学生列表
     */
    @POST("/usercoursepackage/getTeacherCourseBuyWithStudentInfoList")
    Observable<BaseResponse<List<UserCourseStudentResponseBean>>> getTeacherCourseStudents(@Body UserCourseRequestBean request);
    /**
     * 获取我的学生详情
     */
    @POST("/usercoursepackage/getBuyCourseUserInfoList")
    Observable<BaseResponse<List<UserCourseStudentBean>>> getBuyCourseStudents(@Body UserCourseRequestBean request);
    /**
     * 获取购买课程的详情
     */
    @POST("usercoursepackage/getUserCoursePackageDtaile")
    Observable<BaseResponse<UserCourseBean>> getUserCoursePackageDetail(@Body CourseTakeDownRequestBean request);

    /**
     * 获取所有的学生列表
     */
    @POST("/usercoursepackage/getAllStudentInfoList")
    Observable<BaseResponse<List<UserCourseStudentBean>>> getAllStudents(@Body UserCourseRequestBean request);

    /**
     * 展示他人的课程包
     */
    @POST("course/getCoursePackageByTeacherId")
    Observable<BaseResponse<List<CourseDetailBean>>> getTeacherCoursePackages(@Body UserCenterCourseRequestBean request);
    /**
     * 获取学员信息
     */
    @POST("comment/getTeacherInStudentInfo")
    Observable<BaseResponse<UcStudentListResponseBean>> getTeacherStudentInfo(@Body CommonTeacherIdListRequestBean request);
    /**
     * 获取学员列表
     */
    @POST("comment/getTeacherInStudentInfoPage")
    Observable<BaseResponse<List<StudentsBean>>> getTeacherStudentInfoPage(@Body CommonTeacherIdListRequestBean request);

    //---------------------------------------消息页面---------------------------------------------------//
    /**
     * 获取用户评论
     */
    @POST("/userPage/getMyCommmentByUid")
    Observable<BaseResponse<List<UserCenterCommentsBean>>> getUserComments(@Body CommonToUidRequestBean request);
    /**
     * 获取回复的评论
     */
    @POST("comment/getCommentReplyList")
    Observable<BaseResponse<List<UcCommentsReplyBean>>> getCommentReplies(@Body CommonTopicIdRequestBean request);
    /**
     * 获取公共评论列表
     */
    @POST("comment/getCommonCommentList")
    Observable<BaseResponse<List<UcCommentsBean>>> getCommonCommentList(@Body CommentListRequestBean request);

    /**
     * 搜索
     */
    @POST("/commonSearch/search")
    Observable<BaseResponse<List<ShortVideoBean>>> searchContent(@Body SearchRequestBean request);
    /**
     * 按话题搜索
     */
    @POST("commonSearch/getSearchByTopic")
    Observable<BaseResponse<SingleSearchResponseBean>> searchByTopic(@Body GengRequestBean request);
    /**
     * 搜索-更多短视频
     */
    @POST("searchBuild/searchMoreShortVedio")
    Observable<BaseResponse<List<ShortVideoBean>>> searchMoreShortVideos(@Body MoreShortVideoRequestBean request);

    /**
     * 通知消息列表
     */
    @POST("/noticeMes/getNoticeMsgList")
    Observable<BaseResponse<List<MsgListBean>>> getNoticeMessages(@Body MsgListRequestBean request);

    /**
     * 我的粉丝
     */
    @POST("userFollow/followMeList")
    Observable<BaseResponse<List<FansListBean>>> getFollowerList(@Body CommonToUidRequestBean request);
    /**
     * 我的关注
     */
    @POST("/userFollow/myFollowList")
    Observable<BaseResponse<List<FansListBean>>> getMyFollowList(@Body CommonToUidRequestBean request);

    /**
     * 获取未读消息数
     */
    @POST("/noticeMes/getUnReadMessageNum")
    Observable<BaseResponse<UnReadMsgNumberResponseBean>> getUnreadMessageNum(@Body CommonRequestBean request);


    //---------------------------------------订单---------------------------------------------------//
    /**
     * 支付下订单
     */
    @POST("/pay/PayGoods")
    Observable<BaseResponse<String>> payGoods(@Body CoursePayRequestBean request);


    //---------------------------------------一课一练---------------------------------------------------//
    /**
     * 一课一练---获取分类
     */
    @POST("/lesson/getCategroyById")
    Observable<BaseResponse<List<LessonsGoodBean>>> getCategoryLessons(@Body CourseRequestBean request);
    /**
     * 一课一练---练习详情
     */
    @POST("/lesson/LessonDetail")
    Observable<BaseResponse<LevelDetailsResponseBean>> getLessonDetail(@Body LevelDetailsRequestBean request);
    /**
     * 一课一练---获取课程目录
     */
    @POST("lesson/LessonChapterList")
    Observable<BaseResponse<List<LevelCourseCatalogueBean>>> getLessonChapters(@Body LevelDetailsRequestBean request);
    /**
     * 一课一练---获取介绍图片列表
     */
    @POST("/lesson/getIntroductImageListPage")
    Observable<BaseResponse<List<IntroImgListBean>>> getIntroImages(@Body LevelDetailsRequestBean request);
    /**
     * 下载列表
     */
    @POST("/lesson/downLoadChapterList")
    Observable<BaseResponse<List<LevelCourseCatalogueBean>>> getDownloadChapterList(@Body DownLoadCourseListRequestBean request);



    //---------------------------------------场景---------------------------------------------------//
    /**
     * 场景-分类列表
     */
    @POST("/easyTalkTest/getCategoryList")
    Observable<BaseResponse<List<SceneHomeBean>>> getSceneCategories(@Body CommonListRequestBean request);
    /**
     * 根据话题获取短视频列表
     */
    @POST("shortVedio/getShortVideoListByTopic")
    Observable<BaseResponse<List<ShortVideoBean>>> getShortVideosByTopic(@Body SceneWordListRequsetBean request);
    /**
     * 获取话题相关短视频
     */
    @POST("searchBuild/getRelevantShortVedioList")
    Observable<BaseResponse<List<ShortVideoBean>>> getRelevantShortVideos(@Body SceneShortVideoRequestBean request);
    /**
     * 搜索场景短视频
     */
    @POST("searchBuild/searchEasyTalkShortVedio")
    Observable<BaseResponse<List<ShortVideoBean>>> searchEasyTalkShortVideos(@Body SceneShortVideoRequestBean request);
    /**
     * 获取场景词汇
     */
    @POST("easyTalk/getSceneVocabularyList")
    Observable<BaseResponse<List<SceneWordBean>>> getSceneVocabulary(@Body SceneWordListRequsetBean request);
    /**
     * 获取场景下的老师
     */
    @POST("easyTalk/getSceneTeacherList")
    Observable<BaseResponse<List<TeacherOnlineBean>>> getSceneTeachers(@Body SceneWordListRequsetBean request);
    /**
     * 场景列表
     */
    @POST("/easyTalkTest/getEasyTalkTestDialogueList")
    Observable<BaseResponse<List<SceneListBean>>> getSceneDialogueList(@Body SceneListDataRequestBean request);
    /**
     * 角色列表
     */
    @POST("/easyTalkTest/findRolelist")
    Observable<BaseResponse<SceneRoleInfoResponseBean>> getSceneRoles(@Body SceneRoleInfoRequestBean request);
    /**
     * 选择角色
     */
    @POST("/easyTalkTest/pickRole")
    Observable<BaseResponse<String>> pickRole(@Body MakeSureRoleRequestBean request);
    /**
     * 获取带角色的场景对话
     */
    @POST("/easyTalkTest/getEasyTalkTestDialogueWithRole")
    Observable<BaseResponse<ChatQuestionResponseBean>> getSceneDialogueWithRole(@Body CharListRequestBean request);
    /**
     *  提交测试结果
     */
    @POST("/easyTalkTest/submitEvaluationResult")
    Observable<BaseResponse<List<ChatQuestionBean>>> submitEvaluationResult(@Body SubmitTestResultRequestBean request);
    /**
     * 获取场景对话测试结果
     */
    @POST("/easyTalkTest/getUserEvaluationScore")
    Observable<BaseResponse<ChatTotalScoreResponseBean>> getUserEvaluationScore(@Body ChatTotalScoreRequestBean request);

    //---------------------------------------欢乐巴士---------------------------------------------------//
    /**
     * 获取答题话题
     */
    @POST("/topics/indexTopics")
    Observable<BaseResponse<List<AnswerQueBean>>> getIndexTopics(@Body AnswerQueRequestBean request);
    /**
     * 按类型获取话题列表
     */
    @POST("/topics/getTopicsListByType")
    Observable<BaseResponse<List<AnswerQueBean>>> getTopicsByType(@Body AnswerQueRequestBean request);
    /**
     * 提交答案
     */
    @POST("task/submitAnwsers")
    Observable<BaseResponse<SubmitAnswerResponseBean>> submitAnswers(@Body SubmitAnswerRequestBean request);
    /**
     * 获取话题详情
     */
    @POST("/topics/topicsDetail")
    Observable<BaseResponse<AnswerQueDetailResponseBean>> getTopicDetail(@Body AnswerQueRequestBean request);
    /**
     * 出题
     */
    @POST("/topics/deployTopics")
    Observable<BaseResponse<String>> deployTopics(@Body AnswerQueRequestBean request);
    /**
     * 答题
     */
    @POST("/topics/answerTopics")
    Observable<BaseResponse<String>> answerTopics(@Body AnswerQueRequestBean request);

    /**
     * 添加预订单
     */
    @POST("appPay/addBuyGoodsPreOrder")
    Observable<BaseResponse<OrderDetailsResponseBean>> addBuyGoodsPreOrder(@Body OrderDetailsRequestBean request);

    /**
     * 更新订单预览
     */
    @POST("appPay/updateBuyGoodsPreOrder")
    Observable<BaseResponse<OrderDetailsResponseBean>> updateBuyGoodsPreOrder(@Body OrderUpdateRequestBean request);
    /**
     * 获取可用优惠券
     */
    @POST("/counpon/getAvailableCouponList")
    Observable<BaseResponse<List<CouponBean>>> getAvailableCoupons(@Body OrderIdRequestBean request);
    /**
     * 订单支付确认
     */
    @POST("appPay/confirmPayOrder")
    Observable<BaseResponse<String>> confirmPayOrder(@Body PayOrderRequestBean request);

    /**
     * 生成订单
     */
    @POST("/appPay/geneterOrder")
    Observable<BaseResponse<PayResponseBean>> createOrder(@Body PayRequestBean request);



    //---------------------------------------老师直播间---------------------------------------------------//
    /**
     * 取消预约
     */
    @POST("teacher/cancelLineLiveAppoint")
    Observable<BaseResponse<String>> cancelLiveAppoint(@Body AppointmentDiaMsgRequestBean request);
    /**
     * 获取取消预约消息通告
     */
    @POST("teacher/getCancelLineLiveAppointMessage")
    Observable<BaseResponse<String>> getCancelLiveAppointMessage(@Body AppointmentDiaMsgRequestBean request);

    /**
     * 预约老师
     */
    @POST("/teacher/appointLineLive")
    Observable<BaseResponse<AudioListenResponseBean>> appointLiveTeacher(@Body AppointmentTeacherRequestBean request);
    /**
     * 获取老师等级说明
     */
    @POST("teacher/getUserLevelTip")
    Observable<BaseResponse<TeacherLevelResponseBean>> getTeacherLevelTip(@Body TeacherLevelRequestBean request);
    /**
     * 开始对话
     */
    @POST("/teacher/beginConversation")
    Observable<BaseResponse<TeacherOnlineMoneyResponse>> beginConversation(@Body TeacherOnlineMoneyRequest request);
    /**
     * 充值
     */
    @POST("/teacher/rechargeUserLangoooMoney")
    Observable<BaseResponse<TeacherOnlineMoneyResponse>> rechargeUserMoney(@Body ConnectTimePayRequestBean request);
    /**
     * 收费
     */
    @POST("/teacher/chargingConversation")
    Observable<BaseResponse<TeacherOnlineMoneyResponse>> chargeConversation(@Body TeacherOnlineMoneyRequest request);
    /**
     * 获取连线用户信息
     */
    @POST("/teacher/getConnectUserInfo")
    Observable<BaseResponse<OnlineConnectUserInfo>> getConnectUserInfo(@Body OnlineConnectUserRequestBean request);
    /**
     * 完成老师申请记录
     */
    @POST("teacher/apply/finishApplyRecord")
    Observable<BaseResponse<String>> finishTeacherApply(@Body CommonRequestBean request);
    /**
     * 老师注册
     */
    @POST("/teacher/apply/save")
    Observable<BaseResponse<String>> saveTeacherApply(@Body ApplyForTeacherRequestBean request);
    /**
     * 更新老师状态
     */
    @POST("/easyTalk/setTeacherStatus")
    Observable<BaseResponse<TeacherStatusResponseBean>> setTeacherStatus(@Body UpdateTeacherStatuesRequestBean request);
    /**
     * 获取老师状态
     */
    @POST("easyTalk/getTeacherStatus")
    Observable<BaseResponse<TeacherStatusResponseBean>> getTeacherStatus(@Body CommonRequestBean request);
    /**
     * 音频介绍播放数+1
     */
    @POST("user/increaseAudioIntroducePlayNum")
    Observable<BaseResponse<AudioListenResponseBean>> increaseAudioPlayNum(@Body CommonToUidRequestBean request);
    /**
     * 获取全部连线老师
     */
    @POST("/teacher/getLineLiveTeacherall")
    Observable<BaseResponse<List<TeacherOnlineBean>>> getAllLineLiveTeachers(@Body CommonIdRequestBean request);
    //---------------------------------------商务合作---------------------------------------------------//
    @POST("/seller/saveSellerUser")
    Observable<BaseResponse<String>> saveSellerUser(@Body CommonRequestBean request);


    /**
     * 获取老师首页数据
     */
    @POST("/teacher/getLineLiveIndex")
    Observable<BaseResponse<HomeOnlineResponse>> getLineLiveIndex(@Body CommonListRequestBean request);

    /**
     * 获取老师分类数据
     */
    @POST("/teacher/getLineLiveTeacherByPlatformCategoryId")
    Observable<BaseResponse<List<TeacherOnlineBean>>>  getLineLiveTeachersByCategory(@Body GengRequestBean request);

    /**
     * 获取老师首页更多
     */
    @POST("teacher/getMoreLiveShowList")
    Observable<BaseResponse<HomeLiveMoreResponseBean>> getMoreLiveShows(@Body CommonListRequestBean request);
    //---------------------------------------首页的推荐---------------------------------------------------//
    /**
     * 获取邀请链接
     */
    @POST("/invite/getInviteUrl")
    Observable<BaseResponse<List<InviteDetailBean>>> getInviteUrl(@Body GengRequestBean request);

    /**
     * 邀请码绑定邀请人/登录
     */
    @POST("/invite/loginWithInvite")
    Observable<BaseResponse<LoginAfterResponseBean>> loginWithInvite(@Body GengRequestBean request);
    /**
     * 邀请提醒
     */
    @POST("/task/invite/inviteRemind")
    Observable<BaseResponse<String>> remindInvite(@Body GengRequestBean request);
    /**
     * 获取hms token
     */
    @POST("/huawei/getToken")
    Observable<BaseResponse<String>>  getHuaweiToken(@Body TokenRequest request);

    /**
     * 获取通知未读数
     */
    @POST("noticeMes/getNoticeUnReadNum")
    Observable<BaseResponse<NotifyUnreadmsgResposeBean>>  getNoticeUnreadNum(@Body CommonRequestBean request);

    /**
     * 获取我的通知列表
     */
    @POST("noticeMes/getNoticeList")
    Observable<BaseResponse<List<MsgSelfListBean>>>  getNoticeList(@Body CommonListRequestBean request);
    /**
     * 获取我的通知详情
     */
    @POST("/noticeMes/getNoticeDetailById")
    Observable<BaseResponse<List<MsgSelfDetailsBean>>>  getNoticeDetail(@Body NotifyRequestBean request);
    /**
     * 删除通知
     */
    @POST("noticeMes/deleteNotice")
    Observable<BaseResponse<String>>  deleteNotice(@Body NotifyRequestBean request);


    /**
     * 抽奖
     */
    @POST("promotion/getPrizeDraw")
    Observable<BaseResponse<ActivePrizeResponseBean>>  getPrizeDraw(@Body ActivePrizeRequsetBean request);
    /**
     * 分享活动增加次数
     */
    @POST("/activity01/shareEValuationScoreCallBack")
    Observable<BaseResponse<AddActiveTimesResponseBean>> shareEvaluationScoreCallback(@Body ActivePrizeRequsetBean request);

    /**
     * 保存活动评测分数
     */
    @POST("/activity01/addeValuationScore")
    Observable<BaseResponse<ActvieSaveScoreResponseBean>>  addEvaluationScore(@Body ActvieSaveScoreRequestBean request);


    /**
     * 记录分享链接
     */
    @POST("/game/activity/share/shareUrlRecord")
    Observable<BaseResponse<AddSharePointResponseBean>>  recordShareUrl(@Body AddSharePointRequestBean request);


    /**
     * 获取启动屏
     */
    @POST("/openScreen/getStartUpScreen")
    Observable<BaseResponse<BannerBean>>  getStartUpScreen(@Body GengRequestBean request);
    /**
     * 获取开屏数据
     */
    @POST("/openScreen/getOpenScreen")
    Observable<BaseResponse<LaunchBean>>  getOpenScreen(@Body CommonRequestBean request);

    /**
     * 获取版本
     */
    @POST("appInfo/getLastAppInfo")
    Observable<BaseResponse<UpDateAppReponseBean>>  getLastAppInfo(@Body UpDateAppRequestBean request);

    /**
     * 获取公共Banner列表
     */
    @POST("banner/getCommonBannerList")
    Observable<BaseResponse<List<BannerBean>>> getCommonBannerList(@Body GengRequestBean request);
    /**
     * 按类型获取Banner列表
     */
    @POST("/banner/getBannerByType")
    Observable<BaseResponse<List<BannerBean>>> getBannersByType(@Body CommonTypeRequestBean request);


    //---------------------------------------首页---------------------------------------------------//
    /**
     * 获取已购买的课程
     */
    @POST("lesson/getMyBuyLessonCourseList")
    Observable<BaseResponse<List<LessonsBuyBean>>>  getMyBoughtLessonCourses(@Body GengRequestBean request);

    /**
     * 初始华APP 数据接口
     */
    @POST("/initialization/updateInitializationData")
    Observable<BaseResponse<EncryptionUserInfoBean>> updateInitData(@Body InitAPPDataRequestBean request);
    /**
     * 更新友盟全局唯一标识
     */
    @POST("/initialization/updateDeviceToken")
    Observable<BaseResponse<String>> updateDeviceToken(@Body InitUmengDeviceTokenRequestBean request);

    /**
     * 获取推荐课程包
     */
    @POST("/lesson/LessonIndex")
    Observable<BaseResponse<HomeTeacherListResponseBean>>  getLessonIndex(@Body GengRequestBean request);
    /**
     * 获取课程包分页列表
     */
    @POST("/lesson/LessonListPage")
    Observable<BaseResponse<List<LessonsGoodBean>>>  getLessonListPage(@Body GengRequestBean request);

    /**
     * 首页底部部分
     */
    @POST("/teacher/getLiveIndexFeeds")
    Observable<BaseResponse<HomeListResponseBean>> getLiveIndexFeedsPage(@Body BaseRequestBean request);

    /**
     * 获取好友推荐课程包
     */
    @POST("/lesson/friendRecommandLesson")
    Observable<BaseResponse<List<LessonsGoodBean>>>  getFriendRecommendLessons(@Body GengRequestBean request);
    /**
     * 获取首页课程信息
     */
    @POST("/course/getCourseRecommend")
    Observable<BaseResponse<TeachCourseSuperBean>>  getCourseRecommend(@Body ShortVideoCommentListRequestBean request);
    /**
     * 获取分类下的老师信息
     */
    @POST("/teacher/getLiveIndexFeeds")
    Observable<BaseResponse<HomeTeacherListResponseBean>> getLiveIndexFeeds(@Body BaseRequestBean request);
    /**
     * 获取老师首页动态
     */
    @POST("teacher/getLiveIndexFeeds")
    Observable<BaseResponse<HomeOnlineResponseBean>> getHomeOnlineFeeds(@Body CommonListRequestBean request);
    /**
     * 获取全部平台分类的老师信息
     */
    @POST("/teacher/getLineLiveTeacherAllPlatformCategory")
    Observable<BaseResponse<HomeTeacherListResponseBean>> getAllPlatformLineLiveTeachers(@Body GengRequestBean request);
    /**
     * 获取课程包分类数据
     */
    @POST("lesson/getBoutiqueLessonPackage")
    Observable<BaseResponse<List<LessonCategoryBean>>> getBoutiqueLessonPackages(@Body GengRequestBean request);
    /**
     *  获取课程包信息
     */
    @POST("lesson/getBoutiqueLessonPackageByCategoryId")
    Observable<BaseResponse<List<LessonsQualityBean>>> getBoutiqueLessonPackagesByCategory(@Body GengRequestBean request);
    /**
     *  根据课程包id获取具体课程
     */
    @POST("lesson/getLessonPackageListByPackageIds")
    Observable<BaseResponse<List<LessonsGoodBean>>> getLessonPackagesByIdList(@Body GengRequestBean request);
    /**
     *  根据课程包id获取课程
     */
    @POST("/lesson/getLessonPackageListByPackageIds")
    Observable<BaseResponse<List<LessonsBean>>> getLessonsByPackageIds(@Body GengRequestBean request);
    /**
     * 添加追踪记录
     */
    @POST("trace/addTraceRecord")
    Observable<BaseResponse<List<String>>> addTraceRecord(@Body GengRequestBean request);
    /**
     * 上报点位
     */
    @POST("trace/addTraceRecord")
    Observable<BaseResponse<String>> uploadTrace(@Body GengRequestBean request);
    /**
     * 获取优惠券个数
     */
    @POST("/counpon/getCenterReceieveNum")
    Observable<BaseResponse<CouponNumCanGetResponseBean>> getCenterCouponNum(@Body GengRequestBean request);

    //---------------------------------------精品课---------------------------------------------------//
    /**
     *  观看视频记录
     */
    @POST("/lesson/watchVideoRecord")
    Observable<BaseResponse<String>> recordVideoWatch(@Body GengRequestBean request);

    //---------------------------------------公开课---------------------------------------------------//
    /**
     *
     * 公开课首页数据
     */
    @POST("openclass/getOpenClassIndex")
    Observable<BaseResponse<OpenClassHomeDataResponseBean>> getOpenClassIndex(@Body CommonRequestBean request);
    /**
     * 公开课首页分页数据
     */
    @POST("/openclass/getOpenClassIndex")
    Observable<BaseResponse<OpenClassHomeDataResponseBean>> getOpenClassIndexPage(@Body CommonListRequestBean request);
    /**
     * 获取用户的公开课
     */
    @POST("openclass/getMyOpenClassByUid")
    Observable<BaseResponse<List<UcOpenClassBean>>> getUserOpenClasses(@Body CommonToUidRequestBean request);
    /**
     * 公开课小分类
     */
    @POST("/openclass/getOpenClassCategoryList")
    Observable<BaseResponse<OpenClassHomeDataResponseBean>> getOpenClassCategories(@Body OpenClassListRequestBean request);
    /**
     * 公开课详情
     */
    @POST("/openclass/getOpenClassDetail")
    Observable<BaseResponse<OpenClassDetailResponseBean>> getOpenClassDetail(@Body OpenClassDetailRequestBean request);
    /**
     * 公开课评论列表
     */
    @POST("/openclass/getOpenClassCommentList")
    Observable<BaseResponse<OpenClassDetailResponseBean>> getOpenClassComments(@Body OpenClassDetailRequestBean request);
    /**
     * 获取公开课小分类
     */
    @POST("/openclass/getSmallOpenClassList")
    Observable<BaseResponse<OpenClassHomeDataResponseBean>> getSmallOpenClasses(@Body CommonListRequestBean request);

    /**
     * 公开课预约
     */
    @POST("/openclass/appointOpenClass")
    Observable<BaseResponse<String>> appointOpenClass(@Body OpenClassDetailRequestBean request);

    //---------------------------------------标签---------------------------------------------------//
    /**
     * 按类型获取申请老师标签
     */
    @POST("label/getLabelByType")
    Observable<BaseResponse<List<ApplyTeacherTagBean>>> getApplyTeacherTags(@Body CommonTypeRequestBean request);
    /**
     * 按类型获取标签
     */
    @POST("/label/getLabelByType")
    Observable<BaseResponse<List<LabelBean>>> getLabelsByType(@Body CommonTypeRequestBean request);

    //---------------------------------------订单---------------------------------------------------//
    /**
     * 获取钱包数据
     */
    @POST("/user/getMyWallet")
    Observable<BaseResponse<LangoooCurrencyResponseBean>> getMyWallet(@Body CommonRequestBean request);
    /**
     * 打赏用户
     */
    @POST("/gift/rewardToUser")
    Observable<BaseResponse<MoneyResponseBean>> rewardUser(@Body RewordRquestBean request);

    /**
     * 获取老师是否在线
     */
    @POST("/teacher/getConnectStatus")
    Observable<BaseResponse<TeacherOnlineStatusResponse>> getConnectStatus(@Body TeacherOnlineMoneyRequest request);
    /**
     * 获取老师是否在线
     */
    @POST("/teacher/getConnectStatusV320")
    Observable<BaseResponse<TeacherOnlineStatusCourseResponseBean>> getConnectStatusCourse(@Body TeacherOnlineMoneyRequest request);
    /**
     * 检查老师预约设置状态
     */
    @POST("user/checkTeacherSetAppointStatus")
    Observable<BaseResponse<TeacherOnlineStatusResponse>> checkAppointStatus(@Body TeacherOnlineMoneyRequest request);
    /**
     * 点击开始对话添加此次对话的记录
     */
    @POST("/teacher/userInitiationConnectionRecord")
    Observable<BaseResponse<TeacherOnlineMoneyRequest>> addUserConnectionRecord(@Body TeacherOnlineMoneyRequest request);
    /**
     * 更新对话记录
     */
    @POST("teacher/updateUserInitiationConnectionRecord")
    Observable<BaseResponse<String>> updateConnectionRecord(@Body CommonTypeRequestBean request);

    /**
     * 获取个人中心标题
     */
    @POST("user/getUserCenterTitle")
    Observable<BaseResponse<List<TitleBean>>> getUserCenterTitles(@Body CommonToUidRequestBean request);
    /**
     * 按模块类型获取标题
     */
    @POST("/menu/getModelTitleByModelType")
    Observable<BaseResponse<List<TitleBean>>> getModelTitles(@Body CommonTypeRequestBean request);
    /**
     * 是否显示签到弹窗
     */
    @POST("/sign/day/isWindow")
    Observable<BaseResponse<SignHomeWindowBean>> isSignWindow(@Body GengRequestBean request);
    /**
     * 分享签到
     */
    @POST("/sign/day/share/shareSignWindow")
    Observable<BaseResponse<SignHomeWindowBean>> shareSignWindow(@Body GengRequestBean request);
    /**
     * 获取信封奖品
     */
    @POST("/income/envelop")
    Observable<BaseResponse<SignHomeWindowBean>> getIncomeEnvelope(@Body GengRequestBean request);

    /**
     * 获取签到信息
     */
    @POST("/sign/day/getSinInfo")
    Observable<BaseResponse<SignWindowBean>> getSignInfo(@Body GengRequestBean request);
    /**
     * 签到
     */
    @POST("/sign/day/sinIn")
    Observable<BaseResponse<SignDetailBean>> signIn(@Body GengRequestBean request);
    /**
     * 每日任务
     */
    @POST("/task/daily/taskList")
    Observable<BaseResponse<List<SignTaskBean>>> getDailyTaskList(@Body GengRequestBean request);
    /**
     *  领取红包
     */
    @POST("/task/recevieRedBag")
    Observable<BaseResponse<String>> receiveRedBag(@Body GengRequestBean request);
    /**
     * 领取任务奖励
     */
    @POST("task/reward")
    Observable<BaseResponse<SignTaskDetailBean>> rewardTask(@Body GengRequestBean request);
    /**
     * 每日任务---观看视频
     */
    @POST("/task/daily/taskList")
    Observable<BaseResponse<SignWatchBean>> getDailyWatchTasks(@Body GengRequestBean request);
    /**
     * 获取任务详情
     */
    @POST("/task/taskDetail")
    Observable<BaseResponse<SignTaskDetailBean>> getTaskDetail(@Body GengRequestBean request);
    /**
     * 自动回复
     */
    @POST("/yunxinUser/autoReply")
    Observable<BaseResponse<String>> setAutoReply(@Body GengRequestBean request);
    /**
     * 通知开关
     */
    @POST("/task/noticeSwitch")
    Observable<BaseResponse<String>> switchNotice(@Body GengRequestBean request);
    /**
     * 获取直播课
     */
    @POST("/task/findLivingLessons")
    Observable<BaseResponse<List<LessonsBean>>> getLivingLessons(@Body GengRequestBean request);
    //---------------------------------------云信---------------------------------------------------//
    /**
     * 发布评论
     */
    @POST("/easyTalk/lineComment")
    Observable<BaseResponse<CommentOnlineBean>> addLineComment(@Body CommentOnlineRequestBean request);
    /**
     * 首页顶部空白数据信息
     */
    @POST("/findAdvPosition/getFindAdvPositionIndex")
    Observable<BaseResponse<FindRecommendResponseBean>> getFindAdvPositionIndex(@Body FindRecommendRequestBean request);
    /**
     * 获取老师评价列表
     */
    @POST("easyTalk/getEasyTalkCommentList")
    Observable<BaseResponse<OnlineCommentResponseBean>> getEasyTalkComments(@Body CommonTypeRequestBean request);

    /**
     * 空白数据点击增加点击数量
     */
    @POST("/findAdvPosition/getFindAdvPositionIncreaseIncreaseNum")
    Observable<BaseResponse<Integer>> getFindAdvPositionIncreaseNum(@Body MsgNumRequestBean request);
    /**
     * 获取空白数据列表
     */
    @POST("/findAdvPosition/getFindAdvPositionList")
    Observable<BaseResponse<List<FindRecommendBean>>> getFindRecommendList(@Body SearchRequestBean request);
    /**
     * 上传游戏点击数据
     */
    @POST("/duoyu/recordUserClick")
    Observable<BaseResponse<String>> recordUserClick(@Body ClickGameRequestBean request);
    /**
     * 删除我的评论回复
     */
    @POST("/comment/deleteCommentOrCommentReply")
    Observable<BaseResponse<String>> deleteCommentReply(@Body CommentRequestBean request);
    /**
     * 回复评论
     */
    @POST("/comment/replyComment")
    Observable<BaseResponse<CommentCommonReplyBean>> addCommonCommentReply(@Body CommentRequestBean request);
    /**
     * 回复评论
     */
    @POST("/comment/replyComment")
    Observable<BaseResponse<UcCommentsReplyBean>> addCommentReply(@Body CommentRequestBean request);
    /**
     * 添加评论
     */
    @POST("/comment/addComment")
    Observable<BaseResponse<String>> addComment(@Body CommentRequestBean request);
    /**
     * 回复评论
     */
    @POST("easyTalk/replyComment")
    Observable<BaseResponse<UcCommentsReplyBean>> replyComment(@Body ReplyCommentsRequestBean request);
    /**
     * 获取老师列表
     */
    @POST("/teacher/getTeacherList")
    Observable<BaseResponse<List<TeacherOnlineBean>>> getTeacherList(@Body SearchTeacherRequestBean request);
    /**
     * 获取省列表
     */
    @POST("position/getProvinceList")
    Observable<BaseResponse<List<ProvinceBean>>> getProvinces(@Body CommonRequestBean request);
    /**
     * 获取市列表
     */
    @POST("position/getCityList")
    Observable<BaseResponse<List<CityBean>>> getCityList(@Body CityListRequestBean request);
    /**
     * 取消关注推荐用户
     */
    @POST("/third/commend/user/cancel")
    Observable<BaseResponse<String>>  cancelRecommendFollow(@Body CancelHomeRecommendFocusonRequestBean request);
    /**
     * 关注推荐用户
     */
    @POST("/third/commend/user/follow")
    Observable<BaseResponse<String>>  followRecommend(@Body CancelHomeRecommendFocusonRequestBean request);
    /**
     * 获取首页
     */
    @POST("/third/commend/user/index")
    Observable<BaseResponse<HomeRecommendListResponseBean>>  getRecommendHome(@Body CommonRequestBean request);
    /**
     * 获取首页分类信息
     */
    @POST("third/commend/user/categroyList")
    Observable<BaseResponse<List<RecommendTitleBean>>>  getRecommendCategories(@Body CommonRequestBean request);
    /**
     * 推荐分类首页
     */
    @POST("third/commend/user/categroyIndex")
    Observable<BaseResponse<RecommendAllClassifyResponseBean>>  getRecommendCategoryIndex(@Body CommonListRequestBean request);
    /**
     * 按分类获取推荐列表
     */
    @POST("/third/commend/user/getListPageBycategroyId")
    Observable<BaseResponse<List<RecommendBean>>>  getRecommendsByCategory(@Body RecommendClassifyListRequestBean request);
    /**
     * 我关注的推荐列表
     */
    @POST("/third/commend/user/myFollowListPage")
    Observable<BaseResponse<List<RecommendBean>>>  getMyFollowRecommendPage(@Body CommonListRequestBean request);
    /**
     * 查看全部推荐
     */
    @POST("/third/commend/user/recommendAll")
    Observable<BaseResponse<List<RecommendBean>>>  getAllRecommendations(@Body CommonListRequestBean request);
    /**
     * 获取我的字幕评论
     */
    @POST("/subtitle/getSubtitleScoreDetail")
    Observable<BaseResponse<SubtitleCommentBean>> getSubtitleScoreDetail(@Body SubtitleRequestBean request);
    /**
     * 字幕评分
     */
    @POST("/subtitle/scoreSubtitle")
    Observable<BaseResponse<String>> scoreSubtitle(@Body SubtitleCommentRequestBean request);
    /**
     * 删除字幕
     */
    @POST("subtitle/deleteSubtitleByUser")
    Observable<BaseResponse<String>> deleteSubtitleByUser(@Body SubtitleDealRequestBean request);
    /**
     * 恢复字幕
     */
    @POST("subtitle/recoverSubtitleByUser")
    Observable<BaseResponse<String>> recoverSubtitleByUser(@Body SubtitleDealRequestBean request);
    /**
     * 话题列表
     */
    @POST("/theme/list")
    Observable<BaseResponse<List<ConversationBean>>> getThemeList(@Body GengRequestBean request);
    /**
     * 话题添加
     */
    @POST("/theme/add")
    Observable<BaseResponse<String>> addTheme(@Body GengRequestBean request);
    /**
     * 话题详情
     */
    @POST("/theme/detail")
    Observable<BaseResponse<ConversationBean>> getThemeDetail(@Body GengRequestBean request);
    /**
     * 评论详情
     */
    @POST("/theme/getCommentList")
    Observable<BaseResponse<List<CommentCommonBean>>> getThemeComments(@Body GengRequestBean request);
    /**
     * 增加阅读量
     */
    @POST("/theme/view")
    Observable<BaseResponse<String>> viewTheme(@Body GengRequestBean request);
    /**
     * 首页短视频分类下的分类信息
     */
    @POST("shortVedio/getIndexShortVideoList")
    Observable<BaseResponse<List<ShortVideoCatagoryResponseBean>>> getIndexShortVideos(@Body CommonListRequestBean request);
    /**
     * 短视频详情
     */
    @POST("/shortVedio/getShortVedioDetailById")
    Observable<BaseResponse<ShortVideoBean>> getShortVideoDetail(@Body ShortVideoDetailRequestBean request);
    /**
     * 获取短视频列表
     */
    @POST("/shortVedio/getShortVedioList")
    Observable<BaseResponse<List<ShortVideoBean>>> getShortVideoList(@Body CommonListRequestBean request);
    /**
     * 增加视频播放数
     */
    @POST("shortVedio/increaseVideoPlayNum")
    Observable<BaseResponse<String>> increaseVideoPlayNum(@Body ShortVideoPlayNumRequestBean request);
    /**
     * 短视频学习完成
     */
    @POST("/shortVedio/learnShortVedio")
    Observable<BaseResponse<ShortVideoStudyBean>> learnShortVideo(@Body ShortVideoDetailRequestBean request);
    /**
     * 举报
     */
    @POST("/report/reportTopic")
    Observable<BaseResponse<String>> reportTopic(@Body ShortVideoReportRequestBean request);
    /**
     * 评论短视频
     */
    @POST("/shortVedio/commentShortVedio")
    Observable<BaseResponse<ShortVideoCommentBean>> commentShortVideo(@Body ShortVideoCommentRequestBean request);
    /**
     * 获取短视频首页标签列表
     */
    @POST("shortVedio/getShortVideoIndexLabelList")
    Observable<BaseResponse<List<ShortVideoClassifyBean>>> getShortVideoIndexLabels(@Body CommonRequestBean request);
    /**
     * 点赞
     */
    @POST("/praise/praiseCourse")
    Observable<BaseResponse<String>> praiseCourse(@Body ShortVideoLikeRequestBean request);
    /**
     * 创建短视频
     */
    @POST("/shortVedio/createShortVedio")
    Observable<BaseResponse<String>> createShortVideo(@Body ShortVideoUploadRequestBean request);
    /**
     * 获取短视频喜欢
     */
    @POST("shortVedio/getUserPraiseShortVedio")
    Observable<BaseResponse<List<ShortVideoBean>>> getUserPraisedShortVideos(@Body CommonToUidRequestBean request);
    /**
     * 获取口语课动态
     */
    @POST("/easyTalk/getEasyTalkFeeds")
    Observable<BaseResponse<CourseSpokenResponseBean>> getEasyTalkFeeds(@Body CommonListRequestBean request);
    /**
     * 删除短视频评论或者回复
     */
    @POST("/shortVedio/deleteShortCommentOrCommentReply")
    Observable<BaseResponse<ShortVideoDeleteCommentResponse>> deleteShortVideoComment(@Body ShortVideoDeletCommentRequestBean request);
    /**
     * 删除短视频
     */
    @POST("shortVedio/deleteShortVedio")
    Observable<BaseResponse<String>> deleteShortVideo(@Body CommonIdRequestBean request);
    /**
     * 获取场景新改版本数据
     */
    @POST("easyTalk/getSceneFeeds")
    Observable<BaseResponse<CourseSecneResponseBean>> getSceneFeeds(@Body CommonListRequestBean request);
    /**
     * 获取更多口语课
     */
    @POST("/easyTalk/getMoreEasyTalkList")
    Observable<BaseResponse<CourseSpokenResponseBean>> getMoreEasyTalks(@Body CommonListRequestBean request);
    /**
     * 获取话题评论汇总
     */
    @POST("/theme/getSummaryCommentList")
    Observable<BaseResponse<ConversationDetailCommentResponse>> getThemeSummaryComments(@Body GengRequestBean request);
    /**
     * 获取短视频评论
     */
    @POST("/shortVedio/getCommentList")
    Observable<BaseResponse<List<ShortVideoCommentBean>>> getShortVideoComments(@Body ShortVideoCommentListRequestBean request);
    /**
     * 获取评论详情列表
     */
    @POST("/comment/getCommentCoruserPackageIndex")
    Observable<BaseResponse<UcCommentsListResponseBean>> getCourseCommentIndex(@Body UserCourseCommentRequestBean request);
    /**
     * 获取评论的分页
     */
    @POST("/comment/getCommentCoruserPackageListPage")
    Observable<BaseResponse<UcCommentsListResponseBean>> getCourseCommentPage(@Body UserCourseCommentRequestBean request);
    /**
     * 评论点赞
     */
    @POST("/comment/commentPraise")
    Observable<BaseResponse<String>> praiseComment(@Body ShortVideoCommentPriseRequestBean request);
    /**
     * 短视频评论点赞
     */
    @POST("/shortVedio/shortVedioCommentPraise")
    Observable<BaseResponse<String>> praiseShortVideoComment(@Body ShortVideoCommentPriseRequestBean request);
    /**
     * 取消短视频评论点赞
     */
    @POST("/shortVedio/shortVedioCommentPraiseCancel")
    Observable<BaseResponse<String>> cancelShortVideoCommentPraise(@Body ShortVideoCommentPriseRequestBean request);
    /**
     * 短视频评论回复
     */
    @POST("/shortVedio/replyComment")
    Observable<BaseResponse<ShortVideoCommentReplyBean>> replyShortVideoComment(@Body ShortVideoCommentReplyRequestBean request);
    /**
     * 获取分类信息
     */
    @POST("/mark/getAllMarkCategory")
    Observable<BaseResponse<List<MarkBean>>> getAllMarkCategories(@Body CommonRequestBean request);
    /**
     * 获取我的生词列表
     */
    @POST("mark/getMarkList")
    Observable<BaseResponse<List<MarkListBean>>> getMarkList(@Body MarkListRequestBean request);
    /**
     * 添加生词分类
     */
    @POST("/mark/addMarkCategory")
    Observable<BaseResponse<MarkBean>> addMarkCategory(@Body AddMarkRequsetBean request);
    /**
     * 添加生词
     */
    @POST("/mark/addMark")
    Observable<BaseResponse<MarkResponseBean>> addMark(@Body MarkRequestBean request);
    /**
     * 获取我的生词分类
     */
    @POST("mark/getMyMarkCategory")
    Observable<BaseResponse<MarkListResponseBean>> getMyMarkCategories(@Body CommonRequestBean request);
    /**
     * 删除生词
     */
    @POST("/mark/deleteMark")
    Observable<BaseResponse<WordTransBean>> deleteMark(@Body CommonIdRequestBean request);
    /**
     * 删除生词记录
     */
    @POST("mark/deleteMarkRecord")
    Observable<BaseResponse<String>> deleteMarkRecord(@Body CommonIdRequestBean request);
    /**
     * 获取生词详情
     */
    @POST("mark/getMarkDetail")
    Observable<BaseResponse<MarkDetailsBean>> getMarkDetail(@Body CommonIdRequestBean request);
    /**
     * 获取所有生词详情
     */
    @POST("/mark/getAllMarkCategory")
    Observable<BaseResponse<WordTransBean>> getAllMarkCategoryWords(@Body CommonRequestBean request);
    /**
     * 翻译单词
     */
    @POST("/translate/translateWord")
    Observable<BaseResponse<WordTransBean>> translateWord(@Body WordTransRequestBean request);
    /**
     * 获取热门标签
     */
    @POST("label/getHotLabel")
    Observable<BaseResponse<List<LabelBean>>> getHotLabels(@Body CommonTypeRequestBean request);
    /**
     * 云信获取直播间详情
     */
    @POST("/nim/getLivePullInfo")
    Observable<BaseResponse<YxLivePullInfoBean>> getLivePullInfo(@Body YxAccountIdRquestBean request);
    /**
     * 云信获取直播间更多列表
     */
    @POST("/nim/getMorePlayingLiveRoom")
    Observable<BaseResponse<List<YxHomeBean>>> getMorePlayingLiveRooms(@Body YxCategoryIdRequestBean request);
    /**
     * 获取推荐直播间
     */
    @POST("/nim/getRecommendLiveRoom")
    Observable<BaseResponse<List<YxHomeBean>>> getRecommendLiveRooms(@Body CommonListRequestBean request);
    /**
     * 云信获取直播间点播
     */
    @POST("/nim/prePlayYunXinLiveRoom")
    Observable<BaseResponse<YxChannelBean>> prePlayLiveRoom(@Body YxChannelRequestBean request);
    /**
     * 聊天室队列加入
     */
    @POST("/nim/chatroomQueueOffer")
    Observable<BaseResponse<String>> offerChatroomQueue(@Body YxQueueRequestBean request);
    /**
     * 聊天室队列取出
     */
    @POST("/nim/chatroomQueuePoll")
    Observable<BaseResponse<String>> pollChatroomQueue(@Body YxQueueRequestBean request);
    /**
     * 获取直播间基本信息
     */
    @POST("/nim/getLiveRoomBasicInfo")
    Observable<BaseResponse<YxLiveLastInfoResponseBean>> getLiveRoomBasicInfo(@Body YxAccountIdRquestBean request);
    /**
     * 直播间送的礼物
     */
    @POST("/nim/getMyGiftContribution")
    Observable<BaseResponse<List<YxLiveEndGiftPopularity>>> getMyGiftContributions(@Body YxLiveGiftListRequestBean request);
    /**
     * 获取直播结束信息
     */
    @POST("/nim/getMyLiveOverInfoData")
    Observable<BaseResponse<YxLiveEndBasicResponseBean>> getMyLiveOverInfo(@Body CommonRequestBean request);
    /**
     * 获取云信账号详情
     */
    @POST("/nim/getNimAccountDetail")
    Observable<BaseResponse<YxAccountBean>> getNimAccountDetail(@Body BaseRequestBean request);
    /**
     * 强制更新云信账号
     */
    @POST("/nim/forcedUpdateYunXinAccount")
    Observable<BaseResponse<YxAccountBean>> forceUpdateNimAccount(@Body BaseRequestBean request);
    /**
     * 云信首页数据
     */
    @POST("/nim/geLiveIndexData")
    Observable<BaseResponse<YxLiveHomeResponseBean>> getLiveIndexData(@Body BaseRequestBean request);
    /**
     * 获取直播间列表
     */
    @POST("/cclive/getLiveRoomList")
    Observable<BaseResponse<LiveListBean>> getLiveRoomList(@Body CommonListRequestBean request);
    /**
     * 获取直播房间
     */
    @POST("/cclive/getRooms")
    Observable<BaseResponse<List<LiveBean>>> getLiveRooms(@Body MoreShortVideoRequestBean request);
    /**
     * 开播提醒
     */
    @POST("user/remindMe")
    Observable<BaseResponse<OnLineNotifyResponseBean>> remindUser(@Body CommonToUidRequestBean request);
    /**
     * 获取优惠券提示
     */
    @POST("/promotionCoupon/getCouponTip")
    Observable<BaseResponse<List<CouponBean>>> getCouponTips(@Body CommonRequestBean request);
    /**
     * 优惠券数量
     */
    @POST("/promotionCoupon/GetMyCouponNum")
    Observable<BaseResponse<CouponNumberResponseBean>> getMyCouponNum(@Body CommonRequestBean request);
    /**
     * 优惠券列表
     */
    @POST("/promotionCoupon/GetMyCoupon")
    Observable<BaseResponse<List<CouponBean>>> getMyCoupons(@Body CouponListRequestBean request);
    /**
     * 优惠券领取
     */
    @POST("counpon/receieve")
    Observable<BaseResponse<CouponBean>> receiveCoupon(@Body GetCouponRequestBean request);
    /**
     * 批量优惠券领取
     */
    @POST("counpon/receieveCouponList")
    Observable<BaseResponse<List<CouponBean>>> receiveCouponList(@Body CommonTopicIdRequestBean request);
    /**
     * 获取活动
     */
    @POST("promotion/getUserPrizePromotion")
    Observable<BaseResponse<ActiveBean>> getUserPrizePromotion(@Body CommonTypeRequestBean request);
    /**
     * 获取活动场景列表
     */
    @POST("activity01/getActivitySceneList")
    Observable<BaseResponse<List<ActiveSceneListBean>>> getActivitySceneList(@Body CommonRequestBean request);
    /**
     * 公开课评论
     */
    @POST("/openclass/commentOpenClass")
    Observable<BaseResponse<OpenClassDetailResponseBean>> commentOpenClass(@Body OpenClassCommentRequestBean request);

    /**
     * 获取直播记录
     */
    @POST("nim/getLiveRecord")
    Observable<BaseResponse<List<LiveRoomBean>>> getLiveRecords(@Body CommonToUidRequestBean request);
    /**
     * 直播间收到的礼物
     */
    @POST("nim/getMyGiftContribution")
    Observable<BaseResponse<List<LiveRoomGiftBean>>> getMyLiveGifts(@Body CommonRequestBean request);
    /**
     * 获取礼物列表
     */
    @POST("/gift/getGiftList")
    Observable<BaseResponse<List<GiftBean>>> getGiftList(@Body CommonTypeRequestBean request);

    /**
     *  获取自己直播信息
     */
    @POST("nim/getMyLiveBasicInfo")
    Observable<BaseResponse<LiveRoomInfoResponseBean>> getMyLiveBasicInfo(@Body CommonRequestBean request);

    //---------------------------------------举报上传日志---------------------------------------------------//

    /**
     * 标记不感兴趣
     */
    @POST("shortVedio/uninterested")
    Observable<BaseResponse<String>>  markUninterested(@Body CommonTypeRequestBean request);

    /**
     * 举报评论
     */
    @POST("comment/reportComment")
    Observable<BaseResponse<String>>  reportComment(@Body CommonTopicIdRequestBean request);
    /**
     * 举报评论
     */
    @POST("/comment/reportComment")
    Observable<BaseResponse<String>>  reportUserComment(@Body CommentRequestBean request);

    /**
     * 推a 上传点击事件
     */
    @POST("tripartiteExtension/pushData")
    Observable<BaseResponse<String>> pushTripartiteData(@Body TuiARequestBean request);

    /**
     * 获取课程详情
     */
    @POST("/course/getCourseInfoDetail")
    Observable<BaseResponse<ShortVideoBean>> getCourseInfoDetail(@Body CommonIdRequestBean request);

    /**
     * 获取音频信息
     */
    @POST("/course/getCourseAudioInfoDetail")
    Observable<BaseResponse<CourseOutlineDetailBean>> getCourseAudioDetail(@Body CommonIdRequestBean request);
    /**
     * 课程点赞或者取消
     */
    @POST("/course/addOrCanceleCoursePraiseRecord")
    Observable<BaseResponse<String>> togglePraiseCourse(@Body CommonIdRequestBean request);
    /**
     * 获取课程大纲
     */
    @POST("/course/getCourseOutline")
    Observable<BaseResponse<CourseDetailOutlineListBean>> getCourseOutline(@Body CommonIdRequestBean request);

    /**
     * 获取章节关键词
     */
    @POST("/teaching/findTeachingchapterKeyWords")
    Observable<BaseResponse<List<ImportWordBean>>> getChapterKeyWords(@Body CommonIdRequestBean request);
    /**
     * 获取资讯列表
     */
    @POST("/consultation/getConsulationList")
    Observable<BaseResponse<List<FindInfoBean>>> getConsultationList(@Body SearchRequestBean request);
    /**
     * 获取资讯详情
     */
    @POST("consultation/getConsulationDetail")
    Observable<BaseResponse<FindInfoDetailsResponseBean>> getConsultationDetail(@Body CommonIdRequestBean request);
}
