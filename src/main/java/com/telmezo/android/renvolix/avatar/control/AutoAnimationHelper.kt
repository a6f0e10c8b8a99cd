/*
 * Drives an avatar's body animations and camera motions automatically, using two loops that run on
 * a main-looper Handler and do nothing unless enabled is set and the config reports the avatar
 * version available. The animation loop, startAnimationInner, chooses curAction and plays it on
 * the CharacterHelper. It alternates a default with non-repeating picks on the home scene, chooses
 * by song paragraph from the Midi marks when a Midi is set, and otherwise relies on
 * updateSingVolumeState. When the animation finishes, the loop reposts itself through
 * animationRunnable. The motion loop, startMotionInner, chooses curMotion by paragraph and plays
 * its comma-separated steps one at a time through MSG_START_MOTION and playMotionAt, then restarts
 * through motionRunnable. updateAvatarAnimation feeds the playback position and starts both loops
 * once per reset, while reset and the stop methods clear the shared state and cancel pending
 * callbacks.
 */
package com.telmezo.android.renvolix.avatar.control

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.telmezo.android.renvolix.avatar.widget.ZegoAvatarViewer
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.liveroom.avatar.setAvatarPosition
import com.telmezo.basic.view.midi.Midi
import com.telmezo.basic.view.midi.MidiUnit
import logging.Logger2
import java.lang.ref.WeakReference
import java.util.Random

/**
 * actionListener receives the current action and motion whenever either starts or stops; an empty
 * string there means none is playing.
 */
class AutoAnimationHelper(private val sence: Int, private val actionListener: ((String?, String) -> Unit)?) {

    companion object {
        private const val SCENE_HOME = 1
        private const val MSG_START_MOTION = 100001

        /**
         * Lives in the companion, so every instance shares it; it is written when paragraph 9
         * hands over to -1 and is excluded from the paragraph-5 pick.
         */
        @JvmStatic
        private var savedAction: String? = null
    }

    /**
     * Weak references keep the helper from holding the character or viewer alive; once one is
     * gone, its ?.get() calls become no-ops and the loop that needs it stops rescheduling.
     */
    private var characterRef: WeakReference<CharacterHelper>? = null
    private var viewerRef: WeakReference<ZegoAvatarViewer>? = null
    private var midi: Midi? = null
    /**
     * Gates both loops; setEnable(true) only sets it, so a loop must still be started by another
     * call.
     */
    private var enabled = false
    /**
     * Mark that last matched the position, checked first by getCurParagraph before scanning all
     * marks.
     */
    private var curMidiUnit: MidiUnit? = null

    /**
     * Position divided by 1000 in updateAvatarAnimation; while it is 0, updateSingVolumeState
     * ignores every report.
     */
    @Volatile
    private var curPosition: Float = 0F

    //是否更新过动画
    private var avatarUpdated = false

    @Volatile
    private var curAction: String? = null
    /**
     * Blocks a second start while an animation is running; cleared by the completion callback,
     * resumeAnimation, stopAnimation or a forced playAutoAnimation.
     */
    private var curAnimPlaying: Boolean = false
    private var curMotionPlaying: Boolean = false
    /**
     * Set by stopMotion so playMotion callbacks still in flight do not chain the next step or
     * restart the loop.
     */
    private var motionStopped: Boolean = false
    /**
     * Set when the motion loop first enters paragraph 2 with the once.a2 motion; only reset clears
     * it, so that entry motion plays at most once per reset.
     */
    private var pendingSingSwitch = false

    private var curVolumeState: Int = 0//0=未打开，1=开启，2=关闭
    private var lastVolumeState: Int = 0
    /**
     * noSingVolumeTimes counts consecutive silent (2) reports and hasSingVolumeTimes consecutive
     * voiced (1) reports; each transition resets the other count.
     */
    private var noSingVolumeTimes = 0
    private var hasSingVolumeTimes = 0
    private var lastAnimation: String? = null
    /**
     * True after any voiced report; it gates the one-time voiceOff action.
     */
    private var singStarted = false

    /**
     * Paragraph seen on the previous animation tick, -1 for none; paragraph7Action holds the
     * single special action picked during a stay in paragraph 7.
     */
    private var lastParagraph = -1
    private var paragraph7Action = ""

    @Volatile
    private var curMotion: String = ""
    /**
     * Kept apart from lastParagraph because the motion loop ticks on its own schedule.
     */
    private var lastMotionParagraph: Int = -1

    /**
     * Home actions already picked in the current round of pickUniqueAction.
     */
    private val usedActions = ArrayList<String>()

    fun bindCharacter(characterHelper: CharacterHelper, viewer: ZegoAvatarViewer?) {
        characterRef = WeakReference(characterHelper)
        viewerRef = WeakReference(viewer)
    }

    /**
     * Disabling stops both loops at once; enabling only sets the flag.
     */
    fun setEnable(enable: Boolean, defaultAction: String? = null, finishSing: Boolean = false) {
        this.enabled = enable
        DebugLog.log(Logger2.tag("AutoAnimationHelper"), "setEnable enable：$enabled")
        if (!enable) {
            stopAllAnimation(defaultAction, finishSing)
        }
    }

    /**
     * Turns the auto animation on and starts its loop; force restarts a loop already playing.
     */
    fun playAutoAnimation(loop: Boolean, animationId: String?, force: Boolean) {
        // loop and animationId only go into the log label; the action itself comes from the usual
        // selection in startAnimationInner.
        setEnable(true)
        // Clearing the flag keeps startAnimationInner from returning early while an animation is
        // still playing.
        if (force) curAnimPlaying = false
        startAnimationInner("auto $animationId loop:$loop")
    }

    fun isAutoAnimating(): Boolean = isEnable("auto")

    /**
     * reset clears avatarUpdated, so the next updateAvatarAnimation call restarts both loops for
     * the new song; the loops are not started here.
     */
    fun setMidi(midi: Midi?) {
        reset("midi")
        this.midi = midi
        // reset has already run when midi is null, and then nothing is logged.
        midi?.mark?.forEach {
            DebugLog.log(
                Logger2.tag("AutoAnimationHelper"),
                "setMidi ${it.paragraph} ${it.start},${it.start + it.duration}"
            )
        }
        viewerRef?.get()?.preloadMotions()
    }

    /**
     * reset runs while defaultActions still holds the previous default, so the stopAnimation
     * inside it plays the old one. pickSceneAction then compares curAction with the new default:
     * if both are "28" it goes straight to a unique pick, otherwise the new default plays first.
     */
    fun setHomeAnimations(default: String, actions: MutableList<String>?) {
        reset("home")
        actionsList.clear()
        actions?.run {
            actionsList.addAll(this)
        }
        defaultActions.clear()
        defaultActions.add(default)
        setEnable(true)
        startAnimationInner("home")
    }

    /** bindCharacter under the name the home screen uses. */
    fun attach(characterHelper: CharacterHelper, viewer: ZegoAvatarViewer?) = bindCharacter(characterHelper, viewer)

    /** setHomeAnimations with the profile's default action and its action ids. */
    fun setActions(default: String, actions: List<String>?) = setHomeAnimations(default, actions?.toMutableList())

    /** Plays animationId once as the auto animation (a restart when one is playing). */
    fun playAction(animationId: String?) = playAutoAnimation(false, animationId, true)

    /**
     * Stops the motion loop first, optionally moving the avatar when finishSing, then the
     * animation loop, which ends by playing defaultAction or defaultActions.first().
     */
    fun stopAllAnimation(defaultAction: String? = null, finishSing: Boolean = false) {
        DebugLog.log(Logger2.tag("AutoAnimationHelper"), "stopAllAnimation")
        stopMotion(finishSing)
        stopAnimation(defaultAction = defaultAction)
    }

    fun updateAvatarAnimation(currentPosition: Float) {
        if (!ClientConfigManager.xConfig.avatarVersionAvailable()) return

        // A millisecond position of 12500 becomes 12.5, the value getCurParagraph compares with
        // each mark's start and start + duration.
        curPosition = currentPosition / 1000
        // Only the first call after a reset, while enabled, starts the loops; later calls just
        // move the position for the loops' next tick.
        if (avatarUpdated || !enabled) return
        characterRef?.get()?.stopDetectExpression()
        DebugLog.log(Logger2.tag("AutoAnimationHelper"), "updateAvatarAnimation")
        startAnimationInner(null)
        //更新视频
        motionStopped = false
        // motionStopped is cleared just before because reset left it set, and startMotionInner
        // returns before sending anything while it is set.
        startMotionInner("updateAvatarAnimation")
        avatarUpdated = true
    }

    /**
     * reset runs before the references are dropped so stopAnimation and stopMotion can still reach
     * the character and viewer.
     */
    fun clear() {
        reset("clear")
        viewerRef = null
        characterRef = null
    }

    /**
     * State 1 means voiced and 2 silent; each report shifts the previous state into
     * lastVolumeState and derives curAction from the config's normal lists.
     */
    fun updateSingVolumeState(state: Int) {
        if (curPosition <= 0 || !enabled) return
        lastVolumeState = curVolumeState
        curVolumeState = state
        lastAnimation = curAction
        val config = ClientConfigManager.xConfig.avatarMotion
        val configCalculated = config?.avatarAnimate?.normal
        when {
            // Starting from a reset, five silent reports give defaultOff (else branch), then the
            // last action twice, then voiceOff on the fourth if singing has started, then
            // defaultOff from the fifth on.
            lastVolumeState == 2 && curVolumeState == 2 -> {
                noSingVolumeTimes++
                hasSingVolumeTimes = 0
                curAction = if (noSingVolumeTimes < 4) {
                    lastAnimation
                } else if (singStarted && lastAnimation != configCalculated?.voiceOff?.firstOrNull() && noSingVolumeTimes == 4) {
                    configCalculated?.voiceOff?.firstOrNull()
                } else {
                    configCalculated?.defaultOff?.firstOrNull()
                }
            }

            // Continuous voice always maps to defaultOn.
            lastVolumeState == 1 && curVolumeState == 1 -> {
                noSingVolumeTimes = 0
                hasSingVolumeTimes++
                singStarted = true
                curAction = configCalculated?.defaultOn?.firstOrNull()
            }

            // Voice returning after silence plays voiceOn, unless defaultOn was already showing.
            lastVolumeState == 2 && curVolumeState == 1 -> {
                noSingVolumeTimes = 0
                hasSingVolumeTimes = 1
                singStarted = true
                curAction = if (lastAnimation != configCalculated?.defaultOn?.firstOrNull()) {
                    configCalculated?.voiceOn?.firstOrNull()
                } else {
                    configCalculated?.defaultOn?.firstOrNull()
                }
            }

            else -> {
                // Covers the first report after a reset and a voiced-to-silent change; after 1->2
                // defaultOn stays until the fourth consecutive silent report switches to voiceOff.
                hasSingVolumeTimes = 0
                noSingVolumeTimes = 1
                curAction = if (lastVolumeState == 1) {
                    configCalculated?.defaultOn?.firstOrNull()
                } else {
                    configCalculated?.defaultOff?.firstOrNull()
                }
            }
        }

        // resumeAnimation interrupts the playing guard, so the loop is restarted only when the
        // chosen action actually changed.
        if (lastAnimation != curAction) {
            resumeAnimation()
        }

        DebugLog.log(
            Logger2.tag("AutoAnimationHelper"),
            "getNextAnimationWithoutMidi lastSingVolumeState:${lastVolumeState} curSingVolumeState:${curVolumeState} noSingVolumeTimes:${noSingVolumeTimes},hasSingVolumeTimes:${hasSingVolumeTimes}" +
                    " lastAnimation:${lastAnimation},curAnimation:${curAction}"
        )
    }

    fun isEnable(source: String? = ""): Boolean {
        DebugLog.log(Logger2.tag("AutoAnimationHelper"), "isEnable enable：$enabled ，source:$source")
        return enabled
    }

    /**
     * Plays one step of a comma-separated motion. For "a,b", index 0 plays a, its completion
     * queues index 1 for b, and index 2 takes the finished branch. An empty motion still splits
     * into one empty step; startTick is used only for the elapsed time in the log.
     */
    fun playMotionAt(motion: String, index: Int, startTick: Int) {
        DebugLog.log(Logger2.tag("AutoAnimationHelper"), "playMotion all")
        val motionList = motion.split(",")
        if (index < motionList.size) {
            val viewer = viewerRef?.get()
            viewer?.playMotion(motionList[index]) {
                DebugLog.log(
                    Logger2.tag("AutoAnimationHelper"),
                    "playCameraMotion,stop, curMotion:${motion}->${motionList[index]}" +
                            " ,time:${(System.currentTimeMillis() % 100000).toInt() - startTick} "
                )
                if (!motionStopped) {
                    val msg = handler.obtainMessage(AutoAnimationHelper.MSG_START_MOTION, index + 1, startTick, motion)
                    handler.sendMessage(msg)
                }
            }
        } else {
            curMotionPlaying = false
            actionListener?.invoke(curAction, "")
            DebugLog.log(Logger2.tag("AutoAnimationHelper"), "playCameraMotion,all finished ")
            if (!motionStopped) {
                // A blank motion waits a second before the next selection, and a real one restarts
                // at once.
                handler.postDelayed(motionRunnable, if (motion.isBlank()) 1000L else 0L)
            }
        }
    }

    /**
     * The packages are merged while the character is still bound. stopAnimation replays the
     * default, and stopMotion leaves motionStopped set until updateAvatarAnimation clears it.
     */
    fun reset(source: String? = "", defaultAction: String? = null, finishSing: Boolean = false) {
        mergeAnimationPackages()
        midi = null
        curMidiUnit = null

        curPosition = 0F
        avatarUpdated = false
        stopAnimation(true, defaultAction)

        lastParagraph = -1
        paragraph7Action = ""

        stopMotion(finishSing)
        lastMotionParagraph = -1

        pendingSingSwitch = false
        curVolumeState = 0//0=未打开，1=开启，2=关闭
        lastVolumeState = 0
        noSingVolumeTimes = 0
        hasSingVolumeTimes = 0
        lastAnimation = null
        singStarted = false

        usedActions.clear()
        DebugLog.log(Logger2.tag("AutoAnimationHelper"), "reset $source")
    }

    /**
     * Clears the playing flag so startAnimationInner is not refused, and switches character
     * animation back on first.
     */
    fun resumeAnimation() {
        curAnimPlaying = false
        characterRef?.get()?.setAnimationEnabled(true)
        startAnimationInner("resume")
        DebugLog.log(Logger2.tag("AutoAnimationHelper"), "resumeAnimation")
    }

    private fun startAnimationInner(source: String?) {
        if (!ClientConfigManager.xConfig.avatarVersionAvailable()) return

        DebugLog.log(
            Logger2.tag("AutoAnimationHelper"),
            "startAnimationInner ,enable:${enabled}, isCurAnimPlaying:${curAnimPlaying} $source"
        )

        if (!enabled) return
        if (curAnimPlaying) return
        // Home scene takes precedence over a Midi; the volume path runs only when no action was
        // ever set, and does nothing while curPosition is 0.
        when {
            sence == SCENE_HOME -> pickSceneAction()
            midi != null -> updateParagraphAnimation()
            curAction == null -> updateSingVolumeState(2)
        }

        DebugLog.log(Logger2.tag("AutoAnimationHelper"), "startAnimationInner ,action:${curAction}")
        characterRef?.get()?.apply {
            actionListener?.invoke(curAction, curMotion)
            val action = curAction
            // A blank action is retried after a second without marking anything as playing.
            if (action.isNullOrBlank()) {
                handler.postDelayed(animationRunnable, 1000L)
                return
            }
            // The flag is set before playAnimation so starts arriving while it runs are refused.
            curAnimPlaying = true
            val startTime = System.currentTimeMillis()
            this.playAnimation(curAction!!, false) {
                curAnimPlaying = false
                actionListener?.invoke("", curMotion)
                DebugLog.log(
                    Logger2.tag("AutoAnimationHelper"),
                    "playAnimation finished ,action:${curAction}, time:${System.currentTimeMillis() - startTime}"
                )

                // A result of -101 waits 1000 ms. Otherwise an animation that took 12 ms waits 30
                // ms, and one that took 45 ms restarts at once.
                val waitTime = when {
                    it == -101 -> 1000L
                    System.currentTimeMillis() - startTime >= 30 -> 0L
                    else -> 30L
                }

                handler.postDelayed(animationRunnable, waitTime)
            }
        }
    }

    private fun startMotionInner(source: String) {
        if (!ClientConfigManager.xConfig.avatarVersionAvailable()) return

        DebugLog.log(
            Logger2.tag("AutoAnimationHelper"),
            "startMotionInner ,enable:${enabled}, curMotion:${curMotionPlaying} $source $motionStopped"
        )

        if (!enabled) return
        if (curMotionPlaying) return
        // The home scene and songs without a Midi have no camera motions.
        if (sence == SCENE_HOME || midi == null) return
        updateMotionMark()
        DebugLog.log(
            Logger2.tag("AutoAnimationHelper"),
            "startMotionInner ,curMotion:${curMotion} view:${viewerRef?.get() != null} $source"
        )
        viewerRef?.get()?.run {
            curMotionPlaying = true
            actionListener?.invoke(curAction, curMotion)
            if (motionStopped) return
            curAction.takeIf { it?.isNotBlank() == true }?.run {
                // While an action is set, the character is moved to the origin before the motion,
                // unless its position string is already all zeros.
                if ("0.0:0.0:0.0" != characterRef?.get()?.getPositionString()) {
                    DebugLog.log(
                        Logger2.tag("AutoAnimationHelper"),
                        "before setPosition ${characterRef?.get()?.getPositionString()}"
                    )
                    characterRef?.get()?.setPosition(0F, 0F, 0F, "startMotionInner_$source")
                }
            }

            // arg1 is the step index, arg2 the millisecond clock modulo 100000 so it fits an Int,
            // and obj the whole motion string.
            handler.sendMessage(
                handler.obtainMessage(
                    AutoAnimationHelper.MSG_START_MOTION,
                    0,
                    (System.currentTimeMillis() % 100000).toInt(),
                    curMotion
                )
            )
        }
    }

    internal fun stopAnimation(reset: Boolean = false, defaultAction: String? = null) {
        DebugLog.log(Logger2.tag("AutoAnimationHelper"), "stopAnimation")
        curAnimPlaying = false
        // Listeners see an empty action before the default starts; without a bound character
        // curAction stays "".
        curAction = ""
        actionListener?.invoke(curAction, curMotion)
        handler.removeCallbacks(animationRunnable)
        characterRef?.get()?.apply {
            DebugLog.log(Logger2.tag("AutoAnimationHelper"), "stopAnimation>> defaultAction:$defaultAction ")
            val action = defaultAction ?: defaultActions.first()
            curAction = action
            this.playAnimation(action, true) {
                DebugLog.log(Logger2.tag("AutoAnimationHelper"), "stopAnimation>> playAnimation:curAnimation${curAction} ")
            }
        }
    }

    private fun stopMotion(finishSing: Boolean) {
        DebugLog.log(Logger2.tag("AutoAnimationHelper"), "stopMotion finishSing:${finishSing} ${viewerRef?.get() == null}")
        if (finishSing) {
            // Only a finished song moves the avatar through setAvatarPosition.
            characterRef?.get()?.let { setAvatarPosition(it, 1, 0, "stopMotion") }
        }
        viewerRef?.get()?.stopMotion("auto", 2000)
        curMotionPlaying = false
        curMotion = ""
        motionStopped = true
        actionListener?.invoke(curAction, curMotion)
        handler.removeCallbacks(motionRunnable)
        // Both the pending restart and any queued step are dropped, so nothing resumes the motion
        // loop until startMotionInner is called again.
        handler.removeMessages(MSG_START_MOTION)
    }

    /**
     * Never returns null: -2 gives fallbackActions, -1 and unlisted paragraphs give the config's
     * default list, and a missing list falls back to default, then to fallbackActions.
     */
    private fun getParagraphActions(paragraph: Int): List<String> {
        val config = ClientConfigManager.xConfig.avatarMotion

        return when (paragraph) {
            -2 -> fallbackActions
            0 -> config?.avatarAnimate?.auto?.a0
            2 -> config?.avatarAnimate?.auto?.a2
            4 -> config?.avatarAnimate?.auto?.a4
            5 -> config?.avatarAnimate?.auto?.a5
            7 -> config?.avatarAnimate?.auto?.a7
            9 -> config?.avatarAnimate?.auto?.a9
            else -> config?.avatarAnimate?.auto?.default
        } ?: (config?.avatarAnimate?.auto?.default ?: fallbackActions)
    }

    /**
     * Key 100 selects the once.a2 entry motion used on arriving in paragraph 2; any result may be
     * null when the config lacks it.
     */
    private fun getCameraActions(paragraph: Int): List<String>? {
        return when (paragraph) {
            0 -> ClientConfigManager.xConfig.avatarMotion?.avatarCamera?.normal?.a0
            2 -> ClientConfigManager.xConfig.avatarMotion?.avatarCamera?.normal?.a0
            7 -> ClientConfigManager.xConfig.avatarMotion?.avatarCamera?.normal?.a0
            9 -> ClientConfigManager.xConfig.avatarMotion?.avatarCamera?.once?.a9
            100 -> ClientConfigManager.xConfig.avatarMotion?.avatarCamera?.once?.a2
            4 -> ClientConfigManager.xConfig.avatarMotion?.avatarCamera?.normal?.a0
            5 -> ClientConfigManager.xConfig.avatarMotion?.avatarCamera?.once?.a5
            else -> ClientConfigManager.xConfig.avatarMotion?.avatarCamera?.normal?.a0
        }
    }

    /**
     * Bounds are inclusive at both ends and the first matching mark wins. With no match it returns
     * -1 and curMidiUnit keeps the last unit.
     */
    private fun getCurParagraph(currentPosition: Float): Int {
        if (midi == null) {
            return -1
        }
        if (curMidiUnit?.let { currentPosition <= (it.start + it.duration) && it.start <= currentPosition } == true) {
            return curMidiUnit!!.paragraph
        }
        midi?.mark?.forEach {
            if (currentPosition <= it.start + it.duration && it.start <= currentPosition) {
                curMidiUnit = it
                DebugLog.log(
                    Logger2.tag("AutoAnimationHelper"),
                    "getCurParagraph,from mark : [${it.start} --${currentPosition}-- ${it.start + it.duration}]"
                )
                return it.paragraph
            }
        }
        return -1
    }

    /**
     * Alternates on each tick: default, unique pick, default, unique pick. An empty actionsList
     * yields "", which is retried after a second and then turns back into the default.
     */
    private fun pickSceneAction() {
        curAction = if (curAction == defaultActions.first()) {
            pickUniqueAction(actionsList)
        } else defaultActions.first()
    }

    private fun updateParagraphAnimation() {
        val paragraph = getCurParagraph(curPosition)
        curAction = when (paragraph) {
            0, 2 ->
                pickRandomAction(getParagraphActions(paragraph), curAction)

            // Entering 7 plays the default first, the second tick picks and stores one special
            // action, and later ticks fall back to the default until 7 is left.
            7 -> {
                if (lastParagraph != paragraph || paragraph7Action.isNotBlank()) {
                    getParagraphActions(-1).first()
                } else {
                    pickRandomAction(getParagraphActions(paragraph), curAction).also {
                        paragraph7Action = it
                    }
                }
            }

            // Paragraph 9 picks a special action only on entry and plays the default for the rest
            // of its stay.
            9 ->
                if (lastParagraph != paragraph) {
                    pickRandomAction(getParagraphActions(paragraph), curAction)
                } else getParagraphActions(-1).first()

            // Entry into 5 avoids repeating savedAction, the action chosen when paragraph 9 last
            // ended.
            5 -> if (lastParagraph == paragraph) {
                getParagraphActions(-1).first()
            } else {
                pickRandomAction(getParagraphActions(paragraph), savedAction)
            }

            4 -> pickRandomAction(getParagraphActions(paragraph), curAction)

            else -> {
                // Outside the listed paragraphs, a blank current action yields the blank fallback
                // (retried every second), and any other action is replaced by the first default.
                if (lastParagraph == -1 && curAction == "0") {
                    getParagraphActions(-2).first()
                } else if (curAction.isNullOrBlank()) {
                    getParagraphActions(-2).first()
                } else {
                    getParagraphActions(-1).first()
                }
            }
        }

        when {
            // Only the first matching branch runs, so leaving 9 for -1 saves the action but skips
            // the end-of-9 camera check.
            lastParagraph == 7 && paragraph != lastParagraph ->
                paragraph7Action = ""

            lastParagraph == 9 && paragraph == -1 ->
                savedAction = curAction

            // While the animation loop stays in 2 before the motion loop has switched, the running
            // motion is cut short so updateMotionMark can play the once.a2 entry motion at once.
            lastParagraph == 2 &&
                lastParagraph == paragraph &&
                !pendingSingSwitch &&
                curMotion != getCameraActions(100)?.firstOrNull() -> {
                stopMotion(false)
                motionStopped = false
                startMotionInner("force in animation")
            }

            // Within 7 of the unit's endTime(), the motion is restarted so the once.a9 closing
            // motion plays without waiting for the current one.
            lastParagraph == 9 &&
                curPosition >= curMidiUnit!!.endTime() - 7 &&
                curMotion != getCameraActions(9)?.firstOrNull() -> {
                stopMotion(false)
                motionStopped = false
                startMotionInner("force in animation")
            }
        }
        DebugLog.log(
            Logger2.tag("AutoAnimationHelper"),
            "mark:[$lastParagraph->$paragraph],pos:[${curPosition}] next:$curAction"
        )
        // Updated last so every branch above compares against the previous tick.
        lastParagraph = paragraph
    }

    private fun updateMotionMark() {
        val paragraph = getCurParagraph(curPosition)
        curMotion = when (paragraph) {
            -1 -> ""
            0 -> pickNextMotion(getCameraActions(paragraph), curMotion)
            // The entry motion is chosen only once per reset because of pendingSingSwitch;
            // afterwards paragraph 2 picks from normal.a0.
            2 -> {
                if (lastMotionParagraph != paragraph && !pendingSingSwitch) {
                    pendingSingSwitch = true
                    getCameraActions(100)?.firstOrNull() ?: ""
                } else {
                    pickNextMotion(getCameraActions(paragraph), curMotion)
                }
            }

            4 -> pickNextMotion(getCameraActions(paragraph), curMotion)
            // Paragraph 5 plays its once.a5 motion on entry and no motion for the rest of its
            // stay.
            5 ->
                if (lastMotionParagraph != paragraph) getCameraActions(paragraph)?.firstOrNull() ?: ""
                else ""
            7 -> pickNextMotion(getCameraActions(paragraph), curMotion)
            // Near the end of 9 the closing motion is chosen; before that, normal motions rotate.
            9 -> {
                if (curPosition >= curMidiUnit!!.endTime() - 7) {
                    getCameraActions(paragraph)?.firstOrNull() ?: ""
                } else pickNextMotion(getCameraActions(0), curMotion)
            }

            else -> ""
        }
        DebugLog.log(
            Logger2.tag("AutoAnimationHelper"),
            "motionmark:[$lastMotionParagraph->$paragraph],pos:[${curPosition}] next:$curMotion"
        )
        lastMotionParagraph = paragraph
    }

    /**
     * ["12"] with lastKey "12" filters to empty, so the result is defaultActions.first(), "28"
     * unless replaced.
     */
    private fun pickRandomAction(list: List<String>?, lastKey: String?): String =
        list?.filterNot { it == lastKey }?.randomOrNull() ?: defaultActions.first()

    /**
     * With [a,b,c], picks never repeat until all three are used; then the round clears and any of
     * them may come next, even the last one picked.
     */
    private fun pickUniqueAction(actions: List<String>): String {
        var localActions = actions.filter {
            !usedActions.contains(it)
        }
        if (localActions.isEmpty()) {
            usedActions.clear()
            localActions = actions
        }
        if (localActions.isEmpty()) {
            return ""
        }
        return localActions[Random().nextInt(localActions.size)]
            .also {
                usedActions.add(it)
            }
    }

    /**
     * Same exclusion as pickRandomAction, but with no candidates it gives "", meaning no motion.
     */
    private fun pickNextMotion(list: List<String>?, lastKey: String?): String {
        return list?.filterNot { it == lastKey }?.randomOrNull() ?: ""
    }

    /**
     * Hands the character every action id in the four normal lists; null lists are skipped, and
     * nothing happens without a character.
     */
    private fun mergeAnimationPackages() {
        val char = characterRef?.get() ?: return
        ClientConfigManager.xConfig.avatarMotion?.avatarAnimate?.normal?.apply {
            val dataTransfer = listOf(
                defaultOn,
                defaultOff,
                voiceOff,
                voiceOn
            )
            val mergeList = dataTransfer.flatMap { it ?: emptyList() }
            char.applyMergedAnimationPackages(mergeList)
        }
    }

    /**
     * Each runnable is a single instance so removeCallbacks can cancel the exact one that was
     * posted.
     */
    private val animationRunnable: Runnable = Runnable { startAnimationInner("callback") }

    private val motionRunnable: Runnable = Runnable { startMotionInner("callback") }

    /**
     * Starts as ["28"], and setHomeAnimations replaces it with the home default.
     */
    private val defaultActions = mutableListOf("28")

    /**
     * Holds one blank id, which startAnimationInner treats as retry after a second.
     */
    private val fallbackActions = mutableListOf("")

    private val actionsList = mutableListOf<String>()

    /**
     * Runs each motion step on the main thread, unpacking the index, start tick and motion string
     * packed in startMotionInner and playMotionAt.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_START_MOTION -> {
                    this@AutoAnimationHelper.playMotionAt(msg.obj.toString(), msg.arg1, msg.arg2)
                }
            }
        }
    }
}
