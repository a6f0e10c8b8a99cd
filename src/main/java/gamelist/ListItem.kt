package gamelist

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One row of the game lists: itemType picks the row's layout, data holds what it shows, and
 * isLastItem marks the last row of its group.
 */
class ListItem(override val itemType: Int, val data: Any?, val isLastItem: Boolean = false) : MultiItemEntity
