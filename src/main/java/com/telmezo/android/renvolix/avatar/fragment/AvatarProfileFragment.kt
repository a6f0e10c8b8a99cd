/*
 * Shows an avatar image over a background whose drawables and constraints depend on the "REFER"
 * argument: "usercard", "profile", or any other value such as "chat". newInstance stores the refer
 * in the arguments, and onViewCreated reads it back. initView then sets the layout once, and
 * initObservers listens for "event_avatar_visible" for the life of the view. Each event either
 * loads a URL picked by refer or hides the image. Before the view is torn down, onDestroyView
 * stops any running drawable animation.
 */
package com.telmezo.android.renvolix.avatar.fragment

import analytics.AnalyticsTracker
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraBaseFragment
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.data.bean.Avatar3dSwitch
import com.telmezo.android.renvolix.databinding.FragmentAvatarProfileSettingBinding
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.loadStatic
import logging.Logger2

class AvatarProfileFragment : KaraFragment<FragmentAvatarProfileSettingBinding>() {

    companion object {
        const val TAG = "AvatarProfileFragment"

        fun newInstance(refer: String): KaraBaseFragment {
            return AvatarProfileFragment().apply {
                arguments = Bundle().apply {
                    // The key must match the one read in onViewCreated.
                    putString("REFER", refer)
                }
            }
        }
    }

    /**
     * Stays null when no arguments were set, so every when and if below takes its fallback branch.
     */
    private var refer: String? = null

    override fun bindingView(): FragmentAvatarProfileSettingBinding {
        return FragmentAvatarProfileSettingBinding.inflate(layoutInflater)
    }

    override fun onDestroyView() {
        (mViewBinding.ivAvatar.drawable as? Animatable)?.stop()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be read before initView and initObservers, because both branch on it.
        refer = arguments?.getString("REFER")
        initView()
        initObservers()
        Logger2.tag("SimplestMvFragment").i("onViewCreated $refer")
    }

    private fun initView() {
        (mViewBinding.ivAvatar.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // For usercard, the left constraint is cleared, so the image is held only by its right
            // side with a 16dp margin.
            if (refer == "usercard") {
                rightMargin = DisplayUtils.dpIntToPxInt(16)
                leftToLeft = ConstraintLayout.LayoutParams.UNSET
            } else {
                // For any other refer, the width is fixed at 67dp and the bottom is pinned to the
                // bottom of iv_avatar_profile instead of its top.
                width = DisplayUtils.dpIntToPxInt(67)
                rightMargin = DisplayUtils.dpIntToPxInt(18)
                bottomToTop = ConstraintLayout.LayoutParams.UNSET
                bottomToBottom = R.id.iv_avatar_profile
            }
        }

        when (refer) {
            "usercard" -> {
                mViewBinding.ivAvatarProfileBg.setImageRes(R.drawable.bg_avatar_usercard)
                mViewBinding.ivAvatarProfile.setBackgroundRes(R.drawable.profile_setting_card_bg)
            }
            "profile" -> {
                mViewBinding.ivAvatarProfileBg.setImageRes(R.drawable.ic_profile_center_bg)
                mViewBinding.ivAvatarProfile.setBackgroundRes(R.drawable.ic_profile_bg)
                // Clones the container's current constraints, changes only the avatar's
                // width-to-height ratio to 66:136, and applies them back.
                ConstraintSet().apply {
                    clone(mViewBinding.clContainer)
                    setDimensionRatio(R.id.iv_avatar, "66:136")
                    applyTo(mViewBinding.clContainer)
                }
                // Moves the drawn image down 36dp without changing its laid-out bounds.
                mViewBinding.ivAvatar.translationY = DisplayUtils.dpIntToPxInt(36).toFloat()
            }
            else -> {
                mViewBinding.ivAvatarProfileBg.setImageRes(R.drawable.ic_avatar_profile_video_bg)
                mViewBinding.ivAvatarProfile.setBackgroundRes(0)
            }
        }
    }

    private fun initObservers() {
        // Tied to viewLifecycleOwner, so events stop arriving once the view is destroyed.
        AnalyticsTracker.observe(viewLifecycleOwner, "event_avatar_visible", { event ->
            val pair = event as? Pair<*, *>
            // Only a Pair whose first value is exactly true counts as visible; anything else goes
            // to the else branch and hides the image.
            if (pair != null && pair.first == true) {
                (pair.second as? Avatar3dSwitch)?.let {
                    // Profile shows the clothes image and usercard shows the photo; every other
                    // refer gets null and the image is hidden.
                    val photoUrl = when (refer) {
                        "profile" -> it.clothesUrl
                        "usercard" -> it.photoUrl
                        else -> null
                    }
                    // The immediately invoked lambda after the elvis operator hides the image when
                    // no URL was chosen.
                    photoUrl?.let {
                        mViewBinding.ivAvatar.setVisibleOrGone(true)
                        mViewBinding.ivAvatar.loadStatic(it, asBitmap = true)
                    } ?: { mViewBinding.ivAvatar.setVisibleOrGone(false) }()
                }
                // For chat, the background switches between the video background when visible and
                // the plain profile background when hidden.
                if (refer == "chat") {
                    mViewBinding.ivAvatarProfileBg.setImageRes(R.drawable.ic_avatar_profile_video_bg)
                }
            } else {
                mViewBinding.ivAvatar.setVisibleOrGone(false)
                if (refer == "chat") {
                    mViewBinding.ivAvatarProfileBg.setImageRes(R.drawable.ic_avatar_profile_bg)
                }
            }
        })
    }

}
