/*
 * Backs a RecyclerView of room users with the mutable datas list, which is both the adapter's
 * model and the old side of each diff. refreshData replaces that list outright, addData merges
 * users in and notifies only the ranges that changed, and the other update methods edit RoomUser
 * objects in place and notify their rows. Data indices are shifted by getHeaderItemCount(), which
 * is zero here, to get adapter positions. Each row's view type comes from isMatchInvite and
 * groupHeaderName, and binding hands the listener, flags and room lambdas to the holder.
 */
package com.telmezo.android.renvolix.section.ktv.user

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.databinding.ItemMatchInviteBinding
import com.telmezo.android.renvolix.databinding.ItemUserListKtvBinding
import com.telmezo.android.renvolix.databinding.ItemUserListKtvHeaderBinding
import com.telmezo.android.renvolix.liveroom.data.Current
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.utils.mergeReplacing
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.utils.addViewImpressionCallback as addRowImpressionCallback
import com.telmezo.android.renvolix.widget.KaraViewHolder

/**
 * The flag vars are read only at bind time, so a change shows up after the next notify. The three
 * lambdas reach user rows unevaluated, so each bind reads their current values.
 */
class UserListKtvAdapter(val datas: MutableList<RoomUser> = mutableListOf(),
                         var userCount: Int = 0,
                         val controller: RoomUserListener,
                         var isOwner: Boolean = false,
                         var meIsPresenter: Boolean = false,
                         private var roomId: String? = null,
                         var roomType: Int = 0,
                         val listType: Int = 0,
                         var isMatchInvite: Boolean = false,
                         val extras: HashMap<String, String>? = null,
                         val onClickView: ((v: View, user: RoomUser) -> Unit)? = null,
                         val currentMicUser: () -> Current?,
                         val playWayType: () -> Int, val getRoomId: () -> String) : RecyclerView.Adapter<KaraViewHolder<*>>() {
    /**
     * With isMatchInvite set, every row is a match invite. Otherwise a non-empty groupHeaderName
     * makes a header and the rest are user rows. onCreateViewHolder treats any other type as a
     * user row.
     */
    companion object {
        const val VIEW_TYPE_HEADER = 1
        const val VIEW_TYPE_USER = 2
        const val VIEW_TYPE_MATCH_INVITE = 3
    }

    fun getHeaderItemCount() = 0

    /**
     * Logs the users of this list as their rows come into view (once each until the data
     * changes), with the params of the picture click and the user's uid; group header rows carry
     * no user and are skipped. showNoHeader: the list shows no header item above the data, so a
     * position is a data index; otherwise positions are shifted by getHeaderItemCount().
     */
    fun RecyclerView.addViewImpressionCallback(listAdapter: UserListKtvAdapter, showNoHeader: Boolean) {
        addRowImpressionCallback({ positions ->
            val headerCount = if (showNoHeader) 0 else listAdapter.getHeaderItemCount()
            positions.forEach { position ->
                val uid = listAdapter.datas.getOrNull(position - headerCount)?.user?.uid
                if (!uid.isNullOrEmpty()) {
                    AnalyticsTracker.logEvent("ktv_room", "user_picture_show", hashMapOf(
                            "owner_id" to (listAdapter.extras?.get("owner_id") ?: ""),
                            "room_id" to (listAdapter.extras?.get("room_id") ?: ""),
                            "lid" to (listAdapter.extras?.get("lid") ?: ""),
                            "uid" to uid
                    ))
                }
            }
        }, adapter = listAdapter)
    }

    fun addData(list: List<RoomUser>) {
        val oldList = mutableListOf<RoomUser>()
        oldList.addAll(datas)
        val newList = oldList.mergeReplacing(list)
        // mergeReplacing works on a copy, so datas is still the old list at this point. The diff
        // must run before datas is cleared: the callback holds that same list, and clearing it
        // first would report every new row as inserted.
        val result = DiffUtil.calculateDiff(RoomUserItemDiffCallback(datas, newList))
        datas.clear()
        datas.addAll(newList)
        // Dispatch comes after the swap so that rebinding sees the new rows. Each callback shifts
        // data indices by getHeaderItemCount().
        result.dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onMoved(fromPosition: Int, toPosition: Int) {
                this@UserListKtvAdapter.notifyItemMoved(fromPosition + getHeaderItemCount(), toPosition + getHeaderItemCount())
            }

            override fun onChanged(position: Int, count: Int, payload: Any?) {
                this@UserListKtvAdapter.notifyItemRangeChanged(position + getHeaderItemCount(), count, payload)
            }

            override fun onInserted(position: Int, count: Int) {
                this@UserListKtvAdapter.notifyItemRangeInserted(position + getHeaderItemCount(), count)
            }

            override fun onRemoved(position: Int, count: Int) {
                this@UserListKtvAdapter.notifyItemRangeRemoved(position + getHeaderItemCount(), count)
            }
        })
    }

    override fun getItemCount(): Int {
        return datas.size + getHeaderItemCount()
    }

    override fun getItemViewType(position: Int): Int {
        return if (isMatchInvite) {
            VIEW_TYPE_MATCH_INVITE
        } else {
            val groupHeaderName = datas[position].groupHeaderName
            if (groupHeaderName.isNullOrEmpty())
                VIEW_TYPE_USER
            else
                VIEW_TYPE_HEADER
        }
    }

    /**
     * Replaces all rows and redraws them without a diff. Later changes to the passed list don't
     * alter datas.
     */
    fun refreshData(list: List<RoomUser>) {
        datas.clear()
        datas.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Updates every entry whose user uid matches. With isResume, each matching row is notified
     * with relation as its payload so the holder can update in part; otherwise the whole list is
     * redrawn.
     */
    fun refreshFollowState(uid: String, relation: Int?, isResume: Boolean) {
        val indexList = mutableListOf<Int>()
        for (i in 0 until datas.size) {
            val user = datas[i].user
            if (uid == user?.uid) {
                datas[i].relation = relation
                indexList.add(i + getHeaderItemCount())
            }
        }

        if (isResume) {
            for (index in indexList) {
                notifyItemChanged(index, relation)
            }
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * Redraws only when the id changes and there are rows. MatchInviteViewHolder.bind receives the
     * new id.
     */
    fun refreshRoomId(id: String?) {
        if (id != roomId) {
            roomId = id
            if (datas.size > 0) {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Walks from the end so that removing index i doesn't shift entries not yet visited. A row
     * matches on its own uid or its user's uid. Each removal is notified when the next match is
     * found and the last one after the loop, so when nothing matches nothing is notified.
     */
    @Synchronized
    fun removeUser(uid: String) {
        var index = -1
        for (i in datas.size - 1 downTo 0) {
            val user = datas[i]
            if (user.uid == uid || user.user?.uid == uid) {
                datas.removeAt(i)
                if (index >= 0) {
                    notifyItemRemoved(index + getHeaderItemCount())
                }
                index = i
            }
        }
        if (index >= 0) {
            notifyItemRemoved(index + getHeaderItemCount())
        }
    }

    /**
     * Keeps userCount at least the number of loaded rows: count 3 with 5 users stores 5. Only
     * position 0 is notified.
     */
    fun updatePersonCount(count: Int) {
        userCount = count.coerceAtLeast(datas.size)
        notifyItemChanged(0)
    }

    /**
     * position is a data index and is also used as the adapter position. Values at or past the end
     * are ignored.
     */
    fun updateUserInviteStatus(position: Int, status: Int) {
        if (position >= datas.size) {
            return
        }
        datas[position].chatStatus = status
        notifyItemChanged(position)
    }

    fun updateUserOnlineStatus(uid: String, isInRoom: Boolean) {
        val position = datas.indexOfFirst { it.user?.uid == uid }
        datas.getOrNull(position)?.inRoom = isInRoom
        notifyItemChanged(position)
    }

    /**
     * Flags only users whose status actually differs. It then hands addData an empty list, so the
     * diff-and-notify path runs again with no users passed in.
     */
    fun updateUserStatus(uid: String, status: Int) {
        for (user in datas) {
            if (uid == user.user?.uid) {
                if (user.status == null || user.status != status) {
                    user.status = status
                    user.hasChange = true
                }
            }
        }

        val tmpDatas = ArrayList<RoomUser>()
        addData(tmpDatas)
    }

    /**
     * hasChange is cleared as the row binds, so a flag set by updateUserStatus lasts only until
     * the row is next drawn. User rows shift the position by getHeaderItemCount().
     */
    override fun onBindViewHolder(holder: KaraViewHolder<*>, position: Int) {
        when (holder) {
            is UserListKtvViewHolder -> {
                datas[position - getHeaderItemCount()].hasChange = false
                holder.bind(datas[position - getHeaderItemCount()], isOwner, meIsPresenter, controller, roomType, extras, listType, onClickView, currentMicUser, playWayType,getRoomId)
            }

            is MatchInviteViewHolder -> holder.bind(datas[position], position, roomId,
                    controller = controller, extras = extras)

            is UserListKtvHeaderViewHolder -> {
                // A header with no group name shows userCount instead.
                val groupHeaderName = datas[position].groupHeaderName
                if (!groupHeaderName.isNullOrEmpty()) {
                    holder.bind(datas[position].groupHeaderName)
                } else {
                    holder.bind(userCount)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaraViewHolder<*> = when (viewType) {
        VIEW_TYPE_HEADER -> UserListKtvHeaderViewHolder(ItemUserListKtvHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        VIEW_TYPE_MATCH_INVITE -> MatchInviteViewHolder(ItemMatchInviteBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        else -> UserListKtvViewHolder(ItemUserListKtvBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
