/*
 * Value holder for one gotoMain flag; instances are equal when the flags match.
 */
package app.event

data class MainPageEvent(val gotoMain: Boolean)
