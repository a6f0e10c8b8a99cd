package app.event

/**
 * Posted to finish screens that must close; force finishes them even when busy.
 */
class ForceFinishEvent(val force: Boolean = false)
