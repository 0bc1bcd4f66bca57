/*
 * Shared no-argument callback attached as the trial page's link handler; it logs the same "Clicked
 * Support Phone Number" event with Type "No Subscription", so analytics cannot tell the two pages
 * apart.
 */
package app.subscription;

import kotlin.collections.MapsKt;

import app.analytics.AnalyticsTracker;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Pair;
import kotlin.Unit;

public final class SupportPhoneTrialListener extends Lambda implements Function0 {
    public static final SupportPhoneTrialListener INSTANCE = new SupportPhoneTrialListener();

	@Override
	public final Object invoke() {
		AnalyticsTracker.INSTANCE.trackEvent("Clicked Support Phone Number", MapsKt.mapOf(new Pair<>("Type", "No Subscription")));
		return Unit.INSTANCE;
	}

	public SupportPhoneTrialListener() {
		super(0);
	}
}
