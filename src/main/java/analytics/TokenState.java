/*
 * Records whether the FCM token and the secondary token have been sent, as an immutable pair of
 * flags with value-based equality.
 */
package analytics;

public final class TokenState {
    public final boolean hasSentFcmToken;
    public final boolean hasSentSecondaryToken;

    @Override // java.lang.Object
    public final String toString() {
        return new StringBuilder("TokenState(hasSentFcmToken=").append(this.hasSentFcmToken).append(", hasSentSecondaryToken=").append(this.hasSentSecondaryToken).append(")").toString();
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TokenState) {
                TokenState tokenState = (TokenState) obj;
                // Two states are equal only when both flags match.
                if (this.hasSentFcmToken == tokenState.hasSentFcmToken && this.hasSentSecondaryToken == tokenState.hasSentSecondaryToken) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Each flag maps to 1 or 0 and the result is fcm * 31 + secondary, so the four states hash
        // to 0, 1, 31 and 32 and never collide.
        int fcmHash = this.hasSentFcmToken ? 1 : 0;
        int result = fcmHash * 31;
        int secondaryHash = this.hasSentSecondaryToken ? 1 : 0;
        return secondaryHash + result;
    }

    public TokenState(boolean hasSentFcmToken, boolean hasSentSecondaryToken) {
        this.hasSentFcmToken = hasSentFcmToken;
        this.hasSentSecondaryToken = hasSentSecondaryToken;
    }
}
