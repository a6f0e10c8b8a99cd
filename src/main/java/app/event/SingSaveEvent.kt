/*
 * Holds a single success flag in a data class compared by value.
 */
package app.event

data class SingSaveEvent(val success: Boolean)
