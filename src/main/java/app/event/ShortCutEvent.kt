/*
 * Wraps one non-null target string; instances compare by value.
 */
package app.event

data class ShortCutEvent(val target: String)
