/*
 * Stand-in for the marketing SDK's names of its app-status codes (1 INSTALL, 2 UPDATE).
 */
package status;

public final class AppStatusNames {
    private AppStatusNames() {
    }

    public static String nameOf(int appStatus) {
        return appStatus == 1 ? "INSTALL" : appStatus == 2 ? "UPDATE" : "UNKNOWN";
    }
}
