package app.event

/**
 * Posted when the app moves to the foreground (true) or the background (false).
 */
class ForegroundBackgroundChangeEvent(val isForeground: Boolean)
