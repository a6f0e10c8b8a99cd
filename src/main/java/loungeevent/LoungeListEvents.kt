package loungeevent

/** Posted when the user joins a lounge; the lounge lists reload. */
class LoungeMemberJoinEvent

/** Posted when the user leaves a lounge; the lounge lists reload. */
class LoungeMemberExitEvent

/** Posted when a lounge is deleted; the lounge lists reload. */
class LoungeDeleteSuccessEvent
