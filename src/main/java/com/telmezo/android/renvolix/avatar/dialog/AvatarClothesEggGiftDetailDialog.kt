/*
 * Shows a full-screen dialog that lists the contents of a clothes egg gift in a four-column grid,
 * with an optional button that opens the avatar home page for the current user. Callers set data
 * and the two flags through show before the dialog is displayed, and onViewCreated reads them
 * once. It builds the adapter, decides whether the button is visible, and either plays an SVGA
 * light animation followed by a scale-and-fade entrance of the content container, or shows the
 * container at once. A popup analytics event is logged each time the view is created.
 */
package com.telmezo.android.renvolix.avatar.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.telmezo.android.renvolix.avatar.activity.AvatarHomeActivity
import com.telmezo.android.renvolix.avatar.adapter.AvatarClothesEggGiftDetailAdapter
import com.telmezo.android.renvolix.avatar.bean.AvatarClothesEggDetailBean
import com.telmezo.android.renvolix.avatar.bean.AvatarClothesEggGiftDetailUiState
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.databinding.DialogAvatarClothesEggDetailBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class AvatarClothesEggGiftDetailDialog :
    KaraDialogFragment<DialogAvatarClothesEggDetailBinding>() {

    /**
     * May be null; the UI state list is built from it as is, and the title is then set to null.
     */
    var data: AvatarClothesEggDetailBean? = null
    /**
     * Only matters when the current user is the giver; receivers see the progress button
     * regardless.
     */
    var needGiverDetail = false
    var needAnimator = true
    companion object {
        fun show(
            ac: FragmentActivity,
            data: AvatarClothesEggDetailBean?,
            needAnimator: Boolean = true,
            needGiverDetail: Boolean = false
        ) {
            // The fields are assigned inside apply before showDialog, so they are already set when
            // onViewCreated reads them.
            AvatarClothesEggGiftDetailDialog().apply {
                this.data = data
                this.needAnimator = needAnimator
                this.needGiverDetail = needGiverDetail
            }.showDialog(ac, "AvatarClothesEggGiftDetailDialog")
        }
    }

    override fun bindingView(): DialogAvatarClothesEggDetailBinding {
        return DialogAvatarClothesEggDetailBinding.inflate(layoutInflater)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the full-screen setup is applied again whenever the dialog
        // becomes visible.
        setUpFullScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.apply {
            val adapter = AvatarClothesEggGiftDetailAdapter(
                AvatarClothesEggGiftDetailUiState.generateUiStateList(data).toMutableList()
            )
            avatarClothesEggDetailRecycler.adapter = adapter
            avatarClothesEggDetailRecycler.layoutManager = GridLayoutManager(
                avatarClothesEggDetailRecycler.context, 4
            ).apply {
                // Reads the adapter's list at layout time, so later changes to that list change
                // the spans; an out-of-range position has a null type and gets span 1.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Item types 0, 2 and 3 take the whole row
                        return when (adapter.list.getOrNull(position)?.type) {
                            0, 2, 3 -> 4
                            else -> 1
                        }
                    }
                }
            }
            avatarClothesEggDetailOk.setOnClickListener {
                dismissDialog()
            }

            avatarClothesEggDetailViewProgress.setOnClickListener {
                // Here context is the fragment's context; if no activity can be found, navigation
                // is skipped but the dialog is still dismissed.
                val context = ActivityUtils.getActivity(context)
                if (context != null) {
                    // Only the first giver award is used; if the list is empty or the element id
                    // is null, nothing is opened.
                    data?.giverAward?.getOrNull(0)?.elementId?.toLong()?.let {
                        AvatarHomeActivity.start(
                            context,
                            AccountManager.instance.getCurrentUidOrFallback(),
                            source = 2,
                            extras = mapOf(
                                "priv_id" to it.toString(),
                                "refer" to "collect_process"
                            ),
                        )
                    }
                }
                dismissDialog()
            }

            // Example: with needGiverDetail false and a current user who gave but did not receive,
            // the button is gone.
            if (needGiverDetail && data?.giverInfo?.uid == AccountManager.instance.getCurrentUidOrFallback()) {
                avatarClothesEggDetailViewProgress.setVisible()
            } else if (data?.receiverInfo?.uid == AccountManager.instance.getCurrentUidOrFallback()) {
                avatarClothesEggDetailViewProgress.setVisible()
            } else {
                avatarClothesEggDetailViewProgress.setGone()
            }

            avatarClothesEggDetailTitle.text = data?.title

            if (needAnimator) {
                // Hidden first so that the entrance animation reveals it; if decoding fails,
                // onError shows it directly without animating.
                avatarClothesEggDetailContainer.setGone()
                val parser = SVGAParser(ActivityUtils.getActivity(context))
                // "ten" is chosen when there is more than one giver award, otherwise "one"; a null
                // award list counts as 1, so it also gives "one".
                parser.decodeFromAssets(
                    "avatar_mall/avatar_egg_${if ((data?.giverAward?.size?:1) > 1) "ten" else "one"}_light.svga",
                    object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            avatarClothesEggDetailViewSVGA.run {
                                setImageDrawable(SVGADrawable(videoItem))
                                // Plays the light effect once instead of looping.
                                this.loops = 1
                                setVisible()
                                startAnimation()
                            }
                            // The container animation starts as soon as decoding completes,
                            // running alongside the SVGA playback.
                            startContainerEnterAnimation()
                        }

                        override fun onError() {
                            avatarClothesEggDetailContainer.setVisible()
                        }
                    }
                )
            } else {
                avatarClothesEggDetailViewSVGA.setGone()
                avatarClothesEggDetailContainer.setVisible()
            }

            // The event is named "send" only when the current user is the giver; everyone else,
            // including unrelated viewers, logs "receive".
            val popupName = if (data?.giverInfo?.uid == AccountManager.instance.getCurrentUidOrFallback()) {
                "avatar_capsule_gift_send_result"
            } else {
                "avatar_capsule_gift_receive_result"
            }
            AnalyticsTracker.logEvent("popup", "pop", mapOf(
                "popup_name" to popupName
            ))
        }
    }

    private fun startContainerEnterAnimation() {
        // The six values are spread evenly over 500 ms, about 100 ms per step: the scale grows
        // from 0.6, overshoots to 1.2 and settles at 1.
        val scaleAnim = ValueAnimator.ofFloat(0.6F, 0.8F, 1F, 1.2F, 1.1F, 1F).apply {
            duration = 500
            addUpdateListener {
                // If the animated value is not a Float, the scale falls back to 1.
                mViewBinding.avatarClothesEggDetailContainer.scaleX = it.animatedValue as? Float ?: 1f
                mViewBinding.avatarClothesEggDetailContainer.scaleY = it.animatedValue as? Float ?: 1f
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Makes the container visible at the first frame, because it was set gone
                    // before decoding.
                    mViewBinding.avatarClothesEggDetailContainer.setVisible()
                }
                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }
        // Fades from 0 to 1 in 300 ms; since both animators start together, the fade ends about
        // 200 ms before the scale settles.
        val alphaAnim = ValueAnimator.ofFloat(0F, 1F).apply {
            duration = 300
            addUpdateListener {
                mViewBinding.avatarClothesEggDetailContainer.alpha = it.animatedValue as? Float ?: 1f
            }
        }
        AnimatorSet().apply {
            play(scaleAnim).with(alphaAnim)
        }.start()
    }
}
