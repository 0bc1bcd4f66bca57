/*
 * Holds the lead-capture service for later use and rejects a null service at construction.
 */
package app.jalroro;

import kotlin.jvm.internal.Intrinsics;

public final class JalroRoRepository {

    public final JalroRoService service;

    public JalroRoRepository(JalroRoService service) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
    }

}
