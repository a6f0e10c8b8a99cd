package familyevent

/**
 * Posted when a member was removed from a family.
 */
class FamilyRemoveMemberEvent
