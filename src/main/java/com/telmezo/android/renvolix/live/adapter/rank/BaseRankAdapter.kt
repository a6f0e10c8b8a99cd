/*
 * Shared base for rank list adapters: it owns the row list and the count, while subclasses create
 * and bind the view holders. setData replaces rows, addData appends them and addEmptyData appends
 * one RankEmpty placeholder, each followed by a full refresh. The other helpers style rows:
 * relation codes map to follow icons and labels, setFollow shapes the follow button, and
 * setUserName adds a membership badge after the name.
 */
package com.telmezo.android.renvolix.live.adapter.rank

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.RankEmpty
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemRankEmptyBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.MemberBadgeDrawer
import com.telmezo.android.renvolix.widget.MembershipBadgeSpan

abstract class BaseRankAdapter<VH: RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    companion object {
        // 代表内容
        const val TYPE_DATA = 17
        // 空白占位
        const val TYPE_EMPTY = 273
        const val TYPE_TOP = 1
    }

    /**
     * Holds rows of any type plus RankEmpty placeholders; changes made to it directly elsewhere
     * need their own notify call.
     */
    val dataList = ArrayList<Any>()

    @SuppressLint("NotifyDataSetChanged")
    fun addData(data: List<Any>) {
        if (data.isNotEmpty()) {
            dataList.addAll(data)
        }
        // The refresh runs even when nothing was added.
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addEmptyData() {
        if (dataList.isEmpty()) {
            dataList.add(RankEmpty())
            notifyDataSetChanged()
            return
        }

        // A placeholder is only appended when the last row isn't already one, so repeated calls
        // leave a single trailing RankEmpty and skip the refresh.
        dataList[dataList.size - 1].let {
            if (it !is RankEmpty) {
                dataList.add(RankEmpty())
                notifyDataSetChanged()
            }
        }
    }

    fun getFollowResId(relation: Int): Int {
        // Code 2 and any unknown code, such as the 0 used for a null user, share the unfollow
        // icon; getFollowText maps the same codes to labels.
        return when(relation) {
            1 -> R.drawable.ic_follow_mutual
            3 -> R.drawable.ic_follow
            2 -> R.drawable.ic_unfollow
            else -> R.drawable.ic_unfollow
        }
    }

    fun getFollowText(relation: Int): Int {
        return when(relation) {
            1 -> R.string.label_relation_mutual_follow
            3 -> R.string.label_relation_follow
            2 -> R.string.label_relation_unfollow
            else -> R.string.label_relation_unfollow
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<Any>) {
        dataList.clear()
        if (data.isNotEmpty()) {
            dataList.addAll(data)
        }
        notifyDataSetChanged()
    }

    fun setFollow(textView: TextView, user: User?, isSingleTop : Boolean = false) {
        // When isDifferentUser is false, the button is gone in the single-top layout and invisible
        // elsewhere, where it still takes space; for other users it is shown.
        if (!AccountManager.isDifferentUser(user) && isSingleTop) {
            textView.setGone()
        } else {
            textView.setVisibleOrInvisible(AccountManager.isDifferentUser(user))
        }
        val relation =  user?.relation ?: 0
        textView.setText(getFollowText(relation))
        // A followed user gets the outlined, regular-weight style; a false or null isFollow gets
        // the filled, bold style.
        if (user?.isFollow == true) {
            textView.setBackgroundResource(R.drawable.bg_round_0a0623_32_374252_stroke_2)
            textView.setTextColor(Color.parseColor("#54E1FF"))
            textView.typeface = Typeface.DEFAULT
        } else {
            textView.setBackgroundResource(R.drawable.bg_round_ccf3ff_32)
            textView.setTextColor(Color.parseColor("#0E041C"))
            textView.typeface = Typeface.DEFAULT_BOLD
        }
    }

    // The receiver forms RankOnlineAdapter writes (name.setUserName(user), txtFollow.setFollow(user, top)).
    @JvmName("setFollowOn")
    fun TextView.setFollow(user: User?, isSingleTop: Boolean = false) = setFollow(this, user, isSingleTop)

    /**
     * Member extensions compile to the same JVM signature as the (TextView, ...) methods, so
     * distinct JVM names avoid the clash.
     */
    @JvmName("setUserNameOn")
    fun TextView.setUserName(user: User?) = setUserName(this, user)

    fun setUserName(textView: TextView, user: User?) {
        val name = user?.screenName
        val membership = user?.membership ?: 0
        if (membership == 0) {
            textView.text = name
        } else {
            // The name gets two trailing spaces and the span covers only the last one, so the
            // badge replaces it and the first stays as a gap: "Ann" becomes length 5, with the
            // span at 4..5.
            val contentWithBadge = "$name  "
            val memberBadgeDrawable = MemberBadgeDrawer.createDrawable(
                resources = textView.context.resources,
                memberLevel = user?.memberLevel ?: 0,
                membership = membership,
                size = MemberBadgeDrawer.BadgeSize.SMALL,
                rightPadding = true
            )
            val memberBadgeSpan = MembershipBadgeSpan(memberBadgeDrawable)
            val ssb = SpannableString(contentWithBadge)
            ssb.setSpan(memberBadgeSpan, contentWithBadge.length - 1, contentWithBadge.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            textView.text = ssb
        }
    }

    class EmptyViewHolder constructor(val mViewBinding : ItemRankEmptyBinding) : KaraViewHolder<ItemRankEmptyBinding>(mViewBinding) {
        /**
         * isFull picks between the full and not-full empty-list messages.
         */
        fun bind(isFull: Boolean) {
            mViewBinding.txtFooterEmpty.text = itemView.context.getString(if (isFull)
                R.string.description_rank_empty
            else R.string.description_rank_empty_not_full)
        }
    }
}
