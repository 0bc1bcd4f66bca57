/*
 * One background task type whose behaviour is chosen by kind. Kind 0 dispatches a tracked event,
 * kind 1 decides whether a real-time trigger campaign should be shown for an event, and other
 * kinds sync campaigns and then notify a job callback. The constructors set kind, the payload
 * object and the log tag, and execute, isBlocking and getTaskType switch on that same kind. Every
 * branch catches and logs exceptions and returns the inherited taskResult.
 */
package app.rtt;

import android.content.Context;

import analytics.Event;
import analytics.JobRunContext;

import utils.BitmapUtils;
import app.campaign.FeatureFlags;
import app.campaign.SettingsFlag;
import rtt.Campaign;
import triggers.CampaignResponse;
import app.core2.AppLog;
import app.events.EventDispatcher;
import app.reports.ReportsBatchHelper;
import app.rtt.repository.RttRepository;
import app.task.Task;
import app.task.TaskResult;


import java.util.Set;

public final class RttTask extends Task {
   public final String taskTag;
   /**
    * Holds an Event for kinds 0 and 1 and a JobRunContext for the sync task. Execute casts it
    * according to kind.
    */
   public final Object event;
   // 0 = track event, 1 = show real-time trigger, 2 = campaign sync
   public final int kind;

   @Override
   public final TaskResult execute() {
      switch (this.kind) {
         case 0:
            try {
               AppLog.verbose(this.taskTag + " execute() : Executing task");
               // Any failure in dispatch is logged, not rethrown, so the task still returns its
               // result.
               EventDispatcher dispatcher = new EventDispatcher(1);
               Context context = this.context;
               dispatcher.dispatch(context, (Event)this.event);
               AppLog.verbose(this.taskTag + " execute() : Completed task");
            } catch (Exception e) {
               AppLog.errorWithThrowable(this.taskTag + " execute() : ", e);
            }

            return this.taskResult;
         case 1:
            AppLog.verbose(this.taskTag + " execute() : " + (Event)this.event);
            try {
               Context context = this.context;
               // Each check below returns early without showing anything.
               RttRepository repository = SdkInstances.getRepository(context);
               if (repository.localSource.isBlocked()) {
                  return this.taskResult;
               }

               long lastShownTime = repository.localSource.getLastShownTime();
               long minimumDelay = repository.localSource.getMinimumDelay();
               char[] charTable = BitmapUtils.charTable;
               // Example: lastShownTime 1000 and minimumDelay 500 give 1500, so at time 1400 the
               // trigger is skipped. Because the test is >=, it is still skipped at exactly 1500.
               if (lastShownTime + minimumDelay >= System.currentTimeMillis()) {
                  AppLog.verbose(this.taskTag + " execute() : device trigger was shown recently cannot show now.");
                  return this.taskResult;
               }

               AppLog.verbose(this.taskTag + " execute() : Rtt Events: " + (Set)repository.triggerEvents.obj);
               Set triggerEvents = (Set)repository.triggerEvents.obj;
               String eventName = ((Event)this.event).name;
               // Only events whose name is in the repository's trigger set go further.
               if (!triggerEvents.contains(eventName)) {
                  return this.taskResult;
               }

               Campaign campaign = repository.getCampaignToShow((Event)this.event);
               if (campaign == null) {
                  return this.taskResult;
               }

               AppLog.verbose(this.taskTag + " execute() : Eligible campaign " + campaign);
               // Stays false unless the repository config enables the SDK and both the account
               // flag and the rtt flag are set.
               boolean enabled = false;
               if (repository.getRepositoryConfig().sdkEnabled) {
                  SettingsFlag settings = SettingsFlag.INSTANCE;
                  FeatureFlags flags = SettingsFlag.flags;
                  enabled = flags.accountEnabled && flags.rttEnabled;
               }

               if (!enabled) {
                  AppLog.verbose(this.taskTag + " execute() : Account or feature is disabled. Will not make API call.");
                  return this.taskResult;
               }

               CampaignResponse response = repository.processEvent(campaign, (Event)this.event);
               // A null response falls back to an offline notification. A valid, successful
               // response with a non-empty payload replaces the campaign payload before showing
               // it. Any other response shows nothing.
               if (response == null) {
                  ReportsBatchHelper helper = new ReportsBatchHelper(4);
                  helper.processOfflineNotification(context, campaign);
               } else if (response.isSuccessful && response.isValid && BitmapUtils.hasContent(response.payload)) {
                  campaign.payload = response.payload;
                  ReportsBatchHelper helper = new ReportsBatchHelper(4);
                  ReportsBatchHelper.showNotification(helper, context, campaign);
               }
            } catch (Exception e) {
               AppLog.errorWithThrowable(this.taskTag + " execute() : ", e);
            }

            AppLog.verbose(this.taskTag + " execute() : ");
            return this.taskResult;
         // Covers kind 2 and any other value.
         default:
            try {
               AppLog.verbose(this.taskTag + " execute() : Executing Task");
               Context context = this.context;
               SdkInstances.getRepository(context).syncCampaigns();
               JobRunContext job = (JobRunContext)this.event;
               // jobComplete runs only after syncCampaigns returns normally. A sync that throws
               // skips the callback.
               if (job != null) {
                  job.callback.jobComplete(job);
               }

               AppLog.verbose(this.taskTag + " execute() : Completed Task");
            } catch (Exception e) {
               AppLog.errorWithThrowable(this.taskTag + " execute() : ", e);
            }

            return this.taskResult;
      }
   }

   @Override
   public final boolean isBlocking() {
      boolean blocking;
      switch (this.kind) {
         case 0:
         case 1:
            blocking = false;
            break;
         default:
            blocking = true;
      }

      return blocking;
   }

   @Override
   public final String getTaskType() {
      String type;
      switch (this.kind) {
         case 0:
            type = "TRACK_EVENT";
            break;
         case 1:
            type = "RTT_SHOW_RTT";
            break;
         default:
            type = "RTT_CAMPAIGN_SYNC";
      }

      return type;
   }

   public RttTask(Context context, Event event, int kind) {
      super(context);
      this.kind = kind;
      // Any kind other than 1 gets the track-event tag, while the payload is stored the same way.
      if (kind != 1) {
         this.event = event;
         this.taskTag = "Core_TrackEventTask";
         return;
      }
      this.event = event;
      this.taskTag = "RTT_1.1.00_ShowRttTask";
   }

   /**
    * The job may be null, in which case no completion callback is made after sync.
    */
   public RttTask(Context context, JobRunContext event) {
      super(context);
      this.kind = 2;
      this.event = event;
      this.taskTag = "RTT_1.1.00_CampaignSyncTask";
   }
}
