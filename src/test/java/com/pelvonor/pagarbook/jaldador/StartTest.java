package com.pelvonor.pagarbook.jaldador;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.test.core.app.ApplicationProvider;

import app.analytics.AnalyticsTracker;
import backend.BackendServer;
import com.pelvonor.pagarbook.jaldador.onboarding.OnboardingActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher, a signed-out user: the splash's remote-config step hands over to the phone page. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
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
    public void launcherShowsPhoneEntryWhenSignedOut() throws Exception {
        // launchApp follows every activity started along the way and returns the newest, so these
        // checks are about the final screen.
        Activity activity = TestUtil.launchApp();
        assertTrue(activity instanceof OnboardingActivity);
        assertNotNull(activity.findViewById(R.id.et_phone));
        // Identity, not equality: the tracker must hold this test's new Application, not one from
        // an earlier test.
        assertSame(ApplicationProvider.getApplicationContext(), AnalyticsTracker.INSTANCE.getApplication());
    }
}
