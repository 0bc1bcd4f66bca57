/*
 * Static helpers for push payloads carried in Bundles: channel checks, click logging, click
 * intents, inbox storage and image cleanup. A click flows through logNotificationClick, which
 * gathers attributes via addAttributesToBuilder and addTemplateMetaToProperties, tracks the event
 * and then calls logNotificationShown. addNotificationToInbox and logNotificationShown both get
 * the inbox repository from PushCache.inboxInstance. They create it the same way
 * PushCache.getInbox does, under the PushCache.class lock.
 */
package app.push;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import app.core.AppConfig;
import inbox.LocalPushRepository;
import app.prefs.PayloadParser;
import inbox.PushRepository;
import kotlin.jvm.internal.Intrinsics;

import com.moe.pushlibrary.MoEHelper;
import com.moengage.pushbase.activities.PushTracker;

import java.util.Iterator;

import app.properties.AttributeMap;

import utils.BitmapUtils;

import moengage.cache.FileManager;

import org.json.JSONObject;

import app.task.EventTracker;
import tasks.Task;

import pushcore.PushSingleton;

import app.core2.AppLog;

import model.InAppEventData;

public final class PushNotificationUtils {

    /**
     * Below API 26 there are no channels, so this always returns true. On newer versions it only
     * checks that a channel with this id exists, not its importance, and returns false when the
     * system service is missing.
     */
    public static boolean isChannelEnabled(Context context, String channelId) {
        if (Build.VERSION.SDK_INT < 26) {
            return true;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        if (notificationManager == null) {
            return false;
        }
        return notificationManager.getNotificationChannel(channelId) != null;
    }

    /**
     * Every failure, including one from logNotificationShown, is caught and logged, so a click
     * never throws to the caller. A null intent, missing extras or a non-push payload returns
     * silently.
     */
    public static void logNotificationClick(Context context, Intent intent) {
        try {
            AppLog.verbose("PushBase_5.2.00_MoEngageNotificationUtils logNotificationClick() : Will log notification click.");
            if (intent == null) {
                return;
            }
            Bundle extras = intent.getExtras();
            if (extras == null) {
                return;
            }
            if (!PushSingleton.getInstance().isPushPayload(extras)) {
                return;
            }
            // The default is an empty string, so a missing id and an empty id both take the error
            // branch.
            String string = extras.getString("gcm_campaign_id", "");
            if (BitmapUtils.isEmpty(string)) {
                AppLog.error("PushBase_5.2.00_MoEngageNotificationUtils logNotificationClick() : Either campaign id is not present or empty string.");
                return;
            }
            AttributeMap attributeMap = new AttributeMap(9);
            // The id is cut at the first "DTSDK", so "abc123DTSDKxyz" becomes "abc123". It is
            // written back into extras so that logNotificationShown receives the shortened id.
            if (string.contains("DTSDK")) {
                string = string.substring(0, string.indexOf("DTSDK"));
                extras.putString("gcm_campaign_id", string);
            }
            attributeMap.add("gcm_campaign_id", string);
            if (extras.containsKey("moe_action_id")) {
                attributeMap.add("gcm_action_id", extras.getString("moe_action_id"));
            }
            addAttributesToBuilder(extras, attributeMap);
            // These keys are removed from the intent only after addAttributesToBuilder has copied
            // them into attributeMap.
            intent.removeExtra("moe_template_meta");
            intent.removeExtra("shownOffline");
            intent.removeExtra("moe_push_source");
            intent.removeExtra("from_appOpen");
            intent.removeExtra("moe_cid_attr");
            MoEHelper.getInstance(context).trackEvent("NOTIFICATION_CLICKED_MOE", attributeMap);
            logNotificationShown(context, extras);
        } catch (Exception e) {
            AppLog.errorWithThrowable("PushBase_5.2.00_MoEngageNotificationUtils logNotificationClicked", e);
        }
    }

    /**
     * The work runs as a task on EventTracker, not on the caller's thread. Nothing is deleted when
     * the campaign id is empty or the payload is marked persistent. Otherwise the directory named
     * by the campaign id is removed if it exists.
     */
    public static void deleteImagesIfRequired(final Context context, final Bundle bundle) {
        try {
            EventTracker.getInstance().submit(new Task() {
                @Override
                public final void execute() {
                    try {
                        InAppEventData payload = new PayloadParser().parse(bundle);
                        if (BitmapUtils.isEmpty(payload.campaignId)) {
                            return;
                        }
                        if (payload.isPersistent) {
                            return;
                        }
                        FileManager fileManager = new FileManager(context);
                        if (fileManager.doesDirectoryExist(payload.campaignId)) {
                            fileManager.deleteDirectory(payload.campaignId);
                        }
                    } catch (Exception e) {
                        AppLog.errorWithThrowable("PushBase_5.2.00_MoEngageNotificationUtils execute() : ", e);
                    }
                }
            });
        } catch (Exception e) {
            AppLog.errorWithThrowable("PushBase_5.2.00_MoEngageNotificationUtils deleteImagesIfRequired() : ", e);
        }
    }

    public static Intent createClickIntent(Context context, Bundle bundle, int notificationId) {
        Intent intent = new Intent(context, (Class<?>) PushTracker.class);
        // A time-based action makes each click intent compare unequal under Intent.filterEquals,
        // so PendingIntents built for different notifications do not replace one another.
        intent.setAction("" + System.currentTimeMillis());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle).putExtra("MOE_NOTIFICATION_ID", notificationId);
        return intent;
    }

    public static boolean isReNotify(Bundle bundle) {
        // A missing key counts as false.
        return bundle.getBoolean("moe_re_notify", false);
    }

    /**
     * Attributes are added in order: offline flag, source, app-open flag, template meta, then each
     * key of the moe_cid_attr JSON object as a string. A JSON error stops the loop and is logged,
     * and any attributes already added stay.
     */
    public static void addAttributesToBuilder(Bundle bundle, AttributeMap attributeMap) {
        if (bundle == null) {
            return;
        }
        try {
            if (bundle.containsKey("shownOffline")) {
                attributeMap.add("shownOffline", Boolean.TRUE);
            }
            if (bundle.containsKey("moe_push_source")) {
                attributeMap.add("source", bundle.getString("moe_push_source"));
            }
            if (bundle.containsKey("from_appOpen")) {
                // Boolean.parseBoolean gives true only for "true" in any case; a null or any other
                // string gives false.
                attributeMap.add("from_appOpen", Boolean.parseBoolean(bundle.getString("from_appOpen")));
            }
            addTemplateMetaToProperties(bundle, attributeMap);
            if (bundle.containsKey("moe_cid_attr")) {
                JSONObject attributes = new JSONObject(bundle.getString("moe_cid_attr"));
                // An empty JSON object adds nothing. Template meta was already added before this
                // point.
                if (attributes.length() == 0) {
                    return;
                }
                Iterator<String> keys = attributes.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    attributeMap.add(next, attributes.getString(next));
                }
            }
        } catch (Exception e) {
            AppLog.errorWithThrowable("PushBase_5.2.00_MoEngageNotificationUtils addAttributesToBuilder() : ", e);
        }
    }

    /**
     * The payload is parsed first, so a bundle flagged with ignoreInbox never causes the shared
     * repository to be created. Any exception is logged, not thrown.
     */
    public static void addNotificationToInbox(Context context, Bundle bundle) {
        try {
            AppLog.verbose("PushBase_5.2.00_MoEngageNotificationUtils addNotificationToInboxIfRequired() : Will try to add notification to inbox.");
            InAppEventData payload = new PayloadParser().parse(bundle);
            if (payload.ignoreInbox) {
                AppLog.verbose("PushBase_5.2.00_MoEngageNotificationUtils addNotificationToInboxIfRequired() : Will not add notification to the inbox. Skip key added.");
                return;
            }
            AppConfig sdkConfig = AppConfig.getInstance();
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(sdkConfig, "sdkConfig");
            PushRepository repository = PushCache.inboxInstance;
            if (repository == null) {
                synchronized (PushCache.class) {
                    repository = PushCache.inboxInstance;
                    if (repository == null) {
                        repository = new PushRepository(new LocalPushRepository(context, sdkConfig), sdkConfig);
                    }
                    PushCache.inboxInstance = repository;
                }
            }
            repository.localRepository.addToInbox(payload);
        } catch (Exception e) {
            AppLog.errorWithThrowable("PushBase_5.2.00_MoEngageNotificationUtils addNotificationToInboxIfRequired() : Exception ", e);
        }
    }

    /**
     * Unlike the other helpers, this has no try/catch, so exceptions from parsing or storage reach
     * the caller.
     */
    public static void logNotificationShown(Context context, Bundle bundle) {
        AppConfig sdkConfig = AppConfig.getInstance();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sdkConfig, "sdkConfig");
        PushRepository repository = PushCache.inboxInstance;
        if (repository == null) {
            synchronized (PushCache.class) {
                repository = PushCache.inboxInstance;
                if (repository == null) {
                    repository = new PushRepository(new LocalPushRepository(context, sdkConfig), sdkConfig);
                }
                PushCache.inboxInstance = repository;
            }
        }
        repository.localRepository.update(bundle);
    }

    /**
     * getString and getInt throw when a key is missing. All three keys must therefore be present,
     * or nothing is added and the error is logged. A value of -1 leaves out card_id or widget_id:
     * {"templateName":"t","cardId":-1,"widgetId":2} adds only template_name and widget_id.
     */
    public static void addTemplateMetaToProperties(Bundle bundle, AttributeMap attributeMap) {
        try {
            if (bundle.containsKey("moe_template_meta")) {
                String string = bundle.getString("moe_template_meta");
                if (BitmapUtils.isEmpty(string)) {
                    return;
                }
                JSONObject metaJson = new JSONObject(string);
                String templateName = metaJson.getString("templateName");
                Intrinsics.checkNotNullExpressionValue(templateName, "metaJson.getString(TEMPLATE_NAME)");
                int cardId = metaJson.getInt("cardId");
                int widgetId = metaJson.getInt("widgetId");
                if (!BitmapUtils.isEmpty(templateName)) {
                    attributeMap.add("template_name", templateName);
                }
                if (cardId != -1) {
                    attributeMap.add("card_id", cardId);
                }
                if (widgetId != -1) {
                    attributeMap.add("widget_id", widgetId);
                }
            }
        } catch (Exception e) {
            AppLog.errorWithThrowable("PushBase_5.2.00_MoEngageNotificationUtils addTemplateMetaToProperties() : ", e);
        }
    }
}
