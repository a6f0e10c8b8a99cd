/*
 * Holds editing state for a user cover: an edited flag, two click signals for album sources, and a
 * chosen recommended cover.
 */
package com.telmezo.android.renvolix.section.me.edit.cover

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.telmezo.android.renvolix.data.bean.UserCover

class EditUserCoverViewModel : ViewModel() {

    var edited = false

    val clickPokeAlbum = MutableLiveData(false)
    val clickSystemAlbum = MutableLiveData(false)

    val clickRecomCover = MutableLiveData<UserCover>()
    /**
     * Starts at -1, before any position is set.
     */
    var selectRecomPosition: Int = -1

    override fun onCleared() {
        super.onCleared()
    }
}
