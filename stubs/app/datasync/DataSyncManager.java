/*
 * Stand-in for the marketing SDK's data sync: it batches what was tracked and sends each stored
 * batch (request id and meta completed by ReportsBatchHelper.updateBatchIfRequired) to the SDK
 * host, dropping the ones the host took.
 */
package app.datasync;

import android.content.Context;

import analytics.JsonEvent;
import app.api.ReportAddPayload;
import app.api.ReportAddRequest;
import app.api.ReportAddResponse;
import app.core.AppConfig;
import app.reports.ReportsBatchHelper;
import batch.DataBatchHelper;
import injection.CoreInjector;
import repository.AnalyticsComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public final class DataSyncManager {
    private static final DataSyncManager INSTANCE = new DataSyncManager();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private boolean stopped;

    public static DataSyncManager getInstance() {
        return INSTANCE;
    }

    /** On app close: batch and send in the background. */
    public void scheduleDataSending(Context context) {
        queueBatchingDataTask(context, 1, null);
    }

    public synchronized void queueBatchingDataTask(Context context, int syncJobId, Runnable onComplete) {
        stopped = false;
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        worker.execute(() -> {
            DataBatchHelper.getInstance().batchData(appContext);
            syncData(appContext);
            if (onComplete != null) {
                onComplete.run();
            }
        });
    }

    /** Sends the stored batches in order; stops at the first the host does not take. */
    public synchronized int syncData(Context context) {
        AnalyticsComponent repository = CoreInjector.getComponent(context, AppConfig.getInstance());
        List<String> batches = new ArrayList<>(repository.localRepository.getBatches());
        int sent = 0;
        for (int i = 0; i < batches.size() && !stopped; i++) {
            try {
                JsonEvent event = ReportsBatchHelper.getInstance().updateBatchIfRequired(context,
                        new JsonEvent(i, new JSONObject(batches.get(i))));
                JSONObject batch = event.data;
                ReportAddRequest request = new ReportAddRequest(repository.localRepository.getBaseRequest(),
                        batch.optString("MOE-REQUEST-ID"), new ReportAddPayload(batch,
                        repository.localRepository.getBaseRequest().deviceInfo.copy()), false);
                ReportAddResponse response = repository.remoteRepository.reportAdd(request);
                if (!response.isSuccess) {
                    break;
                }
                sent++;
            } catch (Exception e) {
                break;
            }
        }
        List<String> rest = repository.localRepository.getBatches();
        repository.localRepository.storeBatches(new ArrayList<>(rest.subList(Math.min(sent, rest.size()), rest.size())));
        return sent;
    }

    /**
     * Logout: what was tracked for the user (the logout event included) is batched and sent now,
     * before the SDK clears its data; nothing more is sent until the next sync is queued.
     */
    public synchronized void stop(Context context) {
        stopped = false;
        DataBatchHelper.getInstance().batchData(context);
        syncData(context);
        stopped = true;
    }

    /** Schedules the next periodic sync; a negative delay leaves it to the next app close. */
    public void scheduleNext(Context context, String appId, long delaySeconds) {
        if (delaySeconds > 0) {
            queueBatchingDataTask(context, 1, null);
        }
    }
}
