package settings2;

import android.support.v4.media.d_2;

import pa.b_2;

/**
 * Value object holding one language int. equals and hashCode depend on that int alone, so equal
 * values hash alike.
 */
public final class LanguageChange {
    @b_2("language")
    private final int language;

    public LanguageChange(int language) {
        this.language = language;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LanguageChange)) {
            return false;
        }
        LanguageChange languageChange = (LanguageChange) other;
        return this.language == languageChange.language;
    }

    @Override
    public final int hashCode() {
        return this.language;
    }

    @Override
    public final String toString() {
        return d_2.a("LanguageChange(language=").append(this.language).append(')').toString();
    }
}
