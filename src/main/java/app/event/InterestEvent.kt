package app.event

/**
 * Posted when the chosen interests changed.
 */
class InterestEvent
