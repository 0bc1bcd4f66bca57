/*
 * Logs the user out by wiping local data: the database tables, a private shared-preferences file,
 * a fixed file in the app data directory and the images folder. logout() runs that work as a
 * coroutine on the IO dispatcher through withContext. The inner suspend lambda does the deletions
 * in order and returns a successful Response. The class holds the Context and database it was
 * given and needs no other setup.
 */
package app.logout;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import kotlin.io.FilesKt;

import kotlin.jvm.functions.Function2;

import com.pelvonor.pagarbook.jaldador.components.Response;

import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;

import java.io.File;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LogoutRepository implements LogoutSource {
    public final Context context;
    public final com.pelvonor.pagarbook.jaldador.db.AppDatabase database;

    public LogoutRepository(Context context2, com.pelvonor.pagarbook.jaldador.db.AppDatabase database2) {
        Intrinsics.checkNotNullParameter(context2, "context");
        Intrinsics.checkNotNullParameter(database2, "database");
        this.context = context2;
        this.database = database2;
    }

    /* compiled from: LogoutRepository.kt */
    @DebugMetadata(c = "com.pelvonor.pagarbook.jaldador.logout.LogoutRepository$logout$2", f = "LogoutRepository.kt", l = {}, m = "invokeSuspend")
    final class LogoutRepository$logout$2 extends SuspendLambda implements Function2<Object, Object, Object> {

        @Override // kotlin.coroutines.jvm.internal.SuspendLambda
        public final Continuation create(Object obj, Continuation continuation) {
            return new LogoutRepository$logout$2(continuation);
        }

        @Override // kotlin.jvm.functions.Function2
        public final Object invoke(Object obj, Object obj2) {
            return ((LogoutRepository$logout$2) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override // kotlin.coroutines.jvm.internal.SuspendLambda
        public final Object invokeSuspend(Object obj) {
            // Rethrows if the coroutine was resumed with a failure, before any data is touched.
            ResultKt.throwOnFailure(obj);
            // Tables are cleared first; an exception here stops the remaining steps and reaches
            // the caller of logout instead of a Response.
            LogoutRepository.this.database.clearAllTables();
            Context prefsContext = LogoutRepository.this.context;
            Intrinsics.checkNotNullParameter(prefsContext, "context");
            // commit() writes the emptied preferences synchronously, which this code can do
            // because it runs on the IO dispatcher.
            prefsContext.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).edit().clear().commit();
            Context memoryContext = LogoutRepository.this.context;
            Intrinsics.checkNotNullParameter(memoryContext, "context");
            // delete() returns false when the file is absent, and that result is ignored, so a
            // missing file does not fail the logout.
            new File(Intrinsics.stringPlus(memoryContext.getApplicationInfo().dataDir, "/Memory70.dat")).delete();
            Context imagesContext = LogoutRepository.this.context;
            Intrinsics.checkNotNullParameter(imagesContext, "context");
            File file = new File(Intrinsics.stringPlus(imagesContext.getApplicationInfo().dataDir, "/images"));
            if (file.exists()) {
                FilesKt.deleteRecursively(file);
            }
            return new Response.Success(Unit.INSTANCE);
        }

        LogoutRepository$logout$2(Continuation<? super LogoutRepository$logout$2> continuation) {
            super(2, (Continuation) continuation);
        }
    }

    @Override // app.logout.LogoutSource
    public Object logout(Continuation<? super Response<Unit>> continuation) {
        // withContext moves the work off the calling thread and hands the lambda's Response back
        // to the caller once it finishes.
        return BuildersKt.withContext(Dispatchers.getIO(), new LogoutRepository$logout$2(null), continuation);
    }
}
