/*
 * On a relation request error, reports -1 to the optional callback and caches -1 under uid in
 * relationMap.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

private class RelationErrorHandler(
    val callback: ((relation: Int) -> Unit)?,
    val viewModel: LiveRoomViewModel,
    val uid: String
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        callback?.invoke(-1)
        viewModel.relationMap[uid] = -1
    }
}
