/*
 * Shows one course package's group-buy detail page. It loads the package from the API, then fills
 * in prices, a countdown, leader avatars, the purchase buttons and a tabbed pager of intro,
 * catalogue, optional teacher and comment pages. readIntent must set courseId before reportShare
 * runs, and reportShare is the one reload path: it is called again after a code-30 event, a login
 * result of 100 and the end of the countdown. Each reload rebuilds the tabs, pager fragments and
 * avatars from the new response, and authorStatus, courseType and lessonPackage keep the latest
 * values for the click handlers. Purchases, downloads and coupon pickup need a logged-in user;
 * without one they open the login screen with request code 100.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bridarel.langooo.R;
import com.bridarel.langooo.call.TraceReporter;
import com.bridarel.langooo.api.UrlConstants;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.ui.activity.course.CourseShareActivity;
import com.bridarel.langooo.ui.activity.download.DownLoadSelActivity;
import com.bridarel.langooo.ui.adapter.FragmentListPagerAdapter;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.LessonsBean;
import com.bridarel.langooo.ui.bean.ShareBean;
import com.bridarel.langooo.ui.bean.TeacherBean;
import com.bridarel.langooo.ui.bean.TitleBean;
import com.bridarel.langooo.ui.dialogfm.CouponDialogFragment;
import com.bridarel.langooo.ui.fragment.ImgListFragment;
import com.bridarel.langooo.ui.fragment.LevelCourseCatalogueFragment;
import com.bridarel.langooo.ui.fragment.LevelCourseCommentFragment;
import com.bridarel.langooo.ui.request.LevelDetailsRequestBean;
import com.bridarel.langooo.ui.response.LevelDetailsResponseBean;
import com.bridarel.langooo.utils.DateTimeUtils;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.views.CircleBorderTransformation;
import com.bridarel.langooo.views.PileLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LevelCourseSpellDetailsActivity extends CourseShareActivity {


	@BindView(R.id.magicIndicator)
	MagicIndicator magicIndicator;
	@BindView(R.id.viewPager)
	ViewPager viewPager;
	@BindView(R.id.imgbtn_download)
	ImageButton imgbtn_download;
	@BindView(R.id.ll_yxq)
	LinearLayout ll_yxq;
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.tv_spell_buy)
	TextView tv_spell_buy;
	@BindView(R.id.rl_buy)
	RelativeLayout rl_buy;
	@BindView(R.id.btn_back)
	ImageButton btn_back;
	@BindView(R.id.pileLayout)
	PileLayout pileLayout;
	@BindView(R.id.btn_share)
	ImageButton btn_share;
	@BindView(R.id.tv_yxq)
	TextView tv_yxq;
	@BindView(R.id.img_bg)
	ImageView img_bg;
	@BindView(R.id.tv_course_title)
	TextView tv_course_title;
	@BindView(R.id.tv_course_date)
	TextView tv_course_date;
	@BindView(R.id.tv_pay_num)
	TextView tv_pay_num;
	@BindView(R.id.tv_needpay)
	TextView tv_needpay;
	@BindView(R.id.tv_buy)
	TextView tv_buy;
	@BindView(R.id.rl_kf)
	RelativeLayout rl_kf;
	@BindView(R.id.rl_spell_buy)
	RelativeLayout rl_spell_buy;
	@BindView(R.id.tv_activestr)
	TextView tv_activestr;
	@BindView(R.id.tv_new_price)
	TextView tv_new_price;
	@BindView(R.id.tv_old_price)
	TextView tv_old_price;
	@BindView(R.id.tv_limit_person)
	TextView tv_limit_person;
	@BindView(R.id.mCountdownView)
	CountdownView mCountdownView;
	@BindView(R.id.tv_limit_allperson)
	TextView tv_limit_allperson;
	@BindView(R.id.rl_bottom)
	RelativeLayout rl_bottom;
	@BindView(R.id.tv)
	TextView tv;
	@BindView(R.id.tv_limit_timestr)
	TextView tv_limit_timestr;
	@BindView(R.id.tv_limit_personstr)
	TextView tv_limit_personstr;
	@BindView(R.id.tv_spell_str)
	TextView tv_spell_str;
	@BindView(R.id.rl_coupon)
	RelativeLayout rl_coupon;
	@BindView(R.id.tv_coupon)
	TextView tv_coupon;
	@BindView(R.id.tv_al_spell)
	TextView tv_al_spell;
	@BindView(R.id.tv_str)
	TextView tv_str;
	@BindView(R.id.tv_getcoupon)
	TextView tv_getcoupon;
	/**
	 * Parsed from the package on each load. A value of 1 hides the bottom purchase bar, and 0
	 * makes the download button show a buy-first toast.
	 */
	private int authorStatus;


	/**
	 * A new adapter is created by setupTitles on every load, so setupPages must always run after
	 * it.
	 */
	private FragmentListPagerAdapter pagerAdapter;
	/**
	 * Tab titles, cleared and refilled on each load; their order and count must match the
	 * fragments that setupPages adds.
	 */
	private List<TitleBean> titleList = new ArrayList<>();
	/**
	 * 课程详情数据
	 */
	private int courseType;//课程类型 1公开课 2优品课
	private LessonsBean lessonPackage;
	private ShareBean shareBean2;
	/**
	 * Set by readIntent and used by every detail request, fragment, order screen, share dialog and
	 * leave trace.
	 */
	private int courseId;
	/**
	 * Group-buy part of the response; showSpellNum and showSpellText read its success counts.
	 */
	private LevelDetailsResponseBean.LessonsDetailsBean lessonDetail;
	private boolean fromLink = false;
	/**
	 * True when either today's-lesson or live-room flag is 1; it is only passed to the tab
	 * indicator.
	 */
	private boolean hasLiveFlag = false;

	/**
	 * Packs the id and flag into a bundle under the "data" extra. readIntent reads the same "falg"
	 * key spelling, so both places must change together.
	 */
	public static void start(Context context, int id,boolean flag) {
		Intent starter = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("id", id);
		bundle.putBoolean("falg", flag);

		starter.putExtra("data", bundle);
		starter.setClass(context, LevelCourseSpellDetailsActivity.class);
		context.startActivity(starter);
		slideInFromRight(context);
	}

	@Override
	protected void initViews(@Nullable Bundle savedInstanceState) {
		// readIntent must come first, because reportShare sends courseId in its request.
		readIntent();
		setBackButton();
		reportShare();
		bindClicks();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.act_level_course_spell_details;
	}

	@Override
	public void onStart() {
		super.onStart();
		// The check is needed because onStart runs on every return to the foreground, and EventBus
		// throws if an already registered subscriber registers again.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onDestroy() {
		// Stopping the countdown here keeps its end listener from starting another reload after
		// the screen is gone.
		if (mCountdownView != null) {
			mCountdownView.stop();
			mCountdownView = null;
		}
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		// courseType stays 0 if the details never loaded, and 0 falls to the open-class branch.
		if (courseType == 1) {
			TraceReporter.reportActionWithTag(TraceReporter.TracePosition.OPEN_CLASS, TraceReporter.TraceAction.LEAVE, courseId + "");

		} else if (courseType == 2) {
			TraceReporter.reportActionWithTag(TraceReporter.TracePosition.GOOD_CLASS, TraceReporter.TraceAction.LEAVE, courseId + "");

		} else {
			TraceReporter.reportActionWithTag(TraceReporter.TracePosition.OPEN_CLASS, TraceReporter.TraceAction.LEAVE, courseId + "");

		}
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(EventMsgBean event) {
		// Only code 30 triggers a full reload. Other codes are ignored, including the code 31 that
		// this screen posts itself while registered.
		if (event.getCode() == 30) {
			reportShare();
		}
	}

	private void reportShare() {
		// Fetches the details for courseId, bound to the activity lifecycle, and repaints the
		// whole screen from them. A null body, a missing package or group part, or a failed
		// request shows an error toast and closes the screen.
		apiService.getLessonDetail(new LevelDetailsRequestBean(courseId)).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<LevelDetailsResponseBean>(this) {
			@Override
			public void onSuccess(LevelDetailsResponseBean details, String msg) throws IOException {
				if (details != null) {
					lessonPackage = details.getLessonPackageVo();
					setShareBean(details.getShareResponseVo());
					lessonDetail = details.getLessonDetailGroupInfo();
					// String flags are converted to ints; updateLiveFlag only tests them for 1.
					int todayLessonFlag = StringUtils.toInt(details.getTodayLessonFlag());
					int liveRoomStatus = StringUtils.toInt(details.getLiveRoomStatus());
					// This must run before setupPages, because hasLiveFlag is passed to
					// UiUtils.setupBadgeIndicator there.
					updateLiveFlag(todayLessonFlag,liveRoomStatus);

					showTeachers(details.getLessonGroupScuessLeadersList());

					if (lessonPackage != null && lessonDetail != null) {
						// courseType must be set before trackLook, setupTitles, setupPages and
						// showLesson, because all of them branch on it.
						courseType = StringUtils.toInt(lessonPackage.getLessonType());
						trackLook();
						setupTitles();
						setupPages();
						String conditionDesc = StringUtils.nullToEmpty(details.getConditionDesc());
						showCoupon(conditionDesc);
						// The origin code picks the overall sale state, and the group code picks
						// the group-buy button state in updateButtons.
						int origin = StringUtils.toInt(details.getOriginButton());
						int group = StringUtils.toInt(details.getGroupButton());
						showLesson(lessonPackage, origin, group);
						showSpellNum(lessonDetail);

					} else {
						ToastUtils.showToast(getString(R.string.error_data));

						finish();
					}
				} else {
					ToastUtils.showToast(getString(R.string.error_data));
					finish();

				}
			}

			@Override
			public void onFailure(int code, String msg) throws IOException {
				ToastUtils.showToast(getString(R.string.error_data));

				finish();
			}
		});
	}

	/**
	 * 看课程的埋点
	 */
	private void trackLook() {
		// Any type other than 2, including the default 0, is reported as an open class.
		if (courseType == 1) {
			TraceReporter.reportActionWithTag(TraceReporter.TracePosition.OPEN_CLASS, TraceReporter.TraceAction.LOOK, lessonPackage.getLessonPackageId() + "");

		} else if (courseType == 2) {
			TraceReporter.reportActionWithTag(TraceReporter.TracePosition.GOOD_CLASS, TraceReporter.TraceAction.LOOK, lessonPackage.getLessonPackageId() + "");

		} else {
			TraceReporter.reportActionWithTag(TraceReporter.TracePosition.OPEN_CLASS, TraceReporter.TraceAction.LOOK, lessonPackage.getLessonPackageId() + "");

		}
	}

	private void showCoupon(String conditionDesc) {
		// conditionDesc arrives already mapped from null to empty, so an empty text alone hides
		// the coupon row.
		if (TextUtils.isEmpty(conditionDesc)) {
			rl_coupon.setVisibility(View.GONE);

		} else {
			rl_coupon.setVisibility(View.VISIBLE);
			tv_coupon.setText(conditionDesc);
		}


	}

	private void showSpellNum(LevelDetailsResponseBean.LessonsDetailsBean lessonDetail) {
		// The success-group count is substituted into the format string; null becomes empty text.
		tv_al_spell.setText(getString(R.string.spell_num_group, StringUtils.nullToEmpty(lessonDetail.getLessonSucessGroupNum())));

	}

	private void showTeachers(List<TeacherBean> lessonGroupScuessLeadersList) {
		// Clearing first keeps avatars from piling up across reloads. The layout is made visible
		// before the check so that an earlier hide does not stick.
		pileLayout.removeAllViews();
		pileLayout.setVisibility(View.VISIBLE);
		if (lessonGroupScuessLeadersList != null && !lessonGroupScuessLeadersList.isEmpty()) {
			for (int i = 0; i < lessonGroupScuessLeadersList.size(); i++) {
				View inflate = ResourceUtils.inflateViewById(R.layout.layout_head_img);
				ImageView img_pl_head = (ImageView) inflate.findViewById(R.id.img_pl_head);
				// Each leader's avatar is center-cropped and passed through
				// CircleBorderTransformation with width 1 and white. The pink default head shows
				// while the image loads.
				Glide.with(this).load(lessonGroupScuessLeadersList.get(i).getHeadImg())
						.centerCrop().placeholder(R.drawable.head_default_pink)
						.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleBorderTransformation(this, 1, getResources().getColor(R.color.white))})
						.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
						.into(img_pl_head);
				pileLayout.addView(inflate);
			}
		} else {
			pileLayout.setVisibility(View.GONE);
		}

	}

	private void showLesson(LessonsBean lessonPackage, int origin, int group) {
		// Buttons are set from the origin and group codes before authorStatus is read. For buyers
		// the whole bottom bar is hidden later anyway.
		updateButtons(origin, group);
		authorStatus = StringUtils.toInt(lessonPackage.getAuthorStatus());
		// Posts code 31 with authorStatus as text (a status of 1 becomes "1") for any other
		// subscriber.
		EventBus.getDefault().post(new EventMsgBean(31, StringUtils.nullToEmpty(authorStatus)));

		//价格
		tv_new_price.setText(UiUtils.formatPlain(lessonPackage.getRmbgroupPrice()));
		tv_old_price.setText(UiUtils.formatPlain(lessonPackage.getRmboriginalPrice()));
		// 给原价加个删除线
		tv_old_price.setPaintFlags(tv_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		//包团限制信息
		tv_limit_person.setText(getString(R.string.spell_limit_person, StringUtils.nullToEmpty(lessonPackage.getGrouplimtiRule())));
		//倒计时
		long sys = StringUtils.toLong(lessonPackage.getGroupMaxDay());
		// The group's max-day value, parsed to a long, is passed straight to the countdown as its
		// remaining time.
		mCountdownView.start(sys);
		tv_limit_allperson.setText(getString(R.string.limite_spell_num, StringUtils.nullToEmpty(lessonPackage.getMaxCapacity())));

		showSpellText();
// 课程基本信息
		String coverImage = lessonPackage.getCoverImage();
		coverImage=StringUtils.nullToEmpty(coverImage);
		Glide.with(this).load(coverImage)
				.placeholder(R.drawable.default_ima_bg)
				.into(img_bg);
		tv_course_title.setText(StringUtils.nullToEmpty(lessonPackage.getLessonPackageName()));

		// Type 2 shows only the chapter count and hides the validity row. Other types show the
		// lesson start and end dates followed by the chapter count.
		if (courseType == 2) {
			tv_course_date.setText(getString(R.string.all_lesson_number, StringUtils.nullToEmpty(lessonPackage.getChapterNum())));
			ll_yxq.setVisibility(View.GONE);
		} else {
			String lesonDatestr =
					DateTimeUtils.getInstance().formatMillis(StringUtils.toLong(lessonPackage.getLessonStartTime()), "yyyy-MM-dd") +
							"\t--\t" + DateTimeUtils.getInstance().formatMillis(StringUtils.toLong(lessonPackage.getLessonEndTime()), "yyyy-MM-dd")
							+ "\t\t\t" + getString(R.string.all_lesson_number, StringUtils.nullToEmpty(lessonPackage.getChapterNum()));

			tv_course_date.setText(lesonDatestr);
			long validStartTime = lessonPackage.getValidStartTime();
			long validEndTime = lessonPackage.getValidEndTime();
			// Both bounds must be nonzero to show the date range; otherwise a single space fills
			// the format so the label still appears.
			if (validStartTime != 0 && validEndTime != 0) {
				String yxqstr = DateTimeUtils.getInstance().formatMillis(StringUtils.toLong(lessonPackage.getValidStartTime()), "yyyy-MM-dd") +
						"\t--\t" + DateTimeUtils.getInstance().formatMillis(StringUtils.toLong(lessonPackage.getValidEndTime()), "yyyy-MM-dd");
				tv_yxq.setText(getString(R.string.srt_course_validity_period, yxqstr));

			} else {
				tv_yxq.setText(getString(R.string.srt_course_validity_period, " "));

			}
			ll_yxq.setVisibility(View.VISIBLE);

		}
		tv_needpay.setText(UiUtils.formatPlain(lessonPackage.getRmboriginalPrice()));
		tv_needpay.setPaintFlags(tv_needpay.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		int totalBuyNum = StringUtils.toInt(lessonPackage.getTotalBuyNum());
		int maxCapacity1 = StringUtils.toInt(lessonPackage.getMaxCapacity());
		// Seats left is maxCapacity minus totalBuyNum; for example, 50 and 12 give 38.
		tv_pay_num.setText(StringUtils.nullToEmpty(maxCapacity1 - totalBuyNum));
		tv_buy.setText(UiUtils.formatPlain(lessonPackage.getRmbsellPrice()));
		tv_spell_buy.setText(UiUtils.formatPlain(lessonPackage.getRmbgroupPrice()));
		// The listener is set again on every load. When the group countdown ends, the details
		// reload, which refreshes the button states.
		mCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
			@Override
			public void onEnd(CountdownView cv) {
				reportShare();
			}
		});
		// Status 1 hides the purchase bar; the download button then appears for every type except
		// 2.
		if (authorStatus == 1) {
			// 已经购买了划的话就去掉底部
			rl_bottom.setVisibility(View.GONE);
			if (courseType != 2) {
				imgbtn_download.setVisibility(View.VISIBLE);
			}

		} else {
			// 没购买的话 底部就显示
			rl_bottom.setVisibility(View.VISIBLE);
			imgbtn_download.setVisibility(View.GONE);
		}
	}

	private void updateLiveFlag(int todayLessonFlag,int liveRoomStatus) {
		// Either flag equal to 1 turns the badge on. Any other value, including an unparsed 0,
		// turns it off.
		if (todayLessonFlag == 1 || liveRoomStatus ==1) {
			hasLiveFlag = true;
		} else {
			hasLiveFlag = false;
		}

	}

	/**
	 * origin:
	 * 3:已下架,不可购买
	 * 4:已卖完,提示卖完了
	 */

	private void updateButtons(int origin, int group) {

		// Origins 3 and 4 grey out and disable both buttons, each with its own label. Any other
		// origin enables buy-now and leaves the group button to the group code.
		if (origin == 3) {
			rl_spell_buy.setBackgroundColor(ResourceUtils.getColorById(R.color.color_9d9d9d));
			rl_spell_buy.setEnabled(false);
			tv_spell_str.setText(getString(R.string.stop_sell));
			rl_buy.setBackgroundColor(ResourceUtils.getColorById(R.color.color_9d9d9d));
			rl_buy.setEnabled(false);
			tv_str.setText(getString(R.string.stop_sell));
		} else if (origin == 4) {
			rl_spell_buy.setBackgroundColor(ResourceUtils.getColorById(R.color.color_9d9d9d));
			rl_spell_buy.setEnabled(false);
			tv_spell_str.setText(getString(R.string.sell_out));
			rl_buy.setBackgroundColor(ResourceUtils.getColorById(R.color.color_9d9d9d));
			rl_buy.setEnabled(false);
			tv_str.setText(getString(R.string.sell_out));
		} else {
			rl_buy.setBackgroundColor(ResourceUtils.getColorById(R.color.color_FEBA07));
			rl_buy.setEnabled(true);
			tv_str.setText(getString(R.string.buy_now));
			// Only group code 6 enables the group-buy button. Codes 7, 8 and 9 and unknown codes
			// grey it out, each with its own caption and label.
			if (group == 6) {
				tv.setText(getString(R.string.time_residue_stop));
				rl_spell_buy.setBackgroundColor(ResourceUtils.getColorById(R.color.color_FF4515));
				rl_spell_buy.setEnabled(true);
				tv_spell_str.setText(getString(R.string.buy_spell));

			} else if (group == 7) {
				tv.setText(getString(R.string.time_residue_start));
				rl_spell_buy.setBackgroundColor(ResourceUtils.getColorById(R.color.color_9d9d9d));
				rl_spell_buy.setEnabled(false);
				tv_spell_str.setText(getString(R.string.buy_spell));


			} else if (group == 8) {
				tv.setText(getString(R.string.time_residue_stop));
				rl_spell_buy.setBackgroundColor(ResourceUtils.getColorById(R.color.color_9d9d9d));
				rl_spell_buy.setEnabled(false);
				tv_spell_str.setText(getString(R.string.person_full));

			} else if (group == 9) {
				tv.setText(getString(R.string.sell_over));
				rl_spell_buy.setBackgroundColor(ResourceUtils.getColorById(R.color.color_9d9d9d));
				rl_spell_buy.setEnabled(false);
				tv_spell_str.setText(getString(R.string.sell_over));


			} else {
				tv.setText(getString(R.string.time_residue_stop));
				rl_spell_buy.setBackgroundColor(ResourceUtils.getColorById(R.color.color_9d9d9d));
				rl_spell_buy.setEnabled(false);
				tv_spell_str.setText(getString(R.string.sell_out));
			}
		}
	}

	private void showSpellText() {
		String price = StringUtils.nullToEmpty(UiUtils.formatPlain(lessonPackage.getRmbgroupPrice())) + getString(R.string.yuan);
		SpannableString spannableString = new SpannableString("参与一键拼团，即可" + price + "购买");
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourceUtils.getColorById(R.color.color_F54932));
		// The span starts at 9, the character length of the fixed prefix before the price. It
		// covers the price plus its unit, so a 5-character price text colors characters 9 to 14.
		// If the prefix text changes, the 9 must change with it.
		spannableString.setSpan(foregroundColorSpan, 9, price.length() + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_activestr.setText(spannableString);

		String grouplimtiRule = StringUtils.nullToEmpty(lessonPackage.getGrouplimtiRule());
		String lessonSucessGroupMemberNum = StringUtils.nullToEmpty(lessonDetail.getLessonSucessGroupMemberNum());
		String limitstr = "仅限前" + grouplimtiRule + "人，已成团";
		SpannableString spannableString2 = new SpannableString(limitstr + lessonSucessGroupMemberNum + "人");
		ForegroundColorSpan span2 = new ForegroundColorSpan(ResourceUtils.getColorById(R.color.color_F54932));
		// Colors only the member count: it starts at the end of limitstr and runs for the count's
		// length, so a prefix of 10 characters and a count "25" color 10 to 12.
		spannableString2.setSpan(span2, limitstr.length(), limitstr.length() + lessonSucessGroupMemberNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_limit_personstr.setText(spannableString2);

		long groupStartTime = StringUtils.toLong(lessonPackage.getGroupStartTime());
		long groupEndTime = StringUtils.toLong(lessonPackage.getGroupEndTime());

		// Start and end of the group window, each formatted to the minute and joined by a dash.
		String nowtime = DateTimeUtils.getInstance().formatMillis(groupStartTime, "yyyy-MM-dd HH:mm");
		String endtime = DateTimeUtils.getInstance().formatMillis(groupEndTime, "yyyy-MM-dd HH:mm");
		String timestr = nowtime + "—" + endtime;
		tv_limit_timestr.setText(timestr);

	}

	private void bindClicks() {
		// Routes all seven controls to this activity's onClick, which lets the base class handle
		// the click first.
		btn_share.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		rl_buy.setOnClickListener(this);
		rl_spell_buy.setOnClickListener(this);
		rl_kf.setOnClickListener(this);
		tv_getcoupon.setOnClickListener(this);
		imgbtn_download.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Matches the request code given to LoginPswActivity.startForResult. A result code of 100
		// reloads, so authorStatus and the buttons reflect the logged-in user.
		if (requestCode == 100 && resultCode == 100) {
			// 登录成功
			reportShare();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.btn_back:
				handleBack();
				break;
			case R.id.btn_share:
				showShareDialog(courseId);
				break;
			case R.id.imgbtn_download:
				// lessonPackage is null until the first successful load, so clicks before then do
				// nothing.
				if (lessonPackage == null) {
					return;
				}
				if (SessionHelper.getUser() != null) {
					//已经登录状态
					if (authorStatus == 0) {
						// Only status 0 is blocked here; the download screen receives the package
						// id and name.
						ToastUtils.showToast(getString(R.string.level_course_buyfirst));
						return;
					}
					DownLoadSelActivity.start(this, lessonPackage.getLessonPackageId(), lessonPackage.getLessonPackageName());

				} else {
					//没有登录状态
					LoginPswActivity.startForResult(this, 100);

				}
				break;
			case R.id.rl_buy:
				if (lessonPackage == null) {
					return;
				}
				if (SessionHelper.getUser() != null) {
					//已经登录状态
					if (courseType == 1) {
						TraceReporter.reportActionWithTag(TraceReporter.TracePosition.OPEN_CLASS, TraceReporter.TraceAction.BUY, lessonPackage.getLessonPackageId() + "");

					} else if (courseType == 2) {
						TraceReporter.reportActionWithTag(TraceReporter.TracePosition.GOOD_CLASS, TraceReporter.TraceAction.BUY, lessonPackage.getLessonPackageId() + "");


					} else {
						TraceReporter.reportActionWithTag(TraceReporter.TracePosition.OPEN_CLASS, TraceReporter.TraceAction.BUY, lessonPackage.getLessonPackageId() + "");

					}
					// Buy-now passes 3 as the second argument, where group-buy passes 2, along
					// with courseType.
					OrderConfirmActivity.start(this, courseId, 3, courseType);
				} else {
					//没有登录状态
					LoginPswActivity.startForResult(this, 100);
				}
				break;
			case R.id.rl_kf:
				// Customer support opens in the web view without needing a login.
				WebViewActivity.start(this, UrlConstants.contactKfUrl);
				break;
			case R.id.rl_spell_buy:
				if (lessonPackage == null) {
					return;
				}
				if (SessionHelper.getUser() != null) {
					//已经登录状态
					if (courseType == 1) {
						TraceReporter.reportActionWithTag(TraceReporter.TracePosition.OPEN_CLASS, TraceReporter.TraceAction.BUY, lessonPackage.getLessonPackageId() + "");

					} else if (courseType == 2) {
						TraceReporter.reportActionWithTag(TraceReporter.TracePosition.GOOD_CLASS, TraceReporter.TraceAction.BUY, lessonPackage.getLessonPackageId() + "");


					} else {
						TraceReporter.reportActionWithTag(TraceReporter.TracePosition.OPEN_CLASS, TraceReporter.TraceAction.BUY, lessonPackage.getLessonPackageId() + "");

					}
					OrderConfirmActivity.start(this, courseId, 2, courseType);
				} else {
					//没有登录状态
					LoginPswActivity.startForResult(this, 100);
				}
				break;
			case R.id.tv_getcoupon:
				if (lessonPackage == null) {
					return;
				}
				// The coupon dialog needs a login, like a purchase, and is shown with an empty
				// tag.
				if (SessionHelper.getUser() != null) {
					//已经登录状态
					CouponDialogFragment.newInstance(courseId).show(getSupportFragmentManager(), "");

				} else {
					//没有登录状态
					LoginPswActivity.startForResult(this, 100);

				}
				break;
			default:
				break;
		}
	}

	private void setupTitles() {
		// The new adapter is only filled by setupPages; its fragments must follow the title order
		// set below.
		pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
		titleList.clear();
		titleList.add(new TitleBean(getString(R.string.level_course_intro), 1));
		titleList.add(new TitleBean(getString(R.string.level_course_catalogue), 2));
		// Type 2 drops the teacher title (id 3), which leaves three tabs.
		if (courseType != 2) {
			titleList.add(new TitleBean(getString(R.string.level_course_teacherintro), 3));
		}
		// The comment title carries its count, so a count of 12 gives the comment label followed
		// by "(12)"; without a package it shows "(0)".
		titleList.add(new TitleBean(getString(R.string.comment) + (lessonPackage == null ? "(0)" : "(" + StringUtils.nullToEmpty(lessonPackage.getCommentNum()) + ")"), 4));
	}

	private void setupPages() {
		// ImgListFragment is used twice, with 1 for the intro page and 2 for the teacher page,
		// which is added only when courseType is not 2.
		pagerAdapter.addFragment(ImgListFragment.newInstance(1, courseId));
		pagerAdapter.addFragment(LevelCourseCatalogueFragment.newInstance(courseId, courseType));
		if (courseType != 2) {
			pagerAdapter.addFragment(ImgListFragment.newInstance(2, courseId));
		}
		pagerAdapter.addFragment(LevelCourseCommentFragment.newInstance(courseId));
		viewPager.setAdapter(pagerAdapter);
		// A limit of 3 keeps every page, up to four in all, alive once it has been created.
		viewPager.setOffscreenPageLimit(3);
		// hasLiveFlag must already be set here, which reportShare ensures by calling
		// updateLiveFlag first.
		UiUtils.setupBadgeIndicator(this, titleList, magicIndicator, viewPager,hasLiveFlag);
	}


	/**
	 * The link's courseId query is read first. A link without it leaves courseId at 0, and an
	 * unparsable value goes through toInt.
	 */
	private void readIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			Uri data = intent.getData();
			if (data != null) {
				String courseIds = data.getQueryParameter("courseId");
				if (!TextUtils.isEmpty(courseIds)) {
					courseId = StringUtils.toInt(courseIds);
					fromLink = true;
				}
			}
		}
		// If a data bundle exists, it overrides both values from the link, defaulting to 0 and
		// false.
		Bundle data = getIntent().getBundleExtra("data");
		if (data != null) {
			courseId = data.getInt("id", 0);
			fromLink = data.getBoolean("falg", false);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key runs handleBack and then the default key handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBack();
			return super.onKeyDown(keyCode, event);
		}

		return super.onKeyDown(keyCode, event);
	}

	private void handleBack() {
		goBack();
	}

	@Override
	protected void applyShareBean(ShareBean bean) {
		// Records a share trace keyed by the package id, using the same type mapping as trackLook.
		if (courseType == 1) {
			TraceReporter.reportActionWithTag(TraceReporter.TracePosition.OPEN_CLASS, TraceReporter.TraceAction.SHARE, lessonPackage.getLessonPackageId() + "");

		} else if (courseType == 2) {
			TraceReporter.reportActionWithTag(TraceReporter.TracePosition.GOOD_CLASS, TraceReporter.TraceAction.SHARE, lessonPackage.getLessonPackageId() + "");

		} else {
			TraceReporter.reportActionWithTag(TraceReporter.TracePosition.OPEN_CLASS, TraceReporter.TraceAction.SHARE, lessonPackage.getLessonPackageId() + "");

		}
	}


}
