/*
 * Shows a row of quick gift-count choices with one entry highlighted; the manual-input entry asks
 * for a custom count instead of selecting. Each entry is a Triple of label, highlighted flag and
 * count, and -1 marks manual input. refreshSelectPos, setSpecialGiftSendCount and the holder's
 * click handler keep selectPos and the flags in step, and each calls notifyDataSetChanged
 * afterwards. selectItem and selectText read the entry at selectPos.
 */
package com.telmezo.android.renvolix.liveroom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.databinding.ItemSendGiftQuickBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder

class GiftQuickSendAdapter(
    val listener: ItemClickListener,
    var context: Context?,
) : RecyclerView.Adapter<GiftQuickSendAdapter.GiftQuickSendViewHolder>() {
    /**
     * These are the default counts; the manual-input label uses a fixed fallback when context is
     * null.
     */
    private var initNumList =
        arrayListOf(
            Triple("1 個", true, 1),
            Triple("33 個", false, 33),
            Triple("111 個", false, 111),
            Triple("777 個", false, 777),
            Triple("1111 個", false, 1111),
            Triple(context?.getString(R.string.input_money) ?: "入力する", false, -1)
        )
    private var numList: ArrayList<Triple<String, Boolean, Int>>

    init {
        // numList refers to the same list as initNumList, not a copy, so selection changes also
        // rewrite the flags in the defaults.
        numList = initNumList
    }

    var selectPos = 0

    val selectItem: Triple<String, Boolean, Int>
        get() = numList[selectPos]
    /**
     * This returns the count as text, so the manual-input entry yields "-1".
     */
    val selectText: String
        get() = numList[selectPos].third.toString()

    override fun getItemCount(): Int {
        return numList.size
    }

    /**
     * Moves the highlight back to the first entry; nothing is redrawn when it is already there.
     */
    fun refreshSelectPos() {
        if (selectPos == 0) {
            return
        }

        this.numList[selectPos] = this.numList[selectPos].copy(second = false)
        this.numList[0] = this.numList[0].copy(second = true)
        this.selectPos = 0

        notifyDataSetChanged()
    }

    fun setSpecialGiftSendCount(giftId: Long) {
        // Gift 7010 takes its send counts from the remote config; a count of 0 stands for manual input
        if (giftId == 7010L) {
            // Counts are looked up by the gift id as a string key. A missing or empty list keeps
            // the current entries, though the adapter still refreshes. For example, [10, 0] gives
            // a highlighted "10 個" followed by a manual-input entry with count -1.
            ClientConfigManager.xConfig.specialGiftSendCount?.get("$giftId")?.let {
                if (it.isNotEmpty()) {
                    numList = arrayListOf()
                    selectPos = 0
                    it.forEachIndexed { index, item ->
                        if (item == 0) this.numList.add(
                            Triple(
                                this.context?.getString(R.string.input_money) ?: "入力する",
                                false,
                                -1
                            )
                        ) else this.numList.add(Triple("$item 個", index == 0, item))
                    }
                }
            }
        } else {
            numList = initNumList
            // Because the defaults share flags with earlier selections, the highlight is
            // recomputed from them. For example, if "111 個" was picked before switching to gift
            // 7010 and back, selectPos becomes 2.
            selectPos = numList.indexOfFirst { it.second }.coerceAtLeast(0)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: GiftQuickSendViewHolder, position: Int) {
        holder.bind(this.numList[position], position, this.listener)
    }

    interface ItemClickListener {
        fun onGiftQuickItemClick(item: Triple<String, Boolean, Int>, isLastPos: Boolean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftQuickSendViewHolder {
        val binding = ItemSendGiftQuickBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GiftQuickSendViewHolder(binding)
    }

    inner class GiftQuickSendViewHolder(val view: ItemSendGiftQuickBinding) :
        KaraViewHolder<ItemSendGiftQuickBinding>(view) {
        fun bind(data: Triple<String, Boolean, Int>, position: Int, listener: ItemClickListener) {
            this.view.apply {
                this.itemGiftQuickSendText.text = data.first
                this.itemGiftQuickSendText.setTextColorRes(if (data.second) R.color.decorationPink else R.color.white)
                root.setOnClickListener {
                    // An entry counts as manual input only if it is last and its label matches the
                    // input text. It reports isLastPos = true and leaves the selection as it is.
                    if (position == numList.size - 1 && data.first == (context?.getString(R.string.input_money) ?: "入力する")) {
                        listener.onGiftQuickItemClick(data, true)
                        return@setOnClickListener
                    }
                    // Tapping a different entry moves the highlight. The listener is still told
                    // with false when the entry tapped is already selected.
                    if (position != selectPos) {
                        numList[selectPos] = numList[selectPos].copy(second = false)
                        numList[position] = numList[position].copy(second = true)
                        selectPos = position
                        notifyDataSetChanged()
                    }
                    listener.onGiftQuickItemClick(data, false)
                }
            }
        }
    }
}
