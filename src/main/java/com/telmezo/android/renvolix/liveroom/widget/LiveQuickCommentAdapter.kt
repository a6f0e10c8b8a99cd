/*
 * A RecyclerView adapter that shows a shared, mutable list of quick-comment beans as two kinds of
 * row: gift rows for beans with a quick-send gift id, and normal rows showing either text or an
 * emoji with up to three user avatars. Callers change the list only through the adapter's add,
 * remove, clear and refresh methods, which edit the passed-in list in place and then notify
 * RecyclerView of the affected positions. Avatar mode is adapter-wide state that normal rows read
 * while binding. Combo updates use a payload so gift rows redraw only their counter and
 * animations. Clicks report the row's current position and bean to the listener.
 */
package com.telmezo.android.renvolix.liveroom.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemLiveQuickCommentBinding
import com.telmezo.android.renvolix.databinding.ItemLiveQuickCommentGiftBinding
import com.telmezo.android.renvolix.live.data.QuickCommentBean
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

@SuppressLint("NotifyDataSetChanged")
class LiveQuickCommentAdapter(val datas: MutableList<QuickCommentBean>, val itemClickListener: ItemCommentClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read by every normal row during bind to pick compact sizing (14sp, 34dp high, 10dp side
     * padding) or regular sizing (16sp, 36dp, 12dp).
     */
    private var mAvatarMode = false

    fun addData(data: QuickCommentBean) {
        // The size is captured before adding, so it equals the new item's position; for example, a
        // list of 4 reports an insert at 4.
        val index = datas.size
        datas.add(data)
        notifyItemInserted(index)
    }

    fun addDatas(list: List<QuickCommentBean>) {
        if (list.isEmpty()) return
        val index = this.datas.size
        this.datas.addAll(list)
        notifyItemRangeInserted(index, list.size)
    }

    fun clearData() {
        datas.clear()
        notifyDataSetChanged()
    }

    /**
     * Scans the whole list so findIndex ends on the last emoji row. That row's avatar list is
     * emptied only once it holds three or more users, so the next reactor starts a fresh group.
     * Nothing happens when there is no emoji row.
     */
    fun clearUsersWhenFull() {
        // index of the last emoji item
        var findIndex = -1
        for (i in datas.indices) {
            if (datas[i].emoji != null) {
                findIndex = i
            }
        }
        if (findIndex != -1) {
            val oldBean = datas[findIndex]
            if (oldBean.users.size >= 3) {
                oldBean.users.clear()
                notifyItemChanged(findIndex)
            }
        }
    }

    fun containsEmojiItem(): Boolean {
        return datas.any {
            it.emoji != null
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * Gift rows are picked by a non-null gift id alone; onBindViewHolder dispatches on the same
     * split through the holder type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (datas[position].quickSendGiftId != null) VIEW_TYPE_GIFT else VIEW_TYPE_NORMAL
    }

    /**
     * Sizing is applied inside bind, so a change needs a full rebind; repeating the current value
     * is ignored to avoid that cost.
     */
    fun isAvatarMode(avatarMode: Boolean) {
        if (mAvatarMode != avatarMode) {
            mAvatarMode = avatarMode
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is QuickCommentHolderNormal) {
            holder.refresh(datas[position], position)
        } else if (holder is QuickCommentHolderGift) {
            holder.refresh(datas[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_GIFT) {
            QuickCommentHolderGift(ItemLiveQuickCommentGiftBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            QuickCommentHolderNormal(ItemLiveQuickCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshData(list: List<QuickCommentBean>) {
        datas.clear()
        datas.addAll(list)
        notifyDataSetChanged()
    }

    fun removeAtIndex(index: Int) {
        // Out-of-range indices are ignored without notifying.
        if (index >= 0 && index < datas.size) {
            datas.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Keeps only plain rows, so both emoji rows and gift rows are dropped. When nothing was
     * filtered out, it returns early and skips the full rebind.
     */
    fun removeEmojiItem() {
        val list = datas.filter {
            it.emoji == null && it.quickSendGiftId == null
        }
        if (datas.size == list.size) return
        datas.clear()
        datas.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Every gift row gets the same count. The payload routes the rebind to the three-argument
     * onBindViewHolder, which touches only the combo display.
     */
    fun updateQuickGiftComboCount(count: Int) {
        datas.forEachIndexed { index, it ->
            if (it.quickSendGiftId != null) {
                it.likeCount = count
                notifyItemChanged(index, "combo_count")
            }
        }
    }

    /**
     * Adds the user to the last emoji row's avatars. A uid already present is ignored. When three
     * users are already held, the list restarts with this user alone: users [a, b, c] plus d gives
     * [d].
     */
    fun updateUsers(user: User) {
        // index of the last emoji item
        var findIndex = -1
        for (i in datas.indices) {
            if (datas[i].emoji != null) {
                findIndex = i
            }
        }
        if (findIndex == -1) return
        val all = datas[findIndex].users
        var userAlreadyInHere = false
        for (u in all) {
            if (user.uid == u.uid) {
                userAlreadyInHere = true
                break
            }
        }
        if (userAlreadyInHere) return
        if (all.size < 3) {
            all.add(user)
        } else {
            all.clear()
            all.add(user)
        }
        notifyItemChanged(findIndex)
    }

    fun addData(data: QuickCommentBean, index: Int) {
        // Clamps the position to 0..size-1, with 0 for an empty list. Examples: size 5 and index 9
        // give 4, which inserts before the current last item rather than appending; index -2 gives
        // 0.
        val ensureIndex = minOf(maxOf(index, 0), maxOf(datas.size - 1, 0))
        datas.add(ensureIndex, data)
        notifyItemInserted(ensureIndex)
    }

    /**
     * A gift row with a non-null first payload refreshes only its counter, using a limit of 30
     * when the bean has none; if likeCount is null, nothing is redrawn. Every other case falls
     * back to a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (holder is QuickCommentHolderGift && payloads.getOrNull(0) != null) {
            datas.getOrNull(position)?.let {
                it.likeCount?.let { count ->
                    holder.refreshComboCount(count, it.likeCountLimit ?: 30)
                }
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    inner class QuickCommentHolderNormal(val mViewBinding: ItemLiveQuickCommentBinding) : KaraViewHolder<ItemLiveQuickCommentBinding>(mViewBinding) {

        var comment: QuickCommentBean? = null

        fun refresh(comment: QuickCommentBean, position: Int) {
            this.comment = comment
            if (mAvatarMode) {
                mViewBinding.quickComment.textSize = 14f
                mViewBinding.quickComment.layoutParams.height = DisplayUtils.dpIntToPx(34).toInt()
                mViewBinding.quickComment.setPadding(DisplayUtils.dpIntToPx(10).toInt(), 0, DisplayUtils.dpIntToPx(10).toInt(), 0)
            } else {
                mViewBinding.quickComment.textSize = 16f
                mViewBinding.quickComment.layoutParams.height = DisplayUtils.dpIntToPx(36).toInt()
                mViewBinding.quickComment.setPadding(DisplayUtils.dpIntToPx(12).toInt(), 0, DisplayUtils.dpIntToPx(12).toInt(), 0)
            }
            // Text takes precedence over emoji. If both are null, neither view's visibility is
            // touched, so the row keeps what a previous bind set.
            if (comment.content != null) {
                mViewBinding.quickComment.setVisible()
                mViewBinding.llEmoji.setGone()
                mViewBinding.quickComment.text = comment.content
            } else if (comment.emoji != null) {
                mViewBinding.llEmoji.setVisible()
                mViewBinding.quickComment.setGone()
                mViewBinding.ivEmoji.loadStaticImageWithDefaults(comment.emoji!!.thumbnail ?: "", placeHolder = R.drawable.bg_chouqian)
                // avatar
                mViewBinding.ivAvatar1.loadStaticImage(R.drawable.holder_avatar_default, 0)
                mViewBinding.ivAvatar2.loadStaticImage(R.drawable.holder_avatar_default, 0)
                mViewBinding.ivAvatar3.loadStaticImage(R.drawable.holder_avatar_default, 0)
                comment.users.forEachIndexed { index, user ->
                    when (index) {
                        0 -> mViewBinding.ivAvatar1.loadStaticImage(user.avatarUrl, 0)
                        1 -> mViewBinding.ivAvatar2.loadStaticImage(user.avatarUrl, 0)
                        2 -> mViewBinding.ivAvatar3.loadStaticImage(user.avatarUrl, 0)
                    }
                }
            }
            // The position is read at click time because items may have moved since bind. The
            // listener fires only if isDifferentUser returns true for every user on the bean, so a
            // bean with no users always passes.
            mViewBinding.root.setOnClickListener {
                val currentPosition = adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION && comment.users.filter { !AccountManager.instance.isDifferentUser(it) }.isEmpty()) {
                    itemClickListener.onItemCommentClick(currentPosition, comment)
                }
            }
        }

    }

    inner class QuickCommentHolderGift(itemRoot: ItemLiveQuickCommentGiftBinding) : KaraViewHolder<ItemLiveQuickCommentGiftBinding>(itemRoot) {

        val icon = itemRoot.quickCommentItemGiftIcon
        val text = itemRoot.quickCommentItemGiftText
        val send = itemRoot.quickCommentItemGiftSend
        val comboMark = itemRoot.quickCommentItemGiftComboMark
        val comboCount = itemRoot.quickCommentItemGiftComboCount
        val comboProgress = itemRoot.quickCommentItemGiftBg
        val border = itemRoot.quickCommentItemGiftBorder

        /**
         * Rotates the icon through -10, -30, 30, 15 and 0 degrees over 500ms around the
         * bottom-left pivot set in init. Both end and cancel put the rotation back to 0, so a
         * restart mid-swing leaves no tilt.
         */
        val iconAnimator = ValueAnimator.ofFloat(-10f, -30f, 30f, 15f, 0f).apply {
            duration = 500
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                icon.rotation = it.animatedValue as Float
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                    icon.rotation = 0f
                }

                override fun onAnimationEnd(animation: Animator) {
                    icon.rotation = 0f
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }

        /**
         * Pops the counter from scale 0 up to 1.4, down to 0.7 and back to 1. Its start makes the
         * mark and count visible again, because the fade animator leaves them invisible.
         */
        val numberScaleAnimator = ValueAnimator.ofFloat(0f, 1.4f, 0.7f, 1f).apply {
            duration = 500
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                comboCount.scaleX = it.animatedValue as Float
                comboCount.scaleY = it.animatedValue as Float
            }
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    comboMark.isVisible = true
                    comboCount.isVisible = true
                }
            })
        }

        /**
         * Fades the mark and count out over 300ms, then hides them as invisible, which keeps their
         * layout space. This also happens on cancel, so an interrupted fade never leaves a
         * half-faded counter.
         */
        val numberDisappearAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 300
            addUpdateListener {
                comboMark.alpha = it.animatedValue as Float
                comboCount.alpha = it.animatedValue as Float
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    comboMark.isInvisible = true
                    comboCount.isInvisible = true
                }

                override fun onAnimationCancel(animation: Animator) {
                    comboMark.isInvisible = true
                    comboCount.isInvisible = true
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }

        /**
         * After a 300ms delay, plays the 500ms pop and then the 300ms fade, about 1.1s in all.
         */
        val numberAnimator = AnimatorSet().apply {
            startDelay = 300
            playSequentially(numberScaleAnimator, numberDisappearAnimator)
        }

        init {
            val context = itemRoot.root.context
            comboCount.textSize = 40
            comboCount.setTextLeftPadding(DpUtils.dp2px(context, 2).toFloat())
            comboMark.textSize = 16
            comboMark.setTextLeftPadding(DpUtils.dp2px(context, 2).toFloat())
            comboMark.isInvisible = true
            comboCount.isInvisible = true
            comboMark.text = "x"
            // Posting waits for layout so the height is known, which places the rotation pivot at
            // the icon's bottom-left corner.
            icon.post {
                icon.pivotX = 0f
                icon.pivotY = icon.height.toFloat()
            }
        }

        fun refresh(comment: QuickCommentBean, position: Int) {
            // The gift id is turned into a Long for the icon URL lookup; a null id or a failed
            // conversion leaves the previous icon in place.
            comment.quickSendGiftId?.toLong()?.let {
                icon.loadStaticImageWithDefaults(GiftManager.getGiftIconUrl(it, "message"))
            }
            // The progress maximum changes only when the bean has a limit; otherwise the row keeps
            // the maximum from its last bind.
            comment.likeCountLimit?.let {
                comboProgress.max = it
            }
            // Uses the same defaults as the payload path, 0 for the count and 30 for the limit, so
            // both paths draw a missing value the same way.
            refreshComboCount(comment.likeCount ?: 0, comment.likeCountLimit ?: 30)
            send.setOnClickListener {
                val currentPosition = adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemCommentClick(currentPosition, comment)
                }
            }
        }

        /**
         * A count of 0 shows the plain send label with no animation. Any other count shows the
         * label with the limit and restarts the icon swing and the counter pop. At or above the
         * limit, the border also animates for 2 seconds; for example, count 30 with limit 30
         * triggers all three.
         */
        fun refreshComboCount(count: Int, limit: Int) {
            comboCount.text = count.toString()
            comboProgress.setProgress(count, true)
            if (count == 0) {
                text.text = text.resources.getString(R.string.quickgift_adapter_send)
            } else {
                text.text = text.resources.getString(R.string.quickgift_adapter_send_to_full, limit.toString())
                iconAnimator.start()
                numberAnimator.start()
            }
            if (count >= limit) {
                border.startAnimation()
                border.postDelayed({border.stopAnimation()}, 2_000L)
            }
        }
    }

    interface ItemCommentClickListener {
        fun onItemCommentClick(position: Int, comment: QuickCommentBean)
    }

    companion object {
        /**
         * These values are returned by getItemViewType and compared in onCreateViewHolder.
         */
        private val VIEW_TYPE_NORMAL = 0
        private val VIEW_TYPE_GIFT = 1
    }

}
