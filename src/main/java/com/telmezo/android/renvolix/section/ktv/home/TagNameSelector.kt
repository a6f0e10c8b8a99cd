/*
 * Maps a RoomTag to its name as a CharSequence, through one shared stateless instance.
 */
package com.telmezo.android.renvolix.section.ktv.home

import com.telmezo.android.renvolix.data.bean.RoomTag

internal object TagNameSelector : Function1<RoomTag, CharSequence> {

    override fun invoke(tag: RoomTag): CharSequence {
        return tag.name
    }
}
