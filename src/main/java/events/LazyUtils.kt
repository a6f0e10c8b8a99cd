package events

/**
 * Posted on the event bus after a notice to all family members was sent (FamilySendMsgActivity),
 * for screens that show the family's notices to reload them.
 */
class LazyUtils
