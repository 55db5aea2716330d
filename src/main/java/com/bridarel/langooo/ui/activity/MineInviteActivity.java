/*
 * Shows the user's invite posters in a swipeable pager with a dot indicator, highlights the invite
 * reward in a line of text, and lets the user share the visible poster to WeChat or WeChat Moments
 * or save it to the device. Control runs from initViews to a network request, and only a non-empty
 * reply builds the pager, the reward text and the share-row listeners. Pages are fragments kept in
 * a position-keyed cache. currentPage, updated when a page is selected, picks which fragment's
 * root view is captured into a bitmap for sharing or saving. Below Android Q, saving first goes
 * through a storage permission request, and the outcome comes back through the annotated
 * callbacks.
 */
package com.bridarel.langooo.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.api.UrlConstants;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.ui.bean.InviteDetailBean;
import com.bridarel.langooo.ui.fragment.InvitePicFragment;
import com.bridarel.langooo.ui.request.GengRequestBean;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.ScreenUtils;
import com.bridarel.langooo.utils.ShareUtil;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.views.DepthPageTransformer;
import com.bridarel.langooo.views.PageView;
import com.bridarel.langooo_lib.qrcode.FormatUtils;
import com.bridarel.langooo_lib.qrcode.ImageUtils;
import com.bridarel.langooo_lib.yx.permission.PermissionUtils;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionDenied;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionGranted;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionNeverAskAgain;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class MineInviteActivity extends BaseActivity {
    @BindView(R.id.pageView)
    PageView pageView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.tv_reword)
    TextView rewordTv;
    @BindView(R.id.ll1)
    LinearLayout wxLl;
    @BindView(R.id.ll2)
    LinearLayout wxCircleLl;
    @BindView(R.id.ll3)
    LinearLayout localLl;
    /**
     * The list from the last successful load, null until then. PicPagerAdapter.getCount and
     * getOrCreateFragment both read it, so the adapter must not be built before it is set.
     */
    private List<InviteDetailBean> inviteDetails;
    /**
     * Index of the page the user last selected. It starts at 0, so the first poster is used before
     * any swipe, and it decides which cached fragment save and share capture.
     */
    private int currentPage = 0;
    private PicPagerAdapter pagerAdapter;
    /**
     * Position-keyed cache filled by getOrCreateFragment and by the adapter's instantiateItem,
     * which also covers fragments restored by the fragment manager. A position that has never been created
     * has no entry, so save and share report failure for it.
     */
    private SparseArray<InvitePicFragment> fragments = new SparseArray<>();

    /**
     * Opens this screen from any context and passes no extras.
     */
    public static void start(Context context) {
        final Intent intent = new Intent(context, MineInviteActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setupToolbar();
    }

    /**
     * Sets up the toolbar and then starts loading, so the loading state appears as soon as the
     * views exist.
     */
    private void setupToolbar() {
        setBackButton();
        setToolbarTitle(getString(R.string.mine_invite));
        setToolbarRightText(getString(R.string.invite_detail));
        loadInviteData();
    }

    private void loadInviteData() {
        // The null checks here and in the callbacks allow for the binding's unbind having set
        // pageView to null before this runs or before the reply arrives.
        if (pageView!=null)pageView.showLoading();
        GengRequestBean bean = new GengRequestBean();
        // bindToLifecycle ties the subscription to the activity's lifetime.
        apiService.getInviteUrl(bean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<InviteDetailBean>>(this, false) {
                    @Override
                    public void onSuccess(List<InviteDetailBean> inviteDetailBeans, String msg) throws IOException {
                        // Only a non-null, non-empty list shows content; a null or empty list
                        // shows the empty state, so showInviteDetails can always read element 0.
                        if (null != inviteDetailBeans && inviteDetailBeans.size() > 0) {
                            if (pageView!=null)pageView.showContent();
                            showInviteDetails(inviteDetailBeans);
                        } else {
                            if (pageView!=null)pageView.showEmpty();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        // Any failure code shows the error state and passes this activity to
                        // showError.
                        if (pageView!=null)pageView.showError(MineInviteActivity.this);
                    }
                });
    }

    /**
     * Stores the list and builds the pager. Only the first entry's reward is used for the text
     * line; later entries affect only the pages.
     */
    private void showInviteDetails(List<InviteDetailBean> inviteDetails) {
        this.inviteDetails = inviteDetails;
        setupViewPager();
        InviteDetailBean bean = inviteDetails.get(0);
        if (bean != null) {
            // A null reward becomes an empty string before FormatUtils.formatNumber, and the
            // formatted number is inserted into the langooo_money string resource.
            String rewordFormat = getString(R.string.langooo_money, FormatUtils.formatNumber(StringUtils.nullToEmpty(bean.getInviteReward())));
            String firstText = getString(R.string.invite_reword1);
            String lastText = getString(R.string.invite_reword2);
            String text = firstText + rewordFormat + lastText;
            SpannableString spanString = new SpannableString(text);
            //精确求高亮
            int start = TextUtils.isEmpty(firstText) ? 0 : firstText.length();
            int length = rewordFormat.length();
            // end holds the reward's length, not an end index, and is added to start below. An
            // empty reward gives a zero-width span.
            int end = TextUtils.isEmpty(rewordFormat) ? 0 : length;
            // The span is used for its colour: onClick does nothing. Because updateDrawState does
            // not call super, only the colour is set on the paint and the default link styling,
            // such as the underline, is not applied.
            ClickableSpan btnClick = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    //设置文本颜色
                    ds.setColor(0xfffd7d24);
                }

                @Override
                public void onClick(View v) {
                }
            };
            spanString.setSpan(btnClick, start, start + end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod lets the TextView dispatch taps to ClickableSpans.
            rewordTv.setMovementMethod(LinkMovementMethod.getInstance());
            rewordTv.setText(spanString);
        }
    }

    /**
     * Runs once per successful load. The share rows get this activity as their click listener only
     * here, so they do not reach onClick before data arrives.
     */
    private void setupViewPager() {
        wxLl.setOnClickListener(this);
        wxCircleLl.setOnClickListener(this);
        localLl.setOnClickListener(this);
        // The adapter is created only after inviteDetails is set, because getCount reads that
        // list.
        pagerAdapter = new PicPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one alive, so neighbouring posters
        // stay created while swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setPageTransformer(false, new DepthPageTransformer());
        viewPager.setPageMargin(ScreenUtils.dpToPx(this, 15));
        // Runs after setAdapter because the indicator takes its dot count from the adapter.
        setupMagicIndicator();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // This assignment is the only thing that moves save and share on to another
                // poster.
                currentPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void setupMagicIndicator() {
        CircleNavigator navigator = new CircleNavigator(this);
        // The dot count is derived from getCount().
        navigator.setCircleCount(pagerAdapter.getCount());
        navigator.setCircleColor(ResourceUtils.getColorById(R.color.main_color));
        navigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int i) {
                // Tapping a dot jumps the pager to that page; ViewPagerHelper.bind below keeps the
                // dots in step with swipes.
                viewPager.setCurrentItem(i);
            }
        });

        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void onClick(View v) {
        // toolbar_right opens the invite detail page with a right-hand title that links to the
        // rules; ll1 to ll3 are the WeChat, Moments and save rows.
        switch (v.getId()) {
            case R.id.toolbar_right:
                WebViewActivity.startWithRightTitle(this,
                        UrlConstants.inviteDetailUrl, getString(R.string.invite_rule), UrlConstants.inviteRuleUrl);
                break;
            case R.id.ll1:
                sharePicture(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll2:
                sharePicture(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.ll3:
                // From Android Q onward the picture is saved without asking. Older versions first
                // request read and write storage, and saving then happens only in
                // onStoragePermissionGranted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    savePicture();
                } else {
                    PermissionUtils.with(this).setRequestCode(storageRequestCode).permissions(storagePermissions).request();
                }
                break;
        }
    }


    /**
     * Captures the cached fragment for currentPage. A position with no cached fragment, or a
     * capture that returns null, shows the failure toast.
     */
    private void savePicture() {
        Fragment fragment = fragments.get(currentPage);
        if (null != fragment && fragment instanceof InvitePicFragment) {
            InvitePicFragment invitePicFragment = (InvitePicFragment) fragment;
            // ImageUtils.captureView draws the fragment's rootView into a bitmap.
            Bitmap bitmap = ImageUtils.captureView(invitePicFragment.rootView);
            if (null != bitmap) {
                ImageUtils.saveBitmap(this, bitmap);
                ToastUtils.showToast(getString(R.string.save_success));
            } else {
                ToastUtils.showToast(getString(R.string.save_failure));
            }
        }else{
            ToastUtils.showToast(getString(R.string.save_failure));
        }

    }

    /**
     * Uses the same capture as savePicture, then hands the bitmap to ShareUtil for the chosen
     * platform. A failed capture and a share error both show share_failure, while a successful
     * share shows nothing.
     */
    private void sharePicture(SHARE_MEDIA share_media) {
        Fragment fragment = fragments.get(currentPage);
        if (null != fragment && fragment instanceof InvitePicFragment) {
            InvitePicFragment invitePicFragment = (InvitePicFragment) fragment;
            Bitmap bitmap = ImageUtils.captureView(invitePicFragment.rootView);
            if (null != bitmap) {
                ShareUtil.shareBitmap(this, bitmap, share_media, new ShareUtil.ShareCallback() {
                    @Override
                    public void onShareSuccess(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onShareError(SHARE_MEDIA platform) {
                        ToastUtils.showToast(getString(R.string.share_failure));
                    }
                });
            } else {
                ToastUtils.showToast(getString(R.string.share_failure));
            }
        } else {
            ToastUtils.showToast(getString(R.string.share_failure));
        }
    }

    // Fragments are cached by position so the visible page can be captured later
    private InvitePicFragment getOrCreateFragment(int pos) {
        // Returns the cached fragment when one exists, otherwise builds one from the list entry at
        // pos; pos must be a valid index into inviteDetails.
        InvitePicFragment fragment = fragments.get(pos);
        if (null == fragment) {
            fragment = InvitePicFragment.newInstance(inviteDetails.get(pos));
            fragments.put(pos, fragment);
        }
        return fragment;
    }

    /**
     * Supplies one fragment per invite entry, and FragmentPagerAdapter keeps these fragments in
     * the fragment manager.
     */
    public class PicPagerAdapter extends FragmentPagerAdapter {
        public PicPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            // FragmentPagerAdapter asks for a new item only when the manager holds no fragment for
            // this position, so a fragment the manager restored never passes through here.
            return getOrCreateFragment(i);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns either the fragment the manager already holds or a new one from
            // getItem. Recording it here keeps the cache pointing at the fragment actually on
            // screen.
            Object item = super.instantiateItem(container, position);
            if (item instanceof InvitePicFragment) {
                fragments.put(position, (InvitePicFragment) item);
            }
            return item;
        }

        @Override
        public int getCount() {
            // The page count equals the number of invite entries, which is also the number of
            // indicator dots.
            return inviteDetails.size();
        }

    }

    /**
     * Request code shared by the permission request and the three annotated callbacks, which ties
     * their outcomes to this request.
     */
    protected static final int storageRequestCode = 100;
    protected static final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result to PermissionUtils before the default handling; the annotated
        // methods below are keyed to storageRequestCode.
        PermissionUtils.onRequestPermissionsResult(MineInviteActivity.this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(storageRequestCode)
    public void onStoragePermissionGranted() {
        // Once permission is granted, saving uses the page that is selected at that moment.
        savePicture();
    }

    @OnMPermissionDenied(storageRequestCode)
    public void onStoragePermissionDenied() {
        PermissionUtils.getDeniedPermissions(this, storagePermissions);
        // A plain denial only shows a toast, so tapping the save row again makes the request
        // again.
        ToastUtils.showToast(getString(R.string.you_refused_permission));
    }

    /**
     * 用户点击拒绝并且勾上不再提醒
     */
    @OnMPermissionNeverAskAgain(storageRequestCode)
    public void onStoragePermissionNeverAskAgain() {
        // The title and button texts are empty strings. The callback opens the app's settings
        // screen, which is the only route left to grant storage after never-ask-again.
        DialogUtils.showTitleContentDialog(this, "", "", "",
                getString(R.string.you_refused_permission), new DialogUtils.ClickCallback() {
                    @Override
                    public void onClickCallBack(Bundle bundle) {
                        UiUtils.openAppSettings(MineInviteActivity.this);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_mine_invite;
    }
}
