/*
 * Keeps the process-wide push inbox repository in inboxInstance and creates it lazily on first
 * request. PushNotificationUtils fills the same field under the same PushCache.class lock, so
 * whichever path runs first decides the LocalPushRepository's context and config. The class also
 * serves as a ValueProvider that returns a stored setting, and as a StackTraceTrimmer that
 * collapses repeating cycles of frames. defaultInstance and sharedInstance are two separate
 * instances; neither is reset, because reset does nothing.
 */
package app.push;

import android.content.Context;

import app.core.AppConfig;
import inbox.LocalPushRepository;
import inbox.PushRepository;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import settings.AppSettings;

import source.StaffListLocalSource;

import kotlinx.coroutines.internal.Symbol;

import app.trace.StackTraceTrimmer;

import values.PrefKey;
import values.PrefKeys;
import values.ValueProvider;

public final class PushCache implements StaffListLocalSource, ValueProvider, StackTraceTrimmer {
    public static final PushCache defaultInstance = new PushCache();
    /**
     * Volatile so the unlocked read in getInbox sees a repository only once it is fully built by
     * another thread.
     */
    public static volatile PushRepository inboxInstance;
    public static final Symbol RESUME_TOKEN = new Symbol("RESUME_TOKEN");
    public static final PushCache sharedInstance = new PushCache();

    /**
     * This uses double-checked locking. The fast path returns without locking once the field is
     * set; inside the lock the field is read again so two racing threads build only one
     * repository.
     */
    public static final PushRepository getInbox(Context context, AppConfig appConfig) {
        Intrinsics.checkNotNullParameter(context, "context");
        PushRepository repository = inboxInstance;
        if (repository == null) {
            synchronized (PushCache.class) {
                repository = inboxInstance;
                if (repository == null) {
                    repository = new PushRepository(new LocalPushRepository(context, appConfig), appConfig);
                }
                inboxInstance = repository;
            }
        }
        return repository;
    }

    @Override
    public final Object getResumeToken() {
        PrefKey<Long> key = PrefKeys.valueKey;
        // The value comes from the AppSettings singleton.
        return AppSettings.instance.get().getValue();
    }

    @Override
    public final void reset() {
    }

    public PushCache() {
    }

    @Override
    public final int getOrder() {
        return 0;
    }

    // Collapses repeated runs of frames, keeping only a limited number of repetitions.
    @Override
    public final StackTraceElement[] trim(StackTraceElement[] elements) {
        // Maps each frame to the most recent index at which it started a step of the loop. A hit
        // marks a candidate cycle whose length is the distance back to that index.
        HashMap<StackTraceElement, Integer> lastIndex = new HashMap<>();
        StackTraceElement[] trimmed = new StackTraceElement[elements.length];
        int size = 0;
        int repeatCount = 1;
        int last;
        for (int index = 0; index < elements.length; index = last + 1) {
            StackTraceElement element = elements[index];
            Integer previous = lastIndex.get(element);
            boolean repeated = false;
            // A candidate cycle counts as repeated only if the length frames starting at index
            // equal, one by one, the frames starting at the earlier occurrence. The cycle must
            // also fit before the array ends.
            if (previous != null) {
                int start = previous.intValue();
                int length = index - start;
                if (index + length <= elements.length) {
                    repeated = true;
                    for (int offset = 0; offset < length; offset++) {
                        if (!elements[start + offset].equals(elements[index + offset])) {
                            repeated = false;
                            break;
                        }
                    }
                }
            }
            if (repeated) {
                int length = index - previous.intValue();
                // A cycle is copied only while repeatCount is below 10, so the first pass plus 9
                // repeats survive. For example, A,B repeated 15 times (30 frames) trims to 20
                // frames. Any non-repeating frame resets the count to 1.
                if (repeatCount < 10) {
                    System.arraycopy(elements, index, trimmed, size, length);
                    size += length;
                    repeatCount++;
                }
                // The whole matched cycle is skipped in one step, whether it was copied or
                // dropped.
                last = index + length - 1;
            } else {
                trimmed[size] = elements[index];
                size++;
                last = index;
                repeatCount = 1;
            }
            lastIndex.put(element, index);
        }
        StackTraceElement[] result = new StackTraceElement[size];
        System.arraycopy(trimmed, 0, result, 0, size);
        // The input array itself is returned when nothing was dropped.
        return size < elements.length ? result : elements;
    }
}
