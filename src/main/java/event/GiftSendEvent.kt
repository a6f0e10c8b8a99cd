package event

/** Posted when the game room sends a gift (the room's gift panels and inputs close on it). */
class GiftSendEvent
