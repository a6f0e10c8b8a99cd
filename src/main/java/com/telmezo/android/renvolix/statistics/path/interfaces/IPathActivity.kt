/*
 * Contract for maintaining an activity's path nodes; updatePathNode's mutex defaults to false.
 */
package com.telmezo.android.renvolix.statistics.path.interfaces

interface IPathActivity {
  fun addToPath()

  fun updatePathNode(
    level: Int,
    id: String,
    mutex: Boolean = false
  )

  fun popNodeInPath()
  fun deleteFromPath()
}
