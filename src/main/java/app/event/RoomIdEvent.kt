/*
 * Holds a nullable room id; a plain class, so equality is by reference, not value.
 */
package app.event

class RoomIdEvent(val roomId: String?)
