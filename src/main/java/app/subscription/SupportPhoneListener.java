/*
 * Shared no-argument callback that logs "Clicked Support Phone Number" with Type "No Subscription"
 * and returns Unit; showNoSubscriptionError attaches it as the page's link-click handler.
 */
package app.subscription;

import kotlin.collections.MapsKt;

import app.analytics.AnalyticsTracker;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Pair;
import kotlin.Unit;

public final class SupportPhoneListener extends Lambda implements Function0 {
    public static final SupportPhoneListener INSTANCE = new SupportPhoneListener();

	@Override
	public final Object invoke() {
		AnalyticsTracker.INSTANCE.trackEvent("Clicked Support Phone Number", MapsKt.mapOf(new Pair<>("Type", "No Subscription")));
		return Unit.INSTANCE;
	}

	public SupportPhoneListener() {
		// Arity 0 matches the Function0 interface that invoke implements.
		super(0);
	}
}
