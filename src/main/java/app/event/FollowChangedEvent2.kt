package app.event

/**
 * Posted when the follow relation of the current account to the user tUid changes to relation.
 */
class FollowChangedEvent2(val tUid: String?, val relation: Int) {
    val uid: String?
        get() = tUid
}
