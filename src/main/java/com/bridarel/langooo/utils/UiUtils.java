/*
 * Static helpers with no fields, used by Android screens to wire page indicators to a ViewPager or
 * Banner, format counts, amounts and durations for display, and start external activities through
 * intents. Indicator helpers fall into three styles: hand-built LinearLayout children toggled by
 * enabled state or background drawable, a TabLayout tab strip adjusted in place, and
 * MagicIndicator navigators whose adapters build title views lazily and are bound to the pager
 * with ViewPagerHelper. Number formatting runs through buildTwoSizeSpan or formatDecimal, so the
 * currency, person-count and clamp helpers share one rounding path. The remaining helpers read or
 * clear storage paths from StoragePaths, query system services, or block the calling thread
 * (clearCaches, the audio duration readers).
 */
package com.bridarel.langooo.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Process;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.BannerBean;
import com.bridarel.langooo.ui.bean.TitleBean;
import com.bridarel.langooo.views.CircleBorderTransformation;
import com.bridarel.langooo.views.ColorTitleView;
import com.bridarel.langooo.views.PileLayout;
import com.bridarel.langooo.views.TitleView;
import com.bridarel.langooo_lib.qrcode.StoragePaths;
import com.youth.banner.Banner;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

public class UiUtils {

    /**
     * Makes each child of layout a tab for pager: tapping child i selects page i, and the child
     * for the current page is disabled. layout must have at least one child, because the first
     * child is disabled before any page event arrives.
     */
    public static void bindPagerIndicator(final ViewPager pager, final LinearLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View ch = layout.getChildAt(i);
            // The index is stored as the view's tag so one listener shape serves every child;
            // onClick reads it back instead of capturing the loop variable.
            ch.setTag(i);
            ch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    pager.setCurrentItem(index);
                }
            });
        }
        // All children are enabled first so a layout reused from an earlier call does not keep a
        // stale disabled child.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View ch = layout.getChildAt(i);
            ch.setEnabled(true);
        }
        // Page 0 is assumed current at bind time. A disabled view does not fire onClick, so
        // tapping the current page's child does nothing.
        layout.getChildAt(0).setEnabled(false);
        // setOnPageChangeListener keeps a single listener slot on ViewPager, so this replaces any
        // listener set earlier on the same pager.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Enables every child and disables only the one at position; for position 2 of 4
                // children, children 0, 1 and 3 end enabled and child 2 disabled.
                for (int i = 0; i < layout.getChildCount(); i++) {
                    View ch = layout.getChildAt(i);
                    ch.setEnabled(true);
                    if (i == position) {
                        ch.setEnabled(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * 构建两段字体SpannableString
     */
    public static SpannableString buildTwoSizeSpan(Context mContext, String leftText, String rightText, int leftSize, int rightSize, int length) {


        // length is the length of the right-hand part. For left "1.5" and right "k" with length 1,
        // text is "1.5k", len is 4, the left style covers 0..3 and the right style covers 3..4.
        // length must not exceed the combined length, or the start index goes negative.
        String text = String.valueOf(leftText + rightText);
        int len = text.length();

        SpannableString spanText = new SpannableString(text);
        // leftSize and rightSize are style resource ids passed to TextAppearanceSpan, not pixel
        // sizes, so each span takes the whole text appearance from that style.
        spanText.setSpan(
                new TextAppearanceSpan(mContext,
                        leftSize),
                0,
                len - length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(
                new TextAppearanceSpan(mContext,
                        rightSize),
                len - length,
                len,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    /**
     * 给TextView设置Compound Icon（drawableLeft,drawableTop,drawableRight,drawableBottom）。
     *
     * @param drawableId TextView上显示的抽屉图片图标。
     * @param drawablePosition 指定抽屉图片在TextView中的位置
     *
     *            <li><b>1-drawableLeft。</b></li> <li><b>2-drawableTop。</b></li>
     *            <li><b>3-drawableRight。</b></li> <li><b>4-drawableBottom。</b></li>
     */
    public static void setCompoundIcon(Context context,int drawableId, TextView textView,int drawablePosition)
    {
        // A drawableId of 0 leaves the TextView's compound drawables untouched.
        if (drawableId != 0)
        {
            // Sets Bounds for Drawables
            Drawable drawable = ResourceUtils.readDrawable(context,drawableId);
            drawable.setBounds(ScreenUtils.dpToPx(context,15), 0, 0, 0);

            // Exactly one slot receives the drawable for positions 1 to 4; any other value leaves
            // all four null, which clears every compound drawable on the view.
            Drawable drawableLeft = (drawablePosition == 1) ? drawable : null;
            Drawable drawableTop = (drawablePosition == 2) ? drawable : null;
            Drawable drawableRight = (drawablePosition == 3) ? drawable : null;
            Drawable drawableBottom = (drawablePosition == 4) ? drawable : null;

            textView.setCompoundDrawablesWithIntrinsicBounds(
                    drawableLeft,
                    drawableTop,
                    drawableRight,
                    drawableBottom);
        }
    }

    /**
     * 获取临时存放图片的路径
     */
    public static String getTempImagePath(String userId) {
        // Joins the temp image directory with a per-user name, e.g. user id 42 gives
        // "<dir>/tmp-42.jpg"; the same user id always maps to the same file, so a new image
        // overwrites the previous one.
        return String.format(Locale.CHINESE, "%s/tmp-%s.jpg", StoragePaths.getTempImageDir().getAbsolutePath(), userId);
    }

    /**
     * Opens the system app-details screen for this package so the user can change permissions.
     */
    public static void openAppSettings(Activity activity){
        Uri uri=Uri.parse("package:"+activity.getPackageName());
        Intent intent;
        try {
            // The action string is the value behind Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            // and the data must be a package: URI for the screen to know which app to show.
            intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Request code 10 is what the caller's onActivityResult sees on return; a failure to
            // start is printed and swallowed.
            activity.startActivityForResult(intent,10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setTabDividers(Context context,TabLayout tab_user) {
        // The TabLayout's first child is cast to the LinearLayout that holds the tab views, and
        // the dividers are drawn between those views only.
        LinearLayout ll = (LinearLayout) tab_user.getChildAt(0);
        ll.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        ll.setDividerDrawable(ContextCompat.getDrawable(context,
                R.drawable.layout_divider_vertical));
        // Divider padding is in raw pixels, not dp.
        ll.setDividerPadding(15);
    }

    /**
     * Sums the sizes of the top-level entries of the cache directory as reported by
     * FileUtils.getSize; a missing or empty directory yields 0.
     */
    public static long getCacheDirSize(){
        long size=0L;
        String path=StoragePaths.getCacheDir();
        File file=new File(path);
        if(file.exists()){
            // listFiles returns null when the path is not a directory or cannot be read, which is
            // why the null check comes before the loop.
            File[] files=file.listFiles();
            if(files!=null&&files.length>0){
                for(File ft:files){
                    long ss= FileUtils.getSize(ft);
                    // Reading the size has a side effect: every entry reporting size 0 is deleted
                    // rather than counted.
                    if(ss==0){
                        ft.delete();
                    }else{
                        size+=ss;
                    }
                }
            }
        }
        return size;
    }

    /**
     * 清理文件缓存
     */
    public static boolean clearCaches(Context context) {
        // Deletes eight storage locations one after another through FileUtils.deleteFile; whether
        // each one succeeds is not checked, so the return value says nothing about the deletions.
        FileUtils.deleteFile(StoragePaths.getImageCachePath());
        FileUtils.deleteFile(StoragePaths.getAudioCachePath());
        FileUtils.deleteFile(StoragePaths.getVideoCachePath());
        FileUtils.deleteFile(StoragePaths.getDownloadPath());
        FileUtils.deleteFile(StoragePaths.getTempImageDir().getAbsolutePath());
        FileUtils.deleteFile(StoragePaths.getRecordPath());
        FileUtils.deleteFile(StoragePaths.getLogPath());
        FileUtils.deleteFile(StoragePaths.getCrashPath());
        // 删除后等待1.5秒再返回
        try {
            // Blocks the calling thread for 1.5 seconds after deleting. The result is true unless
            // that sleep is interrupted, in which case it is false.
            Thread.sleep(1500);
            return true;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Replaces the image's layout params with new WRAP_CONTENT LinearLayout params carrying the
     * given pixel margins, so any earlier size or weight on the view is dropped and the parent is
     * expected to be a LinearLayout.
     */
    public static void setImageMargins(ImageView img, int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        margin.setMargins(left, top, right, bottom);
        img.setLayoutParams(margin);
    }

    /**
     * 判断Activity是否Destroy
     */
    @SuppressLint("NewApi")
    public static boolean isActivityAlive(Context context) {
        // Any context that is not an Activity, including an application or service context, counts
        // as not alive.
        if (context == null || !(context instanceof Activity)) {
            return false;
        }
        final Activity mActivity = (Activity) context;
        if (mActivity.isFinishing()) {
            return false;
        }
        // isDestroyed exists only from API 17, so on older devices only isFinishing is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed()) {
            return false;
        }
        return true;
    }

    /***
     * 获取流量
     */
    public static int getNetworkTraffic() {
        // Sums one counter per matching interface from /proc/net/dev and returns it as an int, or
        // -1 when the file cannot be read.
        long total = 0;
        try {
            // Uses the standard Linux per-interface statistics file, where each interface line is
            // its name, a colon, then whitespace-separated counters starting with received bytes.
            FileReader fileReader = new FileReader("/proc/net/dev");
            BufferedReader reader = new BufferedReader(fileReader, 500);
            String line = "";
            while ((line = reader.readLine())!= null) {
                line = line.trim();
                // Only mobile (rmnet), ethernet (eth) and Wi-Fi (wlan) interfaces are counted; the
                // header lines and loopback fail this test and are skipped.
                if (!(line.startsWith("rmnet") || line.startsWith("eth") || line.startsWith("wlan"))) {
                    continue;
                }
                // Splitting on single spaces leaves empty strings for runs of spaces, so the loop
                // tries each field and stops at the first that parses. For "wlan0: 12345 67 ..."
                // the fields are "", "12345", ... and 12345 is added.
                String[] fields = line.split(":")[1].split(" ");
                for (int i = 0; i < fields.length; i++) {
                    boolean hasRead = false;
                    long bytes = 0;
                    try {
                        bytes = Long.parseLong(fields[i]);
                        hasRead = true;
                    } catch (Exception e) {
                    }
                    if (hasRead) {
                        total += bytes;
                        break;
                    }
                }
            }
            reader.close();
            // The long total is clamped so values above Integer.MAX_VALUE come back as
            // Integer.MAX_VALUE instead of wrapping to a negative int.
            return (int) Math.min(total, Integer.MAX_VALUE);
        } catch (IOException e1) {
            // -1 reports that the file could not be opened or read.
            return -1;
        }
    }


    /**
     * A null buffer gives null. Otherwise at most one trailing comma is removed, e.g. "a,b," gives
     * "a,b" and "a,b,," gives "a,b,".
     */
    public static String trimTrailingComma(StringBuffer  buffer) {
        // 判断最后字符串是逗号，如果是就去掉
        if(buffer!=null&&buffer.toString().endsWith(",")){
            return buffer.toString().substring(0, buffer.toString().length()-1);
        }
        return buffer == null ? null : buffer.toString();
    }

    public static void adjustTabPadding(final TabLayout layout) {
        // Posted so the code runs after the TabLayout has been laid out, when the tab text views
        // can report real widths.
        layout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The tab strip is the TabLayout's first child, and each of its children is
                    // one tab view.
                    LinearLayout mTabStrip = (LinearLayout) layout.getChildAt(0);
                    int dp10 = ScreenUtils.dpToPx(layout.getContext(), 10);
                    ScreenUtils.dpToPx(layout.getContext(), 30);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView字段
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        // mTextView is a private field of the tab view class, read by reflection;
                        // if the field is not found, the NoSuchFieldException handler below prints
                        // it and stops, leaving earlier tabs already adjusted.
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = 0;
                        // getWidth is 0 when the view has not been laid out yet; measure(0, 0)
                        // passes UNSPECIFIED specs so the view reports its natural text width.
                        width = mTextView.getWidth();
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Each tab becomes exactly as wide as its text, with 10dp margins on both
                        // sides, so the tab indicator matches the text width.
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    // Reflection failures are printed and the tabs keep whatever layout they had.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens an SMS composer addressed to phone_no with msg prefilled through the sms_body extra;
     * the smsto: scheme limits the handlers to messaging apps.
     */
    public static void sendSms(Context context, String phone_no, String msg) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SENDTO);
        sendIntent.putExtra("sms_body", msg);
        sendIntent.setData(Uri.parse(String.format("smsto:%s",phone_no)));
        // startActivity throws ActivityNotFoundException when no app handles the intent, and this
        // method does not catch it.
        context.startActivity(sendIntent);
    }

    /**
     * Builds a plain-text send intent with one recipient, a subject and a body.
     */
    public static void sendEmail(Context context, String mEmailUserID,String eMailSubject,String mailBody) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mEmailUserID});
        intent.putExtra(Intent.EXTRA_SUBJECT, eMailSubject);
        intent.putExtra(Intent.EXTRA_TEXT, mailBody);
        // Always shows the chooser titled "Choose Email Client", even when only one app can handle
        // the intent, because Intent.createChooser wraps it.
        context.startActivity(Intent.createChooser(intent, "Choose Email Client"));
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call,
     * so no call permission is needed.
     */
    public static void dialPhone(Context context,String phone) {
        Intent intent=new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(String.format("tel:%s",phone)));
        context.startActivity(intent);
    }

    /**
     * 文本复制到剪贴板
     */
    public static void copyToClipboard(Context context, String text) {
        // Replaces the primary clip with plain text under the label "Label", then confirms with a
        // toast from the copy_success string.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clipData);
        ToastUtils.showToast(context.getString(R.string.copy_success));
    }

    /**
     * Starts the system installer for apkfile, picking the URI form by API level.
     */
    public static void installApk(Context context, File apkfile) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context, "com.bridarel.langooo.fileprovider", apkfile);
            install.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // Before API 24 a plain file URI is used; setFlags here replaces all flags with
            // NEW_TASK.
            install.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // When no activity can handle the install intent, nothing happens and no error is
        // reported.
        List<ResolveInfo> resolveList = context.getPackageManager().queryIntentActivities(install, 0);
        if (resolveList.size() > 0) {
            context.startActivity(install);
        }
    }

    /**
     * Builds one dot per list item in layout, the first one blue and the rest gray, then recolors
     * the dots whenever the banner reports a new page.
     */
    public static void setBannerDots(Context mContext, final LinearLayout layout,Banner banner,List<BannerBean> list){
        // The layout is cleared first so calling this again with a new list does not leave dots
        // from the old one.
        layout.removeAllViews();
        for(int i=0;i<list.size();i++) {
            ImageView img = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are 5 raw pixels on each side, not dp.
            params.leftMargin = 5;
            params.rightMargin = 5;
            params.gravity = Gravity.CENTER;
            img.setLayoutParams(params);

            // 选中首页小圆点被选中的图片
            if (i == 0) {
                img.setBackgroundResource(R.drawable.point_blue);
            } else {
                img.setBackgroundResource(R.drawable.point_gray);
            }
            layout.addView(img);
        }
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float posOff, int posOffPixel) {

            }

            @Override
            public void onPageSelected(int pos) {
                // Colors the dot at pos blue and every other dot gray; a pos at or beyond the dot
                // count leaves every dot gray.
                for (int i = 0; i < layout.getChildCount(); i++) {
                    if (i == pos) {
                        layout.getChildAt(i).setBackgroundResource(R.drawable.point_blue);
                    } else {
                        // 设置其他的为灰色
                        layout.getChildAt(i).setBackgroundResource(R.drawable.point_gray);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Same dot building and recoloring as setBannerDots, using the white selected shape and the
     * gray unselected shape instead.
     */
    public static void setBannerDotsWhite(Context mContext, final LinearLayout layout, Banner banner, List<BannerBean> list){
        layout.removeAllViews();
        for(int i=0;i<list.size();i++) {
            ImageView img = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 5;
            params.rightMargin = 5;
            params.gravity = Gravity.CENTER;
            img.setLayoutParams(params);

            // 选中首页小圆点被选中的图片
            if (i == 0) {
                img.setBackgroundResource(R.drawable.shape_point_white);
            } else {
                img.setBackgroundResource(R.drawable.shape_point_gray);
            }
            layout.addView(img);
        }
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float posOff, int posOffPixel) {

            }

            @Override
            public void onPageSelected(int pos) {
                for (int i = 0; i < layout.getChildCount(); i++) {
                    if (i == pos) {
                        layout.getChildAt(i).setBackgroundResource(R.drawable.shape_point_white);
                    } else {
                        // 设置其他的为灰色
                        layout.getChildAt(i).setBackgroundResource(R.drawable.shape_point_gray);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Shows an amount as a large number followed by a smaller unit text, switching units at 1000
     * and 10000.
     */
    public static void setCurrencyText(Activity activity, TextView textView, int num) {
        SpannableString span;
        // Counts of 10000 and up are divided by 10000 and rounded half-up to one place, e.g. 12345
        // becomes 1.2345 then 1.2, and 10000 shows as 1.0. Dividing by a power of ten always ends,
        // so divide without a MathContext cannot throw here.
        if (num >= 10000) {
            String text = activity.getString(R.string.langooo_currency_w);
            // The unit text is the right-hand part and its length is passed as length, so the
            // number takes the 18 style and the unit the 14 style.
            span = UiUtils.buildTwoSizeSpan(activity, (BigDecimal.valueOf(num).divide(new BigDecimal(10000)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()) + "", text, R.style.tv_fff_18, R.style.tv_fff_14, text.length());
        } else if (num >= 1000 && num < 10000) {
            // From 1000 to 9999 the unit is thousands, e.g. 1550 becomes 1.55, which rounds
            // half-up to 1.6.
            String text = activity.getString(R.string.langooo_currency_k);
            span = UiUtils.buildTwoSizeSpan(activity, (BigDecimal.valueOf(num).divide(new BigDecimal(1000)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()) + "", text, R.style.tv_fff_18, R.style.tv_fff_14, text.length());
        } else {

            // Values below 1000, including zero and negatives, use StringUtils.toFloat for the
            // number and the plain currency text with no scaling.
            String text = activity.getString(R.string.langooo_currency);
            span = UiUtils.buildTwoSizeSpan(activity, StringUtils.toFloat(num)+"", text, R.style.tv_fff_18, R.style.tv_fff_14, text.length());
        }
        textView.setText(span);
    }

    /**
     * Same thresholds and rounding as setCurrencyText, using the bold 24 and bold 14 styles for
     * the number and the unit.
     */
    public static void setBoldCurrencyText(Activity activity, TextView textView, int num) {
        SpannableString span;
        if (num >= 10000) {
            String text = activity.getString(R.string.langooo_currency_w);
            span = UiUtils.buildTwoSizeSpan(activity, (BigDecimal.valueOf(num).divide(new BigDecimal(10000)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()) + "", text,  R.style.tv_111_24_bold, R.style.tv_111_14_bold, text.length());
        } else if (num >= 1000 && num < 10000) {
            String text = activity.getString(R.string.langooo_currency_k);
            span = UiUtils.buildTwoSizeSpan(activity, (BigDecimal.valueOf(num).divide(new BigDecimal(1000)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()) + "", text,  R.style.tv_111_24_bold, R.style.tv_111_14_bold, text.length());
        } else {

            String text = activity.getString(R.string.langooo_currency);
            span = UiUtils.buildTwoSizeSpan(activity, StringUtils.toFloat(num)+"", text,  R.style.tv_111_24_bold, R.style.tv_111_14_bold, text.length());
        }
        textView.setText(span);
    }

    /**
     * Same 1000 and 10000 thresholds and one-place half-up rounding as the currency helpers, on a
     * long count with the person unit strings and the bold styles.
     */
    public static void setPersonCountText(Activity activity, TextView textView, long personCount) {
        SpannableString span;
        if (personCount >= 10000) {
            String personText = activity.getString(R.string.person_w);
            span = UiUtils.buildTwoSizeSpan(activity, (BigDecimal.valueOf(personCount).divide(new BigDecimal(10000)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()) + "", personText,  R.style.tv_111_24_bold, R.style.tv_111_14_bold, personText.length());
        } else if (personCount >= 1000 && personCount < 10000) {
            String personText = activity.getString(R.string.person_k);
            span = UiUtils.buildTwoSizeSpan(activity, (BigDecimal.valueOf(personCount).divide(new BigDecimal(1000)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()) + "", personText,  R.style.tv_111_24_bold, R.style.tv_111_14_bold, personText.length());
        } else {

            String personText = activity.getString(R.string.person);
            span = UiUtils.buildTwoSizeSpan(activity, StringUtils.toFloat(personCount)+"", personText,  R.style.tv_111_24_bold, R.style.tv_111_14_bold, personText.length());
        }
        textView.setText(span);
    }

    /**
     * Reads the length of a local audio file by preparing a MediaPlayer synchronously, so it
     * blocks the calling thread until the file is parsed.
     */
    public static String getAudioDuration(String path){
        File file=new File(path);
        int duration=0;
        MediaPlayer player=new MediaPlayer();
        try {
            // Any IOException from setting or preparing the source releases the player and returns
            // the text of 0.
            player.setDataSource(file.getPath());
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            player.release();
            return StringUtils.nullToEmpty(duration);
        }
        // getDuration returns milliseconds; the player is released on both return paths so the
        // native decoder is freed.
        duration = player.getDuration();
        player.release();
        return StringUtils.nullToEmpty(duration);
    }

    /**
     * Like getAudioDuration, but the path goes straight to setDataSource, so it can be a URL;
     * prepare then waits for the remote source and blocks the calling thread meanwhile.
     */
    public static String getRemoteAudioDuration(String path){
        int duration=0;
        MediaPlayer player=new MediaPlayer();
        try {
            // A path that cannot be opened makes prepare or setDataSource throw, and the method
            // returns the text of 0 after releasing the player.
            player.setDataSource(path);
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            player.release();
            return StringUtils.nullToEmpty(duration);
        }
        duration = player.getDuration();
        player.release();
        return StringUtils.nullToEmpty(duration);
    }

    /**
     * Maps levels 1 to 5 to their icons.
     */
    public static void setLevelIcon(ImageView img,int lev){
        switch (lev){
            case 1:
                img.setImageResource(R.drawable.level_1);
                break;
            case 2:
                img.setImageResource(R.drawable.level_2);
                break;
            case 3:
                img.setImageResource(R.drawable.level_3);
                break;
            case 4:
                img.setImageResource(R.drawable.level_4);
                break;
            case 5:
                img.setImageResource(R.drawable.level_5);
                break;
            // Any level outside 1 to 5, including 0 and negatives, shows the level 1 icon.
            default:
                img.setImageResource(R.drawable.level_1);
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean isNotificationEnabled(Context context) {
        int uid;
        String CHECK_OP_NO_THROW = "checkOpNoThrow";
        String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
        // From API 26 a package-wide notification importance of NONE means notifications are off,
        // and the method returns false without asking AppOpsManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
        }
        // The remaining check asks AppOpsManager whether this app's uid may post notifications,
        // using the hidden checkOpNoThrow method and OP_POST_NOTIFICATION constant through
        // reflection.
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        uid = appInfo.uid;
        try {
            Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
            // OP_POST_NOTIFICATION is a static field, so the argument to get is ignored; any value
            // would read the same constant.
            int value = (Integer) opPostNotificationValue.get(Integer.class);

            // Only MODE_ALLOWED counts as enabled. If any reflection step fails, the exception is
            // printed and the method returns false.
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Binds a MagicIndicator to pager with one title per TitleBean and a short rounded line under
     * the selected title. The adapter builds title views on demand, and ViewPagerHelper forwards
     * the pager's scroll and selection events to the indicator.
     */
    public static void setupTitleIndicator(final Context context, final ViewPager pager, MagicIndicator indicator, final List<TitleBean> titles) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // The adapter is consulted lazily by the navigator, so titles is read at build time rather
        // than copied here.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // A null list gives zero titles; getTitleView is only asked for indexes below this
                // count, so it never reads a null list.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Normal and selected colors are the same, so selection is shown by the indicator
                // line and by ColorTitleView itself, not by a color change.
                ColorTitleView titleView = new ColorTitleView(context);

                titleView.setText(titles.get(index).getTitle());
                titleView.setNormalColor(ResourceUtils.getColorById(R.color.color_333));
                titleView.setSelectedColor(ResourceUtils.getColorById(R.color.color_333));
                titleView.setTextSize(16);
                // Tapping a title moves the pager; the indicator then follows through the binding
                // made below.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line uses the fixed 10dp width set below instead of the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Sizes come from dp through UIUtil.dip2px: a 4dp high line with 3dp rounded ends.
                // Accelerating the start and decelerating the end makes the line's two ends move
                // at different speeds during a swipe.
                indicator.setLineHeight(UIUtil.dip2px(context, 4.0d));
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ResourceUtils.getColorById(R.color.color_0056FB));
                return indicator;
            }
        });
        // The navigator must be set before bind, because bind drives whatever navigator the
        // indicator holds.
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, pager);
    }

    /**
     * Like setupTitleIndicator, but with color-transition titles that blend from gray to green
     * during a swipe and a green line raised 3dp; when needAdjust is true the navigator spreads
     * the titles across its own width instead of scrolling.
     */
    public static void setupAdjustTitleIndicator(final Context context, final ViewPager pager, MagicIndicator indicator, final List<TitleBean> titles, boolean needAdjust) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // When needAdjust is false adjust mode keeps the navigator's default.
        if(needAdjust) {
            commonNavigator.setAdjustMode(true);
        }
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView interpolates between the normal and selected
                // colors as the page offset changes, instead of switching at selection.
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);

                titleView.setText(titles.get(index).getTitle());
                titleView.setNormalColor(ResourceUtils.getColorById(R.color.color_4A4A4A));
                titleView.setTextSize(14);
                titleView.setSelectedColor(ResourceUtils.getColorById(R.color.color_0DCA68));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The line sits 3dp above the bottom edge, and MODE_EXACTLY uses the indicator's
                // line width rather than the title width.
                indicator.setYOffset(UIUtil.dip2px(context, 3.0));
                indicator.setColors(ResourceUtils.getColorById(R.color.color_0DCA68));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, pager);
    }

    /**
     * Binds a MagicIndicator in adjust mode where the title at index 1 carries a badge whose
     * visibility comes from showDot; the other titles are plain color-transition titles.
     */
    public static void setupBadgeIndicator(Activity activity, final List<TitleBean> titles, MagicIndicator indicator, final ViewPager pager, final boolean showDot) {
        indicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdjustMode(true);
        // A scroll pivot of 0.35 keeps the selected title about a third of the way across when the
        // navigator scrolls.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                // A badge wrapper is created for every index but only returned for index 1; for
                // the others it is discarded.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index).getTitle());
                simplePagerTitleView.setNormalColor(ResourceUtils.getColorById(R.color.color_4A4A4A));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setSelectedColor(ResourceUtils.getColorById(R.color.color_0DCA68));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pager.setCurrentItem(index);
                    }
                });
                // Only the second title gets the inflated badge, which is hidden rather than
                // removed when showDot is false, so its layout slot is kept.
                if (index == 1) {
                    TextView tx = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_badge_notify_small, null);

                    tx.setVisibility(showDot?View.VISIBLE:View.GONE);
                    badgePagerTitleView.setBadgeView(tx);
                    badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                    // The badge is anchored to the right edge of the title text, pulled 6dp back
                    // over it, and aligned to the text's top edge.
                    badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 6)));
                    badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));

                }
                // This listener replaces the identical one set above, so a tap still selects
                // index.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pager.setCurrentItem(index);
                    }
                });
                // Without auto-cancel the badge stays visible after its tab is selected; only
                // showDot decides whether it shows.
                badgePagerTitleView.setAutoCancelBadge(false);
                // Index 1 returns the badge wrapper around the title; every other index returns
                // the title itself.
                return index==1?badgePagerTitleView:simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setColors(ResourceUtils.getColorById(R.color.color_0DCA68));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, pager);
    }

    /**
     * Like the other MagicIndicator setups, but titles are plain strings and the selected title
     * sits on a filled rounded background instead of a line.
     */
    public static void setupStringIndicator(final Context context, final List<String> titles, MagicIndicator indicator, final ViewPager pager) {
        indicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // The navigator stays in scroll mode here, so long title lists scroll with the 0.35 pivot.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                TitleView titleView = new TitleView(context);

                // String titles go to setText directly, with no TitleBean lookup.
                titleView.setText(titles.get(index));
                titleView.setNormalColor(ResourceUtils.getColorById(R.color.color_333));
                titleView.setSelectedColor(ResourceUtils.getColorById(R.color.color_0056FB));
                titleView.setTextSize(12);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // WrapPagerIndicator fills a shape around the selected title, widened by 30 raw
                // pixels on each side.
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setHorizontalPadding(30);
                indicator.setFillColor(ResourceUtils.getColorById(R.color.color_F7F8FA));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, pager);
    }

    /**
     * Same layout as setupStringIndicator with TitleBean titles, gray to dark colors, fake-bold
     * text and a light gray fill behind the selected title.
     */
    public static void setupBoldTitleIndicator(final Context context, final List<TitleBean> titles, MagicIndicator indicator, final ViewPager pager) {
        indicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                TitleView titleView = new TitleView(context);
                titleView.setText(titles.get(index).getTitle());
                titleView.setNormalColor(ResourceUtils.getColorById(R.color.color_8E8E8E));
                titleView.setSelectedColor(ResourceUtils.getColorById(R.color.color_333));
                titleView.setTextSize(14);
                // Fake bold thickens the strokes through the paint, so it works without a bold
                // typeface for the font.
                TextPaint tp = titleView.getPaint();
                tp.setFakeBoldText(true);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The horizontal padding is 30 raw pixels on each side, as in
                // setupStringIndicator.
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setHorizontalPadding(30);
                indicator.setFillColor(ResourceUtils.getColorById(R.color.color_efefef));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, pager);
    }

    /**
     * Shows a pile of round avatars, one per comma-separated URL in headImgUrl, or hides the pile
     * when the string is null or empty.
     */
    public static void setHeadPile(Context context,PileLayout pile, String headImgUrl) {
        // TextUtils.isEmpty treats null and "" alike, so both hide the pile.
        if (!TextUtils.isEmpty(headImgUrl)) {
            // Old avatars are removed first so repeated calls do not stack extra views.
            pile.removeAllViews();
            pile.setVisibility(View.VISIBLE);
            // String.split drops trailing empty pieces, so "a,b," gives two avatars, while "a,,b"
            // keeps an empty middle URL.
            String[] imgs = headImgUrl.split(",");
            for (int i = 0; i < imgs.length; i++) {
                // Each avatar is a freshly inflated layout_head_img whose img_pl_head view is
                // filled asynchronously by Glide.
                View view = ResourceUtils.inflateViewById(R.layout.layout_head_img);
                ImageView headImg = (ImageView) view.findViewById(R.id.img_pl_head);
                // Glide loads into the view later; the placeholder shows until then, and the
                // transformation crops each image to a circle with a 1-unit white border.
                // DiskCacheStrategy.SOURCE caches the downloaded original data.
                com.bumptech.glide.Glide.with(context)
                        .load(imgs[i])
                        .centerCrop()
                        .placeholder(R.drawable.head_default_pink)
                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleBorderTransformation(context, 1,
                                context.getResources().getColor(R.color.white))}).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                        .into(headImg);
                pile.addView(view);
            }
        } else {
            // Empty input leaves any existing children in place but hides the whole pile.
            pile.setVisibility(View.GONE);
        }
    }

    /**
     * Prepares a WebView for an HTML fragment, then loads it with a style header that keeps images
     * and tables within the screen width.
     */
    public static void loadRichHtml(WebView wvWord,String html) {
        wvWord.getSettings().setJavaScriptEnabled(true);
        wvWord.getSettings().setBlockNetworkImage(false);
        wvWord.requestFocus();
        // SINGLE_COLUMN makes the WebView lay content out to the view width so text does not need
        // horizontal scrolling.
        wvWord.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 允许加载混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 mixed content is blocked by default; this setting lets http resources
            // load inside pages with a secure origin.
            wvWord.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // The custom client keeps link navigation inside this WebView and stops loading on any SSL
        // error.
        wvWord.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时拒绝加载
                handler.cancel();
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loadUrl keeps the navigation in this WebView instead of
                // handing the URL to an external browser.
                view.loadUrl(url);
                return true;
            }
        });

        // The style block is placed in front of the caller's HTML, so the fragment should not
        // bring its own head element.
        String header = "<head><style>img{max-width:100% !important;} table{max-width:100% !important;}</style></head>";
        // A null base URL makes the page load with about:blank as its origin, so relative links in
        // html do not resolve.
        wvWord.loadDataWithBaseURL(null, header + html, "text/html", "utf-8", null);
    }

    /**
     * BigDecimal格式化显示：为0时显示"0"，小数部分为0时只显示整数，否则保留一位小数
     */
    public static String formatDecimal(BigDecimal number) {
        // Works from two views of the number: its text from StringUtils.nullToEmpty and its float
        // value from StringUtils.toFloat.
        String num = StringUtils.nullToEmpty(number);
        float num_ft = StringUtils.toFloat(number);
        // A value with empty text or a float value of 0 shows as "0", whatever its scale.
        if (TextUtils.isEmpty(num) || num_ft == 0) {
            return "0";
        } else {
            // Text without a dot is returned unchanged, e.g. "15" stays "15".
            if (num.contains(".")) {
                // Text ending ".0" or ".00" loses those characters, so "2.0" and "2.00" both give
                // "2".
                if (num.endsWith(".0")) {
                    return num.substring(0, num.length() - 2);
                }else if (num.endsWith(".00")) {
                    return num.substring(0, num.length() - 3);
                }else {
                    // Other decimals are rounded half-up to one place, e.g. 1.25 gives 1.3 and
                    // 2.10 gives 2.1.
                    return StringUtils.nullToEmpty(number.setScale(1, BigDecimal.ROUND_HALF_UP));
                }
            } else{
                return num;
            }
        }
    }

    /**
     * float格式化显示：为0时显示"0"，小数部分为0时只显示整数，否则保留一位小数
     */
    public static String formatFloat(float number) {
        // Same steps as formatDecimal on a float, e.g. 3.0f gives "3".
        String num = StringUtils.nullToEmpty(number);
        float num_ft = StringUtils.toFloat(number);
        if (TextUtils.isEmpty(num) || num_ft == 0) {
            return "0";
        } else {
            if (num.contains(".")) {
                if (num.endsWith(".0")) {
                    return num.substring(0, num.length() - 2);
                }else if (num.endsWith(".00")) {
                    return num.substring(0, num.length() - 3);
                }else {
                    // new BigDecimal(float) takes the float's exact binary value before rounding
                    // to one place, so the rounding acts on that value rather than on the decimal
                    // text.
                    return StringUtils.nullToEmpty(new BigDecimal(number).setScale(1, BigDecimal.ROUND_HALF_UP));
                }
            } else{
                return num;
            }
        }
    }

    /**
     * 取三个值中的最小值并格式化显示，任一参数为null时显示"0"
     */
    public static String formatClamped(BigDecimal number,BigDecimal minBigDecimal,BigDecimal maxBigDecimal) {
        // A null argument gives "0" through formatFloat.
        if (number == null || minBigDecimal == null || maxBigDecimal == null) {
            return formatFloat(0);
        }
        BigDecimal tempDecimal = number;
        // compareTo greater than -1 means greater than or equal, so the value is first capped at
        // minBigDecimal and then at maxBigDecimal. For number 5, min 3 and max 4, the first cap
        // gives 3 and the second leaves it, so the result is "3".
        if (tempDecimal.compareTo(minBigDecimal) > -1) {
            tempDecimal = minBigDecimal;
        }

        // When the running value equals or exceeds the max, the max itself is formatted.
        if (tempDecimal.compareTo(maxBigDecimal) > -1) {
            return formatDecimal(maxBigDecimal);
        } else {
            return formatDecimal(tempDecimal);
        }
    }

    /**
     * 取两个值中的较小值并格式化显示，任一参数为null时显示"0"
     */
    public static String formatCapped(BigDecimal number,BigDecimal maxBigDecimal) {
        // A null argument gives "0".
        if (number == null || maxBigDecimal == null) {
            return formatFloat(0);
        }
        BigDecimal tempDecimal = number;
        // Returns the smaller of number and maxBigDecimal, formatted: number 7 with max 5 gives
        // "5", and number 2.50 with max 5 gives "2.5".
        if (tempDecimal.compareTo(maxBigDecimal) > -1) {
            return formatDecimal(maxBigDecimal);
        } else {
            return formatDecimal(tempDecimal);
        }
    }

    /**
     * @param path 文件路径
     * @Description 可以打开doc、docx、xls、xlsx、zip、rar、pdf格式的文件。
     */
    public static void openFile(Context context, String path) {
        // Opens a local document with an app chosen by its file extension, through the intents
        // built by FileIntents.
        Intent intent;
        // The suffix is everything after the last dot; a path without a dot gives lastIndexOf -1,
        // so the suffix is the whole path.
        String suffix = path.substring(path.lastIndexOf(".") + 1);
        File file = new File(path);
        try {
            // A missing file does nothing, with no toast.
            if (file.exists()) {
                // Suffix matching is case-sensitive except for pdf, which accepts "pdf" and "PDF";
                // "DOCX" falls to the final branch.
                if (TextUtils.equals("doc", suffix) || TextUtils.equals("docx", suffix)) {
                    intent = FileIntents.openWordIntent(path);
                    context.startActivity(intent);

                } else if (TextUtils.equals("xls", suffix) || TextUtils.equals("xlsx", suffix)) {
                    intent = FileIntents.openExcelIntent(path);
                    context.startActivity(intent);

                } else if (TextUtils.equals("zip", suffix) || TextUtils.equals("rar", suffix)) {
                    intent = FileIntents.openArchiveIntent(path);
                    context.startActivity(intent);

                } else if (TextUtils.equals("pdf", suffix) || TextUtils.equals("PDF", suffix)) {
                    intent = FileIntents.openPdfIntent(path);
                    context.startActivity(intent);

                } else {
                    // An unknown suffix only shows the path as a toast.
                    ToastUtils.showToast(path);
                }
            }
        } catch (Exception e) {
            // Any failure to start a viewer, such as ActivityNotFoundException when no app handles
            // the type, shows a toast that names the suffix.
            e.printStackTrace();
            ToastUtils.showToast(context, "请先安装可以查看" + suffix + "格式的软件");
        }
    }

    /**
     * Launches a fixed external app through an explicit launcher component, or shows a toast
     * asking to install it first.
     */
    public static void openWeChat(Context context){
        try{
            Intent intent=new Intent(Intent.ACTION_MAIN);
            // An explicit component skips intent resolution, so when the package is absent
            // startActivity throws ActivityNotFoundException, which the catch below turns into the
            // toast.
            ComponentName comp=new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK lets this start from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(comp);
            context.startActivity(intent);

        }catch(ActivityNotFoundException anf){

            // Only ActivityNotFoundException is caught here.
            ToastUtils.showToast(context.getString(R.string.wx_install_first));
        }

    }

    /**
     * Returns the number without trailing zeros in plain notation; number must not be null.
     */
    public static String formatPlain(BigDecimal number) {
        // Zero is returned as "0" before stripping, whatever its scale.
        if (number.compareTo(new BigDecimal(0)) == 0) {
            return "0";
        } else {
            // stripTrailingZeros can move to a negative scale, e.g. 100 becomes 1E+2, and
            // toPlainString turns it back into "100"; 1.500 gives "1.5".
            return new BigDecimal(StringUtils.nullToEmpty(number)).stripTrailingZeros().toPlainString();
        }
    }

    /**
     * Finds the name of the running process by matching its pid against the running-app list;
     * returns "" when the pid is not listed.
     */
    public static String getProcessName(Application application) {
        //获取当前进程的进程id
        int currentPid = Process.myPid();
        String pName = "";
        //获取当前正在活动的进程列表
        ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        //遍历此列表
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            // Pids are unique among running processes, so at most one entry matches.
            if (appProcess.pid == currentPid) {
                //如果找到了进程id相同的，该进程便是我们要找的了
                pName = appProcess.processName;
            }
        }
        // The empty string is the result when no entry matches this process's pid.
        return pName;
    }

    /**
     * Ends the whole process about 400ms after the call, letting pending UI work such as a toast
     * or transition run first.
     */
    public static void exitAfterDelay() {
        // CountDownTimer posts its callbacks through a Handler, so this must be called on a thread
        // with a Looper, normally the main thread.
        new CountDownTimer(400,200){
            @Override
            public void onTick(long l) {

            }
            @Override
            public void onFinish() {
                // Status 0 exits the JVM for this process only.
                System.exit(0);
            }
        }.start();
    }

    /**
     * duration is in seconds; it is shown in the largest unit among days, minutes and hours that
     * fits, rounded half-up to one place, or in seconds when it is under a minute.
     */
    public static void setDurationText(Context mContext,long duration,TextView durationTv){
        // Float division keeps fractions, e.g. 5400 seconds gives 90 minutes, 1.5 hours and 0.0625
        // days.
        float minute = duration / 60.0f;
        float hour = minute / 60;
        float day = hour / 24;

        // Days are checked first, so 90000 seconds (about 1.04 days) shows as 1.0 day.
        if (day >= 1) {
            durationTv.setText(mContext.getString(R.string.str_day, StringUtils.nullToEmpty(new BigDecimal(day).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue())));
        } else if (duration < 60) {
            // Under 60 seconds the value is shown as is with one decimal, e.g. 45 gives 45.0.
            durationTv.setText(mContext.getString(R.string.str_second, StringUtils.nullToEmpty(BigDecimal.valueOf(duration).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue())));
        } else if (minute < 60) {
            durationTv.setText(mContext.getString(R.string.str_min, StringUtils.nullToEmpty(new BigDecimal(minute).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue())));
        } else {
            durationTv.setText(mContext.getString(R.string.str_hour, StringUtils.nullToEmpty(new BigDecimal(hour).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue())));
        }
    }


    /**
     * Gives every view the same listener; passing null clears the listeners of all views.
     */
    public static void setClickListeners(@Nullable View.OnClickListener clickListener, View... views) {
        for (int i = 0; i < views.length; i++) {
            // Every entry in views must be non-null, because setOnClickListener is called on each
            // one.
            views[i].setOnClickListener(clickListener);
        }
    }
}
