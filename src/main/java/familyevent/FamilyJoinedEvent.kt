package familyevent

/**
 * Posted when the user has joined a family.
 */
class FamilyJoinedEvent
