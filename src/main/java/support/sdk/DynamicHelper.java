/*
 * One class that takes several unrelated roles, chosen by the constructor that built it. kind
 * records the role, and value holds the object that role works on, such as a Context, Resources, a
 * main-thread Handler, a list, a map, an array pool or a messaging handle. Methods that use value
 * cast it to the type they need, so a method that doesn't match the role fails with a
 * ClassCastException. getInstance offers one process-wide instance built with kind 0.
 */
package support.sdk;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import buffer.Buffer;
import compat.HandlerCompat;
import encoding.Options;
import encoding.SdkConfig;
import engine.Resource;
import events.Cache;
import events.KeyFactory;
import events.StaffRepository;
import app.core2.AppLog;
import messaging.InstanceIdHandle;
import messaging.Transfer;
import pool.ArrayPool;
import resource.ResourceDecoder;
import sdk.Entry;
import sdk.Registry;
import tasks.Constants;
import tasks.Task;
import tasks.TaskCallback;
import text.TextChecks;
import transcode.Listener;
import trigger.TriggerCondition;
import app.util.Intrinsics;
import validation.ContextInfo;
import validation.Initializer;

public final class DynamicHelper implements SdkConfig, Listener, Constants, TaskCallback {
    public static volatile DynamicHelper instance;
    /**
     * This role tag is fixed at construction: toString looks only for 10, and the int constructor
     * branches on 1, 4 and 6.
     */
    public final int kind;
    public Object value;

    public DynamicHelper(Context context) {
        this.kind = 5;
        Intrinsics.checkNotNullParameter(context, "context");
        this.value = context;
    }

    public static DynamicHelper getInstance() {
        // Kind 0 matches none of 1, 4 or 6, so the shared instance takes the reflective
        // class-loading branch of the int constructor. The volatile field lets this double-checked
        // lock publish a fully built instance.
        if (instance == null) {
            synchronized (DynamicHelper.class) {
                if (instance == null) {
                    instance = new DynamicHelper(0);
                }
            }
        }
        return instance;
    }

    public static JSONObject toJson2(DynamicHelper dynamicHelper) {
        if (dynamicHelper == null) {
            return null;
        }
        // Any failure, including value not being a TriggerCondition, is logged and turns into a
        // null result.
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("primary_condition", TriggerCondition.toJson((TriggerCondition) dynamicHelper.value));
            return jSONObject;
        } catch (Exception e2) {
            AppLog.errorWithThrowable("Trigger toJson() : Exception ", e2);
            return null;
        }
    }

    /** True when the encoding is absent, empty, identity or gzip. */
    public final boolean isSupportedEncoding(String str) {
        return (str == null || str.length() == 0) || TextChecks.contains(str, "identity") || TextChecks.contains(str, "gzip");
    }

    @Override
    public final void onEvent(Object obj) {
        Transfer transfer = (Transfer) obj;
        // A sync is considered only when the check on the messaging object's g field passes and
        // the transfer queue has a head entry; the syncing flag is then read under the transfer's
        // own lock, and a zero-delay sync is scheduled only if none is marked as running.
        if (((FirebaseMessaging) this.value).g.b() && transfer.queue.peek() != null) {
            boolean syncing;
            synchronized (transfer) {
                syncing = transfer.syncing;
            }
            if (!syncing) {
                transfer.scheduleSync(0L);
            }
        }
    }

    /**
     * Returns one Cache per StaffRepository key. On the first request it runs Initializer.init()
     * and builds the Cache from the registry's application context. The map is guarded by this
     * instance's lock.
     */
    public final synchronized Cache getOrCreate(StaffRepository staffRepository) {
        Cache cache;
        cache = (Cache) ((HashMap) this.value).get(staffRepository);
        if (cache == null) {
            HashSet<Entry> hashSet = Registry.entries;
            Initializer.init();
            Context context = Registry.applicationContext;
            cache = new Cache(ContextInfo.from(context), KeyFactory.create(context));
        }
        ((HashMap) this.value).put(staffRepository, cache);
        return cache;
    }

    @Override
    public final Object awaitResult(Task task) throws IOException {
        InstanceIdHandle instanceIdHandle = (InstanceIdHandle) this.value;
        // getClass() on a null handle throws NullPointerException before the task is read.
        instanceIdHandle.getClass();
        Bundle bundle = (Bundle) task.getResult(IOException.class);
        if (bundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        String string2 = bundle.getString("registration_id");
        // A registration_id is preferred; failing that, an unregistered value is returned as the
        // result.
        if (string2 != null || (string2 = bundle.getString("unregistered")) != null) {
            return string2;
        }
        String string3 = bundle.getString("error");
        // "RST" becomes INSTANCE_ID_RESET, and any other error text is thrown as the message. A
        // bundle with none of the three keys is logged and reported as SERVICE_NOT_AVAILABLE.
        if ("RST".equals(string3)) {
            throw new IOException("INSTANCE_ID_RESET");
        } else if (string3 != null) {
            throw new IOException(string3);
        } else {
            String valueOf = String.valueOf(bundle);
            // 21 is the length of "Unexpected response: ", so the builder never has to grow.
            StringBuilder sb = new StringBuilder(valueOf.length() + 21);
            sb.append("Unexpected response: ");
            sb.append(valueOf);
            Log.w("FirebaseMessaging", sb.toString(), new Throwable());
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
    }

    @Override
    public final boolean encode(Object obj, File file, Options options) {
        InputStream inputStream = (InputStream) obj;
        // A 65536-byte (64 KiB) array is taken from the pool and handed back in finally, whether
        // the copy succeeds or fails.
        byte[] bArr = ((ArrayPool) this.value).get(65536, byte[].class);
        boolean z = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            // Copies until read returns -1; e.g. a 150000-byte stream read in full chunks takes
            // reads of 65536, 65536 and 18928 bytes.
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                outputStream.write(bArr, 0, read);
            }
            outputStream.close();
            // True is returned only after the whole stream is written and the file is closed; the
            // input stream stays open for the caller.
            z = true;
        } catch (IOException unused) {
            Log.isLoggable("StreamEncoder", 3);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException unused2) {
                }
            }
            ((ArrayPool) this.value).put(bArr);
        }
        return z;
    }

    /**
     * Samples at most 64 bytes (64 of a 200-byte source, all 10 of a 10-byte one) and checks up to
     * 16 code points. A non-whitespace control character means not text, while running out of
     * sample first counts as text.
     */
    public final boolean isPlaintext(Buffer source) {
        try {
            Buffer buffer = new Buffer();
            long j2 = source.size;
            source.read(buffer, 0, j2 < 64 ? j2 : 64);
            for (int i2 = 0; i2 < 16; i2++) {
                if (buffer.exhausted()) {
                    return true;
                }
                int readCodePoint = buffer.readCodePoint();
                if (Character.isISOControl(readCodePoint) && !Character.isWhitespace(readCodePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException unused) {
            return false;
        }
    }

    @Override
    public final String toString() {
        try {
            // Only kind 10 is printed as JSON with an indent of 4 via toJson2; other kinds, a null
            // JSON result or a JSONException fall back to Object's default text.
            if (this.kind != 10) {
                return super.toString();
            }
            JSONObject json = toJson2(this);
            if (json != null) {
                return json.toString(4);
            }
            return super.toString();
        } catch (JSONException unused) {
            return super.toString();
        }
    }

    public DynamicHelper(Object obj, int i2) {
        this.kind = i2;
        this.value = obj;
    }

    public DynamicHelper(Resources resources) {
        this.kind = 3;
        this.value = resources;
    }

    /**
     * Kind 1 builds a main-looper Handler, 4 an empty ArrayList and 6 an empty HashMap. Any other
     * kind loads a handler class by name and keeps value null if that fails.
     */
    public DynamicHelper(int i2) {
        this.kind = i2;
        if (i2 != 1) {
            if (i2 == 4) {
                this.value = new ArrayList<>();
            } else if (i2 == 6) {
                this.value = new HashMap<>();
            } else {
                try {
                    this.value = (CardHandler) Class.forName("com.moengage.cards.internal.CardHandlerImpl").newInstance();
                } catch (Exception e) {
                    AppLog.log("Core_CardManager loadHandler() : Card module not found.");
                }
            }
            return;
        }
        Looper mainLooper = Looper.getMainLooper();
        // From API 28 an async Handler is created directly; older releases reach the hidden
        // Handler(Looper, Callback, boolean) constructor by reflection, passing true for async.
        if (Build.VERSION.SDK_INT >= 28) {
            this.value = HandlerCompat.createAsync(mainLooper);
            return;
        }
        try {
            this.value = (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(mainLooper, null, true);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e2) {
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e2);
            this.value = new Handler(mainLooper);
        } catch (InvocationTargetException e3) {
            // Exceptions thrown inside the constructor are unwrapped and rethrown as they are when
            // unchecked, or wrapped in RuntimeException otherwise.
            Throwable cause = e3.getCause();
            if (cause instanceof RuntimeException) {
                throw ((RuntimeException) cause);
            } else if (cause instanceof Error) {
                throw ((Error) cause);
            } else {
                throw new RuntimeException(cause);
            }
        }
    }

    @Override
    public final Resource transform(Resource resource, Options options) {
        return ResourceDecoder.decode((Resources) this.value, resource);
    }

    public final synchronized Set keys() {
        // keySet() is a live view backed by the map, so entries that getOrCreate adds later appear
        // in it.
        return ((HashMap) this.value).keySet();
    }
}
