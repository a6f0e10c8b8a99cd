/*
 * Binds one avatar bitmap to needCount numbered slots of an SVGA dynamic entity, with the key
 * prefix chosen by the count itself.
 */
package com.telmezo.android.renvolix.liveroom.carriage

import android.graphics.Bitmap
import com.opensource.svgaplayer.SVGADynamicEntity

suspend fun fillChristmasCarriageAvatar(needCount: Int,
                                        dynamicItem: SVGADynamicEntity,
                                        avatar: Bitmap) {
    for (i in 0 until needCount) {
        // A count of 2 fills user2_1 and user2_2; counts above 2 use the user3_ prefix; zero or
        // less fills nothing.
        when (needCount) {
            1 -> {
                dynamicItem.setDynamicImage(avatar, "user1_${i + 1}")
            }
            2 -> {
                dynamicItem.setDynamicImage(avatar, "user2_${i + 1}")
            }
            else -> {
                dynamicItem.setDynamicImage(avatar, "user3_${i + 1}")
            }
        }
    }
}
