/*
 * Orders items by sortKey, and on equal keys puts a sticky item before a non-sticky one.
 */
package app.descriptor

abstract class SortableItem : Comparable<SortableItem> {
    abstract val sortKey: AiGiftManager
    abstract val isSticky: Boolean
    override fun compareTo(other: SortableItem): Int {
        var cmp = sortKey.compareTo(other.sortKey)
        // Equal keys with equal stickiness compare as 0.
        if (cmp == 0 && !isSticky && other.isSticky) {
            cmp = 1
        } else if (cmp == 0 && isSticky && !other.isSticky) {
            cmp = -1
        }
        return cmp
    }
}
