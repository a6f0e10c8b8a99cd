/*
 * Shows a preview of the current user's room-enter effects, lets them apply or cancel one, and in
 * avatar mode plays one built-in effect together with an avatar animation that an on/off switch
 * controls. onCreate runs initView, which stores the referrer, then initObserver, which wires the
 * view-model observers and inflates one of two setting stubs, then initData, which requests the
 * effect list and the avatar switch. Every preview goes through repeatRefresh, which plays the
 * effect three times and then calls doubleCheckAvatarSwitch. That method waits until both the
 * effect and the switch responses have arrived before it shows the switch and the avatar
 * animation. The two received flags, the loop counter and viewModel.selectEffect are shared by all
 * these callbacks.
 */
package com.telmezo.android.renvolix.section.me.roomeffects

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.viewmodel.AvatarSettingsViewModel
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.RoomEnterEffect
import com.telmezo.android.renvolix.data.bean.RoomEnterEffectAndUserData
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.UserPrivilege
import com.telmezo.android.renvolix.databinding.ActivityMeRoomEffectsBinding
import com.telmezo.android.renvolix.databinding.ViewstubAvatarEffectSettingBinding
import com.telmezo.android.renvolix.section.sing.GirdSpaceItemDecoration
import com.telmezo.android.renvolix.utils.AvatarAnimator
import com.telmezo.android.renvolix.utils.dpFloatToPx
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.mainCoroutine
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource
import com.tencent.qgame.animplayer.util.ScaleType
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File

class MeRoomEffectsActivity : KaraActivity<ActivityMeRoomEffectsBinding>() {
    /**
     * Stays null until one of the two ViewStubs inflates; every use goes through ?. so calls made
     * before that do nothing.
     */
    private var mViewStubAvatarEffectSettingBinding: ViewstubAvatarEffectSettingBinding? = null
    private val mAdapter: MeRoomEffectsAdapter by lazy { MeRoomEffectsAdapter() }
    internal val viewModel: RoomEffectsViewModel by viewModels()
    private val avatarViewModel: AvatarSettingsViewModel by viewModels()

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    companion object {
        const val REFER_AVATAR = "avatar"

        /**
         * A null context returns without starting anything; refer goes into the "REFER" extra,
         * which initView copies into viewModel.refer.
         */
        fun start(context: Context?, refer: String) {
            context ?: return
            val intent = Intent(context, MeRoomEffectsActivity::class.java)
            intent.putExtra("REFER", refer)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView must run first because it sets viewModel.refer, which the stub inflate listener
        // in initObserver reads to choose avatar or list mode.
        initView()
        initObserver()
        initData()
    }

    override fun bindingView(): ActivityMeRoomEffectsBinding =
        ActivityMeRoomEffectsBinding.inflate(layoutInflater)

    private fun initView() {
        AnalyticsTracker.logLabelEvent("enter_room_effect", "page_show")
        viewModel.refer = intent.getStringExtra("REFER")
        mViewBinding.ivEffectBg.loadStaticImageWithDefaults(ClientConfigManager.xConfig.roomEffectBagBgUrl)
        mViewBinding.toolbarBack.setOnClickListener {
            finish()
        }
        initEnterEffectV2View()
    }

    private fun initData() {
        viewModel.getRoomEffectsV2()
        // When the config turns avatar mode off, the switch is never requested, so
        // avatarSwitchReceived stays false and doubleCheckAvatarSwitch never acts.
        if (ClientConfigManager.xConfig.openAvatarMode()) {
            avatarViewModel.getAvatarSwitch()
        }
    }

    /**
     * loopTimes counts the replays of the current preview, and callers reset it to 0 before a new
     * cycle; loopCallback holds the runnable that re-enters repeatRefresh and is cleared when a
     * cycle ends.
     */
    internal var loopTimes = 0
    internal var loopCallback: Runnable? = null
    private var effectsReceived = false
    private var avatarSwitchReceived = false
    /**
     * Acts only once both responses have arrived, whichever comes second. The switch is shown only
     * while an effect is selected. The switch state is on only when effectSwitch == 1, and it
     * counts as off when there is no response value.
     */
    internal fun doubleCheckAvatarSwitch() {
        if (avatarSwitchReceived && effectsReceived) {
            val canSetNewAvatar = viewModel.selectEffect != null
            mViewStubAvatarEffectSettingBinding?.switchAvatarEffect?.setVisibleOrGone(
                canSetNewAvatar
            )
            if (canSetNewAvatar) {
                val isSwitchOn =
                    avatarViewModel.avatarSwitchResp.value?.let { it.effectSwitch == 1 } ?: false

                val avatarUrl = avatarViewModel.avatarSwitchResp.value?.let { it.effectUrl }
                mViewStubAvatarEffectSettingBinding?.switchAvatarEffectBtn?.setCheck(isSwitchOn)
                updateSwitch(isSwitchOn, avatarUrl)
            }
        }
    }

    private fun initObserver() {
        viewModel.effectsV2Resp.observe(this) {
            effectsReceived = true
            // In avatar mode the returned list is ignored: the built-in defalutUserPrivilege is
            // always previewed, and loopTimes is reset so the full three-play cycle runs.
            val isAvatarMode = viewModel.refer == REFER_AVATAR
            if (isAvatarMode) {
                mViewBinding.flEffectPreview.setVisible()
                viewModel.selectEffect = defalutUserPrivilege
                loopTimes = 0
                repeatRefresh(defalutUserPrivilege) {
                    doubleCheckAvatarSwitch()
                }
            } else {
                var selectPos = 0
                if (!it.isNullOrEmpty()) {

                    mViewBinding.flEffectPreview.setVisible()
                    // forEachIndexed keeps going after a match, so if several entries share
                    // currentUsedPrivId, the last one sets selectPos; with no match, selectPos
                    // stays 0 and the first entry is preselected.
                    it.forEachIndexed { index, userPrivilege ->
                        if (userPrivilege.privId == viewModel.currentUsedPrivId) {
                            userPrivilege.isUsing = true
                            selectPos = index
                        }
                    }
                    val defaultSelect = it[selectPos]
                    viewModel.selectEffect = defaultSelect
                    repeatRefresh(defaultSelect) {
                        doubleCheckAvatarSwitch()
                    }
                    // The list, the button and the bottom bar are filled only while rvList is
                    // visible, which is not the case in avatar mode.
                    if (mViewBinding.rvList.isVisible()) {
                        refreshBtn(defaultSelect)
                        mAdapter.setList(it)
                        mAdapter.selectPos = selectPos
                        mViewBinding.flBottom.setVisible()
                    }
                } else {
                    mViewBinding.flEffectPreview.setGone()
                    if (mViewBinding.rvList.isVisible()) {
                        mAdapter.setEmptyView(R.layout.footer_me_room_effects_empty)
                    }
                }
            }
        }

        viewModel.operateEffectResp.observe(this) {
            // After apply or cancel, the list is fetched again so isUsing and selectPos follow the
            // new server state; true means applied, false means cancelled.
            viewModel.getRoomEffectsV2()
            if (it) {
                toastMessageDefault(getString(R.string.apply_success))
            } else {
                toastMessageDefault(getString(R.string.cancel_success))
            }
        }
        viewModel.operateEffectError.observe(this) {
            toastMessageDefault(it)
        }

        avatarViewModel.avatarSwitchResp.observe(this) {
            avatarSwitchReceived = true
            // When no effect has been selected yet, the switch result is only recorded, and
            // doubleCheckAvatarSwitch runs later after the effect list's replay.
            viewModel.selectEffect?.let { effect ->
                loopTimes = 0
                repeatRefresh(effect) {
                    doubleCheckAvatarSwitch()
                }
            }
        }

        // Both stubs inflate the same setting layout, so they share one listener
        val inflateListener = ViewStub.OnInflateListener { _, inflated ->
            mViewStubAvatarEffectSettingBinding = ViewstubAvatarEffectSettingBinding.bind(inflated)
            // Avatar mode hides the list, the tips and the use button; list mode keeps the switch
            // hidden and sets up a 3-column grid with 9 dp and 4 dp spacing.
            val isAvatarMode = viewModel.refer == REFER_AVATAR
            if (isAvatarMode) {
                mViewStubAvatarEffectSettingBinding?.switchAvatarEffect?.setVisibleOrGone(true)
                mViewStubAvatarEffectSettingBinding?.switchAvatarEffectHint?.text =
                    getString(R.string.avatar_feipu_hint)
                mViewBinding.toolbarTitle.text = getString(R.string.avatar_feipu)
                mViewBinding.rvList.setVisibleOrGone(false)
                mViewBinding.tvTips.setVisibleOrGone(false)
                mViewBinding.btnUse.setVisibleOrGone(false)
            } else {
                mViewStubAvatarEffectSettingBinding?.switchAvatarEffect?.setVisibleOrGone(false)
                mViewStubAvatarEffectSettingBinding?.switchAvatarEffectHint?.text =
                    getString(R.string.avatar_feipu_hint_room)
                val layoutManager = GridLayoutManager(this, 3)
                mViewBinding.rvList.layoutManager = layoutManager
                mViewBinding.rvList.adapter = mAdapter
                mViewBinding.rvList.addItemDecoration(
                    GirdSpaceItemDecoration(3, 9f.dpFloatToPx().toInt(), 4f.dpFloatToPx().toInt())
                )
                mViewBinding.tvTips.requestFocus()
                mViewBinding.btnUse.setOnClickListener {
                    val selectEffect = viewModel.selectEffect ?: return@setOnClickListener
                    // The button toggles: a selection that differs from the effect in use is
                    // applied (true), and the one in use is cancelled (false). privId!! throws
                    // when privId is null.
                    if (selectEffect.privId != viewModel.currentUsedPrivId) {
                        viewModel.operateEffect(selectEffect.privId!!, true)
                    } else {
                        viewModel.operateEffect(selectEffect.privId!!, false)
                    }
                }
                mViewBinding.enterEffectNormalLayout.initMessageViews(1, false)
                mAdapter.setOnItemClickListener { _, _, position ->
                    mAdapter.selectPos = position
                    // Selecting a grid item restyles the button before replaying, so the label
                    // matches the new selection right away.
                    val selectEffect = (mAdapter.data[position])
                    refreshBtn(selectEffect)
                    viewModel.selectEffect = selectEffect
                    repeatRefresh(selectEffect) {
                        doubleCheckAvatarSwitch()
                    }
                }
            }
        }
        mViewBinding.switchAvatarEffectVs.setOnInflateListener(inflateListener)
        mViewBinding.avatarEffectSettingSwitchVs.setOnInflateListener(inflateListener)
        // ViewStub.inflate() calls the inflate listener synchronously, so the binding exists
        // before the check listener is attached below; without this inflate, the ?. chain would
        // skip attaching it.
        if (mViewStubAvatarEffectSettingBinding == null) {
            val isAvatarMode = viewModel.refer == REFER_AVATAR
            if (isAvatarMode) {
                mViewBinding.avatarEffectSettingSwitchVs.inflate()
            } else {
                mViewBinding.switchAvatarEffectVs.inflate()
            }
        }
        mViewStubAvatarEffectSettingBinding?.switchAvatarEffectBtn?.setOnCheckListenerThrottle { _, isChecked ->
            avatarViewModel.avatarSwitchResp.value?.let {
                it.effectSwitch = if (isChecked) 1 else 0
                avatarViewModel.saveAvatarSwitch(it)
                AnalyticsTracker.logEvent(
                    "settings",
                    "avatar_room_effect_changed",
                    hashMapOf("final_state" to (if (isChecked) "open" else "close"))
                )
            }
        }
        avatarViewModel.saveAvatarSwitchResp.observe(this) {
            val isSwitchOn = (it.effectSwitch == 1)
            // After a save, the selected effect is replayed and the saved state decides whether
            // the avatar animation shows. loopTimes is not reset here, so the replay count
            // continues from its current value.
            viewModel.selectEffect?.let { effect ->
                repeatRefresh(effect) {
                    updateSwitch(isSwitchOn, it.effectUrl)
                }
            }
        }
    }

    private fun refreshBtn(data: UserPrivilege) {
        // Has no effect in avatar mode, where the list is hidden. Otherwise it shows the cancel
        // style when the selection is the effect in use, and the apply style in every other case.
        if (!mViewBinding.rvList.isVisible()) {
            return
        }
        if (data.privId == viewModel.currentUsedPrivId) {
            mViewBinding.btnUse.setTextColor(ContextCompat.getColor(this, com.telmezo.basic.R.color.color_5))
            mViewBinding.btnUse.setBackgroundResource(R.drawable.bg_efe_room_effect_cancel)
            mViewBinding.btnUse.text = getString(R.string.cancel_use)
            mViewBinding.btnUse.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        } else {
            mViewBinding.btnUse.setTextColor(ContextCompat.getColor(this, com.telmezo.basic.R.color.color_8))
            mViewBinding.btnUse.setBackgroundResource(R.drawable.bg_efe_room_effect_apply)
            mViewBinding.btnUse.text = getString(R.string.use_now)
            mViewBinding.btnUse.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
    }

    private fun refreshEffect(data: UserPrivilege, callback: (() -> Unit)? = null) {
        // effectType 1 shows the not-supported text, 7 plays through the animation player, and
        // everything else, including a null or non-RoomEnterEffect resource, uses the normal
        // layout. In the type 1 and default branches, the callback fires right after the view is
        // set, so replays run back to back within the same call.
        val enterEffect = data.resource as? RoomEnterEffect
        when {
            enterEffect != null && enterEffect.effectType == 1 -> {
                mViewBinding.enterEffectNormalLayout.setGone()
                mViewBinding.enterEffectProV2.setGone()
                mViewBinding.tvNotSupport.setVisible()
                callback?.invoke()
            }
            enterEffect != null && enterEffect.effectType == 7 -> {
                mViewBinding.enterEffectProV2.setVisible()
                mViewBinding.enterEffectNormalLayout.setGone()
                mViewBinding.tvNotSupport.setGone()
                // The player is stopped first, then playback waits until the activity is resumed
                // and a further 100 ms before showEnterEffectProV2 starts.
                mViewBinding.enterEffectProV2.stopPlay()
                lifecycleScope.launchWhenResumed {
                    delay(100)
                    showEnterEffectProV2(enterEffect, AccountManager.currentUser, callback)
                }
            }
            else -> {
                mViewBinding.enterEffectNormalLayout.setVisible()
                mViewBinding.enterEffectProV2.setGone()
                mViewBinding.tvNotSupport.setGone()
                val item = RoomEnterEffectAndUserData(enterEffect, null, AccountManager.currentUser)
                mViewBinding.enterEffectNormalLayout.stop()
                mViewBinding.enterEffectNormalLayout.onMessage(item, lifecycleScope) {}
                // The layout's duration for this item replaces effectDuration, which timing of the
                // avatar leave animation depends on.
                effectDuration = mViewBinding.enterEffectNormalLayout.getAnimateDuration(item)
                callback?.invoke()
            }
        }
    }

    // Replays the preview a few times before handing over to the callback
    internal fun repeatRefresh(data: UserPrivilege, callback: (() -> Unit)? = null) {
        // Trace from loopTimes = 0: first play, then 0<2 makes it 1 and replays, 1<2 makes it 2
        // and replays, 2 resets it to 0 and calls the callback. That is three plays in total. The
        // counter is shared, so overlapping cycles also share it.
        refreshEffect(data) {
            if (loopTimes < 2) {
                loopTimes++
                loopCallback = Runnable {
                    repeatRefresh(data, callback)
                }
                loopCallback?.run()
            } else {
                loopTimes = 0
                loopCallback = null
                callback?.invoke()
            }
        }
    }

    private fun showEnterEffectProV2(enterEffect: RoomEnterEffect?, user: User?, callback: (() -> Unit)? = null) {
        // A null effect skips playback but still calls the callback, so the replay loop in
        // repeatRefresh can continue.
        enterEffect ?: return Unit.apply {
            callback?.invoke()
        }
        lifecycleScope.launchWhenStarted {
            // showEnterEffectCoroutine finds the effect's resource, downloads it when missing and
            // plays it; without a user there is nothing to play.
            if (user != null) {
                showEnterEffectCoroutine(enterEffect, user, callback)
            } else {
                mViewBinding.enterEffectProV2.setGone()
                callback?.invoke()
            }
        }
    }

    internal fun realPlayEnterEffect(
        enterEffect: RoomEnterEffect?,
        filepath: String?,
        user: User?,
        needBitmap: Bitmap?
    ) {
        // Both fetch methods return null, so the player gets no image or text for mixed-in
        // resource slots.
        mViewBinding.enterEffectProV2.setFetchResource(object : IFetchResource {
            override fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit) {
                result(null)
            }

            override fun fetchText(resource: Resource, result: (String?) -> Unit) {
                result(null)
            }

            override fun releaseResource(resources: List<Resource>) {
            }
        })
        // setLoop(1) plays the file once; the repeat count comes from repeatRefresh instead.
        mViewBinding.enterEffectProV2.setLoop(1)
        if (filepath != null) {
            if (filepath.startsWith("assets://")) {
                mViewBinding.enterEffectProV2.startPlay(assets, filepath.replace("assets://", ""))
            } else {
                lifecycleScope.launchInScope {
                    mViewBinding.enterEffectProV2?.startPlay(File(filepath))
                }
            }
        }

    }

    private fun initEnterEffectV2View() {
        mViewBinding.enterEffectProV2.setScaleType(ScaleType.FIT_CENTER)
        mViewBinding.enterEffectProV2.setAnimListener(object : IAnimListener {
            override fun onFailed(errorType: Int, errorMsg: String?) {
                // The failure is posted with runOnUiThread, so the view change happens on the main
                // thread whichever thread reports it.
                runOnUiThread {
                    mViewBinding.tvNotSupport.setVisible()
                }
            }

            override fun onVideoComplete() {

            }

            override fun onVideoDestroy() {

            }

            override fun onVideoConfigReady(config: AnimConfig): Boolean {
                lifecycleScope.launchWhenStarted {
                    val animView = mViewBinding.enterEffectProV2
                    // The player keeps the video's aspect ratio: for a 1080 px wide view and a
                    // 750x1334 config, the height becomes 1080*1334/750 = 1920 in integer math.
                    // The width > 0 check prevents a division by zero.
                    if (config.width > 0) {
                        animView.layoutParams = animView.layoutParams.apply {
                            height = animView.width * config.height / config.width
                        }
                    }
                }
                return super.onVideoConfigReady(config)
            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
            }

            override fun onVideoStart() {

            }
        })

    }

    /**
     * Default of 3000 ms until the normal layout reports a duration; it sets when the avatar leave
     * animation starts.
     */
    internal var effectDuration = 3000L
    private val avatarEnterAnim by lazy { AvatarAnimator.createAvatarPopAnimator(mViewBinding.enterEffectAvatar) }
    private val avatarLeaveAnim by lazy { AvatarAnimator.createAvatarLeaveAnimator(mViewBinding.enterEffectAvatar) }
    private fun startAvatarAni(url: String? = null) {
        lifecycleScope.mainCoroutine {
            // Both animators are cancelled first so a restart does not overlap an animation that
            // is still running.
            avatarEnterAnim.cancel()
            avatarLeaveAnim.cancel()
            val ivEnterAvatar: ImageView = mViewBinding.enterEffectAvatar
            // Avatar mode uses the URL from the switch response, while list mode uses the current
            // user's enterRoomGif. A null URL loads nothing, so the view keeps its previous image.
            val avatarUrl = if (viewModel.refer == REFER_AVATAR) {
                url
            } else {
                AccountManager.currentUser?.enterRoomGif
            }
            avatarUrl?.let {
                ivEnterAvatar.loadStaticImageWithDefaults(it, useGif = true)
            }
            ivEnterAvatar.setVisibleOrGone(true)
            ivEnterAvatar.alpha = 0f
            val enterEffect = viewModel.selectEffect?.resource as? RoomEnterEffect
            // The enter animation is delayed 150 ms for type 7 effects and 50 ms otherwise. With
            // effectDuration 3000 and a 50 ms delay, the leave animation starts 2950 ms after
            // start().
            val avatarDelay = if (enterEffect?.effectType == 7) 150L else 50L
            avatarEnterAnim.startDelay = avatarDelay

            avatarEnterAnim.start()

            avatarLeaveAnim.startDelay = effectDuration - avatarDelay
            avatarLeaveAnim.start()
        }
    }

    private fun showOrHideAvatarGif(show: Boolean, url: String?) {
        if (show) {
            startAvatarAni(url)
        } else {
            mViewBinding.enterEffectAvatar.setVisibleOrGone(false)
        }
    }


    /**
     * Sets the switch title and, depending on isSwitchOn, starts or hides the avatar animation.
     */
    internal fun updateSwitch(isSwitchOn: Boolean, url: String?) {
        mViewStubAvatarEffectSettingBinding?.switchAvatarEffectTitle?.text = getString(R.string.avatar_feipu)
        showOrHideAvatarGif(isSwitchOn, url)
    }

    /**
     * A built-in privilege with id 3026, used as the fixed preview in avatar mode in place of a
     * server-selected effect.
     */
    private val defalutUserPrivilege: UserPrivilege = UserPrivilege(
        3026,
        RoomEnterEffect(
            3026, null, listOf("#FFAD4FFF", "#FFFF6DA7", "#00FF2D80"), "#FFFFFF",
            ImageInfo(
                0, 0, 0,
                listOf("https://cdn.media.example/int/pic/1660126652_d912e18394e8bb4773594a3f22b57658.png"),
                "https://cdn.media.example/int/pic/1660126652_d912e18394e8bb4773594a3f22b57658.png"
            ),
            0, 7, 40, 3026, "#5900BC", "リッチランクLv40",
            ImageInfo(
                0, 0, 0,
                listOf("https://cdn.media.example/int/pic/1685074255_0c441617151e5e7c17745ff694e383c8.png")
            )
        ),
        0, 0, 0, 1685351050, false, true
    )
}
