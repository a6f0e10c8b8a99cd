/*
 * Adapts a mixed list of MultiFamilySquareData rows to RecyclerView, where each row's type picks
 * both the layout and the view holder. getItemViewType() reads the type, onCreateViewHolder() maps
 * it to a holder class, and onBindViewHolder() casts the row's data to the bean that holder
 * expects. refreshData() replaces the whole list and always puts a synthetic header row first.
 * Every holder receives the same clickAction callback, which gets an action code plus a payload.
 * Holders that implement ImageRecyclable are released when RecyclerView recycles them.
 */
package com.telmezo.android.renvolix.family.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.databinding.ItemFamilySquareCommonBinding
import com.telmezo.android.renvolix.databinding.ItemFamilySquareCreatorBinding
import com.telmezo.android.renvolix.databinding.ItemFamilySquareHeaderBinding
import com.telmezo.android.renvolix.databinding.ItemFamilySquareJoinBinding
import com.telmezo.android.renvolix.databinding.ItemFamilySquareSubTitleBinding
import com.telmezo.android.renvolix.family.data.bean.FamilySquare
import com.telmezo.android.renvolix.family.data.bean.FamilyUserItem
import com.telmezo.android.renvolix.family.data.bean.MultiFamilySquareData
import com.telmezo.android.renvolix.widget.ImageRecyclable

/**
 * multiList is public and mutable; changes made to it outside refreshData() need a matching notify
 * call.
 */
class FamilySquareAdapter(
    val multiList: MutableList<MultiFamilySquareData> = mutableListOf(),
    var clickAction: ((Int, Any?) -> Unit)? = null
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_NONE = 0 // 空的ViewType,一般不需要用到,(方便直接利用defaultType)
        const val VIEW_TYPE_HEADER = 1 // 当前用户的主显示
        const val VIEW_TYPE_CREATOR = 2 // 管理的家族
        const val VIEW_TYPE_JOIN = 3 // 加入家族的家族
        const val VIEW_TYPE_FRIEND_SUB_TITLE = 4 // 好友的标题
        const val VIEW_TYPE_FRIEND = 5 // 好友列表
        const val VIEW_TYPE_REC_SUB_TITLE = 6 // 推荐标题
        const val VIEW_TYPE_REC = 7 // 猜你喜欢(推荐)

        /**
         * Action codes are the Int passed to clickAction; within this adapter only
         * ACTION_FRIEND_MORE is passed explicitly.
         */
        const val ACTION_JOIN_ROOM = 1 // 点击根据点击位置,加入房间
        const val ACTION_GOTO_FAMILY = 2 // 跳转家族
        const val ACTION_CREATE_FAMILY = 3 // 创建家族
        const val ACTION_GOTO_RANK = 4 // 跳转排行榜
        const val ACTION_SEARCH = 5 // 搜索
        const val ACTION_FRIEND_MORE = 6 // 查看更多我的好友
        const val ACTION_JOINED_MORE = 7 // 查看更多我的家族
    }

    override fun getItemCount(): Int {
        return multiList.size
    }

    /**
     * The stored type is used as is; a value not handled in onCreateViewHolder falls through to
     * the common holder.
     */
    override fun getItemViewType(position: Int): Int {
        return multiList[position].type
    }

    /**
     * Example: [creator F, join J] becomes [header(F), creator F, join J]; [] becomes
     * [header(Any())]; [join J] becomes [header(null), join J].
     */
    fun refreshData(list: List<MultiFamilySquareData>) {
        multiList.clear()
        // 增加一个头部
        val familyHeader = list.getOrNull(0)
        // Only a creator row in first place lends its data to the header; the creator row itself
        // stays in the list as well.
        if (familyHeader != null && familyHeader.type == VIEW_TYPE_CREATOR) {
            multiList.add(MultiFamilySquareData(familyHeader.data, VIEW_TYPE_HEADER))
        } else {
            // An empty list gets a non-null placeholder, so the header is bound with true both
            // when the list is empty and when a creator leads it; it gets false only for a
            // non-empty list without a leading creator.
            multiList.add(MultiFamilySquareData(if (list.isEmpty()) Any() else null, VIEW_TYPE_HEADER))
        }
        multiList.addAll(list)
        // Rebinds every row with no diffing, because the list is rebuilt from scratch.
        notifyDataSetChanged()
    }

    fun addData() {

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is FamilySquareHeaderViewHolder -> {
                // The header only learns whether its row's data is non-null, not the data itself.
                holder.bind(multiList.getOrNull(position)?.data != null, clickAction)
            }
            holder is FamilySquareCreatorViewHolder -> {
                val data = multiList.getOrNull(position)?.data
                (data as? FamilySquare)?.let {
                    holder.bind(it, position, "", clickAction)
                }
            }
            holder is FamilySquareJoinViewHolder -> {
                val data = multiList.getOrNull(position)?.data
                (data as? FamilySquare)?.let {
                    holder.bind(it, clickAction = clickAction)
                }
            }
            holder is FamilySquareSubTitleViewHolder -> {
                val data = multiList.getOrNull(position)?.data
                (data as? FamilySquare)?.let {
                    // Both subtitle types share one holder; the friend title gets
                    // ACTION_FRIEND_MORE, and the recommendation title gets -1 as its action.
                    when(getItemViewType(position)) {
                        VIEW_TYPE_FRIEND_SUB_TITLE -> {
                            holder.bind(it, ACTION_FRIEND_MORE, clickAction = clickAction)
                        }
                        VIEW_TYPE_REC_SUB_TITLE -> {
                            holder.bind(it, -1, clickAction = clickAction)
                        }
                        else -> {
                            // not reach
                        }
                    }
                }
            }
            holder is FamilySquareCommonViewHolder -> {
                val data = multiList.getOrNull(position)?.data
                (data as? FamilyUserItem)?.let {
                    // The view type is forwarded because friend and recommendation rows share this
                    // holder and layout.
                    holder.bind(it, position, "", getItemViewType(position), clickAction)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Each type inflates its layout with parent but attachToParent false, because RecyclerView
     * attaches the views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            VIEW_TYPE_HEADER -> {
                val binding = ItemFamilySquareHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FamilySquareHeaderViewHolder(binding)
            } VIEW_TYPE_CREATOR -> {
                val binding = ItemFamilySquareCreatorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FamilySquareCreatorViewHolder(binding)
            } VIEW_TYPE_JOIN -> {
                val binding = ItemFamilySquareJoinBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FamilySquareJoinViewHolder(binding)
            } VIEW_TYPE_FRIEND_SUB_TITLE, VIEW_TYPE_REC_SUB_TITLE -> {
                val binding = ItemFamilySquareSubTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FamilySquareSubTitleViewHolder(binding)
            } VIEW_TYPE_FRIEND, VIEW_TYPE_REC -> {
                val binding = ItemFamilySquareCommonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FamilySquareCommonViewHolder(binding)
            } else -> {
                val binding = ItemFamilySquareCommonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FamilySquareCommonViewHolder(binding)
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Only holders that implement ImageRecyclable are released; others are recycled as is.
        if (holder is ImageRecyclable) {holder.recycle()}
    }
}
