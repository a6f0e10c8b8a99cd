/*
 * For an Exception instead of a Throwable, gives the same result: the callback gets -1 and
 * relationMap caches -1 under uid.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

private class RelationFailureHandler(
    val callback: ((relation: Int) -> Unit)?,
    val viewModel: LiveRoomViewModel,
    val uid: String
) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        callback?.invoke(-1)
        viewModel.relationMap[uid] = -1
    }
}
