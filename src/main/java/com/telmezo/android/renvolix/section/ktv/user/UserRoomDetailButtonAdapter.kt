/*
 * Renders a RecyclerView row of action buttons for a room user's detail view. Callers supply
 * ButtonItem entries (text, icon, style number and action code) through the constructor or
 * fillData. onBindViewHolder passes each item to ViewHolder.bind, together with a lite flag and
 * the shared callback. A tap hands the item's action code back through actionCallback. The adapter
 * never compares these codes itself; the ACTION_ constants are only values for callers to put into
 * items and match in their callback.
 */
package com.telmezo.android.renvolix.section.ktv.user

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.ItemUserRoomDetailButtonBinding
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.widget.KaraViewHolder

/**
 * datas is public and mutable, and editing it directly does not notify the adapter. A null
 * actionCallback makes taps do nothing.
 */
class UserRoomDetailButtonAdapter(val datas: MutableList<ButtonItem> = mutableListOf(), val actionCallback: ((action: Int) -> Unit)? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * ACTION_UNKNOWN is negative, so it cannot clash with any of the positive action codes
         * below it.
         */
        const val ACTION_UNKNOWN = -1
        const val ACTION_FOLLOW = 1
        const val ACTION_UNFOLLOW = 2
        const val ACTION_GIFT = 3
        const val ACTION_INVITE_ORDER_SONG = 4

        const val ACTION_FORCE_MICRO_OFF = 5
        const val ACTION_MICRO_FORCE_CANCEL_REQUEST = 6

        const val ACTION_ADMIN_INVITE_OFFICIAL_LOUNGE = 8
        const val ACTION_OWNER_MODIFY_OFFICIAL_PRESENTER = 7

        const val ACTION_LOUNGE_MEMBER_INVITE = 9

        const val ACTION_OWNER_MODIFY_PRESENTER = 10

        const val ACTION_CHAT_MICRO_MUTE_OFF = 11
        const val ACTION_CHAT_MICRO_MUTE_ON = 12
        const val ACTION_CHAT_INVITE_MICRO_OFF = 13
        const val ACTION_CHAT_INVITE_MICRO_ON = 14
        const val ACTION_MATCH_INVITE = 15
        const val ACTION_MATCH_EXIT = 16
        const val ACTION_MATCH_CANCEL_REQ = 17
    }

    /**
     * viewType here is a style number that bind reads (1 to 4). It is not a RecyclerView view
     * type, because the adapter has only one holder layout.
     */
    class ButtonItem(@StringRes val textRes: Int, @DrawableRes val iconRes: Int, val viewType: Int, val action: Int) {
        companion object {}
    }

    class ViewHolder(val v: ItemUserRoomDetailButtonBinding) : KaraViewHolder<ItemUserRoomDetailButtonBinding>(v) {
        /**
         * When data is null, for example a position past the end of datas, this returns null and
         * leaves the recycled view as it was. Otherwise it applies the item and returns Unit.
         */
        fun bind(data: ButtonItem?, isLite: Boolean, action: ((action: Int) -> Unit)? = null): Unit? = data?.let {
            v.userRoomDetailBtn.text = v.root.context.getString(data.textRes)
            // Lite mode puts the icon above the text at 10sp with 1dp padding. The normal mode
            // puts the icon to the left of the text at 12sp with 2dp padding.
            if (isLite) {
                v.userRoomDetailBtn.textSize = 10f
                v.userRoomDetailBtn.compoundDrawablePadding = DisplayUtils.dp(1)
                v.userRoomDetailBtn.setCompoundDrawablesWithIntrinsicBounds(0, data.iconRes, 0, 0)
            } else {
                v.userRoomDetailBtn.textSize = 12f
                v.userRoomDetailBtn.compoundDrawablePadding = DisplayUtils.dp(2)
                v.userRoomDetailBtn.setCompoundDrawablesWithIntrinsicBounds(data.iconRes, 0, 0, 0)
            }
            // the view type selects the button style
            when (data.viewType) {
                // Style 1 and style 2 give white text on two different pink shapes, style 3 gives
                // blue text on a blue shape, and style 4 gives grey text on white. Any other value
                // keeps the colours left over from the view's previous item.
                1 -> {
                    v.userRoomDetailBtn.setTextColorRes(R.color.white)
                    v.userRoomDetailContainer.setBackgroundRes(R.drawable.shape_btn_pink_radius_50)
                }
                2 -> {
                    v.userRoomDetailBtn.setTextColorRes(R.color.white)
                    v.userRoomDetailContainer.setBackgroundRes(R.drawable.shape_btn_pink2_radius_50)
                }
                3 -> {
                    v.userRoomDetailBtn.setTextColorRes(R.color.color_00BFFF)
                    v.userRoomDetailContainer.setBackgroundRes(R.drawable.shape_btn_blue_radius_50)
                }
                4 -> {
                    v.userRoomDetailBtn.setTextColorRes(R.color.color_grey_666666)
                    v.userRoomDetailContainer.setBackgroundRes(R.drawable.shape_btn_white_radius_50)
                }
                else -> {

                }
            }
            // The listener is replaced on every bind, so a recycled view reports the action of its
            // current item.
            v.root.setOnClickListener {
                action?.invoke(data.action)
            }
        }
    }


    /**
     * This clears the list and refills it in place, then redraws every row. Passing datas itself
     * would clear it first and leave it empty.
     */
    fun fillData(list: List<ButtonItem>) {
        datas.clear()
        datas.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemUserRoomDetailButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UserRoomDetailButtonAdapter.ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * Lite mode depends on the total number of buttons. With 3 buttons all use the side-icon
     * layout, and with 4 or more every button switches to the stacked layout. The as? cast and
     * getOrNull turn a foreign holder or an out-of-range position into a no-op.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? UserRoomDetailButtonAdapter.ViewHolder)?.bind(datas.getOrNull(position), itemCount >= 4, actionCallback)
    }
}
