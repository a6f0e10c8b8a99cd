/*
 * Picks uid's entry from a fetched relation map, reports it to the optional callback and caches it
 * in relationMap.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import androidx.collection.ArrayMap

private class RelationMapResultHandler(
    val uid: String,
    val callback: ((relation: Int) -> Unit)?,
    val viewModel: LiveRoomViewModel
) : (ArrayMap<String, Int>?) -> Unit {
    override fun invoke(relationMap: ArrayMap<String, Int>?) {
        // A null map or missing uid yields -1, e.g. {a=2} with uid b gives -1.
        val relation = relationMap?.get(uid) ?: -1
        callback?.invoke(relation)
        viewModel.relationMap[uid] = relation
    }
}
