package app.push;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.DisplayMetrics;

import cache.StorageProvider;

import html.HtmlParser;

import media.BitmapUtils;

import app.core2.AppLog;

import notification.NotificationBuilder;
import notification.PictureStyle;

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
        // For rich or HTML payloads all three texts go through HtmlParser. An empty third text
        // becomes "" instead of being parsed.
        if (notificationData.isRichPush || notificationData.isHtmlFormatted) {
            this.contentInfo = new NotificationText(HtmlParser.parse((String) this.notificationData.text.b, 63), HtmlParser.parse((String) this.notificationData.text.c, 63), BitmapUtils.isEmpty((String) this.notificationData.text.d) ? "" : HtmlParser.parse((String) this.notificationData.text.d, 63));
        } else {
            this.contentInfo = new NotificationText((String) notificationData.text.b, (String) notificationData.text.c, (String) notificationData.text.d);
        }
    }

    public final NotificationBuilder addRichContent(NotificationBuilder builder) {
        Context context = this.context;
        Bitmap bitmap = BitmapUtils.loadBitmap(this.notificationData.imageUrl);
        // Only landscape images are scaled, to the screen width with the aspect ratio kept. For
        // example, 1000x500 on a 1080-pixel-wide screen becomes 1080x540. If scaling throws, the
        // unscaled bitmap is kept.
        if (bitmap != null && bitmap.getWidth() > bitmap.getHeight()) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            int height = (bitmap.getHeight() * displayMetrics.widthPixels) / bitmap.getWidth();
            try {
                bitmap = Bitmap.createScaledBitmap(bitmap, displayMetrics.widthPixels, height, true);
            } catch (Exception e) {
                AppLog.errorWithThrowable("PushBase_5.2.00_MoEngageNotificationUtils scaleBitmapToDeviceSpecs", e);
            }
        }
        // Without an image the builder comes back unchanged, with no style or group set.
        if (bitmap == null) {
            return builder;
        }
        PictureStyle style = new PictureStyle();
        style.picture = bitmap;
        style.title = NotificationBuilder.limitLength(this.contentInfo.title);
        // From API 24 the summary slot shows the message. Older versions prefer the summary and
        // fall back to the message when it is empty.
        if (Build.VERSION.SDK_INT >= 24) {
            style.setSummary(this.contentInfo.message);
        } else if (!StorageProvider.isEmpty(this.contentInfo.summary)) {
            style.setSummary(this.contentInfo.summary);
        } else {
            style.setSummary(this.contentInfo.message);
        }
        builder.setStyle(style);
        builder.group = "moe_rich_content";
        return builder;
    }
}
