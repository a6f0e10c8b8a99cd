/*
 * Landscape live video screen that binds the room owner's avatar, name, score and follow button to
 * LiveData on the shared viewModel, and toggles the chat list. Observers registered in
 * initObservers update the views. A follow click sends the follow request, and its callback
 * reports the action with the owner and room ids. On view creation an anchor joins the live
 * session before the chat helper is bound.
 */
package com.telmezo.android.renvolix.live.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.databinding.FragmentLiveVideoLandscapeBinding
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.utils.ifBothNotNull
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisibleOrGone

class LandscapeVideoFragment : BaseAvSkeletonFragment<FragmentLiveVideoLandscapeBinding>() {

    companion object {
        /**
         * The map is stored as a Serializable under the "EXTRA" key; a null map is stored as null.
         */
        fun newInstance(extra: HashMap<String, String>? = null): LandscapeVideoFragment {
            val fm = LandscapeVideoFragment()
            val bundle = Bundle()
            bundle.putSerializable("EXTRA", extra)
            fm.arguments = bundle
            return fm
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initObservers() {
        super.initObservers()
        viewModel.feedScore.observe(viewLifecycleOwner, Observer {
            mViewBinding.liveVideoAnchorDesc.text = getString(R.string.phrase_live_video_anchor_desc) + " " + it
        })
        viewModel.owner.observe(viewLifecycleOwner, Observer {
            with(mViewBinding) {
                liveVideoAnchorAvatar.setAvatar(it?.avatarUrl, it?.avatarModifiers)
                liveVideoAnchorName.text = it!!.screenName

                // The owner never sees a follow button on their own room and no relation lookup
                // runs; with no logged-in user the comparison is false, so the relation is
                // checked.
                if (TextUtils.equals(it.uid, AccountManager.currentUser?.uid)) {
                    liveVideoAnchorFollow.setGone()
                } else {
                    viewModel.checkOwnerRelation(it.uid)
                }
            }
        })
        viewModel.followOwnerState.observe(viewLifecycleOwner, Observer {
            with(mViewBinding.liveVideoAnchorFollow) {
                // States 1 and 3 hide the follow button; any other value, null included, shows it.
                if (it == 1 || it == 3) {
                    setVisibleOrGone(false)
                } else {
                    setVisibleOrGone(true)
                }
            }
        })
        viewModel.showChatInLandscape.observe(viewLifecycleOwner, Observer {
            if (it) {
                // liveChatRv is nullable in the binding, so the toggle does nothing in a layout
                // that lacks the list.
                mViewBinding.liveChatRv?.setVisibleOrGone(true)
            } else {
                mViewBinding.liveChatRv?.setVisibleOrGone(false)
            }
        })
    }

    override fun initTag() {
        liveTag = "live_landscape"
    }

    override fun initViews() {
        super.initViews()
        mViewBinding.liveVideoAnchorFollow.setOnClickListener {
            if (!isNotLoginAndJump()) {
                // apply changes the owner object held by the LiveData in place, tagging the follow
                // source before it is passed on; a null owner is passed as null.
                val owner = viewModel.owner.value?.apply {
                    site = "room_owner_profile_pic"
                }
                viewModel.followUser(owner) {
                    // Both ids are read when the follow callback fires, and the action is sent
                    // only if neither is null.
                    ifBothNotNull(viewModel.owner.value?.uid, viewModel.roomIdData.value) { ownerId, roomId ->
                        LiveRoomApi.sendToUserAction(roomId, ownerId, 0)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the anchor joins the live session from this screen, and it does so before the chat
        // helper is bound.
        if (viewModel.isAnchor()) {
            viewModel.joinLive()
        }
        chatViewHelper.bind()
    }

    override fun showExitDialog(scene: Int) {
        super.showExitDialog(scene)
        // The base handling runs first; the viewModel then receives the fragment's context, which
        // is null if the fragment is detached.
        viewModel.showExitDialog(context)
    }

    override val containerViewId: ConstraintLayout
        get() = mViewBinding.landscapeVideoLayout

    override fun bindingView(): FragmentLiveVideoLandscapeBinding {
        return FragmentLiveVideoLandscapeBinding.inflate(layoutInflater)
    }
}
