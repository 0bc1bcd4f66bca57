/*
 * Singleton serving three roles: as a flag supplier its get returns a stored long setting narrowed
 * to int, as a Gson ObjectConstructor it builds an empty TreeSet, and as a file orchestrator it
 * yields no files, returning null from each lookup.
 */
package app.compliance;

import com.google.gson.internal.ObjectConstructor;

import java.io.File;
import java.util.Set;
import java.util.TreeSet;

import settings.AppSettings;

import app.tracking.AttributeTracker;

import values.FlagSupplier;
import values.PrefKey;
import values.PrefKeys;

import storage.FileOrchestrator;

public final class NullStorageProvider implements ObjectConstructor, FlagSupplier, FileOrchestrator {

    public static volatile AttributeTracker tracker;
    public static final NullStorageProvider INSTANCE;

    static {
        INSTANCE = new NullStorageProvider();
    }

    @Override
    public Object get() {
        PrefKey<Long> flag = PrefKeys.defaultKey;
        // The int cast keeps only the low 32 bits, so a stored 4294967297 comes back as 1.
        return Integer.valueOf(((int) AppSettings.instance.get().getLongValue()));
    }

    @Override
    public File getReadableFile(Set set) {
        return null;
    }

    @Override
    public File getRootDir() {
        return null;
    }

    @Override
    public File getWritableFile(int index) {
        return null;
    }

    @Override
    public Object construct() {
        // A new empty set per call; elements later added are kept in natural order and must be
        // mutually comparable.
        return new TreeSet<>();
    }
}
