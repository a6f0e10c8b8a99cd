package app.event

/**
 * Posted when preparing a bill failed, with the error.
 */
class BillPrepareFailedEvent(val error: Throwable)
