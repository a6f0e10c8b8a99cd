/*
 * Shows a hint panel for playing an MV that offers either a free trial play or opening a
 * membership. After XML inflation, onFinishInflate binds the child views and sizes them as
 * fractions of the screen, so refresh, which touches the binding, works only on an inflated
 * instance. refresh reads the trial info to decide visibility, the title text and whether the
 * free-play button appears, and forwards both button taps to the given PlayHintListener. show and
 * hide switch the panel and each direct child together.
 */
package com.telmezo.android.renvolix.section.teaching

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.MvGuidesTrialInfo
import com.telmezo.android.renvolix.databinding.ItemTeachSingMvPlayFreeUseWidgetBinding
import com.telmezo.android.renvolix.utils.setColoredHtmlChecked
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.basic.utils.UIUtils
import image.loadStaticImageWithDefaults
import io.reactivex.disposables.CompositeDisposable

class TeachSingMvPlayHintWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        const val ROLE_NEW_USER_PLAY_COUNT = 1
        const val ROLE_NEW_USER_NO_PLAY_COUNT = 1
        const val ROLE_OLD_USER = 0
    }

    private val disposables = CompositeDisposable()

    interface PlayHintListener {
        fun onClickFreePlay()
        fun onClickOpenMember()
    }

    /**
     * Assigned in onFinishInflate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: ItemTeachSingMvPlayFreeUseWidgetBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        mViewBinding = ItemTeachSingMvPlayFreeUseWidgetBinding.bind(this)
        initParams()
    }

    // Margins and sizes are scaled relative to the screen dimensions
    private fun initParams() {
        val screenWidth = UIUtils.getScreenWidth(context)
        val screenHeight = UIUtils.getScreenHeight(context)
        run {
            val lp = mViewBinding.teachSingMvIcon.layoutParams as LayoutParams
            lp.topMargin = (0.113943025f * screenHeight).toInt()
            lp.width = (0.344f * screenWidth).toInt()
        }
        run {
            val lp: LayoutParams = mViewBinding.teachSingMvTitle.layoutParams as LayoutParams
            lp.topMargin = (0.023988007f * screenHeight).toInt()
        }

        run {
            val lp: LayoutParams = mViewBinding.openMemberPlayTeachSingMv.layoutParams as LayoutParams
            lp.topMargin = (0.028485756f * screenHeight).toInt()

            // For a 1000 px wide screen the button is 808 px wide and (808 * 0.14191419).toInt() =
            // 114 px tall, which keeps a fixed aspect ratio.
            val openMemberWidth = (screenWidth * 0.808f).toInt()
            lp.width = openMemberWidth
            lp.height = (openMemberWidth * 0.14191419f).toInt()
        }

        run {
            val lp: LayoutParams = mViewBinding.freePlayTeachSingMv.layoutParams as LayoutParams
            lp.topMargin = (screenHeight * 0.020989506f).toInt()
            // Reads the width set in the block above, so this block must come after it; the
            // free-play button ends up the same size as the member button.
            lp.width = mViewBinding.openMemberPlayTeachSingMv.layoutParams.width
            lp.height = (mViewBinding.openMemberPlayTeachSingMv.layoutParams.width * 0.14191419f).toInt()
        }

        mViewBinding.teachSingMvIcon.loadStaticImageWithDefaults(R.drawable.teaching_play_guide_hint_2)
    }

    fun hide() {
        // Does nothing when the panel is already gone. Otherwise the panel and every direct child
        // are set gone, which is why show must turn the children back on.
        if (visibility == View.GONE) {
            return
        }
        setGone()
        for (i in 0 until childCount) {
            getChildAt(i).setGone()
        }
    }

    fun isShow(): Boolean {
        return visibility == View.VISIBLE
    }

    fun show() {
        if (visibility == View.VISIBLE) {
            return
        }
        setVisible()
        for (i in 0 until childCount) {
            getChildAt(i).setVisible()
        }
    }

    fun refresh(info: MvGuidesTrialInfo?, listener: PlayHintListener, mv: MV?) {
        // A null info hides the panel and leaves the click listeners as they were.
        info ?: run {
            hide()
            return
        }
        // A state of 0 returns before any change, so the panel keeps whatever visibility and title
        // it already had.
        if (info.state == 0) {
            return
        }
        show()
        // An empty click listener makes the panel clickable, so taps on it are consumed rather
        // than reaching views behind it.
        this.setOnClickListener {  }
        // The checks run in order, and no remaining trials wins over the newbie flag: isNewBie
        // true with cntTrialRemain 0 gives the no-free title.
        val title = when {
            info.cntTrialRemain <= 0 -> {
                resources.getString(R.string.teach_sing_mv_play_title_no_free)
            }
            info.isNewBie -> {
                resources.getString(R.string.teach_sing_mv_play_title_new_user)
            }
            else -> {
                resources.getString(R.string.teach_sing_mv_play_title_old_user)
            }
        }
        // The chosen string is formatted with cntTrialUsed, then passed with a highlight color to
        // the coloring helper.
        mViewBinding.teachSingMvTitle.setColoredHtmlChecked(String.format(title, info.cntTrialUsed), "#ffec28")
        if (info.cntTrialRemain > 0) {
            mViewBinding.freePlayTeachSingMv.setVisible()
        } else {
            mViewBinding.freePlayTeachSingMv.setGone()
            val screenHeight = UIUtils.getScreenHeight(context)
            val vipLp = mViewBinding.openMemberPlayTeachSingMv.layoutParams as LayoutParams
            // With the free-play button gone, the member button's top margin grows from
            // 0.028485756 to 0.052473765 of the screen height.
            vipLp.topMargin = (0.052473765f * screenHeight).toInt()
        }
        mViewBinding.freePlayTeachSingMv.setOnClickListener {
            listener.onClickFreePlay()
        }
        mViewBinding.openMemberPlayTeachSingMv.setOnClickListener {
            listener.onClickOpenMember()
        }

        info.cntTrialRemain
        info.cntTrialUsed
        info.cntTrialUsed
    }
}
