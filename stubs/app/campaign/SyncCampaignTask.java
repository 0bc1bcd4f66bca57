/*
 * Stand-in for the marketing SDK's config sync: it asks the SDK host for the account's config,
 * stores it and applies it (SettingsFlag.loadRemoteConfig, parsed by the project's
 * CampaignManager).
 */
package app.campaign;

import android.content.Context;

import app.api.ConfigApiRequest;
import app.api.ConfigApiResponse;
import app.core.AppConfig;
import app.task.Task;
import app.task.TaskResult;
import injection.CoreInjector;
import repository.AnalyticsComponent;

public final class SyncCampaignTask extends Task {
    public SyncCampaignTask(Context context) {
        super(context);
    }

    @Override
    public String getTaskName() {
        return "SYNC_CONFIG";
    }

    @Override
    public TaskResult execute() {
        AnalyticsComponent repository = CoreInjector.getComponent(context, AppConfig.getInstance());
        ConfigApiResponse response = repository.remoteRepository.configApi(
                new ConfigApiRequest(repository.localRepository.getBaseRequest()));
        if (response.isSuccessful) {
            repository.localRepository.storeRemoteConfig(response.configApiData.responseString);
            SettingsFlag.loadRemoteConfig(context);
            taskResult.success = true;
        }
        return taskResult;
    }
}
