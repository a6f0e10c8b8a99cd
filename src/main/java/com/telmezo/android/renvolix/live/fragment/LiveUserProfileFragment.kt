/*
 * Shows a full-screen bottom-sheet profile card for one user in a live room, and lets the viewer
 * follow, gift, mention, report, block, kick or mute that user. The card first draws from the
 * LiveUser passed in the arguments. initData then fetches a fresh copy, stores it in the
 * activity-scoped LiveUserProfileViewModel, and reruns updateUserView and updateRoomStatus to fill
 * the stats and the bottom buttons. Follow and unfollow write the new relation back into that
 * shared roomUser and redraw the button through modifyFollowButton. The "more" popup reads the
 * same roomUser for block and mute state. All RxJava subscriptions go into one CompositeDisposable
 * that onDestroy releases.
 */
package com.telmezo.android.renvolix.live.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.flexbox.FlexboxLayoutManager
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.activity.AvatarHomeActivity
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.dialog.KaraConfirmDialog
import com.telmezo.android.renvolix.common.dialog.KaraConfirmOptionDialog
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.common.network.WebSocketRequest
import com.telmezo.android.renvolix.data.bean.Avatar3dSwitch
import com.telmezo.android.renvolix.data.bean.Hashtag
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.DialogUserLiveProfileBinding
import com.telmezo.android.renvolix.databinding.PopupLiveRoomUserPanelMoreBinding
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.live.data.LiveUser
import com.telmezo.android.renvolix.live.data.showDialogForRule
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.liveroom.LiveRoomGiftFragment
import com.telmezo.android.renvolix.liveroom.data.CompleteCardsStatusData
import com.telmezo.android.renvolix.section.album.AvatarDialogFragment
import com.telmezo.android.renvolix.section.feedback.dialog.FeedbackDialog
import com.telmezo.android.renvolix.section.ktv.choose.BaseBottomSheetDialogFragment
import com.telmezo.android.renvolix.section.ktv.user.TagAdapter
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.AvatarCardLogger
import com.telmezo.android.renvolix.utils.FollowDialogs
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.dpIntToPx
import com.telmezo.android.renvolix.utils.dpIntToPxInt
import com.telmezo.android.renvolix.utils.dpIntToPxWithContext
import com.telmezo.android.renvolix.utils.dpToPx
import com.telmezo.android.renvolix.utils.launchCoroutineOnLifecycle
import com.telmezo.android.renvolix.utils.postValueIfChanged
import com.telmezo.android.renvolix.utils.setConstraintMargins
import com.telmezo.android.renvolix.utils.setGenderIcon
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setNickColor
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible
import com.telmezo.android.renvolix.utils.toToast
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.utils.showRoomBlockDialogWithDefaults
import com.telmezo.android.renvolix.widget.MemberBadgeDrawer
import app.event.AtUserEvent
import app.event.FollowChangedEvent
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import app.stats.VisitTracker
import image.clearImage
import image.loadImage
import image.loadStaticImage
import image.loadUrl
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Response

/**
 * Open so subclasses can replace the fetch source and the button hooks (getLiveUserHttpObservable,
 * modifyAtUserButton, modifyFollowButton, modifyGiftButton, updateRoomStatus). The base class
 * keeps the load, retry and popup flow.
 */
open class LiveUserProfileFragment : BaseBottomSheetDialogFragment<DialogUserLiveProfileBinding>() {

    /**
     * Holds the currently shown "more" popup. showMorePopup dismisses it before building a new
     * one, and onDestroy dismisses it so the window does not outlive the fragment.
     */
    private var popWindow: PopupWindow? = null

    /**
     * Scoped to the activity, so its roomUser is shared with anything else in the same activity
     * that uses this view model. It is overwritten with each fresh fetch, and every view update
     * and action handler reads the user from here.
     */
    val viewProfileModel: LiveUserProfileViewModel by activityViewModels()

    // create from activity
    internal val viewModel: LiveViewModel by activityViewModels()

    /**
     * Collects the profile fetch and the follow requests so onDestroy can drop them all at once.
     * Without this, a late response would touch views after the fragment is gone.
     */
    private val disposable = CompositeDisposable()
    /**
     * Card background returned by the latest fetch. It stays null until initData succeeds, so the
     * first updateUserView call hides the background view.
     */
    private var wealthHierarchyBg: CompleteCardsStatusData? = null

    /**
     * Room id, restored from the saved state or the arguments. When it is null,
     * getLiveUserHttpObservable, kickOff and isDisableChat all return early without sending
     * anything.
     */
    var roomId: String? = null
    /**
     * When false, the card is read-only: updateUserView hides the more button, the bottom buttons
     * and retry, and updateRoomStatus never shows the bottom buttons.
     */
    var operability: Boolean = true
    private var refer: String? = null
    private var extras: HashMap<String, String>? = null
    /**
     * Computed once in onViewCreated from viewModel.isOwner(). It decides whether the popup offers
     * kick and mute and which block analytics label is sent.
     */
    var mineIsOwner: Boolean = false
    var isForLoungeDetail = false

    /**
     * JvmName gives this function its own JVM name. Without it, it would clash with the getter
     * that Kotlin generates for the isForLoungeDetail property, which has the same JVM signature.
     */
    @JvmName("isForLoungeDetailValue")
    fun isForLoungeDetail(): Boolean = isForLoungeDetail

    private var source: String? = null
    /**
     * The running tag-highlight coroutine. playTagAnim cancels it before starting a new one, so
     * only one sequence of tag updates runs at a time.
     */
    private var playTagAnimJob: Job? = null

    override fun bindingView(): DialogUserLiveProfileBinding =
        DialogUserLiveProfileBinding.inflate(layoutInflater)

    /**
     * Reads its state and builds the UI. Each call also resets roomUser in the view model to the
     * argument copy, so a fetched copy from an earlier instance is replaced until initData runs
     * again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The user always comes from the arguments, even on restore. Without it there is nothing
        // to show, so the dialog closes at once.
        val roomUserFromParameter = arguments?.getParcelable("room_user") as? LiveUser
        if (roomUserFromParameter == null) {
            dismissDialog()
            return
        }
        viewProfileModel.roomUser = roomUserFromParameter
        // The remaining values come from the saved state when there is one, otherwise from the
        // arguments. The keys match those written by newInstance and onSaveInstanceState.
        roomId = if (savedInstanceState == null) {
            arguments?.getString("room_id")
        } else {
            savedInstanceState.getString("room_id")
        }
        refer = if (savedInstanceState == null) {
            arguments?.getString("REFER")
        } else {
            savedInstanceState.getString("REFER")
        }
        extras = if (savedInstanceState == null) {
            arguments?.getSerializable("EXTRA") as? HashMap<String, String>
        } else {
            savedInstanceState.getSerializable("EXTRA") as? HashMap<String, String>
        }
        source = if (savedInstanceState == null) {
            arguments?.getString("source")
        } else {
            savedInstanceState.getString("source")
        }
        // getBoolean on a non-null saved Bundle never returns null, so once state is saved the
        // saved value wins. With no saved state the argument value is used, and true applies when
        // there are no arguments either.
        operability = savedInstanceState?.getBoolean("operability", true)
            ?: arguments?.getBoolean("operability", true)
                    ?: true

        mineIsOwner = viewModel.isOwner()

        // The view is first filled from the argument user. initData then refetches and draws the
        // card again with server data.
        initView()
        initData()
    }

    /**
     * Persists the same keys that onViewCreated reads back. The user is not written here because
     * it is always taken from the arguments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("room_id", roomId)
        outState.putString("REFER", refer)
        outState.putSerializable("EXTRA", extras)
        outState.putString("source", source)
        outState.putBoolean("operability", operability)
        super.onSaveInstanceState(outState)
    }

    /**
     * Dismissing the popup and disposing the subscriptions before super stops pending callbacks
     * from touching a destroyed view.
     */
    override fun onDestroy() {
        popWindow?.dismiss()
        disposable.disposeIfActive()
        super.onDestroy()
    }

    private fun initView() {
        setFullScreen()
        disableDraggable()
        // Draws the card from the argument user right away. Stats, bottom buttons and retry stay
        // hidden until initData finishes.
        updateUserView()
        mViewBinding.userDetailKtvRetry.setOnClickListener {
            initData()
        }
        // A tap on the dim area outside the card closes it. If the caller passed the
        // enter_user_anchor_task extra, the rule dialog is requested first through the shared
        // showDialogForRule LiveData.
        mViewBinding.userDetailKtvRoot.setOnClickListener {
            if (extras?.containsKey("enter_user_anchor_task") == true) {
                showDialogForRule.postValue("enter_user_anchor_task")
            }
            dismissAllowingStateLoss()
        }
        mViewBinding.userDetailKtvMore.setOnClickListener { target ->
            showMorePopup(target)
            UmengLogger.instance.logUmengLabel("live_room", "click_user_more")
        }
        // Consuming ACTION_DOWN inside the card claims the whole gesture. Taps on the card body
        // therefore never reach the root listener above, which would dismiss the sheet.
        mViewBinding.mainContainer.setOnTouchListener { _, event ->
            event.action == MotionEvent.ACTION_DOWN
        }
        mViewBinding.userDetailKtvTag.run {
            layoutManager = FlexboxLayoutManager(context)
            adapter = TagAdapter()
        }
        // Any emission is treated as a failed block request; the value itself is ignored.
        viewProfileModel.exceptionLiveData.observe(viewLifecycleOwner) {
            toastResourceFragmentDefault(R.string.profile_add_black_someone_fail)
        }
        // The avatar GIF only becomes visible through showZegoAvatar. A click logs the card click,
        // choosing "live_room" for video rooms and "radio_room" otherwise, and then opens the
        // avatar home screen for the shown user.
        mViewBinding.userRoomDetailZegoAvatarIv.setOnClickListener {
            val userId = viewProfileModel.roomUser?.user?.uid
            if (userId != null) {
                AvatarCardLogger.logAvatarPersonCardClick(
                    eventTag = if (viewModel.isVideo()) {
                        "live_room"
                    } else {
                        "radio_room"
                    },
                    tUserId = userId,
                    roomId = roomId,
                    ownerId = viewModel.owner.value?.uid
                )
                AvatarHomeActivity.start(
                    requireContext(),
                    userId,
                    extra = hashMapOf("refer" to "user_card")
                )
            }
        }
    }

    /**
     * Called on open, from the retry button, and after a user is removed from the block list. Each
     * call hides stats, buttons and retry first. If getLiveUserHttpObservable returns null, no
     * request is made and the card stays in that hidden state.
     */
    @SuppressLint("SetTextI18n")
    private fun initData() {
        toLoadingView()
        getLiveUserHttpObservable()?.run {
            // The subscription is added to the composite so onDestroy cancels it. Success replaces
            // the shared roomUser and redraws the card; failure shows the error toast and switches
            // to the retry layout.
            disposable.add(
                unwrapOnMainThread().subscribe({ roomUser ->
                    roomUser.user?.topUserType =
                        viewProfileModel.roomUser?.user?.topUserType

                    // 直播间用户站点类型
                    roomUser.user?.site = viewProfileModel.roomUser?.user?.site

                    // topUserType and site were just copied from the previous user onto the
                    // fetched object. This assignment therefore keeps those two values while
                    // taking everything else from the server.
                    viewProfileModel.roomUser = roomUser
                    AvatarCardLogger.logPersonCardShow(
                        eventTag = if (viewModel.isVideo()) {
                            "live_room"
                        } else {
                            "radio_room"
                        },
                        tUser = viewProfileModel.roomUser?.user,
                        roomId = roomId,
                        ownerId = viewModel.owner.value?.uid
                    )
                    // The background must be stored before updateUserView, because that method
                    // reads wealthHierarchyBg to show or hide the background and to set the avatar
                    // GIF margin.
                    showZegoAvatar(roomUser, roomUser.user?.avatar3dSwitch)
                    wealthHierarchyBg = roomUser.completeCardsStatus
                    updateUserView()

                    // Stats are filled and shown only when extra is present and identityType is
                    // not 2. In every other case they stay hidden from toLoadingView. Missing
                    // counts display as "0".
                    val isAnchorAccount = roomUser.user?.identityType == 2

                    if (roomUser.extra != null && !isAnchorAccount) {
                        mViewBinding.userDetailKtvFans.text =
                            roomUser.extra?.followerCount?.toString() ?: "0"
                        mViewBinding.userDetailKtvFollow.text =
                            roomUser.extra?.followingCount?.toString() ?: "0"
                        // Example: a gold value of 25000 is shown through getFormatGiftCount as
                        // the Song_Times1 text with "2.50".
                        mViewBinding.userDetailKtvGift.text =
                            getFormatGiftCount(mViewBinding.userDetailKtvGift, roomUser.extra?.gold ?: 0)

                        mViewBinding.userDetailKtvFollowInfo.visibility = View.VISIBLE
                        mViewBinding.userDetailKtvFansInfo.visibility = View.VISIBLE
                        mViewBinding.userDetailKtvGiftInfo.visibility = View.VISIBLE
                    }

                    // An empty or null signature hides the intro line entirely instead of showing
                    // a blank row.
                    if (TextUtils.isEmpty(roomUser.user?.signature)) {
                        mViewBinding.userDetailKtvIntro.visibility = View.GONE
                    } else {
                        mViewBinding.userDetailKtvIntro.visibility = View.VISIBLE
                        mViewBinding.userDetailKtvIntro.text = roomUser.user?.signature
                    }

                    // Runs last, so the bottom buttons are built from the fetched relation and
                    // user.
                    updateRoomStatus(roomUser)
                }, { e ->
                    toastErrorFragmentDefault(e)
                    toRetryView()
                })
            )
        }
    }

    /**
     * Chooses the format by range. Example: 25000 gives 2.5, which "%.2f" formats as "2.50".
     * 150000 gives "15.0" with one decimal. 2500000 uses integer division, giving 250. All three
     * go into Song_Times1. From 100000000 the value is divided by 1e8 and shown through
     * Song_Times2, so 100000000 gives "1.00". Values under 10000, including zero and negatives,
     * are shown as plain digits.
     */
    private fun getFormatGiftCount(view: View, value: Int) = if (value >= 10000 && value < 100000) {
        String.format(view.context.getString(R.string.Song_Times1), String.format("%.2f", value / 10000f))
    } else if (value >= 100000 && value < 1000000) {
        String.format(view.context.getString(R.string.Song_Times1), String.format("%.1f", value / 10000f))
    } else if (value in 1000000..99999999) {
        String.format(view.context.getString(R.string.Song_Times1), value / 10000)
    } else if (value >= 100000000) {
        String.format(view.context.getString(R.string.Song_Times2), String.format("%.2f", value / 100000000f))
    } else {
        value.toString()
    }

    /**
     * Base source for the profile refresh. It returns null when there is no room id or no uid on
     * the current user, and initData then skips the request.
     */
    open fun getLiveUserHttpObservable(): Observable<Response<HttpResponse<LiveUser>>>? {
        val roomId = this.roomId ?: return null
        val userId = viewProfileModel.roomUser?.user?.uid ?: return null
        return HttpManager.instance.api.getLiveUserStatus(roomId, userId)
    }

    /**
     * The GIF view is hidden first, so a user who fails any check never keeps the previous user's
     * image. It is shown only when the current account is on the white list, userCardSwitch is 1,
     * and cardProfileGif is not blank.
     */
    private fun showZegoAvatar(roomUser: LiveUser?, avatarSwitch: Avatar3dSwitch?) {
        mViewBinding.userRoomDetailZegoAvatarIv.setVisibleOrGone(false)
        if (AccountManager.currentUser?.isInWhiteList() == true && avatarSwitch?.userCardSwitch == 1 && roomUser != null) {
            roomUser.user?.cardProfileGif?.takeIf { it.isNotBlank() }?.let { gif ->
                mViewBinding.userRoomDetailZegoAvatarIv.clearImage()
                mViewBinding.userRoomDetailZegoAvatarIv.setVisibleOrGone(true)
                mViewBinding.userRoomDetailZegoAvatarIv.loadUrl(gif)
            }
        }
    }

    /**
     * Unfollows after a confirm dialog. If the user is not logged in and anonymous follow is off,
     * it opens login instead. The button stays disabled until one of the three callbacks (result,
     * error or the last callback) turns it back on.
     */
    private fun unfollowUser(view: TextView, user: User, refer: String?, extras: HashMap<String, String>?) {
        if (!AccountManager.instance.isLoggedIn && !ClientConfigManager.isAnonymousFollow()) {
            LoginActivity.start(view.context, refer, extras, isFromGuide = false)
            return
        }
        val userId = user.uid
        view.isEnabled = false
        // On a result, the new relation is stored on the user and broadcast: through
        // followChangedUser, through followOwnerState (only when the user is the owner, with -1
        // for a null relation), and through the two event-bus events. It is then copied into
        // roomUser.extra, and modifyFollowButton redraws the button from that value.
        FollowDialogs.showUnfollowDialog(context, user, { result ->
            user.relation = result.relation
            // 用户关注 owner 的时候更新
            viewModel.followChangedUser.value = user
            // Only a change of relation with the room owner updates followOwnerState.
            // postValueIfChanged is used for this.
            if (viewModel.owner.value?.uid == user.uid) {
                viewModel.followOwnerState.postValueIfChanged(result.relation ?: -1)
            }

            // Relation 3 picks the mutual icon, 1 the added icon, and any other value, including
            // null, the default icon. modifyFollowButton below redraws the same view again from
            // extra.relation.
            view.setCompoundDrawablesWithIntrinsicBounds(
                when (result.relation) {
                    3 -> R.drawable.icon_follow_button_mutual
                    1 -> R.drawable.icon_follow_button_added
                    else -> R.drawable.icon_follow_button_default
                },
                0,
                0,
                0
            )

            view.isEnabled = true
            VisitTracker.instance.logFollow(
                refer.toString(), userId,
                extra = hashMapOf(
                    "room_id" to roomId.toString(),
                    "room_owner_id" to (viewProfileModel.roomUser?.user?.uid).toString(),
                    "to_uid" to userId,
                    "site" to (if (user.site.isNullOrBlank()) "other" else user.site.toString())
                )
            )
            EventBusHelper.instance.post(ProfileUpdateEvent(userId))
            EventBusHelper.instance.post(FollowChangedEvent(user, false))

            // roomUser.extra is the same object the follow button's click listener reads. Updating
            // its relation makes the next tap choose follow or unfollow correctly.
            val roomUser = viewProfileModel.roomUser
            roomUser?.extra?.let { it.relation = result.relation }
            roomUser?.let {
                modifyFollowButton(true, it)
            }
        }, { e ->
            toastErrorFragmentDefault(e)
            view.isEnabled = true
        }, {
            view.isEnabled = true
        })
    }

    /**
     * Follows the user right away, with no confirmation. A logged-out user without anonymous
     * follow is sent to login with action and trigger extras merged with the caller's extras.
     * Caller keys with the same name overwrite action and trigger.
     */
    private fun followUser(view: TextView, user: User, refer: String?, extras: HashMap<String, String>?) {
        if (!AccountManager.instance.isLoggedIn && !ClientConfigManager.isAnonymousFollow()) {
            val map = hashMapOf("action" to "follow", "trigger" to "follow_user")
            if (extras != null) {
                map.putAll(extras)
            }
            LoginActivity.start(view.context, refer, map, isFromGuide = false)
            return
        }
        view.isEnabled = false
        // Tracking and the AppLog event at the end of this method fire when the request is sent,
        // not when it succeeds.
        AnalyticsTracker.trackFollowed()
        // The room type is sent as "video" for video rooms and "audio" otherwise, together with
        // the source from the arguments and the room id. The subscription is kept in the composite
        // so it is disposed on destroy.
        disposable.add(
            HttpManager.instance.api.followUsers(
                user.uid,
                if (viewModel.isVideo()) {
                    "video"
                } else {
                    "audio"
                },
                source,
                roomId
            ).unwrapOnMainThread().subscribe({ result ->
                user.relation = result.relation
                // 用户关注 owner 的时候更新
                viewModel.followChangedUser.value = user
                if (viewModel.owner.value?.uid == user.uid) {
                    viewModel.followOwnerState.postValueIfChanged(result.relation ?: -1)
                }

                view.setCompoundDrawablesWithIntrinsicBounds(
                    when (result.relation) {
                        3 -> R.drawable.icon_follow_button_mutual
                        1 -> R.drawable.icon_follow_button_added
                        else -> R.drawable.icon_follow_button_default
                    },
                    0,
                    0,
                    0
                )
                view.isEnabled = true
                VisitTracker.instance.logFollow(
                    refer.toString(),
                    user.uid,
                    extra = hashMapOf(
                        "room_id" to roomId.toString(),
                        "room_owner_id" to (viewProfileModel.roomUser?.user?.uid).toString(),
                        "to_uid" to user.uid,
                        "site" to (if (user.site.isNullOrBlank()) "other" else user.site.toString())
                    )
                )

                EventBusHelper.instance.run {
                    post(ProfileUpdateEvent(user.uid))
                    post(FollowChangedEvent(user, false))
                }

                // As in unfollowUser, writing the relation into the shared extra and redrawing the
                // button flips the button's next action.
                val roomUser = viewProfileModel.roomUser
                roomUser?.extra?.let { it.relation = result.relation }
                roomUser?.let {
                    modifyFollowButton(true, it)
                }
            }, {
                // A failed request only re-enables the button. The relation, the icon and the
                // shared state are left unchanged.
                toastErrorFragmentDefault(it)
                view.isEnabled = true
            })
        )

        // An empty string is used when there is no room id, while the follow-log call above sends
        // the text "null" in that case.
        AppLog.logEvent(
            "user", "follow",
            hashMapOf(
                "room_id" to (roomId ?: ""),
                "room_owner_id" to (viewProfileModel.roomUser?.user?.uid).toString(),
                "to_uid" to user.uid,
                "site" to (if (user.site.isNullOrBlank()) "other" else user.site.toString())
            )
        )
    }

    /**
     * Shows or hides the mention button. A tap sends an AtUserEvent for the shown user, but only
     * when the host is a KaraBaseActivity. It then closes the card in either case. Logged-out
     * users are sent to login instead.
     */
    open fun modifyAtUserButton(isVisible: Boolean, room: LiveUser) {
        if (isVisible) {
            mViewBinding.userDetailKtvAtBtn.visibility = View.VISIBLE
            mViewBinding.userDetailKtvAtBtn.setOnClickListener {
                if (!AccountManager.instance.isLoggedIn) {
                    activity?.let { activity ->
                        LoginActivity.start(activity, refer, isFromGuide = false)
                    }
                    return@setOnClickListener
                }

                val liveBaseActivity = activity
                if (liveBaseActivity is KaraBaseActivity) {
                    val atUser = room.user
                    if (atUser != null) {
                        EventBusHelper.instance.post(AtUserEvent(atUser))
                    }
                }
                dismissAllowingStateLoss()
                UmengLogger.instance.logUmengExtra(
                    "live_room",
                    "click_user_gift",
                    hashMapOf(
                        "room_id" to roomId.toString()
                    )
                )
            }
        } else {
            mViewBinding.userDetailKtvAtBtn.visibility = View.GONE
        }
    }

    /**
     * Hidden for official users whatever isVisible says. The style is chosen from extra.relation:
     * 3 gives the mutual look, 1 the followed look (both dark text on the gold background), and
     * anything else the orange follow look.
     */
    open fun modifyFollowButton(isVisible: Boolean, room: LiveUser) {
        if (isVisible && viewProfileModel.roomUser?.user?.official != true) {
            mViewBinding.userDetailKtvFollowBtn.visibility = View.VISIBLE
            when (room.extra?.relation) {
                3 -> {
                    mViewBinding.userDetailKtvFollowBtnText.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.icon_follow_button_mutual,
                        0,
                        0,
                        0
                    )
                    mViewBinding.userDetailKtvFollowBtnText.text = getString(R.string.bidirectional_follow)
                    mViewBinding.userDetailKtvFollowBtnText.setTextColorRes(R.color.text_dark)
                    mViewBinding.userDetailKtvFollowBtn.setBackgroundResource(R.drawable.btn_primary_gold_kara_like_follow)
                }
                1 -> {
                    mViewBinding.userDetailKtvFollowBtnText.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.icon_follow_button_added,
                        0,
                        0,
                        0
                    )
                    mViewBinding.userDetailKtvFollowBtnText.text = getString(R.string.followed)

                    mViewBinding.userDetailKtvFollowBtnText.setTextColorRes(R.color.text_dark)
                    mViewBinding.userDetailKtvFollowBtn.setBackgroundResource(R.drawable.btn_primary_gold_kara_like_follow)
                }
                else -> {
                    mViewBinding.userDetailKtvFollowBtnText.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.icon_follow_button_default,
                        0,
                        0,
                        0
                    )
                    mViewBinding.userDetailKtvFollowBtnText.text = getString(R.string.follow_)
                    mViewBinding.userDetailKtvFollowBtnText.setTextColorRes(R.color.button_orange)
                    mViewBinding.userDetailKtvFollowBtn.setBackgroundResource(R.drawable.btn_secondary_orange_kara)
                }
            }
            // The relation is read when the button is tapped, not when it is bound. After follow
            // or unfollow updates extra.relation, the same listener switches between followUser
            // and unfollowUser. Relations 3 and 1 lead to unfollow.
            mViewBinding.userDetailKtvFollowBtn.setOnClickListener {
                when (room.extra?.relation) {
                    3, 1 -> {
                        val user = room.user
                        if (user != null) {
                            unfollowUser(
                                mViewBinding.userDetailKtvFollowBtnText,
                                user,
                                refer,
                                extras
                            )
                        }
                    }
                    else -> {
                        val user = room.user
                        if (user != null) {
                            followUser(mViewBinding.userDetailKtvFollowBtnText, user, refer, extras)
                        }
                    }
                }
            }
        } else {
            mViewBinding.userDetailKtvFollowBtn.visibility = View.GONE
        }
    }

    /**
     * Shows or hides the gift button. A tap opens LiveRoomGiftFragment for this single user,
     * passing live_attach_from_refer from the view model's refer map (empty when missing). This
     * only happens when the host is a KaraBaseActivity, and the card is closed in every logged-in
     * case.
     */
    open fun modifyGiftButton(isVisible: Boolean, room: LiveUser) {
        if (isVisible) {
            mViewBinding.userDetailKtvGiftBtn.visibility = View.VISIBLE
            mViewBinding.userDetailKtvGiftBtnText.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.icon_user_gift_btn,
                0,
                0,
                0
            )
            mViewBinding.userDetailKtvGiftBtn.setOnClickListener {
                if (!AccountManager.instance.isLoggedIn) {
                    activity?.let { activity ->
                        LoginActivity.start(activity, refer, isFromGuide = false)
                    }
                    return@setOnClickListener
                }
                val liveBaseActivity = activity as? KaraBaseActivity
                if (liveBaseActivity != null) {
                    val rUser = room.user
                    if (rUser != null) {
                        LiveRoomGiftFragment.newInstance(
                            refer.toString(), listOf(rUser),
                            attachFromRefer = viewModel.referMap?.get("live_attach_from_refer").orEmpty()
                        ).show(liveBaseActivity.supportFragmentManager, "LiveRoomGiftFragment")
                    }
                }
                dismissAllowingStateLoss()
                UmengLogger.instance.logUmengExtra(
                    "live_room",
                    "click_user_gift",
                    hashMapOf(
                        "room_id" to roomId.toString()
                    )
                )
            }
        } else {
            mViewBinding.userDetailKtvGiftBtn.visibility = View.GONE
        }
    }

    /**
     * Sends the kick request over the room's socket API and does nothing if there is no room id.
     * Only a non-zero code gives feedback, a toast of errmsg; success is silent here.
     */
    fun kickOff(uid: String, reason: String? = null) {
        val room = roomId ?: return
        LiveRoomApi.reportUser(room, uid, reason, object: RequestListener {
            override fun onRequest(raw: WebSocketRequest, msg: JSONObject) {
                // The reply is handled in lifecycleScope, which runs on the main thread and stops
                // with the fragment's lifecycle.
                lifecycleScope.launch {
                    if (msg.optInt("code") != 0) {
                        msg.optString("errmsg").toToast()
                    }
                }
            }
        })
    }

    /**
     * Draws the header from viewProfileModel.roomUser. It is called once with the argument user
     * and again after each fetch. Each call sets every section's visibility again, so stale data
     * from the previous user cannot stay on screen.
     */
    private fun updateUserView() {
        // The more menu appears only for someone other than the logged-in account.
        // updateRoomStatus applies the same rule to the bottom buttons.
        mViewBinding.userDetailKtvMore.visibility =
            if (AccountManager.instance.isDifferentUser(viewProfileModel.roomUser?.user)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        mViewBinding.userDetailKtvAvatarClickDelegate.setOnClickListener {
            val avatarUrl = viewProfileModel.roomUser?.user?.avatarUrl
            if (avatarUrl != null) {
                AvatarDialogFragment.show(avatarUrl, childFragmentManager)
            }
        }
        // The close-relation layout is used only when closeRelation exists, isShowRelation is true
        // and relationUser is set.
        val isRelationUserShow = viewProfileModel.roomUser?.closeRelation != null &&
            viewProfileModel.roomUser?.closeRelation!!.isShowRelation &&
            viewProfileModel.roomUser?.closeRelation!!.relationUser != null
        mViewBinding.userRoomDetailKtvName?.text = viewProfileModel.roomUser?.user?.screenName
        mViewBinding.userRoomDetailKtvName?.setNickColor(viewProfileModel.roomUser?.user?.nickColors)
        // An empty nickname is not hidden. It is logged with the room parameters and the shown
        // uid.
        if (viewProfileModel.roomUser?.user?.screenName.isNullOrEmpty()) {
            AppLog.logEvent("live_room", "name_empty", HashMap<String, String>().apply {
                putAll(viewModel.liveLog.getRoomParams())
                put("detail_uid", viewProfileModel.roomUser?.user?.uid.toString())
            })
        }
        mViewBinding.userDetailKtvNameLabel?.run {
            controlShowItem()
            setData(
                viewProfileModel.roomUser?.user,
                vipSize = MemberBadgeDrawer.BadgeSize.SMALL, nameColor = R.color.white)
        }

        // In relation mode the single avatar and gender icon become invisible, not gone, so their
        // space is kept, and the intimacy widget draws both users. The name container also
        // switches to a vertical layout.
        if (isRelationUserShow) {
            mViewBinding.userRoomDetailKtvNameContainer.orientation = LinearLayout.VERTICAL
            mViewBinding.userDetailKtvAvatar.setVisibleOrInvisible(false)
            mViewBinding.userDetailKtvGender.setVisibleOrInvisible(false)
            mViewBinding.userDetailKtvAvatarBg2.setVisibleOrGone(true)
            mViewBinding.intimacyAvatarWidget.setVisibleOrGone(true)
            mViewBinding.intimacyAvatarWidget.setHeadSize(74.dpIntToPxInt(), 7.dpIntToPx())
            mViewBinding.intimacyAvatarWidget.setUsersData(
                user = viewProfileModel.roomUser?.user,
                closeRelation = viewProfileModel.roomUser?.closeRelation
            )
        } else {
            mViewBinding.userRoomDetailKtvNameContainer.orientation = LinearLayout.HORIZONTAL
            mViewBinding.userDetailKtvAvatar.setVisibleOrInvisible(true)
            mViewBinding.userDetailKtvGender.setVisibleOrInvisible(true)
            mViewBinding.intimacyAvatarWidget.setVisibleOrGone(false)
            mViewBinding.userDetailKtvAvatarBg2.setVisibleOrGone(false)

            mViewBinding.userDetailKtvGender.setGenderIcon(viewProfileModel.roomUser?.user?.gender)

            mViewBinding.userDetailKtvAvatar?.setAvatar(
                avatarImg = viewProfileModel.roomUser?.user?.avatarUrl,
                decorationImgs = viewProfileModel.roomUser?.user?.avatarModifiers)
        }

        // For the viewer's own card the intimacy entry depends on isEventActive. For another user
        // it depends on isOtherVisible. When isSelf is null the entry is hidden.
        val showIntimacy = if (viewProfileModel.roomUser?.user?.isSelf == true) {
            viewProfileModel.roomUser?.closeRelation?.isEventActive == true
        } else if (viewProfileModel.roomUser?.user?.isSelf == false) {
            viewProfileModel.roomUser?.closeRelation?.isOtherVisible == true
        } else false

        if (showIntimacy) {
            mViewBinding.clIntimacyEnter.setVisible()
            // The !! accesses rely on showIntimacy being true only when closeRelation is non-null.
            mViewBinding.tvIntimacyTag.loadImage(
                url = viewProfileModel.roomUser?.closeRelation!!.relationIcon,
                callback = null,
                width = 19,
                height = 72
            )
            mViewBinding.tvIntimacy.text = viewProfileModel.roomUser?.closeRelation!!.relationDesc ?: ""
            mViewBinding.ivIntimacy01.loadImage(
                url = viewProfileModel.roomUser?.closeRelation!!.iconProfile,
                callback = null,
                width = 12,
                height = 44
            )
            AppLog.logEvent("cp_activity", "bubble_show", hashMapOf(
                "to_uid" to (viewProfileModel.roomUser?.user?.uid ?: "")
            ))
            mViewBinding.clIntimacyEnter.setOnClickListener {
                activity?.apply {
                    WebViewLauncher.open(
                        this,
                        viewProfileModel.roomUser?.closeRelation?.openUrl
                    )
                    AppLog.logEvent("cp_activity", "bubble_click", hashMapOf(
                        "to_uid" to (viewProfileModel.roomUser?.user?.uid ?: ""),
                        "relation_id" to (viewProfileModel.roomUser?.closeRelation?.relationId.toString())
                    ))
                }
            }

        } else {
            mViewBinding.clIntimacyEnter.setGone()
        }

        // Tags are copied into a new list before refreshData. Each refresh also restarts the
        // highlight sequence through playTagAnim.
        viewProfileModel.roomUser?.user?.let { user ->
            if (user.tags.isNullOrEmpty()) {
                mViewBinding.userDetailKtvTag.setGone()
            } else {
                mViewBinding.userDetailKtvTag.setVisible()
                val data = ArrayList<Hashtag>().apply {
                    addAll(user.tags!!)
                }
                val list = mViewBinding.userDetailKtvTag.adapter as? TagAdapter
                list?.refreshData(data)
                playTagAnim()
            }
        }
        // A null displayId hides the ID line. Any other value, including an empty one, is shown
        // after the "ID:" prefix.
        mViewBinding.userDetailKtvId.visibility = when (val displayId = viewProfileModel.roomUser?.user?.displayId) {
            null -> View.GONE
            else -> {
                mViewBinding.userDetailKtvId.text = "ID:$displayId"
                View.VISIBLE
            }
        }
        // 星座
        val constellationName = AccountManager.instance.getConstellationName(mViewBinding.userDetailKtvConstellation.context, viewProfileModel.roomUser?.user?.constellation ?: 0)
        // A missing constellation is passed as 0. An empty name from AccountManager hides the
        // field.
        mViewBinding.userDetailKtvConstellation.visibility = if (TextUtils.isEmpty(constellationName)) {
            View.GONE
        } else {
            mViewBinding.userDetailKtvConstellation.text = constellationName
            View.VISIBLE
        }
        // This runs after the visibility settings above, so a read-only card never shows these
        // controls, even after a successful fetch.
        if (!operability) {
            mViewBinding.userDetailKtvMore.setVisibleOrGone(false)
            mViewBinding.bottomButtons.setVisibleOrGone(false)
            mViewBinding.userDetailKtvRetry.setVisibleOrGone(false)
        }

        // With no background image, the view is cleared and hidden and the GIF margins are reset
        // to zero. With an image, the GIF gets a bottom margin of size_15 so it sits above the
        // background.
        if (wealthHierarchyBg?.image == null) {
            mViewBinding.wealthLevelBg.setImageResource(0)
            mViewBinding.wealthLevelBg.setGone()
            mViewBinding.userRoomDetailZegoAvatarIv.setConstraintMargins(0, 0, 0, 0)
        } else {
            mViewBinding.wealthLevelBg.loadStaticImage(wealthHierarchyBg?.image)
            mViewBinding.wealthLevelBg.setVisible()
            mViewBinding.userRoomDetailZegoAvatarIv
                .setConstraintMargins(0, 0, 0, mViewBinding.userRoomDetailZegoAvatarIv.context.resources.getDimension(R.dimen.size_15).toInt())
        }

    }

    /**
     * Builds a new popup on each open. The reused flow is: dismiss the old one, store the new one
     * in the field so onDestroy can close it, then fill the report, block and, for privileged
     * viewers, kick and mute items from the current roomUser.
     */
    private fun showMorePopup(target: View) {
        popWindow?.dismiss()
        val popWindow = PopupWindow(target.context)
        this.popWindow = popWindow
        popWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popWindow.isOutsideTouchable = true // 用户点击外面需要关闭窗口
        val binding = PopupLiveRoomUserPanelMoreBinding.bind(LayoutInflater.from(target.context)
            .inflate(R.layout.popup_live_room_user_panel_more, null))
        popWindow.contentView = binding.root
        // A null context gives an empty label rather than failing.
        binding.btnReport.text = context?.getString(R.string.report_report_title) ?: ""
        // Report needs a logged-in user and a uid. It opens the feedback dialog with the room id
        // as JSON extra, logs the click and closes the popup.
        binding.btnReport.setOnClickListener {
            if (!AccountManager.instance.isLoggedIn) {
                activity?.let { activity ->
                    LoginActivity.start(activity, refer, isFromGuide = false)
                }
                return@setOnClickListener
            }

            val uid = viewProfileModel.roomUser?.user?.uid ?: return@setOnClickListener
            val feedbackDialog = FeedbackDialog(
                it.context, 97, LiveRoomApi.lastActionTime,
                uid, "live", extra = GsonUtils.instance.gson.toJson(hashMapOf("room_id" to roomId.toString())))
            feedbackDialog.show()
            UmengLogger.instance.logUmengLabel("live_room", "click_report")
            popWindow.dismiss()
        }
        // The label is fixed when the popup is built, from blackByMe at that moment.
        binding.btnShielding.text =
            if (viewProfileModel.roomUser?.blackByMe == true) {
                context?.getString(R.string.profile_remove_black_list) ?: ""
            } else {
                context?.getString(R.string.profile_add_black_list) ?: ""
            }
        binding.btnShielding.setOnClickListener {

            if (!AccountManager.instance.isLoggedIn) {
                activity?.let { activity ->
                    LoginActivity.start(activity, refer, isFromGuide = false)
                }
                return@setOnClickListener
            }

            val user = viewProfileModel.roomUser?.user ?: return@setOnClickListener
            activity?.let { activity ->
                if (viewProfileModel.roomUser?.blackByMe == true) {
                    // Removal reloads the whole profile when it completes, so blackByMe and the
                    // label come from fresh server data.
                    viewProfileModel.removeBlackSomeone(user) { initData() }
                } else {
                    // Adding to the block list first logs a label that depends on whether the
                    // viewer owns the room. The confirm dialog then calls addBlackSomeone;
                    // failures reach the exceptionLiveData toast set up in initView.
                    if (mineIsOwner) {
                        UmengLogger.instance.logUmengLabel("live_room", "click_block")
                    } else {
                        UmengLogger.instance.logUmengLabel("live_room", "click_user_block")
                    }

                    showRoomBlockDialogWithDefaults(
                        activity,
                        uid = user,
                        mineIsOwner = mineIsOwner,
                        scene = 101,
                        action = { viewProfileModel.addBlackSomeone(user) }
                    )
                }
            }
            popWindow.dismiss()
        }
        // 房主，或者管理员查看非房主时，可以踢人和禁言
        if (mineIsOwner || (viewModel.isOBSManager() && !viewModel.isOwner(viewProfileModel.roomUser?.user))) {
            // 踢人
            binding.btnKickoff.text = context?.getString(R.string.kara_roomhd_setKickUsers_1) ?: ""
            // Kick needs a user with a non-empty uid and a second confirmation. The popup closes
            // whether or not the dialog is shown.
            binding.containerKickoff.setVisible()
            binding.containerKickoff.setOnClickListener {
                val user = viewProfileModel.roomUser?.user
                if (user != null && user.uid.isNotEmpty()) {
                    activity?.let {
                        KaraConfirmOptionDialog(
                            it,
                            it.getString(R.string.Live_KickOutRoom_Confirm),
                            it.getString(R.string.Common_Ok),
                            it.getString(R.string.Common_Cancel),
                            it.getString(R.string.Live_KickOutRoom_Option),
                            true,
                            { kickOff(user.uid) },
                            {}
                        ).show()
                    }
                }
                popWindow.dismiss()
            }

            // Read once when the popup is built; isDisableChat updates the stored flag on success.
            // Since the popup is rebuilt on each open, the next label reflects the result.
            var isShowDisableText = viewProfileModel.roomUser?.extra?.isDisabledChat ?: false
            binding.btnDisableChat.text = getString(if (isShowDisableText) R.string.live_user_chat_enable else R.string.live_user_chat_disable)
            binding.btnDisableChat.setVisible()
            binding.lineBtnDisableChat.setVisible()
            binding.btnDisableChat.setOnClickListener {

                if (viewProfileModel.roomUser?.user?.uid != null) {
                    // Unmuting (flag currently true) sends false straight away. Muting asks for
                    // confirmation and then sends true.
                    if (isShowDisableText) {
                        isDisableChat(viewProfileModel.roomUser?.user?.uid!!, !isShowDisableText)
                    } else {
                        activity?.let {
                            KaraConfirmDialog(
                                it,
                                it.getString(R.string.Live_CantComment_Confirm),
                                it.getString(R.string.Common_Ok),
                                it.getString(R.string.Common_Cancel),
                                {
                                    viewProfileModel.roomUser?.user?.uid?.run {
                                        isDisableChat(this, !isShowDisableText)
                                    }
                                },
                                {}
                            ).show()
                        }
                    }
                }
                popWindow.dismiss()
            }
        } else {
            binding.containerKickoff.setGone()
            binding.btnDisableChat.setGone()
            binding.lineBtnDisableChat.setGone()
        }
        // Shown below the button, shifted 95dp left and 10dp up, with top-right gravity.
        popWindow.showAsDropDown(target,
            -dpIntToPxWithContext(popWindow.contentView.context, 95).toInt(),
            -dpIntToPxWithContext(popWindow.contentView.context, 10).toInt(),
            Gravity.TOP or Gravity.RIGHT)
    }

    /**
     * Sends the mute or unmute request. The local isDisabledChat flag changes only when the reply
     * code is 0, so a failed request leaves the popup label unchanged and shows errmsg instead.
     */
    fun isDisableChat(uid: String, isDisable: Boolean) {
        val room = roomId ?: return
        LiveRoomApi.setUserMuted(room, uid, isDisable, object: RequestListener {
            override fun onSent(raw: WebSocketRequest) {
            }

            override fun onRequest(raw: WebSocketRequest, msg: JSONObject) {
                lifecycleScope.launch {
                    if (msg.optInt("code") == 0) {
                        viewProfileModel.roomUser?.extra?.isDisabledChat = isDisable
                    } else {
                        msg.optString("errmsg").toToast()
                    }
                }
            }
        })

    }

    /**
     * Also hides the avatar GIF view after the base dismiss. onViewCreated relies on this path
     * when there is no user.
     */
    override fun dismissDialog() {
        super.dismissDialog()
        mViewBinding.userRoomDetailZegoAvatarIv.setVisibleOrGone(false)
    }

    /**
     * Loading state: stats, bottom buttons and retry are all hidden until the fetch succeeds or
     * fails.
     */
    private fun toLoadingView() {
        mViewBinding.userDetailKtvFollowInfo.visibility = View.GONE
        mViewBinding.userDetailKtvFansInfo.visibility = View.GONE
        mViewBinding.userDetailKtvGiftInfo.visibility = View.GONE

        mViewBinding.bottomButtons.visibility = View.GONE
        mViewBinding.userDetailKtvRetry.visibility = View.GONE
    }

    /**
     * Retry state: the bottom bar is shown only to hold the retry button, so follow and gift are
     * hidden inside it.
     */
    private fun toRetryView() {
        mViewBinding.userDetailKtvFollowInfo.visibility = View.GONE
        mViewBinding.userDetailKtvFansInfo.visibility = View.GONE
        mViewBinding.userDetailKtvGiftInfo.visibility = View.GONE

        mViewBinding.bottomButtons.visibility = View.VISIBLE
        mViewBinding.userDetailKtvFollowBtn.visibility = View.GONE
        mViewBinding.userDetailKtvGiftBtn.visibility = View.GONE
        mViewBinding.userDetailKtvRetry.visibility = View.VISIBLE
    }

    /**
     * Decides the bottom bar after a fetch. It stays hidden on the viewer's own card, on a
     * read-only card, and when extras has from_ranking equal to "1"; the last case only hides the
     * bar. Follow is always offered. The mention button is hidden when the shown user is the room
     * owner.
     */
    open fun updateRoomStatus(
        roomUser: LiveUser,
        isNetworkSuccess: Boolean = true
    ) {
        // Only a successful load hides retry. Callers passing false leave the current retry
        // visibility as it is.
        if (isNetworkSuccess) {
            mViewBinding.userDetailKtvRetry.visibility = View.GONE
        }
        if (AccountManager.instance.isDifferentUser(roomUser.user) && operability) {
            if (extras?.containsKey("from_ranking") == true && extras?.get("from_ranking") == "1") {
                mViewBinding.bottomButtons.visibility = View.GONE
            } else {
                mViewBinding.bottomButtons.visibility = View.VISIBLE
            }
            if (viewModel.owner.value?.uid == roomUser.user?.uid) {
                modifyAtUserButton(false, roomUser)
                modifyFollowButton(true, roomUser)
            } else {
                modifyAtUserButton(true, roomUser)
                modifyFollowButton(true, roomUser)
            }
            // With gameComplianceGiftOn, gifting is shown when the viewer is the anchor, or when
            // the shown user is the owner. Without it, gifting is shown only when the shown user
            // is the owner. Example: flag on, viewer not anchor, target is owner gives a visible
            // button.
            if (ClientConfigManager.xConfig.gameComplianceGiftOn) {
                if (viewModel.isAnchor()) {
                    modifyGiftButton(true, roomUser)
                } else {
                    if (viewModel.isAnchor()) {
                        modifyGiftButton(false, roomUser)
                    } else if (roomUser.user?.uid == viewModel.owner.value?.uid) {
                        modifyGiftButton(true, roomUser)
                    } else {
                        modifyGiftButton(false, roomUser)
                    }
                }
            } else {
                if (viewModel.owner.value?.uid == roomUser.user?.uid) {
                    modifyGiftButton(true, roomUser)
                } else {
                    modifyGiftButton(false, roomUser)
                }
            }
        } else {
            mViewBinding.bottomButtons.visibility = View.GONE
        }
    }

    /**
     * Flips shouldChange on every tag whose advancedSetting has shining set to true and records
     * its index. It then refreshes those items one at a time. Example: shining tags at 0 and 2 are
     * notified at once and 3000 ms later, with a final 3000 ms wait.
     */
    private fun playTagAnim() {
        // Cancelling first stops an earlier sequence from refreshing items while the new one runs.
        playTagAnimJob?.cancel()
        kotlin.run loop@ {
            val list = mViewBinding.userDetailKtvTag.adapter as? TagAdapter ?: return@loop
            val runIndexList = ArrayList<Int>()
            list.datas.forEachIndexed { index, value ->
                value.advancedSetting?.run {
                    if (shining == true) {
                        value.advancedSetting!!.shouldChange = !value.advancedSetting!!.shouldChange
                        runIndexList.add(index)
                    }
                }
            }
            // With no shining tags, no coroutine is started and the job stays cancelled.
            if (runIndexList.isEmpty()) return@loop
            playTagAnimJob = lifecycleScope.launchCoroutineOnLifecycle {
                runIndexList.forEach { index ->
                    list.notifyItemChanged(index)
                    delay(USER_TAG_ANIM_PLAY_GAP)
                }
            }
        }

    }

    companion object {

        /**
         * Delay between tag refreshes, in milliseconds, as passed to delay.
         */
        const val USER_TAG_ANIM_PLAY_GAP = 3000L

        /**
         * Writes the argument keys that onViewCreated reads. The user is stored as a Parcelable,
         * and the extras map is stored as Serializable so it can be read back as a HashMap.
         */
        fun newInstance(
            user: LiveUser, roomId: String,
            source: String? = null, operability: Boolean = true, refer: String? = null, extras: HashMap<String, String>? = null
        ) = LiveUserProfileFragment().apply {
            arguments = Bundle().apply {
                putParcelable("room_user", user)
                putString("room_id", roomId)
                putString("REFER", refer)
                putSerializable("EXTRA", extras)
                putString("source", source)
                putBoolean("operability", operability)
            }
            setStyle(STYLE_NO_TITLE, R.style.Base_Theme_AppCompat_Dialog)
        }
    }
}
