/*
 * Stand-in for the marketing SDK's holder of its one ReportsHandler.
 */
package moengage.events;

import moengage.reports.ReportsHandler;

public final class ReportsHandlerProvider {
    public static volatile ReportsHandler instance;

    private ReportsHandlerProvider() {
    }
}
