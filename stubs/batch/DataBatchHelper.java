/*
 * Stand-in for the marketing SDK's batching step: the data points tracked so far become one
 * batch (built by the project's ReportsBatchHelper.createBatch) that waits in the local store
 * until app.datasync.DataSyncManager sends it.
 */
package batch;

import android.content.Context;

import analytics.BatchInput;
import analytics.DataPoint;
import analytics.PushPayload;
import app.analytics2.Core_AnalyticsHelper;
import app.core.AppConfig;
import app.reports.ReportsBatchHelper;
import injection.CoreInjector;
import repository.AnalyticsComponent;

import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public final class DataBatchHelper {
    private static final DataBatchHelper INSTANCE = new DataBatchHelper();

    public static DataBatchHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void batchData(Context context) {
        AnalyticsComponent repository = CoreInjector.getComponent(context, AppConfig.getInstance());
        List<DataPoint> points = repository.localRepository.getDataPoints();
        if (points.isEmpty()) {
            return;
        }
        PushPayload meta = new PushPayload(null, UUID.randomUUID().toString(),
                String.valueOf(System.currentTimeMillis()), Core_AnalyticsHelper.getInstance(context).session,
                repository.localRepository.isDeviceAddPending());
        JSONObject batch = ReportsBatchHelper.getInstance().createBatch(new BatchInput(points, meta,
                repository.getRequestInfo()));
        if (batch == null) {
            return;
        }
        List<String> batches = repository.localRepository.getBatches();
        batches.add(batch.toString());
        repository.localRepository.storeBatches(batches);
        repository.localRepository.removeDataPoints(points.size());
    }
}
