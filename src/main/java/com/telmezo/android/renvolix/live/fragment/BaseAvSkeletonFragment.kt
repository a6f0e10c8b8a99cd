/*
 * An abstract base for live room fragments, sharing a LiveViewModel with the host activity and a
 * LiveSwipeViewModel with the parent fragment. onViewCreated runs initTag, log binding, parseArgs,
 * initViews and initObservers in that order, so subclass overrides of those hooks run inside that
 * sequence. Observers copy room id and notice changes into LiveRoomApi and the chat helper, but
 * only while shouldReceiveLiveData allows it. onRelease tears the chat helper down.
 */
package com.telmezo.android.renvolix.live.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.live.util.LiveChatViewHelper
import com.telmezo.android.renvolix.live.util.LiveHostProvider
import com.telmezo.android.renvolix.live.util.observeWhen
import com.telmezo.android.renvolix.live.viewmodels.LiveSwipeViewModel
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.widget.FadeEdgeRecyclerView
import timber.log.Timber

abstract class BaseAvSkeletonFragment<V : ViewBinding> : KaraFragment<V>(), LiveHostProvider {
    var liveTag: String = "base_av_fragment"
    protected var roomId: String? = null

    abstract val containerViewId: ViewGroup
    abstract fun initTag()
    override fun gViewModel() = viewModel
    override fun gFragment() = this
    override fun gActivity() = activity

    val viewModel: LiveViewModel by activityViewModels()

    /** The room's view model, for the code that reads it through a call. */
    @JvmName("liveViewModel")
    fun getViewModel(): LiveViewModel = viewModel
    /**
     * Scoped to the parent fragment; requireParentFragment throws if this fragment is not a child
     * fragment.
     */
    protected val swipeViewModel: LiveSwipeViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    val chatViewHelper: LiveChatViewHelper by lazy { LiveChatViewHelper(this) }

    open val liveNewMsgTip: TextView?
        get() = null
    open val liveChatRv: FadeEdgeRecyclerView?
        get() = null

    open fun parseArgs() {
        // Stays null when there are no arguments; when arguments exist but lack the key, it
        // becomes an empty string.
        roomId = arguments?.getString("room_id", "")
    }

    open fun initViews() {
        // Bound to the view lifecycle, so the callback goes away with the view; while it is
        // registered, back press calls showExitDialog(1) instead of leaving.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        showExitDialog(1)
                    }
                })

        chatViewHelper.init()
    }

    open fun initObservers() {
        viewModel.roomIdData.observeWhen(viewLifecycleOwner, ::shouldReceiveLiveData) {
            // Comparing with LiveRoomApi.roomId means a repeated id does not trigger roomIdChange
            // again; a null or empty id skips the update, yet startLiveBoxManager still runs for
            // every delivered value.
            if (!it.isNullOrEmpty() && LiveRoomApi.roomId != it) {
                LiveRoomApi.roomId = it
                chatViewHelper.roomIdChange()
            }
            viewModel.startLiveBoxManager()
        }
        viewModel.liveNotice.observeWhen(viewLifecycleOwner, ::shouldReceiveLiveData) {
            // The same check means each distinct notice is inserted into the chat once, even if
            // the LiveData emits it again.
            if (it != null && LiveRoomApi.roomNotice != it) {
                LiveRoomApi.roomNotice = it
                chatViewHelper.insertLiveIntro(it)
            }
        }
        viewModel.landscape.observeWhen(viewLifecycleOwner, ::shouldReceiveLiveData) {
            chatViewHelper.setHidden(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTag()
        // initTag must have set liveTag before this call, or the tree is bound under the default
        // "base_av_fragment" tag.
        DebugLog.bindTree(Timber.tag(liveTag), liveTag)
        parseArgs()
        initViews()
        initObservers()
    }

    open fun showAvatarMallFragment(users: MutableList<User>?, uid: String?, extra: HashMap<String, String>?) {

    }

    open fun showLiveAnchorTaskDialog() {

    }

    open fun showOkeFragment() {

    }

    open fun releaseLive() {
        chatViewHelper.chatMsgAdapter?.clearData()
        chatViewHelper.deactivate()
    }

    override fun onRelease() {
        super.onRelease()
        // The helper is released first, then releaseLive clears its adapter data and deactivates
        // it.
        chatViewHelper.release()
        releaseLive()
    }

    open fun showExitDialog(scene: Int = 0) {
        // The base version only posts the swipe hint, in swipe mode when the stored flag is still
        // false; scene is not read here.
        if (viewModel.isSwipeMode() && !StoragePrefs.userLivePrefs.getBoolean("user_live_has_show_swipe_hint", false)) {
            viewModel.showSwipeHint.postValue(true)
        }
    }

    fun shouldReceiveLiveData(): Boolean {
        // Outside swipe mode this is always true; in swipe mode updates pass only while
        // swipeViewModel reports the page as active.
        return !viewModel.isSwipeMode() || swipeViewModel.isActiveNow()
    }

    fun isNotLoginAndJump(): Boolean {
        // Returns false when logged in; otherwise returns true after asking for portrait and
        // opening the login screen.
        return if (AccountManager.instance.isLoggedIn()) {
            false
        } else {
            // 横屏需要换成竖屏
            viewModel.changeLandscape.postValue(false)
            val extra = HashMap<String, String>()
            // With no activity attached, no login screen opens but the method still returns true.
            activity?.let { activity ->
                LoginActivity.start(
                    activity,
                    if (viewModel.isAudio()) "radio_room" else "live_room",
                    extra
                )
            }
            true
        }
    }
}
