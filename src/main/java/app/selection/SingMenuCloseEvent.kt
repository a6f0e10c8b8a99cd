package app.selection

/**
 * Posted when a sing menu panel closes, so the sing screen can restore its own controls.
 */
class SingMenuCloseEvent
