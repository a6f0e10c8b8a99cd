/*
 * Pairs a previous and a new game id with their game beans; equality and the hash use only the two
 * ids and ignore both beans.
 */
package app.liveroom2

class SocialGameChangeBean(
    val lastGameId: String?,
    private val lastGameBean: SocialGameBean?,
    var newGameId: String?,
    val newGameBean: SocialGameBean?
) {

    override fun equals(other: Any?): Boolean {
        if (other !is SocialGameChangeBean) return false
        return this.lastGameId == other.lastGameId && this.newGameId == other.newGameId
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a null String? returns 0, so a null lastGameId adds nothing here.
        var result = lastGameId.hashCode()
        result = 31 * result + (newGameId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SocialGameChangeBean(lastGameId=$lastGameId, lastGameBean=$lastGameBean, " +
            "newGameId=$newGameId, newGameBean=$newGameBean)"
    }

}
