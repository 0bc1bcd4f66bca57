/*
 * Stand-in for the marketing SDK's holder of its real-time trigger repository: the project's
 * RttRepository over the project's API client (TriggerApiParser) and the SQLite store.
 */
package app.rtt;

import android.content.Context;

import app.core.AppConfig;
import app.inapp.trigger.TriggerApiParser;
import app.rtt.repository.RttRepository;
import app.sync.SettingsCache;
import parsing.ActionParser;
import storage.CampaignStorage;

public final class SdkInstances {
    private static RttRepository repository;

    private SdkInstances() {
    }

    public static synchronized RttRepository getRepository(Context context) {
        if (repository == null) {
            CampaignStorage storage = new CampaignStorage(context);
            SettingsCache triggerEvents = new SettingsCache(0);
            triggerEvents.obj = storage.getTriggerEventSet();
            repository = new RttRepository(new TriggerApiParser(new ActionParser(0)), storage, triggerEvents,
                    AppConfig.getInstance());
        }
        return repository;
    }
}
