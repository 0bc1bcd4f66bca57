/*
 * Holds one received inbox entry: campaign id, tag, received and expiry times, a payload string
 * and a click flag. The constructor fixes id at -1 and isClicked at 0, and checks no argument, so
 * any string may be null. Equality and hashing cover all seven fields, including the two the
 * constructor fixes.
 */
package analytics;

import kotlin.jvm.internal.Intrinsics;

public final class InboxData {
    public final String campaignId;
    public final long expiry;
    public final long id;
    /**
     * isClicked is the only mutable field and is part of equals and hashCode, so changing it on an
     * instance already held in a hash-based set or map leaves that instance under its old hash.
     */
    public int isClicked;
    public final String payload;
    public final long receivedTime;
    public final String tag;

    public InboxData(String campaignId, String tag, long receivedTime, long expiry, String payload) {
        // Every instance built here gets id -1, so two entries made from identical arguments
        // compare equal.
        this.id = -1L;
        this.campaignId = campaignId;
        this.isClicked = 0;
        this.tag = tag;
        this.receivedTime = receivedTime;
        this.expiry = expiry;
        this.payload = payload;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("InboxData(id=");
        sb.append(this.id);
        sb.append(", campaignId=");
        sb.append(this.campaignId);
        sb.append(", isClicked=");
        sb.append(this.isClicked);
        sb.append(", tag=");
        sb.append(this.tag);
        sb.append(", receivedTime=");
        sb.append(this.receivedTime);
        sb.append(", expiry=");
        sb.append(this.expiry);
        sb.append(", payload=");
        sb.append(this.payload);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        String campaignId = this.campaignId;
        // Starts from id, campaignId and isClicked; with id -1 the folded id term is (int)(-1 ^
        // (-1 >>> 32)) = 0, so the hash effectively begins with campaignId.
        int result = (((((int) (id ^ (id >>> 32))) * 31) + (campaignId != null ? campaignId.hashCode() : 0)) * 31) + this.isClicked;
        String tag = this.tag;
        result = (result * 31 + (tag != null ? tag.hashCode() : 0)) * 31;
        long receivedTime = this.receivedTime;
        result = (result + ((int) (receivedTime ^ (receivedTime >>> 32)))) * 31;
        long expiry = this.expiry;
        result = (result + ((int) (expiry ^ (expiry >>> 32)))) * 31;
        String payload = this.payload;
        return result + (payload != null ? payload.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof InboxData) {
                InboxData inboxData = (InboxData) other;
                if (this.id == inboxData.id && Intrinsics.areEqual(this.campaignId, inboxData.campaignId) && this.isClicked == inboxData.isClicked && Intrinsics.areEqual(this.tag, inboxData.tag) && this.receivedTime == inboxData.receivedTime && this.expiry == inboxData.expiry && Intrinsics.areEqual(this.payload, inboxData.payload)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
