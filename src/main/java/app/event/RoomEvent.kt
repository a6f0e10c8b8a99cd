package app.event

/**
 * Posted when the live room opens another screen from the room: the room it came from.
 */
class RoomEvent(val roomId: String?)
