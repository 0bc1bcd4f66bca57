package com.pelvonor.pagarbook.jaldador;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import backend.BackendServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvonor.pagarbook.jaldador.components.ui.BasicButton;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;

/** Starts the app as the program does: the backend stand-in, the manifest's providers, the launcher activity. */
public final class TestUtil {
    private TestUtil() {}

    /** Starts the backend stand-in on a free port and points the app's network layer (and its lead capture) at it. */
    public static BackendServer startBackend() throws Exception {
        BackendServer backend = new BackendServer();
        backend.start(0);
        prefs().edit().putString("KEY_SELECTED_BASE_URL", backend.baseUrl())
                .putString("KEY_LEAD_CAPTURE_URL", backend.baseUrl()).commit();
        return backend;
    }

    public static android.content.SharedPreferences prefs() {
        return ApplicationProvider.getApplicationContext().getSharedPreferences("MyPREFERENCES", 0);
    }

    /**
     * Robolectric creates the manifest's ContentProviders lazily, so androidx.startup's InitializationProvider
     * (lifecycle, WorkManager) never runs by itself. Touch each one.
     */
    private static Context startedFor;

    public static void startManifestProviders(Context context) throws PackageManager.NameNotFoundException {
        // The app's process name, as a device sets it (Robolectric leaves it unset): WorkManager
        // schedules work only in the app's own process.
        context.getApplicationInfo().processName = context.getPackageName();
        org.robolectric.shadows.ShadowProcess.setProcessName(context.getPackageName());
        // Each test is a new process: the startup and WorkManager singletons of an earlier test's
        // application are dropped, so the providers initialise them again for this one.
        if (startedFor != context.getApplicationContext()) {
            startedFor = context.getApplicationContext();
            closeWorkManager(androidx.work.impl.WorkManagerImpl.getInstance());
            for (String[] field : new String[][]{{"androidx.startup.AppInitializer", "sInstance"},
                    {"androidx.work.impl.WorkManagerImpl", "sDelegatedInstance"}, {"androidx.work.impl.WorkManagerImpl", "sDefaultInstance"}}) {
                try {
                    java.lang.reflect.Field f = Class.forName(field[0]).getDeclaredField(field[1]);
                    f.setAccessible(true);
                    f.set(null, null);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
        if (info.providers == null) return;
        for (ProviderInfo p : info.providers) {
            ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(p.authority.split(";")[0]);
            if (client != null) client.close();
        }
    }

    /**
     * Stops an earlier test's WorkManager and closes its database. Left open, the database is closed by
     * a finalizer, natively, while a later test runs.
     */
    private static void closeWorkManager(androidx.work.impl.WorkManagerImpl old) {
        if (old == null) return;
        for (Executor executor : new Executor[]{old.getConfiguration().getExecutor(), old.getConfiguration().getTaskExecutor()}) {
            if (!(executor instanceof ExecutorService)) continue;
            ((ExecutorService) executor).shutdown();
            try {
                ((ExecutorService) executor).awaitTermination(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        old.getWorkDatabase().close();
    }

    /** Launches the manifest's launcher activity and follows the activities it starts. */
    public static Activity launchApp() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        startManifestProviders(context);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        String name = context.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        return follow(start(main.setClassName(context, name)));
    }

    /** Creates, starts and resumes the activity an intent names. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** Runs the activities the current one started (the newest is returned), after letting work settle. */
    public static Activity follow(Activity current) throws ClassNotFoundException {
        settle();
        Application app = ApplicationProvider.getApplicationContext();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) continue;
            current = start(next);
        }
        return current;
    }

    /** Signs in through onboarding (phone, the OTP the stand-in sent) and returns the screen it ends on. */
    public static Activity signIn(BackendServer backend, String phone) throws Exception {
        Activity activity = launchApp();
        ((TextView) activity.findViewById(R.id.et_phone)).setText(phone);
        ((BasicButton) activity.findViewById(R.id.btn_continue)).getButton().performClick();
        waitUntil(() -> activity.findViewById(R.id.otp_edit_text) != null);
        ((TextView) activity.findViewById(R.id.otp_edit_text)).setText(backend.lastOtp(phone));
        ((BasicButton) activity.findViewById(R.id.btn_continue)).getButton().performClick();
        return follow(activity);
    }

    /** Signs the phone in with the stand-in over HTTP (OTP request and verify) and returns the answer's data (token, name, roles). */
    public static JsonObject verifyOtp(BackendServer backend, String phone) throws Exception {
        post(backend, "api/v5/auth/otp/request", "{\"phone\":\"" + phone + "\"}");
        return JsonParser.parseString(post(backend, "api/v6/auth/otp/verify",
                "{\"phone\":\"" + phone + "\",\"otp\":\"" + backend.lastOtp(phone) + "\"}")).getAsJsonObject().getAsJsonObject("data");
    }

    private static String post(BackendServer backend, String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Idles the main looper while background threads (IO dispatcher, Room, OkHttp) finish. */
    public static void settle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            sleep(10);
        }
    }

    /** Runs the main looper and lets background threads work until cond holds. */
    public static void waitUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (cond.getAsBoolean()) return;
            sleep(10);
        }
        throw new AssertionError("condition not met within 15 s");
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
