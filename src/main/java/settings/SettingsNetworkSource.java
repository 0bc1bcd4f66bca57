/*
 * Holds the settings service that the repository's background jobs receive; the constructor
 * rejects a null service.
 */
package settings;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsNetworkSource {
    public final SettingsService service;

    public SettingsNetworkSource(SettingsService settingsService) {
        Intrinsics.checkNotNullParameter(settingsService, "service");
        this.service = settingsService;
    }
}
