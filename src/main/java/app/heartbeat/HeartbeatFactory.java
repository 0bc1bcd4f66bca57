/*
 * Dependency-container factory that reads the Context from the container and returns a new
 * HeartbeatController on each create call.
 */
package app.heartbeat;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class HeartbeatFactory implements ComponentFactory {
    /**
     * One shared instance, since the factory holds no state.
     */
    public static final HeartbeatFactory INSTANCE = new HeartbeatFactory();

    @Override
    public final Object create(ComponentContainer container) {
        Context context = container.get(Context.class);
        // The requested set is not passed on to the controller
        container.setOf(Constants.class);
        return new HeartbeatController(context);
    }
}
