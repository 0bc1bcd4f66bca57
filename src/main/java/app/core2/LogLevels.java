/*
 * Two-way lookup between log level names and the numeric priorities used by AndroidLogger and
 * AppLog, from 0 for no_log up to 5 for verbose. Both maps are filled once, in the static
 * initializer, with the same six pairs in opposite directions.
 */
package app.core2;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class LogLevels {

    public static final HashMap<Integer, String> namesByLevel;

    public static final HashMap<String, Integer> levelsByName;

    static {
        Pair[] arr = new Pair[]{
                new Pair("no_log", 0),
                new Pair("error", 1),
                new Pair("warn", 2),
                new Pair("info", 3),
                new Pair("debug", 4),
                new Pair("verbose", 5)
        };
        levelsByName = MapsKt.hashMapOf(arr);

        arr = new Pair[]{
                new Pair(0, "no_log"),
                new Pair(1, "error"),
                new Pair(2, "warn"),
                new Pair(3, "info"),
                new Pair(4, "debug"),
                new Pair(5, "verbose")
        };
        namesByLevel = MapsKt.hashMapOf(arr);
    }
}
