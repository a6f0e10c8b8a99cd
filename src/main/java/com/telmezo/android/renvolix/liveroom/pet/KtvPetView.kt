/*
 * Displays a room pet card and plays its experience changes one at a time. update sets the pet and
 * its static look. insertExpChange adds incoming changes to a priority queue ordered by timestamp,
 * then current exp, and starts playback when nothing is playing. expChange animates the floating
 * delta and writes the change's values into the views and into currentPet. When that animation
 * ends it either runs levelUp or polls the next change, and levelUp polls the next change after
 * its own animations, so currentExpChange stays non-null until the queue is drained. Switching to
 * a pet with a different id clears pending changes.
 */
package com.telmezo.android.renvolix.liveroom.pet

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.databinding.ViewKtvPetBinding
import com.telmezo.android.renvolix.liveroom.data.KtvPet
import com.telmezo.android.renvolix.liveroom.data.KtvPetExpChange
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.setViewHeight
import com.mbridge.msdk.R
import image.loadFrameSequenceWithDefaults
import image.loadStaticImageWithDefaults
import image.loadUrlPreferFramesWithDefaults
import java.io.File
import java.util.concurrent.PriorityBlockingQueue

class KtvPetView@JvmOverloads constructor(
    ctx: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(ctx, attr, defStyle) {
    /**
     * The change being animated right now; null means idle, and insertExpChange only starts
     * playback while it is null.
     */
    private var currentExpChange: KtvPetExpChange? = null
    /**
     * Pet last passed to update; exp-change animations also write status, urls and exp back into
     * this object.
     */
    private var currentPet: KtvPet? = null
    private val mViewBinding = ViewKtvPetBinding.inflate(LayoutInflater.from(context), this, true)

    private val expReceiveQueue: PriorityBlockingQueue<KtvPetExpChange> by lazy {
        // Earlier ts comes first and ties go to the lower currentExp, with null counted as 0; e.g.
        // (ts 5, exp 30) precedes (ts 5, exp 40), which precedes (ts 6, exp 10).
        PriorityBlockingQueue(11, kotlin.Comparator<KtvPetExpChange> { l, r ->
            val d = (l.ts ?: 0).compareTo(r.ts ?: 0)
            if (d == 0) {
                (l.currentExp ?: 0).compareTo(r.currentExp ?: 0)
            } else {
                d
            }
        })
    }

    init {
        // Lets children draw outside this layout's bounds, which the exp-change group needs as it
        // scales and rises up to 30dp.
        clipChildren = false
    }

    private fun checkHasNext(): KtvPetExpChange? {
        // Removes and returns the lowest-ordered change, or null when empty; a null makes the next
        // expChange call do nothing, which ends the chain.
        return expReceiveQueue.poll()
    }

    private fun checkSamePet(pet: KtvPet?) {
        // A different id, including a switch to or from null, drops every change queued for the
        // old pet; currentExpChange is left as it is.
        if (pet?.petId != currentPet?.petId) {
            expReceiveQueue.clear()
            currentPet = pet
        }
        // Runs even for the same id, so the newest object replaces the old one while its queued
        // changes are kept.
        currentPet = pet
    }

    private fun expChange() {
        // With no current change nothing is drawn and no follow-up is scheduled.
        currentExpChange?.let { e ->
            val expChangeNumber = e.expDelta ?: 0
            // Resource 0 clears the plus sign for negative deltas.
            mViewBinding.ktvPetExpChange1.setImageResource(if (expChangeNumber >= 0) R.drawable.ic_ktv_pet_exp_change_plus else 0)
            mViewBinding.ktvPetExpChange1.setVisible()
            // Splits the delta into four decimal digits; e.g. 205 gives thousands 0, hundreds 2,
            // tens 0, ones 5.
            val thousands = expChangeNumber / 1000 % 10
            val hundreds = expChangeNumber / 100 % 10
            val tens = expChangeNumber / 10 % 10
            val ones = expChangeNumber % 10
            // The highest non-zero digit picks the branch, and the slots above it get null so they
            // are hidden; 205 hides slot 2 and shows 2, 0, 5.
            if (thousands > 0) {
                fillExpNumber(mViewBinding.ktvPetExpChange2, thousands)
                fillExpNumber(mViewBinding.ktvPetExpChange3, hundreds)
                fillExpNumber(mViewBinding.ktvPetExpChange4, tens)
                fillExpNumber(mViewBinding.ktvPetExpChange5, ones)
            } else if (hundreds > 0) {
                fillExpNumber(mViewBinding.ktvPetExpChange2, null)
                fillExpNumber(mViewBinding.ktvPetExpChange3, hundreds)
                fillExpNumber(mViewBinding.ktvPetExpChange4, tens)
                fillExpNumber(mViewBinding.ktvPetExpChange5, ones)
            } else if (tens > 0) {
                fillExpNumber(mViewBinding.ktvPetExpChange2, null)
                fillExpNumber(mViewBinding.ktvPetExpChange3, null)
                fillExpNumber(mViewBinding.ktvPetExpChange4, tens)
                fillExpNumber(mViewBinding.ktvPetExpChange5, ones)
            } else {
                if (ones > 0) {
                    fillExpNumber(mViewBinding.ktvPetExpChange2, null)
                    fillExpNumber(mViewBinding.ktvPetExpChange3, null)
                    fillExpNumber(mViewBinding.ktvPetExpChange4, null)
                    fillExpNumber(mViewBinding.ktvPetExpChange5, ones)
                } else {
                    // Reached for a zero delta and for negative ones, since every digit then fails
                    // the > 0 tests; all digits and the sign are hidden, though the animation
                    // still runs.
                    fillExpNumber(mViewBinding.ktvPetExpChange2, null)
                    fillExpNumber(mViewBinding.ktvPetExpChange3, null)
                    fillExpNumber(mViewBinding.ktvPetExpChange4, null)
                    fillExpNumber(mViewBinding.ktvPetExpChange5, null)
                    mViewBinding.ktvPetExpChange1.setInvisible()
                }
            }
            // Over 520ms the group grows from 1.0 to 1.3 scale, fades in, holds and fades out,
            // while rising.
            val animator = ValueAnimator.ofFloat(0f, 1f)
            animator.duration = 520
            animator.addUpdateListener { anim ->
                val value = anim.animatedValue as Float
                mViewBinding.ktvPetExpChange.scaleX = 1.0f + 0.3f * value
                mViewBinding.ktvPetExpChange.scaleY = 1.0f + 0.3f * value
                when {
                    value < 0.25f -> {
                        // Fades in over the first quarter and out over the last; at value 0.1
                        // alpha is 0.4, and at 0.9 it is also 0.4.
                        mViewBinding.ktvPetExpChange.alpha = value * 4
                    }
                    value > 0.75f -> {
                        mViewBinding.ktvPetExpChange.alpha = 1 - (value - .75f) * 4
                    }
                    else -> {
                        mViewBinding.ktvPetExpChange.alpha = 1.0f
                    }
                }
                if (value < 0.4f) {
                    // Rises 7dp by value 0.4 (7 * 0.4 * 2.5), then a further 23dp by the end (23 *
                    // 0.6 * 5 / 3), 30dp in total.
                    mViewBinding.ktvPetExpChange.translationY = -DisplayUtils.dpToPxWithContext(context, 7 * value * 2.5f)
                } else {
                    mViewBinding.ktvPetExpChange.translationY = -DisplayUtils.dpToPxWithContext(context, 7 + 23 * (value - .4f) * 5 / 3)
                }
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    mViewBinding.ktvPetExpChange.setGone()
                    //升级
                    if (e.isUpgrade == true) {
                        levelUp()
                    } else {
                        //如果后续有新消息
                        currentExpChange = checkHasNext()
                        expChange()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {
                    // Starts transparent so the first frame does not flash at full opacity before
                    // the update listener sets alpha.
                    mViewBinding.ktvPetExpChange.alpha = 0f
                    mViewBinding.ktvPetExpChange.setVisible()
                    // Text and progress bar jump to this change's totals as the delta appears; a
                    // missing total falls back to 1, which keeps the progress max non-zero.
                    updateExp(
                            curExp = (e.currentExp ?: 0).toString(),
                            totalExp = (e.totalExp ?: 1).toString(),
                            status = e.petStatus ?: currentPet?.petStatus
                    )
                    mViewBinding.ktvPetProgress.max = e.totalExp ?: 1
                    mViewBinding.ktvPetProgress.setProgress(e.currentExp ?: 0, true)

                    // Each optional field in the change, when present, is copied into currentPet
                    // as well as the view, so later status lookups and level-up colors read the
                    // newest values.
                    e.petStatus?.let {
                        currentPet?.petStatus = it
                        updateStatus(it)
                    }
                    e.bgUrl?.let {
                        currentPet?.background = it
                        mViewBinding.ktvPetBackground.loadStaticImageWithDefaults(it)
                    }
                    e.petUrl?.let {
                        currentPet?.url = it
                        mViewBinding.ktvPetOwner.loadUrlPreferFramesWithDefaults(it)
                    }

                    //修正currentPet中的exp
                    currentPet?.exp = e.currentExp
                    currentPet?.totalExp = e.totalExp
                }
            })
            animator.start()
        }
    }

    private fun fillExpNumber(v: ImageView, num: Int?) {
        // Digits 0..9 map to their drawables; null or any other value clears the image.
        v.setImageResource(
                when (num) {
                    0 -> R.drawable.ic_ktv_pet_exp_change_0
                    1 -> R.drawable.ic_ktv_pet_exp_change_1
                    2 -> R.drawable.ic_ktv_pet_exp_change_2
                    3 -> R.drawable.ic_ktv_pet_exp_change_3
                    4 -> R.drawable.ic_ktv_pet_exp_change_4
                    5 -> R.drawable.ic_ktv_pet_exp_change_5
                    6 -> R.drawable.ic_ktv_pet_exp_change_6
                    7 -> R.drawable.ic_ktv_pet_exp_change_7
                    8 -> R.drawable.ic_ktv_pet_exp_change_8
                    9 -> R.drawable.ic_ktv_pet_exp_change_9
                    else -> 0
                }
        )
        // A slot is shown only for a real digit; otherwise it is gone, so the remaining digits
        // close up against the sign.
        v.setVisibleOrGone(num != null && num in 0..9)
    }

    companion object {
        fun getLevelUpAnimatorFile(): File {
            // File in the animation-effect storage directory; levelUp checks whether it exists on
            // each call.
            return File(StoragePaths.getAnimationEffectPath(), "ktv_pet_level_up.png")
        }
    }

    private fun levelUp() {
        // Guards again on isUpgrade, so a stray call still continues the chain instead of playing
        // the level-up.
        val exp = currentExpChange ?: return
        if (exp.isUpgrade != true) {
            currentExpChange = checkHasNext()
            expChange()
            return
        }

        // Fills the bar completely to mark the level; the plain text set here drops the status
        // color until the blink ends.
        mViewBinding.ktvPetProgress.max = exp.totalExp ?: 1
        mViewBinding.ktvPetProgress.setProgress(exp.totalExp ?: 1)
        mViewBinding.ktvPetExp.text = "${exp.currentExp ?: 1}/${exp.totalExp ?: 1}"

        mViewBinding.ktvPetProgressLight.setVisible()

        mViewBinding.ktvPetExpLevelUp.setVisible()
        // Prefers the downloaded frame sequence and falls back to the copy bundled in assets.
        if (!getLevelUpAnimatorFile().exists()) {
            mViewBinding.ktvPetExpLevelUp.loadFrameSequenceWithDefaults("file:///android_asset/ktv_pet/ktv_pet_level_up.png")
        } else {
            mViewBinding.ktvPetExpLevelUp.loadFrameSequenceWithDefaults(getLevelUpAnimatorFile().absolutePath)
        }

        mViewBinding.ktvPetProgress.progressDrawable = ContextCompat.getDrawable(context, R.drawable.pink_progress_pet_level_up)
        //放大
        val animator1 = ValueAnimator.ofFloat(1f, 1.1f, 1.2f, .9f, .95f, 1f)
        animator1.duration = 600
        // Pulses the exp text through 1, 1.1, 1.2, 0.9, 0.95 and back to 1 over 600ms.
        animator1.addUpdateListener {
            mViewBinding.ktvPetExp.scaleX = it.animatedValue as Float
            mViewBinding.ktvPetExp.scaleY = it.animatedValue as Float
        }
        animator1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
        //闪烁
        val animator2 = ValueAnimator.ofFloat(0f, 1f, 0f, 1f, 0f, 1f, 0f, 1f)
        animator2.duration = 2000
        // Eight keyframes over 2000ms alternate between 0 and 1, so the text flips between white
        // and expBlack several times.
        animator2.addUpdateListener {
            mViewBinding.ktvPetExp.setTextColorRes(
                    if (it.animatedValue as Float >= .5f) {
                        R.color.white
                    } else {
                        R.color.expBlack
                    }
            )
        }
        animator2.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Restores the bar to the new-level exp without animation and hides the level-up
                // visuals.
                mViewBinding.ktvPetProgress.setProgress(exp.currentExp ?: 0)
                mViewBinding.ktvPetExp.setTextColorRes(R.color.white)
                mViewBinding.ktvPetProgressLight.setInvisible()
                mViewBinding.ktvPetExpLevelUp.setImageResource(0)
                mViewBinding.ktvPetExpLevelUp.setGone()
                // Status 2, taken from the change or else from currentPet, picks the pet-specific
                // drawable, matching updateStatus.
                mViewBinding.ktvPetProgress.progressDrawable = ContextCompat.getDrawable(context, if ((exp.petStatus ?: currentPet?.petStatus) == 2) R.drawable.pink_progress_pet else R.drawable.pink_progress)
                // The pet's current status is passed, so the current-exp part keeps its status color.
                updateExp(
                        curExp = (exp.currentExp ?: 0).toString(),
                        totalExp = (exp.totalExp ?: 1).toString(),
                        status = exp.petStatus ?: currentPet?.petStatus)

                // Only at this point does the next queued change start, after the whole 2.6s
                // level-up sequence.
                currentExpChange = checkHasNext()
                expChange()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })

        val set = AnimatorSet()
        // The scale pulse runs first, then the blink; only the blink's end advances the chain.
        set.playSequentially(animator1, animator2)
        set.start()
    }

    private fun updateExp(curExp: String, totalExp: String, status: Int?) {
        // Status 2 uses its own color for the current-exp part; every other status, including
        // null, uses the default.
        val color = when (status) {
            2 -> "#F46531" //发情
            else -> "#FFCB00"
        }
        val text = "$curExp/$totalExp"
        val span = SpannableString(text)
        // Only the characters before the slash are colored; e.g. "35/100" colors indices 0 to 2,
        // that is "35".
        span.setSpan(ForegroundColorSpan(Color.parseColor(color)), 0, curExp.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mViewBinding.ktvPetExp.text = span
    }

    private fun updateStatus(status: Int?) {
        // Status 2 and 3 each have an icon; any other value clears it.
        mViewBinding.ktvPetStatus.setImageRes(
                when (status) {
                    2 -> R.drawable.ic_ktv_pet_status_fanqing
                    3 -> R.drawable.ic_ktv_pet_status_die
                    else -> 0
                }
        )

        mViewBinding.ktvPetProgress.progressDrawable = when (status) {
            2 -> ContextCompat.getDrawable(context, R.drawable.pink_progress_pet)
            else -> ContextCompat.getDrawable(context, R.drawable.pink_progress)
        }
    }

    /**
     * Only changes for the current pet that carry a delta are queued.
     */
    fun insertExpChange(data: KtvPetExpChange) {
        if (data.petId == currentPet?.petId && data.expDelta != null) {
            // The head is the oldest queued change; a change older than it is dropped, and an
            // empty queue accepts anything.
            expReceiveQueue.peek()?.also { peekObj ->
                //丢弃旧数据
                if ((data.ts ?: 0) >= (peekObj.ts ?: 0)) {
                    expReceiveQueue.offer(data)
                }
            } ?: expReceiveQueue.offer(data)
        }
        //链式调用
        if (currentExpChange == null) {
            // Runs even when nothing was queued, so a call while idle starts any pending change;
            // while a change is playing, the new one waits for that animation's end.
            currentExpChange = checkHasNext()
            expChange()
        }
    }

    fun isPetEmpty(data: KtvPet?): Boolean {
        // A pet id of 0 counts as no pet, the same as null.
        return data == null || data.petId == 0L
    }

    fun update(data: KtvPet?) {
        checkSamePet(data)
        when {
            // An empty pet shows the adopt placeholder and hides every pet element, including any
            // running exp or level-up views.
            isPetEmpty(data) -> {
                mViewBinding.ktvPetAdoptShadow.setVisible()
                mViewBinding.ktvPetAdopt.setVisible()
                mViewBinding.ktvPetBackground.setImageRes(R.drawable.bg_ktv_pet_adopt)
                mViewBinding.ktvPetOwner.setGone()
                mViewBinding.ktvPetProgress.setGone()
                mViewBinding.ktvPetProgressLight.setInvisible()
                mViewBinding.ktvPetStatus.setGone()
                mViewBinding.ktvPetExp.setGone()
                mViewBinding.ktvPetExpChange.setGone()
                mViewBinding.ktvPetExpLevelUp.setGone()
            }
            // Reached only for a non-empty pet.
            data != null -> {
                mViewBinding.ktvPetAdoptShadow.setGone()
                mViewBinding.ktvPetAdopt.setGone()
                mViewBinding.ktvPetBackground.loadStaticImageWithDefaults(data.background)
                mViewBinding.ktvPetOwner.setVisible()
                mViewBinding.ktvPetOwner.loadUrlPreferFramesWithDefaults(data.url)
                mViewBinding.ktvPetStatus.setVisible()
                updateStatus(data.petStatus)
                mViewBinding.ktvPetExp.setVisible()
                // A missing total shows as 0 in the text, but the progress max falls back to 1.
                updateExp(curExp = (data.exp ?: 0).toString(), totalExp = (data.totalExp ?: 0).toString(), status = data.petStatus)
                mViewBinding.ktvPetProgress.setVisible()
                mViewBinding.ktvPetProgress.max = data.totalExp ?: 1
                mViewBinding.ktvPetProgress.setProgress(data.exp ?: 0)
            }
        }
    }

    fun updateUI(normalMode: Boolean) {
        // Normal mode gives the background a height of 38dp; any other mode gives 34dp.
        if (normalMode) {
            mViewBinding.ktvPetBackground.setViewHeight(DisplayUtils.dpIntToPxWithContext(context, 38).toInt())
        } else {
            mViewBinding.ktvPetBackground.setViewHeight(DisplayUtils.dpIntToPxWithContext(context, 34).toInt())
        }
    }

    /**
     * Checks the pet last given to update.
     */
    fun isPetEmpty() = isPetEmpty(currentPet)
}
