/*
 * Shows a list of GameUser entries as avatar items, each with a game-state badge, and replaces the
 * whole list on every refresh. The adapter owns the backing list. It passes each item and the
 * shared action callback to GameUsersHolder, which reports avatar clicks back through that
 * callback with one of the codes below.
 */
package com.telmezo.android.renvolix.sudgame.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.databinding.SudGameUserListItemBinding
import com.telmezo.android.renvolix.sudgame.bean.GameUser

@SuppressLint("NotifyDataSetChanged")
internal class GameUsersAdapter(
    val datas: MutableList<GameUser> = mutableListOf(),
    private var action: (type: Int, data: Any) -> Unit
) : RecyclerView.Adapter<GameUsersHolder>() {

    /**
     * These are the codes passed as the callback's first argument; GameUsersHolder only ever sends
     * ACTION_CLICK_AVATAR.
     */
    companion object {
        const val ACTION_CLICK_AVATAR: Int = 0
        const val ACTION_CLICK_FOLLOW: Int = 1
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * The contents are replaced in place, so datas stays the same list object. An empty input
     * leaves the list empty.
     */
    fun refreshData(list: List<GameUser>) {
        datas.clear()
        datas.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: GameUsersHolder, position: Int) {
        holder.bind(datas[position], action)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameUsersHolder {
        /*
         *      item view outOfBounds clipping process.
         * */
        parent.clipChildren = false
        parent.clipToPadding = false

        val binding: SudGameUserListItemBinding =
            SudGameUserListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GameUsersHolder(binding)
    }
}
