/*
 * Keeps per-view loading timings in a WeakHashMap, so an entry disappears once its view key is no
 * longer strongly reachable. updateLoadingTime finds the entry for a view and stores the
 * nanoseconds elapsed since its recorded start. Callers must insert an entry into trackers first,
 * or the call does nothing. ViewLoadingInfo is a mutable holder whose equality and hash are
 * derived from all four of its fields.
 */
package app.perf;

import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ViewLoadTracker {
   /**
    * Public and changed directly by callers; this class reads entries but never adds any.
    */
   public final WeakHashMap<Object, ViewLoadingInfo> trackers = new WeakHashMap<>();

   public final void updateLoadingTime(Object view) {
      Intrinsics.checkNotNullParameter(view, "view");
      ViewLoadingInfo info = this.trackers.get(view);
      // A view with no entry is ignored without error.
      if (info != null) {
         Long start = info.loadingStart;
         // A null start sets loadingTime to 0 rather than leaving an old value; for example, a
         // start of 1000 and a current nanoTime of 5000 gives 4000 ns.
         info.loadingTime = start != null ? System.nanoTime() - start.longValue() : 0L;
         // firstTimeLoading is cleared only after a caller has set finishedLoadingOnce, which this
         // class never sets, so the first measured load keeps the flag true.
         if (info.finishedLoadingOnce) {
            info.firstTimeLoading = false;
         }
      }
   }

   public static final class ViewLoadingInfo {
      public boolean finishedLoadingOnce;
      public boolean firstTimeLoading;
      public Long loadingStart;
      public long loadingTime;

      /**
       * A new entry starts as a first-time, unfinished load with zero elapsed time.
       */
      public ViewLoadingInfo(Long loadingStart) {
         this.loadingStart = loadingStart;
         this.loadingTime = 0L;
         this.firstTimeLoading = true;
         this.finishedLoadingOnce = false;
      }

      @Override
      public final boolean equals(Object other) {
         if (this != other) {
            if (other instanceof ViewLoadTracker.ViewLoadingInfo) {
               ViewLoadTracker.ViewLoadingInfo info = (ViewLoadTracker.ViewLoadingInfo) other;
               if (Intrinsics.areEqual(this.loadingStart, info.loadingStart) && this.loadingTime == info.loadingTime && this.firstTimeLoading == info.firstTimeLoading && this.finishedLoadingOnce == info.finishedLoadingOnce) {
                  return true;
               }
            }
            return false;
         }
         return true;
      }

      @Override
      public final int hashCode() {
         Long start = this.loadingStart;
         // Combines the fields in the order equals checks them, using multiplier 31. The long is
         // folded to an int by XOR of its high and low halves.
         int result = (start != null ? start.hashCode() : 0) * 31;
         long time = this.loadingTime;
         result = (result + (int) (time ^ time >>> 32)) * 31 + (this.firstTimeLoading ? 1 : 0);
         return result * 31 + (this.finishedLoadingOnce ? 1 : 0);
      }

      @Override
      public final String toString() {
         StringBuilder builder = new StringBuilder("ViewLoadingInfo(loadingStart=");
         builder.append(this.loadingStart);
         builder.append(", loadingTime=");
         builder.append(this.loadingTime);
         builder.append(", firstTimeLoading=");
         builder.append(this.firstTimeLoading);
         builder.append(", finishedLoadingOnce=");
         builder.append(this.finishedLoadingOnce);
         builder.append(")");
         return builder.toString();
      }
   }
}
