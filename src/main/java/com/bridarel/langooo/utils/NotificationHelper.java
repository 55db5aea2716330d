/*
 * Posts a notification with a custom layout showing a title and an optional remote icon. Tapping
 * the notification or its watch button opens NoticeTransActivity with the given url. The static
 * notificationId gives each notice its own notification id and PendingIntent request codes, and is
 * raised only after the notice is posted. The icon is loaded asynchronously into the already
 * posted notification.
 */
package com.bridarel.langooo.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.activity.NoticeTransActivity;
import com.bridarel.langooo.views.RoundedCornersTransformation;

/**
 *	自定义布局的通知
 */
public class NotificationHelper {

    /**
     * Starts at 100 and grows by one per sendNotice call. The first notice uses id 100, content
     * request code 100 and watch request code -100; the next uses 101 and -101.
     */
    static int notificationId = 100;

	public static void sendNotice(Context context, String iconUrl, String title, String url) {

        NotificationCompat.Builder  builder = new NotificationCompat.Builder(context, "10103");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.drawable.ic_launcher);


        LogUtils.logInfo("--------sendNotice--------url:"+url);
        Intent intent = new Intent(context, NoticeTransActivity.class);
        intent.putExtra("NoticeTransActivity_url_key", StringUtils.nullToEmpty(url));
        PendingIntent activity = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(activity);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O. The channel id matches the one given to the builder,
        // and the channel is created again on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("10103", "Langooo", NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);

            manager.createNotificationChannel(channel);
        }

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.view_notice_customize);
        remoteViews.setTextViewText(R.id.tv_title, StringUtils.nullToEmpty(title));

        Intent watchInt = new Intent(context, NoticeTransActivity.class);
        // This intent carries the url as-is, while the content intent carries
        // StringUtils.nullToEmpty(url).
        watchInt.putExtra("NoticeTransActivity_url_key", url);

        // Per-notification request code (negated so it never matches a content intent's code):
        // each watch button keeps its own PendingIntent and url.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, -notificationId, watchInt, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.tv_watch, pendingIntent);

        builder.setContent(remoteViews);
        Notification notification = builder.build();
        // 图标加载完成后刷新通知中的 iv_icon
        com.bumptech.glide.request.target.NotificationTarget target = new com.bumptech.glide.request.target.NotificationTarget(context, remoteViews, R.id.iv_icon, notification, notificationId);

        // The target holds the id from before the increment, so when the bitmap arrives it
        // re-posts the same notification. With an empty iconUrl nothing is loaded and iv_icon
        // keeps its layout content.
        if (!TextUtils.isEmpty(iconUrl)) {

            com.bumptech.glide.Glide.with(context).load(StringUtils.nullToEmpty(iconUrl)).asBitmap()
                    .transform(new BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context),
                            new RoundedCornersTransformation(context, 6)})
                    .into(target);
        }
        // The notice is posted right away, before any icon load finishes.
        manager.notify(notificationId, notification);

        notificationId++;
    }
}
