/*
 * Shows a list of DiamondStatus rows, each with the user's avatar and name plus a status text and
 * color chosen from the status code. refreshData replaces the whole list and redraws every row.
 * The three status codes are the companion constants, and bind maps each one to its text;
 * give-away rows show the record time formatted with sdf.
 */
package com.telmezo.android.renvolix.liveroom

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.databinding.ItemLiveRoomDiamondPanelBinding
import com.telmezo.android.renvolix.liveroom.data.DiamondStatus
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.mbridge.msdk.R
import image.loadStaticImageWithDefaults
import java.text.SimpleDateFormat
import java.util.Date

/**
 * roomUpTime is only checked for null: give-away rows get a time text only when it is non-null.
 */
class LiveRoomDiamondAdapter(private val roomUpTime: Long?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val data: MutableList<DiamondStatus> = ArrayList()
    /**
     * Formats in the device's default locale and time zone; the instance is shared by every row
     * this adapter binds.
     */
    var sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    var mydate: Date = sdf.parse("1970-01-01 00:00:00")

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DiamondStatusHolder) {
            holder.bind(data[position])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemBinding = ItemLiveRoomDiamondPanelBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return DiamondStatusHolder(itemBinding)
    }

    /**
     * A null list leaves the current rows untouched, while an empty list clears them; either
     * change triggers a full redraw.
     */
    fun refreshData(status: List<DiamondStatus>?) {
        status?.let {
            data.clear()
            data.addAll(status)
            notifyDataSetChanged()
        }
    }

    companion object {
        const val status_consumed = 0
        const val status_to_consume = 1
        const val status_give_away = 2
    }

    inner class DiamondStatusHolder(val mViewBinding: ItemLiveRoomDiamondPanelBinding) :
        KaraViewHolder<ItemLiveRoomDiamondPanelBinding>(mViewBinding) {
        /**
         * A null user blanks every view, so a recycled holder shows nothing from its previous row.
         */
        fun bind(diamondStatus: DiamondStatus) {
            val user = diamondStatus.user
            if (user != null) {
                mViewBinding.userAvatar.loadStaticImageWithDefaults(user.avatarUrl, 0)
                mViewBinding.userName.text = user.screenName
                // White is the default color, so give-away rows and unknown status codes keep
                // white text; unknown codes also get empty text.
                var statusColor = itemView.context.resources.getColor(R.color.white)
                val status = diamondStatus.status
                var statusTxt = ""
                when (status) {
                    status_consumed -> {
                        statusTxt = itemView.context.getString(R.string.KTV_AddTimeSuccess)
                        statusColor = itemView.context.resources.getColor(R.color.color_D80147)
                    }
                    status_to_consume -> {
                        statusTxt = itemView.context.getString(R.string.KTV_AddTime)
                        statusColor = itemView.context.resources.getColor(R.color.color_C1C1C4)
                    }
                    status_give_away -> {
                        roomUpTime?.let {
                            val ctime = roomUpTime
                            // ctime is taken as seconds and multiplied by 1000 for the formatter;
                            // for example, 60 becomes 60000 ms.
                            val time: Long = diamondStatus.ctime.toLong() * 1000
                            statusTxt = sdf.format(time)
                        }
                    }
                }
                mViewBinding.statusTxt.text = statusTxt
                mViewBinding.statusTxt.setTextColor(statusColor)
            } else {
                mViewBinding.userAvatar.setImageDrawable(null)
                mViewBinding.userName.text = ""
                mViewBinding.statusTxt.text = ""
                mViewBinding.statusTxt.setTextColor(itemView.context.resources.getColor(R.color.white))
            }
        }

    }
}
