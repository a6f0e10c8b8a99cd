package app.event

/**
 * Posted when a login screen finishes: from names the screen.
 */
class FromSourceEvent(val from: String)
