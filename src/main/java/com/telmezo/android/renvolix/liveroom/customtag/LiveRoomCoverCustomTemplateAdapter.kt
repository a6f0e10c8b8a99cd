/*
 * Shows a list of font templates with at most one selected, and keeps each row in step with its
 * download state. Selection and progress changes go through notifyItemChanged with small integer
 * payloads, so the payload bind can touch only the select mark or the download overlay instead of
 * rebinding the whole row and reloading its image.
 */
package com.telmezo.android.renvolix.liveroom.customtag

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.CustomTagFontUIState
import com.telmezo.android.renvolix.databinding.ItemLiveRoomCoverCustomTemplateBinding

class LiveRoomCoverCustomTemplateAdapter(
        val datas: MutableList<CustomTagFontUIState> = mutableListOf(),
        var clickAction: ((Int, Any) -> Unit)? = null

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val UNSELECT = -1
        const val ACTION_CLICK = 0

        private const val PAYLOAD_UPDATE_PROGRESS = 0
        private const val PAYLOAD_SELECT = 1
        private const val PAYLOAD_UNSELECT = 2
    }

    /**
     * Starts at 0, so the first row is selected before any call; UNSELECT (-1) means no row is
     * selected.
     */
    private var selectPos = 0

    override fun getItemCount(): Int = datas.size

    /**
     * Moving from 2 to 5 sends UNSELECT to row 2 and SELECT to row 5 and leaves other rows alone;
     * passing UNSELECT rebinds every row, so none matches selectPos.
     */
    fun modifySelect(pos: Int) {
        if (pos == selectPos) return
        if (pos == UNSELECT) {
            selectPos = UNSELECT
            notifyDataSetChanged()
        } else {
            notifyItemChanged(selectPos, PAYLOAD_UNSELECT)
            selectPos = pos
            notifyItemChanged(pos, PAYLOAD_SELECT)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            LiveRoomCoverCustomTemplateViewHolder(ItemLiveRoomCoverCustomTemplateBinding.inflate(LayoutInflater.from(parent.context)))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? LiveRoomCoverCustomTemplateViewHolder)?.bind(datas.getOrNull(position), position == selectPos, clickAction)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val current = holder as? LiveRoomCoverCustomTemplateViewHolder
        // Every payload is applied in order. Any other value falls back to a full bind.
        if (payloads.isEmpty()) super.onBindViewHolder(holder, position, payloads)
        payloads.forEach { payload ->
            when (payload) {
                PAYLOAD_UPDATE_PROGRESS -> current?.updateState(datas.getOrNull(position))
                PAYLOAD_SELECT -> current?.modifySelect(position == selectPos)
                PAYLOAD_UNSELECT -> current?.modifySelect(false)
                else -> onBindViewHolder(holder, position)
            }
        }
    }

    fun refreshData(list: List<CustomTagFontUIState>) {
        datas.clear()
        datas.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Copies progress and type into every stored item with the same id, changing it in place, then
     * refreshes only that row's overlay, so the template image is not reloaded.
     */
    fun updateDownloadProgress(newUiState: CustomTagFontUIState) {
        datas.forEachIndexed { index, uiState ->
            if (newUiState.id == uiState.id) {
                uiState.downloadProgress = newUiState.downloadProgress
                uiState.type = newUiState.type
                notifyItemChanged(index, PAYLOAD_UPDATE_PROGRESS)
            }
        }
    }
}
