/*
 * Lists recommended users to follow, mixing two row kinds chosen by each item's type. Type 1 rows
 * use RecommendLoungeViewHolder; all others use a FocusItemViewHolder with avatar, name, reason
 * text and a follow button. Lounge rows are unbound both when recycled and when detached from the
 * window. Follow rows keep their button text in step with the relation that each follow callback
 * reports.
 */
package com.telmezo.android.renvolix.section.discover

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.FocusUserItemData
import com.telmezo.android.renvolix.databinding.ItemRecommendLoungeBinding
import com.telmezo.android.renvolix.databinding.LayoutFocusItemViewHolderBinding
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.utils.setFollowClickListener
import com.telmezo.android.renvolix.utils.setGenderIcon
import com.telmezo.android.renvolix.widget.AvatarView

class FocusItemAdapter(val refer: String?) :RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if(viewType == 1){
            val binding = ItemRecommendLoungeBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return  RecommendLoungeViewHolder(binding)
        }else{
            val binding = LayoutFocusItemViewHolderBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return FocusItemViewHolder(binding)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return data[position].type
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if(holder is RecommendLoungeViewHolder){
            holder.unBind()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if(holder is RecommendLoungeViewHolder){
            holder.unBind()
        }
    }

    override fun getItemCount(): Int = data.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skips binding when the position is past the end of the current list, e.g. position 5
        // with 5 items.
        if(data.isEmpty() || data.size-1 < position){
            return
        }
        val item = data[position]

        when (holder) {
            is RecommendLoungeViewHolder -> {
                holder.bind(item)
            }
            is FocusItemViewHolder -> {
                holder.itemBinding.apply {
                    focusItemIcon.setAvatar(item.user?.avatarUrl)
                    focusItemName.text = item.user?.screenName ?: ""
                    focusItemDesc.text = item.desc ?:""
                    setFollowState(item.user?.relation, this)
                    focusItemGenderIcon.setGenderIcon(item.user?.gender)
                    // Extra fields sent with the follow action: the recommendation reason and a
                    // fixed site name.
                    val usageParams = hashMapOf<String, String>().also {
                        it["rec_reason"] = item.desc ?: ""
                        it["site"] = "follow_rec_panel"
                    }
                    // Both callbacks repaint the button from the relation they receive, so the
                    // label follows the latest state without a rebind.
                    focusItemButton.setFollowClickListener(item.user,usageParams, refer,  { relation ->
                        setFollowState(relation,this)
                    }, { relation ->
                        setFollowState(relation,this)
                    })
                }
                holder.itemView.setOnClickListener{
                    // Rows whose user has no uid ignore taps; the logged index is the position
                    // captured at bind time.
                    item.user?.uid?.let {
                        AppLog.logEvent("follow_recommend_module", "enter_into_profile",
                            mapOf("index" to position.toString()))
                        ProfileActivity.openProfileByUid(it, holder.itemView.context,refer ?: "")
                    }
                }
            }
        }
    }

    /**
     * Relation 3 shows the mutual-follow label and relation 1 shows the unfollow hint, both with
     * the button unselected. Any other value, null included, shows the follow hint with the button
     * selected; e.g. 0 gives hint_follow.
     */
    private fun  setFollowState(relation:Int?,holder:LayoutFocusItemViewHolderBinding){
        when {
            relation == 3 -> {
                //互相关注
                holder.focusItemButton.setTextRes(R.string.follow_friend)
                holder.focusItemButton.isSelected = false
            }
            relation == 1 -> {
                //关注
                holder.focusItemButton.setTextRes(R.string.hint_unfollow)
                holder.focusItemButton.isSelected = false
            }
            else -> {
                //关注他/她
                holder.focusItemButton.setTextRes(R.string.hint_follow)
                holder.focusItemButton.isSelected = true
            }
        }
    }
    /**
     * Assigned only through setData; getItemCount or any bind before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var data: List<FocusUserItemData>


    fun setData(data: List<FocusUserItemData>) {
        this.data = data
        notifyDataSetChanged()

    }



}
