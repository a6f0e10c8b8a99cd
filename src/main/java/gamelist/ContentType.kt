package gamelist

/**
 * The load state of a paged list: loading, nothing to show, the last page shown, a page shown
 * with more to come, or a failed load. Some emitters use the other names below for the same
 * states.
 */
enum class ContentType {
    Loading, Empty, NoMoreData, Complete, Fail;

    companion object {
        @JvmField
        val LoadFailed = Fail

        @JvmField
        val NoMore = NoMoreData

        @JvmField
        val HasMore = Complete
    }
}
