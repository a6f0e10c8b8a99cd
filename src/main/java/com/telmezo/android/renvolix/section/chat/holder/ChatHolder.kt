/*
 * Base view holder for chat rows, generic over the row's view binding. The base bind only chooses
 * which avatar hook to run from the isMine flag fixed at construction; subclasses call super.bind
 * first and then fill in their own content. Partial updates such as avatar, send state, play state
 * and countdown are empty open hooks that a subclass overrides only when its row shows them. Two
 * shared helpers are offered: one maps a message's delivery state onto a resend button and a
 * spinner, and one rebuilds a LinearLayout of reward rows whose buttons report clicks back through
 * the ConversationListener.
 */
package com.telmezo.android.renvolix.section.chat.holder

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewbinding.ViewBinding
import com.telmezo.android.mini_anko.setBackgroundColorRes
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgSingerWealthUpgradeReward
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults
import image.toImageInfo
import tech.renlefen.mgp.wrapper.R

/**
 * isMine defaults to false, so a subclass that passes only the binding always gets setOtherAvatar
 * from bind.
 */
open class ChatHolder<V : ViewBinding>(internal val itemRoot: V, val isMine: Boolean = false) :
    KaraViewHolder<V>(itemRoot) {

    var otherUid: String? = null

    /**
     * Picks one of three delivery states: a null or empty msgId with isSending shows only the
     * spinner, and the same with isSending false shows only the resend button.
     */
    fun applySendState(resendBtn: View, progressbar: ProgressBar, data: ConversationMsg) {
        // A message that already has an id counts as delivered, so both indicators are hidden
        // whatever isSending says.
        if (!data.msgId.isNullOrEmpty()) {
            resendBtn.visibility = View.GONE
            progressbar.visibility = View.GONE
        } else {
            if (data.isSending) {
                resendBtn.visibility = View.GONE
                progressbar.visibility = View.VISIBLE
            } else {
                resendBtn.visibility = View.VISIBLE
                progressbar.visibility = View.GONE
            }
        }
    }

    /** The receiver form of applySendState that some rows use. */
    @JvmName("applySendStateOn")
    fun View.applySendState(progressbar: ProgressBar, data: ConversationMsg) =
        applySendState(this, progressbar, data)

    /**
     * Calls only one avatar hook per bind, so a row with no avatar simply leaves both hooks empty.
     */
    open fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        if (isMine) {
            setMineAvatar(data, clickListener)
        } else {
            setOtherAvatar(data, clickListener)
        }
    }

    open fun setMineAvatar(data: ConversationMsg, clickListener: ConversationListener) {

    }

    /**
     * Its parameters are nullable, unlike setMineAvatar, so callers such as avatarChanged can
     * refresh the avatar without passing a listener.
     */
    open fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {

    }

    /**
     * Empty by default; lets a subclass redraw just its avatar instead of running a full bind.
     */
    open fun avatarChanged(data: ConversationMsg) {

    }

    open fun sendStateChanged(state: Int) {

    }

    /**
     * Empty by default; ChatMvWithTitle overrides it to swap its play icon without a rebind.
     */
    open fun togglePlay(isStart: Boolean) {

    }

    open fun updateCountDownTime(countDown: Long) {

    }

    /**
     * Turns each reward into an 80dp row with a 74dp status button on the right and an image above
     * a name on the left, separated by 1px dividers; a null or empty list leaves ll with no
     * children, and pos is passed unchanged to the click callback.
     */
    protected fun buildRewardView(
        ll: LinearLayout,
        rewards: List<ConversationMsgSingerWealthUpgradeReward>?,
        pos: Int,
        clickListener: ConversationListener
    ) {
        val ctx = ll.context
        // Clearing first means a second call on the same layout replaces the rows instead of
        // appending a second copy.
        ll.removeAllViews()
        if (rewards != null) {
            for (i in rewards.indices) {
                val reward = rewards[i]
                val rewardRoot = ConstraintLayout(ctx).apply {
                    setPadding(
                        DisplayUtils.dpIntToPxInt(6),
                        0,
                        DisplayUtils.dpIntToPxInt(6),
                        0
                    )
                }

                // right
                val right = TextView(ctx).apply {
                    setPadding(
                        0,
                        DisplayUtils.dpIntToPxInt(6),
                        0,
                        DisplayUtils.dpIntToPxInt(6)
                    )
                    text = reward.desc
                    gravity = Gravity.CENTER
                    ellipsize = TextUtils.TruncateAt.END
                    // Only status 1 gets a click listener; 0 shows a styled but inert button, 2
                    // shows smaller transparent text on up to two lines, and any other value keeps
                    // the TextView defaults.
                    when (reward.buttonStatus) {
                        0 -> {
                            setTextColorRes(com.telmezo.basic.R.color.color_4)
                            setBackgroundRes(com.telmezo.android.renvolix.R.drawable.conversation_wealth_reward_btn_get_bg)
                            textSize = 14f
                            maxLines = 1
                            paint.isFakeBoldText = false
                        }
                        2 -> {
                            setTextColorRes(R.color.color_2)
                            setBackgroundColorRes(R.color.transparent)
                            textSize = 12f
                            maxLines = 2
                            paint.isFakeBoldText = false

                        }
                        1 -> {
                            setTextColorRes(com.telmezo.basic.R.color.color_8)
                            setBackgroundRes(com.telmezo.android.renvolix.R.drawable.conversation_wealth_reward_btn_bg)
                            textSize = 14f
                            maxLines = 1
                            paint.isFakeBoldText = true
                            setOnClickListener {
                                clickListener.onWealthRewardClick(reward, pos)
                            }
                        }
                    }
                }
                // Constraining both top and bottom to the parent centres the button vertically
                // within the 80dp row.
                rewardRoot.addView(right, ConstraintLayout.LayoutParams(DisplayUtils.dpIntToPxInt(74), ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    this.rightToRight = ConstraintSet.PARENT_ID
                    this.topToTop = ConstraintSet.PARENT_ID
                    this.bottomToBottom = ConstraintSet.PARENT_ID
                })

                // img
                val img = ImageView(ctx).apply {
                    scaleType = ImageView.ScaleType.FIT_START
                }
                img.loadStaticImageWithDefaults(
                    reward.image.toImageInfo(reward.imageLight)
                )
                // The 80dp right margin covers the 74dp button plus the row's 6dp side padding, so
                // the image never runs under the button.
                rewardRoot.addView(img, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpIntToPxInt(42)).apply {
                    this.leftToLeft = ConstraintSet.PARENT_ID
                    this.topToTop = ConstraintSet.PARENT_ID
                    this.topMargin = DisplayUtils.dpIntToPxInt(10)
                    this.rightMargin = DisplayUtils.dpIntToPxInt(80)
                })

                // name
                val tvName = TextView(ctx).apply {
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                    text = reward.name
                    setTextColorRes(com.telmezo.basic.R.color.color_1)
                    textSize = 11f
                }
                // Anchored to the row bottom with an 8dp margin and the same 80dp right margin, so
                // the name sits under the image and clear of the button.
                rewardRoot.addView(tvName, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    this.leftToLeft = ConstraintSet.PARENT_ID
                    this.bottomToBottom = ConstraintSet.PARENT_ID
                    this.bottomMargin = DisplayUtils.dpIntToPxInt(8)
                    this.rightMargin = DisplayUtils.dpIntToPxInt(80)
                })

                ll.addView(
                    rewardRoot,
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DisplayUtils.dpIntToPxInt(80)
                    )
                )

                // Dividers go only between rows: three rewards give rows at 0, 1 and 2 with lines
                // after 0 and 1, so five children in all.
                if (i != rewards.size - 1) {
                    val line = View(ctx).apply {
                        setBackgroundColorRes(com.telmezo.basic.R.color.color_34)
                    }
                    ll.addView(
                        line,
                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1).apply {
                            this.leftMargin = DisplayUtils.dpIntToPxInt(6)
                            this.rightMargin = DisplayUtils.dpIntToPxInt(6)
                        }
                    )
                }
            }
        }
    }
}
