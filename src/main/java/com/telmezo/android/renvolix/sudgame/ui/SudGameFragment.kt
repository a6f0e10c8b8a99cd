/*
 * Shows the game room: the engine's game view, the chat area, hint bubbles and a quick-gift entry.
 * It shares SudGameViewModel and GiftEffectViewModel with its activity. onViewCreated binds the
 * chat helpers and then observes the view model. Game views are placed into gameContainer, layout
 * requests add a GameViewLayoutListener, and ticket checks wait on the RECORD_AUDIO permission.
 * onDestroyView reverses the binding and detaches the game view, so the view model's view can be
 * added to the next container.
 */
package com.telmezo.android.renvolix.sudgame.ui

import android.Manifest
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.tbruyelle.rxpermissions2.RxPermissions
import com.telmezo.android.renvolix.avatar.dialog.AvatarGiftMallEnterDialog
import com.telmezo.android.renvolix.common.gift.GiftEffectViewModel
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentInteractiveGameBinding
import com.telmezo.android.renvolix.liveroom.LiveRoomGiftFragment
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import dagger.hilt.android.AndroidEntryPoint
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 互动游戏页面：承载游戏视图、聊天区、提示气泡与快捷送礼
 */
@AndroidEntryPoint
class SudGameFragment : KaraFragment<FragmentInteractiveGameBinding>(), SudGameHost {

    // Shared with SudGameActivity, which sets the game config before this fragment is added.
    val mViewModel: SudGameViewModel by activityViewModels()

    val giftViewModel: GiftEffectViewModel by activityViewModels()

    /** 游戏引擎给出的视图 */
    var gameView: View? = null

    var hintBubble1Job: Job? = null
    var hintBubble2Job: Job? = null
    var hintBubble3Job: Job? = null
    var hintBubble4Job: Job? = null

    /**
     * Takes this fragment as host. Its view work runs between onViewCreated and release in
     * onDestroyView.
     */
    private val chatViewHelper = SudGameChatViewHelper(this)

    companion object {
        // Lets Java code call newInstance without going through Companion.
        @JvmStatic
        fun newInstance(): SudGameFragment = SudGameFragment()
    }

    override fun bindingView() = FragmentInteractiveGameBinding.inflate(layoutInflater)

    override fun gActivity(): FragmentActivity? = activity

    override fun gFragment(): SudGameFragment = this

    override fun gViewModel(): SudGameViewModel = mViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The chat message helper holds this fragment only while its view exists; it is unbound in
        // onDestroyView.
        mViewModel.chatMsgHelper.bindFragment(this)
        chatViewHelper.onViewCreated()
        initObserver()
    }

    override fun onDestroyView() {
        chatViewHelper.release()
        mViewModel.chatMsgHelper.unbindFragment()
        // The view model outlives this view, so its game view is taken out of the old container.
        // The field is cleared so the destroyed hierarchy is not held.
        gameView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        gameView = null
        super.onDestroyView()
    }

    private fun initObserver() {
        // Observers use viewLifecycleOwner, so they are dropped with the view and registered again
        // when it is recreated.
        mViewModel.gameViewLiveData.observe(viewLifecycleOwner) { view ->
            // A game view kept by the view model is moved from its old container after recreation.
            (view.parent as? ViewGroup)?.removeView(view)
            // Clearing first keeps at most one game view in the container.
            mViewBinding.gameContainer.removeAllViews()
            mViewBinding.gameContainer.addView(view)
            gameView = view
        }
        // Each emission adds another global layout listener for that handle.
        mViewModel.getGameViewInfoLiveData.observe(viewLifecycleOwner) { handle ->
            mViewBinding.gameContainer.viewTreeObserver.addOnGlobalLayoutListener(
                GameViewLayoutListener(this, handle)
            )
        }
        // The same pair goes to both actions: the first runs on grant, the retry action on denial.
        mViewModel.checkGameTicketLiveData.observe(viewLifecycleOwner) { pair ->
            checkRecordPermission(TicketCheckAction(this, pair), TicketCheckRetryAction(this, pair))
        }
        // Both coroutines are cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            HintBubbleLaunchBlock(this@SudGameFragment)(this)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            LifecycleObserverLauncher(this@SudGameFragment, Lifecycle.State.STARTED, this@SudGameFragment)()
        }
    }

    /**
     * 检查录音权限，授权后执行 granted，否则执行 denied
     */
    fun checkRecordPermission(granted: () -> Unit, denied: () -> Unit) {
        // With no activity attached, neither callback runs.
        val activity = activity ?: return
        // An existing grant runs granted at once, without asking.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) ==
            android.content.pm.PackageManager.PERMISSION_GRANTED
        ) {
            granted()
            return
        }
        // Otherwise the system prompt is shown, and granted or denied runs when the user answers.
        RxPermissions(activity).request(Manifest.permission.RECORD_AUDIO).subscribe { isGranted ->
            if (isGranted) granted() else denied()
        }
    }

    /**
     * 麦克风已打开，按钮显示为关麦
     */
    fun showCloseMic() {
        // Selected is the microphone-on look; this method never clears it.
        mViewBinding.sudGameBottomLayout.ivMatchOrMicBtn.isSelected = true
    }

    /**
     * 打开礼物面板，送礼成功后回调 onSendSuccess
     */
    fun showGiftPanel(
        toUid: String?,
        giftId: Long?,
        extras: Map<String, String>? = null,
        onSendSuccess: (() -> Unit)? = null
    ) {
        // Room entries without a user object are left out of the panel.
        val users = mViewModel.getRoomUsers().mapNotNull { it.user }
        // A null giftId opens the panel on gift 1000. extras is copied into a HashMap, and a null
        // onSendSuccess is skipped.
        LiveRoomGiftFragment.newInstance(
            "game",
            users,
            toUid,
            giftId = giftId ?: 1000L,
            extra = extras?.let { HashMap(it) },
            onSendSuccess = { onSendSuccess?.invoke() }
        ).show(childFragmentManager, "LiveRoomGiftFragment")
    }

    /**
     * 打开形象礼物面板：first 为收礼用户，second 为房间参数，third 为附加参数
     */
    fun showAvatarGiftPanelWithParam(param: Triple<*, *, *>) {
        // No dialog opens until the view model reports the avatar resources ready.
        if (!mViewModel.checkAvatarResourceReady(param)) return
        @Suppress("UNCHECKED_CAST")
        val users = param.first as? List<User>
        // second and then third are merged, dropping null keys and values, and third wins on a
        // shared key, e.g. {a=1} then {a=2} gives a="2".
        val extra = HashMap<String, String>()
        (param.second as? Map<*, *>)?.forEach { (k, v) -> if (k != null && v != null) extra[k.toString()] = v.toString() }
        (param.third as? Map<*, *>)?.forEach { (k, v) -> if (k != null && v != null) extra[k.toString()] = v.toString() }
        AvatarGiftMallEnterDialog.newInstance("game_room", users, extra = extra)
            .show(childFragmentManager, "AvatarGiftMallEnterDialog")
    }

    /**
     * 快捷送礼入口：有当前回合用户时显示，点击给该用户打开礼物面板
     */
    fun handleQuickSendView(user: User?) {
        val layout = mViewBinding.gameGiftBtnLayout
        // No user hides the entry.
        if (user == null) {
            layout.setGone()
            return
        }
        layout.setVisible()
        mViewBinding.giftUserIv.loadStaticImageWithDefaults(user.avatarUrl)
        mViewBinding.giftNicknameTv.text = user.screenName
        // Each call replaces the listener, so a click always targets the user of the latest call.
        layout.setOnClickListener {
            mViewModel.hasClickQuickGiftBtn = true
            showGiftPanel(user.uid, null, mapOf("refer" to "quick_send"))
        }
    }
}
