package app.event

/**
 * Posted to refresh the match game landing screen.
 */
class RefreshLandEvent
