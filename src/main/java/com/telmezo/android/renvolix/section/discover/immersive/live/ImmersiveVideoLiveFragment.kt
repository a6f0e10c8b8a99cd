/*
 * Provides the video variant of the immersive live screen. It inflates its own binding and gives
 * the base class the chat list and the overlay taken from that binding. During setup, after the
 * base initialization, it starts a coroutine that requests the follow profile of the room owner on
 * the IO dispatcher and shows or hides the followed badge from the relation value. It also sets
 * the status background.
 */
package com.telmezo.android.renvolix.section.discover.immersive.live

import com.telmezo.android.renvolix.live.viewmodels.getUserFollowProfile
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.FragmentLiveVideoImmersiveBinding
import com.telmezo.android.renvolix.databinding.LayoutImmersiveLiveOverlayBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImmersiveVideoLiveFragment : ImmersiveLiveBaseFragment<FragmentLiveVideoImmersiveBinding>() {

    companion object {
        fun newInstance(): ImmersiveVideoLiveFragment = ImmersiveVideoLiveFragment()
    }

    /**
     * This getter reads mViewBinding on every access, so it only works once the binding has been
     * created.
     */
    override val chatView: RecyclerView
        get() = mViewBinding.immersiveLiveChat

    override val immersiveOverlay: LayoutImmersiveLiveOverlayBinding
        get() = mViewBinding.stubImmersiveOverlay

    override fun bindingView(): FragmentLiveVideoImmersiveBinding {
        return FragmentLiveVideoImmersiveBinding.inflate(layoutInflater)
    }

    /**
     * This is left empty, so changes to quick comment visibility have no effect on this screen.
     */
    override fun onQuickCommentHiddenChanged(hidden: Boolean) {

    }

    override fun initView() {
        super.initView()
        // The check runs in a coroutine, so the badge changes after initView returns, while the
        // background below is set straight away.
        checkFollowAnchor()
        mViewBinding.stubImmersiveOverlay.immersiveLiveStatus.setBackgroundRes(R.drawable.shape_background_under_immersive_live_status)
    }

    private fun checkFollowAnchor() {
        lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.IO) {
                // The owner's value is read when the coroutine runs, not when initView is called.
                viewModel.getUserFollowProfile(viewModel.owner.value, null) {
                    // Profiles without extra data leave the followed badge untouched
                    it.extra?.let { extra ->
                        when (extra.relation) {
                            // A relation of 1 or 3 shows the badge, and any other value hides it.
                            1, 3 -> {
                                mViewBinding.stubImmersiveOverlay.immersiveLiveAnchorFollowed.setVisible()
                            }
                            else -> {
                                mViewBinding.stubImmersiveOverlay.immersiveLiveAnchorFollowed.setGone()
                            }
                        }
                    }
                }
            }
        }
    }

}
