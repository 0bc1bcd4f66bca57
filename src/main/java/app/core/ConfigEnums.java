/*
 * Maps small integer codes to checked levels or to readable names, each method testing the code
 * against a fixed run of cases in turn.
 */
package app.core;

public final class ConfigEnums {
    // Accepts only the values 1 to 4; anything else throws.
    public static int normalizeLevel(int i) {
        boolean z2;
        if (i == 1) {
            return 1;
        }
        if (i == 2) {
            return 2;
        }
        if (i == 3) {
            return 3;
        }
        if (i != 4) {
            z2 = false;
        } else {
            z2 = true;
        }
        if (z2) {
            return 4;
        }
        // Throwing null raises a NullPointerException, so callers see that type rather than an
        // argument error.
        throw null;
    }

    /**
     * Names the trigger for codes 1 to 6; for example, 5 gives EVENT_THRESHOLD, and any other code
     * throws a NullPointerException through throw null.
     */
    public static String triggerName(int i) {
        boolean z5;
        boolean z6;
        if (i == 1) {
            return "EXPLICIT";
        }
        if (i == 2) {
            return "TIMER";
        }
        if (i == 3) {
            return "SESSION_CHANGE";
        }
        if (i == 4) {
            return "PERSISTED_EVENTS";
        }
        if (i != 5) {
            z6 = false;
        } else {
            z6 = true;
        }
        if (z6) {
            return "EVENT_THRESHOLD";
        }
        if (i != 6) {
            z5 = false;
        } else {
            z5 = true;
        }
        if (z5) {
            return "EAGER_FLUSHING_EVENT";
        }
        throw null;
    }

    /**
     * Unlike the other two methods, this one never throws: codes 1 to 3 give DATA_CENTER_1 to
     * DATA_CENTER_3, and anything else, such as 0, returns the four-letter text null rather than a
     * null reference.
     */
    public static String dataCenterName(int i) {
        String str;
        boolean z4;
        boolean z5;
        if (i == 1) {
            str = "DATA_CENTER_1";
        } else {
            if (i != 2) {
                z5 = false;
            } else {
                z5 = true;
            }
            if (z5) {
                str = "DATA_CENTER_2";
            } else {
                if (i != 3) {
                    z4 = false;
                } else {
                    z4 = true;
                }
                if (z4) {
                    str = "DATA_CENTER_3";
                } else {
                    str = "null";
                }
            }
        }
        return str;
    }
}
