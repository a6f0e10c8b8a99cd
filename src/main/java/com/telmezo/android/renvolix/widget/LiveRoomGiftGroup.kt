/*
 * Queues incoming gift beans and plays them on a set of slot views, each of which slides in,
 * counts up, holds and slides out. onMessage first offers a bean to the slot already showing its
 * groupId, then to any slot that takes it; a bean no slot takes goes to a lazily started coroutine
 * actor, which keeps a FIFO list merged by groupId. When a slot finishes exiting it messages the
 * actor, which posts an AnimEvent carrying the oldest queued bean, and the group, subscribed on
 * the event bus, offers that bean back to the slot on the main thread. Clearing posts
 * ClearGiftsEvent, which forces busy slots out and empties the queue. register must run before
 * events arrive, and release cancels the scope and closes the actor channel.
 */
package com.telmezo.android.renvolix.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.GiftRankInfo
import com.telmezo.android.renvolix.utils.disposeIfActive
import app.event.AnimEvent
import app.event.ClearGiftsEvent
import app.eventbus.EventBusHelper
import image.loadStaticImageWithDefaults
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch
import logging.Logger2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import user.UserInfo

class LiveRoomGiftGroup {
    /**
     * 统计事件
     */
    var refer: String? = null
    /**
     * Run by onMessage whenever no slot has been added yet, before the bean is routed.
     */
    private var onAllEnd: (() -> Unit)? = null

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope; with no dispatcher in the
     * context, launches run on Dispatchers.Default, off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob())
    private val slots: MutableList<GiftSlot> = mutableListOf()

    /**
     * Maps each queued groupId to the same bean object held in the actor's list, so a later bean
     * of that group adds to its giftCount instead of queueing a second entry. Only the actor
     * touches it.
     */
    private val pendingBeans = hashMapOf<String, GiftShowBean>()

    /**
     * Stays null until the first bean that no slot accepts; onMessage creates it then.
     */
    private var counterChannel: SendChannel<AnalyticsTracker>? = null

    /**
     * Given to every slot as its exit callback. Exceptions such as cancellation after release are
     * swallowed, and nothing is sent while the actor has not been started.
     */
    private val onAllEndFunc: ((GiftSlot) -> Unit) = {
        scope.launch {
            try {
                if (counterChannel?.isClosedForSend == false) counterChannel?.send(AnimManager(it))
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * The actor handles one message at a time, so the list and pendingBeans are changed by a
     * single coroutine; its default rendezvous channel makes each send suspend until the actor
     * receives.
     */
    private fun startCounterActor(scope: CoroutineScope): SendChannel<AnalyticsTracker> {
        return scope.actor<AnalyticsTracker> {
            val animBeansActor: MutableList<GiftShowBean> = mutableListOf()
            for (msg in channel) {
                when (msg) {
                    is NullState -> clearPending(animBeansActor)
                    is AnimManager -> sendNextBean(msg.slot, animBeansActor)
                    is AnimBeanHolder -> {
                        mergeOrAdd(msg.animBean, animBeansActor)
                    }
                }
            }
        }
    }

    private fun clearPending(animBeansActor: MutableList<GiftShowBean>) {
        EventBusHelper.post(ClearGiftsEvent())
        animBeansActor.clear()
        pendingBeans.clear()
    }

    /**
     * Example: empty queue, bean g1 with count 3 is stored; a second g1 with count 2 raises the
     * stored bean to 5 while the list keeps one entry. A g2 bean is appended behind it.
     */
    private fun mergeOrAdd(animBean: GiftShowBean, animBeansActor: MutableList<GiftShowBean>) {
        if (animBeansActor.isEmpty()) {
            pendingBeans[animBean.groupId] = animBean
            animBeansActor.add(animBean)
            return
        }
        if (pendingBeans.containsKey(animBean.groupId) && pendingBeans[animBean.groupId] != null) {
            pendingBeans[animBean.groupId]!!.giftCount += animBean.giftCount
        } else {
            pendingBeans[animBean.groupId] = animBean
            animBeansActor.add(animBean)
        }
    }

    /**
     * Takes the head and removes it from both structures, so a later bean of that group starts a
     * new entry, then hands it to the freed slot through AnimEvent. With an empty queue the slot
     * just stays idle.
     */
    private fun sendNextBean(slot: GiftSlot, animBeansActor: MutableList<GiftShowBean>) {
        if (animBeansActor.isEmpty()) return
        val removeBean = animBeansActor[0]
        animBeansActor.remove(removeBean)
        pendingBeans.remove(removeBean.groupId)
        EventBusHelper.post(AnimEvent(slot, removeBean))
    }

    /**
     * The slot captures refer when it is created, so a later setRefer does not reach existing
     * slots.
     */
    fun addSlotView(view: LiveRoomGiftUnitView) {
        val index = slots.indexOfFirst {
            it.view == view
        }
        if (index >= 0) return // view already in list
        slots.add(GiftSlot(view, onAllEndFunc, refer))
    }

    /**
     * Without an actor there is no queue, so the clear event is posted directly; otherwise
     * NullState makes the actor post it and empty the queue.
     */
    fun clearGiftsMsg() {
        scope.launch {
            try {
                if (counterChannel == null) EventBusHelper.post(ClearGiftsEvent())
                if (counterChannel?.isClosedForSend == false) {
                    counterChannel?.send(NullState)
                }
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Event bus registration is not touched here; unregister does that.
     */
    fun release() {
        scope.cancel()
        slots.forEach { it.release() }
        counterChannel?.close()
    }

    /**
     * Example: slot A shows g1 in WAIT and slot B is IDLE; a new g1 bean merges into A, a g2 bean
     * starts on B, and a third group is queued in the actor.
     */
    fun onMessage(animBean: GiftShowBean) {
        if (slots.isEmpty()) onAllEnd?.invoke()
        val matchBySameKey: GiftSlot? = slots.firstOrNull { it.groupKey == animBean.groupId }
        when {
            matchBySameKey != null -> matchBySameKey.tryAcceptBean(animBean)
            slots.any { it.tryAcceptBean(animBean) } -> return
            else -> scope.launch {
                // Launches run on a thread pool, so the lock keeps two of them from each starting
                // an actor. The actor is a child of this launch, so it ends with scope.
                synchronized(this@LiveRoomGiftGroup) {
                    if (counterChannel == null) counterChannel = startCounterActor(this)
                }
                try {
                    if (counterChannel?.isClosedForSend == false) {
                        counterChannel?.send(AnimBeanHolder(animBean))
                    }
                } catch (ignored: Exception) {
                    return@launch
                }
            }
        }
    }

    /**
     * Runs on the main thread, so slot state and views change only there. If the freed slot has
     * already taken another bean, the bean is routed again through onMessage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnimEvent(event: AnimEvent) {
        if (!event.slot.tryAcceptBean(event.bean)) onMessage(event.bean)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveRoomAnimClearEvent(event: ClearGiftsEvent) {
        // Idle slots show nothing, so only busy ones are forced out.
        slots.forEach {
            if (it.state != SlotState.IDLE) it.forceExit()
        }
    }

    fun register() {
        EventBusHelper.register(this)
    }

    fun unregister() {
        EventBusHelper.unregister(this)
    }

    fun setOnAllEndListener(receiver: () -> Unit) {
        onAllEnd = receiver
    }

    // The group's calls under the names the gift effect fragment uses.
    @JvmName("setReferValue")
    fun setRefer(refer: String?) {
        this.refer = refer
    }

    /** The callback run when a gift arrives and no slot view exists yet (it creates them). */
    fun setInitSlotViewCallback(receiver: () -> Unit) = setOnAllEndListener(receiver)

    fun addGift(animBean: GiftShowBean) = onMessage(animBean)

    fun addGiftUnit(view: LiveRoomGiftUnitView) = addSlotView(view)

    fun clear() = clearGiftsMsg()

    fun onStart() = register()

    fun onStop() = unregister()

    /**
     * Drives one view through IDLE, ENTRY, WAIT and EXIT, counting its bean up one step per wait
     * and calling onAllEnd after the exit ends or is cancelled.
     */
    class GiftSlot(
            val view: LiveRoomGiftUnitView,
            val onAllEnd: (GiftSlot) -> Unit,
            private val refer: String?
    ) {

        var state: SlotState = SlotState.IDLE


        private var currentBean: GiftShowBean? = null
        // Count shown as xN; it goes up by one per 450 ms wait until it reaches
        // currentBean.giftCount.
        private var number: Int = 1
        // Set when a bean is accepted and reset to empty by startExit; incoming groupIds are
        // compared with it.
        var groupKey: String = ""
            private set
        // Hold time after the count reaches the total, before the slot exits.
        private val durationMs = 4000L
        private val disposables = CompositeDisposable()

        private var animatorSet: AnimatorSet = AnimatorSet()

        // On detach, pending runnables are dropped and the animation is ended; state is set to
        // IDLE last, so the slot can accept a new bean whatever the ended listeners set.
        init {
            view.setOnDetachListener {
                view.removeCallbacks(hideRunnable)
                view.removeCallbacks(waitRunnable)
                animatorSet.end()
                state = SlotState.IDLE
            }
        }

        private val entryListener = object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            // playNextAnim then shows the bean and starts the wait, or exits if the bean was
            // cleared.
            override fun onAnimationEnd(animation: Animator) {
                state = SlotState.IDLE
                // 动画结束检测消息进入number 动画，否则开始计时 hide
                playNextAnim()
            }

            override fun onAnimationCancel(animation: Animator) {
                state = SlotState.IDLE
            }

            override fun onAnimationStart(animation: Animator) {
                state = SlotState.ENTRY
            }

        }

        private val exitListener = object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            // End and cancel both reset the slot and notify the group, so the next queued bean is
            // handed over either way.
            override fun onAnimationEnd(animation: Animator) {
                state = SlotState.IDLE
                currentBean = null
                number = 1
                onAllEnd(this@GiftSlot)
            }

            override fun onAnimationCancel(animation: Animator) {
                state = SlotState.IDLE
                currentBean = null
                number = 1
                onAllEnd(this@GiftSlot)
            }

            override fun onAnimationStart(animation: Animator) {
                state = SlotState.EXIT
            }
        }

        private val hideRunnable = Runnable { onHoldTimeout() }
        private val waitRunnable = Runnable { onWaitEnd() }

        // During this wait a same-group bean raises the count at once through tryAcceptBean.
        private fun startWait() {
            state = SlotState.WAIT
            view.postDelayed(waitRunnable, 450L)
        }

        // Example: giftCount 3 and number 1 gives x2, then x3 after two waits; one more wait
        // later, 3 is not below 3, so the hide is scheduled 4000 ms out while state stays WAIT.
        private fun onWaitEnd() {
            when {
                currentBean != null && number < currentBean!!.giftCount -> {
                    number += 1
                    playNextAnim()
                }
                else -> view.postDelayed(hideRunnable, durationMs)
            }
        }

        private fun onHoldTimeout() {
            // A hide that fires after the slot has left WAIT does nothing.
            if (state == SlotState.WAIT) {
                startExit()
            }
        }

        private fun bindBean(anim: GiftShowBean) {
            view.img_avatar_gift.loadStaticImageWithDefaults(anim.fromUser.avatar, 0)
            // Gift 5001, or an accDays of 360, picks the background from accDays; other gifts use
            // 1.
            if (anim.giftId == 5001L || anim.accDays == 360) {
                view.changeClapDayBackground(anim.accDays)
            } else {
                view.changeClapDayBackground(1)
            }

            // For gift 5001 at count 1 the image is set by showGifGift instead, so it is left
            // alone here.
            if (!(anim.giftId == 5001L && number == 1)) {
                if (anim.giftId == 5001L) {
                    view.img_gift.loadStaticImageWithDefaults(R.drawable.ic_gift_360_tips)
                } else {
                    view.img_gift.loadStaticImageWithDefaults(
                            GiftManager.fileCopyFilter.resourcePath(anim.giftId, "sending")
                            ,placeHolder=R.drawable.default_gift_image)
                }
            }
            view.txt_count.text = "x$number"
            view.txt_name.text = anim.toUser?.name
            // For 5001 the sending text is a format string filled with accDays; other gifts fall
            // back to the send button string.
            if (anim.giftId == 5001L) {
                val item = GiftManager.fileCopyFilter.resourceItems()[anim.giftId]
                item?.sendingText?.let {
                    view.text_description.text = String.format(it, anim.accDays.toString())
                }
            } else {
                val item = GiftManager.fileCopyFilter.resourceItems()[anim.giftId]
                view.text_description.text = item?.sendingText ?: App.appContext().getString(R.string.send_btn)
            }
        }

        private fun isSpecialGift(bean: GiftShowBean): Boolean {
            return number == 1 && bean.giftId == 5001L //特殊礼物(360)
        }

        // Success and error both go on to displayAndWait, so a failed load does not stall the
        // slot; the disposable is kept for release.
        private fun showGifGift(bean: GiftShowBean) {
            val context = view.context
            val disposable = GiftImageLoader.loadGif(R.drawable.ic_gift_360_bg, context)
                    .subscribe({
                        view.img_gift.setImageDrawable(it)
                        it.setLoopCount(1)
                        it.start()
                        displayAndWait(bean)
                    }, {
                        Logger2.d(it)
                        // 出错也继续展示，避免影响后续礼物播放
                        displayAndWait(bean)
                    })
            disposables.add(disposable)
        }

        private fun displayAndWait(bean: GiftShowBean) {
            bindBean(bean)
            startWait()
        }

        private fun createEntryAnimator(): AnimatorSet {
            // The view starts one screen width to the left and slides to its place in 250 ms.
            val x = view.resources.displayMetrics.widthPixels * -1f
            val slide = ObjectAnimator.ofFloat(view, "translationX", x, 0f)
            val alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 1f)
            val animatorSet = AnimatorSet()
            animatorSet.duration = 250L
            animatorSet.interpolator = LinearInterpolator()
            animatorSet.playTogether(slide, alpha)
            return animatorSet
        }

        // Mirror of the entry slide: from its place to one screen width to the left.
        private fun createExitAnimator(): AnimatorSet {
            val x = view.resources.displayMetrics.widthPixels * -1f
            val slide = ObjectAnimator.ofFloat(view, "translationX", 0f, x)
            val alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 1f)
            val animatorSet = AnimatorSet()
            animatorSet.duration = 250L
            animatorSet.interpolator = LinearInterpolator()
            animatorSet.playTogether(slide, alpha)
            return animatorSet
        }

        // Entry动画开始 IDLE
        private fun startEntry() {
            // reset
            animatorSet.removeAllListeners()
            // Listeners are removed before ending, so ending the old set does not run
            // entryListener or exitListener, whose exit callback would free the slot.
            animatorSet.end()
            animatorSet = AnimatorSet()
            view.removeCallbacks(hideRunnable)
            view.removeCallbacks(waitRunnable)
            state = SlotState.IDLE
            // With no bean nothing plays and the slot stays IDLE.
            val anim = currentBean ?: return
            bindBean(anim)
            animatorSet.play(createEntryAnimator())
            animatorSet.addListener(entryListener)
            animatorSet.start()
        }

        // Wait -> Exit
        private fun startExit() {
            // reset
            animatorSet.removeAllListeners()
            animatorSet.end()
            animatorSet = AnimatorSet()
            view.removeCallbacks(hideRunnable)
            view.removeCallbacks(waitRunnable)
            state = SlotState.IDLE

            animatorSet.play(createExitAnimator())
            animatorSet.addListener(exitListener)
            animatorSet.start()
            // groupKey is cleared as soon as the exit starts; starting the animator sets EXIT, so
            // tryAcceptBean refuses beans until the exit ends.
            number = 1
            groupKey = ""
        }

        // Wait -> 刷新展示，无礼物则退出
        private fun playNextAnim() {
            animatorSet.removeAllListeners()
            animatorSet.end()
            animatorSet = AnimatorSet()
            view.removeCallbacks(hideRunnable)
            view.removeCallbacks(waitRunnable)
            state = SlotState.IDLE

            val bean = currentBean
            // No bean exits, gift 5001 at count 1 plays the one-loop gif first, and anything else
            // binds and waits.
            if (bean == null) startExit() else if (isSpecialGift(bean)) showGifGift(bean) else displayAndWait(bean)
        }

        // An IDLE slot takes a copy, so later merges change only its own bean; a quickSend bean
        // starts at its full count, such as x10 for 10. A busy slot of the same group adds the
        // count, showing the next number now if it is waiting; an entry picks the added count up
        // in later waits. False tells the caller to route the bean elsewhere.
        fun tryAcceptBean(bean: GiftShowBean): Boolean {
            if (App.isDebug()) DebugLog.logDebug("addAnimBean:  " + bean.groupId + "    " + groupKey)
            return when {
                state == SlotState.IDLE -> {
                    groupKey = bean.groupId
                    currentBean = bean.copy()
                    number = if (bean.quickSend) bean.giftCount else 1
                    startEntry()
                    true
                }
                currentBean != null && bean.groupId == groupKey && state != SlotState.EXIT -> {
                    currentBean!!.giftCount += bean.giftCount
                    if (state == SlotState.WAIT) {
                        number += 1
                        playNextAnim()
                    }
                    true
                }
                else -> false
            }
        }

        fun release() {
            disposables.disposeIfActive()
        }

        fun forceExit() {
            startExit()
            // The bean is cleared even if the exit is cancelled later.
            currentBean = null
        }
    }

    enum class SlotState {
        IDLE,
        ENTRY,
        NUMBER,
        WAIT,
        EXIT
    }

    /**
     * giftCount is mutable because queued and shown beans absorb counts of the same groupId.
     */
    data class GiftShowBean(
            val fromUser: UserInfo,
            val toUser: UserInfo?,
            val giftId: Long,
            var giftCount: Int,
            val groupId: String,
            val accDays: Int,
            val sendSource: Int = 1,
            val quickSend: Boolean,
            var rankInfo: GiftRankInfo? = null
    ) {
        companion object
    }
}
