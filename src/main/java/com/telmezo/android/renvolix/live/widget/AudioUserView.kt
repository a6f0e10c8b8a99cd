/*
 * Shows the live room owner's avatar, name, follow button, mute marker and a voice wave animation
 * for an audio room. setUpContext must run first: it stores the view model and fragment, then
 * initView wires the clicks, builds the AnimViewManager and registers the observers. Owner, mute,
 * sound and follow-state LiveData drive what is visible and whether the wave plays, but only while
 * fragment.shouldReceiveLiveData() allows it. The wave stops on detach, and also 3000 ms after
 * each callback from AnimViewManager.
 */
package com.telmezo.android.renvolix.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ViewAudioUserLayoutBinding
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.live.fragment.BaseAvFragment
import com.telmezo.android.renvolix.live.util.observeWhen
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.liveroom.view.AnimViewManager
import com.telmezo.android.renvolix.utils.ifBothNotNull
import com.telmezo.android.renvolix.utils.isOneOrThree
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AudioUserView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set only by setUpContext; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var model: LiveViewModel

    private lateinit var fragment: BaseAvFragment<*>

    private val mViewBinding = ViewAudioUserLayoutBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private lateinit var animManager: AnimViewManager
    /**
     * Pending delayed stop of the wave; each AnimViewManager callback cancels and replaces it, so
     * at most one is pending.
     */
    private var avatarAnimJob: Job? = null

    init {
        // Lets child views draw beyond this layout's bounds.
        clipChildren = false
    }

    private fun controlFollowButton(user: User?) {
        // Runs in the fragment's lifecycleScope, not the view's, so it is cancelled only when the
        // fragment itself is destroyed.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            user?.apply {
                site = "room_owner_profile_pic"
            }
            model.followUser(user)
            {
                // The trailing block is followUser's callback; it reports the action only when
                // both the room id and the owner uid are non-null.
                ifBothNotNull(model.roomIdData.value, model.owner.value?.uid) { roomId, uid ->
                    LiveRoomApi.sendToUserAction(roomId, uid, 0)
                }
            }
        }
    }

    private fun initObserver() {

        model.hasSound.observeWhen(fragment.viewLifecycleOwner, { fragment.shouldReceiveLiveData() }){ hasSound ->
            showAvatarAnimate(hasSound)
        }

        model.followOwnerState.observeWhen(fragment.viewLifecycleOwner, { fragment.shouldReceiveLiveData() }){state ->
            when {
                // The own-user check comes first, so the button stays hidden in one's own room
                // whatever the follow state is.
                AccountManager.instance.isSameUser(model.owner.value) -> mViewBinding.liveAudioFollow.setInvisible()
                state.isOneOrThree() -> mViewBinding.liveAudioFollow.setInvisible()
                else -> mViewBinding.liveAudioFollow.setVisible()
            }
        }
        model.isMute.observeWhen(fragment.viewLifecycleOwner, { fragment.shouldReceiveLiveData() }){ isMuted ->
            showAvatarAnimate(!isMuted)
            mViewBinding.currentMute.setVisibleOrGone(isMuted)
        }
        model.owner.observeWhen(fragment.viewLifecycleOwner, { fragment.shouldReceiveLiveData() }){ user ->
            mViewBinding.liveAudioHead.setAvatar(user.avatarUrl, user.avatarModifiers)
            mViewBinding.liveAudioAvatarName.text = user.screenName
            // In one's own room no relation lookup is made.
            if (AccountManager.instance.isSameUser(user))
                mViewBinding.liveAudioFollow.setInvisible()
            else
                model.checkOwnerRelation(user.uid)
            // Uses the default hasSound = true, so the wave starts unless mute or live effects
            // block it.
            showAvatarAnimate()
        }
    }

    private fun initView() {
        mViewBinding.run {
            // Int.MAX_VALUE loops makes the wave repeat for as long as it is shown.
            avatarWaveAnimate.setLoop(Int.MAX_VALUE)
            liveAudioHead.setOnClickListener{
                model.owner.value?.run {
                    site = "room_owner_profile_pic"
                    fragment.showUserCard(this)
                }
            }
            liveAudioFollow.setOnClickListener {
                // Follows only when isNotLoginAndJump returns false.
                if (!fragment.isNotLoginAndJump()) {
                    controlFollowButton(model.owner.value as User?)
                }
            }
        }
        animManager = AnimViewManager(
            mViewBinding.avatarWaveAnimate,
            fragment.viewLifecycleOwner.lifecycleScope
        ) {
            // Stop the wave animation 3 seconds after the last start
            avatarAnimJob?.cancel()
            avatarAnimJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
                delay(3000)
                stopAvatarAnimate()
            }
        }
        // Observers call showAvatarAnimate, which reads the lateinit animManager, so they are
        // registered only after it is built.
        initObserver()
    }

    private fun showAvatarAnimate(hasSound: Boolean = true) {
        if (!fragment.isAdded) return
        // Null values do not stop the wave: isMute null and liveEffectOn null both fall through to
        // the start branch.
        return if (model.isMute.value == true || model.liveEffectOn.value == false || !hasSound)
            stopAvatarAnimate()
        else {
            // With no owner the style id falls back to 0.
            animManager.showAvatarAnimate(model.owner.value?.micDynamicStyleId ?: 0)
            return
        }
    }

    internal fun stopAvatarAnimate() {
        avatarAnimJob?.cancel()
        animManager.stopAnim()
    }

    override fun onDetachedFromWindow() {
        stopAvatarAnimate()
        super.onDetachedFromWindow()
    }

    fun setUpContext(model: LiveViewModel, fragment: BaseAvFragment<*>) {
        this.model = model
        this.fragment = fragment
        initView()
    }
}
