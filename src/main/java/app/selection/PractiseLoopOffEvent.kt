package app.selection

/**
 * Posted when the practise screen closes with its loop turned off, so the sing screen drops the
 * loop it set from PractiseLoopSelectedEvent.
 */
class PractiseLoopOffEvent
