package familyevent

/**
 * Posted when the list of families changed.
 */
class FamilyListChangedEvent
