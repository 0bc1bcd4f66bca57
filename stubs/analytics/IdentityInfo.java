/*
 * Stand-in for the marketing SDK's identity of the app user sent with each batch: the SDK's
 * unique id (part of the request id), the app's user id and segment id.
 */
package analytics;

public final class IdentityInfo {
    public final String uniqueId;
    public final String userId;
    public final String segmentId;

    public IdentityInfo(String uniqueId, String userId, String segmentId) {
        this.uniqueId = uniqueId;
        this.userId = userId;
        this.segmentId = segmentId;
    }
}
