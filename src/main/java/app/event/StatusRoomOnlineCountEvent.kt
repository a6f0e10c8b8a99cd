package app.event

/**
 * Posted with the number of users online in the room.
 */
class StatusRoomOnlineCountEvent(val count: Int)
