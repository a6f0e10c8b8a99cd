package loungeevents

/** Posted on the event bus when the lounge role push makes the local account a lounge member (role 0). */
class LoungeRoleMemberEvent
