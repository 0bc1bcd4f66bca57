/*
 * Each test starts a BackendServer and launches OnboardingActivity, reading the chosen language as
 * Gson JSON under KEY_SHARED_PREF_LANGUAGE. The first test mounts a LanguageSelectionFragment by
 * hand and wires its listener by reflection to the activity's private showPhoneInputFragment. The
 * other two tests replace AppUtils.getRegion through the BangladeshBuild shadow, then check the
 * phone page's reset and the locale applied at launch.
 */
package com.pelvonor.pagarbook.jaldador.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AppRegion;
import app.analytics.AppUtils;
import app.language.LanguageSelectionFragment;
import app.language.LocaleHelperKt;
import backend.BackendServer;
import com.google.gson.Gson;
import com.pelvonor.pagarbook.jaldador.R;
import com.pelvonor.pagarbook.jaldador.TestUtil;
import com.pelvonor.pagarbook.jaldador.components.ui.BasicButton;
import com.pelvonor.pagarbook.jaldador.onboarding.selectLanguage.Language;
import java.lang.reflect.Method;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * First-launch language picker and the phone page's language reset. Both run only in region 2 and the build is
 * India's: the picker is hosted in OnboardingActivity as its onCreate builds it there (the listener moves on to the
 * phone page); the reset's click listener checks the region itself, so that test runs as a region-2 build.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageSelectionTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestUtil.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void chosenLanguageIsSavedAndThePhonePageFollows() throws Exception {
        OnboardingActivity activity = (OnboardingActivity) TestUtil.launchApp();
        // Cleared after launch, so the picker starts with nothing chosen and the first continue
        // click can be shown to save nothing.
        TestUtil.prefs().edit().remove("KEY_SHARED_PREF_LANGUAGE").commit();
        // The method is private, so setAccessible must run before invoke or invoke throws
        // IllegalAccessException.
        Method showPhonePage = OnboardingActivity.class.getDeclaredMethod("showPhoneInputFragment");
        showPhonePage.setAccessible(true);
        LanguageSelectionFragment picker = new LanguageSelectionFragment();
        // The lambda cannot throw a checked exception, so reflection failures are rethrown as
        // AssertionError.
        picker.listener = () -> {
            try {
                showPhonePage.invoke(activity);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        };
        // commitNow attaches the picker synchronously under the tag the activity uses, replacing
        // whatever fl_root held.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_root, picker, "SelectLanguageFragment").commitNow();
        TestUtil.settle();

        RecyclerView grid = activity.findViewById(R.id.rv_language_grid);
        // The grid is measured and laid out by hand so its view holders exist; without this,
        // findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        assertEquals(LocaleHelperKt.getDefaultLanguages().size(), grid.getAdapter().getItemCount());
        View row = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("English", ((TextView) row.findViewById(R.id.tv_text)).getText().toString());
        BasicButton basic = activity.findViewById(R.id.btn_continue);
        Button continueButton = basic.getButton();
        // Half alpha marks the button as inactive while no language is picked, and a click at that
        // point must save nothing.
        assertEquals(0.5f, basic.getAlpha(), 0.01f);
        continueButton.performClick();
        assertFalse(TestUtil.prefs().contains("KEY_SHARED_PREF_LANGUAGE"));

        row.performClick();
        TestUtil.settle();
        // Laid out again so the rebound first row shows its radio button checked.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        assertTrue(((RadioButton) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rb_language)).isChecked());
        assertEquals(1f, basic.getAlpha(), 0.01f);
        continueButton.performClick();
        TestUtil.settle();
        // The saved value is the Gson JSON of the whole Language object, so this compares every
        // field of the first default language.
        assertEquals(new Gson().toJson(LocaleHelperKt.getDefaultLanguages().get(0)),
                TestUtil.prefs().getString("KEY_SHARED_PREF_LANGUAGE", null));
        // The listener has swapped the picker for the phone page.
        assertNull(activity.findViewById(R.id.rv_language_grid));
        assertNotNull(activity.findViewById(R.id.et_phone));
    }

    /** A region-2 build: AppUtils.getRegion() answers as the "bangladesh" flavor would. */
    @Implements(AppUtils.class)
    public static class BangladeshBuild {
        @Implementation
        protected AppRegion getRegion() {
            return AppRegion.BANGLADESH;
        }
    }

    @Test
    @Config(instrumentedPackages = "app.analytics", shadows = BangladeshBuild.class)
    public void changeLanguageOnThePhonePageForgetsTheLanguageAndReopensThePicker() throws Exception {
        // Saved before launch so the app starts with a language already chosen.
        TestUtil.prefs().edit().putString("KEY_SHARED_PREF_LANGUAGE",
                new Gson().toJson(new Language(0, "en", "English", "Use in English", "En"))).commit();
        Activity activity = TestUtil.launchApp();
        TextView changeLanguage = activity.findViewById(R.id.btn_change_language);
        assertEquals(View.VISIBLE, changeLanguage.getVisibility());
        changeLanguage.performClick();
        TestUtil.settle();
        assertFalse(TestUtil.prefs().contains("KEY_SHARED_PREF_LANGUAGE"));
        // The reset finishes this activity and starts another; follow launches that started
        // intent, which opens on the picker grid now that no language is saved.
        assertTrue(activity.isFinishing());
        Activity restarted = TestUtil.follow(activity);
        assertTrue(restarted instanceof OnboardingActivity);
        assertNotNull(restarted.findViewById(R.id.rv_language_grid));
    }

    @Test
    @Config(instrumentedPackages = "app.analytics", shadows = BangladeshBuild.class)
    public void theScreensSpeakTheChosenLanguage() throws Exception {
        // Region 2's first language, Bengali, as the picker saves it.
        TestUtil.prefs().edit().putString("KEY_SHARED_PREF_LANGUAGE", new Gson().toJson(LocaleHelperKt.getDefaultLanguages().get(0))).commit();
        Activity activity = TestUtil.launchApp();
        // Reads the first locale of the resources' configuration, which is the locale applied at
        // launch from the saved language.
        assertEquals("bn", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
