/*
 * Response callback that copies the song's privExpTime from a fetched MVResponse onto the held MV.
 * The value is left unchanged when the response does not carry it.
 */
package com.telmezo.android.renvolix.section.singnew

import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.MVResponse
import kotlin.jvm.internal.Lambda

internal class PrivExpTimeUpdater(
    private val mv: MV
) : Lambda<Unit>(1), (MVResponse) -> Unit {
    override fun invoke(it: MVResponse) {
        val privTime = it.mv?.song?.privExpTime
        if (privTime != null) {
            // mv.song must be non-null. The value is converted with toLong() before it is stored.
            mv.song!!.privExpTime = privTime.toLong()
        }
    }
}
