package app.selection

/**
 * Posted when the range screen closes with its range cleared, so the sing screen drops the range
 * it set from RangeSelectedEvent.
 */
class RangeClearedEvent
