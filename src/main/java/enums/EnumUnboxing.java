package enums;

/** Helpers for enums kept as their region code (position plus one), as LocaleHelperKt switches on them. */
public final class EnumUnboxing {
    private EnumUnboxing() {
    }

    /** The position of the constant a code stands for. */
    public static int ordinal(int code) {
        return code - 1;
    }

    /** One slot per constant of an enum with that many constants. */
    public static int[] values(int count) {
        return new int[count];
    }
}
