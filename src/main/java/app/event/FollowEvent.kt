package app.event

/**
 * Posted when a follow from the playback screen ends.
 */
class FollowEvent
