package events

/**
 * Posted when a family message arrived.
 */
class FamilyMessageEvent
