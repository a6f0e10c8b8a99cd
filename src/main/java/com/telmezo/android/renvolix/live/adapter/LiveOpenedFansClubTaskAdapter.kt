/*
 * Shows a list of fan-club tasks, one row per FansClubTask: an icon, a white title with an
 * optional coloured "（+n）" count, a description and an action button. extensionOnCreateViewHolder
 * picks a holder class by view type, and extensionOnBindViewHolder reads typeList and itemList at
 * the same position and hands the task to that holder's bind. All three holders render rows
 * identically and differ only in the type constant they pass to TaskClickListener.clickItem, so
 * one listener can tell the tasks apart. The button status can also hide a whole row.
 */
package com.telmezo.android.renvolix.live.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.ItemFansClubTaskBinding
import com.telmezo.android.renvolix.live.data.FansClubTask
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.BaseRecyclerViewAdapter
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

class LiveOpenedFansClubTaskAdapter(val listener: TaskClickListener) : BaseRecyclerViewAdapter() {

    /**
     * Callback for row button taps; type is TYPE_WATCH_LIVE, TYPE_COMMENT or TYPE_SEND_GIFT
     * depending on which holder bound the row, and task is the item bound when the tap happens.
     */
    interface TaskClickListener {
        fun clickItem(type: Int, task: FansClubTask)
    }

    /**
     * Row holder for TYPE_WATCH_LIVE; created only for that view type and bound only when typeList
     * gives that type at the position.
     */
    class WatchLiveHolder(val itemRoot: ItemFansClubTaskBinding) : KaraViewHolder<ItemFansClubTaskBinding>(itemRoot) {

        /**
         * Rewrites every part of the row from data, so a recycled holder keeps nothing from its
         * previous task; the title uses a SpannableStringBuilder so its two parts can carry
         * different colours.
         */
        fun bind(listener: TaskClickListener?, data: FansClubTask) {
            with(itemRoot) {
                taskIcon.loadStaticImageWithDefaults(data.icon, 0)
                val content = SpannableStringBuilder()
                // A null title becomes empty, so the white span covers 0..0 and only the count
                // suffix, if any, shows.
                val titleStr = data.title ?: ""
                val title = SpannableString(titleStr)
                title.setSpan(
                    ForegroundColorSpan(Color.WHITE),
                    0,
                    titleStr.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                content.append(title)
                val current = data.current
                // Zero still shows a suffix; only a negative current hides it. For current = 5 the
                // appended text is "（+5）", four characters, coloured with liveWatchTaskColor.
                if (current >= 0) {
                    val curContStr = "（+$current）"
                    val curCont = SpannableString(curContStr)
                    val color = ContextCompat.getColor(root.context, R.color.liveWatchTaskColor)
                    curCont.setSpan(
                        ForegroundColorSpan(color),
                        0,
                        curContStr.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )

                    content.append(curCont)
                }
                taskTitleText.text = content
                taskDesc.text = data.desc
                // Runs after the texts are set; it may call setGone on the row root, leaving the
                // filled-in content unseen.
                updateBtnStatus(data)
                // The listener is replaced on every bind so the lambda captures the current data;
                // otherwise a recycled row would report the task it showed earlier.
                taskBtn.setOnClickListener {
                    listener?.clickItem(TYPE_WATCH_LIVE, data)
                }
            }
        }

        /**
         * Maps btnStatus to the button: 1 gives an enabled button on the green-stroke background,
         * 2 a disabled one on the light background, and any other value calls setGone on the row
         * root. Both shown branches call setVisible because a recycled row may still carry setGone
         * from an earlier task.
         */
        fun updateBtnStatus(data: FansClubTask) {
            with(itemRoot) {
                taskBtn.text = data.btnText
                when (data.btnStatus) {
                 1 -> {
                     root.setVisible()
                     taskBtn.setBackgroundRes(R.drawable.bg_active_600_stroke_20_green_circle_corner)
                     taskBtn.setTextColorRes(R.color.common_font_dark)
                     taskBtn.isEnabled = true
                 }
                 2 -> {
                     root.setVisible()
                     taskBtn.setBackgroundRes(R.drawable.bg_light_318_circle_corner)
                     taskBtn.setTextColorRes(R.color.common_font_light)
                     taskBtn.isEnabled = false
                 }
                 else -> {
                     root.setGone()
                 }
                }
            }
        }
    }

    /**
     * Same rendering and button rules as WatchLiveHolder; a tap reports TYPE_COMMENT instead.
     */
    class CommentHolder(val itemRoot: ItemFansClubTaskBinding) : KaraViewHolder<ItemFansClubTaskBinding>(itemRoot) {

        fun bind(listener: TaskClickListener?, data: FansClubTask) {
            with(itemRoot) {
                taskIcon.loadStaticImageWithDefaults(data.icon, 0)
                val content = SpannableStringBuilder()
                val titleStr = data.title ?: ""
                val title = SpannableString(titleStr)
                title.setSpan(
                    ForegroundColorSpan(Color.WHITE),
                    0,
                    titleStr.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                content.append(title)
                val current = data.current
                if (current >= 0) {
                    val curContStr = "（+$current）"
                    val curCont = SpannableString(curContStr)
                    val color = ContextCompat.getColor(root.context, R.color.liveWatchTaskColor)
                    curCont.setSpan(
                        ForegroundColorSpan(color),
                        0,
                        curContStr.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    content.append(curCont)
                }
                taskTitleText.text = content
                taskDesc.text = data.desc
                updateBtnStatus(data)
                taskBtn.setOnClickListener {
                    listener?.clickItem(TYPE_COMMENT, data)
                }
            }
        }

        fun updateBtnStatus(data: FansClubTask) {
            with(itemRoot) {
                taskBtn.text = data.btnText
                when (data.btnStatus) {
                 1 -> {
                     root.setVisible()
                     taskBtn.setBackgroundRes(R.drawable.bg_active_600_stroke_20_green_circle_corner)
                     taskBtn.setTextColorRes(R.color.common_font_dark)
                     taskBtn.isEnabled = true
                 }
                 2 -> {
                     root.setVisible()
                     taskBtn.setBackgroundRes(R.drawable.bg_light_318_circle_corner)
                     taskBtn.setTextColorRes(R.color.common_font_light)
                     taskBtn.isEnabled = false
                 }
                 else -> {
                     root.setGone()
                 }
                }
            }
        }
    }

    /**
     * Same as the other holders, but a tap reports TYPE_SEND_GIFT.
     */
    class SendGiftHolder(val itemRoot: ItemFansClubTaskBinding) : KaraViewHolder<ItemFansClubTaskBinding>(itemRoot) {

        fun bind(listener: TaskClickListener?, data: FansClubTask) {
            with(itemRoot) {
                taskIcon.loadStaticImageWithDefaults(data.icon, 0)
                val content = SpannableStringBuilder()
                val titleStr = data.title ?: ""
                val title = SpannableString(titleStr)
                title.setSpan(
                    ForegroundColorSpan(Color.WHITE),
                    0,
                    titleStr.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                content.append(title)
                val current = data.current
                if (current >= 0) {
                    val curContStr = "（+$current）"
                    val curCont = SpannableString(curContStr)
                    val color = ContextCompat.getColor(root.context, R.color.liveWatchTaskColor)
                    curCont.setSpan(
                        ForegroundColorSpan(color),
                        0,
                        curContStr.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    content.append(curCont)
                }
                taskTitleText.text = content
                taskDesc.text = data.desc
                updateBtnStatus(data)
                taskBtn.setOnClickListener {
                    listener?.clickItem(TYPE_SEND_GIFT, data)
                }
            }
        }

        fun updateBtnStatus(data: FansClubTask) {
            with(itemRoot) {
                taskBtn.text = data.btnText
                when (data.btnStatus) {
                 1 -> {
                     root.setVisible()
                     taskBtn.setBackgroundRes(R.drawable.bg_active_600_stroke_20_green_circle_corner)
                     taskBtn.setTextColorRes(R.color.common_font_dark)
                     taskBtn.isEnabled = true
                 }
                 2 -> {
                     root.setVisible()
                     taskBtn.setBackgroundRes(R.drawable.bg_light_318_circle_corner)
                     taskBtn.setTextColorRes(R.color.common_font_light)
                     taskBtn.isEnabled = false
                 }
                 else -> {
                     root.setGone()
                 }
                }
            }
        }
    }

    /**
     * Binds only the three task types. If the item is not a FansClubTask or the holder is not the
     * class expected for the type, the row is left unbound and keeps whatever it showed before.
     */
    override fun extensionOnBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = typeList[position]
        if (type == TYPE_WATCH_LIVE) {
            val task = itemList[position] as? FansClubTask
            if (task != null) {
                (holder as? WatchLiveHolder)?.bind(listener, task)
            }
        } else if (type == TYPE_COMMENT) {
            val task = itemList[position] as? FansClubTask
            if (task != null) {
                (holder as? CommentHolder)?.bind(listener, task)
            }
        } else if (type == TYPE_SEND_GIFT) {
            val task = itemList[position] as? FansClubTask
            if (task != null) {
                (holder as? SendGiftHolder)?.bind(listener, task)
            }
        }
    }

    /**
     * All three types inflate the same ItemFansClubTaskBinding layout; only the holder class
     * differs, and that class fixes the type reported on click.
     */
    override fun extensionOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
          TYPE_WATCH_LIVE -> {
              // attachToParent is false because RecyclerView adds the view itself; parent is still
              // passed so layout params are generated from it.
              val itemBing = ItemFansClubTaskBinding.inflate(LayoutInflater.from(parent.context), parent, false)
              WatchLiveHolder(itemBing)
          }
          TYPE_COMMENT -> {
              val itemBing = ItemFansClubTaskBinding.inflate(LayoutInflater.from(parent.context), parent, false)
              CommentHolder(itemBing)
          }
          TYPE_SEND_GIFT -> {
              val itemBing = ItemFansClubTaskBinding.inflate(LayoutInflater.from(parent.context), parent, false)
              SendGiftHolder(itemBing)
          }
          else -> {
              // Unknown view types get a holder around an empty View, so creation does not fail;
              // extensionOnBindViewHolder never binds such rows.
              KaraBaseViewHolder(View(parent.context))
          }
        }
    }

    /**
     * Each constant reads the counter once, when this companion is first initialised, so the three
     * values are consecutive but their numbers depend on what other adapters took first; the
     * private setter stops later changes.
     */
    companion object {

        // View types are taken from the counter shared by all BaseRecyclerViewAdapter subclasses
        var TYPE_WATCH_LIVE = BaseRecyclerViewAdapter.viewTypeIndex++
            private set

        var TYPE_COMMENT = BaseRecyclerViewAdapter.viewTypeIndex++
            private set

        var TYPE_SEND_GIFT = BaseRecyclerViewAdapter.viewTypeIndex++
            private set
    }
}
