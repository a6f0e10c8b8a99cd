/*
 * Fills one row of a list of users who liked the current user, showing avatar, name, a room badge
 * with a Lottie animation, like time, a like-status icon and a follow icon. bind reads a
 * GameLikeMeBean and sends each tap back through one clickAction lambda, which gets the bean, an
 * action code and the row position. The follow button is set up through setupFollowButton with two
 * callback objects. They write the new relation into the bean and redraw the follow icon through
 * setFollowState, so the bean and the row agree. With a null bean, bind changes no view and just
 * returns the binding.
 */
package com.telmezo.android.renvolix.sudgame.adapter

import android.graphics.PorterDuff
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.databinding.ItemLikeMeLayoutBinding
import com.telmezo.android.renvolix.sudgame.bean.GameLikeMeBean
import com.telmezo.android.renvolix.sudgame.bean.LikeStatus
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.setupFollowButton
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.R

/**
 * The same binding v is rebound for different beans, so each bind sets or hides every view that an
 * earlier bind may have changed.
 */
class SudLikeHolder(val v: ItemLikeMeLayoutBinding) : KaraViewHolder<ItemLikeMeLayoutBinding>(v) {
    /**
     * 关注状态
     */
    private fun setFollowState(followState: Int?) {
        // Relation 3 gives the social icon and 1 the followed icon; any other value, null
        // included, falls back to the to-follow selector.
        val resId = when (followState) {
            3 -> {
                R.drawable.ic_social_btn
            }
            1 -> {
                R.drawable.ic_followed
            }
            else -> {
                R.drawable.selex_to_follow_white
            }
        }
        v.itemLikeFollow.setImageRes(resId)
    }


    /**
     * Returns the same binding it was given, whether or not bean is null.
     */
    fun bind(bean: GameLikeMeBean? = null, position: Int,
             clickAction: (GameLikeMeBean, Int, Int) -> Unit): ItemLikeMeLayoutBinding {
        val binding = v
        bean?.also {
            binding.itemLikeAvatar.setAvatar(it.user?.avatarUrl, it.user?.avatarModifiers)
            binding.itemLikeName.setData(user = it.user,
                    nameSize = DpUtils.pxToDp(binding.root.context, binding.root.context.resources.getDimensionPixelOffset(R.dimen.small_flag_size)).toFloat())
            // A null roomInfo or an unknown type lands in the else branch, which hides both the
            // badge and the animation.
            when (it.roomInfo?.type) {
                "game_room" -> {
                    binding.itemLikeMeLottie.setAnimation(R.raw.like_me_kara)
                    binding.itemLikeMeLottie.setVisibleOrGone(true)
                    // Game types 1, 2 and 3 only change the badge text. Any other type hides the
                    // badge, but the game_room animation set just above stays visible.
                    when (it.roomInfo?.gameRoom?.gameType) {
                        1 -> {
                            binding.itemLikeAvatarType.apply {
                                setTextRes(R.string.user_status_song_quest)
                                setBackgroundRes(R.drawable.like_me_like_status)
                                setVisibleOrGone(true)
                                // Sets the selected state once, after the next layout pass with
                                // the new text and background, then removes itself. Each bind adds
                                // a fresh listener, so none of them build up.
                                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                                    override fun onGlobalLayout() {
                                        binding.itemLikeAvatarType.isSelected = true
                                        binding.itemLikeAvatarType.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                    }
                                })
                            }

                        }
                        2 -> {
                            binding.itemLikeAvatarType.apply {
                                setTextRes(R.string.user_status_who_is_chat)
                                setBackgroundRes(R.drawable.like_me_like_status)
                                setVisibleOrGone(true)
                                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                                    override fun onGlobalLayout() {
                                        binding.itemLikeAvatarType.isSelected = true
                                        binding.itemLikeAvatarType.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                    }
                                })
                            }
                        }
                        3 -> {
                            binding.itemLikeAvatarType.apply {
                                setTextRes(R.string.user_status_who_is_under_cover)
                                setBackgroundRes(R.drawable.like_me_like_status)
                                setVisibleOrGone(true)
                                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                                    override fun onGlobalLayout() {
                                        binding.itemLikeAvatarType.isSelected = true
                                        binding.itemLikeAvatarType.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                    }
                                })
                            }
                        }
                        else ->
                            binding.itemLikeAvatarType?.setVisibleOrGone(false)
                    }

                }
                "lg_room" -> {
                    binding.itemLikeMeLottie.setAnimation(R.raw.like_me_lg)
                    binding.itemLikeMeLottie.setVisibleOrGone(true)
                    // In an lg_room the badge is always shown, with the lg background, and the
                    // game type is not read.
                    binding.itemLikeAvatarType.apply {
                        setTextRes(R.string.user_status_quest)
                        setVisibleOrGone(true)
                        setBackgroundRes(R.drawable.like_me_lg_status)
                        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                binding.itemLikeAvatarType.isSelected = true
                                binding.itemLikeAvatarType.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            }
                        })
                    }


                }
                else -> {
                    // Stops any animation left running from an earlier bind of this row before
                    // hiding it.
                    binding.itemLikeMeLottie.cancelAnimation()
                    binding.itemLikeAvatarType.setVisibleOrGone(false)
                    binding.itemLikeMeLottie.setVisibleOrGone(false)
                }
            }
            // Shows likeTime as its raw toString form, with no formatting.
            binding.itemLikeTime.text = it.likeTime.toString()

            // A liked entry gets the color_99 tint and the gray boost icon, and any other status
            // gets the color_1 tint and the pink icon. SRC_IN applies the tint to the icon's
            // shape.
            if (it.likeStatus == LikeStatus.Liked.value) {
                binding.itemLikeStatus.setColorFilter(ContextCompat.getColor(binding.root.context, R.color.color_99),
                        PorterDuff.Mode.SRC_IN)
                binding.itemLikeStatus.setImageResource(R.drawable.boost_gray_orange)
            } else {
                binding.itemLikeStatus.setColorFilter(ContextCompat.getColor(binding.root.context, R.color.color_1),
                        PorterDuff.Mode.SRC_IN)
                binding.itemLikeStatus.setImageResource(R.drawable.boost_pink_orange)
            }
            setFollowState(it.user?.extra?.relation)
            binding.itemLikeChat.setColorFilter(ContextCompat.getColor(binding.root.context, R.color.color_1),
                    PorterDuff.Mode.SRC_IN)

            // Every click lambda captures this bean and the position given at bind time. The codes
            // are 1 for chat, 0 for the like icon and 3 for the avatar area.
            binding.itemLikeChat.setOnClickListener { _ ->
                clickAction(it, 1, position)
            }

            // The status is read again at tap time, so once the bean's likeStatus is Liked, taps
            // are ignored even without a rebind.
            binding.itemLikeStatus.setOnClickListener { _ ->
                if (it.likeStatus != LikeStatus.Liked.value) {
                    clickAction(it, 0, position)
                }
            }
            // When there is no roomInfo, the room type property falls back to "no_room".
            binding.itemLikeFollow.setupFollowButton(newTarget = it.user, followProperties = hashMapOf(
                    "uid_current_room_type" to (it.roomInfo?.getCurrentRoomType() ?: "no_room"),
                    "refer" to "like_me_list"), relationCallback = FollowRelationUpdateCallback(it, this),
                    retryCallback = FollowRelationRetryCallback(it, this))

            binding.itemLikeAvatarRl.setOnClickListener { _ ->
                clickAction(it, 3, position)
            }
        }
        return binding

    }


    /**
     * Stores the new relation in the bean before redrawing the icon, so a later bind of the same
     * bean shows the same state.
     */
    private class FollowRelationUpdateCallback(private val bean: GameLikeMeBean?, private val holder: SudLikeHolder) : (Int?) -> Unit {
        override fun invoke(t: Int?) {
            bean?.user?.extra?.relation = t
            holder.setFollowState(t)
        }
    }

    /**
     * Does the same as the update callback but is passed as the retry path: it stores the relation
     * in the bean and redraws the follow icon.
     */
    private class FollowRelationRetryCallback(private val bean: GameLikeMeBean?, private val holder: SudLikeHolder) : (Int?) -> Unit {
        override fun invoke(t: Int?) {
            bean?.user?.extra?.relation = t
            holder.setFollowState(t)
        }
    }
}
