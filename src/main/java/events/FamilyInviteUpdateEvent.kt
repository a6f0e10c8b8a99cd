package events

/**
 * Posted when the family invitations changed.
 */
class FamilyInviteUpdateEvent
