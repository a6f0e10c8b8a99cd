/*
 * Lists followed users as FollowShip entries so that one can be picked, and leaves official
 * accounts out. Pages are appended through add, which filters a copy of the input and notifies
 * only the inserted range. Each row shows an avatar, a name, a follower count and a song count. A
 * tap calls the listener shared by all rows and then posts a UserSelectEvent with that row's user
 * on EventBusHelper.
 */
package com.telmezo.android.renvolix.section.desirewall.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.data.bean.FollowShip
import com.telmezo.android.renvolix.databinding.ItemDialogWishUserBinding
import image.loadStaticImageWithDefaults
import com.telmezo.android.renvolix.section.desirewall.UserSelectEvent
import com.telmezo.android.renvolix.widget.KaraViewHolder

class ChooseUserAdapter(
            val data: MutableList<FollowShip>,
            val listener: View.OnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The caller's list is not changed because filtering works on a new mutable copy. Any
     * exception is caught and ignored, so add never throws.
     */
    fun add(list: List<FollowShip>) {
        try {
            val newDatas = list.toMutableList()
            val itr = newDatas.iterator()
            while (itr.hasNext()) {
                val next = itr.next()

                if (next.user?.official == true) {
                    itr.remove()
                }
            }

            // Inserted rows start at the old size. Example: with 10 rows already held, 4 incoming
            // entries of which 1 is official give notifyItemRangeInserted(10, 3).
            val pos = data.size
            data.addAll(newDatas)
            notifyItemRangeInserted(pos, newDatas.size)
        } catch (ex: Exception) {
        }
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This guard returns without binding when a position is outside the current list.
        if (position < 0 || position >= data.size) return

        when (holder) {
            is ChooseUserHolder -> holder.bind(data[position], listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val v = ItemDialogWishUserBinding.inflate(inflater, parent, false)
        return ChooseUserHolder(v)
    }

    class ChooseUserHolder(val view: ItemDialogWishUserBinding)
        : KaraViewHolder<ItemDialogWishUserBinding>(view) {

        fun bind(user: FollowShip, listener: View.OnClickListener) {
            view.avatar.loadStaticImageWithDefaults(user.user?.avatarUrl, radius = 0)
            view.name.text = user.user?.screenName ?: ""
            view.fansCount.text = user.relation?.followerCount.toString() + view.root.context.getString(R.string.fans_en)
            view.mvCount.text = user.relation?.songCount.toString() + view.root.context.getString(R.string.show_online)
            // A row whose user is null ignores the tap, so neither the listener runs nor the event
            // is posted.
            view.root.setOnClickListener { clicked ->
                user.user?.let {
                    listener.onClick(clicked)
                    EventBusHelper.instance.post(UserSelectEvent(it))
                }
            }
        }
    }
}
