/*
 * Binds one VerticalUser to a row of a KTV-room user list and keeps the row's timed animations in
 * step with that data. bind connects three tap targets to the shared clickCall callback. It then
 * runs update methods that each show or hide a view based on nullable fields; the right-side icon,
 * the number and the follow button appear only when rightBgRes is set. The avatar wave animation
 * and the emoji overlay are ended by coroutine timers in lifeScope. Those timers write back into
 * the data object (shouldPlayAnim, bigImage), so rebinding the same item does not replay them.
 */
package com.telmezo.android.renvolix.liveroom.social.structure.viewholder

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telmezo.android.mini_anko.backgroundDrawable
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.GlideRequestsProvider
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.databinding.ItemUserInKtvSocialBinding
import com.telmezo.android.renvolix.framesequence.FrameSequenceDrawable
import com.telmezo.android.renvolix.liveroom.view.AnimViewManager
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.isFollowRelation
import com.telmezo.android.renvolix.utils.launchJob
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setThrottledClick
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.stopAnimatedDrawable
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.bumptech.glide.load.DataSource
import image.GlideImageOptions
import image.loadFrameSequence
import image.loadStaticImage
import image.loadUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.liveroom2.VerticalUser
import logging.logTag

/**
 * clickCall receives one of the companion type codes together with the position captured at the
 * most recent bind.
 */
class UserInKtvHolder(
    val view: ItemUserInKtvSocialBinding,
    private val clickCall: (type: Int, pos: Int) -> Unit,
    val lifeScope: CoroutineScope,
) : KaraViewHolder<ItemUserInKtvSocialBinding>(view) {
    /**
     * Holds the single pending stop timer for the wave animation; each new timer cancels the
     * previous one, so only the latest schedule ends the animation.
     */
    private var avatarAnimJob: Job? = null
    /**
     * Holds the pending hide timer for the emoji overlay; it is replaced when a new emoji starts
     * and cancelled in clearImage.
     */
    private var emojiJob: Job? = null
    /**
     * Assigned in bind; methods that use it check isInitialized first and do nothing before the
     * first bind.
     */
    private lateinit var animManager: AnimViewManager

    /**
     * First argument to clickCall, telling the owner which view was tapped.
     */
    companion object {
        private const val TYPE_USER_DETAIL = 0
        private const val TYPE_FOLLOW = 1
        private const val TYPE_ACTION = 2
        private const val TYPE_INVITE = 3
    }

    @SuppressLint("SetTextI18n")
    fun bind(data: VerticalUser, pos: Int) {
        // Listeners capture pos and data from this call, so they are set again on every bind to
        // stop a recycled row reporting its previous item.
        view.followIv.setThrottledClick {
            clickCall.invoke(TYPE_FOLLOW, pos)
        }
        view.avatarView.setThrottledClick {
            clickCall.invoke(TYPE_USER_DETAIL, pos)
        }
        view.rightIv.setThrottledClick {
            // The right button sends TYPE_INVITE only when rightBgRes equals this one resource id;
            // any other background sends TYPE_ACTION.
            when (data.rightBgRes) {
                2131235208 -> clickCall.invoke(TYPE_INVITE, pos)
                else -> clickCall.invoke(TYPE_ACTION, pos)
            }
        }


        view.avatarView.setAvatar(
            avatar = data.avatarUrl,
            modifiers = data.avatarModifiers,
            parentView = view,
            useFrameSequence = ClientConfigManager.debug.testRoomChatModifierUseFrameSequence
        )
        view.nametv.text = data.screenName

        // Each update sets both the shown and the hidden state, so a recycled row keeps nothing
        // from its previous item.
        updateRightBg(data)
        updateRightIconRes(data)
        updateRightIconAlpha(data)
        updateRightTv(data)
        updateIdentity(data)
        updateFollowStatus(data)
        updateBottomStatus(data)
        updateEmoji(data)

        // A new manager is built around waveAnim on each bind; its callback schedules the stop
        // timer for this item.
        animManager = AnimViewManager(view.waveAnim, lifeScope) {
            endAnimAfter3s(data)
        }
        // Items whose animation has already ended have any wave left over from the recycled row
        // stopped.
        if (data.shouldPlayAnim.not()) {
            stopAvatarAnimate()
        }
    }

    private fun updateRightIconAlpha(data: VerticalUser) {
        view.rightIv.alpha = data.rightIconAlpha
    }

    /**
     * Recycle cleanup hides the emoji, stops the wave and cancels the emoji timer before the base
     * class clears images.
     */
    override fun clearImage(visitSource: String?) {
        goneHeadMicEmoji()
        stopAvatarAnimate()
        emojiJob?.cancel()
        super.clearImage(visitSource)
    }

    /**
     * If the wave is already playing, only the 3-second stop timer restarts, which extends the
     * current run; otherwise animId starts.
     */
    fun showAvatarAnimate(data: VerticalUser) {
        if (data.shouldPlayAnim.not()) {
            stopAvatarAnimate()
        } else {
            if (::animManager.isInitialized) {
                if (animManager.isPlaying()) {
                    endAnimAfter3s(data)
                } else {
                    animManager.showAvatarAnimate(data.animId)
                }
            }
        }
    }

    fun stopAvatarAnimate() {
        avatarAnimJob?.cancel()
        if (::animManager.isInitialized) {
            animManager.stopAnim()
        }
    }

    /**
     * Calls at 0 s and at 2 s end the animation at 5 s, not at 3 s. Clearing shouldPlayAnim
     * afterwards makes later binds and showAvatarAnimate stop rather than replay.
     */
    private fun endAnimAfter3s(data: VerticalUser) {
        avatarAnimJob?.cancel()
        avatarAnimJob = lifeScope.launch {
            delay(3000)
            data.shouldPlayAnim = false
            stopAvatarAnimate()
        }
    }


    /**
     * rightBgRes works as a master switch: when it is null, the background, icon and number all
     * hide, so the two dependent updates run again here.
     */
    fun updateRightBg(data: VerticalUser) {
        if (data.rightBgRes != null) {
            view.rightBg.setBackgroundRes(data.rightBgRes!!)
            view.rightBg.setVisibleOrGone(true)
        } else {
            view.rightBg.background = null
            view.rightBg.setVisibleOrGone(false)
        }
        updateRightIconRes(data)
        updateRightTv(data)
    }

    fun updateRightIconRes(data: VerticalUser) {
        // The icon needs both ids present; clearing the drawable stops the previous item's icon
        // from lingering.
        if (data.rightIconRes != null && data.rightBgRes != null) {
            view.rightIv.setImageResource(data.rightIconRes!!)
            view.rightIv.setVisibleOrGone(true)
        } else {
            view.rightIv.setImageDrawable(null)
            view.rightIv.setVisibleOrGone(false)
        }
    }


    fun updateRightTv(data: VerticalUser) {
        // Shows micIndex as plain text, for example 3 becomes "3", and only alongside the right
        // background.
        if (data.micIndex != null && data.rightBgRes != null) {
            view.numberTv.text = data.micIndex!!.toString()
            view.numberTv.setVisibleOrGone(true)
        } else {
            view.numberTv.setVisibleOrGone(false)
        }
    }

    fun updateIdentity(data: VerticalUser) {
        if (data.identity != null) {
            view.identity.text = data.identity
            view.identity.setVisibleOrGone(true)
        } else {
            view.identity.setVisibleOrGone(false)
        }
    }

    /**
     * Visible only when isFollowRelation holds, AccountManager.isDifferentUid reports another user
     * and the right background is set.
     */
    fun updateFollowStatus(data: VerticalUser) {
        view.followIv.setVisibleOrGone(
            data.relation.isFollowRelation() && (AccountManager.isDifferentUid(data.userId)) && data.rightBgRes != null
        )
    }

    fun updateBottomStatus(data: VerticalUser) {
        val text = data.bottomText
        val color = data.bottomColor
        // Both text and color are required; if either is missing, the status pill is hidden.
        if (text != null && color != null) {
            view.status.backgroundDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                try {
                    // Giving one color twice yields a solid fill. Color.parseColor throws on an
                    // unparsable string; the exception is logged and the drawable keeps no colors
                    // set here.
                    colors = intArrayOf(Color.parseColor(color), Color.parseColor(color))
                } catch (e: Exception) {
                    logTag("UserInKtvHolder").d(e.toString())
                }
                // Corner radius of 7 dp, converted to pixels.
                cornerRadius = DisplayUtils.dpIntToPx(7).toFloat()
            }
            view.status.text = text
            view.status.setVisibleOrGone(true)
        } else {
            view.status.backgroundDrawable = null
            view.status.setVisibleOrGone(false)
        }
    }


    fun updateEmoji(data: VerticalUser) {
        val e = data.bigImage
        if (e == null) {
            goneHeadMicEmoji()
            return
        }
        // Type 1 plays localUrl as a frame sequence and tags the view. It hides after 5 seconds
        // and clears bigImage.
        if (data.bigImage?.type == 1) {
            emojiJob?.cancel()
            view.inputKeyboardEmoji.setVisible()
            view.inputKeyboardEmoji.setBackgroundResource(0)
            view.inputKeyboardEmoji.loadFrameSequence(data.bigImage?.localUrl.orEmpty())
            view.inputKeyboardEmoji.setTag(R.id.tagShowEmojiJob, true)
            emojiJob = lifeScope.launchJob {
                delay(5 * 1000)
                clearEmojiData(data)
                goneHeadMicEmoji()
            }
        } else {
            // While a tagged type-1 emoji is showing, other emoji updates return without touching
            // its timer; goneHeadMicEmoji removes the tag.
            if (view.inputKeyboardEmoji.getTag(R.id.tagShowEmojiJob) == true) {
                return
            }
            emojiJob?.cancel()
            val emojiBean = e.emojiBean
            if (emojiBean != null) {
                // A sound emoji shows a still image: ".png" URLs go through loadUrl, others
                // through loadStaticImage with a placeholder and error drawable. It hides after 3
                // seconds.
                if (emojiBean.hasSoundFile()) {
                    view.inputKeyboardEmoji.setVisible()
                    view.inputKeyboardEmoji.setBackgroundResource(2131235887)
                    if (emojiBean.url?.endsWith(".png") == true) {
                        view.inputKeyboardEmoji.loadUrl(emojiBean.url)
                    } else {
                        val optionsBuilder = GlideImageOptions.Builder()
                            .placeholder(2131232386)
                            .errorDrawable(2131232386)
                        view.inputKeyboardEmoji.loadStaticImage(
                            emojiBean.url,
                            options = optionsBuilder
                        )
                    }
                    view.inputKeyboardEmoji.setVisible()
                    emojiJob = lifeScope.launchJob {
                        delay(3 * 1000)
                        clearEmojiData(data)
                        goneHeadMicEmoji()
                    }
                } else {
                    // diceNum is read once here, so the listener keeps this value even if
                    // data.bigImage changes before the animation finishes.
                    val diceNum = data.bigImage?.diceNum
                    view.inputKeyboardEmoji.setBackgroundResource(2131235887)
                    GlideRequestsProvider.with(view.inputKeyboardEmoji)
                        .`as`(FrameSequenceDrawable::class.java)
                        .load(emojiBean.url)
                        .listener(object : RequestListener<FrameSequenceDrawable> {
                            override fun onResourceReady(
                                resource: FrameSequenceDrawable,
                                model: Any,
                                target: Target<FrameSequenceDrawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                // A positive repeatCount sets the loop count; zero or less keeps
                                // the drawable's own looping.
                                if (emojiBean.repeatCount > 0) {
                                    resource.setLoopCount(emojiBean.repeatCount)
                                    resource.setLoopBehavior(1)
                                }
                                // When the animation ends, show the still image for the rolled number
                                resource.setOnFinishedListener {
                                    // diceNum is 1-based: with 6 staticUrls and diceNum 4,
                                    // staticUrls[3] shows for 1 second before hiding. A missing,
                                    // zero or out-of-range value hides at once.
                                    if (emojiBean.staticUrls.isNullOrEmpty().not() && diceNum != null && diceNum > 0 && diceNum <= emojiBean.staticUrls!!.size) {
                                        view.inputKeyboardEmoji.loadStaticImage(emojiBean.staticUrls!![diceNum - 1])
                                        emojiJob = lifeScope.launchJob {
                                            delay(1 * 1000)
                                            clearEmojiData(data)
                                            goneHeadMicEmoji()
                                        }
                                    } else {
                                        clearEmojiData(data)
                                        goneHeadMicEmoji()
                                    }
                                }
                                // Returning false lets Glide go on and deliver the drawable into
                                // the target.
                                return false
                            }

                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<FrameSequenceDrawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // A failed load clears the emoji data, so a rebind does not retry
                                // it.
                                clearEmojiData(data)
                                goneHeadMicEmoji()
                                return false
                            }
                        })
                        .into(view.inputKeyboardEmoji)
                    view.inputKeyboardEmoji.setVisible()
                }
            } else {
                // A non-type-1 bigImage without an emojiBean has nothing to show.
                goneHeadMicEmoji()
            }
        }
    }

    /**
     * Because data is shared with the adapter, a later bind sees bigImage as null and takes the
     * early hide path.
     */
    private fun clearEmojiData(data: VerticalUser) {
        data.bigImage = null
    }

    /**
     * Resets visibility, the animation, the image, the background and the tag, so the next emoji
     * starts from a blank view.
     */
    private fun goneHeadMicEmoji() {
        view.inputKeyboardEmoji.setGone()
        view.inputKeyboardEmoji.stopAnimatedDrawable()
        view.inputKeyboardEmoji.setImageResource(0)
        view.inputKeyboardEmoji.setBackgroundResource(0)
        view.inputKeyboardEmoji.setTag(R.id.tagShowEmojiJob, null)
    }

}
