/*
 * Stand-in for the marketing SDK's holder of the app's "data cleared" callback (none by default).
 */
package app.compliance;

public final class ComplianceCallbacks {
    private static final ComplianceCallbacks INSTANCE = new ComplianceCallbacks();
    public Listener listener;

    public static ComplianceCallbacks getInstance() {
        return INSTANCE;
    }

    public interface Listener {
        void onDataCleared();
    }
}
