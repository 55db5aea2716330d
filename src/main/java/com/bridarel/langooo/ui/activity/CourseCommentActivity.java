/*
 * Lets a user rate and comment on a topic, an open class, a course or an online teacher session,
 * and optionally attach a gift as a reward. A static start method packs the target ids and a type
 * code into an Intent. initViews reads those extras, shows either one rating bar or three
 * depending on the type, and loads the gift choices into a four-column grid. Tapping submit either
 * sends the comment directly or, when a gift is chosen, first sends a reward request and submits
 * only if the response reports enough balance. Each type has its own request builder sharing
 * content, scores and reward value, and a common success handler that returns the type as result
 * code and closes the screen.
 */
package com.bridarel.langooo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.ui.bean.CommentOnlineBean;
import com.bridarel.langooo.ui.bean.CourseCommentBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.request.CommentOnlineRequestBean;
import com.bridarel.langooo.ui.request.CommentRequestBean;
import com.bridarel.langooo.ui.request.CommonTypeRequestBean;
import com.bridarel.langooo.ui.request.CourseCommentRequestBean;
import com.bridarel.langooo.ui.request.OpenClassCommentRequestBean;
import com.bridarel.langooo.ui.request.RewordRquestBean;
import com.bridarel.langooo.ui.response.MoneyResponseBean;
import com.bridarel.langooo.ui.response.OpenClassDetailResponseBean;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.views.SimpleRatingBar;
import com.bridarel.langooo_lib.qrcode.AnalyticsEvents;
import com.bridarel.langooo_lib.qrcode.FormatUtils;
import com.bridarel.langooo_lib.qrcode.StatisticsUtils;
import com.bridarel.langooo_lib.bean.GiftBean;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * @Package: com.bridarel.langooo.ui.activity
 * @className: CourseCommentActivity
 * 课程、老师及话题评价
 */
public class CourseCommentActivity extends BaseActivity implements
        BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.ll_course)
    LinearLayout courseLl;
    @BindView(R.id.ll_online)
    LinearLayout onlineLl;
    @BindView(R.id.simpleRatingBar)
    SimpleRatingBar simpleRatingBar;
    @BindView(R.id.tv_rating)
    TextView ratingTv;
    @BindView(R.id.simpleRatingBar1)
    SimpleRatingBar simpleRatingBar1;
    @BindView(R.id.tv_rating1)
    TextView ratingTv1;
    @BindView(R.id.simpleRatingBar2)
    SimpleRatingBar simpleRatingBar2;
    @BindView(R.id.tv_rating2)
    TextView ratingTv2;
    @BindView(R.id.simpleRatingBar3)
    SimpleRatingBar simpleRatingBar3;
    @BindView(R.id.tv_rating3)
    TextView ratingTv3;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.tv_submit)
    TextView submitTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_reword)
    TextView rewordTv;
    @BindView(R.id.tv_text_number)
    TextView numberTv;
    @BindView(R.id.tv_comment_name)
    TextView commentNameTv;
    //点评标识类型101：公开课，102：课程
    public static int TYPE_OPEN_CLASS = 101, TYPE_COURSE = 102, TYPE_ONLINE = 103, TYPE_TOPIC = 104;
    /**
     * Ids and kinds copied from the launching Intent; which of them mean anything depends on
     * requestType, and any extra the launcher did not set reads as 0.
     */
    private int topicId, coursePackageId, courseKind, description, courseType;
    /**
     * requestType holds one of the TYPE_ codes and picks both the layout branch in
     * setupRatingViews and the submit path in submitComment.
     */
    private int requestType, flag, toUid;
    /**
     * Filled only at submit time from the edit box, so it never holds stale text from an earlier
     * attempt.
     */
    private String content;
    private String[] commentTips;
    /**
     * Scores on a 20 to 100 scale, 20 points per star; they start at 100, so a bar the user never
     * touches submits as five stars. Topic, course and open-class requests send only scoreFirst.
     */
    private int scoreFirst = 100, scoreSecond = 100, scoreThird = 100;

    /**
     * Position in giftList of the chosen gift, or -1 for none; it drives the cell highlight,
     * whether submit goes through checkBalanceThenSubmit, and the reward value sent.
     */
    private int selectedGiftIndex = -1;

    private BaseQuickAdapter giftAdapter;
    /**
     * The adapter wraps this exact list, so gift results are appended into it rather than
     * replacing it.
     */
    private List<GiftBean> giftList = new ArrayList<>();

    /**
     * The request code equals the type code, which onCommentSuccess also hands back as the result
     * code, so the caller can match both.
     */
    public static void startTopicComment(Activity activity, int toUid, int topicId) {
        Intent intent = new Intent(activity, CourseCommentActivity.class);
        intent.putExtra("id", topicId);
        intent.putExtra("name", CourseCommentActivity.TYPE_TOPIC);
        intent.putExtra("key", toUid);
        activity.startActivityForResult(intent, CourseCommentActivity.TYPE_TOPIC);
    }

    /**
     * courseType travels under "title" and is used only as the reward course type for open
     * classes.
     */
    public static void startOpenClassComment(Activity activity, int topicId, int courseType, int toUid) {
        // Extras use fixed keys: "id" for the topic, "name" for the type and "key" for the target
        // user; readIntentExtras must read back the same keys.
        Intent intent = new Intent(activity, CourseCommentActivity.class);
        intent.putExtra("id", topicId);
        intent.putExtra("title", courseType);
        intent.putExtra("name", CourseCommentActivity.TYPE_OPEN_CLASS);
        intent.putExtra("key", toUid);
        activity.startActivityForResult(intent, CourseCommentActivity.TYPE_OPEN_CLASS);
    }

    /**
     * flag travels under the key "falg", the same spelling readIntentExtras uses to read it back.
     */
    public static void startCourseComment(Activity activity, int coursePackageId, int topicId, int flag, int toUid) {
        Intent intent = new Intent(activity, CourseCommentActivity.class);
        intent.putExtra("coursePackageId", coursePackageId);
        intent.putExtra("id", topicId);
        intent.putExtra("name", CourseCommentActivity.TYPE_COURSE);
        intent.putExtra("falg", flag);
        intent.putExtra("key", toUid);
        activity.startActivityForResult(intent, CourseCommentActivity.TYPE_COURSE);
    }

    /**
     * description travels under "des" and courseKind under "image"; courseKind later chooses the
     * reward course type in checkBalanceThenSubmit.
     */
    public static void startTeacherComment(Activity activity, int description, int toUid, int courseKind, int topicId) {
        Intent intent = new Intent(activity, CourseCommentActivity.class);
        intent.putExtra("des", description);
        intent.putExtra("id", topicId);
        intent.putExtra("name", CourseCommentActivity.TYPE_ONLINE);
        intent.putExtra("key", toUid);
        intent.putExtra("image", courseKind);
        activity.startActivityForResult(intent, CourseCommentActivity.TYPE_ONLINE);
    }

    /**
     * Reads every extra whatever the type; it must run before setupRatingViews, which branches on
     * requestType.
     */
    private void readIntentExtras() {

        //在getIntent()中获取通过Intent传过来的数据
        Intent intent = getIntent();

        if (intent != null) {

            topicId = intent.getIntExtra("id", 0);
            flag = intent.getIntExtra("falg", 0);
            requestType = intent.getIntExtra("name", 0);
            toUid = intent.getIntExtra("key", 0);
            coursePackageId = intent.getIntExtra("coursePackageId", 0);
            courseKind = intent.getIntExtra("image", 0);
            description = intent.getIntExtra("des", 0);

            // Only startOpenClassComment sets this extra, and only the open-class reward branch
            // reads it.
            courseType = intent.getIntExtra("title", 0);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_course_comment;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {

        setToolbarTitle(getString(R.string.title_comment));

        setLeftIcon(R.drawable.arrow_left_black);

        // Order matters: extras first so the rating branch knows the type, then the views and gift
        // adapter, then the gift request whose callback refreshes that adapter.
        readIntentExtras();
        setupRatingViews();
        loadGiftList();
    }

    // 获取赠品数据
    private void loadGiftList() {
        // The gift results are appended to giftList, which the adapter already wraps, so a notify
        // is enough to redraw the grid.
        CommonTypeRequestBean requestBean = new CommonTypeRequestBean(2);
        apiService.getGiftList(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<GiftBean>>(this) {
                    @Override
                    public void onSuccess(List<GiftBean> entity, String msg) throws IOException {

                        // A null or empty result adds nothing and leaves the grid empty.
                        if (entity != null && entity.size() > 0) {
                            giftList.addAll(entity);
                        }
                        // giftAdapter is created in setupRatingViews, which initViews calls before
                        // this request is made.
                        if (giftAdapter != null) {
                            giftAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                        // On failure the grid stays empty, so submit can only go the no-gift
                        // route.
                        LogUtils.logInfo("-------------------onFailure----------------:" + msg);
                    }
                });
    }

    // 公开课评论
    private void submitOpenClassComment() {
        // Open classes send only scoreFirst; the reward value is the chosen gift's value as text,
        // or empty when no gift is chosen.
        OpenClassCommentRequestBean requestBean = new OpenClassCommentRequestBean(topicId, content, scoreFirst);
        requestBean.setRewardValue(getRewardValue());
        apiService.commentOpenClass(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<OpenClassDetailResponseBean>(this) {
                    @Override
                    public void onSuccess(OpenClassDetailResponseBean entity, String msg) throws IOException {
                        // Nothing is done on failure here, so the screen stays open and the user
                        // can tap submit again.
                        onCommentSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                    }
                });
    }

    // 课程评论
    private void submitCourseComment() {
        // Course comments send target user, package, topic and flag together with scoreFirst and
        // the content.
        CourseCommentRequestBean requestBean = new CourseCommentRequestBean(toUid, coursePackageId, topicId, flag, scoreFirst, content);
        requestBean.setRewardValue(getRewardValue());
        apiService.commentCourse(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<CourseCommentBean>(this) {
                    @Override
                    public void onSuccess(CourseCommentBean entity, String msg) throws IOException {
                        // The analytics event is tracked only after a successful submit, just
                        // before the screen closes.
                        StatisticsUtils.trackEvent(CourseCommentActivity.this, AnalyticsEvents.excellentCoursePeriodSubmitComment);
                        onCommentSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });
    }

    public void submitOnlineComment() {
        // The online path is the only one that sends all three scores, each filled by one bar of
        // the online layout.
        CommentOnlineRequestBean requestBean = new CommentOnlineRequestBean(description, topicId, courseKind, toUid, content, scoreFirst, scoreSecond, scoreThird);
        requestBean.setRewardValue(getRewardValue());
        apiService.addLineComment(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<CommentOnlineBean>(this) {
                    @Override
                    public void onSuccess(CommentOnlineBean entity, String msg) throws IOException {
                        onCommentSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });
    }

    /**
     * 发表话题评论
     */
    private void submitTopicComment() {
        // Topic comments use a string-based request: numeric ids go through
        // StringUtils.nullToEmpty, the topic type is the fixed "7", and unlike the other paths no
        // reward value is set.
        CommentRequestBean requestBean = new CommentRequestBean();
        requestBean.setTopicType("7");
        requestBean.setTopicId(StringUtils.nullToEmpty(topicId));
        requestBean.setToUid(StringUtils.nullToEmpty(toUid));
        requestBean.setScore(StringUtils.nullToEmpty(scoreFirst));
        requestBean.setContent(content);
        // The sender id comes from the current session rather than from the Intent.
        requestBean.setFromUid(StringUtils.nullToEmpty(SessionHelper.getUserId()));

        apiService.addComment(requestBean).compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onSuccess(String entity, String msg) throws IOException {
                        onCommentSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });

    }

    /**
     * Shared by all four submit paths. The result code given to the caller is the type code (101
     * to 104); course comments also post event 17 and online comments event 26 on the default
     * EventBus before the screen closes.
     */
    private void onCommentSuccess() {
        ToastUtils.showToast(getString(R.string.thank_comment));
        setResult(requestType);
        if (requestType == CourseCommentActivity.TYPE_COURSE) {
            EventBus.getDefault().post(new EventMsgBean(17, ""));
        } else if (requestType == CourseCommentActivity.TYPE_ONLINE) {
            EventBus.getDefault().post(new EventMsgBean(26, ""));
        }
        finish();
    }

    private void setupRatingViews() {

        // The tips are indexed by star count minus one, and the listeners read indexes 0 to 4, so
        // the array needs at least five entries.
        commentTips = getResources().getStringArray(R.array.comment_tips);
        // Topic, course and open class share the single-bar layout; online uses the three-bar
        // layout. Any other type gets neither, but still gets the submit and gift wiring below.
        if (requestType == TYPE_TOPIC || requestType == TYPE_COURSE || requestType == TYPE_OPEN_CLASS) {
            if (requestType == TYPE_TOPIC) {
                commentNameTv.setText(getString(R.string.comment_course));
            } else {
                commentNameTv.setText(getString(R.string.comment_teacher));
            }
            courseLl.setVisibility(View.VISIBLE);
            onlineLl.setVisibility(View.GONE);
            simpleRatingBar.setIndicator(false);

            simpleRatingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                    // A rating of 0 is pushed back to 1 so at least one star stays chosen. The
                    // mapping below reads the rating passed in: each whole star gives 20 points,
                    // e.g. 3 stars gives 60 and tip index 2. A rating that is not a whole number
                    // from 1 to 5 matches no branch and leaves the score as it was.
                    if (simpleRatingBar.getRating() == 0) {
                        simpleRatingBar.setRating(1);
                    }
                    if (rating == 1) {
                        ratingTv.setText(commentTips[0]);
                        scoreFirst = 20;
                    } else if (rating == 2) {
                        ratingTv.setText(commentTips[1]);
                        scoreFirst = 40;
                    } else if (rating == 3) {
                        ratingTv.setText(commentTips[2]);
                        scoreFirst = 60;
                    } else if (rating == 4) {
                        ratingTv.setText(commentTips[3]);
                        scoreFirst = 80;
                    } else if (rating == 5) {
                        ratingTv.setText(commentTips[4]);
                        scoreFirst = 100;
                    }
                }
            });

        } else if (requestType == TYPE_ONLINE) {
            commentNameTv.setText(getString(R.string.comment_teacher));
            courseLl.setVisibility(View.GONE);
            onlineLl.setVisibility(View.VISIBLE);
            simpleRatingBar1.setIndicator(false);
            // In the online layout, bar 1 sets scoreFirst, bar 2 scoreSecond and bar 3 scoreThird,
            // each with the same 20-points-per-star mapping.
            simpleRatingBar1.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                    if (simpleRatingBar1.getRating() == 0) {
                        simpleRatingBar1.setRating(1);
                    }
                    if (rating == 1) {
                        ratingTv1.setText(commentTips[0]);
                        scoreFirst = 20;
                    } else if (rating == 2) {
                        ratingTv1.setText(commentTips[1]);
                        scoreFirst = 40;
                    } else if (rating == 3) {
                        ratingTv1.setText(commentTips[2]);
                        scoreFirst = 60;
                    } else if (rating == 4) {
                        ratingTv1.setText(commentTips[3]);
                        scoreFirst = 80;
                    } else if (rating == 5) {
                        ratingTv1.setText(commentTips[4]);
                        scoreFirst = 100;
                    }
                }
            });

            // Second bar; same mapping, stored in scoreSecond.
            simpleRatingBar2.setIndicator(false);
            simpleRatingBar2.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                    if (simpleRatingBar2.getRating() == 0) {
                        simpleRatingBar2.setRating(1);
                    }
                    if (rating == 1) {
                        ratingTv2.setText(commentTips[0]);
                        scoreSecond = 20;
                    } else if (rating == 2) {
                        ratingTv2.setText(commentTips[1]);
                        scoreSecond = 40;
                    } else if (rating == 3) {
                        ratingTv2.setText(commentTips[2]);
                        scoreSecond = 60;
                    } else if (rating == 4) {
                        ratingTv2.setText(commentTips[3]);
                        scoreSecond = 80;
                    } else if (rating == 5) {
                        ratingTv2.setText(commentTips[4]);
                        scoreSecond = 100;
                    }
                }
            });

            // Third bar; same mapping, stored in scoreThird.
            simpleRatingBar3.setIndicator(false);
            simpleRatingBar3.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                    if (simpleRatingBar3.getRating() == 0) {
                        simpleRatingBar3.setRating(1);
                    }
                    if (rating == 1) {
                        ratingTv3.setText(commentTips[0]);
                        scoreThird = 20;
                    } else if (rating == 2) {
                        ratingTv3.setText(commentTips[1]);
                        scoreThird = 40;
                    } else if (rating == 3) {
                        ratingTv3.setText(commentTips[2]);
                        scoreThird = 60;
                    } else if (rating == 4) {
                        ratingTv3.setText(commentTips[3]);
                        scoreThird = 80;
                    } else if (rating == 5) {
                        ratingTv3.setText(commentTips[4]);
                        scoreThird = 100;
                    }

                }
            });

        }
        // The activity itself is the click listener, so taps on submit arrive in onClick below.
        submitTv.setOnClickListener(this);
        // Four columns, with vertical scrolling and nested scrolling turned off, so the gift grid
        // never scrolls on its own.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {//禁止rv上下滑动
                return false;
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        // Binds each gift cell from giftList, showing the actual value as a whole number and
        // highlighting the chosen one.
        giftAdapter = new BaseQuickAdapter<GiftBean, BaseViewHolder>(R.layout.item_reward, giftList) {
            @Override
            protected void convert(BaseViewHolder helper, GiftBean item) {
                bindGift(helper, item);
            }

            protected void bindGift(BaseViewHolder helper, GiftBean bean) {
                if (bean != null) {
                    ((TextView) helper.getView(R.id.button)).setText(String.valueOf(StringUtils.toInt(bean.getActualValue())));

                    FrameLayout layout = (FrameLayout) helper.getView(R.id.fl);

                    // The highlight is worked out again on every rebind by comparing the item's
                    // position with selectedGiftIndex, which is why onItemClick refreshes the
                    // whole list.
                    if (giftList.indexOf(bean) == selectedGiftIndex) {
                        layout.setSelected(true);
                    } else {
                        layout.setSelected(false);
                    }
                }
            }
        };
        giftAdapter.setOnItemClickListener(this);
        giftAdapter.bindToRecyclerView(recyclerView);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (numberTv != null) {
                    // Shows the live character count of the untrimmed text, so spaces count too.
                    numberTv.setText(s.length() + "");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        // Only the submit view is handled; other ids fall through and do nothing.
        switch (v.getId()) {

            case R.id.tv_submit:
                // With a gift chosen, the reward request runs first and the comment follows only
                // if it succeeds; with none, the comment goes out at once.
                if (selectedGiftIndex >= 0) {
                    checkBalanceThenSubmit();
                } else {
                    submitComment();
                }
                break;
        }
    }

    // 检查余额，余额充足则直接点评，否则提示充值
    private void checkBalanceThenSubmit() {
        // Ids travel as strings with the fixed third value "2"; selectedGiftIndex has to point
        // into giftList here, since it is used without a bounds check.
        RewordRquestBean requestBean = new RewordRquestBean(giftList.get(selectedGiftIndex).getGiftId() + "", toUid + "", "2");

        // 不同的点评入口，打赏红包数据字段不一样
        if (requestType == TYPE_OPEN_CLASS) {
            // Open classes use courseType from the Intent and courses use flag; both use topicId
            // as the course id.
            requestBean.setCourseType(courseType);
            requestBean.setCourseId(topicId);
        } else if (requestType == TYPE_COURSE) {
            requestBean.setCourseType(flag);
            requestBean.setCourseId(topicId);
        } else if (requestType == TYPE_ONLINE) {
            // Online comments: courseKind 1 sends type 10 with the target user id as course id,
            // and kind 2 sends type 8 with topicId. Any other kind sets neither field.
            if (courseKind == 1) {
                requestBean.setCourseType(10);
                requestBean.setCourseId(toUid);
            } else if (courseKind == 2) {
                requestBean.setCourseType(8);
                requestBean.setCourseId(topicId);
            }
        }
        apiService.rewardUser(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<MoneyResponseBean>(this) {
                    @Override
                    public void onSuccess(MoneyResponseBean entity, String msg) throws IOException {

                        // A null body is treated like enough balance, and the comment is still
                        // submitted.
                        if (entity != null) {
                            if (entity.getUserBalanceIsEnough() == 1) { // 余额充足, 直接点评
                                submitComment();
                            } else { // 余额不足，弹窗提示充值
                                DialogUtils.showMoneyLessDialog(
                                        CourseCommentActivity.this,
                                        FormatUtils.formatNumber(entity.getUserBalance()),
                                        new DialogUtils.ClickCallback() {
                                            @Override
                                            public void onClickCallBack(Bundle bundle) {
                                                // Opens the wallet screen without closing this one,
                                                // so the user can come back and submit again.
                                                openActivity(WalletActivity.class, false);
                                            }
                                        });
                            }
                        } else {
                            submitComment();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                        // Failure is only logged; no comment is sent.
                        LogUtils.logInfo("-------------------onFailure----------------:" + msg);
                    }
                });

    }

    private void submitComment() {

        // Text is trimmed, so a blank or whitespace-only entry is replaced by the default comment
        // string.
        content = editText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            content = getResources().getString(R.string.course_comment_default);
        }
        // An unknown type code matches no branch and nothing is sent.
        if (requestType == CourseCommentActivity.TYPE_OPEN_CLASS) { // 公开课
            submitOpenClassComment();
        } else if (requestType == CourseCommentActivity.TYPE_COURSE) { // 课程
            submitCourseComment();
        } else if (requestType == CourseCommentActivity.TYPE_ONLINE) {
            submitOnlineComment();
        } else if (requestType == CourseCommentActivity.TYPE_TOPIC) {
            submitTopicComment();
        }
    }


    /**
     * Bounds check: with no gift, or a position outside the list, the value is an empty string.
     * Otherwise the gift's actual value goes through StringUtils.toInt and back to text.
     */
    private String getRewardValue() {
        if (selectedGiftIndex >= 0 && selectedGiftIndex < giftList.size()) {
            return StringUtils.toInt(giftList.get(selectedGiftIndex).getActualValue()) + "";
        }

        return "";
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the chosen gift again keeps it chosen, since there is no toggle. Refreshing
        // every cell clears the old highlight and draws the new one.
        selectedGiftIndex = position;
        if (giftAdapter != null) {
            giftAdapter.notifyDataSetChanged();
        }
    }
}
