/*
 * Hosts the avatar home page: it starts the avatar resource download, swaps a loading layout for
 * the own-page or other-page controls once the avatar manager reports it is ready, and sends
 * button taps to child pages (dress-up, mall, photos), to other activities or to a share dialog.
 * Most work arrives as flows on the activity-scoped view models, collected inside
 * repeatOnLifecycle(STARTED), so onViewCreated runs initObserver, then initView, then loadData.
 * Saving a look gathers the helper's SDK config and selections into one map for the save view
 * model, whose result refreshes the profile and hides the equipment page. A second, hidden viewer
 * records motion clips one after another, renames each file by motion and hands the collected
 * paths to the home view model before it is released.
 */
package com.telmezo.android.renvolix.avatar.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.AvatarTracker
import com.telmezo.android.renvolix.avatar.activity.AvatarHomeActivity
import com.telmezo.android.renvolix.avatar.activity.AvatarSettingActivity
import com.telmezo.android.renvolix.avatar.avatarself.viewmodel.AvatarDressUpViewMode
import com.telmezo.android.renvolix.avatar.avatarself.viewmodel.AvatarSaveViewModel
import com.telmezo.android.renvolix.avatar.bean.AvatarCameraConfigData
import com.telmezo.android.renvolix.avatar.bean.AvatarCurrentSelectObject
import com.telmezo.android.renvolix.avatar.bean.AvatarJSONObject
import com.telmezo.android.renvolix.avatar.bean.AvatarSelectedExpireObject
import com.telmezo.android.renvolix.avatar.bean.MyResource
import com.telmezo.android.renvolix.avatar.control.CharacterHelper
import com.telmezo.android.renvolix.avatar.manager.AvatarManager
import com.telmezo.android.renvolix.avatar.manager.AvatarPaths
import com.telmezo.android.renvolix.avatar.manager.AvatarResult
import com.telmezo.android.renvolix.avatar.photo.AvatarPhotoFragment
import com.telmezo.android.renvolix.avatar.share.showAvatarShareDialog
import com.telmezo.android.renvolix.avatar.viewmodel.AvatarEquipmentViewModel
import com.telmezo.android.renvolix.avatar.viewmodel.AvatarHomeViewModel
import com.telmezo.android.renvolix.avatar.widget.ZegoAvatarViewer
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.dialog.KaraTipDialog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.logDebug
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.common.storage.applyPut
import com.telmezo.android.renvolix.databinding.FragmentAvatarHomeBinding
import com.telmezo.android.renvolix.jsbridge.toList
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.ColorUtils
import com.telmezo.android.renvolix.utils.GsonManager
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.addFragmentNow
import com.telmezo.android.renvolix.utils.launchDefault
import com.telmezo.android.renvolix.utils.launchScoped
import com.telmezo.android.renvolix.utils.runOnMainThread
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible
import com.telmezo.android.renvolix.utils.showFragment
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.toastFragmentMessage
import com.telmezo.basic.utils.PokeStatusBarHelper
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.delay
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements View.OnClickListener itself, so every button wired in initView goes through the
 * single onClick dispatch, which is keyed on the view id.
 */
class AvatarHomeFragment : KaraFragment<FragmentAvatarHomeBinding>(), View.OnClickListener {
    /**
     * These three view models are shared with the activity and its other fragments, so dress-up
     * choices and home state survive this fragment's view being rebuilt.
     */
    internal val mAvatarDressUpViewModel: AvatarDressUpViewMode by activityViewModels()
    internal val mAvatarViewModel: AvatarHomeViewModel by activityViewModels()
    private val mEquipmentSettingViewModel: AvatarEquipmentViewModel by activityViewModels()

    /**
     * Holds whichever photo page was added last, since both photo buttons overwrite it; the
     * switch-tab collector reacts only while this page is visible.
     */
    internal var mAvatarPhotoFragment: Fragment? = null
    /**
     * This class creates it only while it is null, in the make-up branch or in showMall, and
     * afterwards only shows or hides it, so both entry points share one instance.
     */
    internal var mAvatarEquipmentSettingFragment: AvatarEquipmentSettingFragment? = null
    /**
     * Makes the mall-tag exposure event fire once per fragment instance, even when the tag flow
     * emits many times.
     */
    internal var hasReportOuterTag = false
    /**
     * Overwritten from the arguments in onViewCreated; the settings button is visible only when
     * this is true and the page belongs to the current account.
     */
    internal var hasSetAvatar = true
    /**
     * Its progress follows avatarLoadProgressFlow, and onDestroy dismisses it if it is still
     * showing.
     */
    internal var mKaraTipDialog: KaraTipDialog? = null

    /**
     * The main viewer, built on first use by getAvatarView and released in onDestroyView.
     */
    private var avatarModelView: ZegoAvatarViewer? = null
    /**
     * The off-screen viewer used for clip recording; it is reset to null after the third clip
     * finishes or when the view is destroyed, so the next request builds a new one.
     */
    internal var avatarTempModelView: ZegoAvatarViewer? = null
    /**
     * These hold the two loader callbacks built in loadData; onDestroyView clears both references.
     */
    private var stateCallbackRef: WeakReference<((status: AvatarResult) -> Unit)>? = null
    private var progressCallbackRef: WeakReference<((progress: Int) -> Unit)>? = null

    /**
     * Scoped to this fragment, unlike the other view models, so only this fragment observes its
     * save results.
     */
    private val mAvatarSaveViewModel: AvatarSaveViewModel by viewModels()

    /**
     * The two character helpers this fragment hands to a photo page (its first and second
     * character): each made on first request, ready as soon as it is asked for.
     */
    val mFuturePrimaryCharacterHelper: Deferred<CharacterHelper> by lazy { CompletableDeferred(CharacterHelper()) }
    val mFutureSecondCharacterHelper: Deferred<CharacterHelper> by lazy { CompletableDeferred(CharacterHelper()) }

    companion object {
        /**
         * Packs the arguments that are read back later: UID and EXTRA in initView, has_set_avatar
         * in onViewCreated.
         */
        fun newInstance(uid: String = "", jumpTab: Int = 0, hasSetAvatar: Boolean = true, extra: Map<String, String?>? = null): AvatarHomeFragment {
            val fragment = AvatarHomeFragment()
            val arguments = Bundle()
            arguments.putString("UID", uid)
            arguments.putInt("jump_tab", jumpTab)
            arguments.putBoolean("has_set_avatar", hasSetAvatar)
            // Copied into a HashMap so that the stored value is Serializable; a null map is stored
            // as null, and initView then skips it.
            arguments.putSerializable("EXTRA", extra?.let { HashMap(it) })
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Defaults to true when there are no arguments or no key, so the settings rule falls back
        // to the uid check alone.
        hasSetAvatar = arguments?.getBoolean("has_set_avatar", true) ?: true
        // Observers are set up first so that emissions caused by initView and loadData are
        // collected. initView also sets the view model's uid, which setViewState and getPathId
        // read.
        initObserver()
        initView()
        loadData()
    }

    private fun initObserver() {
        // Each collector below is restarted whenever the view reaches STARTED and cancelled when
        // it drops below, so updates are not applied to a stopped view.
        val state = Lifecycle.State.STARTED
        // the avatar's profile: the character that the page shows
        viewLifecycleOwner.lifecycleScope.launchScoped { avatarLoadLaunch(state, this@AvatarHomeFragment) }
        // the uploaded pictures of a save: then the avatar's config is saved
        viewLifecycleOwner.lifecycleScope.launchScoped { launchObserverFlow(this@AvatarHomeFragment, state) }
        viewLifecycleOwner.lifecycleScope.launchScoped {
            viewLifecycleOwner.repeatOnLifecycle(state) {
                // Hides the equipment page rather than removing it, so its state is still there
                // for the next showFragment.
                mAvatarViewModel.hideEquipmentSettingFlow.collect {
                    mAvatarEquipmentSettingFragment?.let { fragment ->
                        childFragmentManager.beginTransaction().hide(fragment).commitNowAllowingStateLoss()
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchScoped {
            viewLifecycleOwner.repeatOnLifecycle(state) {
                // Each emission starts a new recording chain. The off-screen viewer is created if
                // needed and an empty map collects the clip paths; one timestamp serves as both
                // the per-clip timer and the whole-chain timer.
                mAvatarViewModel.createAvatarGifData.collect { characterHelper ->
                    val startTime = System.currentTimeMillis()
                    createTempAvatarView()
                    createSecondGif(startTime, ArrayMap(), startTime, characterHelper)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchScoped {
            viewLifecycleOwner.repeatOnLifecycle(state) {
                // Reacts only while a photo page is visible. Tab 0 moves the dress-up view model
                // to tab 1; tabs 1 and 2 reopen the double photo page by simulating a tap on its
                // button; any other value does nothing.
                mAvatarDressUpViewModel.switchTabFlow.collect { tab ->
                    mAvatarPhotoFragment?.isVisible?.takeIf { it }?.run {
                        if (tab == 0) {
                            mAvatarDressUpViewModel.setAvatarTab(1)
                        } else if (tab == 1 || tab == 2) {
                            // performClick goes through onClick, so a new double photo fragment
                            // replaces the stored reference and is added with addToBack set.
                            mViewBinding.btnPhotoBoth.performClick()
                        }
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchScoped {
            viewLifecycleOwner.repeatOnLifecycle(state) {
                mAvatarViewModel.enableScrollFlow.collect {
                    // Only the first element of the pair is forwarded to the equipment view model.
                    mEquipmentSettingViewModel.setEnableScrollStatus(it.first)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchScoped {
            viewLifecycleOwner.repeatOnLifecycle(state) {
                mAvatarViewModel.setupFinishFlow.collect {
                    // Re-runs the readiness check after setup, so the loading group can give way
                    // to the avatar controls.
                    setViewState()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchScoped {
            viewLifecycleOwner.repeatOnLifecycle(state) {
                mAvatarViewModel.avatarLoadProgressFlow.collect {
                    // The bar stays hidden in auto-confirm mode, where there is nothing to
                    // download, which is the same rule setViewState uses.
                    mViewBinding.avatarLoadProgress.setVisibleOrInvisible(!AvatarManager.instance.handleAutoConfirm())
                    mKaraTipDialog?.setProgress(it)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchScoped {
            viewLifecycleOwner.repeatOnLifecycle(state) {
                mAvatarViewModel.callSaveConfigFlow.collect {
                    // Save requests arrive through the shared view model, so other pages can
                    // trigger a save that still runs through this fragment's save view model and
                    // its result observer.
                    saveAvatarConfigToServer()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchScoped {
            viewLifecycleOwner.repeatOnLifecycle(state) {
                mAvatarViewModel.updateConfigFlow.collect {
                    updateAvatarConfig()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchScoped {
            viewLifecycleOwner.repeatOnLifecycle(state) {
                mAvatarViewModel.avatarRepository.outerTagFlow.collect {
                    // A null tag value is treated the same as a hidden tag.
                    if (it?.isShowTag == true) {
                        // report the tag exposure only once per view
                        if (!hasReportOuterTag) {
                            hasReportOuterTag = true
                            AppLog.logEvent(
                                "avatar",
                                "tag_show",
                                hashMapOf("tag_name" to "mall_entrance_tag")
                            )
                        }
                        mViewBinding.btnMallTag.setVisibleOrGone(true)
                    } else {
                        mViewBinding.btnMallTag.setVisibleOrGone(false)
                    }
                }
            }
        }

        // Runs for every save result. The loading dialog shown by saveAvatarConfigToServer is
        // dismissed here, and both branches reset the equipment filter and hide the equipment
        // page.
        mAvatarSaveViewModel.saveResultLiveData.observe(viewLifecycleOwner) {
            Timber.tag("save").logDebug("saveResultFlow $it")
            LoadingDialog.dismissDialog()
            launchDefault {
                delay(500)
                mViewBinding.btnSetting.setVisibleOrGone(
                    AccountManager.isSameUid(
                        mAvatarViewModel.uid
                    ) && hasSetAvatar
                )
            }
            mViewBinding.btnSetting.setVisibleOrGone(
                AccountManager.isSameUid(
                    mAvatarViewModel.uid
                ) && hasSetAvatar
            )
            if (it) {
                // On success, the profile update is posted on the event bus and the user's own
                // design is fetched again with refresh set, so other screens and this page pick up
                // the saved look.
                val currentUid = AccountManager.getCurrentUidOrFallback()
                EventBusHelper.post(ProfileUpdateEvent(currentUid))
                mAvatarViewModel.getMeAvatarDesign(refresh = true) {}
                // The local avatarData copies are rebuilt only when a temporary selection exists.
                mAvatarDressUpViewModel.tempAvatarSelectedConfig?.apply {
                    updateAvatarConfig()
                }
                toastFragmentMessage(getString(R.string.avatar_mall_save_tips))
                mEquipmentSettingViewModel.resetFilter()
                mAvatarViewModel.hideEquipmentSetting()

            } else {
                toastFragmentMessage(getString(R.string.avatar_mall_save_tips_failed))
                mEquipmentSettingViewModel.resetFilter()
                mAvatarViewModel.hideEquipmentSetting()
            }
        }
    }

    private fun initView() {
        // This must come before every isSameUid check below and before getPathId; a missing UID
        // argument leaves the uid null.
        mAvatarViewModel.uid = arguments?.getString("UID")
        mViewBinding.btnSetting.setVisibleOrGone(
            AccountManager.isSameUid(mAvatarViewModel.uid) && hasSetAvatar
        )
        (arguments?.getSerializable("EXTRA") as? HashMap<String, String>)?.let {
            mAvatarViewModel.extra.putAll(it)
        }
        mAvatarViewModel.hasBottomNavBar = PokeStatusBarHelper.hasBottomNavBar(requireActivity())
        mViewBinding.btnMakeUp.setOnClickListener(this)
        mViewBinding.btnPhoto.setOnClickListener(this)
        mViewBinding.btnMall.setOnClickListener(this)
        mViewBinding.btnShare.setOnClickListener(this)
        mViewBinding.btnPhotoBoth.setOnClickListener(this)
        mViewBinding.btnMyAvatar.setOnClickListener(this)
        mViewBinding.avatarBackBtn.setOnClickListener(this)
        mViewBinding.btnSetting.setOnClickListener(this)
        // getPathId reads the uid assigned above, so this call has to come after that assignment.
        updateNodeId(getPathId())
        // Passing true makes setViewState log the loading event rather than the page-show event.
        setViewState(true)
    }

    /**
     * Shows the avatar controls only when the manager is ready and auto-confirm holds; every other
     * combination shows the loading group. For example, ready without auto-confirm still shows
     * loading, with the progress bar visible because that bar is shown exactly when auto-confirm
     * is false.
     */
    internal fun setViewState(loading: Boolean? = false) {
        val isReady = AvatarManager.isReady()
        val handleAutoConfirm = AvatarManager.instance.handleAutoConfirm()

        if (isReady && handleAutoConfirm) {
            mViewBinding.btnShare.setVisibleOrGone(true)
            if (AccountManager.isSameUid(mAvatarViewModel.uid)) {
                mViewBinding.avatarOther.setVisibleOrGone(false)
                mViewBinding.avatarMe.setVisibleOrGone(true)
                // The first-time mall hint is offered only on the user's own page.
                tryShowHintFirstTime()
            } else {
                mViewBinding.avatarOther.setVisibleOrGone(true)
                mViewBinding.avatarMe.setVisibleOrGone(false)
            }
            mViewBinding.avatarGroupLoading.setVisibleOrInvisible(false)
        } else {
            mViewBinding.btnShare.setVisibleOrGone(false)
            mViewBinding.avatarOther.setVisibleOrGone(false)
            mViewBinding.avatarMe.setVisibleOrGone(false)
            // The loading image comes from client config; when no avatarImage or gif is
            // configured, the image view is left unchanged.
            ClientConfigManager.xConfig.avatarImage?.let {
                it.avatarLoadingGif?.let { avatarLoadingGif ->
                    mViewBinding.avatarLoadingImg.loadStaticImageWithDefaults(
                        avatarLoadingGif
                    )
                }
            }
            mViewBinding.avatarGroupLoading.setVisibleOrInvisible(true)
            mViewBinding.avatarLoadProgress.setVisibleOrInvisible(!handleAutoConfirm)
        }
        // true logs which load will run: render only under auto-confirm, otherwise download plus
        // render. false or null logs the page show instead, once per view model, because
        // pageShowed lives in the activity-scoped view model.
        if (loading == true) {
            AppLog.logEvent(
                "avatar",
                "main_load_show",
                hashMapOf("type" to if (handleAutoConfirm) "render" else "download_render")
            )
        } else if (!mAvatarViewModel.pageShowed) {
            AppLog.logEvent("page", "page_show", mAvatarViewModel.extra)
            mAvatarViewModel.pageShowed = true
        }
    }

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    override fun getPathId(): String {
        // The user's own page maps to main and any other page to custom. The result depends on the
        // uid, so it is only meaningful after initView has set it.
        return if (AccountManager.isSameUid(mAvatarViewModel.uid)) {
            "main"
        } else {
            "custom"
        }
    }

    override fun getPathLevel(): Int {
        return 2
    }

    override fun getPathMutex(): Boolean {
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_make_up -> {
                // The first tap creates the equipment page on equipment type 0 and adds it
                // immediately; later taps switch the existing page back to type 0 and show it.
                val settingFragment = mAvatarEquipmentSettingFragment
                if (settingFragment == null) {
                    mAvatarEquipmentSettingFragment = AvatarEquipmentSettingFragment.newInstance(
                        giftRefer = "avatar_home", equipmentType = 0
                    )
                    addFragmentNow(
                        mAvatarEquipmentSettingFragment!!,
                        R.id.fragment_container_photo,
                        tag = "dialog:AvatarEquipmentSettingFragment"
                    )
                } else {
                    settingFragment.showEquipmentType(0)
                    childFragmentManager.beginTransaction().apply {
                        showFragment(mAvatarEquipmentSettingFragment!!)
                    }.commitNowAllowingStateLoss()
                }
                AvatarTracker.trackLabel("homepage_changeclothes_btn_click")
            }

            R.id.btn_photo -> {
                // The single photo always uses the current account's uid and is added with
                // addToBack false. The double photo below uses the page's uid, or an empty string
                // when it is null.
                mAvatarPhotoFragment = AvatarPhotoFragment.newInstance("singer_photo", AccountManager.getCurrentUidOrFallback())
                addFragment(
                    fragment = mAvatarPhotoFragment!!,
                    containerViewId = R.id.fragment_container_photo,
                    addToBack = false,
                    tag = "AvatarPhotoFragment"
                )
                AvatarTracker.trackLabel("homepage_photograph_btn_click")
            }

            R.id.btn_photo_both -> {
                mAvatarPhotoFragment =
                    AvatarPhotoFragment.newInstance("double_photo", mAvatarViewModel.uid ?: "")
                addFragment(
                    fragment = mAvatarPhotoFragment!!,
                    containerViewId = R.id.fragment_container_photo,
                    addToBack = true,
                    tag = "AvatarPhotoFragment"
                )
                AvatarTracker.trackLabel("homepage_photograph_btn_click")
            }

            R.id.btn_mall -> {
                showMall()
                AvatarTracker.trackLabel("homepage_mall_btn_click")
                // The tag is marked read and its click logged only when the tag was visible; the
                // read mark also needs an event id in the tag flow's current value.
                mViewBinding.btnMallTag.takeIf { it.isVisible() }?.run {
                    (mAvatarViewModel.avatarRepository.outerTagFlow.value)?.evtId?.let {
                        mAvatarViewModel.avatarRepository.markOuterTagRead(it)
                    }
                    AppLog.logEvent(
                        "avatar",
                        "tag_click",
                        hashMapOf("tag_name" to "mall_entrance_tag")
                    )
                }
            }

            R.id.btn_my_avatar -> {
                activity?.run {
                    // Opens a new home page for the current account, even when this page shows
                    // someone else.
                    AvatarHomeActivity.start(
                        this, AccountManager.getCurrentUidOrFallback(), extra = hashMapOf("refer" to "avatar_home")
                    )
                    AvatarTracker.trackLabel("homepage_myavatar_btn_click")
                }
            }

            R.id.avatar_back_btn -> {
                // While scaleAction is true and an equipment page exists, back is passed to that
                // page instead of closing the activity.
                if (mAvatarViewModel.scaleAction.value == true && mAvatarEquipmentSettingFragment != null) {
                    mAvatarEquipmentSettingFragment?.onBackPress(true)
                } else {
                    activity?.finish()
                }
            }

            R.id.btn_setting -> {
                AppLog.logLabelEvent("avatar", "homepage_setting_btn_click")
                ActivityUtils.getFragmentActivity(context)?.let {
                    AvatarSettingActivity.start(it)
                }
            }

            R.id.btn_share -> {
                try {
                    // getAvatarView creates the viewer if needed. Its screenshot is placed into
                    // the preview view, and the whole preview is drawn at its laid-out size into a
                    // new ARGB_8888 bitmap for the share dialog. A null capture skips the dialog
                    // but still logs the click, and a preview of zero width or height makes
                    // createBitmap throw, which the catch absorbs.
                    val bitmap = getAvatarView()?.captureScreenshot()
                    if (bitmap != null) {
                        mViewBinding.avatarPhotoPreviewView.setAvatarBitmap(bitmap)
                        val viewBitmap = Bitmap.createBitmap(
                            mViewBinding.avatarPhotoPreviewView.width,
                            mViewBinding.avatarPhotoPreviewView.height,
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(viewBitmap)
                        mViewBinding.avatarPhotoPreviewView.draw(canvas)
                        ActivityUtils.getFragmentActivity(context)?.showAvatarShareDialog(
                            viewBitmap,
                            0,
                            mAvatarViewModel.avatarRepository.profileLiveData.value?.otherUser?.screenName,
                            mAvatarViewModel.uid
                        )
                    }
                    AvatarTracker.trackLabel("homepage_share_btn_click")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /** The viewer once created (getAvatarView creates it), else null. */
    internal val avatarView: ZegoAvatarViewer?
        @JvmName("avatarViewValue") get() = avatarModelView

    /**
     * Creates the main viewer once. It is full width, with a height of 0 dp resolved by the H,
     * 9:16 ratio and pinned to the parent's bottom, so the height is width × 16 / 9; for example,
     * 1080 px wide gives 1920 px tall.
     */
    private fun getAvatarView(): ZegoAvatarViewer? {
        if (avatarModelView == null) {
            avatarModelView = ZegoAvatarViewer(requireContext())
            val lp = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, 0
            )
            lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            lp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            lp.dimensionRatio = "H, 9:16"
            mViewBinding.avatarModelViewContainer.addView(avatarModelView, lp)
        }
        return avatarModelView
    }


    /**
     * The second viewer fills its own container but is set to INVISIBLE, so it takes part in
     * layout without being seen; repeated calls return the same instance.
     */
    internal fun createTempAvatarView(): ZegoAvatarViewer? {
        if (avatarTempModelView == null) {
            avatarTempModelView = ZegoAvatarViewer(requireContext())
            val lp = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            mViewBinding.avatarModelViewContainer2.addView(avatarTempModelView, lp)
            avatarTempModelView?.setVisibility(View.INVISIBLE)
        }
        return avatarTempModelView
    }

    /**
     * The second step of the clip chain. A null helper ends the chain at once and saves whatever
     * paths the map holds, which is none when called from the collector. t1 times each clip and t0
     * times the whole chain.
     */
    internal fun createSecondGif(
        t1: Long,
        gifMap: ArrayMap<String, String>,
        t0: Long,
        characterHelper: CharacterHelper?
    ) {
        if (characterHelper == null) {
            mAvatarViewModel.saveAvatarProfileGif(gifMap)
            return
        }
        // Gender is read from the view model's helper, not the one passed in; when it is missing,
        // the camera config falls back to 1.
        val gender = mAvatarViewModel.mCharacterHelper?.getSdkConfig()?.gender
        val action2 = ClientConfigManager.xConfig.avatarMotion?.waveAnimate
        var t11 = t1
        // The whole-body camera is set first, and recording is scheduled 1.5 s later on the
        // viewer.
        avatarTempModelView?.setCameraByConfig(getWholeAvatarConfigStr(gender ?: 1))
        avatarTempModelView?.postDelayed({
            // Records only when the wave motion is configured and the manager reports it ready.
            // Otherwise the helper finishes and the map is saved without this clip.
            if (action2 != null && AvatarManager.instance.isMotionReady(action2)) {
                Timber.tag("CharacterHelper").logDebug("设置第2个动作-------action2==$action2")
                val waveAnimate = ClientConfigManager.xConfig.avatarMotion?.waveAnimate ?: "3"
                val animations = listOf(AvatarPaths.buildGifAnimation(waveAnimate, gender))
                // Each recorded file is renamed to whole_<motion>.<ext> and stored under the key
                // whole_<motion>. For example, /d/a.gif for motion 3 becomes /d/whole_3.gif, keyed
                // whole_3. A failed rename throws inside this callback. The completion callback
                // hands the map to the third step.
                avatarTempModelView?.recordFramePackByAnimations(animations.flatMap { it.animations }, 2, { code, id, path ->
                    val renamedPath = renameFileInFileSystem(path, action2, "whole")
                    Timber.tag("CharacterHelper").logDebug(
                        "recordSingleAnimation time=${System.currentTimeMillis() - t11} code = $code,id = $id,path = $path,renamedPath:$renamedPath"
                    )
                    t11 = System.currentTimeMillis()
                    gifMap["whole_$action2"] = renamedPath
                }, { _ ->
                    AppLog.logDevEventExtra(
                        "avatar_dev",
                        "create_avatar_gif",
                        hashMapOf("privId" to action2.toString(), "step" to "second")
                    )
                    createThirdGif(t11, gifMap, t0, characterHelper)
                })
                // Returning here leaves finishing the helper and saving the map to the third step.
                return@postDelayed
            }
            characterHelper.finishGifRecord()
            mAvatarViewModel.saveAvatarProfileGif(gifMap)
        }, 1500L)
    }

    /**
     * The third step records the profile motion the same way. Only its completion callback saves
     * the map, finishes the helper and releases and drops the off-screen viewer, so the next
     * request builds a new viewer.
     */
    private fun createThirdGif(
        t11: Long,
        gifMap: ArrayMap<String, String>,
        t0: Long,
        characterHelper: CharacterHelper
    ) {
        var t111 = t11
        val gender = mAvatarViewModel.mCharacterHelper?.getSdkConfig()?.gender
        val action3 = ClientConfigManager.xConfig.avatarMotion?.profileAnimate
        Timber.tag("CharacterHelper").logDebug("设置第3个动作-------action3==$action3")
        // The list is built even when action3 is null, using 3, but it is only used when action3
        // is non-null and ready.
        val gifAnimationBean3 = listOf(AvatarPaths.buildGifAnimation(action3 ?: "3", gender))
        avatarTempModelView?.post {
            // If the profile motion is missing or not ready, the map is saved with only the
            // earlier clips and the viewer is kept.
            if (action3 != null && AvatarManager.instance.isMotionReady(action3)) {
                avatarTempModelView?.recordFramePackByAnimations(gifAnimationBean3.flatMap { it.animations }, 2, { code, id, path ->
                    val renamedPath = renameFileInFileSystem(path, action3, "whole")
                    Timber.tag("CharacterHelper").logDebug(
                        "recordSingleAnimation time=${System.currentTimeMillis() - t111} code = $code,id = $id,path = $path,renamedPath:$renamedPath"
                    )
                    t111 = System.currentTimeMillis()
                    gifMap["whole_$action3"] = renamedPath
                }, { allFinishCode ->
                    Timber.tag("CharacterHelper").logDebug(
                        "recordAnimations time:${System.currentTimeMillis() - t0} allFinishCode = $allFinishCode ${Thread.currentThread().name}"
                    )
                    AppLog.logDevEventExtra(
                        "avatar_dev",
                        "create_avatar_gif",
                        hashMapOf("privId" to action3.toString(), "step" to "second")
                    )
                    mAvatarViewModel.saveAvatarProfileGif(gifMap)
                    // The release is posted again, so it runs after the completion callback has
                    // returned rather than inside it.
                    avatarTempModelView?.post {
                        characterHelper.finishGifRecord()
                        avatarTempModelView?.release()
                        avatarTempModelView = null
                    }
                })
                return@post
            }
            characterHelper.finishGifRecord()
            mAvatarViewModel.saveAvatarProfileGif(gifMap)
        }
    }

    /**
     * Renames the file on disk and returns the new path. An empty path from renameFilePath, which
     * happens when there is no parent directory, returns an empty string without touching the
     * file; a failed rename throws IOException.
     */
    internal fun renameFileInFileSystem(originalPath: String, motionId: String, type: String): String {
        val newPath = renameFilePath(originalPath, motionId, type)
        if (newPath.isEmpty()) {
            return ""
        }
        if (!File(originalPath).renameTo(File(newPath))) {
            throw IOException("Failed to rename $originalPath to $newPath")
        }
        return newPath
    }

    /**
     * Builds <type>_<motionId>.<ext> in the same folder from the text after the last dot. A name
     * without a dot keeps the whole name as its extension, because substringAfterLast then returns
     * the whole string; for example, clip becomes whole_3.clip.
     */
    private fun renameFilePath(path: String, motionId: String, type: String): String {
        val fileName = File(path).name
        val newName = "${type}_$motionId.${fileName.substringAfterLast(".")}"
        return File(path).parentFile?.resolve(newName)?.path ?: ""
    }

    /**
     * Shows a non-cancelable loading dialog, which the save result observer dismisses. The
     * selection comes from the temporary dress-up choice, falling back to the stored avatar's
     * choice; the expire config comes only from the temporary one.
     */
    internal fun saveAvatarConfigToServer() {
        ActivityUtils.getFragmentActivity(context)?.let {
            LoadingDialog.showSafely(it, cancelable = false)
        }
        val sdkConfig = mAvatarViewModel.mCharacterHelper?.getSdkConfig()
        val selectedConfig = mAvatarDressUpViewModel.tempAvatarSelectedConfig
            ?: mAvatarViewModel.myCurAvatarData?.selected
        val selectedExpireConfig = mAvatarDressUpViewModel.tempAvatarSelectedExpireConfig
        try {
            // The selected hair colour is a JSON array string. If its formatted first entry is
            // non-blank and the SDK config has no colour or a different one, the mismatch is
            // logged and the SDK config's hair colour is set to the selection for both of its
            // arguments. Parse errors are caught, so a malformed value leaves the config
            // unchanged.
            val hairColor = selectedConfig?.getValueByKey("avatar_3d_hair_color")
            if (!hairColor.isNullOrBlank()) {
                val avatarHairColor = sdkConfig?.hairColor
                val selectHairColor = ColorUtils.formatColor(JSONArray(hairColor).optString(0))
                // make sure the saved sdk config carries the selected hair color
                if (!selectHairColor.isBlank() && (avatarHairColor.isNullOrBlank() || avatarHairColor != selectHairColor)) {
                    AppLog.logEvent(
                        "app_buginfo",
                        "save_avatar_check_hair",
                        hashMapOf(
                            "hairColor" to hairColor,
                            "selectHairColor" to selectHairColor,
                            "avatarHairColor" to avatarHairColor.toString()
                        )
                    )
                    sdkConfig?.setHairColor(selectHairColor, selectHairColor)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The three parts go into one JSONObject; on Android, put with a null value removes the
        // key, so absent parts are left out of the saved map.
        val configJson = JSONObject()
        Timber.tag("avatar_tag").logDebug("saveAvatarConfigToServer,before : sdk_config====$sdkConfig")
        configJson.put("sdk_config", sdkConfig)
        configJson.put("selected", selectedConfig)
        configJson.put("selected_expire", selectedExpireConfig)
        // Saves that come from chat also carry the cid value from extra.
        if (mAvatarViewModel.extra["refer"] == "chat") {
            configJson.put("dm_cid", mAvatarViewModel.extra["cid"])
        }
        // The nested JSON is turned into plain maps and lists for the save view model, and the
        // same map's text is tracked.
        val configMap = jsonObjectToHashMap(configJson)
        mAvatarSaveViewModel.saveAvatarConfig(configMap)
        AvatarTracker.trackSave(configMap.toString())
    }

    /**
     * Recursively turns nested objects into maps and arrays into lists through toList; every other
     * value, including JSONObject.NULL, is stored as it is.
     */
    private fun jsonObjectToHashMap(jsonObject: JSONObject): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        val keys = jsonObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = jsonObject.get(key)
            if (value is JSONObject) {
                map[key] = jsonObjectToHashMap(value)
            } else if (value is JSONArray) {
                map[key] = value.toList()
            } else {
                map[key] = value
            }
        }
        return map
    }

    /**
     * Rebuilds the current resource from the helper's SDK config and the temporary selections. It
     * is stored as curResource and in the gender slot: gender 1 writes manResource, any other
     * value writes womanResource. The temporary resource gets only the SDK config.
     */
    private fun updateAvatarConfig() {
        val resource = MyResource(
            AvatarJSONObject(mAvatarViewModel.mCharacterHelper?.getSdkConfig().toString()),
            AvatarCurrentSelectObject(mAvatarDressUpViewModel.tempAvatarSelectedConfig.toString()),
            AvatarSelectedExpireObject(mAvatarDressUpViewModel.tempAvatarSelectedExpireConfig.toString())
        )
        mAvatarDressUpViewModel.avatarData?.tempResource?.sdkConfig =
            AvatarJSONObject(mAvatarViewModel.mCharacterHelper?.getSdkConfig().toString())
        mAvatarDressUpViewModel.avatarData?.curResource = resource
        if (mAvatarDressUpViewModel.gender == 1) {
            mAvatarDressUpViewModel.avatarData?.manResource = resource
        } else {
            mAvatarDressUpViewModel.avatarData?.womanResource = resource
        }
    }


    /**
     * For whitelisted users, shows the mall hint until the stored flag is set. The flag is written
     * as soon as the hint is shown, so the hint does not come back even if it was never tapped.
     */
    private fun tryShowHintFirstTime() {
        if (AccountManager.currentUser?.isInWhiteList() == true && !StoragePrefs.defaultPrefs.getBoolean(
                "first_show_avatar_makeup",
                false
            )
        ) {
            mViewBinding.hintMallBubble.setVisibleOrGone(true)
            mViewBinding.hintMallBubble.setOnClickListener {
                mViewBinding.hintMallBubble.setVisibleOrGone(false)
            }
            AppLog.logEvent(
                "avatar",
                "new_user_guide_show",
                hashMapOf("guide_type" to "mainpage_guide")
            )
            StoragePrefs.defaultPrefs.applyPut {
                putBoolean("first_show_avatar_makeup", true)
            }
        }
    }

    /**
     * Uses the same create-or-show pattern as make-up, on equipment type 1. A new page gets privId
     * only when it is not blank; an existing page always gets it, even when it is null.
     */
    internal fun showMall(privId: String? = null) {
        val settingFragment = mAvatarEquipmentSettingFragment
        if (settingFragment == null) {
            mAvatarEquipmentSettingFragment = AvatarEquipmentSettingFragment.newInstance(
                giftRefer = "avatar_home", equipmentType = 1
            )
            addFragmentNow(
                mAvatarEquipmentSettingFragment!!,
                R.id.fragment_container_photo,
                tag = "dialog:AvatarEquipmentSettingFragment"
            )
            if (!privId.isNullOrBlank()) {
                mAvatarEquipmentSettingFragment?.showEquipmentType(1, privId)
            }
        } else {
            childFragmentManager.beginTransaction().apply {
                showFragment(mAvatarEquipmentSettingFragment!!)
            }.commitNowAllowingStateLoss()
            mAvatarEquipmentSettingFragment?.showEquipmentType(1, privId)
        }
    }

    fun isSettingShow(): Boolean {
        // True only when the equipment page exists, is visible and is added.
        return (mAvatarEquipmentSettingFragment?.isVisible == true) && (mAvatarEquipmentSettingFragment?.isAdded == true)
    }


    /**
     * Whole-body camera: distance 4 for every gender, vertical offset 1.0 for gender 1 and 0.9
     * otherwise, serialized with Gson for the viewer's setCameraByConfig.
     */
    private fun getWholeAvatarConfigStr(gender: Int): String {
        val avatarConfig = AvatarCameraConfigData()
        avatarConfig.config.apply {
            distance = 4.0f
        }
        avatarConfig.config.apply {
            if (gender == 1) {
                verticalOffset = 1.0f
            } else {
                verticalOffset = 0.9f
            }
        }
        return GsonManager.instance.gson().toJson(avatarConfig)
    }

    /**
     * Half-body camera, closer than the whole-body one: gender 1 uses distance 2.0 and offset 1.6,
     * any other gender uses 1.7 and 1.45.
     */
    internal fun getHalfAvatarConfigStr(gender: Int): String {
        val avatarConfig = AvatarCameraConfigData()
        if (gender == 1) {
            avatarConfig.config.apply {
                distance = 2.0f
            }
            avatarConfig.config.apply {
                verticalOffset = 1.6f
            }
        } else {
            avatarConfig.config.apply {
                distance = 1.7f
            }
            avatarConfig.config.apply {
                verticalOffset = 1.45f
            }
        }
        Timber.tag("avatar_tag").logDebug("verticalOffset--------" + avatarConfig.config.verticalOffset)
        return GsonManager.instance.gson().toJson(avatarConfig)
    }


    /**
     * Starts the shared loader with a status callback and a progress callback. Status updates are
     * dropped once the fragment is detached or finished; otherwise they are applied on the main
     * thread, after which the loader's isStartDownload flag is reset. Progress goes through the
     * fragment's lifecycleScope to the view model, which feeds avatarLoadProgressFlow.
     */
    fun loadData() {
        val avatarLoader = AvatarManager.instance.getLoader()

        val callback: (AvatarResult) -> Unit = { status ->
            if (isAdded && !isFinished()) {
                runOnMainThread {
                    updateToAvatarStatus(avatarLoader, status, this@AvatarHomeFragment)
                    avatarLoader.isStartDownload = false
                }
            }
        }

        val progressCallback: (Int) -> Unit = { progress ->
            lifecycleScope.launchScoped {
                mAvatarViewModel.updateProgress(progress)
            }
        }

        // the loader only keeps weak references, so the callbacks die with this fragment
        stateCallbackRef = WeakReference(callback)
        progressCallbackRef = WeakReference(progressCallback)

        // Both references are read right after they are created, while the local lambdas still
        // hold them, so the loader receives non-null callbacks.
        avatarLoader.load(
            params = hashMapOf("refer" to "full_download_page"),
            callback = stateCallbackRef?.get(),
            progressCallback = progressCallbackRef?.get()
        )
    }


    /**
     * Detaches both viewers from the helper before removing and releasing them, then releases the
     * shared loader and clears the callback references. Nulling the viewers lets getAvatarView and
     * createTempAvatarView build fresh ones for a later view.
     */
    override fun onDestroyView() {
        mAvatarViewModel.mCharacterHelper?.detachViewer(avatarModelView)
        avatarModelView?.removeAllCharacter()
        mViewBinding.avatarModelViewContainer.removeView(avatarModelView)
        avatarModelView?.release()
        avatarModelView = null
        mAvatarViewModel.mCharacterHelper?.detachViewer(avatarTempModelView)
        avatarTempModelView?.removeAllCharacter()
        mViewBinding.avatarModelViewContainer2.removeView(avatarTempModelView)
        avatarTempModelView?.release()
        avatarTempModelView = null
        AvatarManager.instance.getLoader().release()
        stateCallbackRef?.clear()
        progressCallbackRef?.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The tip dialog is not tied to the view, so it is dismissed here; any error during
        // dismissal is caught and printed.
        super.onDestroy()
        try {
            if (mKaraTipDialog != null && mKaraTipDialog!!.isShowing) {
                mKaraTipDialog!!.dismiss()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun bindingView(): FragmentAvatarHomeBinding =
        FragmentAvatarHomeBinding.inflate(layoutInflater)

}
