package app.event

/**
 * Posted to refresh the message tab.
 */
class MessageTabRefreshEvent
