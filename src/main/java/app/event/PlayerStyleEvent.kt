/*
 * Value-compared holder of a single Int style code, nothing else.
 */
package app.event

data class PlayerStyleEvent(val style: Int)
