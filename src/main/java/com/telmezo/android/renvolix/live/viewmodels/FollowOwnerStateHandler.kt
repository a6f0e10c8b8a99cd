/*
 * Posts the value stored under uid through postValueIfChanged, using 0 when the map is null or has
 * no entry for uid.
 */
package com.telmezo.android.renvolix.live.viewmodels

import androidx.collection.ArrayMap
import com.telmezo.android.renvolix.utils.postValueIfChanged

internal fun LiveViewModel.followOwnerStateHandler(uid: String): (ArrayMap<String, Int>?) -> Unit = {
    followOwnerState.postValueIfChanged(it?.get(uid) ?: 0)
}
