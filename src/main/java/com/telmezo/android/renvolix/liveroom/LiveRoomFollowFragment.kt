/*
 * A dialog fragment that shows a user's avatar and greeting with a button to follow or unfollow
 * them inside a live room. The user arrives as JSON in the arguments. initData parses it before
 * initView reads it, so that order in onViewCreated matters. The view model is shared with the
 * parent fragment: it supplies the room id for the follow request and receives sendFollowEvent.
 * After a follow or unfollow the fragment posts FollowChangedEvent2, and its own onEvent
 * subscriber then updates the stored relation and redraws the button. That subscriber is
 * registered from onViewCreated until onDestroyView.
 */
package com.telmezo.android.renvolix.liveroom

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomFollowBinding
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.FollowDialogs.showUnfollowPopup
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import dagger.hilt.android.AndroidEntryPoint
import app.event.FollowChangedEvent
import app.event.FollowChangedEvent2
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import image.loadStaticImageWithDefaults
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class LiveRoomFollowFragment : Hilt_LiveRoomFollowFragment<FragmentLiveRoomFollowBinding>() {

    companion object {

        /**
         * This is 180,000 ms (60 × 3 × 1000), which is three minutes.
         */
        val showDelay = 60 * 3 * 1000L

        /** The interval (ms) before the follow prompt may show again: showDelay. */
        fun followIntervalMillis(): Long = showDelay

        /**
         * The user is serialized with Gson under the key "USER", the same key initData reads back.
         * The full-screen dark style is set before the dialog is shown.
         */
        fun newInstance(user: User): LiveRoomFollowFragment {
            return LiveRoomFollowFragment().apply {
                val bundle = Bundle().apply {
                    putString("USER", GsonUtils.gson.toJson(user))
                }
                arguments = bundle
                setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullDarkDialog)
            }
        }
    }

    /**
     * This stays null until initData runs, or if parsing fails. In that case followUser and
     * unfollowUser both return without doing anything.
     */
    private var user: User? = null

    val viewModel by viewModels<LiveRoomViewModel>(
        ownerProducer = {
            requireParentFragment()
        }
    )

    override fun bindingView(): FragmentLiveRoomFollowBinding {
        return FragmentLiveRoomFollowBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData(savedInstanceState)
        initView()
        EventBusHelper.register(this)
    }

    /**
     * Saved state is read last, so when it holds the user its result replaces the one from arguments. A
     * parse failure leaves user null.
     */
    private fun initData(savedInstanceState: Bundle?) {
        arguments?.let {
            user = try {
                GsonUtils.gson.fromJson(it.getString("USER", ""), User::class.java)
            } catch (e: Exception) {
                null
            }
        }
        savedInstanceState?.takeIf { it.containsKey("USER") }?.let {
            user = try {
                GsonUtils.gson.fromJson(it.getString("USER", ""), User::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        setFullScreen()
        mViewBinding.avatarView.loadStaticImageWithDefaults(
            user?.avatarUrl,
            4,
            R.drawable.default_avatar_img
        )
        // With no user the label reads only "Hi,".
        mViewBinding.ownerName.text = "Hi," + (user?.screenName ?: "")
        // Empty listeners keep taps on the card from reaching rootView, which dismisses
        mViewBinding.bgView.setOnClickListener {}
        mViewBinding.avatarView.setOnClickListener {}
        mViewBinding.rootView.setOnClickListener {
            dismiss()
        }
        adaptRelation(user?.relation)
        mViewBinding.followLayout.setOnClickListener {
            // A user who is already followed goes through showUnfollowPopup. Anyone else gets a
            // direct follow request.
            if (user?.isFollow == true) {
                unfollowUser(user)
            } else {
                followUser(user)
            }
        }
    }

    private fun adaptRelation(relation: Int?) {
        view.let {
            @StringRes
            val titleRes: Int
            @DrawableRes
            val iconRes: Int
            // Relation 3 shows the mutual-follow label and icon, and 1 shows the following state.
            // Null or any other value shows the not-followed state. For example, a follow response
            // with a null relation is posted as 0 and is drawn here as not followed.
            when (relation) {
                3 -> {
                    titleRes = R.string.liveroom_follow_each_other
                    iconRes = R.drawable.follow_each_other_ic
                }
                1 -> {
                    titleRes = R.string.liveroom_following
                    iconRes = R.drawable.following_ic
                }
                else -> {
                    titleRes = R.string.liveroom_not_follow
                    iconRes = R.drawable.not_follow_ic
                }
            }
            mViewBinding.followIc.setImageResource(iconRes)
            mViewBinding.followText.setTextRes(titleRes)
        }
    }

    override fun onDestroyView() {
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }

    private fun followUser(user: User?) {
        val tuid = user?.uid
        if (user == null || tuid.isNullOrBlank()) return

        HttpManager.api
            .followUsers(tuid, "lounge", roomId = viewModel.roomId)
            .unwrapOnMainThread()
            .subscribe({ data ->
                user.relation = data.relation
                // FollowChangedEvent2 also reaches this fragment's own onEvent, which is how the
                // button redraws after a successful follow.
                EventBusHelper.post(FollowChangedEvent(user, true))
                EventBusHelper.post(FollowChangedEvent2(tuid, data.relation ?: 0))
                EventBusHelper.post(ProfileUpdateEvent(tuid))
                // The target uid is passed to the shared view model only on success.
                viewModel.sendFollowEvent(tuid)
            }, {
                // On failure the relation and the button stay unchanged, and a default error toast
                // is shown.
                App.instance.toastErrorDefault(it)
            })
        val params = hashMapOf<String, String?>(
            "room_id" to viewModel.roomId,
            "uid" to tuid,
        )
        // The event is logged right after subscribing, before the response arrives, so it records
        // every attempt whether or not it succeeds.
        AppLog.logEvent("user", "follow", params)
    }

    private fun unfollowUser(user: User?) {
        val tuid = user?.uid
        if (user == null || tuid.isNullOrBlank()) return

        // The callback receives the unfollow response and mirrors the success path of followUser.
        // It differs in posting FollowChangedEvent with false and in not notifying the view model.
        showUnfollowPopup(context, user, { data ->
            user.relation = data.relation
            EventBusHelper.post(FollowChangedEvent(user, false))
            EventBusHelper.post(FollowChangedEvent2(tuid, data.relation ?: 0))
            EventBusHelper.post(ProfileUpdateEvent(tuid))
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: FollowChangedEvent2) {
        // Events for other users are ignored. Matching ones keep the stored relation in step with
        // what the button shows.
        if (e.tUid == user?.uid) {
            user?.relation = e.relation
            adaptRelation(e.relation)
        }
    }
}
