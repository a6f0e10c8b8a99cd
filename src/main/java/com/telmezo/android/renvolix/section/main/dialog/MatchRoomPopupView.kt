/*
 * Shows a centered popup that asks MatchRoomViewModel for a room match, plays a searching
 * animation, and then reacts to the answer. With a room and type 1 it checks the room and enters
 * it directly; with a room and any other type it reveals the room with a five-second auto-enter
 * countdown; with no room it either toasts and closes or fades into a no-match state.
 * initPopupContent runs initView, which wires listeners, shows the searching view, subscribes to
 * matchRoomResultData and roomAliveData, and only then sends the first request. Entering always
 * passes through judgeRoomIsAlive: a live room opens LiveRoomActivity and dismisses, otherwise a
 * rematch starts. The fields roomId, resultIsShow, isRematch and countDownCancelByUser are shared
 * by the click listeners, the observers and the countdown to coordinate them.
 */
package com.telmezo.android.renvolix.section.main.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.lxj.xpopup.core.CenterPopupView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.printLog
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.databinding.PopupMatchRoomBinding
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.section.main.MatchRoomViewModel
import com.telmezo.android.renvolix.utils.ThemeManager
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.launchOnIO
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import timber.log.Timber
import image.createPendantImageInfo
import image.loadImage

/**
 * type 0 selects the sing_together wording and analytics in some checks, while other branches test
 * type == 1 for play_together behaviour such as entering without a result screen.
 */
class MatchRoomPopupView(context: Context, val type: Int = 0): CenterPopupView(context) {
    private lateinit var mViewBinding: PopupMatchRoomBinding
    private var viewModel: MatchRoomViewModel? = null
    /**
     * Set by every user action on the result view so that the countdown's onFinish does not
     * auto-enter or dismiss. onFinish also runs when the job is cancelled. showMatchResult resets
     * it to false for each new result.
     */
    private var countDownCancelByUser = false
    /**
     * Only chooses "first_match" or "rematch" for analytics. It becomes true after an automatic
     * rematch for a dead room, and the manual rematch button sets it back to false.
     */
    private var isRematch = false
    private var countDownJob: Job? = null
    private var rotate: RotateAnimation? = null
    /**
     * Emits total, total-1 … 1 one second apart on Dispatchers.Default and collects them in scope.
     * For example, total 5 gives ticks 5,4,3,2,1 and finishes about 5 s later. onCompletion fires
     * on normal end and on cancellation alike, so callers must guard onFinish themselves.
     */
    private fun countDownCoroutines(
        total: Int,
        scope: CoroutineScope,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ): Job {
        return flow {
            for (i in total downTo 1) {
                emit(i)
                // The delay follows each emit, so a full second also passes after the final tick
                // before completion.
                delay(1000)
            }
        }.flowOn(Dispatchers.Default)
            .onStart {
                onStart?.invoke()
            }
            .onCompletion {
                onFinish?.invoke()
            }
            .onEach {
                onTick.invoke(it)
            }
            .launchIn(scope)
    }

    init {
        // Each popup builds its own MatchRoomViewModel straight from the factory instead of taking
        // one from a ViewModelStore.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(App.getInstance()).create(MatchRoomViewModel::class.java)

    }

    override fun addInnerContent() {
        super.addInnerContent()
        // Every later method reads mViewBinding, so this binding to the inflated contentView has
        // to exist before initPopupContent runs initView.
        mViewBinding = PopupMatchRoomBinding.bind(contentView)

    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_match_room
    }

    override fun initPopupContent() {
        super.initPopupContent()
        initView()

    }

    /**
     * Built once and cached in rotate: one linear full turn every 2500 ms, repeating without end,
     * with pivot x at half the view's width.
     */
    private fun getRotateAnimation(): RotateAnimation? {
        if(rotate == null){
            rotate = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,1, 0.5f)
            rotate?.interpolator= LinearInterpolator()
            rotate?.duration= 2500L
            rotate?.repeatCount = Animation.INFINITE
            rotate?.fillAfter= true
        }

        return rotate
    }

    private fun initListener() {
        mViewBinding.ivClose.setOnClickListener {
            dismiss()
            AnalyticsTracker.logEvent("ktv_room", "matching_cancel", mapOf(
                "func_name" to if(type == 0) "sing_together" else "play_together"
            ))
            // The close is only logged as an abandoned search while no result or no-match state is
            // showing. wait_duration is the time since startLoadTime and is omitted when that is
            // 0.
            if(!resultIsShow){
                val waitDirection = System.currentTimeMillis() - viewModel?.startLoadTime!!
                Timber.tag("MatchRoomPopupView").printLog("waitDuration======"+waitDirection)
                val hashMap = HashMap<String,String>()
                hashMap["scene_type"] = if(!isRematch) "first_match" else "rematch"
                if(viewModel?.startLoadTime != 0L){
                    hashMap["wait_duration"] = waitDirection.toString()
                }

                AnalyticsTracker.logEvent("match_room", "matching_click_close", hashMap)
            }
        }
        // Closing the result view cancels the countdown first and sets the flag, so its onFinish
        // does nothing.
        mViewBinding.ivResultClose.setOnClickListener {
            countDownCancelByUser = true
            countDownJob?.cancel()
            dismiss()

        }
        // Stops the pending auto-enter, issues a new request and returns to the searching view.
        // The tip text is chosen here by type == 1, whereas initView checks type == 0.
        mViewBinding.btnReMatch.setOnClickListener {
            countDownCancelByUser = true
            countDownJob?.cancel()
            viewModel?.getLoungeRoomMatchResult(false, true, type)
            isRematch = false
            showMatchView()
            mViewBinding.tvTip.text = if(type == 1) context.getString(R.string.string_play_together_matching) else context.getString(R.string.string_room_is_matching)
        }
        // Does nothing until a result has stored roomId. Otherwise it cancels the countdown and
        // asks whether the room is alive. enterRoomType is later copied into match_enter_type when
        // roomAliveData answers.
        mViewBinding.btnGotoRoom.setOnClickListener {
            roomId?.let {
                countDownCancelByUser = true
                countDownJob?.cancel()
                viewModel?.judgeRoomIsAlive(it)

                viewModel?.enterRoomType = "enter_click"
            }

        }
    }

    private var roomId:String? = null
    private var resultIsShow = false
    private fun initObserver() {
        // A non-null result is stored in roomId and then held for 2500 ms, so the searching
        // animation shows for a while even on fast answers. A null result also waits 2500 ms
        // before the popup reacts.
        viewModel?.matchRoomResultData?.observe(this) {
            if (it != null) {

                // launchWhenResumed suspends the block while the lifecycle is below RESUMED, so
                // the delay and the UI work run only while resumed.
                lifecycleScope.launchWhenResumed {
                    roomId = it.roomId
                    delay(2500)
                    resultIsShow = true
                    if(type == 1){
                        //一起玩，匹配到直接进房间
                        roomId?.let { it1 ->
                            viewModel?.judgeRoomIsAlive(it1)

                            viewModel?.enterRoomType = "auto"
                        }

                    }else{
                        showMatchResult(it)
                    }

                }

            } else {
                if(type == 1){
                    lifecycleScope.launchWhenResumed {
                        delay(2500)
                        ToastUtils.showToast(context, ToastUtils.getString(R.string.string_play_together_error_room))
                        dismiss()
                    }
                }else{
                    // Fades the avatars, lottie, avatar video and tip from 1 to 0 over 1000 ms. At
                    // the same time it fades the no-match image and text from 0 to 1, making them
                    // visible at the start.
                    lifecycleScope.launchWhenResumed {
                        delay(2500)
                        resultIsShow = true
                        val animator = ValueAnimator.ofFloat(1f, 0f)
                        animator.duration = 1000
                        animator.addUpdateListener { animation ->
                            mViewBinding.ivAvatar.alpha = animation.animatedValue as Float
                            mViewBinding.ivMatchAvatar.alpha = animation.animatedValue as Float
                            mViewBinding.lottieAnim.alpha = animation.animatedValue as Float
                            mViewBinding.avatarAnim.alpha = animation.animatedValue as Float
                            mViewBinding.tvTip.alpha = animation.animatedValue as Float
                        }

                        val animator2 = ValueAnimator.ofFloat(0f, 1f)
                        animator2.addListener(object :Animator.AnimatorListener{
                            override fun onAnimationStart(animation: Animator) {
                                setVisible(mViewBinding.ivNoMatch)
                                setVisible(mViewBinding.tvNoMatch)

                            }

                            override fun onAnimationEnd(animation: Animator) {

                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                            }

                        })
                        animator2.addUpdateListener { animation ->
                            mViewBinding.ivNoMatch.alpha = animation.animatedValue as Float
                            mViewBinding.tvNoMatch.alpha = animation.animatedValue as Float
                        }
                        animator2.duration = 1000
                        animator.start()
                        animator2.start()
                        // Called right after both fades start, not when they end, so the lottie
                        // stops at once while it fades out.
                        mViewBinding.lottieAnim.cancelAnimation()
                    }

                }

            }


        }
        // true opens the room. Any other value, including null, starts a rematch with true as the
        // first argument and shows the searching view with the rematching tip.
        viewModel?.roomAliveData?.observe(this) {
            if (it == true) {

                val hashMap = HashMap<String,String>()
                hashMap["refer"] = "match_room"
                // Shows "auto" or "enter_click" depending on which path last called
                // judgeRoomIsAlive, or an empty string if neither ran.
                hashMap["match_enter_type"] = viewModel?.enterRoomType ?: ""
                hashMap["scene_type"] = if(!isRematch) "first_match" else "rematch"
                viewModel?.matchSceneTypeData?.let {
                    hashMap["enter_reason"] = it.value.toString()
                }
                viewModel?.logExtra?.value?.let {
                    hashMap["log_extra"] = it

                }
                hashMap["social_refer"] = if(type == 1) "play_together" else "sing_together"
                LiveRoomActivity.enterRoom(
                    context,
                    roomId = roomId,
                    visitSource = 39,
                    referMap = hashMap,
                    logExtra = viewModel?.logExtra?.value
                )
                // This second event gets the same name whether entry was automatic or clicked. Its
                // room, owner and mic uid fields fall back to empty strings when missing.
                val hashMap2 = HashMap<String,String>()

                if(viewModel?.waitDuration != 0L){
                    hashMap2["wait_duration"] = viewModel?.waitDuration.toString()
                }
                hashMap2["scene_type"] = if(!isRematch) "first_match" else "rematch"
                viewModel?.matchRoomResultData?.value?.let {
                    hashMap2["room_id"] = it.roomId ?: ""
                    hashMap2["owner_id"] = it.owner?.uid ?: ""
                    hashMap2["mic_uid"] = it.current?.user?.uid ?: ""
                }
                viewModel?.logExtra?.value?.let {
                    hashMap2["log_extra"] = it
                }
                AnalyticsTracker.logEvent(
                    "match_room",
                    "match_success_click_enter_room_btn",
                    hashMap2
                )
                dismiss()
            } else {
                // isRematch is set after the request, and this branch is the only place it turns
                // true.
                viewModel?.getLoungeRoomMatchResult(true, type = type)
                isRematch = true
                showMatchView()
                mViewBinding.tvTip.text = context.getString(R.string.string_room_is_rematching)
            }
        }
    }

    /**
     * Prefers the user in room.current for avatar and nickname and falls back to room.owner. A
     * null room returns early and leaves the previous content in place. A current song shows the
     * spinning disc and the formatted song line; otherwise the disc is hidden and a generic
     * success text is used.
     */
    private fun initResultView(room: RoomInfo?) {
        if (room == null) return
        val current = room.current
        if (current != null) {
            val pendantImageInfo = createPendantImageInfo(current.user?.avatarUrl, current.user?.avatarModifiers)

            mViewBinding.ivResultAvatar.loadStaticImage(pendantImageInfo, 0)
            mViewBinding.tvNickname?.text  = current.user?.screenName
        } else {
            val owner = room.owner
            val pendantImageInfo = createPendantImageInfo(owner?.avatarUrl, owner?.avatarModifiers)
            mViewBinding.ivResultAvatar.loadStaticImage(pendantImageInfo, 0)
            mViewBinding.tvNickname?.text  = owner?.screenName
        }
        if (room.current?.song != null) {
            setVisible(mViewBinding.imgSing)
            val songName = room.current?.song?.name
            mViewBinding.tvSongName.text =
                "${String.format(context.getString(R.string.KTV_Match_Result_User_Sing), songName)}"
            mViewBinding.imgSing.animation = getRotateAnimation()
        } else {
            setGone(mViewBinding.imgSing)
            mViewBinding.tvSongName.text =
                "${context.getString(R.string.string_play_together_match_success)}"
        }


    }

    /**
     * Observers are registered before the first request so its answer reaches initObserver.
     */
    private fun initView() {
        initListener()
        showMatchView()
        mViewBinding.tvTip.text = if(type == 0) context.getString(R.string.string_room_is_matching) else context.getString(R.string.string_play_together_matching)
        initObserver()
        viewModel?.getLoungeRoomMatchResult(false, type = type)
    }

    /**
     * When the 160 ms shrink of the searching container ends, it hides that container and stops
     * the looping avatar video.
     */
    val scaleAnimListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            setGone(mViewBinding.clContainer)
            mViewBinding.avatarAnim?.stopPlay()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }

    }


    /**
     * Scales the searching container from 1 to 0.5 over 160 ms. It plays the star-burst video once
     * off the main thread and, 80 ms in, starts showResultAnim, so the result grows in while the
     * search view is still shrinking.
     */
    private fun showMatchResult(room: RoomInfo?) {
        countDownCancelByUser = false
        initResultView(room)
        val animatorUpdateListener = ValueAnimator.AnimatorUpdateListener { animation ->
            mViewBinding.clContainer.scaleY = animation.animatedValue as Float
            mViewBinding.clContainer.scaleX = animation.animatedValue as Float
        }

        val animator = ValueAnimator.ofFloat(1f, 0.5f)
        animator.duration = 160
        animator.addUpdateListener(animatorUpdateListener)
        animator.addListener(scaleAnimListener)
        animator.start()
        mViewBinding.starBoomAnim?.setLoop(1)
        val assets = context.assets
        lifecycleScope.launchOnIO {
            mViewBinding.starBoomAnim?.startPlay(
                assets,
                "room_match/room_match_star_boom_anim.mp4"
            )
        }

        lifecycleScope.launchWhenResumed {
            delay(80)
            showResultAnim()
        }
    }

    /**
     * resultIsShow is reset so a close tap counts as cancelling a search again. Scale goes back to
     * 1 because showMatchResult leaves the container at 0.5. The avatar video loops Int.MAX_VALUE
     * times.
     */
    private fun showMatchView() {
        resultIsShow = false
        mViewBinding.clContainer.scaleY = 1f
        mViewBinding.clContainer.scaleX = 1f
        setVisible(mViewBinding.clContainer)
        setGone(mViewBinding.clRelustContainer)
        val currentUser = AccountManager.currentUser
        mViewBinding.ivAvatar.loadImage(currentUser?.avatarUrl)
        lifecycleScope.launchWhenResumed {
            mViewBinding.avatarAnim?.setLoop(Int.MAX_VALUE)
            val assets = context.assets
            launchOnIO {
                mViewBinding.avatarAnim?.startPlay(
                    assets,
                    "room_match/room_match_avatar_anim.mp4"
                )
            }
        }

        // Recolors every lottie layer (KeyPath "**") with color_41 in night mode and white
        // otherwise. This is added again on each call to showMatchView.
        mViewBinding.lottieAnim.addValueCallback(
            KeyPath("**"),
            LottieProperty.COLOR_FILTER
        ) {
            if(ThemeManager.isNightMode()){
                SimpleColorFilter(
                    ContextCompat.getColor(
                        context,
                        com.telmezo.basic.R.color.color_41
                    )
                )
            }else{
                SimpleColorFilter(
                    ContextCompat.getColor(
                        context,
                        com.mbridge.msdk.R.color.white
                    )
                )
            }

        }

    }

    /**
     * Scales the result container 0.7 → 1.2 → 1 over 440 ms. After the same 440 ms it starts a
     * 5-step countdown that labels the button with the go text plus "（5s）" down to "（1s）".
     */
    private fun showResultAnim() {
        setVisible(mViewBinding.clRelustContainer)
        val animatorUpdateListener = ValueAnimator.AnimatorUpdateListener { animation ->
            mViewBinding.clRelustContainer.scaleY = animation.animatedValue as Float
            mViewBinding.clRelustContainer.scaleX = animation.animatedValue as Float
        }

        val animator = ValueAnimator.ofFloat(0.7f, 1.2f, 1f)
        animator.duration = 440
        animator.addUpdateListener(animatorUpdateListener)
        animator.start()
        lifecycleScope.launchWhenResumed {
            delay(440)
            countDownJob = countDownCoroutines(
                5,
                lifecycleScope,
                { time ->
                    mViewBinding.btnGotoRoom.text = "${context.getString(R.string.string_match_room_go)}（${time}s）"
                },
                onFinish = {
                    //倒计时结束
                    if(!countDownCancelByUser){
                        // Runs only when the countdown ends without a user action. It auto-enters
                        // through the alive check, or dismisses if no roomId was stored.
                        if (roomId != null) {
                            viewModel?.judgeRoomIsAlive(roomId!!)

                            viewModel?.enterRoomType = "auto"
                        } else {
                            dismiss()
                        }

                    }


                })
        }
    }

    /**
     * After the base dismissal handling it raises the view model's isDismiss flag.
     */
    override fun onDismiss() {
        super.onDismiss()
        viewModel?.isDismiss = true
    }


}
