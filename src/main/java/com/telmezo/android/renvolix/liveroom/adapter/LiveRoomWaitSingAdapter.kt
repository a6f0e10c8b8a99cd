/*
 * Holds the list of room users waiting to sing and keeps it in step with room events. addData
 * merges new users after the current ones, refresh replaces the list, and removeUser drops one
 * user by uid with a single-row removal notice. updateUserStatus compares an incoming command code
 * with the values from NetworkConstants and routes leave, kick, block, mic cancel or removal, room
 * close and queue clear to removeUser. Each row receives the manager flag and clickAction from the
 * constructor.
 */
package com.telmezo.android.renvolix.liveroom.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.databinding.ItemLiveRoomWaitSingBinding
import com.telmezo.android.renvolix.liveroom.adapter.holder.LiveRoomWaitSingViewHolder
import com.telmezo.android.renvolix.liveroom.data.RoomUser

class LiveRoomWaitSingAdapter(
    val datas: MutableList<RoomUser> = arrayListOf(),
    val isManager: Boolean,
    val clickAction: (action: Int, Any) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val ACTION_GIVE_MIC = 0
    }

    /**
     * Copies the current rows into temp and appends each incoming user whose uid matches no row
     * already held, so existing order is kept and new users go to the end. The check only looks at
     * rows present before the call, so two entries sharing a uid within list are both added.
     * Example: rows A, B plus list B, C give A, B, C.
     */
    fun addData(list: List<RoomUser>) {
        val temp = ArrayList<RoomUser>()
        temp.addAll(this.datas)
        list.forEach {
            var exit = false
            loop@ for (i in 0 until this.datas.size) {
                if (this.datas[i].user?.uid == it.user?.uid) {
                    exit = true
                    break@loop
                }
            }
            if (!exit) {
                temp.add(it)
            }
        }
        this.datas.clear()
        this.datas.addAll(temp)
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? LiveRoomWaitSingViewHolder)?.bind(datas.getOrNull(position), isManager, clickAction)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewBinding = ItemLiveRoomWaitSingBinding.inflate(LayoutInflater.from(parent.context))
        return LiveRoomWaitSingViewHolder(viewBinding)
    }

    fun refresh(list: List<RoomUser>) {
        this.datas.clear()
        this.datas.addAll(list)
        this.notifyDataSetChanged()
    }

    /**
     * 移除用户
     * @param uid
     */
    fun removeUser(uid: String) {
        // Stops at the first row with a matching uid, so only one entry is removed. No match
        // leaves both the list and the view untouched.
        var i = 0
        val last = this.datas.size - 1
        while (i <= last) {
            val d = this.datas[i]
            if (d.user?.uid == uid) {
                this.datas.removeAt(i)
                this.notifyItemRemoved(i)
                break
            } else {
                i++
            }
        }
    }

    /**
     * 收到这些命令时将用户移出等待列表
     */
    fun updateUserStatus(uid: String, command: Int) {
        val s = NetworkConstants.instance
        if (command == s.getCmdUserLeaveRoom()) {
            this.removeUser(uid)
        } else if (command == s.getCmdUserLeaveQueue()) {
            this.removeUser(uid)
        } else if (command == s.getCmdUserKicked()) {
            this.removeUser(uid)
        } else if (command == s.getCmdUserStartSing()) {
        } else if (command == s.getCmdMicCancel()) {
            this.removeUser(uid)
        } else if (command == s.getCmdMicRemoved()) {
            this.removeUser(uid)
        } else if (command == s.getCmdUserBlocked()) {
            this.removeUser(uid)
        } else if (command == s.getCmdRoomClosed()) {
            this.removeUser(uid)
        } else if (command == s.getCmdQueueCleared()) {
            this.removeUser(uid)
        }
    }
}
