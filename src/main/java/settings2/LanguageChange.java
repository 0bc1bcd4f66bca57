/*
 * Immutable Gson payload that carries a numeric language under the JSON key "language" and
 * compares by that number.
 */
package settings2;


import com.google.gson.annotations.SerializedName;

public final class LanguageChange {
    @SerializedName("language")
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
        // The int itself is the hash, so equal languages always hash alike; for example, language
        // 3 hashes to 3.
        return this.language;
    }

    @Override
    public final String toString() {
        return new StringBuilder("LanguageChange(language=").append(this.language).append(')').toString();
    }
}
