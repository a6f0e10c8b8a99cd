package app.event

/**
 * Posted when a challenge result is known.
 */
class ChallengeEvent
