/*
 * Plain class, not a data class, so instances with equal fields are still unequal.
 */
package com.telmezo.android.renvolix.liveroom

class EmptyViewUiState(
    val showDesc: Boolean = false,
    val showEmptyView: Boolean = false,
    val emptyText: Int? = null
)
