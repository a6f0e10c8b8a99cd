/*
 * Shows a list of user avatars and replaces the whole list on each add call. When someone is
 * logged in, their own entry is filtered out by uid before the list is stored. Every row after the
 * first gets a negative right margin so neighbouring avatars overlap. The first row keeps the
 * margin it was inflated with.
 */
package com.telmezo.android.renvolix.section.sing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemPublishGuideRvBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

internal class PublishGuideAdapter(var data: MutableList<User>) :
    RecyclerView.Adapter<PublishGuideAdapter.ViewHolder>() {

    fun add(users: List<User>) {
        var ds = users
        if (AccountManager.instance.isLoggedIn()) {
            // Users whose uid equals the current user's uid are dropped; when logged out, the list
            // is kept as given.
            ds = users.filter { it.uid != AccountManager.currentUser?.uid }
        }

        // The list passed to the constructor is cleared and refilled in place, so the caller's
        // list reference sees the same contents.
        data.clear()
        data.addAll(ds)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Guards against a position outside the current list before indexing it.
        if (position !in 0 until data.size) return
        holder.bind(data[position], position)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewBinding = ItemPublishGuideRvBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_publish_guide_rv, parent, false
            )
        )
        return ViewHolder(viewBinding)
    }

    internal class ViewHolder(val root: ItemPublishGuideRvBinding) :
        KaraViewHolder<ItemPublishGuideRvBinding>(root) {
        /**
         * Read once per holder from the inflated layout params; if those are not
         * RecyclerView.LayoutParams it falls back to 0.
         */
        private val defaultRightMargin =
            (root.root.layoutParams as? RecyclerView.LayoutParams)?.rightMargin ?: 0

        fun bind(user: User, position: Int) {
            (root.root.layoutParams as? RecyclerView.LayoutParams)?.apply {
                // Holders are recycled, so position 0 must restore the saved margin explicitly.
                // Otherwise a holder that earlier showed a later row would keep the negative
                // margin.
                if (position > 0) {
                    // A margin of -10 dp is converted to pixels, for example -20 px at density
                    // 2.0.
                    rightMargin = DpUtils.dpToPx(root.root.context, -10)
                } else {
                    rightMargin = defaultRightMargin
                }
            }

            root.publishGuideAvatar.loadStaticImageWithDefaults(user.avatarUrl, 0)
        }

    }
}
