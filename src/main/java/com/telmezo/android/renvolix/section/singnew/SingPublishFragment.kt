/*
 * Runs the screen where a finished recording is reviewed and published. It lets the user set the
 * cover, title, description, tag, visibility, expiry, family sync, mic type, invited friends and
 * wish users, and most of this state lives in the SingPublishViewModel it takes from the host
 * SingPublishActivity. onViewCreated reads the start mode, registers for EventBus, wires LiveData
 * observers and loads wish, friend and tag data over HttpManager, with each Rx subscription kept
 * in one CompositeDisposable. A publish tap runs checkAndPublish, which either starts an upload
 * through the view model and UploadManager or, in start mode 2, re-submits an edit. Child
 * permission and family pages slide over the form through an animated container, and a running
 * flag blocks a second slide until the first ends.
 */
package com.telmezo.android.renvolix.section.singnew

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.backgroundColor
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.common.upload.UploadManager
import com.telmezo.android.renvolix.common.upload.UploadSuccessEvent
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.VarietyShowBean
import com.telmezo.android.renvolix.data.bean.VideoAlbum
import com.telmezo.android.renvolix.data.bean.VideoInfo
import com.telmezo.android.renvolix.data.bean.WishMvReferBean
import com.telmezo.android.renvolix.data.repository.LocalSongRepository
import com.telmezo.android.renvolix.databinding.FragmentSingPublishNewBinding
import com.telmezo.android.renvolix.databinding.LayoutLimitPublishRewardGuideBinding
import com.telmezo.android.renvolix.databinding.LayoutPublishBattleActivityHintBinding
import com.telmezo.android.renvolix.liveroom.carriage.view.ChristmasBoxView
import com.telmezo.android.renvolix.section.album.AlbumSelectCoverActivity
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.setting.MicSettingActivity
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.section.search.SearchSuggestActivity
import com.telmezo.android.renvolix.section.singnew.broadcast.HeadsetPlugReceiver
import com.telmezo.android.renvolix.section.singnew.publish.VideoEditCoverActivity
import com.telmezo.android.renvolix.section.singnew.video.VideoCache2
import com.telmezo.android.renvolix.section.singnew.video.VideoEditActivity
import com.telmezo.android.renvolix.section.singnew.widget.SingPublishShareChannelWidget
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.SongUtils
import com.telmezo.android.renvolix.utils.dpToPx
import com.telmezo.android.renvolix.utils.dpToPxInt
import com.telmezo.android.renvolix.utils.hideSoftInput
import com.telmezo.android.renvolix.utils.isFastClick
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.markWishwallTipPending
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setNickColor
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastCenterString
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.AvatarView
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import com.telmezo.android.renvolix.widget.KaraSwitch
import com.telmezo.android.renvolix.widget.SingPublishRewardGuideView
import com.telmezo.android.renvolix.widget.SongPublishTagsWidget
import com.safedk.android.utils.Logger
import app.eventbus.EventBusHelper
import image.GlideImageOptions
import image.loadImage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import stat.PublishStat
import java.io.File
import java.util.ArrayList

/**
 * Works as its own click listener: the binding receives this fragment as listener in
 * initDataBinding, and onClick dispatches on view id.
 */
class SingPublishFragment : KaraBindFragment<FragmentSingPublishNewBinding>(), View.OnClickListener {
    /**
     * Source screen key, read from the FROM_WHERE argument; it picks the login trigger, the upload
     * site label and the back button's behaviour, and "sing_save" is used when the argument is
     * absent.
     */
    private var from: String = "sing_save"
    /**
     * Entry refer from the REFER argument, passed to SingLogger and to login and publish logging;
     * it is empty when the argument is missing.
     */
    private var refer: String = ""
    /**
     * Created once by initShareChannelData and reused, so the view model's share channel data gets
     * only one observer.
     */
    private var shareChannelWidget: SingPublishShareChannelWidget? = null
    /**
     * Stays null until the invite list first emits; showRecentFriends then builds it, and later
     * emissions only trigger a refresh.
     */
    private var recentFriendsAdapter: RecentFriendsAdapter? = null
    /**
     * X coordinate of the last ACTION_DOWN on the friend list; it is compared with the up position
     * to detect a leftward swipe past the end of the list.
     */
    private var inviteUserRvScrollX = 0f
    /**
     * Last HQ state drawn on the publish button, so showHqReward restyles only when the state
     * actually changes.
     */
    private var isHq = false
    /**
     * Shared with the host activity rather than created here; onViewCreated reads it at once, so
     * initDataBinding must have set it first or the lateinit read throws.
     */
    lateinit var viewModel: SingPublishViewModel
    private val disposables = CompositeDisposable()

    /**
     * Binding of the inflated reward guide stub; it stays null until checkShowLimitRewardGuide
     * inflates it.
     */
    private var mViewStubPublishRewardBinding: LayoutLimitPublishRewardGuideBinding? = null
    /**
     * True between the start and end of a slide animation on the mode container; every show, hide
     * and close request returns early while it is set.
     */
    private var isModelPageAnimRunning = false
    /**
     * Binding of the inflated battle hint stub; it is set only the first time
     * setShowBattleActivityGuide inflates it.
     */
    private var mViewStubPublishBattleBinding: LayoutPublishBattleActivityHintBinding? = null

    companion object {
        /**
         * Stores refer and source under the keys REFER and FROM_WHERE, the same keys
         * initDataBinding reads back, so renaming one side breaks the other.
         */
        fun newInstance(refer: String, fromThere: String): SingPublishFragment {
            val fragment = SingPublishFragment()
            val bundle = Bundle()
            bundle.putString("REFER", refer)
            bundle.putString("FROM_WHERE", fromThere)
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun startActivityForResultSafely(fragment: Fragment, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    override fun getLayout() = R.layout.fragment_sing_publish_new

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The site value is the public upload button when visibleType is 1 and the private one for
        // any other value, including null; from_suno is "1" only for mvType 6.
        val logParams = hashMapOf(
            "site" to when(viewModel.visibleType.value) {
                     1 -> "local_mv_player:upload_btn"
                    else -> "local_mv_player:private_upload_btn"
                 },
            "song_id" to "${viewModel.song.id}",
            "record_id" to "${viewModel.song.localRecordId}",
            "play_type" to viewModel.song.playType.toString(),
            "play_subtype" to viewModel.song.playSubtype.toString(),
            "from_suno" to (if (viewModel.song.mvType == 6) "1" else "0"))
        AppLog.logEvent("sing", "enter_publish",  logParams)

        // Start mode 1 opens the permission page as soon as the value is observed, so the user
        // lands on the visibility choice first.
        viewModel.startMode.observe(viewLifecycleOwner) {
            if (it == 1) {
                showPublishModeSelectFragmentWithAnim()
            }
        }

        // Registration is paired with the unregister in onDestroyView; without it
        // onUploadSuccessEvent would never fire for the battle upload path.
        EventBusHelper.register(this)
        initUI()
        initObserver()
        initData()
        checkSongEditName()
        checkShowChristmasBoxView()
        checkShowLimitRewardGuide()
        checkShowBattleActivityGuide()
        initMicTypeUI()

        // Start mode 2 is the mode that later goes through publishMvEdit; it hides the tag picker
        // and keeps any existing description, turning a null into an empty string.
        if (viewModel.startMode.value == 2) {
            getMViewBinding().tagsTopDivider.setGone()
            getMViewBinding().tagsContainer.root.setGone()
            viewModel.description.value = viewModel.description.value ?: ""
        } else {
            getMViewBinding().tagsTopDivider.setVisible()
            getMViewBinding().tagsContainer.root.setVisible()
            // In the other modes the description is reset to a prompt string, and the description
            // observer then shows that string's length as the counter.
            viewModel.description.value = getString(R.string.sing_publish_talk_about_your_feeling)
            // A battle tag id, when present, wins over the song's own local tag; getMvHashTags
            // selects the first returned tag only for ids above zero.
            if (viewModel.pubSingRepository?.getBattleTagId() != null) {
                getMvHashTags(viewModel.pubSingRepository?.getBattleTagId())
            } else {
                getMvHashTags(viewModel.song.localTagId)
            }
        }
        AppLog.logLabelEvent("publish", "show")
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start rather than once, so the cover is reloaded whenever the fragment
        // becomes visible again, including after a cover-picking activity returns.
        setImageCover()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initUI() {
        // Capped at 140 characters to match the "/140" counter built in initObserver.
        getMViewBinding().editDescription.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(140))
        // Puts the cursor after any text already present.
        getMViewBinding().editDescription.setSelection(getMViewBinding().editDescription.text.toString().length)
        getMViewBinding().friendRv.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> inviteUserRvScrollX = event.x
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Opens the full friend picker only on a leftward swipe of more than 225 px
                    // that ends when the list can no longer scroll right but can scroll left; for
                    // example, a down at x=600 and an up at x=300 gives 300, which is above 225.
                    if (inviteUserRvScrollX - event.x > 225f && !getMViewBinding().friendRv.canScrollHorizontally(1) && getMViewBinding().friendRv.canScrollHorizontally(-1)) {
                        goInviteFriendsList()
                    }
                }
            }
            // Returning false leaves the event to the RecyclerView, so normal scrolling still
            // works alongside the swipe check.
            false
        }
        applyVideoUI()
        initAiChorusCheckBox()
        checkShowScoreVisibleContainer()
    }

    private fun applyVideoUI() {
        getMViewBinding().apply {
            // Both branches set the cover to 120 by 160 dp; they differ only in whether the
            // highlight entry can appear.
            if (viewModel.song.isVideo) {
                coverContainer.layoutParams.width = dpToPxInt(120)
                coverContainer.layoutParams.height = dpToPxInt(160)
                songInfoContainer.layoutParams.height = dpToPxInt(160)

                // The highlight link needs video info, a duration of at least
                // VideoCache2.CLEANUP_DELAY_MILLIS, and start mode 0.
                val showVideoHighlight = viewModel.videoInfo != null &&
                        viewModel.song.localMvDuration >= VideoCache2.CLEANUP_DELAY_MILLIS &&
                        viewModel.startMode.value == 0
                videoHighlightText.setVisibleOrGone(showVideoHighlight)
                videoHighlightText.setOnClickListener {
                    // Video info is read again at click time, so a value cleared after setup makes
                    // the click do nothing.
                    val info = viewModel.videoInfo ?: return@setOnClickListener
                    gotoEditVideoHighlight(info)
                }
            } else {
                coverContainer.layoutParams.width = dpToPxInt(120)
                coverContainer.layoutParams.height = dpToPxInt(160)
                songInfoContainer.layoutParams.height = dpToPxInt(160)
                videoHighlightText.setGone()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun checkShowLimitRewardGuide() {
        if (!AccountManager.isLogin()) {
            return
        }
        val limitPublishRewardGuide = ClientConfigManager.xConfig.publishRewardGuide ?: return
        val extra = AccountManager.getProfileExtra()
        if (extra == null || !extra.firstPublishGetGiftValid()) {
            return
        }
        // While the guide is visible, a touch-down on the scroll view hides it and clears the dim
        // background; returning false lets the touch still scroll.
        getMViewBinding().scrollViewContainer.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (mViewStubPublishRewardBinding?.limitRewardGuideContainer != null &&
                    mViewStubPublishRewardBinding?.limitRewardGuideContainer?.visibility == View.VISIBLE) {
                    mViewStubPublishRewardBinding?.limitRewardGuideContainer?.setGone()
                    getMViewBinding().scrollViewContainer.backgroundColor = 0
                }
            }
            false
        }
        // Dims the form behind the guide; both dismiss paths reset the background to 0.
        getMViewBinding().scrollViewContainer.backgroundColor = ContextCompat.getColor(App.getContext(), R.color.color_70_121212)
        getMViewBinding().limitRewardGuideRedPoint.setVisible()
       // Inflates the stub only once; a null ViewStub makes the method return before the binding
       // is created.
       if (!getMViewBinding().limitRewardGuideStub.isInflated) {
           val layoutResId = getMViewBinding().limitRewardGuideStub.viewStub?.inflate() ?: return
           mViewStubPublishRewardBinding = LayoutLimitPublishRewardGuideBinding.bind(layoutResId)
           (mViewStubPublishRewardBinding?.limitRewardGuideContainer as SingPublishRewardGuideView).refresh(limitPublishRewardGuide, 1, false, object : SingPublishRewardGuideView.OnDismissListener2 {
               override fun onDismiss() {
                   getMViewBinding().scrollViewContainer.backgroundColor = 0
               }
           })
       }
    }

    private fun checkShowChristmasBoxView() {
        // Adds the box view to the root at the index of the mode container, so it sits below that
        // container in drawing order.
        if (ChristmasBoxView.containsId(7)) {
            val addIndex = getMViewBinding().flRoot.indexOfChild(getMViewBinding().pulishModeFragmentContainer)
            UmengLogger.logEvent("searchevent", "searchevent_upload")
            ChristmasBoxView.updateBox(getMViewBinding().flRoot, 607, addIndex)
        }
    }

    /**
     * An empty or null song name is replaced by the current time in milliseconds as a string, so
     * the title is never blank on this screen.
     */
    private fun checkSongEditName() {
        if (viewModel.songName.value.isNullOrEmpty()) {
            viewModel.songName.value = System.currentTimeMillis().toString()
        }
        // Editing is offered only when the view model allows it; the title then shows a trailing
        // drawable, and both the title and the bind-song link open the song search.
        if (viewModel.enableEditName) {
            val rightDrawable = ContextCompat.getDrawable(App.getContext(), R.drawable.ic_nanjing_dialog_switch_normal)
            rightDrawable?.setBounds(0, 0, rightDrawable.intrinsicWidth, rightDrawable.intrinsicHeight)
            getMViewBinding().songTitle.setCompoundDrawables(null, null, rightDrawable, null)
            getMViewBinding().songTitle.setOnClickListener {
                // Rechecks the flag at click time because enableEditName may change after the
                // listener is set.
                if (!viewModel.enableEditName) {
                    return@setOnClickListener
                }
                activity?.let {
                    SearchSuggestActivity.start(it)
                }
            }
            getMViewBinding().bindSong.setOnClickListener {
                activity?.let {
                    SearchSuggestActivity.start(it)
                }
            }
        } else {
            getMViewBinding().songTitle.setCompoundDrawables(null, null, null, null)
        }
    }

    /**
     * A null list leaves the wish section as it is, while a non-null list, even an empty one,
     * swaps in the chat titles and redraws the wish slots.
     */
    private fun showChatUser(chatUsers: List<User>?) {
        if (chatUsers != null) {
            getMViewBinding().wishTitle.text = getString(R.string.sing_publish_wish_welcome_chat_title)
            getMViewBinding().wishSubtitle.text = getString(R.string.sing_publish_wish_welcome_chat_subtitle)
            updateWishUI(chatUsers)
        }
    }

    /**
     * Sends the friends already in the invite map to the picker so they come up pre-selected; the
     * result arrives in onActivityResult under code 666.
     */
    private fun goInviteFriendsList() {
        activity?.let {
            val userList = ArrayList<User>()
            viewModel.inviteFriendsMap.value?.let {
                for ((_, v) in it) { userList.add(v) }
            }
            val intent = Intent(activity, FriendsSelectActivity::class.java).apply {
                putExtra("users", userList)
                putExtra("visit_source", 0)
            }
            startActivityForResultSafely(this, intent, 666)
        }
    }

    /**
     * Fetches wish referrals only when the song has no wishes yet, the name is not editable and it
     * is not a chorus; in every other case the wish slots are drawn from the local wish list.
     */
    private fun getWishRefer() {
        if (viewModel.song.wishList.isNullOrEmpty() && !viewModel.enableEditName && !viewModel.song.isChorus) {
            // A song id of 0 is logged with its identifiers and skips the request; the wish list
            // is then drawn from whatever the song already holds.
            if (viewModel.song.getId()== 0L) {
                AppLog.logEvent("sing", "get_wish_refer0"
                    , hashMapOf("song_id" to "${viewModel.song.getId()}"
                        , "mv_type" to "${viewModel.song.mvType}"
                        , "record_id" to "${viewModel.song.localRecordId}"
                        , "play_type" to "${viewModel.song.playType}"
                        , "play_subtype" to "${viewModel.song.playSubtype}"))
                updateWishUI(filterWishList())
            } else {
                disposables.add(
                    HttpManager.api
                        .getWishMvRefer(viewModel.song.getId(), viewModel.song.wishId)
                        .unwrapOnMainThread()
                        .subscribe(
                            {  onWishRefer(it) },
                            { updateWishUI(filterWishList()) }
                        )
                )
            }

        } else {
            updateWishUI(filterWishList())
        }
    }

    /**
     * Marks the user of the wish whose id matches the song's wishId as selected, then stores the
     * wishes minus any made by the current user.
     */
    private fun onWishRefer(bean: WishMvReferBean) {
        bean.wishes?.let { wishes ->
            viewModel.song.wishId?.let { wishId ->
                wishes.forEach { wish ->
                    if (wish.id == wishId) {
                        wish.user?.hasSelected = true
                    }
                }
            }
            // Wishes from the current user are dropped; if there is no current user the uid is
            // null and nothing is filtered out unless a wish also has a null uid.
            viewModel.song.wishList = wishes.filter { wish -> AccountManager.currentUser?.uid != wish.uid }
        }
        updateWishUI(filterWishList())
    }

    /**
     * Collects the users attached to the song's wishes, skipping wishes with no user; the User
     * objects are the ones held in the wish list, so later selection toggles change the song's
     * data too.
     */
    private fun filterWishList(): MutableList<User> {
        val result = mutableListOf<User>()
        viewModel.song.wishList?.forEach {
            it.user?.let { user -> result.add(user) }
        }
        return result
    }

    private fun checkShowScoreVisibleContainer() {
        // When the view model rules the switch out, the whole score row is hidden and no listeners
        // are attached.
        if (viewModel.invalidShowScoreVisibleContainer()) {
            getMViewBinding().songScoreVisibleContainer.setGone()
        } else {
            getMViewBinding().songScoreVisibleContainer.setVisible()
            getMViewBinding().songScoreImg.setImageResource(SongUtils.getScoreRateIcon(viewModel.song.cumulateScoreRate))
            // A selected switch means the score is hidden, and the score icon is then drawn at
            // half opacity.
            if (viewModel.song.isScoreVisible) {
                getMViewBinding().scoreVisibleSwitchIv.isSelected = false
                getMViewBinding().songScoreImg.alpha = 1f
            } else {
                getMViewBinding().scoreVisibleSwitchIv.isSelected = true
                getMViewBinding().songScoreImg.alpha = 0.5f
            }
            getMViewBinding().scoreVisibleSwitchTv.setOnClickListener {
                setScoreVisible()
            }
            getMViewBinding().scoreVisibleSwitchIv.setOnClickListener {
                setScoreVisible()
            }
        }
    }

    /**
     * Updates the song and the UI on the main thread first, then writes the new value to local
     * storage on the Default dispatcher once that block has finished.
     */
    private fun setScoreVisible() {
        lifecycleScope.launch(Dispatchers.Default) {
            withContext(Dispatchers.Main) {
                // scoreVisible 0 means shown, so the toggle writes 1 to hide and 0 to show.
                viewModel.song.scoreVisible = if (viewModel.song.isScoreVisible) 1 else 0
                if (viewModel.song.isScoreVisible) {
                    getMViewBinding().scoreVisibleSwitchIv.isSelected = false
                    getMViewBinding().songScoreImg.alpha = 1f
                } else {
                    getMViewBinding().scoreVisibleSwitchIv.isSelected = true
                    getMViewBinding().songScoreImg.alpha = 0.5f
                }
            }
            // The record is keyed by the local file path, so a song without a path cannot be
            // matched in the repository.
            val repository = LocalSongRepository.getInstance()
            repository.updateScoreVisible(viewModel.song.localMvPath, viewModel.song.scoreVisible)
        }
    }

    private fun checkAndPublish() {
        // A detached fragment or a quick repeated tap exits before any logging or validation.
        if (context == null) return
        if (isFastClick()) return

        UmengLogger.logEvent("sing", "publish_click_publish")
        viewModel.song.singUid = AccountManager.currentUser?.uid

        var editType = viewModel.previewEditType
        // An unedited preview (type 0) counts as edited (type 1) when the song has any edit count;
        // for example, previewEditType 0 with editNumber 2 logs as 1.
        if (editType == 0 && viewModel.song.editNumber > 0) {
            editType = 1
        }
        viewModel.saveShareHistory()
        // The publish event is logged only in start mode 0 and before the checks below, so an
        // attempt later stopped by a failed check is still logged.
        if (viewModel.startMode.value == 0) {
            SingLogger.logPublish(
                refer = refer,
                song = viewModel.song,
                publishType = viewModel.visibleType.value,
                isEdited = viewModel.localImagePath != viewModel.song.cover?.firstValidUrl,
                previewEditType = editType,
                modeType =  viewModel.familyType.value,
                tagStr = viewModel.selectedTagData.value?.tag,
                tagIdStr = viewModel.selectedTagData.value?.tagId.toString(),
                uploadSite =  getUploadSite()
            )
        }

        if (!viewModel.isParamValid()) {
            activity?.toastResourceDefault(R.string.sing_publish_param_invalid)
            return
        }

        if (!NetworkManager.isNetworkConnected()) {
            toastResourceFragmentDefault(R.string.no_network)
            return
        }

        if (!AccountManager.isLogin()) {
            activity?.let {
                val bundle = hashMapOf<String, String>()
                // The login trigger is "detail" for local_file from sing_save, "list" for
                // local_file from any other source, and "mv_publish" for every other refer.
                bundle["trigger"] = when(refer) {
                    "local_file" ->
                        if (from == "sing_save") "detail" else "list"
                    else ->
                        "mv_publish"
                }
                LoginActivity.start(it, "publish", bundle)
            }
            return
        }

        // Accounts that are being closed or already closed are stopped here with their own toasts
        // before any upload starts.
        if (AccountManager.currentUser?.isLogOffing == true) {
            toastResourceFragmentDefault(R.string.logging_off)
            return
        }

        if (AccountManager.currentUser?.isLogOff == true) {
            toastResourceFragmentDefault(R.string.logged_off)
            return
        }

        if (from == "mine_song_wish") {
            UmengLogger.logEvent("profile", "click_save_alert_publish_success")
        }

        // Start mode 2 re-submits an existing work through publishMvEdit, and every other mode
        // uploads a new one.
        if (viewModel.startMode.value != 2) {
            startPublish()
        } else {
            publishMvEdit()
        }
    }

    private fun publishMvEdit() {
        // The edit must be re-uploaded only when isReEdit says so; otherwise the activity just
        // closes and nothing is sent.
        val isRenewAll = viewModel.isReEdit()
        AppLog.logEvent("sing", "re_edit", hashMapOf("isEdit" to isRenewAll.toString()))
        (activity as? SingPublishActivity)?.let {
            if (isRenewAll) {
                val dialog = AlertDialog.Builder(it).setNegativeButton(R.string.cancel) { dialog, which ->
                    dialog.dismiss()
                    AppLog.logLabelEvent("sing", "edit_again_cancel")
                }
                    .setPositiveButton(R.string.confirm) { dialog, which ->
                        LoadingDialog.showSafely(it)
                        AppLog.logLabelEvent("upload", "edit_again_confirm")
                        // The callback dismisses the dialog and the loading spinner and then
                        // closes the activity, whatever the upload result passed to it.
                        UploadManager.updateMvEdit(viewModel.song, "_mv_edit") { _ ->
                            dialog.dismiss()
                            LoadingDialog.dismissDialog()
                            it.finish()
                        }
                    }
                    .setTitle(R.string.remix_mv_audio_change)
                    .setMessage(R.string.remix_mv_audio_change_tips)
                    .create()
                dialog.show()
            } else {
                it.finish()
            }
        }
    }

    /**
     * Turns the source key into the upload site field of the publish log; unknown sources give an
     * empty string.
     */
    private fun getUploadSite(): String {
        return when (from) {
            "local_playback" -> "local"
            "sing_save" -> "preview"
            "chorus_second_publish" -> "chorus"
            "mine_song_wish" -> "local"
            "suno" -> "suno"
            "sing_score" -> "score"
            "history_rv" -> "local"
            else -> ""
        }
    }

    /**
     * The check icon comes from another module's R class, so that id must exist in that module's
     * resources.
     */
    class RecentFriendViewHolder(itemView: View) : KaraBaseViewHolder(itemView) { var avatar: AvatarView? = itemView.findViewById(R.id.ivAvatar)
        var gender: ImageView? = itemView.findViewById(R.id.iv_gender)
        var check: ImageView? = itemView.findViewById(tech.renlefen.mgp.wrapper.R.id.check)
    }

    /**
     * Inner class so it can read the fragment's view model; it keeps no list of its own, and
     * count, rows and check marks come straight from the view model's LiveData on each bind.
     */
    inner class RecentFriendsAdapter: RecyclerView.Adapter<RecentFriendViewHolder>() {
        override fun getItemCount(): Int {
            // A null list shows no items.
            return viewModel.inviteFriendsList.value?.size ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentFriendViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_invite_friend_to_mv, parent, false)
            return RecentFriendViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecentFriendViewHolder, position: Int) {
            val user = viewModel.inviteFriendsList.value?.get(position)
            holder.avatar?.setAvatar(user?.avatarUrl)
            // A row shows as checked when its uid is a key in the invite map; changes to the map
            // reach the rows through the observer in initObserver, which refreshes this adapter.
            holder.check?.isSelected = viewModel.inviteFriendsMap.value?.containsKey(user?.uid) == true
            holder.gender?.setNickColor(user?.gender)
            holder.itemView.setOnClickListener {
                // The row's user can be null when the list changes between binding and the click,
                // in which case the click is ignored.
                user ?: return@setOnClickListener
                viewModel.onClickInviteFriend(user)
            }
        }
    }

    /**
     * Reads the arguments and takes the activity's view model before binding; the cast assumes the
     * host is SingPublishActivity and throws if it is not.
     */
    override fun initDataBinding(vb: FragmentSingPublishNewBinding) {
        refer = arguments?.getString("REFER") ?: ""
        SingLogger.setRefer(refer)
        from = arguments?.getString("FROM_WHERE") ?: "sing_save"
        viewModel = (activity as SingPublishActivity).viewModel
        viewModel.setFromThere(from)
        vb.vm = viewModel
        vb.listener = this
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing disposes every pending HTTP and headset subscription, so no callback can touch
        // the destroyed view's binding.
        disposables.clear()
        // Removes this screen's listener from the repository, and the unregister below matches the
        // register in onViewCreated.
        viewModel.pubSingRepository?.setListener(null)
        EventBusHelper.unregister(this)
    }

    override fun onClick(view: View) {
        when(view.id) {
            R.id.file_ly -> {
                // From the suno source the back item opens the sing tab in a web view and closes
                // this activity; from any other source it acts as the system back.
                if (from == "suno") {
                    activity?.let {
                        WebViewLauncher.open(it, "local://root?tab=sing", null)
                        it.finish()
                    }
                } else {
                    activity?.onBackPressed()
                }
            }
            R.id.more_ly -> {
                val bundle = hashMapOf("visibleType" to viewModel.visibleType.value.toString(),
                    "refer" to refer,
                    "songId" to viewModel.song.getId().toString(),
                    "songName" to viewModel.song.name)
                UmengLogger.logEventWithParams("sing", "click_synchro_family", bundle)
                // Family sync is offered only for public (visibleType 1) works; for any other
                // visibility a toast is shown and the family page is not opened.
                if (viewModel.visibleType.value != 1) {
                    context?.let {
                        it.toastCenterString(resources.getString(R.string.Tip_NonPubliciseFamily))
                    }
                    return
                }
                showPublishFamilyFragmentWithAnim()
            }
            R.id.iv_friend -> goInviteFriendsList()
            R.id.finish -> checkAndPublish()
            R.id.publish_mode_rl -> showPublishModeSelectFragmentWithAnim()
            R.id.ivCover -> imageCloverClick()
            R.id.ivPlay -> imageCloverClick()
            R.id.publish_expire_rl -> {
                // Expiry cannot be set on a private work, so visibleType 0 only shows a toast.
                if (viewModel.visibleType.value == 0) {
                    context?.let {
                        val detail = resources.getString(R.string.Sing_ToastTimeLimit)
                        it.toastCenterString(detail)
                    }
                } else {
                    startUpdatePublishExpire()
                }
            }
            R.id.publish_mic_type -> {
                activity?.let {
                    // Passes the current mic type, 0 when unset, and the description to the mic
                    // settings screen.
                    MicSettingActivity.start(it, viewModel.micType.value ?: 0, viewModel.description.value)
                }
            }
        }
    }

    private fun imageCloverClick() {
        // Moves focus to the cover and closes the keyboard before opening a picker.
        getMViewBinding().imageCover.requestFocus()
        getMViewBinding().imageCover.hideSoftInput()
        // Audio songs that are neither MIDI nor landscape templates pick from their photos, while
        // video and template songs open the video cover editor.
        if (!viewModel.song.isVideo && !viewModel.song.isMidiTemplate && !viewModel.song.isLandscapeTemplate) {
            showPhotoDialog()
        } else {
            activity?.let {
                VideoEditCoverActivity.start(
                    it,
                    viewModel.song,
                    viewModel.song.getId(),
                    viewModel.song.localMvPath,
                    viewModel.song.originCover,
                    viewModel.song.localRecordId ?: "",
                    isFromLocal = viewModel.startMode.value != 2)
            }
        }
    }

    private fun showPhotoDialog() {
        // Only play type 1 non-MIDI songs get the photo album picker; any other song ignores the
        // tap.
        if (viewModel.song.playType == 1 && !viewModel.song.isMidiTemplate) {
            UmengLogger.logEvent("sing", "publish_click_cover")
            activity?.let { AlbumSelectCoverActivity.start(it, viewModel.song.playPhotos) }
        }
    }

    private fun showRecentFriends() {
        if (recentFriendsAdapter == null) {
            recentFriendsAdapter = RecentFriendsAdapter()
            getMViewBinding().friendRv.adapter = recentFriendsAdapter
            getMViewBinding().friendRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            getMViewBinding().friendRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // The first item gets no left gap and each later item gets 25.5 dp, so spacing
                    // appears only between avatars.
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.left = 0
                    } else {
                        outRect.left = this@SingPublishFragment.dpToPx(25.5f)
                    }
                }
            })
        } else {
            recentFriendsAdapter?.notifyDataSetChanged()
        }
    }

    private fun startUpdatePublishExpire() {
        activity?.let {
            SingPublishExpireActivity.start(it, viewModel.song.isLimitVisible, viewModel.song.id)
        }
    }

    private fun setImageCover() {
        // The background copy is limited to a 20 by 20 dp image and stretched by its view, giving
        // a blurred backdrop, with the default image shown while it loads.
        getMViewBinding().imageCover.loadImage(viewModel.song.cover)
        getMViewBinding().imageCoverBg.loadImage(viewModel.song.cover, placeholder = R.drawable.common_default_image, options = GlideImageOptions.Builder().override(dpToPxInt(20), dpToPxInt(20)), crossFade = false)
    }

    private fun initMicTypeUI() {
        // Start mode 2 keeps the mic type already in the view model; otherwise a connected mic
        // restores the saved type (1 when none is saved) and no mic gives 0.
        val enable = (viewModel.startMode.value == 2)
        // The row shows only when the stored mic-connected flag is true.
        val isConnected = StoragePrefs.prefs().getBoolean("mic_connected_event", false)
        if (isConnected) {
            getMViewBinding().publishMicType.setVisible()
            getMViewBinding().publishMicButtonDivider.setVisible()
        } else {
            getMViewBinding().publishMicType.setGone()
            getMViewBinding().publishMicButtonDivider.setGone()
        }
        val defaultType = if (enable) {
            viewModel.micType.value
        } else if (isConnected) {
            StoragePrefs.prefs().getInt("mic_type", 1)
        } else 0
        // postValue applies the value on a later main-thread pass, so the mic observer's label
        // updates after this method returns.
        viewModel.micType.postValue(defaultType)
    }

    private fun initObserver() {
        viewModel.description.observe(viewLifecycleOwner) {
            // A null description counts as 0, so the counter reads "0/140".
            val curLength = it?.length ?: 0
            viewModel.textCount.value = "$curLength/140"
        }
        viewModel.inviteFriendsList.observe(viewLifecycleOwner) {
            showRecentFriends()
        }
        viewModel.inviteFriendsMap.observe(viewLifecycleOwner) {
            recentFriendsAdapter?.notifyDataSetChanged()
        }
        viewModel.publishExpireData.observe(viewLifecycleOwner) {
            if (viewModel.song.isLimitVisible) {
                getMViewBinding().publishExpireText.text = resources.getString(R.string.publish_limit)
                getMViewBinding().publishExpireDes.setVisible()
            } else {
                getMViewBinding().publishExpireText.text = resources.getString(R.string.publish_normal)
                getMViewBinding().publishExpireDes.setGone()
            }
        }
        // The tag widget is redrawn with each new selection, including one set by getMvHashTags.
        viewModel.selectedTagData.observe(viewLifecycleOwner) {
            (getMViewBinding().tagsContainer.root as SongPublishTagsWidget).refresh(it)
        }

        viewModel.songName.observe(viewLifecycleOwner) {
            // An empty name shows the bind-song link in place of the title.
            if (it.isNullOrEmpty()) {
                getMViewBinding().songTitle.setGone()
                getMViewBinding().bindSong.setVisible()
            } else {
                getMViewBinding().songTitle.text = it
                getMViewBinding().songTitle.setVisible()
                getMViewBinding().bindSong.setGone()
            }
        }
        initPublishModeSelectedObserver()
        viewModel.startUploadCloudPrivate.observe(viewLifecycleOwner) {
            // A cloud private upload forces private visibility, marks the song for cloud private
            // upload and clears any expiry, then logs and calls startPublish directly, without the
            // checks in checkAndPublish.
            if (it == true) {
                viewModel.visibleType.value = 0
                viewModel.song.visibleType = 0
                viewModel.song.cloudPrivateUpload = 1
                if (viewModel.publishExpireData.value != 0) {
                    viewModel.song.localPublicExpire = 0
                    viewModel.publishExpireData.value = 0
                }

                var editType = viewModel.previewEditType
                if (editType == 0 && viewModel.song.editNumber > 0) {
                    editType = 1
                }

                SingLogger.logPublish(
                    refer = refer,
                    song = viewModel.song,
                    publishType = viewModel.visibleType.value,
                    isEdited = viewModel.localImagePath != viewModel.song.cover?.firstValidUrl,
                    previewEditType = editType,
                    modeType =  viewModel.familyType.value,
                    tagStr = viewModel.selectedTagData.value?.tag,
                    tagIdStr = viewModel.selectedTagData.value?.tagId.toString(),
                    uploadSite =  getUploadSite()
                )
                startPublish()
            }
        }
    }

    /**
     * Because isHq starts false, a first call with false changes nothing and leaves the layout's
     * own button style in place.
     */
    private fun showHqReward(hq: Boolean) {
        if (isHq == hq) {
            return
        }
        isHq = hq
        if (hq) {
            getMViewBinding().layoutPublish.setBackgroundResource(R.drawable.bg_hq_publish_button)
            getMViewBinding().txtPublish.textColor = ResourcesCompat.getColor(
                resources, com.mbridge.msdk.R.color.white, null)
            getMViewBinding().txtHqReward.setVisible()
            getMViewBinding().imgPublish.setVisible()
        } else {
            getMViewBinding().layoutPublish.setBackgroundResource(R.drawable.story_caption_background_more)
            getMViewBinding().txtPublish.textColor = ResourcesCompat.getColor(
                resources, R.color.color_121212, null)
            getMViewBinding().txtHqReward.setGone()
            getMViewBinding().imgPublish.setGone()
        }
    }

    private fun startPublish() {
        // The view model starts the publish first; the battle flag is then set on the repository.
        viewModel.startPublish()
        viewModel.pubSingRepository?.let {
            // Joins the battle only for a public work that either came from the battle activity or
            // has the battle tag selected with a battle tag id above zero; for example, tag 12
            // selected with battle tag 12 and visibleType 1 joins, while the same tag with
            // visibleType 0 does not.
            it.setJoinBattle((it.isFromBattleActivity() || (viewModel.selectedTagData.value?.tagId == it.getBattleTagId() && (it.getBattleTagId() ?: 0L) > 0L)) && viewModel.visibleType.value == 1)
        }
        val publishActivity = activity as? SingPublishActivity
        if (publishActivity != null) {
            markWishwallTipPending(publishActivity)
            PublishStat.onPublish()
            // On the battle path the screen stays open behind a loading dialog until
            // onUploadSuccessEvent; otherwise the main page opens on "discover" for public works
            // and on "mine" for the rest.
            if (viewModel.pubSingRepository?.isFromBattleActivity() == true) {
                LoadingDialog.showSafely(publishActivity)
            } else {
                val previousPage = if (viewModel.song.visibleType == 1) "discover" else "mine"
                UploadManager.openMainPage(publishActivity, previousPage)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Builds a new insertion-ordered map keyed by uid, so a user returned twice is kept once,
        // and a null list gives an empty map that clears the selection.
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            val list = data?.getParcelableArrayListExtra<User>("users")
            val newSelectedMap = linkedMapOf<String, User>()
            list?.forEach { newSelectedMap[it.uid] = it }
            viewModel.onSelectedFriends(newSelectedMap)
            viewModel.setHasEditVisible(true)
        }
    }

    /**
     * Delivered on the main thread; it acts only on the battle path and only when the event
     * carries a work.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadSuccessEvent(event: UploadSuccessEvent) {
        val activity = activity ?: return
        if (viewModel.pubSingRepository?.isFromBattleActivity() == true && event.mv != null) {
            // Dismisses the dialog shown in startPublish, opens the new work's playback and closes
            // this activity.
            LoadingDialog.dismissDialog()
            PlaybackActivity.start(event.mv, activity, "sing_publish", null)
            activity.finish()
        }
    }

    private fun showPublishFamilyFragmentWithAnim() {
        // Adds the family page onto the back stack in the shared container and slides it in;
        // hidePublishModeSelectFragmentWithAnim later pops it with the same animation.
        if (isModelPageAnimRunning) return
        viewModel.setHasEditSyncFamily(true)
        childFragmentManager.beginTransaction()
            .add(R.id.pulish_mode_fragment_container, SingPublishFamilyFragment.newInstance(), SingPublishFamilyFragment::class.java.simpleName)
            .addToBackStack(SingPublishFamilyFragment::class.java.simpleName)
            .commitAllowingStateLoss()
        viewModel.isShowModeSelectFragment.value = true
        doPublishFragmentAnim(true)
    }

    private fun showPublishModeSelectFragmentWithAnim() {
        if (isModelPageAnimRunning) return
        childFragmentManager.beginTransaction()
            .add(R.id.pulish_mode_fragment_container, SingPublishPermissionFragment.create(viewModel.visibleType.value!!), SingPublishPermissionFragment::class.java.simpleName)
            .addToBackStack(SingPublishPermissionFragment::class.java.simpleName)
            .commitAllowingStateLoss()
        viewModel.isShowModeSelectFragment.value = true
        doPublishFragmentAnim(true)
        UmengLogger.logEvent("sing", "click_authorization")
    }

    /**
     * Slides the container out first, and after 200 ms, the animation's length, clears the shown
     * flag and pops the back stack so the page stays visible until it is off screen.
     */
    private fun hidePublishModeSelectFragmentWithAnim() {
        if (isModelPageAnimRunning) return
        // With an empty back stack there is no page to remove, so no animation runs.
        if (childFragmentManager.backStackEntryCount <= 0) {
            return
        }
        doPublishFragmentAnim(false)
        getMViewBinding().pulishModeFragmentContainer.postDelayed( {
            viewModel.isShowModeSelectFragment.value = false
            childFragmentManager.popBackStack()
            getMViewBinding().pulishModeFragmentContainer.postDelayed({
                // Another 200 ms after the pop, the battle hint is checked again for non-public
                // works, in its auto-hide mode.
                if (viewModel.visibleType.value != 1) {
                    checkShowBattleActivityGuide(true)
                }
            }, 200)
        }, 200)
    }

    private fun doPublishFragmentAnim(isShowAnim: Boolean) {
        // A delta of 1 relative to self is one full container width, so showing slides in from the
        // right and hiding slides out to the right.
        val fromDeltaX = if (isShowAnim) 1f else 0f
        val toDeltaX = if (isShowAnim) 0f else 1f
        val animation: TranslateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, fromDeltaX,
            Animation.RELATIVE_TO_SELF, toDeltaX,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f
        )
        animation.duration = 200
        // fillAfter keeps the container at its end position after the animation instead of
        // snapping back.
        animation.fillAfter = true
        animation.interpolator = AccelerateDecelerateInterpolator()
        animation.setAnimationListener(object :Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation?) {
                this@SingPublishFragment.isModelPageAnimRunning = true
            }

            override fun onAnimationEnd(animation: Animation?) {
                this@SingPublishFragment.isModelPageAnimRunning = false
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        getMViewBinding().pulishModeFragmentContainer.startAnimation(animation)
    }

    /**
     * Passes the song id, vocal type and inscription id with the tag id; the first returned tag is
     * selected only when the list is not empty and the tag id is above zero, and failures are only
     * logged.
     */
    private fun getMvHashTags(tagId: Long? = 0L) {
        disposables.add(
            HttpManager.api.getMvHashTags(
                tagId = tagId,
                songId = viewModel.song.id,
                vocalType = viewModel.song.vocalType,
                inscriptionId = viewModel.song.videoInscriptionId
            ).unwrapOnMainThread().subscribe(
                { tagsResponse ->
                    val mvHashTags = tagsResponse.hashtags
                    if (!mvHashTags.isNullOrEmpty()) {
                        if (tagId != null && tagId > 0) {
                            viewModel.selectedTagData.value = mvHashTags[0]
                        }
                    }
                },
                {
                    Logger2.logThrowable(it)
                }
            )
        )
    }

    private fun initShareChannelData() {
        // Casts the included layout's root to the widget on first call only; later calls do
        // nothing.
        if (shareChannelWidget == null) {
            shareChannelWidget = getMViewBinding().publishShareContainer.root as SingPublishShareChannelWidget
            shareChannelWidget?.addObserver(viewModel.shareChannelData)
            shareChannelWidget?.setDefaultChannel()
        }
    }

    private fun initAiChorusCheckBox() {
        // The switch shows only for songs the view model supports, starts from openAiChorus and
        // writes each change back to it.
        if (viewModel.isSupportJoinAiChorus()) {
            getMViewBinding().publishOpenAiContainer.setVisible()
            getMViewBinding().publishOpenAiSwitch.setCheck(viewModel.openAiChorus)
            getMViewBinding().publishOpenAiSwitch.setDarkMode()
            getMViewBinding().publishOpenAiSwitch.setOnCheckListener(object : KaraSwitch.OnCheckListener{
                override fun onCheck(v: View, isChecked: Boolean) {
                    viewModel.openAiChorus = isChecked
                }
            })
        } else {
            getMViewBinding().publishOpenAiContainer.setGone()
        }
    }

    private fun initData() {
        // A non-video song without play photos gets its cover as the only photo, so the album
        // picker still has an image; the case is logged.
        if (viewModel.song.playPhotos.isNullOrEmpty() && !viewModel.song.isVideo) {
            viewModel.song.cover?.let {
                AppLog.logValueEvent("app_buginfo", "play_photos_empty_need_cover", it.firstValidUrl.toString())
                viewModel.song.playPhotos = mutableListOf(it)
            }
        }
        // The cover button shows for play type 1 or video songs only.
        if (viewModel.song.playType == 1 || viewModel.song.isVideo) {
            getMViewBinding().imageCoverBtn.visibility = View.VISIBLE
        } else {
            getMViewBinding().imageCoverBtn.visibility = View.GONE
        }
        // Incomplete works load recent friends and hide the friends-support section; complete ones
        // fill the wish area, using wish referrals in start mode 2, chat reward users if any, and
        // otherwise the call-fan users.
        if (viewModel.isNotCompleteMv.value == true) {
            viewModel.getRecentFriends()
            getMViewBinding().friendsSupportContainer.root.visibility = View.GONE
            getMViewBinding().publishFriendsSupportDivider.visibility = View.GONE
        } else {
            if (viewModel.startMode.value == 2) {
                getWishRefer()
            } else {
                val chatUserList = viewModel.song.chatRewardUsers
                if (!chatUserList.isNullOrEmpty()) {
                    showChatUser(viewModel.song.chatRewardUsers)
                } else {
                    getMvCallFanUsers()
                }
            }
        }
        // Records the starting cover URL so publish logging can tell whether the cover changed.
        viewModel.localImagePath = viewModel.song.cover?.firstValidUrl
        initShareChannelData()
        viewModel.findDefaultHighlightPart()
        viewModel.requestHqReward()
    }

    private fun setShowBattleActivityGuide(item: VarietyShowBean) {
        // After the stub inflates, its parent is null, so this check allows only one inflation;
        // later calls return before reusing the existing binding.
        if (getMViewBinding().battleActivityApplyGuideStub.viewStub?.parent == null) {
            return
        }
        getMViewBinding().battleActivityApplyGuideStub.viewStub?.let {
            mViewStubPublishBattleBinding = LayoutPublishBattleActivityHintBinding.bind(it.inflate())
        }
        mViewStubPublishBattleBinding?.battleActivityGuide?.setVisible()
        mViewStubPublishBattleBinding?.tvBattleActivityApplyGuide?.text = item.text
        mViewStubPublishBattleBinding?.ivBattleActivityApplyGuide?.let {
            it.loadImage(item.image?.firstValidUrl)
        }
        // The hint hides itself 5000 ms after being shown.
        mViewStubPublishBattleBinding?.battleActivityGuide?.postDelayed({
            hideBattleActivityGuideLater()
        }, 5000)
    }

    private fun showBattleActivityGuide(item: VarietyShowBean) {
       setShowBattleActivityGuide(item)
    }

    private fun hideBattleActivityGuideLater() {
        mViewStubPublishBattleBinding?.battleActivityGuide?.setGone()
    }

    /**
     * Needs a repository with a battle activity that has both image and text; with a battle tag id
     * above zero it shows unless autoHide is set, otherwise it shows only when the work came from
     * the battle activity and is not public.
     */
    private fun checkShowBattleActivityGuide(autoHide: Boolean = false) {
        val repository = viewModel.pubSingRepository ?: return
        val varietyShowBean = repository.getBattleActivity() ?: return
        if (varietyShowBean.image == null) {
            return
        }
        if (varietyShowBean.text == null) {
            return
        }
        val isShowConditional =  (repository.getBattleTagId() ?: 0L) > 0
        if (isShowConditional && !autoHide) {
            showBattleActivityGuide(repository.getBattleActivity()!!)
        } else if (repository.isFromBattleActivity() &&
                viewModel.visibleType.value != 1) {
            showBattleActivityGuide(repository.getBattleActivity()!!)
        }
    }

    private fun initPublishModeSelectedObserver() {
        viewModel.visibleType.observe(viewLifecycleOwner) {
            when (it) {
                // Private visibility also clears any expiry, since expiry is refused for private
                // works in onClick.
                0 -> {
                    viewModel.uploadMode.value = resources.getString(R.string.sing_publish_fragment_option_private)
                    if (viewModel.publishExpireData.value != 0) {
                        viewModel.song.localPublicExpire = 0
                        viewModel.publishExpireData.value = 0
                    }
                }
                1 -> {
                    viewModel.uploadMode.value = resources.getString(R.string.sing_publish_fragment_option_public)
                }
                2 -> {
                    viewModel.uploadMode.value = resources.getString(R.string.sing_publish_fragment_option_private_friends_only)
                }
                3 -> {
                    viewModel.uploadMode.value = resources.getString(R.string.sing_publish_fragment_option_private_self_only)
                }
                4 -> {
                    viewModel.uploadMode.value = resources.getString(R.string.sing_publish_fragment_option_private_appointment)
                }
            }
        }

        // Close requests that arrive mid-animation are dropped, and only the value 1 triggers a
        // close.
        viewModel.startCloseModeSelectPageAnim.observe(viewLifecycleOwner) {
            if (!isModelPageAnimRunning) {
                if (it == 1) {
                    hidePublishModeSelectFragmentWithAnim()
                }
            }
        }
        viewModel.permissionSelectedFriendsMap.observe(viewLifecycleOwner) {
            // Appointment visibility (4) passes the friends chosen on the permission page on to
            // the invite flow.
            if (it != null && viewModel.visibleType.value == 4) {
                viewModel.proceedInviteFriends()
            }
        }
        viewModel.familyType.observe(viewLifecycleOwner) {
            when (it) {
                -1 -> {
                    getMViewBinding().publishFamilyButton.setGone()
                    getMViewBinding().publishFamilyButtonDivider.setGone()
                }
                0 -> {
                    getMViewBinding().publishFamilyButton.setVisible()
                    getMViewBinding().publishFamilyButtonDivider.setVisible()
                    getMViewBinding().publishFamilyDesc.text = resources.getString(R.string.publish_family_tag_auto)
                }
                1 -> {
                    getMViewBinding().publishFamilyButton.setVisible()
                    getMViewBinding().publishFamilyButtonDivider.setVisible()
                    getMViewBinding().publishFamilyDesc.text = resources.getString(R.string.publish_family_tag_sync)
                }
                2 -> {
                    getMViewBinding().publishFamilyButton.setVisible()
                    getMViewBinding().publishFamilyButtonDivider.setVisible()
                    getMViewBinding().publishFamilyDesc.text = resources.getString(R.string.publish_family_tag_un_sync)
                }
                3 -> {
                    getMViewBinding().publishFamilyButton.setVisible()
                    getMViewBinding().publishFamilyButtonDivider.setVisible()
                    getMViewBinding().publishFamilyDesc.text = resources.getString(R.string.publish_family_tag_un_sync_default)
                }
            }
        }
        viewModel.micType.observe(viewLifecycleOwner) {
            // 0 is labelled as normalized volume and any other value, including null, as original
            // sound.
            getMViewBinding().publishMicTypeTxt.text = when (it) {
                0 -> {
                    getString(R.string.mic_normalized_volume)
                }
                else -> {
                    getString(R.string.mic_original_sound)
                }
            }
        }
        viewModel.isHq.observe(viewLifecycleOwner) {
            showHqReward(it == true)
        }
        // Each headset plug event re-checks the mic row while it is hidden, so connecting a mic
        // can reveal the row without leaving the screen.
        disposables.add(HeadsetPlugReceiver.pluggedObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (!getMViewBinding().publishMicType.isVisible) {
                    initMicTypeUI()
                }
            }, {
                Logger2.logThrowable(it)
            }))
    }

    private fun onWishUserClick(users: List<User>, index: Int, view: View, check: ImageView) {
        // Flips the selection on the User object itself and on its check icon; the log is sent
        // only when a user becomes selected.
        val selected = users[index].hasSelected
        check.isSelected = !selected
        users[index].hasSelected = !selected
        if (!selected) {
            // 选中（从未选中 --> 选中）后埋点
            UmengLogger.logEvent("sing", "publish_click_wish_user")
        }
    }

    /**
     * The container is hidden when the list is empty; otherwise the first five users fill the five
     * fixed slots and any users beyond five are not shown.
     */
    private fun updateWishUI(users: List<User>) {
        if (users.isEmpty()) {
            getMViewBinding().wishContainer.visibility = View.GONE
        } else {
            getMViewBinding().wishContainer.visibility = View.VISIBLE
        }
        if (users.isNotEmpty()) {
            getMViewBinding().wishEmpty.visibility = View.GONE
       for (i in users.indices) {
                when (i) {
                    0 -> {
                        getMViewBinding().wishAvatar1.visibility = View.VISIBLE
                        getMViewBinding().wishSelector1.visibility = View.VISIBLE
                getMViewBinding().wishGender1.visibility = View.VISIBLE
                        getMViewBinding().wishAvatar1.loadImage(users[0].avatarUrl, 0)
                        getMViewBinding().wishGender1.setNickColor(users[0].gender)
                        getMViewBinding().wishSelector1.isSelected = users[0].hasSelected
                        getMViewBinding().wishAvatar1.setOnClickListener {
                    onWishUserClick(users, 0, getMViewBinding().wishAvatar1, getMViewBinding().wishSelector1)
                }
                getMViewBinding().wishSelector1.setOnClickListener {
                    onWishUserClick(users, 0, getMViewBinding().wishAvatar1, getMViewBinding().wishSelector1)
                }
            }
            1 -> {
                        getMViewBinding().wishAvatar2.visibility = View.VISIBLE
                        getMViewBinding().wishSelector2.visibility = View.VISIBLE
                getMViewBinding().wishGender2.visibility = View.VISIBLE
                        getMViewBinding().wishAvatar2.loadImage(users[1].avatarUrl, 0)
                        getMViewBinding().wishGender2.setNickColor(users[1].gender)
                        getMViewBinding().wishSelector2.isSelected = users[1].hasSelected
                        getMViewBinding().wishAvatar2.setOnClickListener {
                    onWishUserClick(users, 1, getMViewBinding().wishAvatar2, getMViewBinding().wishSelector2)
                }
                getMViewBinding().wishSelector2.setOnClickListener {
                    onWishUserClick(users, 1, getMViewBinding().wishAvatar2, getMViewBinding().wishSelector2)
                }
            }
            2 -> {
                        getMViewBinding().wishAvatar3.visibility = View.VISIBLE
                        getMViewBinding().wishSelector3.visibility = View.VISIBLE
                getMViewBinding().wishGender3.visibility = View.VISIBLE
                        getMViewBinding().wishAvatar3.loadImage(users[2].avatarUrl, 0)
                        getMViewBinding().wishGender3.setNickColor(users[2].gender)
                        getMViewBinding().wishSelector3.isSelected = users[2].hasSelected
                        getMViewBinding().wishAvatar3.setOnClickListener {
                    onWishUserClick(users, 2, getMViewBinding().wishAvatar3, getMViewBinding().wishSelector3)
                }
                getMViewBinding().wishSelector3.setOnClickListener {
                    onWishUserClick(users, 2, getMViewBinding().wishAvatar3, getMViewBinding().wishSelector3)
                }
            }
            3 -> {
                        getMViewBinding().wishAvatar4.visibility = View.VISIBLE
                        getMViewBinding().wishSelector4.visibility = View.VISIBLE
                getMViewBinding().wishGender4.visibility = View.VISIBLE
                        getMViewBinding().wishAvatar4.loadImage(users[3].avatarUrl, 0)
                        getMViewBinding().wishGender4.setNickColor(users[3].gender)
                        getMViewBinding().wishSelector4.isSelected = users[3].hasSelected
                        getMViewBinding().wishAvatar4.setOnClickListener {
                    onWishUserClick(users, 3, getMViewBinding().wishAvatar4, getMViewBinding().wishSelector4)
                }
                getMViewBinding().wishSelector4.setOnClickListener {
                    onWishUserClick(users, 3, getMViewBinding().wishAvatar4, getMViewBinding().wishSelector4)
                }
            }
            4 -> {
                        getMViewBinding().wishAvatar5.visibility = View.VISIBLE
                        getMViewBinding().wishSelector5.visibility = View.VISIBLE
                getMViewBinding().wishGender5.visibility = View.VISIBLE
                        getMViewBinding().wishAvatar5.loadImage(users[4].avatarUrl, 0)
                        getMViewBinding().wishGender5.setNickColor(users[4].gender)
                        getMViewBinding().wishSelector5.isSelected = users[4].hasSelected
                        getMViewBinding().wishAvatar5.setOnClickListener {
                    onWishUserClick(users, 4, getMViewBinding().wishAvatar5, getMViewBinding().wishSelector5)
                }
                getMViewBinding().wishSelector5.setOnClickListener {
                    onWishUserClick(users, 4, getMViewBinding().wishAvatar5, getMViewBinding().wishSelector5)
                }
            }
        }
            }
        } else {
            getMViewBinding().wishEmpty.visibility = View.VISIBLE
        }
    }

    /**
     * An empty or failed call-fan request falls back to getWishRefer; a non-empty one shows the
     * friends-support grid.
     */
    private fun getMvCallFanUsers() {
        disposables.add(
            HttpManager.api
                .getMvCallFanUsers()
                .unwrapOnMainThread()
                .subscribe(
                    {
                        val wishUsers: MutableList<User> = it.items?.toMutableList() ?: mutableListOf()
                        if (it.items.isNullOrEmpty()) {
                            getWishRefer()
                        } else {
                            getMVFriendsSupport(wishUsers)
                        }
                    },
                    { getWishRefer() }
                )
        )
    }

    private fun getMVFriendsSupport(users: MutableList<User>) {
        getMViewBinding().friendsSupportContainer.root.visibility = View.VISIBLE
        getMViewBinding().publishFriendsSupportDivider.visibility = View.VISIBLE
        getMViewBinding().friendsSupportContainer.rvFriends.apply {
            // Five columns per row; the adapter is created lazily and reused, and its listener is
            // set again on each call.
            layoutManager = GridLayoutManager(context, 5)
            adapter = singPublishFriendsSupportAdapter

            singPublishFriendsSupportAdapter.setOnSelectedListener(object :
                SingPublishFriendsSupportAdapter.OnSelectedListener {
                override fun onSelectSingle(user: User, selected: Boolean) {
                    // A select is logged as "publish_clickfriend" and a deselect as
                    // "publish_choose_friend", and both mark the visibility as edited.
                    AppLog.logLabelEvent("invite_supporting", if (selected) "publish_clickfriend" else "publish_choose_friend")
                    viewModel.setHasEditVisible(true)
                }

                override fun onMore(users: List<User>) {
                    AppLog.logLabelEvent("invite_supporting", "publish_more")

                    val userList = ArrayList<User>()
                    viewModel.inviteFriendsMap.value?.let {
                        for ((_, v) in it) { userList.add(v) }
                    }

                    // Same picker and request code as goInviteFriendsList, so both paths return
                    // through onActivityResult.
                    val intent = Intent(activity, FriendsSelectActivity::class.java).apply {
                        putExtra("users", userList)
                        putExtra("visit_source", 0)
                    }
                    startActivityForResultSafely(this@SingPublishFragment, intent, 666)
                }
            })
            singPublishFriendsSupportAdapter
                .addData(users)
        }
        AppLog.logLabelEvent("invite_supporting", "publish_show_user")
    }

    private val singPublishFriendsSupportAdapter by lazy {
        SingPublishFriendsSupportAdapter()
    }

    private fun gotoEditVideoHighlight(info: VideoInfo) {
        // A null or empty path returns before any editor is opened.
        val videoPath = info.path ?: return
        if (videoPath.isEmpty()) return
        try {
            val videoAlbum = when {
                // Live fragment paths are parsed as URIs and given size 0; other paths are treated
                // as local files, and the file's length is passed as the size.
                viewModel.song.isVideoLiveFragment -> {
                    val uri = Uri.parse(info.path)
                    VideoAlbum(uri, info.path, "", info.duration?.toLong() ?: 0L,
                        info.width ?: 0, info.height ?: 0, 0L)
                }
                else -> {
                    val file = File(info.path!!)

                    VideoAlbum(Uri.fromFile(file), info.path, "", info.duration?.toLong()
                        ?: 0L, info.width ?: 0, info.height ?: 0, file.length())
                }
            }
            // The editor gets type 2 for live fragments and 1 for any other video.
            val videoType = when (viewModel.song.isVideoLiveFragment) {
                true -> 2
                false -> 1
            }
            activity?.let {
                VideoEditActivity.startWithHighlight(it, videoAlbum, videoType, info.immersionStart, info.immersionEnd)
            }
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
    }
}
