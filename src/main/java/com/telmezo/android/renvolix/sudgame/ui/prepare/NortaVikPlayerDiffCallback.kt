/*
 * Compares an old and a new list of rows for RecyclerView diffing. DiffUtil matches rows with
 * areItemsTheSame, then checks their contents, and asks getChangePayload only when contents
 * differ. A changed relation or follower count is sent as a bundle, so the row can update only
 * that part.
 */
package com.telmezo.android.renvolix.sudgame.ui.prepare

import android.os.Bundle

import androidx.recyclerview.widget.DiffUtil

import com.telmezo.android.renvolix.data.bean.NortaVikPlayer

class NortaVikPlayerDiffCallback(private val oldList: List<Any>, val newList: List<Any>) : DiffUtil.Callback() {
    companion object {
        /**
         * The first key holds a marker for the update kind. That marker is also the key the new
         * player is stored under.
         */
        const val PAYLOAD_BUNDLE_KEY = "payload_bundle"
        const val UPDATE_USER_EXTRA = "update_user_extra"
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // A row's identity rests on the elements' own equals.
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
    override  fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // Items that are not both NortaVikPlayer are always reported as changed, so they are
        // rebound in full.
        return if (oldItem is NortaVikPlayer && newItem is NortaVikPlayer) {
            (oldItem.reason == newItem.reason)
                    && (oldItem.roomInfo == newItem.roomInfo)
                    && (oldItem.user?.uid == newItem.user?.uid)
                    && (oldItem.user?.extra == newItem.user?.extra)
        } else {
            false
        }
    }
    override fun getOldListSize(): Int {
        return oldList.size
    }
    override fun getNewListSize(): Int {
        return newList.size
    }
    override  fun getChangePayload(
            oldItemPosition: Int,
            newItemPosition: Int
    ): Any? {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return if (oldItem is NortaVikPlayer && newItem is NortaVikPlayer) {
            // A change in reason alone fails this test, so the default null payload is returned
            // and the row is rebound in full.
            if (oldItem.user?.extra?.relation != newItem.user?.extra?.relation
                    || oldItem.user?.extra?.followerCount != newItem.user?.extra?.followerCount) {
                val bundle = Bundle()
                bundle.putString(PAYLOAD_BUNDLE_KEY, UPDATE_USER_EXTRA)
                bundle.putParcelable(UPDATE_USER_EXTRA, newItem)
                return bundle
            }
            super.getChangePayload(oldItemPosition, newItemPosition)
        } else {
            super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }



}
