/*
 * Shows a full-screen dialog that plays an opening animation for each received avatar gift, then
 * shows what it contained, and works through further gifts one at a time. The companion's show
 * either opens a dialog or, while one is already showing, queues the gift in a deque shared by all
 * instances. The confirm buttons poll that deque and either pass the next gift to startNext inside
 * the same dialog or dismiss it once the queue is empty. startNext takes one of two paths:
 * multi-item gifts play an egg animation whose callback reveals the detail grid near its end,
 * while single gifts play a burst that triggers a scale-and-fade reveal. Flags record which SVGA
 * assets have decoded, so later gifts replay the loaded animations instead of decoding them again.
 */
package com.telmezo.android.renvolix.avatar.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.telmezo.android.renvolix.avatar.activity.AvatarHomeActivity
import com.telmezo.android.renvolix.avatar.adapter.AvatarClothesEggGiftDetailAdapter
import com.telmezo.android.renvolix.avatar.bean.AvatarClothesEggDetailBean
import com.telmezo.android.renvolix.avatar.bean.AvatarClothesEggGiftDetailUiState
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.DialogAvatarAwardGiftReceiveBinding
import image.loadStaticImageWithDefaults
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlinx.coroutines.delay
import java.util.concurrent.ConcurrentLinkedDeque

/**
 * The gift to show must be placed in currentEgg before the view is created, because onViewCreated
 * starts the first gift from it.
 */
class AvatarAwardGiftReceiveDialog : KaraDialogFragment<DialogAvatarAwardGiftReceiveBinding>(){

    private val adapter by lazy {
        AvatarClothesEggGiftDetailAdapter()
    }
    /**
     * The gift currently on screen. showNewDialog sets it before showing, and startNext replaces
     * it for each queued gift.
     */
    private var currentEgg: AvatarClothesEggDetailBean? = null
    /**
     * onStep opens the result once the egg passes 90% of its frames. onFinished hides the
     * animation and rewinds it to frame 0 for the next gift.
     */
    private val openEggSvgaCallback = object :SVGACallback{
        override fun onFinished() {
            setGone(mViewBinding.awardGiftReceiveGroupName)
            setGone(mViewBinding.awardGiftReceiveSVGA)
            mViewBinding.awardGiftReceiveSVGA.stepToFrame(0,false)
            // hasShowEggDialog is cleared only one second after the animation ends, so onStep
            // cannot open the result again before then.
            launchInScope(lifecycleScope){
                delay(1000)
                hasShowEggDialog = false
            }
        }

        override fun onPause() {
        }

        override fun onRepeat() {
        }

        override fun onStep(frame: Int, percentage: Double) {
            // onStep fires on every frame, so the flag limits the reveal to one call per play.
            // With 100 frames, the result opens on the first frame past 90% and not again on the
            // frames after it.
            if (!hasShowEggDialog && percentage>0.9f){
                hasShowEggDialog = true
                showDetail()
            }
        }
    }
    internal var hasShowEggDialog = false
    /**
     * Decodes the egg animation, plus the ten-item and one-item light animations if they are not
     * already held. Each decode completes asynchronously, and only the egg decode starts playback.
     */
    private fun initSVGA(){
        // On success, the egg view is set to play once, keep its last frame, report to
        // openEggSvgaCallback and start. On failure, the result is shown at once with no
        // animation.
        SVGAParser(ActivityUtils.findActivity(context)).decodeFromAssets("avatar_mall/avatar_mall_egg.svga",object :SVGAParser.ParseCompletion{
            override fun onComplete(videoItem: SVGAVideoEntity) {
                hasSVGAInit = true
                mViewBinding.awardGiftReceiveSVGA?.setImageDrawable(SVGADrawable(videoItem))
                mViewBinding.awardGiftReceiveSVGA?.fillMode = SVGAImageView.FillMode.Forward
                mViewBinding.awardGiftReceiveSVGA?.stepToFrame(0,false)
                mViewBinding.awardGiftReceiveSVGA?.loops = 1
                mViewBinding.awardGiftReceiveSVGA?.callback = openEggSvgaCallback
                startEgg()
            }

            // hasSVGAInit stays false on failure, so the next multi-item gift tries the decode
            // again.
            override fun onError() {
                showDetail()
            }
        })
        // The lights are only stored here. showDetail plays whichever one matches the item count
        // and skips it if its decode has not completed.
        if (!hasTenSVGAInit){
            SVGAParser(ActivityUtils.findActivity(context)).decodeFromAssets("avatar_mall/avatar_egg_ten_light.svga",object :SVGAParser.ParseCompletion{
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    tenSVGAVideoItem = videoItem
                    hasTenSVGAInit = true
                }

                override fun onError() {
                }
            })
        }
        if (!hasOneSVGAInit){
            SVGAParser(ActivityUtils.findActivity(context)).decodeFromAssets("avatar_mall/avatar_egg_one_light.svga",object :SVGAParser.ParseCompletion{
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    oneSVGAVideoItem = videoItem
                    hasOneSVGAInit = true
                }

                override fun onError() {
                }
            })
        }
    }
    /**
     * Light animations for results with more than one giver award, and for one or none. Each stays
     * null until its decode succeeds.
     */
    private var tenSVGAVideoItem :SVGAVideoEntity?= null
    private var oneSVGAVideoItem :SVGAVideoEntity?= null
    private var hasTenSVGAInit = false
    private var hasOneSVGAInit = false
    /**
     * Shows the result panel. If currentEgg is set, it also fills the grid, plays a light, sets
     * the title, wires the progress view and runs the enter animation.
     */
    private fun showDetail() {
        setVisible(mViewBinding.awardGiftReceiveResultContainer.root)
        currentEgg?.let {
            adapter.refreshData(AvatarClothesEggGiftDetailUiState.generateUiStateList(it))
            // A null award list counts as one. Three awards pick the ten-item light, while one
            // award or a null list picks the one-item light.
            if ((it.giverAward?.size?:1)>1){
                tenSVGAVideoItem?.let{
                    mViewBinding.awardGiftReceiveResultContainer.avatarClothesEggDetailViewSVGA?.setImageDrawable(
                        SVGADrawable(
                            it
                        )
                    )
                    mViewBinding.awardGiftReceiveResultContainer.avatarClothesEggDetailViewSVGA?.loops = 1
                    setVisible(mViewBinding.awardGiftReceiveResultContainer.avatarClothesEggDetailViewSVGA)
                    mViewBinding.awardGiftReceiveResultContainer.avatarClothesEggDetailViewSVGA?.startAnimation()
                }
            }else{
                oneSVGAVideoItem?.let{
                    mViewBinding.awardGiftReceiveResultContainer.avatarClothesEggDetailViewSVGA?.setImageDrawable(
                        SVGADrawable(
                            it
                        )
                    )
                    mViewBinding.awardGiftReceiveResultContainer.avatarClothesEggDetailViewSVGA?.loops = 1
                    setVisible(mViewBinding.awardGiftReceiveResultContainer.avatarClothesEggDetailViewSVGA)
                    mViewBinding.awardGiftReceiveResultContainer.avatarClothesEggDetailViewSVGA?.startAnimation()
                }
            }

            mViewBinding.awardGiftReceiveResultContainer.avatarClothesEggDetailTitle.text = it.title
            // Opens the current user's avatar home focused on the first receiver award's element.
            // Then, like the OK buttons, it moves to the next queued gift or closes the dialog.
            mViewBinding.awardGiftReceiveResultContainer.avatarClothesEggDetailViewProgress.setOnClickListener { v ->
                ActivityUtils.findActivity(context)?.apply {
                    // With no receiver award or element id, navigation is skipped, but the queue
                    // step below still runs.
                    currentEgg?.receiverAward?.firstOrNull()?.elementId?.toLong()?.let {
                        AvatarHomeActivity.start(
                            this,
                            AccountManager.instance().getCurrentUidOrFallback(),
                            null,
                            2,
                            false,
                            hashMapOf(
                                "priv_id" to it.toString(),
                                "refer" to "collect_process"
                            )
                        )
                    }
                }
                // Returning from the listener after starting the next gift keeps dismissDialog
                // from running.
                pollEgg()?.let {next->
                    startNext(next)
                    return@setOnClickListener
                }
                dismissDialog()
            }
            startContainerEnterAnimation()
        }

    }

    /**
     * Pops the result container in. Scale runs through 0.6, 0.8, 1.0, 1.2, 1.1 and back to 1 over
     * 500 ms, while alpha rises from 0 to 1 over 300 ms, and both start together.
     */
    private fun startContainerEnterAnimation(){
        val scaleXAnimate = ValueAnimator.ofFloat(0.6f,0.8f, 1.0f,1.2f,1.1f,1f).apply {
            duration = 500
        }
        scaleXAnimate.addUpdateListener {
            // If the animated value is not a Float, the cast falls back to 1 and leaves the
            // container at full size.
            mViewBinding.awardGiftReceiveResultContainer.avatarClothesEggDetailContainer.scaleX = it.animatedValue as? Float ?: 1f
            mViewBinding.awardGiftReceiveResultContainer.avatarClothesEggDetailContainer.scaleY = it.animatedValue as? Float ?: 1f
        }
        scaleXAnimate.addListener(object :Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                // The container becomes visible only when the scale starts, so it is never seen at
                // full size before the pop.
                setVisible(mViewBinding.awardGiftReceiveResultContainer.avatarClothesEggDetailContainer)
            }

        })
        val alphaAnimator = ValueAnimator.ofFloat(0f,1f).apply {
            duration = 300
        }
        alphaAnimator.addUpdateListener {
            mViewBinding.awardGiftReceiveResultContainer.avatarClothesEggDetailContainer.alpha = it.animatedValue as? Float ?: 1f
        }
        val animatorSet = AnimatorSet()
        animatorSet.play(scaleXAnimate).with(alphaAnimator)
        animatorSet.start()
    }
    /**
     * Prepares the screen for a multi-item gift: hides the previous result, shows the egg under
     * the gift title and plays it. The result returns through openEggSvgaCallback.
     */
    private fun startEgg() {
        setGone(mViewBinding.awardGiftReceiveResultContainer.root)
        setVisible(mViewBinding.awardGiftReceiveSVGA)
        setVisible(mViewBinding.awardGiftReceiveGroupName)
        mViewBinding.awardGiftReceiveGroupName.text = currentEgg?.title
        mViewBinding.awardGiftReceiveSVGA.startAnimation()
    }

    /**
     * Makes data the current gift and sends it down the single-gift path or the egg path. Each
     * path decodes its assets on first use and replays them for later gifts.
     */
    private fun startNext(data: AvatarClothesEggDetailBean) {
        currentEgg = data
        // For a single gift, only the first giver award's picture is shown.
        if (data.isSingleGift()){
            setGone(mViewBinding.awardGiftReceiveEggDetailContainer)
            setVisible(mViewBinding.awardGiftReceiveSingleGiftContainer)
            mViewBinding.awardSingleGiftReceiveResultContainer.avatarClothesSynthesizeCenterIcon.loadStaticImageWithDefaults(
                data.giverAward?.getOrNull(0)?.pic
            )
            // Either outcome of the burst decode sets hasSingleSVGAInit, so a failed decode is not
            // retried. In that case startSingle reveals the panel directly.
            if (hasSingleSVGAInit){
                startSingle()
            }else{
                parseSVGAResource()
            }
        } else {
            setVisible(mViewBinding.awardGiftReceiveEggDetailContainer)
            setGone(mViewBinding.awardGiftReceiveSingleGiftContainer)
            if (hasSVGAInit) {
                startEgg()
            } else {
                initSVGA()
            }
            // The popup event is logged for every multi-item gift shown, including queued ones.
            AppLog.logEvent("popup","pop", hashMapOf("popup_name" to "avatar_capsule_gift_receive_result"))
        }
    }
    private var hasSingleSVGAInit = false
    /**
     * Decodes the three single-gift animations independently. The burst plays as soon as it is
     * ready and, once its frame index passes 1, triggers playContainerShow. The background and
     * centre lights are only stored and marked ready for playContainerShow to start.
     */
    private fun parseSVGAResource() {
        SVGAParser(ActivityUtils.findActivity(context)).decodeFromAssets("avatar_clothes_synthesize/avatar_clothes_synthesize_boom.svga",object :SVGAParser.ParseCompletion{
            override fun onComplete(videoItem: SVGAVideoEntity) {
                mViewBinding.awardSingleGiftReceiveResultContainer.avatarClothesSynthesizeBoomSVGA.setImageDrawable(
                    SVGADrawable(videoItem)
                )
                mViewBinding.awardSingleGiftReceiveResultContainer.avatarClothesSynthesizeBoomSVGA.loops = 1
                mViewBinding.awardSingleGiftReceiveResultContainer.avatarClothesSynthesizeBoomSVGA.startAnimation()
                mViewBinding.awardSingleGiftReceiveResultContainer.avatarClothesSynthesizeBoomSVGA.callback = object :SVGACallback{
                    override fun onFinished() {
                    }

                    override fun onPause() {
                    }

                    override fun onRepeat() {
                    }

                    override fun onStep(frame: Int, percentage: Double) {
                        // onStep keeps firing after the reveal, but hasPlay in playContainerShow
                        // limits the reveal to one run per gift.
                        if (frame>1){
                            playContainerShow()
                        }
                    }

                }
                isBoomReady = true
                // canStart holds playContainerShow back until the burst decode has finished,
                // whether it succeeded or failed.
                canStart = true
                hasSingleSVGAInit = true
            }

            // Without the burst, the panel is revealed straight away. isBoomReady being false also
            // makes startSingle do the same for later gifts.
            override fun onError() {
                isBoomReady = false
                canStart = true
                hasSingleSVGAInit = true
                playContainerShow()
            }

        })
        SVGAParser(ActivityUtils.findActivity(context)).decodeFromAssets("avatar_clothes_synthesize/avatar_clothes_synthesize_bg_light.svga",object :SVGAParser.ParseCompletion{
            override fun onComplete(videoItem: SVGAVideoEntity) {
                mViewBinding.awardSingleGiftReceiveResultContainer.avatarClothesSynthesizeBGSVGA.setImageDrawable(
                    SVGADrawable(videoItem)
                )
                // Loops 0 keeps the background light repeating while the panel is open, whereas
                // the burst and centre light play once.
                mViewBinding.awardSingleGiftReceiveResultContainer.avatarClothesSynthesizeBGSVGA.loops = 0
                isBgReady = true
            }

            override fun onError() {
                isBgReady = false
            }

        })
        SVGAParser(ActivityUtils.findActivity(context)).decodeFromAssets("avatar_clothes_synthesize/avatar_clothes_synthesize_light.svga",object :SVGAParser.ParseCompletion{
            override fun onComplete(videoItem: SVGAVideoEntity) {
                mViewBinding.awardSingleGiftReceiveResultContainer.avatarClothesSynthesizeCenterLightSVGA.setImageDrawable(
                    SVGADrawable(videoItem)
                )
                mViewBinding.awardSingleGiftReceiveResultContainer.avatarClothesSynthesizeCenterLightSVGA.loops = 1
                isLightReady = true
            }

            override fun onError() {
                isLightReady = false
            }

        })
    }

    /**
     * Replays the single-gift sequence for a later gift. It clears hasPlay so the reveal can run
     * again, hides the panel while keeping its layout, and restarts the burst, whose step callback
     * then reveals the panel.
     */
    private fun startSingle() {
        hasPlay = false
        setInvisible(mViewBinding.awardSingleGiftReceiveResultContainer.avatarClothesSynthesizeContainer)
        mViewBinding.awardSingleGiftReceiveResultContainer.avatarClothesSynthesizeBoomSVGA.startAnimation()
        // With no burst animation, nothing else would call playContainerShow, so it is called here
        // directly.
        if (!isBoomReady) playContainerShow()
    }

    /**
     * Readiness flags for the three single-gift animations, set by parseSVGAResource. A false flag
     * makes that animation get skipped.
     */
    private var isBoomReady = false
    private var isBgReady = false
    private var isLightReady = false
    /**
     * canStart means the burst decode has finished either way. hasPlay means the panel has already
     * been revealed for the current gift.
     */
    private var canStart = false
    private var hasPlay = false
    /**
     * Reveals the single-gift panel with the same pop as the result container. It returns early
     * until the burst decode has finished, and when the panel has already been shown for this
     * gift.
     */
    internal fun playContainerShow(){
        if (!canStart){
            return
        }
        if (hasPlay){
            return
        }
        hasPlay = true
        val scaleXAnimate = ValueAnimator.ofFloat(0.6f,0.8f, 1.0f,1.2f,1.1f,1f).apply {
            duration = 500
        }
        scaleXAnimate.addUpdateListener {
            mViewBinding.awardSingleGiftReceiveResultContainer.avatarClothesSynthesizeContainer.scaleX = it.animatedValue as? Float ?: 1f
            mViewBinding.awardSingleGiftReceiveResultContainer.avatarClothesSynthesizeContainer.scaleY = it.animatedValue as? Float ?: 1f
        }
        scaleXAnimate.addListener(object :Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // The centre light starts only after the pop settles at full size, and only if it
                // decoded.
                if (isLightReady){
                    mViewBinding.awardSingleGiftReceiveResultContainer.avatarClothesSynthesizeCenterLightSVGA.startAnimation()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
        val alphaAnimator = ValueAnimator.ofFloat(0f,1f).apply {
            duration = 300
        }
        alphaAnimator.addUpdateListener {
            mViewBinding.awardSingleGiftReceiveResultContainer.avatarClothesSynthesizeContainer.alpha = it.animatedValue as? Float ?: 1f
        }
        alphaAnimator.addListener(object :Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                // The background light starts with the fade-in, so both appear together.
                setVisible(mViewBinding.awardSingleGiftReceiveResultContainer.avatarClothesSynthesizeContainer)
                if (isBgReady) {
                    mViewBinding.awardSingleGiftReceiveResultContainer.avatarClothesSynthesizeBGSVGA.startAnimation()
                }
            }

        })
        val animatorSet = AnimatorSet()
        animatorSet.play(scaleXAnimate).with(alphaAnimator)
        animatorSet.start()
    }

    override fun onStart() {
        super.onStart()
        setUpFullScreen()
    }
    /**
     * Queue state lives in the companion, so every dialog instance shares it and it outlives each
     * dismissed dialog.
     */
    companion object {
        private val TAG = "AvatarAwardGiftReceiveDialog"
        /**
         * Holds gifts that arrived while a dialog was showing, in first-in, first-out order
         * through offer and poll.
         */
        private val eggReceiveQueue by lazy {
            ConcurrentLinkedDeque<AvatarClothesEggDetailBean>()
        }
        /**
         * Removes and returns the oldest queued gift, or null when the queue is empty.
         */
        private fun pollEgg(): AvatarClothesEggDetailBean? {
            return eggReceiveQueue.poll()
        }

        /**
         * True from a successful showDialog until the view is destroyed. show checks it to decide
         * between opening a dialog and queuing the gift.
         */
        private var isShowing = false
        private fun showNewDialog(
            ac: FragmentActivity,
            data: AvatarClothesEggDetailBean
        ): AvatarAwardGiftReceiveDialog {
            val dialog = AvatarAwardGiftReceiveDialog()
            dialog.currentEgg = data
            // Appending the current time gives each dialog a distinct fragment tag.
            dialog.showDialog(ac, TAG + System.currentTimeMillis())
            return dialog
        }

        /**
         * Logs the opened gift as bracketed comma lists of the giver awards' element ids and
         * fragment indexes. Ids 11 and 12 give "[11,12]", and a null or empty list gives "[]".
         */
        private fun logGiftOpen(data: AvatarClothesEggDetailBean){
            val itemId = StringBuilder()
            itemId.append("[")
            data.giverAward?.forEach {
                itemId.append("${it.elementId},")
            }
            // Removes the trailing comma after the last item. If no item was appended, the builder
            // ends with "[" and is left as it is.
            if (itemId.endsWith(",")) itemId.deleteCharAt(itemId.length -1)
            itemId.append("]")
            val pieceId = StringBuilder()
            pieceId.append("[")
            data.giverAward?.forEach {
                pieceId.append("${it.fragmentIndex},")
            }
            if (pieceId.endsWith(",")) pieceId.deleteCharAt(pieceId.length -1)
            pieceId.append("]")
            // If there is no giver, gift_from_uid becomes the string "null", because toString is
            // called on a nullable value.
            AppLog.logEvent(
                "avatar",
                "capsule_open", hashMapOf(
                    "item_id" to itemId.toString(),
                    "piece_id" to pieceId.toString(),
                    "gift_from_uid" to data.giverInfo?.uid.toString(),
                    "gift_to_uid" to AccountManager.instance().getCurrentUidOrFallback(),
                )
            )
        }
        /**
         * Entry point for a new gift. It logs multi-item gifts immediately, even when they are
         * only queued, then opens a dialog or queues the gift behind the one showing.
         */
        fun show(ac: FragmentActivity, data: AvatarClothesEggDetailBean) {
            if (!data.isSingleGift()){
                logGiftOpen(data)
            }
            if (!isShowing) {
                showNewDialog(ac, data)
            } else {
                // A queued gift appears only when a confirm button is tapped on a showing dialog.
                // Until then it stays in the shared queue.
                eggReceiveQueue.offer(data)
            }
        }
    }

    /**
     * Clearing isShowing here lets the next show open a new dialog instead of queuing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        isShowing = false
    }
    override fun bindingView(): DialogAvatarAwardGiftReceiveBinding = DialogAvatarAwardGiftReceiveBinding.inflate(layoutInflater)
    /**
     * True once the egg animation has decoded for this dialog, so later multi-item gifts replay it
     * through startEgg.
     */
    private var hasSVGAInit = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A four-column grid, where full-row item types span all 4 columns and all other items
        // take one cell. A position past the end of the list also takes one cell.
        mViewBinding.awardGiftReceiveResultContainer.avatarClothesEggDetailRecycler.apply {
            adapter  = this@AvatarAwardGiftReceiveDialog.adapter
            layoutManager= GridLayoutManager(context,4,GridLayoutManager.VERTICAL,false).apply {
                spanSizeLookup = object :GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val data = this@AvatarAwardGiftReceiveDialog.adapter.list.getOrNull(position)
                        // item types 0, 2 and 3 take the full row
                        if (data?.type == 0
                            || data?.type == 2
                            || data?.type == 3){
                            return 4
                        }
                        return 1
                    }
                }
            }
        }
        // Both confirm buttons advance the same way. The next queued gift replaces the current one
        // inside this dialog, and the dialog closes only when the queue is empty.
        mViewBinding.awardGiftReceiveResultContainer.avatarClothesEggDetailOk.setOnClickListener {
            pollEgg()?.let {next->
                startNext(next)
                return@setOnClickListener
            }
            dismissDialog()
        }
        mViewBinding.awardSingleGiftReceiveResultContainer.avatarClothesSynthesizeConfirm.setOnClickListener {
            pollEgg()?.let {next->
                startNext(next)
                return@setOnClickListener
            }
            dismissDialog()
        }
        // Starts the gift that showNewDialog set. A dialog created without one shows no gift.
        currentEgg?.let {
            startNext(it)
        }
    }

    /**
     * isShowing is set only when the base class reports that the dialog was shown. After a failed
     * show, later gifts open a new dialog instead of being queued.
     */
    override fun showDialog(baseActivity: FragmentActivity?, tag: String): Boolean {
        return super.showDialog(baseActivity, tag).apply {
            if (this) isShowing = true
        }
    }


}
