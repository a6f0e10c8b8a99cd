package event

/**
 * Posted when members were made family managers (admins), so the managers list reloads.
 */
class AddFamilyManagerSuccessEvent
