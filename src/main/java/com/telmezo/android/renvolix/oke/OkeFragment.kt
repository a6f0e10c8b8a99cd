/*
 * Shows a full-screen dialog panel with two hidden-gift slots, the user's coin balance and a
 * looping hot-air-balloon animation. `newInstance` packs the launch data into arguments.
 * `onViewCreated` copies those arguments into `OkeViewModel`, wires the clicks and observers, and
 * then requests the panel data. When `panelData` arrives, it fills the gift slots and builds the
 * avatar provider that the balloon animation needs. Before the use-gift dialog opens, the
 * activity-scoped `OkeUseHideGiftViewModel` is loaded with target details, and its `needRefresh`
 * signal reloads the panel. The activity node is switched to the gashapon node when the view is
 * created and switched back when it is destroyed.
 */
package com.telmezo.android.renvolix.oke

import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.GlideRequestsProvider
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.CommonGiftItemForOke
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentOkeBinding
import com.telmezo.android.renvolix.liveroom.AvatarImageProvider
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visible
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.CopyOnWriteArrayList

@AndroidEntryPoint
class OkeFragment(val mv: MV? = null) : Hilt_OkeFragment<FragmentOkeBinding>() {
    companion object {
        fun newInstance(
            refer: String,
            originUsers: List<User>?,
            mv: MV? = null,
            site: String? = null,
            extras: HashMap<String, String>? = null
        ): OkeFragment {
            // `mv` travels through the constructor, not the bundle, so only this instance carries
            // it; `initArgs` copies it into the view model.
            val f = OkeFragment(mv)
            val users = ArrayList<User>()
            // The current account's uid is dropped from the list. If no user is signed in, the
            // comparison is against null, so every user whose uid is non-null is kept. A null
            // `originUsers` still stores an empty list.
            originUsers?.filterTo(users) { it.uid != AccountManager.currentUser?.uid }
            f.arguments = bundleOf(
                "REFER" to refer,
                "USER" to users,
                "TYPE" to site,
                "EXTRA" to extras
            )
            // `onCreate` calls `setStyle` again with `OkeDialogFragment_Half`, so that style is
            // the one in effect when the dialog is built.
            f.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.OkeDialogFragment)
            return f
        }
    }

    private val viewModel: OkeViewModel by viewModels()
    private val useGiftVieModel: OkeUseHideGiftViewModel by activityViewModels()
    private var site: String? = null
    private var delegate: AvatarImageProvider? = null

    /**
     * Puts the empty view back into loading and refetches; the outcome returns through the
     * `panelData` observer.
     */
    private val retryListener = View.OnClickListener {
        mViewBinding.okeEmptyView.loading()
        viewModel.getOkePanelData()
    }

    /**
     * Clears `isSelected`, which `toggleShowHotBalloonAnim` reads as the balloon's on/off state.
     * It also stops the Lottie view and clears both images, then restores the idle balloon icon.
     */
    private fun hideHotBalloonAnim() {
        mViewBinding.apply {
            okeLeftTop.isSelected = false
            ivHotBalloonBg.gone()
            ivHotBalloonBg.setImageResource(0)
            okeLeftTop.setImageResource(R.drawable.pk_oke_hot_air_balloon)
            ivLottieHotBalloon.cancelAnimation()
            ivLottieHotBalloon.setImageResource(0)
            ivLottieHotBalloon.gone()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.OkeDialogFragment_Half)
    }

    /**
     * Keys match those written in `newInstance`, and missing strings become "". The user list in
     * the view model is replaced only when the bundle holds one, so otherwise the existing
     * contents stay.
     */
    private fun initArgs(bundle: Bundle) {
        viewModel.refer = bundle.getString("REFER", "")
        site = bundle.getString("TYPE", "")
        val users = bundle.getSerializable("USER") as? ArrayList<User>
        if (users != null) {
            viewModel.users.clear()
            viewModel.users.addAll(users)
        }
        viewModel.extras = bundle.getSerializable("EXTRA") as? HashMap<String, String>
        viewModel.mv = mv
    }

    /**
     * Collects avatar URLs from the first three effects only, adding the sender then the receiver
     * for each, with "" when a URL is missing. With five effects the list becomes from0, to0,
     * from1, to1, from2, to2, which is six entries. If the balloon is already marked selected, the
     * animation is restarted so it uses the new provider.
     */
    private fun initCapsuleAvatarDelegate(effect: List<CommonGiftItemForOke>?) {
        val delegateList = CopyOnWriteArrayList<String>()
        effect?.forEachIndexed { index, commonGiftOkeAddition ->
            if (index < 3) {
                delegateList.add(commonGiftOkeAddition.fromUser?.avatarUrl?.urls?.getOrNull(0) ?: "")
                delegateList.add(commonGiftOkeAddition.toUser?.avatarUrl?.urls?.getOrNull(0) ?: "")
            }
        }
        delegate = context?.let { AvatarImageProvider(it, delegateList) }
        if (mViewBinding.okeLeftTop.isSelected) {
            showHotBallAnim()
        }
    }

    override fun bindingView(): FragmentOkeBinding =
        FragmentOkeBinding.inflate(layoutInflater)

    /**
     * The balance text starts from the wallet's current value, or 0 if there is none. On the first
     * ever open, the flag is only cleared and no animation is shown. On later opens,
     * `showHotBallAnim` runs, but `delegate` is still null here, so it only marks the balloon
     * selected; the animation actually starts once `initCapsuleAvatarDelegate` runs.
     */
    private fun initData() {
        mViewBinding.okeBottomCoinRemainTv.text =
            (AccountManager.getWalletLiveData().value?.coinAmount ?: 0L).toString()
        val isFirstFly = StoragePrefs.getDefaultPrefs().getBoolean("oke_top_first_in", true)
        if (!isFirstFly) {
            showHotBallAnim()
        } else {
            StoragePrefs.getDefaultPrefs().edit().putBoolean("oke_top_first_in", false).apply()
        }
        viewModel.getOkePanelData()
        viewModel.launchWebSocketCoroutineScope()
    }

    /**
     * Copies the target derived from `refer` and the chosen gift into the activity-scoped model
     * that `OkeUseHideGiftDialog` shares. A null item gives giftType "" and giftId -1.
     */
    private fun initGiftUseViewModel(giftItem: CommonGiftItemForOke?) {
        useGiftVieModel.refer = viewModel.getReferByRefer()
        useGiftVieModel.targetId = viewModel.getIdStrStrByRefer()
        useGiftVieModel.targetNId = viewModel.getIdLongByRefer()
        useGiftVieModel.giftType = giftItem?.giftType ?: ""
        useGiftVieModel.giftId = giftItem?.giftId ?: -1L
    }

    private fun initObserver() {
        AccountManager.getWalletLiveData().observe(viewLifecycleOwner) {
            mViewBinding.okeBottomCoinRemainTv.text =
                (AccountManager.getWalletLiveData().value?.coinAmount ?: 0L).toString()
        }
        // A null panel shows the failure view with a retry action. Otherwise the gift slots and
        // the avatar provider are rebuilt from the new data.
        viewModel.panelData.observe(viewLifecycleOwner) {
            if (it == null) {
                mViewBinding.okeEmptyView.loadFail(retryListener)
            } else {
                mViewBinding.okeEmptyView.loadComplete()
                setHideGift(it.assets)
                initCapsuleAvatarDelegate(it.effect)
            }
        }
        // Shows the wallet balance minus the cost of this purchase. For example, a wallet of 1000
        // with `unitPrice` 50 and a count of 3 shows 850. The next wallet emission overwrites this
        // with the raw wallet amount.
        viewModel.buySuccessCount.observe(viewLifecycleOwner) {
            mViewBinding.okeBottomCoinRemainTv.text =
                ((AccountManager.getWalletLiveData().value?.coinAmount
                    ?: 0L) - (viewModel.unitPrice * it)).toString()
        }
        // Only a true value triggers a reload, so that the counts shown after a gift is used are
        // current.
        useGiftVieModel.needRefresh.observe(viewLifecycleOwner) {
            if (it) {
                viewModel.getOkePanelData()
            }
        }
    }

    private fun initView() {
        mViewBinding.apply {
            okeViewTop.setOnClickListener { dismissAllowingStateLoss() }
            okeLeftTop.setOnClickListener { toggleShowHotBalloonAnim() }
            okeRightTop.setOnClickListener {
                OkeQuestionDialog.newInstance(0)
                    .show(childFragmentManager, "OkeQuestionDialog")
            }
            okeBottomCoinGetIv.setOnClickListener { viewModel.toGetCoin(activity) }
            okeBottomCoinGet.setOnClickListener { viewModel.toGetCoin(activity) }
            okeBottomCoinRemainTv.setOnClickListener { viewModel.toGetCoin(activity) }
            okeBottomCoinRemainIv.setOnClickListener { viewModel.toGetCoin(activity) }
            okeBottomCoinRemain.setOnClickListener { viewModel.toGetCoin(activity) }
            // Slot 1 needs at least one asset. With a positive count, it opens the use dialog, but
            // only when the activity is a `KaraBaseActivity`; with a count of zero, it opens the
            // help dialog with mode 2.
            okeGift1Bg.setOnClickListener {
                if ((viewModel.panelData.value?.assets?.size ?: 0) <= 0) return@setOnClickListener
                val item = viewModel.panelData.value?.assets?.get(0)
                if ((item?.num ?: 0) > 0) {
                    (activity as? KaraBaseActivity)?.let {
                        initGiftUseViewModel(item)
                        OkeUseHideGiftDialog.show(it)
                    }
                } else {
                    OkeQuestionDialog.newInstance(2)
                        .show(childFragmentManager, "OkeQuestionDialog")
                }
            }
            // Slot 2 needs at least two assets, and its empty-count case opens the help dialog
            // with mode 1.
            okeGift2Bg.setOnClickListener {
                if ((viewModel.panelData.value?.assets?.size ?: 0) <= 1) return@setOnClickListener
                val item = viewModel.panelData.value?.assets?.get(1)
                if ((item?.num ?: 0) > 0) {
                    (activity as? KaraBaseActivity)?.let {
                        initGiftUseViewModel(item)
                        OkeUseHideGiftDialog.show(it)
                    }
                } else {
                    OkeQuestionDialog.newInstance(1)
                        .show(childFragmentManager, "OkeQuestionDialog")
                }
            }
            // The panel stays in the loading state until `panelData` emits.
            okeEmptyView.loading()
        }
    }

    /**
     * Each slot has its own `try`, so a failure in one leaves the other filled. With a single
     * asset, slot 1 is set, and `get(1)` throws for slot 2, which then shows the default icon
     * while its count and name text stay unchanged. A null list does not throw; it passes a null
     * giftId and shows "xnull".
     */
    private fun setHideGift(assets: List<CommonGiftItemForOke>?) {
        try {
            val giftId = assets?.get(0)?.giftId
            GiftManager.loadGiftIcon(
                mViewBinding.okeCenterRightHideGift1,
                giftId,
                "panel"
            )
            mViewBinding.okeGift1CountTv.text =
                "x" + assets?.get(0)?.num
            mViewBinding.okeCenterRightHideGift1Tv.text =
                viewModel.giftConfigResource[giftId]?.name.orEmpty()
        } catch (e: Exception) {
            mViewBinding.okeCenterRightHideGift1.setImageRes(R.drawable.pk_oke_default_gift)
        }
        try {
            val giftId = assets?.get(1)?.giftId
            GiftManager.loadGiftIcon(
                mViewBinding.okeCenterRightHideGift2,
                giftId,
                "panel"
            )
            mViewBinding.okeGift2CountTv.text =
                "x" + assets?.get(1)?.num
            mViewBinding.okeCenterRightHideGift2Tv.text =
                viewModel.giftConfigResource[giftId]?.name.orEmpty()
        } catch (e: Exception) {
            mViewBinding.okeCenterRightHideGift2.setImageRes(R.drawable.pk_oke_default_gift)
        }
    }

    /**
     * Makes the dialog window fill the screen, removes the decor padding and turns off dimming. It
     * is called from `onStart`, when the dialog's window exists.
     */
    private fun setLayoutParams() {
        dialog?.window?.run {
            attributes = attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setDimAmount(0f)
    }

    /**
     * Always marks the balloon selected, but the views only play the animation when the avatar
     * provider exists.
     */
    private fun showHotBallAnim() {
        mViewBinding.apply {
            okeLeftTop.isSelected = true
            if (delegate != null) {
                ivHotBalloonBg.visible()
                ivLottieHotBalloon.visible()
                GlideRequestsProvider.with(this@OkeFragment)
                    .load(R.drawable.pk_oke_hot_air_balloon_bg)
                    .into(ivHotBalloonBg)
                okeLeftTop.setImageResource(R.drawable.pk_oke_hot_air_balloon_active)
                // The provider supplies the images referenced by the Lottie JSON, and the
                // animation loops until `hideHotBalloonAnim` cancels it.
                ivLottieHotBalloon.setCacheComposition(false)
                ivLottieHotBalloon.setAnimation("hot_air_balloon_anim.json")
                ivLottieHotBalloon.setImageAssetDelegate(delegate)
                ivLottieHotBalloon.repeatCount = ValueAnimator.INFINITE
                ivLottieHotBalloon.playAnimation()
            }
        }
    }

    private fun toggleShowHotBalloonAnim() {
        if (mViewBinding.okeLeftTop.isSelected) {
            hideHotBalloonAnim()
        } else {
            showHotBallAnim()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { initArgs(it) }
        // Saved state is re-read after the arguments only when it holds "REFER", so it takes
        // precedence over the arguments.
        savedInstanceState?.takeIf { it.containsKey("REFER") }?.apply { initArgs(this) }
        initView()
        initObserver()
        initData()
        AppLog.logEvent("gashapon_machine", "enter", HashMap<String, String>().apply {
            site?.let { put("site", it) }
        })
        // The cast uses `requireActivity` and is unchecked, so the host must be a
        // `KaraBaseActivity`. The "play_back" value selects the playback node; any other value
        // selects the live room node.
        if (viewModel.refer == "play_back") {
            (requireActivity() as KaraBaseActivity).updateActivityNode(
                "mv>gashapon",
                "com.telmezo.android.renvolix.section.playback.PlaybackActivity"
            )
        } else {
            (requireActivity() as KaraBaseActivity).updateActivityNode(
                "songhouse_room>gashapon",
                "com.telmezo.android.renvolix.liveroom.LiveRoomActivity"
            )
        }
    }

    override fun onStart() {
        super.onStart()
        setLayoutParams()
    }

    override fun onDestroyView() {
        // Restores the parent node for the same `refer` before the view is torn down, undoing the
        // change made in `onViewCreated`.
        if (viewModel.refer == "play_back") {
            (activity as KaraBaseActivity).updateActivityNode(
                "mv",
                "com.telmezo.android.renvolix.section.playback.PlaybackActivity"
            )
        } else {
            (activity as KaraBaseActivity).updateActivityNode(
                "songhouse_room",
                "com.telmezo.android.renvolix.liveroom.LiveRoomActivity"
            )
        }
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Stops and hides the balloon when the dialog closes, and clears the selected flag.
        hideHotBalloonAnim()
    }

}
