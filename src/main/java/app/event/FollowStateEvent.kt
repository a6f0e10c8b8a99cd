package app.event

/**
 * Posted when a follow state changed somewhere, so lists can refresh.
 */
class FollowStateEvent
