/*
 * Shows a list of ActiveUser rows, each bound through UsersViewHolder together with the room
 * context: the owner flag, the owner id and the room id. refreshData replaces the whole list and
 * redraws every row. setExtraData only stores that context, so it reaches only the rows bound
 * after the call.
 */
package com.telmezo.android.renvolix.liveroom

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.ActiveUser
import com.telmezo.android.renvolix.databinding.ItemLiveRoomFinishUsersBinding

@SuppressLint("CheckResult,NotifyDataSetChanged")
class LiveRoomFinishUsersAdapter : RecyclerView.Adapter<UsersViewHolder>() {

    private val data: ArrayList<ActiveUser> = arrayListOf()

    private var isOwner = false
    private var ownerId: String = ""
    private var roomId: String = ""

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * A null list is ignored and the current rows stay. An empty list clears every row.
     */
    fun refreshData(users: List<ActiveUser>?) {
        users?.let {
            data.clear()
            data.addAll(it)
            notifyDataSetChanged()
        }
    }

    fun setExtraData(isOwner: Boolean, ownerId: String, roomId: String) {
        this.isOwner = isOwner
        this.ownerId = ownerId
        this.roomId = roomId
    }

    override fun onBindViewHolder(holder: UsersViewHolder, position: Int) {
        // Binding is skipped when the position is past the end of data.
        if (data.size > position) {
            holder.bind(data[position], position, isOwner, ownerId, roomId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UsersViewHolder {
        val binding = ItemLiveRoomFinishUsersBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UsersViewHolder(binding)
    }
}
