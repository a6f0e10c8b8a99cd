package commentevent

/** Posted when the MV's gift ranking changes, so the comment page reloads its ranking header. */
class RankingGiftUpdateEvent
