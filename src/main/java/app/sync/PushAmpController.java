/*
 * Schedules and runs background syncs of push campaigns. The constructor registers the controller
 * as a lifecycle listener, so each app-background event calls scheduleServerSync, which queues a
 * system job when the campaign manager allows sync. fetchAndShowCampaigns does the fetch itself,
 * records the sync time on success, keeps the outcome in lastSyncSuccess and hands each returned
 * message map to the push display singleton.
 */
package app.sync;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import app.campaign2.CampaignStore;
import app.core.ListenerRegistry;
import app.core2.AppLog;
import app.push.PushShower;

import campaign.CampaignManager;

import com.moengage.pushamp.internal.PushAmpSyncJob;

import remote.CampaignFetcher;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.listener.AppLifecycleListener;

import campaign.CampaignRequest;
import campaign.CampaignResult;

import utils.BitmapUtils;

public final class PushAmpController implements AppLifecycleListener {
	public final CampaignManager campaignManager;
	/**
	 * Outcome of the latest fetchAndShowCampaigns call; a disabled sync or any exception stores
	 * false.
	 */
	public boolean lastSyncSuccess = false; 
	
	public PushAmpController(CampaignManager campaignManager) {
		this.campaignManager = campaignManager;
		// Registering in the constructor means each new instance receives background callbacks
		// without a separate setup call.
		ListenerRegistry.getInstance().addListener(this);
	}
	
	@Override
	public final void onAppBackground(Context context) {
		try {
			 String str = "PushAmp_3.1.00_PushAmpController onAppBackground() : ";
			
			AppLog.verbose(str);
			scheduleServerSync(context);
		 } catch (Exception e) {
		    AppLog.errorWithThrowable("PushAmp_3.1.00_PushAmpController onAppBackground() : ", e);
		}
	}
	
	public final void fetchAndShowCampaigns(Context context, CampaignRequest request) {
		CampaignResult result;
		CampaignManager manager = this.campaignManager;
		// A null manager throws here, outside the try, so it is not turned into a failed result.
		Objects.requireNonNull(manager);
		try {
			if (!manager.isSyncEnabled()) {
				result = new CampaignResult(false);
			} else {
				result = ((CampaignFetcher) manager.fetcher).fetchCampaigns(request);
				// The last sync time moves only on success, so a failed fetch leaves it unchanged.
				if (result.success) {
					char[] chars = BitmapUtils.charTable;
					long currentTimeMillis = System.currentTimeMillis();
					((CampaignStore) manager.store).setLastSyncTime(currentTimeMillis);
				}
			}
		} catch (Exception e) {
			String tag = (String) manager.tag;
			AppLog.errorWithThrowable(tag + " fetchCampaigns() : ", e);
			result = new CampaignResult(false);
		}
		this.lastSyncSuccess = result.success;
		if (this.lastSyncSuccess) {
			List<Map<String, String>> list = result.messages;
			if (list != null) {
				AppLog.verbose("PushAmp_3.1.00_PushAmpController showPush() : Push Amp synced. Will try to show messages.");
				for (Map<String, String> map : list) {
					PushShower.getInstance().show(context, map);
				}
			}
		}
	}
	
	public final void scheduleServerSync(Context context) {
		AppLog.verbose("PushAmp_3.1.00_PushAmpController scheduleServerSync() : Will schedule server sync.");
		CampaignManager manager = this.campaignManager;
		if (!manager.isSyncEnabled()) {
			return;
		}
		long delay = manager.getSyncDelay();
		long n;
		AppLog.verbose("PushAmp_3.1.00_PushAmpController scheduleSyncJob() : scheduling sync job");
		ComponentName componentName = new ComponentName(context, PushAmpSyncJob.class);
		// With the fixed job id 20002, a new schedule call replaces any pending job with that id
		// instead of adding a second one.
		JobInfo.Builder builder = new JobInfo.Builder(20002, componentName);
		char[] chars = BitmapUtils.charTable;
    		n = 3600000;
		// The deadline is the delay plus one hour in milliseconds. A delay of 900000 gives a
		// deadline of 4500000, so the job runs between 15 and 75 minutes from now.
		long deadline = delay + n;
		builder.setOverrideDeadline(deadline);
		builder.setMinimumLatency(delay);
		// The job waits for any connection.
		builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
		// The scheduler only accepts persisted jobs from apps holding the boot-completed
		// permission, so persistence is requested just in that case.
		if (BitmapUtils.hasPermission(context, "android.permission.RECEIVE_BOOT_COMPLETED")) {
			builder.setPersisted(true);
		}
		Object systemService = context.getSystemService("jobscheduler");
		JobScheduler jobScheduler = (JobScheduler) systemService;
		// Without a scheduler service, no job is queued and nothing is logged.
		if (jobScheduler != null) {
			String sb = "PushAmp_3.1.00_PushAmpController scheduleSyncJob() : Scheduling result: "
					+ jobScheduler.schedule(builder.build());
			 AppLog.verbose(sb);
		}
	}
}
