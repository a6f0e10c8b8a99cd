package app.event

/**
 * Posted when the current account logs out. Carries no data.
 */
class LogoutEvent
