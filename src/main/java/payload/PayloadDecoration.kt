/*
 * Holds the delimiters for joining payload items, with UTF-8 byte forms computed once at
 * construction.
 */
package payload

data class PayloadDecoration(val prefix: CharSequence, val suffix: CharSequence, val separator: CharSequence) {
    val separatorBytes: ByteArray = separator.toString().toByteArray(Charsets.UTF_8)
    val prefixBytes: ByteArray = prefix.toString().toByteArray(Charsets.UTF_8)
    val suffixBytes: ByteArray = suffix.toString().toByteArray(Charsets.UTF_8)

    companion object {
        // Wraps items in brackets with commas between them.
        val JSON_ARRAY = PayloadDecoration(prefix = "[", suffix = "]", separator = ",")
        // No wrapping, one item per line.
        val LINES = PayloadDecoration(prefix = "", suffix = "", separator = "\n")
    }
}
