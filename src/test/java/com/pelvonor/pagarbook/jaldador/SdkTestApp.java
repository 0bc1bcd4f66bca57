package com.pelvonor.pagarbook.jaldador;

import android.os.Looper;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.MainApplication;
import app.analytics2.Core_AnalyticsHelper;
import app.compliance.Dispatcher;
import app.compliance.NullStorageProvider;
import app.core.AppConfig;
import app.core.ListenerRegistry;
import app.inapp.action.InAppControllerHolder;
import app.push.PushCache;
import app.sync.SettingsCache;
import app.task.EventTracker;
import app.task.Task;
import app.task.TaskResult;
import callbacks.InAppListenerHolder;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.inapp.internal.InAppController;
import injection.CoreInjector;
import local.LocalRepository;
import moengage.cache.StorageProvider;
import sdkhost.SdkHostServer;
import utils.NetworkUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's own Application with the marketing SDK's host setting pointed at a fresh SDK host
 * stand-in. A device starts each run in a new process; Robolectric keeps the statics of the whole
 * run while each test gets a new Application, so the SDK's per-process state of an earlier test
 * (its singletons and the ProcessLifecycleOwner) is dropped before the app starts.
 * Tests use it with {@code @Config(application = SdkTestApp.class)}.
 */
public class SdkTestApp extends MainApplication {
    public static SdkHostServer host;

    @Override
    public void onCreate() {
        try {
            host = new SdkHostServer().start(0);
            NetworkUtils.setBaseUrl(host.baseUrl());
            for (Class<?> type : new Class<?>[] {MoEHelper.class, AppConfig.class, CoreInjector.class, Dispatcher.class,
                    Core_AnalyticsHelper.class, StorageProvider.class, InAppControllerHolder.class, PushCache.class,
                    SettingsCache.class, ListenerRegistry.class, NullStorageProvider.class, app.rtt.SdkInstances.class}) {
                for (Field field : type.getDeclaredFields()) {
                    if (java.lang.reflect.Modifier.isStatic(field.getModifiers())
                            && !java.lang.reflect.Modifier.isFinal(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
            InAppController controller = InAppController.getInstance();
            controller.isMetaSyncSuccessful = false;
            controller.isInAppShown = false;
            controller.pendingTriggerEvents.clear();
            set(controller, "currentActivity", new java.lang.ref.WeakReference<>(null));
            set(controller, "pendingCampaigns", new java.util.ArrayDeque<>());
            InAppListenerHolder.getInstance().listener = null;
            ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
            set(owner, "registry", new LifecycleRegistry(owner));
            set(owner, "startedCounter", 0);
            set(owner, "resumedCounter", 0);
            set(owner, "pauseSent", true);
            set(owner, "stopSent", true);
            owner.attach$lifecycle_process_release(this);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** What the marketing SDK stored to send (its batches and data points' details), once its tasks have run. */
    public static String marketingSdkData() {
        drain();
        LocalRepository store = CoreInjector.getComponent(androidx.test.core.app.ApplicationProvider.getApplicationContext(),
                AppConfig.getInstance()).localRepository;
        StringBuilder text = new StringBuilder(store.getBatches().toString());
        store.getDataPoints().forEach(point -> text.append(point.details));
        return text.toString();
    }

    /** Lets the SDK's task manager run what was handed to it (tasks queue more tasks) and the main looper post. */
    public static void drain() {
        for (int i = 0; i < 4; i++) {
            CountDownLatch done = new CountDownLatch(1);
            EventTracker.getInstance().execute(new Task(androidx.test.core.app.ApplicationProvider.getApplicationContext()) {
                @Override
                public TaskResult execute() {
                    done.countDown();
                    return taskResult;
                }
            });
            try {
                done.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Stops the host and leaves the SDK offline for the tests that follow. */
    public static void stopHost() {
        drain();
        NetworkUtils.setBaseUrl(null);
        if (host != null) {
            host.stop();
            host = null;
        }
    }
}
