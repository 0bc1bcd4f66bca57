package app.analytics

/** The country the build serves; the region code is its position plus one. */
enum class AppRegion {
    INDIA,
    BANGLADESH
}
