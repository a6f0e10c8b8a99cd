package event

/** Posted once a second by the game chat's timer; the subscriber refreshes its countdowns. */
class RefreshCountdownEvent
