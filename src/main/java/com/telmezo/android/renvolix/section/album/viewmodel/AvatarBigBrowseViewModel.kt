/*
 * Holds a mutable list of ImageInfo items in a view model, with no other state or behavior.
 */
package com.telmezo.android.renvolix.section.album.viewmodel

import com.telmezo.android.renvolix.common.base.BaseViewModel
import com.telmezo.android.renvolix.data.bean.ImageInfo

class AvatarBigBrowseViewModel : BaseViewModel() {
    val list = mutableListOf<ImageInfo>()
}
