/*
 * Passes follow failures to the optional error callback; with none set, errors are dropped.
 */
package com.telmezo.android.renvolix.live.viewmodels

class FollowErrorCallback(private val errorCallBack: ((Throwable) -> Unit)?) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        errorCallBack?.invoke(it)
    }

}
