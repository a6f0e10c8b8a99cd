/*
 * Value-compared holder of one success flag, with no other state.
 */
package app.event

data class PasswordSettedEvent(val success: Boolean)
