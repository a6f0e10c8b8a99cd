package event

/** Posted when the live room's chat asks the room views to refresh. */
class RoomRefreshEvent
