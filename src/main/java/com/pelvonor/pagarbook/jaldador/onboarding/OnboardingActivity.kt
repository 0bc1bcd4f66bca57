/*
 * Runs sign-in inside one activity: onCreate reads the Mode extra, and in LOGIN shows an optional
 * language picker, then phone entry, then the OTP page. In ADMIN_ACCESS the view model's authUser
 * result opens the OTP page instead. The OTP callback tags analytics and crash reporting with the
 * user id, then branches on mode. LOGIN saves the token, name and phone to the "MyPREFERENCES"
 * file and routes by role to an error page, a role picker, a business picker or straight to
 * AdminActivity. ADMIN_ACCESS returns RESULT_OK. The mode field is read by every later step, so it
 * must be set in onCreate first.
 */
package com.pelvonor.pagarbook.jaldador.onboarding

import app.account.AuthUser
import app.account.Business
import app.account.UserRoles
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.quanonia.SelectBusinessFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelvonor.pagarbook.jaldador.R
import com.pelvonor.pagarbook.jaldador.admin.AdminActivity
import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper
import com.pelvonor.pagarbook.jaldador.user.model.Role
import app.analytics.AnalyticsTracker
import app.analytics.AppUtils
import app.analytics.BaseActivity
import core.Monitoring
import app.errorpage.ErrorPageFragment
import javax.inject.Inject
import app.language.LanguageSelectionFragment
import app.language.LocaleHelperKt.getSavedLanguage
import mapper.toBusiness
import app.auth.otp.EnterOtpFragment
import phone.EnterPhoneFragment
import app.selectrole.SelectRoleFragment
import app.session.SessionStore
import tracking.UserTracker
import app.user.UserViewModel

/**
 * Every page is swapped into R.id.fl_root through the support fragment manager, except the
 * no-account error page, and the listeners set on each fragment chain the steps together.
 */
class OnboardingActivity : BaseActivity() {
    /**
     * Assigned in onCreate from viewModelFactory, which must already be injected by then, or the
     * lateinit access throws.
     */
    lateinit var userViewModel: UserViewModel
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Only a Success result reacts, and it opens the OTP page without a back stack entry. Empty
     * and other states are ignored. A null phone is passed on as "".
     */
    val resultObserver = Observer<ResponseWrapper<AuthUser>> { response ->
        if (response is ResponseWrapper.Success) {
            showOtpPage(response.data.phone.orEmpty(), false)
        }
    }
    /**
     * Read by showOtpPage and its callback, so neither may run before onCreate assigns it.
     */
    lateinit var mode: Mode

    /**
     * Always builds a LOGIN intent. An ADMIN_ACCESS launch needs an intent that carries that Mode
     * under the same "KEY_MODE" key.
     */
    companion object LaunchIntentFactory {
        fun createIntent(context: Context) = Intent(context, OnboardingActivity::class.java)
            .putExtra("KEY_MODE", Mode.LOGIN)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        // A missing extra makes this cast of null to the non-null Mode throw. Mode is an enum, so
        // it travels as a Serializable.
        mode  = intent.getSerializableExtra("KEY_MODE") as Mode
        userViewModel = ViewModelProvider(this, viewModelFactory).get(UserViewModel::class.java)
        // The observer is attached before authUser() is triggered below, so the Success it
        // produces reaches resultObserver.
        userViewModel.authUser.observe(this, resultObserver)
        when(mode) {
            Mode.LOGIN -> {
                // With region code 2 a language has to be picked first when none is saved yet
                if(AppUtils.getRegionCode() == 2 && getSavedLanguage(this) == null){
                    supportFragmentManager.commit {
                        val fragment = LanguageSelectionFragment()
                        fragment.listener = LanguageSelectionFragment.LanguageSelectionListener {
                            showPhoneInputFragment()
                        }
                        replace(R.id.fl_root, fragment, "SelectLanguageFragment")
                    }
                }else{
                    // With no saved language, null?.name.toString() records the literal text
                    // "null" as the property value.
                    AnalyticsTracker.INSTANCE
                        .setUserProperty("Language", getSavedLanguage(this)?.name.toString())
                    showPhoneInputFragment()
                }
            }
            Mode.ADMIN_ACCESS -> {
                // The result is reset to Empty, which resultObserver ignores, before a new request
                // is made. Only a later Success then opens the OTP page.
                userViewModel.setCommonUserResult(ResponseWrapper.Empty())
                userViewModel.authUser()
            }
        }
    }

    private fun showPhoneInputFragment() {
        supportFragmentManager.commit {
            val phoneFragment = EnterPhoneFragment()
            phoneFragment.phoneListener =
                object : EnterPhoneFragment.PhoneListener {
                    override fun onPhoneEntered(phone: String) {
                        // The back stack entry lets back from the OTP page return to phone entry.
                        showOtpPage(phone = phone, addToBackStack = true)
                    }

                }
            replace(R.id.fl_root, phoneFragment, "EnterPhoneFragment")
        }
    }

    /**
     * Called with addToBackStack true from phone entry and false from resultObserver, where no
     * earlier page exists to go back to. The event's "Type" is the mode name, for example "LOGIN".
     */
    fun showOtpPage(phone: String, addToBackStack: Boolean) {
        val analytics = AnalyticsTracker.INSTANCE
        analytics.trackEvent(
            "Viewed OTP Page", mapOf(
                "Type" to mode.toString()
            )
        )
        supportFragmentManager.commit {
            // In admin access mode the OTP is requested as soon as the page opens
            val authActivityShouldAbleToProceed = mode == Mode.ADMIN_ACCESS
            val otpPageFrag = EnterOtpFragment.newInstance(phone, authActivityShouldAbleToProceed)
            otpPageFrag.callback = object : EnterOtpFragment.Callback{
                override fun onResult(authUser: AuthUser) {
                    // Every tracker and the crash reporter get the same string id. When id is
                    // null, nothing is tagged.
                    authUser.id?.let { id ->
                        val userId = id.toInt()
                        val tracker = AnalyticsTracker.INSTANCE
                        tracker.firebaseAnalytics.setUserId(userId.toString())
                        tracker.moEngageSdk.setUserId(userId.toString())
                        FirebaseCrashlytics.getInstance().setUserId(userId.toString())
                        tracker.moEHelper.setUniqueId(userId.toString())
                        UserTracker.setUserId(userId.toString())
                    }
                    authUser.phone?.let { phone ->
                        AnalyticsTracker.INSTANCE.setUserProperty("Phone Number", phone)
                    }
                    when(mode){
                        Mode.LOGIN -> {
                            // The outer apply is Kotlin's scope function and the trailing apply()
                            // is the editor's asynchronous write. Null fields are not written, so
                            // any earlier values under those keys stay.
                            getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).edit().apply {
                                authUser.token?.let { token -> putString("KEY_AUTH_TOKEN", token) }
                                authUser.name?.let{ name -> putString("KEY_USER_NAME", name) }
                                authUser.phone?.let{phone -> putString("KEY_PHONE_NUMBER", phone)}
                            }.apply()
                            val roles = authUser.userRoles?.roles
                            // Routing by role. Null roles, or roles with neither EMPLOYER nor
                            // ADMIN, show the error page. Both roles show the role picker. For
                            // example, [EMPLOYER] alone skips the picker and goes to
                            // onEmployerRolesLoaded.
                            if (roles == null || !(roles.contains(Role.EMPLOYER) || roles.contains(Role.ADMIN))) {
                                val phoneNumberToShow = authUser.phone ?: ""
                                AnalyticsTracker.INSTANCE.trackEvent(
                                    "Viewed No Account Error Page", mapOf(
                                        "Phone Number" to phoneNumberToShow
                                    )
                                )
                                // Title, subtitle with the phone, primary and secondary button
                                // texts, and a false flag are passed to the error page in this
                                // order.
                                val errorPage = ErrorPageFragment.Companion.newInstance(
                                    ErrorPageFragment.Params(
                                        getString(R.string.no_account_title),
                                        getString(R.string.no_account_subtitle, phoneNumberToShow),
                                        getString(R.string.install_pagarbook),
                                        getString(R.string.change_number),
                                        false
                                    )
                                )
                                // The primary button, labelled with the install text, closes the
                                // activity.
                                errorPage.onPrimaryClick = { finish() }
                                // The "change number" action pops this page and the OTP page, back
                                // to phone entry.
                                errorPage.onSecondaryClick = { supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE) }
                                // The link action does nothing on this page.
                                errorPage.onLinkClick = { }
                                supportFragmentManager.commit {
                                    // This targets android.R.id.content rather than fl_root, so
                                    // the error page covers the whole content area.
                                    replace(android.R.id.content, errorPage, "ErrorPageFragment")
                                    addToBackStack(null)
                                }
                            } else if (roles.containsAll(listOf(Role.EMPLOYER, Role.ADMIN))) {
                                // Not null here, because roles was read from it and passed the
                                // null check above.
                                val userRoles = authUser.userRoles!!
                                // Inside this branch both roles are present, so both values always
                                // come out as "Yes".
                                val hasEmployerAccount = if (userRoles.roles?.contains(Role.EMPLOYER) == true) "Yes" else "No"
                                val hasAdminAccount = if (userRoles.roles?.contains(Role.ADMIN) == true) "Yes" else "No"
                                AnalyticsTracker.INSTANCE.trackEvent(
                                    "Viewed Role Selection Page", mapOf(
                                        "Owner Role" to hasEmployerAccount,
                                        "Admin Role" to hasAdminAccount
                                    )
                                )
                                supportFragmentManager.commit {
                                    // The picker gets only the EMPLOYER and ADMIN entries.
                                    // Choosing either one sets the role property and crash key,
                                    // then goes on like the single-role branches below.
                                    val selectRolesFragment = SelectRoleFragment.newInstance(prepareRolesList(userRoles))
                                    selectRolesFragment.listener = SelectRoleFragment.Listener {
                                        if (it == Role.EMPLOYER) {
                                            AnalyticsTracker.INSTANCE.setUserProperty("Auth Role", Role.EMPLOYER)
                                            Monitoring.crashReporter.setCustomKey("role", Role.EMPLOYER.name)
                                            onEmployerRolesLoaded(userRoles)
                                        } else if (it == Role.ADMIN) {
                                            AnalyticsTracker.INSTANCE.setUserProperty("Auth Role", Role.ADMIN)
                                            Monitoring.crashReporter.setCustomKey("role", Role.ADMIN.name)
                                            onAdminRolesLoaded(userRoles)
                                        }
                                    }
                                    replace(R.id.fl_root, selectRolesFragment, "SelectRoleFragment")
                                    // This entry lets the user step back from a business picker to
                                    // this role picker.
                                    addToBackStack(null)
                                }
                            } else if (roles.contains(Role.EMPLOYER)) {
                                AnalyticsTracker.INSTANCE.setUserProperty("Auth Role", Role.EMPLOYER)
                                Monitoring.crashReporter.setCustomKey("role", Role.EMPLOYER.name)
                                onEmployerRolesLoaded(authUser.userRoles!!)
                            } else if (roles.contains(Role.ADMIN)) {
                                AnalyticsTracker.INSTANCE.setUserProperty("Auth Role", Role.ADMIN)
                                Monitoring.crashReporter.setCustomKey("role", Role.ADMIN.name)
                                onAdminRolesLoaded(authUser.userRoles!!)
                            }
                        }
                        Mode.ADMIN_ACCESS -> {
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }
                }

            }
            replace(R.id.fl_root, otpPageFrag, "EnterOtpFragment")
            if (addToBackStack) addToBackStack(null)
        }
    }

    /**
     * Marks the session as ADMIN. Exactly one admin entry skips the picker. Any other size,
     * including zero, shows the business picker built from those entries.
     */
    fun onAdminRolesLoaded(userRoles: UserRoles) {
        SessionStore.setCurrentRole(this, Role.ADMIN)
        val admins = userRoles.admins
        if (admins != null && admins.size == 1) {
            val buss = admins.first()
            buss.id?.let { id ->
                SessionStore.setUserId(this, id.toInt())
                // A null business name is stored as the text "null".
                SessionStore.setBusinessName(this, buss.toBusiness().businessName.toString())

            }
            // The admin activity opens even if the entry has no id and nothing was saved to
            // SessionStore.
            launchAdminActivity(buss.toBusiness())
        }
        else {
            val adminList = userRoles.admins!!
            val numberOfBusinesses = adminList.size
            AnalyticsTracker.INSTANCE.trackEvent(
                "Viewed Business Selection Page", mapOf(
                    "Available Businesses" to numberOfBusinesses
                )
            )
            supportFragmentManager.commit {
                val listOfBusiness = ArrayList<Business>()
                // Map each admin entry to its business
                adminList.forEach { admin ->
                    listOfBusiness.add(admin.toBusiness())
                }
                val selectBusinessFragment = SelectBusinessFragment.FACTORY.createInstance(listOfBusiness)
                selectBusinessFragment.listener = SelectBusinessFragment.QuanoNiaListener { business ->
                    adminList.firstOrNull { it.toBusiness().id == business.id }?.id?.let { id ->
                        SessionStore.setUserId(this@OnboardingActivity, id.toInt())
                        SessionStore.setBusinessName(this@OnboardingActivity, business.businessName.toString())
                    }
                    launchAdminActivity(business)
                }
                replace(R.id.fl_root, selectBusinessFragment, "SelectBusinessFragment")
                addToBackStack(null)
            }
        }
    }

    /**
     * Marks the session as EMPLOYER. With a null businesses list nothing else happens and the
     * current page stays on screen.
     */
    fun onEmployerRolesLoaded(userRoles: UserRoles) {
        SessionStore.setCurrentRole(this, Role.EMPLOYER)
        userRoles.businesses?.let { businesses ->
            if (businesses.size == 1) {
                val buss = businesses.first()
                // Here the business's own id becomes the session user id.
                buss.id?.let { id ->
                    SessionStore.setUserId(this, id.toInt())
                    SessionStore.setBusinessName(this, buss.businessName.toString())

                }
                launchAdminActivity(buss)
            }
            else {
                val numberOfBusinesses = businesses.size
                AnalyticsTracker.INSTANCE.trackEvent(
                    "Viewed Business Selection Page", mapOf(
                        "Available Businesses" to numberOfBusinesses
                    )
                )
                supportFragmentManager.commit {
                    // The businesses list goes to the picker as it is, with no mapping, unlike the
                    // admin path.
                    val selectBusinessFragment = SelectBusinessFragment.FACTORY.createInstance(businesses)
                    selectBusinessFragment.listener = SelectBusinessFragment.QuanoNiaListener { business ->
                        business.id?.let { id ->
                            SessionStore.setUserId(this@OnboardingActivity, id.toInt())
                            SessionStore.setBusinessName(this@OnboardingActivity, business.businessName.toString())
                        }
                        launchAdminActivity(business)
                    }
                    replace(R.id.fl_root, selectBusinessFragment, "SelectBusinessFragment")
                    addToBackStack(null)
                }
            }
        }
    }

    private fun prepareRolesList(userRoles: UserRoles): ArrayList<Role> {
        // Requires roles to be non-null, which holds for its one caller. The filter keeps the
        // original order, so [ADMIN, EMPLOYER] stays in that order.
        return ArrayList(userRoles.roles!!.filter { it ==  Role.EMPLOYER || it == Role.ADMIN })
    }

    /**
     * Tags analytics with the business id and name when present. It then sets KEY_LOGGED_IN and
     * opens AdminActivity with a flag marking the launch as coming from onboarding.
     */
    fun launchAdminActivity(business: Business) {
        business.id?.let { id ->
            val businessId = id.toInt()
            AnalyticsTracker.INSTANCE.setUserProperty("Business ID", businessId)
            Monitoring.crashReporter.setCustomKey("business_id", businessId)
        }
        business.businessName?.let { name -> AnalyticsTracker.INSTANCE.setUserProperty("Business Name", name) }
        getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).edit().apply {
            // Written with the editor's asynchronous apply, in the same preference file as the
            // token saved earlier.
            putBoolean("KEY_LOGGED_IN", true)
        }.apply()

        startActivity(
            Intent(this, AdminActivity::class.java)
                .putExtra("KEY_FROM_ONBOARDING", true)
        )

        // Finishing here means back from AdminActivity does not return to any onboarding page.
        finish()
    }

    /**
     * LOGIN runs the whole sign-in flow in this activity.
     * ADMIN_ACCESS returns RESULT_OK to the caller once the OTP is verified.
     */
    enum class Mode{
        LOGIN,
        ADMIN_ACCESS
    }
}
