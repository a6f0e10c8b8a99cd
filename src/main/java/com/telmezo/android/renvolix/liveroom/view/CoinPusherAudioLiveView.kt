/*
 * Room header for an audio live room that shows the room owner's avatar and screen name.
 * setUpContext must run before anything else. It stores the LiveViewModel and LifecycleOwner that
 * the lateinit fields need, then calls initView, which registers the observer on model.owner.
 * Following the owner launches in the owner's lifecycle scope and reports the action to
 * LiveRoomApi.
 */
package com.telmezo.android.renvolix.liveroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ViewCoinPusherLiveRoomBinding
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.live.util.observeWhen
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.utils.ifBothNotNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CoinPusherAudioLiveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned only in setUpContext; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var model: LiveViewModel
    private lateinit var owner: LifecycleOwner

    private val mViewBinding: ViewCoinPusherLiveRoomBinding =
        ViewCoinPusherLiveRoomBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var animManager: AnimViewManager

    private var avatarAnimJob: Job? = null

    init {
        // Turned off here and on the binding root so child views can draw outside their parents'
        // bounds.
        clipChildren = false
    }


    /**
     * The coroutine is tied to owner's lifecycleScope, so it is cancelled when that lifecycle is
     * destroyed. Inside the callback passed to followUser, sendToUserAction is sent only when both
     * the room id and the owner's uid are non-null.
     */
    private fun controlFollowButton(user: User?) {
        owner.lifecycleScope.launch(Dispatchers.Main) {
            // Mutates the passed User before following it; a null user skips this and is still
            // passed to followUser.
            user?.site = "room_owner_profile_pic"
            model.followUser(user) {
                ifBothNotNull(
                    model.roomIdData.value,
                    model.owner.value?.uid
                ) { roomId, uid -> LiveRoomApi.sendToUserAction(roomId, uid, 0) }
            }
        }
    }


    private fun initObserver() {

        /**
         * 展示主播头像与昵称
         */
        model.owner.observeWhen(owner, { true }) {
            mViewBinding.currentHead.setAvatar(it.avatarUrl, null)
            mViewBinding.currentName.text = it.screenName
        }
    }

    private fun initView() {
        mViewBinding.root.clipChildren = false

        initObserver()
    }

    private fun showAvatarAnimate(hasSound: Boolean = true) {
    }

    private fun stopAvatarAnimate() {
        avatarAnimJob?.cancel()
        animManager.stopAnim()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Each call runs initView again and registers one more observer on model.owner.
     */
    fun setUpContext(model: LiveViewModel, owner: LifecycleOwner) {
        this.model = model
        this.owner = owner
        initView()
    }
}
