/*
 * Drives the avatar self-edit home screen. A horizontal row of first-level menu tabs sits above a
 * ViewPager2 whose pages are editors built per menu type, and a bottom bar switches between buy,
 * save and reset. Most state lives in three activity-scoped view models, so the fragment reads
 * them, reacts to their flows and event-bus messages, and writes back snapshots of the edited
 * configuration. Data flows from avatarInitLiveData, which reloads the avatar data, to
 * avatarDataByGender, which reparses it, and then to refreshPager and initPager, which rebuild the
 * tabs and pages. Saving passes a chain of checks before createAvatarGif, avatarGifFlow completes
 * it by updating the local profile, and onDestroyView resets the shared dress-up model and clears
 * the companion list.
 */
package com.telmezo.android.renvolix.avatar.avatarself.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.avatar.AvatarTracker
import com.telmezo.android.renvolix.avatar.avatarself.adapter.pager.AvatarFaceControlPageAdapter
import com.telmezo.android.renvolix.avatar.avatarself.adapter.rv.AvatarFirstLevelAdapter
import com.telmezo.android.renvolix.avatar.avatarself.viewmodel.AvatarDressUpViewMode
import com.telmezo.android.renvolix.avatar.bean.AvatarBean
import com.telmezo.android.renvolix.avatar.bean.AvatarBodyPosition
import com.telmezo.android.renvolix.avatar.bean.AvatarCurrentSelectObject
import com.telmezo.android.renvolix.avatar.bean.AvatarFirstMenuBean
import com.telmezo.android.renvolix.avatar.bean.AvatarJSONObject
import com.telmezo.android.renvolix.avatar.bean.AvatarRedDotEvent
import com.telmezo.android.renvolix.avatar.bean.AvatarSelectedExpireObject
import com.telmezo.android.renvolix.avatar.bean.MyResource
import com.telmezo.android.renvolix.avatar.viewmodel.AvatarEquipmentViewModel
import com.telmezo.android.renvolix.avatar.viewmodel.AvatarHomeViewModel
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.dialog.KaraConfirmDialog
import com.telmezo.android.renvolix.common.dialog.KaraTipDialog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.common.storage.applyPut
import com.telmezo.android.renvolix.databinding.FragmentAvatarFaceHomeBinding
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.asActivity
import com.telmezo.android.renvolix.utils.coerceToDP
import com.telmezo.android.renvolix.utils.collectOnLifecycleScope
import com.telmezo.android.renvolix.utils.toastErrorFragment
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.launchIO
import com.telmezo.android.renvolix.utils.launchMain
import com.telmezo.android.renvolix.utils.launchSafe
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.telmezo.basic.view.karadialog.KaraDialogParam
import com.telmezo.basic.view.karadialog.KaraPriorityDialogManager
import analytics.AnalyticsTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Edits are held in the activity-scoped view models rather than in this fragment, so a new view
 * picks up curSelectPos, gender and the temporary configs from them.
 */
class AvatarFaceHomeFragment : Hilt_AvatarFaceHomeFragment<FragmentAvatarFaceHomeBinding>() {

    companion object {

        /**
         * Lives in the companion, so one list is shared by every instance and outlives a single
         * fragment; onDestroyView clears it, and itemNotHas and selectedClothingPrivIds both
         * return this same list object.
         */
        internal val notHasClothList: MutableList<String> = mutableListOf()
        val itemNotHas get() = notHasClothList

        /** The privIds of shown items the user must still buy or unlock (the menu adapter keeps it). */
        val selectedClothingPrivIds get() = notHasClothList

        fun newFragment(): AvatarFaceHomeFragment {
            return AvatarFaceHomeFragment()
        }

        /**
         * Delegates to newFragment; both give a fresh fragment with no arguments, since all setup
         * comes from the activity view models.
         */
        fun newInstance(): AvatarFaceHomeFragment = newFragment()
    }

    /**
     * Assigned only when the first-run guide is shown in initPager and stays null otherwise.
     */
    private var avatarGuideManager: KaraPriorityDialogManager? = null

    /**
     * Lazy, so one adapter serves the fragment across pager rebuilds: initPager replaces its list,
     * and the red-dot collector changes its items in place.
     */
    internal val mAvatarFaceControlModuleAdapter by lazy { AvatarFirstLevelAdapter() }
    /**
     * Pages for vpAvatarFace, cleared by refreshPager and refilled by initPager with one entry per
     * menu bean of type 1 to 7, so page indices match tab positions only while every bean has such
     * a type.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()

    /**
     * activityViewModels scopes these to the host activity, so sibling fragments share the same
     * instances and their state outlives this view.
     */
    internal val mAvatarDressUpViewModel: AvatarDressUpViewMode by activityViewModels()
    internal val mAvatarViewModel: AvatarHomeViewModel by activityViewModels()
    internal val mEquipmentViewModel: AvatarEquipmentViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first because it attaches the tab adapter and sets the starting gender
        // that the observers may later overwrite.
        initView()
        initObserver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dress-up view model belongs to the activity, so without this reset a later instance
        // of the screen would start from this session's selection and edits.
        mAvatarDressUpViewModel.reset()
        notHasClothList.clear()
    }

    private fun initView() {
        val recyclerView = mViewBinding.rvAvatarFace
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = mAvatarFaceControlModuleAdapter
        // A tab tap keeps curSelectPos in the view model, the highlighted tab and the pager page
        // in step, all using the same position.
        mAvatarFaceControlModuleAdapter.setOnItemClickListener { adapter, _, position ->
            mAvatarViewModel.showActivityBanner(null)
            mAvatarDressUpViewModel.curSelectPos = position
            val row = adapter.getItem(position) as AvatarFirstMenuBean
            if (row.newlyRedPoint) {
                val map = HashMap<String, String>()
                map["red_dot_name"] = "first_level_red_dot"
                AppLog.logEvent("avatar", "red_dot_click", map)
            }
            // Menu type 3, which initPager maps to AvatarHeadAdjustFragment, frames the half body;
            // every other type uses the small whole-body view.
            val camera = when (row.type) {
                3         -> AvatarBodyPosition.half
                else      -> AvatarBodyPosition.small_whole
            }
            mAvatarViewModel.switchCamera(camera, true)
            AvatarTracker.trackMyselfFirstTabEnter(row.name ?: "")
            mAvatarFaceControlModuleAdapter.setSelectPosition(position)
            // false switches without the scroll animation; swiping is disabled in initPager, so
            // this tap is how pages change.
            mViewBinding.vpAvatarFace.setCurrentItem(position, false)
        }
        // Gender defaults to 1 when the data or its config is missing; updateAvatarConfig treats 1
        // as manResource and any other value as womanResource.
        mAvatarDressUpViewModel.gender = mAvatarDressUpViewModel.avatarData?.avatarConfig?.gender ?: 1
    }

    private fun initObserver() {
        mAvatarDressUpViewModel.avatarInitLiveData.observe(this.viewLifecycleOwner) {
            // Each emission replaces avatarData with a fresh load from the repository, so the
            // branches below must restore any edits that should survive.
            mAvatarDressUpViewModel.avatarData = mAvatarDressUpViewModel.avatarRepository.loadAvatarData()
            // it is read through ?., so a null payload counts as neither flag set and behaves like
            // a partial refresh.
            if (it?.resetSuitSelectPos == true) {
                mAvatarDressUpViewModel.suitCurrentPagePos = 0
            }
            if (it?.allRefresh == true) {
                mAvatarDressUpViewModel.curSelectPos =
                    mAvatarDressUpViewModel.avatarData?.menuDefaultFirstIndex ?: 0
            }
            // A full refresh returns to the tab menuDefaultFirstIndex, takes gender from the
            // freshly loaded data and snapshots its configs through getTempConfig.
            if (it?.allRefresh == true) {
                mAvatarDressUpViewModel.gender = (if (mAvatarDressUpViewModel.avatarData == null)
                    1
                else
                    (mAvatarDressUpViewModel.avatarData?.avatarConfig?.gender ?: 1))
                getTempConfig()
            } else {
                // On a partial refresh the temporary SDK and selection configs captured earlier
                // are written into the new data's tempResource, so unsaved edits carry over the
                // reload.
                mAvatarDressUpViewModel.gender = mAvatarDressUpViewModel.tempSdkConfig?.gender ?: 1
                mAvatarDressUpViewModel.tempSdkConfig?.also {
                    mAvatarDressUpViewModel.avatarData?.tempResource?.sdkConfig = it
                }
                mAvatarDressUpViewModel.tempSelectConfig?.also {
                    mAvatarDressUpViewModel.avatarData?.tempResource?.selected = it
                }

            }
            // Reparses for the current gender and rebuilds the pager when the reloaded data has a
            // first-level menu.
            avatarDataByGender()
        }
        viewLifecycleOwner.lifecycleScope.launchSafe {
            mAvatarDressUpViewModel.panelBottomButtonStateFlow.collectOnLifecycleScope(this@AvatarFaceHomeFragment) { bottomButtonState ->
                if (view?.parent === null) return@collectOnLifecycleScope
                when (bottomButtonState.state) {
                    // State 1 is a coin purchase: the balance and a Buy button priced from
                    // thirdMenuBean (0 when it is absent) show, Reset stays and Save hides.
                    1         -> {
                        mViewBinding.tvGoldRemaining.setVisible()
                        mViewBinding.tvGoldLabel.setVisible()
                        mViewBinding.btnBuy
                            .setBackgroundResource(R.drawable.selector_button_primary_enable)
                        mViewBinding.btnBuy.run {
                            setVisible()
                            text = String.format(
                                getString(R.string.label_share_duet_price),
                                bottomButtonState.thirdMenuBean?.price ?: 0
                            )
                        }
                        mViewBinding.btnReset.setVisible()
                        mViewBinding.btnSave.setGone()
                    }
                    // State 2 is an item bought by season: only the Buy button shows, with its own
                    // label and the violet background.
                    2         -> {
                        mViewBinding.tvGoldRemaining.setGone()
                        mViewBinding.tvGoldLabel.setGone()
                        mViewBinding.btnReset.setGone()
                        mViewBinding.btnSave.setGone()
                        mViewBinding.btnBuy.run {
                            setVisible()
                            text = getString(
                                R.string.avatar_buy_by_season
                            )
                        }
                        mViewBinding.btnBuy
                            .setBackgroundResource(R.drawable.l_slr_bg_button_violet_primary)
                    }
                    else      -> {
                        // Any other state is normal editing: only Save and Reset show.
                        mViewBinding.tvGoldRemaining.setGone()
                        mViewBinding.tvGoldLabel.setGone()
                        mViewBinding.btnBuy.setGone()
                        mViewBinding.btnReset.setVisible()
                        mViewBinding.btnSave.setVisible()
                    }
                }
            }
        }
        // the character's makeup changes: the selection and the items still to buy follow them
        viewLifecycleOwner.lifecycleScope.launchSafe { launchCharacterConfigObserver(this@AvatarFaceHomeFragment, Lifecycle.State.STARTED) }
        // an item bought: it is owned now (no longer to buy), and the panel offers to save
        viewLifecycleOwner.lifecycleScope.launchSafe { BuyClothSuccessCollector(this@AvatarFaceHomeFragment).collectSuccess() }
        viewLifecycleOwner.lifecycleScope.launchSafe {
            mAvatarDressUpViewModel.firstMenuRedDotStateFlow.collectOnLifecycleScope(this@AvatarFaceHomeFragment) {
                // Types 1 to 7 take the matching flag from the emitted state and other types keep
                // their current dot; notifyDataSetChanged redraws every tab because items were
                // changed in place.
                mAvatarFaceControlModuleAdapter.data.forEach { data ->
                    when (data.type) {
                        1         -> data.newlyRedPoint = it.suitRedDot
                        2         -> data.newlyRedPoint = it.skinRedDot
                        3         -> data.newlyRedPoint = it.headRedDot
                        4         -> data.newlyRedPoint = it.clothesRedDot
                        5         -> data.newlyRedPoint = it.decorationRedDot
                        6         -> data.newlyRedPoint = it.actionRedDot
                        7         -> data.newlyRedPoint = it.bgRedDot
                    }
                }
                mAvatarFaceControlModuleAdapter.notifyDataSetChanged()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchSafe {
            mAvatarDressUpViewModel.resetAvatarFlow.collectOnLifecycleScope(this@AvatarFaceHomeFragment) {
                resetAvatar()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchSafe {
            // Only non-null values reach playAnimation.
            mAvatarDressUpViewModel.fetchMakeupFlow.collectOnLifecycleScope(this@AvatarFaceHomeFragment) { it ->
                if (it != null) {
                    mAvatarViewModel.mCharacterHelper?.playAnimation(it)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchSafe {
            mAvatarViewModel.detectBodyGestureFlow.collectOnLifecycleScope(this@AvatarFaceHomeFragment) {
                // Every gesture detection replays the same fixed animation id.
                mAvatarViewModel.mCharacterHelper?.playAnimation("2")
            }
        }
        viewLifecycleOwner.lifecycleScope.launchSafe {
            mEquipmentViewModel.updateCoin().collectOnLifecycleScope(this@AvatarFaceHomeFragment) {
                updateCoinBalance(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchSafe {
            // Errors from both the buy and the save paths close the non-cancelable loading dialog
            // that btnBuy or btnSave opened.
            mEquipmentViewModel.errorObservable().collectOnLifecycleScope(this@AvatarFaceHomeFragment) {
                handleError(it)
                LoadingDialog.dismissDialog()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchSafe {
            // Completes a save: once the avatar GIF arrives, the loading dialog from btnSave
            // closes and the local profile is rewritten.
            mAvatarViewModel.avatarGifFlow.collectOnLifecycleScope(this@AvatarFaceHomeFragment) {
                LoadingDialog.dismissDialog()
                updateLocalAvatarProfile()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchSafe {
            mEquipmentViewModel.buyClothesResultFlow.collectOnLifecycleScope(this@AvatarFaceHomeFragment) {
                LoadingDialog.dismissDialog()
                // No balance is passed, so updateCoinBalance falls back to the wallet's current
                // amount.
                updateCoinBalance()
            }
        }
        // getTempConfig snapshots before the switch, and the new gender is put into the temporary
        // selection config; the resource update and pager rebuild are launched on the fragment's
        // lifecycleScope, not on the view's.
        AnalyticsTracker.eventBus.subscribe(this.viewLifecycleOwner, "event_avatar_gender_change") { data: Any? ->
            getTempConfig()
            lifecycleScope.launchMain {
                updateAvatarConfig()
                avatarDataByGender()
            }
            mAvatarDressUpViewModel.tempAvatarSelectedConfig?.put(
                "gender",
                mAvatarDressUpViewModel.gender
            )
        }
        AnalyticsTracker.eventBus.subscribe(this.viewLifecycleOwner, "event_avatar_refresh_red_dot_data") { data: Any? ->
            if (data is AvatarRedDotEvent) {
                mAvatarDressUpViewModel.refreshRedDotData(data)
            }
        }
        AnalyticsTracker.eventBus.subscribe(this.viewLifecycleOwner, "event_jump_to_avatar_mall") { data: Any? ->
            jumpToMall(data as? String)
        }
        // Both the gold label and the balance text open the coin recharge screen.
        mViewBinding.tvGoldLabel.setOnClickListener {
            jumpToRecharge()
        }
        mViewBinding.tvGoldRemaining.setOnClickListener {
            jumpToRecharge()
        }
        mViewBinding.btnBuy.setOnClickListener {
            // Reads the bar state current at tap time, not the one present when the listener was
            // set.
            val bottomButtonState =
                mAvatarDressUpViewModel.panelBottomButtonStateFlow.value
            when (bottomButtonState.state) {
                1        -> {
                    // Missing wallet data counts as 0; for example, a balance of 50 against a
                    // price of 80 opens recharge, while 80 against 80 buys. Nothing happens when
                    // thirdMenuBean is null.
                    val balance =
                        AccountManager.instance.walletLiveData.value?.coinAmount ?: 0L
                    bottomButtonState.thirdMenuBean?.let {
                        if (balance < it.price) {
                            jumpToRecharge()
                            return@setOnClickListener
                        }
                        // The dialog cannot be cancelled; buyClothesResultFlow or errorObservable
                        // closes it.
                        context.findActivity()?.let { activity ->
                            LoadingDialog.showSafely(activity, cancelable = false)
                        }
                        mEquipmentViewModel.buyClothes(it)
                    }
                }
                2        -> {
                    mEquipmentViewModel.showMallWithPrivId(
                        bottomButtonState.thirdMenuBean?.privId ?: ""
                    )
                }
            }
        }
        mViewBinding.btnSave.setOnClickListener {
            // Save runs its checks in this order: something worn, no expired item still selected,
            // an actual change, nothing left unowned, then matching genders; the first failing
            // check ends the click.
            if (!mAvatarViewModel.isWearClothes) {
                toastMessageFragmentDefault(getString(R.string.avatar_no_cloth))
                return@setOnClickListener
            }
            // An expired entry blocks saving only while the temporary selection under its privKey
            // still equals its privId.
            for (expire in mAvatarDressUpViewModel.expireList) {
                val current =
                    mAvatarDressUpViewModel.tempAvatarSelectedConfig?.getValueByKey(
                        expire.privKey ?: ""
                    )
                if (current == expire.privId) {
                    context.findActivity()?.let {
                        KaraTipDialog(
                            it,
                            "",
                            message = getString(R.string.VAvatar_ClothExpiredConfirm),
                            buttonText = getString(R.string.avatar_save_clothes_btn),
                            clickUnitAction = { jumpToMall() }
                        ).apply {
                            show()
                            forceLight()
                        }
                    }
                    return@setOnClickListener
                }
            }
            // This plays before the change and ownership checks, so it runs even when the save
            // stops afterwards.
            mAvatarViewModel.mCharacterHelper?.playAnimation("28")
            // Counts as modified when a GIF update is needed, the selection was edited or the
            // gender changed; any one of these is enough.
            if (!mAvatarViewModel.shoudUpdateAvatarGif(mAvatarDressUpViewModel.gender) &&
                !mAvatarDressUpViewModel.isModify &&
                !mAvatarDressUpViewModel.isModifyGender
            ) {
                toastMessageFragmentDefault(getString(R.string.unmodified_avatar))
                return@setOnClickListener
            }
            DebugLog.debug(Timber.tag("notHasList"), "notHasList = ${mAvatarDressUpViewModel.notHasMap}")
            // Unowned items open a confirm dialog whose confirm button goes to the mall, and
            // closing it leaves the user on this screen.
            if (mAvatarDressUpViewModel.notHasMap.isNotEmpty()) {
                context.findActivity()?.let {
                    KaraConfirmDialog(
                        it,
                        getString(R.string.Vavatar_AvatarPage_EditSaveAlert),
                        getString(R.string.Vavatar_AvatarPage_EditSaveAlertClose),
                        getString(R.string.Vavatar_AvatarPage_EditSaveAlertBuy),
                        cancelUnitAction = {},
                        onConfirmAction = { jumpToMall() }
                    ).show()
                }
                return@setOnClickListener
            }
            // The save starts only when the character's current gender equals the edited gender;
            // otherwise the click ends here without any message.
            if (mAvatarViewModel.mCharacterHelper?.avatarDict?.gender ==
                mAvatarDressUpViewModel.gender
            ) {
                context.findActivity()?.let {
                    LoadingDialog.showSafely(it, cancelable = false)
                }
                mAvatarViewModel.createAvatarGif()
            }
        }
        mViewBinding.btnReset.setOnClickListener {
            // Resets the edit state and then tells the user with a toast.
            resetAvatar()
            toastMessageFragmentDefault(getString(R.string.reset_avatar))
        }
    }

    private fun getTempConfig() {
        // Each source is rebuilt as a new object from its string form, and a null source gives
        // null, so tempResource never holds the view model's own config instance.
        mAvatarDressUpViewModel.avatarData?.tempResource?.sdkConfig =
            if (mAvatarDressUpViewModel.avatarSdkConfig != null)
                AvatarJSONObject(mAvatarDressUpViewModel.avatarSdkConfig.toString())
            else null
        mAvatarDressUpViewModel.avatarData?.tempResource?.selected =
            if (mAvatarDressUpViewModel.avatarSelectedConfig != null)
                AvatarCurrentSelectObject(mAvatarDressUpViewModel.avatarSelectedConfig.toString())
            else null
        mAvatarDressUpViewModel.avatarData?.tempResource?.selectedExpire =
            if (mAvatarDressUpViewModel.avatarSelectedExpire != null)
                AvatarSelectedExpireObject(mAvatarDressUpViewModel.avatarSelectedExpire.toString())
            else null
        // These view-model copies are what the partial-refresh branch in initObserver writes back
        // into reloaded data.
        mAvatarDressUpViewModel.tempSdkConfig =
            mAvatarDressUpViewModel.getTempAvatarSdkConfig()
        mAvatarDressUpViewModel.tempSelectConfig =
            mAvatarDressUpViewModel.tempAvatarSelectedConfig
        mAvatarDressUpViewModel.tempSelectExpireConfig =
            mAvatarDressUpViewModel.tempAvatarSelectedExpireConfig
    }

    private fun avatarDataByGender(needRefreshPager: Boolean = true) {
        // data is read before the parse; the pager is rebuilt only when it and its firstLevelMenu
        // are non-null.
        val data = mAvatarDressUpViewModel.avatarData
        mAvatarDressUpViewModel.run {
            // The three lists are emptied before parseAvatarDataByGender runs, so entries from the
            // previous parse do not remain.
            aboutToExpireList.clear()
            expireList.clear()
            aboutToExpireMotionList.clear()
            parseAvatarDataByGender()
        }
        if (needRefreshPager) {
            if (data != null && data.firstLevelMenu != null) {
                refreshPager()
            }
        }
    }

    private fun jumpToRecharge() {
        context.findActivity()?.let {
            // The recharge screen receives coinAmount 0 and the avatar_home referrer tag.
            GoldenCoinActivity.start(
                it,
                coinAmount = 0L,
                extra = hashMapOf("avatar_refer" to "avatar_home")
            )
        }
    }

    private fun jumpToMall(privId: String? = null) {
        // Leaving for the mall with unsaved edits asks first: confirming discards them through
        // resetAvatarConfig before the jump, and cancelling does nothing.
        if (mAvatarDressUpViewModel.isModify || mAvatarDressUpViewModel.isModifyGender) {
            context.findActivity()
                ?.let {
                    KaraConfirmDialog(
                        context = it,
                        title = getString(R.string.Vavatar_AvatarPage_EditQuitAlert),
                        desText = getString(R.string.Vavatar_AvatarPage_EditQuitAlertCancel),
                        buttonText = getString(R.string.Vavatar_AvatarPage_EditQuitAlertConfirm),
                        cancelUnitAction = {},
                        onConfirmAction = {
                            mAvatarDressUpViewModel.resetAvatarConfig()
                            dojump(privId)
                        }
                    ).show()
                }
        } else {
            dojump(privId)
        }
    }

    private fun dojump(privId: String?) {
        // A privId opens the mall at that item, and null opens it without a target.
        if (privId != null) {
            mEquipmentViewModel.showMallWithPrivId(privId)
        } else {
            mEquipmentViewModel.showMall()
        }
    }

    internal fun resetAvatar() {
        // refresh snapshots the configs and schedules the pager rebuild, the stored SDK config is
        // pushed to the character at once, and clearing notHasMap stops Save from asking the user
        // to buy.
        refresh()
        mAvatarDressUpViewModel.avatarSdkConfig?.let {
            mAvatarViewModel.mCharacterHelper?.setMakeupConfig(it, "face-reset")
        }
        mAvatarDressUpViewModel.notHasMap.clear()
    }

    private fun refresh() {
        getTempConfig()
        // The fixed 500 ms delay makes the red-dot recompute and the pager rebuild happen after
        // resetAvatar has already applied the reset makeup.
        lifecycleScope.launchMain {
            LoadingDialog.showSafely(requireContext().asActivity(), cancelable = false)
            delay(500)
            LoadingDialog.dismissDialog()
            mAvatarDressUpViewModel.avatarData?.let {
                mAvatarDressUpViewModel.createRedDotData(it)
            }
            refreshPager()
        }

    }

    private fun refreshPager() {
        // Without this clear, initPager would append a second set of pages after the old ones.
        fragments.clear()
        mAvatarDressUpViewModel.avatarData?.let {
            initPager(it)
        }
    }

    private fun initPager(avatarDataBean: AvatarBean) {
        // A null menu gives an empty tab row and an empty pager.
        val data = avatarDataBean.firstLevelMenu ?: mutableListOf()
        mAvatarFaceControlModuleAdapter.setList(data)
        mAvatarFaceControlModuleAdapter.setSelectPosition(mAvatarDressUpViewModel.curSelectPos)
        for (firstMenuBean in data) {
            // Every menu bean gets the same anchorPointKey, menuDefaultSecondPrivKey.
            firstMenuBean.anchorPointKey = avatarDataBean.menuDefaultSecondPrivKey
            // Types 1 to 7 map to the suit, skin, head, clothes, ornaments, movement and
            // background editors, and any other type gets no page.
            val fragment = when (firstMenuBean.type) {
                1         -> {
                    AvatarSuitFragment.newInstance(firstMenuBean.name ?: "")
                        .apply { setData(firstMenuBean) }

                }
                2         -> {
                    AvatarSkinAdjustFragment.newInstance(firstMenuBean.name ?: "")
                        .apply { setData(firstMenuBean) }
                }
                3         -> {
                    AvatarHeadAdjustFragment.newInstance(firstMenuBean.name ?: "")
                        .apply { setData(firstMenuBean) }
                }
                4         -> {
                    AvatarClothesFragment.newInstance(firstMenuBean.name ?: "")
                        .apply { setData(firstMenuBean) }
                }
                5         -> {
                    AvatarOrnamentsAdjustFragment.newInstance(firstMenuBean.name ?: "")
                        .apply { setData(firstMenuBean) }
                }
                6         -> {
                    AvatarMovementAdjustFragment.newInstance(firstMenuBean.name ?: "")
                        .apply { setData(firstMenuBean) }
                }
                7         -> {
                    AvatarBgAdjustFragment.newInstance(firstMenuBean.name ?: "")
                        .apply { setData(firstMenuBean) }
                }
                else      -> null
            }
            fragment?.also { fragments.add(it) }
        }
        // A new page adapter is built on each rebuild, bound to childFragmentManager and this
        // fragment's lifecycle.
        val adapter = AvatarFaceControlPageAdapter(childFragmentManager, lifecycle, fragments)
        mViewBinding.vpAvatarFace.apply {
            // Example with maxLines 1080 and conversions of 42, 48 and 273: 1080 - 168 - 96 = 816,
            // integer 816 / 5 = 163, times 2 is 326, plus 273 gives a height of 599.
            layoutParams = layoutParams.apply {
                // Two rows of five equally wide items plus a fixed extra height
                this.height =
                    ((AppResourceCache.maxLines -
                            (14F.coerceToDP() * 4) -
                            (16F.coerceToDP() * 2)).toInt() / 5 * 2) + 91.coerceToDP().toInt()
            }
            this.adapter = adapter
            // Swiping is off, so only the tab click listener changes pages.
            isUserInputEnabled = false
            // curSelectPos restores the tab that was chosen before the rebuild.
            setCurrentItem(mAvatarDressUpViewModel.curSelectPos, false)
            this.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {})
        }
        // The guide appears at most once: it needs the stored flag still true, isWithinPeriod(1)
        // false and more than five tabs, and the flag is switched off before the guide shows.
        if (StoragePrefs.defaultPrefs.getBoolean("showAvatarSelfGuide", true) &&
            !ServerConfig.isWithinPeriod(1)
        ) {
            if (data.size > 5) {
                val map = HashMap<String, String>()
                map["guide_type"] = "change_clothes_guide"
                AppLog.logEvent("avatar", "new_user_guide_show", map)
                StoragePrefs.defaultPrefs.applyPut { putBoolean("showAvatarSelfGuide", false) }
                context.findActivity()?.let { act ->
                    mViewBinding.flGuide.setVisible()
                    // The three guide views are added with priorities 3, 2 and 1.
                    avatarGuideManager = KaraPriorityDialogManager.getInstance(act)
                    avatarGuideManager?.add(
                        KaraDialogParam.Builder().dialog(mViewBinding.avatarSelfGuide1)
                            .priority(3).build()
                    )
                    avatarGuideManager?.add(
                        KaraDialogParam.Builder().dialog(mViewBinding.avatarSelfGuide2)
                            .priority(2)
                            .build()
                    )
                    avatarGuideManager?.add(
                        KaraDialogParam.Builder().dialog(mViewBinding.avatarSelfGuide3)
                            .priority(1)
                            .build()
                    )
                    avatarGuideManager?.show()
                    // Each tap on the overlay dismisses the first guide still showing, checked in
                    // the order 1, 2, 3; after the third, the overlay hides and a closing tip
                    // dialog appears.
                    mViewBinding.flGuide.setOnClickListener {
                        when {
                            mViewBinding.avatarSelfGuide1.isShowing() -> {
                                mViewBinding.avatarSelfGuide1.dismiss()
                            }
                            mViewBinding.avatarSelfGuide2.isShowing() -> {
                                mViewBinding.avatarSelfGuide2.dismiss()
                            }
                            mViewBinding.avatarSelfGuide3.isShowing() -> {
                                mViewBinding.avatarSelfGuide3.dismiss()
                                mViewBinding.flGuide.setGone()
                                KaraTipDialog(
                                    act,
                                    act.getString(R.string.Vavatar_AvatarPage_GuideAlert),
                                    act.getString(R.string.Vavatar_AvatarPage_GuideAlertConfirm)
                                ).show()
                            }
                        }
                    }
                }
            }
        }
    }

    /** A failed buy or save: shown as the error toast (the dialog is closed by the caller). */
    private fun handleError(e: Throwable) = toastErrorFragment(this, e)

    internal fun updateCoinBalance(newBalance: Long? = null) {
        // An explicit balance wins, then the wallet's cached amount, then 0; the value is fixed
        // before the coroutine starts, and the text is written on Main.
        val balance = newBalance ?: AccountManager.instance.walletLiveData.value?.coinAmount ?: 0L
        lifecycleScope.launchIO {
            withContext(Dispatchers.Main) {
                mViewBinding.tvGoldRemaining.text = String.format(
                    getString(R.string.label_share_gold_remain),
                    balance
                )
            }
        }
    }

    private fun updateAvatarConfig() {
        // The character's live avatarDict and the temporary selection and expiry configs become
        // both the current resource and the stored resource for the current gender.
        val myResource = MyResource(
            AvatarJSONObject(mAvatarViewModel.mCharacterHelper?.avatarDict.toString()),
            AvatarCurrentSelectObject(mAvatarDressUpViewModel.tempAvatarSelectedConfig.toString()),
            AvatarSelectedExpireObject(mAvatarDressUpViewModel.tempAvatarSelectedExpireConfig.toString())
        )
        // tempResource gets its own AvatarJSONObject rather than the instance inside myResource.
        mAvatarDressUpViewModel.avatarData?.tempResource?.sdkConfig =
            AvatarJSONObject(mAvatarViewModel.mCharacterHelper?.avatarDict.toString())
        mAvatarDressUpViewModel.avatarData?.curResource = myResource
        if (mAvatarDressUpViewModel.gender == 1) {
            mAvatarDressUpViewModel.avatarData?.manResource = myResource
        } else {
            mAvatarDressUpViewModel.avatarData?.womanResource = myResource
        }
    }

    private fun updateLocalAvatarProfile() {
        // Uses the character's live avatarDict rather than tempSdkConfig, together with the
        // current background image value.
        mAvatarViewModel.updateLocalAvatarProfile(
            gender = mAvatarDressUpViewModel.gender,
            sdkJSON = mAvatarViewModel.mCharacterHelper?.avatarDict,
            selectedJSON = mAvatarDressUpViewModel.tempAvatarSelectedConfig,
            url = mAvatarViewModel.backgroundImage.value
        )
    }

    /**
     * Inflated from the fragment's layoutInflater without a parent view.
     */
    override fun bindingView(): FragmentAvatarFaceHomeBinding = FragmentAvatarFaceHomeBinding.inflate(layoutInflater)
}
