/*
 * Value holder for one success flag; instances are equal when the flags match.
 */
package app.event

data class ThirdPartCardEvent(val success: Boolean)
