/*
 * Holds app-wide helpers. The region choice drives the support number and the store URL, and the
 * rest covers network, dialing, URLs, the keyboard and view visibility. Logout clears the
 * analytics user, queues session clearing on a background executor, drops the current session,
 * then replaces the activity with onboarding.
 */
package app.analytics

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.pelvonor.pagarbook.jaldador.onboarding.OnboardingActivity
import session.ClearSessionTask
import session.ExecutorProvider
import session.SessionManager
import session.SessionPrefs
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.regex.Pattern

object AppUtils {
    @JvmField
    var supportNumber = when (getRegion()) {
        AppRegion.BANGLADESH -> "+880-1000000000"
        AppRegion.INDIA -> "080-0000-0000"
    }

    // The region follows the build flavor name.
    fun getRegion(): AppRegion {
        val flavor = "india"
        // With flavor "india" the first test is true, so INDIA is returned; BANGLADESH comes back
        // only when flavor equals "bangladesh".
        return if (flavor == "india" || flavor != "bangladesh") AppRegion.INDIA else AppRegion.BANGLADESH
    }

    /** 1 for India, 2 for Bangladesh. */
    fun getRegionCode(): Int = getRegion().ordinal + 1

    fun dialNumber(context: Context, number: String) {
        val dialIntent = Intent(Intent.ACTION_DIAL)
        dialIntent.data = Uri.parse("tel:$number")
        context.startActivity(dialIntent)
    }

    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val activeNetwork = connectivityManager?.activeNetworkInfo
        // A missing manager or no active network both yield false.
        return activeNetwork?.isConnected == true
    }

    /**
     * Matches exactly ten digits starting with 6 to 9: "9876543210" matches, while "5876543210"
     * and "+919876543210" do not.
     */
    val phonePattern = Pattern.compile("^[6-9][0-9]{9}$")

    fun View?.show() {
        this?.visibility = View.VISIBLE
    }

    fun View?.hide() {
        this?.visibility = View.GONE
    }

    fun logoutAndOpenOnboarding(activity: Activity) {
        AnalyticsTracker.INSTANCE.moEHelper.logoutUser()
        val sessionPrefs: SharedPreferences = SessionPrefs.prefs
        (ExecutorProvider.getExecutor() as ScheduledThreadPoolExecutor).execute(ClearSessionTask())
        SessionManager.setCurrentSession(null)
        activity.startActivity(OnboardingActivity.createIntent(activity))
        activity.finish()
    }

    fun openUrl(context: Context, url: String?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(intent)
        } catch (e: Exception) {
            // no-op
        }
    }

    fun hideKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun getPlayStoreUrl(): String =
        when (getRegion()) {
            AppRegion.INDIA -> "https://play.google.com/store/apps/details?id=com.example.attendance"
            AppRegion.BANGLADESH -> "https://play.google.com/store/apps/details?id=com.example.attendance.bd"
        }
}
