/*
 * Backs a RecyclerView of recommended users, where each item's own type picks either a lounge card
 * (type 1) or a follow row, and both get the refer string given at construction. refreshData
 * replaces the whole backing list, and binding reads items by position. Follow rows show user
 * details and open the profile on tap. They send follow and unfollow results back into the button
 * state through modifyFollow. Lounge holders are released whenever they leave the window or are
 * recycled.
 */
package com.telmezo.android.renvolix.widget

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.FocusUserItemData
import com.telmezo.android.renvolix.databinding.ItemRecommendFollowPopupBinding
import com.telmezo.android.renvolix.databinding.ItemRecommendLoungeBinding
import com.telmezo.android.renvolix.section.discover.RecommendLoungeViewHolder
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.utils.followUser
import com.telmezo.android.renvolix.utils.setGenderIcon

/**
 * datas is public and mutable, so callers who edit it directly must notify the adapter themselves,
 * since only refreshData does so.
 */
class RecommendFollowAdapter(val datas: MutableList<FocusUserItemData> = mutableListOf(), val refer: String) : RecyclerView.Adapter<KaraViewHolder<*>>() {

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun getItemViewType(position: Int): Int {
        // The item's type field is the view type, so onCreateViewHolder gets 1 for lounge entries
        // and any other value falls to the follow row.
        return datas[position].type
    }

    fun refreshData(list: List<FocusUserItemData>?) {
        datas.clear()
        notifyDataSetChanged()
        // A null list leaves the adapter empty, and the second notify redraws with the new
        // contents.
        list?.let {
            datas.addAll(it)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: KaraViewHolder<*>, position: Int) {
        val data = datas[position]
        // Dispatch by holder class mirrors the choice made in onCreateViewHolder.
        if(holder is RecommendLoungeViewHolder) {
            holder.bind(data, refer)
        } else if(holder is ViewHolder) {
            holder.bind(data, refer, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaraViewHolder<*> {
        if (viewType == 1) {
            val binding = ItemRecommendLoungeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RecommendLoungeViewHolder(binding)
        }
        return ViewHolder(ItemRecommendFollowPopupBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onViewDetachedFromWindow(holder: KaraViewHolder<*>) {
        super.onViewDetachedFromWindow(holder)

        // Detach and recycle both call unBind, so a holder that scrolls off and is then recycled
        // is unbound each time.
        if (holder is RecommendLoungeViewHolder) holder.unBind()
    }

    override fun onViewRecycled(holder: KaraViewHolder<*>) {
        super.onViewRecycled(holder)

        if (holder is RecommendLoungeViewHolder) holder.unBind()
    }

    inner class ViewHolder(val v: ItemRecommendFollowPopupBinding) : KaraViewHolder<ItemRecommendFollowPopupBinding>(v) {

        fun bind(data: FocusUserItemData?, refer: String, position: Int) {
            v.recommendFollowPopupIcon.setAvatar(data?.user?.avatarUrl)
            v.recommendFollowPopupName.text = data?.user?.screenName
            v.recommendFollowPopupDesc.text = data?.desc
            v.recommendFollowPopupGenderIcon.setGenderIcon(data?.user?.gender)
            // Both callbacks pass the new relation to modifyFollow to restyle the button, and only
            // a follow is logged, with the uid and recommendation text.
            v.recommendFollowPopupBtn.followUser(data?.user, refer = refer, follow = {
                modifyFollow(it)
                AppLog.logEvent("user", "follow" , mapOf("uid" to "${data?.user?.uid}", "rec_reason" to "${data?.desc}"))
            }, unFollow = {
                modifyFollow(it)
            })
            v.root.setOnClickListener {
                data?.user?.uid?.let {
                    ProfileActivity.start(it, itemView.context, refer)
                    // index is the position captured when bind ran, not the position at click
                    // time.
                    AppLog.logEvent("follow_recommend_module" , "enter_into_profile", mapOf("uid" to "${data.user?.uid}", "rec_reason" to "${data.desc}", "index" to "$position"))
                }
            }
            // Sets the starting button state from the stored relation, and later changes come only
            // through the follow callbacks.
            modifyFollow(data?.user?.relation)
        }

        private fun modifyFollow(relation: Int?) {
            v.recommendFollowPopupBtn.apply {
                // 0 未关注 1已关注 2互相关注 3对方关注我
                if(relation == 3) {
                    setTextRes(R.string.friend_profile_followed_from)
                    isSelected = false
                    paint.isFakeBoldText = false
                } else if(relation == 1) {
                    setTextRes(R.string.im_add_to_session_primary_hint)
                    isSelected = false
                    paint.isFakeBoldText = false
                } else {
                    setTextRes(R.string.common_follow)
                    isSelected = true
                    paint.isFakeBoldText = true
                }
            }
        }
    }
}
