/*
 * Binds the friend rows on the publish screen and keeps the selected uids across rebinds. Each
 * row's tag caches whether its uid is in selectedIds. A tap flips that membership, logs the action
 * and notifies both optional listeners. It then rebinds every row so the checker icons are redrawn
 * from the list.
 */
package com.telmezo.android.renvolix.section.singnew

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.utils.setGone
import image.loadStaticImageWithDefaults

class SingPublishFriendsSupportAdapter :
    BaseQuickAdapter<User, BaseViewHolder>(R.layout.item_publish_friend_layout) {

    /**
     * Keeps tap order. A uid is added only when its row's tag says it is absent, and every row is
     * rebound after each tap, so the list holds no duplicates.
     */
    private val selectedIds = mutableListOf<String>()

    private var onSelectedListener: SelectionListener? = null

    fun setOnSelectedListener(onSelectedListener: SelectionListener) {
        this.onSelectedListener = onSelectedListener
    }

    /**
     * A second, independent listener slot. The overloaded setter picks the slot by argument type,
     * and both listeners fire on each tap.
     */
    private var onUserSelectedListener: OnSelectedListener? = null

    fun setOnSelectedListener(onSelectedListener: OnSelectedListener) {
        this.onUserSelectedListener = onSelectedListener
    }

    override fun convert(holder: BaseViewHolder, item: User) {
        val itemView: ConstraintLayout = holder.getView(R.id.item)
        val sign: ImageView = holder.getView(R.id.sign)
        // The tag is recomputed from selectedIds on every bind, so recycled views never keep a
        // stale selection.
        itemView.tag = item.uid in selectedIds
        if (itemView.tag == true) {
            sign.setImageResource(R.drawable.icon_checker_pressed)
        } else {
            sign.setImageResource(R.drawable.icon_checker_normal)
        }

        holder.getView<ImageView>(R.id.user_icon).loadStaticImageWithDefaults(item.avatarUrl)
        holder.getView<View>(R.id.user_gender).visibility = View.VISIBLE
        when (item.gender) {
            1 -> holder.setImageResource(R.id.user_gender, R.drawable.pink_sex)
            2 -> holder.setImageResource(R.id.user_gender, R.drawable.blue_sex)
            else -> holder.getView<View>(R.id.user_gender).setGone()
        }
        holder.setText(R.id.user_name, item.screenName)

        itemView.setOnClickListener {
            if (itemView.tag == true) {
                selectedIds.remove(item.uid)
            } else {
                selectedIds.add(item.uid)
            }
            // Logged before the flip: tapping a selected row sends "no", and tapping an unselected
            // row sends "yes".
            AppLog.logEvent(
                "invite_supporting",
                "publish_click_user",
                hashMapOf("type" to if (itemView.tag == true) "no" else "yes")
            )
            itemView.tag = itemView.tag != true
            // Passes selectedIds itself, not a copy, so a listener that keeps it also sees later
            // taps. For example, tapping an unselected uid "7" adds it, logs "yes", and reports
            // ["7"] and (user, true).
            onSelectedListener?.onIdsSelected(selectedIds)
            onUserSelectedListener?.onSelectSingle(item, itemView.tag == true)
            // Rebinds every row, not just the tapped one, so each row's tag and icon are refreshed
            // from the updated list.
            notifyDataSetChanged()
        }
    }

    interface SelectionListener {
        fun onIdsSelected(ids: List<String>): Unit
    }

    /** Per-user form: each tap reports the user and whether it is now selected; onMore asks for the full friend picker. */
    interface OnSelectedListener {
        fun onSelectSingle(user: User, selected: Boolean)

        fun onMore(users: List<User>)
    }
}
