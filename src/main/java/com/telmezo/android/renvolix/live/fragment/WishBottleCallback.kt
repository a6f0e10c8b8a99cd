package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.live.data.BottleData

/** Hands the wish bottle page's result (closed only, or the bottle made) back to the fragment. */
internal class WishBottleCallback(private val fragment: BaseAvFragment<*>) : (Boolean, BottleData?) -> Unit {
    override fun invoke(onlyClose: Boolean, data: BottleData?) {
        fragment.getWishBottle(onlyClose, data)
    }
}
