/*
 * Prepares the text shown for one notification and can give its builder a big-picture style from
 * the payload image. Rich or HTML-flagged payloads have their title, message and summary parsed as
 * HTML; other payloads use their text unchanged. addRichContent reads contentInfo, so the text is
 * fixed when the object is constructed.
 */
package app.push;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.DisplayMetrics;


import androidx.core.text.HtmlCompat;

import utils.BitmapUtils;

import app.core2.AppLog;

import androidx.core.app.NotificationCompat;

import model.InAppEventData;

import text.NotificationText;

public final class RichPushBuilder {
    public Context context;
    public NotificationText contentInfo;
    public Intent intent;
    public InAppEventData notificationData;
    public int notificationId;

    public RichPushBuilder(Context context, InAppEventData notificationData, int notificationId, Intent intent) {
        this.context = context;
        this.notificationData = notificationData;
        this.notificationId = notificationId;
        this.intent = intent;
        if (notificationData.isRichPush || notificationData.isHtmlFormatted) {
            // An empty summary becomes "" rather than being parsed as HTML.
            this.contentInfo = new NotificationText(HtmlCompat.fromHtml(this.notificationData.text.title.toString(), 63), HtmlCompat.fromHtml(this.notificationData.text.message.toString(), 63), BitmapUtils.isEmpty(this.notificationData.text.summary.toString()) ? "" : HtmlCompat.fromHtml(this.notificationData.text.summary.toString(), 63));
        } else {
            this.contentInfo = notificationData.text;
        }
    }

    public final NotificationCompat.Builder addRichContent(NotificationCompat.Builder builder) {
        Context context = this.context;
        Bitmap bitmap = BitmapUtils.loadBitmap(this.notificationData.imageUrl);
        // Only landscape images are scaled, to the screen width with the aspect ratio kept using
        // integer math. For example, 1000x500 on a 1080-pixel-wide screen becomes 1080x540. If
        // scaling throws, the unscaled bitmap is used.
        if (bitmap != null && bitmap.getWidth() > bitmap.getHeight()) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            int height = (bitmap.getHeight() * displayMetrics.widthPixels) / bitmap.getWidth();
            try {
                bitmap = Bitmap.createScaledBitmap(bitmap, displayMetrics.widthPixels, height, true);
            } catch (Exception e) {
                AppLog.errorWithThrowable("PushBase_5.2.00_MoEngageNotificationUtils scaleBitmapToDeviceSpecs", e);
            }
        }
        // When no image loads, the builder is returned unchanged, with no style or group.
        if (bitmap == null) {
            return builder;
        }
        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
        style.bigPicture(bitmap);
        style.setBigContentTitle(this.contentInfo.title);
        // From API 24 the message is always the summary line. Earlier versions prefer a non-empty
        // summary and fall back to the message.
        if (Build.VERSION.SDK_INT >= 24) {
            style.setSummaryText(this.contentInfo.message);
        } else if (!BitmapUtils.isEmpty(this.contentInfo.summary.toString())) {
            style.setSummaryText(this.contentInfo.summary);
        } else {
            style.setSummaryText(this.contentInfo.message);
        }
        builder.setStyle(style);
        builder.setGroup("moe_rich_content");
        return builder;
    }
}
