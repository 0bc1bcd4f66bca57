/*
 * Keeps one analytics session per process and decides, on an app open or a notification click,
 * whether the current session can take the new traffic source or whether collected data must be
 * batched and a fresh session started. getInstance lazily builds the shared helper. Its
 * constructor loads the saved session from the local repository of an AnalyticsComponent, which is
 * created on first need and kept in CoreInjector.repository. onActivityStart extracts a source
 * from the launching intent, and onNotificationClicked receives one; both pass it to
 * updateSessionIfRequired, which under one lock patches the source, starts a new session through
 * batchAndStartNewSession, or keeps the session. onAppClose stamps and persists the last
 * interaction time and re-arms app-open processing for the next start.
 */
package app.analytics2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.core.AppConfig;
import app.core2.AppLog;
import kotlin.jvm.internal.Intrinsics;
import analytics.Session;
import analytics.TrafficSource;
import batch.DataBatchHelper;
import app.campaign.SettingsFlag;
import injection.CoreInjector;
import local.LocalRepository;
import remote.ApiManager;
import remote.RemoteRepository;
import repository.AnalyticsComponent;
import session.SessionTimeoutChecker;
import utils.BitmapUtils;
import utils.DateUtils;

import java.util.Date;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

public final class Core_AnalyticsHelper {
    public Context context;
    public Session session;
    /**
     * Set to true at the end of onActivityStart and cleared by onAppClose; while true, further
     * activity starts skip source extraction, so only the first start after a close is evaluated.
     */
    public boolean appOpenProcessed;
    /**
     * Guards session replacement in updateSessionIfRequired and batchAndStartNewSession. Java
     * monitors are reentrant, so batchAndStartNewSession can take this lock again when it is
     * called from inside updateSessionIfRequired.
     */
    public final Object lock = new Object();
    public SessionTimeoutChecker sessionTimeoutChecker;
    /**
     * Volatile so that double-checked locking in getInstance never hands out a reference whose
     * constructor writes are not yet visible to another thread.
     */
    public static volatile Core_AnalyticsHelper instance;

    // This method returns the instance of Core_AnalyticsHelper.
    public static Core_AnalyticsHelper getInstance(Context context) {
        // The unsynchronized check skips locking once the helper exists; the second check inside
        // the lock stops two threads that both saw null from building two helpers. The context
        // given on later calls is ignored.
        if (instance == null) {
            synchronized (Core_AnalyticsHelper.class) {
                if (instance == null) {
                    instance = new Core_AnalyticsHelper(context);
                }
            }
        }
        return instance;
    }

    // This constructor initializes the Core_AnalyticsHelper.
    public Core_AnalyticsHelper(Context context) {
        this.context = context;
        AppConfig config = AppConfig.getInstance();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(config, "config");
        // The component is built lazily with the same double-checked pattern, and every method
        // that needs it repeats this block, so any of them can be the first caller.
        AnalyticsComponent repository = CoreInjector.repository;
        if (repository == null) {
            synchronized (CoreInjector.class) {
                repository = CoreInjector.repository;
                if (repository == null) {
                    repository = new AnalyticsComponent(new RemoteRepository(new ApiManager(0)), new LocalRepository(context, config), config);
                }
                CoreInjector.repository = repository;
            }
        }
        // Whatever the local repository returns becomes the starting session; if it is null, the
        // first updateSessionIfRequired call starts a new session.
        this.session = repository.localRepository.getUserSession();
        sessionTimeoutChecker = new SessionTimeoutChecker();
    }

    // This method creates a new session.
    public final Session createNewSession(Context context, TrafficSource source) {
        char[] chars = BitmapUtils.charTable;
        // One clock reading feeds both the ISO start string and the epoch value, so the two agree.
        // This method takes no lock itself, and callers that need atomicity go through
        // batchAndStartNewSession.
        long epochTime = System.currentTimeMillis();
        String sessionId = UUID.randomUUID().toString();
        this.session = new Session(sessionId, DateUtils.formatIsoDate(new Date(epochTime)), source, epochTime);
        AppLog.verbose("Core_AnalyticsHelper createAndPersistNewSession() : New session: " + session.toString());
        // The new session is stored at once, so a restart before the app closes still finds it.
        persistSession(context, session);
        return session;
    }

    // This method batches and starts a new session.
    public final void batchAndStartNewSession(Context context, TrafficSource source) {
        // Data collected so far is batched before createNewSession replaces this.session, and both
        // steps run under the lock so no other update sees the gap between them.
        synchronized (lock) {
            AppLog.verbose("Core_AnalyticsHelper batchPreviousDataAndCreateNewSession() : Will try to batch data and create new session");
            DataBatchHelper.getInstance().batchData(context);
            createNewSession(context, source);
        }
    }

    // This method clears the current session.
    public final void clearSession() {
        // The field is cleared before the stored copy, and after this the next
        // updateSessionIfRequired finds no session and starts one. This method does not take the
        // lock.
        session = null;
        Context context = this.context;
        AppConfig config = AppConfig.getInstance();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(config, "config");
        AnalyticsComponent repository = CoreInjector.repository;
        if (repository == null) {
            synchronized (CoreInjector.class) {
                repository = CoreInjector.repository;
                if (repository == null) {
                    repository = new AnalyticsComponent(new RemoteRepository(new ApiManager(0)), new LocalRepository(context, config), config);
                }
                CoreInjector.repository = repository;
            }
        }
        repository.localRepository.clearUserSession();
    }

    // This method persists the session data.
    public final void persistSession(Context context, Session session) {
        // A null session is skipped; nothing is stored and the stored copy is left as it was.
        if (session != null) {
            AppConfig config = AppConfig.getInstance();
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(config, "config");
            AnalyticsComponent repository = CoreInjector.repository;
            if (repository == null) {
                synchronized (CoreInjector.class) {
                    repository = CoreInjector.repository;
                    if (repository == null) {
                        repository = new AnalyticsComponent(new RemoteRepository(new ApiManager(0)), new LocalRepository(context, config), config);
                    }
                    CoreInjector.repository = repository;
                }
            }
            repository.localRepository.storeUserSession(session);
        }
    }

    // This method handles the app open event.
    public final void onActivityStart(Activity activity) {
        AppLog.verbose("Core_AnalyticsHelper onActivityStart() : Will try to process traffic information.");
        if (session != null) {
            AppLog.verbose("Core_AnalyticsHelper onActivityStart() : Existing Session " + session.toString());
        }
        Context applicationContext = activity.getApplicationContext();
        AppConfig config = AppConfig.getInstance();
        Intrinsics.checkNotNullParameter(applicationContext, "context");
        Intrinsics.checkNotNullParameter(config, "config");
        AnalyticsComponent repository = CoreInjector.repository;
        if (repository == null) {
            synchronized (CoreInjector.class) {
                repository = CoreInjector.repository;
                if (repository == null) {
                    repository = new AnalyticsComponent(new RemoteRepository(new ApiManager(0)), new LocalRepository(applicationContext, config), config);
                }
                CoreInjector.repository = repository;
            }
        }
        // Returning here leaves appOpenProcessed false, so a later start after the feature is
        // enabled is still processed.
        if (!repository.getFeatureStatus().sdkEnabled) {
            AppLog.verbose("Core_AnalyticsHelper onActivityStart() : SDK Disabled.");
            return;
        }
        if (appOpenProcessed) {
            AppLog.verbose("Core_AnalyticsHelper onActivityStart() : App Open already processed. Ignoring");
            return;
        }
        try {
            AppLog.verbose("Core_AnalyticsHelper updateUserSessionIfRequired() : ");
            Context context = activity.getApplicationContext();
            TrafficSourceExtractor campaignParser = new TrafficSourceExtractor();
            SettingsFlag configManager = SettingsFlag.INSTANCE;
            Set<String> attributionKeys = SettingsFlag.flags.sourceIdentifiers;
            Intent intent = activity.getIntent();
            // With no launching intent, the source stays null and null is what
            // updateSessionIfRequired receives.
            TrafficSource source = null;
            if (intent != null) {
                Uri intentData = intent.getData();
                Bundle clickPayload = intent.getExtras();
                // URI data is tried first and bundle extras only when the URI yields no non-empty
                // source; an empty result is turned into null so the fallback runs. For example, a
                // deep link without attribution keys plus extras carrying them gives the extras'
                // source.
                if (intentData != null) {
                    source = campaignParser.fromUri(intentData, attributionKeys);
                    if (TrafficSource.isEmpty(source)) {
                        source = null;
                    }
                }
                if (source == null && clickPayload != null) {
                    source = campaignParser.fromBundle(clickPayload, attributionKeys);
                    if (TrafficSource.isEmpty(source)) {
                        source = null;
                    }
                }
                // A plain launch ends with an empty TrafficSource rather than null, so the update
                // logic still runs and treats it as no source.
                if (source == null) {
                    source = new TrafficSource();
                }
            }
            AppLog.verbose("Core_AnalyticsHelper updateUserSessionIfRequired() : Computed Source " + source);
            updateSessionIfRequired(context, source);
        } catch (Exception e) {
            AppLog.errorWithThrowable("Core_AnalyticsHelper onAppOpen() : Exception: ", e);
        }
        // Set even when the update threw, so an app open is processed at most once until the app closes.
        appOpenProcessed = true;
    }

    // This method handles the notification click event.
    public final void onNotificationClicked(Context context, TrafficSource source) {
        try {
            AppLog.verbose("Core_AnalyticsHelper onNotificationClicked() : Source " + source);
            AppConfig config = AppConfig.getInstance();
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(config, "config");
            AnalyticsComponent repository = CoreInjector.repository;
            if (repository == null) {
                synchronized (CoreInjector.class) {
                    repository = CoreInjector.repository;
                    if (repository == null) {
                        repository = new AnalyticsComponent(new RemoteRepository(new ApiManager(0)), new LocalRepository(context, config), config);
                    }
                    CoreInjector.repository = repository;
                }
            }
            if (!repository.getFeatureStatus().sdkEnabled) {
                AppLog.verbose("Core_AnalyticsHelper onNotificationClicked() : SDK disabled");
                return;
            }
            updateSessionIfRequired(context, source);
        } catch (Exception e) {
            AppLog.errorWithThrowable("Core_AnalyticsHelper onNotificationClicked() : ", e);
        }
    }

    // This method updates the session if required.
    public final void updateSessionIfRequired(Context context, TrafficSource source) {
        // The whole decision runs under the lock, so an app open and a notification click arriving
        // together cannot both replace the session.
        synchronized (lock) {
            AppLog.verbose("Core_AnalyticsHelper updateSessionIfRequired() : New source: " + source);
            if (session == null) {
                AppLog.verbose("Core_AnalyticsHelper updateSessionIfRequired() : No saved session for user will create a new session.");
                batchAndStartNewSession(context, source);
                return;
            }
            AppLog.verbose("Core_AnalyticsHelper updateSessionIfRequired() : Current Session: " + session);
            SessionTimeoutChecker timeoutChecker = this.sessionTimeoutChecker;
            Session currentSession = session;
            char[] chars = BitmapUtils.charTable;
            long currentTimeMillis = System.currentTimeMillis();
            Objects.requireNonNull(timeoutChecker);
            // Starts as true, and the source comparison below clears it only in the cases where
            // the current session is kept.
            boolean isNewSource = true;
            // A session without a source can still take one within its first three seconds.
            if (currentSession != null && TrafficSource.isEmpty(currentSession.source)
                    && (currentTimeMillis - DateUtils.parseIsoDate(currentSession.startTime).getTime()) / 1000L <= 3L) {
                // The elapsed time is truncated to whole seconds, so a session started at t gets
                // patched at t+3999 ms (3 ≤ 3) but not at t+4000 ms (4 > 3). The patched session
                // is not persisted here; onAppClose writes it.
                AppLog.verbose("Core_AnalyticsHelper updateSessionIfRequired() : Updating Traffic source.");
                session.source = source;
                AppLog.verbose("Core_AnalyticsHelper updateSessionIfRequired() : Updated session: " + session);
                return;
            }
            AppLog.verbose("Core_AnalyticsHelper updateSessionIfRequired() : Cannot update existing session, will create a new session if required.");
            SessionTimeoutChecker mTimeoutChecker = this.sessionTimeoutChecker;
            long lastInteractionTime = session.lastInteractionTime;
            SettingsFlag configManager = SettingsFlag.INSTANCE;
            // Expiry is judged from the last interaction time and the configured inactivity
            // duration; once expired, a new session starts whatever the sources are.
            if (mTimeoutChecker.hasSessionExpired(lastInteractionTime, SettingsFlag.flags.sessionInactiveDuration, System.currentTimeMillis())) {
                AppLog.verbose("Core_AnalyticsHelper updateSessionIfRequired() : Previous session has expired. Will create a new session");
                batchAndStartNewSession(context, source);
                return;
            }
            TrafficSource sessionSource = session.source;
            Objects.requireNonNull(this.sessionTimeoutChecker);
            // Outcomes: both sources empty keeps the session; only the new source non-empty starts
            // a new one; only the session's source non-empty keeps it; both non-empty starts a new
            // session unless the two are equal.
            if (!TrafficSource.isEmpty(sessionSource) || !TrafficSource.isEmpty(source)) {
                if (!TrafficSource.isEmpty(sessionSource) || TrafficSource.isEmpty(source)) {
                    if (TrafficSource.isEmpty(sessionSource) || !TrafficSource.isEmpty(source)) {
                        isNewSource = !sessionSource.equals(source);
                    } else {
                        isNewSource = false;
                    }
                }
            } else {
                isNewSource = false;
            }
            if (isNewSource) {
                AppLog.verbose("Core_AnalyticsHelper updateSessionIfRequired() : Source changed. will create a new session");
                batchAndStartNewSession(context, source);
            }
            // A kept session is returned unchanged; its last interaction time is updated only by
            // onAppClose.
            return;
        }
    }

    /** The app went to the background: the session's last interaction is now. */
    public final void onAppClose(Context context) {
        // Cleared so the next onActivityStart evaluates traffic again.
        appOpenProcessed = false;
        Session current = session;
        if (current != null) {
            // The stored time is what the inactivity check in updateSessionIfRequired later
            // compares against, so it is persisted right away.
            current.lastInteractionTime = System.currentTimeMillis();
            persistSession(context, current);
        }
    }
}
