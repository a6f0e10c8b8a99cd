package familyevent

/**
 * Posted when a family's information changed and screens showing it should reload it.
 */
class FamilyInfoRefreshEvent
