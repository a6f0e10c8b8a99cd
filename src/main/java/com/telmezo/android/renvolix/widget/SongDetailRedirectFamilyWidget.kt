/*
 * Shows a recommended family on a song detail screen, or hides the whole widget when the data has
 * no family. refresh fills the bound views, sets the click handlers and feeds the message flipper.
 * After the first layout pass it sizes and reveals the background and starts its scale and
 * translation animation. Going GONE or detaching hides the background and cancels the animation,
 * and attaching restarts it only while the background is still visible.
 */
package com.telmezo.android.renvolix.widget

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.SongMultiRecommendData
import com.telmezo.android.renvolix.databinding.ItemWidgetSongDetailRedirectFamilyBinding
import com.telmezo.android.renvolix.family.data.bean.Family
import image.loadStaticImageWithDefaults
import com.telmezo.android.renvolix.utils.ThemeManager
import com.telmezo.android.renvolix.utils.setColoredHtmlChecked
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import kotlinx.coroutines.CoroutineScope

class SongDetailRedirectFamilyWidget : ConstraintLayout {

    private lateinit var mViewBinding: ItemWidgetSongDetailRedirectFamilyBinding
    /**
     * Stored in a field, so the click lambda calls whichever listener the latest successful
     * refresh set.
     */
    private var onClickListener: SongDetailMultiEnterWidget.FamilyApplyJoinListener? = null

    /**
     * A single AnimatorSet is shared by every refresh, so its running state decides whether a new
     * animation is started.
     */
    private val bgAnimatorSet = AnimatorSet()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, 0)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // mViewBinding is only set here, so the widget must be inflated from XML before refresh or
        // onAttachedToWindow use it.
        mViewBinding = ItemWidgetSongDetailRedirectFamilyBinding.bind(this)
    }

    fun refresh(title: String?, data: SongMultiRecommendData, listener: SongDetailMultiEnterWidget.FamilyApplyJoinListener? = null, coroutineScope: CoroutineScope) {
        val family = data.family
        // With no family the widget is hidden and the earlier listener is kept.
        if (family == null) {
            hideView()
            return
        }
        onClickListener = listener
        showView()
        // A null title becomes empty text, and the highlight colour is picked by night mode.
        mViewBinding.redirectFamilyTitle.setColoredHtmlChecked(title.orEmpty(), if (ThemeManager.isNightMode()) "#1f7cfb" else "#54E1FF")
        mViewBinding.redirectFamilyCover.loadStaticImageWithDefaults(family.avatarUrl, 2)
        mViewBinding.redirectFamilyName.text = family.name
        mViewBinding.redirectFamilyCreatorName.text = family.creator?.screenName
        // The member count is inserted into the Family_MemberNumber format string.
        mViewBinding.redirectFamilyCount.text = String.format(resources.getString(R.string.Family_MemberNumber), family.cellCount)
        mViewBinding.redirectFamilyInfoContainer.setOnClickListener {
            // The string template turns trackTag into text whatever its value.
            val params = hashMapOf("track_tag" to "${data.trackTag}")
            AppLog.logEvent("song_detail_recommend", "click", params)
            onClickListener?.clickFamilyApplyJoin(family, "")
        }
        mViewBinding.redirectFamilyDes.text = family.description
        mViewBinding.redirectFamilyDesArrow.setOnClickListener {
            // The arrow toggles the description: at most 2 lines expands it to no limit and flips
            // the arrow 180°, otherwise it collapses to 2 lines and resets the arrow.
            if (mViewBinding.redirectFamilyDes.lineCount <= 2) {
                mViewBinding.redirectFamilyDes.maxLines = Integer.MAX_VALUE
                mViewBinding.redirectFamilyDesArrow.rotation = 180F
            } else {
                mViewBinding.redirectFamilyDes.maxLines = 2
                mViewBinding.redirectFamilyDesArrow.rotation = 0F
            }
        }

        // The scope is set before the message data is passed to the flipper.
        mViewBinding.redirectFamilyFlipper.setCoroutineScope(coroutineScope)
        mViewBinding.redirectFamilyFlipper.setRedirectMessagesData(context, data.messages)

        // Once laid out, size the animated background to the info container and start the animation.
        mViewBinding.redirectFamilyInfoContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mViewBinding.redirectFamilyInfoContainer?.setBackgroundResource(2131231703)
                mViewBinding.redirectFamilyBg?.layoutParams?.height = mViewBinding.redirectFamilyInfoContainer!!.height
                // Removing the listener makes this run once per refresh call, and each refresh
                // adds a new one.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                playBgAnimate()
            }
        })
    }

    private fun playBgAnimate() {
        mViewBinding.redirectFamilyBg.run {
            setVisible()
            // When the set is already running, the current animation carries on and no animators
            // are added.
            if (!bgAnimatorSet.isRunning) {
                bgAnimatorSet.playTogether(
                        SongDetailRedirectLoungeWidget.createScaleXAnimator(this),
                        SongDetailRedirectLoungeWidget.createScaleYAnimator(this),
                        SongDetailRedirectLoungeWidget.createTranslationYAnimator(this))
                bgAnimatorSet.start()
            }
        }
    }

    private fun cancelBgAnimate() {
        mViewBinding.redirectFamilyBg?.setGone()
        bgAnimatorSet.cancel()
    }

    private fun showView() {
        // Skips the call when already visible.
        if (this.visibility == View.VISIBLE) {
            return
        }
        setVisible()
    }

    private fun hideView() {
        if (this.visibility == View.GONE) {
            return
        }
        setGone()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // This also runs when an ancestor's visibility changes, so hiding a parent stops the
        // animation too.
        if (visibility == View.GONE) {
            paused()
        }
    }

    private fun paused() {
        cancelBgAnimate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The animation is restarted only when the background is visible and the set is idle.
        if (mViewBinding.redirectFamilyBg.visibility == View.VISIBLE && !bgAnimatorSet.isRunning) {
            bgAnimatorSet.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching hides the background and cancels the animation.
        paused()
    }
}
