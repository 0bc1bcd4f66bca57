/*
 * Removes one face ID from the face tracker memory stored in the app's data directory, and offers
 * small path and file helpers. deleteFace activates the FSDK library, loads tracker memory from
 * getMemoryFilePath, clears and purges the ID, then saves the memory back to the same file. Each
 * step reports its outcome to CrashReporter. Any failure falls through to a shared failure log and
 * an analytics event, and the method returns false.
 */
package app.staff.face;

import android.content.Context;
import android.util.Base64;

import com.belvivex.FSDK;

import java.io.File;

import app.analytics.AnalyticsTracker;
import app.analytics.AppUtils;
import app.analytics.CrashReporter;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;

public final class FaceDeleter {
   /**
    * Returns true only when activation, load and save all return 0. Any nonzero FSDK result is
    * logged with that step's code and the face ID, then control falls through to the common
    * failure path at the end.
    */
   public static final boolean deleteFace(Context context, long faceId) {
      Intrinsics.checkNotNullParameter(context, "context");
      // The Base64 text is decoded with flag 0 (Base64.DEFAULT) and passed to ActivateLibrary as a
      // UTF-8 string.
      byte[] decodedBytes = Base64.decode("Zm9WbmR3eUhlekxwOEVBVGQ1S05YZXR0Z1diZHRTeWczNVBlR25hZUJHczc0NW1NdmpvUllLQjBaOE9SK3VCekwyNGtlRjRsVGxhUUp4OU94ZFdTM2tKTlR6YkVpaWR5MFlRaFdVNC95Nk1YbEMybUlLQkVxTmhOYVRwaW82ZTZVbmpNUTZsQVZmL3d0aEhYSzBsVHpodGhSZmlTSW5jbnlqbkcyWXJOZ0s4PQ", 0);
      Intrinsics.checkNotNullExpressionValue(decodedBytes, "decode(getLicenseKey(), Base64.DEFAULT)");
      int activateResult = FSDK.ActivateLibrary(new String(decodedBytes, Charsets.UTF_8));
      if (activateResult != 0) {
         AppUtils appUtils = AppUtils.INSTANCE;
         Function0<Unit> logActivateFailure = () -> {
            CrashReporter.INSTANCE.log("deleteFace.ActivateLibrary failed", MapsKt.mapOf(new Pair[]{new Pair<>("res", activateResult), new Pair<>("faceId", faceId)}), null);
            return Unit.INSTANCE;
         };
         // Errors thrown while logging are swallowed, so reporting can never change the method's
         // result.
         try {
            logActivateFailure.invoke();
         } catch (Exception e) {
         }
      } else {
         // A fresh tracker handle; all of its memory comes from the file loaded next.
         FSDK.HTracker tracker = new FSDK.HTracker();
         String memoryPath = getMemoryFilePath(context);
         int loadResult = FSDK.LoadTrackerMemoryFromFile(tracker, memoryPath);
         if (loadResult != 0) {
            AppUtils appUtils = AppUtils.INSTANCE;
            Function0<Unit> logLoadFailure = () -> {
               CrashReporter.INSTANCE.log("deleteFace.loadTrackerMemoryFromFile failed", MapsKt.mapOf(new Pair[]{new Pair<>("res", loadResult), new Pair<>("faceId", faceId)}), null);
               return Unit.INSTANCE;
            };
            try {
               logLoadFailure.invoke();
            } catch (Exception e) {
            }
         } else {
            // The ID stays locked while its name is set to an empty string and it is purged, then
            // it is unlocked before the memory is written back. None of these four results is
            // checked; only the save result decides success.
            FSDK.LockID(tracker, faceId);
            FSDK.SetName(tracker, faceId, "");
            FSDK.PurgeID(tracker, faceId);
            FSDK.UnlockID(tracker, faceId);
            // Saving to the path the memory was loaded from replaces the stored memory with the
            // purged copy.
            int saveResult = FSDK.SaveTrackerMemoryToFile(tracker, memoryPath);
            if (saveResult != 0) {
               AppUtils appUtils = AppUtils.INSTANCE;
               Function0<Unit> logSaveFailure = () -> {
                  CrashReporter.INSTANCE.log("deleteFace.saveTrackerMemory failed", MapsKt.mapOf(new Pair[]{new Pair<>("res", saveResult), new Pair<>("faceId", faceId)}), null);
                  return Unit.INSTANCE;
               };
               try {
                  logSaveFailure.invoke();
               } catch (Exception e) {
               }
            } else {
               AppUtils appUtils = AppUtils.INSTANCE;
               Function0<Unit> logSaveSuccess = () -> {
                  CrashReporter reporter = CrashReporter.INSTANCE;
                  Pair[] params = new Pair[2];
                  // The logged size is the byte length of the file just saved, built the same way
                  // as getMemoryFilePath. File.length gives 0 if the file is absent.
                  Long size = (new File(Intrinsics.stringPlus(context.getApplicationInfo().dataDir, "/Memory70.dat"))).length();
                  params[0] = new Pair<>("size", size);
                  params[1] = new Pair<>("faceId", faceId);
                  reporter.log("deleteFace.saveTrackerMemory success", MapsKt.mapOf(params), null);
                  return Unit.INSTANCE;
               };
               try {
                  logSaveSuccess.invoke();
               } catch (Exception e) {
               }
               // This is the only success exit; every other branch reaches the failure logging
               // below.
               return true;
            }
         }
      }

      AppUtils appUtils = AppUtils.INSTANCE;
      Function0<Unit> logDeleteFailure = () -> {
         CrashReporter.INSTANCE.log("deleteFaceFromTrackerMemory failed", MapsKt.mapOf(new Pair<>("faceId", faceId)), null);
         return Unit.INSTANCE;
      };
      try {
         logDeleteFailure.invoke();
      } catch (Exception e) {
      }
      // AnalyticsTracker.INSTANCE must be initialised before any failure reaches this point, or
      // this throws.
      AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
      if (analyticsTracker == null) {
         Intrinsics.throwUninitializedPropertyAccessException("INSTANCE");
         throw null;
      }

      // After the crash log, the failure is also recorded as an analytics event keyed by the face
      // ID.
      analyticsTracker.trackFirebaseEvent("failed_delete_face_mem", MapsKt.hashMapOf(new Pair[]{new Pair<>("faceId", faceId)}));
      return false;
   }

   /**
    * Removes the file only if it exists. The boolean from delete is ignored, so a failed delete
    * passes silently.
    */
   public static final void deleteFile(String filePath) {
      Intrinsics.checkNotNullParameter(filePath, "filePath");
      File file = new File(filePath);
      if (file.exists()) {
         file.delete();
      }

   }

   /**
    * Builds the images folder path under the data directory; the folder itself is not created
    * here.
    */
   public static final String getImagesDirPath(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return Intrinsics.stringPlus(context.getApplicationInfo().dataDir, "/images");
   }

   // Face tracker memory file inside the app's data directory.
   public static final String getMemoryFilePath(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return Intrinsics.stringPlus(context.getApplicationInfo().dataDir, "/Memory70.dat");
   }
}
