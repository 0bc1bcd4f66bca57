/*
 * Keeps a volatile dispatcher and event sink plus a pending-item list, and at construction
 * registers a callback built around itself with the given analytics connector.
 */
package app.crashlytics;

import i9.t_2;

import java.util.ArrayList;

import s6.o_2;

public final class CrashlyticsController {
    public volatile l9.a_2 dispatcher;
    public volatile m9.b_2 eventSink;
    public final ArrayList pendingItems;

    public CrashlyticsController(ea.a_2<g9.a_2> analyticsConnector) {
        this.eventSink = new m9.c_2();
        this.pendingItems = new ArrayList<>();
        this.dispatcher = new x2.b_2();
        ((t_2) analyticsConnector).a(new o_2(this));
    }
}
