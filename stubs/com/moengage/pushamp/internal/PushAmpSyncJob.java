/*
 * Stand-in for the marketing SDK's PushAmp background job (JobScheduler id 20002): it fetches the
 * messages waiting on the SDK host and shows them, through the project's PushAmpController.
 */
package com.moengage.pushamp.internal;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.sync.SettingsCache;
import campaign.CampaignRequest;

public class PushAmpSyncJob extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        new Thread(() -> {
            SettingsCache.getInstance().getPushAmpController(this).fetchAndShowCampaigns(this,
                    new CampaignRequest(this, false));
            jobFinished(params, false);
        }).start();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
