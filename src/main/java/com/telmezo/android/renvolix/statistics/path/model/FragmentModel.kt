/*
 * One fragment entry in a path: a mutable id at a fixed level.
 */
package com.telmezo.android.renvolix.statistics.path.model

data class FragmentModel(var id: String, val level: Int)
