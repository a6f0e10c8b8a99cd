package loungeevents

/** Posted on the event bus when the lounge role push makes the local account the lounge's anchor (role 1). */
class LoungeRoleAnchorEvent
