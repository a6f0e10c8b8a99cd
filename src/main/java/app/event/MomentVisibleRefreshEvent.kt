/*
 * Pairs an id with a visibility type and a nullable publish-expiry value that defaults to 0.
 */
package app.event

data class MomentVisibleRefreshEvent(
        val mvId: Long,
        val mvVisibleType: Int,
        val mvPublishExpire: Int? = 0
)
