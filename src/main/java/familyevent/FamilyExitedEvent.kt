package familyevent

/**
 * Posted when the user has left (or been removed from) a family.
 */
class FamilyExitedEvent
