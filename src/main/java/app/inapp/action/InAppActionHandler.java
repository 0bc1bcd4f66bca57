/*
 * Carries out the actions attached to an in-app campaign's widgets. onActionPerformed dispatches
 * on the action type's ordinal to one method per type: dismiss, track, navigate, share, copy,
 * call, SMS, custom, condition and user input. Each of these first checks the action's runtime
 * class, logs and returns on a mismatch or on a missing required field, and otherwise starts an
 * intent, copies to the clipboard, tracks data through MoEHelper or posts a callback. Condition
 * and user-input actions read a rating widget and send their child actions back through
 * onActionPerformed, so actions can nest.
 */
package app.inapp.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import analytics.Attribute;
import analytics.AttributeType;
import app.core2.AppLog;
import app.enums.EnumOrdinals;
import app.events.EventDispatcher;
import app.gestures.PushStore;
import utils.BitmapUtils;
import app.inapp.core.InAppModule;
import app.inapp.listeners.CampaignData;
import app.inapp.model.InAppCampaign;
import app.inapp.model.actions.CallAction;
import app.inapp.model.actions.Condition;
import app.inapp.model.actions.ConditionAction;
import app.inapp.model.actions.CopyAction;
import app.inapp.model.actions.ShareAction;
import app.inapp.model.actions.SmsAction;
import app.inapp.model.actions.TrackAction;
import app.inapp.model.actions.UserInputAction;
import app.inapp.model.base.Action;
import app.inapp.model.base.CustomAction;
import app.inapp.model.base.NavigationAction;
import app.inapp.model.enums.ActionType;
import app.inapp.model.enums.NavigationType;
import app.properties.AttributeMap;
import app.compliance.NullStorageProvider;
import app.tracking.AttributeTracker;

import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.activities.MoEActivity;
import com.moengage.inapp.internal.InAppController;
import com.moengage.widgets.MoERatingBar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class InAppActionHandler extends ActionHelper {


    /**
     * Appends each extra to navigationUrl as a string query parameter, in the map's iteration
     * order. For example, a URL ending in /offers with extras {id=7} ends in /offers?id=7, and a
     * null value is sent as the text "null" because of String.valueOf.
     */
    public final Uri buildUri(NavigationAction action) {
        Uri uri = Uri.parse(action.navigationUrl);

        //Attach the extras as query parameters.
        if (action.extras != null) {
            Uri.Builder builder = uri.buildUpon();
            for (Map.Entry<String, Object> entry : action.extras.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
            uri = builder.build();
        }

        return uri;
    }

    /**
     * Needs a CallAction whose number is non-empty and passes isPhoneNumberValid from
     * ActionHelper; otherwise it logs and returns without starting a call intent.
     */
    public final void callAction2(Context context, Action action, String campaignId) {
        AppLog.verbose("InApp_5.1.00_ActionManager callAction() : will try to trigger call intent");
        if (!(action instanceof CallAction)) {
            AppLog.verbose("InApp_5.1.00_ActionManager callAction() : Not a valid call action. Campaign-id: " + campaignId);
            return;
        }
        CallAction call = (CallAction) action;
        AppLog.verbose("InApp_5.1.00_ActionManager callAction() : Call Action: " + call);
        if (BitmapUtils.isEmptyString(call.phoneNumber) || !isPhoneNumberValid(call.phoneNumber)) {
            AppLog.verbose("InApp_5.1.00_ActionManager callAction() : Phone number is empty, aborting action. Campaign-id: " + campaignId);
            return;
        }
        triggerCallIntent(context, call.phoneNumber);
    }

    public final void conditionAction2(Activity activity, View inAppView, Action action, InAppCampaign inAppCampaign) {
        try {
            AppLog.verbose("InApp_5.1.00_ActionManager conditionAction() : Will try to perform actionType based on condition.");
            if (!(action instanceof ConditionAction)) {
                AppLog.verbose("InApp_5.1.00_ActionManager conditionAction() : Not a valid Condition actionType. Will return. Campaign-id: " + inAppCampaign.campaignId);
                return;
            }
            ConditionAction condition = (ConditionAction) action;
            AppLog.verbose("InApp_5.1.00_ActionManager conditionAction() : Condition Action: " + condition);
            // Widget views are looked up at widgetId + 30000, the same offset userInputAction2
            // uses, so a condition's widgetId 2 finds the view with id 30002.
            View view = inAppView.findViewById(condition.widgetId + 30000);
            if (view == null) {
                AppLog.verbose("InApp_5.1.00_ActionManager userInputAction() : Did not find widget with the given id.");
                return;
            }
            if (!(view instanceof MoERatingBar)) {
                AppLog.verbose("InApp_5.1.00_ActionManager userInputAction() : Given view is not a rating widget.");
                return;
            }
            MoERatingBar ratingBar = (MoERatingBar) view;
            float rating = ratingBar.getRating();
            // The rating goes into a one-key object such as {"rating": 4.0}, which every
            // condition's filter is tested against.
            JSONObject ratingJson = new JSONObject();
            ratingJson.put("rating", rating);
            // Every condition is checked, not just the first match, so several conditions can fire
            // and their actions run in list order.
            for (Condition conditionStep : condition.conditions) {
                JSONObject filter = conditionStep.filter;
                // The condition's single filter is wrapped as
                // {"filter_operator":"and","filters":[filter]}, the shape PushStore evaluates
                // against the rating object.
                JSONObject jsonFilter = new JSONObject();
                jsonFilter.put("filter_operator", "and");
                JSONArray filterArray = new JSONArray();
                filterArray.put(filter);
                jsonFilter.put("filters", filterArray);
                PushStore filterUtil = new PushStore(jsonFilter, ratingJson, 7);
                if (filterUtil.evaluate()) {
                    for (Action conditionAction : conditionStep.actions) {
                        // Matched actions go back through onActionPerformed, so a nested
                        // condition or any other action type is handled the same way.
                        onActionPerformed(activity, inAppView, conditionAction, inAppCampaign);
                    }
                }
            }
        } catch (Exception e) {
            // Only JSON or filter evaluation errors land here, and they stop the remaining
            // conditions. Nested action failures are caught inside onActionPerformed.
            AppLog.errorWithThrowable("InApp_5.1.00_ActionManager conditionAction() : ", e);
        }
    }

    /**
     * Needs a CopyAction with non-empty textToCopy; its message goes to copyToClipboard together
     * with the text.
     */
    public final void copyAction2(Context context, Action action, String campaignId) {
        AppLog.verbose("InApp_5.1.00_ActionManager copyAction() : will try to copy text on clipboard");
        if (!(action instanceof CopyAction)) {
            AppLog.verbose("InApp_5.1.00_ActionManager copyAction() : Not a valid copy action. Campaign-id: " + campaignId);
            return;
        }

        CopyAction copyAction = (CopyAction) action;
        AppLog.verbose("InApp_5.1.00_ActionManager copyAction() : Copy Action: " + copyAction);
        if (BitmapUtils.isEmptyString(copyAction.textToCopy)) {
            AppLog.verbose("InApp_5.1.00_ActionManager copyAction() : Text to copy is empty, aborting action. Campaign id: " + campaignId);
            return;
        }

        BitmapUtils.copyToClipboard(context, copyAction.textToCopy, copyAction.message);
    }

    public final void customAction2(Action action, InAppCampaign inAppCampaign) {
        AppLog.verbose("InApp_5.1.00_ActionManager customAction() : will try to trigger a custom action callback");
        if (!(action instanceof CustomAction)) {
            AppLog.verbose("InApp_5.1.00_ActionManager customAction() : Not a valid custom action. Camapaign-id: " + inAppCampaign.campaignId);
            return;
        }

        CustomAction custom = (CustomAction) action;

        EventDispatcher eventDispatcher = InAppModule.getInstance().eventDispatcher;
        // The callback is posted to the controller's main-thread handler, so it runs later on that
        // thread, not inside this call.
        InAppController.getInstance().mainThreadHandler.post(new CustomActionTask(eventDispatcher, inAppCampaign, custom));
    }

    /**
     * Navigation type 0 starts the activity class named by navigationUrl, 1 opens the built Uri
     * with ACTION_VIEW, and 2 opens it in MoEActivity as an embedded web view. An unknown class
     * name throws ClassNotFoundException, which onActionPerformed catches and logs.
     */
    public final void navigateAction2(Activity activity, Action action, InAppCampaign inAppCampaign) throws ClassNotFoundException {
        AppLog.verbose("InApp_5.1.00_ActionManager navigateAction() : Will try to navigate user");
        if (!(action instanceof NavigationAction)) {
            AppLog.verbose("InApp_5.1.00_ActionManager navigateAction() : Not a valid navigation action. Campaign-id: " + inAppCampaign.campaignId);
            return;
        }
        NavigationAction navigation = (NavigationAction) action;
        AppLog.verbose("InApp_5.1.00_ActionManager navigateAction() : Navigation Action: " + navigation.toString());
        if (BitmapUtils.isEmptyString(navigation.navigationUrl)) {
            AppLog.verbose("InApp_5.1.00_ActionManager navigateAction() : Navigation url empty, aborting action. Campaign id: " + inAppCampaign.campaignId);
            return;
        }

        EventDispatcher eventDispatcher = InAppModule.getInstance().eventDispatcher;
        // Every navigation type except RICH_LANDING logs the navigation callback line before
        // navigating.
        if (navigation.navigationType != NavigationType.RICH_LANDING) {
            String campaignId = inAppCampaign.campaignId;
            String campaignName = inAppCampaign.campaignName;
            CampaignData action2 = new CampaignData(campaignId, campaignName, null, null, navigation);
            AppLog.verbose(" onNavigation() : InApp Click navigation callback triggered. Campaign: " + action2);
        }

        Intent intent = null;
        // The branch is chosen by enum ordinal, so reordering NavigationType constants changes
        // which case runs; ordinals other than 0, 1 and 2 leave intent null.
        switch (navigation.navigationType.ordinal()) {
            case 0:

                Class<?> klass = Class.forName(navigation.navigationUrl);
                intent = new Intent(activity, klass);

                //Attach the extras from the campaign.
                Bundle bundle = new Bundle();
                Map<String, Object> extras = navigation.extras;

                if (extras != null) {
                    // Values are turned into strings, so a number 3 arrives as "3", and the target
                    // activity has to read every extra with getString.
                    for (Map.Entry<String, Object> entry : extras.entrySet()) {
                        bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                    if (!bundle.isEmpty())
                        intent.putExtras(bundle);
                }
                break;
            case 1:
                Uri uri = buildUri(navigation);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                break;
            case 2:
                intent = new Intent(activity, MoEActivity.class);
                // The web view receives the URL with the extras already added as query parameters
                // by buildUri.
                intent.putExtra("gcm_webUrl", buildUri(navigation).toString());
                intent.putExtra("isEmbeddedWebView", true);
        }

        //If intent is null don't actually start the activity.
        if (null != intent)
            activity.startActivity(intent);
    }

    /**
     * The case numbers are ActionType ordinals, so the enum's constant order must stay in step
     * with them. Dismiss is handled inline: the view is removed first, and then the controller is
     * told that the campaign closed.
     */
    public final void onActionPerformed(Activity activity, View inAppView, Action action, InAppCampaign inAppCampaign) {
        // Each nested call from a condition or user-input action runs inside its own copy of this
        // catch, so one failing child action is logged and its siblings still run.
        try {
            switch (action.actionType.ordinal()) {
                case 0:
                    AppLog.verbose("InApp_5.1.00_ActionManager dismissAction() : Will try to dismiss in-app");
                    InAppController.getInstance().removeViewFromHierarchy(inAppCampaign, activity.getApplicationContext(), inAppView);
                    InAppController.getInstance().onInAppClosed(inAppCampaign);
                    break;
                case 1:
                    trackAction2(activity, action, inAppCampaign.campaignId);
                    break;
                case 2:
                    navigateAction2(activity, action, inAppCampaign);
                    break;
                case 3:
                    shareAction2(activity, action, inAppCampaign.campaignId);
                    break;
                case 4:
                    copyAction2(activity, action, inAppCampaign.campaignId);
                    break;
                case 5:
                    callAction2(activity, action, inAppCampaign.campaignId);
                    break;
                case 6:
                    smsAction2(activity, action, inAppCampaign.campaignId);
                    break;
                case 7:
                    customAction2(action, inAppCampaign);
                    break;
                case 8:
                    conditionAction2(activity, inAppView, action, inAppCampaign);
                    break;
                case 9:
                    userInputAction2(activity, inAppView, action, inAppCampaign);
                    break;
                default:
                    AppLog.verbose("InApp_5.1.00_ActionManager onActionPerformed() : Not a valid action.");
            }
        } catch (Exception e) {
            AppLog.errorWithThrowable("InApp_5.1.00_ActionManager onActionPerformed() : ", e);
        }
    }

    /**
     * Needs a ShareAction with non-empty shareText; triggerShareIntent from ActionHelper starts
     * the share.
     */
    public final void shareAction2(Context context, Action action, String campaignId) {
        AppLog.verbose("InApp_5.1.00_ActionManager shareAction() : will try to share text");
        if (!(action instanceof ShareAction)) {
            AppLog.verbose("InApp_5.1.00_ActionManager shareAction() : Not a valid share action. Campaign-id: " + campaignId);
            return;
        }

        ShareAction share = (ShareAction) action;
        AppLog.verbose("InApp_5.1.00_ActionManager shareAction() : Share Action: " + share);
        if (BitmapUtils.isEmptyString(share.shareText)) {
            AppLog.verbose("InApp_5.1.00_ActionManager shareAction() : Text to share is empty, aborting action. Campaign id: " + campaignId);
            return;
        }
        triggerShareIntent(context, share.shareText);
    }

    public final void smsAction2(Context context, Action action, String campaignId) {
        AppLog.verbose("InApp_5.1.00_ActionManager smsAction() : will try to trigger sms intent");
        if (!(action instanceof SmsAction)) {
            AppLog.verbose("InApp_5.1.00_ActionManager smsAction() : Not a valid sms action returning. Campaign-id: " + campaignId);
            return;
        }

        SmsAction sms = (SmsAction) action;
        AppLog.verbose("InApp_5.1.00_ActionManager smsAction() : Sms Action: " + sms);
        // Both the number and the body must be non-empty. For example, number 12345 gives the URI
        // smsto:12345, and the body travels in the sms_body extra of an ACTION_SENDTO intent.
        if (BitmapUtils.isEmptyString(sms.phoneNumber) || BitmapUtils.isEmptyString(sms.message)) {
            AppLog.verbose("InApp_5.1.00_ActionManager smsAction() : Either number or body is null Campaign id: " + campaignId);
            return;
        }
        Uri smsUri = Uri.parse("smsto:" + sms.phoneNumber);
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsUri);
        intent.putExtra("sms_body", sms.message);
        context.startActivity(intent);
    }

    public final void trackAction2(Context context, Action action, String campaignId) {
        AppLog.verbose("InApp_5.1.00_ActionManager trackAction() : Will try to track data.");
        if (!(action instanceof TrackAction)) {
            AppLog.verbose("InApp_5.1.00_ActionManager trackAction() : Not a valid track action. Campaign-id: " + campaignId);
            return;
        }

        TrackAction track = (TrackAction) action;
        // trackType ordinal 1 sets a user attribute and 0 tracks an event; any other ordinal does
        // nothing.
        switch (EnumOrdinals.ordinalOf(track.trackType)) {
            case 1:
                AppLog.verbose("InApp_5.1.00_ActionManager trackUserAttribute() : Will try to track user attribute");
                // The name is trimmed before the emptiness test, so a name made only of spaces
                // counts as empty. A null name throws from trim, and onActionPerformed catches and
                // logs that.
                if (BitmapUtils.isEmptyString(track.name.trim())) {
                    AppLog.verbose("InApp_5.1.00_ActionManager trackUserAttribute() : Cannot track user attribute with empty name. Campaign id: " + campaignId);
                } else {
                    MoEHelper.getInstance(context).setUserAttribute(track.name.trim(), track.value);
                }
                break;
            case 0:
                trackEvent(context, track, campaignId);
                break;
        }

    }

    /**
     * Trims the name, copies the action's attributes into a fresh AttributeMap and tracks the
     * event under that name; with a null attribute map nothing is copied.
     */
    public final void trackEvent(Context context, TrackAction track, String campaignId) {
        AppLog.verbose("InApp_5.1.00_ActionManager trackEvent() : Will try to track event");

        if (BitmapUtils.isEmptyString(track.name.trim())) {
            AppLog.verbose("InApp_5.1.00_ActionManager trackEvent() : Event name is empty cannot track event. Campaign id: " + campaignId);
            return;
        }

        AttributeMap attributes = new AttributeMap(9);
        Map<String, Object> attrs = track.attributes;
        if (attrs != null) {
            for (Map.Entry<String, Object> entry : attrs.entrySet()) {
                attributes.put(entry.getKey(), entry.getValue());
            }
        }
        MoEHelper.getInstance(context).trackEvent(track.name.trim(), attributes);
    }

    public final void userInputAction2(Activity activity, View inAppView, Action action, InAppCampaign inAppCampaign) {
        AppLog.verbose("InApp_5.1.00_ActionManager userInputAction() : Will try to capture user input.");
        if (!(action instanceof UserInputAction)) {
            AppLog.verbose("InApp_5.1.00_ActionManager userInputAction() : Not a valid User-Input action returning. Campaign-id:" + inAppCampaign);
            return;
        }
        UserInputAction userInputAction = (UserInputAction) action;
        AppLog.verbose("InApp_5.1.00_ActionManager userInputAction() : User Input Action: " + userInputAction);
        // Only userInputType ordinal 0 is handled, and it expects a MoERatingBar at widgetId +
        // 30000; other types end after the log line above.
        switch (EnumOrdinals.ordinalOf(userInputAction.userInputType)) {
            case 0:
                View view = inAppView.findViewById(userInputAction.widgetId + 30000);
                if (view == null) {
                    AppLog.verbose("InApp_5.1.00_ActionManager userInputAction() : Did not find widget with the given id.");
                    return;
                }
                if (!(view instanceof MoERatingBar)) {
                    AppLog.verbose("InApp_5.1.00_ActionManager userInputAction() : Given view is not a rating widget.");
                    return;
                }
                MoERatingBar ratingBar = (MoERatingBar) view;
                float rating = ratingBar.getRating();
                // Children run in list order: TRACK_DATA children are filled with the rating, and
                // every other child goes back through onActionPerformed.
                for (Action action2 : userInputAction.actions) {
                    if (action2.actionType == ActionType.TRACK_DATA) {
                        TrackAction trackDataAction = (TrackAction) action2;
                        switch (EnumOrdinals.ordinalOf(trackDataAction.trackType)) {
                            // Ordinal 1 stores the rating as a user attribute named by the trimmed
                            // name, writing straight to the AttributeTracker, which is created
                            // lazily under a lock on NullStorageProvider from the helper's
                            // context.
                            case 1:
                                MoEHelper helper = MoEHelper.getInstance(activity);
                                String name = trackDataAction.name.trim();
                                try {
                                    if (name == null) {
                                        AppLog.warn("Core_MoEHelper User attribute value cannot be null");
                                        break;
                                    }
                                    Context context = helper.context;
                                    AttributeTracker tracker = NullStorageProvider.tracker;
                                    if (tracker == null) {
                                        synchronized (NullStorageProvider.class) {
                                            tracker = NullStorageProvider.tracker;
                                            if (tracker == null) {
                                                tracker = new AttributeTracker(context);
                                            }
                                            NullStorageProvider.tracker = tracker;
                                        }
                                    }
                                    tracker.track(new Attribute(name, rating, AttributeType.GENERAL));
                                } catch (Exception e) {
                                    AppLog.errorWithThrowable("Core_MoEHelper setUserAttribute", e);
                                }
                                break;
                            case 0:
                                // Ordinal 0 puts the rating under "rating" in the action's own
                                // attributes map, creating the map if it is absent, and tracks an
                                // event. A rating of 4.5 adds rating=4.5, and because the map is
                                // changed in place the key stays on the action afterwards.
                                if (trackDataAction.attributes == null) {
                                    trackDataAction.attributes = new HashMap<>();
                                }
                                trackDataAction.attributes.put("rating", rating);
                                trackEvent(activity, trackDataAction, inAppCampaign.campaignId);
                                break;
                        }
                    } else {
                        onActionPerformed(activity, inAppView, action2, inAppCampaign);
                    }
                }
        }
    }

    public InAppActionHandler() {
        super(9);
    }
}
