/*
 * Value holder for one roomType string; instances are equal when the strings match.
 */
package app.event

data class RoomCloseEvent(val roomType: String)
