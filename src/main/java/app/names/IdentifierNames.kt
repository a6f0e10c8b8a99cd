/*
 * Builds numbered context-receiver names, and sanitizes strings by replacing each non-letter,
 * non-digit character with an underscore.
 */
package app.names

object IdentifierNames {
    private val nonWordPattern = Regex("[^\\p{L}\\p{Digit}]")

    @JvmStatic
    fun contextReceiverIdentifier(index: Int): Name {
        return Name.identifier("_context_receiver_$index")
    }

    @JvmStatic
    fun replaceNonAlphanumeric(name: String): String =
        name.replace(nonWordPattern, "_")
}
