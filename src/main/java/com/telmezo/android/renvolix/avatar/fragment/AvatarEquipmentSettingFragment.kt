/*
 * Hosts the avatar dress-up screen, either as a full page or as a gift-panel mall, usually wrapped
 * in a dialog. onViewCreated reads the arguments, passes them to the shared view models and starts
 * data requests. initObserver then starts one lifecycle-bound collector per view-model flow, and
 * those collectors redraw the tabs, dialogs, camera and preview. The gift panel's top binding
 * carries a preview avatar. That avatar is driven by a CharacterHelper stored in
 * AvatarHomeViewModel, which the profile observer creates and dismiss releases. Leaving goes
 * through onBackPress: first an expiry check, then a restore of the online config when in the
 * mall, then a prompt if there are unsaved edits.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.avatar.dialog.AvatarClothesEggGiftDetailDialog
import com.telmezo.android.renvolix.avatar.bean.AvatarClothesEggDetailBean
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.bean.AvatarBodyPosition
import com.telmezo.android.renvolix.avatar.bean.AvatarProfile
import com.telmezo.android.renvolix.avatar.control.CharacterHelper
import com.telmezo.android.renvolix.common.log.DebugLog
import com.zego.avatar.IZegoAvatarCharacterCallback
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.telmezo.android.renvolix.avatar.activity.AvatarHomeActivity
import com.telmezo.android.renvolix.avatar.avatarself.fragment.AvatarFaceHomeFragment
import com.telmezo.android.renvolix.avatar.avatarself.viewmodel.AvatarDressUpViewMode
import com.telmezo.android.renvolix.avatar.bean.AvatarJSONObject
import com.telmezo.android.renvolix.avatar.dialog.AvatarClothesSingleGiftEasyDetailDialog
import com.telmezo.android.renvolix.avatar.manager.AvatarResult
import com.telmezo.android.renvolix.avatar.viewmodel.AvatarEquipmentViewModel
import com.telmezo.android.renvolix.avatar.viewmodel.AvatarHomeViewModel
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.dialog.KaraConfirmDialog
import com.telmezo.android.renvolix.common.dialog.KaraTipDialog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentAvatarEquipmentSettingBinding
import com.telmezo.android.renvolix.databinding.LayoutAvatarClothesMallOutsideHomeBinding
import com.telmezo.android.renvolix.section.ktv.choose.FragmentInDialogFragment
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.LoadingDialogHelper
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.looprequest.UnreadStatusPoller
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.basic.utils.PokeStatusBarHelper
import analytics.AnalyticsTracker
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import com.telmezo.android.renvolix.utils.launchAndRepeatWithVLF

/**
 * 装扮界面
 */
class AvatarEquipmentSettingFragment : Hilt_AvatarEquipmentSettingFragment<FragmentAvatarEquipmentSettingBinding>() {


    /**
     * 观察商城页状态
     */
    private suspend fun observeMallPageState(minActiveState: Lifecycle.State) {
        // repeatOnLifecycle starts the block each time the view lifecycle reaches minActiveState
        // and cancels it when the lifecycle drops below that state. The page-state collection is
        // therefore restarted on every return to that state.
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(state = minActiveState) {
            viewModel.equipmentSettingMallPageState.collect(GiftStubCollector(this@AvatarEquipmentSettingFragment))
        }
    }

    /**
     * There is no lifecycle gating here. It only runs inside repeatInitObserver, whose job is kept
     * in avatarViewJob so that dismiss can stop profile updates before it releases the character
     * helper.
     */
    private suspend fun observeAvatarProfile() {
        homeViewModel.avatarRepository.avatarProfileFlow().collect(
            AvatarProfileCollector(
                this
            )
        )
    }

    /**
     * Turns each profile emission into the gift preview's background and character. It holds the
     * fragment strongly for as long as the collection runs.
     */
    private class AvatarProfileCollector(private val fragment: AvatarEquipmentSettingFragment) :
        FlowCollector<AvatarProfile?> {
        override suspend fun emit(value: AvatarProfile?) = applyAvatarProfile(value)

        private suspend fun applyAvatarProfile(value: AvatarProfile?) {

            // A mall source of 0 (the value of SOURCE_AVATAR_HOME) means the avatar home page,
            // where this preview isn't shown, so the emission is dropped without touching the
            // views.
            if (fragment.viewModel.mallSource.value == 0) {
                return
            }

            if (value != null) {

                DebugLog.logDebug(
                    Logger2.tag("avatar_tag"),
                    "avatarProfileFlow eq " + value.myResource?.sdkConfig.toString()
                )

                // mAvatarGiftTopBinding can be null until the gift header is bound, so both the
                // background and the viewer below are skipped while it is absent.
                fragment.mAvatarGiftTopBinding?.avatarClothesMallGiftAvatarBg?.apply {
                    loadStaticImageWithDefaults(
                            value.avatar3dBgUrl,
                            placeHolder = R.drawable.icon_pop_star_def
                        )
                }

                // A profile without an avatar config updates only the background.
                value.myAvatarConfig?.apply {

                    if (fragment.homeViewModel.mCharacterHelper == null) {
                        //如果已经有中间态 避免替换
                        fragment.homeViewModel.mCharacterHelper = CharacterHelper()
                    }

                    // The config is loaded on every emission, including into a helper that already
                    // existed, so the latest profile always wins.
                    fragment.homeViewModel.mCharacterHelper?.loadAvatarConfig(
                        avatarConfig = this,
                        tag = "equipment"
                    )

                    fragment.homeViewModel.mCharacterHelper?.apply {
                        // The viewer is attached only once per helper. Later emissions reload the
                        // config but skip setAvatarView, so the view is not attached twice and the
                        // wear record is not retried.
                        if (!isCharacterInViewer()) {
                            fragment.mAvatarGiftTopBinding?.avatarClothesMallGiftPreviewZego.apply {
                                if (this != null) {
                                    setAvatarView(this, CharacterShowCallback(fragment))

                                    fragment.homeViewModel.afterAvatarViewInitTryWearRecord()
                                }
                            }
                        }
                    }

                }
            }
        }

        /**
         * When the character first appears, it moves the camera to the small_whole2 framing used
         * by the equipment preview.
         */
        private class CharacterShowCallback(private val fragment: AvatarEquipmentSettingFragment) :
            IZegoAvatarCharacterCallback {
            override fun onShow() {
                fragment.homeViewModel.switchCamera(AvatarBodyPosition.small_whole2, false)
            }
        }

    }

    /**
     * 观察商城来源
     */
    private suspend fun observeMallSource(minActiveState: Lifecycle.State) {
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(state = minActiveState) {
            viewModel.mallSource.collect(VisibilityCollector(this@AvatarEquipmentSettingFragment))
        }
    }


    /**
     * Reframes the preview camera when a new body position arrives. Only the position (first) is
     * read; the Boolean in the pair isn't used here.
     */
    private class CameraConfigCollector(private val fragment: AvatarEquipmentSettingFragment) :
        FlowCollector<Pair<AvatarBodyPosition, Boolean>> {
        override suspend fun emit(value: Pair<AvatarBodyPosition, Boolean>) =
            applyCameraConfig(value)

        private suspend fun applyCameraConfig(value: Pair<AvatarBodyPosition, Boolean>) {
            fragment.mAvatarGiftTopBinding?.apply {
                avatarClothesMallGiftPreviewZego?.apply {

                    // If there is no helper or no gender yet, gender 1 is used to pick the framing
                    // config.
                    val gender =
                        fragment.homeViewModel.mCharacterHelper?.gender2 ?: 1

                    // The camera is compared with the position id, and an equal id returns early
                    // so the camera isn't reset. Example: camera "half" with an incoming
                    // "small_whole2" uses getAvatarEquipmentSmallWholeConfigStr(gender).
                    val bodyPart =
                        if (camera != value.first.id) {
                            //不同才设置
                            when (value.first.id) {
                                "small_whole" -> fragment.homeViewModel.getAvatarHomeSmallWholeConfigStr(
                                    gender
                                )
                                "half" -> fragment.homeViewModel.getAvatarHomeSmallHalfConfigStr(
                                    gender
                                )
                                "small_whole2" -> fragment.homeViewModel.getAvatarEquipmentSmallWholeConfigStr(
                                    gender
                                )
                                "home_whole" -> fragment.homeViewModel.getAvatarHomeConfigStr(
                                    gender
                                )
                                else -> {
                                    // Ids outside the four known ones are passed to
                                    // setCameraByConfig as the config string itself.
                                    value.first.id
                                }
                            }
                        } else {
                            return
                        }

                    // When a config getter yields null, the camera keeps its current setting.
                    if (bodyPart != null) {
                        setCameraByConfig(bodyPart)
                    }
                }
            }
        }
    }

    /**
     * Both view models are scoped to the activity, so their state outlives this fragment and is
     * shared with the activity's other fragments.
     */
    val viewModel: AvatarEquipmentViewModel by activityViewModels()

    val homeViewModel: AvatarHomeViewModel by activityViewModels()

    /**
     * Holds the job running the profile observer. It is set in initObserver and cancelled and
     * cleared by dismiss for the gift panel.
     */
    private var avatarViewJob: Job? = null

    var hasReportOuterTag = false

    var hasGiftPreviewAvatarInit = false

    /**
     * Set once the egg animation reports the hatch step. While it is set, further step texts blank
     * the egg name; openEgg clears it.
     */
    var hasShowEggDialog = false

    companion object {
        const val SOURCE_AVATAR_HOME: Int = 0
        const val SOURCE_AVATAR_GIFT: Int = 1

        const val EQUIPMENT_SELF: Int = 0
        const val EQUIPMENT_MALL: Int = 1

        /**
         * These equal the page-state values 0 and 1 that onGiftGroupSingleChangeClick toggles
         * between.
         */
        const val MALL_GROUP: Int = 0
        const val MALL_SINGLE: Int = 1

        const val TAG_DIALOG = "dialog:AvatarEquipmentSettingFragment"

        /**
         * Wraps the fragment in a FragmentInDialogFragment, which makes that dialog the parent
         * fragment that dismiss later closes.
         */
        fun createDialog(
            giftRefer: String,
            users: List<User>?,
            mv: MV?,
            extra: HashMap<String, String>?,
            equipmentType: Int,
            selectUid: String?,
            mallType: Int
        ): FragmentInDialogFragment {
            return FragmentInDialogFragment(
                newInstance(
                    giftRefer = giftRefer,
                    users = users,
                    mv = mv,
                    extra = extra,
                    equipmentType = equipmentType,
                    selectuid = selectUid,
                    mallType = mallType
                )
            )
        }

        /**
         * With defaults, this opens the mall tab of the group gift page with no users, no MV and
         * no selected uid.
         */
        fun newInstance(
            giftRefer: String,
            users: List<User>? = null,
            mv: MV? = null,
            extra: HashMap<String, String>? = null,
            equipmentType: Int = EQUIPMENT_MALL,
            selectuid: String? = null,
            mallType: Int = MALL_GROUP,
        ): AvatarEquipmentSettingFragment {
            // 过滤掉当前用户
            val filterUsers = ArrayList<User>().apply {
                // A null list is stored as an empty list, not null, so onViewCreated never sees
                // null for "user_list" from this factory.
                users?.let {
                    addAll(it.filter { u -> u.uid != AccountManager.currentUser?.uid })
                }
            }
            // Every argument key written here is read back in onViewCreated, so the key strings in
            // both places must stay the same.
            return AvatarEquipmentSettingFragment().apply {
                arguments = Bundle().apply {
                    putString("gift_refer", giftRefer)
                    putSerializable("user_list", filterUsers)
                    putString("UID", selectuid)
                    putSerializable("EXTRA", extra)
                    putParcelable("MV", mv)
                    putInt("equipment_type", equipmentType)
                    putInt("mall_type", mallType)
                }
            }
        }
    }

    val avatarAdjustViewMode: AvatarDressUpViewMode by activityViewModels()

    /**
     * This is true only while the fragment is attached and its visibility extension reports it as
     * shown.
     */
    fun checkVisible(): Boolean {
        return isAdded && isVisible
    }

    // The gift panel header's buttons (bound in VisibilityCollector).
    fun onGiftPreviewClick() = modifyAvatarVisible(true)

    fun onGiftCloseClick() = dismiss()

    /**
     * Opens the chip page through the same view-model call as the equipment_setting_chip button.
     */
    fun onGiftChipClick() = homeViewModel.showAvatarChipPage()

    fun onGiftAvatarClosePreviewClick() = modifyAvatarVisible(false)

    /** Switches the gift mall between its group (0) and single (1) pages. */
    fun onGiftGroupSingleChangeClick() =
        viewModel.changeGiftMallGroupSingle(if (viewModel.equipmentSettingMallPageState.value == 1) 0 else 1)

    /**
     * Closes the fragment. For the gift panel it also takes down the preview avatar and resets the
     * mall state held in the shared view models.
     */
    fun dismiss() {
        // When the activity is gone or finishing, nothing is done, so there is no fragment
        // transaction on a dead host.
        if (activity == null || requireActivity().isFinishing || requireActivity().isDestroyed) {
            return
        }
        // The profile job is cancelled first so that no late emission recreates a helper or
        // reattaches a viewer after the release. The helper is then set to null so that the next
        // opening builds a fresh one.
        if (viewModel.isGiftPanel()) {
            avatarViewJob?.cancel()
            avatarViewJob = null
            homeViewModel.mCharacterHelper?.getAvatarViewer()?.release()
            homeViewModel.mCharacterHelper?.release()
            homeViewModel.mCharacterHelper = null
            homeViewModel.resetAvatarEquipment(true)
            viewModel.resetCurrentSingleFilter()
            viewModel.isGiftAvatarVisible = false
            viewModel.clearSingleSnapshot()
        }
        // A nested fragment is removed through its parent's child manager, and a top-level one
        // through the activity's manager.
        val f = if (this.parentFragment != null) this.parentFragment?.childFragmentManager else this.activity?.supportFragmentManager
        f?.beginTransaction()?.apply {
            // There is no enter animation (0); the exit animation slides the page out to the
            // bottom.
            setCustomAnimations(0, R.anim.k_slide_out_bottom)
            remove(this@AvatarEquipmentSettingFragment)
            commit()
        }
        // When hosted by createDialog's dialog, that dialog is closed too, allowing state loss so
        // it also works after state has been saved.
        if (this.parentFragment is DialogFragment) {
            (this.parentFragment as DialogFragment).dismissAllowingStateLoss()
        }
    }

    /**
     * finish is passed on to hideEquipmentSetting. jumpToMall switches to the mall tab instead of
     * hiding the page, which is how the mall tab button reuses this flow.
     */
    fun onBackPress(finish: Boolean = false, jumpToMall: Boolean = false){
        // An expired item that is still worn shows its own dialog and stops the back flow here.
        if (checkExpire(finish)) return
        // In the mall, the callback runs from the character's config callback when an online
        // config exists for the current gender and a character helper is present; otherwise it
        // runs at once. It runs whether or not applying the config succeeded.
        checkLeaveFromMall {
            // The prompt appears only on the self tab when the dress-up view model reports edits
            // to the look or the gender.
            if (viewModel.isInSelf() &&
                (avatarAdjustViewMode.isModify() || avatarAdjustViewMode.isModifyGender())
            ) {
                val activity = ActivityUtils.findFragmentActivity(context)
                if (activity != null) {
                    // The first action is empty, so "continue making" just closes the dialog and
                    // keeps the page. The second action discards the edits and leaves.
                    KaraConfirmDialog(
                        activity,
                        getString(R.string.avatar_tip_account_not_save),
                        getString(R.string.avatar_tip_account_not_save_content),
                        getString(R.string.avatar_tip_continue_making),
                        {

                        },
                        {
                            if (jumpToMall) {
                                viewModel.showMall()
                            } else {
                                viewModel.resetFilter()
                                viewModel.stopTimer()
                                homeViewModel.hideEquipmentSetting(finish)
                            }
                        }
                    ).show()
                }
            } else {
                if (jumpToMall) {
                    viewModel.showMall()
                } else {
                    // Unlike the confirmed-discard path, a plain leave also clears the activity
                    // banner before hiding.
                    homeViewModel.showActivityBanner(null)
                    viewModel.resetFilter()
                    viewModel.stopTimer()
                    homeViewModel.hideEquipmentSetting(finish)
                }
            }
        }
    }

    /**
     * Every branch calls the callback with true, and the callers ignore the argument.
     */
    private fun checkLeaveFromMall(callback: (Boolean) -> Unit) {
        if (viewModel.isInMall()) {
            // This fetches the online config for the online gender, so leaving the mall puts back
            // the saved look in place of any try-on.
            val jsonObject: AvatarJSONObject? = avatarAdjustViewMode.getOnLineAdkConfig(
                avatarAdjustViewMode.getOnlineGender()
            )
            val helper = homeViewModel.mCharacterHelper
            if (jsonObject != null && helper != null) {
                // The result of applying the config is ignored; the callback runs either way.
                helper.setMakeupConfigWithCallback(jsonObject, "face-check-leave") { success ->
                    callback(true)
                }
            } else {
                callback(true)
            }
        } else {// 非商城界面
            callback(true)
        }
    }

    var mAvatarFaceFragment : AvatarFaceHomeFragment? = null

    /**
     * The gift panel header binding. Every use in this class is null-safe because it may not have
     * been assigned.
     */
    var mAvatarGiftTopBinding: LayoutAvatarClothesMallOutsideHomeBinding? = null

    var mAvatarMallFragment: AvatarMallFragment? = null

    /**
     * Called once from onViewCreated after initView. Most collectors run from STARTED; page-state
     * tab switching runs from CREATED, and the chip count runs from RESUMED.
     */
    private fun initObserver(){
        repeatLifecycleStart { repeatLifecycleObserverMallPage() }
        repeatLifecycleCreated { repeatLifecycleObserverEquipmentSettingPage() }
        repeatLifecycleStart { repeatLifecycleClothesChip() }
        repeatLifecycleStart { repeatSynthesizeSuccess() }
        repeatLifecycleStart { sendEggRepeat() }

        repeatLifecycleStart{singleDialogObserverRepeat()}
        repeatLifecycleStart{singleDialogWithIconObserverRepeat()}

        // Each refresh of the single shop forces the single page.
        repeatLifecycleStart { viewModel.shopSingleRefreshFlow.collect {
            viewModel.changeGiftMallGroupSingle(MALL_SINGLE)
        }}
        repeatLifecycleStart{selectMallRepeat()}
        repeatLifecycleStart{repeatLifecycleShowChipPage()}
        repeatLifecycleStart{repeatLifecycleChangeIndexTab()}
        repeatLifecycleStart{changeInstructionPageTabRepeat()}
        // Both LiveData observers are bound to the view lifecycle, so they stop when the view is
        // destroyed.
        UnreadStatusPoller.liveData.observe(viewLifecycleOwner){
            viewModel.updateAvatarFragmentChip(it?.generalFragmentNum)
        }

        avatarAdjustViewMode.avatarInitLiveData.observe(viewLifecycleOwner){
                   // When avatar init data arrives, the repository's avatar data is copied into
                   // the dress-up view model and the loading dialog opened in onViewCreated is
                   // refreshed.
                   avatarAdjustViewMode.avatarData = viewModel.avatarRepository.getAvatarData()
                   LoadingDialogHelper.instance.refreshLoading()
        }
        repeatLifecycleStart { initRepeat() }
        repeatLifecycleResumed { repeatChipNum() }
        repeatLifecycleStart { repeatCamera() }
        // The job is kept so that dismiss can cancel the profile observer on its own, without
        // touching the other collectors.
        avatarViewJob = repeatLifecycleStart { repeatInitObserver() }
        repeatLifecycleStart { repeatGiftPanelSelectUser() }
        repeatLifecycleStart { repeatMallActivityBanner() }
        repeatLifecycleStart { repeatLifecycle() }
    }

    // Each block runs while the view lifecycle is at least at the state and is cancelled below it.
    private fun repeatLifecycleStart(block: suspend CoroutineScope.() -> Unit): Job =
        launchAndRepeatWithVLF(Lifecycle.State.STARTED, block)

    private fun repeatLifecycleCreated(block: suspend CoroutineScope.() -> Unit): Job =
        launchAndRepeatWithVLF(Lifecycle.State.CREATED, block)

    private fun repeatLifecycleResumed(block: suspend CoroutineScope.() -> Unit): Job =
        launchAndRepeatWithVLF(Lifecycle.State.RESUMED, block)

    // The collectors initObserver starts, each with the collector written for its flow.
    private suspend fun repeatLifecycleObserverMallPage(): Unit =
        viewModel.equipmentSettingMallPageState.collect(GiftStubCollector(this))

    /**
     * Tab changes are collected from CREATED on, so a tab switch requested while the page is
     * stopped is still applied.
     */
    private suspend fun repeatLifecycleObserverEquipmentSettingPage(): Unit =
        viewModel.equipmentSettingPageState.collect(TabSwitchCollector(this))

    private suspend fun repeatLifecycleClothesChip(): Unit =
        viewModel.showClothesChipDetailDialog.collect(ChipDetailCollector(this))

    private suspend fun repeatSynthesizeSuccess(): Unit =
        viewModel.showClothesSynthesizeFragmentSuccessDialog.collect(SynthesizeDialogEmitter(this))

    private suspend fun sendEggRepeat(): Unit = viewModel.showAvatarSendEggDetailDialog.collect(EggDetailEmitter(this))

    private suspend fun singleDialogObserverRepeat(): Unit =
        viewModel.showAvatarSendSingleDialog.collect(SingleGiftDetailEmitter(this))

    /**
     * The detail dialog is shown only when a FragmentActivity can be found from the context;
     * otherwise the emission is dropped.
     */
    private suspend fun singleDialogWithIconObserverRepeat(): Unit =
        viewModel.showAvatarSendSingleDialogWithIcon.collect { imageInfo ->
            ActivityUtils.findFragmentActivity(context)?.let {
                AvatarClothesSingleGiftEasyDetailDialog.showWithImage(it, imageInfo)
            }
        }

    private suspend fun selectMallRepeat(): Unit = SelectMallCollector(this)

    private suspend fun repeatLifecycleShowChipPage(): Unit = ShowChipPageCollector(this)

    private suspend fun repeatLifecycleChangeIndexTab(): Unit = homeViewModel.switchMallTab.collect(ShowMallCollector(this))

    private suspend fun changeInstructionPageTabRepeat(): Unit =
        homeViewModel.showInstructionPage.collect(ViewDescriptionCollector(this))

    /** The coin shop jump, the mall's outer tags and the gift slot height, side by side. */
    private suspend fun initRepeat() {
        // coroutineScope keeps initRepeat suspended until all three children end, so cancelling
        // the STARTED job stops them together.
        coroutineScope {
            launch { GotoBuyCoinObserverCoroutine(this@AvatarEquipmentSettingFragment) }
            launch { AvatarRepositoryCollectCoroutine(this@AvatarEquipmentSettingFragment) }
            launch { viewModel.updateGiftSlotHeight.collect(GiftSlotPositionReporter(this@AvatarEquipmentSettingFragment)) }
        }
    }

    /**
     * Builds the collector and runs it through its invoke call.
     */
    private suspend fun repeatChipNum(): Unit = ShowChipNumCollect(this)()

    private suspend fun repeatCamera(): Unit = SwitchCameraCollect(this)()

    /** The avatar profile observer, which drives the preview viewer; dismiss cancels it. */
    private suspend fun repeatInitObserver(): Unit = observeAvatarProfile()

    private suspend fun repeatGiftPanelSelectUser(): Unit = GiftPanelSelectUserCollectCoroutine(this)

    private suspend fun repeatMallActivityBanner(): Unit = MallActivityBannerCollectCoroutine(this)

    private suspend fun repeatLifecycle() {
        coroutineScope { ScopeLaunchJob(this@AvatarEquipmentSettingFragment) }
    }

    /**
     * Switches the gift header between the preview avatar and the gift header. The flag is stored
     * first so the view model knows the current mode.
     */
    fun modifyAvatarVisible(visible: Boolean){
        viewModel.isGiftAvatarVisible = visible
        if (visible) {
            homeViewModel.mCharacterHelper?.let {
                // The viewer is attached only when the character isn't already in one, matching
                // the check in AvatarProfileCollector.
                if (!it.isCharacterInViewer()) {
                    mAvatarGiftTopBinding?.avatarClothesMallGiftPreviewZego?.let { previewView ->
                        it.setAvatarView(previewView,{
                            homeViewModel.switchCamera(AvatarBodyPosition.small_whole2, false)
                        })
                        homeViewModel.afterAvatarViewInitTryWearRecord()
                    }
                }
            }
            // In preview mode, the preview toggle is anchored to the bottom and right of the
            // preview view, and its top and left anchors are cleared.
            val params = mAvatarGiftTopBinding?.avatarClothesMallGiftToPreview?.layoutParams
            val lp: ConstraintLayout.LayoutParams? = if (params is ConstraintLayout.LayoutParams) params else null
            if (lp != null){
                lp.apply {
                    bottomToBottom = R.id.avatar_clothes_mall_gift_preview_view
                    topToTop = ConstraintLayout.LayoutParams.UNSET
                    leftToLeft = ConstraintLayout.LayoutParams.UNSET
                    rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                }
                mAvatarGiftTopBinding?.avatarClothesMallGiftToPreview?.layoutParams = lp
            }
            mAvatarGiftTopBinding?.apply {
                // All header controls are hidden, including the close and group/single buttons,
                // leaving only the avatar, its background and the close-preview button.
                avatarClothesMallGiftEggName?.setGone()
                avatarClothesMallGiftEggSVGA?.setGone()
                avatarClothesMallGiftChip?.setGone()
                avatarClothesMallGiftClose?.setGone()
                avatarClothesMallGiftTopBg?.setGone()
                avatarClothesMallGiftTitle?.setGone()
                avatarClothesMallGiftGroupSingleChange?.setGone()

                avatarClothesMallGiftPreviewZego?.setVisible()
                avatarClothesMallGiftAvatarBg?.setVisible()
                avatarClothesMallGiftAvatarClosePreview?.setVisible()
            }
        } else {
            // Leaving preview mode anchors the toggle back to the top of the avatar background and
            // the left of the parent; -1 clears the bottom anchor.
            val params = mAvatarGiftTopBinding?.avatarClothesMallGiftToPreview?.layoutParams
            val lp: ConstraintLayout.LayoutParams? = if (params is ConstraintLayout.LayoutParams) params else null
            if (lp != null){
                lp.apply {
                    topToTop = R.id.avatar_clothes_mall_gift_avatar_bg
                    bottomToBottom = -1
                    leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    rightToRight = ConstraintLayout.LayoutParams.UNSET
                }
                mAvatarGiftTopBinding?.avatarClothesMallGiftToPreview?.layoutParams = lp
            }
            // The header is redrawn for the current page: a state of MALL_SINGLE gives the single
            // layout, and any other state gives the group layout.
            modifyGiftView(viewModel.equipmentSettingMallPageState.value == MALL_SINGLE)
            mAvatarGiftTopBinding?.apply {
                avatarClothesMallGiftPreviewZego?.setGone()
                avatarClothesMallGiftAvatarBg?.setGone()
                avatarClothesMallGiftAvatarClosePreview?.setGone()
            }
            // The single item that was selected before the preview is selected again.
            viewModel.modifyReselectSingleById(viewModel.currentSelectSingleId)
        }
    }

    /**
     * Lays out the gift header. Single shows a title and the switch-to-group text; group shows the
     * egg, chip and switch-to-single text.
     */
    fun modifyGiftView(isSingle: Boolean){
        if (isSingle) {
            mAvatarGiftTopBinding?.avatarClothesMallGiftTopBg?.setVisible()
            mAvatarGiftTopBinding?.avatarClothesMallGiftTopBg?.setImageRes(R.drawable.avatar_bg_s)
            mAvatarGiftTopBinding?.apply {
                avatarClothesMallGiftTitle?.setVisible()
                avatarClothesMallGiftClose?.setVisible()
                avatarClothesMallGiftEggName?.setGone()
                avatarClothesMallGiftEggSVGA?.setGone()
                avatarClothesMallGiftChip?.setGone()
                avatarClothesMallGiftChipNum?.setGone()

                avatarClothesMallGiftGroupSingleChange?.setVisible()
            }
            mAvatarGiftTopBinding?.avatarClothesMallGiftGroupSingleChange?.text = getString(R.string.avatar_sent_a_gift_group_change)
        } else {
            mAvatarGiftTopBinding?.avatarClothesMallGiftTopBg?.setVisible()
            mAvatarGiftTopBinding?.avatarClothesMallGiftTopBg?.setImageRes(R.drawable.avatar_bg_g)
            mAvatarGiftTopBinding?.apply {
                avatarClothesMallGiftTitle?.setGone()
                avatarClothesMallGiftClose?.setVisible()
                avatarClothesMallGiftEggName?.setVisible()
                avatarClothesMallGiftEggSVGA?.setVisible()
                avatarClothesMallGiftChip?.setVisible()
            }
            mAvatarGiftTopBinding?.avatarClothesMallGiftChipNum?.apply {
                // The chip count is shown only when it already holds non-blank text, so an empty
                // count stays hidden.
                setVisibleOrGone(!text.isNullOrBlank())
            }

            mAvatarGiftTopBinding?.avatarClothesMallGiftGroupSingleChange?.setVisible()
            mAvatarGiftTopBinding?.avatarClothesMallGiftGroupSingleChange?.text = getString(R.string.avatar_sent_a_gift_single_change)
        }
    }

    /**
     * The order matters: arguments go into the view model, then data requests, views and
     * observers. Only after that is the gift mall page chosen and the single shop requested.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The refer comes from the arguments, or else the value already in the view model. When
        // both are null, the fragment dismisses itself and returns before any setup.
        val refer = arguments?.getString("gift_refer") ?: (viewModel.giftRefer ?: run {
            dismiss()
            return
        })
        // These are unchecked casts. A missing or mismatched value gives null instead of throwing.
        val users = (arguments?.getSerializable("user_list") as? ArrayList<User>)
        val extra = arguments?.getSerializable("EXTRA") as? HashMap<String, String>
        val mv = arguments?.getParcelable<MV>("MV")
        // EQUIPMENT_MALL is used both when the key is missing and when there are no arguments at
        // all.
        val equipmentType = arguments?.getInt("equipment_type", EQUIPMENT_MALL) ?: EQUIPMENT_MALL
        val uid = arguments?.getString("UID")

        viewModel.initArgs(refer, users, uid, extra, mv, equipmentType)

        if (refer == "play_back"){
            AnalyticsTracker.bus.post("event_change_slot_view_position_original", null)
        }

        // Any refer other than "avatar_home", including "play_back", counts as the gift panel.
        val isGiftPanelPage = refer != "avatar_home"
        homeViewModel.isGiftPanel = isGiftPanelPage
        if (homeViewModel.isGiftPanel()){
            homeViewModel.hasBottomNavBar = PokeStatusBarHelper.hasBottomNavBar(requireActivity())
        }
        val activity = ActivityUtils.findFragmentActivity(context)
        // The loading dialog opened here is refreshed by the avatarInitLiveData observer once the
        // init data requested next arrives.
        LoadingDialog.showSafely(activity)
        avatarAdjustViewMode.getAvatarInitData()
        homeViewModel.requestAvatarShop()
        initView()
        initObserver()
        if (viewModel.isGiftPanel()) {
            // 这里这个 mall_type 在调用 newInstance 的时候添加的
            arguments?.getInt("mall_type")?.let {
                homeViewModel.isGiftSingleMall = it == MALL_SINGLE
                viewModel.changeGiftMallGroupSingle(it)
            }
            viewModel.requestShopSingle()
        }
    }

    /**
     * Showing the fragment again repeats the loading and data requests from onViewCreated. The
     * single page is re-chosen and re-requested only if it was the current one.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            val activity = ActivityUtils.findFragmentActivity(context)
            LoadingDialog.showSafely(activity)
            avatarAdjustViewMode.getAvatarInitData()
            homeViewModel.requestAvatarShop()
            if (viewModel.isGiftMallSingle()) {
                viewModel.changeGiftMallGroupSingle(MALL_SINGLE)
                viewModel.requestShopSingle()
            }

        }
    }

    override fun onResume() {
        // The home view is scaled down before super.onResume runs.
        homeViewModel.scaleSmall(true)
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The weak reference is cleared so no result callback is kept past destroy.
        stateCallbackRef?.clear()
    }

    private fun initView(){
        mViewBinding.apply {
            // The back arrow appears only inside AvatarHomeActivity. It passes finish = true,
            // while close and the back key pass false.
            viewBack.setVisibleOrGone(ActivityUtils.findFragmentActivity(context) is AvatarHomeActivity)
            viewBack.setOnClickListener { onBackPress(true, false) }
            equipmentSettingClose.setOnClickListener { onBackPress(false, false) }
            equipmentSettingChip.setOnClickListener {
                homeViewModel.showAvatarChipPage()
            }
            equipmentSettingReset.setOnClickListener { homeViewModel.resetAvatarEquipment(true) }
            equipmentSettingSelf.setOnClickListener {
                // The tab id is set before the config restore, and the self tab is shown only once
                // the online config has been reapplied.
                homeViewModel.currentTabId = 0
                checkLeaveFromMall { viewModel.showSelf() }
            }
            equipmentSettingMall.setOnClickListener {
                homeViewModel.currentTabId = 1
                // When the mall isn't already showing, the back flow runs with jumpToMall = true,
                // so unsaved self edits are prompted for before the mall opens.
                if (viewModel.equipmentSettingPageState.value != EQUIPMENT_MALL) {
                    onBackPress(false, true)
                }
                // The tag click is logged only while the mall tag is visible.
                if (equipmentSettingMallTag.isVisible) {
                    AppLog.logEvent("avatar", "tag_click", mapOf("tag_name" to "mall_tab_tag"))
                }
            }
            // Only the key-up of BACK is handled and consumed, so one press triggers one
            // onBackPress.
            root.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    onBackPress(false, false)
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * Type values other than EQUIPMENT_SELF and EQUIPMENT_MALL only update currentTabId.
     */
    fun showEquipmentType(type: Int, privId: String? = null) {
        homeViewModel.currentTabId = type
        when (type) {
            EQUIPMENT_SELF -> viewModel.showSelf()
            EQUIPMENT_MALL -> if (privId != null) {
                viewModel.showMallWithPrivId(privId)
            } else {
                viewModel.showMall()
            }
        }
    }

    override fun bindingView(): FragmentAvatarEquipmentSettingBinding = FragmentAvatarEquipmentSettingBinding.inflate(layoutInflater)

    var isFirstEnter = true

    /**
     * This is held weakly so that the fragment doesn't keep the callback's owner alive; onDestroy
     * clears it.
     */
    var stateCallbackRef: WeakReference<(AvatarResult) -> Unit>? = null

    /**
     * Receives the egg animation's events. Finishing opens the egg; error and repeat are ignored.
     */
    val openEggSvgaCallback = object: TextSVGACallback {
        override fun onFinished() {
            openEgg()
        }

        override fun onError() {

        }

        override fun onRepeat() {
        }

        // Each step text is shown as the egg name until the hatch step is seen. After that, steps
        // blank the name until openEgg resets hasShowEggDialog.
        override fun onStep(txt: String) {
            if (hasShowEggDialog) {
                mAvatarGiftTopBinding?.avatarClothesMallGiftEggName?.text = ""
                return
            }
            // Only this exact step text marks the egg as hatched in the view model and sets the
            // flag.
            if (txt == "孵化中...") {
                viewModel.setEggState(hasHatched = true)
                hasShowEggDialog = true
            }
            mAvatarGiftTopBinding?.avatarClothesMallGiftEggName?.text = txt
        }
    }

    /**
     * The egg animation has played: the egg's detail (tagged on the animation view when the send
     * succeeded, see EggDetailEmitter) opens, and the animation is rewound for the next egg.
     */
    private fun openEgg() {
        // The detail bean is read from the view's tag before the animation is rewound to frame 0
        // without playing.
        val svga = mAvatarGiftTopBinding?.avatarClothesMallGiftEggSVGA
        val bean = svga?.getTag(R.id.tag_detail) as? AvatarClothesEggDetailBean
        svga?.stepToFrame(0, false)
        viewModel.setEggState(hasHatched = false)
        hasShowEggDialog = false
        if (bean != null) {
            ActivityUtils.findFragmentActivity(context)?.let {
                AvatarClothesEggGiftDetailDialog.show(it, bean)
            }
        }
    }

    /**
     * Goes through expireList and compares the selected config's value under each privKey (an
     * empty key when privKey is null) with the item's privId. The first match shows the expiry tip
     * and returns true. Example: for a selected value "x" under key k and an expired item {privKey
     * k, privId "x"}, the result is true.
     */
    private fun checkExpire(fromClick: Boolean): Boolean {
        avatarAdjustViewMode.expireList.forEach {
            val v = avatarAdjustViewMode.getAvatarSelectedConfig()?.getValueByKey(it.privKey ?: "")
            if (v == it.privId) {
                ActivityUtils.findFragmentActivity(context)?.let { a ->
                    val tip = KaraTipDialog(a, "", getString(R.string.VAvatar_ClothExpiredConfirm), getString(R.string.avatar_change_clothes), clickUnitAction = {
                        viewModel.resetFilter()
                        viewModel.stopTimer()
                        homeViewModel.hideEquipmentSetting(fromClick)
                        homeViewModel.getMeAvatarDesign(true)
                    })
                    // forceLight is called after show, on the dialog that is already shown.
                    tip.show()
                    tip.forceLight()
                }
                // This returns true even when no FragmentActivity is found and no dialog appears,
                // so the back flow is still stopped.
                return true
            }
        }
        return false
    }
}
