/*
 * Holds a status message with an optional IP and a type that defaults to -1.
 */
package app.status

data class StatusMessage(
        var ip: String? = null,
        var message: String? = null,
        val type: Int = -1
)
