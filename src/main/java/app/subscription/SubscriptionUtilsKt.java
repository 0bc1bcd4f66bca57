package app.subscription;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import app.analytics.AnalyticsTracker;
import app.errorpage.ErrorPageFragment;

import com.pelvonor.pagarbook.jaldador.R;
import com.pelvonor.pagarbook.jaldador.subscription.model.Subscription;

import ch.a_2;

import dh.f_2;

import java.util.Iterator;
import java.util.List;

import sg.e_2;
import sg.i_2;

import tg.n;

import app.util.b_2;

public final class SubscriptionUtilsKt {
    /**
     * Returns the status of the first subscription whose type equals the given type. A null list
     * or no match gives null. Every element must be a Subscription or the cast throws.
     */
    public static final Subscription.Status findStatusByType(List list, Subscription.Type type) {
        Subscription subscription;
        Object obj;
        if (list != null) {
            Iterator it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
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
     * Valid means the face biometric subscription is ACTIVE, IN_TRIAL or CANCELLED. A null list,
     * no such subscription or any other status gives false.
     */
    public static final boolean isSubscriptionValid(List list) {
        Subscription findFaceBiometricSubscription = findFaceBiometricSubscription(list);
        return ((findFaceBiometricSubscription == null ? null : findFaceBiometricSubscription.getStatus()) == Subscription.Status.ACTIVE || (findFaceBiometricSubscription == null ? null : findFaceBiometricSubscription.getStatus()) == Subscription.Status.IN_TRIAL) || (findFaceBiometricSubscription == null ? null : findFaceBiometricSubscription.getStatus()) == Subscription.Status.CANCELLED;
    }

    /**
     * Shows the no-access page over the whole content area. It has no primary button; the
     * secondary button logs the user out.
     */
    public static final void showNoSubscriptionError(Context context, FragmentManager fragmentManager, final a_2 logoutCallback) {
        AnalyticsTracker.INSTANCE.trackEvent("Viewed No Subscription Error Page", n.q);
        ErrorPageFragment.Factory factory = ErrorPageFragment.factory;
        String string = context.getString(R.string.dialog_no_access_title);
        b_2.p(string, "context.getString(R.string.dialog_no_access_title)");
        String string2 = context.getString(R.string.dialog_no_access_subtitle);
        b_2.p(string2, "context.getString(R.stri…ialog_no_access_subtitle)");
        ErrorPageFragment newInstance = factory.newInstance(new ErrorPageFragment.Params(string, string2, null, context.getString(R.string.log_out), false));
        // tracks the logout click, then runs the logout callback
        final class LogoutClickHandler extends f_2 implements a_2 {
            @Override
            public final Object b() {
                AnalyticsTracker.INSTANCE.trackEvent("Clicked Logout CTA", com.google.gson.internal.a_2.w(new e_2<>("Source", "No Subscription")));
                // The click is logged before the logout callback runs, so it is recorded even if
                // the callback leaves the screen.
                logoutCallback.b();
                return i_2.a;
            }

            public LogoutClickHandler() {
                super(0);
            }
        }
        newInstance.secondaryCtaClickListener = new LogoutClickHandler();
        newInstance.supportListener = SupportPhoneListener.INSTANCE;
        androidx.fragment.app.b_2 transaction = new androidx.fragment.app.b_2(fragmentManager);
        // Both pages in this file use the same container and the tag "ErrorPageFragment".
        transaction.e(android.R.id.content, newInstance, "ErrorPageFragment", 1);
        transaction.d();
    }

    /**
     * The trial page logs the same view event as the no-subscription page. Its only button starts
     * the trial.
     */
    public static final void showTrialDialog(Context context, FragmentManager fragmentManager, final a_2 startTrialCallback, final a_2 dismissCallback) {
        AnalyticsTracker.INSTANCE.trackEvent("Viewed No Subscription Error Page", n.q);
        ErrorPageFragment.Factory factory = ErrorPageFragment.factory;
        String string = context.getString(R.string.dialog_trial_title);
        b_2.p(string, "context.getString(R.string.dialog_trial_title)");
        String string2 = context.getString(R.string.dialog_trial_subtitle);
        b_2.p(string2, "context.getString(R.string.dialog_trial_subtitle)");
        ErrorPageFragment newInstance = factory.newInstance(new ErrorPageFragment.Params(string, string2, context.getString(R.string.start_trial), null, true));
        // runs the start-trial callback
        final class StartTrialClickHandler extends f_2 implements a_2 {
            @Override
            public final Object b() {
                startTrialCallback.b();
                return i_2.a;
            }

            public StartTrialClickHandler() {
                super(0);
            }
        }
        newInstance.ctaClickListener = new StartTrialClickHandler();
        newInstance.supportListener = SupportPhoneTrialListener.INSTANCE;
        androidx.fragment.app.b_2 transaction = new androidx.fragment.app.b_2(fragmentManager);
        transaction.e(android.R.id.content, newInstance, "ErrorPageFragment", 1);
        transaction.d();
    }

    /**
     * Returns the first FACE_BIOMETRIC subscription. A null list or no match gives null.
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
