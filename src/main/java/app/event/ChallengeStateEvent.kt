package app.event

/**
 * Posted with the new state of a challenge.
 */
class ChallengeStateEvent(val state: Int)
