package app.event

/**
 * Posted when the lucky bag of the room changed and the next one may be shown.
 */
class LuckyBagUpdateEvent
