package app.event

/**
 * Posted (sticky) with whether the login history has entries.
 */
class SuccessEvent(val isSuccess: Boolean)
