/*
 * Stand-in for the marketing SDK's reader of a JSON array of names into a set (empty for null).
 */
package common

import org.json.JSONArray

fun JSONArray?.parseSet(): Set<String> {
    val set = HashSet<String>()
    if (this != null) {
        for (index in 0 until length()) {
            set.add(getString(index))
        }
    }
    return set
}
