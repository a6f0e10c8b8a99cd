/*
 * Creates a MutableLiveData for a pair of nullable LocalSong and Int, with no value set, new per
 * call.
 */
package com.telmezo.android.renvolix.section.me.personal

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.data.bean.LocalSong

internal object SongPairLiveDataFactory : () -> MutableLiveData<Pair<LocalSong?, Int>> {
    override operator fun invoke(): MutableLiveData<Pair<LocalSong?, Int>> {
        return MutableLiveData()
    }
}
