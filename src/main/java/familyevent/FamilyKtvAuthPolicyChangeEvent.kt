package familyevent

/**
 * Posted when a family's KTV room permission policy changed.
 */
class FamilyKtvAuthPolicyChangeEvent
