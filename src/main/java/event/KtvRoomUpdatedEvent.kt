package event

/** Posted when the owner saves the KTV room's edited info (CreateKtvActivity). */
class KtvRoomUpdatedEvent
