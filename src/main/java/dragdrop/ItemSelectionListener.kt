/*
 * Callbacks for an item becoming selected and for its selection clearing.
 */
package dragdrop

import android.content.Context

interface ItemSelectionListener {
  fun onItemSelected(ctx: Context)
  fun onItemClear(ctx: Context)
}
