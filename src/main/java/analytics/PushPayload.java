/*
 * Carries an app's push token and secondary token, together with an optional session and an isNew
 * flag. The three-argument constructor leaves session null and isNew false, while the
 * five-argument constructor sets every field.
 */
package analytics;

public final class PushPayload {
    public final AppInfo appInfo;
    public final boolean isNew;
    public final Session session;
    public String token;
    public String secondaryToken;

    public PushPayload(AppInfo appInfo, String token, String secondaryToken) {
        this.appInfo = appInfo;
        this.token = token;
        this.secondaryToken = secondaryToken;
        this.session = null;
        this.isNew = false;
    }

    /**
     * Equality compares appInfo, token, secondaryToken and session, treating two nulls as equal
     * for every field except token; isNew is not compared.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PushPayload.class != obj.getClass()) {
            return false;
        }
        PushPayload pushPayload = (PushPayload) obj;
        AppInfo ownAppInfo = this.appInfo;
        if (ownAppInfo != null ? !ownAppInfo.equals(pushPayload.appInfo) : pushPayload.appInfo != null) {
            return false;
        }
        // token is dereferenced directly, so it must be non-null on this side.
        if (!this.token.equals(pushPayload.token)) {
            return false;
        }
        String ownSecondaryToken = this.secondaryToken;
        if (ownSecondaryToken != null ? !ownSecondaryToken.equals(pushPayload.secondaryToken) : pushPayload.secondaryToken != null) {
            return false;
        }
        Session ownSession = this.session;
        Session otherSession = pushPayload.session;
        // This follows the same null-safe rule: the sessions match if both are null or if the own
        // session equals the other.
        return ownSession != null ? ownSession.equals(otherSession) : otherSession == null;
    }

    public PushPayload(AppInfo appInfo, String token, String secondaryToken, Session session, boolean isNew) {
        this.appInfo = appInfo;
        this.token = token;
        this.secondaryToken = secondaryToken;
        this.session = session;
        this.isNew = isNew;
    }
}
