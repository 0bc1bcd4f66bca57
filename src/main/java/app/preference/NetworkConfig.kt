/*
 * Typed reads over one SharedPreferences. Strings, ints, booleans, floats and longs are read
 * directly, and any other type is decoded by Gson from a JSON string stored under the key.
 */
package app.preference

import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * The app's preference wrapper over the "MyPREFERENCES" file, with Gson for stored objects.
 * Java code reads the preferences as either `sharedPreferences` or `preferences` (one object).
 */
class NetworkConfig(@JvmField val sharedPreferences: SharedPreferences, @JvmField val gson: Gson) {
    @JvmField val preferences: SharedPreferences = sharedPreferences
    /**
     * A single editor is made at construction and shared; changes through it take effect only once
     * applied or committed.
     */
    @JvmField val editor: SharedPreferences.Editor = sharedPreferences.edit()

    fun getString(key: String, defaultValue: String? = null): String? = sharedPreferences.getString(key, defaultValue)

    fun getInt(key: String, defaultValue: Int = 0): Int = sharedPreferences.getInt(key, defaultValue)

    /**
     * T is reified, so its class picks the branch. For example, get<Int>("k") with no default
     * calls getInt("k", 0), so a missing key gives 0, not null. Booleans, floats and longs
     * likewise fall back to false, 0f and 0L.
     */
    inline fun <reified T> get(key: String, defaultValue: T? = null): T? = when (T::class) {
        // Only the String branch passes a null default through, so a missing string key returns
        // null.
        String::class -> sharedPreferences.getString(key, defaultValue as String?) as T?
        Int::class -> sharedPreferences.getInt(key, defaultValue as Int? ?: 0) as T?
        Boolean::class -> sharedPreferences.getBoolean(key, defaultValue as Boolean? ?: false) as T?
        Float::class -> sharedPreferences.getFloat(key, defaultValue as Float? ?: 0f) as T?
        Long::class -> sharedPreferences.getLong(key, defaultValue as Long? ?: 0L) as T?
        else -> sharedPreferences.getString(key, null)?.let {
            // A missing key skips decoding and returns defaultValue. A JSON null also decodes to
            // null and falls through to defaultValue.
            try {
                gson.fromJson(it, T::class.java)
            } catch (e: Exception) {
                // Any decode error, such as a string Gson cannot map to T, becomes
                // IllegalArgumentException, and the original exception is not kept as its cause.
                throw IllegalArgumentException("Object storaged with key $key is instanceof other class")
            }
        } ?: defaultValue
    }
}
