/*
 * Click callbacks for avatar menu pages. Each receives the page position, a separate realPagePos,
 * the item position and its AvatarMenuItem, and suit clicks also pass whether the item is
 * selected.
 */
package avatar.callback

import menu.AvatarMenuItem

interface PageItemClickListener {
    fun onChipCreateClick(pagePos: Int, realPagePos: Int, itemPos: Int, data: AvatarMenuItem)

    fun onChipProgressClick(pagePos: Int, realPagePos: Int, itemPos: Int, data: AvatarMenuItem)

    fun onLotteryClick(pagePos: Int, realPagePos: Int, itemPos: Int, data: AvatarMenuItem)

    fun onGroupClick(pagePos: Int, realPagePos: Int, itemPos: Int, data: AvatarMenuItem)

    fun onSuitClick(pagePos: Int, realPagePos: Int, itemPos: Int, data: AvatarMenuItem, selected: Boolean)
}
