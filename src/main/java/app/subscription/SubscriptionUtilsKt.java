/*
 * Looks up subscriptions by type, decides whether the face-biometric subscription grants access,
 * and shows the full-screen no-subscription and trial pages. Both lookups scan the list in order
 * and stop at the first element of the wanted type, so later duplicates are ignored and a null
 * list yields null. Both page methods log a view event, build an ErrorPageFragment from localized
 * strings, attach click callbacks to its fields, and then add it over android.R.id.content under
 * the tag "ErrorPageFragment". Callbacks are set before the transaction is committed, so the
 * fragment has its handlers when it appears.
 */
package app.subscription;

import kotlin.collections.MapsKt;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import app.analytics.AnalyticsTracker;
import app.errorpage.ErrorPageFragment;

import com.pelvonor.pagarbook.jaldador.R;
import com.pelvonor.pagarbook.jaldador.subscription.model.Subscription;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;


import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionUtilsKt {
    /**
     * Returns the status of the first element whose type equals type, or null when the list is
     * null or nothing matches; every element must be a non-null Subscription, or the cast or
     * getType call throws.
     */
    public static final Subscription.Status findStatusByType(List list, Subscription.Type type) {
        Subscription subscription;
        Object obj;
        if (list != null) {
            Iterator it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    // Clearing obj on exhaustion keeps a non-matching last element from being
                    // returned as if it matched.
                    obj = null;
                    break;
                }
                obj = it.next();
                if (((Subscription) obj).getType() == type) {
                    break;
                }
            }
            subscription = (Subscription) obj;
        } else {
            subscription = null;
        }
        if (subscription != null) {
            return subscription.getStatus();
        }
        return null;
    }

    /**
     * True only when the face-biometric subscription's status is ACTIVE, IN_TRIAL or CANCELLED;
     * with no such subscription the status is null and matches none. For example, a list holding
     * only other types returns false.
     */
    public static final boolean isSubscriptionValid(List list) {
        Subscription findFaceBiometricSubscription = findFaceBiometricSubscription(list);
        return ((findFaceBiometricSubscription == null ? null : findFaceBiometricSubscription.getStatus()) == Subscription.Status.ACTIVE || (findFaceBiometricSubscription == null ? null : findFaceBiometricSubscription.getStatus()) == Subscription.Status.IN_TRIAL) || (findFaceBiometricSubscription == null ? null : findFaceBiometricSubscription.getStatus()) == Subscription.Status.CANCELLED;
    }

    public static final void showNoSubscriptionError(Context context, FragmentManager fragmentManager, final Function0 logoutCallback) {
        AnalyticsTracker.INSTANCE.trackEvent("Viewed No Subscription Error Page", MapsKt.emptyMap());
        String string = context.getString(R.string.dialog_no_access_title);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.dialog_no_access_title)");
        String string2 = context.getString(R.string.dialog_no_access_subtitle);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.stri…ialog_no_access_subtitle)");
        // Passes no primary-button text (null), the log-out label as secondary text and false;
        // showTrialDialog passes start-trial text and true instead.
        ErrorPageFragment newInstance = ErrorPageFragment.Companion.newInstance(new ErrorPageFragment.Params(string, string2, null, context.getString(R.string.log_out), false));
        // tracks the logout click, then runs the logout callback
        final class LogoutClickHandler extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                AnalyticsTracker.INSTANCE.trackEvent("Clicked Logout CTA", MapsKt.mapOf(new Pair<>("Source", "No Subscription")));
                logoutCallback.invoke();
                return Unit.INSTANCE;
            }

            public LogoutClickHandler() {
                super(0);
            }
        }
        // The secondary button logs "Clicked Logout CTA" with Source "No Subscription" before
        // running logoutCallback.
        newInstance.onSecondaryClick = new LogoutClickHandler();
        newInstance.onLinkClick = SupportPhoneListener.INSTANCE;
        // add() stacks the page on top of the existing content rather than replacing it, so each
        // call adds another fragment with the same tag.
        fragmentManager.beginTransaction().add(android.R.id.content, newInstance, "ErrorPageFragment").commit();
    }

    /**
     * The trial page logs the same view event as the no-subscription page. Its button starts the
     * trial; the log-out button runs the dismiss callback.
     */
    public static final void showTrialDialog(Context context, FragmentManager fragmentManager, final Function0 startTrialCallback, final Function0 dismissCallback) {
        AnalyticsTracker.INSTANCE.trackEvent("Viewed No Subscription Error Page", MapsKt.emptyMap());
        String string = context.getString(R.string.dialog_trial_title);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.dialog_trial_title)");
        String string2 = context.getString(R.string.dialog_trial_subtitle);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.dialog_trial_subtitle)");
        // Unlike the no-subscription page, this one sets a start-trial primary label and passes
        // true as the last argument.
        ErrorPageFragment newInstance = ErrorPageFragment.Companion.newInstance(new ErrorPageFragment.Params(string, string2, context.getString(R.string.start_trial), context.getString(R.string.log_out), true));
        // runs the start-trial callback
        final class StartTrialClickHandler extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                startTrialCallback.invoke();
                return Unit.INSTANCE;
            }

            public StartTrialClickHandler() {
                super(0);
            }
        }
        newInstance.onPrimaryClick = new StartTrialClickHandler();
        // The dismiss callback is attached directly, so pressing log out here logs no click event.
        newInstance.onSecondaryClick = dismissCallback;
        // The trial page's support link logs the same event and Type value as the no-subscription
        // page.
        newInstance.onLinkClick = SupportPhoneTrialListener.INSTANCE;
        fragmentManager.beginTransaction().add(android.R.id.content, newInstance, "ErrorPageFragment").commit();
    }

    /**
     * Same first-match scan as findStatusByType, fixed to FACE_BIOMETRIC and returning the
     * subscription itself; isSubscriptionValid builds on it.
     */
    public static final Subscription findFaceBiometricSubscription(List list) {
        Object obj;
        if (list == null) {
            return null;
        }
        Iterator it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((Subscription) obj).getType() == Subscription.Type.FACE_BIOMETRIC) {
                break;
            }
        }
        return (Subscription) obj;
    }
}
