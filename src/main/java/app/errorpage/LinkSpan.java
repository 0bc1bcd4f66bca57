/*
 * Makes the support number in the error page footer tappable. A tap first runs the fragment's
 * optional onLinkClick callback, then dials AppUtils.supportNumber through AppUtils.dialNumber
 * using the fragment's context.
 */
package app.errorpage;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import app.analytics.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class LinkSpan extends ClickableSpan {

    public final ErrorPageFragment fragment;

    public LinkSpan(ErrorPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        Function0<Unit> callback = this.fragment.onLinkClick;
        if (callback != null) {
            callback.invoke();
        }
        AppUtils appUtils = AppUtils.INSTANCE;
        // requireContext throws if the fragment is no longer attached, so a tap after detaching
        // fails rather than dialing.
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        appUtils.dialNumber(requireContext, AppUtils.supportNumber);
    }
}
