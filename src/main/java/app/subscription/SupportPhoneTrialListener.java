package app.subscription;

import app.analytics.AnalyticsTracker;

import ch.a_2;

import dh.f_2;

import sg.e_2;
import sg.i_2;

/**
 * Support listener for the trial page. It logs the same event and Type value as the
 * no-subscription listener.
 */
public final class SupportPhoneTrialListener extends f_2 implements a_2 {
    public static final SupportPhoneTrialListener INSTANCE = new SupportPhoneTrialListener();

	@Override
	public final Object b() {
		AnalyticsTracker.INSTANCE.trackEvent("Clicked Support Phone Number", com.google.gson.internal.a_2.w(new e_2<>("Type", "No Subscription")));
		return i_2.a;
	}

	public SupportPhoneTrialListener() {
		super(0);
	}
}
