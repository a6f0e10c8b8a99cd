package app.event

/**
 * Posted to clear the gifts that the live room is showing.
 */
class ClearGiftsEvent
