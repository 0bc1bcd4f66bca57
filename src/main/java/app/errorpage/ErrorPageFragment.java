/*
 * Shows a full-screen error page whose text and buttons come from a Params object passed through
 * the fragment's arguments bundle. Companion.newInstance stores Params under "KEY_PARAMS".
 * onCreateView inflates the layout and fills binding, and onViewCreated then reads Params back and
 * fills the title, subtitle, two buttons and footer from it. Because onViewCreated dereferences
 * binding, it depends on onCreateView having run first. The footer ends with the support number,
 * wrapped in a LinkSpan that calls back into this fragment's onLinkClick before dialing. The
 * public callback fields are assigned by outside code and may stay null.
 */
package app.errorpage;

import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvonor.pagarbook.jaldador.R;

import app.analytics.AppUtils;
import app.analytics.BaseFragment2;
import app.binding.ErrorPageBinding;
import kotlin.jvm.internal.Intrinsics;

import admin.listeners.DispatchingClickListener;
import admin.listeners.SettingsClickListener;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ErrorPageFragment extends BaseFragment2 {

    /**
     * Holds the static factory, so callers write ErrorPageFragment.Companion.newInstance(params).
     */
    public static final Companion Companion = new Companion();
    /**
     * Assigned only in onCreateView; every later read checks for null and throws an
     * uninitialized-property error, so it must not be touched before the view exists.
     */
    public ErrorPageBinding binding;
    /**
     * LinkSpan invokes this when it is set, just before dialing; when it is null the number is
     * still dialed.
     */
    public Function0<Unit> onLinkClick;
    public Function0<Unit> onPrimaryClick;
    public Function0<Unit> onSecondaryClick;
    /**
     * Filled from the arguments in onViewCreated; the setup code re-reads this field, so it must
     * be assigned before any button or text is set.
     */
    public Params params;

    public static final class Companion {
        // Builds the fragment with its params stored in the arguments bundle.
        public static ErrorPageFragment newInstance(Params params) {
            ErrorPageFragment fragment = new ErrorPageFragment();
            Bundle bundle = new Bundle();
            // This key must match the one read in onViewCreated, and the arguments bundle is how
            // the params survive the fragment being re-created.
            bundle.putParcelable("KEY_PARAMS", params);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Immutable screen contents. Title and subtitle must be non-null, while either button label
     * may be null or empty, which hides that button.
     */
    public static final class Params implements Parcelable {

        /**
         * Parcelable needs this static creator to rebuild instances, including from restored
         * fragment arguments.
         */
        public static final Parcelable.Creator<Params> CREATOR = new ParamsCreator();

        public final String primaryCta;

        public final String secondaryCta;

        public final String subtitle;

        public final String title;
        public final boolean logoutBtnEnabled;

        public static final class ParamsCreator implements Parcelable.Creator<Params> {
            @Override // android.os.Parcelable.Creator
            public final Params createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads in exactly the order writeToParcel writes: title, subtitle, primaryCta,
                // secondaryCta, then an int flag where any nonzero value means true. Changing the
                // order on only one side would swap the fields silently.
                return new Params(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0);
            }

            @Override // android.os.Parcelable.Creator
            public final Params[] newArray(int i) {
                // Returns an array of the requested size with every slot null.
                return new Params[i];
            }
        }

        /**
         * Arguments are title, subtitle, primary label, secondary label, and the logout flag. A
         * null title or subtitle fails immediately here, which is why hashCode and onViewCreated
         * can use them without null checks.
         */
        public Params(String title, String subtitle, String str, String str2, boolean z) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(subtitle, "subtitle");
            this.title = title;
            this.subtitle = subtitle;
            this.primaryCta = str;
            this.secondaryCta = str2;
            this.logoutBtnEnabled = z;
        }

        public final int describeContents() {
            return 0;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Params)) {
                return false;
            }
            Params params = (Params) obj;
            // areEqual compares the nullable labels without a NullPointerException, so two null
            // labels count as equal.
            return Intrinsics.areEqual(this.title, params.title) && Intrinsics.areEqual(this.subtitle, params.subtitle) && Intrinsics.areEqual(this.primaryCta, params.primaryCta) && Intrinsics.areEqual(this.secondaryCta, params.secondaryCta) && this.logoutBtnEnabled == params.logoutBtnEnabled;
        }

        public final int hashCode() {
            // Folds fields with a factor of 31 per step. With title hash 1, subtitle hash 2, both
            // labels null and the flag true, the steps give m=(2+31)*31=1023, then 31713, then
            // 983103, and the result is 983104.
            int m = (this.subtitle.hashCode() + this.title.hashCode() * 31) * 31;
            String str = this.primaryCta;
            int hashCode = (m + (str == null ? 0 : str.hashCode())) * 31;
            String str2 = this.secondaryCta;
            int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
            boolean z = this.logoutBtnEnabled;
            int i = z ? 1 : 0;
            return hashCode2 + i;
        }

        public final String toString() {
            StringBuilder sb = new StringBuilder("Params(title=");
            sb.append(this.title);
            sb.append(", subtitle=");
            sb.append(this.subtitle);
            sb.append(", primaryCta=");
            sb.append(this.primaryCta);
            sb.append(", secondaryCta=");
            sb.append(this.secondaryCta);
            sb.append(", logoutBtnEnabled=");
            sb.append(this.logoutBtnEnabled);
            sb.append(')');
            return sb.toString();
        }

        /**
         * Writes in the same order createFromParcel reads, storing the boolean as 1 or 0.
         */
        public final void writeToParcel(Parcel out, int i) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeString(this.title);
            out.writeString(this.subtitle);
            out.writeString(this.primaryCta);
            out.writeString(this.secondaryCta);
            out.writeInt(this.logoutBtnEnabled ? 1 : 0);
        }
    }

    @Override // app.analytics.BaseFragment2
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passes attachToRoot false, because the fragment returns the view and the framework
        // attaches it to the container.
        View inflate = inflater.inflate(R.layout.fragment_error_page, viewGroup, false);
        // i always holds the ID of the lookup in progress, so the exception below can name the
        // first view that is missing.
        int i = R.id.btn_primary;
        Button button = (Button) ViewBindings.findChildViewById(inflate, i);
        if (button != null) {
            i = R.id.btn_secondary;
            Button button2 = (Button) ViewBindings.findChildViewById(inflate, i);
            if (button2 != null) {
                i = R.id.ll_buttons;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
                if (linearLayout != null) {
                    i = R.id.toolbar;
                    // The toolbar and button row are not stored in the binding, but the layout
                    // must still contain them or inflation fails.
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, i);
                    if (toolbar != null) {
                        i = R.id.tv_footer;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
                        if (textView != null) {
                            i = R.id.tv_subtitle;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i);
                            if (textView2 != null) {
                                i = R.id.tv_title;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                if (textView3 != null) {
                                    // The binding's constructor takes the root, primary button,
                                    // secondary button, footer, subtitle and title, in that order.
                                    this.binding = new ErrorPageBinding(inflate, button, button2, textView, textView2, textView3);
                                    Intrinsics.checkNotNullExpressionValue(inflate, "binding.root");
                                    return inflate;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, if tv_footer is absent, i still
        // equals R.id.tv_footer and the message gives that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // app.analytics.BaseFragment2
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        // Arguments that are absent, or that lack the key, yield null, and the next check then
        // throws. The fragment therefore has to be built through newInstance or with an equivalent
        // bundle.
        Params params = arguments != null ? (Params) arguments.getParcelable("KEY_PARAMS") : null;
        Intrinsics.checkNotNull(params);
        this.params = params;
        ErrorPageBinding errorPageBinding = this.binding;
        if (errorPageBinding == null) {
            // This call always throws; the throw null after it only tells the compiler that
            // execution stops here.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Title and subtitle go through Html.fromHtml, so simple markup in them renders as styled
        // text instead of showing literally.
        errorPageBinding.tvTitle.setText(Html.fromHtml(params.title));
        ErrorPageBinding errorPageBinding2 = this.binding;
        if (errorPageBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = errorPageBinding2.tvSubtitle;
        Params params2 = this.params;
        if (params2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("params");
            throw null;
        }
        textView.setText(Html.fromHtml(params2.subtitle));
        ErrorPageBinding errorPageBinding3 = this.binding;
        if (errorPageBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button button = errorPageBinding3.btnPrimary;
        Params params3 = this.params;
        if (params3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("params");
            throw null;
        }
        // A null label leaves the button text empty, and the visibility check below hides that
        // button as well.
        button.setText(params3.primaryCta);
        ErrorPageBinding errorPageBinding4 = this.binding;
        if (errorPageBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button button2 = errorPageBinding4.btnPrimary;
        Params params4 = this.params;
        if (params4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("params");
            throw null;
        }
        String str = params4.primaryCta;
        // GONE, so a null or empty label removes the button from the layout entirely.
        button2.setVisibility((str == null || str.length() == 0) ? View.GONE : View.VISIBLE);
        ErrorPageBinding errorPageBinding5 = this.binding;
        if (errorPageBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The listener receives this fragment and the selector 1; what the click does is decided
        // inside that listener class.
        errorPageBinding5.btnPrimary.setOnClickListener(new SettingsClickListener(this, 1));
        ErrorPageBinding errorPageBinding6 = this.binding;
        if (errorPageBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button button3 = errorPageBinding6.btnSecondary;
        Params params5 = this.params;
        if (params5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("params");
            throw null;
        }
        button3.setText(params5.secondaryCta);
        ErrorPageBinding errorPageBinding7 = this.binding;
        if (errorPageBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button button4 = errorPageBinding7.btnSecondary;
        Params params6 = this.params;
        if (params6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("params");
            throw null;
        }
        String str2 = params6.secondaryCta;
        // Applies the same null-or-empty rule as the primary button, so a screen can show zero,
        // one or two buttons.
        button4.setVisibility((str2 == null || str2.length() == 0) ? View.GONE : View.VISIBLE);
        ErrorPageBinding errorPageBinding8 = this.binding;
        if (errorPageBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The secondary button uses a different listener class, with selector 3.
        errorPageBinding8.btnSecondary.setOnClickListener(new DispatchingClickListener(this, 3));
        ErrorPageBinding errorPageBinding9 = this.binding;
        if (errorPageBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView2 = errorPageBinding9.tvFooter;
        // Builds the footer as the localized prefix, a single space, and then the support number,
        // with the LinkSpan covering only the number.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append((CharSequence) getString(R.string.error_page_footer));
        spannableStringBuilder.append((CharSequence) " ");
        spannableStringBuilder.append(AppUtils.supportNumber, new LinkSpan(this), 0);
        // Wrapping in SpannedString hands the TextView an immutable copy of the text together with
        // its span.
        textView2.setText(new SpannedString(spannableStringBuilder));
        ErrorPageBinding errorPageBinding10 = this.binding;
        if (errorPageBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Without LinkMovementMethod, taps on the footer never reach the ClickableSpan, so
        // LinkSpan.onClick would never fire.
        errorPageBinding10.tvFooter.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
