/*
 * Maps any input to the current local song count and ignores the argument.
 */
package com.telmezo.android.renvolix.common.upload

import com.telmezo.android.renvolix.data.repository.LocalSongRepository

internal object UpdateRecordCount : (Int) -> Int {
    override fun invoke(it: Int) = LocalSongRepository.instance.countSongs()
}
