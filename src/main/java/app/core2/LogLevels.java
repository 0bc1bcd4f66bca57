package app.core2;

import java.util.HashMap;

import tg.q;

public final class LogLevels {

    public static final HashMap<Integer, String> namesByLevel;

    public static final HashMap<String, Integer> levelsByName;

    static {
        // Levels 0 to 5 by name. Both maps must hold the same pairs in opposite directions so
        // lookups round-trip, e.g. "warn" to 2 and back to "warn".
        sg.e_2[] arr = new sg.e_2[]{
                new sg.e_2("no_log", 0),
                new sg.e_2("error", 1),
                new sg.e_2("warn", 2),
                new sg.e_2("info", 3),
                new sg.e_2("debug", 4),
                new sg.e_2("verbose", 5)
        };
        levelsByName = q.V(arr);

        arr = new sg.e_2[]{
                new sg.e_2(0, "no_log"),
                new sg.e_2(1, "error"),
                new sg.e_2(2, "warn"),
                new sg.e_2(3, "info"),
                new sg.e_2(4, "debug"),
                new sg.e_2(5, "verbose")
        };
        namesByLevel = q.V(arr);
    }
}
