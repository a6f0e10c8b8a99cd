/*
 * Lists menu tabs with a single selection. The selection is kept both as the currentSelect index
 * and as isSelect on the states. When the selection moves, the old row gets a full rebind and the
 * new row gets PAYLOAD_SELECT, so its holder updates in place. A part key can be resolved to the
 * menu that holds it, and a preview url is stored for that menu position.
 */
package com.telmezo.android.renvolix.avatar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.avatar.adapter.viewholder.AvatarMallClothingSingleMenuViewHolder
import com.telmezo.android.renvolix.avatar.bean.AvatarClothesMenuUiState
import com.telmezo.android.renvolix.databinding.ItemAvatarMallClothingSingleMenuBinding

class AvatarMallSingleMenuAdapter(
    val datas: MutableList<AvatarClothesMenuUiState> = mutableListOf(),
    val clickAction: ((Int, Any?) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** The mall's form: actionHandler gets the menu position tapped. */
    constructor(actionHandler: (Int) -> Unit) : this(mutableListOf(), { action, data ->
        if (action == ACTION_MENU_SELECT) (data as? Int)?.let(actionHandler)
    })

    companion object {
        const val ACTION_MENU_SELECT = 0
        // This shares the value 0 with ACTION_MENU_SELECT, but the two travel on separate
        // channels: payloads and click actions.
        const val PAYLOAD_SELECT = 0
    }

    /**
     * Starts at 0 even though no state is marked yet. refresh does not reset it, so after a new
     * list it still names the same index.
     */
    private var currentSelect: Int = 0

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * @param pos: 要修改为选中的index
     */
    fun modifySelect(pos: Int) {
        // If pos is out of range, the old item is cleared, nothing becomes selected, and
        // currentSelect keeps the old index.
        datas.getOrNull(currentSelect)?.let {
            it.isSelect = false
            notifyItemChanged(currentSelect)
        }
        datas.forEachIndexed { index, avatarClothesMenuUiState ->
            if (index == pos) {
                currentSelect = index
                avatarClothesMenuUiState.isSelect = true
                // When pos equals the old index, that row gets both a full change and this
                // payload.
                notifyItemChanged(index, PAYLOAD_SELECT)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val uiState = datas.getOrNull(position)
        if (holder is AvatarMallClothingSingleMenuViewHolder) {
            holder.bind(uiState, position, clickAction)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemAvatarMallClothingSingleMenuBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return AvatarMallClothingSingleMenuViewHolder(binding)
    }

    fun refresh(list: List<AvatarClothesMenuUiState>) {
        with(datas) {
            clear()
            addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The first payload is compared to a boxed 0. Any other payload, or none at all, leads to
        // a full bind.
        if (payloads.getOrNull(0) == PAYLOAD_SELECT) {
            (holder as? AvatarMallClothingSingleMenuViewHolder)?.modifySelect(true)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /** Preview urls of the menus' parts, by menu position. */
    val previewUrls = HashMap<Int, String?>()

    /** The menus shown again (null keeps them), selecting addClothesPosition when it is one. */
    fun modifySelectList(list: List<AvatarClothesMenuUiState>?, addClothesPosition: Int = -1) {
        // The identity check matters because passing datas itself would let refresh clear the list
        // before addAll copies it, leaving it empty.
        list?.let { if (it !== datas) refresh(it) }
        // The default of -1 skips selection.
        if (addClothesPosition in datas.indices) {
            modifySelect(addClothesPosition)
        }
    }

    /** The menu position of the part question (a menu holding an item of that key), -1 when none. */
    fun selectPositionByQuestion(question: String?): Int {
        // A null or blank key returns -1 without scanning.
        if (question.isNullOrBlank()) return -1
        // A match is either an exact key or a key with the "x_com_" prefix removed. The first menu
        // that matches wins, and menus with a null singleList never match.
        return datas.indexOfFirst { menu ->
            menu.singleList?.any { it.privKey == question || it.privKey?.removePrefix("x_com_") == question } == true
        }
    }

    /** Keeps the preview url of the part question on its menu; false when no menu holds the part. */
    fun payloadSinglePartPreviewUrl(question: String?, url: String?): Boolean {
        val pos = selectPositionByQuestion(question)
        if (pos < 0) return false
        // The url is stored by position, and refresh does not clear previewUrls. After the list is
        // replaced, the url stays at that index.
        previewUrls[pos] = url
        notifyItemChanged(pos)
        return true
    }
}
