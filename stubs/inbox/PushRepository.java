/*
 * Stand-in for the marketing SDK's push repository; its local part is the inbox store.
 */
package inbox;

import app.core.AppConfig;

public final class PushRepository {
    public final LocalPushRepository localRepository;
    public final AppConfig config;

    public PushRepository(LocalPushRepository localRepository, AppConfig config) {
        this.localRepository = localRepository;
        this.config = config;
    }
}
