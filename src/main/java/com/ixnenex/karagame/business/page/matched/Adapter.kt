/*
 * Binds a fixed list of users to grid cells that show an avatar, a gender background and an
 * optional shadow overlay. A full bind loads the avatar, picks the gender drawable and sets shadow
 * visibility from showShadow. dismissShadowFor posts a "dismiss_shadow" payload through
 * notifyItemChanged, and the payload overload of onBindViewHolder then hides only that cell's
 * shadow without reloading the rest.
 */
package com.ixnenex.karagame.business.page.matched

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixnenex.android.lib_karagame.R
import com.ixnenex.karagame.business.entity.UserInfo
import com.ixnenex.karagame.common.image.ImageLoader
import com.ixnenex.karagame.common.util.ResourceHelper

class Adapter(val users: List<UserInfo>, private var showShadow: Boolean) :
        RecyclerView.Adapter<Holder>() {

    override fun onBindViewHolder(holder: Holder, position: Int, payloads: MutableList<Any>) {

        // Any payload list without "dismiss_shadow", including an empty one, falls through to the
        // RecyclerView default, which runs the full two-argument bind.
        if (payloads.contains("dismiss_shadow")) {
            holder.shadowAvatarView.visibility = View.GONE
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {

        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val itemView = inflater.inflate(R.layout.kg_item_matched_users_pannel, parent, false)
        return Holder(itemView)
    }

    override fun getItemCount(): Int {
        return users.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {

        ImageLoader.setImage(
                holder.avatarView,
                users[position].avatarUrl,
                holder.avatarView.width,
                holder.avatarView.height
        )
        // Gender 1 selects the boy drawable, and every other value, including 0, selects the girl
        // drawable.
        val bg = if (users[position].gender == 1) {
            ResourceHelper.getDrawable(R.drawable.kg_me_boy)
        } else {
            ResourceHelper.getDrawable(R.drawable.kg_me_girl)
        }

        holder.genderView.background = bg

        // showShadow is never changed here, so a later full rebind of a cell shows the shadow
        // again after a dismiss.
        holder.shadowAvatarView.visibility = if (this.showShadow) View.VISIBLE else View.GONE
    }

    /**
     * Compares ids by equality, so the default null matches only users whose userId is null.
     * indexOf gives the position of the first equal element in users.
     */
    fun dismissShadowFor(userid: String? = null) {

        val toDismiss = users.filter { userid == it.userId }
        toDismiss.forEach {
            notifyItemChanged(users.indexOf(it), "dismiss_shadow")
        }
    }

    companion object
}
