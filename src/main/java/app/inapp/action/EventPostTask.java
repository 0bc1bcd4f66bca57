/*
 * Runnable that hands an analytics event for the given page to the shared EventTracker only when
 * shouldPost was true at construction; otherwise run does nothing.
 */
package app.inapp.action;

import android.content.Context;

import app.inapp.tasks.AnalyticsEvent;
import app.task.EventTracker;

public final class EventPostTask implements Runnable {
  public final boolean shouldPost;

  public final Context context;

  public final String pageName;

  public EventPostTask(boolean shouldPost, Context context, String pageName) {
    this.shouldPost = shouldPost;
    this.context = context;
    this.pageName = pageName;
  }

  @Override public void run() {
    if (shouldPost) {
      EventTracker.getInstance().execute(new AnalyticsEvent(context, pageName));
    }
  }
}
