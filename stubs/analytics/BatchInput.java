/*
 * Stand-in for what the marketing SDK's batching hands ReportsBatchHelper.createBatch: the data
 * points of the batch, its meta (PushPayload) and the user's identity.
 */
package analytics;

import java.util.List;

public final class BatchInput {
    public final List<DataPoint> dataPoints;
    public final PushPayload meta;
    public final IdentityInfo identity;

    public BatchInput(List<DataPoint> dataPoints, PushPayload meta, IdentityInfo identity) {
        this.dataPoints = dataPoints;
        this.meta = meta;
        this.identity = identity;
    }
}
