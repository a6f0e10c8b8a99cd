/*
 * Event telling whether the item with mvId is liked. It replaces the generated toString with its
 * own text.
 */
package event

data class MvLikeEvent(val mvId: String, val isLike: Boolean) {
    override fun toString(): String {
        return "MvLikeEvnet(mvId=$mvId, isLike=$isLike)"
    }
}
