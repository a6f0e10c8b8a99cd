/*
 * Keeps its own copy of the room's players and shows it in a horizontal list that bind adds to the
 * frame; update refills that copy and redraws it, so bind must come first or update changes only
 * the copy.
 */
package com.ixnenex.karagame.business.widget

import android.app.Activity
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnenex.karagame.business.adapter.GameUserAdapter
import com.ixnenex.karagame.business.adapter.ItemClickListener
import com.ixnenex.karagame.business.entity.RoomUser

/** The game room's row of players (their places, crowns and who sings), in the room's user frame. */
class UserListHelper {
    /**
     * The adapter shares this list, so the list is refilled in place.
     */
    private val users = ArrayList<RoomUser>()
    private var adapter: GameUserAdapter? = null

    fun bind(activity: Activity, frame: FrameLayout, roomUsers: List<RoomUser>, listener: ItemClickListener) {
        users.clear()
        users.addAll(roomUsers)
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        adapter = GameUserAdapter(users, listener)
        list.adapter = adapter
        frame.addView(list, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
    }

    fun update(roomUsers: List<RoomUser>) {
        // Passing the held list itself skips the clear, which would otherwise empty the list
        // before addAll copied it.
        if (roomUsers !== users) {
            users.clear()
            users.addAll(roomUsers)
        }
        adapter?.notifyDataSetChanged()
    }
}
