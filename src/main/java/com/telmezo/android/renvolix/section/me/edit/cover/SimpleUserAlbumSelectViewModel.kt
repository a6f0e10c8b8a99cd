/*
 * Holds the cover selection that the adapter shares with the screen: the chosen image as LiveData,
 * and its row, which is NO_SELECT when nothing is picked.
 */
package com.telmezo.android.renvolix.section.me.edit.cover

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telmezo.android.renvolix.data.bean.ImageInfo

class SimpleUserAlbumSelectViewModel : ViewModel() {
    companion object {
        const val NO_SELECT = -1
    }
    var selectData = MutableLiveData<ImageInfo>()
    var selectPosition = NO_SELECT // default no select value after entering this page
}
