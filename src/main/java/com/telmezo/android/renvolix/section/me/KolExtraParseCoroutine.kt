/*
 * Parses the user's kolExtra JSON into a ShopExtra on the calling dispatcher, then switches to the
 * main thread to show the commodity entry.
 */
package com.telmezo.android.renvolix.section.me

import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.utils.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import shop.ShopExtra

// for kol user
internal suspend fun kolExtraParseCoroutine(
    user: User,
    profileActivity: ProfileActivity
) {
    // Any parse exception yields null, and shopCommodityCoroutine then changes no views.
    val shopExtra = try {
        GsonUtils.getInstance()
            .fromJson<ShopExtra>(user.kolExtra, ShopExtraTypeToken().type)
    } catch (e: Exception) {
        null
    }
    // The commodity views are inflated and changed, so this work runs on Main.
    withContext(Dispatchers.Main) {
        shopCommodityCoroutine(shopExtra, profileActivity, user)
    }
}
