/*
 * Stand-in for the marketing SDK's link to its cards module: loadHandler() loads the module by
 * name, and the core clears its cards on logout. The module is not part of this app, so the
 * handler is null.
 */
package support.sdk;

public interface DynamicTarget {
    void clear();

    static DynamicTarget loadHandler() {
        try {
            return (DynamicTarget) Class.forName("com.moengage.cards.internal.CardHandlerImpl").newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
