/*
 * Chooses and saves the app language, and builds a Context that uses it. The language is kept as
 * Gson JSON under KEY_SHARED_PREF_LANGUAGE in MyPREFERENCES: getSavedLanguage reads it and
 * saveLanguage writes it. getDefaultLanguages gives the fallback list, and it and getSavedLanguage
 * both branch on the ordinal EnumUnboxing derives from AppUtils.getRegionCode(). wrapContext ties
 * these together and returns a configuration context whose locale is bn or en.
 */
package app.language;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pelvonor.pagarbook.jaldador.onboarding.selectLanguage.Language;

import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

import app.analytics.AppUtils;
import enums.EnumUnboxing;
import kotlin.jvm.internal.Intrinsics;

public final class LocaleHelperKt {
    public static final Context wrapContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Falls back to the first default language when nothing is saved. Ordinals 0 and 1 both do
        // this, and any other ordinal throws NoWhenBranchMatchedException.
        Language savedLanguage = getSavedLanguage(context);
        if (savedLanguage == null) {
            int regionCode = AppUtils.INSTANCE.getRegionCode();
            switch (EnumUnboxing.ordinal(regionCode)) {
                case 0:
                    savedLanguage = (Language) CollectionsKt.first(getDefaultLanguages());
                    break;
                case 1:
                    savedLanguage = (Language) CollectionsKt.first(getDefaultLanguages());
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

        }

        // Only the code "bn" maps to a bn locale; every other code, including unknown ones, maps
        // to en.
        Locale locale = Intrinsics.areEqual(savedLanguage.getCode(), "bn") ? new Locale("bn") : new Locale("en");
        // Also changes the process-wide default locale, not only the returned context.
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        // The passed context is left unchanged, so callers must use the returned one.
        Context localizedContext = context.createConfigurationContext(config);
        Intrinsics.checkNotNullExpressionValue(localizedContext, "context.let {\n        va\u2026ale)\n            })\n    }");
        return localizedContext;
    }

    public static final Language getSavedLanguage(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int regionCode = AppUtils.INSTANCE.getRegionCode();
        // WhenMappings turns ordinal 0 into 1 and ordinal 1 into 2. With ordinal 0, English is
        // written before the read, so this method then returns English unless its JSON fails to
        // parse.
        switch (WhenMappings.$EnumSwitchMapping$0[EnumUnboxing.ordinal(regionCode)]) {
            case 1:
                saveLanguage(context, new Language(0, "en", "English", "Use in English", "En"));
                break;
            default:
                break;
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
        // A missing key gives null, which wrapContext then replaces with a default language.
        String json = sharedPreferences.getString("KEY_SHARED_PREF_LANGUAGE", null);
        if (json != null) {
            try {
                Gson gson = new Gson();
                return gson.fromJson(json, Language.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
                return null;
            }
        }

        return null;
    }

    public static final List getDefaultLanguages() {
        int regionCode = AppUtils.INSTANCE.getRegionCode();
        List languages;
        // Ordinal 1 maps to case 2 and yields two languages with bn first, so wrapContext defaults
        // to bn there. Every other ordinal yields English alone.
        switch (WhenMappings.$EnumSwitchMapping$0[EnumUnboxing.ordinal(regionCode)]) {
            case 2:
                languages = CollectionsKt.listOf(new Language[]{new Language(1, "bn", "\u09ac\u09be\u0982\u09b2\u09be", (String) null, (String) null), new Language(0, "en", "English", "Use in English", "En")});
                break;
            default:
                // This English entry has id 1, while the English entries built elsewhere in this
                // class use id 0.
                languages = CollectionsKt.listOf(new Language(1, "en", "English", "Use in English", "En"));
                break;
        }
        return languages;
    }

    public static final void saveLanguage(Context context, Language language) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
        String json = new Gson().toJson(language);
        // apply writes to disk asynchronously, but the in-memory value is visible to the next
        // getString at once.
        sharedPreferences.edit()
                .putString("KEY_SHARED_PREF_LANGUAGE", json)
                .apply();
    }

    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            // Sized by EnumUnboxing.values(2). Entries past index 1 stay 0 and fall to the default
            // branches.
            int[] mapping = new int[EnumUnboxing.values(2).length];
            mapping[0] = 1;
            mapping[1] = 2;
            $EnumSwitchMapping$0 = mapping;
        }
    }
}
