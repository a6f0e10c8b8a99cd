/*
 * Shows singer-recommended MV items in a RecyclerView, choosing one of three row layouts for each
 * item. refreshData replaces the contents through the base adapter's clearData and addElement,
 * storing each item with a view type picked from its mvInfo.playType. extensionOnCreateViewHolder
 * inflates the binding for that type, and extensionOnBindViewHolder reads typeList and itemList at
 * the same position to reach the matching holder's bind. Every holder fills cover, view count,
 * title, reason, submit date and status icon the same way. Only the first dynamic layout adds
 * touch handling so its reason text can scroll inside the list.
 */
package com.telmezo.android.renvolix.section.recommend

import android.annotation.SuppressLint
import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.SingerRecommendedItem
import com.telmezo.android.renvolix.databinding.ItemSelectedRecMvDynamic0Binding
import com.telmezo.android.renvolix.databinding.ItemSelectedRecMvDynamic1Binding
import com.telmezo.android.renvolix.databinding.ItemSelectedRecMvStaticBinding
import com.telmezo.android.renvolix.widget.BaseRecyclerViewAdapter
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults
import java.util.Calendar

class SelectedMvRecommendListAdapter : BaseRecyclerViewAdapter() {

    /**
     * The three type ids are consecutive values read from the counter once, when the companion is
     * first initialized, and they stay fixed afterwards.
     */
    companion object {
        // view types are taken from the counter shared by all adapters
        private var TYPE_DYNAMIC_0 = BaseRecyclerViewAdapter.viewTypeIndex++
        private var TYPE_DYNAMIC_1 = BaseRecyclerViewAdapter.viewTypeIndex++
        private var TYPE_STATIC = BaseRecyclerViewAdapter.viewTypeIndex++

        @DrawableRes
        private fun statusIconRes(status: Int?) = when(status) {
            // A null status or any value other than 0, 1 or 2 falls to 0, which names no drawable
            // resource.
            0 -> R.drawable.ic_recommend_status_0_unverified
            1 -> R.drawable.ic_recommend_status_1_on_shelf
            2 -> R.drawable.ic_recommend_status_2_off_shelf
            else -> 0
        }

        /**
         * Splits the millisecond time into year, month and day using the default time zone, then
         * fills them in that order into the localized format string.
         */
        private fun formatDate(context: Context, time: Long): String {
            val calendar: Calendar = Calendar.getInstance()
            calendar.timeInMillis = time
            val year = "${calendar.get(Calendar.YEAR)}"
            // Calendar.MONTH counts from 0, so January reads 0 and becomes "1" here.
            val month = "${calendar.get(Calendar.MONTH) + 1}"
            val day = "${calendar.get(Calendar.DAY_OF_MONTH)}"
            return String.format(context.getString(R.string.PublicityPage_MV_SubmitDate), year, month, day)
        }
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    fun refreshData(list: List<SingerRecommendedItem>) {
        // An empty list returns before clearing, so the rows already shown stay in place.
        if (list.isEmpty()) return
        clearData()
        addData(list)
        // A full change notification is used because every position may have changed type and
        // content.
        notifyDataSetChanged()
    }

    private fun addData(list: List<SingerRecommendedItem>) {
        list.forEach {
            // playType 1 selects dynamic layout 0 and 3 selects dynamic layout 1. A null mvInfo, a
            // null playType or any other value, 2 included, falls back to the static layout.
            val viewType = when(it.mvInfo?.playType) {
                1 -> TYPE_DYNAMIC_0
                3 -> TYPE_DYNAMIC_1
                else -> TYPE_STATIC
            }
            addElement(it, viewType)
        }
    }

    /**
     * An unknown view type gets a holder around an empty plain View, so creation still returns
     * something.
     */
    override fun extensionOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            TYPE_DYNAMIC_0 -> Dynamic0Holder(ItemSelectedRecMvDynamic0Binding.inflate(LayoutInflater.from(parent.context), parent, false))
            TYPE_DYNAMIC_1 -> Dynamic1Holder(ItemSelectedRecMvDynamic1Binding.inflate(LayoutInflater.from(parent.context), parent, false))
            TYPE_STATIC -> StaticHolder(ItemSelectedRecMvStaticBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> KaraBaseViewHolder(View(parent.context))
        }
    }

    /**
     * typeList and itemList are parallel, both filled by addElement. A mismatched item class or
     * holder class makes the bind step do nothing instead of throwing.
     */
    override fun extensionOnBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(typeList[position]) {
            TYPE_DYNAMIC_0 -> {
                val item = itemList[position] as? SingerRecommendedItem ?: return
                (holder as? Dynamic0Holder)?.bind(item)
            }
            TYPE_DYNAMIC_1 -> {
                val item = itemList[position] as? SingerRecommendedItem ?: return
                (holder as? Dynamic1Holder)?.bind(item)
            }
            TYPE_STATIC -> {
                val item = itemList[position] as? SingerRecommendedItem ?: return
                (holder as? StaticHolder)?.bind(item)
            }
        }
    }

    /**
     * Missing mvInfo fields show as a count of "0" and an empty title.
     */
    class Dynamic0Holder(val itemRoot: ItemSelectedRecMvDynamic0Binding): KaraViewHolder<ItemSelectedRecMvDynamic0Binding>(itemRoot) {
        @SuppressLint("ClickableViewAccessibility")
        fun bind(data: SingerRecommendedItem) {
            itemRoot.selectMvDynamic0Cover.loadStaticImageWithDefaults(data.mvInfo?.coverUrl)
            itemRoot.selectMvDynamic0Count.text = (data.mvInfo?.viewCount ?: 0).toString()
            itemRoot.selectMvDynamic0MvTitle.text = data.mvInfo?.title.orEmpty()
            itemRoot.dynamic0RecommendReasonInput.setText(data.reason)
            // Lets the reason text scroll inside its own bounds rather than grow the row.
            itemRoot.dynamic0RecommendReasonInput.movementMethod = ScrollingMovementMethod.getInstance()
            // a long reason scrolls by itself, so the list must not take the touch away from it
            itemRoot.dynamic0RecommendReasonInput.setOnTouchListener { view, event ->
                if (event.action == MotionEvent.ACTION_DOWN && itemRoot.dynamic0RecommendReasonInput.lineCount > 5) {
                    // The request is made only on a press over text longer than five lines, and it
                    // is lifted again at ACTION_UP. It goes to the direct parent, which passes it
                    // on up the view hierarchy.
                    view.parent.requestDisallowInterceptTouchEvent(true);
                }
                else if (event.action == MotionEvent.ACTION_UP) {
                    view.parent.requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the event unconsumed, so the text view still handles it
                // and the scrolling keeps working.
                return@setOnTouchListener false
            }
            // A missing ctime falls back to the current time, so the row shows the day it was
            // bound.
            itemRoot.dynamic0RecommendTime.text = formatDate(itemRoot.root.context, data.ctime ?: System.currentTimeMillis())
            itemRoot.dynamic0RecStatusIcon.setImageResource(statusIconRes(data.status))
        }
    }

    /**
     * Fills the same fields as the first dynamic row, with no touch handling on the reason text.
     */
    class Dynamic1Holder(val itemRoot: ItemSelectedRecMvDynamic1Binding): KaraViewHolder<ItemSelectedRecMvDynamic1Binding>(itemRoot) {
        fun bind(data: SingerRecommendedItem) {
            itemRoot.selectMvDynamic1Cover.loadStaticImageWithDefaults(data.mvInfo?.coverUrl)
            itemRoot.selectMvDynamic1ViewCount.text = (data.mvInfo?.viewCount ?: 0).toString()
            itemRoot.selectMvDynamic1MvTitle.text = data.mvInfo?.title.orEmpty()
            itemRoot.dynamic1RecommendReasonInput.setText(data.reason)
            itemRoot.dynamic1RecommendTime.text = formatDate(itemRoot.root.context, data.ctime ?: System.currentTimeMillis())
            itemRoot.dynamic1RecStatusIcon.setImageResource(statusIconRes(data.status))
        }
    }

    /**
     * Fills the static layout the same way as the dynamic rows, with no touch handling.
     */
    class StaticHolder(val itemRoot: ItemSelectedRecMvStaticBinding): KaraViewHolder<ItemSelectedRecMvStaticBinding>(itemRoot) {
        fun bind(data: SingerRecommendedItem) {
            itemRoot.recMvStaticCover.loadStaticImageWithDefaults(data.mvInfo?.coverUrl)
            itemRoot.recMvStaticViewCount.text = (data.mvInfo?.viewCount ?: 0).toString()
            itemRoot.recMvStaticMvTitle.text = data.mvInfo?.title.orEmpty()
            itemRoot.recommendReasonInputStatic.setText(data.reason)
            itemRoot.recommendTimeStatic.text = formatDate(itemRoot.root.context, data.ctime ?: System.currentTimeMillis())
            itemRoot.recStatusIconStatic.setImageResource(statusIconRes(data.status))
        }
    }
}
