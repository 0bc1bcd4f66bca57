/*
 * Registers one listener on each activity's decor-view tree observer while the activity is
 * started, and removes it on stop. Each global layout pass reads MonitorRegistry.current and calls
 * onViewTreeChanged only when that object is an AdvancedMonitor.
 */
package app.perf;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import kotlin.jvm.internal.Intrinsics;

import monitor.AdvancedMonitor;

import registry.MonitorRegistry;

import tracking.ActivityLifecycleAdapter;

public final class ViewTreeLayoutListener extends ActivityLifecycleAdapter implements ViewTreeObserver.OnGlobalLayoutListener {
   /**
    * Returns null when the activity has no window, so both lifecycle callbacks skip the observer.
    */
   public final ViewTreeObserver observerFor(Activity activity) {
      Window window = activity.getWindow();
      if (window != null) {
         View decorView = window.getDecorView();
         Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
         return decorView.getViewTreeObserver();
      } else {
         return null;
      }
   }

   @Override
   public final void onActivityStarted(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      ViewTreeObserver observer = this.observerFor(activity);
      if (observer != null) {
         // The same instance is added for every started activity, and removal in onActivityStopped
         // matches on that instance.
         observer.addOnGlobalLayoutListener(this);
      }
   }

   @Override
   public final void onActivityStopped(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      ViewTreeObserver observer = this.observerFor(activity);
      if (observer != null) {
         observer.removeOnGlobalLayoutListener(this);
      }
   }

   @Override
   public final void onGlobalLayout() {
      System.currentTimeMillis();
      System.nanoTime();
      Object current = MonitorRegistry.current;
      // A null or non-AdvancedMonitor registry value turns the callback into a no-op.
      if (!(current instanceof AdvancedMonitor)) {
         current = null;
      }

      AdvancedMonitor monitor = (AdvancedMonitor) current;
      if (monitor != null) {
         monitor.onViewTreeChanged();
      }
   }
}
