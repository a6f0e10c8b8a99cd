/*
 * Callbacks for moving an item between positions and for dismissing one.
 */
package dragdrop

interface ItemTouchListener {
  fun onItemMove(fromPosition: Int, toPosition: Int)
  fun onItemDismiss(position: Int)
}
