package app.inapp.trigger;

import triggers.SyncRequest;
import triggers.SyncResult;
import triggers.UisRequest;
import triggers.UisResult;

public interface UisTriggerRepository {
    SyncResult syncCampaigns2(SyncRequest request);

    UisResult fetchUserInSegment(UisRequest request);
}
