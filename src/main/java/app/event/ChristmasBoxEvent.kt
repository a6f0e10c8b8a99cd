package app.event

/**
 * Posted when the Christmas box may be shown.
 */
class ChristmasBoxEvent
