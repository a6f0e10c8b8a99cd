package event

/** Posted by the live-room chat on each tick of its countdown; its own subscriber refreshes the rows. */
class ChatCountdownEvent
