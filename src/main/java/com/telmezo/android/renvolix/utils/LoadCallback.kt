/*
 * Callback receiving loaded MV items with an optional PageRequest, or an error.
 */
package com.telmezo.android.renvolix.utils

import com.telmezo.android.renvolix.data.bean.MV

interface LoadCallback {
    fun onError(e: Throwable)
    fun onDataLoaded(data: List<MV>, newParamsBean: PageRequest?)
}
