package event

/** Posted when a web page closes the main bottom bar. */
class CloseBottomBarEvent

/** Posted when a match-game web page needs the user to sign in. */
class LiveMatchGameLoginEvent
