/*
 * Each get builds a new Room database named jaldador.db from the Context the injected provider
 * gives. How often get runs, and so how many instances exist, is up to the graph that holds this
 * provider.
 */
package db;

import android.content.Context;

import androidx.room.Room;

import com.pelvonor.pagarbook.jaldador.db.AppDatabase;

import java.util.Objects;

import javax.inject.Provider;

/** The app's Room database (staff and attendance logs), one per graph. */
public final class RoomDatabaseFactory implements Provider<AppDatabase> {
    public static final String NAME = "jaldador.db";

    public final Object module;
    public final Provider<Context> contextProvider;
    public final int id;

    public RoomDatabaseFactory(Object module, Provider<Context> contextProvider, int id) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.id = id;
    }

    @Override
    public AppDatabase get() {
        Objects.requireNonNull(module);
        // build does not touch the file. Room opens it, creating it if absent, on the first
        // database access.
        return Room.databaseBuilder(contextProvider.get(), AppDatabase.class, NAME).build();
    }
}
