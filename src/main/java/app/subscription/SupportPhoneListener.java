package app.subscription;

import app.analytics.AnalyticsTracker;

import ch.a_2;

import dh.f_2;

import sg.e_2;
import sg.i_2;

/**
 * Shared singleton that only logs the support-phone click, tagged Type "No Subscription".
 */
public final class SupportPhoneListener extends f_2 implements a_2 {
    public static final SupportPhoneListener INSTANCE = new SupportPhoneListener();

	@Override
	public final Object b() {
		AnalyticsTracker.INSTANCE.trackEvent("Clicked Support Phone Number", com.google.gson.internal.a_2.w(new e_2<>("Type", "No Subscription")));
		return i_2.a;
	}

	public SupportPhoneListener() {
		super(0);
	}
}
