/*
 * Bundles a SimpleRecoItem with a tag, a tab index and a mutable card index.
 */
package com.telmezo.android.renvolix.data.bean

data class TagMv(val recoItem: SimpleRecoItem, val tag: String, val tabIndex: Int, var cardIndex: Int = 0)
