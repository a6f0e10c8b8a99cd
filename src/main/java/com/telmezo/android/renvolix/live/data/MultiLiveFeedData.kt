/*
 * A feed item that wraps any data with a type code and is compared by uniqueId.
 */
package com.telmezo.android.renvolix.live.data

class MultiLiveFeedData(
    var data: Any?,
    var type: Int,
    var uniqueId: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (other != null) {
            if (this === other) {
                return true
            }
            if (other !is MultiLiveFeedData) {
                return false
            }
            // Only a non-blank id matches: "a" equals "a", but null or blank ids never match.
            return !other.uniqueId.isNullOrBlank() && other.uniqueId == uniqueId
        }
        return false
    }
}
