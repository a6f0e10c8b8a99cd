package refresh

/**
 * Posted over EventBus between the poke rank screen and its tabs: RefreshEvent(true[, force]) asks
 * the shown tab to load again, RefreshEvent(false) tells the parent that a tab's load has ended.
 */
class RefreshEvent(val needRefresh: Boolean, val forceRefresh: Boolean = false) {

    val shouldRefresh: Boolean
        get() = needRefresh

    /** A request to load; it does not end the parent's refresh indicator. */
    val isSilent: Boolean
        get() = needRefresh

    val isFinished: Boolean
        get() = !needRefresh
}
