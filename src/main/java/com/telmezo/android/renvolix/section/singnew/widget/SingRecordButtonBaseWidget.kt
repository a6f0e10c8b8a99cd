/*
 * Abstract ConstraintLayout base for a bar of recording buttons, where subclasses find their child
 * views in initView and restyle each button from integer status codes. The three bottom-tab
 * colours are read once in the constructor and reused by updateBottomTabStyle, which applies
 * colour, optional label and icon together. Clicks are meant to reach one nullable ButtonListener.
 */
package com.telmezo.android.renvolix.section.singnew.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.mini_anko.setTextColor
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.section.singnew.audio.LeadSongManager
import com.telmezo.android.renvolix.section.singnew.audio.LeadSongMode

abstract class SingRecordButtonBaseWidget : ConstraintLayout {
    private val bottomSelectedColor: Int
    private val bottomUnselectColor: Int
    private val bottomDisableColor: Int

    constructor(context: Context) : this(context, null)

    /**
     * Muted and Guided each have their own icon pair, and every other mode uses the third pair.
     * Within a pair, selected picks the first id. Example: mode Guided with hasGuide false and
     * selected true yields the else branch's selected icon.
     */
    fun getBottomVoiceTabIcon(selected: Boolean, hasGuide: Boolean): Int {
        // Without a guide track the guided mode is shown as off
        val currentMode = LeadSongManager.instance.currentMode().let { if (it == LeadSongMode.Guided.instance && !hasGuide) LeadSongMode.Off.instance else it }
        return when (currentMode) {
            LeadSongMode.Muted.instance -> if (selected) 2131233813 else 2131233812
            LeadSongMode.Guided.instance -> if (selected) 2131233817 else 2131233816
            else -> if (selected) 2131233815 else 2131233814
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Every constructor ends here, so the three colour vals are always set. They are resolved
     * through App.context2, not the view's own context.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, 0) {
        bottomSelectedColor = ContextCompat.getColor(App.context2, 2131100017)
        bottomUnselectColor = ContextCompat.getColor(App.context2, 2131101538)
        bottomDisableColor = ContextCompat.getColor(App.context2, 2131101519)
    }

    abstract fun initView()

    abstract fun updateBtnStyle(
            settingStatus: Int,
            guideStatus: Int,
            finishStatus: Int,
            restartStatus: Int,
            clipStatus: Int,
            hasGuide: Boolean
    )

    /**
     * initView runs only after XML inflation has added the children, so subclasses can look up
     * child views there.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
    }

    interface ButtonListener {
        fun onSettingClick()

        fun onGuideClick()

        fun onVoiceTabClick()

        fun onFinishClick()

        fun onRestartClick()

        fun onClipClick()
    }

    var listener: ButtonListener? = null

    fun setClickListener(listener: ButtonListener?) {
        this.listener = listener
    }

    abstract fun updateSettingBtnStyle(status: Int)

    abstract fun updateGuideBtnStyle(status: Int, hasGuide: Boolean)

    abstract fun updateFinishBtnStyle(status: Int)

    abstract fun updateRestartBtnStyle(status: Int)

    abstract fun updateClipBtnStyle(status: Int)

    /**
     * A disabled state overrides selected, so disable true with selected true still gets the
     * disable colour. A null disable counts as enabled. A null or empty textStr keeps the current
     * label.
     */
    fun updateBottomTabStyle(text: TextView?, selected: Boolean, icon: ImageView?, iconId: Int, textStr: String? = null, disable: Boolean? = false) {
        if (disable == true) {
            text?.let { setTextColor(it, bottomDisableColor) }
        } else {
            if (selected) {
                text?.let { setTextColor(it, bottomSelectedColor) }
            } else {
                text?.let { setTextColor(it, bottomUnselectColor) }
            }
        }
        if(!textStr.isNullOrEmpty()){
            text?.text = textStr
        }
        icon?.setImageRes(iconId)
    }

    /**
     * These are the values meant for the update methods' status parameters, and this class never
     * checks them.
     */
    companion object {
        const val STATUS_NORMAL = 0
        const val STATUS_PRESSED = 1
        const val STATUS_DISABLE = 2
    }
}
