/*
 * Backs a paged vertical list of GameUser rows. refreshData replaces the list, loadMoreData
 * appends the next page, and updateItem patches one row after its user changes. Binding goes
 * through GameUsersHolderVertical, which also gets the row position along with the shared action
 * callback.
 */
package com.telmezo.android.renvolix.sudgame.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.SudGameUserListItemVerticalBinding
import com.telmezo.android.renvolix.sudgame.GameUsersHolderVertical
import com.telmezo.android.renvolix.sudgame.bean.GameUser

@SuppressLint("NotifyDataSetChanged")
class GameUsersAdapterVertical(
    val datas: MutableList<GameUser> = mutableListOf(),
    private var action: (type: Int, data: Any) -> Unit
) : RecyclerView.Adapter<GameUsersHolderVertical>() {

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * The next page is appended as it comes, so a user present in two pages appears twice, and
     * every row is rebound.
     */
    fun loadMoreData(list: List<GameUser>) {
        datas.addAll(list)
        notifyDataSetChanged()
    }

    fun refreshData(list: List<GameUser>) {
        datas.clear()
        datas.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The update applies only while the row at that position still holds the same uid, so a stale
     * position does nothing, and an out-of-range position returns silently. For example, position
     * 3 with uid 42 while datas[3] holds uid 7 changes nothing.
     */
    fun updateItem(user: User, position: Int) {
        val item = datas.getOrNull(position)?:return
        if (item.user?.uid == user.uid) {
            item.user = user
            item.relation = user.relation
            notifyItemChanged(position)
        }
    }

    override fun onBindViewHolder(holder: GameUsersHolderVertical, position: Int) {
        holder.bind(datas[position], position, action)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameUsersHolderVertical {
        val binding: SudGameUserListItemVerticalBinding =
            SudGameUserListItemVerticalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GameUsersHolderVertical(binding)
    }
}
