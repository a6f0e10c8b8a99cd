/*
 * Lists single clothing items from one flat list of states. Selection and the try-wear flag live
 * on the states themselves. modifySelect marks the matching id and clears the others, and notifies
 * only the rows whose selection changes. The click callback is given to each holder at bind time,
 * not at creation.
 */
package com.telmezo.android.renvolix.avatar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.avatar.adapter.viewholder.AvatarMallClothingSingleViewHolder
import com.telmezo.android.renvolix.avatar.bean.AvatarClothesUiState
import com.telmezo.android.renvolix.databinding.ItemAvatarMallClothingSingleBinding

class AvatarMallSingleAdapter(
    val datas: MutableList<AvatarClothesUiState> = mutableListOf(),
    val clickAction: ((Int, Any?) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** The mall's form: actionHandler gets the id of the item selected. */
    constructor(actionHandler: (String) -> Unit) : this(mutableListOf(), { action, data ->
        if (action == ACTION_SINGLE_SELECT) (data as? String)?.let(actionHandler)
    })

    companion object {
        const val ACTION_SINGLE_SELECT = 0
        const val ACTION_CLICK_WEAR_SINGLE = 1
        const val ACTION_SHOW_GIFT_PANEL_AVATAR = 2
    }


    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * Every item gets needShowTryWear, but only matched or previously selected rows are notified.
     * Other rows show the new flag only when they are rebound. A matched item is notified even if
     * it was already selected, and duplicate ids all become selected.
     */
    fun modifySelect(id: String, needShowTryWear: Boolean) {
        datas.forEachIndexed { index, avatarClothesUiState ->
            avatarClothesUiState.needShowTryWear = needShowTryWear
            if (avatarClothesUiState.privId == id) {
                avatarClothesUiState.isSelect = true
                notifyItemChanged(index)
            } else if (avatarClothesUiState.isSelect) {
                avatarClothesUiState.isSelect = false
                notifyItemChanged(index)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AvatarMallClothingSingleViewHolder) {
            // The true or false value of datas.size <= 10 is the same for every row, and it is
            // evaluated again on each bind.
            holder.bind(datas.getOrNull(position), datas.size <= 10, clickAction)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item = ItemAvatarMallClothingSingleBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return AvatarMallClothingSingleViewHolder(item)
    }

    fun refreshData(list: List<AvatarClothesUiState>?) {
        with(datas) {
            clear()
            // A null list leaves the adapter empty.
            list?.let { addAll(it) }
            notifyDataSetChanged()
        }
    }

    /** The gift team's avatars by team slot. */
    val team = HashMap<Int, com.telmezo.android.renvolix.avatar.bean.AvatarBean>()

    /** Sets the avatar of team slot index: bean with the member's new resource. */
    fun setTeam(index: Int, bean: com.telmezo.android.renvolix.avatar.bean.AvatarBean, resource: com.telmezo.android.renvolix.avatar.bean.MyResource?) {
        // The caller's bean is changed in place and replaces any earlier bean in that slot. After
        // that, every row is rebound.
        bean.curResource = resource
        team[index] = bean
        notifyDataSetChanged()
    }

    /** Rebinds the shown items (their selection and try-wear flags). */
    fun refreshPage() {
        notifyDataSetChanged()
    }
}
