/*
 * Contract for the two trigger calls: syncing trigger campaigns and checking one campaign's
 * segment membership.
 */
package app.inapp.trigger;

import triggers.SyncRequest;
import triggers.SyncResult;
import triggers.UisRequest;
import triggers.UisResult;

public interface UisTriggerRepository {
    SyncResult requestCampaignSync(SyncRequest request);

    UisResult fetchUserInSegment(UisRequest request);
}
